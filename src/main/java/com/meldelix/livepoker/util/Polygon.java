package com.meldelix.livepoker.util;

import java.io.Serializable;

/**
 * Base class for polygon shapes
 *
 */
public abstract class Polygon implements Serializable {
    private static final long serialVersionUID = 2076764630967679904L;

    protected float x;
    protected float y;
    protected float maxX;
    protected float maxY;
    protected float[] points;
    protected float[] center;
    protected float radius;
    protected boolean changed;

    // this flag allows us to reduce recomputation
    protected boolean needsRecompute = true;

    protected abstract void updateVertices();

    public float getX() {
        return x;
    }

    /**
     * Moves the shape by the difference instead of rebuilding it: x 10 to 15 adds 5 to every x
     * coordinate, to the center and to maxX.
     */
    public void setX(float x) {
        if (x != this.x) {
            float dx = x - this.x;
            this.x = x;

            if ((points == null) || (center == null)) {
                ensureUpdated();
            }
            // Update a given polygon's points
            for (int i = 0; i < (points.length / 2); i++) {
                points[i * 2] += dx;
            }
            // since we know the offset we can do
            // this without recomputing the entire center...
            center[0] += dx;

            float newX = x + dx;
            this.maxX += dx;

            changed = true;
        }
    }

    public void setY(float y) {
        if (y != this.y) {
            float dy = y - this.y;
            this.y = y;
            if ((points == null) || (center == null)) {
                ensureUpdated();
            }
            // Update a given polygon's points
            for (int i = 0; i < (points.length / 2); i++) {
                points[(i * 2) + 1] += dy;
            }
            // since we know the offset we can do
            // this without recomputing the entire center...
            center[1] += dy;

            float newY = y + dy;
            this.maxY += dy;

            changed = true;
        }
    }

    public float getY() {
        return y;
    }

    public float getCenterX() {
        ensureUpdated();
        return center[0];
    }

    /**
     * Moves the shape so its center lands on x by shifting the origin by the same amount. This
     * rebuilds center first when needed.
     */
    public void setCenterX(float x) {
        float dx = x - getCenterX();
        float originX = this.x;
        setX(originX + dx);
    }

    public float getCenterY() {
        ensureUpdated();
        return center[1];
    }

