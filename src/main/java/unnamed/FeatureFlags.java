/*
 * Fixed switches: DEBUG is the constant false and both checks always return true.
 */
package unnamed;

public final class FeatureFlags {
  
  public static final boolean DEBUG = false;

  public static boolean isFbViralsEnabled() {
    return true;
  }

  public static boolean isButtonFadeEnabled() {
    return true;
  }
}
