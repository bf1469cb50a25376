package unnamed;

public class ReplayStreetCard extends BaseCard
{
    ReplayStreetCard(String[] data)
    {
        // Index 3 is the fourth replayed card, and it always reports face down.
        super(data, 4, 3);
    }
    
    @Override
    public boolean isFaceDown()
    {
    	return true;
    }
}
