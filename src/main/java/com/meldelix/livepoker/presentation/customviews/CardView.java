/*
 * ImageView that shows a playing card's face, looked up by a name built from the card and a format
 * string, or a card back. setTransform switches onDraw from normal ImageView drawing to drawing
 * the bitmap rotated about the centre, scaled and shifted by 6 dp. The format and back-image
 * setters return the view so calls can be chained.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class CardView extends ImageView
{

    private Card card;
    private float rotation;
    private float scaleX;
    private float scaleY;
    private Paint paint;
    private String resourceFormat = "card_%s_%s";
    /**
     * A value of -1 or 0 makes setBackCard fall back to the default large back.
     */
    private int backResId = -1;

    public CardView(Context context)
    {
        super(context);
        initPaint();
    }

    public CardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaint();
    }

    /**
     * Must be set before setCard, because the format is only read when a card is assigned.
     */
    public CardView setResourceFormat(String resourceFormat)
    {
        this.resourceFormat = resourceFormat;
        return this;
    }
    public CardView setBackResource(int backResId )
    {
        this.backResId = backResId;
        return this;
    }

    public Card getCard()
    {
        return card;
    }

    public void setBackCard()
    {
        if ( backResId>0)
        {
            setImageResource(backResId);
        }
        else
        {
            setImageResource(R.drawable.card_back_large);
        }
    }

    public void setCard(Card card)
    {
        this.card = card;
        if (this.card != null)
        {
            // The drawable is resolved by name at runtime in the com.meldelix.livepokerclassic
            // package. getIdentifier returns 0 when no drawable has that name.
            int imageId = getResources().getIdentifier(PokerUtil.formatCardLabel(card, resourceFormat), "drawable", "com.meldelix.livepokerclassic");
            setImageResource(imageId);
        }
        else
        {
            // A null card clears the image instead of looking up a face.
            setImageBitmap(null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The default path runs only while all three values are zero, as they are until
        // setTransform is called; even setTransform(0, 1, 1) takes the custom path.
        if (rotation == 0 && scaleX == 0 && scaleY == 0)
            super.onDraw(canvas);
        else
        {
            Drawable d = getDrawable();
            final float width = getWidth();
            final float height = getHeight();
            final float xcenter = width / 2.0f;
            final float ycenter = height / 2.0f;


            if (d != null)
            {
                // On the custom path only a BitmapDrawable with a bitmap is drawn; any other
                // drawable leaves the view blank.
                if (d instanceof BitmapDrawable)
                {
                    Bitmap b = ((BitmapDrawable)d).getBitmap();
                    if (b != null)
                    {
                        canvas.save();
                        // The canvas rotates about the view centre, then scales from the origin,
                        // then shifts by 6 dp in the scaled space, so the shift grows or shrinks
                        // with the scale.
                        canvas.rotate(rotation, xcenter, ycenter);
                        canvas.scale(scaleX, scaleY);
                        canvas.translate(PokerUtil.dpToPx(getContext(), 6), PokerUtil.dpToPx(getContext(), 6));
                        canvas.drawBitmap(b, 0, 0, paint);

                        canvas.restore();
                    }

                }
            }
        }
    }

    public void setTransform(float rotation, float scaleX, float scaleY)
    {
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        invalidate();
    }

    public void recycle()
    {
        Drawable d = getDrawable();
        if (d != null)
        {
            // Detaching the callback before clearing the image stops the drawable from keeping a
            // reference to this view.
            d.setCallback(null);
            setImageDrawable(null);
        }
    }

    private void initPaint()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // On API 16 and above the view renders into a hardware layer using the anti-aliased,
        // bitmap-filtering paint.
        if (Build.VERSION.SDK_INT >= 16)
        {
            this.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
