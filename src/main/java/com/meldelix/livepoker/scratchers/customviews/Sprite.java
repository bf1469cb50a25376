/*
 * An animated bitmap drawn at a position and advanced one frame per tick. Each advance moves it
 * down by the new frame number and, when fading, lowers its alpha. When the frame count wraps, the
 * sprite is marked finished.
 */
package com.meldelix.livepoker.scratchers.customviews;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Sprite 
{
	private int spriteType;
	private int height;
	private int width;
	private int x;
	private int y; 
	private int frame;	
	private int frameCount; 
	private Bitmap bitmap;
	private Rect srcRect = new Rect(0,0,0,0);
	private Paint paint;
	private int alphaStep;
	private boolean fades;
	private boolean finished;
	
	public Sprite() 
	{
		frame = 0;
		x = 0;
		y = 0;
		finished = false;
		paint = new Paint();
	}
	
	public void setSpriteType(int type) 
	{
		spriteType = type;
	}
	
	public void initialize(Bitmap bitmap, int height, int width, int frameCount, boolean fades)
	{
		this.bitmap = bitmap;
		this.height = height;
		this.width = width;
		srcRect.top = 0;
		srcRect.bottom = this.height;
		srcRect.left = 0;
		srcRect.right = this.width;
		this.frameCount = frameCount;
		// frameCount must be positive; e.g. 5 frames give a step of 51, so alpha drops by 51 per
		// frame.
		this.alphaStep = 255/this.frameCount;
		this.fades = fades;		
	}
	
	public int getX() 
	{
		return x;
	}
	
	public int getY() 
	{
		return y;
	}
	
	public void setX(int x) 
	{
		// Stores the top-left corner so the sprite is centred on the given point; call this after
		// initialize, which sets the size.
		this.x = x - (width / 2);
	}
	
	public void setY(int y) 
	{
		this.y = y - (height / 2);
	}
	
	public void advance() 
	{
		frame++;
		if(frame >= frameCount) 
		{
			frame = 0;
			finished = true;
		}
		y += frame * 1;
	}
	
	public void draw(Canvas canvas) 
	{
		if(fades && paint != null) 
		{
			paint.setAlpha(255-(frame*alphaStep));
		}
		Rect dstRect = new Rect(getX(), getY(), getX() + width, getY() + height);
		if (canvas != null)
		{
			canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
		}
	}
	
	public boolean isFinished() 
	{
		return finished;
	}
}
