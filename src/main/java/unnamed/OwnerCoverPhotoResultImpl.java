/*
 * Implements LoadOwnerCoverPhotoUrisResult by keeping the Status and base given at construction.
 * getStatus returns that Status exactly as received.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadOwnerCoverPhotoUrisResult;

class OwnerCoverPhotoResultImpl
	implements LoadOwnerCoverPhotoUrisResult
{

	final OwnerCoverPhotoResultBase owner;
	final Status status;

	OwnerCoverPhotoResultImpl(OwnerCoverPhotoResultBase base, Status resultStatus)
	{
		owner = base;
		status = resultStatus;
	}

	@Override
	public Status getStatus()
	{
		return status;
	}
}
