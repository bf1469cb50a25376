/*
 * Defines a flat table of named int constants and nothing else: no methods, no mutable state and
 * no required call order. Values run without a gap from 0x7f020000 to 0x7f020484, one per
 * declaration in written order, so 1157 constants hold 1157 distinct values and each equals
 * 0x7f020000 plus its zero-based position. Shared prefixes such as btn_, card_, chip_, lc_, ooo_,
 * ps_ and tab_ group related names. Most groups list their members in character order, and that
 * order decides where numbered or suffixed variants fall.
 */
package unnamed;

/**
 * Declared final, so it cannot be extended. No constructor is written, so Java supplies a public
 * no-argument one, but an instance adds nothing because every member is static. Each field is
 * public static final with a literal initializer, which makes it a constant variable: the compiler
 * copies its value into every class that names it, and it can serve as a case label in a switch. A
 * changed value here reaches other classes only after they are recompiled; until then they keep
 * the old number.
 */
public final class DrawableIds {

	/**
	 * Offset zero: account_page_box equals the base 0x7f020000 (decimal 2130837504) exactly. It is
	 * the only name ahead of the allin_ entries, and because it uses that first slot, the frame
	 * numbers below line up with their offsets.
	 */
	public final static int account_page_box = 0x7f020000;

	/**
	 * allin_frame_01 through allin_frame_27 occupy offsets 0x001 to 0x01b with no gap. Their
	 * numbers are zero-padded to two digits, so character order matches numeric order and frame n
	 * has the value 0x7f020000 + n. For n = 10 that gives 0x7f02000a, the value of allin_frame_10.
	 * Stepping past the end leaves the set: 0x7f020000 + 28 is allin_raise_hide_animation.
	 */
	public final static int allin_frame_01 = 0x7f020001;

	public final static int allin_frame_02 = 0x7f020002;

	public final static int allin_frame_03 = 0x7f020003;

	public final static int allin_frame_04 = 0x7f020004;

	public final static int allin_frame_05 = 0x7f020005;

	public final static int allin_frame_06 = 0x7f020006;

	public final static int allin_frame_07 = 0x7f020007;

	public final static int allin_frame_08 = 0x7f020008;

	public final static int allin_frame_09 = 0x7f020009;

	public final static int allin_frame_10 = 0x7f02000a;

	public final static int allin_frame_11 = 0x7f02000b;

	public final static int allin_frame_12 = 0x7f02000c;

	public final static int allin_frame_13 = 0x7f02000d;

	public final static int allin_frame_14 = 0x7f02000e;

	public final static int allin_frame_15 = 0x7f02000f;

	public final static int allin_frame_16 = 0x7f020010;

	public final static int allin_frame_17 = 0x7f020011;

	public final static int allin_frame_18 = 0x7f020012;

	public final static int allin_frame_19 = 0x7f020013;

	public final static int allin_frame_20 = 0x7f020014;

	public final static int allin_frame_21 = 0x7f020015;

	public final static int allin_frame_22 = 0x7f020016;

	public final static int allin_frame_23 = 0x7f020017;

	public final static int allin_frame_24 = 0x7f020018;

	public final static int allin_frame_25 = 0x7f020019;

	public final static int allin_frame_26 = 0x7f02001a;

	public final static int allin_frame_27 = 0x7f02001b;

	/**
	 * The two raise animations follow the last frame at 0x01c and 0x01d. Hide comes before show
	 * because names are compared character by character and h sorts before s, not because of any
	 * order of use shown here.
	 */
	public final static int allin_raise_hide_animation = 0x7f02001c;

	public final static int allin_raise_show_animation = 0x7f02001d;

	/**
	 * arrow and arrow_facebook_add sit at 0x01e and 0x01f. A name that is a prefix of another
	 * sorts first, and the same pattern repeats in pairs such as bad_beat_banner_bg and
	 * bad_beat_banner_bg_alt, or bg and bg_girl.
	 */
	public final static int arrow = 0x7f02001e;

	public final static int arrow_facebook_add = 0x7f02001f;

	public final static int avatar_overlay = 0x7f020020;

	public final static int background_shootoutinfo = 0x7f020021;

	public final static int bad_beat_banner_bg = 0x7f020022;

	public final static int bad_beat_banner_bg_alt = 0x7f020023;

	public final static int bad_beat_icon = 0x7f020024;

	public final static int badge_hot = 0x7f020025;

	public final static int badge_new = 0x7f020026;

	public final static int banner_bg = 0x7f020027;

	/**
	 * The bb_ entries fill 0x028 to 0x034, thirteen values in all. Within them bb_btn_off comes
	 * before bb_btn_on because off sorts before on. Throughout the class an off form typically
	 * sits ahead of the on form that shares the rest of its name, as with bb_btn_off at 0x7f020028
	 * and bb_btn_on at 0x7f020029.
	 */
	public final static int bb_btn_off = 0x7f020028;

	public final static int bb_btn_on = 0x7f020029;

	public final static int bb_getchips_chip = 0x7f02002a;

	public final static int bb_getchips_cornerchips = 0x7f02002b;

	public final static int bb_getchips_gold = 0x7f02002c;

	public final static int bb_gifts = 0x7f02002d;

	public final static int bb_leaderboard = 0x7f02002e;

	public final static int bb_profile_divider = 0x7f02002f;

	public final static int bb_profile_level = 0x7f020030;

	public final static int bb_profile_level_fill = 0x7f020031;

	public final static int bb_profile_level_fill_clip = 0x7f020032;

	public final static int bb_sendchips = 0x7f020033;

	public final static int bb_settings = 0x7f020034;

	public final static int bestpickbanner = 0x7f020035;

	public final static int bet_amount_frame = 0x7f020036;

	public final static int bg = 0x7f020037;

	public final static int bg_girl = 0x7f020038;

	public final static int bg_lifetime_winnings = 0x7f020039;

	public final static int bg_replaymode = 0x7f02003a;

	public final static int bg_table = 0x7f02003b;

	public final static int blank = 0x7f02003c;

	public final static int blank_burst_exchange_newtext = 0x7f02003d;

	/**
	 * The btn_ group starts here at 0x03e and runs to btn_x at 0x0f4, spanning 183 values. The
	 * btn_1on1_off and btn_1on1_on pair comes first because the digit 1 sorts before every letter.
	 */
	public final static int btn_1on1_off = 0x7f02003e;

	public final static int btn_1on1_on = 0x7f02003f;

	/**
	 * A common layout in this group is three neighbours ending in _off, _on and _selector, here
	 * 0x040, 0x041 and 0x042. Not every control has all three. btn_confirm_off and btn_confirm_on
	 * have no selector, and btn_declinebuddy_selector at 0x072 has no matching off or on names.
	 * Adding 1 or 2 to an off value reaches the on or selector value only where such a full triple
	 * is present.
	 */
	public final static int btn_accept_off = 0x7f020040;

	public final static int btn_accept_on = 0x7f020041;

	public final static int btn_accept_selector = 0x7f020042;

	public final static int btn_acceptbuddy_off = 0x7f020043;

	public final static int btn_acceptbuddy_on = 0x7f020044;

	public final static int btn_acceptbuddy_selector = 0x7f020045;

	public final static int btn_add_friends = 0x7f020046;

	public final static int btn_add_friends_lobby_off = 0x7f020047;

	public final static int btn_add_friends_lobby_on = 0x7f020048;

	public final static int btn_add_friends_off = 0x7f020049;

	public final static int btn_add_friends_on = 0x7f02004a;

	public final static int btn_back = 0x7f02004b;

	public final static int btn_back_off = 0x7f02004c;

	public final static int btn_back_on = 0x7f02004d;

	public final static int btn_beam = 0x7f02004e;

	/**
	 * Six btn_bet_ names span 0x04f to 0x054 in character order: checked, off, on, sm_off, sm_on,
	 * unchecked. As a result, btn_bet_checked and btn_bet_unchecked sit five values apart rather
	 * than next to each other, because c and u sort to the two ends of the group.
	 */
	public final static int btn_bet_checked = 0x7f02004f;

	public final static int btn_bet_off = 0x7f020050;

	public final static int btn_bet_on = 0x7f020051;

	public final static int btn_bet_sm_off = 0x7f020052;

	public final static int btn_bet_sm_on = 0x7f020053;

	public final static int btn_bet_unchecked = 0x7f020054;

	/**
	 * Variants ending in _al interleave with the plain ones: btn_buy_tickets_off at 0x055,
	 * btn_buy_tickets_off_al at 0x056, btn_buy_tickets_on at 0x057, btn_buy_tickets_on_al at
	 * 0x058, then the selector at 0x059. The plain on value is therefore off + 2, not off + 1,
	 * wherever a longer name shares the off prefix.
	 */
	public final static int btn_buy_tickets_off = 0x7f020055;

	public final static int btn_buy_tickets_off_al = 0x7f020056;

	public final static int btn_buy_tickets_on = 0x7f020057;

	public final static int btn_buy_tickets_on_al = 0x7f020058;

	public final static int btn_buy_tickets_selector = 0x7f020059;

	public final static int btn_buychips = 0x7f02005a;

	public final static int btn_buyin_green_off = 0x7f02005b;

	public final static int btn_buyin_green_on = 0x7f02005c;

	/**
	 * btn_chat has four entries: the bare name at 0x05d, then _glow, _off and _on. A bare name
	 * followed by its suffixed forms recurs in btn_check, btn_close and btn_delete_darkbg. In each
	 * of these clusters the bare name is the lowest value, because a prefix sorts before its
	 * extensions.
	 */
	public final static int btn_chat = 0x7f02005d;

	public final static int btn_chat_glow = 0x7f02005e;

	public final static int btn_chat_off = 0x7f02005f;

	public final static int btn_chat_on = 0x7f020060;

	public final static int btn_check = 0x7f020061;

	public final static int btn_check_box = 0x7f020062;

	public final static int btn_check_off = 0x7f020063;

	public final static int btn_check_on = 0x7f020064;

	public final static int btn_close = 0x7f020065;

	public final static int btn_close_off = 0x7f020066;

	public final static int btn_close_on = 0x7f020067;

	public final static int btn_close_selector = 0x7f020068;

	public final static int btn_confirm_off = 0x7f020069;

	public final static int btn_confirm_on = 0x7f02006a;

	public final static int btn_createguest_off = 0x7f02006b;

	public final static int btn_createguest_on = 0x7f02006c;

	public final static int btn_currency_off = 0x7f02006d;

	public final static int btn_currency_on = 0x7f02006e;

	public final static int btn_currency_selector = 0x7f02006f;

	public final static int btn_decline_off = 0x7f020070;

	public final static int btn_decline_on = 0x7f020071;

	public final static int btn_declinebuddy_selector = 0x7f020072;

	/**
	 * The delete buttons come in two backgrounds, each as a bare name plus _off and _on: darkbg at
	 * 0x073 to 0x075 and lightbg at 0x076 to 0x078. Because dark sorts before light, each lightbg
	 * value is the matching darkbg value plus 3. For example, btn_delete_darkbg_on is 0x075 and
	 * btn_delete_lightbg_on is 0x078.
	 */
	public final static int btn_delete_darkbg = 0x7f020073;

	public final static int btn_delete_darkbg_off = 0x7f020074;

	public final static int btn_delete_darkbg_on = 0x7f020075;

	public final static int btn_delete_lightbg = 0x7f020076;

	public final static int btn_delete_lightbg_off = 0x7f020077;

	public final static int btn_delete_lightbg_on = 0x7f020078;

