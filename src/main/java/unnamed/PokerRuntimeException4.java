/*
 * Unchecked exception that adds no state or behaviour to RuntimeException.
 */
package unnamed;

public class PokerRuntimeException4 extends RuntimeException {

    private static final long serialVersionUID = -2205035468539275055L;

}
