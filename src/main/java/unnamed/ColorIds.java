/*
 * Gives each color a fixed int ID. The 76 values are all distinct and together fill 0x7f090000 to
 * 0x7f09004b with no gap. They are listed by name, not by value, so the next free value is
 * 0x7f09004c, not one past the last line's value. Names are in character-code order, so
 * capitalised names come before lowercase ones.
 */
package unnamed;

/** 
 * ID constants for color resources.
 */
public final class ColorIds {
  
  /**
   * Each value is a positive int: 0x7f09002c is 2131296300, below Integer.MAX_VALUE.
   */
  public static final int Ad_background = 0x7f09002c;
  public static final int BuyInDisable = 0x7f090026;
  public static final int DarkTextColor = 0x7f09003e;
  public static final int DarkTextShadow = 0x7f09003f;
  public static final int GoldBannerShadow = 0x7f09003d;
  public static final int HappyHourPopupFreeScratcher = 0x7f090041;
  public static final int HappyHourPopupTitleBase = 0x7f090042;
  public static final int HappyHourSilverScratchersText = 0x7f090043;
  public static final int LightSalmon = 0x7f09003c;
  public static final int Orange = 0x7f090035;
  public static final int PlayerStatsPopupText = 0x7f09002d;
  public static final int PlayerStatusLabel = 0x7f09002e;
  public static final int ScratcherBuyMoreRed = 0x7f090038;
  public static final int ScratcherGold = 0x7f090039;
  public static final int ScratcherGray = 0x7f090037;
  public static final int ScratcherLoserMatch = 0x7f09003b;
  public static final int ScratcherLost = 0x7f09003a;
  public static final int Scratchers_HappyHour_Banner_Time = 0x7f090046;
  public static final int Scratchers_HappyHour_Banner_Title = 0x7f090045;
  public static final int Scratchers_HappyHour_Redeem_Warning = 0x7f090044;
  public static final int TextBlueOne = 0x7f090031;
  public static final int TextGrayOne = 0x7f090030;
  public static final int TextGrayTwo = 0x7f090032;
  public static final int TextRedOne = 0x7f09002f;
  public static final int TextShadow = 0x7f090040;
  public static final int White = 0x7f090036;
  /**
   * Java names are case-sensitive, so Yellow (0x7f090033) and the lowercase yellow further down
   * (0x7f09002a) are separate IDs.
   */
  public static final int Yellow = 0x7f090033;
  public static final int black_transparency = 0x7f090028;
  public static final int black_transparency_2 = 0x7f090029;
  /**
   * The eleven com_facebook colors fill low bytes 0x17 to 0x21 as one contiguous block, although
   * their listed order differs from their value order.
   */
  public static final int com_facebook_blue = 0x7f090019;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f090020;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f090021;
  public static final int com_facebook_likebutton_text_color = 0x7f09001f;
  public static final int com_facebook_likeview_text_color = 0x7f09001e;
  public static final int com_facebook_loginview_text_color = 0x7f09001d;
  public static final int com_facebook_picker_search_bar_background = 0x7f090017;
  public static final int com_facebook_picker_search_bar_text = 0x7f090018;
  public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f09001b;
  public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f09001a;
  public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f09001c;
  /**
   * common_action_bar_splitter at 0x09 sits right after the nine common_signin_btn colors below,
   * which take 0x00 to 0x08.
   */
  public static final int common_action_bar_splitter = 0x7f090009;
  public static final int common_signin_btn_dark_text_default = 0x7f090000;
  public static final int common_signin_btn_dark_text_disabled = 0x7f090002;
  public static final int common_signin_btn_dark_text_focused = 0x7f090003;
  public static final int common_signin_btn_dark_text_pressed = 0x7f090001;
  public static final int common_signin_btn_default_background = 0x7f090008;
  public static final int common_signin_btn_light_text_default = 0x7f090004;
  public static final int common_signin_btn_light_text_disabled = 0x7f090006;
  public static final int common_signin_btn_light_text_focused = 0x7f090007;
  public static final int common_signin_btn_light_text_pressed = 0x7f090005;
  /**
   * These two common_signin_btn_text entries, at 0x48 and 0x49, lie outside that low block, next
   * to custom_theme_color at 0x47.
   */
  public static final int common_signin_btn_text_dark = 0x7f090048;
  public static final int common_signin_btn_text_light = 0x7f090049;
  public static final int custom_theme_color = 0x7f090047;
  public static final int darkgray = 0x7f090025;
  public static final int gold = 0x7f09002b;
  public static final int gray = 0x7f090022;
  public static final int lightergray = 0x7f090024;
  public static final int lightgray = 0x7f090023;
  public static final int med_yellow = 0x7f090034;
  /**
   * The thirteen wallet colors listed from here through wallet_link_text_light fill 0x0a to 0x16.
   */
  public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;
  public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;
  public static final int wallet_bright_foreground_holo_light = 0x7f090010;
  public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;
  public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;
  public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;
  public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;
  public static final int wallet_highlighted_text_holo_dark = 0x7f090014;
  public static final int wallet_highlighted_text_holo_light = 0x7f090013;
  public static final int wallet_hint_foreground_holo_dark = 0x7f090012;
  public static final int wallet_hint_foreground_holo_light = 0x7f090011;
  public static final int wallet_holo_blue_light = 0x7f090015;
  public static final int wallet_link_text_light = 0x7f090016;
  /**
   * The last two wallet colors take 0x4a and 0x4b, the highest values in the class, far from the
   * other wallet entries.
   */
  public static final int wallet_primary_text_holo_light = 0x7f09004a;
  public static final int wallet_secondary_text_holo_dark = 0x7f09004b;
  /**
   * white_transparency (0x27) and yellow (0x2a) bracket the two black_transparency entries at 0x28
   * and 0x29.
   */
  public static final int white_transparency = 0x7f090027;
  public static final int yellow = 0x7f09002a;
}
