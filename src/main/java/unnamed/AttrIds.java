/*
 * Three IDs under 0x7f0d; numerically progressBarThumbs precedes progressBarThumbAnimations,
 * unlike the listing.
 */
package unnamed;

/** 
 * Resource ID constants.
 */
public final class AttrIds {
  
  public static final int chatMacros = 0x7f0d0000;
  public static final int progressBarThumbAnimations = 0x7f0d0002;
  public static final int progressBarThumbs = 0x7f0d0001;
}
