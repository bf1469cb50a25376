/*
 * A BaseCard read from message fields; parseHoleCards builds indices 0 and 1.
 */
package unnamed;

public class HoleCard extends BaseCard {
    HoleCard(String[] data, int index)
    {
        super(data, 5, index);
    }
}
