/*
 * Shows the local player's seat at the table: two hole cards, a turn countdown and the bet prompt
 * under the name. The constructor sizes the turn timer from the table's short-turn flag and starts
 * both cards hidden. updateStatus then shows the cards only when the seat is empty or belongs to
 * the local player id, and revealCards forces them visible. resumeTimeout and pauseTimeout start
 * and stop the timer, and releaseResources stops it and drops it, so neither of those two should
 * be called after release.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class MyPlayerView extends PlayerView
{
	private static final String TAG = "MyPlayerView";

    /**
     * Static, so all instances share it and each constructor overwrites it: 8000 ms for short-turn
     * tables, otherwise 18000 ms.
     */
    static int TIMEOUT_MS;

	private MyPlayerTickTimer turnTimer;
    protected CardView card1;
    protected CardView card2;

    public MyPlayerView(Context pContext, TableInfo pGameTable)
    {
        super(pContext, R.layout.my_player_view, pGameTable);

        TIMEOUT_MS = (int) (gameTable.isShortTurn() ? 8 * 1000 : 18 * 1000);

        turnTimer = new MyPlayerTickTimer(this, TIMEOUT_MS, 1000);

        card1 = (CardView) findViewById(R.id.PlayerView_Card1Image);
        card2 = (CardView) findViewById(R.id.PlayerView_Card2Image);

        card1.setTransform(-10, .8f, .8f);
        card2.setTransform(10, .8f, .8f);

        card1.setVisibility(View.INVISIBLE);
        card2.setVisibility(View.INVISIBLE);
    }

	@Override
	public String decorateNameWithBet(String pPlayerName, long pBet)
	{
		// Without an application context no string resource can be read, so an empty label is
		// returned.
		if(LivePokerApplication.getContext() == null)
		{
			return "";
		}

		// A zero or negative bet gives the check-or-bet prompt; a bet of 500 is formatted and
		// inserted into the amount-to-call string.
		if(pBet <= 0)
		{
			return LivePokerApplication.getContext().getString(R.string.GamePlay_CheckOrBet);
		}
		else
		{
			return LivePokerApplication.getContext().getString(R.string.GamePlay_AmountToCall, PokerUtil.formatWholeNumberUs(pBet));
		}
	}

    @Override
    protected void updateStatus(ZPlayer.Status pStatus, long pArg)
    {
    	// A null player (empty seat) fails the check below and so takes the branch that shows the
    	// cards.
    	ZPlayer player = gameTable.getPlayerAt(getSeat());
    	// Mapping null to OTHER keeps null away from the parent and from the FOLDED comparison
    	// below.
    	if (pStatus == null)
    	{
    		pStatus = ZPlayer.Status.OTHER;
    	}

        super.updateStatus(pStatus, pArg);

        // Another user in this seat gets hidden hole cards; otherwise the parent shows its card
        // views and the winner overlays are hidden.
        if (player != null && !player.getSocialId().equals(this.getLocalPlayerId()))
        {
        	card1.setVisibility(View.INVISIBLE);
        	card2.setVisibility(View.INVISIBLE);
        }
        else
        {
        	super.setCardsVisibility(View.VISIBLE);
        	winnerCard1.setVisibility(View.INVISIBLE);
        	winnerCard2.setVisibility(View.INVISIBLE);

        	if (pStatus == ZPlayer.Status.FOLDED)
        	{
        		setCardsVisibility(255);
        	}
        }
    }

	public void revealCards()
	{
		if (card1 != null && card2 != null)
		{
			card1.setVisibility(View.VISIBLE);
			card2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setPlayerImage(Bitmap pIcon)
	{
		if (Device.getInstance().getConnectionInfo() != null)
		{
			super.setPlayerImage(pIcon);
		}
	}

    @Override
    public void resumeTimeout()
    {
    	super.resumeTimeout();

    	frameTimeout.paused = false;

    	// Only run the turn timer for the local player's seat
    	if (gameTable.getPlayerAt(getSeat()).getSocialId().equals(getLocalPlayerId()))
    	{
    		turnTimer.start();
    	}
    }

    @Override
    public void pauseTimeout()
    {
    	super.pauseTimeout();
        turnTimer.cancelAndStop();
    }

    public CardView[] getMyCards()
    {
    	return new CardView[] { card1, card2 };
    }

    @Override
    public void setCardsVisibility(int pVisibility)
    {
    	super.setCardsVisibility(pVisibility);
    }

    @Override
    public void releaseResources()
    {
    	// The timer is stopped before the parent releases and the cards are recycled; it is nulled
    	// last, so releaseTimerSound and a repeated release skip it.
    	if (turnTimer != null)
    	{
    		turnTimer.cancelAndStop();
    	}

    	super.releaseResources();

		if (card1 != null)
		{
			card1.recycle();
		}

		if (card2 != null)
		{
			card2.recycle();
		}

    	turnTimer = null;
    }

	public void releaseTimerSound()
	{
		if(turnTimer != null)
		{
			turnTimer.releaseSound();
		}
	}
}
