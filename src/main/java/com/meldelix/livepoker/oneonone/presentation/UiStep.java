/*
 * Describes one UI operation to run, with an animation flag, a delay in milliseconds and optional
 * arguments; ActionSteps keeps ordered lists of these. Values are set at construction and can be
 * changed later through the setters.
 */
package com.meldelix.livepoker.oneonone.presentation;

public class UiStep {

    private OOOHelper.UIOperation mUiOperation;
    private boolean mUseAnimation;
    private long mDelayedMillisecs;
    /**
     * Null when the step is built with the three-argument constructor; toString leaves it out.
     */
    private Object[] mArgs;

    public UiStep(OOOHelper.UIOperation uiOperation, boolean useAnimation,
            long delayedMillisecs) {
        mUiOperation = uiOperation;
        mUseAnimation = useAnimation;
        mDelayedMillisecs = delayedMillisecs;
    }

    /**
     * Chains to the first constructor and then keeps the varargs array as given, so a call with no
     * extra arguments stores an empty array rather than null.
     */
    public UiStep(OOOHelper.UIOperation uiOperation, boolean useAnimation,
            long delayedMillisecs, Object... args) {
        this(uiOperation, useAnimation, delayedMillisecs);
        mArgs = args;
    }

    public void setAnimationParams(boolean useAnimation, long delayedMillisecs) {
        mUseAnimation = useAnimation;
        mDelayedMillisecs = delayedMillisecs;
    }

    public void setArgs(Object[] args) {
        mArgs = args;
    }

    public OOOHelper.UIOperation getUiOperation() {
        return mUiOperation;
    }

    public Object[] getArgs() {
        return mArgs;
    }

    public boolean useAnimation() {
        return mUseAnimation;
    }

    public long getDelayedMillisecs() {
        return mDelayedMillisecs;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("{mUiOperation=").append(mUiOperation);
        builder.append(", mUseAnimation=").append(mUseAnimation);
        builder.append(", mDelayedMillisecs=").append(mDelayedMillisecs).append("}");
        return builder.toString();
    }
}
