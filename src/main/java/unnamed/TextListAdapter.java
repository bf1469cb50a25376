/*
 * Shows a list of strings, each passed through PokerUtil.abbreviateNumericString, in a centred
 * ScratcherTextView inside a FrameLayout one quarter of the parent's height, so four rows fill the
 * list. A null list is replaced by an empty one. Each getView call builds new views without
 * reusing convertView. The context is held weakly, and null is returned once it is gone.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.scratchers.customviews.ScratcherTextView;
import com.meldelix.livepoker.util.PokerUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {
    
    private ArrayList<String> items;
    protected WeakReference<Context> contextRef;

    public TextListAdapter(Context context, ArrayList<String> items) {
    	
    	contextRef = new WeakReference<Context>(context);
    	
    	if (items != null){
    		this.items = items;
    	}else {
    		this.items = new ArrayList<String>();
    	}
    }
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are stable only while the list is unchanged.
		return position;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		FrameLayout linearLayout;
		
		// Returns null instead of a view once the context has been collected.
		if (contextRef == null || contextRef.get() == null){
			return null;
		}else{
			/* Initialize the layout and set the parameters */
			linearLayout = new FrameLayout(contextRef.get());
			// Row height is a quarter of the parent's current height, e.g. 800 px gives 200 px
			// rows.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, parent.getHeight() / 4);
			linearLayout.setLayoutParams(layoutParams);
			
			/* Initialize the TextView, set the text, add it to the layout */
			TextView scoreTextView = new ScratcherTextView(contextRef.get(), null);
			FrameLayout.LayoutParams scorenTextViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			scoreTextView.setLayoutParams(scorenTextViewParams);
			scoreTextView.setGravity(Gravity.CENTER);
			if (items != null){
				// A null entry leaves its row's text empty.
				if ( items.get(position) != null){
					scoreTextView.setText(PokerUtil.abbreviateNumericString(items.get(position).toString()));
				}
			}
			linearLayout.addView(scoreTextView);
			
			return linearLayout;
			
		}
    }
}