	public final static int btn_drip_selector = 0x7f020079;

	public final static int btn_expand = 0x7f02007a;

	public final static int btn_fb_icon = 0x7f02007b;

	public final static int btn_fb_off = 0x7f02007c;

	public final static int btn_fb_on = 0x7f02007d;

	public final static int btn_fb_selector = 0x7f02007e;

	public final static int btn_fblogout = 0x7f02007f;

	/**
	 * btn_fblogout has only off and selector companions and no _on form. Its selector therefore
	 * lands at off + 1 (0x080 and 0x081), not off + 2 as in a full triple.
	 */
	public final static int btn_fblogout_off = 0x7f020080;

	public final static int btn_fblogout_selector = 0x7f020081;

	public final static int btn_free_chips = 0x7f020082;

	public final static int btn_free_chips_bright = 0x7f020083;

	public final static int btn_free_chips_off = 0x7f020084;

	public final static int btn_free_chips_on = 0x7f020085;

	public final static int btn_free_chips_selector = 0x7f020086;

	public final static int btn_gameplay_selector = 0x7f020087;

	public final static int btn_gameplay_sm_selector = 0x7f020088;

	public final static int btn_getchips_3chips = 0x7f020089;

	public final static int btn_getchips_chipstack = 0x7f02008a;

	public final static int btn_getchips_goldcap = 0x7f02008b;

	public final static int btn_green2_off = 0x7f02008c;

	public final static int btn_green2_on = 0x7f02008d;

	public final static int btn_green2_selector = 0x7f02008e;

	/**
	 * Six btn_green_ entries mix size and state: off 0x08f, off_small 0x090, on 0x091, on_small
	 * 0x092, selector 0x093, small_selector 0x094. Because the last name puts small before
	 * selector, it sorts after the plain selector. The small on state is also two above the small
	 * off state, not one.
	 */
	public final static int btn_green_off = 0x7f02008f;

	public final static int btn_green_off_small = 0x7f020090;

	public final static int btn_green_on = 0x7f020091;

	public final static int btn_green_on_small = 0x7f020092;

	public final static int btn_green_selector = 0x7f020093;

	public final static int btn_green_small_selector = 0x7f020094;

	public final static int btn_greenmfs_off = 0x7f020095;

	public final static int btn_greenmfs_on = 0x7f020096;

	public final static int btn_greenmfs_selector = 0x7f020097;

	public final static int btn_grey_off = 0x7f020098;

	public final static int btn_grey_on = 0x7f020099;

	public final static int btn_grey_selector = 0x7f02009a;

	public final static int btn_grey_standard_off = 0x7f02009b;

	public final static int btn_grey_standard_on = 0x7f02009c;

	public final static int btn_grey_standard_selector = 0x7f02009d;

	public final static int btn_guest_off = 0x7f02009e;

	public final static int btn_guest_on = 0x7f02009f;

	public final static int btn_guest_selector = 0x7f0200a0;

	public final static int btn_help = 0x7f0200a1;

	public final static int btn_hilo_selector = 0x7f0200a2;

	public final static int btn_icon_addfriends = 0x7f0200a3;

	public final static int btn_icon_background = 0x7f0200a4;

	public final static int btn_icon_background_off = 0x7f0200a5;

	public final static int btn_icon_background_on = 0x7f0200a6;

	public final static int btn_icon_gifts = 0x7f0200a7;

	public final static int btn_icon_leaderboard = 0x7f0200a8;

	public final static int btn_icon_sendchips = 0x7f0200a9;

	public final static int btn_icon_settings = 0x7f0200aa;

	public final static int btn_invitefriends_off = 0x7f0200ab;

	public final static int btn_invitefriends_on = 0x7f0200ac;

	public final static int btn_invitefriends_selector = 0x7f0200ad;

	public final static int btn_off_player = 0x7f0200ae;

	public final static int btn_on_player = 0x7f0200af;

	public final static int btn_one_on_one_selector = 0x7f0200b0;

	public final static int btn_play_again_off_al = 0x7f0200b1;

	public final static int btn_play_again_on_al = 0x7f0200b2;

	public final static int btn_play_inactive = 0x7f0200b3;

	public final static int btn_play_off = 0x7f0200b4;

	public final static int btn_play_on = 0x7f0200b5;

	public final static int btn_play_selector = 0x7f0200b6;

	public final static int btn_popover_header_lft_off = 0x7f0200b7;

	public final static int btn_popover_header_lft_on = 0x7f0200b8;

	public final static int btn_popover_header_rt_off = 0x7f0200b9;

	public final static int btn_popover_header_rt_on = 0x7f0200ba;

	public final static int btn_quickchat_off = 0x7f0200bb;

	public final static int btn_quickchat_on = 0x7f0200bc;

	public final static int btn_quickchat_selector = 0x7f0200bd;

	public final static int btn_raise_check = 0x7f0200be;

	public final static int btn_raise_minus_off = 0x7f0200bf;

	public final static int btn_raise_minus_on = 0x7f0200c0;

	public final static int btn_raise_minus_selector = 0x7f0200c1;

	public final static int btn_raise_plus_off = 0x7f0200c2;

	public final static int btn_raise_plus_on = 0x7f0200c3;

	public final static int btn_raise_plus_selector = 0x7f0200c4;

	public final static int btn_resign_off = 0x7f0200c5;

	public final static int btn_resign_on = 0x7f0200c6;

	public final static int btn_resign_selector = 0x7f0200c7;

	public final static int btn_secondary = 0x7f0200c8;

	public final static int btn_secondary_off = 0x7f0200c9;

	public final static int btn_secondary_on = 0x7f0200ca;

	public final static int btn_send_invites = 0x7f0200cb;

	public final static int btn_send_invites_off = 0x7f0200cc;

	public final static int btn_send_invites_on = 0x7f0200cd;

	public final static int btn_sendchips = 0x7f0200ce;

	public final static int btn_sit = 0x7f0200cf;

	public final static int btn_slots = 0x7f0200d0;

	public final static int btn_slots_off = 0x7f0200d1;

	public final static int btn_slots_on = 0x7f0200d2;

	public final static int btn_slots_play_now_selector = 0x7f0200d3;

	public final static int btn_slots_selector = 0x7f0200d4;

	/**
	 * Six colours each contribute off, on and selector, giving eighteen values from 0x0d5 to 0x0e6
	 * in the colour order blue, green, grey, orange, red, teal. Number the colours k = 0 to 5 in
	 * that order, and a colour's off value is 0x7f0200d5 + 3k. Teal has k = 5, so its off value is
	 * 0x7f0200d5 + 15 = 0x7f0200e4, which is btn_social_teal_off.
	 */
	public final static int btn_social_blue_off = 0x7f0200d5;

	public final static int btn_social_blue_on = 0x7f0200d6;

	public final static int btn_social_blue_selector = 0x7f0200d7;

	public final static int btn_social_green_off = 0x7f0200d8;

	public final static int btn_social_green_on = 0x7f0200d9;

	public final static int btn_social_green_selector = 0x7f0200da;

	public final static int btn_social_grey_off = 0x7f0200db;

	public final static int btn_social_grey_on = 0x7f0200dc;

	public final static int btn_social_grey_selector = 0x7f0200dd;

	public final static int btn_social_orange_off = 0x7f0200de;

	public final static int btn_social_orange_on = 0x7f0200df;

	public final static int btn_social_orange_selector = 0x7f0200e0;

	public final static int btn_social_red_off = 0x7f0200e1;

	public final static int btn_social_red_on = 0x7f0200e2;

	public final static int btn_social_red_selector = 0x7f0200e3;

	public final static int btn_social_teal_off = 0x7f0200e4;

	public final static int btn_social_teal_on = 0x7f0200e5;

	public final static int btn_social_teal_selector = 0x7f0200e6;

	public final static int btn_standard = 0x7f0200e7;

	public final static int btn_standard_off = 0x7f0200e8;

	public final static int btn_standard_on = 0x7f0200e9;

	public final static int btn_standard_sm_off = 0x7f0200ea;

	public final static int btn_standard_sm_on = 0x7f0200eb;

	public final static int btn_standard_sm_selector = 0x7f0200ec;

	public final static int btn_support_green_off = 0x7f0200ed;

	public final static int btn_support_green_on = 0x7f0200ee;

	public final static int btn_support_green_selector = 0x7f0200ef;

	public final static int btn_switch_off = 0x7f0200f0;

	public final static int btn_switch_on = 0x7f0200f1;

	public final static int btn_toggle = 0x7f0200f2;

	public final static int btn_toggle_selector = 0x7f0200f3;

	public final static int btn_x = 0x7f0200f4;

	/**
	 * btn_meldelix_selector takes 0x0f5, directly after btn_x, so it is the highest btn_ value. A
	 * span that starts at btn_1on1_off and stops at btn_x leaves it out.
	 */
	public final static int btn_meldelix_selector = 0x7f0200f5;

	/**
	 * burst, burst_jackpot and burst_winningcard sit between the btn_ and button_ groups at 0x0f6
	 * to 0x0f8. When compared letter by letter, btn sorts before burst (t before u) and burst
	 * sorts before button (r before t).
	 */
	public final static int burst = 0x7f0200f6;

	public final static int burst_jackpot = 0x7f0200f7;

	public final static int burst_winningcard = 0x7f0200f8;

	/**
	 * The button_ names form a second button group from 0x0f9 to 0x112, separate from the btn_
	 * constants. For example, button_back_selector at 0x0f9 and btn_back at 0x04b are unrelated
	 * values.
	 */
	public final static int button_back_selector = 0x7f0200f9;

	public final static int button_bet_check = 0x7f0200fa;

	public final static int button_bet_check_active = 0x7f0200fb;

	public final static int button_bg_red_off = 0x7f0200fc;

	public final static int button_bg_red_on = 0x7f0200fd;

	public final static int button_bg_red_selector = 0x7f0200fe;

	public final static int button_blue_off = 0x7f0200ff;

	public final static int button_blue_on = 0x7f020100;

	public final static int button_blue_selector = 0x7f020101;

	public final static int button_chat_selector = 0x7f020102;

	public final static int button_createguest_lobby_selector = 0x7f020103;

	public final static int button_createguest_selector = 0x7f020104;

	public final static int button_default_gameplay = 0x7f020105;

	public final static int button_done = 0x7f020106;

	public final static int button_friendfeed_close = 0x7f020107;

	/**
	 * The hilo arrows and states cover 0x108 to 0x10c. arrow_hi comes before arrow_low because i
	 * sorts before l. button_lo and button_lo_on follow at 0x10d and 0x10e.
	 */
	public final static int button_hilo_arrow_hi = 0x7f020108;

	public final static int button_hilo_arrow_low = 0x7f020109;

	public final static int button_hilo_disable = 0x7f02010a;

	public final static int button_hilo_off = 0x7f02010b;

	public final static int button_hilo_on = 0x7f02010c;

	public final static int button_lo = 0x7f02010d;

	public final static int button_lo_on = 0x7f02010e;

	public final static int button_lobbyfb_off = 0x7f02010f;

	public final static int button_lobbyfb_on = 0x7f020110;

	public final static int button_raise_confirm_selector = 0x7f020111;

	public final static int button_selected_gameplay = 0x7f020112;

	public final static int buy_into_game_view_action_button = 0x7f020113;

