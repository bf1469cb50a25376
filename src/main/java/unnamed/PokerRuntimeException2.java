/*
 * Unchecked exception with only the default constructor and no message.
 */
package unnamed;

public class PokerRuntimeException2 extends RuntimeException {

    private static final long serialVersionUID = -710634107104668196L;

}
