// Stands in for Robolectric's ViewAnimator shadow, which keeps the shown child in a field of its own that
// the framework's removeViewAt/addView never read: with no method replaced, ViewAnimator runs as on a phone.
package standin.host;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(ViewAnimator.class)
public class PhoneViewAnimator extends ShadowViewGroup {
}
