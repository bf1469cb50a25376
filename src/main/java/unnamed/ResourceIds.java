/*
 * Supplies named int constants, grouped only by a shared name prefix, for code that needs an int
 * identifier, for example in == comparisons or as switch case labels. There are no methods, no
 * mutable state and no call order to respect: each field is a public static final int set from a
 * literal, so each is a compile-time constant. Java copies such constants into every class that
 * reads them when that class is compiled, so an edited value reaches callers only after they are
 * rebuilt. Reading one of these fields does not cause this class to be initialised.
 */
package unnamed;

/**
 * Being final, the class cannot be extended, so no subclass can add or hide constants under these
 * names. Fields are reached as ResourceIds.Name. Members that share a prefix need not have
 * neighbouring values, and their numeric order often differs from the alphabetical order in which
 * they are declared. Any change should keep each name paired with the exact literal other code
 * expects.
 */
public final class ResourceIds
{
	/**
	 * AboutFrame (2131362896) and about_frame (2131361834) are separate constants. Java names are
	 * case-sensitive, so mixing them up compiles without error but yields an int that differs by
	 * 1062.
	 */
	public static final int AboutFrame 						= 2131362896;
	/**
	 * Declared alphabetically, but numerically Message (2131361836) comes first, then Close
	 * (2131361837), then Confirm (2131361838). Code that steps from one value to the next would
	 * visit them in that numeric order, not in the order shown.
	 */
	public static final int AddBuddyPopup_Close 			= 2131361837;
	public static final int AddBuddyPopup_Confirm 			= 2131361838;
	public static final int AddBuddyPopup_Message 			= 2131361836;

	/**
	 * The two AvatarCellView values are consecutive: AvatarImage is 2131361849 and SelectionImage
	 * is 2131361850.
	 */
	public static final int AvatarCellView_AvatarImage 		= 2131361849;
	public static final int AvatarCellView_SelectionImage 	= 2131361850;

	/**
	 * AvatarSelectioFragment_AvatarList (2131361851) and AvatarSelectionFragment_AvatarList
	 * (2131361860) differ by one letter in the name and by 9 in value. Code has to name whichever
	 * one it really means, because each gives its own int.
	 */
	public static final int AvatarSelectioFragment_AvatarList = 2131361851;
	/**
	 * The AvatarSelectionActivity trio runs 2131361855 (AvatarList), 2131361856 (TopRow),
	 * 2131361857 (BottomRow). TopRow therefore sorts below BottomRow numerically, although it is
	 * declared after it.
	 */
	public static final int AvatarSelectionActivity_AvatarList = 2131361855;
	public static final int AvatarSelectionActivity_AvatarListBottomRow = 2131361857;
	public static final int AvatarSelectionActivity_AvatarListTopRow = 2131361856;

	/**
	 * The near-identical name above is a separate constant, 9 lower. Keep the two apart when
	 * renaming either.
	 */
	public static final int AvatarSelectionFragment_AvatarList 		= 2131361860;

	/**
	 * BackgroundShadow (2131362063) sits inside the chipBonus_ range, between rays (2131362062)
	 * and chip (2131362064), not with the other upper-case names around it.
	 */
	public static final int BackgroundShadow 				= 2131362063;

	/**
	 * BadBeatBanner_InfoText (2131363168) lies in the MarketingBanner_ range, between
	 * MarketingBanner_bodyText (2131363167) and MarketingBanner_button (2131363169), far from the
	 * BadBeatInfo_ values near 2131361864.
	 */
	public static final int BadBeatBanner_InfoText 			= 2131363168;
	/**
	 * The BadBeatInfo_ group fills 2131361864 to 2131361869 in this order: HandRequirement,
	 * BadBeatWinner, HandWinner, SplitPercent, BigBlinds, Stakes. Alphabetical declaration puts
	 * BadBeatWinner first even though HandRequirement has the smallest value.
	 */
	public static final int BadBeatInfo_BadBeatWinner 		= 2131361865;
	public static final int BadBeatInfo_BigBlinds 			= 2131361868;
	public static final int BadBeatInfo_HandRequirement 	= 2131361864;
	public static final int BadBeatInfo_HandWinner 			= 2131361866;
	public static final int BadBeatInfo_SplitPercent 		= 2131361867;
	public static final int BadBeatInfo_Stakes 				= 2131361869;
	/**
	 * BadBeatbannerFlipper has a lower-case "banner", so it is not a member of any BadBeatBanner_
	 * prefix. Its value 2131363164 comes just before MarketingBanner_image at 2131363165.
	 */
	public static final int BadBeatbannerFlipper 			= 2131363164;

	/**
	 * BeamInfoPopup_closeButton (2131361875) and beam_info_popup_view_root (2131361873) have
	 * HSMInfoPopup_bg (2131361874) between them.
	 */
	public static final int BeamInfoPopup_closeButton 		= 2131361875;

	/**
	 * The minutes and seconds constants are consecutive, 2131361882 and 2131361883, and they
	 * follow timerContainer at 2131361881.
	 */
	public static final int BustOutModalTimerMinutes 		= 2131361882;
	public static final int BustOutModalTimerSeconds 		= 2131361883;

	/**
	 * Most BuyChipsPopup_ values lie between 2131361955 (noPackagesText) and 2131361978
	 * (specialoffer_closeButton), with closeButton at 2131361992. BuyChipsPopup_frame is the
	 * outlier at 2131361878, so no single range check on the prefix covers the whole group.
	 */
	public static final int BuyChipsPopup_ChipsButton 			= 2131361960;
	/**
	 * DailyDrip values are MainFrame 2131361966, ContentFrame 2131361967, Image 2131361968,
	 * Text_One 2131361969, Button 2131361970, Text_Two 2131361971 and FreeTag 2131361973. The gap
	 * at 2131361972 belongs to BuyChipsPopup_animationArea, so the DailyDrip_ names are not one
	 * unbroken block.
	 */
	public static final int BuyChipsPopup_DailyDrip_Button 		= 2131361970;
	public static final int BuyChipsPopup_DailyDrip_ContentFrame = 2131361967;
	public static final int BuyChipsPopup_DailyDrip_FreeTag 	= 2131361973;
	public static final int BuyChipsPopup_DailyDrip_Image 		= 2131361968;
	public static final int BuyChipsPopup_DailyDrip_MainFrame 	= 2131361966;
	public static final int BuyChipsPopup_DailyDrip_Text_One 	= 2131361969;
	public static final int BuyChipsPopup_DailyDrip_Text_Two 	= 2131361971;
	/**
	 * EarnFreeChips (2131361962) and its _Animated variant (2131361963) are consecutive, and
	 * featuredImage (2131361964) follows them.
	 */
	public static final int BuyChipsPopup_EarnFreeChips 		= 2131361962;
	public static final int BuyChipsPopup_EarnFreeChips_Animated = 2131361963;
	public static final int BuyChipsPopup_GoldButton 			= 2131361961;
	public static final int BuyChipsPopup_ModeSelector_Frame 	= 2131361959;
	public static final int BuyChipsPopup_animationArea 		= 2131361972;
	public static final int BuyChipsPopup_closeButton 			= 2131361992;
	public static final int BuyChipsPopup_content 				= 2131361965;
	public static final int BuyChipsPopup_featuredImage 		= 2131361964;
	/**
	 * At 2131361878 this member sits between closeButton (2131361877) and modalHeader
	 * (2131361879). That is about 77 below the next BuyChipsPopup_ value.
	 */
	public static final int BuyChipsPopup_frame 				= 2131361878;
	public static final int BuyChipsPopup_mainContent 			= 2131361956;
	public static final int BuyChipsPopup_noPackagesText 		= 2131361955;
	/**
	 * The special-offer group is contiguous: banner 2131361974, banner_image 2131361975,
	 * banner_title 2131361976, banner_text 2131361977, closeButton 2131361978. Title has a lower
	 * value than text, the reverse of their declaration order.
	 */
	public static final int BuyChipsPopup_specialoffer_banner 	= 2131361974;
	public static final int BuyChipsPopup_specialoffer_banner_image = 2131361975;
	public static final int BuyChipsPopup_specialoffer_banner_text 	= 2131361977;
	public static final int BuyChipsPopup_specialoffer_banner_title = 2131361976;
	public static final int BuyChipsPopup_specialoffer_closeButton 	= 2131361978;
	public static final int BuyChipsPopup_subTitleText 			= 2131361958;
	public static final int BuyChipsPopup_titleText 			= 2131361957;

	/**
	 * The prefixes BuyChipsThreeItemPopup_ and BuyChipsThreeItemsPopup_ differ by an "s".
	 * closeButton (2131362001) and content (2131361998) therefore do not share a literal prefix,
	 * and a search on one spelling will miss the other.
	 */
	public static final int BuyChipsThreeItemPopup_closeButton 	= 2131362001;
	public static final int BuyChipsThreeItemsPopup_content 	= 2131361998;

	/**
	 * BuyForTableView_ follows a frame, button, text order with consecutive values: BuyFrame
	 * 2131361904, BuyButton 2131361905, BuyButton_Text 2131361906. BuyGiftView_ repeats the same
	 * order just below, at 2131361901 to 2131361903.
	 */
	public static final int BuyForTableView_BuyButton 			= 2131361905;
	public static final int BuyForTableView_BuyButton_Text 		= 2131361906;
	public static final int BuyForTableView_BuyFrame 			= 2131361904;

	/**
	 * BuyGiftView_ starts at Background 2131361895. The two category buttons come next
	 * (Entertainment 2131361896, Drinks 2131361897), then GiftList 2131361898 with its TopRow
	 * 2131361899 and BottomRow 2131361900. The buy trio is 2131361901 to 2131361903.
	 */
	public static final int BuyGiftView_Background 				= 2131361895;
	public static final int BuyGiftView_BuyButton 				= 2131361902;
	public static final int BuyGiftView_BuyButton_Text 			= 2131361903;
	public static final int BuyGiftView_BuyFrame 				= 2131361901;
	/**
	 * CloseButton is 2131361907. The BuyForTableView_ trio (2131361904 to 2131361906) sits between
	 * it and the rest of BuyGiftView_, so the group's values are split by another prefix.
	 */
	public static final int BuyGiftView_CloseButton 			= 2131361907;
	public static final int BuyGiftView_DrinksButton 			= 2131361897;
	public static final int BuyGiftView_EntertainmentButton 	= 2131361896;
	public static final int BuyGiftView_GiftList 				= 2131361898;
	public static final int BuyGiftView_GiftListBottomRow 		= 2131361900;
	public static final int BuyGiftView_GiftListTopRow 			= 2131361899;

	/**
	 * The BuyIntoTableSelector_ values are spread out and mixed with tableSelector_ and
	 * holdemTables_ members. playersBtn (2131361935) sits between tableSelector_playersGroup
	 * (2131361934) and tableSelector_speedGroup (2131361936). speedBtn (2131361937) and
	 * accountBalanceLabel (2131361938) come just after.
	 */
	public static final int BuyIntoTableSelector_accountBalanceLabel = 2131361938;
	public static final int BuyIntoTableSelector_buyInPref 		= 2131361952;
	public static final int BuyIntoTableSelector_checkboxContainer = 2131361951;
	/**
	 * BuyIntoTableSelector_playersBtn (2131361935) and tableSelector_playersBtn (2131363132) are
	 * separate ints despite their similar names.
	 */
	public static final int BuyIntoTableSelector_playersBtn 	= 2131361935;
	public static final int BuyIntoTableSelector_speedBtn 		= 2131361937;
	/**
	 * stakes at 2131361948 follows holdemTables_stakesText (2131361947). checkboxContainer
	 * (2131361951) and buyInPref (2131361952) follow holdemTables_buyinText (2131361950).
	 */
	public static final int BuyIntoTableSelector_stakes 		= 2131361948;

	/**
	 * BuyMore_Button (2131362987) and buyMoreButton (2131362816) are separate constants whose
	 * values differ by 171.
	 */
	public static final int BuyMore_Button 						= 2131362987;

	/**
	 * ChatFrame (2131362887) is followed directly by settings_chat_btn (2131362888). The same
	 * frame-then-button adjacency holds for DealerChatFrame and settings_dealer_chat_btn
	 * (2131362889, 2131362890).
	 */
	public static final int ChatFrame 							= 2131362887;
	/**
	 * ChatMacro_listItem_button (2131362018) directly precedes the ChatView_ block. That block
	 * runs History 2131362019, ChatText 2131362020, Send 2131362021, Cancel 2131362022, so Cancel
	 * is numerically last although declared first.
	 */
	public static final int ChatMacro_listItem_button 			= 2131362018;
	public static final int ChatView_CancelChatButton 			= 2131362022;
	public static final int ChatView_ChatHistory 				= 2131362019;
	public static final int ChatView_ChatText 					= 2131362020;
	public static final int ChatView_SendChatButton 			= 2131362021;

	public static final int ControlsFrame 						= 2131362893;

	public static final int DealerChatFrame 					= 2131362889;
	/**
	 * DealerFrameLayout is 2131362536. The DealerView_ pair (ButtonTipFrame 2131362533, ButtonTip
	 * 2131362534) sits inside the LivePokerGame_ dealer range, between DealerImage (2131362532)
	 * and DealerText (2131362535).
	 */
	public static final int DealerFrameLayout 					= 2131362536;
	public static final int DealerView_ButtonTip 				= 2131362534;
	public static final int DealerView_ButtonTipFrame 			= 2131362533;

	/**
	 * FragmentPopover_mainFrame (2131361993) precedes arrow (2131361994). Both sit between
	 * BuyChipsPopup_closeButton (2131361992) and buyChipsThreeItem_TopOneText (2131361995).
	 */
	public static final int FragmentPopover_arrow 				= 2131361994;
	public static final int FragmentPopover_mainFrame 			= 2131361993;

	/**
	 * FrameButton_button (2131363171) lies in the MarketingBanner_ range, between
	 * MarketingBanner_closeButton (2131363170) and MarketingBanner_buttonText (2131363172).
	 */
	public static final int FrameButton_button 					= 2131363171;
	/**
	 * FriendOnlineFrame (2131362859) is followed by settings_online_btn (2131362860) and
	 * online_title (2131362861). That frame, button, title order recurs in the neighbouring
	 * notification entries.
	 */
	public static final int FriendOnlineFrame 					= 2131362859;
	/**
	 * FriendsTabControl_ fills 2131362124 to 2131362129 in this order: leaderboardTab, headerSep1,
	 * requestsTab, requestsCounter, listView, noRequests. Each tab is directly followed by its
	 * separator or counter.
	 */
	public static final int FriendsTabControl_headerSep1 		= 2131362125;
	public static final int FriendsTabControl_leaderboardTab 	= 2131362124;
	public static final int FriendsTabControl_listView 			= 2131362128;
	public static final int FriendsTabControl_noRequests 		= 2131362129;
	public static final int FriendsTabControl_requestsCounter 	= 2131362127;
	public static final int FriendsTabControl_requestsTab 		= 2131362126;
	/**
	 * The Ftue_Fb_ pair is consecutive, acceptButton 2131362130 and closeButton 2131362131.
	 */
	public static final int Ftue_Fb_acceptButton 				= 2131362130;
	public static final int Ftue_Fb_closeButton 				= 2131362131;

	/**
	 * GameAlertsNotificationsFrame (2131362870) is followed by game_alerts_notifications_btn
	 * (2131362871), another frame-then-button pair in the 2131362858 to 2131362876 run.
	 */
	public static final int GameAlertsNotificationsFrame 		= 2131362870;
	/**
	 * GameIconPopup_ runs image 2131362137, header 2131362138, message 2131362139, cta_button
	 * 2131362140. GenericIconPopup_MainLayout (2131362136) is directly below it.
	 */
	public static final int GameIconPopup_cta_button 			= 2131362140;
	public static final int GameIconPopup_header 				= 2131362138;
	public static final int GameIconPopup_image 				= 2131362137;
	public static final int GameIconPopup_message 				= 2131362139;
	/**
	 * GamePopup_ values fall in three separate places. backgroundFade, Background, closeButton,
	 * Button1 and Button2 are near 2131361862 to 2131361872. GirlImage, PopupLabel and
	 * MessageLabel are 2131362133 to 2131362135. HeaderLabel is alone at 2131363029.
	 */
	public static final int GamePopup_Background 				= 2131361863;
	public static final int GamePopup_Button1 					= 2131361871;
	public static final int GamePopup_Button2 					= 2131361872;
	public static final int GamePopup_GirlImage 				= 2131362133;
	/**
	 * HeaderLabel (2131363029) follows PayTable_CloseButton (2131363028) and precedes
	 * SmsInvite_MainFrame (2131363030), far from the rest of GamePopup_.
	 */
	public static final int GamePopup_HeaderLabel 				= 2131363029;
	public static final int GamePopup_MessageLabel 				= 2131362135;
	public static final int GamePopup_PopupLabel 				= 2131362134;
	public static final int GamePopup_backgroundFade 			= 2131361862;
	public static final int GamePopup_closeButton 				= 2131361870;

	public static final int GenericIconPopup_MainLayout 		= 2131362136;
	/**
	 * GenericPopup_ is contiguous: header 2131362156, message 2131362157, buttonLayout 2131362158,
	 * leftButton 2131362159, rightButton 2131362160. The layout comes before the two buttons it is
	 * declared after.
	 */
	public static final int GenericPopup_buttonLayout 			= 2131362158;
	public static final int GenericPopup_header 				= 2131362156;
	public static final int GenericPopup_leftButton 			= 2131362159;
	public static final int GenericPopup_message 				= 2131362157;
	public static final int GenericPopup_rightButton 			= 2131362160;

	/**
	 * GiftCellView_ runs GiftButton 2131362161, GiftName 2131362162, GiftImage 2131362163,
	 * GiftValue 2131362164, BadgeImage 2131362165, directly after GenericPopup_rightButton.
	 */
	public static final int GiftCellView_BadgeImage 			= 2131362165;
	public static final int GiftCellView_GiftButton 			= 2131362161;
	public static final int GiftCellView_GiftImage 				= 2131362163;
	public static final int GiftCellView_GiftName 				= 2131362162;
	public static final int GiftCellView_GiftValue 				= 2131362164;