    public void setCenterY(float y) {
        float dy = y - getCenterY();
        float originY = this.y;
        setY(originY + dy);
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getRadius() {
        ensureUpdated();
        return radius;
    }

    /**
     * Returns the center of the polygon.
     *
     * @return the X and Y coordinates of the center.
     */
    public float[] getCenter() {
        // Returns the internal array, so changes made by the caller alter the shape.
        ensureUpdated();
        return center;
    }

    /**
     * Returns a list of points.
     *
     * @return a list of points, both the X and Y coordinates.
     */
    public float[] getPoints() {
        ensureUpdated();
        return points;
    }

    /**
     * Returns the number of points in the polygon.
     *
     * @return the number of points in the polygon.
     */
    public int getPointCount() {
        ensureUpdated();
        return points.length / 2;
    }

    /**
     * @return the point at index.
     */
    public float[] getPoint(int index) {
        // index counts pairs, so index 2 reads points[4] and points[5].
        ensureUpdated();
        return new float[] { points[(index * 2)], points[(index * 2) + 1] };
    }

    /**
     * Even-odd test: each edge runs from the previous vertex (starting with the last, which closes
     * the loop) to the current one. It toggles when the edge passes over x at a larger y than the
     * point. With no points it returns false.
     */
    public boolean contains(float x, float y) {
        ensureUpdated();

        int iLast = points.length - 2;
        boolean bResult = false;

        for (int i = 0; i < points.length; i = i + 2) {
            float currentX = points[i];
            float lastX = points[iLast];

            // If this point pair (starting from last pair) straddles the x threshold
            if ((currentX < x) == (x <= lastX)) {
                float currentY = points[i + 1];
                float lastY = points[iLast + 1];

                float ax, ay, bx, by;
                if (currentX > lastX) {
                    ax = currentX;
                    bx = lastX;
                    ay = currentY;
                    by = lastY;
                } else {
                    ax = lastX;
                    bx = currentX;
                    ay = lastY;
                    by = currentY;
                }

                // Toggle the result on each crossing
                if ((((double) y) - by) * (ax - bx) < (((double) ay) - by) * (x - bx)) {
                    if (bResult == false) {
                        bResult = true;
                    } else {
                        bResult = false;
                    }
                }
            }
            iLast = i;
        }
        return bResult;
    }

    /**
     * @return true if the specified polygon intersects this polygon.
     */
    public boolean intersects(Polygon p) {
        ensureUpdated();
        boolean result = false;
        float ax, ay, bx, by, cx, cy, dx, dy;
        float r, s;
        float denom, numer1, numer2;
        float[] myPoints = getPoints();
        float[] theirPoints = p.getPoints();
        int length = myPoints.length;
        int otherLength = theirPoints.length;
        int i, ii, j;

        if (!isClosed()) {
            length = length - 2;
        }
        if (!p.isClosed()) {
            otherLength = otherLength - 2;
        }

        for (i = 0; i < length; i = i + 2) {
            // Wraps to index 0 so the last vertex joins the first; open shapes skip that closing
            // edge.
            ii = (i + 2 >= myPoints.length) ? 0 : i + 2;

            ax = myPoints[ii];
            ay = myPoints[ii + 1];
            bx = myPoints[i];
            by = myPoints[i + 1];

            for (j = 0; j < otherLength; j = j + 2) {
                cx = theirPoints[j];
                cy = theirPoints[j + 1];

                dx = theirPoints[((j + 2 >= theirPoints.length) ? 0 : j + 2)];
                dy = theirPoints[((j + 3 >= theirPoints.length) ? 1 : j + 3)];

                numer1 = ((ax - bx) * (cy - by)) - ((ay - by) * (cx - bx));
                numer2 = ((dx - cx) * (cy - by)) - ((dy - cy) * (cx - bx));
                denom = ((ay - by) * (dx - cx)) - ((ax - bx) * (dy - cy));
                r = numer1 / denom;
                s = numer2 / denom;

                if ((r >= 0) && (r <= 1) && (s >= 0) && (s <= 1)) {
                    result = true;
                    break;
                }
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * @return true if the polygon has the given point as one of its points
     */
    public boolean hasPoint(float x, float y) {
        ensureUpdated();
        boolean result = false;

        for (int i = 0; i < points.length; i = i + 2) {
            // Uses exact float equality, so a point off by rounding does not match.
            if ((points[i] == x) && (points[i + 1] == y)) {
                result = true;
                break;
            }
        }

        return result;
    }

    public boolean isClosed() {
        return true;
    }

    /**
     * This is the plain average of the vertices, not the area centroid. With no points it becomes
     * NaN.
     */
    protected void computeCenter() {
        center = new float[] { 0, 0 };
        int pointCount = points.length;
        for (int i = 0; i < pointCount; i = i + 2) {
            center[0] += points[i];
            center[1] += points[i + 1];
        }
        center[0] /= (pointCount / 2);
        center[1] /= (pointCount / 2);
    }

    /**
     * Computes the distance from the center to the farthest point.
     */
    protected void computeRadius() {
        // Keeps the largest squared distance and takes the square root only once, at the end.
        radius = 0;
        for (int i = 0; i < points.length; i = i + 2) {
            float test = ((points[i] - center[0]) * (points[i] - center[0]))
                    + ((points[i + 1] - center[1]) * (points[i + 1] - center[1]));
            if (radius > test) {
                test = radius;
            }
            radius = test;
        }
        radius = (float) Math.sqrt(radius);
    }

    /**
     * Recomputes the shape information only when it has been invalidated.
     */
    protected final void ensureUpdated() {
        // Vertices must be rebuilt first, because center and radius are read from points.
        if (needsRecompute) {
            updateVertices();
            computeCenter();
            computeRadius();
            needsRecompute = false;

            // mark that the cached shape information has changed
            changed = true;
        }
    }

}
