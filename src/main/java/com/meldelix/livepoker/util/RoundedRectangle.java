/*
 * Builds the outline of a rectangle whose corners are rounded by circular arcs, as a flat x, y
 * point array for the Polygon base class. The setters only raise needsRecompute; the base class's
 * ensureUpdated later calls updateVertices. updateVertices clamps the radius, samples four quarter
 * arcs clockwise from the top right with arcPoints and closes the path. It then refreshes center,
 * radius and perimeter and rasterizes the path into a denser outline with rasterizeLine, so
 * getOutline reflects the last recompute.
 */
package com.meldelix.livepoker.util;

import java.util.ArrayList;
import java.util.List;

/**
 * This is for drawing a rounded corner rectangle
 */
public class RoundedRectangle extends Rectangle {
    private static final long serialVersionUID = -8178510087937166399L;

    /**
     * Arc sampling count per corner; arcPoints turns it into an integer step of 360 / 25 = 14
     * degrees.
     */
    private static final int DEFAULT_SEGMENTS = 25;

    private float cornerRadius;
    private int cornerSegments;

    /**
     * Null until computePerimeter first runs; it is rebuilt on every call to getPerimeter and on
     * every vertex update.
     */
    private Float perimeter = null;
    /**
     * Unit-step samples along the point path, set only by rasterizeOutline; it stays null until a
     * vertex update has happened, because getOutline does not trigger one.
     */
    private float[] outline = null;
    
    public RoundedRectangle(float x, float y, float width, float height, float cornerRadius) {
        this(x,y,width,height,cornerRadius,DEFAULT_SEGMENTS);
    }
    
