/*
 * A BaseCard read from message fields; parseBoardCards builds indices 0 to 2.
 */
package unnamed;

public class HoleCardShown extends BaseCard {
    HoleCardShown(String[] data, int index)
    {
        super(data, 4, index);
    }
}