	/**
	 * buychips_ holds ten entries from 0x114 to 0x11d, and buypage_ holds eight from 0x11e to
	 * 0x125. buychips_chips_bg comes before buychips_chips_bg_large as its prefix, and
	 * buypage_mktg_luckybonus_placeholder follows its shorter base name at 0x121.
	 */
	public final static int buychips_banner = 0x7f020114;

	public final static int buychips_burst = 0x7f020115;

	public final static int buychips_chips_bg = 0x7f020116;

	public final static int buychips_chips_bg_large = 0x7f020117;

	public final static int buychips_featured_text = 0x7f020118;

	public final static int buychips_gold_bg = 0x7f020119;

	public final static int buychips_offerwall_bg = 0x7f02011a;

	public final static int buychips_offerwall_glow_bg = 0x7f02011b;

	public final static int buychips_price = 0x7f02011c;

	public final static int buychips_strike = 0x7f02011d;

	public final static int buypage_banner = 0x7f02011e;

	public final static int buypage_bg = 0x7f02011f;

	public final static int buypage_mktg_hilo = 0x7f020120;

	public final static int buypage_mktg_luckybonus = 0x7f020121;

	public final static int buypage_mktg_luckybonus_placeholder = 0x7f020122;

	public final static int buypage_package_01 = 0x7f020123;

	public final static int buypage_package_placeholder = 0x7f020124;

	public final static int buypage_youramount = 0x7f020125;

	/**
	 * The card_ faces begin here. Ranks sort as text, so in value order the ranks go 10, 2 through
	 * 9, a, and then, after four back images, j, k and q. That is why card_10_c at 0x126 is below
	 * card_2_c at 0x12a. Within a rank the suits always run c, d, h, s, so a rank's four values
	 * are consecutive with suit offsets 0 to 3. For example, card_7_h is card_7_c + 2 = 0x140.
	 */
	public final static int card_10_c = 0x7f020126;

	public final static int card_10_d = 0x7f020127;

	public final static int card_10_h = 0x7f020128;

	public final static int card_10_s = 0x7f020129;

	public final static int card_2_c = 0x7f02012a;

	public final static int card_2_d = 0x7f02012b;

	public final static int card_2_h = 0x7f02012c;

	public final static int card_2_s = 0x7f02012d;

	public final static int card_3_c = 0x7f02012e;

	public final static int card_3_d = 0x7f02012f;

	public final static int card_3_h = 0x7f020130;

	public final static int card_3_s = 0x7f020131;

	public final static int card_4_c = 0x7f020132;

	public final static int card_4_d = 0x7f020133;

	public final static int card_4_h = 0x7f020134;

	public final static int card_4_s = 0x7f020135;

	public final static int card_5_c = 0x7f020136;

	public final static int card_5_d = 0x7f020137;

	public final static int card_5_h = 0x7f020138;

	public final static int card_5_s = 0x7f020139;

	public final static int card_6_c = 0x7f02013a;

	public final static int card_6_d = 0x7f02013b;

	public final static int card_6_h = 0x7f02013c;

	public final static int card_6_s = 0x7f02013d;

	public final static int card_7_c = 0x7f02013e;

	public final static int card_7_d = 0x7f02013f;

	public final static int card_7_h = 0x7f020140;

	public final static int card_7_s = 0x7f020141;

	public final static int card_8_c = 0x7f020142;

	public final static int card_8_d = 0x7f020143;

	public final static int card_8_h = 0x7f020144;

	public final static int card_8_s = 0x7f020145;

	public final static int card_9_c = 0x7f020146;

	public final static int card_9_d = 0x7f020147;

	public final static int card_9_h = 0x7f020148;

	public final static int card_9_s = 0x7f020149;

	/**
	 * card_a_c to card_a_s take 0x14a to 0x14d. The four back images at 0x14e to 0x151 come next,
	 * because back sorts after a and before j. The 52 faces therefore spread over 56 values, 0x126
	 * to 0x15d, and a face count taken from the width of that span would be four too many.
	 */
	public final static int card_a_c = 0x7f02014a;

	public final static int card_a_d = 0x7f02014b;

	public final static int card_a_h = 0x7f02014c;

	public final static int card_a_s = 0x7f02014d;

	public final static int card_back_large = 0x7f02014e;

	public final static int card_back_large_noshadow = 0x7f02014f;

	public final static int card_back_small_noshadow = 0x7f020150;

	public final static int card_backs_small = 0x7f020151;

	/**
	 * The jack, king and queen runs at 0x152 to 0x15d close the card_ group. King comes before
	 * queen because k sorts before q, which makes card_q_s the highest card_ value at 0x7f02015d.
	 */
	public final static int card_j_c = 0x7f020152;

	public final static int card_j_d = 0x7f020153;

	public final static int card_j_h = 0x7f020154;

	public final static int card_j_s = 0x7f020155;

	public final static int card_k_c = 0x7f020156;

	public final static int card_k_d = 0x7f020157;

	public final static int card_k_h = 0x7f020158;

	public final static int card_k_s = 0x7f020159;

	public final static int card_q_c = 0x7f02015a;

	public final static int card_q_d = 0x7f02015b;

	public final static int card_q_h = 0x7f02015c;

	public final static int card_q_s = 0x7f02015d;

	public final static int chat_frame = 0x7f02015e;

	/**
	 * chat_frame, chat_left, chat_right and chatbox are four neighbours at 0x15e to 0x161. chatbox
	 * follows the chat_ names because the underscore sorts below every lowercase letter.
	 */
	public final static int chat_left = 0x7f02015f;

	public final static int chat_right = 0x7f020160;

	public final static int chatbox = 0x7f020161;

	public final static int check_and_box = 0x7f020162;

	public final static int checkbox = 0x7f020163;

	/**
	 * Seventeen chip denominations fill 0x164 to 0x174 in text order, not by amount: 1, 10, 100,
	 * 1000, 10000, 100000, 2, 20, 2000, 20000, 25, 250, 5, 50, 500, 5000, 50000. So chip_2 at
	 * 0x16a is higher than chip_100000 at 0x169, and comparing these values does not rank the
	 * chips by amount.
	 */
	public final static int chip_1 = 0x7f020164;

	public final static int chip_10 = 0x7f020165;

	public final static int chip_100 = 0x7f020166;

	public final static int chip_1000 = 0x7f020167;

	public final static int chip_10000 = 0x7f020168;

	public final static int chip_100000 = 0x7f020169;

	public final static int chip_2 = 0x7f02016a;

	public final static int chip_20 = 0x7f02016b;

	public final static int chip_2000 = 0x7f02016c;

	public final static int chip_20000 = 0x7f02016d;

	public final static int chip_25 = 0x7f02016e;

	public final static int chip_250 = 0x7f02016f;

	public final static int chip_5 = 0x7f020170;

	public final static int chip_50 = 0x7f020171;

	public final static int chip_500 = 0x7f020172;

	public final static int chip_5000 = 0x7f020173;

	public final static int chip_50000 = 0x7f020174;

	/**
	 * The non-numeric chip_ names start at 0x175, after every denomination, because a letter sorts
	 * above every digit. The chippackage_ entries follow at 0x179, since the underscore in chip_
	 * sorts below the p in chippackage.
	 */
	public final static int chip_coins_btn_off_selector = 0x7f020175;

	public final static int chip_home = 0x7f020176;

	public final static int chip_notif = 0x7f020177;

	public final static int chip_package_list_button = 0x7f020178;

	public final static int chippackage_03_lg = 0x7f020179;

	public final static int chippackage_05_lg = 0x7f02017a;

	public final static int chippackage_07_lg = 0x7f02017b;

	public final static int chippackage_offerwall = 0x7f02017c;

	public final static int chips_long = 0x7f02017d;

	public final static int close = 0x7f02017e;

	/**
	 * Names prefixed com_facebook_ run without a gap from 0x17f to 0x1ad, 47 values in all. One
	 * more name with that prefix, com_facebook_picker_default_separator_color, sits at the very
	 * end of the class. A span from com_facebook_button_blue to
	 * com_facebook_usersettingsfragment_background_gradient therefore leaves it out.
	 */
	public final static int com_facebook_button_blue = 0x7f02017f;

	public final static int com_facebook_button_blue_focused = 0x7f020180;

	public final static int com_facebook_button_blue_normal = 0x7f020181;

	public final static int com_facebook_button_blue_pressed = 0x7f020182;

	public final static int com_facebook_button_check = 0x7f020183;

	public final static int com_facebook_button_check_off = 0x7f020184;

	public final static int com_facebook_button_check_on = 0x7f020185;

	public final static int com_facebook_button_grey_focused = 0x7f020186;

	public final static int com_facebook_button_grey_normal = 0x7f020187;

	public final static int com_facebook_button_grey_pressed = 0x7f020188;

	public final static int com_facebook_button_like = 0x7f020189;

	public final static int com_facebook_button_like_background = 0x7f02018a;

	public final static int com_facebook_button_like_background_selected = 0x7f02018b;

	public final static int com_facebook_button_like_icon = 0x7f02018c;

	public final static int com_facebook_button_like_icon_selected = 0x7f02018d;

	public final static int com_facebook_button_like_pressed = 0x7f02018e;

	public final static int com_facebook_button_like_selected = 0x7f02018f;

	public final static int com_facebook_close = 0x7f020190;

	public final static int com_facebook_inverse_icon = 0x7f020191;

	public final static int com_facebook_list_divider = 0x7f020192;

	public final static int com_facebook_list_section_header_background = 0x7f020193;

	public final static int com_facebook_loginbutton_silver = 0x7f020194;

	public final static int com_facebook_logo = 0x7f020195;

	public final static int com_facebook_picker_item_background = 0x7f020196;

	public final static int com_facebook_picker_list_focused = 0x7f020197;

	public final static int com_facebook_picker_list_longpressed = 0x7f020198;

	public final static int com_facebook_picker_list_pressed = 0x7f020199;

	public final static int com_facebook_picker_list_selector = 0x7f02019a;

	public final static int com_facebook_picker_list_selector_background_transition = 0x7f02019b;

	public final static int com_facebook_picker_list_selector_disabled = 0x7f02019c;

	public final static int com_facebook_picker_magnifier = 0x7f02019d;

	public final static int com_facebook_picker_top_button = 0x7f02019e;

	public final static int com_facebook_place_default_icon = 0x7f02019f;

	public final static int com_facebook_profile_default_icon = 0x7f0201a0;

	public final static int com_facebook_profile_picture_blank_portrait = 0x7f0201a1;

	public final static int com_facebook_profile_picture_blank_square = 0x7f0201a2;

	/**
	 * The tooltip images come as two colour sets of four pieces each, in the same order:
	 * background, bottomnub, topnub, xout. The black set sits at 0x1a3 to 0x1a6 and the blue set
	 * at 0x1a7 to 0x1aa, so each blue piece's value is its black counterpart plus 4.
	 */
	public final static int com_facebook_tooltip_black_background = 0x7f0201a3;

	public final static int com_facebook_tooltip_black_bottomnub = 0x7f0201a4;

	public final static int com_facebook_tooltip_black_topnub = 0x7f0201a5;

	public final static int com_facebook_tooltip_black_xout = 0x7f0201a6;

	public final static int com_facebook_tooltip_blue_background = 0x7f0201a7;

	public final static int com_facebook_tooltip_blue_bottomnub = 0x7f0201a8;

	public final static int com_facebook_tooltip_blue_topnub = 0x7f0201a9;

	public final static int com_facebook_tooltip_blue_xout = 0x7f0201aa;

	public final static int com_facebook_top_background = 0x7f0201ab;

	public final static int com_facebook_top_button = 0x7f0201ac;