	/**
	 * HSMInfoPopup_bg is 2131361874, while Text, Ok and closeButton are 2131362277 to 2131362279,
	 * right after hsm_info_popup_view_root (2131362276).
	 */
	public static final int HSMInfoPopup_Ok 					= 2131362278;
	public static final int HSMInfoPopup_Text 					= 2131362277;
	public static final int HSMInfoPopup_bg 					= 2131361874;
	public static final int HSMInfoPopup_closeButton 			= 2131362279;
	public static final int HSMLearnFrame 						= 2131362876;
	public static final int HSMOptionFrame 						= 2131362874;
	/**
	 * HSMTitle (2131362873) and HSM_Title (2131362281) differ only by an underscore in the name
	 * but are 592 apart in value.
	 */
	public static final int HSMTitle 							= 2131362873;
	/**
	 * HSM_ runs Title 2131362281, Body 2131362282, Button_Yes 2131362283, Button_Help 2131362284,
	 * following hsm_popup_view_root at 2131362280.
	 */
	public static final int HSM_Body 							= 2131362282;
	public static final int HSM_Button_Help 					= 2131362284;
	public static final int HSM_Button_Yes 						= 2131362283;
	public static final int HSM_Title 							= 2131362281;

	public static final int HandRankFrame 						= 2131362895;
	/**
	 * Previous (2131362197) is one below Next (2131362198). Both follow help_detail_menu_flipper
	 * (2131362196).
	 */
	public static final int HelpDetailNextScreen 				= 2131362198;
	public static final int HelpDetailPreviousScreen 			= 2131362197;

	/**
	 * The Hilo_ and HiloButton_ members interleave: Hilo_Title 2131362205, Hilo_Body 2131362206,
	 * GoToLobby 2131362207, BuyChips 2131362208. GotIt is separate at 2131362257, just after
	 * hilo_view (2131362256).
	 */
	public static final int HiloButton_BuyChips 				= 2131362208;
	public static final int HiloButton_GoToLobby 				= 2131362207;
	public static final int HiloButton_GotIt 					= 2131362257;
	/**
	 * The promo buttons, GoToLobby 2131362267 and PlayFTUE 2131362268, directly follow
	 * Hilo_ButtonLayout (2131362266). Hilo_Offer_Break_Title (2131362264) and
	 * Hilo_Offer_Break_Body (2131362265) come just before.
	 */
	public static final int HiloPromoButton_GoToLobby 			= 2131362267;
	public static final int HiloPromoButton_PlayFTUE 			= 2131362268;
	public static final int Hilo_Body 							= 2131362206;
	public static final int Hilo_ButtonLayout 					= 2131362266;
	public static final int Hilo_Offer_Break_Body 				= 2131362265;
	public static final int Hilo_Offer_Break_Title 				= 2131362264;
	public static final int Hilo_Title 							= 2131362205;

	/**
	 * HomeShortCut_ keeps the order background, message, no, yes, close at 2131362271 to
	 * 2131362275. The Rating_ and RatingPopup_ members repeat exactly that order at 2131362793 to
	 * 2131362797.
	 */
	public static final int HomeShortCut_Frame_bg 				= 2131362271;
	public static final int HomeShortCut_MessageLabel 			= 2131362272;
	public static final int HomeShortCut_NoButton 				= 2131362273;
	public static final int HomeShortCut_YesButton 				= 2131362274;
	public static final int HomeShortCut_closeButton 			= 2131362275;

	public static final int ImageView01 						= 2131362175;
	/**
	 * IncentBonus_ members fill 2131362291 to 2131362306, except 2131362292, which is the
	 * lowercase incent_bonus. chipValueText (2131362291) comes before it and background
	 * (2131362293) after it.
	 */
	public static final int IncentBonus_backButton 				= 2131362296;
	public static final int IncentBonus_background 				= 2131362293;
	public static final int IncentBonus_buddyNameLabel 			= 2131362299;
	public static final int IncentBonus_buddyProfileImage 		= 2131362298;
	public static final int IncentBonus_chipFrame 				= 2131362300;
	public static final int IncentBonus_chipValueText 			= 2131362291;
	public static final int IncentBonus_closeButton 			= 2131362294;
	public static final int IncentBonus_helpLayout 				= 2131362295;
	public static final int IncentBonus_infoButton 				= 2131362306;
	public static final int IncentBonus_mainLayout 				= 2131362297;
	public static final int IncentBonus_messageLabel 			= 2131362305;
	public static final int IncentBonus_playerProfileImage 		= 2131362301;
	/**
	 * The three title labels run titleLabelMain 2131362302, titleLabelValue 2131362303,
	 * titleLabelName 2131362304. Value is numerically below Name, although declared after it.
	 */
	public static final int IncentBonus_titleLabelMain 			= 2131362302;
	public static final int IncentBonus_titleLabelName 			= 2131362304;
	public static final int IncentBonus_titleLabelValue 		= 2131362303;

	/**
	 * InfoPopupView_ goes Background 2131362307, PlayerImage 2131362308, PlayerName 2131362309,
	 * PlayerRankLabel 2131362310, PlayerRank 2131362311, PlayerChips 2131362312, then ButtonsFrame
	 * 2131362313. Each action has a frame followed by its button: AddBuddy 2131362314/2131362315,
	 * BuyGift 2131362316/2131362317. CloseButton is 2131362318.
	 */
	public static final int InfoPopupView_AddBuddyButton 		= 2131362315;
	public static final int InfoPopupView_AddBuddyFrame 		= 2131362314;
	public static final int InfoPopupView_Background 			= 2131362307;
	public static final int InfoPopupView_ButtonsFrame 			= 2131362313;
	public static final int InfoPopupView_BuyGiftButton 		= 2131362317;
	public static final int InfoPopupView_BuyGiftFrame 			= 2131362316;
	public static final int InfoPopupView_CloseButton 			= 2131362318;
	public static final int InfoPopupView_PlayerChips 			= 2131362312;
	public static final int InfoPopupView_PlayerImage 			= 2131362308;
	public static final int InfoPopupView_PlayerName 			= 2131362309;
	public static final int InfoPopupView_PlayerRank 			= 2131362311;
	public static final int InfoPopupView_PlayerRankLabel 		= 2131362310;

	public static final int InterfaceFrame 						= 2131362894;
	/**
	 * The invite tabs are two tab-then-text pairs: InviteEmailTab 2131362093 with text 2131362094,
	 * and InviteSMSTab 2131362095 with text 2131362096. They sit directly after tab_panel
	 * (2131362092).
	 */
	public static final int InviteEmailTab 						= 2131362093;
	public static final int InviteEmailTabText 					= 2131362094;
	public static final int InviteSMSTab 						= 2131362095;
	public static final int InviteSMSTabText 					= 2131362096;

	/**
	 * The LivePokerGame_ action buttons run FoldActionButton 2131363121, CheckOrFold 2131363122,
	 * Check 2131363123, CallAny 2131363124, Bet 2131363125. The unprefixed check_button,
	 * fold_button, call_button and bet_button (2131362720 to 2131362723) are a different set of
	 * ints.
	 */
	public static final int LivePokerGame_BetActionButton 		= 2131363125;
	public static final int LivePokerGame_CallAnyActionButton 	= 2131363124;
	public static final int LivePokerGame_CenterFrame 			= 2131362463;
	/**
	 * ChatButton (2131362148), ChatButtonImage (2131362149) and ChatButtonImageGlow (2131362150)
	 * are consecutive. They are followed by chatMacrosFrame at 2131362151.
	 */
	public static final int LivePokerGame_ChatButton 			= 2131362148;
	public static final int LivePokerGame_ChatButtonImage 		= 2131362149;
	public static final int LivePokerGame_ChatButtonImageGlow 	= 2131362150;
	public static final int LivePokerGame_ChatExpandButton 		= 2131363129;
	public static final int LivePokerGame_CheckActionButton 	= 2131363123;
	public static final int LivePokerGame_CheckOrFoldActionButton = 2131363122;
	/**
	 * The dealer members are interleaved: DealerTokenImage 2131362529, Dealer 2131362530,
	 * DealerTipButton 2131362531, DealerImage 2131362532, DealerText 2131362535, DealerChat
	 * 2131362537. The DealerView_ pair and DealerFrameLayout fill the gaps.
	 */
	public static final int LivePokerGame_Dealer 				= 2131362530;
	public static final int LivePokerGame_DealerChat 			= 2131362537;
	public static final int LivePokerGame_DealerImage 			= 2131362532;
	public static final int LivePokerGame_DealerText 			= 2131362535;
	public static final int LivePokerGame_DealerTipButton 		= 2131362531;
	public static final int LivePokerGame_DealerTokenImage 		= 2131362529;
	/**
	 * Each dealing-card series puts the main seat first and then seats 1 to 8 in order. For _1,
	 * Main is 2131362500 and seat n is 2131362500 + n, so DealingCard8_1 = 2131362508. For _2,
	 * Main is 2131362509 and seat n is 2131362509 + n, so DealingCard3_2 = 2131362512. The
	 * alphabetical declaration order hides this.
	 */
	public static final int LivePokerGame_DealingCard1_1 		= 2131362501;
	public static final int LivePokerGame_DealingCard1_2 		= 2131362510;
	public static final int LivePokerGame_DealingCard2_1 		= 2131362502;
	public static final int LivePokerGame_DealingCard2_2 		= 2131362511;
	public static final int LivePokerGame_DealingCard3_1 		= 2131362503;
	public static final int LivePokerGame_DealingCard3_2 		= 2131362512;
	public static final int LivePokerGame_DealingCard4_1 		= 2131362504;
	public static final int LivePokerGame_DealingCard4_2 		= 2131362513;
	public static final int LivePokerGame_DealingCard5_1 		= 2131362505;
	public static final int LivePokerGame_DealingCard5_2 		= 2131362514;
	public static final int LivePokerGame_DealingCard6_1 		= 2131362506;
	public static final int LivePokerGame_DealingCard6_2 		= 2131362515;
	public static final int LivePokerGame_DealingCard7_1 		= 2131362507;
	public static final int LivePokerGame_DealingCard7_2 		= 2131362516;
	public static final int LivePokerGame_DealingCard8_1 		= 2131362508;
	public static final int LivePokerGame_DealingCard8_2 		= 2131362517;
	public static final int LivePokerGame_DealingCardMain_1 	= 2131362500;
	public static final int LivePokerGame_DealingCardMain_2 	= 2131362509;
	/**
	 * Flop1Image to Flop3Image are 2131362465 to 2131362467. StreetImage (2131362468) and
	 * RiverImage (2131362469) follow, and RiverCards (2131362464) sits just below the first flop
	 * value.
	 */
	public static final int LivePokerGame_Flop1Image 			= 2131362465;
	public static final int LivePokerGame_Flop2Image 			= 2131362466;
	public static final int LivePokerGame_Flop3Image 			= 2131362467;
	public static final int LivePokerGame_FoldActionButton 		= 2131363121;
	/**
	 * LivePokerGame_HSM is 2131362538. The lowercase hsm_arrow (2131362539), tipDealerTooltip
	 * (2131362540) and hsmAndxpTextFrame (2131362541) come right after it.
	 */
	public static final int LivePokerGame_HSM 					= 2131362538;
	public static final int LivePokerGame_LeaderboardView 		= 2131362416;
	public static final int LivePokerGame_OneOnOneCounter 		= 2131362147;
	public static final int LivePokerGame_PlayOneOnOneButton 	= 2131362146;
	/**
	 * Seat BG, InviteButton and SitOnButton come in consecutive triples, with the main seat first
	 * and three values per seat. Seat n's BG is 2131362436 + 3n. Check: Player1BG = 2131362439 and
	 * Player8BG = 2131362460. The invite and sit-on buttons are +1 and +2 from each BG.
	 */
	public static final int LivePokerGame_Player1BG 			= 2131362439;
	/**
	 * BetLoc values follow main-then-seat order from PlayerMainBetLoc = 2131362489. Seat n is
	 * 2131362489 + n, so Player1BetLoc = 2131362490 and Player8BetLoc = 2131362497.
	 */
	public static final int LivePokerGame_Player1BetLoc 		= 2131362490;
	/**
	 * CardsLoc uses the same main-then-seat scheme from PlayerMainCardsLoc = 2131362471. Player1
	 * is 2131362472 and Player8 is 2131362479. TokenLoc then continues from 2131362480, so
	 * Player1TokenLoc = 2131362481.
	 */
	public static final int LivePokerGame_Player1CardsLoc 		= 2131362472;
	/**
	 * Chat does not follow a simple offset. Main to Player3 are 2131362518 to 2131362521. Then
	 * Player4ChatLayout 2131362522 and Player4Chat 2131362523, Player5ChatLayout 2131362524 and
	 * Player5Chat 2131362525. Player6 to Player8 are 2131362526 to 2131362528. Computing
	 * Player6Chat as 2131362518 + 6 would give 2131362524, which is Player5ChatLayout.
	 */
	public static final int LivePokerGame_Player1Chat 			= 2131362519;
	public static final int LivePokerGame_Player1InviteButton 	= 2131362440;
	public static final int LivePokerGame_Player1SitOnButton 	= 2131362441;
	public static final int LivePokerGame_Player1TokenLoc 		= 2131362481;
	public static final int LivePokerGame_Player2BG 			= 2131362442;
	public static final int LivePokerGame_Player2BetLoc 		= 2131362491;
	public static final int LivePokerGame_Player2CardsLoc 		= 2131362473;
	public static final int LivePokerGame_Player2Chat 			= 2131362520;
	public static final int LivePokerGame_Player2InviteButton 	= 2131362443;
	public static final int LivePokerGame_Player2SitOnButton 	= 2131362444;
	public static final int LivePokerGame_Player2TokenLoc 		= 2131362482;
	public static final int LivePokerGame_Player3BG 			= 2131362445;
	public static final int LivePokerGame_Player3BetLoc 		= 2131362492;
	public static final int LivePokerGame_Player3CardsLoc 		= 2131362474;
	public static final int LivePokerGame_Player3Chat 			= 2131362521;
	public static final int LivePokerGame_Player3InviteButton 	= 2131362446;
	public static final int LivePokerGame_Player3SitOnButton 	= 2131362447;
	public static final int LivePokerGame_Player3TokenLoc 		= 2131362483;
	public static final int LivePokerGame_Player4BG 			= 2131362448;
	public static final int LivePokerGame_Player4BetLoc 		= 2131362493;
	public static final int LivePokerGame_Player4CardsLoc 		= 2131362475;
	public static final int LivePokerGame_Player4Chat 			= 2131362523;
	/**
	 * Only seats 4 and 5 have a ChatLayout constant. Each is one below its seat's Chat value:
	 * 2131362522 below 2131362523, and 2131362524 below 2131362525.
	 */
	public static final int LivePokerGame_Player4ChatLayout 	= 2131362522;
	public static final int LivePokerGame_Player4InviteButton 	= 2131362449;
	public static final int LivePokerGame_Player4SitOnButton 	= 2131362450;
	public static final int LivePokerGame_Player4TokenLoc 		= 2131362484;
	public static final int LivePokerGame_Player5BG 			= 2131362451;
	public static final int LivePokerGame_Player5BetLoc 		= 2131362494;
	public static final int LivePokerGame_Player5CardsLoc 		= 2131362476;
	public static final int LivePokerGame_Player5Chat 			= 2131362525;
	public static final int LivePokerGame_Player5ChatLayout 	= 2131362524;
	public static final int LivePokerGame_Player5InviteButton 	= 2131362452;
	public static final int LivePokerGame_Player5SitOnButton 	= 2131362453;
	public static final int LivePokerGame_Player5TokenLoc 		= 2131362485;
	public static final int LivePokerGame_Player6BG 			= 2131362454;
	public static final int LivePokerGame_Player6BetLoc 		= 2131362495;
	public static final int LivePokerGame_Player6CardsLoc 		= 2131362477;
	public static final int LivePokerGame_Player6Chat 			= 2131362526;
	public static final int LivePokerGame_Player6InviteButton 	= 2131362455;
	public static final int LivePokerGame_Player6SitOnButton 	= 2131362456;
	public static final int LivePokerGame_Player6TokenLoc 		= 2131362486;
	public static final int LivePokerGame_Player7BG 			= 2131362457;
	public static final int LivePokerGame_Player7BetLoc 		= 2131362496;
	public static final int LivePokerGame_Player7CardsLoc 		= 2131362478;
	public static final int LivePokerGame_Player7Chat 			= 2131362527;
	public static final int LivePokerGame_Player7InviteButton 	= 2131362458;
	public static final int LivePokerGame_Player7SitOnButton 	= 2131362459;
	public static final int LivePokerGame_Player7TokenLoc 		= 2131362487;
	public static final int LivePokerGame_Player8BG 			= 2131362460;
	public static final int LivePokerGame_Player8BetLoc 		= 2131362497;
	public static final int LivePokerGame_Player8CardsLoc 		= 2131362479;
	public static final int LivePokerGame_Player8Chat 			= 2131362528;
	public static final int LivePokerGame_Player8InviteButton 	= 2131362461;
	public static final int LivePokerGame_Player8SitOnButton 	= 2131362462;
	public static final int LivePokerGame_Player8TokenLoc 		= 2131362488;
	/**
	 * The main seat's BG, InviteOnButton and SitOnButton (2131362436 to 2131362438) are the first
	 * triple of the seat sequence. The name is InviteOnButton here, while the numbered seats use
	 * InviteButton.
	 */
	public static final int LivePokerGame_PlayerMainBG 			= 2131362436;
	public static final int LivePokerGame_PlayerMainBetLoc 		= 2131362489;
	public static final int LivePokerGame_PlayerMainCardsLoc 	= 2131362471;
	public static final int LivePokerGame_PlayerMainChat 		= 2131362518;
	public static final int LivePokerGame_PlayerMainInviteOnButton = 2131362437;
	public static final int LivePokerGame_PlayerMainSitOnButton 	= 2131362438;
	public static final int LivePokerGame_PlayerMainTokenLoc 	= 2131362480;
	/**
	 * LivePokerGame_RaiseHolder (2131362417), raise_holder (2131362746) and RaiseSliderFrame
	 * (2131362785) are three unrelated ints.
	 */
	public static final int LivePokerGame_RaiseHolder 			= 2131362417;
	public static final int LivePokerGame_RiverCards 			= 2131362464;
	public static final int LivePokerGame_RiverImage 			= 2131362469;
	public static final int LivePokerGame_StreetImage 			= 2131362468;
	/**
	 * TableADImage (2131362424) comes just before the TableTextAlternative block. That block runs
	 * plain _1 and _2 at 2131362425/2131362426, SG at 2131362427/2131362428, Guest at
	 * 2131362429/2131362430, ChipExchange _1 to _3 at 2131362431 to 2131362433, and Shootout at
	 * 2131362434/2131362435. Only ChipExchange has a third member.
	 */
	public static final int LivePokerGame_TableADImage 			= 2131362424;
	/**
	 * TableBackground (2131362414) is followed by PokerGame_potChipsFrame (2131362415) and
	 * LeaderboardView (2131362416). Note that the pot frame's prefix lacks "Live".
	 */
	public static final int LivePokerGame_TableBackground 		= 2131362414;
	/**
	 * TablePotLoc (2131362498) and TablePotMoveLoc (2131362499) come right after Player8BetLoc
	 * (2131362497) and just before DealingCardMain_1 (2131362500).
	 */
	public static final int LivePokerGame_TablePotLoc 			= 2131362498;
	public static final int LivePokerGame_TablePotMoveLoc 		= 2131362499;
	public static final int LivePokerGame_TableTextAlternativeChipExchange_1 = 2131362431;
	public static final int LivePokerGame_TableTextAlternativeChipExchange_2 = 2131362432;
	public static final int LivePokerGame_TableTextAlternativeChipExchange_3 = 2131362433;
	public static final int LivePokerGame_TableTextAlternativeGuest_1 = 2131362429;
	public static final int LivePokerGame_TableTextAlternativeGuest_2 = 2131362430;
	public static final int LivePokerGame_TableTextAlternativeSG_1 = 2131362427;
	public static final int LivePokerGame_TableTextAlternativeSG_2 = 2131362428;
	public static final int LivePokerGame_TableTextAlternativeShootout_1 = 2131362434;
	public static final int LivePokerGame_TableTextAlternativeShootout_2 = 2131362435;
	public static final int LivePokerGame_TableTextAlternative_1 	= 2131362425;
	public static final int LivePokerGame_TableTextAlternative_2 	= 2131362426;
	/**
	 * ToolTip (2131362470) sits between RiverImage (2131362469) and PlayerMainCardsLoc
	 * (2131362471).
	 */
	public static final int LivePokerGame_ToolTip 				= 2131362470;
	/**
	 * The top controls run backButton 2131362141, slotsButton 2131362142, buyChipsButton
	 * 2131362143 and its dripDecorator 2131362144. After them come oneOnOnePanel 2131362145,
	 * PlayOneOnOneButton 2131362146 and OneOnOneCounter 2131362147.
	 */
	public static final int LivePokerGame_backButton 			= 2131362141;
	public static final int LivePokerGame_buyChipsButton 		= 2131362143;
	public static final int LivePokerGame_buyChipsButton_dripDecorator = 2131362144;
	/**
	 * The chat frames are chat_image 2131363126, chatButtonFrame 2131363127, chatExpandButtonFrame
	 * 2131363128, ChatExpandButton 2131363129, chatCustomTextButtonFrame 2131363130 and
	 * chat_scrollview 2131363131. The expand frame is directly followed by its button.
	 */
	public static final int LivePokerGame_chatButtonFrame 		= 2131363127;
	public static final int LivePokerGame_chatCustomTextButtonFrame = 2131363130;
	public static final int LivePokerGame_chatExpandButtonFrame 	= 2131363128;
	public static final int LivePokerGame_chatMacrosCustomTextCursor = 2131362155;
	/**
	 * The macros area is chatMacrosFrame 2131362151, topRightButtonFrame 2131362152, chat_textview
	 * 2131362153, chatMacrosListView 2131362154 and chatMacrosCustomTextCursor 2131362155.
	 */
	public static final int LivePokerGame_chatMacrosFrame 		= 2131362151;
	public static final int LivePokerGame_chatMacrosListView 	= 2131362154;
	public static final int LivePokerGame_chat_image 			= 2131363126;
	public static final int LivePokerGame_chat_scrollview 		= 2131363131;
	public static final int LivePokerGame_chat_textview 		= 2131362153;
	public static final int LivePokerGame_hsmAndxpTextFrame 	= 2131362541;
	public static final int LivePokerGame_hsm_arrow 			= 2131362539;
	public static final int LivePokerGame_oneOnOnePanel 		= 2131362145;
	/**
	 * popup_frame (2131362419) follows closefragment_frame (2131362418) and precedes
	 * Table_chipsArea (2131362420) and lobby_marketing_banner (2131362421). tableContainer
	 * (2131362422) and tableContent (2131362423) come after.
	 */
	public static final int LivePokerGame_popup_frame 			= 2131362419;
	public static final int LivePokerGame_slotsButton 			= 2131362142;
	public static final int LivePokerGame_tableContainer 		= 2131362422;
	public static final int LivePokerGame_tableContent 			= 2131362423;
	public static final int LivePokerGame_tipDealerTooltip 		= 2131362540;
	public static final int LivePokerGame_topRightButtonFrame 	= 2131362152;

