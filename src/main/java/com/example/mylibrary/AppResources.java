/*
 * Holds fixed int identifiers in three nested holder classes, ViewIds, LayoutIds and DrawableIds,
 * so other code can name an identifier by field instead of writing its number. Nothing is computed
 * and no method exists. Each field is either a compile-time constant with its value in its
 * declaration, or a blank final given its value once in its holder's static initializer. The two
 * forms behave differently for callers: constants are copied into calling code when it compiles,
 * while the blank finals are read from the holder at run time and cause it to be initialized. Each
 * holder keeps its values in its own numeric range, and the values of the initialized fields rise
 * down the list with gaps that the static-block values slot into.
 */
package com.example.mylibrary;

/**
 * AppResources declares no field or method of its own and only scopes the three holders, so
 * callers write AppResources.ViewIds.x and so on. Because the holders are separate classes, one
 * name can appear in more than one of them with a different value: deer_load is 2131296440 in
 * ViewIds and 2131230922 in DrawableIds. A caller that statically imports members of two holders
 * must qualify such a shared name, or the compiler rejects the ambiguous reference.
 */
public final class AppResources {

	/**
	 * The initialized fields in ViewIds rise strictly from action0 down to wrap_content. The 38
	 * blank finals further down take values that fall in the gaps between them, not past the end.
	 * No number is used twice across the two sets, so a new field needs a value found in neither.
	 */
	public static final class ViewIds {

