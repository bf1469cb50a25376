/*
 * Defines named int constants and nothing else: there are no methods and nothing changes at run
 * time. Each name joins a screen or widget prefix with a property such as a margin, padding, text
 * size, width or height. Fields are declared in the case-sensitive character-code order of their
 * names, not in the order of their values. A prefix's values often form one unbroken run, but the
 * runs are scattered through the file and sometimes interleave with other prefixes. Each field is
 * a constant variable, so the Java compiler copies its value into every class that reads it.
 */
package unnamed;

/**
 * The class is final, so it cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one; an instance would hold no fields of its own. Reading any field here is a
 * constant access: it does not trigger this class's static initialization, and the number is baked
 * into the reading class. After a value is edited, every class that reads it must be recompiled,
 * or it keeps using the old number. Because the fields are constant expressions, they may also
 * serve as switch case labels.
 */
public final class DimenResourceIds {
  /**
   * The three About values fill 2131493685 to 2131493687, but by value Label (2131493686) falls
   * between Header (2131493685) and Info (2131493687). Field position therefore does not give
   * value order. The run continues into PokerGirl at 2131493688 and 2131493689, and Login's run
   * ends just below it at 2131493684.
   */
  public static final int About_HeaderTextSize = 2131493685;

  public static final int About_InfoTextSize = 2131493687;

  public static final int About_LabelTextSize = 2131493686;

  /**
   * The fifteen BadBeatBanner values fill 2131494119 to 2131494133. By value they run: icon size,
   * icon margin, text left margin, then each text size with its top margin for texts 1 to 3, then
   * question-mark size (2131494128), close-button size (2131494129), question-mark top and left
   * margins, and close-button left and top margins. So closeButton_marginLeft, declared first, has
   * the second-highest value in the group.
   */
  public static final int BadBeatBanner_closeButton_marginLeft = 2131494132;

  public static final int BadBeatBanner_closeButton_marginTop = 2131494133;

  public static final int BadBeatBanner_closeButton_size = 2131494129;

  public static final int BadBeatBanner_icon_margin = 2131494120;

  public static final int BadBeatBanner_icon_size = 2131494119;

  public static final int BadBeatBanner_questionMark_marginLeft = 2131494131;

  public static final int BadBeatBanner_questionMark_marginTop = 2131494130;

  public static final int BadBeatBanner_questionMark_size = 2131494128;

  public static final int BadBeatBanner_text1_marginTop = 2131494123;

  public static final int BadBeatBanner_text1_size = 2131494122;

  public static final int BadBeatBanner_text2_marginTop = 2131494125;

  public static final int BadBeatBanner_text2_size = 2131494124;

  public static final int BadBeatBanner_text3_marginTop = 2131494127;

  public static final int BadBeatBanner_text3_size = 2131494126;

  public static final int BadBeatBanner_text_marginLeft = 2131494121;

  /**
   * BadBeatInfoPopup holds 2131494096 to 2131494101: width, height, then the left, right, top and
   * bottom content margins. Together with BadBeatPopup, bad_beat_icon, BadBeatInfo and
   * BadBeatBanner, the bad-beat names fill every value from 2131494096 to 2131494135, even though
   * the lowercase bad_beat_icon fields are declared far away among the lowercase names.
   */
  public static final int BadBeatInfoPopup_content_marginBottom = 2131494101;

  public static final int BadBeatInfoPopup_content_marginLeft = 2131494098;

  public static final int BadBeatInfoPopup_content_marginRight = 2131494099;

  public static final int BadBeatInfoPopup_content_marginTop = 2131494100;

  public static final int BadBeatInfoPopup_height = 2131494097;

  public static final int BadBeatInfoPopup_width = 2131494096;

  /**
   * BadBeatInfo is split into three separate runs. The title fields are 2131494109 to 2131494111,
   * the text, section and firstLine margins are 2131494116 to 2131494118, and bullet_point_height
   * and scrollView_paddingRight are 2131494134 and 2131494135. BadBeatPopup values sit in the gap
   * between the first two runs, and the whole banner run sits between the last two.
   */
  public static final int BadBeatInfo_bullet_point_height = 2131494134;

  public static final int BadBeatInfo_firstLine_text_margin = 2131494118;

  public static final int BadBeatInfo_scrollView_paddingRight = 2131494135;

  public static final int BadBeatInfo_section_margin = 2131494117;

  public static final int BadBeatInfo_text_margin = 2131494116;

  public static final int BadBeatInfo_title_text_marginLeft = 2131494109;

  public static final int BadBeatInfo_title_text_marginTop = 2131494110;

  public static final int BadBeatInfo_title_text_size = 2131494111;

  /**
   * BadBeatPopup values come in two pieces: 2131494102 to 2131494104 (message size, button top
   * margin, sub-message size), and 2131494112 to 2131494115 (sub-message left margin, button
   * bottom margin, width, height). Width 2131494114 is below height 2131494115 even though height
   * is declared first.
   */
  public static final int BadBeatPopup_MessageLabel_sub_textSize = 2131494104;

  public static final int BadBeatPopup_MessageLabel_sub_text_marginLeft = 2131494112;

  public static final int BadBeatPopup_MessageLabel_textSize = 2131494102;

  public static final int BadBeatPopup_button_marginBottom = 2131494113;

  public static final int BadBeatPopup_button_marginTop = 2131494103;

  public static final int BadBeatPopup_height = 2131494115;

  public static final int BadBeatPopup_width = 2131494114;

  /**
   * BasicButton_dim is 2131493678. By value it falls between buyChips_verticalPackageSpace
   * (2131493677) and Login_LogoBottomMargin (2131493679), although it is declared among the
   * capitalized B names.
   */
  public static final int BasicButton_dim = 2131493678;

  /**
   * The BeamInfoPopup and BeamInvite fields together fill 2131493238 to 2131493247. By value they
   * run: info title size, info text size, invite layout width, invite text width, invite text top
   * and left margins, info close-button top and right margins, and invite image bottom and left
   * margins. The two prefixes interleave rather than forming separate blocks.
   */
  public static final int BeamInfoPopup_CloseButton_Margin_right = 2131493245;

  public static final int BeamInfoPopup_CloseButton_Margin_top = 2131493244;

  public static final int BeamInfoPopup_TextSize = 2131493239;

  public static final int BeamInfoPopup_TitleSize = 2131493238;

  public static final int BeamInvite_popup_Image_marginBottom = 2131493246;

  public static final int BeamInvite_popup_Image_marginLeft = 2131493247;

  public static final int BeamInvite_popup_Layout_Width = 2131493240;

  public static final int BeamInvite_popup_Text_Width = 2131493241;

  public static final int BeamInvite_popup_Text_marginLeft = 2131493243;

  public static final int BeamInvite_popup_Text_marginTop = 2131493242;

  /**
   * BustOutPopUp fills 2131494267 to 2131494275, in this value order: buy-in text size, hold-seat
   * text size, timer height, header size, image height, button height, button width, button text
   * size, show-more text size. The run directly follows CasinoSlots at 2131494265 and 2131494266.
   */
  public static final int BustOutPopUp_ButtonHeight = 2131494272;

  public static final int BustOutPopUp_ButtonTextSize = 2131494274;

  public static final int BustOutPopUp_ButtonWidth = 2131494273;

  public static final int BustOutPopUp_BuyIntoGameTextSize = 2131494267;

  public static final int BustOutPopUp_HeaderTextSize = 2131494270;

  public static final int BustOutPopUp_HoldSeatForTextSize = 2131494268;

  public static final int BustOutPopUp_ImageHeight = 2131494271;

  public static final int BustOutPopUp_ShowMorePackagesTextSize = 2131494275;

  public static final int BustOutPopUp_TimerHeight = 2131494269;

  /**
   * Height (2131493900) is one above width (2131493899). The pair sits between HomeShortcutPopup
   * (2131493895 to 2131493898) and ToastPopup (2131493901 to 2131493903), so its neighbors by
   * value are other popups rather than other BuyChips names.
   */
  public static final int BuyChipsPopup_height = 2131493900;

  public static final int BuyChipsPopup_width = 2131493899;

  /**
   * 2131493667 falls between the Sms_popup run, which ends at 2131493666, and
   * Seekbar_coordinate_top at 2131493668.
   */
  public static final int BuyChips_PokerGirkFrame_marginLeft = 2131493667;

  /**
   * The two BuyGift text sizes are 2131493092 and 2131493093, just after the Chat button sizes
   * (2131493090 and 2131493091). The BuyGift scroll-view pair is far away, at 2131493669 (width)
   * and 2131493670 (height).
   */
  public static final int BuyGift_DrinksButton_Text_Size = 2131493092;

  public static final int BuyGift_EntertainmentButton_Text_Size = 2131493093;

  public static final int BuyGift_ScrollViewHeight = 2131493670;

  public static final int BuyGift_ScrollViewWidth = 2131493669;

  /**
   * BuyIntoGame values sit in three places. Most fill 2131493339 to 2131493353, a second group
   * fills 2131493853 to 2131493858, and BuyButton_Text_Size alone is 2131494339, next to
   * PlayWithFB_Popup_ButtonText_Size at 2131494338. Reading these as one block by position would
   * mix the three ranges.
   */
  public static final int BuyIntoGame_BuyButton_Text_Size = 2131494339;

  /**
   * Frame_padding, at 2131493339, is the lowest value of the first BuyIntoGame run. The run then
   * climbs through label margin and label size (2131493340 and 2131493341), the three white-window
   * margins (2131493342 to 2131493344) and the three layout margins (2131493345, 2131493346 and,
   * later, 2131493350).
   */
  public static final int BuyIntoGame_Frame_padding = 2131493339;

  public static final int BuyIntoGame_SpectatorButton_Text_Size = 2131493351;

  public static final int BuyIntoGame_balance_height = 2131493855;

  public static final int BuyIntoGame_balance_textSize = 2131493856;

  public static final int BuyIntoGame_button_height = 2131493857;

  public static final int BuyIntoGame_button_textSize = 2131493858;

  public static final int BuyIntoGame_buyinValue_textSize = 2131493853;

  public static final int BuyIntoGame_label_margin_top = 2131493340;

  public static final int BuyIntoGame_label_text_size = 2131493341;

  public static final int BuyIntoGame_layout_margin_left = 2131493345;

  public static final int BuyIntoGame_layout_margin_right = 2131493346;

  public static final int BuyIntoGame_layout_margin_top = 2131493350;

  public static final int BuyIntoGame_minus_button_margin_left = 2131493347;

  public static final int BuyIntoGame_note_text_size = 2131493353;

  public static final int BuyIntoGame_note_width = 2131493352;

  public static final int BuyIntoGame_padding_top = 2131493349;

  /**
   * plusMinusButton_dim, 2131493854, is in the second BuyIntoGame group. There it follows
   * buyinValue_textSize (2131493853) and precedes the balance pair (2131493855 and 2131493856) and
   * the button pair (2131493857 and 2131493858).
   */
  public static final int BuyIntoGame_plusMinusButton_dim = 2131493854;

  public static final int BuyIntoGame_plus_button_margin_right = 2131493348;

  public static final int BuyIntoGame_white_window_margin_left = 2131493342;

  public static final int BuyIntoGame_white_window_margin_right = 2131493343;

  public static final int BuyIntoGame_white_window_margin_top = 2131493344;

  /**
   * BuyIntoTableSelector fills 2131494255 to 2131494263. By value the order is: amount label,
   * account balance, button width, tooltip height, players toggle width and height, speed toggle
   * width and height, then checkbox size. ToggleTextButton_textSize (2131494264) continues
   * straight after it.
   */
  public static final int BuyIntoTableSelector_accountBalanceText_size = 2131494256;

  public static final int BuyIntoTableSelector_amountLabelText_size = 2131494255;

  public static final int BuyIntoTableSelector_buttonWidth = 2131494257;

  public static final int BuyIntoTableSelector_checkboxSize = 2131494263;

  public static final int BuyIntoTableSelector_playersToggleButton_height = 2131494260;

  public static final int BuyIntoTableSelector_playersToggleButton_width = 2131494259;

  public static final int BuyIntoTableSelector_speedToggleButton_height = 2131494262;

  public static final int BuyIntoTableSelector_speedToggleButton_width = 2131494261;

  public static final int BuyIntoTableSelector_tooltip_height = 2131494258;

  /**
   * Width 2131494265 is one below height 2131494266. The pair bridges ToggleTextButton at
   * 2131494264 and the BustOutPopUp run starting at 2131494267.
   */
  public static final int CasinoSlots_SlotsLobbyCardHeight = 2131494266;

  public static final int CasinoSlots_SlotsLobbyCardWidth = 2131494265;

  /**
   * ChangeAvatarCard fills 2131493416 to 2131493421, in this value order: image top margin, text
   * width, text1 bottom margin, setting text width, button top margin, button right margin.
   * InviteTableLeft ends just below at 2131493415, and settings_layout_padding starts just above
   * at 2131493422.
   */
  public static final int ChangeAvatarCard_button_margin_right = 2131493421;

  public static final int ChangeAvatarCard_button_margin_top = 2131493420;

  public static final int ChangeAvatarCard_image_margin_top = 2131493416;

  public static final int ChangeAvatarCard_setting_text_width = 2131493419;

  public static final int ChangeAvatarCard_text1_margin_bottom = 2131493418;

  public static final int ChangeAvatarCard_text_width = 2131493417;

  /**
   * The three ChangeAvatar text sizes are 2131493105 to 2131493107, with Text1, Text2 and Settings
   * in that order. They continue directly from ChipGift (2131493101 to 2131493104) and lead into
   * LobbyCard_PlayNow_Text_Size at 2131493108.
   */
  public static final int ChangeAvatar_Settings_Text_Size = 2131493107;

  public static final int ChangeAvatar_Text1_Size = 2131493105;

  public static final int ChangeAvatar_Text2_Size = 2131493106;

  /**
   * Cancel (2131493091) is one above Send (2131493090), so the name order reverses the value
   * order.
   */
  public static final int Chat_CancelButton_Text_Size = 2131493091;

  public static final int Chat_SendButton_Text_Size = 2131493090;

  /**
   * Right (2131493479) is below top (2131493480). The pair follows MessagePopup's close-button
   * margins, which end at 2131493478.
   */
  public static final int ChipGiftCard_CloseButton_Margin_right = 2131493479;

  public static final int ChipGiftCard_CloseButton_Margin_top = 2131493480;

  /**
   * ImageText_marginTop (2131493268) precedes ConfirmText_size (2131493269) by value. Both fall in
   * the 2131493258 to 2131493275 stretch shared with Scratchers, TableSelector_PlayNow and others.
   */
  public static final int ChipGift_LobbyCard_ConfirmText_size = 2131493269;

  public static final int ChipGift_LobbyCard_ImageText_marginTop = 2131493268;

  /**
   * ChipGift fills 2131493101 to 2131493104: Text1 size, Text2 size, text width, then Text1 bottom
   * margin. This is not the declaration order.
   */
  public static final int ChipGift_Text1_Size = 2131493101;

  public static final int ChipGift_Text1_marginBottom = 2131493104;

  public static final int ChipGift_Text2_Size = 2131493102;

  public static final int ChipGift_Text_width = 2131493103;

  /**
   * DailyLottery and Daily_Lottery differ only by the underscore and are separate prefixes.
   * "DailyL" sorts before "Daily_" because 'L' has a lower character code than '_'. Their values
   * are also far apart: 2131493807 and 2131493808 here, against 2131493079 to 2131493082 for the
   * underscored fields.
   */
  public static final int DailyLottery_amount_textSize = 2131493808;

  public static final int DailyLottery_label_textSize = 2131493807;

  /**
   * The four LowRes fields fill 2131493079 to 2131493082 in reverse of their declaration: upper
   * text top margin, upper text left margin, lower text top margin, lower text left margin.
   * HelpScreen_Text1_Size follows at 2131493083.
   */
  public static final int Daily_Lottery_LowerText_leftMargin_LowRes = 2131493082;

  public static final int Daily_Lottery_LowerText_topMargin_LowRes = 2131493081;

  public static final int Daily_Lottery_UpperText_leftMargin_LowRes = 2131493080;

  public static final int Daily_Lottery_UpperText_topMargin_LowRes = 2131493079;

  /**
   * 2131493272 lies between TableSelection_Frame_width (2131493271) and
   * InfoPopUp_Button_Text_MaxWidth (2131493273). Its value neighbors therefore share no prefix
   * with it.
   */
  public static final int Dealer_Frame_marginTop = 2131493272;

  /**
   * Dp_popup fills 2131493500 to 2131493512. By value: image width, height, left margin, bottom
   * margin, then main content width, height, left margin, top padding, bottom padding, then title
   * size, message size, button text size and button width. OneOnOne_Timestamp_Text_size continues
   * at 2131493513.
   */
  public static final int Dp_popup_button_textSize = 2131493511;

  public static final int Dp_popup_button_width = 2131493512;

  public static final int Dp_popup_image_height = 2131493501;

  public static final int Dp_popup_image_marginBottom = 2131493503;

  public static final int Dp_popup_image_marginLeft = 2131493502;

  public static final int Dp_popup_image_width = 2131493500;

  public static final int Dp_popup_main_content_height = 2131493505;

  public static final int Dp_popup_main_content_marginLeft = 2131493506;

  public static final int Dp_popup_main_content_paddingBottom = 2131493508;

  public static final int Dp_popup_main_content_paddingTop = 2131493507;

  public static final int Dp_popup_main_content_width = 2131493504;

  public static final int Dp_popup_message_textSize = 2131493510;

  public static final int Dp_popup_title_textSize = 2131493509;

  /**
   * FB_Viral fills 2131493248 to 2131493257. By value: confirm margin, text right margin, text
   * size, close-button right margin, then lobby card width and its three text sizes, then the
   * invite-friends button and message sizes. "FB_" sorts before "Fast" because 'B' has a lower
   * character code than 'a'.
   */
  public static final int FB_Viral_Confirm_closeButton_rightMargin = 2131493251;