	/**
	 * MarketingBannerContainer_ (viewFlipper 2131363173, closeButton 2131363174) comes just after
	 * the MarketingBanner_ members, which span 2131363165 to 2131363172. Two other names are
	 * interleaved inside that span.
	 */
	public static final int MarketingBannerContainer_closeButton 	= 2131363174;
	public static final int MarketingBannerContainer_viewFlipper 	= 2131363173;
	/**
	 * The banner members run image 2131363165, headerText 2131363166, bodyText 2131363167, button
	 * 2131363169, closeButton 2131363170, buttonText 2131363172. BadBeatBanner_InfoText takes
	 * 2131363168 and FrameButton_button takes 2131363171.
	 */
	public static final int MarketingBanner_bodyText 			= 2131363167;
	public static final int MarketingBanner_button 				= 2131363169;
	public static final int MarketingBanner_buttonText 			= 2131363172;
	public static final int MarketingBanner_closeButton 		= 2131363170;
	public static final int MarketingBanner_headerText 			= 2131363166;
	public static final int MarketingBanner_image 				= 2131363165;

	/**
	 * MenuBar_ values mostly lie between 2131362576 (btnPlayerInfo) and 2131362598 (btnGifts).
	 * root, background and baseLayout are the outliers at 2131363175 to 2131363177. menu_bar
	 * (2131362599) and the menuBar_ members (lowercase m) are different prefixes.
	 */
	public static final int MenuBar_AddFriendsFrame 			= 2131362595;
	public static final int MenuBar_LeaderboardBtnFrameLayout 	= 2131362596;
	public static final int MenuBar_RootLayout 					= 2131362592;
	public static final int MenuBar_background 					= 2131363176;
	public static final int MenuBar_baseLayout 					= 2131363177;
	/**
	 * btnGetChips (2131362581) is followed by txtChipCount (2131362582), its two text members
	 * (2131362583, 2131362584), lock_chips (2131362585) and burst_exchange (2131362586).
	 */
	public static final int MenuBar_btnGetChips 				= 2131362581;
	public static final int MenuBar_btnGetChips_text_1 			= 2131362583;
	public static final int MenuBar_btnGetChips_text_2 			= 2131362584;
	public static final int MenuBar_btnGifts 					= 2131362598;
	public static final int MenuBar_btnLeaderboard 				= 2131362597;
	/**
	 * The player block runs btnPlayerInfo 2131362576, profileImg 2131362577, playerName
	 * 2131362578, playerLevel 2131362579, xpBar 2131362580.
	 */
	public static final int MenuBar_btnPlayerInfo 				= 2131362576;
	public static final int MenuBar_btnSendChips 				= 2131362594;
	public static final int MenuBar_burst_exchange 				= 2131362586;
	public static final int MenuBar_giftsCounter 				= 2131362590;
	public static final int MenuBar_lock_chips 					= 2131362585;
	public static final int MenuBar_playerLevel 				= 2131362579;
	public static final int MenuBar_playerName 					= 2131362578;
	public static final int MenuBar_profileImg 					= 2131362577;
	public static final int MenuBar_root 						= 2131363175;
	public static final int MenuBar_sendChipsLayout 			= 2131362593;
	public static final int MenuBar_socialButton 				= 2131362589;
	public static final int MenuBar_txtChipCount 				= 2131362582;
	public static final int MenuBar_xpBar 						= 2131362580;

	/**
	 * MessageBoxView_ is contiguous from BoxImage 2131362600 to ButtonsFrame 2131362606, in this
	 * order: BoxImage, BoxFrame, TitleText, IconImage, BodyText, AdditionalContentFrame,
	 * ButtonsFrame.
	 */
	public static final int MessageBoxView_AdditionalContentFrame = 2131362605;
	public static final int MessageBoxView_BodyText 			= 2131362604;
	public static final int MessageBoxView_BoxFrame 			= 2131362601;
	public static final int MessageBoxView_BoxImage 			= 2131362600;
	public static final int MessageBoxView_ButtonsFrame 		= 2131362606;
	public static final int MessageBoxView_IconImage 			= 2131362603;
	public static final int MessageBoxView_TitleText 			= 2131362602;

	/**
	 * The block from 2131362858 to 2131362876 repeats frame, button, title triples.
	 * NotificationControlsFrame 2131362862 is followed by free_chips_btn and notifications_title.
	 * OneOnOneNotificationsFrame 2131362865 is followed by ooo_notifications_btn.
	 * NotificationHiLoGameFrame 2131362867 is followed by hilo_enable_btn and hilo_enable_title.
	 */
	public static final int NotificationControlsFrame 			= 2131362862;
	public static final int NotificationHiLoGameFrame 			= 2131362867;
	public static final int NotificationTitle 					= 2131362858;
	/**
	 * The upper-case OOO_ members are scattered among the lowercase ooo_ values: backButton
	 * 2131362652, searchLayout 2131362655, ChatButton 2131362688, ResignButton 2131362690,
	 * ReplayButton 2131362729, Game_popup_frame 2131362747, PopupLabel 2131362749.
	 */
	public static final int OOO_ChatButton 						= 2131362688;
	public static final int OOO_Game_popup_frame 				= 2131362747;
	public static final int OOO_PopupLabel 						= 2131362749;
	public static final int OOO_ReplayButton 					= 2131362729;
	public static final int OOO_ResignButton 					= 2131362690;
	public static final int OOO_backButton 						= 2131362652;
	public static final int OOO_searchLayout 					= 2131362655;

	/**
	 * OfferWallPopup_ runs Title 2131362637, MessageLabel_One 2131362638, RewardAmount 2131362639,
	 * MessageLabel_Two 2131362640, Button 2131362641. The reward value sits between the two
	 * labels. SmsPopup_ uses the same layout without a reward slot (Title 2131363054, then One,
	 * Two, Button, close).
	 */
	public static final int OfferWallPopup_Button 				= 2131362641;
	public static final int OfferWallPopup_MessageLabel_One 	= 2131362638;
	public static final int OfferWallPopup_MessageLabel_Two 	= 2131362640;
	public static final int OfferWallPopup_RewardAmount 		= 2131362639;
	public static final int OfferWallPopup_Title 				= 2131362637;

	/**
	 * OfferWall_ header members come first: Frame 2131362631, Title 2131362632, Description
	 * 2131362633. Then Done_Btn 2131362634, WebView 2131362635 and progress 2131362636. The Rtl_
	 * quartet is 2131362642 to 2131362645.
	 */
	public static final int OfferWall_Done_Btn 					= 2131362634;
	public static final int OfferWall_Header_Description 		= 2131362633;
	public static final int OfferWall_Header_Frame 				= 2131362631;
	public static final int OfferWall_Header_Title 				= 2131362632;
	public static final int OfferWall_Rtl_Button 				= 2131362644;
	public static final int OfferWall_Rtl_Description 			= 2131362643;
	public static final int OfferWall_Rtl_Title 				= 2131362642;
	public static final int OfferWall_Rtl_closeButton 			= 2131362645;
	/**
	 * WebView and progress are one apart. The same webview-then-progress pairing, with progress
	 * one higher, appears in feedback_webview/feedback_progress and
	 * support_webview/support_progress.
	 */
	public static final int OfferWall_WebView 					= 2131362635;
	public static final int OfferWall_progress 					= 2131362636;
	public static final int OneOnOneNotificationsFrame 			= 2131362865;

	/**
	 * Text (2131362760) is numerically below Checkbox (2131362761), the reverse of their
	 * declaration order.
	 */
	public static final int Options_Cell_Checkbox 				= 2131362761;
	public static final int Options_Cell_Text 					= 2131362760;

	/**
	 * PayTable_Button (2131363009) is directly followed by SlotSpin_Button (2131363010).
	 * PayTable_CloseButton (2131363028) follows the Slots_PayTable_ block.
	 */
	public static final int PayTable_Button 					= 2131363009;
	public static final int PayTable_CloseButton 				= 2131363028;
	public static final int PlayWithFBTablePopup_Text 			= 2131362771;
	/**
	 * The PlayerPotView_ pair is Amount 2131362772 and Chips 2131362773. The PotView_ pair keeps
	 * the same order at 2131362783/2131362784.
	 */
	public static final int PlayerPotView_Amount 				= 2131362772;
	public static final int PlayerPotView_Chips 				= 2131362773;

	/**
	 * PlayerView_Card1Image (2131362616) and Card2Image (2131362617) sit just above
	 * PlayerViewLayout_include (2131362615). The rest of PlayerView_ is at 2131362774 to
	 * 2131362781.
	 */
	public static final int PlayerViewLayout_include 			= 2131362615;
	public static final int PlayerView_Card1Image 				= 2131362616;
	public static final int PlayerView_Card2Image 				= 2131362617;
	/**
	 * The winner-card pair, CardWinner1Image 2131362780 and CardWinner2Image 2131362781, is
	 * numbered in the same order as Card1Image/Card2Image.
	 */
	public static final int PlayerView_CardWinner1Image 		= 2131362780;
	public static final int PlayerView_CardWinner2Image 		= 2131362781;
	public static final int PlayerView_FrameTimeout 			= 2131362777;
	public static final int PlayerView_PlayerGiftImage 			= 2131362779;
	public static final int PlayerView_PlayerImage 				= 2131362775;
	public static final int PlayerView_PlayerMoneyLabel 		= 2131362776;
	/**
	 * The main PlayerView_ block runs PlayerNameLabel 2131362774, PlayerImage 2131362775,
	 * PlayerMoneyLabel 2131362776, FrameTimeout 2131362777, WinFrame 2131362778, PlayerGiftImage
	 * 2131362779.
	 */
	public static final int PlayerView_PlayerNameLabel 			= 2131362774;
	public static final int PlayerView_WinFrame 				= 2131362778;

	public static final int PokerGame_potChipsFrame 			= 2131362415;
	public static final int PotView_PotAmountLabel 				= 2131362783;
	public static final int PotView_PotChipsView 				= 2131362784;

	public static final int Progress_AnimationFrame 			= 2131362081;

	/**
	 * PurchasePopup_ runs currencyImage 2131363179, thankText 2131363180, amountText 2131363181,
	 * sweepstakesText 2131363182, button 2131363183, purchaseButton 2131363184. button and
	 * purchaseButton are different ints.
	 */
	public static final int PurchasePopup_amountText 			= 2131363181;
	public static final int PurchasePopup_button 				= 2131363183;
	public static final int PurchasePopup_currencyImage 		= 2131363179;
	public static final int PurchasePopup_purchaseButton 		= 2131363184;
	public static final int PurchasePopup_sweepstakesText 		= 2131363182;
	public static final int PurchasePopup_thankText 			= 2131363180;

	/**
	 * twiceisniceplaceholder (2131363185) precedes this pair. closeButton (2131363186) is
	 * numerically below buyButton (2131363187).
	 */
	public static final int PurchaseTwiceIsNicePopup_buyButton 	= 2131363187;
	public static final int PurchaseTwiceIsNicePopup_closeButton = 2131363186;

	/**
	 * The raise controls run RaiseSliderFrame 2131362785, Bubble 2131362786, AllIn 2131362787,
	 * RaiseGuageLayout 2131362788, RaiseSliderGauge 2131362789, Plus 2131362790, Slider
	 * 2131362791, Minus 2131362792. "Guage" and "Gauge" are spelled differently in these two
	 * names, so each must be typed exactly.
	 */
	public static final int RaiseGuageLayout 					= 2131362788;
	/**
	 * Plus is below Slider and Minus is above it. The table_buyin_ controls run the other way,
	 * with minus 2131361918 below slider 2131361920 and plus 2131361921 above.
	 */
	public static final int RaiseMinusButton 					= 2131362792;
	public static final int RaisePlusButton 					= 2131362790;
	public static final int RaiseSlider 						= 2131362791;
	public static final int RaiseSliderAllIn 					= 2131362787;
	public static final int RaiseSliderBubble 					= 2131362786;
	public static final int RaiseSliderFrame 					= 2131362785;
	public static final int RaiseSliderGauge 					= 2131362789;

	public static final int RatingPopup_NoButton 				= 2131362795;
	public static final int RatingPopup_YesButton 				= 2131362796;
	public static final int RatingPopup_closeButton 			= 2131362797;

	public static final int Rating_Frame_bg 					= 2131362793;
	public static final int Rating_MessageLabel 				= 2131362794;

