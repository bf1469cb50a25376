package com.meldelix.livepoker.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Helper class to assist in the creation of common dialogs
 *
 */
public class DialogHelper {
	
	private AlertDialog.Builder builder;
	
	/**
	 * Only reachable through this(), so a builder is always set before show.
	 */
	private DialogHelper() {
		
	}
	
	
	/**
	 * Creates an alert dialog with the specified attributes
	 * This method is intended for creating alerts with a single neutral button
	 * @param context The android application context
	 * @param titleId The resource id representing the title text
	 * @param messageId The resource id representing the message text
	 * @param neutralButtonTextId The resource id representing the text to show for the 
	 * 		single neutral button
	 * @param onClickListener The listener called when the neutral button is clicked
	 */
	public DialogHelper(Context context, int titleId, int messageId, 
			int neutralButtonTextId, DialogInterface.OnClickListener onClickListener) {
		this();
		builder = new AlertDialog.Builder(context);
		
		builder.setTitle(titleId);
		builder.setMessage(messageId);
		builder.setNeutralButton(neutralButtonTextId, onClickListener);
	}
	
	/**
	 * Show the alert dialog
	 */
	public void show() {
		// BadTokenException is thrown when the window token is no longer valid. The dialog is then
		// skipped, with only a printed stack trace.
		try{
			builder.show();
		}catch(WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
