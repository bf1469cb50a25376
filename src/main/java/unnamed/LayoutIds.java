/*
 * Gives each layout a fixed int ID to use in place of its name. The 217 values step by one from
 * 0x7f030000 to 0x7f0300d8, in the same order as the names. The names are sorted by character
 * code, so an entry's low byte is its zero-based position: lobby at 0x7f03007b is entry 123. Every
 * value shares the upper half 0x7f03, which no other ID class in this package uses.
 */
package unnamed;

/** 
 * ID constants for XML-defined views.
 */
public final class LayoutIds {
  
  /**
   * Because value follows position, adding a name in its sorted place while keeping the pattern
   * would raise every later value by one. Any ID number kept outside the program would then point
   * at a different layout. Callers compiled against these static final constants embed the numbers
   * directly, so they must be rebuilt after any value changes.
   */
  public static final int about = 0x7f030000;
  /**
   * about_content follows about because a name sorts right after any shorter name that is its
   * prefix; the same rule puts raise_selector before raise_selector_old.
   */
  public static final int about_content = 0x7f030001;
  public static final int about_frame = 0x7f030002;
  public static final int add_buddy_popup_view = 0x7f030003;
  public static final int admin = 0x7f030004;
  public static final int amount_picker_view_content = 0x7f030005;
  public static final int avatar_cell_view = 0x7f030006;
  public static final int avatar_selection = 0x7f030007;
  public static final int avatar_selection_content = 0x7f030008;
  public static final int avatar_selection_frame = 0x7f030009;
  public static final int bad_beat_info_popup = 0x7f03000a;
  public static final int bad_beat_never_show_popup = 0x7f03000b;
  public static final int beam_info_popup_view = 0x7f03000c;
  /**
   * The five bust_out_modal layouts take entries 13 to 17 (0x0d to 0x11).
   */
  public static final int bust_out_modal_frame = 0x7f03000d;
  public static final int bust_out_modal_view_one = 0x7f03000e;
  public static final int bust_out_modal_view_one_content = 0x7f03000f;
  public static final int bust_out_modal_view_two = 0x7f030010;
  public static final int bust_out_modal_view_two_content = 0x7f030011;
  /**
   * buy_gift_view and the buy_into entries come before the buychips entries because '_' (code 95)
   * sorts before 'c' (99); likewise lobby_badge_number_view precedes lobbycard_icon.
   */
  public static final int buy_gift_view = 0x7f030012;
  public static final int buy_into_game_view = 0x7f030013;
  public static final int buy_into_table_selector = 0x7f030014;
  public static final int buy_into_table_selector_options_view = 0x7f030015;
  public static final int buy_into_table_selector_view = 0x7f030016;
  /**
   * The seven buychips entries fill 0x17 to 0x1d; newbuychips_content and newbuychips_popup_view
   * sort under n and sit at 0x85 and 0x86.
   */
  public static final int buychips_content = 0x7f030017;
  public static final int buychips_list_item = 0x7f030018;
  public static final int buychips_list_item_content = 0x7f030019;
  public static final int buychips_popup_view = 0x7f03001a;
  public static final int buychips_threeitems_content = 0x7f03001b;
  public static final int buychips_threeitems_popup_view = 0x7f03001c;
  public static final int buychips_threeoption_list_item = 0x7f03001d;
  /**
   * The three casino_slots entries are 0x1e to 0x20, apart from slots_banner_view and
   * slots_gameview at 0xb4 and 0xb5, which sort under s.
   */
  public static final int casino_slots_lobby_card_view = 0x7f03001e;
  public static final int casino_slots_lobby_view = 0x7f03001f;
  public static final int casino_slots_machine_view = 0x7f030020;
  public static final int chat_macro_list_item = 0x7f030021;
  public static final int chat_view = 0x7f030022;
  public static final int chip_package_list_item = 0x7f030023;
  /**
   * The fifteen com_facebook layouts fill 0x24 to 0x32; they stay contiguous only because their
   * shared prefix sorts them together.
   */
  public static final int com_facebook_friendpickerfragment = 0x7f030024;
  public static final int com_facebook_login_activity_layout = 0x7f030025;
  public static final int com_facebook_picker_activity_circle_row = 0x7f030026;
  public static final int com_facebook_picker_checkbox = 0x7f030027;
  public static final int com_facebook_picker_image = 0x7f030028;
  public static final int com_facebook_picker_list_row = 0x7f030029;
  public static final int com_facebook_picker_list_section_header = 0x7f03002a;
  public static final int com_facebook_picker_search_box = 0x7f03002b;
  public static final int com_facebook_picker_title_bar = 0x7f03002c;
  public static final int com_facebook_picker_title_bar_stub = 0x7f03002d;
  public static final int com_facebook_placepickerfragment = 0x7f03002e;
  public static final int com_facebook_placepickerfragment_list_row = 0x7f03002f;
  public static final int com_facebook_search_bar_layout = 0x7f030030;
  public static final int com_facebook_tooltip_bubble = 0x7f030031;
  public static final int com_facebook_usersettingsfragment = 0x7f030032;
  public static final int custom_notification = 0x7f030033;
  public static final int daily_chip_bonus = 0x7f030034;
  public static final int daily_drip_new = 0x7f030035;
  public static final int fast_tournaments_tooltip = 0x7f030036;
  public static final int fb_requests = 0x7f030037;
  public static final int fbvirals_confirmation_view = 0x7f030038;
  public static final int feedback = 0x7f030039;
  /**
   * friend_selector, friendfeed_list_item and friends sort in that order since '_' (95) comes
   * before 'f' (102), which comes before 's' (115).
   */
  public static final int friend_selector = 0x7f03003a;
  public static final int friend_selector_content = 0x7f03003b;
  public static final int friendfeed_list_item = 0x7f03003c;
  public static final int friends = 0x7f03003d;
  public static final int friends_tab = 0x7f03003e;
  public static final int ftue_fb_popup = 0x7f03003f;
  public static final int game_dp_popup_view = 0x7f030040;
  public static final int game_icon_popup_view = 0x7f030041;
  public static final int game_popup_view = 0x7f030042;
  public static final int game_top_bar = 0x7f030043;
  public static final int generic_popup = 0x7f030044;
  public static final int gift_cell_view = 0x7f030045;
  /**
   * The three guest_create layouts take 0x46 to 0x48 and the two guest_login layouts take 0x49 and
   * 0x4a; each form has its own ID.
   */
  public static final int guest_create = 0x7f030046;
  public static final int guest_create_fullscreen = 0x7f030047;
  public static final int guest_create_popup = 0x7f030048;
  public static final int guest_login = 0x7f030049;
  public static final int guest_login_fullscreen = 0x7f03004a;
  /**
   * The ten help layouts fill 0x4b to 0x54; numbered pairs such as help_controls_1 and
   * help_controls_2 are adjacent because only their last digit differs.
   */
  public static final int help_controls_1 = 0x7f03004b;
  public static final int help_controls_2 = 0x7f03004c;
  public static final int help_detail_menu = 0x7f03004d;
  public static final int help_detail_menu_content = 0x7f03004e;
  public static final int help_frame = 0x7f03004f;
  public static final int help_hand_ranks = 0x7f030050;
  public static final int help_hand_ranks_content = 0x7f030051;
  public static final int help_hand_ranks_frame = 0x7f030052;
  public static final int help_interface_1 = 0x7f030053;
  public static final int help_interface_2 = 0x7f030054;
  public static final int hh_feature_icon_view = 0x7f030055;
  public static final int hh_glow_view = 0x7f030056;
  /**
   * The nine hilo layouts fill 0x57 to 0x5f.
   */
  public static final int hilo_end_view = 0x7f030057;
  public static final int hilo_ftue_meter = 0x7f030058;
  public static final int hilo_ftue_view = 0x7f030059;
  public static final int hilo_game_meter = 0x7f03005a;
  public static final int hilo_game_play = 0x7f03005b;
  public static final int hilo_game_view = 0x7f03005c;
  public static final int hilo_info_view = 0x7f03005d;
  public static final int hilo_milestone_popup = 0x7f03005e;
  public static final int hilo_offer_break_view = 0x7f03005f;
  public static final int holdem_tables = 0x7f030060;
  public static final int home_shourtcut_popup_view = 0x7f030061;
  /**
   * The four hsm layouts take 0x62 to 0x65; hsm_prompt_arrow follows hsm_popup_view because 'o'
   * sorts before 'r'.
   */
  public static final int hsm_info_popup_view = 0x7f030062;
  public static final int hsm_popup_view = 0x7f030063;
  public static final int hsm_prompt_arrow = 0x7f030064;
  public static final int hsm_view = 0x7f030065;
  /**
   * The four incent_pn layouts take 0x66 to 0x69, directly before info_popup_view at 0x6a.
   */
  public static final int incent_pn_bonus_chip_view = 0x7f030066;
  public static final int incent_pn_bonus_popup_view = 0x7f030067;
  public static final int incent_pn_help_layout = 0x7f030068;
  public static final int incent_pn_main_layout = 0x7f030069;
  public static final int info_popup_view = 0x7f03006a;
  public static final int invite_friends = 0x7f03006b;
  public static final int invite_friends_list_item = 0x7f03006c;
  public static final int invite_table_left = 0x7f03006d;
  public static final int invite_table_right = 0x7f03006e;
  /**
   * The seven leaderboard layouts fill 0x6f to 0x75. leaderboards_fragment comes last because '_'
   * (95) sorts before 's' (115), so every leaderboard_ name precedes it.
   */
  public static final int leaderboard_list_item = 0x7f03006f;
  public static final int leaderboard_list_section = 0x7f030070;
  public static final int leaderboard_tray = 0x7f030071;
  public static final int leaderboard_tray_content = 0x7f030072;
  public static final int leaderboard_tray_list_banner = 0x7f030073;
  public static final int leaderboard_tray_list_item = 0x7f030074;
  public static final int leaderboards_fragment = 0x7f030075;
  public static final int legal_frame = 0x7f030076;
  public static final int live_poker_game = 0x7f030077;
  public static final int live_poker_game_table = 0x7f030078;
  public static final int loading = 0x7f030079;
  public static final int loading_view = 0x7f03007a;
  public static final int lobby = 0x7f03007b;
  public static final int lobby_badge_number_view = 0x7f03007c;
  public static final int lobbycard_icon = 0x7f03007d;
  public static final int login_frame = 0x7f03007e;
  public static final int menu_bar = 0x7f03007f;
  public static final int menu_bar_container = 0x7f030080;
  public static final int message_box_view = 0x7f030081;
  public static final int message_popup_view = 0x7f030082;
  public static final int mfs_fragment = 0x7f030083;
  public static final int my_player_view = 0x7f030084;
  public static final int newbuychips_content = 0x7f030085;
  public static final int newbuychips_popup_view = 0x7f030086;
  public static final int number_badge_view = 0x7f030087;
  /**
   * offer_wall (0x88) precedes offerwall_reward_popup_view (0x89) because '_' sorts before 'w'.
   */
  public static final int offer_wall = 0x7f030088;
  public static final int offerwall_reward_popup_view = 0x7f030089;
  public static final int offerwall_rtl_popup_view = 0x7f03008a;
  /**
   * The fourteen ooo layouts fill 0x8b to 0x98; ooo_friend_item precedes ooo_friends since '_'
   * sorts before 's'.
   */
  public static final int ooo_friend_item = 0x7f03008b;
  public static final int ooo_friends = 0x7f03008c;
  public static final int ooo_ftue_popup = 0x7f03008d;
  public static final int ooo_general_popup = 0x7f03008e;
  public static final int ooo_limit_reached_popup = 0x7f03008f;
  public static final int ooo_moves = 0x7f030090;
  public static final int ooo_my_first_move_item = 0x7f030091;
  public static final int ooo_my_move_item = 0x7f030092;
  public static final int ooo_start_new_game_item = 0x7f030093;
  public static final int ooo_stats_popup = 0x7f030094;
  public static final int ooo_table = 0x7f030095;
  public static final int ooo_their_first_move_item = 0x7f030096;
  public static final int ooo_their_move_item = 0x7f030097;
  public static final int ooo_win_loss_popup = 0x7f030098;
  public static final int options_cell_view = 0x7f030099;
  public static final int out_of_chips_popup = 0x7f03009a;
  /**
   * play_button_view and play_with_fb_popup sort before player_pot_view because '_' (95) comes
   * before 'e' (101).
   */
  public static final int play_button_view = 0x7f03009b;
  public static final int play_with_fb_popup = 0x7f03009c;
  public static final int play_with_fb_table_popup = 0x7f03009d;
  public static final int player_pot_view = 0x7f03009e;
  public static final int player_view = 0x7f03009f;
  public static final int popup_background = 0x7f0300a0;
  public static final int pot_view = 0x7f0300a1;
  public static final int raise_selector = 0x7f0300a2;
  public static final int raise_selector_old = 0x7f0300a3;
  public static final int rating_popup_view = 0x7f0300a4;
  public static final int requests_list_item = 0x7f0300a5;
  public static final int rtl_popup = 0x7f0300a6;
  public static final int scratchers_game = 0x7f0300a7;
  public static final int sendchips_fragment = 0x7f0300a8;
  /**
   * The four settings layouts take 0xa9 to 0xac, with settings first as the shortest name.
   */
  public static final int settings = 0x7f0300a9;
  public static final int settings_content = 0x7f0300aa;
  public static final int settings_fragment = 0x7f0300ab;
  public static final int settings_screen = 0x7f0300ac;
  /**
   * The four sguest password layouts take 0xad to 0xb0.
   */
  public static final int sguest_change_password = 0x7f0300ad;
  public static final int sguest_change_password_fullscreen = 0x7f0300ae;
  public static final int sguest_reset_password = 0x7f0300af;
  public static final int sguest_reset_password_popup_view = 0x7f0300b0;
  public static final int shootout_info = 0x7f0300b1;
  public static final int shootout_tournament = 0x7f0300b2;
  public static final int shootout_tournament_selector = 0x7f0300b3;
  public static final int slots_banner_view = 0x7f0300b4;
  public static final int slots_gameview = 0x7f0300b5;
  public static final int small_popup_view = 0x7f0300b6;
  /**
   * The four sms_invite layouts take 0xb7 to 0xba, after small_popup_view at 0xb6, since "sma"
   * sorts before "sms".
   */
  public static final int sms_invite = 0x7f0300b7;
  public static final int sms_invite_list_item = 0x7f0300b8;
  public static final int sms_invite_pb_view = 0x7f0300b9;
  public static final int sms_invite_reward_popup_view = 0x7f0300ba;
  public static final int social = 0x7f0300bb;
  public static final int social_tab = 0x7f0300bc;
  public static final int social_ticker_item_view = 0x7f0300bd;
  public static final int stats_popup = 0x7f0300be;
  public static final int stats_popup_content = 0x7f0300bf;
  public static final int support = 0x7f0300c0;
  public static final int support_content = 0x7f0300c1;
  public static final int sweepstakes_popup = 0x7f0300c2;
  public static final int table_bottom_bar = 0x7f0300c3;
  public static final int table_selector = 0x7f0300c4;
  public static final int tip_the_dealer_now_here_tooltip = 0x7f0300c5;
  /**
   * toggle_button precedes tool_tip_view ('g' before 'o' in third place), which precedes
   * tournament_tables ('l' before 'r' in fourth place).
   */
  public static final int toggle_button = 0x7f0300c6;
  public static final int tool_tip_view = 0x7f0300c7;
  public static final int tournament_tables = 0x7f0300c8;
  public static final int trial_pay_offer_wall = 0x7f0300c9;
  /**
   * The thirteen view_ layouts fill 0xca to 0xd6; the four view_smart_lobby entries at 0xd1 to
   * 0xd4 precede view_social_tab_button because 'm' sorts before 'o'.
   */
  public static final int view_bad_beat_banner = 0x7f0300ca;
  public static final int view_frame_button = 0x7f0300cb;
  public static final int view_marketing_banner = 0x7f0300cc;
  public static final int view_marketing_banner_container = 0x7f0300cd;
  public static final int view_menu_bar = 0x7f0300ce;
  public static final int view_purchase_confirmation_popup = 0x7f0300cf;
  public static final int view_purchase_twice_is_nice = 0x7f0300d0;
  public static final int view_smart_lobby_bucket = 0x7f0300d1;
  public static final int view_smart_lobby_card = 0x7f0300d2;
  public static final int view_smart_lobby_feature = 0x7f0300d3;
  public static final int view_smart_lobby_icon = 0x7f0300d4;
  public static final int view_social_tab_button = 0x7f0300d5;
  public static final int view_table_selector = 0x7f0300d6;
  public static final int x_promo_activity = 0x7f0300d7;
  /**
   * x_promo_button holds the largest value, 0x7f0300d8 = 2130903256, entry 216; a layout added
   * after it in this pattern would take 0x7f0300d9.
   */
  public static final int x_promo_button = 0x7f0300d8;
}
