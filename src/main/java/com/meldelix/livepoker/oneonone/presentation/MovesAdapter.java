/*
 * Feeds the games list view. Row 0 is always the start-new-game row, followed by the user's-turn
 * games and then the opponent's-turn games, both taken from one GameList. getItemViewType,
 * getCellTypeByPosition and getMoveAt share this row layout, and getView uses them to pick a
 * layout, a background shape and the GameInfo to show. Tags on the background and picture views
 * let recycled rows skip redrawing what already matches. Clicks go through MoveClickListener,
 * MovePictureClickListener and NewGameClickListener to the shared OOOGameListener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.controller.OOOGameListener;
import com.meldelix.livepoker.oneonone.data.GameInfo;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.List;

public class MovesAdapter extends BaseAdapter {

    private static final String LOG_TAG = "OOOMovesAdapter";

    /**
     * The five row kinds; the first-move kinds mark the head of each section and inflate their own
     * layouts.
     */
    private static final int VIEW_TYPE_MY_FIRST_MOVE = 0;
    private static final int VIEW_TYPE_MY_MOVE = 1;
    private static final int VIEW_TYPE_THEIR_FIRST_MOVE = 2;
    private static final int VIEW_TYPE_THEIR_MOVE = 3;
    private static final int VIEW_TYPE_NEW_GAME = 4;
    /**
     * One past the last row kind, so it also serves as the number of view types that
     * getViewTypeCount returns.
     */
    private static final int VIEW_TYPE_EXTRA = 5;

    /**
     * The cell strings are stored as tags on the row background; random is instead a picture-view
     * tag marking the random avatar.
     */
    private static final String CELL_TOP = "top";
    private static final String CELL_BOTTOM = "bottom";
    private static final String CELL_MIDDLE = "middle";
    private static final String CELL_SINGLE = "single";
    private static final String CELL_RANDOM = "random";

    /**
     * Both are null until setMoves gets a non-null GameList, and each can also be null on its own;
     * getItemViewType handles all four combinations.
     */
    private List<GameInfo> myMoves;
    private List<GameInfo> theirMoves;

    @Override
    public Object getItem(int position) {
        return getMoveAt(position);
    }

    private LayoutInflater inflater;
    /**
     * Package-private so the click listener classes can reach it.
     */
    OOOGameListener listener;

    public MovesAdapter(Context context, OOOGameListener listener) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
    }

    /**
     * Stores the lists as the GameList returns them, not copies; a null GameList clears both.
     */
    public void setMoves(GameList games) {

        if (games == null) {
            theirMoves = null;
            myMoves = null;
        } else {
            myMoves = games.getMyTurnGames();
            theirMoves = games.getTheirTurnGames();
        }
    }

    @Override
    public int getCount() {
        int myMovesCount = (myMoves == null ? 0 : myMoves.size());
        int theirMovesCount = theirMoves == null ? 0 : theirMoves.size();
        // The extra row is new game. For example, two my-turn and three their-turn games give 6
        // rows, and null lists give 1.
        int count =  myMovesCount + theirMovesCount + 1;
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getCount, row count=" + count);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        int type= VIEW_TYPE_NEW_GAME;

        if (myMoves == null && theirMoves == null) {
            type = VIEW_TYPE_NEW_GAME;
        } else if (myMoves == null && theirMoves != null) {

            // Only having their-turn games
            if (position == 0) {
                type = VIEW_TYPE_NEW_GAME;
            } else if (1 == position) {
                type = VIEW_TYPE_THEIR_FIRST_MOVE;
            } else {
                type = VIEW_TYPE_THEIR_MOVE;
            }

        } else if (myMoves != null && theirMoves == null) {

            // Only having my-turn games
            if (position == 0) {
                type = VIEW_TYPE_NEW_GAME;
            } else if (1 == position) {
                type = VIEW_TYPE_MY_FIRST_MOVE;
            } else {
                type = VIEW_TYPE_MY_MOVE;
            }

        } else { // Mul-turn scenario

            // Positions 1 to myMoves.size() are my-turn rows and the rest are their-turn rows.
            // With two and three games: 0 is new game, 1 my first, 2 my move, 3 their first, and 4
            // and 5 their moves. An empty but non-null my-turn list makes position 1 their first.
            if (position == 0) { // Start a New Game move
                type = VIEW_TYPE_NEW_GAME;
            } else if (position >= myMoves.size() + 1) {
                if (position == myMoves.size() + 1) {
                    type = VIEW_TYPE_THEIR_FIRST_MOVE;
                } else {
                    type = VIEW_TYPE_THEIR_MOVE;
                }
            } else {
                if (1 == position) {
                    type = VIEW_TYPE_MY_FIRST_MOVE;
                } else {
                    type = VIEW_TYPE_MY_MOVE;
                }
            }
        }

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getItemViewType, position=" + position +
                ", item type=" + type +
                ", mMyMoves=" + (myMoves == null ? 0 : myMoves.size()) +
                ", mTheirMoves=" + (theirMoves == null ? 0 : theirMoves.size()));
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_EXTRA;
    }

    /**
     * Picks the background shape from the row kind and the list sizes. A section's first row is
     * top, or single if the section has one game; its last row is bottom and the rest are middle.
     * With two my-turn and three their-turn games, position 2 is bottom because it equals the
     * my-turn count, and position 5 is bottom because it equals 2 + 3.
     */
    public String getCellTypeByPosition(int position, int viewType) {
        String cellType;

        int myMoveCount = myMoves == null ? 0 : myMoves.size();

        int theirMoveCount = theirMoves == null ? 0 : theirMoves.size();

        switch (viewType) {
        case VIEW_TYPE_MY_FIRST_MOVE:
            if (1 == myMoveCount) {
                cellType = CELL_SINGLE;
            } else {
                cellType = CELL_TOP;
            }
            break;

        case VIEW_TYPE_MY_MOVE:
            // My-turn rows run from 1 up to the my-turn count, so the last one sits at exactly
            // that position.
            if (position == myMoveCount) {
                cellType = CELL_BOTTOM;
            } else {
                cellType = CELL_MIDDLE;
            }
            break;

        case VIEW_TYPE_THEIR_FIRST_MOVE:
            if (1 == theirMoveCount) {
                cellType = CELL_SINGLE;
            } else {
                cellType = CELL_TOP;
            }
            break;

        case VIEW_TYPE_THEIR_MOVE:
            // Their-turn rows end at the total game count, because row 0 comes before both
            // sections.
            if (position == myMoveCount + theirMoveCount) {
                cellType = CELL_BOTTOM;
            } else {
                cellType = CELL_MIDDLE;
            }
            break;

        case VIEW_TYPE_NEW_GAME:
            // The new-game row is always drawn as a standalone single cell.
            cellType = CELL_SINGLE;
            break;

        default:
            cellType = CELL_TOP;
        }

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getCellTypeByPosition, position=" + position +
                ", cell kind=" + cellType +
                ", mMyMoves=" + (myMoves == null ? 0 : myMoves.size()) +
                ", mTheirMoves=" + +(theirMoves == null ? 0 : theirMoves.size()));
        }

        return cellType;
    }

    public GameInfo getMoveAt(int position) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getItem, position=" + position +
                    ", mMyMoves=" + (myMoves == null ? 0 : myMoves.size()) +
                    ", mTheirMoves=" + (theirMoves == null ? 0 : theirMoves.size()));
        }

        // Row 0 has no GameInfo; getView relies on this null to skip filling in game details.
        if ((myMoves == null && theirMoves == null) || position == 0) {
            return null;
        }

        GameInfo msg = null;

        // With no my-turn list, every row after 0 indexes the their-turn list at position minus
        // one.
        if (myMoves == null) { // Only their-move scenario
            msg = theirMoves.get(position - 1);
        } else if (position >= myMoves.size() + 1) {
            msg = theirMoves.get(position - myMoves.size() - 1);
        } else {
            msg = myMoves.get(position - 1);
        }

        return msg;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "In getView, position=" + position +
                    ", convertView=" + convertView);
        }

        GameInfo message = getMoveAt(position);

        int viewType = getItemViewType(position);
        // ListView hands back a recycled view only for the same view type, so the layout is chosen
        // and styled only when a new row is inflated.
        if (convertView == null) {
            int resId;
            switch (viewType) {
            case VIEW_TYPE_MY_FIRST_MOVE:
                resId = R.layout.ooo_my_first_move_item;
                break;

            case VIEW_TYPE_MY_MOVE:
                resId = R.layout.ooo_my_move_item;
                break;

            case VIEW_TYPE_THEIR_FIRST_MOVE:
                resId = R.layout.ooo_their_first_move_item;
                break;

            case VIEW_TYPE_THEIR_MOVE:
                resId = R.layout.ooo_their_move_item;
                break;

            case VIEW_TYPE_NEW_GAME:
                resId = R.layout.ooo_start_new_game_item;
                break;

            default:
                resId = R.layout.ooo_start_new_game_item;
            }
            convertView = inflater.inflate(resId, null);
            AbsListView.LayoutParams absL = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(absL);

            // The turn header views exist only in some layouts, hence the null checks; their font,
            // colour and shadow are set once at inflation and stay with the recycled row.
            TextView theirTurnView =
                    (TextView) convertView.findViewById(R.id.ooo_gl_their_turn);
            TextView yourTurnView =
                    (TextView) convertView.findViewById(R.id.ooo_gl_your_turn);

            if (theirTurnView != null) {
                theirTurnView.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
                theirTurnView.setTextColor(Color.WHITE);
                theirTurnView.setShadowLayer(1.5f, 1, 1, Color.GRAY);
            }

            if (yourTurnView != null) {
                yourTurnView.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
                yourTurnView.setTextColor(Color.WHITE);
                yourTurnView.setShadowLayer(1.5f, 1, 1, Color.GRAY);
            }
        }

        // Set listener
        if (viewType == VIEW_TYPE_NEW_GAME) {
            // Listeners are replaced on every bind so that a recycled row reports the game or
            // action it shows now, not its previous one.
            convertView.setOnClickListener(new NewGameClickListener(this));
            TextView textView = (TextView) convertView.findViewById(R.id.start_new_game);
            textView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        } else {
            convertView.setOnClickListener(
                    new MoveClickListener(this, message));
        }

        // Set cell background, if need to
        String cellType = getCellTypeByPosition(position, viewType);
        View cellBackground = convertView.findViewById(R.id.cell_background);
        Object tag = cellBackground.getTag();
        // The background tag holds the cell type last applied, so the drawable is set only when a
        // recycled row needs a different shape.
        if (!cellType.equals(tag)) {

            if (cellType.equals(CELL_BOTTOM)) {
                cellBackground.setBackgroundResource(R.drawable.ooo_cell_bottom);
            } else if (cellType.equals(CELL_TOP)) {
                cellBackground.setBackgroundResource(R.drawable.ooo_cell_top);
            } else if (cellType.equals(CELL_MIDDLE)) {
                cellBackground.setBackgroundResource(R.drawable.ooo_cell_middle);
            } else if (cellType.equals(CELL_SINGLE)) {
                cellBackground.setBackgroundResource(R.drawable.ooo_cell_single);
            }
            cellBackground.setTag(cellType);
        }

        // Skipped for the new-game row, whose message is null.
        if (message != null) {
            // Game message
            String msgStr = message.getStatusMessage();
            TextView msgTextView = (TextView) convertView.findViewById(R.id.game_message);
            msgTextView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

            if (msgStr == null) {
                msgStr = "";
            }
            msgTextView.setText(msgStr);

            // Timestamp
            long timestamp = message.getStatusTimestamp();
            TextView timestampTextView =
                    (TextView) convertView.findViewById(R.id.move_timestamp);
            timestampTextView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

            timestampTextView.setText(PokerUtil.getRelativeTime(timestamp));

            TextView onlineTextView =
                    (TextView) convertView.findViewById(R.id.ooo_online);
            if (onlineTextView != null) {
                onlineTextView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
            }

            // The chat bubble and online status views exist only in some layouts, so each is
            // checked for null before its visibility is set.
            ImageView chatBubbleView =
                    (ImageView) convertView.findViewById(R.id.player_chat_bubble);
            boolean hasNewChatMsgs = message.hasNewChatFlag();
            if (hasNewChatMsgs) {
                if (chatBubbleView != null) {
                    chatBubbleView.setVisibility(View.VISIBLE);
                }
            } else if (chatBubbleView != null) {
                chatBubbleView.setVisibility(View.INVISIBLE);
            }

            LinearLayout playerStatus =
                    (LinearLayout) convertView.findViewById(R.id.player_status);
            if (playerStatus != null) {
                boolean isOnline = message.isOpponentOnlineFlag();
                if (isOnline) {
                    playerStatus.setVisibility(View.VISIBLE);
                } else {
                    playerStatus.setVisibility(View.INVISIBLE);
                }
            }

            String opponentUid = message.getOpponentUid();
            ImageView pictureImage = (ImageView) convertView.findViewById(R.id.player_picture);
            // The tag holds the opponent uid whose picture was last requested, or the random
            // marker; a matching uid skips the reload.
            String currentUid = (String) pictureImage.getTag();
            if (opponentUid != null) {
                // Picture shown belongs to another user, reload it
                if (!opponentUid.equals(currentUid)) {
                    pictureImage.setImageBitmap(null);
                    pictureImage.setTag(null);
                    // The picture URL is looked up by uid in the session's friend list; if any
                    // link in that chain is missing, the URL is passed as null along with the
                    // placeholder drawable.
                    SessionData sessionData = Device.getInstance().getGameSession();
                    FriendList myFriends =
                            (sessionData == null ? null : sessionData.getStats());
                    Friend opponentUser =
                            (myFriends == null ? null : myFriends.findFriendByZid(opponentUid));
                    URL opponentPicUrl = (opponentUser == null ? null : opponentUser.getPicUrl());
                    // The tag is set before the load even when no URL was found, so the same
                    // opponent is not looked up again on the next bind.
                    pictureImage.setTag(opponentUid);
                    BitmapHelper.displayImageWithPlaceholder(pictureImage,
                            opponentPicUrl, R.drawable.profilepic);
                }
            } else {
                // No opponent yet: show the random avatar
                pictureImage.setImageResource(R.drawable.ooo_random_avatar);
                // The random marker never equals the opponent uid that is compared against it, so
                // a later bind with an opponent reloads the picture.
                pictureImage.setTag(CELL_RANDOM);
            }

            pictureImage.setOnClickListener(
                    new MovePictureClickListener(this, message, pictureImage));
        }
        return convertView;
    }
}