  public static final int FB_Viral_Confirm_margin = 2131493248;

  public static final int FB_Viral_Confirm_text_rightMargin = 2131493249;

  public static final int FB_Viral_Confirm_text_textSize = 2131493250;

  public static final int FB_Viral_InviteFriends_Button_textSize = 2131493256;

  public static final int FB_Viral_InviteFriends_Message_textSize = 2131493257;

  public static final int FB_Viral_LobbyCard_card_width = 2131493252;

  public static final int FB_Viral_LobbyCard_t1_textSize = 2131493253;

  public static final int FB_Viral_LobbyCard_t2_textSize = 2131493254;

  public static final int FB_Viral_LobbyCard_t3_textSize = 2131493255;

  /**
   * Width (2131493054), height (2131493055) and text size (2131493056) run in the reverse of their
   * declaration. lowercase leaderboard_button_width follows at 2131493057.
   */
  public static final int FastTournamentsTooltip_TextSize = 2131493056;

  public static final int FastTournamentsTooltip_height = 2131493055;

  public static final int FastTournamentsTooltip_width = 2131493054;

  /**
   * FbRequests fills 2131493360 to 2131493372. By value: title top margin, title size, progress
   * layout width and top margin, progress bar max height, top margin and right padding, count
   * size, then the ftu frame width, frame right margin, text width, text left margin and text
   * size.
   */
  public static final int FbRequests_ftu_frame_margin_right = 2131493369;

  public static final int FbRequests_ftu_frame_width = 2131493368;

  public static final int FbRequests_ftu_text_margin_left = 2131493371;

  public static final int FbRequests_ftu_text_size = 2131493372;

  public static final int FbRequests_ftu_text_width = 2131493370;

  public static final int FbRequests_progressBar_margin_top = 2131493365;

  public static final int FbRequests_progressBar_max_height = 2131493364;

  public static final int FbRequests_progressBar_padding_right = 2131493366;

  public static final int FbRequests_progressCount_text_size = 2131493367;

  public static final int FbRequests_progressLayout_margin_top = 2131493363;

  public static final int FbRequests_progressLayout_width = 2131493362;

  public static final int FbRequests_title_margin_top = 2131493360;

  public static final int FbRequests_title_text_size = 2131493361;

  /**
   * FragmentPopover fills 2131493784 to 2131493789: outer top margin, content top, bottom and
   * horizontal margins, then width and height. Lobby_Logo_height at 2131493790 follows.
   */
  public static final int FragmentPopover_Content_marginBottom = 2131493786;

  public static final int FragmentPopover_Content_marginHorizontal = 2131493787;

  public static final int FragmentPopover_Content_marginTop = 2131493785;

  public static final int FragmentPopover_height = 2131493789;

  public static final int FragmentPopover_marginTop = 2131493784;

  public static final int FragmentPopover_width = 2131493788;

  /**
   * "Friend_" sorts before "Friends" because '_' (0x5F) has a lower character code than 's'.
   * Friend_item fills 2131493373 to 2131493382: profile image width, height and left margin, image
   * left margin, description left margin, button width, height and bottom padding, then result
   * right margin and size.
   */
  public static final int Friend_item_button_height = 2131493379;

  public static final int Friend_item_button_padding_bottom = 2131493380;

  public static final int Friend_item_button_width = 2131493378;

  public static final int Friend_item_desc_margin_left = 2131493377;

  public static final int Friend_item_image_margin_left = 2131493376;

  public static final int Friend_item_profile_image_height = 2131493374;

  public static final int Friend_item_profile_image_margin_left = 2131493375;

  public static final int Friend_item_profile_image_width = 2131493373;

  public static final int Friend_item_result_margin_right = 2131493381;

  public static final int Friend_item_result_text_size = 2131493382;

  /**
   * The Friends frame, friend-count and tab fields fill 2131493354 to 2131493359. Left padding
   * (2131493354) comes before right padding (2131493355), and Friend_item starts directly after
   * them at 2131493373 only once FbRequests has taken 2131493360 to 2131493372.
   */
  public static final int Friends_frame_padding_right = 2131493355;

  public static final int Friends_frame_pddding_left = 2131493354;

  public static final int Friends_friendcount_margin_left = 2131493357;

  public static final int Friends_friendcount_margin_top = 2131493356;

  public static final int Friends_tabcontrol_margin_top = 2131493359;

  public static final int Friends_text_size = 2131493358;

  /**
   * GamePopup fills 2131493327 to 2131493338. By value: popup label width, height, label size,
   * label top margin, message width, height, right margin and top margin, small close-button top
   * and right margins, then default-button width and height. BuyIntoGame_Frame_padding follows at
   * 2131493339.
   */
  public static final int GamePopup_closebutton_small_margin_right = 2131493336;

  public static final int GamePopup_closebutton_small_margin_top = 2131493335;

  public static final int GamePopup_defaultbutton_height = 2131493338;

  public static final int GamePopup_defaultbutton_width = 2131493337;

  public static final int GamePopup_label_text_size = 2131493329;

  public static final int GamePopup_message_label_height = 2131493332;

  public static final int GamePopup_message_label_margin_right = 2131493333;

  public static final int GamePopup_message_label_margin_top = 2131493334;

  public static final int GamePopup_message_label_width = 2131493331;

  public static final int GamePopup_popup_label_height = 2131493328;

  public static final int GamePopup_popup_label_margin_top = 2131493330;

  public static final int GamePopup_popup_label_width = 2131493327;

  /**
   * Game_top_bar_height is declared after every GamePopup field because 'P' sorts before '_'. Its
   * value, 2131493470, sits between Table_ToolTip_Text_Size (2131493469) and OnlineFriendCard
   * (2131493471).
   */
  public static final int Game_top_bar_height = 2131493470;

  /**
   * 2131493886 comes right after GenericPopup's highest value, messageMarginBottom at 2131493885,
   * and is just below SmallPopup_width at 2131493887.
   */
  public static final int GenericMessagePopup_padding = 2131493886;

  /**
   * GenericPopup fills 2131493874 to 2131493885. Width (2131493874) and height (2131493875) come
   * first, then padding, message margin, header top margin, button width, button horizontal
   * margin, button text size, message size, header size, icon size and message bottom margin.
   */
  public static final int GenericPopup_buttonHorizontalMargin = 2131493880;

  public static final int GenericPopup_buttonTextSize = 2131493881;

  public static final int GenericPopup_buttonWidth = 2131493879;

  public static final int GenericPopup_headerTextSize = 2131493883;

  public static final int GenericPopup_headerTopMargin = 2131493878;

  public static final int GenericPopup_height = 2131493875;

  public static final int GenericPopup_iconSize = 2131493884;

  public static final int GenericPopup_messageMargin = 2131493877;

  public static final int GenericPopup_messageMarginBottom = 2131493885;

  public static final int GenericPopup_messageTextSize = 2131493882;

  public static final int GenericPopup_padding = 2131493876;

  public static final int GenericPopup_width = 2131493874;

  /**
   * HSMIABPopup is width 2131493029, height 2131493030, text size 2131493031. The HSM-prefixed
   * names fill 2131493006 to 2131493031, but HSMPopUp_Footer_width stands apart at 2131494314.
   */
  public static final int HSMIABPopup_TextSize = 2131493031;

  public static final int HSMIABPopup_height = 2131493030;

  public static final int HSMIABPopup_width = 2131493029;

  /**
   * HSMInfoPopup fills 2131493013 to 2131493019: width, height, title size, text size, second text
   * size, right margin, bottom margin. HSMPromptArrow continues at 2131493020 to 2131493022.
   */
  public static final int HSMInfoPopup_TextSize = 2131493016;

  public static final int HSMInfoPopup_TextSize_2 = 2131493017;

  public static final int HSMInfoPopup_TitleSize = 2131493015;

  public static final int HSMInfoPopup_height = 2131493014;

  public static final int HSMInfoPopup_marginBottom = 2131493019;

  public static final int HSMInfoPopup_marginRight = 2131493018;

  public static final int HSMInfoPopup_width = 2131493013;

  /**
   * HSMPopUp and HSMPopup are distinct prefixes, since Java names are case-sensitive. The footer
   * sorts first because 'U' (0x55) has a lower character code than 'u'. Its value, 2131494314,
   * follows avatar_selection_overlap_margin_Y at 2131494313 and precedes
   * HelpControlText1_marginRight_0 at 2131494315.
   */
  public static final int HSMPopUp_Footer_width = 2131494314;

  /**
   * HSMPopup fills 2131493023 to 2131493028: title size, body size, body width, title top margin,
   * button bottom margin, help-button margin.
   */
  public static final int HSMPopup_Body_TextSize = 2131493024;

  public static final int HSMPopup_Body_width = 2131493025;

  public static final int HSMPopup_Button_Margin_bottom = 2131493027;

  public static final int HSMPopup_HelpButton_Margin = 2131493028;

  public static final int HSMPopup_Title_Margin_top = 2131493026;

  public static final int HSMPopup_Title_TextSize = 2131493023;

  /**
   * The prompt-arrow values are text size 2131493020, text width 2131493021 and height 2131493022,
   * which is also their declaration order.
   */
  public static final int HSMPromptArrow_TextSize = 2131493020;

  public static final int HSMPromptArrow_TextWidth = 2131493021;

  public static final int HSMPromptArrow_height = 2131493022;

  /**
   * "HSMView" sorts before "HSM_" because 'V' has a lower character code than '_'. Its left margin
   * (2131493011) is below its bottom margin (2131493012).
   */
  public static final int HSMView_marginBottom = 2131493012;

  public static final int HSMView_marginLeft = 2131493011;

  /**
   * HSM_ holds the family's lowest values: width 2131493006, height 2131493007, Pb width
   * 2131493008, button width 2131493009, button height 2131493010.
   */
  public static final int HSM_Pb_width = 2131493008;

  public static final int HSM_button_height = 2131493010;

  public static final int HSM_button_width = 2131493009;

  public static final int HSM_height = 2131493007;

  public static final int HSM_width = 2131493006;

  /**
   * 2131494170 sits inside the scratchers-related run 2131494136 to 2131494204, between
   * Scratchers_HappyHourWinnings_text_Size (2131494169) and
   * scratchersGame_HHWinningsImageView_width (2131494171).
   */
  public static final int HappyHourScratchersTextTime_text_Size = 2131494170;

  /**
   * Each HelpControl1 text block takes four consecutive values in the order marginLeft, marginTop,
   * width, height. Text1 uses 2131493909 to 2131493912 and Text2 uses 2131493913 to 2131493916.
   * Height, declared first, is therefore the highest value of each block.
   */
  public static final int HelpControl1_Text1_height = 2131493912;

  public static final int HelpControl1_Text1_marginLeft = 2131493909;

  public static final int HelpControl1_Text1_marginTop = 2131493910;

  public static final int HelpControl1_Text1_width = 2131493911;

  public static final int HelpControl1_Text2_height = 2131493916;

  public static final int HelpControl1_Text2_marginLeft = 2131493913;

  public static final int HelpControl1_Text2_marginTop = 2131493914;

  public static final int HelpControl1_Text2_width = 2131493915;

  /**
   * HelpControl2 keeps the same four-value block pattern for three texts: Text1 2131493917 to
   * 2131493920, Text2 2131493921 to 2131493924, Text3 2131493925 to 2131493928. HelpInterface1
   * starts at 2131493929.
   */
  public static final int HelpControl2_Text1_height = 2131493920;

  public static final int HelpControl2_Text1_marginLeft = 2131493917;

  public static final int HelpControl2_Text1_marginTop = 2131493918;

  public static final int HelpControl2_Text1_width = 2131493919;

  public static final int HelpControl2_Text2_height = 2131493924;

  public static final int HelpControl2_Text2_marginLeft = 2131493921;

  public static final int HelpControl2_Text2_marginTop = 2131493922;

  public static final int HelpControl2_Text2_width = 2131493923;

  public static final int HelpControl2_Text3_height = 2131493928;

  public static final int HelpControl2_Text3_marginLeft = 2131493925;

  public static final int HelpControl2_Text3_marginTop = 2131493926;

  public static final int HelpControl2_Text3_width = 2131493927;

  /**
   * The _0 and _1 suffixes mark two separate field sets, and their values are scattered.
   * HelpControlText1_marginRight_0 (2131494315), marginTop_0 (2131494316) and marginLeft_0
   * (2131494317) come first; the _1 margins take 2131494319 to 2131494322; the widths take
   * 2131494334 to 2131494336.
   */
  public static final int HelpControlText1_marginBottom_1 = 2131494320;

  public static final int HelpControlText1_marginLeft_0 = 2131494317;

  public static final int HelpControlText1_marginRight_0 = 2131494315;

  public static final int HelpControlText1_marginRight_1 = 2131494319;

  public static final int HelpControlText1_marginTop_0 = 2131494316;

  public static final int HelpControlText1_width_0 = 2131494334;

  public static final int HelpControlText1_width_1 = 2131494336;

  public static final int HelpControlText2_marginLeft_0 = 2131494318;

  public static final int HelpControlText2_marginRight_1 = 2131494321;

  public static final int HelpControlText2_marginTop_1 = 2131494322;

  public static final int HelpControlText2_width_0 = 2131494335;

  /**
   * HelpInterface1 uses five four-value blocks from 2131493929 to 2131493948. Each block runs
   * marginLeft, marginTop, width, height; for example, Text3 is 2131493937, 2131493938,
   * 2131493939, 2131493940.
   */
  public static final int HelpInterface1_Text1_height = 2131493932;

  public static final int HelpInterface1_Text1_marginLeft = 2131493929;

  public static final int HelpInterface1_Text1_marginTop = 2131493930;

  public static final int HelpInterface1_Text1_width = 2131493931;

  public static final int HelpInterface1_Text2_height = 2131493936;

  public static final int HelpInterface1_Text2_marginLeft = 2131493933;

  public static final int HelpInterface1_Text2_marginTop = 2131493934;

  public static final int HelpInterface1_Text2_width = 2131493935;

  public static final int HelpInterface1_Text3_height = 2131493940;

  public static final int HelpInterface1_Text3_marginLeft = 2131493937;

  public static final int HelpInterface1_Text3_marginTop = 2131493938;

  public static final int HelpInterface1_Text3_width = 2131493939;

  public static final int HelpInterface1_Text4_height = 2131493944;

  public static final int HelpInterface1_Text4_marginLeft = 2131493941;

  public static final int HelpInterface1_Text4_marginTop = 2131493942;

  public static final int HelpInterface1_Text4_width = 2131493943;

  public static final int HelpInterface1_Text5_height = 2131493948;

  public static final int HelpInterface1_Text5_marginLeft = 2131493945;

  public static final int HelpInterface1_Text5_marginTop = 2131493946;

  public static final int HelpInterface1_Text5_width = 2131493947;

  /**
   * HelpInterface2 continues the block pattern for four texts from 2131493949 to 2131493964.
   * PokerTable_HSMMeterFrame_width follows at 2131493965.
   */
  public static final int HelpInterface2_Text1_height = 2131493952;

  public static final int HelpInterface2_Text1_marginLeft = 2131493949;

  public static final int HelpInterface2_Text1_marginTop = 2131493950;

  public static final int HelpInterface2_Text1_width = 2131493951;

  public static final int HelpInterface2_Text2_height = 2131493956;

  public static final int HelpInterface2_Text2_marginLeft = 2131493953;

  public static final int HelpInterface2_Text2_marginTop = 2131493954;

  public static final int HelpInterface2_Text2_width = 2131493955;

  public static final int HelpInterface2_Text3_height = 2131493960;

  public static final int HelpInterface2_Text3_marginLeft = 2131493957;

  public static final int HelpInterface2_Text3_marginTop = 2131493958;

  public static final int HelpInterface2_Text3_width = 2131493959;

  public static final int HelpInterface2_Text4_height = 2131493964;

  public static final int HelpInterface2_Text4_marginLeft = 2131493961;

  public static final int HelpInterface2_Text4_marginTop = 2131493962;

  public static final int HelpInterface2_Text4_width = 2131493963;

  /**
   * The _0 HelpInterfaceText margins fill 2131494279 to 2131494294, four per text, though the
   * order within each text varies. Text1 runs right, bottom, left, top; Text2 runs left, top,
   * right, bottom. The _1 margins sit later, at 2131494323 to 2131494330, and
   * HelpInterfaceText3_width_1 is 2131494337.
   */
  public static final int HelpInterfaceText1_marginBottom_0 = 2131494280;

  public static final int HelpInterfaceText1_marginBottom_1 = 2131494324;

  public static final int HelpInterfaceText1_marginLeft_0 = 2131494281;

  public static final int HelpInterfaceText1_marginRight_0 = 2131494279;

  public static final int HelpInterfaceText1_marginRight_1 = 2131494323;

  public static final int HelpInterfaceText1_marginTop_0 = 2131494282;

  public static final int HelpInterfaceText2_marginBottom_0 = 2131494286;

  public static final int HelpInterfaceText2_marginBottom_1 = 2131494326;

  public static final int HelpInterfaceText2_marginLeft_0 = 2131494283;

  public static final int HelpInterfaceText2_marginLeft_1 = 2131494325;

  public static final int HelpInterfaceText2_marginRight_0 = 2131494285;

  public static final int HelpInterfaceText2_marginTop_0 = 2131494284;

  public static final int HelpInterfaceText3_marginBottom_0 = 2131494290;

  public static final int HelpInterfaceText3_marginBottom_1 = 2131494328;

  public static final int HelpInterfaceText3_marginLeft_0 = 2131494287;

  public static final int HelpInterfaceText3_marginRight_0 = 2131494289;

  public static final int HelpInterfaceText3_marginRight_1 = 2131494327;

  public static final int HelpInterfaceText3_marginTop_0 = 2131494288;

  public static final int HelpInterfaceText3_width_1 = 2131494337;

