package unnamed;

public final class FeatureFlags {
  
  /**
   * This is a compile-time constant that readers inline, so recompile them after changing it.
   */
  public static final boolean DEBUG = false;
}