	public final static int com_facebook_usersettingsfragment_background_gradient = 0x7f0201ad;

	public final static int common_full_open_on_phone = 0x7f0201ae;

	public final static int common_ic_googleplayservices = 0x7f0201af;

	/**
	 * The common_signin_btn_ set has 24 values in two halves: icon_ at 0x1b0 to 0x1bb and text_ at
	 * 0x1bc to 0x1c7. Each half lists the same twelve state and theme suffixes in the same order,
	 * so a text variant is its icon variant plus 12. For example,
	 * common_signin_btn_icon_pressed_light at 0x1bb pairs with
	 * common_signin_btn_text_pressed_light at 0x1c7.
	 */
	public final static int common_signin_btn_icon_dark = 0x7f0201b0;

	public final static int common_signin_btn_icon_disabled_dark = 0x7f0201b1;

	public final static int common_signin_btn_icon_disabled_focus_dark = 0x7f0201b2;

	public final static int common_signin_btn_icon_disabled_focus_light = 0x7f0201b3;

	public final static int common_signin_btn_icon_disabled_light = 0x7f0201b4;

	public final static int common_signin_btn_icon_focus_dark = 0x7f0201b5;

	public final static int common_signin_btn_icon_focus_light = 0x7f0201b6;

	public final static int common_signin_btn_icon_light = 0x7f0201b7;

	public final static int common_signin_btn_icon_normal_dark = 0x7f0201b8;

	public final static int common_signin_btn_icon_normal_light = 0x7f0201b9;

	public final static int common_signin_btn_icon_pressed_dark = 0x7f0201ba;

	public final static int common_signin_btn_icon_pressed_light = 0x7f0201bb;

	public final static int common_signin_btn_text_dark = 0x7f0201bc;

	public final static int common_signin_btn_text_disabled_dark = 0x7f0201bd;

	public final static int common_signin_btn_text_disabled_focus_dark = 0x7f0201be;

	public final static int common_signin_btn_text_disabled_focus_light = 0x7f0201bf;

	public final static int common_signin_btn_text_disabled_light = 0x7f0201c0;

	public final static int common_signin_btn_text_focus_dark = 0x7f0201c1;

	public final static int common_signin_btn_text_focus_light = 0x7f0201c2;

	public final static int common_signin_btn_text_light = 0x7f0201c3;

	public final static int common_signin_btn_text_normal_dark = 0x7f0201c4;

	public final static int common_signin_btn_text_normal_light = 0x7f0201c5;

	public final static int common_signin_btn_text_pressed_dark = 0x7f0201c6;

	public final static int common_signin_btn_text_pressed_light = 0x7f0201c7;

	/**
	 * daily_drip_bg and daily_drip_bg_tall at 0x1c8 and 0x1c9 come before dailybonus_chip and the
	 * dailydrip_ names. The underscore after daily sorts below the letters b and d.
	 */
	public final static int daily_drip_bg = 0x7f0201c8;

	public final static int daily_drip_bg_tall = 0x7f0201c9;

	public final static int dailybonus_chip = 0x7f0201ca;

	public final static int dailydrip_bg = 0x7f0201cb;

	public final static int dailydrip_chips = 0x7f0201cc;

	public final static int dailydrip_xp = 0x7f0201cd;

	public final static int dealer = 0x7f0201ce;

	public final static int dealer_frame = 0x7f0201cf;

	public final static int drip_btn_off = 0x7f0201d0;

	public final static int drip_btn_on = 0x7f0201d1;

	public final static int drip_chips = 0x7f0201d2;

	public final static int drip_xp_banner = 0x7f0201d3;

	public final static int empty_gift = 0x7f0201d4;

	public final static int facebook_icon = 0x7f0201d5;

	public final static int fast_tourneys_arrow = 0x7f0201d6;

	public final static int fb_viral_confirm_bg = 0x7f0201d7;

	public final static int fb_virals_added_checkmark = 0x7f0201d8;

	public final static int fb_virals_footer = 0x7f0201d9;

	public final static int fb_virals_search_bar = 0x7f0201da;

	public final static int fb_virals_search_header = 0x7f0201db;

	public final static int featured_hilo = 0x7f0201dc;

	public final static int featured_slots = 0x7f0201dd;

	public final static int felt_speed_tournament = 0x7f0201de;

	public final static int felt_speed_tournament_2 = 0x7f0201df;

	public final static int free_tag = 0x7f0201e0;

	public final static int free_tag_lobby = 0x7f0201e1;

	public final static int friends_bdg_fb = 0x7f0201e2;

	public final static int friends_bdg_pkr = 0x7f0201e3;

	public final static int friends_list_bg = 0x7f0201e4;

	public final static int friends_list_bottom = 0x7f0201e5;

	public final static int friends_list_hdr_sep = 0x7f0201e6;

	public final static int friends_list_header = 0x7f0201e7;

	public final static int ftue_leaderboard_unlock = 0x7f0201e8;

	public final static int ftue_swipe_left = 0x7f0201e9;

	public final static int ftue_swipe_right = 0x7f0201ea;

	public final static int gifts_button_flash = 0x7f0201eb;

	public final static int giftshop_item_bg = 0x7f0201ec;

	public final static int giftshop_item_selected = 0x7f0201ed;

	/**
	 * glint_01 to glint_10 fill 0x1ee to 0x1f7 with zero-padded numbers, so glint n is 0x7f0201ed
	 * + n. For n = 10 that gives 0x7f0201f7, and for n = 1 it gives 0x7f0201ee.
	 */
	public final static int glint_01 = 0x7f0201ee;

	public final static int glint_02 = 0x7f0201ef;

	public final static int glint_03 = 0x7f0201f0;

	public final static int glint_04 = 0x7f0201f1;

	public final static int glint_05 = 0x7f0201f2;

	public final static int glint_06 = 0x7f0201f3;

	public final static int glint_07 = 0x7f0201f4;

	public final static int glint_08 = 0x7f0201f5;

	public final static int glint_09 = 0x7f0201f6;

	public final static int glint_10 = 0x7f0201f7;

	public final static int gold_test = 0x7f0201f8;

	public final static int hand_window = 0x7f0201f9;

	public final static int handrank_left_column = 0x7f0201fa;

	public final static int handrank_right_column = 0x7f0201fb;

	/**
	 * help_controls_, help_interface_ and help_sidebar_ each come as a pair, numbered or
	 * left/right, filling 0x1fc to 0x201. In the sidebar pair, left comes before right by
	 * character order.
	 */
	public final static int help_controls_1 = 0x7f0201fc;

	public final static int help_controls_2 = 0x7f0201fd;

	public final static int help_interface_1 = 0x7f0201fe;

	public final static int help_interface_2 = 0x7f0201ff;

	public final static int help_sidebar_left = 0x7f020200;

	public final static int help_sidebar_right = 0x7f020201;

	public final static int hh_banner = 0x7f020202;

	public final static int hh_icon = 0x7f020203;

	/**
	 * The hilo_ names at 0x204 to 0x20d sort after hh_ because i sorts above h. hilo_mega_logo and
	 * hilo_norm_logo follow hilo_logo, whose name ends sooner.
	 */
	public final static int hilo_bg = 0x7f020204;

	public final static int hilo_card_bg = 0x7f020205;

	public final static int hilo_chippurchasefeature = 0x7f020206;

	public final static int hilo_helpbg = 0x7f020207;

	public final static int hilo_infobg = 0x7f020208;

	public final static int hilo_jackpot = 0x7f020209;

	public final static int hilo_lobby_badge = 0x7f02020a;

	public final static int hilo_logo = 0x7f02020b;

	public final static int hilo_mega_logo = 0x7f02020c;

	public final static int hilo_norm_logo = 0x7f02020d;

	public final static int hl_cardback = 0x7f02020e;

	/**
	 * Six hsm_ names at 0x20f to 0x214 put hsm_filled before hsm_filled_ui, and hsm_grey_ui
	 * between that pair and hsm_progress.
	 */
	public final static int hsm_arrow = 0x7f02020f;

	public final static int hsm_blank = 0x7f020210;

	public final static int hsm_filled = 0x7f020211;

	public final static int hsm_filled_ui = 0x7f020212;

	public final static int hsm_grey_ui = 0x7f020213;

	public final static int hsm_progress = 0x7f020214;

	/**
	 * The four ic_plusone_ sizes sit at 0x215 to 0x218 in the order medium, small, standard, tall,
	 * which is character order rather than size order.
	 */
	public final static int ic_plusone_medium_off_client = 0x7f020215;

	public final static int ic_plusone_small_off_client = 0x7f020216;

	public final static int ic_plusone_standard_off_client = 0x7f020217;

	public final static int ic_plusone_tall_off_client = 0x7f020218;

	/**
	 * The icon_ group runs from 0x219 to 0x236. icon_dog and icon_dog_small take 0x220 and 0x221,
	 * and the speedometer parts close the group in the order blank, needle, off, on.
	 */
	public final static int icon_beam = 0x7f020219;

	public final static int icon_burst = 0x7f02021a;

	public final static int icon_checkmark_off = 0x7f02021b;

	public final static int icon_checkmark_on = 0x7f02021c;

	public final static int icon_chip = 0x7f02021d;

	public final static int icon_chips_stack_medium = 0x7f02021e;

	public final static int icon_chips_stack_small = 0x7f02021f;

	public final static int icon_dog = 0x7f020220;

	public final static int icon_dog_small = 0x7f020221;

	public final static int icon_envelope = 0x7f020222;

	/**
	 * icon_friendallinbig through icon_friendreactivated (0x223 to 0x228) list six event suffixes
	 * in the same order as row_friendallinbig through row_friendreactivated (0x3d4 to 0x3d9). Each
	 * row value is its icon value plus 0x1b1 (433). The same offset links icon_newbuddy at 0x22b
	 * to row_newbuddy at 0x3dc. The offset holds only while the number of entries between the two
	 * groups stays as it is.
	 */
	public final static int icon_friendallinbig = 0x7f020223;

	public final static int icon_friendbighandloss = 0x7f020224;

	public final static int icon_friendbighandwin = 0x7f020225;

	public final static int icon_friendbigpotwin = 0x7f020226;

	public final static int icon_friendlevelchange = 0x7f020227;

	public final static int icon_friendreactivated = 0x7f020228;

	public final static int icon_gold = 0x7f020229;

	public final static int icon_mail = 0x7f02022a;

	public final static int icon_newbuddy = 0x7f02022b;

	public final static int icon_release = 0x7f02022c;

	/**
	 * The replay icons at 0x22d to 0x230 are clock, close, controls_next and controls_prev. Next
	 * comes before prev because n sorts before p.
	 */
	public final static int icon_replay_clock = 0x7f02022d;

	public final static int icon_replay_close = 0x7f02022e;

	public final static int icon_replay_controls_next = 0x7f02022f;

	public final static int icon_replay_controls_prev = 0x7f020230;

	public final static int icon_sit = 0x7f020231;

	public final static int icon_speed_info = 0x7f020232;

	public final static int icon_speedometer_blank = 0x7f020233;

	public final static int icon_speedometer_needle = 0x7f020234;

	public final static int icon_speedometer_off = 0x7f020235;

	public final static int icon_speedometer_on = 0x7f020236;

	/**
	 * The img_ names span 0x237 to 0x250. The three scratch areas at 0x248 to 0x24a run gold,
	 * grey, silver, and img_zpokerlogo closes the group because z sorts last.
	 */
	public final static int img_abcscroller = 0x7f020237;