  public static final int HelpInterfaceText4_marginBottom_0 = 2131494294;

  public static final int HelpInterfaceText4_marginBottom_1 = 2131494330;

  public static final int HelpInterfaceText4_marginLeft_0 = 2131494293;

  public static final int HelpInterfaceText4_marginLeft_1 = 2131494329;

  public static final int HelpInterfaceText4_marginRight_0 = 2131494291;

  public static final int HelpInterfaceText4_marginTop_0 = 2131494292;

  /**
   * The HelpScreen Text sizes fill 2131493083 to 2131493086. The remaining three HelpScreen fields
   * are far away: textSize 2131493906, width 2131493907 and height 2131493908, with width below
   * height.
   */
  public static final int HelpScreen_Text1_Size = 2131493083;

  public static final int HelpScreen_Text2_Size = 2131493084;

  public static final int HelpScreen_Text3_Size = 2131493085;

  public static final int HelpScreen_Text4_Size = 2131493086;

  public static final int HelpScreen_height = 2131493908;

  public static final int HelpScreen_textSize = 2131493906;

  public static final int HelpScreen_width = 2131493907;

  /**
   * HiLo fills 2131493212 to 2131493235. The milestone popup takes 2131493212 to 2131493219, the
   * end popup 2131493220 to 2131493222, the jackpot 2131493223, FTUE progress 2131493224, the info
   * fields 2131493225 to 2131493234, and FTUE praise 2131493235. The two FTUE fields are therefore
   * not adjacent by value.
   */
  public static final int HiLo_EndPopup_Body_textSize = 2131493221;

  public static final int HiLo_EndPopup_Buttons_textSize = 2131493222;

  public static final int HiLo_EndPopup_Title_textSize = 2131493220;

  public static final int HiLo_FTUE_Praise_textSize = 2131493235;

  public static final int HiLo_FTUE_Progress_leftMargin = 2131493224;

  public static final int HiLo_Game_Jackpot_textSize = 2131493223;

  public static final int HiLo_Info_Body_marginTop = 2131493227;

  public static final int HiLo_Info_Body_textSize = 2131493228;

  public static final int HiLo_Info_Button_marginBottom = 2131493230;

  public static final int HiLo_Info_Button_paddingBottom = 2131493233;

  public static final int HiLo_Info_Button_paddingLeft = 2131493231;

  public static final int HiLo_Info_Button_paddingRight = 2131493232;

  public static final int HiLo_Info_Button_textSize = 2131493234;

  public static final int HiLo_Info_Button_width = 2131493229;

  public static final int HiLo_Info_Title_marginTop = 2131493225;

  public static final int HiLo_Info_Title_textSize = 2131493226;

  public static final int HiLo_MilestonePopup_BodyText_paddingTop = 2131493215;

  public static final int HiLo_MilestonePopup_BodyText_sideMargin = 2131493214;

  public static final int HiLo_MilestonePopup_BodyText_textSize = 2131493216;

  public static final int HiLo_MilestonePopup_Buttons_padding = 2131493218;

  public static final int HiLo_MilestonePopup_Buttons_textSize = 2131493219;

  public static final int HiLo_MilestonePopup_Buttons_width = 2131493217;

  public static final int HiLo_MilestonePopup_TitleText_paddingTop = 2131493212;

  public static final int HiLo_MilestonePopup_TitleText_textSize = 2131493213;

  /**
   * HoldemSelector fills 2131493299 to 2131493303: tooltip top margin, tooltip size, stake label
   * size, buy-in size, buy-in label size. TournamentSelector begins at 2131493304.
   */
  public static final int HoldemSelector_buyin_label_text_size = 2131493303;

  public static final int HoldemSelector_buyin_text_size = 2131493302;

  public static final int HoldemSelector_stake_label_text_size = 2131493301;

  public static final int HoldemSelector_toolip_margin_top = 2131493299;

  public static final int HoldemSelector_toolip_text_size = 2131493300;

  /**
   * 2131493843 sits between TableSelector_tooltip_marginBottom (2131493842) and
   * SitNGoTables_prizesText_height (2131493844), not near HoldemSelector.
   */
  public static final int HoldemTables_tooltip_height = 2131493843;

  /**
   * HomeShortcutPopup fills 2131493895 to 2131493898: width, height, text size, button horizontal
   * margin. The similarly named HomeShortcut_Text_size is far off at 2131494331.
   */
  public static final int HomeShortcutPopup_buttonHorizontalMargin = 2131493898;

  public static final int HomeShortcutPopup_height = 2131493896;

  public static final int HomeShortcutPopup_textSize = 2131493897;

  public static final int HomeShortcutPopup_width = 2131493895;

  public static final int HomeShortcut_Text_size = 2131494331;

  /**
   * IncentPN_Bonus holds 32 fields filling 2131493515 to 2131493546. Layout width and height
   * (2131493515 and 2131493516) come first and arrow_margin is last. The info-button fields take
   * 2131493533 to 2131493537 and the sorry fields 2131493543 to 2131493545.
   */
  public static final int IncentPN_Bonus_arrow_margin = 2131493546;

  public static final int IncentPN_Bonus_chipImage_height = 2131493522;

  public static final int IncentPN_Bonus_chipImage_width = 2131493521;

  public static final int IncentPN_Bonus_chipValueText_textSize = 2131493520;

  public static final int IncentPN_Bonus_chipValueText_verticalOffset = 2131493519;

  public static final int IncentPN_Bonus_header_marginTop = 2131493526;

  public static final int IncentPN_Bonus_header_padding = 2131493527;

  public static final int IncentPN_Bonus_header_textSize = 2131493528;

  public static final int IncentPN_Bonus_horizontalMargin = 2131493517;

  public static final int IncentPN_Bonus_infoButtonText_verticalOffset = 2131493537;

  public static final int IncentPN_Bonus_infoButton_height = 2131493534;

  public static final int IncentPN_Bonus_infoButton_leftMargin = 2131493536;

  public static final int IncentPN_Bonus_infoButton_textSize = 2131493535;

  public static final int IncentPN_Bonus_infoButton_width = 2131493533;

  public static final int IncentPN_Bonus_infoHeader_textSize = 2131493542;

  public static final int IncentPN_Bonus_infoImage_verticalOffset = 2131493539;

  public static final int IncentPN_Bonus_infoLayout_horizontalMargin = 2131493538;

  public static final int IncentPN_Bonus_infoLayout_topMargin = 2131493541;

  public static final int IncentPN_Bonus_infoPointer_verticalOffset = 2131493540;

  public static final int IncentPN_Bonus_layoutHeight = 2131493516;

  public static final int IncentPN_Bonus_layoutWidth = 2131493515;

  public static final int IncentPN_Bonus_marginBottom = 2131493529;

  public static final int IncentPN_Bonus_message_marginBottom = 2131493531;

  public static final int IncentPN_Bonus_message_marginTop = 2131493530;

  public static final int IncentPN_Bonus_message_textSize = 2131493532;

  public static final int IncentPN_Bonus_profileImage_height = 2131493524;

  public static final int IncentPN_Bonus_profileImage_width = 2131493523;

  public static final int IncentPN_Bonus_profileText_textSize = 2131493525;

  public static final int IncentPN_Bonus_sorryHeader_textSize = 2131493544;

  public static final int IncentPN_Bonus_sorryHeader_topMargin = 2131493543;

  public static final int IncentPN_Bonus_sorryMessage_textSize = 2131493545;

  public static final int IncentPN_Bonus_verticalMargin = 2131493518;

  /**
   * InfoPopUp and InfoPopup are distinct, case-sensitive prefixes; "InfoPopUp" sorts first because
   * 'U' comes before 'u'. Its only field is 2131493273, far from the InfoPopup run.
   */
  public static final int InfoPopUp_Button_Text_MaxWidth = 2131493273;

  /**
   * InfoPopup fills 2131493766 to 2131493776. By value: width, height, frame margin, content
   * vertical and horizontal margins, picture height, info left margin, title size, info size,
   * button-frame height, button text size.
   */
  public static final int InfoPopup_buttonFrameHeight = 2131493775;

  public static final int InfoPopup_buttonTextSize = 2131493776;

  public static final int InfoPopup_contentHorizontalMargin = 2131493770;

  public static final int InfoPopup_contentVerticalMargin = 2131493769;

  public static final int InfoPopup_frameMargin = 2131493768;

  public static final int InfoPopup_height = 2131493767;

  public static final int InfoPopup_infoMarginLeft = 2131493772;

  public static final int InfoPopup_infoTextSize = 2131493774;

  public static final int InfoPopup_pictureHeight = 2131493771;

  public static final int InfoPopup_titleTextSize = 2131493773;

  public static final int InfoPopup_width = 2131493766;

  /**
   * InviteTableLeft fills 2131493412 to 2131493415: image width, image height, text size, text
   * left padding. It directly follows InviteTableRight, which ends at 2131493411.
   */
  public static final int InviteTableLeft_image_height = 2131493413;

  public static final int InviteTableLeft_image_width = 2131493412;

  public static final int InviteTableLeft_text_padding_left = 2131493415;

  public static final int InviteTableLeft_text_size = 2131493414;

  /**
   * InviteTableRight fills 2131493404 to 2131493411: layout top margin, bottom margin and bottom
   * padding, friend-bar top margin, text width, text size, left padding, top margin. Stats_popup
   * ends just below it at 2131493403.
   */
  public static final int InviteTableRight_friendbar_margin_top = 2131493407;

  public static final int InviteTableRight_layout_margin_bottom = 2131493405;

  public static final int InviteTableRight_layout_margin_top = 2131493404;

  public static final int InviteTableRight_layout_padding_bottom = 2131493406;

  public static final int InviteTableRight_margin_top = 2131493411;

  public static final int InviteTableRight_padding_left = 2131493410;

  public static final int InviteTableRight_text_size = 2131493409;

  public static final int InviteTableRight_text_width = 2131493408;

  /**
   * "LeaderboardTrayListItem" sorts before "LeaderboardTray_" because 'L' has a lower character
   * code than '_'. By value the list-item fields (2131494083 to 2131494092) come after the whole
   * tray run, which ends at 2131494082.
   */
  public static final int LeaderboardTrayListItem_amount_textSize = 2131494092;

  public static final int LeaderboardTrayListItem_height = 2131494083;

  public static final int LeaderboardTrayListItem_name_marginBottom = 2131494090;

  public static final int LeaderboardTrayListItem_name_textSize = 2131494091;

  public static final int LeaderboardTrayListItem_profilePic_height = 2131494088;

  public static final int LeaderboardTrayListItem_profilePic_marginRight = 2131494089;

  public static final int LeaderboardTrayListItem_profilePic_width = 2131494087;

  public static final int LeaderboardTrayListItem_rank_height = 2131494085;

  public static final int LeaderboardTrayListItem_rank_textSize = 2131494086;

  public static final int LeaderboardTrayListItem_rank_width = 2131494084;

  /**
   * LeaderboardTray holds 53 fields filling 2131494030 to 2131494082. The title fields (2131494030
   * to 2131494032) are lowest and the promo padding (2131494082) is highest. The weekly-winner
   * fields take 2131494053 to 2131494062.
   */
  public static final int LeaderboardTray_buttonBuddies_marginRight = 2131494050;

  public static final int LeaderboardTray_buttonBuddies_textSize = 2131494051;

  public static final int LeaderboardTray_buttonClaim_paddingLeft = 2131494069;

  public static final int LeaderboardTray_buttonClaim_paddingRight = 2131494070;

  public static final int LeaderboardTray_buttonClaim_textSize = 2131494068;

  public static final int LeaderboardTray_buttonRegional_textSize = 2131494052;

  public static final int LeaderboardTray_content_marginBottom = 2131494035;

  public static final int LeaderboardTray_content_marginLeft = 2131494033;

  public static final int LeaderboardTray_content_marginTop = 2131494034;

  public static final int LeaderboardTray_currStandingTop_height = 2131494036;

  public static final int LeaderboardTray_frameLobby_paddingBottom = 2131494074;

  public static final int LeaderboardTray_frameTable_paddingBottom = 2131494073;

  public static final int LeaderboardTray_ftueHand_paddingTop = 2131494078;

  public static final int LeaderboardTray_handle_paddingLeft = 2131494077;

  public static final int LeaderboardTray_labelChipsWon_marginBottom = 2131494046;

  public static final int LeaderboardTray_labelChipsWon_marginLeft = 2131494045;

  public static final int LeaderboardTray_labelChipsWon_textSize = 2131494047;

  public static final int LeaderboardTray_labelClimbToWin_marginRight = 2131494040;

  public static final int LeaderboardTray_labelClimbToWin_textSize = 2131494041;

  public static final int LeaderboardTray_labelNewWeek_textSize = 2131494071;

  public static final int LeaderboardTray_labelPromoContext_textSize = 2131494080;

  public static final int LeaderboardTray_labelPromo_textSize = 2131494079;

  public static final int LeaderboardTray_labelRank_marginBottom = 2131494043;

  public static final int LeaderboardTray_labelRank_marginLeft = 2131494042;

  public static final int LeaderboardTray_labelRank_textSize = 2131494044;

  public static final int LeaderboardTray_labelYouWin_textSize = 2131494066;

  public static final int LeaderboardTray_labelYourResult_height = 2131494063;

  public static final int LeaderboardTray_labelYourResult_paddingLeft = 2131494064;

  public static final int LeaderboardTray_labelYourResult_textSize = 2131494065;

  public static final int LeaderboardTray_paddingBottom = 2131494075;

  public static final int LeaderboardTray_paddingTop = 2131494072;

  public static final int LeaderboardTray_promo_height = 2131494081;

  public static final int LeaderboardTray_promo_paddingH = 2131494082;

  public static final int LeaderboardTray_tabsFrame_marginLeft = 2131494048;

  public static final int LeaderboardTray_tabsFrame_marginRight = 2131494049;

  public static final int LeaderboardTray_timeLeft_marginLeft = 2131494037;

  public static final int LeaderboardTray_timeLeft_marginTop = 2131494038;

  public static final int LeaderboardTray_timeLeft_textSize = 2131494039;

  public static final int LeaderboardTray_title_marginLeft = 2131494031;

  public static final int LeaderboardTray_title_marginTop = 2131494030;

  public static final int LeaderboardTray_title_textSize = 2131494032;

  public static final int LeaderboardTray_weeklyWinnerAmount_textSize = 2131494062;

  public static final int LeaderboardTray_weeklyWinnerName_textSize = 2131494061;

  public static final int LeaderboardTray_weeklyWinnerPic_height = 2131494057;

  public static final int LeaderboardTray_weeklyWinnerPic_marginLeft = 2131494060;

  public static final int LeaderboardTray_weeklyWinnerPic_marginRight = 2131494059;

  public static final int LeaderboardTray_weeklyWinnerPic_marginTop = 2131494058;

  public static final int LeaderboardTray_weeklyWinnerPic_width = 2131494056;

  public static final int LeaderboardTray_weeklyWinnerTitle_marginTop = 2131494055;

  public static final int LeaderboardTray_weeklyWinnerTitle_textSize = 2131494054;

  public static final int LeaderboardTray_weeklyWinner_height = 2131494053;

  public static final int LeaderboardTray_width = 2131494076;

  public static final int LeaderboardTray_yourWinningsText_textSize = 2131494067;

  /**
   * The Leaderboard_ fields fill 2131493314 to 2131493326. They start with friend-image width and
   * height (2131493314 and 2131493315) and end with the show-next button size. TournamentSelector
   * ends at 2131493313, just below.
   */
  public static final int Leaderboard_button_frame_margin_right = 2131493319;

  public static final int Leaderboard_button_frame_padding_bottom = 2131493320;

  public static final int Leaderboard_item_friendImage_height = 2131493315;

  public static final int Leaderboard_item_friendImage_width = 2131493314;

  public static final int Leaderboard_nogift_margin_right = 2131493321;

  public static final int Leaderboard_nogift_text_size = 2131493322;

  public static final int Leaderboard_playerinfo_margin_left = 2131493316;

  public static final int Leaderboard_playerinfo_margin_right = 2131493317;

  public static final int Leaderboard_showall_button_padding_top = 2131493323;

  public static final int Leaderboard_showall_button_text_size = 2131493324;

  public static final int Leaderboard_shownext_button_padding_top = 2131493325;

  public static final int Leaderboard_shownext_button_text_size = 2131493326;

  public static final int Leaderboard_text_size = 2131493318;

  /**
   * 2131493089 lies between PlayButton_Text_Size (2131493088) and Chat_SendButton_Text_Size
   * (2131493090).
   */
  public static final int ListItem_Button_Text_Size = 2131493089;

  /**
   * "LivePokerGameTable" sorts before "LivePokerGame_" because 'T' comes before '_'. Here bottom
   * margin (2131494302) is below top margin (2131494303), right after
   * table_dealerChatBubble_marginLeft at 2131494301.
   */
  public static final int LivePokerGameTable_marginBottom = 2131494302;

  public static final int LivePokerGameTable_marginTop = 2131494303;

  /**
   * The LivePokerGame table-text fields fill 2131493122 to 2131493144. The Alternative texts take
   * 2131493122 to 2131493127, Guest 2131493128 to 2131493131, SGuest 2131493132 to 2131493135,
   * TipTheDealer 2131493136 and 2131493137, AlternativeShootout 2131493138 to 2131493141, and the
   * hsm-and-xp frame 2131493142 to 2131493144.
   */
  public static final int LivePokerGame_TableTextAlternativeShootout_Text1_Size = 2131493138;

  public static final int LivePokerGame_TableTextAlternativeShootout_Text1_marginBottom = 2131493140;

  public static final int LivePokerGame_TableTextAlternativeShootout_Text2_Size = 2131493139;

  public static final int LivePokerGame_TableTextAlternativeShootout_Text2_marginBottom = 2131493141;

  public static final int LivePokerGame_TableTextAlternative_Text1_Size = 2131493122;

  public static final int LivePokerGame_TableTextAlternative_Text1_marginBottom = 2131493123;