	/**
	 * SGuest_ResetPasswordPopup_ResetButton (2131362918) and closeButton (2131362919) directly
	 * follow email (2131362917). The lowercase sguest_ members are separate names.
	 */
	public static final int SGuest_ResetPasswordPopup_ResetButton = 2131362918;
	public static final int SGuest_ResetPasswordPopup_closeButton = 2131362919;

	/**
	 * Scratcher_Dim_View (singular prefix, 2131362836) is inside the Scratchers_ range, between
	 * scratchArea_surface (2131362835) and scratchers_hiddenBtn (2131362837).
	 */
	public static final int Scratcher_Dim_View 					= 2131362836;
	/**
	 * Scratchers_HH_view (2131362811) is followed by hh_banner_text1 and hh_banner_text2
	 * (2131362812, 2131362813).
	 */
	public static final int Scratchers_HH_view 					= 2131362811;
	public static final int Scratchers_Panel_content 			= 2131362834;
	public static final int Scratchers_PlayAgain 				= 2131362828;
	public static final int Scratchers_PlayNow 					= 2131362829;
	/**
	 * The strike-through pair has Strikethru_Text (2131362824) below Strikethru (2131362825).
	 * Text_1 (2131362823) and Text_2 (2131362826) sit on either side of the pair.
	 */
	public static final int Scratchers_Strikethru 				= 2131362825;
	public static final int Scratchers_Strikethru_Text 			= 2131362824;
	public static final int Scratchers_Text_1 					= 2131362823;
	public static final int Scratchers_Text_2 					= 2131362826;
	public static final int Scratchers_Text_3 					= 2131362827;
	public static final int Scratchers_TicketsCount 			= 2131362818;
	public static final int Scratchers_ToGold 					= 2131362830;
	/**
	 * btnGetTickets (2131362817) is followed by TicketsCount (2131362818) and then its two text
	 * members (2131362819, 2131362820). The same button, count, text_1, text_2 shape appears as
	 * MenuBar_btnGetChips, txtChipCount and text_1/text_2 (2131362581 to 2131362584).
	 */
	public static final int Scratchers_btnGetTickets 			= 2131362817;
	public static final int Scratchers_btnGetTickets_text_1 	= 2131362819;
	public static final int Scratchers_btnGetTickets_text_2 	= 2131362820;
	public static final int Scratchers_chipsArea 				= 2131362815;
	public static final int Scratchers_closeButton 				= 2131362838;
	public static final int Scratchers_leftFrame 				= 2131362814;
	/**
	 * mainFrame (2131362810) is the lowest Scratchers_ value and particleArea (2131362839) the
	 * highest.
	 */
	public static final int Scratchers_mainFrame 				= 2131362810;
	public static final int Scratchers_particleArea 			= 2131362839;
	public static final int Scratchers_progress_bar 			= 2131362821;
	public static final int Scratchers_redeemBottomText 		= 2131362831;
	public static final int Scratchers_rightFrame 				= 2131362832;
	public static final int Scratchers_scratchAreaBack 			= 2131362833;
	public static final int Scratchers_scratchArea_surface 		= 2131362835;

	/**
	 * The settings screen constants fill 2131362840 to 2131362902, with frame and button pairs
	 * inside: VibrateFrame 2131362881 with settings_vibrate_btn 2131362882, and SoundFX 2131362884
	 * with settings_sfx_btn 2131362885.
	 */
	public static final int SettingsFragment_rootview 			= 2131362898;
	public static final int Settings_changePasswordGroup 		= 2131362856;
	public static final int Settings_facebookLogout 			= 2131362843;
	/**
	 * Each Settings_ group constant leads its run: notificationsGroup 2131362857 comes before
	 * NotificationTitle 2131362858, hsmGroup 2131362872 before HSMTitle 2131362873, and gameGroup
	 * 2131362877 before game_title 2131362878.
	 */
	public static final int Settings_gameGroup 					= 2131362877;
	public static final int Settings_guestGroup 				= 2131362848;
	public static final int Settings_guestLogout 				= 2131362849;
	public static final int Settings_helpGroup 					= 2131362891;
	public static final int Settings_hsmGroup 					= 2131362872;
	public static final int Settings_notificationsGroup 		= 2131362857;
	public static final int Settings_scroller 					= 2131362842;

	/**
	 * SlotSpin_Button (2131363010) follows PayTable_Button (2131363009), and the Slots_ burst
	 * members start at 2131363011.
	 */
	public static final int SlotSpin_Button 					= 2131363010;
	/**
	 * The Slots_ members start with Banner_ at 2131362960 to 2131362963. BackFrame 2131362964,
	 * MainFrame 2131362965, BackgroundFree/Paid 2131362966/2131362967 and MaxWinnings_Text
	 * 2131362968 follow. The two AnimatedBorderImage values are 2131362969 and 2131362970.
	 */
	public static final int Slots_AnimatedBorderImage_One 		= 2131362969;
	public static final int Slots_AnimatedBorderImage_Two 		= 2131362970;
	public static final int Slots_BackFrame 					= 2131362964;
	public static final int Slots_BackgroundFree 				= 2131362966;
	public static final int Slots_BackgroundPaid 				= 2131362967;
	public static final int Slots_Banner_Bg 					= 2131362960;
	public static final int Slots_Banner_Button 				= 2131362962;
	public static final int Slots_Banner_Logo 					= 2131362961;
	public static final int Slots_Banner_Text_1 				= 2131362963;
	public static final int Slots_BaseLever 					= 2131363015;
	public static final int Slots_BonusBurst 					= 2131363011;
	public static final int Slots_BurstRays 					= 2131363012;
	public static final int Slots_CloseButton 					= 2131362971;
	public static final int Slots_ControlsFrame 				= 2131362986;
	public static final int Slots_FTU_Frame 					= 2131363016;
	public static final int Slots_GameFrame 					= 2131362973;
	public static final int Slots_Gold_Text 					= 2131362990;
	public static final int Slots_GreenBurstImage 				= 2131363013;
	public static final int Slots_GreenBurstText 				= 2131363014;
	public static final int Slots_HandleBarSurface 				= 2131363021;
	public static final int Slots_MainFrame 					= 2131362965;
	public static final int Slots_MaxWinnings_Text 				= 2131362968;
	public static final int Slots_PayTable_Frame 				= 2131363023;
	/**
	 * Slots_PayTable_GreenBurstImage/Text (2131363026, 2131363027) are separate from
	 * Slots_GreenBurstImage/Text (2131363013, 2131363014).
	 */
	public static final int Slots_PayTable_GreenBurstImage 		= 2131363026;
	public static final int Slots_PayTable_GreenBurstText 		= 2131363027;
	public static final int Slots_PayTable_Image 				= 2131363024;
	public static final int Slots_PayTable_Image_values 		= 2131363025;
	public static final int Slots_PayTable_bg_Frame 			= 2131363022;
	/**
	 * PullImage (2131363017) is directly followed by its three arrows, 2131363018 to 2131363020.
	 * HandleBarSurface (2131363021) comes next.
	 */
	public static final int Slots_PullImage 					= 2131363017;
	public static final int Slots_PullImage_Arrow_1 			= 2131363018;
	public static final int Slots_PullImage_Arrow_2 			= 2131363019;
	public static final int Slots_PullImage_Arrow_3 			= 2131363020;
	public static final int Slots_ReelControlsArea 				= 2131362972;
	public static final int Slots_ReelFrame 					= 2131362974;
	/**
	 * ReelSurface1 to ReelSurface3 are 2131362976 to 2131362978, one above ReelSurfacePanel
	 * (2131362975). reelTopLayer (2131362979) follows them.
	 */
	public static final int Slots_ReelSurface1 					= 2131362976;
	public static final int Slots_ReelSurface2 					= 2131362977;
	public static final int Slots_ReelSurface3 					= 2131362978;
	public static final int Slots_ReelSurfacePanel 				= 2131362975;
	/**
	 * The reel lights list all three Off values first (One 2131362980, Two 2131362981, Three
	 * 2131362982) and then the On values, so each On is its Off + 3. Check: Two_On = 2131362984 =
	 * 2131362981 + 3.
	 */
	public static final int Slots_Reel_Light_One_Off 			= 2131362980;
	public static final int Slots_Reel_Light_One_On 			= 2131362983;
	public static final int Slots_Reel_Light_Three_Off 			= 2131362982;
	public static final int Slots_Reel_Light_Three_On 			= 2131362985;
	public static final int Slots_Reel_Light_Two_Off 			= 2131362981;
	public static final int Slots_Reel_Light_Two_On 			= 2131362984;
	/**
	 * The spin-option values are grouped by frame. PlayTwo frame 2131362997 and playWithTwoButton
	 * 2131362998 are followed by the SpinOne texts (2131362999, 2131363000). PlayThree 2131363001
	 * and its button 2131363002 are followed by the SpinTwo texts (2131363003, 2131363004).
	 * PlaySix 2131363005 and its button 2131363006 are followed by the SpinThree texts
	 * (2131363007, 2131363008).
	 */
	public static final int Slots_SpinOne_Gold_Text 			= 2131363000;
	public static final int Slots_SpinOne_Text 					= 2131362999;
	public static final int Slots_SpinOptionsFrame 				= 2131362991;
	public static final int Slots_SpinOptions_Background 		= 2131362992;
	public static final int Slots_SpinOptions_Frame_PlaySix 	= 2131363005;
	public static final int Slots_SpinOptions_Frame_PlayThree 	= 2131363001;
	public static final int Slots_SpinOptions_Frame_PlayTwo 	= 2131362997;
	public static final int Slots_SpinOptions_GoldPayout 		= 2131362996;
	public static final int Slots_SpinOptions_GoldPerSpin 		= 2131362995;
	public static final int Slots_SpinOptions_IconGold 			= 2131362994;
	public static final int Slots_SpinOptions_Text 				= 2131362993;
	public static final int Slots_SpinThree_Gold_Text 			= 2131363008;
	public static final int Slots_SpinThree_Text 				= 2131363007;
	public static final int Slots_SpinTwo_Gold_Text 			= 2131363004;
	public static final int Slots_SpinTwo_Text 					= 2131363003;
	public static final int Slots_TotalChips_Text 				= 2131362989;
	public static final int Slots_TotalWinnings_Title 			= 2131362988;

	/**
	 * SmartLobby_featurePopover (upper-case S, 2131363199) sits inside the lowercase smartLobby_
	 * range, between lobbyCard_badge (2131363198) and smartLobby_featureIcon (2131363200).
	 */
	public static final int SmartLobby_featurePopover 			= 2131363199;
	public static final int SmsInvite_ContactList 				= 2131363038;
	public static final int SmsInvite_DescriptionText 			= 2131363034;
	public static final int SmsInvite_Footer 					= 2131363039;
	/**
	 * SmsInvite_ListItem_ runs frame 2131363041, background 2131363042, profileImage 2131363043,
	 * name 2131363044, button 2131363045, checked 2131363046. invfriends_ListItem_ (2131362328
	 * onward) and friendFeedListItem_ (2131362106 onward) also start with frame, background,
	 * profileImage.
	 */
	public static final int SmsInvite_ListItem_background 		= 2131363042;
	public static final int SmsInvite_ListItem_button 			= 2131363045;
	public static final int SmsInvite_ListItem_checked 			= 2131363046;
	public static final int SmsInvite_ListItem_frame 			= 2131363041;
	public static final int SmsInvite_ListItem_name 			= 2131363044;
	public static final int SmsInvite_ListItem_profileImage 	= 2131363043;
	/**
	 * SmsInvite_ is one block from MainFrame 2131363030 to Pb_Count_Text 2131363053.
	 * SelectAll_Button (2131363036) is followed by SelectAll_checked (2131363037).
	 */
	public static final int SmsInvite_MainFrame 				= 2131363030;
	public static final int SmsInvite_Pb_Burst_Frame 			= 2131363049;
	public static final int SmsInvite_Pb_Burst_Image 			= 2131363050;
	public static final int SmsInvite_Pb_Burst_Text 			= 2131363051;
	public static final int SmsInvite_Pb_Count_Text 			= 2131363053;
	/**
	 * The progress-bar members run ProgressBar 2131363047, Filled 2131363048, Burst_Frame
	 * 2131363049, Burst_Image 2131363050, Burst_Text 2131363051, Win_Text 2131363052, Count_Text
	 * 2131363053.
	 */
	public static final int SmsInvite_Pb_ProgressBar 			= 2131363047;
	public static final int SmsInvite_Pb_ProgressBar_Filled 	= 2131363048;
	public static final int SmsInvite_Pb_Win_Text 				= 2131363052;
	public static final int SmsInvite_Progress 					= 2131363032;
	public static final int SmsInvite_Search 					= 2131363035;
	public static final int SmsInvite_SelectAll_Button 			= 2131363036;
	public static final int SmsInvite_SelectAll_checked 		= 2131363037;
	public static final int SmsInvite_Send 						= 2131363040;
	public static final int SmsInvite_Title 					= 2131363033;
	public static final int SmsInvite_backBtn 					= 2131363031;

	public static final int SmsPopup_Button 					= 2131363057;
	public static final int SmsPopup_MessageLabel_One 			= 2131363055;
	public static final int SmsPopup_MessageLabel_Two 			= 2131363056;
	public static final int SmsPopup_Title 						= 2131363054;
	public static final int SmsPopup_closeButton 				= 2131363058;

	/**
	 * SocialTabButton_ (button 2131363207, overlay 2131363208) is far from SocialTabControl_
	 * (2131363065 to 2131363073).
	 */
	public static final int SocialTabButton_button 				= 2131363207;
	public static final int SocialTabButton_overlay 			= 2131363208;
	/**
	 * SocialTabControl_ interleaves with other names. table_border 2131363065 is followed by
	 * social_tab_topframe and the two gift buttons, then leaderboardTab 2131363069, giftsTab
	 * 2131363070, giftsCounter 2131363071, listView 2131363072, noInfo 2131363073.
	 */
	public static final int SocialTabControl_giftsCounter 		= 2131363071;
	public static final int SocialTabControl_giftsTab 			= 2131363070;
	public static final int SocialTabControl_leaderboardTab 	= 2131363069;
	public static final int SocialTabControl_listView 			= 2131363072;
	public static final int SocialTabControl_noInfo 			= 2131363073;
	public static final int SocialTabControl_table_border 		= 2131363065;
	public static final int SoundFX 							= 2131362884;
	public static final int SupportFrame 						= 2131362897;
	/**
	 * The Support_ members run Background 2131363090, Image_Background 2131363091, BackButton
	 * 2131363092, LicenseView 2131363095, ButtonFrame 2131363097, then the five link members
	 * 2131363098 to 2131363103. The order is PrivacyPolicy, TermsOfService, CustomerService,
	 * Forums, License, PlaySafe.
	 */
	public static final int Support_BackButton 					= 2131363092;
	public static final int Support_Background 					= 2131363090;
	public static final int Support_ButtonFrame 				= 2131363097;
	public static final int Support_CustomerService 			= 2131363100;
	public static final int Support_Forums 						= 2131363101;
	public static final int Support_Image_Background 			= 2131363091;
	/**
	 * Support_License (2131363102) and Support_LicenseView (2131363095) are separate ints 7 apart.
	 */
	public static final int Support_License 					= 2131363102;
	public static final int Support_LicenseView 				= 2131363095;
	public static final int Support_PlaySafe 					= 2131363103;
	public static final int Support_PrivacyPolicy 				= 2131363098;
	public static final int Support_TermsOfService 				= 2131363099;

	/**
	 * SweepstakesPopup_Button (2131363119) and closeButton (2131363120) come right after
	 * Sweepstakes_Timer_Text_Second (2131363118).
	 */
	public static final int SweepstakesPopup_Button 			= 2131363119;
	public static final int SweepstakesPopup_closeButton 	= 2131363120;

	public static final int Sweepstakes_Disclaimer_Footer_Text 	= 2131363106;
	public static final int Sweepstakes_LightsAnimator 			= 2131363108;
	public static final int Sweepstakes_LightsFrame 			= 2131363107;
	/**
	 * The timer runs TimerFrame 2131363110, Hour 2131363111, Separator1 2131363112, Minute
	 * 2131363113, Separator2 2131363114, Second 2131363115, then Text_Hour/Minute/Second at
	 * 2131363116 to 2131363118. A field's Text_ partner is not at a fixed offset: Hour to
	 * Text_Hour is +5, Second to Text_Second is +3.
	 */
	public static final int Sweepstakes_TimerFrame 				= 2131363110;
	public static final int Sweepstakes_Timer_Hour 				= 2131363111;
	public static final int Sweepstakes_Timer_Minute 			= 2131363113;
	public static final int Sweepstakes_Timer_Second 			= 2131363115;
	public static final int Sweepstakes_Timer_Separator1 		= 2131363112;
	public static final int Sweepstakes_Timer_Separator2 		= 2131363114;
	public static final int Sweepstakes_Timer_Text_Hour 		= 2131363116;
	public static final int Sweepstakes_Timer_Text_Minute 		= 2131363117;
	public static final int Sweepstakes_Timer_Text_Second 		= 2131363118;
	public static final int Sweepstakes_WinningAmount 			= 2131363109;

