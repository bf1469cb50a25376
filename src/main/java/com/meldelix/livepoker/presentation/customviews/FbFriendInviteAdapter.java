/*
 * Shows Facebook friends who have not installed the app as invite rows with photo, name and an add
 * button. setFriends drops installed friends before adding; getView binds each row and gives its
 * button a FbFriendInviteClickListener along with the list's parent view group, so one click can
 * disable the whole list through setEnabledRecursive. The button shows the add drawable or the
 * checkmark from the friend's installed flag, which the click listener sets.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.FbFriendInviteActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import unnamed.FacebookFriend;

public class FbFriendInviteAdapter extends ArrayAdapter<FacebookFriend> {

    private static final String TAG = "FbFriendInviteAdapter";
    FbFriendInviteActivity activity;

    public FbFriendInviteAdapter(Context context, int resource, FbFriendInviteActivity activity) {
        super(context, resource);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.invite_friends_list_item, null);
        }

        FacebookFriend friend = (FacebookFriend) getItem(position);
        TextView title = (TextView) view.findViewById(R.id.invfriends_ListItem_name);
        TextView description = (TextView) view.findViewById(R.id.invfriends_ListItem_description);
        Button button = (Button) view.findViewById(R.id.invfriends_ListItem_button);
        ImageView image = (ImageView) view.findViewById(R.id.invfriends_ListItem_profileImage);

        // On a malformed URL the error is logged and no image request is made for this row.
        try {
            URL url = new URL(friend.getPhotoUrl());
            BitmapHelper.displayImageWithPlaceholder(image, url, R.drawable.profilepic);
        } catch (MalformedURLException e) {
            AppLog.logError("FbFriendInviteAdapter", "The facebook friend profile pic url was malformed!");
            e.printStackTrace();
        }

        title.setText(friend.getName());
        // Blanked on each bind so a recycled row shows no leftover text.
        description.setText("");
        if (!friend.isInstalled()) {
            button.setBackgroundResource(R.drawable.btn_add_friends);
        } else {
            button.setBackgroundResource(R.drawable.fb_virals_added_checkmark);
        }

        button.setOnClickListener(new FbFriendInviteClickListener(this, friend, parent, image, title, description));

        return view;
    }

    /**
     * Sets the flag on the view and, depth first, on every descendant; a plain View changes only
     * itself.
     */
    final void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setEnabledRecursive(parent.getChildAt(i), enabled);
            }
        }
    }

    public void setFriends(List<FacebookFriend> friends) {
        if (friends != null) {
            clear();
            for (int i = 0; i < friends.size(); i++) {
                // Installed friends are skipped, so rows first show the add button; the checkmark
                // appears after a click marks the friend installed.
                if(!friends.get(i).isInstalled()) {
                    add((FacebookFriend) friends.get(i));
                }
            }
        } else {
            // Null keeps the current rows and only logs; the notify below still runs.
            AppLog.logDebug("FbFriendInviteAdapter", "Facebook list is empty!");
        }

        this.notifyDataSetChanged();
    }
}
