// Stands in for Robolectric's SurfaceView shadow, whose holder has no surface and locks no canvas: here, as on a
// phone, a surface view's holder has a valid surface and locks a canvas of the view's size for its drawing thread.
package standin.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class PhoneSurfaceView extends ShadowSurfaceView {
    @RealObject private SurfaceView view;
    /** One surface for all, kept for the run, as a phone's window keeps its own. */
    private static final Surface SURFACE = new Surface(new SurfaceTexture(0));
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override public Surface getSurface() { return SURFACE; }
        @Override public Canvas lockCanvas() { return lockCanvas(null); }
        @Override public Canvas lockCanvas(Rect dirty) {
            return new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() { return holder; }
}