	/**
	 * TableSelectFrame (2131362879) is in the settings run, between game_title (2131362878) and
	 * invites_title (2131362880).
	 */
	public static final int TableSelectFrame 					= 2131362879;
	/**
	 * TableSelector_closeButton (upper-case T, 2131361954) is far from TableSelector_closeFrame
	 * (2131363209) and TableSelector_content (2131363210).
	 */
	public static final int TableSelector_closeButton 			= 2131361954;
	public static final int TableSelector_closeFrame 			= 2131363209;
	public static final int TableSelector_content 				= 2131363210;
	public static final int Table_chipsArea 					= 2131362420;
	/**
	 * TipDealerTooltip_ puts each layout before its buttons. SingleButtonLayout 2131363143 is
	 * followed by Button_Ok 2131363144. DoubleButtonLayout 2131363145 is followed by Button_Later
	 * 2131363146 and Button_Yes 2131363147. TextBody 2131363142 comes first.
	 */
	public static final int TipDealerTooltip_Button_Later 		= 2131363146;
	public static final int TipDealerTooltip_Button_Ok 			= 2131363144;
	public static final int TipDealerTooltip_Button_Yes 		= 2131363147;
	public static final int TipDealerTooltip_DoubleButtonLayout = 2131363145;
	public static final int TipDealerTooltip_SingleButtonLayout = 2131363143;
	public static final int TipDealerTooltip_TextBody 			= 2131363142;
	public static final int ToolTipView_TipLabel 				= 2131363152;
	public static final int TournamentTables_SpeedArrow 		= 2131363163;
	public static final int VibrateFrame 						= 2131362881;
	/**
	 * The about_ members are mixed with one other name: background 2131361829, settings_backBtn
	 * 2131361830, then title, account, device, frame and closebutton at 2131361831 to 2131361835.
	 */
	public static final int about_account 						= 2131361832;
	public static final int about_background 					= 2131361829;
	public static final int about_closebutton 					= 2131361835;
	public static final int about_device 						= 2131361833;
	public static final int about_frame 						= 2131361834;
	public static final int about_title 						= 2131361831;
	public static final int accept_button 						= 2131362750;
	public static final int accept_reject_popup 				= 2131362748;
	public static final int account_upsell_cancel 				= 2131362171;
	public static final int action_button 						= 2131362104;
	public static final int action_buttonText 					= 2131362105;
	public static final int action_buttons_panel 				= 2131362719;
	/**
	 * admin_button (2131362546) is in the loading range. The other admin_ buttons are near
	 * 2131361842, each one directly after its input. session_edit_text 2131361841 precedes
	 * admin_session_button 2131361842, rtl_edit_text 2131361843 precedes admin_rtl_button
	 * 2131361844, and ftue_spinner 2131361845 precedes admin_ftue_button 2131361846.
	 */
	public static final int admin_button 						= 2131362546;
	public static final int admin_ftue_button 					= 2131361846;
	public static final int admin_rtl_button 					= 2131361844;
	public static final int admin_secure_guest_button 			= 2131361847;
	public static final int admin_session_button 				= 2131361842;
	public static final int advertisement 						= 2131362619;
	public static final int advertisement_memo 					= 2131362076;
	public static final int advertisement_text 					= 2131362074;
	/**
	 * agenda_bold (2131361826) is part of a consecutive run: regular_bold 2131361825, agenda_bold
	 * 2131361826, myriad_bold 2131361827, myriad_semi 2131361828.
	 */
	public static final int agenda_bold 						= 2131361826;
	public static final int amount_picker_view_amount_text_view = 2131361848;
	/**
	 * avatar_list_top_row (2131361852) and avatar_list_bottom_row (2131361853) are separate from
	 * the AvatarSelectionActivity_ rows at 2131361856 and 2131361857.
	 */
	public static final int avatar_list_bottom_row 				= 2131361853;
	public static final int avatar_list_top_row 				= 2131361852;
	public static final int avatar_overlay 						= 2131362854;
	public static final int avatar_selection_closebutton 		= 2131361861;
	public static final int avatar_selection_frame 				= 2131361858;
	public static final int avatar_selection_frame_layout 		= 2131361859;
	public static final int avatars_disclaimer 					= 2131361854;
	/**
	 * banner (2131362029) and banner_text (2131362030) are unprefixed, so every user of either
	 * name gets the same single value.
	 */
	public static final int banner 								= 2131362029;
	public static final int banner_text 						= 2131362030;
	public static final int beam_info_popup_view_root 			= 2131361873;
	public static final int bet_button 							= 2131362723;
	public static final int bonus_amount 						= 2131362066;
	public static final int book_now 							= 2131361808;
	/**
	 * These one-word members sit next to each other: bottom 2131361817, inline 2131361818, top
	 * 2131361819, center 2131361820, left 2131361821, right 2131361822. box_count is 2131361816
	 * and button is 2131361815.
	 */
	public static final int bottom 								= 2131361817;
	public static final int bottom_panel 						= 2131362718;
	public static final int box_count 							= 2131361816;
	public static final int button 								= 2131361815;
	/**
	 * buyButton (2131361802) is in the low run that also holds selectionDetails 2131361803,
	 * match_parent 2131361804, wrap_content 2131361805 and buy_with_google 2131361806.
	 */
	public static final int buyButton 							= 2131361802;
	public static final int buyChipsListItem_Burst 				= 2131361981;
	public static final int buyChipsListItem_bannerText 		= 2131361985;
	public static final int buyChipsListItem_bottomText 		= 2131361991;
	public static final int buyChipsListItem_burstText 			= 2131361982;
	/**
	 * buyChipsListItem_ runs buttonBuy 2131361979, buttonBuy_Glow 2131361980, Burst 2131361981,
	 * burstText 2131361982, packageBanner 2131361983, goldBanner 2131361984, bannerText
	 * 2131361985, topText 2131361986, image 2131361987. The newBuyer members (2131361988 to
	 * 2131361990) and bottomText 2131361991 follow.
	 */
	public static final int buyChipsListItem_buttonBuy 			= 2131361979;
	public static final int buyChipsListItem_buttonBuy_Glow 	= 2131361980;
	public static final int buyChipsListItem_goldBanner 		= 2131361984;
	public static final int buyChipsListItem_image 				= 2131361987;
	public static final int buyChipsListItem_packageBanner 		= 2131361983;
	/**
	 * buyChipsListItem_threeOption_MostPopular_Banner (2131362002) and mostPopularBanner
	 * (2131362003) are two adjacent, separate ints.
	 */
	public static final int buyChipsListItem_threeOption_MostPopular_Banner = 2131362002;
	public static final int buyChipsListItem_topText 			= 2131361986;
	/**
	 * The three top texts have TopOne 2131361995, TopTwo 2131361996 and TopThree 2131361997.
	 * TopThree is declared before TopTwo but has the higher value.
	 */
	public static final int buyChipsThreeItem_TopOneText 		= 2131361995;
	public static final int buyChipsThreeItem_TopThreeText 		= 2131361997;
	public static final int buyChipsThreeItem_TopTwoText 		= 2131361996;
	public static final int buyMoreButton 						= 2131362816;
	public static final int buy_now 							= 2131361807;
	public static final int buy_package 						= 2131362075;
	public static final int buy_package_advertisemetn 			= 2131362028;
	public static final int buy_with_google 					= 2131361806;
	public static final int buyinto_buttons_panel 				= 2131361923;
	public static final int call_button 						= 2131362722;
	public static final int cancel_replay_button 				= 2131362731;
	/**
	 * cards_scroller (2131362555) is one below cards_container (2131362556).
	 * casino_slots_cards_scroller (2131362010) and casino_slots_cards_container (2131362011)
	 * repeat that scroller-then-container pairing.
	 */
	public static final int cards_container 					= 2131362556;
	public static final int cards_scroller 						= 2131362555;
	/**
	 * The casino slot machine controls run casino_slot_machine_backButton 2131362013, increase_bet
	 * 2131362014, bet 2131362015, decrease_bet 2131362016, chips_view 2131362017. The bet value
	 * sits between its two adjusters.
	 */
	public static final int casino_slot_bet 					= 2131362015;
	public static final int casino_slot_chips_view 				= 2131362017;
	public static final int casino_slot_decrease_bet 			= 2131362016;
	public static final int casino_slot_increase_bet 			= 2131362014;
	public static final int casino_slot_machine_backButton 		= 2131362013;
	public static final int casino_slots_backButton 			= 2131362009;
	public static final int casino_slots_cards_container 		= 2131362011;
	public static final int casino_slots_cards_scroller 		= 2131362010;
	public static final int casino_slots_lobby_view 			= 2131362007;
	public static final int cell_background 					= 2131362646;
	public static final int center 								= 2131361820;
	public static final int check_button 						= 2131362720;
	public static final int chip 								= 2131362064;
	public static final int chipBonus_bg 						= 2131362061;
	public static final int chipBonus_image 					= 2131362065;
	public static final int chip_icon 							= 2131362622;
	public static final int chip_package_image 					= 2131362024;
	public static final int chip_package_list_item 				= 2131362023;
	public static final int chips_won 							= 2131362686;
	public static final int chips_won_Text 						= 2131362685;
	public static final int claim_progress 						= 2131362390;
	public static final int classic 							= 2131361809;
	/**
	 * closeButton (2131361877) is unprefixed, while many groups define their own *_closeButton. A
	 * name with a prefix and this bare name never share a value.
	 */
	public static final int closeButton 						= 2131361877;
	public static final int closefragment_frame 				= 2131362418;
	/**
	 * The com_facebook_ members span 2131362031 to 2131362056 without a break, apart from
	 * picker_subtitle (2131362046), whose name lacks the prefix. layout, image and text follow at
	 * 2131362057 to 2131362059.
	 */
	public static final int com_facebook_body_frame 			= 2131362049;
	public static final int com_facebook_button_xout 			= 2131362051;
	public static final int com_facebook_login_activity_progress_bar = 2131362033;
	public static final int com_facebook_picker_activity_circle = 2131362032;
	public static final int com_facebook_picker_checkbox 		= 2131362035;
	/**
	 * Each stub pairs with a member nearby: checkbox 2131362035 and checkbox_stub 2131362039;
	 * title_bar_stub 2131362044 and title_bar 2131362045.
	 */
	public static final int com_facebook_picker_checkbox_stub 	= 2131362039;
	public static final int com_facebook_picker_divider 		= 2131362043;
	public static final int com_facebook_picker_done_button 	= 2131362042;
	public static final int com_facebook_picker_image 			= 2131362036;
	public static final int com_facebook_picker_list_section_header = 2131362040;
	public static final int com_facebook_picker_list_view 		= 2131362031;
	public static final int com_facebook_picker_profile_pic_stub = 2131362037;
	public static final int com_facebook_picker_row_activity_circle = 2131362034;
	public static final int com_facebook_picker_search_text 	= 2131362048;
	public static final int com_facebook_picker_title 			= 2131362038;
	public static final int com_facebook_picker_title_bar 		= 2131362045;
	public static final int com_facebook_picker_title_bar_stub 	= 2131362044;
	public static final int com_facebook_picker_top_bar 		= 2131362041;
	public static final int com_facebook_search_bar_view 		= 2131362047;
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362053;
	public static final int com_facebook_tooltip_bubble_view_text_body = 2131362052;
	public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362050;
	public static final int com_facebook_usersettingsfragment_login_button = 2131362056;
	public static final int com_facebook_usersettingsfragment_logo_image = 2131362054;
	public static final int com_facebook_usersettingsfragment_profile_name = 2131362055;
	/**
	 * confirm_cancel (2131361823) and increase_decrease (2131361824) come right after right
	 * (2131361822).
	 */
	public static final int confirm_cancel 						= 2131361823;
	public static final int copyright 							= 2131362553;
	/**
	 * The guest-creation members run create_guest_text 2131362177, create_guest_desc 2131362178,
	 * guest_create_contentview 2131362179, create_guest_disclaimer 2131362180. The popup set
	 * follows at 2131362181 to 2131362185.
	 */
	public static final int create_guest_desc 					= 2131362178;
	public static final int create_guest_disclaimer 			= 2131362180;
	public static final int create_guest_popup_closeButton 		= 2131362185;
	public static final int create_guest_popup_disclaimer 		= 2131362184;
	public static final int create_guest_popup_text 			= 2131362182;
	public static final int create_guest_text 					= 2131362177;
	/**
	 * daily_chip_bonus (2131362060) starts a run through chipBonus_bg 2131362061, rays 2131362062,
	 * BackgroundShadow 2131362063, chip 2131362064, chipBonus_image 2131362065 and bonus_amount
	 * 2131362066.
	 */
	public static final int daily_chip_bonus 					= 2131362060;
	public static final int daily_drip_image 					= 2131362073;
	public static final int daily_drip_new 						= 2131362072;
	public static final int deal_next_hand_button 				= 2131362728;
	public static final int email 								= 2131362917;
	public static final int facebook_logout_btn 				= 2131362844;
	public static final int facebook_logout_btn_icon 			= 2131362845;
	public static final int facebook_logout_text 				= 2131362846;
	public static final int facebook_title 						= 2131362847;
	public static final int fast_tournaments_tooltip_text 		= 2131362077;
	/**
	 * fbRequests_Milestone_AnimationFrame (2131362080) is directly followed by
	 * Progress_AnimationFrame (2131362081), a different name. Both sit inside the fbRequests_
	 * range of 2131362078 to 2131362083.
	 */
	public static final int fbRequests_Milestone_AnimationFrame = 2131362080;
	public static final int fbRequests_frame_layout 			= 2131362078;
	public static final int fbRequests_progressBar 				= 2131362082;
	public static final int fbRequests_progressCount 			= 2131362083;
	public static final int fbRequests_progressLayout 			= 2131362079;
	public static final int fb_login_button 					= 2131362570;
	public static final int fb_login_image 						= 2131362561;
	public static final int fb_login_inner_button 				= 2131362571;
	/**
	 * fbvirals_confirmation runs 2131362084 to 2131362088: the root, title, friendlist, button and
	 * close_button, in that numeric order.
	 */
	public static final int fbvirals_confirmation 				= 2131362084;
	public static final int fbvirals_confirmation_button 		= 2131362087;
	public static final int fbvirals_confirmation_close_button 	= 2131362088;
	public static final int fbvirals_confirmation_friendlist 	= 2131362086;
	public static final int fbvirals_confirmation_title 		= 2131362085;
	public static final int feedback_progress 					= 2131362091;
	public static final int feedback_webview 					= 2131362090;
	public static final int feedbackview 						= 2131362089;
	public static final int filter_edit_text 					= 2131362099;
	/**
	 * flopCard1 to flopCard3 (2131362691 to 2131362693) are followed by streetCard 2131362694 and
	 * riverCard 2131362695. LivePokerGame_Flop1Image and the others are a separate set.
	 */
	public static final int flopCard1 							= 2131362691;
	public static final int flopCard2 							= 2131362692;
	public static final int flopCard3 							= 2131362693;
	public static final int fold_button 						= 2131362721;
	public static final int free_chips_btn 						= 2131362863;
	public static final int friendBar 							= 2131362335;
	/**
	 * friendFeedListItem_ runs frame 2131362106, background 2131362107, profileImage 2131362108,
	 * image 2131362109, description 2131362110, button 2131362111, result 2131362112.
	 */
	public static final int friendFeedListItem_background 		= 2131362107;
	public static final int friendFeedListItem_button 			= 2131362111;
	public static final int friendFeedListItem_description 		= 2131362110;
	public static final int friendFeedListItem_frame 			= 2131362106;
	public static final int friendFeedListItem_image 			= 2131362109;
	public static final int friendFeedListItem_profileImage 	= 2131362108;
	public static final int friendFeedListItem_result 			= 2131362112;
	public static final int friendImage 						= 2131362334;
	public static final int friend_name 						= 2131362649;
	public static final int friend_picture 						= 2131362647;
	public static final int friend_random 						= 2131362648;
	public static final int friend_selector 					= 2131361876;
	public static final int friend_selector_closebtn 			= 2131362098;
	public static final int friend_selector_title 				= 2131362097;
	/**
	 * friends (2131362113) starts a block through friends_tab_topframe (2131362123). The order is
	 * background_frame, Background, backBtn, sendChipsButton, friendsCount, requestsText,
	 * requestsCount, tabControl, tab, topframe.
	 */
	public static final int friends 							= 2131362113;
	public static final int friends_Background 					= 2131362115;
	public static final int friends_backBtn 					= 2131362116;
	public static final int friends_background_frame 			= 2131362114;
	public static final int friends_friendsCount 				= 2131362118;
	public static final int friends_listview 					= 2131362656;
	/**
	 * friends_requestsText (2131362119) is one below friends_requestsCount (2131362120). The
	 * label-then-value order is the reverse of the declaration order.
	 */
	public static final int friends_requestsCount 				= 2131362120;
	public static final int friends_requestsText 				= 2131362119;
	public static final int friends_sendChipsButton 			= 2131362117;
	/**
	 * friends_tab (2131362122) and social_tab (2131363064) are separate ints, as are
	 * friends_tabControl (2131362121) and social_tabControl (2131362407).
	 */
	public static final int friends_tab 						= 2131362122;
	public static final int friends_tabControl 					= 2131362121;
	public static final int friends_tab_topframe 				= 2131362123;
	public static final int ftue_spinner 						= 2131361845;
	public static final int game_alerts_notifications_btn 		= 2131362871;
	public static final int game_message 						= 2131362674;
	public static final int game_popup 							= 2131362132;
	public static final int game_title 							= 2131362878;
	public static final int games_won 							= 2131362682;
	public static final int games_won_Text 						= 2131362681;
	/**
	 * giftButton_layout (2131362408) is followed by giftFragmentSelectFriends 2131362409 and
	 * giftFragmentSendAll 2131362410. giftSelectFriends and giftSendToAll (2131363067, 2131363068)
	 * are a different pair.
	 */
	public static final int giftButton_layout 					= 2131362408;
	public static final int giftFragmentSelectFriends 			= 2131362409;
	public static final int giftFragmentSendAll 				= 2131362410;
	public static final int giftSelectFriends 					= 2131363067;
	public static final int giftSendToAll 						= 2131363068;
	/**
	 * glint1 to glint5 are consecutive, so glint n is 2131362066 + n. Check: glint5 = 2131362071.
	 */
	public static final int glint1 								= 2131362067;
	public static final int glint2 								= 2131362068;
	public static final int glint3 								= 2131362069;
	public static final int glint4 								= 2131362070;
	public static final int glint5 								= 2131362071;
	public static final int gold_icon 							= 2131362624;
	public static final int grayscale 							= 2131361810;
	public static final int guest_create_backBtn 				= 2131362176;
	public static final int guest_create_contentview 			= 2131362179;
	public static final int guest_create_fs 					= 2131362174;
	public static final int guest_create_popup 					= 2131362181;
	public static final int guest_create_popup_contentview 		= 2131362183;
	public static final int guest_login_backBtn 				= 2131362191;
	public static final int guest_login_button 					= 2131362572;
	public static final int guest_login_button_text 			= 2131362573;
	public static final int guest_login_contentview 			= 2131362193;
	public static final int guest_login_fs 						= 2131362190;
	public static final int guest_login_text 					= 2131362192;
	public static final int guest_reset_password_backBtn 		= 2131362910;
	public static final int guest_reset_password_okBtn 			= 2131362915;
	/**
	 * guestcreate_ runs mainlayout 2131362166, email 2131362167, pw 2131362168, pw2 2131362169,
	 * button_confirm 2131362170. The button_fb and button_login members (2131362172, 2131362173)
	 * come after account_upsell_cancel (2131362171).
	 */
	public static final int guestcreate_button_confirm 			= 2131362170;
	public static final int guestcreate_button_fb 				= 2131362172;
	public static final int guestcreate_button_login 			= 2131362173;
	public static final int guestcreate_email 					= 2131362167;
	public static final int guestcreate_mainlayout 				= 2131362166;
	public static final int guestcreate_pw 						= 2131362168;
	public static final int guestcreate_pw2 					= 2131362169;
	/**
	 * guestlogin_ runs email 2131362186, pw 2131362187, forgotpw 2131362188, button_confirm
	 * 2131362189. The confirm button again comes after the input fields.
	 */
	public static final int guestlogin_button_confirm 			= 2131362189;
	public static final int guestlogin_email 					= 2131362186;
	public static final int guestlogin_forgotpw 				= 2131362188;
	public static final int guestlogin_pw 						= 2131362187;
	/**
	 * help_ members run help_detail_menu 2131362194, help_backbutton 2131362195,
	 * help_detail_menu_flipper 2131362196, previous/next, help_frame 2131362199, help_closebutton
	 * 2131362200. helphands_closebutton is 2131362201. help_title (2131362892) is in the settings
	 * run.
	 */
	public static final int help_backbutton 					= 2131362195;
	public static final int help_closebutton 					= 2131362200;
	public static final int help_detail_menu 					= 2131362194;
	public static final int help_detail_menu_flipper 			= 2131362196;
	public static final int help_frame 							= 2131362199;
	public static final int help_title 							= 2131362892;
	public static final int helphands_closebutton 				= 2131362201;
	public static final int hh_banner_text1 					= 2131362812;
	public static final int hh_banner_text2 					= 2131362813;
	public static final int hh_feature_icon 					= 2131362202;
	public static final int hh_glow_image 						= 2131362203;
	/**
	 * hilo_break_background (2131362262) is followed by hilo_reg_chip_stack (2131362263) and then
	 * the Hilo_Offer_Break_ title/body (2131362264, 2131362265).
	 */
	public static final int hilo_break_background 				= 2131362262;
	public static final int hilo_burst_jackpot 					= 2131362239;
	public static final int hilo_burst_win 						= 2131362247;
	public static final int hilo_deck_card 						= 2131362246;
	public static final int hilo_enable_btn 					= 2131362868;
	public static final int hilo_enable_title 					= 2131362869;
	public static final int hilo_ftue_end_view 					= 2131362204;
	public static final int hilo_ftue_meter 					= 2131362209;
	/**
	 * The FTUE meter fills put fill_start at 2131362211 and fill_n at 2131362211 + n - 1 for n = 2
	 * to 4. Check: fill_4 = 2131362214.
	 */
	public static final int hilo_ftue_meter_fill_2 				= 2131362212;
	public static final int hilo_ftue_meter_fill_3 				= 2131362213;
	public static final int hilo_ftue_meter_fill_4 				= 2131362214;
	public static final int hilo_ftue_meter_fill_start 			= 2131362211;
	public static final int hilo_ftue_meter_frame 				= 2131362210;
	public static final int hilo_ftue_view 						= 2131362216;
	public static final int hilo_game_action_button_frame 		= 2131362249;
	public static final int hilo_game_backBtn 					= 2131362217;
	public static final int hilo_game_infoBtn 					= 2131362219;
	public static final int hilo_game_jackpot 					= 2131362238;
	public static final int hilo_game_jackpot_text 				= 2131362241;
	public static final int hilo_game_meter 					= 2131362221;
	/**
	 * The game meter fills follow the same rule from fill_start = 2131362222: fill_n = 2131362222
	 * + n - 1 for n = 2 to 16. Check: fill_10 = 2131362231 and fill_16 = 2131362237. The names are
	 * declared alphabetically, so fill_10 to fill_16 appear before fill_2.
	 */
	public static final int hilo_game_meter_fill_10 			= 2131362231;
	public static final int hilo_game_meter_fill_11 			= 2131362232;
	public static final int hilo_game_meter_fill_12 			= 2131362233;
	public static final int hilo_game_meter_fill_13 			= 2131362234;
	public static final int hilo_game_meter_fill_14 			= 2131362235;
	public static final int hilo_game_meter_fill_15 			= 2131362236;
	public static final int hilo_game_meter_fill_16 			= 2131362237;
	public static final int hilo_game_meter_fill_2 				= 2131362223;
	public static final int hilo_game_meter_fill_3 				= 2131362224;
	public static final int hilo_game_meter_fill_4 				= 2131362225;
	public static final int hilo_game_meter_fill_5 				= 2131362226;
	public static final int hilo_game_meter_fill_6 				= 2131362227;
	public static final int hilo_game_meter_fill_7 				= 2131362228;
	public static final int hilo_game_meter_fill_8 				= 2131362229;
	public static final int hilo_game_meter_fill_9 				= 2131362230;
	public static final int hilo_game_meter_fill_start 			= 2131362222;
	/**
	 * The milestone texts are not in name order: text4 is 2131362240, below text1 (2131362242),
	 * text2 (2131362243) and text3 (2131362244). hilo_game_jackpot_text (2131362241) sits between
	 * text4 and text1.
	 */
	public static final int hilo_game_milestone_text1 			= 2131362242;
	public static final int hilo_game_milestone_text2 			= 2131362243;
	public static final int hilo_game_milestone_text3 			= 2131362244;
	public static final int hilo_game_milestone_text4 			= 2131362240;
	public static final int hilo_game_play_card 				= 2131362245;
	public static final int hilo_game_play_frame 				= 2131362220;
	/**
	 * The high and low buttons each precede their text: high_button 2131362250 with
	 * hilo_high_button_text 2131362251, and low_button 2131362252 with hilo_low_button_text
	 * 2131362253.
	 */
	public static final int hilo_game_play_high_button 			= 2131362250;
	public static final int hilo_game_play_low_button 			= 2131362252;
	public static final int hilo_game_play_meter 				= 2131362255;
	public static final int hilo_game_play_reveal_card 			= 2131362248;
	public static final int hilo_game_praise_text 				= 2131362215;
	public static final int hilo_game_view 						= 2131362254;
	public static final int hilo_high_button_text 				= 2131362251;
	public static final int hilo_logo 							= 2131362218;
	public static final int hilo_low_button_text 				= 2131362253;
	/**
	 * The milestone dialog runs titletext 2131362258, bodytext 2131362259, button_cashout
	 * 2131362260, button_continue 2131362261.
	 */
	public static final int hilo_milestone_bodytext 			= 2131362259;
	public static final int hilo_milestone_button_cashout 		= 2131362260;
	public static final int hilo_milestone_button_continue 		= 2131362261;
	public static final int hilo_milestone_titletext 			= 2131362258;
	public static final int hilo_reg_chip_stack 				= 2131362263;
	public static final int hilo_view 							= 2131362256;
	/**
	 * holdemTables_buyin (2131361949) and buyinText (2131361950) are in the table-selector range,
	 * while holdemTables_buyin_label (2131362270) is far away, just after
	 * HiloPromoButton_PlayFTUE.
	 */
	public static final int holdemTables_buyin 					= 2131361949;
	public static final int holdemTables_buyinText 				= 2131361950;
	public static final int holdemTables_buyin_label 			= 2131362270;
	public static final int holdemTables_layout_panel_background = 2131361945;
	public static final int holdemTables_layout_tooltip 		= 2131361933;
	/**
	 * holdemTables_stakes (2131361946) and stakesText (2131361947) follow
	 * holdemTables_layout_panel_background (2131361945). holdemTables_stakes_label is 2131362269.
	 */
	public static final int holdemTables_stakes 				= 2131361946;
	public static final int holdemTables_stakesText 			= 2131361947;
	public static final int holdemTables_stakes_label 			= 2131362269;
	/**
	 * holo_dark (2131361797) and holo_light (2131361798) are part of a consecutive low run that
	 * continues with production 2131361799, sandbox 2131361800 and strict_sandbox 2131361801.
	 */
	public static final int holo_dark 							= 2131361797;
	public static final int holo_light 							= 2131361798;
	/**
	 * host_spinner (2131361839) and slice_spinner (2131361840) come just before session_edit_text
	 * (2131361841).
	 */
	public static final int host_spinner 						= 2131361839;
	public static final int hsm_arrow_text 						= 2131362285;
	/**
	 * The hsm_ members after HSM_Button_Help (2131362284) are hsm_arrow_text 2131362285,
	 * hsm_view_root 2131362286, hsm_pb_container 2131362287, hsm_pb 2131362288, hsm_disable_image
	 * 2131362289, hsm_button 2131362290.
	 */
	public static final int hsm_button 							= 2131362290;
	public static final int hsm_disable_image 					= 2131362289;
	public static final int hsm_info_popup_view_root 			= 2131362276;
	public static final int hsm_pb 								= 2131362288;
	public static final int hsm_pb_container 					= 2131362287;
	public static final int hsm_popup_view_root 				= 2131362280;
	public static final int hsm_view_root 						= 2131362286;
	/**
	 * hybrid (2131361796) belongs to the lowest run: none 2131361792, normal 2131361793, satellite
	 * 2131361794, terrain 2131361795, hybrid 2131361796.
	 */
	public static final int hybrid 								= 2131361796;
	public static final int image 								= 2131362058;
	public static final int imageView1 							= 2131362770;
	public static final int incent_bonus 						= 2131362292;
	public static final int include1 							= 2131362412;
	public static final int increase_decrease 					= 2131361824;
	public static final int inline 								= 2131361818;
	/**
	 * invfriends_ListItem_ runs frame 2131362328, background 2131362329, profileImage 2131362330,
	 * name 2131362331, description 2131362332, button 2131362333.
	 */
	public static final int invfriends_ListItem_background 		= 2131362329;
	public static final int invfriends_ListItem_button 			= 2131362333;
	public static final int invfriends_ListItem_description 	= 2131362332;
	public static final int invfriends_ListItem_frame 			= 2131362328;
	public static final int invfriends_ListItem_name 			= 2131362331;
	public static final int invfriends_ListItem_profileImage 	= 2131362330;
	/**
	 * invite_friends (2131362319) is followed by invfriends_backBtn 2131362320, freechip_title
	 * 2131362321, freechip_text 2131362322, search 2131362323, friendlist 2131362324, footerbar
	 * 2131362325, send_button 2131362326, message 2131362327.
	 */
	public static final int invfriends_backBtn 					= 2131362320;
	public static final int invfriends_footerbar 				= 2131362325;
	public static final int invfriends_freechip_text 			= 2131362322;
	public static final int invfriends_freechip_title 			= 2131362321;
	public static final int invfriends_friendlist 				= 2131362324;
	public static final int invfriends_message 					= 2131362327;
	public static final int invfriends_search 					= 2131362323;
	public static final int invfriends_send_button 				= 2131362326;
	public static final int invite_friends 						= 2131362319;
	public static final int invites_title 						= 2131362880;
	public static final int large 								= 2131361813;
	public static final int layout 								= 2131362057;
	/**
	 * leaderboardListItem_ runs 2131362336 to 2131362351: bg, playerInfoFrame, friendRankBack,
	 * friendRank, profilePicFrame, friendImage, friendBadge, friendName, chipsImage, friendChips,
	 * buttonsFrame, sendChipsBtn, noGiftToSend, showButtons, showAllBtn, showNext10Btn.
	 * leaderboardListSection_text (2131362352) follows.
	 */
	public static final int leaderboardListItem_bg 				= 2131362336;
	public static final int leaderboardListItem_buttonsFrame 	= 2131362346;
	public static final int leaderboardListItem_chipsImage 		= 2131362344;
	public static final int leaderboardListItem_friendBadge 	= 2131362342;
	public static final int leaderboardListItem_friendChips 	= 2131362345;
	public static final int leaderboardListItem_friendImage 	= 2131362341;
	public static final int leaderboardListItem_friendName 		= 2131362343;
	public static final int leaderboardListItem_friendRank 		= 2131362339;
	/**
	 * friendRankBack (2131362338) is one below friendRank (2131362339), and profilePicFrame
	 * (2131362340) is one below friendImage (2131362341). In each pair the backing member has the
	 * lower value.
	 */
	public static final int leaderboardListItem_friendRankBack 	= 2131362338;
	public static final int leaderboardListItem_noGiftToSend 	= 2131362348;
	public static final int leaderboardListItem_playerInfoFrame = 2131362337;
	public static final int leaderboardListItem_profilePicFrame = 2131362340;
	public static final int leaderboardListItem_sendChipsBtn 	= 2131362347;
	public static final int leaderboardListItem_showAllBtn 		= 2131362350;
	public static final int leaderboardListItem_showButtons 	= 2131362349;
	public static final int leaderboardListItem_showNext10Btn 	= 2131362351;
	public static final int leaderboardListSection_text 		= 2131362352;
	/**
	 * leaderboard_tray_ members fill 2131362353 to 2131362405, except xp_bonus at 2131362389.
	 * Their numeric order has little to do with the alphabetical declaration order.
	 * leaderboard_tray_root is the lowest value and leaderboard_tray_list_item_value the highest.
	 */
	public static final int leaderboard_tray 					= 2131362361;
	public static final int leaderboard_tray_background 		= 2131362354;
	public static final int leaderboard_tray_banner_win_amount 	= 2131362378;
	public static final int leaderboard_tray_button_buddies 	= 2131362374;
	public static final int leaderboard_tray_button_frame 		= 2131362373;
	public static final int leaderboard_tray_button_regional 	= 2131362375;
	public static final int leaderboard_tray_content 			= 2131362362;
	public static final int leaderboard_tray_current_standing 	= 2131362370;
	public static final int leaderboard_tray_error 				= 2131362393;
	public static final int leaderboard_tray_frame 				= 2131362394;
	/**
	 * The three glow padding members are consecutive: padding_top 2131362356, lobby_padding_bottom
	 * 2131362357, table_padding_bottom 2131362358. The frame padding members are split:
	 * padding_top is 2131362369, while lobby and table padding_bottom are 2131362396 and
	 * 2131362397.
	 */
	public static final int leaderboard_tray_frame_glow_lobby_padding_bottom = 2131362357;
	public static final int leaderboard_tray_frame_glow_padding_top = 2131362356;
	public static final int leaderboard_tray_frame_glow_table_padding_bottom = 2131362358;
	public static final int leaderboard_tray_frame_lobby_padding_bottom = 2131362396;
	public static final int leaderboard_tray_frame_padding_top 	= 2131362369;
	public static final int leaderboard_tray_frame_table_padding_bottom = 2131362397;
	public static final int leaderboard_tray_ftue_alt_swipe_in 	= 2131362367;
	public static final int leaderboard_tray_ftue_swipe_in 		= 2131362366;
	public static final int leaderboard_tray_glow 				= 2131362355;
	public static final int leaderboard_tray_handle 			= 2131362363;
	public static final int leaderboard_tray_listView 			= 2131362376;
	public static final int leaderboard_tray_listView_footer 	= 2131362377;
	/**
	 * The tray list-item members run rank_frame 2131362398, rank 2131362399, rank_image
	 * 2131362400, rank_delta_frame 2131362401, rank_delta 2131362402, profile_pic 2131362403, name
	 * 2131362404, value 2131362405.
	 */
	public static final int leaderboard_tray_list_item_name 	= 2131362404;
	public static final int leaderboard_tray_list_item_profile_pic = 2131362403;
	public static final int leaderboard_tray_list_item_rank 	= 2131362399;
	public static final int leaderboard_tray_list_item_rank_delta = 2131362402;
	public static final int leaderboard_tray_list_item_rank_delta_frame = 2131362401;
	public static final int leaderboard_tray_list_item_rank_frame = 2131362398;
	public static final int leaderboard_tray_list_item_rank_image = 2131362400;
	public static final int leaderboard_tray_list_item_value 	= 2131362405;
	public static final int leaderboard_tray_progress 			= 2131362392;
	public static final int leaderboard_tray_rank 				= 2131362372;
	public static final int leaderboard_tray_root 				= 2131362353;
	public static final int leaderboard_tray_tab 				= 2131362364;
	public static final int leaderboard_tray_tab_glow 			= 2131362359;
	public static final int leaderboard_tray_tab_glow_wide 		= 2131362360;
	public static final int leaderboard_tray_tab_wide 			= 2131362365;
	public static final int leaderboard_tray_time_left 			= 2131362371;
	public static final int leaderboard_tray_title 				= 2131362395;
	/**
	 * claim_progress (2131362390) is one below leaderboard_tray_weekly_reward_claim_button
	 * (2131362391). xp_bonus (2131362389) sits inside the weekly-summary run, just after
	 * your_winnings (2131362388).
	 */
	public static final int leaderboard_tray_weekly_reward_claim_button 	= 2131362391;
	/**
	 * weekly_summary (2131362379) starts a run: winner_title 2131362380, winner_pic 2131362381,
	 * winner_name 2131362382, winner_amount 2131362383, then your_result 2131362384, chips_won
	 * 2131362385, buddies_rank 2131362386, regional_rank 2131362387, your_winnings 2131362388.
	 */
	public static final int leaderboard_tray_weekly_summary 	= 2131362379;
	public static final int leaderboard_tray_weekly_summary_buddies_rank 	= 2131362386;
	public static final int leaderboard_tray_weekly_summary_chips_won 		= 2131362385;
	public static final int leaderboard_tray_weekly_summary_regional_rank 	= 2131362387;
	public static final int leaderboard_tray_weekly_summary_winner_pic 		= 2131362381;
	public static final int leaderboard_tray_weekly_summary_your_result 	= 2131362384;
	public static final int leaderboard_tray_weekly_summary_your_winnings 	= 2131362388;
	public static final int leaderboard_tray_weekly_winner_amount 		= 2131362383;
	public static final int leaderboard_tray_weekly_winner_name 		= 2131362382;
	public static final int leaderboard_tray_weekly_winner_title 		= 2131362380;
	public static final int leaderboard_tray_winning_chips 		= 2131362368;
	public static final int left 								= 2131361821;
	public static final int left_button 						= 2131362665;
	public static final int legal_closebutton 					= 2131362413;
	public static final int legal_frame 						= 2131362411;
	public static final int lifetime_winnings 					= 2131362654;
	public static final int lifetime_winnings_label 			= 2131362653;
	/**
	 * linearLayout1 (2131363214) and linearLayout2 (2131363096) are 118 apart. The digit in each
	 * name is not an index into any sequence.
	 */
	public static final int linearLayout1 						= 2131363214;
	public static final int linearLayout2 						= 2131363096;
	/**
	 * loading (2131362542) begins a run in which loading_view 2131362543, login_frame 2131362544,
	 * loading_meldelix_splash 2131362545 and admin_button 2131362546 come before loading_bg
	 * 2131362547.
	 */
	public static final int loading 							= 2131362542;
	public static final int loading_bg 							= 2131362547;
	public static final int loading_frame 						= 2131362548;
	/**
	 * The indicator members are loading_indicator_frame 2131362550, loading_indicator 2131362551,
	 * loading_indicator_text 2131362552. The frame is one below the indicator.
	 */
	public static final int loading_indicator 					= 2131362551;
	public static final int loading_indicator_frame 			= 2131362550;
	public static final int loading_indicator_text 				= 2131362552;
	public static final int loading_num_players_text 			= 2131362549;
	public static final int loading_view 						= 2131362543;
	public static final int loading_meldelix_splash 				= 2131362545;
	public static final int lobby 								= 2131362554;
	/**
	 * lobbyCard_ runs backgroundImage 2131363193, textContainer 2131363194, textTop 2131363195,
	 * textBottom 2131363196, feature 2131363197, badge 2131363198. glowView (2131363203) and icon
	 * (2131363206) sit among the smartLobby_ values.
	 */
	public static final int lobbyCard_backgroundImage 			= 2131363193;
	public static final int lobbyCard_badge 					= 2131363198;
	public static final int lobbyCard_feature 					= 2131363197;
	public static final int lobbyCard_glowView 					= 2131363203;
	public static final int lobbyCard_icon 						= 2131363206;
	public static final int lobbyCard_textBottom 				= 2131363196;
	public static final int lobbyCard_textContainer 			= 2131363194;
	public static final int lobbyCard_textTop 					= 2131363195;
	public static final int lobby_background  					= 2131362008;
	public static final int lobby_bucket_frame  				= 2131362564;
	/**
	 * lobby_fb_login_button (2131362560) and fb_login_button (2131362570) are separate ints. So
	 * are lobby_guest_login_button (2131362562) and guest_login_button (2131362572).
	 */
	public static final int lobby_fb_login_button 				= 2131362560;
	public static final int lobby_guest_login_button 			= 2131362562;
	public static final int lobby_marketing_banner 				= 2131362421;
	public static final int lobby_popup_frame 					= 2131362565;
	public static final int lobby_sec_guest_promo_text 			= 2131362563;
	public static final int lobby_server_info 					= 2131362566;
	public static final int lobby_topbuttons_layout 			= 2131362559;
	public static final int lobby_zpokerlogo 					= 2131362557;
	public static final int login_button_layout 				= 2131362568;
	public static final int login_frame 						= 2131362544;
	public static final int machine_background 					= 2131362012;
	public static final int machine_badge 						= 2131362005;
	/**
	 * machine_image (2131362004), machine_badge (2131362005) and machine_name (2131362006) are
	 * consecutive. machine_background (2131362012) is separate, just after
	 * casino_slots_cards_container.
	 */
	public static final int machine_image 						= 2131362004;
	public static final int machine_name 						= 2131362006;
	public static final int marketing_text 						= 2131362620;
	/**
	 * match_parent (2131361804) and wrap_content (2131361805) are ordinary int fields here,
	 * consecutive in value, with nothing else attached to them.
	 */
	public static final int match_parent 						= 2131361804;
	public static final int menuBar_cornerChips_image 			= 2131362588;
	public static final int menuBar_cornerChips_viewAnimator 	= 2131362587;
	public static final int menu_bar 							= 2131362599;
	public static final int message_closeButton 				= 2131362613;
	/**
	 * message_popup (2131362607) starts a run: title 2131362608, body 2131362609, buttonFrame
	 * 2131362610, button 2131362611, buttonText 2131362612, then message_closeButton 2131362613.
	 */
	public static final int message_popup 						= 2131362607;
	public static final int message_popup_body 					= 2131362609;
	public static final int message_popup_button 				= 2131362611;
	public static final int message_popup_buttonFrame 			= 2131362610;
	public static final int message_popup_buttonText 			= 2131362612;
	public static final int message_popup_title 				= 2131362608;
	public static final int mfs_header 							= 2131362627;
	public static final int mfs_popover_arrow 					= 2131362614;
	public static final int modalHeader 						= 2131361879;
	public static final int modalViewSecondsMessage 			= 2131361880;
	public static final int monochrome 							= 2131361811;
	public static final int mostPopularBanner 					= 2131362003;
	public static final int move_timestamp 						= 2131362675;
	public static final int moves_listview 						= 2131362670;
	/**
	 * The chat-bubble members come in layout-then-text pairs: my_chat_bubble_lo 2131362740 with
	 * my_chat_bubble_tv 2131362741, and their_chat_bubble_lo 2131362742 with their_chat_bubble_tv
	 * 2131362743. The replay variants are 2131362744 (my) and 2131362745 (their).
	 */
	public static final int my_chat_bubble_lo 					= 2131362740;
	public static final int my_chat_bubble_tv 					= 2131362741;
	public static final int my_replay_chat_bubble_tv 			= 2131362744;
	/**
	 * my_stats_popup_view (2131362738) is one below their_stats_popup_view (2131362739).
	 * player_stats_popup_view (2131362575) is a third, separate value.
	 */
	public static final int my_stats_popup_view 				= 2131362738;
	public static final int myriad_bold 						= 2131361827;
	public static final int myriad_semi 						= 2131361828;
	/**
	 * The new-buyer members are newBuyerPricing 2131361988, newBuyerOldPriceText 2131361989,
	 * newBuyerOldPriceCross 2131361990. Their declaration order is the reverse of their numeric
	 * order.
	 */
	public static final int newBuyerOldPriceCross 				= 2131361990;
	public static final int newBuyerOldPriceText 				= 2131361989;
	public static final int newBuyerPricing 					= 2131361988;
	public static final int new_chats_bubble 					= 2131362689;
	public static final int newbuychips_popup_view_header 		= 2131362628;
	/**
	 * next_game_panel (2131362724) comes two below next_game_button (2131362726), with
	 * wait_on_turn_text (2131362725) between them.
	 */
	public static final int next_game_button 					= 2131362726;
	public static final int next_game_panel 					= 2131362724;
	public static final int none 								= 2131361792;
	public static final int normal 								= 2131361793;
	public static final int note 								= 2131361927;
	public static final int notifications_title 				= 2131362864;
	public static final int num_chips 							= 2131362027;
	/**
	 * numberBadgeView_txtCounter (2131362567) sits in the lobby run, between lobby_server_info
	 * (2131362566) and login_button_layout (2131362568).
	 */
	public static final int numberBadgeView_txtCounter 			= 2131362567;
	public static final int number_chips 						= 2131362623;
	public static final int number_gold 						= 2131362625;
	public static final int ok_button 							= 2131362759;
	public static final int online_title 						= 2131362861;
	/**
	 * ooo_buy_into_game_button (2131361926) is inside the table_buyin_ range, between
	 * table_buyin_buy_into_game_button (2131361925) and note (2131361927).
	 */
	public static final int ooo_buy_into_game_button 			= 2131361926;
	public static final int ooo_chip_image 						= 2131362753;
	public static final int ooo_ftue_message 					= 2131362661;
	/**
	 * ooo_fute_subtitle (2131362660) is directly below ooo_ftue_message (2131362661). The two
	 * prefixes are spelled differently.
	 */
	public static final int ooo_fute_subtitle 					= 2131362660;
	public static final int ooo_gl_their_turn 					= 2131362752;
	public static final int ooo_gl_your_turn 					= 2131362671;
	public static final int ooo_leave_table_note 				= 2131362662;
	public static final int ooo_lifetime_win 					= 2131362758;
	/**
	 * The lifetime-win members run ooo_lifetime_win_panel 2131362756, label 2131362757, value
	 * 2131362758. lifetime_winnings_label (2131362653) and lifetime_winnings (2131362654) are a
	 * different pair with the same label-then-value order.
	 */
	public static final int ooo_lifetime_win_label 				= 2131362757;
	public static final int ooo_lifetime_win_panel 				= 2131362756;
	public static final int ooo_message 						= 2131362664;
	public static final int ooo_notifications_btn 				= 2131362866;
	public static final int ooo_online 							= 2131362677;
	public static final int ooo_popup_frame 						= 2131362659;
	public static final int ooo_reached_limit_message 			= 2131362669;
	public static final int ooo_stats_title 					= 2131362679;
	public static final int ooo_win_loss_message 				= 2131362755;
	public static final int ooo_win_loss_title 					= 2131362754;
	/**
	 * outOfChipsPopup_buttonBuyChips (2131362762) and buttonSendChips (2131362763) are followed by
	 * outOfChips_closeButton (2131362764), whose prefix lacks "Popup".
	 */
	public static final int outOfChipsPopup_buttonBuyChips 		= 2131362762;
	public static final int outOfChipsPopup_buttonSendChips 	= 2131362763;
	public static final int outOfChips_closeButton 				= 2131362764;
	/**
	 * The two package columns have the same four-step shape, 4 apart. packageOne 2131361886,
	 * packageOneHeader 2131361887, packageAImage 2131361888 and purchasePackageA 2131361889 match
	 * packageTwo 2131361890, packageTwoHeader 2131361891, packageBImage 2131361892 and
	 * purchasePackageB 2131361893.
	 */
	public static final int packageAImage 						= 2131361888;
	public static final int packageBImage 						= 2131361892;
	public static final int packageOne 							= 2131361886;
	public static final int packageOneHeader 					= 2131361887;
	public static final int packageTwo 							= 2131361890;
	public static final int packageTwoHeader 					= 2131361891;
	public static final int package_deal 						= 2131362026;
	public static final int package_deal_container 				= 2131362025;
	public static final int packages 							= 2131362626;
	public static final int packagesContainer 					= 2131361885;
	/**
	 * palyer1_chips (2131362713) and palyer1_action (2131362714) are followed by pot (2131362715)
	 * and then palyer2_chips (2131362716) and palyer2_action (2131362717). In each pair the chips
	 * member is one below the action member.
	 */
	public static final int palyer1_action 						= 2131362714;
	public static final int palyer1_chips 						= 2131362713;
	public static final int palyer2_action 						= 2131362717;
	public static final int palyer2_chips 						= 2131362716;
	public static final int picker_subtitle 					= 2131362046;
	public static final int playWithFBPopup_buttonCancel 		= 2131362767;
	public static final int playWithFBPopup_buttonConfirm 		= 2131362768;
	public static final int playWithFBPopup_closeButton 		= 2131362769;
	public static final int playWithSixButton 					= 2131363006;
	public static final int playWithThreeButton 				= 2131363002;
	public static final int playWithTwoButton 					= 2131362998;
	public static final int play_button 						= 2131362663;
	public static final int play_button_checkbox 				= 2131362765;
	public static final int play_button_text 					= 2131362766;
	/**
	 * player1_picture_and_name 2131362696, player1_picture 2131362697, player1_name 2131362698,
	 * player1_hole1 2131362699 and player1_hole2 2131362700 ascend in that order. For player2 the
	 * holes are reversed: hole2 is 2131362709 and hole1 is 2131362710.
	 */
	public static final int player1_hole1 						= 2131362699;
	public static final int player1_hole2 						= 2131362700;
	public static final int player1_name 						= 2131362698;
	public static final int player1_picture 					= 2131362697;
	public static final int player1_picture_and_name 			= 2131362696;
	/**
	 * player2_hole1 (2131362710) is one above player2_hole2 (2131362709). Deriving player2_hole1
	 * by the player1 rule, picture_and_name + 3, would give 2131362709 instead.
	 */
	public static final int player2_hole1 						= 2131362710;
	public static final int player2_hole2 						= 2131362709;
	public static final int player2_name 						= 2131362708;
	public static final int player2_picture 					= 2131362707;
	public static final int player2_picture_and_name 			= 2131362706;
	public static final int player_chat_bubble 					= 2131362673;
	public static final int player_picture 						= 2131362672;
	public static final int player_stats_popup_view 			= 2131362575;
	public static final int player_status 						= 2131362676;
	/**
	 * player_vs (2131362703) sits between practice_mode_label (2131362702) and you_lost_label
	 * (2131362704), two above player_vs_panel (2131362701).
	 */
	public static final int player_vs 							= 2131362703;
	public static final int player_vs_panel 					= 2131362701;
	public static final int players_online 						= 2131362558;
	public static final int popup_backgroundFade 				= 2131362782;
	/**
	 * popup_frame (2131363178) is an unprefixed int distinct from LivePokerGame_popup_frame
	 * (2131362419), lobby_popup_frame (2131362565) and ooo_popup_frame (2131362659).
	 */
	public static final int popup_frame 						= 2131363178;
	public static final int popup_header_image 					= 2131362667;
	public static final int popup_header_text 					= 2131362668;
	public static final int pot 								= 2131362715;
	public static final int practice_mode_label 				= 2131362702;
	public static final int production 							= 2131361799;
	public static final int progress_bar 						= 2131362658;
	public static final int progress_bar_lo 					= 2131362657;
	public static final int promo_title 						= 2131362886;
	public static final int purchasePackageA 					= 2131361889;
	public static final int purchasePackageB 					= 2131361893;
	public static final int raise_holder 						= 2131362746;
	public static final int rays 								= 2131362062;
	public static final int reelTopLayer 						= 2131362979;
	public static final int regular_bold 						= 2131361825;
	public static final int reject_button 						= 2131362751;
	public static final int rematch_button 						= 2131362727;
	public static final int replay_mode_label 					= 2131362732;
	/**
	 * replay_prev_button (2131362734) is one below replay_next_button (2131362735).
	 * view_move_history_label (2131362733) and replay_mode_label (2131362732) come before them.
	 */
	public static final int replay_next_button 					= 2131362735;
	public static final int replay_panel 						= 2131362730;
	public static final int replay_prev_button 					= 2131362734;
	public static final int replay_prev_hand_label 				= 2131362712;
	/**
	 * requestsListItem_ runs frame 2131362798, friendImage 2131362799, description 2131362800,
	 * acceptBtn 2131362801, giftBtn 2131362802, noGiftToSend 2131362803, deleteBtn 2131362804.
	 * deleteBtn is last even though declared second.
	 */
	public static final int requestsListItem_acceptBtn 			= 2131362801;
	public static final int requestsListItem_deleteBtn 			= 2131362804;
	public static final int requestsListItem_description 		= 2131362800;
	public static final int requestsListItem_frame 				= 2131362798;
	public static final int requestsListItem_friendImage 		= 2131362799;
	public static final int requestsListItem_giftBtn 			= 2131362802;
	public static final int requestsListItem_noGiftToSend 		= 2131362803;
	public static final int right 								= 2131361822;
	public static final int right_button 						= 2131362666;
	public static final int riverCard 							= 2131362695;
	/**
	 * The rtl_ members run image 2131362805, title 2131362806, description 2131362807, btn_no
	 * 2131362808, btn_yes 2131362809. rtl_edit_text (2131361843) is far away, in the admin run.
	 */
	public static final int rtl_btn_no 							= 2131362808;
	public static final int rtl_btn_yes 						= 2131362809;
	public static final int rtl_description 					= 2131362807;
	public static final int rtl_edit_text 						= 2131361843;
	public static final int rtl_image 							= 2131362805;
	public static final int rtl_title 							= 2131362806;
	public static final int sandbox 							= 2131361800;
	public static final int satellite 							= 2131361794;
	public static final int scratchersLogo 						= 2131362822;
	public static final int scratchers_hiddenBtn 				= 2131362837;
	public static final int screen_border 						= 2131362629;
	public static final int secguestlogout_title 				= 2131362851;
	public static final int seeAllOfferTextButton 				= 2131362000;
	public static final int seeMoreOfferFrame 					= 2131361999;
	public static final int selected_friends_list_view 			= 2131362103;
	public static final int selected_friends_subtitle_view 		= 2131362102;
	public static final int selectionDetails 					= 2131361803;
	public static final int session_edit_text 					= 2131361841;
	/**
	 * settings (2131362840), settings_contentview (2131362841) and Settings_scroller (2131362842)
	 * open the settings run. settingsButton (2131362591) sits in the MenuBar_ range.
	 */
	public static final int settings 							= 2131362840;
	public static final int settingsButton 						= 2131362591;
	public static final int settings_Logout 					= 2131362850;
	public static final int settings_avatar 					= 2131362853;
	public static final int settings_backBtn 					= 2131361830;
	public static final int settings_bg 						= 2131362630;
	public static final int settings_changeAvatar 				= 2131362852;
	public static final int settings_changeUsername 			= 2131362855;
	public static final int settings_chat_btn 					= 2131362888;
	public static final int settings_contentview 				= 2131362841;
	public static final int settings_dealer_chat_btn 			= 2131362890;
	/**
	 * The settings fragment members run SettingsFragment_rootview 2131362898,
	 * settings_fragment_closeframe 2131362899, settings_title_frame 2131362900, settings_title
	 * 2131362901, settings_fragment_frame 2131362902.
	 */
	public static final int settings_fragment_closeframe 		= 2131362899;
	public static final int settings_fragment_frame 			= 2131362902;
	public static final int settings_hsm_option_btn 			= 2131362875;
	public static final int settings_online_btn 				= 2131362860;
	public static final int settings_sfx_btn 					= 2131362885;
	public static final int settings_title 						= 2131362901;
	public static final int settings_title_frame 				= 2131362900;
	public static final int settings_vibrate_btn 				= 2131362882;
	/**
	 * sguest_changepw_ runs pw 2131362903, confirmpw 2131362904, button_change 2131362905, main
	 * 2131362906, backBtn 2131362907, text 2131362908, contentview 2131362909.
	 */
	public static final int sguest_changepw_backBtn 			= 2131362907;
	public static final int sguest_changepw_button_change 		= 2131362905;
	public static final int sguest_changepw_confirmpw 			= 2131362904;
	public static final int sguest_changepw_contentview 		= 2131362909;
	public static final int sguest_changepw_main 				= 2131362906;
	public static final int sguest_changepw_pw 					= 2131362903;
	public static final int sguest_changepw_text 				= 2131362908;
	public static final int sguest_reset_password_popup 		= 2131362916;
	/**
	 * The reset-password body parts body1 to body3 are 2131362912 to 2131362914, one above
	 * sguest_reset_pw_title (2131362911). guest_reset_password_okBtn (2131362915) follows them.
	 */
	public static final int sguest_reset_pw_body1 				= 2131362912;
	public static final int sguest_reset_pw_body2 				= 2131362913;
	public static final int sguest_reset_pw_body3 				= 2131362914;
	public static final int sguest_reset_pw_title 				= 2131362911;
	public static final int shootoutInfo_layout_panel_background = 2131362920;
	public static final int shootoutTournament_flipper 			= 2131362942;
	public static final int shootoutTournament_layout_panel_background = 2131362943;
	public static final int shootout_info_back_btn 				= 2131362921;
	/**
	 * shootout_info_description_1 to _5 are consecutive from 2131362922, so description_n =
	 * 2131362921 + n. 2131362921 is shootout_info_back_btn.
	 */
	public static final int shootout_info_description_1 		= 2131362922;
	public static final int shootout_info_description_2 		= 2131362923;
	public static final int shootout_info_description_3 		= 2131362924;
	public static final int shootout_info_description_4 		= 2131362925;
	public static final int shootout_info_description_5 		= 2131362926;
	/**
	 * The payout grid is row-major: shootout_payout_k_round_r = 2131362927 + 3(k - 1) + (r - 1).
	 * Check: payout_4_round_2 = 2131362927 + 9 + 1 = 2131362937, matching its literal, and
	 * payout_5_round_3 gives 2131362941.
	 */
	public static final int shootout_payout_1_round_1 			= 2131362927;
	public static final int shootout_payout_1_round_2 			= 2131362928;
	public static final int shootout_payout_1_round_3 			= 2131362929;
	public static final int shootout_payout_2_round_1 			= 2131362930;
	public static final int shootout_payout_2_round_2 			= 2131362931;
	public static final int shootout_payout_2_round_3 			= 2131362932;
	public static final int shootout_payout_3_round_1 			= 2131362933;
	public static final int shootout_payout_3_round_2 			= 2131362934;
	public static final int shootout_payout_3_round_3 			= 2131362935;
	public static final int shootout_payout_4_round_1 			= 2131362936;
	public static final int shootout_payout_4_round_2 			= 2131362937;
	public static final int shootout_payout_4_round_3 			= 2131362938;
	public static final int shootout_payout_5_round_1 			= 2131362939;
	public static final int shootout_payout_5_round_2 			= 2131362940;
	public static final int shootout_payout_5_round_3 			= 2131362941;
	/**
	 * Each tournament round uses five consecutive values in the order round, description, trophy,
	 * play, result, and each round starts 5 after the previous one. Round 2: round2 2131362950,
	 * description 2131362951, trophy 2131362952, play 2131362953, result 2131362954. Round 1
	 * starts at 2131362945 and round 3 at 2131362955.
	 */
	public static final int shootout_tournament_description_round1 = 2131362946;
	public static final int shootout_tournament_description_round2 = 2131362951;
	public static final int shootout_tournament_description_round3 = 2131362956;
	/**
	 * shootout_tournament_help (2131362944) comes just before shootout_tournament_round1
	 * (2131362945) and just after shootoutTournament_layout_panel_background (2131362943).
	 */
	public static final int shootout_tournament_help 	= 2131362944;
	public static final int shootout_tournament_play_round1 = 2131362948;
	public static final int shootout_tournament_play_round2 = 2131362953;
	public static final int shootout_tournament_play_round3 = 2131362958;
	public static final int shootout_tournament_result_round1 	= 2131362949;
	public static final int shootout_tournament_result_round2 	= 2131362954;
	public static final int shootout_tournament_result_round3 	= 2131362959;
	public static final int shootout_tournament_round1 			= 2131362945;
	public static final int shootout_tournament_round2 			= 2131362950;
	public static final int shootout_tournament_round3 			= 2131362955;
	public static final int shootout_tournament_trophy_round1 	= 2131362947;
	public static final int shootout_tournament_trophy_round2 	= 2131362952;
	public static final int shootout_tournament_trophy_round3 	= 2131362957;
	/**
	 * showBuyPageButton (2131361884) and showMorePackages (2131361894) bracket the package block
	 * between them.
	 */
	public static final int showBuyPageButton 					= 2131361884;
	public static final int showMorePackages 					= 2131361894;
	public static final int side_panel 							= 2131362618;
	public static final int slice_spinner 						= 2131361840;
	public static final int small 								= 2131361812;
	/**
	 * smartLobby_ bucket members come first: bucketFrame 2131363188, bucketCardContainer
	 * 2131363189, bucketContainer 2131363190, iconContainer 2131363191, iconArrow 2131363192. The
	 * feature and icon members are at 2131363200 to 2131363205.
	 */
	public static final int smartLobby_bucketCardContainer 		= 2131363189;
	public static final int smartLobby_bucketContainer 			= 2131363190;
	public static final int smartLobby_bucketFrame 				= 2131363188;
	public static final int smartLobby_featureBottom 			= 2131363202;
	public static final int smartLobby_featureIcon 				= 2131363200;
	public static final int smartLobby_featureTop 				= 2131363201;
	public static final int smartLobby_iconArrow 				= 2131363192;
	public static final int smartLobby_iconButton 				= 2131363204;
	public static final int smartLobby_iconContainer 			= 2131363191;
	public static final int smartLobby_iconText 				= 2131363205;
	public static final int social 								= 2131362406;
	public static final int socialTabProgressBar 				= 2131363074;
	/**
	 * The social_ screen members run background_image 2131363059, backBtn 2131363060,
	 * sendChipsButtonFrame 2131363061, sendChipsButton 2131363062, FriendsAndGiftsHeaderTxt
	 * 2131363063. The frame again comes just before its button.
	 */
	public static final int social_FriendsAndGiftsHeaderTxt 	= 2131363063;
	public static final int social_addFriendsButton 			= 2131362574;
	public static final int social_backBtn 						= 2131363060;
	public static final int social_background_image 			= 2131363059;
	public static final int social_banner_view_image 			= 2131363075;
	public static final int social_banner_view_text 			= 2131363076;
	public static final int social_sendChipsButton 				= 2131363062;
	public static final int social_sendChipsButtonFrame 		= 2131363061;
	public static final int social_tab 							= 2131363064;
	public static final int social_tabControl 					= 2131362407;
	public static final int social_tab_topframe 				= 2131363066;
	public static final int standard 							= 2131361814;
	public static final int start_new_game 						= 2131362678;
	/**
	 * statsPopup_ runs bestHandLayout 2131363077, bestHand 2131363078, bestCards 2131363079, card1
	 * to card5 (2131363080 to 2131363084), handsPlayed 2131363085, biggestWin 2131363086,
	 * pokerFriendsText 2131363087, pokerFriends 2131363088. So card n is 2131363079 + n.
	 */
	public static final int statsPopup_bestCards 				= 2131363079;
	public static final int statsPopup_bestHand 				= 2131363078;
	public static final int statsPopup_bestHandLayout 			= 2131363077;
	public static final int statsPopup_biggestWin 				= 2131363086;
	public static final int statsPopup_card1 					= 2131363080;
	public static final int statsPopup_card2 					= 2131363081;
	public static final int statsPopup_card3 					= 2131363082;
	public static final int statsPopup_card4 					= 2131363083;
	public static final int statsPopup_card5 					= 2131363084;
	public static final int statsPopup_handsPlayed 				= 2131363085;
	public static final int statsPopup_pokerFriends 			= 2131363088;
	public static final int statsPopup_pokerFriendsText 		= 2131363087;
	/**
	 * statsPopup_textInfo (2131362680) is not in the statsPopup_ run. It sits between
	 * ooo_stats_title (2131362679) and games_won_Text (2131362681).
	 */
	public static final int statsPopup_textInfo 				= 2131362680;
	public static final int status_timestamp 					= 2131362650;
	public static final int streetCard 							= 2131362694;
	public static final int strict_sandbox 						= 2131361801;
	public static final int support_progress 					= 2131363105;
	public static final int support_webview 					= 2131363104;
	/**
	 * supportview (2131363089) comes before the Support_ members. supportview_logo (2131363093)
	 * and supportview_version (2131363094) sit between Support_BackButton (2131363092) and
	 * Support_LicenseView (2131363095).
	 */
	public static final int supportview 						= 2131363089;
	public static final int supportview_logo 					= 2131363093;
	public static final int supportview_version 					= 2131363094;
	public static final int switch_container 					= 2131362621;
	public static final int tab_panel 							= 2131362092;
	public static final int tableSelection_tableSelector 		= 2131361953;
	/**
	 * The fast-tourney members run tableSelector_FastTourneyLayout 2131363137, Button 2131363138,
	 * CheckLabel 2131363139, Checkbox 2131363140, Speedometer 2131363141. The HelpIcon, HelpText
	 * and HelpFooter members are near 2131361942.
	 */
	public static final int tableSelector_FastTourneyButton 	= 2131363138;
	public static final int tableSelector_FastTourneyCheckLabel = 2131363139;
	public static final int tableSelector_FastTourneyCheckbox 	= 2131363140;
	public static final int tableSelector_FastTourneyHelpIcon 	= 2131361943;
	public static final int tableSelector_FastTourneyHelpText 	= 2131361944;
	public static final int tableSelector_FastTourneyLayout 	= 2131363137;
	public static final int tableSelector_FastTourneySpeedometer = 2131363141;
	public static final int tableSelector_fastTourneyHelpFooter = 2131361942;
	/**
	 * The play-now members go from outer to inner: tableSelector_playNowLayout 2131361939,
	 * playNowBtnGroup 2131361940, playNowBtn 2131361941.
	 */
	public static final int tableSelector_playNowBtn 			= 2131361941;
	public static final int tableSelector_playNowBtnGroup 		= 2131361940;
	public static final int tableSelector_playNowLayout 		= 2131361939;
	public static final int tableSelector_playersBtn 			= 2131363132;
	public static final int tableSelector_playersBtnLayout	 	= 2131361932;
	public static final int tableSelector_playersBtnText 		= 2131363133;
	public static final int tableSelector_playersGroup 			= 2131361934;
	/**
	 * tableSelector_slider_slot (2131361930) is one below tableSelector_slider (2131361931).
	 * table_back (2131361929) comes just before both.
	 */
	public static final int tableSelector_slider 				= 2131361931;
	public static final int tableSelector_slider_slot 			= 2131361930;
	public static final int tableSelector_speedBtn 				= 2131363134;
	public static final int tableSelector_speedBtnText 			= 2131363135;
	public static final int tableSelector_speedGroup 			= 2131361936;
	public static final int tableSelector_wifiLabel 			= 2131363136;
	public static final int table_back 							= 2131361929;
	/**
	 * The table_buyin_ minimum and maximum pairs each put the text view before its label:
	 * minimum_text_view 2131361913 and minimum_label 2131361914, maximum_text_view 2131361916 and
	 * maximum_label 2131361917. value_text_view (2131361915) sits between the pairs.
	 */
	public static final int table_buyin_account_balance_text_view = 2131361922;
	public static final int table_buyin_background 				= 2131361909;
	public static final int table_buyin_buy_into_game_button 	= 2131361925;
	public static final int table_buyin_buy_into_game_buttonGroup = 2131361924;
	public static final int table_buyin_cancel_button 			= 2131361928;
	public static final int table_buyin_caption_text_view 		= 2131361911;
	public static final int table_buyin_gauge 					= 2131361919;
	public static final int table_buyin_maximum_label 			= 2131361917;
	public static final int table_buyin_maximum_text_view 		= 2131361916;
	public static final int table_buyin_minimum_label 			= 2131361914;
	public static final int table_buyin_minimum_text_view 		= 2131361913;
	public static final int table_buyin_minus_button 			= 2131361918;
	public static final int table_buyin_plus_button 			= 2131361921;
	/**
	 * table_buyin_root (2131361908) is the lowest table_buyin_ value and table_buyin_cancel_button
	 * (2131361928) the highest. The bare title (2131361910) lies inside that range.
	 */
	public static final int table_buyin_root 					= 2131361908;
	public static final int table_buyin_slider 					= 2131361920;
	public static final int table_buyin_value_text_view 		= 2131361915;
	public static final int table_buyin_white_window 			= 2131361912;
	public static final int table_root 							= 2131362651;
	public static final int terrain 							= 2131361795;
	public static final int text 								= 2131362059;
	public static final int their_chat_bubble_lo 				= 2131362742;
	public static final int their_chat_bubble_tv 				= 2131362743;
	public static final int their_replay_chat_bubble_tv 		= 2131362745;
	public static final int their_stats_popup_view 				= 2131362739;
	public static final int timerContainer 						= 2131361881;
	/**
	 * title (2131361910) is unprefixed and sits between table_buyin_background (2131361909) and
	 * table_buyin_caption_text_view (2131361911).
	 */
	public static final int title 								= 2131361910;
	/**
	 * The toggle members come in button-then-text pairs: leftButton 2131363148 with its textField
	 * 2131363149, and rightButton 2131363150 with its textField 2131363151.
	 */
	public static final int toggle_leftButton 					= 2131363148;
	public static final int toggle_leftButton_textField 		= 2131363149;
	public static final int toggle_rightButton 					= 2131363150;
	public static final int toggle_rightButton_textField 		= 2131363151;
	public static final int top 								= 2131361819;
	public static final int top_bar 							= 2131362687;
	/**
	 * tournamentTables_ puts the buy-in value before its label (buyinfee 2131363155,
	 * buyinfee_label 2131363156). The place members put the label first: firstPlace_label
	 * 2131363157 with firstPlace 2131363158, and so on up to thirdPlace 2131363162.
	 */
	public static final int tournamentTables_buyin_layout 		= 2131363154;
	public static final int tournamentTables_buyinfee 			= 2131363155;
	public static final int tournamentTables_buyinfee_label 	= 2131363156;
	public static final int tournamentTables_firstPlace 		= 2131363158;
	public static final int tournamentTables_firstPlace_label 	= 2131363157;
	public static final int tournamentTables_layout_panel_background = 2131363153;
	public static final int tournamentTables_secondPlace 		= 2131363160;
	public static final int tournamentTables_secondPlace_label 	= 2131363159;
	public static final int tournamentTables_thirdPlace 		= 2131363162;
	public static final int tournamentTables_thirdPlace_label 	= 2131363161;
	public static final int twiceisniceplaceholder 				= 2131363185;
	/**
	 * unselected_friends_list_view (2131362100) is one below unselected_friends_list_nocontacts
	 * (2131362101). selected_friends_subtitle_view (2131362102) and selected_friends_list_view
	 * (2131362103) follow.
	 */
	public static final int unselected_friends_list_nocontacts 	= 2131362101;
	public static final int unselected_friends_list_view 		= 2131362100;
	public static final int vibe_title 							= 2131362883;
	public static final int view_move_history_label 			= 2131362733;
	public static final int wait_on_turn_text 					= 2131362725;
	/**
	 * webview_loading_overlay (2131363212) and webview_spinner (2131363213) sit between
	 * x_promo_inner_layout (2131363211) and linearLayout1 (2131363214).
	 */
	public static final int webview_loading_overlay 			= 2131363212;
	public static final int webview_spinner 					= 2131363213;
	public static final int weibo_login_button 					= 2131362569;
	public static final int win_awards 							= 2131362711;
	/**
	 * The OOO stats members put each text before its value, text = value - 1: games_won_Text
	 * 2131362681 and games_won 2131362682, win_rate_Text 2131362683 and win_rate 2131362684,
	 * chips_won_Text 2131362685 and chips_won 2131362686.
	 */
	public static final int win_rate 							= 2131362684;
	public static final int win_rate_Text 						= 2131362683;
	/**
	 * winning_burst (2131362736) and winning_hand (2131362737) follow replay_next_button
	 * (2131362735).
	 */
	public static final int winning_burst 						= 2131362736;
	public static final int winning_hand 						= 2131362737;
	public static final int wrap_content 						= 2131361805;
	/**
	 * The x_promo_ members run inner_layout 2131363211, image_button 2131363215, text 2131363216
	 * and button_counter 2131363217, with the two webview members and linearLayout1 between the
	 * layout and the button.
	 */
	public static final int x_promo_button_counter 				= 2131363217;
	public static final int x_promo_image_button 				= 2131363215;
	public static final int x_promo_inner_layout 				= 2131363211;
	public static final int x_promo_text 						= 2131363216;
	public static final int xp_bonus 							= 2131362389;
	/**
	 * you_lost_label (2131362704) and you_win_image (2131362705) are consecutive and come just
	 * before player2_picture_and_name (2131362706).
	 */
	public static final int you_lost_label 						= 2131362704;
	public static final int you_win_image 						= 2131362705;
}
