/*
 * Updates one winner's table chips from a winners message. It uses SimpleWinner's record layout:
 * stride 7 and base index 6. refresh looks up the player by the id at the record start and sets
 * chips from the next field.
 */
package unnamed;

import com.meldelix.livepoker.PlayerUpdater;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;

public class WinnerChipUpdater implements PlayerUpdater
{
    private final String[] data;
    private final int index;
    private final TableInfo playerRegistry;

    WinnerChipUpdater(String[] data, int index, TableInfo playRegistry)
    {
        this.data = data;
        this.index = index;
        this.playerRegistry = playRegistry;
    }

    @Override
    public ZPlayer getPlayer()
    {
        // playerRegistry must be non-null; an unknown id gives whatever getPlayerAt returns.
        return playerRegistry.getPlayerAt(getPlayerId());
    }

    @Override
    public void refresh()
    {
        ZPlayer player = getPlayer();

        // When no player is found, the refresh does nothing.
        if ( player != null )
        {
            player.setTableChips( getChips() );
        }
    }

    private int getPlayerId()
    {
        return Double.valueOf(data[getBaseIndex() + SimpleWinner.PLAYER_ID_FIELD]).intValue();
    }

    // the chip count directly follows the player id
    private long getChips()
    {
        // Parsed as a double and then truncated, so "1500.0" gives 1500, unlike
        // SimpleWinner.getAmount, which returns -1 for that input.
        return Double.valueOf(data[getBaseIndex() + 1]).longValue();
    }

    private int getBaseIndex()
    {
        return index * SimpleWinner.STRIDE + 6;
    }
}
