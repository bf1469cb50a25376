package com.meldelix.livepoker.util;

/**
 * The Class Rectangle.
 */
public class Rectangle extends Polygon {

    /**
     * Changing this value makes instances serialized under the current one unreadable.
     */
    private static final long serialVersionUID = -160457078912493835L;

    /** The width. */
    protected float width;

    /** The height. */
    protected float height;

    /**
     * Creates a new rectangle
     * 
     * @param x the x coordinate of the upper-left corner of the rectangle
     * @param y the y coordinate of the upper-left corner of the rectangle
     * @param w the width of the rectangle
     * @param h the height of the rectangle
     */
    public Rectangle(float x, float y, float w, float h) {
        // maxX and maxY start at x + w and y + h; updateVertices replaces them with the last-pixel
        // corner, one less.
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.maxX = x + w;
        this.maxY = y + h;
    }

    @Override
    public boolean contains(float x, float y) {
        // Inclusive on all four edges, so a 10-wide rectangle at x = 0 contains x = 10. It reads
        // width and height directly, so a new size applies before the vertices are recomputed.
        if ((x >= this.x) && (y >= this.y) && (x <= this.x + this.width) && (y <= this.y + this.height)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the width
     * 
     * @return The width
     */
    public float getWidth() {
        return width;
    }

    /**
     * Returns the height
     * 
     * @return The height
     */
    public float getHeight() {
        return height;
    }

    /**
     * Sets the width
     * 
     * @param width The width
     */
    public void setWidth(float width) {
        // Only a real change sets needsRecompute, so assigning the same value leaves the cached
        // vertices alone.
        if (width != this.width) {
            this.needsRecompute = true;
            this.width = width;
        }
    }

    /**
     * Sets the height
     * 
     * @param height The height
     */
    public void setHeight(float height) {
        if (height != this.height) {
            this.needsRecompute = true;
            this.height = height;
        }
    }

    @Override
    protected void updateVertices() {
        // Corners sit at width - 1 and height - 1: a 10x10 rectangle at (0, 0) gets (0,0), (9,0),
        // (9,9), (0,9), in clockwise order in screen coordinates.
        float x2 = width - 1;
        float y2 = height - 1;

        this.points = new float[8];
        this.points[0] = x;
        this.points[1] = y;

        this.points[2] = x + x2;
        this.points[3] = y;

        this.points[4] = x + x2;
        this.points[5] = y + y2;

        this.points[6] = x;
        this.points[7] = y + y2;

        this.maxX = this.points[2];
        this.maxY = this.points[5];

        this.computeCenter();
        this.computeRadius();
    }

    @Override
    public String toString() {
        return "[Rectangle " + width + "x" + height + "]";
    }

    /**
     * Returns true if the point at px, py is in the rectangle encoded in the params
     * @param px x coord
     * @param py y coord
     * @param x x coord of top left of rect
     * @param y y coord of top left of rect
     * @param width width of rect
     * @param height height of rect
     * @return true if point is in the bounding box of the params
     */
    public static boolean isPointInRect(float px, float py, float x, float y, float width, float height) {
        // Same inclusive test as contains, without building a Rectangle.
        return ((px >= x) && (py >= y) && (px <= x + width) && (py <= y + height));
    }
}