  public static final int LivePokerGame_TableTextAlternative_Text1_marginTop = 2131493124;

  public static final int LivePokerGame_TableTextAlternative_Text2_Size = 2131493125;

  public static final int LivePokerGame_TableTextAlternative_Text2_marginBottom = 2131493126;

  public static final int LivePokerGame_TableTextAlternative_Text2_width = 2131493127;

  public static final int LivePokerGame_TableTextGuest_Text1_Size = 2131493128;

  public static final int LivePokerGame_TableTextGuest_Text1_marginBottom = 2131493130;

  public static final int LivePokerGame_TableTextGuest_Text2_Size = 2131493129;

  public static final int LivePokerGame_TableTextGuest_Text2_marginBottom = 2131493131;

  public static final int LivePokerGame_TableTextSGuest_Text1_Size = 2131493132;

  public static final int LivePokerGame_TableTextSGuest_Text1_marginBottom = 2131493134;

  public static final int LivePokerGame_TableTextSGuest_Text2_Size = 2131493133;

  public static final int LivePokerGame_TableTextSGuest_Text2_marginBottom = 2131493135;

  public static final int LivePokerGame_TipTheDealer_Text_Size = 2131493136;

  public static final int LivePokerGame_TipTheDealer_Text_marginBottom = 2131493137;

  /**
   * The chat layout fields are a separate run from the table texts: 2131494304 to 2131494307,
   * covering button width, custom-text frame width, macro grid height, and grid vertical spacing.
   */
  public static final int LivePokerGame_chatButtons_width = 2131494304;

  public static final int LivePokerGame_chatCustomTextButtonFrame_width = 2131494305;

  public static final int LivePokerGame_chatMacroGridView_height = 2131494306;

  public static final int LivePokerGame_chatMacroGridView_vSpacing = 2131494307;

  public static final int LivePokerGame_hsmAndxpTextFrame_height = 2131493143;

  public static final int LivePokerGame_hsmAndxpTextFrame_marginBottom = 2131493144;

  public static final int LivePokerGame_hsmAndxpTextFrame_width = 2131493142;

  /**
   * The LobbyCard fields in this block fill 2131493108 to 2131493119: PlayNow, Holdem, Shootout,
   * Sitngo, two BuyChips sizes, BuyChips top and bottom margins, HiLo title and text, SlotXPromo
   * size and margin. The 1on1 and Slots fields sit elsewhere.
   */
  public static final int LobbyCard_BuyChips_Text1_Size = 2131493112;

  public static final int LobbyCard_BuyChips_Text2_Size = 2131493113;

  public static final int LobbyCard_BuyChips_marginBottom = 2131493115;

  public static final int LobbyCard_BuyChips_marginTop = 2131493114;

  public static final int LobbyCard_HiLo_Text_Size = 2131493117;

  public static final int LobbyCard_HiLo_Title_Size = 2131493116;

  public static final int LobbyCard_Holdem_Text_Size = 2131493109;

  public static final int LobbyCard_PlayNow_Text_Size = 2131493108;

  /**
   * Play_1on1 fills 2131493482 to 2131493486: text sizes 1 to 3, then the Text1 top margin and the
   * Text3 bottom margin. ShootoutLobbyCard_TextWithRound_Margin_bottom is just below, at
   * 2131493481.
   */
  public static final int LobbyCard_Play_1on1_Text1_margin_Top = 2131493485;

  public static final int LobbyCard_Play_1on1_Text3_margin_Bottom = 2131493486;

  public static final int LobbyCard_Play_1on1_Text_Size_1 = 2131493482;

  public static final int LobbyCard_Play_1on1_Text_Size_2 = 2131493483;

  public static final int LobbyCard_Play_1on1_Text_Size_3 = 2131493484;

  public static final int LobbyCard_Shootout_Text_Size = 2131493110;

  public static final int LobbyCard_Sitngo_Text_Size = 2131493111;

  public static final int LobbyCard_SlotXPromo_Text_Size = 2131493118;

  public static final int LobbyCard_SlotXPromo_marginBottom = 2131493119;

  public static final int LobbyCard_Slots_Text_Margin_bottom = 2131493548;

  public static final int LobbyCard_Slots_Text_Size = 2131493547;

  /**
   * 2131493790 sits between FragmentPopover_height (2131493789) and SmartLobby_CardTextSpacing
   * (2131493791).
   */
  public static final int Lobby_Logo_height = 2131493790;

  /**
   * Login fills 2131493679 to 2131493684. By value: logo bottom margin, button height, icon
   * dimension, button layout width, button text size, disclaimer size. The About run continues at
   * 2131493685.
   */
  public static final int Login_ButtonHeight = 2131493680;

  public static final int Login_ButtonLayout_width = 2131493682;

  public static final int Login_Button_textSize = 2131493683;

  public static final int Login_Disclaimer_textSize = 2131493684;

  public static final int Login_FaceBookIcon_dim = 2131493681;

  public static final int Login_LogoBottomMargin = 2131493679;

  /**
   * 2131493468 sits between friendsTab_noGifts_textSize (2131493467) and Table_ToolTip_Text_Size
   * (2131493469).
   */
  public static final int Lottery_Text_marginTop = 2131493468;

  /**
   * MarketingBanner fills 2131493859 to 2131493873. Height (2131493859) and view-flipper height
   * come first, then paddings, close-button padding, image height and width, content padding,
   * header and message sizes, button width, height and text size, and container margin last.
   */
  public static final int MarketingBanner_button_height = 2131493871;

  public static final int MarketingBanner_button_textSize = 2131493872;

  public static final int MarketingBanner_button_width = 2131493870;

  public static final int MarketingBanner_closeButton_paddingHorizontal = 2131493864;

  public static final int MarketingBanner_container_marginHorizontal = 2131493873;

  public static final int MarketingBanner_content_padding = 2131493867;

  public static final int MarketingBanner_header_textSize = 2131493868;

  public static final int MarketingBanner_height = 2131493859;

  public static final int MarketingBanner_image_height = 2131493865;

  public static final int MarketingBanner_image_width = 2131493866;

  public static final int MarketingBanner_message_textSize = 2131493869;

  public static final int MarketingBanner_paddingBottom = 2131493862;

  public static final int MarketingBanner_paddingHorizontal = 2131493863;

  public static final int MarketingBanner_paddingTop = 2131493861;

  public static final int MarketingBanner_viewFlipper_height = 2131493860;

  /**
   * The MenuBar fields fill 2131493777 to 2131493782: social button width, player name size,
   * player level size, player button vertical margin, menu button text size, player button width.
   * MenuBar_SocialFeed_margin_Bottom is apart, at 2131493487.
   */
  public static final int MenuBar_MenuButton_TextSize = 2131493781;

  public static final int MenuBar_PlayerButton_VerticalMargin = 2131493780;

  public static final int MenuBar_PlayerButton_Width = 2131493782;

  public static final int MenuBar_PlayerLevel_TextSize = 2131493779;

  public static final int MenuBar_PlayerName_TextSize = 2131493778;

  public static final int MenuBar_SocialButtonWidth = 2131493777;

  public static final int MenuBar_SocialFeed_margin_Bottom = 2131493487;

  /**
   * MessagePopup fills 2131493476 to 2131493478: popup right margin, close-button right margin,
   * close-button top margin.
   */
  public static final int MessagePopup_CloseButton_Margin_right = 2131493477;

  public static final int MessagePopup_CloseButton_Margin_top = 2131493478;

  public static final int MessagePopup_Margin_right = 2131493476;

  /**
   * 2131493765 follows PlayerView_cardFrame_marginH (2131493764) and precedes InfoPopup_width
   * (2131493766).
   */
  public static final int MyPlayerView_width = 2131493765;

  /**
   * OfferWall and OfferWall_Rtl together fill 2131493988 to 2131494029. The run crosses from
   * 2131493999 (RewardPopup_Layout_marginTop) to 2131494000 (RewardPopup_Layout_width), so
   * comparing only the last three digits misorders these two fields.
   */
  public static final int OfferWall_Button_Text_size = 2131493995;

  public static final int OfferWall_Button_padding = 2131493993;

  public static final int OfferWall_Button_paddingBottom = 2131493994;

  public static final int OfferWall_Header_Description_Text_size = 2131493992;

  public static final int OfferWall_Header_Description_marginBottom = 2131493991;

  public static final int OfferWall_Header_Title_Text_size = 2131493990;

  public static final int OfferWall_Header_Title_marginTop = 2131493989;

  public static final int OfferWall_Header_height = 2131493988;

  /**
   * RewardPopup fields take 2131493997 to 2131494010. The frame height and top margin come first,
   * and ImageFrame_marginTop is last. Its button block is text size 2131494006, width 2131494007,
   * height 2131494008, top margin 2131494009.
   */
  public static final int OfferWall_RewardPopup_Button_Text_size = 2131494006;

  public static final int OfferWall_RewardPopup_Button_height = 2131494008;

  public static final int OfferWall_RewardPopup_Button_marginTop = 2131494009;

  public static final int OfferWall_RewardPopup_Button_width = 2131494007;

  public static final int OfferWall_RewardPopup_Frame_height = 2131493997;

  public static final int OfferWall_RewardPopup_Frame_marginTop = 2131493998;

  public static final int OfferWall_RewardPopup_ImageFrame_marginTop = 2131494010;

  public static final int OfferWall_RewardPopup_LabelOne_Text_size = 2131494003;

  public static final int OfferWall_RewardPopup_LabelTwo_Text_size = 2131494004;

  public static final int OfferWall_RewardPopup_Layout_marginTop = 2131493999;

  public static final int OfferWall_RewardPopup_Layout_width = 2131494000;

  public static final int OfferWall_RewardPopup_Reward_Text_size = 2131494005;

  public static final int OfferWall_RewardPopup_Title_Text_size = 2131494001;

  public static final int OfferWall_RewardPopup_Title_marginBottom = 2131494002;

  /**
   * OfferWall_Rtl fills 2131494011 to 2131494029. By value: main frame height, modal width and
   * height, image width, height, bottom and left margins, frame width, height and right margin,
   * title size and top margin, description size, button width, height, text size, bottom margin
   * and padding, then close-button top margin.
   */
  public static final int OfferWall_Rtl_Button_Text_size = 2131494026;

  public static final int OfferWall_Rtl_Button_height = 2131494025;

  public static final int OfferWall_Rtl_Button_marginBottom = 2131494027;

  public static final int OfferWall_Rtl_Button_padding = 2131494028;

  public static final int OfferWall_Rtl_Button_width = 2131494024;

  public static final int OfferWall_Rtl_CLoseButton_marginTop = 2131494029;

  public static final int OfferWall_Rtl_Description_Text_size = 2131494023;

  public static final int OfferWall_Rtl_Frame_height = 2131494019;

  public static final int OfferWall_Rtl_Frame_marginRight = 2131494020;

  public static final int OfferWall_Rtl_Frame_width = 2131494018;

  public static final int OfferWall_Rtl_ImageGirl_height = 2131494015;

  public static final int OfferWall_Rtl_ImageGirl_marginBottom = 2131494016;

  public static final int OfferWall_Rtl_ImageGirl_marginLeft = 2131494017;

  public static final int OfferWall_Rtl_ImageGirl_width = 2131494014;

  public static final int OfferWall_Rtl_MainFrame_height = 2131494011;

  public static final int OfferWall_Rtl_Modal_height = 2131494013;

  public static final int OfferWall_Rtl_Modal_width = 2131494012;

  public static final int OfferWall_Rtl_Title_Text_size = 2131494021;

  public static final int OfferWall_Rtl_Title_marginTop = 2131494022;

  public static final int OfferWall_Webview_padding = 2131493996;

  /**
   * ReplayPrevHand (2131493236) and YouLost (2131493237) bridge HiLo, which ends at 2131493235,
   * and the Beam run starting at 2131493238. Timestamp is apart, at 2131493513.
   */
  public static final int OneOnOne_ReplayPrevHand_textSize = 2131493236;

  public static final int OneOnOne_Timestamp_Text_size = 2131493513;

  public static final int OneOnOne_YouLost_Text_width = 2131493237;

  /**
   * OnlineFriendCard fills 2131493471 to 2131493473 in the order Name, Status, Action, which
   * differs from the declaration order.
   */
  public static final int OnlineFriendCard_Action_Text_size = 2131493473;

  public static final int OnlineFriendCard_Name_Text_size = 2131493471;

  public static final int OnlineFriendCard_Status_Text_size = 2131493472;

  /**
   * PlayButton_Text_Size and PlayButton_textSize are distinct identifiers, and 'T' sorts before
   * 't'. Their values are far apart: 2131493088 here, against 2131493735 for textSize, with
   * checkPadding at 2131493734.
   */
  public static final int PlayButton_Text_Size = 2131493088;

  public static final int PlayButton_checkPadding = 2131493734;

  public static final int PlayButton_textSize = 2131493735;

  public static final int PlayWithFB_Popup_ButtonText_Size = 2131494338;

  /**
   * PlayerPotView text width (2131493732) is below its horizontal margin (2131493733). The pair
   * follows PotView_TextSize at 2131493731.
   */
  public static final int PlayerPotView_text_marginHorizontal = 2131493733;

  public static final int PlayerPotView_text_width = 2131493732;

  /**
   * 2131493087 is one below PlayButton_Text_Size (2131493088) and one above HelpScreen_Text4_Size
   * (2131493086).
   */
  public static final int PlayerSitButton_Text_Size = 2131493087;

  /**
   * PlayerView fills 2131493750 to 2131493764. By value: time-out frame width and height, player
   * image width and top margin, label height, name and money top margins, text size, win-frame
   * bottom and right paddings, width, height, gift width and height, card-frame margin.
   */
  public static final int PlayerView_PlayerImage_marginTop = 2131493753;

  public static final int PlayerView_PlayerImage_width = 2131493752;

  public static final int PlayerView_PlayerLabel_height = 2131493754;

  public static final int PlayerView_PlayerMoneyLabel_marginTop = 2131493756;

  public static final int PlayerView_PlayerNameLabel_marginTop = 2131493755;

  public static final int PlayerView_cardFrame_marginH = 2131493764;

  public static final int PlayerView_frameTimeOut_height = 2131493751;

  public static final int PlayerView_frameTimeOut_width = 2131493750;

  public static final int PlayerView_giftImage_height = 2131493763;

  public static final int PlayerView_giftImage_width = 2131493762;

  public static final int PlayerView_height = 2131493761;

  public static final int PlayerView_textSize = 2131493757;

  public static final int PlayerView_width = 2131493760;

  public static final int PlayerView_winFrameAnim_paddingBottom = 2131493758;

  public static final int PlayerView_winFrameAnim_paddingRight = 2131493759;

  /**
   * PokerGirl top margin (2131493688) is below its bottom margin (2131493689). The pair sits
   * between the About run and PokerTable_TableImage_paddingTop at 2131493690.
   */
  public static final int PokerGirl_marginBottom = 2131493689;

  public static final int PokerGirl_marginTop = 2131493688;

  /**
   * PokerTable fills 2131493690 to 2131493724 except HSMMeterFrame_width, which is 2131493965. By
   * value: table image padding, player positions (2131493691 to 2131493698), tip button
   * (2131493699 to 2131493701), centre and dealer frames, pot view, tooltip, chat bubble, player
   * chat margins, dealer chat bubble, and player-pot view width and height.
   */
  public static final int PokerTable_BottomPlayerChat_marginBottom = 2131493712;

  public static final int PokerTable_BottomPlayerChat_marginHorizontal = 2131493713;

  public static final int PokerTable_BottomPlayer_horizontalOffset = 2131493692;

  public static final int PokerTable_BottomPlayer_marginTop = 2131493691;

  public static final int PokerTable_BottomSidePlayerChat_marginBottom = 2131493714;

  public static final int PokerTable_BottomSidePlayerChat_marginHorizontal = 2131493715;

  public static final int PokerTable_BottomSidePlayer_marginHorizontal = 2131493693;

  public static final int PokerTable_CenterFrame_marginHorizontal = 2131493702;

  public static final int PokerTable_CenterFrame_marginVertical = 2131493703;

  public static final int PokerTable_ChatBubble_height = 2131493710;

  public static final int PokerTable_ChatBubble_textSize = 2131493711;

  public static final int PokerTable_ChatBubble_width = 2131493709;

  public static final int PokerTable_DealerChatBubble_marginHorizontal = 2131493721;

  public static final int PokerTable_DealerChatBubble_marginTop = 2131493722;

  public static final int PokerTable_DealerFrame_marginTop = 2131493704;

  public static final int PokerTable_DealerImage_height = 2131493705;

  public static final int PokerTable_HSMMeterFrame_width = 2131493965;

  public static final int PokerTable_PotView_marginBottom = 2131493706;

  public static final int PokerTable_SideBottomPlayerChat_marginBottom = 2131493717;

  public static final int PokerTable_SideBottomPlayer_marginTop = 2131493695;

  public static final int PokerTable_SidePlayerChat_marginHorizontal = 2131493716;

  public static final int PokerTable_SidePlayer_marginHorizontal = 2131493694;

  public static final int PokerTable_SideTopPlayerChat_marginTop = 2131493718;

  public static final int PokerTable_SideTopPlayer_marginBottom = 2131493696;

  public static final int PokerTable_TableImage_paddingTop = 2131493690;

  public static final int PokerTable_TipDealerButton_Height = 2131493700;

  public static final int PokerTable_TipDealerButton_TextSize = 2131493701;

  public static final int PokerTable_TipDealerButton_Width = 2131493699;

  public static final int PokerTable_ToolTip_marginTop = 2131493708;

  public static final int PokerTable_ToolTip_textSize = 2131493707;

  public static final int PokerTable_TopPlayerChat_marginHorizontal = 2131493720;

  public static final int PokerTable_TopPlayerChat_marginTop = 2131493719;

  public static final int PokerTable_TopPlayer_marginBottom = 2131493697;

