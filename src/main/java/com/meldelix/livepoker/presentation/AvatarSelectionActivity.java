/*
 * Builds the avatar picker from the poker service's pending request list: each endpoint becomes a
 * cell, stored in avatarCells and placed alternately in the top and bottom table rows, and the
 * cell matching the lobby user's active server id is highlighted. A click moves the highlight and
 * records in Settings that the guest changed avatar. When a lobby user exists, it also sets the
 * user's server id, tracks the change and saves the profile.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.widget.TableRow;

import com.meldelix.livepoker.HttpEndpoint;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.GuestSettingsRequest;
import com.meldelix.livepoker.presentation.customviews.AvatarCellView;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.Vector;

/**
 * Phone screen of the guest's avatar picker: the service's avatars in two rows, even ones on top.
 * A click saves the avatar at once.
 */
public class AvatarSelectionActivity extends ScreenActivity
{
	/**
	 * The highlighted cell, or null when no avatar matched the user's id; onCellClicked replaces
	 * it.
	 */
	protected AvatarCellView selectedCell;
	protected AvatarCellView[] avatarCells;
	protected View.OnClickListener cellClickListener = new AvatarClickListener(this);

	@Override
	protected int getLayoutResId()
	{
		return R.layout.avatar_selection;
	}

	@Override
	protected void setupViews()
	{
		super.setupViews();
		TableRow topRow = (TableRow) findViewById(R.id.AvatarSelectionActivity_AvatarListTopRow);
		TableRow bottomRow = (TableRow) findViewById(R.id.AvatarSelectionActivity_AvatarListBottomRow);
		Vector<HttpEndpoint> avatars = Device.getInstance().getPokerService().getPendingRequests();
		UserProfile user = getLobbyUser();
		// The id is compared as a string with each endpoint name; a missing user or id gives null,
		// so no cell starts highlighted.
		String avatarId = (user == null || user.getActiveServerId() == null) ? null : user.getActiveServerId().toString();
		avatarCells = new AvatarCellView[avatars.size()];
		// Index parity picks the row: with five avatars, cells 0, 2 and 4 go on top and cells 1
		// and 3 below.
		for (int i = 0; i < avatarCells.length; i++)
		{
			createCell(avatars, avatarId, i, avatarCells);
			(i % 2 == 0 ? topRow : bottomRow).addView(avatarCells[i]);
		}
	}

	/**
	 * Builds cell i from avatar i; the tag holds the endpoint name, which is the avatar id.
	 */
	protected void createCell(Vector<HttpEndpoint> avatars, String avatarId, int i, AvatarCellView[] cells)
	{
		HttpEndpoint avatar = avatars.elementAt(i);
		AvatarCellView cell = new AvatarCellView(this);
		cell.setTag(avatar.getName());
		cell.setOnClickListener(cellClickListener);
		BitmapHelper.displayImage(cell.getImageView(), avatar.getUrl());
		cells[i] = cell;
		if (avatarId != null && avatarId.equals(avatar.getName()))
		{
			cell.setHighlighted(true);
			selectedCell = cell;
		}
	}

	public void onAvatarClicked(View view)
	{
		onCellClicked(view);
	}

	/**
	 * Moves the highlight to the clicked cell and saves its avatar for the user.
	 */
	public void onCellClicked(View view)
	{
		if (selectedCell != null)
		{
			selectedCell.setHighlighted(false);
		}
		selectedCell = (AvatarCellView) view;
		selectedCell.setHighlighted(true);
		// The tag is the endpoint name set in createCell, so it must parse as an integer or
		// Integer.valueOf throws NumberFormatException.
		Integer avatarId = Integer.valueOf((String) view.getTag());
		Settings settings = Settings.getInstance(getApplicationContext());
		// The flag is saved even when there is no lobby user, whose profile is then left
		// unchanged.
		settings.setGuestChangedAvatar(true);
		settings.save();
		UserProfile user = getLobbyUser();
		if (user != null)
		{
			user.setServerId(avatarId);
			ZTracker.getInstance().trackEvent("options", "1", "avatar", "change", null, null, avatarId.toString(), null, "count");
			GuestSettingsRequest.getInstance().saveProfile(avatarId, user.getName());
		}
	}

	private UserProfile getLobbyUser()
	{
		SessionData session = Device.getInstance().getGameSession();
		// Null when there is no game session, which skips the profile update.
		return (session == null) ? null : session.getLobby();
	}
}