		/**
		 * action0 through action_mode_close_button take seventeen consecutive values, 2131296267
		 * to 2131296283. The run breaks at action_text (2131296285), and no field in this class
		 * uses 2131296284.
		 */
		public static final int action0 = 2131296267;
		public static final int action_bar = 2131296268;
		public static final int action_bar_activity_content = 2131296269;
		public static final int action_bar_container = 2131296270;
		public static final int action_bar_root = 2131296271;
		public static final int action_bar_spinner = 2131296272;
		public static final int action_bar_subtitle = 2131296273;
		public static final int action_bar_title = 2131296274;
		public static final int action_container = 2131296275;
		public static final int action_context_bar = 2131296276;
		public static final int action_divider = 2131296277;
		public static final int action_image = 2131296278;
		public static final int action_menu_divider = 2131296279;
		public static final int action_menu_presenter = 2131296280;
		public static final int action_mode_bar = 2131296281;
		public static final int action_mode_bar_stub = 2131296282;
		public static final int action_mode_close_button = 2131296283;
		public static final int action_text = 2131296285;
		public static final int actions = 2131296286;
		public static final int activity_chooser_view_content = 2131296287;
		/**
		 * ad is 2131296288 and ad_container is 2131296291. The value between them, 2131296289,
		 * belongs to adView, which is assigned in the static block, so listing these fields in
		 * value order means merging both parts of the class. No field here uses 2131296290.
		 */
		public static final int ad = 2131296288;
		public static final int ad_container = 2131296291;
		public static final int ad_image_view = 2131296292;
		public static final int ad_in_progress_label = 2131296293;
		public static final int ad_label = 2131296294;
		/**
		 * add (2131296295) and adjust_height (2131296300) are five apart, and nothing in the class
		 * fills 2131296296 to 2131296299.
		 */
		public static final int add = 2131296295;
		public static final int adjust_height = 2131296300;
		public static final int adjust_width = 2131296301;
		/**
		 * alertTitle uses camel case while most neighbours use underscores. Java field names are
		 * case sensitive, so callers must match the spelling exactly, and a new field differing
		 * only in case would be a separate member with its own value.
		 */
		public static final int alertTitle = 2131296302;
		/**
		 * The four android_pay fields hold 2131296306 to 2131296309 in a row. The static block
		 * continues that run with appicon1 at 2131296310 and appname1 at 2131296311, and async
		 * resumes at 2131296312.
		 */
		public static final int android_pay = 2131296306;
		public static final int android_pay_dark = 2131296307;
		public static final int android_pay_light = 2131296308;
		public static final int android_pay_light_with_border = 2131296309;
		public static final int async = 2131296312;
		public static final int audio_list_view = 2131296313;
		public static final int auto = 2131296314;
		/**
		 * background_image_view and background_place_holder_image_view are consecutive
		 * (2131296317, 2131296318). banner, assigned later to 2131296319, takes the next number,
		 * and blocking then skips to 2131296322.
		 */
		public static final int background_image_view = 2131296317;
		public static final int background_place_holder_image_view = 2131296318;
		public static final int blocking = 2131296322;
		public static final int blurred_background_image_view = 2131296323;
		public static final int book_now = 2131296325;
		/**
		 * At 35, the step from bottom (2131296326) to button (2131296361) is the widest gap
		 * between neighbouring initialized fields in ViewIds. Only btnInstall, at 2131296342 from
		 * the static block, lands inside it.
		 */
		public static final int bottom = 2131296326;
		public static final int button = 2131296361;
		public static final int buttonPanel = 2131296374;
		/**
		 * button_0 to button_3 hold 2131296377 to 2131296380, so for these literals button_0 + n
		 * equals button_n for n from 0 to 3; for example, button_0 + 2 = 2131296379 = button_2. At
		 * n = 4 the sum is 2131296381, which is button_play_pause_toggle, so such arithmetic must
		 * stay within that range and stops matching if any literal is edited.
		 */
		public static final int button_0 = 2131296377;
		public static final int button_1 = 2131296378;
		public static final int button_2 = 2131296379;
		public static final int button_3 = 2131296380;
		public static final int button_play_pause_toggle = 2131296381;
		public static final int buyButton = 2131296382;
		public static final int buy_now = 2131296383;
		public static final int buy_with = 2131296384;
		public static final int buy_with_google = 2131296385;
		public static final int cancel_action = 2131296387;
		/**
		 * The nine cast_button_type fields run from 2131296388 to 2131296396 without a gap.
		 * cancel_action (2131296387) directly precedes them, and
		 * cast_featurehighlight_help_text_body_view continues at 2131296397.
		 */
		public static final int cast_button_type_closed_caption = 2131296388;
		public static final int cast_button_type_custom = 2131296389;
		public static final int cast_button_type_empty = 2131296390;
		public static final int cast_button_type_forward_30_seconds = 2131296391;
		public static final int cast_button_type_mute_toggle = 2131296392;
		public static final int cast_button_type_play_pause_toggle = 2131296393;
		public static final int cast_button_type_rewind_30_seconds = 2131296394;
		public static final int cast_button_type_skip_next = 2131296395;
		public static final int cast_button_type_skip_previous = 2131296396;
		public static final int cast_featurehighlight_help_text_body_view = 2131296397;
		public static final int cast_featurehighlight_help_text_header_view = 2131296398;
		public static final int cast_featurehighlight_view = 2131296399;
		public static final int cast_notification_id = 2131296400;
		public static final int center = 2131296401;
		public static final int checkbox = 2131296405;
		public static final int chronometer = 2131296406;
		public static final int classic = 2131296409;
		/**
		 * contact through contentPanel cover 2131296418 to 2131296422. The six contentad fields
		 * from the static block take 2131296423 to 2131296428, and controllers resumes at
		 * 2131296430, so no field in ViewIds uses 2131296429.
		 */
		public static final int contact = 2131296418;
		public static final int container = 2131296419;
		public static final int container_all = 2131296420;
		public static final int container_current = 2131296421;
		public static final int contentPanel = 2131296422;
		public static final int controllers = 2131296430;
		public static final int coordinator = 2131296431;
		public static final int crash_reporting_present = 2131296432;
		/**
		 * custom and customPanel (2131296435, 2131296436) are two separate fields with adjacent
		 * values, not aliases of one another, even though the names differ only by a camel-case
		 * suffix.
		 */
		public static final int custom = 2131296435;
		public static final int customPanel = 2131296436;
		public static final int dark = 2131296437;
		/**
		 * date (2131296438) and decor_content_parent (2131296439) are followed by deer_load at
		 * 2131296440, set in the static block, and then default_activity_button at 2131296441.
		 */
		public static final int date = 2131296438;
		public static final int decor_content_parent = 2131296439;
		public static final int default_activity_button = 2131296441;
		public static final int demote_common_words = 2131296442;
		public static final int demote_rfc822_hostnames = 2131296443;
		public static final int design_bottom_sheet = 2131296445;
		public static final int design_menu_item_action_area = 2131296447;
		public static final int design_menu_item_action_area_stub = 2131296448;
		public static final int design_menu_item_text = 2131296449;
		public static final int design_navigation_view = 2131296450;
		public static final int donate_with = 2131296453;
		public static final int donate_with_google = 2131296454;
		public static final int download = 2131296455;
		public static final int edit_query = 2131296457;
		public static final int email = 2131296458;
		/**
		 * end, end_padder and end_text hold 2131296459 to 2131296461. The static block's exit,
		 * exit_btn and exit_no take 2131296464, 2131296466 and 2131296467, and
		 * expand_activities_button resumes at 2131296468. That leaves 2131296462, 2131296463 and
		 * 2131296465 unassigned here.
		 */
		public static final int end = 2131296459;
		public static final int end_padder = 2131296460;
		public static final int end_text = 2131296461;
		public static final int expand_activities_button = 2131296468;
		public static final int expanded_controller_layout = 2131296469;
		public static final int expanded_menu = 2131296470;
		public static final int fill = 2131296471;
		public static final int fixed = 2131296477;
		public static final int forever = 2131296486;
		/**
		 * ghost_view (2131296490) and googleMaterial2 (2131296493) bracket gif1 and gif2, which
		 * the static block sets to 2131296491 and 2131296492.
		 */
		public static final int ghost_view = 2131296490;
		public static final int googleMaterial2 = 2131296493;
		public static final int google_wallet_classic = 2131296494;
		public static final int google_wallet_grayscale = 2131296495;
		public static final int google_wallet_monochrome = 2131296496;
		/**
		 * grayscale (2131296498) and hader (2131296500) surround gridView1 at 2131296499, just as
		 * holo_light (2131296504) and html (2131296507) surround home at 2131296505.
		 */
		public static final int grayscale = 2131296498;
		public static final int hader = 2131296500;
		public static final int holo_dark = 2131296503;
		public static final int holo_light = 2131296504;
		public static final int html = 2131296507;
		public static final int hybrid = 2131296508;
		public static final int icon = 2131296510;
		public static final int icon_group = 2131296511;
		public static final int icon_only = 2131296512;
		public static final int icon_uri = 2131296513;
		public static final int icon_view = 2131296514;
		/**
		 * image is 2131296516, while imageView, a separate blank final whose name differs by case
		 * and suffix, is 2131296517. indicator (2131296524) likewise sits between
		 * index_entity_types (2131296523) and info (2131296525).
		 */
		public static final int image = 2131296516;
		public static final int index_entity_types = 2131296523;
		public static final int info = 2131296525;
		/**
		 * The intent fields run from 2131296527 to 2131296531. internet_msg from the static block
		 * takes 2131296532 and italic continues at 2131296533, after which ivIcon (static,
		 * 2131296535) follows item_touch_helper_previous_elevation.
		 */
		public static final int instant_message = 2131296526;
		public static final int intent_action = 2131296527;
		public static final int intent_activity = 2131296528;
		public static final int intent_data = 2131296529;
		public static final int intent_data_id = 2131296530;
		public static final int intent_extra_data = 2131296531;
		public static final int italic = 2131296533;
		public static final int item_touch_helper_previous_elevation = 2131296534;
		public static final int largeLabel = 2131296547;
		public static final int large_icon_uri = 2131296548;
		public static final int left = 2131296550;
		public static final int light = 2131296551;
		/**
		 * line1 and line3 are consecutive (2131296552 and 2131296553) even though their name
		 * suffixes differ by two, so a value cannot be derived from the digit in a name.
		 */
		public static final int line1 = 2131296552;
		public static final int line3 = 2131296553;
		public static final int listMode = 2131296555;
		public static final int list_item = 2131296556;
		public static final int listview_background_shape = 2131296557;
		public static final int live_stream_indicator = 2131296558;
		public static final int live_stream_seek_bar = 2131296559;
		public static final int loading_indicator = 2131296569;
		public static final int logo_only = 2131296570;
		public static final int main = 2131296572;
		public static final int masked = 2131296576;
		public static final int match_global_nicknames = 2131296577;
		public static final int match_parent = 2131296578;
		public static final int material = 2131296579;
		public static final int media_actions = 2131296580;
		public static final int message = 2131296581;
		public static final int mini = 2131296584;
		public static final int monochrome = 2131296585;
		/**
		 * The 25 mr_ fields span 2131296587 to 2131296611 with no gap. Together with mini
		 * (2131296584), monochrome (2131296585), more_app from the static block (2131296586) and
		 * multiply (2131296612), they form one unbroken stretch.
		 */
		public static final int mr_art = 2131296587;
		public static final int mr_chooser_list = 2131296588;
		public static final int mr_chooser_route_desc = 2131296589;
		public static final int mr_chooser_route_icon = 2131296590;
		public static final int mr_chooser_route_name = 2131296591;
		public static final int mr_chooser_title = 2131296592;
		public static final int mr_close = 2131296593;
		public static final int mr_control_divider = 2131296594;
		public static final int mr_control_playback_ctrl = 2131296595;
		public static final int mr_control_subtitle = 2131296596;
		public static final int mr_control_title = 2131296597;
		public static final int mr_control_title_container = 2131296598;
		public static final int mr_custom_control = 2131296599;
		public static final int mr_default_control = 2131296600;
		public static final int mr_dialog_area = 2131296601;
		public static final int mr_expandable_area = 2131296602;
		public static final int mr_group_expand_collapse = 2131296603;
		public static final int mr_media_main_control = 2131296604;
		public static final int mr_name = 2131296605;
		public static final int mr_playback_control = 2131296606;
		public static final int mr_title_bar = 2131296607;
		public static final int mr_volume_control = 2131296608;
		public static final int mr_volume_group_list = 2131296609;
		public static final int mr_volume_item_icon = 2131296610;
		public static final int mr_volume_slider = 2131296611;
		public static final int multiply = 2131296612;
		/**
		 * navigation_header_container (2131296621) and none (2131296624) leave room for
		 * network_status, which the static block sets to 2131296622; no field uses 2131296623.
		 */
		public static final int navigation_header_container = 2131296621;
		public static final int none = 2131296624;
		public static final int normal = 2131296625;
		public static final int notification_background = 2131296627;
		public static final int notification_main_column = 2131296628;
		public static final int notification_main_column_container = 2131296629;
		/**
		 * omnibox_title_section and omnibox_url_section are 2131296633 and 2131296634. pager, set
		 * in the static block to 2131296639, falls in the gap before parallax at 2131296642.
		 */
		public static final int omnibox_title_section = 2131296633;
		public static final int omnibox_url_section = 2131296634;
		public static final int parallax = 2131296642;
		public static final int parentPanel = 2131296644;
		public static final int parent_matrix = 2131296645;
		public static final int pin = 2131296650;
		/**
		 * The eight place_autocomplete fields hold 2131296651 to 2131296658. LayoutIds also has a
		 * place_autocomplete_progress, with the value 2131492976, so the two same-named fields
		 * hold unrelated numbers and are told apart only by the holder class.
		 */
		public static final int place_autocomplete_clear_button = 2131296651;
		public static final int place_autocomplete_powered_by_google = 2131296652;
		public static final int place_autocomplete_prediction_primary_text = 2131296653;
		public static final int place_autocomplete_prediction_secondary_text = 2131296654;
		public static final int place_autocomplete_progress = 2131296655;
		public static final int place_autocomplete_search_button = 2131296656;
		public static final int place_autocomplete_search_input = 2131296657;
		public static final int place_autocomplete_separator = 2131296658;
		public static final int plain = 2131296659;
		public static final int production = 2131296663;
		public static final int progressBar = 2131296665;
		public static final int progress_circular = 2131296666;
		public static final int progress_horizontal = 2131296667;
		/**
		 * From radio to rating1 the values alternate between the two field forms. radio is
		 * 2131296670; rate and rate_as from the static block are 2131296671 and 2131296672;
		 * rating1 is 2131296673; ratingBar, from the static block again, is 2131296674. rfc822
		 * then jumps to 2131296682.
		 */
		public static final int radio = 2131296670;
		public static final int rating1 = 2131296673;
		public static final int rfc822 = 2131296682;
		public static final int right = 2131296683;
		public static final int right_icon = 2131296684;
		public static final int right_side = 2131296685;
		public static final int sandbox = 2131296698;
		public static final int satellite = 2131296699;
		public static final int save_image_matrix = 2131296701;
		public static final int save_non_transition_alpha = 2131296702;
		public static final int save_scale_type = 2131296703;
		public static final int screen = 2131296704;
		public static final int scrollIndicatorDown = 2131296706;
		public static final int scrollIndicatorUp = 2131296707;
		public static final int scrollView = 2131296708;
		public static final int scrollable = 2131296709;
		/**
		 * The ten search_ fields run from 2131296710 to 2131296719 back to back, continuing
		 * directly from scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable at
		 * 2131296706 to 2131296709.
		 */
		public static final int search_badge = 2131296710;
		public static final int search_bar = 2131296711;
		public static final int search_button = 2131296712;
		public static final int search_close_btn = 2131296713;
		public static final int search_edit_frame = 2131296714;
		public static final int search_go_btn = 2131296715;
		public static final int search_mag_icon = 2131296716;
		public static final int search_plate = 2131296717;
		public static final int search_src_text = 2131296718;
		public static final int search_voice_btn = 2131296719;
		public static final int seek_bar = 2131296721;
		public static final int seek_bar_controls = 2131296722;
		public static final int select_dialog_listview = 2131296723;
		public static final int selectionDetails = 2131296724;
		/**
		 * shortcut (2131296729) and slide (2131296738) are nine apart. skip and skip_layouyt from
		 * the static block, at 2131296736 and 2131296737, fill the top of that gap.
		 */
		public static final int shortcut = 2131296729;
		public static final int slide = 2131296738;
		public static final int slider_title = 2131296739;
		public static final int smallLabel = 2131296743;
		public static final int snackbar_action = 2131296744;
		public static final int snackbar_text = 2131296745;
		public static final int spacer = 2131296748;
		public static final int split_action_bar = 2131296750;
		public static final int src_atop = 2131296754;
		public static final int src_in = 2131296755;
		public static final int src_over = 2131296756;
		public static final int standard = 2131296757;
		public static final int start = 2131296758;
		public static final int start_text = 2131296759;
		public static final int status_bar_latest_event_content = 2131296760;
		public static final int status_text = 2131296761;
		public static final int strict_sandbox = 2131296774;
		public static final int submenuarrow = 2131296775;
		public static final int submit_area = 2131296776;
		public static final int subtitle_view = 2131296777;
		public static final int tabMode = 2131296778;
		public static final int tab_host = 2131296780;
		public static final int terrain = 2131296783;
		public static final int test = 2131296784;
		/**
		 * text, text1, text2, the two textSpacer fields and textTitle run from 2131296785 to
		 * 2131296790. text_size from the static block is 2131296793, between text_list_view
		 * (2131296792) and textinput_counter (2131296794). textview is 2131296796, between
		 * textinput_error and thing_proto.
		 */
		public static final int text = 2131296785;
		public static final int text1 = 2131296786;
		public static final int text2 = 2131296787;
		public static final int textSpacerNoButtons = 2131296788;
		public static final int textSpacerNoTitle = 2131296789;
		public static final int textTitle = 2131296790;
		public static final int text_input_password_toggle = 2131296791;
		public static final int text_list_view = 2131296792;
		public static final int textinput_counter = 2131296794;
		public static final int textinput_error = 2131296795;
		public static final int thing_proto = 2131296797;
		public static final int time = 2131296798;
		public static final int title = 2131296799;
		public static final int titleDividerNoCustom = 2131296800;
		public static final int title_small = 2131296801;
		public static final int title_template = 2131296802;
		public static final int title_view = 2131296803;
		public static final int toolbar = 2131296805;
		public static final int top = 2131296806;
		public static final int topPanel = 2131296807;
		public static final int touch_outside = 2131296810;
		public static final int transition_current_scene = 2131296811;
		public static final int transition_layout_save = 2131296812;
		public static final int transition_position = 2131296813;
		public static final int transition_scene_layoutid_cache = 2131296814;
		public static final int transition_transform = 2131296815;
		/**
		 * tt is 2131296816 and uniform is 2131296828. In that gap, the static block places
		 * txtAppDes, txtAppStore, txtAppTitle and txtPrice at 2131296817 to 2131296820, and
		 * txt_home at 2131296826.
		 */
		public static final int tt = 2131296816;
		public static final int uniform = 2131296828;
		public static final int up = 2131296829;
		public static final int url = 2131296830;
		public static final int view_offset_helper = 2131296833;
		public static final int visible = 2131296834;
		public static final int volume_item_container = 2131296835;
		public static final int wide = 2131296836;
		/**
		 * wrap_content (2131296839) is the highest value in ViewIds, and every blank-final value
		 * lies below it; the largest of those is txt_home at 2131296826.
		 */
		public static final int wrap_content = 2131296839;

