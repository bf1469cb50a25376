/*
 * Unchecked exception that declares nothing beyond its serial version id.
 */
package unnamed;

public class PokerRuntimeException3 extends RuntimeException {

    private static final long serialVersionUID = 5558009851963753565L;

}
