/*
 * Rotates a view about the vertical axis through a given pivot, turning it from fromDegrees to
 * toDegrees over the run. A Camera made in initialize supplies each frame's 3D rotation, so
 * initialize must run before applyTransformation.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;

    private Camera camera;

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      final float fromDegrees = this.fromDegrees;
      // The angle changes linearly. For example, from 0 to 180 at interpolatedTime 0.5 gives 90
      // degrees, where the view is edge-on.
      float degrees = fromDegrees + ((this.toDegrees - fromDegrees) * interpolatedTime);
      final float centerX = this.centerX;
      final float centerY = this.centerY;
      final Camera camera = this.camera;

      final Matrix matrix = t.getMatrix();

      // save and restore put the camera back after each frame, so every frame's rotation is
      // computed fresh instead of adding to the last one.
      camera.save();
      camera.rotateY(degrees);
      camera.getMatrix(matrix);
      camera.restore();

      // The camera rotates about the origin. Moving the pivot to the origin first and back
      // afterwards makes the turn happen about (centerX, centerY).
      matrix.preTranslate(-centerX, -centerY);
      matrix.postTranslate(centerX, centerY);
    }
}
