/*
 * Collects the UI steps for one action code in two ordered lists: steps that apply the action and
 * steps that undo it. Callers append steps in the order they should run. The getters return the
 * same live lists, not copies.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.oneonone.data.OOOStatus;

import java.util.ArrayList;
import java.util.List;

public class ActionSteps {

    private OOOStatus.ActionCode mActionCode;
    private List<UiStep> mUiUpdateSteps;
    private List<UiStep> mUndoSteps;

    public ActionSteps(OOOStatus.ActionCode actionCode) {
        mActionCode = actionCode;
        // Ten and three are only starting capacities; both lists grow past them as steps are
        // added.
        mUiUpdateSteps = new ArrayList<UiStep>(10);
        mUndoSteps = new ArrayList<UiStep>(3);
    }

    public void addUiUpdateStep(UiStep step) {
        mUiUpdateSteps.add(step);
    }

    public List<UiStep> getUiUpdateSteps() {
        return mUiUpdateSteps;
    }

    public List<UiStep> getUndoSteps() {
        return mUndoSteps;
    }

    public void addUndoStep(UiStep step) {
        mUndoSteps.add(step);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(1024);
        builder.append("{mActionCode=").append(mActionCode).append(", mUiUpdateSteps=[");
        builder.append(mUiUpdateSteps).append("], mUndoSteps=[");
        builder.append(mUndoSteps).append("]}");
        return builder.toString();
    }
}
