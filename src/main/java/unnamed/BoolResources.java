package unnamed;

/** 
 * ID constants for boolean resources.
 */
public final class BoolResources {
  
  /**
   * The mixed-case names are distinct constants. The three values run from 0x7f0e0000 to
   * 0x7f0e0002.
   */
  public static final int Is_HDPI_854x480 = 0x7f0e0000;
  public static final int Is_Tablet = 0x7f0e0001;
  public static final int Is_sw600dp = 0x7f0e0002;
}
