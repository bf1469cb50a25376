package unnamed;

public class ReplayBoardCard extends BaseCard
{
    ReplayBoardCard(String[] data, int index)
    {
        // Passes 4 as the BaseCard offset, like HoleCardShown.
        super(data, 4, index);
    }
    
    /**
     * Replayed board cards always report face down.
     */
    @Override
    public boolean isFaceDown()
    {
    	return true;
    }
}