	public final static int img_badge = 0x7f020238;

	public final static int img_beam_info_graphic = 0x7f020239;

	public final static int img_dealer_bubble = 0x7f02023a;

	public final static int img_disconectprotection_safe = 0x7f02023b;

	public final static int img_disconectprotection_security = 0x7f02023c;

	public final static int img_divider_players = 0x7f02023d;

	public final static int img_gifts_bg = 0x7f02023e;

	public final static int img_logo_tm = 0x7f02023f;

	public final static int img_oval_shadow = 0x7f020240;

	public final static int img_pokerlady_loading = 0x7f020241;

	public final static int img_pop_up_confirm_friends = 0x7f020242;

	public final static int img_popup_sml = 0x7f020243;

	public final static int img_profilepic_mask = 0x7f020244;

	public final static int img_raise_allin = 0x7f020245;

	public final static int img_raise_slider = 0x7f020246;

	public final static int img_rays = 0x7f020247;

	public final static int img_scratch_area_gold = 0x7f020248;

	public final static int img_scratch_area_grey = 0x7f020249;

	public final static int img_scratch_area_silver = 0x7f02024a;

	public final static int img_scratchers_bg = 0x7f02024b;

	public final static int img_searchicon = 0x7f02024c;

	public final static int img_tabdivider = 0x7f02024d;

	public final static int img_toast_bg2 = 0x7f02024e;

	public final static int img_twice_graphic_top = 0x7f02024f;

	public final static int img_zpokerlogo = 0x7f020250;

	public final static int indent_frame_2 = 0x7f020251;

	public final static int input_cursor = 0x7f020252;

	public final static int inset_frame = 0x7f020253;

	public final static int invite_border = 0x7f020254;

	/**
	 * The invite_ selectors put email before send before sms, and each large variant comes first
	 * among its base name's forms. invite_email_button_large_selector at 0x255 comes before
	 * invite_email_button_selector at 0x256 because l sorts before s.
	 */
	public final static int invite_email_button_large_selector = 0x7f020255;

	public final static int invite_email_button_selector = 0x7f020256;

	public final static int invite_send_button_selector = 0x7f020257;

	public final static int invite_sms_button_large_selector = 0x7f020258;

	public final static int invite_sms_button_selector = 0x7f020259;

	/**
	 * lb_ entries span 0x25a to 0x269. lb_rank is at 0x25e and lb_rank_1 to lb_rank_3 follow it,
	 * so lb_rank_n is lb_rank + n for n from 1 to 3. For example, lb_rank_3 = 0x25e + 3 = 0x261.
	 */
	public final static int lb_arrow_down = 0x7f02025a;

	public final static int lb_arrow_up = 0x7f02025b;

	public final static int lb_bg_top = 0x7f02025c;

	public final static int lb_claim = 0x7f02025d;

	public final static int lb_rank = 0x7f02025e;

	public final static int lb_rank_1 = 0x7f02025f;

	public final static int lb_rank_2 = 0x7f020260;

	public final static int lb_rank_3 = 0x7f020261;

	public final static int lb_regional_win = 0x7f020262;

	public final static int lb_row = 0x7f020263;

	public final static int lb_row_you = 0x7f020264;

	public final static int lb_tray_frame = 0x7f020265;

	public final static int lb_tray_frame_glow = 0x7f020266;

	/**
	 * lb_tray_tab, lb_tray_tab2 and lb_tray_tab_glow run from 0x267 to 0x269. The digit 2 sorts
	 * below the underscore, so tab2 sits between the bare name and the _glow form.
	 */
	public final static int lb_tray_tab = 0x7f020267;

	public final static int lb_tray_tab2 = 0x7f020268;

	public final static int lb_tray_tab_glow = 0x7f020269;

	/**
	 * Most lc_ tiles appear as a bare name, then _off, then _on, taking three consecutive values.
	 * For example, lc_casino_slots spans 0x26a to 0x26c, with off at the bare value + 1 and on at
	 * + 2. The exceptions arise where a longer name shares a prefix, as explained at lc_social;
	 * lc_popover at 0x285 stands alone.
	 */
	public final static int lc_casino_slots = 0x7f02026a;

	public final static int lc_casino_slots_off = 0x7f02026b;

	public final static int lc_casino_slots_on = 0x7f02026c;

	public final static int lc_games = 0x7f02026d;

	public final static int lc_games_off = 0x7f02026e;

	public final static int lc_games_on = 0x7f02026f;

	public final static int lc_holdem = 0x7f020270;

	public final static int lc_holdem_off = 0x7f020271;

	public final static int lc_holdem_on = 0x7f020272;

	public final static int lc_mg_blackjack = 0x7f020273;

	public final static int lc_mg_blackjack_off = 0x7f020274;

	public final static int lc_mg_blackjack_on = 0x7f020275;

	public final static int lc_mg_hilo = 0x7f020276;

	public final static int lc_mg_hilo_off = 0x7f020277;

	public final static int lc_mg_hilo_on = 0x7f020278;

	public final static int lc_mg_scratchers = 0x7f020279;

	public final static int lc_mg_scratchers_off = 0x7f02027a;

	public final static int lc_mg_scratchers_on = 0x7f02027b;

	public final static int lc_mg_slots = 0x7f02027c;

	public final static int lc_mg_slots_off = 0x7f02027d;

	public final static int lc_mg_slots_on = 0x7f02027e;

	public final static int lc_play = 0x7f02027f;

	public final static int lc_play_off = 0x7f020280;

	public final static int lc_play_on = 0x7f020281;

	public final static int lc_poker_games = 0x7f020282;

	public final static int lc_poker_games_off = 0x7f020283;

	public final static int lc_poker_games_on = 0x7f020284;

	public final static int lc_popover = 0x7f020285;

	/**
	 * lc_social is one such exception. lc_social_lounge and its off and on forms sort between
	 * lc_social and lc_social_off, because lounge sorts before off. So lc_social_off is lc_social
	 * + 4 (0x286 + 4 = 0x28a), not + 1.
	 */
	public final static int lc_social = 0x7f020286;

	public final static int lc_social_lounge = 0x7f020287;

	public final static int lc_social_lounge_off = 0x7f020288;

	public final static int lc_social_lounge_on = 0x7f020289;

	public final static int lc_social_off = 0x7f02028a;

	public final static int lc_social_on = 0x7f02028b;

	/**
	 * lc_tourney has no such split. Its _off and _on come before lc_tourney_shootout because o
	 * sorts before s, so both triples stay intact at 0x28c to 0x28e and 0x28f to 0x291.
	 */
	public final static int lc_tourney = 0x7f02028c;

	public final static int lc_tourney_off = 0x7f02028d;

	public final static int lc_tourney_on = 0x7f02028e;

	public final static int lc_tourney_shootout = 0x7f02028f;

	public final static int lc_tourney_shootout_off = 0x7f020290;

	public final static int lc_tourney_shootout_on = 0x7f020291;

	/**
	 * The eleven lcs_ names at 0x292 to 0x29c follow all lc_ names, because s sorts above the
	 * underscore. lcs_1on1 comes first since a digit sorts below every letter.
	 */
	public final static int lcs_1on1 = 0x7f020292;

	public final static int lcs_arrow = 0x7f020293;

	public final static int lcs_bg = 0x7f020294;

	public final static int lcs_blackjack = 0x7f020295;

	public final static int lcs_hilo = 0x7f020296;

	public final static int lcs_holdem = 0x7f020297;

	public final static int lcs_jump = 0x7f020298;

	public final static int lcs_scratchers = 0x7f020299;

	public final static int lcs_shootout = 0x7f02029a;

	public final static int lcs_sitngo = 0x7f02029b;

	public final static int lcs_slots = 0x7f02029c;

	public final static int level_pb = 0x7f02029d;

	/**
	 * loading_frame_01 to loading_frame_06 take 0x29e to 0x2a3, so frame n is 0x7f02029d + n;
	 * frame 6 gives 0x7f0202a3. loading_icons follows the frames because f sorts before i.
	 */
	public final static int loading_frame_01 = 0x7f02029e;

	public final static int loading_frame_02 = 0x7f02029f;

	public final static int loading_frame_03 = 0x7f0202a0;

	public final static int loading_frame_04 = 0x7f0202a1;

	public final static int loading_frame_05 = 0x7f0202a2;

	public final static int loading_frame_06 = 0x7f0202a3;

	public final static int loading_icons = 0x7f0202a4;

	public final static int lobby_badge = 0x7f0202a5;

	public final static int lobbycard_number_badge = 0x7f0202a6;

	public final static int lobbyoverlay_comingsoon = 0x7f0202a7;

	public final static int lobbyoverlay_comingsoon_chips_extra = 0x7f0202a8;

	public final static int logo_glint = 0x7f0202a9;

	/**
	 * logo_glint comes before the logo sizes. Each size is followed by its _chinese form: lg at
	 * 0x2aa and 0x2ab, sm at 0x2ac and 0x2ad.
	 */
	public final static int logo_lg = 0x7f0202aa;

	public final static int logo_lg_chinese = 0x7f0202ab;

	public final static int logo_sm = 0x7f0202ac;

	public final static int logo_sm_chinese = 0x7f0202ad;

	public final static int marketing_girl = 0x7f0202ae;

	public final static int message_background_1 = 0x7f0202af;

	/**
	 * meter1_ has back, burst and fill at 0x2b0 to 0x2b2, and meter2_ has burst and fill at 0x2b3
	 * and 0x2b4. Both sort ahead of meter_ because digits sort below the underscore. The
	 * meter_ftue_ and meter_game_ sets each list fill_center, fill_left, fill_right and frame, so
	 * each game piece is its ftue piece plus 4.
	 */
	public final static int meter1_back = 0x7f0202b0;

	public final static int meter1_burst = 0x7f0202b1;

	public final static int meter1_fill = 0x7f0202b2;

	public final static int meter2_burst = 0x7f0202b3;

	public final static int meter2_fill = 0x7f0202b4;

	public final static int meter_ftue_fill_center = 0x7f0202b5;

	public final static int meter_ftue_fill_left = 0x7f0202b6;

	public final static int meter_ftue_fill_right = 0x7f0202b7;

	public final static int meter_ftue_frame = 0x7f0202b8;

	public final static int meter_game_fill_center = 0x7f0202b9;

	public final static int meter_game_fill_left = 0x7f0202ba;

	public final static int meter_game_fill_right = 0x7f0202bb;

	public final static int meter_game_frame = 0x7f0202bc;

	public final static int mfs_bg_right = 0x7f0202bd;

	public final static int mfs_bg_right_shadow = 0x7f0202be;

	public final static int mfs_bg_rightbottom = 0x7f0202bf;

	public final static int mfs_header = 0x7f0202c0;

	public final static int mfs_header_shadow = 0x7f0202c1;

	public final static int mfs_search = 0x7f0202c2;

	public final static int mfs_selected = 0x7f0202c3;

	public final static int milestone_animation = 0x7f0202c4;

	public final static int mktgbanner_bg = 0x7f0202c5;

	/**
	 * The fourteen modal_ names at 0x2c6 to 0x2d3 start with the bare modal. modal_chipstack2
	 * follows modal_chipstack, and the four modal_frame_ variants sort as buychips, invite,
	 * profile, settings.
	 */
	public final static int modal = 0x7f0202c6;

	public final static int modal_bg = 0x7f0202c7;

	public final static int modal_center = 0x7f0202c8;

	public final static int modal_chipstack = 0x7f0202c9;