		// Assigned in the static block, so callers read these at run time instead of inlining them
		public static final int exit_btn;
		/**
		 * The six contentad fields are given consecutive values, 2131296423 to 2131296428, in the
		 * static block. Because they are not compile-time constants, they cannot serve as case
		 * labels in a switch or as annotation element values, unlike the initialized fields above.
		 */
		public static final int contentad_advertiser;
		public static final int contentad_body;
		public static final int contentad_call_to_action;
		public static final int contentad_headline;
		public static final int contentad_image;
		public static final int contentad_logo;
		public static final int rate;
		public static final int rate_as;
		/**
		 * Reading banner, adView or any other blank final here makes the JVM initialize ViewIds
		 * and run its static block first. Reading only the initialized constants does not trigger
		 * this, because their values were already copied into the caller when it compiled, and
		 * such a caller keeps the old number until it is recompiled.
		 */
		public static final int banner;
		public static final int adView;
		public static final int btnInstall;

		/**
		 * ratingBar is assigned 2131296674, one above rating1 in the initialized list. The two are
		 * distinct fields whose names differ only in suffix and case.
		 */
		public static final int ratingBar;

		/**
		 * The four txt fields are assigned 2131296817 to 2131296820 in the order txtAppDes,
		 * txtAppStore, txtAppTitle, txtPrice, which is not the order they are declared in.
		 * Declaration order has no effect on the values, since each is a plain literal.
		 */
		public static final int txtAppTitle;
		public static final int txtPrice;
		public static final int txtAppStore;
		public static final int txtAppDes;

		public static final int text_size;
		public static final int textview;
		/**
		 * gif1 and gif2 get 2131296491 and 2131296492, but appname1 and appicon1 get 2131296311
		 * and 2131296310, so in that pair the one declared second has the lower value.
		 */
		public static final int gif1;
		public static final int gif2;
		public static final int appname1;
		public static final int appicon1;

		public static final int more_app;

		public static final int imageView;
		public static final int internet_msg;

		/**
		 * pager (2131296639), indicator (2131296524) and ivIcon (2131296535) are declared side by
		 * side, yet their values are far apart, so grouping in these declarations says nothing
		 * about numeric closeness.
		 */
		public static final int pager;
		public static final int indicator;
		public static final int ivIcon;

		public static final int exit;
		/**
		 * Callers must use the identifier skip_layouyt exactly as declared. Its value, 2131296737,
		 * is one above skip.
		 */
		public static final int skip_layouyt;
		public static final int skip;
		public static final int network_status;
		public static final int gridView1;
		public static final int exit_no;
		/**
		 * deer_load here is 2131296440. DrawableIds declares a field of the same name set to
		 * 2131230922, so the holder a caller names decides which number it gets.
		 */
		public static final int deer_load;
		public static final int home;
		public static final int txt_home;

