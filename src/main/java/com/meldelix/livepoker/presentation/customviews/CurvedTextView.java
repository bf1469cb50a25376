package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * This text view is able to curve the text so
 * that it better fits the curved surfaces that
 * it will be displayed on.
 */
public class CurvedTextView extends View {
    private Path arcPath; 
    private Paint paint;
    private String text = "";
    
    public CurvedTextView(Context context) { 
        super(context);
        initPaint();
    }
    public CurvedTextView(Context context, AttributeSet attrs) { 
        super(context, attrs);
        initPaint();
    }
    
    /**
     * Each call adds another arc to the same path instead of replacing the current one.
     */
    public void setUpperArc(RectF rect) {
        // Starts at the left edge and sweeps clockwise over the top, so the text reads left to
        // right along the upper half.
        arcPath.addArc(rect, -180, 180);
    }
    
    public void setLowerArc(RectF rect) {
        // Starts at the left edge and sweeps counter-clockwise through the bottom, so the text
        // stays upright along the lower half.
        arcPath.addArc(rect, 180, -180);
    }
    
    /**
     * Create the objects we will re-use to draw.
     */
    private void initPaint() {
        arcPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(24);
        paint.setColor(Color.BLACK);
        paint.setFakeBoldText(true);
    }
    
    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) { 
        canvas.drawTextOnPath(text, arcPath, 10, 0, paint);
        // Invalidating from onDraw keeps the view redrawing, so the setters take effect without
        // calling invalidate themselves.
        invalidate();
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setTextSize(float size) {
        paint.setTextSize(size);
    }
}
