package unnamed;

public class RiverCard extends BaseCard {
    RiverCard(String[] data)
    {
        // Reads index 0 with offset 4, unlike the replay river, which uses index 4.
        super(data, 4, 0);
    }
}