		static {
			// adView = 2131296289 is the lowest value assigned in this block, and it sits between
			// ad (2131296288) and ad_container (2131296291).
			adView = 2131296289;
			appicon1 = 2131296310;
			appname1 = 2131296311;
			banner = 2131296319;
			btnInstall = 2131296342;
			contentad_advertiser = 2131296423;
			contentad_body = 2131296424;
			contentad_call_to_action = 2131296425;
			contentad_headline = 2131296426;
			contentad_image = 2131296427;
			contentad_logo = 2131296428;
			// Assigning deer_load = 2131296440 closes the stretch from dark (2131296437) to
			// demote_rfc822_hostnames (2131296443) into an unbroken run.
			deer_load = 2131296440;
			exit = 2131296464;
			exit_btn = 2131296466;
			exit_no = 2131296467;
			gif1 = 2131296491;
			gif2 = 2131296492;
			gridView1 = 2131296499;
			home = 2131296505;
			imageView = 2131296517;
			indicator = 2131296524;
			internet_msg = 2131296532;
			ivIcon = 2131296535;
			more_app = 2131296586;
			network_status = 2131296622;
			pager = 2131296639;
			rate = 2131296671;
			rate_as = 2131296672;
			ratingBar = 2131296674;
			skip = 2131296736;
			skip_layouyt = 2131296737;
			text_size = 2131296793;
			textview = 2131296796;
			txtAppDes = 2131296817;
			txtAppStore = 2131296818;
			txtAppTitle = 2131296819;
			txtPrice = 2131296820;
			// txt_home = 2131296826 is the highest value assigned in this block. 2131296821 to
			// 2131296825 and 2131296827 remain unused in ViewIds.
			txt_home = 2131296826;
		}
	}

	/**
	 * LayoutIds uses the same two field forms as ViewIds but places each blank final among the
	 * constants, at the point where its value falls. Its values run from 2131492864 to 2131492992
	 * and do not overlap the ranges of the other two holders.
	 */
	public static final class LayoutIds {
		/**
		 * The 27 abc_ fields take 2131492864 to 2131492890 with no gap, one value per field in the
		 * order they are declared.
		 */
		public static final int abc_action_bar_title_item = 2131492864;
		public static final int abc_action_bar_up_container = 2131492865;
		public static final int abc_action_bar_view_list_nav_layout = 2131492866;
		public static final int abc_action_menu_item_layout = 2131492867;
		public static final int abc_action_menu_layout = 2131492868;
		public static final int abc_action_mode_bar = 2131492869;
		public static final int abc_action_mode_close_item_material = 2131492870;
		public static final int abc_activity_chooser_view = 2131492871;
		public static final int abc_activity_chooser_view_list_item = 2131492872;
		public static final int abc_alert_dialog_button_bar_material = 2131492873;
		public static final int abc_alert_dialog_material = 2131492874;
		public static final int abc_alert_dialog_title_material = 2131492875;
		public static final int abc_dialog_title_material = 2131492876;
		public static final int abc_expanded_menu_layout = 2131492877;
		public static final int abc_list_menu_item_checkbox = 2131492878;
		public static final int abc_list_menu_item_icon = 2131492879;
		public static final int abc_list_menu_item_layout = 2131492880;
		public static final int abc_list_menu_item_radio = 2131492881;
		public static final int abc_popup_menu_header_item_layout = 2131492882;
		public static final int abc_popup_menu_item_layout = 2131492883;
		public static final int abc_screen_content_include = 2131492884;
		public static final int abc_screen_simple = 2131492885;
		public static final int abc_screen_simple_overlay_action_mode = 2131492886;
		public static final int abc_screen_toolbar = 2131492887;
		public static final int abc_search_dropdown_item_icons_2line = 2131492888;
		public static final int abc_search_view = 2131492889;
		public static final int abc_select_dialog_material = 2131492890;
		/**
		 * ad_app_install and ad_content are blank finals, assigned 2131492909 and 2131492910 in
		 * the static block below. The first read of either initializes LayoutIds. No field in this
		 * class uses 2131492891 to 2131492908.
		 */
		public static final int ad_app_install;
		public static final int ad_content;
		/**
		 * The six cast_ layout fields are consecutive, 2131492913 to 2131492918. After a gap of
		 * two, custom_progress_dialog follows at 2131492921.
		 */
		public static final int cast_expanded_controller_activity = 2131492913;
		public static final int cast_help_text = 2131492914;
		public static final int cast_intro_overlay = 2131492915;
		public static final int cast_mini_controller = 2131492916;
		public static final int cast_tracks_chooser_dialog_layout = 2131492917;
		public static final int cast_tracks_chooser_dialog_row_layout = 2131492918;
		public static final int custom_progress_dialog = 2131492921;
		/**
		 * custome_adshow_adapter, assigned 2131492922 in the static block, fills the single slot
		 * between custom_progress_dialog (2131492921) and design_bottom_navigation_item
		 * (2131492923).
		 */
		public static final int custome_adshow_adapter;
		public static final int design_bottom_navigation_item = 2131492923;
		public static final int design_bottom_sheet_dialog = 2131492924;
		public static final int design_layout_snackbar = 2131492925;
		public static final int design_layout_snackbar_include = 2131492926;
		public static final int design_layout_tab_icon = 2131492927;
		public static final int design_layout_tab_text = 2131492928;
		/**
		 * design_menu_item_action_area here is 2131492929, while ViewIds has a field of the same
		 * name set to 2131296447. mr_playback_control and mr_volume_control are likewise declared
		 * in both holders with different values.
		 */
		public static final int design_menu_item_action_area = 2131492929;
		public static final int design_navigation_item = 2131492930;
		public static final int design_navigation_item_header = 2131492931;
		public static final int design_navigation_item_separator = 2131492932;
		public static final int design_navigation_item_subheader = 2131492933;
		public static final int design_navigation_menu = 2131492934;
		public static final int design_navigation_menu_item = 2131492935;
		/**
		 * design_text_input_password_icon (2131492937) comes after a skipped 2131492936 within the
		 * design_ run. It is followed by exit_activity, assigned 2131492940 in the static block,
		 * and then by mr_chooser_dialog at 2131492949.
		 */
		public static final int design_text_input_password_icon = 2131492937;
		public static final int exit_activity;
		public static final int mr_chooser_dialog = 2131492949;
		public static final int mr_chooser_list_item = 2131492950;
		public static final int mr_controller_material_dialog_b = 2131492951;
		public static final int mr_controller_volume_item = 2131492952;
		public static final int mr_playback_control = 2131492953;
		public static final int mr_volume_control = 2131492954;
		/**
		 * The 15 notification_ layout fields run from 2131492955 to 2131492969 back to back,
		 * continuing directly from mr_volume_control (2131492954). mr_chooser_dialog through
		 * notification_template_part_time therefore form one unbroken run of 21 values.
		 */
		public static final int notification_action = 2131492955;
		public static final int notification_action_tombstone = 2131492956;
		public static final int notification_media_action = 2131492957;
		public static final int notification_media_cancel_action = 2131492958;
		public static final int notification_template_big_media = 2131492959;
		public static final int notification_template_big_media_custom = 2131492960;
		public static final int notification_template_big_media_narrow = 2131492961;
		public static final int notification_template_big_media_narrow_custom = 2131492962;
		public static final int notification_template_custom_big = 2131492963;
		public static final int notification_template_icon_group = 2131492964;
		public static final int notification_template_lines_media = 2131492965;
		public static final int notification_template_media = 2131492966;
		public static final int notification_template_media_custom = 2131492967;
		public static final int notification_template_part_chronometer = 2131492968;
		public static final int notification_template_part_time = 2131492969;
		/**
		 * The four place_autocomplete layouts hold 2131492973 to 2131492976, and the three
		 * select_dialog layouts continue after a gap at 2131492979 to 2131492981.
		 */
		public static final int place_autocomplete_fragment = 2131492973;
		public static final int place_autocomplete_item_powered_by_google = 2131492974;
		public static final int place_autocomplete_item_prediction = 2131492975;
		public static final int place_autocomplete_progress = 2131492976;
		public static final int select_dialog_item_material = 2131492979;
		public static final int select_dialog_multichoice_material = 2131492980;
		public static final int select_dialog_singlechoice_material = 2131492981;
		/**
		 * slider_activity, slider_adapter and splash_screen are blank finals assigned 2131492984,
		 * 2131492985 and 2131492986. These values fall between select_dialog_singlechoice_material
		 * (2131492981) and support_simple_spinner_dropdown_item (2131492989).
		 */
		public static final int slider_activity;
		public static final int slider_adapter;
		public static final int splash_screen;
		public static final int support_simple_spinner_dropdown_item = 2131492989;
		public static final int tooltip = 2131492991;
		/**
		 * wallet_test_layout (2131492992) is the highest value in LayoutIds. tooltip is
		 * 2131492991, and no field uses 2131492990.
		 */
		public static final int wallet_test_layout = 2131492992;

