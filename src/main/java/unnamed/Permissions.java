package unnamed;

/** 
 * Permission names used by the app.
 */
public final class Permissions {
  
  /**
   * Compile-time string constants like these are copied into each class that reads them.
   */
  public static final String C2D_MESSAGE_PERMISSION = "com.example.livepoker.permission.C2D_MESSAGE";
  public static final String XPROMO_DATABASE_PERMISSION = "com.example.livepoker.permission.XPROMO_DATABASE";
}
