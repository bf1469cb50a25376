/*
 * Feeds a list view whose first row always offers a random opponent and whose other rows show one
 * friend each. getCount, getFriendAt and getCellTypeByPosition all use the same offset of one, so
 * row n shows friends.get(n - 1). getView reuses recycled rows and keeps tags on the background
 * and picture views, so it skips work when a view already shows the right drawable or the right
 * user's picture. Row clicks go through FriendClickListener to the shared OOOGameListener.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.controller.OOOGameListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.List;

public class FriendsAdapter extends BaseAdapter {

    private static final String LOG_TAG = "OOOFriendsAdapter";
    /**
     * These strings are stored as tags on a row's background, so a recycled row can be checked
     * before its drawable is replaced.
     */
    private static final String BOTTOM_CELL = "bottom";
    private static final String MIDDLE_CELL = "middle";

    /**
     * Null until setFriends is called. The list is stored as given rather than copied, so getCount
     * and getView read whatever it holds at the time they run.
     */
    private List<Friend> friends;

    @Override
    public Object getItem(int position) {
        return getFriendAt(position);
    }

    private LayoutInflater inflater;
    /**
     * Package-private so FriendClickListener can reach it.
     */
    OOOGameListener listener;

    public FriendsAdapter(Context context, OOOGameListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    public void setFriends(List<Friend> friends) {
        if (friends == null) {
            this.friends = null;
        } else {
            this.friends = friends;
        }
    }

    @Override
    public int getCount() {
        int count;

        // The extra row is the random-opponent entry, so a null list still gives a count of 1 and
        // three friends give 4.
        if (friends == null) {
            count = 1;
        } else {
            count = friends.size() + 1;
        }
        return count;
    }

    /**
     * The last friend row, at the position equal to the list size, is the bottom cell; with a
     * single friend every friend row is bottom. Example with three friends: positions 1 and 2 give
     * middle and 3 gives bottom. A null or empty list gives middle.
     */
    public String getCellTypeByPosition(int position) {
        String cellType = MIDDLE_CELL;

        if (friends != null && friends.size() > 0) {

            int size = friends.size();

            if (1 == size || position == size) {
                cellType = BOTTOM_CELL;
            }
        }

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getCellTypeByPosition, position=" + position +
                ", cell kind=" + cellType + ", mFriends=" +
                (friends == null ? 0 : friends.size()));
        }

        return cellType;
    }

    /**
     * Position 0 and a null list both return null, which marks the random row; otherwise the
     * position is shifted down by one, so position 3 returns friends.get(2).
     */
    public Friend getFriendAt(int position) {

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getItem, position=" + position + ", mFriends=" +
                    (friends == null ? 0 : friends.size()));
        }
        if (friends == null || position == 0) {
            return null;
        }
        Friend msg = friends.get(position - 1);
        return msg;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private void showRandomCell(View cell) {
        View randomCell = cell.findViewById(R.id.friend_random);
        randomCell.setVisibility(View.VISIBLE);

        View pictureCell = cell.findViewById(R.id.friend_picture);
        pictureCell.setVisibility(View.INVISIBLE);
    }

    /**
     * The reverse of showRandomCell; a recycled row may have been the random row, so both views
     * are set on every bind.
     */
    private void showPictureCell(View cell) {
        View randomCell = cell.findViewById(R.id.friend_random);
        randomCell.setVisibility(View.INVISIBLE);

        View pictureCell = cell.findViewById(R.id.friend_picture);
        pictureCell.setVisibility(View.VISIBLE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getView, position=" + position +
                    ", convertView=" + convertView);
        }

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ooo_friend_item, null);
            AbsListView.LayoutParams absL = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(absL);
        }

        Friend message = getFriendAt(position);

        View cellBackground = convertView.findViewById(R.id.cell_background);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.friend_name);
        TextView timestampTextView = (TextView) convertView.findViewById(R.id.status_timestamp);
        ImageView pictureImage = (ImageView) convertView.findViewById(R.id.friend_picture);

        nameTextView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        timestampTextView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

        // A new listener on each bind makes a recycled row report the friend it shows now; at
        // position 0 that friend is null.
        convertView.setOnClickListener(new FriendClickListener(this, message));

        Object tag;
        if (position == 0) {

            cellBackground.setBackgroundResource(R.drawable.ooo_cell_random);

            // A special case: show Random cell
            UserProfile userProfile = Device.getInstance().getConnectionInfo();
            //we are still getting connection info
            if (userProfile != null && userProfile.isRefreshing()) {
                nameTextView.setText(LivePokerApplication.getContext().getResources().
                        getString(R.string.OOONewGame_Searching_Random_Line1));
                timestampTextView.setText(LivePokerApplication.getContext().getResources().
                        getString(R.string.OOONewGame_Searching_Random_Line2));
            } else {
                nameTextView.setText(LivePokerApplication.getContext().getResources()
                        .getString(R.string.OOONewGame_Random_Opponent));
                timestampTextView.setText(LivePokerApplication.getContext().getResources().
                        getString(R.string.OOONewGame_Random_Opponent_Description));
            }
            timestampTextView.setTextColor(Color.parseColor("#404040"));

            showRandomCell(convertView);

            // Nulling both tags means that if this row is later recycled for a friend, its
            // background and picture are always set again.
            tag = null;

            pictureImage.setTag(tag);
            cellBackground.setTag(tag);

        } else {

            String cellType = getCellTypeByPosition(position);

            showPictureCell(convertView);

            // Set cell background, if need to
            tag = cellBackground.getTag();
            // The tag holds the cell type last applied to this background, so the drawable is
            // replaced only when the type changes, such as a recycled middle row reused as the
            // bottom row.
            if (!cellType.equals(tag)) {

                if (cellType.equals(BOTTOM_CELL)) {
                    cellBackground.setBackgroundResource(R.drawable.ooo_cell_bottom);
                } else if (cellType.equals(MIDDLE_CELL)) {
                    cellBackground.setBackgroundResource(R.drawable.ooo_cell_middle);
                }
                cellBackground.setTag(cellType);
            }

            // Name
            String msgStr = message.getFullName();
            if (msgStr == null) {
                msgStr = "";
            }
            nameTextView.setText(msgStr);

            // Timestamp
            long timestamp = message.getLoadTime();

            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(LivePokerApplication.getContext().
                    getString(R.string.OOONewGame_LastPlayed));
            stringBuilder.append(" ");

            CharSequence lastPlayedLabel = "";
            // A load time of zero or less leaves the label empty, so the text is only the
            // last-played caption followed by a space.
            if (timestamp > 0) {
                lastPlayedLabel = PokerUtil.getRelativeTime(timestamp);
            }
            stringBuilder.append(lastPlayedLabel);

            timestampTextView.setText(stringBuilder.toString());

            // The tag holds the uid whose picture was last requested for this view; only Strings
            // or null are stored in it.
            String currentUid = (String) pictureImage.getTag();
            String opponentUid = message.getZid();
            if (opponentUid != null) {
                // Picture shown belongs to another user, reload it
                if (!opponentUid.equals(currentUid)) {
                    pictureImage.setImageBitmap(null);
                    // The tag is cleared first and set only when a URL exists, so a friend without
                    // a picture URL is never marked as loaded and is rechecked on every bind.
                    pictureImage.setTag(null);
                    URL opponentPicUrl = message.getPicUrl();
                    if (opponentPicUrl != null) {
                        pictureImage.setTag(opponentUid);
                        BitmapHelper.displayImage(pictureImage, opponentPicUrl);
                    }
                }
            } else {
                // A friend without a uid clears any picture left behind by the previous friend in
                // this recycled view.
                if (currentUid != null) {
                    // set default
                    pictureImage.setImageBitmap(null);
                    pictureImage.setTag(null);
                }
            }
        }
        return convertView;
    }
}