		static {
			ad_app_install = 2131492909;
			ad_content = 2131492910;
			custome_adshow_adapter = 2131492922;
			exit_activity = 2131492940;
			slider_activity = 2131492984;
			slider_adapter = 2131492985;
			splash_screen = 2131492986;
		}
	}

	/**
	 * DrawableIds is the largest of the three holders and gives every field its value in the
	 * declaration, except lib_exit_app_default_icon. Its values rise from 2131230726 to
	 * 2131231332, and the leading decimal digits change from 2131230 to 2131231 partway through,
	 * so code must compare whole values rather than textual prefixes.
	 */
	public static final class DrawableIds {
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
		public static final int abc_action_bar_item_background_material = 2131230727;
		public static final int abc_btn_borderless_material = 2131230728;
		public static final int abc_btn_check_material = 2131230729;
		/**
		 * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 are consecutive
		 * (2131230730, 2131230731), and so are abc_btn_switch_to_on_mtrl_00001 and
		 * abc_btn_switch_to_on_mtrl_00012 (2131230737, 2131230738). The numeric suffix in a name
		 * does not predict the gap between values.
		 */
		public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
		public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
		public static final int abc_btn_colored_material = 2131230732;
		public static final int abc_btn_default_mtrl_shape = 2131230733;
		public static final int abc_btn_radio_material = 2131230734;
		public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
		public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
		public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
		public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
		public static final int abc_cab_background_internal_bg = 2131230739;
		public static final int abc_cab_background_top_material = 2131230740;
		public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
		public static final int abc_control_background_material = 2131230742;
		public static final int abc_dialog_material_background = 2131230743;
		public static final int abc_edit_text_material = 2131230744;
		public static final int abc_ic_ab_back_material = 2131230745;
		public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
		public static final int abc_ic_clear_material = 2131230747;
		public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
		public static final int abc_ic_go_search_api_material = 2131230749;
		public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
		public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
		public static final int abc_ic_menu_overflow_material = 2131230752;
		public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
		public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
		public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
		public static final int abc_ic_search_api_material = 2131230756;
		public static final int abc_ic_star_black_16dp = 2131230757;
		public static final int abc_ic_star_black_36dp = 2131230758;
		public static final int abc_ic_star_black_48dp = 2131230759;
		public static final int abc_ic_star_half_black_16dp = 2131230760;
		public static final int abc_ic_star_half_black_36dp = 2131230761;
		public static final int abc_ic_star_half_black_48dp = 2131230762;
		public static final int abc_ic_voice_search_api_material = 2131230763;
		public static final int abc_item_background_holo_dark = 2131230764;
		public static final int abc_item_background_holo_light = 2131230765;
		public static final int abc_list_divider_mtrl_alpha = 2131230766;
		public static final int abc_list_focused_holo = 2131230767;
		public static final int abc_list_longpressed_holo = 2131230768;
		public static final int abc_list_pressed_holo_dark = 2131230769;
		public static final int abc_list_pressed_holo_light = 2131230770;
		public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
		public static final int abc_list_selector_background_transition_holo_light = 2131230772;
		public static final int abc_list_selector_disabled_holo_dark = 2131230773;
		public static final int abc_list_selector_disabled_holo_light = 2131230774;
		public static final int abc_list_selector_holo_dark = 2131230775;
		public static final int abc_list_selector_holo_light = 2131230776;
		public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
		public static final int abc_popup_background_mtrl_mult = 2131230778;
		public static final int abc_ratingbar_indicator_material = 2131230779;
		public static final int abc_ratingbar_material = 2131230780;
		public static final int abc_ratingbar_small_material = 2131230781;
		public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
		public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
		public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
		public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
		public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
		public static final int abc_seekbar_thumb_material = 2131230787;
		public static final int abc_seekbar_tick_mark_material = 2131230788;
		public static final int abc_seekbar_track_material = 2131230789;
		public static final int abc_spinner_mtrl_am_alpha = 2131230790;
		public static final int abc_spinner_textfield_background_material = 2131230791;
		public static final int abc_switch_thumb_material = 2131230792;
		public static final int abc_switch_track_mtrl_alpha = 2131230793;
		public static final int abc_tab_indicator_material = 2131230794;
		public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
		public static final int abc_text_cursor_material = 2131230796;
		public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
		public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
		public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
		public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
		public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
		public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
		public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
		public static final int abc_textfield_default_mtrl_alpha = 2131230804;
		public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
		public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
		public static final int abc_textfield_search_material = 2131230807;
		/**
		 * abc_vector_test (2131230808) ends the unbroken abc_ run that began at 2131230726, 83
		 * values in all. The next field, avd_hide_password, is 2131230815.
		 */
		public static final int abc_vector_test = 2131230808;
		public static final int avd_hide_password = 2131230815;
		public static final int avd_show_password = 2131230816;
		/**
		 * bell (2131230819), btn_bg_normal (2131230832) and the cast_ run starting at 2131230835
		 * are separated by uneven gaps, and no field in this class uses the numbers between them.
		 */
		public static final int bell = 2131230819;
		public static final int btn_bg_normal = 2131230832;
		public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230835;
		public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230836;
		public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230837;
		public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230838;
		public static final int cast_album_art_placeholder = 2131230839;
		public static final int cast_album_art_placeholder_large = 2131230840;
		public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230841;
		public static final int cast_expanded_controller_bg_gradient_light = 2131230842;
		public static final int cast_expanded_controller_seekbar_thumb = 2131230843;
		public static final int cast_expanded_controller_seekbar_track = 2131230844;
		public static final int cast_ic_expanded_controller_closed_caption = 2131230845;
		public static final int cast_ic_expanded_controller_forward30 = 2131230846;
		public static final int cast_ic_expanded_controller_mute = 2131230847;
		public static final int cast_ic_expanded_controller_pause = 2131230848;
		public static final int cast_ic_expanded_controller_play = 2131230849;
		public static final int cast_ic_expanded_controller_rewind30 = 2131230850;
		public static final int cast_ic_expanded_controller_skip_next = 2131230851;
		public static final int cast_ic_expanded_controller_skip_previous = 2131230852;
		public static final int cast_ic_expanded_controller_stop = 2131230853;
		public static final int cast_ic_mini_controller_closed_caption = 2131230854;
		public static final int cast_ic_mini_controller_forward30 = 2131230855;
		public static final int cast_ic_mini_controller_mute = 2131230856;
		public static final int cast_ic_mini_controller_pause = 2131230857;
		public static final int cast_ic_mini_controller_pause_large = 2131230858;
		public static final int cast_ic_mini_controller_play = 2131230859;
		public static final int cast_ic_mini_controller_play_large = 2131230860;
		public static final int cast_ic_mini_controller_rewind30 = 2131230861;
		public static final int cast_ic_mini_controller_skip_next = 2131230862;
		public static final int cast_ic_mini_controller_skip_prev = 2131230863;
		public static final int cast_ic_mini_controller_stop = 2131230864;
		public static final int cast_ic_mini_controller_stop_large = 2131230865;
		/**
		 * cast_ic_notification_0, _1 and _2 are 2131230866 to 2131230868, so
		 * cast_ic_notification_0 + n gives the nth for n up to 2. At n = 3 the sum already lands
		 * on cast_ic_notification_connecting.
		 */
		public static final int cast_ic_notification_0 = 2131230866;
		public static final int cast_ic_notification_1 = 2131230867;
		public static final int cast_ic_notification_2 = 2131230868;
		public static final int cast_ic_notification_connecting = 2131230869;
		public static final int cast_ic_notification_disconnect = 2131230870;
		public static final int cast_ic_notification_forward = 2131230871;
		public static final int cast_ic_notification_forward10 = 2131230872;
		public static final int cast_ic_notification_forward30 = 2131230873;
		public static final int cast_ic_notification_on = 2131230874;
		public static final int cast_ic_notification_pause = 2131230875;
		public static final int cast_ic_notification_play = 2131230876;
		public static final int cast_ic_notification_rewind = 2131230877;
		public static final int cast_ic_notification_rewind10 = 2131230878;
		public static final int cast_ic_notification_rewind30 = 2131230879;
		public static final int cast_ic_notification_skip_next = 2131230880;
		public static final int cast_ic_notification_skip_prev = 2131230881;
		public static final int cast_ic_notification_small_icon = 2131230882;
		public static final int cast_ic_notification_stop_live_stream = 2131230883;
		public static final int cast_ic_stop_circle_filled_grey600 = 2131230884;
		public static final int cast_ic_stop_circle_filled_white = 2131230885;
		public static final int cast_mini_controller_gradient_light = 2131230886;
		public static final int cast_mini_controller_progress_drawable = 2131230887;
		public static final int cast_skip_ad_label_border = 2131230888;
		/**
		 * common_full_open_on_phone and the eighteen common_google_signin_btn fields take
		 * 2131230896 to 2131230914 back to back.
		 */
		public static final int common_full_open_on_phone = 2131230896;
		public static final int common_google_signin_btn_icon_dark = 2131230897;
		public static final int common_google_signin_btn_icon_dark_focused = 2131230898;
		public static final int common_google_signin_btn_icon_dark_normal = 2131230899;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2131230900;
		public static final int common_google_signin_btn_icon_disabled = 2131230901;
		public static final int common_google_signin_btn_icon_light = 2131230902;
		public static final int common_google_signin_btn_icon_light_focused = 2131230903;
		public static final int common_google_signin_btn_icon_light_normal = 2131230904;
		public static final int common_google_signin_btn_icon_light_normal_background = 2131230905;
		public static final int common_google_signin_btn_text_dark = 2131230906;
		public static final int common_google_signin_btn_text_dark_focused = 2131230907;
		public static final int common_google_signin_btn_text_dark_normal = 2131230908;
		public static final int common_google_signin_btn_text_dark_normal_background = 2131230909;
		public static final int common_google_signin_btn_text_disabled = 2131230910;
		public static final int common_google_signin_btn_text_light = 2131230911;
		public static final int common_google_signin_btn_text_light_focused = 2131230912;
		public static final int common_google_signin_btn_text_light_normal = 2131230913;
		public static final int common_google_signin_btn_text_light_normal_background = 2131230914;
		/**
		 * deer_load (2131230922) and default_indicator (2131230923) are adjacent. The next field,
		 * design_bottom_navigation_item_background, jumps to 2131230928.
		 */
		public static final int deer_load = 2131230922;
		public static final int default_indicator = 2131230923;