	public final static int modal_chipstack2 = 0x7f0202ca;

	public final static int modal_frame_buychips = 0x7f0202cb;

	public final static int modal_frame_invite = 0x7f0202cc;

	public final static int modal_frame_profile = 0x7f0202cd;

	public final static int modal_frame_settings = 0x7f0202ce;

	public final static int modal_girl = 0x7f0202cf;

	public final static int modal_girl2 = 0x7f0202d0;

	public final static int modal_gold = 0x7f0202d1;

	public final static int modal_sm = 0x7f0202d2;

	public final static int modal_two_drop_shadow = 0x7f0202d3;

	public final static int new_badge_large = 0x7f0202d4;

	public final static int new_badge_small = 0x7f0202d5;

	public final static int notif = 0x7f0202d6;

	public final static int notif_icon = 0x7f0202d7;

	public final static int notif_icon_large = 0x7f0202d8;

	public final static int offers_carat = 0x7f0202d9;

	/**
	 * old_price_03, _05 and _07 at 0x2da to 0x2dc carry the same suffixes as chippackage_03_lg,
	 * _05_lg and _07_lg at 0x179 to 0x17b. Both are consecutive runs, so each old_price value is
	 * its same-suffix chippackage value plus 0x161 (353).
	 */
	public final static int old_price_03 = 0x7f0202da;

	public final static int old_price_05 = 0x7f0202db;

	public final static int old_price_07 = 0x7f0202dc;

	/**
	 * The ooo_ card names join rank and suit with no underscore, as in ooo_10c. Ranks 10, 2 to 9
	 * and a fill 0x2dd to 0x304, forty values. The jacks and kings come later at 0x31b to 0x322,
	 * and the queens later still at 0x32c to 0x32f. The 52 faces therefore lie in three separate
	 * runs, and within each rank the suit order c, d, h, s still gives offsets 0 to 3.
	 */
	public final static int ooo_10c = 0x7f0202dd;

	public final static int ooo_10d = 0x7f0202de;

	public final static int ooo_10h = 0x7f0202df;

	public final static int ooo_10s = 0x7f0202e0;

	public final static int ooo_2c = 0x7f0202e1;

	public final static int ooo_2d = 0x7f0202e2;

	public final static int ooo_2h = 0x7f0202e3;

	public final static int ooo_2s = 0x7f0202e4;

	public final static int ooo_3c = 0x7f0202e5;

	public final static int ooo_3d = 0x7f0202e6;

	public final static int ooo_3h = 0x7f0202e7;

	public final static int ooo_3s = 0x7f0202e8;

	public final static int ooo_4c = 0x7f0202e9;

	public final static int ooo_4d = 0x7f0202ea;

	public final static int ooo_4h = 0x7f0202eb;

	public final static int ooo_4s = 0x7f0202ec;

	public final static int ooo_5c = 0x7f0202ed;

	public final static int ooo_5d = 0x7f0202ee;

	public final static int ooo_5h = 0x7f0202ef;

	public final static int ooo_5s = 0x7f0202f0;

	public final static int ooo_6c = 0x7f0202f1;

	public final static int ooo_6d = 0x7f0202f2;

	public final static int ooo_6h = 0x7f0202f3;

	public final static int ooo_6s = 0x7f0202f4;

	public final static int ooo_7c = 0x7f0202f5;

	public final static int ooo_7d = 0x7f0202f6;

	public final static int ooo_7h = 0x7f0202f7;

	public final static int ooo_7s = 0x7f0202f8;

	public final static int ooo_8c = 0x7f0202f9;

	public final static int ooo_8d = 0x7f0202fa;

	public final static int ooo_8h = 0x7f0202fb;

	public final static int ooo_8s = 0x7f0202fc;

	public final static int ooo_9c = 0x7f0202fd;

	public final static int ooo_9d = 0x7f0202fe;

	public final static int ooo_9h = 0x7f0202ff;

	public final static int ooo_9s = 0x7f020300;

	public final static int ooo_ac = 0x7f020301;

	public final static int ooo_ad = 0x7f020302;

	public final static int ooo_ah = 0x7f020303;

	public final static int ooo_as = 0x7f020304;

	/**
	 * Between the aces and the jacks sit 22 ooo_ names, from ooo_btn_resign at 0x305 to
	 * ooo_gl_turn_overlay at 0x31a. They sort among the cards because their leading letters b, c,
	 * f and g fall between a and j.
	 */
	public final static int ooo_btn_resign = 0x7f020305;

	public final static int ooo_button_gold_off = 0x7f020306;

	public final static int ooo_button_gold_on = 0x7f020307;

	public final static int ooo_button_gold_selector = 0x7f020308;

	public final static int ooo_button_newgame = 0x7f020309;

	public final static int ooo_button_random = 0x7f02030a;

	public final static int ooo_cardback = 0x7f02030b;

	public final static int ooo_cell_arrow = 0x7f02030c;

	public final static int ooo_cell_bottom = 0x7f02030d;

	public final static int ooo_cell_middle = 0x7f02030e;

	public final static int ooo_cell_random = 0x7f02030f;

	public final static int ooo_cell_search = 0x7f020310;

	public final static int ooo_cell_single = 0x7f020311;

	public final static int ooo_cell_top = 0x7f020312;

	public final static int ooo_chat_bubble = 0x7f020313;

	public final static int ooo_chip_small = 0x7f020314;

	public final static int ooo_congrats_1on1_chips = 0x7f020315;

	public final static int ooo_congrats_chips_lose = 0x7f020316;

	public final static int ooo_congrats_chips_win = 0x7f020317;

	public final static int ooo_ftue_chip = 0x7f020318;

	public final static int ooo_ftue_vs = 0x7f020319;

	public final static int ooo_gl_turn_overlay = 0x7f02031a;

	/**
	 * ooo_jc opens the second ooo_ card run. Because j and k sort below l, ooo_logo and the names
	 * after it land above ooo_ks at 0x322.
	 */
	public final static int ooo_jc = 0x7f02031b;

	public final static int ooo_jd = 0x7f02031c;

	public final static int ooo_jh = 0x7f02031d;

	public final static int ooo_js = 0x7f02031e;

	public final static int ooo_kc = 0x7f02031f;

	public final static int ooo_kd = 0x7f020320;

	public final static int ooo_kh = 0x7f020321;

	public final static int ooo_ks = 0x7f020322;

	public final static int ooo_logo = 0x7f020323;

	public final static int ooo_logo_ftue = 0x7f020324;

	public final static int ooo_logo_top = 0x7f020325;

	public final static int ooo_minigame_bg = 0x7f020326;

	public final static int ooo_online_icon = 0x7f020327;

	public final static int ooo_player_bg = 0x7f020328;

	public final static int ooo_player_bg_divider = 0x7f020329;

	public final static int ooo_player_vs = 0x7f02032a;

	public final static int ooo_pop_up = 0x7f02032b;

	/**
	 * The queen run, ooo_qc to ooo_qs at 0x32c to 0x32f, follows ooo_pop_up because q sorts after
	 * p. ooo_random_avatar and the remaining ooo_ names come after it, and the group ends at
	 * ooo_winning_hand_bg, 0x333.
	 */
	public final static int ooo_qc = 0x7f02032c;

	public final static int ooo_qd = 0x7f02032d;

	public final static int ooo_qh = 0x7f02032e;

	public final static int ooo_qs = 0x7f02032f;

	public final static int ooo_random_avatar = 0x7f020330;

	public final static int ooo_replay_button = 0x7f020331;

	public final static int ooo_winning_burst = 0x7f020332;

	public final static int ooo_winning_hand_bg = 0x7f020333;

	public final static int package_glow = 0x7f020334;

	public final static int paytable_btn_selector = 0x7f020335;

	public final static int pkr_bb_button = 0x7f020336;

	public final static int player_bubble_bet = 0x7f020337;

	public final static int player_bubble_left = 0x7f020338;

	public final static int player_bubble_right = 0x7f020339;

	public final static int player_frame = 0x7f02033a;

	public final static int player_frame_bottom = 0x7f02033b;

	public final static int player_frame_top = 0x7f02033c;

	public final static int pointer = 0x7f02033d;

	public final static int poker_pro_button_yes_off = 0x7f02033e;

	public final static int poker_pro_button_yes_on = 0x7f02033f;

	public final static int poker_pro_img_pop_up = 0x7f020340;

	public final static int poker_table_logo_white = 0x7f020341;

	public final static int pokergirl_spades = 0x7f020342;

	public final static int pop_up_fb_viral_modal = 0x7f020343;

	public final static int pop_up_remove_x = 0x7f020344;

	public final static int popover = 0x7f020345;

	public final static int popover_arrow = 0x7f020346;

	/**
	 * Five popup_abandonment variants occupy 0x347 to 0x34b. The name with the doubled underscore
	 * sorts second, ahead of popup_abandonment_no_text, because its second underscore is compared
	 * against n and sorts lower.
	 */
	public final static int popup_abandonment = 0x7f020347;

	public final static int popup_abandonment__no_text_tablet = 0x7f020348;

	public final static int popup_abandonment_no_text = 0x7f020349;

	public final static int popup_abandonment_no_text_tablet = 0x7f02034a;

	public final static int popup_abandonment_tablet = 0x7f02034b;

	public final static int popup_bg = 0x7f02034c;

	public final static int powered_by_google_dark = 0x7f02034d;

	public final static int powered_by_google_light = 0x7f02034e;

	/**
	 * The profile_card_ faces use the same rank-then-suit naming but sit in one block. Ranks 10, 2
	 * to 9 and a fill 0x34f to 0x376, then profile_card_back_small takes 0x377, then jacks, kings
	 * and queens fill 0x378 to 0x383. The 52 faces and one back span 53 values, and
	 * profile_card_qs at 0x7f020383 is the highest.
	 */
	public final static int profile_card_10c = 0x7f02034f;

	public final static int profile_card_10d = 0x7f020350;

	public final static int profile_card_10h = 0x7f020351;

	public final static int profile_card_10s = 0x7f020352;

	public final static int profile_card_2c = 0x7f020353;

	public final static int profile_card_2d = 0x7f020354;

	public final static int profile_card_2h = 0x7f020355;

	public final static int profile_card_2s = 0x7f020356;

	public final static int profile_card_3c = 0x7f020357;

	public final static int profile_card_3d = 0x7f020358;

	public final static int profile_card_3h = 0x7f020359;

	public final static int profile_card_3s = 0x7f02035a;

	public final static int profile_card_4c = 0x7f02035b;

	public final static int profile_card_4d = 0x7f02035c;

	public final static int profile_card_4h = 0x7f02035d;

	public final static int profile_card_4s = 0x7f02035e;

	public final static int profile_card_5c = 0x7f02035f;

	public final static int profile_card_5d = 0x7f020360;

	public final static int profile_card_5h = 0x7f020361;

	public final static int profile_card_5s = 0x7f020362;

	public final static int profile_card_6c = 0x7f020363;

	public final static int profile_card_6d = 0x7f020364;

	public final static int profile_card_6h = 0x7f020365;

	public final static int profile_card_6s = 0x7f020366;

	public final static int profile_card_7c = 0x7f020367;

	public final static int profile_card_7d = 0x7f020368;

	public final static int profile_card_7h = 0x7f020369;

	public final static int profile_card_7s = 0x7f02036a;

	public final static int profile_card_8c = 0x7f02036b;

	public final static int profile_card_8d = 0x7f02036c;

	public final static int profile_card_8h = 0x7f02036d;

