/*
 * Abstract base whose c override wraps a Status in an OwnerCoverPhotoResultImpl bound to this
 * object. LoadOwnerCoverPhotoCall extends it and supplies a.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Players.LoadOwnerCoverPhotoUrisResult;

abstract class OwnerCoverPhotoResultBase extends com.google.android.gms.games.g
{

	public LoadOwnerCoverPhotoUrisResult toOwnerCoverPhotoResult(Status status)
	{
		return new OwnerCoverPhotoResultImpl(this, status);
	}

	@Override
	public Result c(Status status)
	{
		return toOwnerCoverPhotoResult(status);
	}
}
