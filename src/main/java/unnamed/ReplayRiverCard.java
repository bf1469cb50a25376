package unnamed;

public class ReplayRiverCard extends BaseCard
{
    ReplayRiverCard(String[] data)
    {
        // Index 4 is the fifth replayed card, and it always reports face down.
        super(data, 4, 4);
    }
    
    @Override
    public boolean isFaceDown()
    {
    	return true;
    }
}