	public final static int profile_card_8s = 0x7f02036e;

	public final static int profile_card_9c = 0x7f02036f;

	public final static int profile_card_9d = 0x7f020370;

	public final static int profile_card_9h = 0x7f020371;

	public final static int profile_card_9s = 0x7f020372;

	public final static int profile_card_ac = 0x7f020373;

	public final static int profile_card_ad = 0x7f020374;

	public final static int profile_card_ah = 0x7f020375;

	public final static int profile_card_as = 0x7f020376;

	public final static int profile_card_back_small = 0x7f020377;

	public final static int profile_card_jc = 0x7f020378;

	public final static int profile_card_jd = 0x7f020379;

	public final static int profile_card_jh = 0x7f02037a;

	public final static int profile_card_js = 0x7f02037b;

	public final static int profile_card_kc = 0x7f02037c;

	public final static int profile_card_kd = 0x7f02037d;

	public final static int profile_card_kh = 0x7f02037e;

	public final static int profile_card_ks = 0x7f02037f;

	public final static int profile_card_qc = 0x7f020380;

	public final static int profile_card_qd = 0x7f020381;

	public final static int profile_card_qh = 0x7f020382;

	public final static int profile_card_qs = 0x7f020383;

	public final static int profilepic = 0x7f020384;

	public final static int progress_animation = 0x7f020385;

	/**
	 * The sixteen progress_bar_fb_animation_ frames are numbered without zero padding, so they
	 * sort 1, then 10 to 16, then 2 to 9. Frame 1 is 0x386, frame 10 is 0x387 and frame 2 is
	 * 0x38e. Reaching frame n by adding n - 1 to frame 1 therefore works only for n = 1: adding 1
	 * lands on frame 10.
	 */
	public final static int progress_bar_fb_animation_1 = 0x7f020386;

	public final static int progress_bar_fb_animation_10 = 0x7f020387;

	public final static int progress_bar_fb_animation_11 = 0x7f020388;

	public final static int progress_bar_fb_animation_12 = 0x7f020389;

	public final static int progress_bar_fb_animation_13 = 0x7f02038a;

	public final static int progress_bar_fb_animation_14 = 0x7f02038b;

	public final static int progress_bar_fb_animation_15 = 0x7f02038c;

	public final static int progress_bar_fb_animation_16 = 0x7f02038d;

	public final static int progress_bar_fb_animation_2 = 0x7f02038e;

	public final static int progress_bar_fb_animation_3 = 0x7f02038f;

	public final static int progress_bar_fb_animation_4 = 0x7f020390;

	public final static int progress_bar_fb_animation_5 = 0x7f020391;

	public final static int progress_bar_fb_animation_6 = 0x7f020392;

	public final static int progress_bar_fb_animation_7 = 0x7f020393;

	public final static int progress_bar_fb_animation_8 = 0x7f020394;

	public final static int progress_bar_fb_animation_9 = 0x7f020395;

	public final static int progress_bar_fb_bg = 0x7f020396;

	/**
	 * The dot_ names repeat the same unpadded order at 0x397 to 0x3a6, followed by bronze, gold
	 * and silver at 0x3a7 to 0x3a9. progress_bar_fb_bg sits between the two numbered sets, so each
	 * dot value is its same-numbered animation value plus 17 (0x11). For example, dot_1 is 0x386 +
	 * 0x11 = 0x397.
	 */
	public final static int progress_bar_fb_dot_1 = 0x7f020397;

	public final static int progress_bar_fb_dot_10 = 0x7f020398;

	public final static int progress_bar_fb_dot_11 = 0x7f020399;

	public final static int progress_bar_fb_dot_12 = 0x7f02039a;

	public final static int progress_bar_fb_dot_13 = 0x7f02039b;

	public final static int progress_bar_fb_dot_14 = 0x7f02039c;

	public final static int progress_bar_fb_dot_15 = 0x7f02039d;

	public final static int progress_bar_fb_dot_16 = 0x7f02039e;

	public final static int progress_bar_fb_dot_2 = 0x7f02039f;

	public final static int progress_bar_fb_dot_3 = 0x7f0203a0;

	public final static int progress_bar_fb_dot_4 = 0x7f0203a1;

	public final static int progress_bar_fb_dot_5 = 0x7f0203a2;

	public final static int progress_bar_fb_dot_6 = 0x7f0203a3;

	public final static int progress_bar_fb_dot_7 = 0x7f0203a4;

	public final static int progress_bar_fb_dot_8 = 0x7f0203a5;

	public final static int progress_bar_fb_dot_9 = 0x7f0203a6;

	public final static int progress_bar_fb_dot_bronze = 0x7f0203a7;

	public final static int progress_bar_fb_dot_gold = 0x7f0203a8;

	public final static int progress_bar_fb_dot_silver = 0x7f0203a9;

	public final static int progress_bar_fb_fill = 0x7f0203aa;

	/**
	 * The ps_ names run from 0x3ab to 0x3cd. ps_chips_coins_off comes before _on. The leaver parts
	 * at 0x3b1 to 0x3b5 list bg, connecter, connecter_inverted, handel and handel_glow in
	 * character order.
	 */
	public final static int ps_ball_arrow = 0x7f0203ab;

	public final static int ps_ball_pulltext = 0x7f0203ac;

	public final static int ps_chips_coins_off = 0x7f0203ad;

	public final static int ps_chips_coins_on = 0x7f0203ae;

	public final static int ps_costwindow_bg = 0x7f0203af;

	public final static int ps_icon_gold = 0x7f0203b0;

	public final static int ps_leaver_bg = 0x7f0203b1;

	public final static int ps_leaver_connecter = 0x7f0203b2;

	public final static int ps_leaver_connecter_inverted = 0x7f0203b3;

	public final static int ps_leaver_handel = 0x7f0203b4;

	public final static int ps_leaver_handel_glow = 0x7f0203b5;

	public final static int ps_paytable_btn_bg_off = 0x7f0203b6;

	public final static int ps_paytable_btn_bg_on = 0x7f0203b7;

	public final static int ps_reel_bluelights_off_top = 0x7f0203b8;

	public final static int ps_reel_bluelights_on_top = 0x7f0203b9;

	public final static int ps_reel_frambg = 0x7f0203ba;

	public final static int ps_reel_highlight_shadows_top = 0x7f0203bb;

	/**
	 * The eleven ps_reel_icon_ names span 0x3bc to 0x3c6. The first ten follow character order: 7,
	 * bar1 to bar3, cherrys, club, dimond, heart, horseshoe, spade. ps_reel_icon_meldelix comes
	 * last at 0x3c6, after spade.
	 */
	public final static int ps_reel_icon_7 = 0x7f0203bc;

	public final static int ps_reel_icon_bar1 = 0x7f0203bd;

	public final static int ps_reel_icon_bar2 = 0x7f0203be;

	public final static int ps_reel_icon_bar3 = 0x7f0203bf;

	public final static int ps_reel_icon_cherrys = 0x7f0203c0;

	public final static int ps_reel_icon_club = 0x7f0203c1;

	public final static int ps_reel_icon_dimond = 0x7f0203c2;

	public final static int ps_reel_icon_heart = 0x7f0203c3;

	public final static int ps_reel_icon_horseshoe = 0x7f0203c4;

	public final static int ps_reel_icon_spade = 0x7f0203c5;

	public final static int ps_reel_icon_meldelix = 0x7f0203c6;

	public final static int ps_slots_logo = 0x7f0203c7;

	public final static int ps_slots_play_now_button = 0x7f0203c8;

	public final static int ps_slots_play_now_button_on = 0x7f0203c9;

	public final static int ps_slots_toast_bg = 0x7f0203ca;

	public final static int ps_spinoptions_bg = 0x7f0203cb;

	public final static int ps_spinoptions_btn_off = 0x7f0203cc;

	public final static int ps_spinoptions_btn_on = 0x7f0203cd;

	public final static int raise_amount = 0x7f0203ce;

	public final static int raise_bg = 0x7f0203cf;

	public final static int raise_knob = 0x7f0203d0;

	public final static int richpush_redbg = 0x7f0203d1;

	/**
	 * row_ entries span 0x3d2 to 0x3dd. row_header, row_highlighted and row_newbuddy sit between
	 * the friend rows and row_offerwall.
	 */
	public final static int row = 0x7f0203d2;

	public final static int row_arrow = 0x7f0203d3;

	public final static int row_friendallinbig = 0x7f0203d4;

	public final static int row_friendbighandloss = 0x7f0203d5;

	public final static int row_friendbighandwin = 0x7f0203d6;

	public final static int row_friendbigpotwin = 0x7f0203d7;

	public final static int row_friendlevelchange = 0x7f0203d8;

	public final static int row_friendreactivated = 0x7f0203d9;

	public final static int row_header = 0x7f0203da;

	public final static int row_highlighted = 0x7f0203db;

	public final static int row_newbuddy = 0x7f0203dc;

	public final static int row_offerwall = 0x7f0203dd;

	public final static int rtl_bubble = 0x7f0203de;

	/**
	 * The scalable_btn_ states at 0x3df to 0x3e2 come before the scalable_button names because btn
	 * sorts before button. scalable_button, scalable_button_green and scalable_player_button
	 * follow at 0x3e3 to 0x3e5.
	 */
	public final static int scalable_btn_green_off = 0x7f0203df;

	public final static int scalable_btn_green_on = 0x7f0203e0;

	public final static int scalable_btn_img_off = 0x7f0203e1;

	public final static int scalable_btn_img_on = 0x7f0203e2;

	public final static int scalable_button = 0x7f0203e3;

	public final static int scalable_button_green = 0x7f0203e4;

	public final static int scalable_player_button = 0x7f0203e5;

	/**
	 * Each of the three scratch particles has a plain form and a _silver form, side by side.
	 * Particle n is 0x7f0203e6 + 2(n - 1), and its silver form is one higher. Particle 3 therefore
	 * gives 0x3e6 + 4 = 0x3ea, and its silver form is 0x3eb.
	 */
	public final static int scratch_particle1 = 0x7f0203e6;

	public final static int scratch_particle1_silver = 0x7f0203e7;

	public final static int scratch_particle2 = 0x7f0203e8;

	public final static int scratch_particle2_silver = 0x7f0203e9;

	public final static int scratch_particle3 = 0x7f0203ea;

	public final static int scratch_particle3_silver = 0x7f0203eb;

	public final static int scratchers_logo_golden = 0x7f0203ec;

	public final static int scratchers_logo_silver = 0x7f0203ed;

	public final static int screen_border = 0x7f0203ee;

	public final static int screen_border_full = 0x7f0203ef;

	public final static int screen_header = 0x7f0203f0;

	public final static int scrollbar_horizontal_thumb = 0x7f0203f1;

	/**
	 * The three seekbar_animation_ variants sort bronze, gold, silver at 0x3f2 to 0x3f4, the same
	 * order as the bronze, gold and silver progress dots. seekbar_progress follows them.
	 */
	public final static int seekbar_animation_bronze = 0x7f0203f2;

	public final static int seekbar_animation_gold = 0x7f0203f3;

	public final static int seekbar_animation_silver = 0x7f0203f4;

	public final static int seekbar_progress = 0x7f0203f5;

	public final static int select_check = 0x7f0203f6;

	public final static int select_empty = 0x7f0203f7;

	/**
	 * Twelve selector_ names fill 0x3f8 to 0x403. selector_knob comes before
	 * selector_knob_with_arrow, and selector_minus and selector_plus sit at 0x3ff and 0x400.
	 */
	public final static int selector_balance = 0x7f0203f8;

