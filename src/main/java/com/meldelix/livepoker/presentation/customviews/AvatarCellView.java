package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldelix.livepokerclassic.R;

/**
 * One tile of the avatar picker: the avatar image, a selection mark, and whether the user owns
 * the avatar.
 */
public class AvatarCellView extends FrameLayout
{
    private ImageView imageView;
    private ImageView selectionImage;
    private boolean owned;

    public AvatarCellView(Context context)
    {
        super(context);
        inflate(context, R.layout.avatar_cell_view, this);
        imageView = (ImageView) findViewById(R.id.AvatarCellView_AvatarImage);
        selectionImage = (ImageView) findViewById(R.id.AvatarCellView_SelectionImage);
        setHighlighted(false);
    }

    public ImageView getImageView()
    {
        return imageView;
    }

    /** Shows or hides the selection mark. */
    public void setHighlighted(boolean highlighted)
    {
        selectionImage.setVisibility(highlighted ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isOwned()
    {
        return owned;
    }

    public void setOwned(boolean owned)
    {
        this.owned = owned;
    }
}