  public static final int PokerTable_TopPlayer_marginHorizontal = 2131493698;

  public static final int PokerTable_playerPotView_height = 2131493724;

  public static final int PokerTable_playerPotView_width = 2131493723;

  /**
   * PotView fills 2131493728 to 2131493731: text width, text height, text horizontal margin, text
   * size. TableJoinButton ends just below, at 2131493727.
   */
  public static final int PotView_TextSize = 2131493731;

  public static final int PotView_text_height = 2131493729;

  public static final int PotView_text_marginHorizontal = 2131493730;

  public static final int PotView_text_width = 2131493728;

  /**
   * RTL fills 2131493488 to 2131493499. By value: image layout width and left margin, bubble top
   * and left margins, text width, text layout top margin, title and description sizes, button
   * right margin, width and height, then button-frame bottom margin.
   */
  public static final int RTL_bubble_margin_left = 2131493491;

  public static final int RTL_bubble_margin_top = 2131493490;

  public static final int RTL_button_frame_margin_bottom = 2131493499;

  public static final int RTL_button_height = 2131493498;

  public static final int RTL_button_margin_right = 2131493496;

  public static final int RTL_button_width = 2131493497;

  public static final int RTL_description_text_size = 2131493495;

  public static final int RTL_image_layout_margin_left = 2131493489;

  public static final int RTL_image_layout_width = 2131493488;

  public static final int RTL_text_layout_margin_top = 2131493493;

  public static final int RTL_text_width = 2131493492;

  public static final int RTL_title_text_size = 2131493494;

  /**
   * RaiseSelectorOld sorts before RaiseSelector_ because 'O' precedes '_'. By value the two
   * prefixes interleave within 2131493738 to 2131493749: the Old bubble and slider take 2131493742
   * to 2131493744, and Old width is 2131493748, between RaiseSelector_buttonDim (2131493747) and
   * AllIn_correction (2131493749).
   */
  public static final int RaiseSelectorOld_bubble_marginBottom = 2131493742;

  public static final int RaiseSelectorOld_slider_marginBottom = 2131493744;

  public static final int RaiseSelectorOld_slider_marginTop = 2131493743;

  public static final int RaiseSelectorOld_width = 2131493748;

  public static final int RaiseSelector_AllIn_correction = 2131493749;

  public static final int RaiseSelector_Allin_width = 2131493738;

  public static final int RaiseSelector_allin_marginBottom = 2131493739;

  public static final int RaiseSelector_bubble_marginBottom = 2131493741;

  public static final int RaiseSelector_bubble_textSize = 2131493740;

  public static final int RaiseSelector_buttonDim = 2131493747;

  public static final int RaiseSelector_height = 2131493745;

  public static final int RaiseSelector_width = 2131493746;

  /**
   * Request_item fills 2131493383 to 2131493398. By value: friend image width, height and left
   * margin, description width, left margin and size, accept-button margin, size and padding,
   * layout margin, gift-button size and paddings, no-gift size, delete-button margin.
   */
  public static final int Request_item_accept_button_margin_right = 2131493389;

  public static final int Request_item_accept_button_padding_bottom = 2131493391;

  public static final int Request_item_accept_button_text_size = 2131493390;

  public static final int Request_item_delete_button_margin_right = 2131493398;

  public static final int Request_item_desc_margin_left = 2131493387;

  public static final int Request_item_desc_text_size = 2131493388;

  public static final int Request_item_desc_width = 2131493386;

  public static final int Request_item_friend_image_height = 2131493384;

  public static final int Request_item_friend_image_margin_left = 2131493385;

  public static final int Request_item_friend_image_width = 2131493383;

  public static final int Request_item_gift_button_padding_bottom = 2131493394;

  public static final int Request_item_gift_button_padding_left = 2131493395;

  public static final int Request_item_gift_button_padding_right = 2131493396;

  public static final int Request_item_gift_button_text_size = 2131493393;

  public static final int Request_item_layout_margin_right = 2131493392;

  public static final int Request_item_nogift_text_size = 2131493397;

  /**
   * SGuest fills 2131493189 to 2131493211: the reset-password popup (2131493189 to 2131493194),
   * the confirm screen (2131493195 to 2131493202), and change-password (2131493203 to 2131493211).
   * With the SecureGuest fields (2131493145 to 2131493188) they form one run, though Scratchers
   * names are declared between the two prefixes.
   */
  public static final int SGuest_ChangePasswordFS_BackButton_marginLeft = 2131493209;

  public static final int SGuest_ChangePasswordFS_Text_marginTop = 2131493210;

  public static final int SGuest_ChangePasswordFS_Text_textSize = 2131493211;

  public static final int SGuest_ChangePassword_ChangeButton_paddingBottom = 2131493208;

  public static final int SGuest_ChangePassword_ChangeButton_textSize = 2131493207;

  public static final int SGuest_ChangePassword_TextBox_marginBottom = 2131493204;

  public static final int SGuest_ChangePassword_TextBox_padding = 2131493205;

  public static final int SGuest_ChangePassword_TextBox_textSize = 2131493206;

  public static final int SGuest_ChangePassword_Widget_width = 2131493203;

  public static final int SGuest_ResetPasswordConfirm_Button_marginTop = 2131493202;

  public static final int SGuest_ResetPasswordConfirm_Button_paddingBottom = 2131493200;

  public static final int SGuest_ResetPasswordConfirm_Button_textSize = 2131493201;

  public static final int SGuest_ResetPasswordConfirm_Text_marginBottom = 2131493199;

  public static final int SGuest_ResetPasswordConfirm_Text_padding = 2131493197;

  public static final int SGuest_ResetPasswordConfirm_Text_textSize = 2131493198;

  public static final int SGuest_ResetPasswordConfirm_Title_Text = 2131493195;

  public static final int SGuest_ResetPasswordConfirm_Title_Text_marginBottom = 2131493196;

  public static final int SGuest_ResetPasswordPopup_Email_height = 2131493194;

  public static final int SGuest_ResetPasswordPopup_Email_width = 2131493193;

  public static final int SGuest_ResetPasswordPopup_Text_Size = 2131493192;

  public static final int SGuest_ResetPasswordPopup_Title_Size = 2131493191;

  public static final int SGuest_ResetPasswordPopup_height = 2131493190;

  public static final int SGuest_ResetPasswordPopup_width = 2131493189;

  /**
   * This Scratchers block uses 2131493258 to 2131493264: PlayAgain button width, then BuyMore
   * Text1 size and margin, Text2 size and margin, tickets size, and Scratchers_Text3_size. The
   * other Scratchers fields sit near 2131494136 to 2131494204.
   */
  public static final int Scratchers_BuyMore_Button_Text1_Margin_right = 2131493260;

  public static final int Scratchers_BuyMore_Button_Text1_size = 2131493259;

  public static final int Scratchers_BuyMore_Button_Text2_Margin_right = 2131493262;

  public static final int Scratchers_BuyMore_Button_Text2_size = 2131493261;

  public static final int Scratchers_BuyMore_Button_Tickets_Text_size = 2131493263;

  /**
   * The remaining scratchers-related names fill every value from 2131494136 to 2131494204 across
   * several prefixes. Scratchers frames start the run, hh_banner takes 2131494182 to 2131494195,
   * and SmartLobby_FeatureImage_marginBottom and FeatureText_marginTop take 2131494198 and
   * 2131494199.
   */
  public static final int Scratchers_HH_view_marginTop = 2131494181;

  public static final int Scratchers_HappyHourWinnings_text_Size = 2131494169;

  public static final int Scratchers_Panel_content_height = 2131494151;

  public static final int Scratchers_Panel_content_width = 2131494150;

  public static final int Scratchers_PlayAgain_Button_height = 2131494157;

  public static final int Scratchers_PlayAgain_Button_textSize = 2131494158;

  public static final int Scratchers_PlayAgain_Button_width = 2131493258;

  public static final int Scratchers_Strikethru_Image_height = 2131494177;

  public static final int Scratchers_Strikethru_Image_width = 2131494176;

  public static final int Scratchers_Strikethru_Text_height = 2131494175;

  public static final int Scratchers_Strikethru_Text_size = 2131494178;

  public static final int Scratchers_Strikethru_Text_width = 2131494174;

  public static final int Scratchers_Text3_size = 2131493264;

  public static final int Scratchers_Text_1_size = 2131494155;

  public static final int Scratchers_Text_2_size = 2131494156;

  public static final int Scratchers_TicketsCount_marginLeft = 2131494162;

  public static final int Scratchers_bottomFrame_height = 2131494145;

  public static final int Scratchers_bottomFrame_width = 2131494144;

  public static final int Scratchers_btnGetTickets_height = 2131494143;

  public static final int Scratchers_btnGetTickets_width = 2131494142;

  public static final int Scratchers_chipsArea_width = 2131494141;

  public static final int Scratchers_leftFrame_height = 2131494139;

  public static final int Scratchers_leftFrame_marginLeft = 2131494140;

  public static final int Scratchers_leftFrame_width = 2131494138;

  public static final int Scratchers_mainFrame_height = 2131494137;

  public static final int Scratchers_mainFrame_width = 2131494136;

  public static final int Scratchers_particleArea_marginTop = 2131494161;

  public static final int Scratchers_particleArea_width = 2131494154;

  /**
   * particleAreae sorts after particleArea_width because '_' comes before 'e'. Its value,
   * 2131494160, lies between rightFrame_marginRight (2131494159) and particleArea_marginTop
   * (2131494161).
   */
  public static final int Scratchers_particleAreae_marginRight = 2131494160;

  /**
   * "redeemText" sorts before "redeem_" because 'T' precedes '_', and "redeemext" sorts after
   * both. Their values are 2131494200 for the text width, 2131494202 and 2131494203 for the
   * margins, and 2131494204 for redeemext_size, with winUpTo_marginTop at 2131494201.
   */
  public static final int Scratchers_redeemText_width = 2131494200;

  public static final int Scratchers_redeem_marginLeft = 2131494203;

  public static final int Scratchers_redeem_marginTop = 2131494202;

  public static final int Scratchers_redeemext_size = 2131494204;

  public static final int Scratchers_rightFrame_height = 2131494147;

  public static final int Scratchers_rightFrame_marginRight = 2131494159;

  public static final int Scratchers_rightFrame_width = 2131494146;

  public static final int Scratchers_scratchAreaBack_height = 2131494149;

  public static final int Scratchers_scratchAreaBack_width = 2131494148;

  public static final int Scratchers_scratchArea_height = 2131494153;

  public static final int Scratchers_scratchArea_width = 2131494152;

  public static final int Scratchers_winUpTo_marginTop = 2131494201;

  /**
   * CreateFS, CreatePOP and Create_ sort in that order because 'F' < 'P' < '_'. By value the
   * Create fields interleave: the widget and popup widths, text box and buttons take 2131493145 to
   * 2131493155, FS takes 2131493156 to 2131493161, and POP and PasswordRequirements take
   * 2131493162 to 2131493168.
   */
  public static final int SecureGuestCreateFS_BackButton_marginLeft = 2131493156;

  public static final int SecureGuestCreateFS_DisclaimerText_marginLeft = 2131493160;

  public static final int SecureGuestCreateFS_DisclaimerText_marginTop = 2131493159;

  public static final int SecureGuestCreateFS_DisclaimerText_textSize = 2131493161;

  public static final int SecureGuestCreateFS_UpgradeText_marginTop = 2131493157;

  public static final int SecureGuestCreateFS_UpgradeText_textSize = 2131493158;

  public static final int SecureGuestCreatePOP_DisclaimerText_paddingBottom = 2131493167;

  public static final int SecureGuestCreatePOP_DisclaimerText_paddingTop = 2131493166;

  public static final int SecureGuestCreatePOP_DisclaimerText_textSize = 2131493168;

  public static final int SecureGuestCreatePOP_UpgradeText_paddingBottom = 2131493163;

  public static final int SecureGuestCreatePOP_UpgradeText_paddingTop = 2131493162;

  public static final int SecureGuestCreatePOP_UpgradeText_textSize = 2131493164;

  public static final int SecureGuestCreate_ButtonRowTop = 2131493153;

  public static final int SecureGuestCreate_CreateButton_paddingBottom = 2131493152;

  public static final int SecureGuestCreate_CreateButton_sideMargins = 2131493151;

  public static final int SecureGuestCreate_CreateButton_textSize = 2131493150;

  public static final int SecureGuestCreate_OptionButtons_marginLeft = 2131493154;

  public static final int SecureGuestCreate_OptionButtons_textSize = 2131493155;

  public static final int SecureGuestCreate_PasswordRequirements_textSize = 2131493165;

  public static final int SecureGuestCreate_Popup_width = 2131493146;

  public static final int SecureGuestCreate_TextBox_marginBottom = 2131493147;

  public static final int SecureGuestCreate_TextBox_padding = 2131493148;

  public static final int SecureGuestCreate_TextBox_textSize = 2131493149;

  public static final int SecureGuestCreate_Widget_width = 2131493145;

  /**
   * SecureGuestLogin and LoginFS fill 2131493169 to 2131493181: widget width, text box bottom
   * margin, padding and size, forgot-password size and paddings, login button size and bottom
   * padding, then the FS back-button margin and text fields.
   */
  public static final int SecureGuestLoginFS_BackButton_marginLeft = 2131493178;

  public static final int SecureGuestLoginFS_Text_marginLeft = 2131493180;

  public static final int SecureGuestLoginFS_Text_marginTop = 2131493179;

  public static final int SecureGuestLoginFS_Text_textSize = 2131493181;

  public static final int SecureGuestLogin_ForgotPWButton_paddingHorizontal = 2131493175;

  public static final int SecureGuestLogin_ForgotPWButton_paddingVertical = 2131493174;

  public static final int SecureGuestLogin_ForgotPWButton_textSize = 2131493173;

  public static final int SecureGuestLogin_LoginButton_paddingBottom = 2131493177;

  public static final int SecureGuestLogin_LoginButton_textSize = 2131493176;

  public static final int SecureGuestLogin_TextBox_marginBottom = 2131493170;

  public static final int SecureGuestLogin_TextBox_padding = 2131493171;

  public static final int SecureGuestLogin_TextBox_textSize = 2131493172;

  public static final int SecureGuestLogin_Widget_width = 2131493169;

  /**
   * SecureGuest_LobbyButton fills 2131493182 to 2131493188: height, top margin, right margin, text
   * size, text top margin, text right margin, text width. SGuest's reset-password popup follows at
   * 2131493189.
   */
  public static final int SecureGuest_LobbyButton_height = 2131493182;

  public static final int SecureGuest_LobbyButton_marginRight = 2131493184;

  public static final int SecureGuest_LobbyButton_marginTop = 2131493183;

  public static final int SecureGuest_LobbyButton_textMarginRight = 2131493187;

  public static final int SecureGuest_LobbyButton_textMarginTop = 2131493186;

  public static final int SecureGuest_LobbyButton_textSize = 2131493185;

  public static final int SecureGuest_LobbyButton_textWidth = 2131493188;

  /**
   * 2131493668 sits between BuyChips_PokerGirkFrame_marginLeft (2131493667) and
   * BuyGift_ScrollViewWidth (2131493669).
   */
  public static final int Seekbar_coordinate_top = 2131493668;

  /**
   * ShootoutInfo has two separate runs. The description, yellow, title and payout sizes take
   * 2131493096 to 2131493100, and textSize, smallTextSize, tableHeader and tableText take
   * 2131493849 to 2131493852. TextView_height is apart, at 2131493270.
   */
  public static final int ShootoutInfo_DescriptionSmall_Text_Size = 2131493097;

  public static final int ShootoutInfo_Description_Text_Size = 2131493096;

  public static final int ShootoutInfo_Description_Yellow_Text_Size = 2131493098;

  public static final int ShootoutInfo_Payout_Text_Size = 2131493100;

  public static final int ShootoutInfo_TextView_height = 2131493270;

  public static final int ShootoutInfo_Title_Text_Size = 2131493099;

  public static final int ShootoutInfo_smallTextSize = 2131493850;

  public static final int ShootoutInfo_tableHeader_textSize = 2131493851;

  public static final int ShootoutInfo_tableText_size = 2131493852;

  public static final int ShootoutInfo_textSize = 2131493849;

  public static final int ShootoutLobbyCard_TextWithRound_Margin_bottom = 2131493481;

  /**
   * ShootoutTables fills 2131493845 to 2131493848: play-button height and text size, text size,
   * rank text size. SitNGoTables precedes it at 2131493844.
   */
  public static final int ShootoutTables_playButton_height = 2131493845;

  public static final int ShootoutTables_playButton_textSize = 2131493846;

  public static final int ShootoutTables_rankText_Size = 2131493848;

  public static final int ShootoutTables_textSize = 2131493847;

  /**
   * Round2 is 2131493094 and Round3 is 2131493095. They sit just below ShootoutInfo's Description
   * size at 2131493096.
   */
  public static final int ShootoutTournament_Description_Round2_Text_Size = 2131493094;

  public static final int ShootoutTournament_Description_Round3_Text_Size = 2131493095;

  public static final int SitNGoTables_prizesText_height = 2131493844;

  /**
   * Slots fills 2131493549 to 2131493617 except 2131493600 and 2131493601, which belong to the
   * separate Spin_ReelSurface prefix. The reel-controls margin (2131493549) is lowest, and the
   * spin-option gold coin margin (2131493617) is highest.
   */
  public static final int Slots_AnimatedBoder_marginTop = 2131493614;

  public static final int Slots_Animation_Arrow_1_marginTop = 2131493587;

  public static final int Slots_Animation_Arrow_2_marginTop = 2131493588;

  public static final int Slots_Animation_Arrow_3_marginTop = 2131493589;

  public static final int Slots_Animation_Frame_marginLeft = 2131493586;

  public static final int Slots_Animation_Frame_marginTop = 2131493585;

  public static final int Slots_Banner_Button_Text_size = 2131493604;

