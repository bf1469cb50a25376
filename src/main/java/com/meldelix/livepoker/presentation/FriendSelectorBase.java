/*
 * Base for a two-list friend picker. Subclasses supply the friends, the texts and the send action,
 * and the base wires the views, the filtering and the moves between lists. bindViews must run
 * first: it builds both adapters, loads friends into allFriends sorted by name, and stores the
 * weak view and context references. Typing in the filter moves non-matching friends out of the
 * unselected list into hiddenFriends. Clicking a row moves it to the other list, and the action
 * button passes selectedFriends to sendSelectedFriends.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public abstract class FriendSelectorBase 
        implements 
        TextWatcher,
        AdapterView.OnItemClickListener 
{

    private static String TAG = "FriendsSelectorCallbacks";
    public WeakReference<View> viewRef;
    private ListView unselectedListView;
    private ListView selectedListView;
    private FriendsListAdapter unselectedAdapter;
    private FriendsListAdapter selectedAdapter;
    private EditText filterEditText;
    /**
     * Friends removed by the filter, or null when nothing is hidden. An empty filter puts them all
     * back and resets this to null.
     */
    private Collection<FriendItem> hiddenFriends;
    /**
     * Backing list of unselectedAdapter, so the adapter's add and remove calls change it too; it
     * holds only the friends currently shown as unselected.
     */
    private List<FriendItem> allFriends;
    private List<FriendItem> selectedFriends;
    private View actionButton;
    protected WeakReference<Context> contextRef;

    public void hideCloseButton() {
        if (viewRef.get() != null) {
            View close = viewRef.get().findViewById(R.id.friend_selector_closebtn);
            if (close != null)
                close.setVisibility(View.GONE);
        }
    }

    protected void bindViews(View root, Context context) {

        View tabPanel = root.findViewById(R.id.tab_panel);
        if (tabPanel != null)
            tabPanel.setVisibility(shouldShowTabPanel() ? View.VISIBLE : View.GONE);

        filterEditText = (EditText) root.findViewById(R.id.filter_edit_text);
        filterEditText.addTextChangedListener(this);
        filterEditText.setOnClickListener(new FilterClickListener(this));

        unselectedListView = (ListView) root.findViewById(R.id.unselected_friends_list_view);
        unselectedListView.setAdapter(createUnselectedAdapter());
        unselectedListView.setOnItemClickListener(this);

        selectedListView = (ListView) root.findViewById(R.id.selected_friends_list_view);
        selectedListView.setAdapter(createSelectedAdapter());
        selectedListView.setOnItemClickListener(this);

        root.findViewById(R.id.selected_friends_subtitle_view).setVisibility(shouldShowSelectedSubtitle() ? View.VISIBLE : View.GONE);

        actionButton = (Button) root.findViewById(R.id.action_button);
        actionButton.setOnClickListener(new ActionButtonClickListener(this));
        ((TextView)root.findViewById(R.id.action_buttonText)).setText(getActionButtonText());
        actionButton.requestFocus();

        // The references are set last, so hideCloseButton and scrollToLetter may only be called
        // after bindViews.
        viewRef = new WeakReference<View>(root);
        contextRef = new WeakReference<Context>(context);
    }

    // maps the scroll position onto a letter A-Z and selects the last friend whose name sorts before it
    protected void scrollToLetter(float startScrollY, float maxScroll) {
        if (allFriends == null)
            return;

        if (allFriends.size() == 0)
            return;

        if (startScrollY < 0.0F)
            startScrollY = 0.0F;

        if (startScrollY > maxScroll)
            startScrollY = maxScroll;

        // Example: startScrollY 50 of maxScroll 100 gives 26*0.5 = 13, and 65+13 is 'N'; at the
        // very bottom 26 yields 91, which the next check clamps to 'Z'.
        char c = (char)(65 + ((int)(26.0F * (startScrollY / maxScroll))));
        if (c > 90)
            c = 90;

        ListView view = (ListView) viewRef.get().findViewById(R.id.unselected_friends_list_view);
        int selectedBefore = view.getSelectedItemPosition();
        int selected = selectedBefore;
        // Scans the whole list and keeps the last index whose first letter is below the target; in
        // a name-sorted list that is the friend just before the letter. Empty names are skipped,
        // and if no friend qualifies the selection stays as it was.
        for (int i = 0; i < allFriends.size(); i++) {
            FriendItem fi = allFriends.get(i);
            if (fi.getName().length() == 0)
                continue;
            char c2 = fi.getName().toUpperCase().charAt(0);
            if (c2 < c)
                selected = i;
        }

        if (selected != selectedBefore)
            view.setSelection(selected);
    }

    protected abstract void loadFriends(List<FriendItem> list);

    protected abstract boolean shouldShowTabPanel();

    protected abstract boolean shouldShowSelectedSubtitle();

    protected abstract CharSequence getActionButtonText();

    protected abstract void sendSelectedFriends(List<FriendItem> list);

    private FriendsListAdapter createUnselectedAdapter() {

        if (unselectedAdapter == null) {
            allFriends = new LinkedList<FriendItem>();
            // The subclass fills the list before the adapter wraps it; the adapter is built once
            // and reused on later calls.
            loadFriends(allFriends);
            unselectedAdapter = new FriendsListAdapter(this, LivePokerApplication.getContext(), R.layout.invite_table_left, R.id.text, allFriends);
            unselectedAdapter.sort(new NameComparator(this));
        }
        return unselectedAdapter;
    }

    private FriendsListAdapter createSelectedAdapter() {
        if (selectedAdapter == null) {
            selectedFriends = new LinkedList<FriendItem>();
            selectedAdapter = new FriendsListAdapter(this, LivePokerApplication.getContext(), R.layout.invite_table_right, R.id.text, selectedFriends);
        }
        return selectedAdapter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // not used
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // An empty filter restores every hidden friend and then re-sorts, because adapter.add
        // appends at the end.
        if ((cs.length() == 0) && (hiddenFriends != null) && (unselectedAdapter != null)) {
            java.util.Iterator<FriendItem> i = hiddenFriends.iterator();
            while (i.hasNext())
                unselectedAdapter.add(i.next());
            hiddenFriends = null;
            unselectedAdapter.sort(new NameComparator(this));
        }
        else {
            // Matching is a case-insensitive substring test over the friends still in allFriends.
            // Non-matching friends are collected first so that allFriends is not changed while it
            // is being iterated. Friends already hidden stay hidden, so only an empty filter
            // brings them back.
            Collection<FriendItem> remove = new HashSet<FriendItem>();
            java.util.Iterator<FriendItem> i = allFriends.iterator();
            while (i.hasNext()) {
                FriendItem fi = i.next();
                if (!fi.getName().toLowerCase().contains(cs.toString().toLowerCase()))
                    remove.add(fi);
            }
            i = remove.iterator();
            while (i.hasNext())
                unselectedAdapter.remove(i.next());
            if (hiddenFriends == null)
                hiddenFriends = remove;
            else
                hiddenFriends.addAll(remove);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        // The clicked list is the source and the other list is the target; the friend is added to
        // the target and the target is re-sorted, so both lists stay in name order.
        FriendsListAdapter rem = (av == unselectedListView) ? unselectedAdapter : selectedAdapter;
        FriendsListAdapter add = (av == unselectedListView) ? selectedAdapter : unselectedAdapter;

        FriendItem fi = (FriendItem) rem.getItem(position);
        rem.remove(fi);
        add.add(fi);
        add.sort(new NameComparator(this));
    }

    /**
     * Empties only the selected list; the cleared friends are not returned to the unselected list.
     * Focus moves back to the action button, and the filter stops taking touch focus until it is
     * tapped again.
     */
    public void clearSelection() {
        this.selectedAdapter.clear();
        actionButton.requestFocus();
        filterEditText.setFocusableInTouchMode(false);
    }

    public void actionButtonOnClick(View view) {
        sendSelectedFriends(selectedFriends);
        String count = "" + selectedFriends.size();
        ZTracker.getInstance().trackEvent("mfs", count, "gifts_tray", "send_chips",
                null, "click", null, null, "count");
        actionButton.requestFocus();
        filterEditText.setFocusableInTouchMode(false);
    }

    public void focusFilter(View view) {
        filterEditText.setFocusableInTouchMode(true);
        filterEditText.requestFocus();
    }
}
