/*
 * Click handler that calls onTournamentUpdated on the given activity for any view it is attached
 * to.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

class MovesActivityClickListener implements View.OnClickListener {
    final OOOMovesActivity movesActivity;

    MovesActivityClickListener(OOOMovesActivity movesActivity) {
        this.movesActivity = movesActivity;
    }

    public void onClick(View v) {
        movesActivity.onTournamentUpdated();
    }
}
