/*
 * Renders leaderboard entries as tray rows. Each row shows the rank, with a medal image for ranks
 * 1 to 3, the name, the formatted value and an optional profile picture, and the user's own row
 * gets its own background. A rank change can be queued with setPendingRankDelta; the next time the
 * user's row is drawn it is used once and shown as an animated up or down arrow, which
 * RowAnimationListener hides when the animation ends.
 */
package com.meldelix.livepoker.leaderboard;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.ArrayList;

public class LeaderboardTrayAdapter extends ArrayAdapter<LeaderboardEntry>
{
    /**
     * Base rank text size in pixels, from resources; large ranks are drawn at a fraction of it.
     */
    private final float rankTextSize;

    /**
     * Holds the earlier rank to compare against; 0 means nothing is pending, and it is reset as
     * soon as it is used.
     */
    private int pendingRankDelta = 0;

    public LeaderboardTrayAdapter(Context context, int resource)
    {
        super(context, resource, 0);
        
        Resources res = getContext().getResources();
        rankTextSize = res.getDimension(R.dimen.LeaderboardTrayListItem_rank_textSize);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused when given, so every view below is set on each call, visibility
        // included, or it would keep the state of another entry.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.leaderboard_tray_list_item, null);
        }

        final ImageView rankImg = (ImageView) v.findViewById(R.id.leaderboard_tray_list_item_rank_image);
        final ImageView profilePic = (ImageView) v.findViewById(R.id.leaderboard_tray_list_item_profile_pic);
        final TextView rank = (TextView) v.findViewById(R.id.leaderboard_tray_list_item_rank);
        final TextView name = (TextView) v.findViewById(R.id.leaderboard_tray_list_item_name);
        final TextView value = (TextView) v.findViewById(R.id.leaderboard_tray_list_item_value);

        LeaderboardEntry e = getItem(position);
        final int rankNum = e.getRank();

        rank.setText(PokerUtil.formatWholeNumber(rankNum, false));
        // Shrinks long numbers to fit: 9,999 keeps full size, 10,000 uses 0.85, 100,000 uses 0.75,
        // and 1,000,000 or more uses 0.6.
        float scale = 1;
        if (rankNum >= 1000000) {
            scale = 0.6f;
        } else if (rankNum >= 100000) {
            scale = 0.75f;
        } else if (rankNum >= 10000) {
            scale = 0.85f;
        }
        rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * rankTextSize);

        int imgId;
        switch (rankNum) {
            case 1:
                imgId = R.drawable.lb_rank_1;
                break;
            case 2:
                imgId = R.drawable.lb_rank_2;
                break;
            case 3:
                imgId = R.drawable.lb_rank_3;
                break;
            default:
                imgId = 0;
                break;
        }
        // Ranks other than 1 to 3 use INVISIBLE rather than GONE, so the row keeps the image's
        // space and stays aligned.
        if (imgId > 0) {
            rankImg.setVisibility(View.VISIBLE);
            rankImg.setImageResource(imgId);
        } else {
            rankImg.setVisibility(View.INVISIBLE);
        }
        
        v.setBackgroundResource(e.isUser() ? R.drawable.lb_row_you : R.drawable.lb_row);
        
        name.setText(e.getName());
        value.setText(PokerUtil.formatWholeNumberUs(e.getValue()));

        URL url = e.getProfilePicUrl();
        if (url != null) {
            BitmapHelper.displayImageWithPlaceholder(profilePic, url, R.drawable.profilepic);
            profilePic.setVisibility(View.VISIBLE);
        } else {
            profilePic.setVisibility(View.GONE);
        }

        // Used by the first user row drawn after it is set. Example: pending 12 and current rank 9
        // give delta 3, an up arrow labelled 3; current rank 15 gives -3, a down arrow labelled 3.
        if (e.isUser() && pendingRankDelta > 0) {
            final int rankDelta = pendingRankDelta - rankNum;
            pendingRankDelta = 0;

            showRankDelta(v, rankDelta);
        }

        return v;
    }
    
    public void setEntries(ArrayList<LeaderboardEntry> data)
    {
        // Replaces the whole contents; by default each add notifies the attached list view.
        clear();

        for (LeaderboardEntry e : data) {
            add(e);
        }
    }

    public void setPendingRankDelta(int rankDelta)
    {
        pendingRankDelta = rankDelta;
    }

    private void showRankDelta(View row, int rankDelta)
    {
        final View rankDeltaFrame = row.findViewById(R.id.leaderboard_tray_list_item_rank_delta_frame);
        TextView rankDeltaLabel = (TextView) row.findViewById(R.id.leaderboard_tray_list_item_rank_delta);

        rankDeltaLabel.setText(Math.abs(rankDelta) + "");

        float distance;

        // A delta of 0 returns before the frame is made visible, so nothing is shown.
        if (rankDelta < 0) {
            rankDeltaFrame.setBackgroundResource(R.drawable.lb_arrow_down);
            distance = -1.0f;
        } else if (rankDelta > 0) {
            rankDeltaFrame.setBackgroundResource(R.drawable.lb_arrow_up);
            distance = 1.0f;
        } else {
            return;
        }

        // false lets each child keep its own interpolator, so only the slide bounces.
        AnimationSet animationSet = new AnimationSet(false);

        // Slides from one parent height below (up arrow) or above (down arrow) to its laid-out
        // position over one second.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_PARENT, distance, Animation.RELATIVE_TO_PARENT, 0.0f);
        translate.setInterpolator(getContext(), android.R.anim.bounce_interpolator);
        translate.setDuration(1000);
        animationSet.addAnimation(translate);

        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(500);
        animationSet.addAnimation(alpha);

        // Fades in over 0.5 s, then fades out from 2 s to 2.5 s; the listener hides the frame when
        // the whole set ends.
        alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setStartOffset(2000);
        alpha.setDuration(500);
        animationSet.addAnimation(alpha);

        animationSet.setAnimationListener(new RowAnimationListener(this, rankDeltaFrame));

        rankDeltaFrame.setVisibility(View.VISIBLE);
        rankDeltaFrame.startAnimation(animationSet);
    }
}
