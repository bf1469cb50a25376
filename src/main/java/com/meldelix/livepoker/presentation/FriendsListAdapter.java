/*
 * List adapter for the friend selector. It keeps ArrayAdapter's text row, which shows the item's
 * name, and, where the row layout has a friendImage view, loads the friend's picture into it with
 * a placeholder.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepokerclassic.R;

import java.util.List;

class FriendsListAdapter
        extends
        ArrayAdapter<FriendItem> {

    final FriendSelectorBase selectorBase;

    public FriendsListAdapter(FriendSelectorBase a, Context context, int layoutRes, int textViewRes,
                              List<FriendItem> objects) {

        super(context, layoutRes, textViewRes, objects);
        this.selectorBase = a;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        ImageView img = (ImageView) v.findViewById(R.id.friendImage);
        // Every item's data must be a Friend here, because it is cast without a check to get the
        // picture URL.
        if (img != null)
            BitmapHelper.displayImageWithPlaceholder(img, ((Friend) ((FriendItem) getItem(position)).getData()).getPicUrl(), R.drawable.profilepic);
        return v;
    }
}
