/*
 * Suggestion result that stores the Status given by its factory and returns it from getStatus.
 * release is empty because nothing else is held.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesMetadata$LoadGameSearchSuggestionsResult;

class SearchSuggestionsResultHolder implements GamesMetadata$LoadGameSearchSuggestionsResult {

   final Status status;

   SearchSuggestionsResultHolder(SearchSuggestionsResultFactory owner, Status status) {
      this.status = status;
   }

   @Override
   public Status getStatus() {
      return this.status;
   }

   @Override
   public void release() {
   }
}