  public static final int Slots_Banner_Button_marginBottom = 2131493606;

  public static final int Slots_Banner_Button_marginRight = 2131493605;

  public static final int Slots_Banner_Text_One_Text_size = 2131493607;

  public static final int Slots_Banner_Text_One_marginLeft = 2131493608;

  public static final int Slots_Banner_Text_One_marginTop = 2131493609;

  public static final int Slots_Banner_Text_Two_Text_size = 2131493610;

  public static final int Slots_Banner_Text_Two_marginBottom = 2131493612;

  public static final int Slots_Banner_Text_Two_marginLeft = 2131493611;

  public static final int Slots_BonusBurst_frameHeight = 2131493592;

  public static final int Slots_BonusBurst_marginLeft = 2131493591;

  public static final int Slots_BonusBurst_paddingBottom = 2131493594;

  public static final int Slots_BonusBurst_paddingRight = 2131493593;

  public static final int Slots_BonusBurst_textSize = 2131493590;

  public static final int Slots_BuyMore_Btn_Text_size = 2131493577;

  public static final int Slots_BuyMore_Text_height = 2131493579;

  public static final int Slots_BuyMore_Text_margin = 2131493580;

  public static final int Slots_BuyMore_Text_width = 2131493578;

  public static final int Slots_ControlsFrame_marginLeft = 2131493550;

  public static final int Slots_Gold_Text_marginBottom = 2131493559;

  public static final int Slots_Gold_Text_marginLeft = 2131493558;

  public static final int Slots_Gold_Text_size = 2131493557;

  public static final int Slots_PayTable_Btn_Text_size = 2131493575;

  public static final int Slots_PayTable_Btn_marginTop = 2131493576;

  public static final int Slots_PayTable_GreenBurstImage_marginLeft = 2131493599;

  public static final int Slots_PayTable_GreenBurstImage_marginTop = 2131493598;

  public static final int Slots_PayTable_GreenBurstText_marginLeft = 2131493597;

  public static final int Slots_PayTable_GreenBurstText_marginTop = 2131493596;

  public static final int Slots_PayTable_GreenBurstText_size = 2131493595;

  public static final int Slots_ReelControlsArea_marginBottom = 2131493549;

  public static final int Slots_ReelLight_margin = 2131493613;

  public static final int Slots_ReelSurface_width = 2131493602;

  public static final int Slots_SpinOption_Gold_Coin_marginLeft = 2131493617;

  public static final int Slots_SpinOption_Gold_marginLeft = 2131493616;

  public static final int Slots_SpinOption_Gold_marginTopBottom = 2131493615;

  public static final int Slots_SpinOptionsFrame_marginTop = 2131493560;

  public static final int Slots_SpinOptions_Gold_Text_marginBottom = 2131493570;

  public static final int Slots_SpinOptions_Gold_Text_marginLeft = 2131493571;

  public static final int Slots_SpinOptions_Gold_Text_size = 2131493569;

  public static final int Slots_SpinOptions_Multiplier_Text_marginBottom = 2131493568;

  public static final int Slots_SpinOptions_Multiplier_Text_size = 2131493567;

  public static final int Slots_SpinOptions_Text_marginLeft = 2131493562;

  public static final int Slots_SpinOptions_Text_marginTop = 2131493563;

  public static final int Slots_SpinOptions_Text_size = 2131493561;

  public static final int Slots_SpinOptions_Win_Text_marginTop = 2131493566;

  public static final int Slots_SpinOptions_Win_Text_size = 2131493564;

  public static final int Slots_SpinOptions_Win_Text_width = 2131493565;

  public static final int Slots_SpinOptions_padding = 2131493572;

  public static final int Slots_Spin_Btn_Text_size = 2131493573;

  public static final int Slots_Spin_Btn_marginTop = 2131493574;

  public static final int Slots_TableButton_marginLeft = 2131493603;

  public static final int Slots_Title_MaxWinnings_Text_size = 2131493581;

  public static final int Slots_Title_MaxWinnings_height = 2131493584;

  public static final int Slots_Title_MaxWinnings_marginTop = 2131493582;

  public static final int Slots_Title_MaxWinnings_width = 2131493583;

  public static final int Slots_TotalChips_Text_marginLeft = 2131493555;

  public static final int Slots_TotalChips_Text_marginTop = 2131493556;

  public static final int Slots_TotalChips_Text_size = 2131493554;

  public static final int Slots_TotalWinnings_Title_Text_size = 2131493551;

  public static final int Slots_TotalWinnings_Title_marginLeft = 2131493552;

  public static final int Slots_TotalWinnings_Title_marginTop = 2131493553;

  /**
   * SmallPopup fills 2131493887 to 2131493894: width, height, content width, content margin,
   * header size, message size, image height, image bottom margin.
   */
  public static final int SmallPopup_contentMargin = 2131493890;

  public static final int SmallPopup_contentWidth = 2131493889;

  public static final int SmallPopup_headerTextSize = 2131493891;

  public static final int SmallPopup_height = 2131493888;

  public static final int SmallPopup_imageHeight = 2131493893;

  public static final int SmallPopup_imageMarginBottom = 2131493894;

  public static final int SmallPopup_messageTextSize = 2131493892;

  public static final int SmallPopup_width = 2131493887;

  /**
   * SmartLobby uses 2131493791 to 2131493810, but DailyLottery's two fields take 2131493807 and
   * 2131493808 in the middle. CardWidth (2131493809) and CardHeight (2131493810) close the run.
   * FeatureImage_marginBottom and FeatureText_marginTop are apart, at 2131494198 and 2131494199.
   */
  public static final int SmartLobby_ArrowOffset = 2131493803;

  public static final int SmartLobby_BucketHeight = 2131493800;

  public static final int SmartLobby_BucketMinimumWidth = 2131493801;

  public static final int SmartLobby_BucketPadding = 2131493802;

  public static final int SmartLobby_CardHeight = 2131493810;

  public static final int SmartLobby_CardTextSize = 2131493792;

  public static final int SmartLobby_CardTextSpacing = 2131493791;

  public static final int SmartLobby_CardWidth = 2131493809;

  public static final int SmartLobby_FeatureBottomTextSize = 2131493799;

  public static final int SmartLobby_FeatureHeight = 2131493794;

  public static final int SmartLobby_FeatureImageSize = 2131493795;

  public static final int SmartLobby_FeatureImage_marginBottom = 2131494198;

  public static final int SmartLobby_FeatureInfoBottomMargin = 2131493797;

  public static final int SmartLobby_FeatureInfoSideMargin = 2131493796;

  public static final int SmartLobby_FeatureText_marginTop = 2131494199;

  public static final int SmartLobby_FeatureTopTextSize = 2131493798;

  public static final int SmartLobby_FeatureWidth = 2131493793;

  public static final int SmartLobby_IconTextSize = 2131493804;

  public static final int SmartLobby_Icon_FeatureIconBottomMargin = 2131493806;

  public static final int SmartLobby_Icon_paddingHorizontal = 2131493805;

  /**
   * SmsInvite fills 2131493618 to 2131493658. The back button is lowest, followed by the progress
   * layout, content and title, search, select-all, contact list, footer, buttons, list items and
   * progress bar. The lobby card ends the run, with its text bottom margin at 2131493658.
   */
  public static final int SmsInvite_BackBtn_marginLeft = 2131493618;

  public static final int SmsInvite_BackBtn_marginTop = 2131493619;

  public static final int SmsInvite_Button_Text_size = 2131493641;

  public static final int SmsInvite_Button_marginRight = 2131493642;

  public static final int SmsInvite_Button_marginTop = 2131493643;

  public static final int SmsInvite_ContactList_marginLeft = 2131493637;

  public static final int SmsInvite_ContactList_marginTop = 2131493638;

  public static final int SmsInvite_Content_Frame_marginRight = 2131493628;

  public static final int SmsInvite_Content_Header_height = 2131493629;

  public static final int SmsInvite_Content_marginRight = 2131493624;

  public static final int SmsInvite_Content_marginTop = 2131493625;

  public static final int SmsInvite_Description_Text_size = 2131493627;

  public static final int SmsInvite_Footer_Text_size = 2131493640;

  public static final int SmsInvite_Footer_marginTop = 2131493639;

  public static final int SmsInvite_ListItem_Button_marginRight = 2131493648;

  public static final int SmsInvite_ListItem_Name_Text_size = 2131493647;

  public static final int SmsInvite_ListItem_Name_margin = 2131493646;

  public static final int SmsInvite_ListItem_ProfileImage_marginLeft = 2131493645;

  public static final int SmsInvite_ListItem_ProfileImage_size = 2131493644;

  public static final int SmsInvite_LobbyCard_Text_marginBottom = 2131493658;

  public static final int SmsInvite_LobbyCard_Text_marginTop = 2131493657;

  public static final int SmsInvite_LobbyCard_Text_size = 2131493655;

  public static final int SmsInvite_LobbyCard_Text_width = 2131493656;

  public static final int SmsInvite_LobbyCard_Title_Text_size = 2131493654;

  public static final int SmsInvite_Pb_Burst_Text_size = 2131493651;

  public static final int SmsInvite_Pb_Count_Text_size = 2131493653;

  public static final int SmsInvite_Pb_Layout_marginTop = 2131493650;

  public static final int SmsInvite_Pb_Layout_width = 2131493649;

  public static final int SmsInvite_Pb_Win_Text_size = 2131493652;

  public static final int SmsInvite_ProgressLayout_marginLeft = 2131493621;

  public static final int SmsInvite_ProgressLayout_marginRight = 2131493622;

  public static final int SmsInvite_ProgressLayout_marginTop = 2131493623;

  public static final int SmsInvite_ProgressLayout_width = 2131493620;

  public static final int SmsInvite_Search_Text_size = 2131493633;

  public static final int SmsInvite_Search_marginLeft = 2131493631;

  public static final int SmsInvite_Search_paddingLeft = 2131493632;

  public static final int SmsInvite_Search_width = 2131493630;

  public static final int SmsInvite_SelectAll_Button_marginRight = 2131493636;

  public static final int SmsInvite_SelectAll_Text_size = 2131493634;

  public static final int SmsInvite_SelectAll_marginRight = 2131493635;

  public static final int SmsInvite_Title_Text_size = 2131493626;

  /**
   * "Sms_popup" sorts after "SmsInvite" because 'I' precedes '_'. It fills 2131493659 to
   * 2131493666: image left and bottom margins, main content width, height and right margin,
   * message size, big text size, title-and-button margin.
   */
  public static final int Sms_popup_big_textSize = 2131493665;

  public static final int Sms_popup_image_marginBottom = 2131493660;

  public static final int Sms_popup_image_marginLeft = 2131493659;

  public static final int Sms_popup_main_content_height = 2131493662;

  public static final int Sms_popup_main_content_marginRight = 2131493663;

  public static final int Sms_popup_main_content_width = 2131493661;

  public static final int Sms_popup_message_textSize = 2131493664;

  public static final int Sms_popup_title_and_button_margin = 2131493666;

  /**
   * SocialTab and socialTab are different prefixes because Java names are case-sensitive. This
   * field is 2131493783, far from the lowercase socialTab run at 2131492992 to 2131493005.
   */
  public static final int SocialTab_marginHorizontal = 2131493783;

  /**
   * Spin_ReelSurface width (2131493600) and height (2131493601) fill the gap in the Slots run,
   * between Slots_PayTable_GreenBurstImage_marginLeft (2131493599) and Slots_ReelSurface_width
   * (2131493602).
   */
  public static final int Spin_ReelSurface_height = 2131493601;

  public static final int Spin_ReelSurface_width = 2131493600;

  /**
   * Stats_popup fills 2131493399 to 2131493403: content padding, best-hand layout top margin,
   * best-hand left margin, best-cards top margin, layout left margin. InviteTableRight follows at
   * 2131493404.
   */
  public static final int Stats_popup_best_cards_layout_margin_top = 2131493402;

  public static final int Stats_popup_best_hand_layout_margin_top = 2131493400;

  public static final int Stats_popup_best_hand_margin_left = 2131493401;

  public static final int Stats_popup_content_padding = 2131493399;

  public static final int Stats_popup_layout_margin_left = 2131493403;

  /**
   * TableJoinButton is text size 2131493725, width 2131493726, height 2131493727. The trio follows
   * PokerTable_playerPotView_height at 2131493724.
   */
  public static final int TableJoinButton_height = 2131493727;

  public static final int TableJoinButton_textSize = 2131493725;

  public static final int TableJoinButton_width = 2131493726;

  public static final int TableSelection_Frame_width = 2131493271;

  /**
   * TableSelector values sit in three ranges. The button, label and fast-tournament fields and
   * margin_top use 2131493274 to 2131493298, the toggle, play and speed fields use 2131493811 to
   * 2131493842, and the players and speed label sizes are 2131494332 and 2131494333. PlayNow's
   * width and height are apart, at 2131493266 and 2131493267.
   */
  public static final int TableSelector_PlayNow_Button_height = 2131493267;

  public static final int TableSelector_PlayNow_Button_width = 2131493266;

  public static final int TableSelector_PlayersLabel_Text_Size = 2131494332;

  public static final int TableSelector_SpeedLabel_Text_Size = 2131494333;

  public static final int TableSelector_amountLabelText_size = 2131493818;

  public static final int TableSelector_amountText_size = 2131493817;

  public static final int TableSelector_button_margin_left = 2131493278;

  public static final int TableSelector_button_margin_right = 2131493281;

  public static final int TableSelector_button_margin_top = 2131493279;

  public static final int TableSelector_button_padding_left = 2131493280;

  /**
   * The fast-tournament fields fill 2131493282 to 2131493295. Width (2131493282) and height
   * (2131493283) come first, then the button fields, the checkl and checkt labels, the button text
   * size (2131493292) and the checkbox margins. Their declaration order differs from this.
   */
  public static final int TableSelector_fasttournament_button_height = 2131493284;

  public static final int TableSelector_fasttournament_button_margin_left = 2131493285;

  public static final int TableSelector_fasttournament_button_margin_top = 2131493286;

  public static final int TableSelector_fasttournament_button_text_size = 2131493292;

  public static final int TableSelector_fasttournament_checkboxU_margin_top = 2131493295;

  public static final int TableSelector_fasttournament_checkbox_margin_left = 2131493293;

  public static final int TableSelector_fasttournament_checkbox_margin_top = 2131493294;

  public static final int TableSelector_fasttournament_checkl_margin_left = 2131493287;

  public static final int TableSelector_fasttournament_checkl_size = 2131493288;

  public static final int TableSelector_fasttournament_checkt_margin_left = 2131493289;

  public static final int TableSelector_fasttournament_checkt_margin_top = 2131493290;

  public static final int TableSelector_fasttournament_checkt_size = 2131493291;

  public static final int TableSelector_fasttournament_height = 2131493283;

  public static final int TableSelector_fasttournament_width = 2131493282;

  public static final int TableSelector_headerText_marginHorizontal = 2131493815;

  public static final int TableSelector_headerText_size = 2131493814;

  public static final int TableSelector_height = 2131493812;

  public static final int TableSelector_help_footer_width = 2131493297;

  public static final int TableSelector_help_text_size = 2131493298;

  public static final int TableSelector_label_margin_left = 2131493275;

  public static final int TableSelector_label_margin_right = 2131493276;

  public static final int TableSelector_label_margin_top = 2131493277;

  public static final int TableSelector_margin_top = 2131493274;

  public static final int TableSelector_padding = 2131493813;

  public static final int TableSelector_playButton_height = 2131493829;

  public static final int TableSelector_playButton_textSize = 2131493831;

  public static final int TableSelector_playButton_width = 2131493830;

  public static final int TableSelector_playLayout_marginHorizontal = 2131493828;

  public static final int TableSelector_playersToggle_width = 2131493822;

  public static final int TableSelector_playnow_text_size = 2131493296;

  public static final int TableSelector_speedArrow_marginRight = 2131493833;

  public static final int TableSelector_speedArrow_marginTop = 2131493832;

  public static final int TableSelector_speedButton_bigText_size = 2131493841;

  public static final int TableSelector_speedButton_checkBox_height = 2131493837;

  public static final int TableSelector_speedButton_checkBox_width = 2131493836;

  public static final int TableSelector_speedButton_height = 2131493834;

  public static final int TableSelector_speedButton_offset = 2131493835;

  public static final int TableSelector_speedButton_smallText_size = 2131493840;

  public static final int TableSelector_speedButton_text_marginLeft = 2131493838;

  public static final int TableSelector_speedButton_text_marginRight = 2131493839;

  public static final int TableSelector_speedToggle_width = 2131493821;

  public static final int TableSelector_subHeaderText_size = 2131493816;

  public static final int TableSelector_toggleLabel_textSize = 2131493826;

  public static final int TableSelector_toggle_height = 2131493820;

  public static final int TableSelector_toggle_marginLeft = 2131493823;

  public static final int TableSelector_toggle_marginRight = 2131493824;

  public static final int TableSelector_toggle_marginTop = 2131493819;

  public static final int TableSelector_toggle_textSize = 2131493825;

  public static final int TableSelector_tooltip_marginBottom = 2131493842;

  public static final int TableSelector_width = 2131493811;

  public static final int TableSelector_wifiText_size = 2131493827;

  /**
   * Table_ sorts after TableSelector because 'S' precedes '_'. The two sit-button margins are
   * 2131493474 (main player) and 2131493475 (player), and the tooltip size is 2131493469.
   */
  public static final int Table_MainPlayer_SitButton_Margin = 2131493474;

  public static final int Table_Player_SitButton_Margin = 2131493475;

  public static final int Table_ToolTip_Text_Size = 2131493469;

  /**
   * The TipDealer names fill 2131493032 to 2131493053. The tooltip text sizes are lowest, then the
   * amount popup's size, width and height, the TipDealer body, button frame and double-button
   * fields, the amount popup's button and close margins, and TipDealer_buttonHeight last.
   */
  public static final int TipDealerAmountPopup_Button_Margin_left = 2131493050;

