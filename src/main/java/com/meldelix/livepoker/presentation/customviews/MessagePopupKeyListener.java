/*
 * Forwards dialog key events to the popup view, sending down events to onKeyDown and up events to
 * onKeyUp and returning their result as the handled flag.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MessagePopupKeyListener implements DialogInterface.OnKeyListener {

	final MessagePopupBaseView view;
	
	MessagePopupKeyListener(MessagePopupBaseView v) {
		view = v;
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(event.getAction()==KeyEvent.ACTION_DOWN)
			return view.onKeyDown(keyCode, event);
		else if(event.getAction()==KeyEvent.ACTION_UP)
			return view.onKeyUp(keyCode, event);
		// Any other action, such as ACTION_MULTIPLE, is reported as unhandled.
		return false;
	}

}