    public RoundedRectangle(float x, float y, float width, float height, float cornerRadius, int cornerSegments) {

        super(x, y, width, height);
        // Negative radii are rejected here, whereas setCornerRadius ignores them without an
        // exception.
        if (cornerRadius < 0) {
            throw new IllegalArgumentException("corner radius must be >= 0");
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        // cornerSegments is not checked here; arcPoints needs it between 1 and 360 so that its
        // integer step is positive.
        this.cornerSegments = cornerSegments;
        
    }

    public float getPerimeter() {
    	// Rebuilt on each call as 2 * (width + height), ignoring the rounding, so 100 by 40 gives
    	// 280.
    	computePerimeter();
    	return perimeter.floatValue();
    }
    
    public float getCornerRadius() {
        return cornerRadius;
    }
    
    public void setCornerRadius(float cornerRadius) {
        if ((cornerRadius >= 0) && (cornerRadius != this.cornerRadius)) {
            this.cornerRadius = cornerRadius;
            // Only flags the shape; points, outline and center are rebuilt lazily by ensureUpdated
            // on the next read that needs them.
            super.needsRecompute = true;
        }
    }
    
    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setHeight(float height) {
        if (this.height != height) {
            this.height = height;
            super.needsRecompute = true;
        }
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        if (width != this.width) {
            this.width = width;
            super.needsRecompute = true;
        }
    }
    
    public float[] getOutline() {
    	return outline;
    }
    
	@Override
    protected void updateVertices() {
        maxX = x + width;
        maxY = y + height;
        
        // Points use inclusive pixel coordinates, so a width of 100 at x = 0 puts the right edge
        // at 99.
        float realWidth = width - 1;
        float realHeight = height - 1;

        // Without rounding, the four corners are listed clockwise from the top left.
        if (cornerRadius == 0) {
            // no need to create rounded corners
            points = new float[8];
            points[0] = x;
            points[1] = y;

            points[2] = x + realWidth;
            points[3] = y;

            points[4] = x + realWidth;
            points[5] = y + realHeight;

            points[6] = x;
            points[7] = y + realHeight;
        } else {

        	float cornerDiameter = cornerRadius * 2;
            // Clamping writes the field, so the shrunk radius persists. For width 11, height 41
            // and radius 10, realWidth is 10 and the diameter of 20 exceeds it, so the radius
            // becomes 5. Height is checked last, so the smaller limit wins.
            if (cornerDiameter > realWidth) {
                cornerRadius = realWidth / 2;
                cornerDiameter = realWidth;
            }
            if (cornerDiameter > realHeight) {
                cornerRadius = realHeight / 2;
                cornerDiameter = realHeight;
            }
            // Angles follow screen coordinates with y growing downward, so 270 degrees is the top
            // of a corner circle and the arcs run clockwise: top right from 270 to 360, bottom
            // right from 0 to 90, and so on.
            ArrayList<Float> tempPoints = new ArrayList<Float>();
            // top right corner
            tempPoints.addAll(arcPoints(cornerSegments,
            							cornerRadius,
            							x + realWidth - cornerRadius,
            							y + cornerRadius,
            							270,
            							360));
            // bottom right corner
            tempPoints.addAll(arcPoints(cornerSegments,
					                    cornerRadius,
					                    x + realWidth - cornerRadius,
					                    y + realHeight - cornerRadius,
					                    0,
					                    90));            
            // bottom left corner
            tempPoints.addAll(arcPoints(cornerSegments,
					                    cornerRadius,
					                    x + cornerRadius,
					                    y + realHeight - cornerRadius,
					                    90,
					                    180));    
            // top left corner
            tempPoints.addAll(arcPoints(cornerSegments,
					                    cornerRadius,
					                    x + cornerRadius,
					                    y + cornerRadius,
					                    180,
					                    270));
            
            //Close the loop - add a closing point pair at both ends of the list
            float lastX = tempPoints.get(tempPoints.size() - 1);
            // The list holds alternating x, y values. centerX is the midpoint between the first x
            // and the last x (index size - 2), and closingY is the y of the second-to-last arc
            // point (index size - 3).
            float lastY = tempPoints.get(tempPoints.size() - 2);
            float closingY = tempPoints.get(tempPoints.size() - 3);
            float slope = lastY - tempPoints.get(tempPoints.size() - 4);
            float centerX = tempPoints.get(0) - ( tempPoints.get(0) - tempPoints.get(tempPoints.size()-2) ) / 2;
            

            // Inserting y and then x at index 0 leaves the pair in x, y order at the front; the
            // same pair is appended at the end, so the path starts and ends on one point.
            tempPoints.add(0, closingY);
            tempPoints.add(0, centerX);
            tempPoints.add(centerX);
            tempPoints.add(closingY);
            
            // convert float array list of points back to float array
            points = new float[tempPoints.size()];
            for (int i = 0; i < tempPoints.size(); i++) {
                points[i] = tempPoints.get(i);
            }
            
        }
        
        // Center, radius and perimeter are derived from the new points here; ensureUpdated
        // computes center and radius again right after this returns.
        computeCenter();
        computeRadius();
        computePerimeter();
        rasterizeOutline();
    }
	
	/**
	 * Walks from (x0, y0) toward (x1, y1) one unit at a time along the axis with the larger
	 * change. It appends each stepped point but not the start, and stops once the rounded walking
	 * coordinate equals the rounded end. For (0, 0) to (3, 1) the slope is 1/3 and it adds (1,
	 * 0.33), (2, 0.67) and (3, 1).
	 */
	private void rasterizeLine(float x0, float y0, float x1, float y1, ArrayList outline) {
		float cx = x0;
		float cy = y0;
		if(x0 != x1) {
			float m = (y1-y0)/(x1-x0);
			float b = y0 - (m*x0);

			float dx, dy;
			dx = x1 - x0;
			dy = y1 - y0;
			float t;
			
			// Steeper lines step in y and solve x from the line equation as (y - b) / m; m cannot
			// be zero there, since a flat line always falls in the x branch.
			if(Math.abs(dx) >= Math.abs(dy)) {
				//Sweep by x first
				t = 1;
				if(x1 < x0) {
					t = -1;
				}
				
	        	boolean hasWork = true;
	        	int nx0, ny0;
	        	while(hasWork) {
	        		nx0 = (int)(cx+0.5);
	        		ny0 = (int)(x1+0.5);
	        		if(nx0 != ny0) {
	        			cx += t;
	        			outline.add(cx);
	        			outline.add((m*cx)+b);
	        		} else {
	        			hasWork = false;
	        		}
	        	}
			} else {
				//Sweep by y first
				t = 1;
				if(y1 < y0) {
					t = -1;
				}
				
	        	boolean hasWork = true;
	        	int nx0, ny0;
	        	while(hasWork) {
	        		nx0 = (int)(cy+0.5);
	        		ny0 = (int)(y1+0.5);
	        		if(nx0 != ny0) {
	        			cy += t;
	        			outline.add((1/m) * (cy-b));
	        			outline.add(cy);
	        		} else {
	        			hasWork = false;
	        		}
	        	}				
			}
		} else {
			// Vertical segment: x stays fixed and only y steps. A zero-length segment adds
			// nothing, because the rounded start already equals the rounded end.
			float t = 1;
			if(y1 < y0) {
				t = -1;
			}
        	boolean hasWork = true;
        	int nx0, ny0;
        	while(hasWork) {
        		nx0 = (int)(cy+0.5);
        		ny0 = (int)(y1+0.5);
        		if(nx0 != ny0) {
        			cy += t;
        			outline.add(cx);
        			outline.add(cy);
        		} else {
        			hasWork = false;
        		}
        	}
		}
	}
	
	/**
	 * Rebuilds the outline from the current points on every vertex update.
	 */
	private void rasterizeOutline() {
		// The first segment starts and ends at points[0], points[1], so it contributes nothing;
		// each later step joins consecutive pairs in order.
		if(points != null) {
			if(points.length > 0) {
				int pointCount = points.length;
				
				float lastX = points[0];
				float lastY = points[1];
				
				ArrayList tmp = new ArrayList<Float>();
	            for (int i = 0; i < pointCount; i+=2) {
	            	rasterizeLine(lastX, lastY, points[i], points[i+1], tmp);
	            	lastX = points[i];
	            	lastY = points[i+1];
	            }
	            
	            outline = new float[tmp.size()];
	            for(int i = 0; i < tmp.size(); i++) {
	            	outline[i] = ((Float)tmp.get(i)).floatValue();
	            }
			}
		}
	}
    
    private void computePerimeter() {
    	{
    		float h = this.getHeight();
    		float w = this.getWidth();
   			perimeter = new Float( ( h + w ) * 2 );
    	}   	
    }
    
    /**
     * Returns x, y pairs for a circular arc from start to end degrees. The loop runs one step past
     * end and clamps the final angle to end, so the exact end point is always included. For 270 to
     * 360 with a step of 14 it samples 270, 284, ..., 354 and then 368 clamped to 360, eight
     * points in all.
     */
    private List arcPoints(int segments,
					       float r,
					       float offX,
					       float offY,
					       float start,
					       float end) {

        ArrayList tempPoints = new ArrayList();

        // Integer division, so 25 segments give 14 degrees, and 0 segments throws
        // ArithmeticException.
        int increment = 360 / segments;

        for (float a = start; a <= end + increment; a += increment) {
            float ang = a;
            if (a > end) {
                ang = end;
            }

            float x, y;
            x = (float) (offX + (TrigUtil.cos(Math.toRadians(ang)) * r));
            y = (float) (offY + (TrigUtil.sin(Math.toRadians(ang)) * r));

            tempPoints.add(new Float(x));
            tempPoints.add(new Float(y));
        }
        return tempPoints;
    }
}