  public static final int TipDealerAmountPopup_Button_Margin_left_right = 2131493049;

  public static final int TipDealerAmountPopup_Button_height = 2131493048;

  public static final int TipDealerAmountPopup_CloseButton_Margin_right = 2131493051;

  public static final int TipDealerAmountPopup_CloseButton_Margin_top = 2131493052;

  public static final int TipDealerAmountPopup_DoubleButton_Frame_Margin_bottom = 2131493047;

  public static final int TipDealerAmountPopup_Layout_width = 2131493046;

  public static final int TipDealerAmountPopup_TextSize = 2131493034;

  public static final int TipDealerAmountPopup_height = 2131493036;

  public static final int TipDealerAmountPopup_width = 2131493035;

  public static final int TipDealerTooltip_Body_TextSize = 2131493033;

  public static final int TipDealerTooltip_TextSize = 2131493032;

  /**
   * The tooltip height (2131493737) and width (2131493736) are apart from the other TipDealer
   * values. They sit between PlayButton_textSize (2131493735) and RaiseSelector_Allin_width
   * (2131493738).
   */
  public static final int TipDealerTooltip_height = 2131493737;

  public static final int TipDealerTooltip_width = 2131493736;

  public static final int TipDealer_Body_Layout_width = 2131493039;

  public static final int TipDealer_Body_Margin_top = 2131493038;

  public static final int TipDealer_ButtonFrame_Margin_bottom = 2131493040;

  public static final int TipDealer_ButtonFrame_TextSize = 2131493041;

  public static final int TipDealer_DoubleButton_Layout_height = 2131493044;

  public static final int TipDealer_DoubleButton_Layout_width = 2131493043;

  public static final int TipDealer_DoubleButton_Margin_bottom = 2131493042;

  public static final int TipDealer_DoubleButton_Margin_left_right = 2131493045;

  public static final int TipDealer_Title_Margin_top = 2131493037;

  public static final int TipDealer_buttonHeight = 2131493053;

  /**
   * ToastPopup is add-buddy text size 2131493901, width 2131493902, button dimension 2131493903.
   * The trio follows BuyChipsPopup_height at 2131493900.
   */
  public static final int ToastPopup_addBuddy_TextSize = 2131493901;

  public static final int ToastPopup_buttonDim = 2131493903;

  public static final int ToastPopup_width = 2131493902;

  /**
   * 2131494264 lies between BuyIntoTableSelector_checkboxSize (2131494263) and
   * CasinoSlots_SlotsLobbyCardWidth (2131494265).
   */
  public static final int ToggleTextButton_textSize = 2131494264;

  /**
   * TournamentSelector fills 2131493304 to 2131493313: title top margin, frame top margin,
   * buy-in-fee size and label size, bottom margin, first-place margin, label size, second-place
   * margin, third-place left and right margins.
   */
  public static final int TournamentSelector_buyinfee_label_text_size = 2131493307;

  public static final int TournamentSelector_buyinfee_text_size = 2131493306;

  public static final int TournamentSelector_firstplace_margin_left = 2131493309;

  public static final int TournamentSelector_frame_margin_top = 2131493305;

  public static final int TournamentSelector_label_text_size = 2131493310;

  public static final int TournamentSelector_margin_bottom = 2131493308;

  public static final int TournamentSelector_secondplace_margin_left = 2131493311;

  public static final int TournamentSelector_thirdplace_margin_left = 2131493312;

  public static final int TournamentSelector_thirdplace_margin_right = 2131493313;

  public static final int TournamentSelector_title_margin_top = 2131493304;

  /**
   * TypefaceTextView is the last capitalized name, because every uppercase letter sorts before
   * every lowercase one. Its width (2131494167) and height (2131494168) sit inside the
   * scratchers-related run.
   */
  public static final int TypefaceTextView_height = 2131494168;

  public static final int TypefaceTextView_width = 2131494167;

  /**
   * The lowercase names start here. Their values are spread like the capitalized ones. This field,
   * 2131494208, belongs to 2131494205 to 2131494254, a stretch shared by main_layout, buypage,
   * social_tab, gold_icon, package, banner and chip_package names.
   */
  public static final int advertisement_layout_height = 2131494208;

  public static final int allin_animation_paddingRight = 2131493265;

  /**
   * "avatarImage" sorts before "avatar_" because 'I' precedes '_'. The avatarImage top and left
   * margins are 2131492950 and 2131492951. The selection fields take 2131492947 to 2131492949, the
   * image, overlay and frame sizes take 2131493061 to 2131493063, and the X and Y overlap margins
   * take 2131494312 and 2131494313.
   */
  public static final int avatarImage_margin_left = 2131492951;

  public static final int avatarImage_margin_top = 2131492950;

  public static final int avatar_frame_size = 2131493063;

  public static final int avatar_image_size = 2131493061;

  public static final int avatar_overlay_size = 2131493062;

  public static final int avatar_selection_TableMarginTop = 2131492949;

  public static final int avatar_selection_overlap_margin = 2131492947;

  public static final int avatar_selection_overlap_margin_X = 2131494312;

  public static final int avatar_selection_overlap_margin_Y = 2131494313;

  public static final int avatar_selection_size = 2131492948;

  /**
   * bad_beat_icon fills 2131494105 to 2131494108 in the order width, height, left margin, bottom
   * margin. This fills the gap between BadBeatPopup's first piece and BadBeatInfo's title fields.
   */
  public static final int bad_beat_icon_height = 2131494106;

  public static final int bad_beat_icon_marginBottom = 2131494108;

  public static final int bad_beat_icon_marginLeft = 2131494107;

  public static final int bad_beat_icon_width = 2131494105;

  /**
   * banner layout width (2131494228), left margin (2131494229) and text (2131494230) follow
   * num_chips_text_size at 2131494227.
   */
  public static final int banner_layout_margin_left = 2131494229;

  public static final int banner_layout_width = 2131494228;

  public static final int banner_text = 2131494230;

  /**
   * baseball_card fills 2131492932 to 2131492938: width, height, button height, button width,
   * button margin, text size, title size.
   */
  public static final int baseball_card_buttonheight = 2131492934;

  public static final int baseball_card_buttonmargin = 2131492936;

  public static final int baseball_card_buttonwidth = 2131492935;

  public static final int baseball_card_height = 2131492933;

  public static final int baseball_card_textsize = 2131492937;

  public static final int baseball_card_titlesize = 2131492938;

  public static final int baseball_card_width = 2131492932;

  /**
   * bottom_menubar_height (2131492921) sits between top_menubar_height (2131492920) and
   * tablet_actionbutton_margin (2131492922). menuBar_height is 2131492919.
   */
  public static final int bottom_menubar_height = 2131492921;

  /**
   * The buyChips fields fill 2131493671 to 2131493677: burst, package width and height, feature
   * image width, height and centre offset, vertical package space. BasicButton_dim follows at
   * 2131493678.
   */
  public static final int buyChips_burst = 2131493671;

  public static final int buyChips_featureImageCenterOffset = 2131493676;

  public static final int buyChips_featureImageHeight = 2131493675;

  public static final int buyChips_featureImageWidth = 2131493674;

  public static final int buyChips_packageHeight = 2131493673;

  public static final int buyChips_packageWidth = 2131493672;

  public static final int buyChips_verticalPackageSpace = 2131493677;

  /**
   * buyGiftCell's image height and text size are 2131492913 and 2131492914, but nameWidth is
   * 2131492985. buyGiftView's table and button top margins are 2131492911 and 2131492912.
   */
  public static final int buyGiftCell_ImageHeight = 2131492913;

  public static final int buyGiftCell_TextSize = 2131492914;

  public static final int buyGiftCell_nameWidth = 2131492985;

  public static final int buyGiftView_ButtonMarginTop = 2131492912;

  public static final int buyGiftView_TableMarginTop = 2131492911;

  /**
   * buy_package_advertisement fills 2131494231 to 2131494236: layout width, bottom and left
   * margins, text size, right margin, top margin. "buy_" sorts after "buyGift" because 'G'
   * precedes '_'.
   */
  public static final int buy_package_advertisement_layout_margin_bottom = 2131494232;

  public static final int buy_package_advertisement_layout_margin_left = 2131494233;

  public static final int buy_package_advertisement_layout_width = 2131494231;

  public static final int buy_package_advertisement_marginRight = 2131494235;

  public static final int buy_package_advertisement_marginTop = 2131494236;

  public static final int buy_package_advertisement_textSize = 2131494234;

  /**
   * "buychip_" sorts before "buychips" because '_' precedes 's'. By value these two margins
   * (2131492960 and 2131492961) sit inside the buychips run, which covers 2131492957 to
   * 2131492984.
   */
  public static final int buychip_pokerGirl_text_marginRight = 2131492960;

  public static final int buychip_pokerGirl_text_marginTop = 2131492961;

  /**
   * The buychips fields, together with buychip_pokerGirl, fill 2131492957 to 2131492984. The text
   * bottom margin is lowest and featured_marginLeft is highest. The grid banner fields take
   * 2131492978 to 2131492980.
   */
  public static final int buychips_buttons_margin_Top = 2131492981;

  public static final int buychips_buy_button_heigth = 2131492977;

  public static final int buychips_buy_button_width = 2131492976;

  public static final int buychips_chip_image_heigth = 2131492971;

  public static final int buychips_chip_image_width = 2131492970;

  public static final int buychips_earnFreeChips_textSize = 2131492982;

  public static final int buychips_featured_marginLeft = 2131492984;

  public static final int buychips_grid_banner_heigth = 2131492979;

  public static final int buychips_grid_banner_margin_Top = 2131492980;

  public static final int buychips_grid_banner_width = 2131492978;

  public static final int buychips_grid_button_heigth = 2131492969;

  public static final int buychips_grid_button_width = 2131492968;

  public static final int buychips_grid_marginRight = 2131492966;

  public static final int buychips_grid_marginTop = 2131492967;

  public static final int buychips_grid_verticalSpacing = 2131492983;

  public static final int buychips_pokerGirl_marginTop = 2131492975;

  public static final int buychips_pokerGirl_text_textSize = 2131492958;

  public static final int buychips_pokerGirl_text_width = 2131492959;

  public static final int buychips_popup_bottom_text_size = 2131492962;

  public static final int buychips_popup_grid_height = 2131492964;

  public static final int buychips_popup_grid_spacing = 2131492965;

  public static final int buychips_popup_grid_width = 2131492963;

  public static final int buychips_text_marginBottom = 2131492957;

  public static final int buychips_title_comingsoon_overlay_width = 2131492974;

  public static final int buychips_title_comingsoon_textSize = 2131492973;

  public static final int buychips_title_textSize = 2131492972;

  /**
   * buygift fills 2131492952 to 2131492956: for-table button width, button width, height, bottom
   * margin and text size.
   */
  public static final int buygift_button_heigth = 2131492954;

  public static final int buygift_button_marginBottom = 2131492955;

  public static final int buygift_button_text_size = 2131492956;

  public static final int buygift_button_width = 2131492953;

  public static final int buygift_for_table_button_width = 2131492952;

  /**
   * buyin small text (2131492943) comes before large text (2131492944), then the slider gauge
   * width (2131492945).
   */
  public static final int buyin_slider_gauge_width = 2131492945;

  public static final int buyin_window_largetext = 2131492944;

  public static final int buyin_window_smalltext = 2131492943;

  /**
   * 2131494207 follows main_layout_height (2131494206) and precedes advertisement_layout_height
   * (2131494208).
   */
  public static final int buypage_side_panel_width = 2131494207;

  public static final int changeavatar_text_bottommargin = 2131494278;

  /**
   * chip_icon is 2131494210. chip_package fields fill 2131494238 to 2131494254, except that
   * layout_stretch takes 2131494242 inside that run. The list-item button fields sit apart at
   * 2131494308 to 2131494310.
   */
  public static final int chip_icon_layout_params = 2131494210;

  public static final int chip_package_image_layout_params = 2131494238;

  public static final int chip_package_image_margin_left = 2131494239;

  public static final int chip_package_image_margin_top = 2131494240;

  public static final int chip_package_list_item_banner_marginLeft = 2131494250;

  public static final int chip_package_list_item_banner_text = 2131494251;

  public static final int chip_package_list_item_banner_width = 2131494249;

  /**
   * The list-item button values are width 2131494308, height 2131494309 and top margin 2131494310,
   * next to newbuychip_icon_layout_params at 2131494311.
   */
  public static final int chip_package_list_item_button_margin_top = 2131494310;

  public static final int chip_package_list_item_buy_package_advertisement_height = 2131494253;

  public static final int chip_package_list_item_buy_package_advertisement_marginRight = 2131494246;

  public static final int chip_package_list_item_buy_package_advertisement_width = 2131494252;

  public static final int chip_package_list_item_buy_package_list_item_marginTop = 2131494254;

  public static final int chip_package_list_item_buy_package_text_size = 2131494247;

  public static final int chip_package_list_item_layout__button_height = 2131494309;

  public static final int chip_package_list_item_layout__button_width = 2131494308;

  public static final int chip_package_list_item_num_chips_margin_bottom = 2131494244;

  public static final int chip_package_list_item_num_chips_textSize = 2131494245;

  public static final int chip_package_list_item_package_deal_container = 2131494248;

  public static final int chip_package_list_item_package_deal_textSize = 2131494243;

  public static final int chip_package_list_item_row_height = 2131494241;

  /**
   * "chip_" sorts before "chipgift" because '_' precedes 'g'. Here chipgift_button_topmargin is
   * 2131494295, while chipgift_text_bottommargin is 2131493072.
   */
  public static final int chipgift_button_topmargin = 2131494295;

  public static final int chipgift_text_bottommargin = 2131493072;

  /**
   * com_facebook fills 2131492864 to 2131492892: picker (2131492864 and 2131492865), user-settings
   * picture (2131492866 and 2131492867), login view (2131492868 to 2131492873), like view
   * (2131492874 to 2131492876), like button (2131492877 to 2131492882), like box count view
   * (2131492883 to 2131492888), profile-picture presets small, normal and large (2131492889 to
   * 2131492891), and tooltip padding.
   */
  public static final int com_facebook_likeboxcountview_border_radius = 2131492885;

  public static final int com_facebook_likeboxcountview_border_width = 2131492886;

  public static final int com_facebook_likeboxcountview_caret_height = 2131492884;

  public static final int com_facebook_likeboxcountview_caret_width = 2131492883;

  public static final int com_facebook_likeboxcountview_text_padding = 2131492888;

  public static final int com_facebook_likeboxcountview_text_size = 2131492887;

  public static final int com_facebook_likebutton_compound_drawable_padding = 2131492881;

  public static final int com_facebook_likebutton_padding_bottom = 2131492880;

  public static final int com_facebook_likebutton_padding_left = 2131492877;

  public static final int com_facebook_likebutton_padding_right = 2131492878;

  public static final int com_facebook_likebutton_padding_top = 2131492879;

  public static final int com_facebook_likebutton_text_size = 2131492882;

  public static final int com_facebook_likeview_edge_padding = 2131492875;

  public static final int com_facebook_likeview_internal_padding = 2131492876;

  public static final int com_facebook_likeview_text_size = 2131492874;

  public static final int com_facebook_loginview_compound_drawable_padding = 2131492872;

  public static final int com_facebook_loginview_padding_bottom = 2131492871;

  public static final int com_facebook_loginview_padding_left = 2131492868;

  public static final int com_facebook_loginview_padding_right = 2131492869;

  public static final int com_facebook_loginview_padding_top = 2131492870;

  public static final int com_facebook_loginview_text_size = 2131492873;

  public static final int com_facebook_picker_divider_width = 2131492865;

  public static final int com_facebook_picker_place_image_size = 2131492864;

  public static final int com_facebook_profilepictureview_preset_size_large = 2131492891;

  public static final int com_facebook_profilepictureview_preset_size_normal = 2131492890;

  public static final int com_facebook_profilepictureview_preset_size_small = 2131492889;

  public static final int com_facebook_tooltip_horizontal_padding = 2131492892;

  public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131492867;

  public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131492866;

  /**
   * 2131492987 follows homePopup_ButtonTextSize (2131492986) and precedes
   * shootout_close_button_top_margin (2131492988).
   */
  public static final int delete_button_width = 2131492987;

  /**
   * The lowercase fbRequests fields fill 2131493073 to 2131493076: count top margin, progress bar
   * width, milestone animation right margin, count left margin. The capitalized FbRequests run is
   * far away, at 2131493360 and up.
   */
  public static final int fbRequests_count_text_topmargin = 2131493073;

  public static final int fbRequests_milestonAnimation_margin_right = 2131493075;

  public static final int fbRequests_progressBar_width = 2131493074;

  public static final int fbRequests_textCount_margin_left = 2131493076;

  /**
   * frame_timeout_margin_left (2131492903) follows winframe_margin_left (2131492902) and precedes
   * playerView_inner_marginLeft (2131492904).
   */
  public static final int frame_timeout_margin_left = 2131492903;

  /**
   * The title top margin (2131493120) precedes the panel top padding (2131493121). The pair sits
   * between LobbyCard_SlotXPromo_marginBottom (2131493119) and the LivePokerGame run.
   */
  public static final int friend_selector_panel_paddingTop = 2131493121;

  public static final int friend_selector_title_marginTop = 2131493120;

  public static final int friendsTab_noGifts_textSize = 2131493467;

  /**
   * gold_icon width (2131494220) is below height (2131494221). The pair falls between
   * social_tab_button_textSize (2131494219) and number_chips_margin_top (2131494222).
   */
  public static final int gold_icon_height = 2131494221;

  public static final int gold_icon_width = 2131494220;

  /**
   * hh_banner fills 2131494182 to 2131494195: the two top text sizes, the bottom text size, view
   * width, height, top height and bottom height, then the margins of texts 1 to 3. hh_glow sits
   * just below, at 2131494179 and 2131494180.
   */
  public static final int hh_banner_bottomText_size = 2131494184;

