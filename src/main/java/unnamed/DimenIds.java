/*
 * Gives each dimension a fixed int ID. The 21 values fill 0x7f0b0000 to 0x7f0b0014 without gaps,
 * but not in name order: google_play_services_version holds 0x7f0b0000, and the two
 * marketingbanner durations hold the top values 0x13 and 0x14.
 */
package unnamed;

/** 
 * Resource ID constants.
 */
public final class DimenIds {
  
  public static final int buychips_bitmap_sample_size_small = 0x7f0b0011;
  public static final int buychips_bitmap_sample_size_smaller = 0x7f0b0012;
  public static final int deal_card_x_correction_1 = 0x7f0b000c;
  public static final int deal_card_x_correction_2 = 0x7f0b000d;
  public static final int deal_card_y_correction_1 = 0x7f0b000e;
  public static final int deal_card_y_correction_2 = 0x7f0b000f;
  public static final int dimenInDpScale = 0x7f0b000a;
  /**
   * The five frame_timeout entries use 0x03 to 0x07 in the order width, height, X, Y, then
   * height_tablet, so their value order differs from their listing.
   */
  public static final int frame_timeout_X_offset = 0x7f0b0005;
  public static final int frame_timeout_Y_offset = 0x7f0b0006;
  public static final int frame_timeout_height_offset = 0x7f0b0004;
  public static final int frame_timeout_height_offset_tablet = 0x7f0b0007;
  public static final int frame_timeout_width_offset = 0x7f0b0003;
  public static final int google_play_services_version = 0x7f0b0000;
  public static final int lobby_default_cardcount = 0x7f0b000b;
  public static final int marketingbanner_container_animation_duration = 0x7f0b0013;
  public static final int marketingbanner_item_animation_duration = 0x7f0b0014;
  public static final int max_guest_chips = 0x7f0b0010;
  public static final int selected_gift_view_margin_left = 0x7f0b0002;
  public static final int selected_gift_view_margin_top = 0x7f0b0001;
  public static final int tablescale = 0x7f0b0009;
  public static final int uiscale = 0x7f0b0008;
}
