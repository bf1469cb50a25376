/*
 * Ad made from a title, a body and a click URL. createView stacks the two texts in a vertical
 * layout and attaches the listener that getClickListener returns. Each call to getClickListener
 * makes a new AdClickListener, which opens the URL on a tap and does nothing when the URL is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.livepoker.ads.Ad;

import java.net.URL;

/**
 * The game's own ad: a title and body (the image URL is not shown); a tap opens the click URL.
 */
public class InternalAd implements Ad {
    private final CharSequence title;
    private final CharSequence body;
    private final URL clickUrl;

    public InternalAd(CharSequence title, CharSequence body, URL visualUrl, URL clickUrl) {
        this.title = title;
        this.body = body;
        this.clickUrl = clickUrl;
    }

    @Override
    public View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        // Vertical orientation puts the title above the body, in the order they are added.
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        TextView bodyView = new TextView(context);
        bodyView.setText(body);
        layout.addView(bodyView);
        layout.setOnClickListener(getClickListener());
        return layout;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getBody() {
        return body;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return new AdClickListener(clickUrl);
    }

    static class AdClickListener implements View.OnClickListener {
        private final URL url;

        AdClickListener(URL url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            if (url != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                // NEW_TASK lets startActivity work from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        }
    }
}