  public static final int hh_banner_text1_marginLeft = 2131494189;

  public static final int hh_banner_text1_marginTop = 2131494190;

  public static final int hh_banner_text2_marginLeft = 2131494191;

  public static final int hh_banner_text2_marginRight = 2131494192;

  public static final int hh_banner_text2_marginTop = 2131494193;

  public static final int hh_banner_text3_marginBottom = 2131494195;

  public static final int hh_banner_text3_marginLeft = 2131494194;

  public static final int hh_banner_topText1_size = 2131494182;

  public static final int hh_banner_topText2_size = 2131494183;

  public static final int hh_banner_view_bottom_height = 2131494188;

  public static final int hh_banner_view_height = 2131494186;

  public static final int hh_banner_view_top_height = 2131494187;

  public static final int hh_banner_view_width = 2131494185;

  public static final int hh_glow_image_height = 2131494180;

  public static final int hh_glow_image_width = 2131494179;

  /**
   * The holdem badge top margin (2131492939) precedes its right margin (2131492940). The
   * info_popup badge continues the pattern at 2131492941 and 2131492942.
   */
  public static final int holdem_new_badge_margin_right = 2131492940;

  public static final int holdem_new_badge_margin_top = 2131492939;

  public static final int homePopup_ButtonTextSize = 2131492986;

  public static final int info_popup_new_badge_margin_right = 2131492942;

  public static final int info_popup_new_badge_margin_top = 2131492941;

  /**
   * 2131494242 falls inside the chip_package run, between chip_package_list_item_row_height
   * (2131494241) and chip_package_list_item_package_deal_textSize (2131494243).
   */
  public static final int layout_stretch = 2131494242;

  /**
   * The lowercase leaderboard fields are button width 2131493057, button bottom margin 2131493058
   * and chips image margin 2131493059. They are unrelated by value to the capitalized Leaderboard
   * runs.
   */
  public static final int leaderboard_button_marginBottom = 2131493058;

  public static final int leaderboard_button_width = 2131493057;

  public static final int leaderboard_chipsImage_margin = 2131493059;

  /**
   * loading fills 2131492915 to 2131492918: buttons bottom margin, guest button text top margin,
   * facebook button text left margin, facebook button text top margin.
   */
  public static final int loading_buttonsBottomMargin = 2131492915;

  public static final int loading_fbButton_Text_marginLeft = 2131492917;

  public static final int loading_fbButton_Text_marginTop = 2131492918;

  public static final int loading_guestLoginButtonText_TopMargin = 2131492916;

  /**
   * lobbyCard_badge width (2131494163) and height (2131494164) sit inside the scratchers-related
   * run. "lobbyCard" sorts before "lobby_" because 'C' precedes '_'.
   */
  public static final int lobbyCard_badge_height = 2131494164;

  public static final int lobbyCard_badge_width = 2131494163;

  /**
   * lobby_badge_number_view_bottom is 2131493077 and ooo_lobby_badge_view_bottom is 2131493078, so
   * the two badge offsets are adjacent by value though declared far apart.
   */
  public static final int lobby_badge_number_view_bottom = 2131493077;

  public static final int main_layout_height = 2131494206;

  public static final int main_layout_width = 2131494205;

  /**
   * menuBar get-chips margins 1 and 2 are 2131493065 and 2131493066, the player name width is
   * 2131493067, the text size 2131493068, the text left margin 2131493069 and the more-text size
   * 2131493070. The gifts top margin (2131492910) and the bar height (2131492919) are elsewhere.
   */
  public static final int menuBar_get_chips_marginRight_1 = 2131493065;

  public static final int menuBar_get_chips_marginRight_2 = 2131493066;

  public static final int menuBar_get_chips_more_text_size = 2131493070;

  public static final int menuBar_get_chips_text_margint_left = 2131493069;

  public static final int menuBar_get_chips_text_size = 2131493068;

  public static final int menuBar_giftsMarginTop = 2131492910;

  public static final int menuBar_height = 2131492919;

  public static final int menuBar_playerName_width = 2131493067;

  /**
   * "newbuychip_" sorts before "newbuychips" because '_' precedes 's'. The icon params are
   * 2131494311, the popup margins 2131494213 and 2131494214, and the header size 2131494237.
   */
  public static final int newbuychip_icon_layout_params = 2131494311;

  public static final int newbuychips_popup_view_header_textSize = 2131494237;

  public static final int newbuychips_popup_view_marginLeft = 2131494213;

  public static final int newbuychips_popup_view_marginRight = 2131494214;

  /**
   * "num_" sorts before "numb" because '_' (0x5F) has a lower character code than 'b' (0x62). Its
   * value, 2131494227, follows packagedeal_text_size at 2131494226.
   */
  public static final int num_chips_text_size = 2131494227;

  /**
   * number_badge_text_size is 2131493466. The badge view bottom and left margins are 2131492898
   * and 2131492899, right after the slider margins.
   */
  public static final int number_badge_text_size = 2131493466;

  public static final int number_badge_view_margin_bottom = 2131492898;

  public static final int number_badge_view_margin_left = 2131492899;

  /**
   * number_chips left margin (2131494211) and text (2131494212) are adjacent, but
   * number_chips_margin_top is later, at 2131494222.
   */
  public static final int number_chips_margin_left = 2131494211;

  public static final int number_chips_margin_top = 2131494222;

  public static final int number_chips_text = 2131494212;

  public static final int ooo_lobby_badge_view_bottom = 2131493078;

  /**
   * "package_" sorts before "packaged" because '_' precedes 'd'. Together the package fields fill
   * 2131494223 to 2131494226: container left margin, container top margin, layout width, text
   * size.
   */
  public static final int package_deal_container_margin_left = 2131494223;

  public static final int package_deal_container_margin_top = 2131494224;

  public static final int packagedeal_layout_width = 2131494225;

  public static final int packagedeal_text_size = 2131494226;

  /**
   * playerView button width (2131494276) and height (2131494277) are far from the other playerView
   * fields, which fill 2131492904 to 2131492909 from inner left margin to name label size.
   */
  public static final int playerView_button_height = 2131494277;

  public static final int playerView_button_width = 2131494276;

  public static final int playerView_inner_marginLeft = 2131492904;

  public static final int playerView_label_money_marginLeft = 2131492906;

  public static final int playerView_label_name_marginLeft = 2131492905;

  public static final int playerView_label_name_size = 2131492909;

  public static final int playerView_playerImage_marginLeft = 2131492908;

  public static final int playerView_winCards_marginLeft = 2131492907;

  /**
   * 2131492946 follows buyin_slider_gauge_width (2131492945) and precedes
   * avatar_selection_overlap_margin (2131492947).
   */
  public static final int raise_margin_top = 2131492946;

  /**
   * 2131493060 sits between leaderboard_chipsImage_margin (2131493059) and avatar_image_size
   * (2131493061).
   */
  public static final int request_button_height = 2131493060;

  /**
   * The scratchersGame fields are image width 2131494171, image height 2131494172 and text left
   * margin 2131494173. scratchersHappyHourNotifFrame is width 2131494165 and height 2131494166.
   * The golden logo is width 2131494196 and height 2131494197.
   */
  public static final int scratchersGame_HHWinningsImageView_height = 2131494172;

  public static final int scratchersGame_HHWinningsImageView_width = 2131494171;

  public static final int scratchersGame_HHWinningsText_marginLeft = 2131494173;

  public static final int scratchersHappyHourNotifFrame_height = 2131494166;

  public static final int scratchersHappyHourNotifFrame_width = 2131494165;

  public static final int scratchers_logo_golden_height = 2131494197;

  public static final int scratchers_logo_golden_width = 2131494196;

  /**
   * "setting_" sorts before "settings" because '_' precedes 's'. Its value, 2131493064, is far
   * from the settings run and sits just below menuBar_get_chips_marginRight_1 at 2131493065.
   */
  public static final int setting_logout_marginLeft = 2131493064;

  /**
   * settings fields fill 2131493422 to 2131493445, except changeusername height and text size,
   * which are 2131493904 and 2131493905. The avatar fields take 2131493436 to 2131493441, and
   * secured_layout_padding_top ends the run.
   */
  public static final int settings_avatar_height = 2131493437;

  public static final int settings_avatar_margin_right = 2131493438;

  public static final int settings_avatar_overlay_height = 2131493440;

  public static final int settings_avatar_overlay_margin_right = 2131493441;

  public static final int settings_avatar_overlay_width = 2131493439;

  public static final int settings_avatar_width = 2131493436;

  public static final int settings_button_margin_right = 2131493430;

  public static final int settings_button_margin_top = 2131493431;

  public static final int settings_changeusername_height = 2131493904;

  public static final int settings_changeusername_margin_right = 2131493443;

  public static final int settings_changeusername_margin_top = 2131493444;

  public static final int settings_changeusername_text_size = 2131493905;

  public static final int settings_changeusername_width = 2131493442;

  public static final int settings_image_margin_right = 2131493434;

  public static final int settings_image_margin_top = 2131493435;

  public static final int settings_layout_margin_right = 2131493423;

  public static final int settings_layout_padding = 2131493422;

  public static final int settings_layout_padding_top = 2131493429;

  public static final int settings_logout_text_size = 2131493425;

  public static final int settings_logout_text_width = 2131493424;

  public static final int settings_margin_left = 2131493426;

  public static final int settings_notif_text_padding_top = 2131493428;

  public static final int settings_secured_layout_padding_top = 2131493445;

  public static final int settings_text_size = 2131493427;

  public static final int settings_title_margin_left = 2131493432;

  public static final int settings_title_margin_top = 2131493433;

  /**
   * shootout close and help buttons fill 2131492988 to 2131492991: close top, help top, close
   * left, help right. Top margins come before side margins by value.
   */
  public static final int shootout_close_button_left_margin = 2131492990;

  public static final int shootout_close_button_top_margin = 2131492988;

  public static final int shootout_help_button_right_margin = 2131492991;

  public static final int shootout_help_button_top_margin = 2131492989;

  /**
   * 2131494209 follows advertisement_layout_height (2131494208) and precedes
   * chip_icon_layout_params (2131494210).
   */
  public static final int sidenpanel_chip_margin_top = 2131494209;

  /**
   * slider fills 2131492894 to 2131492897: holdem left, holdem right, sitngo left, sitngo right.
   * stats_popup_text_size sits just below, at 2131492893.
   */
  public static final int slider_holdem_leftMargin = 2131492894;

  public static final int slider_holdem_rightMargin = 2131492895;

  public static final int slider_sitngo_leftMargin = 2131492896;

  public static final int slider_sitngo_rightMargin = 2131492897;

  /**
   * socialTab fills 2131492992 to 2131493005. Across list_marginRight (2131493000) the values
   * cross from 2131492999 (list_marginLeft), so comparing only the trailing digits misorders them.
   * HSM_width follows at 2131493006.
   */
  public static final int socialTab_badge_marginTop = 2131492992;

  public static final int socialTab_buttons_marginLeft = 2131492993;

  public static final int socialTab_buttons_marginRight = 2131492994;

  public static final int socialTab_buttons_marginTop = 2131492995;

  public static final int socialTab_feedItem_marginRight = 2131493005;

  public static final int socialTab_feedItem_textFont = 2131493003;

  public static final int socialTab_feedItem_textSize = 2131493004;

  public static final int socialTab_feedsBadge_marginRight = 2131492997;

  public static final int socialTab_giftsBadge_marginRight = 2131492996;

  public static final int socialTab_leaderboar_nameLength = 2131493002;

  public static final int socialTab_list_height = 2131493001;

  public static final int socialTab_list_marginLeft = 2131492999;

  public static final int socialTab_list_marginRight = 2131493000;

  public static final int socialTab_list_marginTop = 2131492998;

  /**
   * social_tab_button fills 2131494215 to 2131494219: layout width, layout height, left margin,
   * top margin, text size. "socialTab" sorts before "social_" because 'T' precedes '_'.
   */
  public static final int social_tab_button_layout_height = 2131494216;

  public static final int social_tab_button_layout_width = 2131494215;

  public static final int social_tab_button_margin_left = 2131494217;

  public static final int social_tab_button_margin_top = 2131494218;

  public static final int social_tab_button_textSize = 2131494219;

  /**
   * 2131492893 comes straight after the com_facebook run, which ends at 2131492892.
   */
  public static final int stats_popup_text_size = 2131492893;

  public static final int support_button_frame_height = 2131493454;

  public static final int support_button_margin_bottom = 2131493455;

  public static final int support_button_width = 2131493459;

  public static final int support_copyright_margin_bottom = 2131493464;

  public static final int support_layout_margin_top = 2131493458;

  public static final int support_licenseNote_text_size = 2131493451;

  public static final int support_logo_height = 2131493446;

  public static final int support_margin = 2131493465;

  public static final int support_padding = 2131493461;

  public static final int support_privacy_margin_right = 2131493460;

  public static final int support_scrollview_margin_bottom = 2131493447;

  public static final int support_scrollview_margin_left = 2131493448;

  public static final int support_scrollview_margin_right = 2131493449;

  public static final int support_scrollview_margin_top = 2131493450;

  public static final int support_text_margin_top = 2131493456;

  public static final int support_text_size = 2131493457;

  public static final int support_version_margin_top = 2131493452;

  public static final int support_version_text_size = 2131493453;

  public static final int support_webview_margin_bottom = 2131493463;

  public static final int support_webview_width = 2131493462;

  /**
   * sweepstakes fills 2131493966 to 2131493987. Background width, height, margin and padding come
   * first, then close-button paddings, content width, lights, title, timer row, digits, tagline,
   * purchase prompt, call-to-action paddings, the text sizes, and the timer label size last.
   */
  public static final int sweepstakes_background_height = 2131493967;

  public static final int sweepstakes_background_margin = 2131493968;

  public static final int sweepstakes_background_padding = 2131493969;

  public static final int sweepstakes_background_width = 2131493966;

  public static final int sweepstakes_close_button_padding_right = 2131493970;

  public static final int sweepstakes_close_button_padding_top = 2131493971;

  public static final int sweepstakes_content_width = 2131493972;

  public static final int sweepstakes_cta_button_padding_bottom = 2131493981;

  public static final int sweepstakes_cta_button_padding_h = 2131493979;

  public static final int sweepstakes_cta_button_padding_top = 2131493980;

  public static final int sweepstakes_footer_text_size = 2131493982;

  public static final int sweepstakes_lights_frame_margin_bottom = 2131493973;

  public static final int sweepstakes_main_text_size = 2131493983;

  public static final int sweepstakes_next_drawing_text_size = 2131493986;

  public static final int sweepstakes_purchase_prompt_margin_v = 2131493978;

  public static final int sweepstakes_secondary_text_size = 2131493984;

  public static final int sweepstakes_tagline_margin_top = 2131493977;

  public static final int sweepstakes_tagline_text_size = 2131493985;

  public static final int sweepstakes_timer_digit_text_width = 2131493976;

  public static final int sweepstakes_timer_label_text_size = 2131493987;

  public static final int sweepstakes_timer_table_row_margin_bottom = 2131493975;

  public static final int sweepstakes_title_margin_bottom = 2131493974;

  /**
   * The lowercase table_ fields sit in four places: width and the player and dealer-bubble fields
   * at 2131494296 to 2131494301, card width and height at 2131492900 and 2131492901, centre and
   * bottom-bar fields at 2131492923 to 2131492927, and buyin_value_marginBottom at 2131493514.
   */
  public static final int table_bottomPlayer_margin = 2131494297;

  public static final int table_bottombar_buttonheight = 2131492926;

  public static final int table_bottombar_height = 2131492927;

  public static final int table_buyin_value_marginBottom = 2131493514;

  public static final int table_card_size_height = 2131492901;

  public static final int table_card_size_width = 2131492900;

  public static final int table_center_height = 2131492924;

  public static final int table_center_marginTop = 2131492925;

  public static final int table_center_width = 2131492923;

  public static final int table_dealerChatBubble_marginLeft = 2131494301;

  public static final int table_dealerChatBubble_width = 2131494300;

  public static final int table_topPlayerDealerOn_margin = 2131494299;

  public static final int table_topPlayer_margin = 2131494298;

  public static final int table_width = 2131494296;

  /**
   * "table_" sorts before "tables" because '_' precedes 's', and "tables" before "tablet" because
   * 's' precedes 't'. tableselector_title_size is 2131492931, after the tournament selector
   * margins (2131492928 to 2131492930).
   */
  public static final int tableselector_title_size = 2131492931;

  public static final int tablet_actionbutton_margin = 2131492922;

  /**
   * 2131493071 sits between menuBar_get_chips_more_text_size (2131493070) and
   * chipgift_text_bottommargin (2131493072).
   */
  public static final int tip_dealer_card_location_y = 2131493071;

  /**
   * 2131492920 lies between menuBar_height (2131492919) and bottom_menubar_height (2131492921).
   */
  public static final int top_menubar_height = 2131492920;

  /**
   * The tournament selector margins fill 2131492928 to 2131492930 in the order text top margin,
   * bubble top margin, close right margin.
   */
  public static final int tournament_tableselector_bubblemargintop = 2131492929;

  public static final int tournament_tableselector_closemarginright = 2131492930;

  public static final int tournament_tableselector_textmargintop = 2131492928;

  /**
   * 2131492902 follows table_card_size_height (2131492901) and precedes frame_timeout_margin_left
   * (2131492903).
   */
  public static final int winframe_margin_left = 2131492902;

  /**
   * xpText fills 2131494093 to 2131494095 in the order radius, top-bottom padding, left-right
   * padding, the reverse of the declaration. The trio sits between LeaderboardTrayListItem's last
   * value (2131494092) and BadBeatInfoPopup_width (2131494096).
   */
  public static final int xpText_bg_paddingLeftRight = 2131494095;

  public static final int xpText_bg_paddingTopBottom = 2131494094;

  public static final int xpText_bg_radius = 2131494093;
}