	public final static int selector_bg = 0x7f0203f9;

	public final static int selector_divider = 0x7f0203fa;

	public final static int selector_info = 0x7f0203fb;

	public final static int selector_info_arrow = 0x7f0203fc;

	public final static int selector_knob = 0x7f0203fd;

	public final static int selector_knob_with_arrow = 0x7f0203fe;

	public final static int selector_minus = 0x7f0203ff;

	public final static int selector_plus = 0x7f020400;

	public final static int selector_rail = 0x7f020401;

	public final static int selector_shootout_trophy = 0x7f020402;

	public final static int selector_toggle = 0x7f020403;

	public final static int sgs_x_promo_dog = 0x7f020404;

	public final static int sgs_x_promo_dog_large = 0x7f020405;

	public final static int sgs_x_promo_dog_small = 0x7f020406;

	public final static int silo = 0x7f020407;

	/**
	 * The slots_ names run from 0x408 to 0x41c. slots_bg comes before slots_bg_free, and the three
	 * bursts sort blue, green, purple.
	 */
	public final static int slots_bg = 0x7f020408;

	public final static int slots_bg_free = 0x7f020409;

	public final static int slots_burst_blue = 0x7f02040a;

	public final static int slots_burst_green = 0x7f02040b;

	public final static int slots_burst_purple = 0x7f02040c;

	public final static int slots_button_lg_off = 0x7f02040d;

	public final static int slots_button_lg_on = 0x7f02040e;

	public final static int slots_free_spin_lights1 = 0x7f02040f;

	public final static int slots_free_spin_lights2 = 0x7f020410;

	public final static int slots_green_burst_paytable = 0x7f020411;

	/**
	 * The seven slots_paytable amounts sort as text, not by size: 10mil, 150mil, 1mil, 2mil, 3mil,
	 * 50mil, 75mil at 0x412 to 0x418. So slots_paytable1mil at 0x414 is higher than
	 * slots_paytable150mil at 0x413, because the digit 5 sorts below the letter m. Two blank
	 * variants follow at 0x419 and 0x41a.
	 */
	public final static int slots_paytable10mil = 0x7f020412;

	public final static int slots_paytable150mil = 0x7f020413;

	public final static int slots_paytable1mil = 0x7f020414;

	public final static int slots_paytable2mil = 0x7f020415;

	public final static int slots_paytable3mil = 0x7f020416;

	public final static int slots_paytable50mil = 0x7f020417;

	public final static int slots_paytable75mil = 0x7f020418;

	public final static int slots_paytable_blank = 0x7f020419;

	public final static int slots_paytable_blank_red = 0x7f02041a;

	public final static int slots_spin_button = 0x7f02041b;

	public final static int slots_xpromo_popup = 0x7f02041c;

	public final static int sms_invite_progress = 0x7f02041d;

	public final static int sms_invite_progress_full = 0x7f02041e;

	public final static int spin_option_btn_selector = 0x7f02041f;

	public final static int stack_chips_bust = 0x7f020420;

	public final static int star_gold = 0x7f020421;

	public final static int sweepstakes_buypage_main_image_ = 0x7f020422;

	/**
	 * sweepstakes_lights_01 and sweepstakes_lights_02 at 0x423 and 0x424 come before
	 * sweepstakes_lights_frame, because digits sort below letters.
	 */
	public final static int sweepstakes_lights_01 = 0x7f020423;

	public final static int sweepstakes_lights_02 = 0x7f020424;

	public final static int sweepstakes_lights_frame = 0x7f020425;

	public final static int sweepstakes_main_image = 0x7f020426;

	public final static int sweepstakes_timer = 0x7f020427;

	/**
	 * The tab_ names run from 0x428 to 0x442. tab_leaderboard_ has four forms (off, on, selected,
	 * selector) at 0x433 to 0x436; selected comes before selector because e sorts before o.
	 * tab_requests_ repeats that pattern at 0x43a to 0x43d, so each requests form is its
	 * leaderboard form plus 7.
	 */
	public final static int tab_chips = 0x7f020428;

	public final static int tab_chips_selected = 0x7f020429;

	public final static int tab_drinks = 0x7f02042a;

	public final static int tab_drinks_selected = 0x7f02042b;

	public final static int tab_email_off = 0x7f02042c;

	public final static int tab_email_on = 0x7f02042d;

	public final static int tab_ent = 0x7f02042e;

	public final static int tab_ent_selected = 0x7f02042f;

	public final static int tab_gold = 0x7f020430;

	public final static int tab_gold_overlay = 0x7f020431;

	public final static int tab_gold_selected = 0x7f020432;

	public final static int tab_leaderboard_off = 0x7f020433;

	public final static int tab_leaderboard_on = 0x7f020434;

	public final static int tab_leaderboard_selected = 0x7f020435;

	public final static int tab_leaderboard_selector = 0x7f020436;

	/**
	 * tab_left_ and tab_right_ each list off, on and overlay, at 0x437 to 0x439 and 0x43e to
	 * 0x440. Each right form is its left form plus 7.
	 */
	public final static int tab_left_off = 0x7f020437;

	public final static int tab_left_on = 0x7f020438;

	public final static int tab_left_overlay = 0x7f020439;

	public final static int tab_requests_off = 0x7f02043a;

	public final static int tab_requests_on = 0x7f02043b;

	public final static int tab_requests_selected = 0x7f02043c;

	public final static int tab_requests_selector = 0x7f02043d;

	public final static int tab_right_off = 0x7f02043e;

	public final static int tab_right_on = 0x7f02043f;

	public final static int tab_right_overlay = 0x7f020440;

	public final static int tab_sms_off = 0x7f020441;

	public final static int tab_sms_on = 0x7f020442;

	/**
	 * The bare table at 0x443 comes before table_background and the other table_ names. tablebg
	 * and tablecell come after all of them, at 0x453 and 0x454, because the underscore sorts below
	 * b and c.
	 */
	public final static int table = 0x7f020443;

	public final static int table_background = 0x7f020444;

	public final static int table_callout = 0x7f020445;

	public final static int table_callout_bet = 0x7f020446;

	public final static int table_chiclet = 0x7f020447;

	public final static int table_default = 0x7f020448;

	public final static int table_felt_alternative = 0x7f020449;

	public final static int table_felt_text = 0x7f02044a;

	public final static int table_friendfeed_border = 0x7f02044b;

	public final static int table_morechips_felt = 0x7f02044c;

	public final static int table_newchiprices = 0x7f02044d;

	/**
	 * table_shootout_felt_alternative at 0x44e is followed by three round felts, so round n is
	 * that value plus n. Round 2, for example, is 0x44e + 2 = 0x450.
	 */
	public final static int table_shootout_felt_alternative = 0x7f02044e;

	public final static int table_shootout_felt_round_1 = 0x7f02044f;

	public final static int table_shootout_felt_round_2 = 0x7f020450;

	public final static int table_shootout_felt_round_3 = 0x7f020451;

	public final static int table_sms_invite_cell = 0x7f020452;

	public final static int tablebg = 0x7f020453;

	public final static int tablecell = 0x7f020454;

	public final static int text_youwin = 0x7f020455;

	public final static int timer_field = 0x7f020456;

	/**
	 * toast, toggle_bg, toggle_knob and token_dealer at 0x457 to 0x45a are ordered by their second
	 * and third letters: toa, tog, tok.
	 */
	public final static int toast = 0x7f020457;

	public final static int toggle_bg = 0x7f020458;

	public final static int toggle_knob = 0x7f020459;

	public final static int token_dealer = 0x7f02045a;

	/**
	 * tooltip, tooltip_arrow_down and tooltip_arrow_up at 0x45b to 0x45d come before five
	 * tooltip_yellow_ names at 0x45e to 0x462. Those arrows sort down, left, right, up, and the
	 * background comes last.
	 */
	public final static int tooltip = 0x7f02045b;

	public final static int tooltip_arrow_down = 0x7f02045c;

	public final static int tooltip_arrow_up = 0x7f02045d;

	public final static int tooltip_yellow_arrow_down = 0x7f02045e;

	public final static int tooltip_yellow_arrow_left = 0x7f02045f;

	public final static int tooltip_yellow_arrow_right = 0x7f020460;

	public final static int tooltip_yellow_arrow_up = 0x7f020461;

	public final static int tooltip_yellow_bg = 0x7f020462;

	public final static int webview_frame = 0x7f020463;

	public final static int weibo_logo = 0x7f020464;

	/**
	 * win_android_01 to win_android_25 fill 0x465 to 0x47d with zero-padded numbers, so frame n is
	 * 0x7f020464 + n; frame 25 gives 0x7f02047d. winner_frame_animation follows at 0x47e, because
	 * the underscore after win sorts below the n of winner.
	 */
	public final static int win_android_01 = 0x7f020465;

	public final static int win_android_02 = 0x7f020466;

	public final static int win_android_03 = 0x7f020467;

	public final static int win_android_04 = 0x7f020468;

	public final static int win_android_05 = 0x7f020469;

	public final static int win_android_06 = 0x7f02046a;

	public final static int win_android_07 = 0x7f02046b;

	public final static int win_android_08 = 0x7f02046c;

	public final static int win_android_09 = 0x7f02046d;

	public final static int win_android_10 = 0x7f02046e;

	public final static int win_android_11 = 0x7f02046f;

	public final static int win_android_12 = 0x7f020470;

	public final static int win_android_13 = 0x7f020471;

	public final static int win_android_14 = 0x7f020472;

	public final static int win_android_15 = 0x7f020473;

	public final static int win_android_16 = 0x7f020474;

	public final static int win_android_17 = 0x7f020475;

	public final static int win_android_18 = 0x7f020476;

	public final static int win_android_19 = 0x7f020477;

	public final static int win_android_20 = 0x7f020478;

	public final static int win_android_21 = 0x7f020479;

	public final static int win_android_22 = 0x7f02047a;

	public final static int win_android_23 = 0x7f02047b;

	public final static int win_android_24 = 0x7f02047c;

	public final static int win_android_25 = 0x7f02047d;

	public final static int winner_frame_animation = 0x7f02047e;

	public final static int xp_text_bg = 0x7f02047f;

	/**
	 * meldelix_login_off and meldelix_login_on keep the off-before-on order at 0x480 and 0x481.
	 * They are placed after xp_text_bg at 0x47f rather than among the other m names, so their
	 * values are above every name in the run before them.
	 */
	public final static int meldelix_login_off = 0x7f020480;

	public final static int meldelix_login_on = 0x7f020481;

	/**
	 * meldelix_splash, two lines below at 0x483, is the last entry in name order. The appended entry
	 * at 0x484 follows it.
	 */
	public final static int meldelix_poker_appicon = 0x7f020482;

	/**
	 * Each value is written as a literal rather than derived from a neighbour, so inserting or
	 * deleting a declaration renumbers nothing. The base-plus-position relation holds only while
	 * every later literal is edited to match. Because readers hold copied values, any renumbering
	 * also needs every reading class recompiled.
	 */
	public final static int meldelix_splash = 0x7f020483;

	/**
	 * At 0x7f020484, decimal 2130838660, this is the largest value in the class. It stays below
	 * the int maximum 0x7fffffff, so every constant here is positive. It lies 0x2d7 (727) values
	 * past the end of the com_facebook_ run at 0x1ad.
	 */
	public final static int com_facebook_picker_default_separator_color = 0x7f020484;
}
