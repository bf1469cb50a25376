/*
 * Unchecked exception that adds no fields or constructors of its own.
 */
package unnamed;

public class PokerRuntimeException1 extends RuntimeException {

    private static final long serialVersionUID = -7807703845382696338L;

}
