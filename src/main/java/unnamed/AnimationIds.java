/*
 * Gives each animation a fixed int ID to use in place of its name. The 34 values step by one from
 * 0x7f040000 to 0x7f040021, in the same order as the names. The names are sorted by character
 * code, so an entry's low byte is its zero-based position: fade_in is entry 4 and xp_anim is entry
 * 33.
 */
package unnamed;

/** 
 * ID constants for XML-defined animations.
 */
public final class AnimationIds {
  
  /**
   * All values share the upper half 0x7f04, which no other ID class in this package uses, so an
   * animation ID never equals a layout, color, dimen, attr or bool ID.
   */
  public static final int arrow_anim = 0x7f040000;
  public static final int blink_text = 0x7f040001;
  public static final int border_anim = 0x7f040002;
  public static final int chip = 0x7f040003;
  public static final int fade_in = 0x7f040004;
  /**
   * fade_in sorts before fade_in_and_slide_down because a name that is a prefix of a longer one
   * comes first.
   */
  public static final int fade_in_and_slide_down = 0x7f040005;
  public static final int fade_in_and_slide_up = 0x7f040006;
  public static final int fade_out = 0x7f040007;
  public static final int help_fragment_in = 0x7f040008;
  public static final int help_fragment_out = 0x7f040009;
  public static final int hi_lo_correct_choice = 0x7f04000a;
  public static final int knob_anim = 0x7f04000b;
  public static final int leaderboard_ftue_alt_swipe_in = 0x7f04000c;
  public static final int leaderboard_ftue_swipe_in = 0x7f04000d;
  public static final int leaderboard_glow = 0x7f04000e;
  public static final int light_anim = 0x7f04000f;
  public static final int lobbycard_move_left = 0x7f040010;
  public static final int lobbycard_move_right = 0x7f040011;
  public static final int marketing_banner_container_in = 0x7f040012;
  public static final int marketing_banner_container_out = 0x7f040013;
  public static final int marketing_banner_container_tablet_in = 0x7f040014;
  public static final int marketing_banner_container_tablet_out = 0x7f040015;
  public static final int marketing_banner_item_out = 0x7f040016;
  public static final int menu_fragment_in = 0x7f040017;
  public static final int menu_fragment_out = 0x7f040018;
  public static final int rays = 0x7f040019;
  public static final int screen_bottom_in = 0x7f04001a;
  public static final int screen_bottom_out = 0x7f04001b;
  public static final int screen_top_in = 0x7f04001c;
  public static final int screen_top_out = 0x7f04001d;
  public static final int tip_button_down = 0x7f04001e;
  public static final int tip_button_up = 0x7f04001f;
  public static final int tween = 0x7f040020;
  public static final int xp_anim = 0x7f040021;
}
