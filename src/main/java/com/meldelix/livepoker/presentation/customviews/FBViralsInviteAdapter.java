/*
 * Lists the friends chosen for invitation in the confirmation popup, one row each with photo, name
 * and a remove button. Each row's button gets a new FBViralsInviteClickListener that asks the
 * popup to remove that friend. setInvites replaces the rows with the given list; a null list keeps
 * the current rows but still notifies the view.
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

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import unnamed.FacebookFriend;

public class FBViralsInviteAdapter extends ArrayAdapter<FacebookFriend> {
    FBViralsConfirmationPopup popup;

    public FBViralsInviteAdapter(Context context, int resource, FBViralsConfirmationPopup popup) {
        super(context, resource);
        this.popup = popup;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are rebound in full below, including a fresh click listener, so a reused
        // view never keeps the previous friend's handler.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.invite_friends_list_item, null);
        }

        FacebookFriend friend = (FacebookFriend) getItem(position);
        TextView title = (TextView) convertView.findViewById(R.id.invfriends_ListItem_name);
        Button button = (Button) convertView.findViewById(R.id.invfriends_ListItem_button);
        button.setBackgroundResource(R.drawable.pop_up_remove_x);
        ImageView image = (ImageView) convertView.findViewById(R.id.invfriends_ListItem_profileImage);

        // On a malformed photo URL the trace is printed and the image view is cleared.
        try {
            URL url = new URL(friend.getPhotoUrl());
            BitmapHelper.displayImage(image, url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            image.setImageDrawable(null);
        }

        title.setText(friend.getName());
        button.setOnClickListener(new FBViralsInviteClickListener(this, friend));

        return convertView;
    }

    public void setInvites(List<FacebookFriend> invites) {
        if (invites != null) {
            clear();
            // ArrayAdapter notifies on each add by default; the final notifyDataSetChanged also
            // covers the null case.
            for (int i = 0; i < invites.size(); i++) {
                add( (FacebookFriend) invites.get(i));
            }
        }
        this.notifyDataSetChanged();
    }
}