		public static final int design_bottom_navigation_item_background = 2131230928;
		public static final int design_fab_background = 2131230929;
		public static final int design_ic_visibility = 2131230930;
		public static final int design_ic_visibility_off = 2131230931;
		public static final int design_password_eye = 2131230932;
		public static final int design_snackbar_background = 2131230933;
		/**
		 * ex_round is 2131230942. gidt, giphy and the two googleg fields then run from 2131230947
		 * to 2131230950.
		 */
		public static final int ex_round = 2131230942;
		public static final int gidt = 2131230947;
		public static final int giphy = 2131230948;
		public static final int googleg_disabled_color_18 = 2131230949;
		public static final int googleg_standard_color_18 = 2131230950;
		public static final int ic_audiotrack_dark = 2131230958;
		public static final int ic_audiotrack_light = 2131230959;
		public static final int ic_dialog_close_dark = 2131230962;
		public static final int ic_dialog_close_light = 2131230963;
		/**
		 * Each of the sixteen ic_group_collapse fields equals 2131230971 plus its two-digit
		 * suffix, so ic_group_collapse_07 is 2131230971 + 7 = 2131230978. Adding 16 gives
		 * 2131230987, which is ic_group_expand_00, so an index past 15 silently reaches a
		 * different set.
		 */
		public static final int ic_group_collapse_00 = 2131230971;
		public static final int ic_group_collapse_01 = 2131230972;
		public static final int ic_group_collapse_02 = 2131230973;
		public static final int ic_group_collapse_03 = 2131230974;
		public static final int ic_group_collapse_04 = 2131230975;
		public static final int ic_group_collapse_05 = 2131230976;
		public static final int ic_group_collapse_06 = 2131230977;
		public static final int ic_group_collapse_07 = 2131230978;
		public static final int ic_group_collapse_08 = 2131230979;
		public static final int ic_group_collapse_09 = 2131230980;
		public static final int ic_group_collapse_10 = 2131230981;
		public static final int ic_group_collapse_11 = 2131230982;
		public static final int ic_group_collapse_12 = 2131230983;
		public static final int ic_group_collapse_13 = 2131230984;
		public static final int ic_group_collapse_14 = 2131230985;
		public static final int ic_group_collapse_15 = 2131230986;
		/**
		 * ic_group_expand_NN equals 2131230987 + NN for NN from 00 to 15. ic_group_expand_13 works
		 * out to 2131230987 + 13 = 2131231000, the first value in this class whose decimal form
		 * starts with 2131231.
		 */
		public static final int ic_group_expand_00 = 2131230987;
		public static final int ic_group_expand_01 = 2131230988;
		public static final int ic_group_expand_02 = 2131230989;
		public static final int ic_group_expand_03 = 2131230990;
		public static final int ic_group_expand_04 = 2131230991;
		public static final int ic_group_expand_05 = 2131230992;
		public static final int ic_group_expand_06 = 2131230993;
		public static final int ic_group_expand_07 = 2131230994;
		public static final int ic_group_expand_08 = 2131230995;
		public static final int ic_group_expand_09 = 2131230996;
		public static final int ic_group_expand_10 = 2131230997;
		public static final int ic_group_expand_11 = 2131230998;
		public static final int ic_group_expand_12 = 2131230999;
		public static final int ic_group_expand_13 = 2131231000;
		public static final int ic_group_expand_14 = 2131231001;
		public static final int ic_group_expand_15 = 2131231002;
		/**
		 * ic_launcher (2131231003) directly follows ic_group_expand_15, and the six ic_media
		 * fields continue to 2131231009. 2131231010 is then skipped before the ic_mr_button
		 * fields.
		 */
		public static final int ic_launcher = 2131231003;
		public static final int ic_media_pause_dark = 2131231004;
		public static final int ic_media_pause_light = 2131231005;
		public static final int ic_media_play_dark = 2131231006;
		public static final int ic_media_play_light = 2131231007;
		public static final int ic_media_stop_dark = 2131231008;
		public static final int ic_media_stop_light = 2131231009;
		/**
		 * The ic_mr_button_connected fields alternate dark and light for suffixes 00 to 30. Each
		 * dark value is 2131231011 + 2 × NN, and each light value is one more. For NN = 10, dark
		 * is 2131231011 + 20 = 2131231031 and light is 2131231032, matching the literals; the last
		 * pair, 30, ends at 2131231072.
		 */
		public static final int ic_mr_button_connected_00_dark = 2131231011;
		public static final int ic_mr_button_connected_00_light = 2131231012;
		public static final int ic_mr_button_connected_01_dark = 2131231013;
		public static final int ic_mr_button_connected_01_light = 2131231014;
		public static final int ic_mr_button_connected_02_dark = 2131231015;
		public static final int ic_mr_button_connected_02_light = 2131231016;
		public static final int ic_mr_button_connected_03_dark = 2131231017;
		public static final int ic_mr_button_connected_03_light = 2131231018;
		public static final int ic_mr_button_connected_04_dark = 2131231019;
		public static final int ic_mr_button_connected_04_light = 2131231020;
		public static final int ic_mr_button_connected_05_dark = 2131231021;
		public static final int ic_mr_button_connected_05_light = 2131231022;
		public static final int ic_mr_button_connected_06_dark = 2131231023;
		public static final int ic_mr_button_connected_06_light = 2131231024;
		public static final int ic_mr_button_connected_07_dark = 2131231025;
		public static final int ic_mr_button_connected_07_light = 2131231026;
		public static final int ic_mr_button_connected_08_dark = 2131231027;
		public static final int ic_mr_button_connected_08_light = 2131231028;
		public static final int ic_mr_button_connected_09_dark = 2131231029;
		public static final int ic_mr_button_connected_09_light = 2131231030;
		public static final int ic_mr_button_connected_10_dark = 2131231031;
		public static final int ic_mr_button_connected_10_light = 2131231032;
		public static final int ic_mr_button_connected_11_dark = 2131231033;
		public static final int ic_mr_button_connected_11_light = 2131231034;
		public static final int ic_mr_button_connected_12_dark = 2131231035;
		public static final int ic_mr_button_connected_12_light = 2131231036;
		public static final int ic_mr_button_connected_13_dark = 2131231037;
		public static final int ic_mr_button_connected_13_light = 2131231038;
		public static final int ic_mr_button_connected_14_dark = 2131231039;
		public static final int ic_mr_button_connected_14_light = 2131231040;
		public static final int ic_mr_button_connected_15_dark = 2131231041;
		public static final int ic_mr_button_connected_15_light = 2131231042;
		public static final int ic_mr_button_connected_16_dark = 2131231043;
		public static final int ic_mr_button_connected_16_light = 2131231044;
		public static final int ic_mr_button_connected_17_dark = 2131231045;
		public static final int ic_mr_button_connected_17_light = 2131231046;
		public static final int ic_mr_button_connected_18_dark = 2131231047;
		public static final int ic_mr_button_connected_18_light = 2131231048;
		public static final int ic_mr_button_connected_19_dark = 2131231049;
		public static final int ic_mr_button_connected_19_light = 2131231050;
		public static final int ic_mr_button_connected_20_dark = 2131231051;
		public static final int ic_mr_button_connected_20_light = 2131231052;
		public static final int ic_mr_button_connected_21_dark = 2131231053;
		public static final int ic_mr_button_connected_21_light = 2131231054;
		public static final int ic_mr_button_connected_22_dark = 2131231055;
		public static final int ic_mr_button_connected_22_light = 2131231056;
		public static final int ic_mr_button_connected_23_dark = 2131231057;
		public static final int ic_mr_button_connected_23_light = 2131231058;
		public static final int ic_mr_button_connected_24_dark = 2131231059;
		public static final int ic_mr_button_connected_24_light = 2131231060;
		public static final int ic_mr_button_connected_25_dark = 2131231061;
		public static final int ic_mr_button_connected_25_light = 2131231062;
		public static final int ic_mr_button_connected_26_dark = 2131231063;
		public static final int ic_mr_button_connected_26_light = 2131231064;
		public static final int ic_mr_button_connected_27_dark = 2131231065;
		public static final int ic_mr_button_connected_27_light = 2131231066;
		public static final int ic_mr_button_connected_28_dark = 2131231067;
		public static final int ic_mr_button_connected_28_light = 2131231068;
		public static final int ic_mr_button_connected_29_dark = 2131231069;
		public static final int ic_mr_button_connected_29_light = 2131231070;
		public static final int ic_mr_button_connected_30_dark = 2131231071;
		public static final int ic_mr_button_connected_30_light = 2131231072;
		/**
		 * The ic_mr_button_connecting fields follow the same pattern from 2131231073: dark is
		 * 2131231073 + 2 × NN and light is one above it, so NN = 30 gives 2131231133 and
		 * 2131231134. The connected and connecting series together cover 124 consecutive values,
		 * from 2131231011 to 2131231134.
		 */
		public static final int ic_mr_button_connecting_00_dark = 2131231073;
		public static final int ic_mr_button_connecting_00_light = 2131231074;
		public static final int ic_mr_button_connecting_01_dark = 2131231075;
		public static final int ic_mr_button_connecting_01_light = 2131231076;
		public static final int ic_mr_button_connecting_02_dark = 2131231077;
		public static final int ic_mr_button_connecting_02_light = 2131231078;
		public static final int ic_mr_button_connecting_03_dark = 2131231079;
		public static final int ic_mr_button_connecting_03_light = 2131231080;
		public static final int ic_mr_button_connecting_04_dark = 2131231081;
		public static final int ic_mr_button_connecting_04_light = 2131231082;
		public static final int ic_mr_button_connecting_05_dark = 2131231083;
		public static final int ic_mr_button_connecting_05_light = 2131231084;
		public static final int ic_mr_button_connecting_06_dark = 2131231085;
		public static final int ic_mr_button_connecting_06_light = 2131231086;
		public static final int ic_mr_button_connecting_07_dark = 2131231087;
		public static final int ic_mr_button_connecting_07_light = 2131231088;
		public static final int ic_mr_button_connecting_08_dark = 2131231089;
		public static final int ic_mr_button_connecting_08_light = 2131231090;
		public static final int ic_mr_button_connecting_09_dark = 2131231091;
		public static final int ic_mr_button_connecting_09_light = 2131231092;
		public static final int ic_mr_button_connecting_10_dark = 2131231093;
		public static final int ic_mr_button_connecting_10_light = 2131231094;
		public static final int ic_mr_button_connecting_11_dark = 2131231095;
		public static final int ic_mr_button_connecting_11_light = 2131231096;
		public static final int ic_mr_button_connecting_12_dark = 2131231097;
		public static final int ic_mr_button_connecting_12_light = 2131231098;
		public static final int ic_mr_button_connecting_13_dark = 2131231099;
		public static final int ic_mr_button_connecting_13_light = 2131231100;
		public static final int ic_mr_button_connecting_14_dark = 2131231101;
		public static final int ic_mr_button_connecting_14_light = 2131231102;
		public static final int ic_mr_button_connecting_15_dark = 2131231103;
		public static final int ic_mr_button_connecting_15_light = 2131231104;
		public static final int ic_mr_button_connecting_16_dark = 2131231105;
		public static final int ic_mr_button_connecting_16_light = 2131231106;
		public static final int ic_mr_button_connecting_17_dark = 2131231107;
		public static final int ic_mr_button_connecting_17_light = 2131231108;
		public static final int ic_mr_button_connecting_18_dark = 2131231109;
		public static final int ic_mr_button_connecting_18_light = 2131231110;
		public static final int ic_mr_button_connecting_19_dark = 2131231111;
		public static final int ic_mr_button_connecting_19_light = 2131231112;
		public static final int ic_mr_button_connecting_20_dark = 2131231113;
		public static final int ic_mr_button_connecting_20_light = 2131231114;
		public static final int ic_mr_button_connecting_21_dark = 2131231115;
		public static final int ic_mr_button_connecting_21_light = 2131231116;
		public static final int ic_mr_button_connecting_22_dark = 2131231117;
		public static final int ic_mr_button_connecting_22_light = 2131231118;
		public static final int ic_mr_button_connecting_23_dark = 2131231119;
		public static final int ic_mr_button_connecting_23_light = 2131231120;
		public static final int ic_mr_button_connecting_24_dark = 2131231121;
		public static final int ic_mr_button_connecting_24_light = 2131231122;
		public static final int ic_mr_button_connecting_25_dark = 2131231123;
		public static final int ic_mr_button_connecting_25_light = 2131231124;
		public static final int ic_mr_button_connecting_26_dark = 2131231125;
		public static final int ic_mr_button_connecting_26_light = 2131231126;
		public static final int ic_mr_button_connecting_27_dark = 2131231127;
		public static final int ic_mr_button_connecting_27_light = 2131231128;
		public static final int ic_mr_button_connecting_28_dark = 2131231129;
		public static final int ic_mr_button_connecting_28_light = 2131231130;
		public static final int ic_mr_button_connecting_29_dark = 2131231131;
		public static final int ic_mr_button_connecting_29_light = 2131231132;
		public static final int ic_mr_button_connecting_30_dark = 2131231133;
		public static final int ic_mr_button_connecting_30_light = 2131231134;
		/**
		 * The disabled, disconnected and grey ic_mr_button fields continue without a gap to
		 * 2131231139. 2131231140 is skipped before ic_plusone_medium_off_client.
		 */
		public static final int ic_mr_button_disabled_dark = 2131231135;
		public static final int ic_mr_button_disabled_light = 2131231136;
		public static final int ic_mr_button_disconnected_dark = 2131231137;
		public static final int ic_mr_button_disconnected_light = 2131231138;
		public static final int ic_mr_button_grey = 2131231139;
		public static final int ic_plusone_medium_off_client = 2131231141;
		public static final int ic_plusone_small_off_client = 2131231142;
		public static final int ic_plusone_standard_off_client = 2131231143;
		public static final int ic_plusone_tall_off_client = 2131231144;
		/**
		 * The six ic_vol_type fields take 2131231149 to 2131231154, but dark and light variants
		 * are not always adjacent: ic_vol_type_speaker_dark is 2131231149 while
		 * ic_vol_type_speaker_light is 2131231152.
		 */
		public static final int ic_vol_type_speaker_dark = 2131231149;
		public static final int ic_vol_type_speaker_group_dark = 2131231150;
		public static final int ic_vol_type_speaker_group_light = 2131231151;
		public static final int ic_vol_type_speaker_light = 2131231152;
		public static final int ic_vol_type_tv_dark = 2131231153;
		public static final int ic_vol_type_tv_light = 2131231154;
		/**
		 * indicator_selector (2131231160) and loding (2131231162) leave exactly one slot,
		 * 2131231161, which the static block gives to lib_exit_app_default_icon.
		 */
		public static final int indicator_selector = 2131231160;

