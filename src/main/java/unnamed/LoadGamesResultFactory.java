/*
 * Base for game-list operations. createResult wraps a Status in a LoadGamesResultHolder and c
 * forwards to it. The constructor is package-private, so subclasses must be in this package.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesMetadata$LoadGamesResult;

abstract class LoadGamesResultFactory extends com.google.android.gms.games.g {
    
    LoadGamesResultFactory() {
    }

    public GamesMetadata$LoadGamesResult createResult(Status status) {
        return new LoadGamesResultHolder(this, status);
    }

    @Override
    public Result c(Status status) {
        return this.createResult(status);
    }
}
