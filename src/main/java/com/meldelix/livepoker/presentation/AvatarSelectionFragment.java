/*
 * Builds a two-row grid of avatar cells from the endpoints returned by getPendingRequests. The
 * cell whose endpoint name matches the active server id's string is highlighted. A click moves the
 * highlight and passes the cell's tag, parsed as an integer, to a weakly held GuestSettings.
 * setCloseListener must be called before the view is created, because the close button only takes
 * whatever listener is stored when onCreateView runs.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;

import com.meldelix.livepoker.HttpEndpoint;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.customviews.AvatarCellView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Vector;

public class AvatarSelectionFragment extends Fragment
{
	ImageView avatarImage;
	View.OnClickListener closeListener;
	View frameView;
	int cellWidth;
	int cellHeight;
	AvatarCellView selectedCell;
	TableRow topRow;
	TableRow bottomRow;
	protected AvatarCellView[] avatarCells;
	/**
	 * Held weakly so the fragment does not keep the settings object alive; it stays null until
	 * setListener is called, and onAvatarSelected then skips the notification.
	 */
	WeakReference<GuestSettings> listenerRef;
	View.OnClickListener cellClickListener = new ForwardingClickListener(this);
	
	public void setListener(GuestSettings l) {
		listenerRef = new WeakReference<GuestSettings>(l);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		frameView = inflater.inflate(R.layout.avatar_selection_frame, container, false);
		// closeListener is read only here, so a listener set after the view exists never reaches
		// the button.
		frameView.findViewById(R.id.avatar_selection_closebutton).setOnClickListener(closeListener);
		topRow = (TableRow) frameView.findViewById(R.id.avatar_list_top_row);
		bottomRow = (TableRow) frameView.findViewById(R.id.avatar_list_bottom_row);

		
		Vector<HttpEndpoint> avatarUrls = Device.getInstance().getPokerService().getPendingRequests();
				
		String currentAvatarName = null;
		// Each link of the chain is checked, so a missing session, lobby or id leaves
		// currentAvatarName null and no cell starts highlighted.
		if(Device.getInstance().getGameSession() != null && Device.getInstance().getGameSession().getLobby() != null && Device.getInstance().getGameSession().getLobby().getActiveServerId() != null){
			currentAvatarName = Device.getInstance().getGameSession().getLobby().getActiveServerId().toString();
		}
		
		int avatarCount = avatarUrls.size();
		
		avatarCells = new AvatarCellView[avatarCount];
		// Clears the rows so they hold only the cells built below.
		topRow.removeAllViews();
		bottomRow.removeAllViews();
		for(int i = 0; i < avatarCount; i ++){
			bindAvatarCell(avatarUrls, currentAvatarName, i, avatarCells);
		}
		// even cells go to the top row, odd cells to the bottom row
		for(int i = 0; i < avatarCount; i ++) {
			AvatarCellView cellView = avatarCells[i];
			// Guards against a slot left empty, for example by an override of bindAvatarCell,
			// which is protected.
			if(cellView != null){
				// Even indices go to the top row and odd ones to the bottom row; five avatars give
				// indices 0, 2, 4 on top and 1, 3 below.
				if(i %2 == 0){
					topRow.addView(cellView);
				} else {
					bottomRow.addView(cellView);
				}
			}
		}
		return frameView;
	}


	/**
	 * Creates the cell for index i, wires it to the shared click listener, starts its image load
	 * and stores it in slot i; it also records the cell as selectedCell when its name equals
	 * currentAvatarName.
	 */
	protected void bindAvatarCell(Vector<HttpEndpoint> avatarUrls, String currentAvatarName, int i, AvatarCellView[] avatarCells){
		HttpEndpoint url = avatarUrls.elementAt(i);
		AvatarCellView cell = new AvatarCellView(this.getActivity());// create dynamically
		URL bitmapUrl = url.getUrl();
		// The tag must be a decimal string, since onAvatarSelected runs Integer.valueOf on it; a
		// non-numeric name would throw NumberFormatException there.
		cell.setTag(url.getName());
		cell.setVisibility(View.VISIBLE);	
		cell.setOnClickListener(cellClickListener);
		BitmapHelper.displayImage(cell.getImageView(),bitmapUrl);
		avatarCells[i] = cell;
		if(currentAvatarName != null && currentAvatarName.equals(url.getName())){
			cell.setHighlighted(true);
			selectedCell = cell;
		}
	}

	public void setCloseListener(View.OnClickListener listener){
		closeListener = listener;
	}



	/**
	 * v must be an AvatarCellView with a numeric String tag. The previous highlight is cleared
	 * before the new one is set, so at most one cell tracked through selectedCell stays
	 * highlighted.
	 */
	public void onAvatarSelected(View v) {
		AppLog.logDebug("AvatarSelectionActivity","Selected TAG: " + v.getTag());
		if(selectedCell != null){
			selectedCell.setHighlighted(false);
		}

		((AvatarCellView)v).setHighlighted(true);
		GuestSettings listener = null;
		if(listenerRef != null) {
			listener = listenerRef.get();
		}
		if(listener != null) {
			// A tag of "12" becomes the pending avatar id 12.
			listener.setPendingAvatarId(Integer.valueOf((String)v.getTag()));
		}
		selectedCell = (AvatarCellView)v;

	}

	public void reset() {
	}
}