		/**
		 * lib_exit_app_default_icon is the only blank final in DrawableIds. It is therefore the
		 * only field here whose read initializes the class and runs its static block, and the only
		 * one that cannot be used as a switch case label.
		 */
		public static final int lib_exit_app_default_icon;
		public static final int loding = 2131231162;
		/**
		 * The twenty mr_ drawable fields run from 2131231164 to 2131231183. navigation_empty_icon
		 * and network_load_slider continue the run to 2131231185.
		 */
		public static final int mr_button_connected_dark = 2131231164;
		public static final int mr_button_connected_light = 2131231165;
		public static final int mr_button_connecting_dark = 2131231166;
		public static final int mr_button_connecting_light = 2131231167;
		public static final int mr_button_dark = 2131231168;
		public static final int mr_button_light = 2131231169;
		public static final int mr_dialog_close_dark = 2131231170;
		public static final int mr_dialog_close_light = 2131231171;
		public static final int mr_dialog_material_background_dark = 2131231172;
		public static final int mr_dialog_material_background_light = 2131231173;
		public static final int mr_group_collapse = 2131231174;
		public static final int mr_group_expand = 2131231175;
		public static final int mr_media_pause_dark = 2131231176;
		public static final int mr_media_pause_light = 2131231177;
		public static final int mr_media_play_dark = 2131231178;
		public static final int mr_media_play_light = 2131231179;
		public static final int mr_media_stop_dark = 2131231180;
		public static final int mr_media_stop_light = 2131231181;
		public static final int mr_vol_type_audiotrack_dark = 2131231182;
		public static final int mr_vol_type_audiotrack_light = 2131231183;
		public static final int navigation_empty_icon = 2131231184;
		public static final int network_load_slider = 2131231185;
		/**
		 * The twelve fields from notification_action_background to
		 * notify_panel_notification_icon_bg hold 2131231188 to 2131231199 in a row.
		 */
		public static final int notification_action_background = 2131231188;
		public static final int notification_bg = 2131231189;
		public static final int notification_bg_low = 2131231190;
		public static final int notification_bg_low_normal = 2131231191;
		public static final int notification_bg_low_pressed = 2131231192;
		public static final int notification_bg_normal = 2131231193;
		public static final int notification_bg_normal_pressed = 2131231194;
		public static final int notification_icon_background = 2131231195;
		public static final int notification_template_icon_bg = 2131231196;
		public static final int notification_template_icon_low_bg = 2131231197;
		public static final int notification_tile_bg = 2131231198;
		public static final int notify_panel_notification_icon_bg = 2131231199;
		/**
		 * places_ic_clear and places_ic_search are 2131231210 and 2131231211, and the two
		 * powered_by_google fields follow after a skipped value at 2131231213 and 2131231214.
		 */
		public static final int places_ic_clear = 2131231210;
		public static final int places_ic_search = 2131231211;
		public static final int powered_by_google_dark = 2131231213;
		public static final int powered_by_google_light = 2131231214;
		/**
		 * The 41 quantum_ic fields take 2131231218 to 2131231258 with no gap, and rectengale
		 * continues the run at 2131231259. Sizes and colours in the names do not show in the
		 * numbers: quantum_ic_pause_grey600_36 is 2131231232 and quantum_ic_pause_white_24 is
		 * 2131231234.
		 */
		public static final int quantum_ic_art_track_grey600_48 = 2131231218;
		public static final int quantum_ic_bigtop_updates_white_24 = 2131231219;
		public static final int quantum_ic_cast_connected_white_24 = 2131231220;
		public static final int quantum_ic_cast_white_36 = 2131231221;
		public static final int quantum_ic_clear_white_24 = 2131231222;
		public static final int quantum_ic_closed_caption_grey600_36 = 2131231223;
		public static final int quantum_ic_closed_caption_white_36 = 2131231224;
		public static final int quantum_ic_forward_10_white_24 = 2131231225;
		public static final int quantum_ic_forward_30_grey600_36 = 2131231226;
		public static final int quantum_ic_forward_30_white_24 = 2131231227;
		public static final int quantum_ic_forward_30_white_36 = 2131231228;
		public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131231229;
		public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131231230;
		public static final int quantum_ic_pause_circle_filled_white_36 = 2131231231;
		public static final int quantum_ic_pause_grey600_36 = 2131231232;
		public static final int quantum_ic_pause_grey600_48 = 2131231233;
		public static final int quantum_ic_pause_white_24 = 2131231234;
		public static final int quantum_ic_play_arrow_grey600_36 = 2131231235;
		public static final int quantum_ic_play_arrow_grey600_48 = 2131231236;
		public static final int quantum_ic_play_arrow_white_24 = 2131231237;
		public static final int quantum_ic_play_circle_filled_grey600_36 = 2131231238;
		public static final int quantum_ic_play_circle_filled_white_36 = 2131231239;
		public static final int quantum_ic_refresh_white_24 = 2131231240;
		public static final int quantum_ic_replay_10_white_24 = 2131231241;
		public static final int quantum_ic_replay_30_grey600_36 = 2131231242;
		public static final int quantum_ic_replay_30_white_24 = 2131231243;
		public static final int quantum_ic_replay_30_white_36 = 2131231244;
		public static final int quantum_ic_replay_white_24 = 2131231245;
		public static final int quantum_ic_skip_next_grey600_36 = 2131231246;
		public static final int quantum_ic_skip_next_white_24 = 2131231247;
		public static final int quantum_ic_skip_next_white_36 = 2131231248;
		public static final int quantum_ic_skip_previous_grey600_36 = 2131231249;
		public static final int quantum_ic_skip_previous_white_24 = 2131231250;
		public static final int quantum_ic_skip_previous_white_36 = 2131231251;
		public static final int quantum_ic_stop_grey600_36 = 2131231252;
		public static final int quantum_ic_stop_grey600_48 = 2131231253;
		public static final int quantum_ic_stop_white_24 = 2131231254;
		public static final int quantum_ic_volume_off_grey600_36 = 2131231255;
		public static final int quantum_ic_volume_off_white_36 = 2131231256;
		public static final int quantum_ic_volume_up_grey600_36 = 2131231257;
		public static final int quantum_ic_volume_up_white_36 = 2131231258;

		/**
		 * rectengale (2131231259) is followed by round at 2131231275, a gap of sixteen.
		 * selected_indicator and setting then sit at 2131231287 and 2131231288.
		 */
		public static final int rectengale = 2131231259;
		public static final int round = 2131231275;
		public static final int selected_indicator = 2131231287;
		public static final int setting = 2131231288;
		/**
		 * snowflake and splesh are consecutive at 2131231304 and 2131231305. star, at 2131231309,
		 * is the last field before the two tooltip_frame values.
		 */
		public static final int snowflake = 2131231304;
		public static final int splesh = 2131231305;

		public static final int star = 2131231309;
		/**
		 * tooltip_frame_dark and tooltip_frame_light, 2131231331 and 2131231332, are the highest
		 * values in DrawableIds.
		 */
		public static final int tooltip_frame_dark = 2131231331;
		public static final int tooltip_frame_light = 2131231332;

		static {
			lib_exit_app_default_icon = 2131231161;
		}
	}

}
