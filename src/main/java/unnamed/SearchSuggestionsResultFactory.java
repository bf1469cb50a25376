/*
 * Base for search-suggestion ops. createResult wraps a Status in a SearchSuggestionsResultHolder,
 * and c forwards there, so callers of the generic result method get that holder.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesMetadata$LoadGameSearchSuggestionsResult;

abstract class SearchSuggestionsResultFactory extends com.google.android.gms.games.g {

   protected SearchSuggestionsResultFactory() {
   }

   public GamesMetadata$LoadGameSearchSuggestionsResult createResult(Status status) {
      return new SearchSuggestionsResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
