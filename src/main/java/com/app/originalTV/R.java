package com.app.originalTV;

public final class R {

    public static final class anim {
        public static final int logo = 2130772001;
        public static final int slide_in_bottom = 2130772013;
        public static final int slide_in_left = 2130772014;
        public static final int slide_in_right = 2130772015;
        public static final int slide_out_bottom = 2130772016;
        public static final int slide_out_left = 2130772017;
        public static final int slide_out_right = 2130772018;

        private anim() {
        }
    }

    public static final class array {
        public static final int dialog_category_list = 2130903045;
        public static final int dialog_player_mode = 2130903046;
        public static final int dialog_video_list = 2130903047;

        private array() {
        }
    }

    public static final class color {
        public static final int card_bg_selector = 2131099737;
        public static final int card_stroke_selector = 2131099738;
        public static final int color_accent_yellow = 2131099743;
        public static final int color_app_dark_accent = 2131099744;
        public static final int color_app_dark_background = 2131099745;
        public static final int color_app_dark_outline = 2131099746;
        public static final int color_app_dark_primary = 2131099747;
        public static final int color_app_dark_status_bar = 2131099748;
        public static final int color_app_dark_surface = 2131099749;
        public static final int color_app_dark_surface_alt = 2131099750;
        public static final int color_app_dark_text_primary = 2131099751;
        public static final int color_app_dark_text_secondary = 2131099752;
        public static final int color_app_light_background = 2131099753;
        public static final int color_app_light_card = 2131099754;
        public static final int color_app_light_card_stroke = 2131099755;
        public static final int color_black = 2131099756;
        public static final int color_dark_background = 2131099757;
        public static final int color_dark_primary = 2131099758;
        public static final int color_dark_surface = 2131099759;
        public static final int color_dark_text_primary = 2131099760;
        public static final int color_dark_text_secondary = 2131099761;
        public static final int color_dialog_background_dark = 2131099762;
        public static final int color_dialog_background_dark_overlay = 2131099763;
        public static final int color_dialog_background_light = 2131099764;
        public static final int color_dialog_navigation_bar_dark = 2131099765;
        public static final int color_dialog_navigation_bar_light = 2131099766;
        public static final int color_dialog_status_bar_dark = 2131099767;
        public static final int color_dialog_status_bar_light = 2131099768;
        public static final int color_grey_soft = 2131099769;
        public static final int color_light_accent = 2131099770;
        public static final int color_light_active_indicator = 2131099771;
        public static final int color_light_background = 2131099772;
        public static final int color_light_bottom_navigation = 2131099773;
        public static final int color_light_icon = 2131099774;
        public static final int color_light_native_ad_background = 2131099775;
        public static final int color_light_primary = 2131099776;
        public static final int color_light_status_bar = 2131099777;
        public static final int color_light_text_default = 2131099778;
        public static final int color_play_button = 2131099781;
        public static final int color_play_button_text = 2131099782;
        public static final int color_player_background = 2131099783;
        public static final int color_purple_10_opacity = 2131099784;
        public static final int color_search_bar_bg_dark = 2131099785;
        public static final int color_search_bar_bg_light = 2131099786;
        public static final int color_search_bar_hint = 2131099787;
        public static final int color_shimmer = 2131099788;
        public static final int color_tab_active = 2131099789;
        public static final int color_tab_inactive = 2131099790;
        public static final int color_tab_indicator = 2131099791;
        public static final int color_tv_focus_stroke = 2131099792;
        public static final int color_white = 2131099793;
        public static final int ic_launcher_background = 2131099873;
        public static final int overlay_dark_10 = 2131100500;
        public static final int overlay_dark_20 = 2131100501;
        public static final int overlay_dark_30 = 2131100502;
        public static final int overlay_dark_40 = 2131100503;
        public static final int overlay_dark_90 = 2131100504;
        public static final int overlay_dark_gradient = 2131100505;
        public static final int series_detail_accent = 2131100520;
        public static final int series_detail_accent_soft = 2131100521;
        public static final int series_detail_background = 2131100522;
        public static final int series_detail_stroke = 2131100523;
        public static final int series_detail_surface = 2131100524;
        public static final int series_detail_surface_alt = 2131100525;
        public static final int series_detail_text_muted = 2131100526;
        public static final int series_detail_text_secondary = 2131100527;
        public static final int theme_switch_thumb = 2131100534;
        public static final int theme_switch_track = 2131100535;

        private color() {
        }
    }

    public static final class dimen {
        public static final int card_corner_radius = 2131165989;
        public static final int card_elevation = 2131165990;
        public static final int card_padding = 2131165991;
        public static final int card_stroke_width = 2131165992;
        public static final int category_image_height = 2131165996;
        public static final int channel_image_height = 2131165997;
        public static final int corner_radius = 2131166006;
        public static final int corner_radius_large = 2131166007;
        public static final int corner_radius_medium = 2131166008;
        public static final int grid_space_category = 2131166117;
        public static final int grid_space_channel = 2131166118;
        public static final int grid_space_movie = 2131166119;
        public static final int icon_size = 2131166127;
        public static final int icon_size_large = 2131166128;
        public static final int list_image_height = 2131166134;
        public static final int list_image_width = 2131166135;
        public static final int movie_image_height = 2131166535;
        public static final int search_bar_corner_radius = 2131166757;
        public static final int search_bar_height = 2131166758;
        public static final int series_image_height = 2131166759;
        public static final int settings_space = 2131166760;
        public static final int spacing_large = 2131166761;
        public static final int spacing_medium = 2131166762;
        public static final int spacing_small = 2131166763;
        public static final int spacing_xlarge = 2131166764;
        public static final int spacing_xsmall = 2131166765;
        public static final int spacing_xxlarge = 2131166766;
        public static final int tab_height = 2131166767;
        public static final int tab_icon_size = 2131166768;
        public static final int tab_icon_size_with_text = 2131166769;
        public static final int tab_text_size = 2131166770;
        public static final int text_body = 2131166771;
        public static final int text_caption = 2131166772;
        public static final int text_headline = 2131166773;
        public static final int text_subtitle = 2131166775;
        public static final int text_title = 2131166776;
        public static final int toolbar_elevation = 2131166777;
        public static final int toolbar_height = 2131166778;
        public static final int touch_target_min = 2131166787;
        public static final int touch_target_small = 2131166788;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg = 2131230994;
        public static final int bg1 = 2131230995;
        public static final int bg_badge = 2131230996;
        public static final int bg_broadcast_bubble = 2131230997;
        public static final int bg_btn_cancel_telegram = 2131230998;
        public static final int bg_btn_telegram = 2131230999;
        public static final int bg_dialog_rounded = 2131231000;
        public static final int bg_duration_badge = 2131231001;
        public static final int bg_episode_badge = 2131231002;
        public static final int bg_episode_number = 2131231003;
        public static final int bg_genre_badge = 2131231004;
        public static final int bg_glass_card = 2131231005;
        public static final int bg_gradient_dark = 2131231006;
        public static final int bg_home_gradient = 2131231007;
        public static final int bg_icon_circle = 2131231008;
        public static final int bg_native_light = 2131231009;
        public static final int bg_player_control_button = 2131231010;
        public static final int bg_player_gradient = 2131231011;
        public static final int bg_player_icon_circle = 2131231012;
        public static final int bg_player_icon_focus = 2131231013;
        public static final int bg_popup = 2131231014;
        public static final int bg_quality_badge = 2131231015;
        public static final int bg_resume_button = 2131231016;
        public static final int bg_rounded_dark = 2131231017;
        public static final int bg_search_bar = 2131231018;
        public static final int bg_season_selector = 2131231019;
        public static final int bg_series_badge = 2131231020;
        public static final int bg_series_bottom_nav = 2131231021;
        public static final int bg_series_episode_card = 2131231022;
        public static final int bg_series_nav_active = 2131231023;
        public static final int bg_series_season_art = 2131231024;
        public static final int bg_series_toolbar_button = 2131231025;
        public static final int bg_server_button_active = 2131231026;
        public static final int bg_server_button_error = 2131231027;
        public static final int bg_server_button_inactive = 2131231028;
        public static final int bg_server_switch = 2131231029;
        public static final int bg_side_menu = 2131231030;
        public static final int bg_side_menu_button = 2131231031;
        public static final int bg_tab_active = 2131231032;
        public static final int bg_tab_indicator = 2131231033;
        public static final int bg_tab_ripple = 2131231034;
        public static final int bg_tab_selector = 2131231035;
        public static final int bg_telegram_dialog = 2131231036;
        public static final int bg_telegram_icon_circle = 2131231037;
        public static final int bg_time_badge = 2131231038;
        public static final int bg_title_text = 2131231039;
        public static final int bg_update_icon_circle = 2131231040;
        public static final int bg_watched_badge = 2131231041;
        public static final int circle_play_button = 2131231050;
        public static final int circle_transparent = 2131231051;
        public static final int fifa_world_cup_2026 = 2131231155;
        public static final int gradient_movie_backdrop = 2131231160;
        public static final int gradient_progress_overlay = 2131231161;
        public static final int gradient_series_detail_backdrop = 2131231162;
        public static final int gradient_series_season_card = 2131231163;
        public static final int ic_10s_ffwd = 2131231164;
        public static final int ic_10s_rew = 2131231165;
        public static final int ic_add = 2131231166;
        public static final int ic_arrow_back = 2131231167;
        public static final int ic_arrow_down = 2131231169;
        public static final int ic_brightness = 2131231170;
        public static final int ic_cast = 2131231171;
        public static final int ic_chat = 2131231172;
        public static final int ic_close = 2131231175;
        public static final int ic_close_circle = 2131231176;
        public static final int ic_close_search = 2131231177;
        public static final int ic_crown = 2131231178;
        public static final int ic_dark_mode = 2131231179;
        public static final int ic_dlna = 2131231180;
        public static final int ic_dots = 2131231181;
        public static final int ic_download = 2131231182;
        public static final int ic_event = 2131231183;
        public static final int ic_exo_fullscreen_close = 2131231184;
        public static final int ic_exo_fullscreen_open = 2131231185;
        public static final int ic_exo_pause = 2131231186;
        public static final int ic_exo_play = 2131231187;
        public static final int ic_exo_settings = 2131231188;
        public static final int ic_eye = 2131231189;
        public static final int ic_facebook = 2131231190;
        public static final int ic_favorite = 2131231191;
        public static final int ic_favorite_border = 2131231192;
        public static final int ic_forward = 2131231193;
        public static final int ic_globe = 2131231194;
        public static final int ic_instagram = 2131231195;
        public static final int ic_install = 2131231196;
        public static final int ic_light_mode = 2131231198;
        public static final int ic_live_tv = 2131231199;
        public static final int ic_mail = 2131231203;
        public static final int ic_menu = 2131231204;
        public static final int ic_messenger = 2131231205;
        public static final int ic_mic = 2131231206;
        public static final int ic_mobile_screen_share = 2131231207;
        public static final int ic_movie = 2131231208;
        public static final int ic_movies = 2131231209;
        public static final int ic_no_network = 2131231215;
        public static final int ic_notification = 2131231216;
        public static final int ic_pause = 2131231218;
        public static final int ic_phone_chat = 2131231219;
        public static final int ic_pip = 2131231220;
        public static final int ic_play = 2131231221;
        public static final int ic_play_store = 2131231222;
        public static final int ic_policy = 2131231223;
        public static final int ic_power = 2131231224;
        public static final int ic_quality_hd = 2131231225;
        public static final int ic_ratio = 2131231226;
        public static final int ic_refresh = 2131231227;
        public static final int ic_replay = 2131231228;
        public static final int ic_search = 2131231229;
        public static final int ic_send = 2131231231;
        public static final int ic_serie = 2131231232;
        public static final int ic_series = 2131231233;
        public static final int ic_server_switch = 2131231234;
        public static final int ic_settings_player = 2131231235;
        public static final int ic_share = 2131231236;
        public static final int ic_telegram = 2131231237;
        public static final int ic_trophy = 2131231238;
        public static final int ic_twitter = 2131231239;
        public static final int ic_volume_up = 2131231240;
        public static final int ic_watchlist = 2131231241;
        public static final int ic_web = 2131231242;
        public static final int ic_youtube = 2131231243;
        public static final int logo_drawer = 2131231244;
        public static final int progress_drawable = 2131231318;
        public static final int progress_episode = 2131231319;
        public static final int progress_logo_ring = 2131231320;
        public static final int progress_season = 2131231321;
        public static final int sp_progress_bg = 2131231322;
        public static final int time_bg = 2131231324;
        public static final int tv_banner = 2131231327;

        private drawable() {
        }
    }

    public static final class font {
        public static final int cairo = 2131296256;
        public static final int cairo_bold = 2131296257;
        public static final int cairo_regular = 2131296258;
        public static final int custom_font = 2131296259;
        public static final int product_medium = 2131296261;

        private font() {
        }
    }

    public static final class id {
        public static final int appBar = 2131361942;
        public static final int aspect = 2131361971;
        public static final int back = 2131361977;
        public static final int backdrop_image = 2131361978;
        public static final int bannerAdView = 2131361980;
        public static final int body_search_view = 2131361992;
        public static final int body_search_view_ = 2131361993;
        public static final int bt_clear = 2131362006;
        public static final int btn_add_list = 2131362007;
        public static final int btn_back = 2131362008;
        public static final int btn_cancel = 2131362009;
        public static final int btn_cancel_telegram = 2131362010;
        public static final int btn_close = 2131362011;
        public static final int btn_close_search = 2131362012;
        public static final int btn_download = 2131362013;
        public static final int btn_exit = 2131362014;
        public static final int btn_favorite = 2131362015;
        public static final int btn_ffwd_10s = 2131362016;
        public static final int btn_fullscreen = 2131362017;
        public static final int btn_install = 2131362018;
        public static final int btn_join = 2131362019;
        public static final int btn_join_telegram = 2131362020;
        public static final int btn_menu = 2131362021;
        public static final int btn_notify_details = 2131362022;
        public static final int btn_play = 2131362023;
        public static final int btn_play_first = 2131362024;
        public static final int btn_play_pause = 2131362025;
        public static final int btn_playstore = 2131362026;
        public static final int btn_redirect = 2131362027;
        public static final int btn_refresh = 2131362028;
        public static final int btn_resume = 2131362029;
        public static final int btn_rew_10s = 2131362030;
        public static final int btn_search = 2131362031;
        public static final int btn_search_details = 2131362032;
        public static final int btn_share = 2131362033;
        public static final int btn_telegram = 2131362034;
        public static final int btn_theme_toggle = 2131362035;
        public static final int btn_website = 2131362036;
        public static final int buffer_speed_overlay = 2131362037;
        public static final int buffer_speed_text = 2131362038;
        public static final int cardLogo = 2131362047;
        public static final int card_external_player = 2131362048;
        public static final int card_internal_player = 2131362049;
        public static final int cast = 2131362051;
        public static final int category_image = 2131362052;
        public static final int category_items = 2131362053;
        public static final int category_meta = 2131362054;
        public static final int category_name = 2131362055;
        public static final int cb_remember_choice = 2131362056;
        public static final int champ = 2131362065;
        public static final int channel = 2131362066;
        public static final int channel_category = 2131362067;
        public static final int channel_image = 2131362068;
        public static final int channel_items = 2131362069;
        public static final int channel_name = 2131362070;
        public static final int collapsingToolbar = 2131362081;
        public static final int commentary = 2131362082;
        public static final int content_panel = 2131362089;
        public static final int content_scroll = 2131362090;
        public static final int control_root = 2131362093;
        public static final int custom_controls_container = 2131362106;
        public static final int custom_popup = 2131362107;
        public static final int custom_settings = 2131362108;
        public static final int detailsTextView = 2131362124;
        public static final int drawer_layout = 2131362141;
        public static final int empty = 2131362156;
        public static final int empty_message = 2131362157;
        public static final int episode_count = 2131362163;
        public static final int episode_description = 2131362164;
        public static final int episode_duration = 2131362165;
        public static final int episode_number = 2131362166;
        public static final int episode_number_badge = 2131362167;
        public static final int episode_thumbnail = 2131362168;
        public static final int episode_title = 2131362169;
        public static final int episode_views = 2131362170;
        public static final int et_search = 2131362171;
        public static final int event_items = 2131362172;
        public static final int exoPlayerView = 2131362174;
        public static final int exo_fullscreen_icon = 2131362194;
        public static final int exo_settings = 2131362214;
        public static final int exo_track_selection_view = 2131362223;
        public static final int failed = 2131362229;
        public static final int failed_message = 2131362230;
        public static final int failed_retry = 2131362231;
        public static final int favorite_container = 2131362234;
        public static final int favorite_icon = 2131362235;
        public static final int fragment_root = 2131362253;
        public static final int full_screen_view_container = 2131362255;
        public static final int fullscreenContainer = 2131362256;
        public static final int gesture_hud_container = 2131362259;
        public static final int gesture_hud_icon = 2131362260;
        public static final int gesture_hud_progress = 2131362261;
        public static final int gesture_hud_text = 2131362262;
        public static final int hero_info = 2131362279;
        public static final int ic_search = 2131362286;
        public static final int icon_live_event = 2131362290;
        public static final int icon_live_tv = 2131362291;
        public static final int icon_movies = 2131362292;
        public static final int icon_series = 2131362294;
        public static final int icon_watchlist = 2131362295;
        public static final int img_external_logo = 2131362302;
        public static final int img_internal_logo = 2131362303;
        public static final int indicator_live_event = 2131362307;
        public static final int indicator_live_tv = 2131362308;
        public static final int indicator_movies = 2131362309;
        public static final int indicator_series = 2131362310;
        public static final int indicator_watchlist = 2131362311;
        public static final int jump_backward = 2131362323;
        public static final int jump_forward = 2131362324;
        public static final int layout_buttons = 2131362327;
        public static final int layout_progress = 2131362328;
        public static final int layout_top_bar = 2131362329;
        public static final int live_event = 2131362341;
        public static final int live_tv = 2131362342;
        public static final int loadMore = 2131362344;
        public static final int loading_container = 2131362345;
        public static final int logo = 2131362346;
        public static final int logo1 = 2131362347;
        public static final int logo1_container = 2131362348;
        public static final int logo2 = 2131362349;
        public static final int logo2_container = 2131362350;
        public static final int logoLoader = 2131362351;
        public static final int lyt_empty = 2131362352;
        public static final int lyt_failed = 2131362353;
        public static final int lyt_no_item = 2131362354;
        public static final int main_background = 2131362356;
        public static final int main_content = 2131362357;
        public static final int movie_description = 2131362399;
        public static final int movie_duration = 2131362400;
        public static final int movie_genre = 2131362401;
        public static final int movie_poster = 2131362402;
        public static final int movie_title = 2131362403;
        public static final int movie_views = 2131362404;
        public static final int movie_year = 2131362405;
        public static final int movies = 2131362406;
        public static final int name1 = 2131362434;
        public static final int name2 = 2131362435;
        public static final int nav_contact = 2131362449;
        public static final int nav_exit = 2131362450;
        public static final int nav_facebook = 2131362451;
        public static final int nav_instagram = 2131362452;
        public static final int nav_messenger = 2131362453;
        public static final int nav_policy = 2131362454;
        public static final int nav_premium = 2131362455;
        public static final int nav_report = 2131362456;
        public static final int nav_share = 2131362457;
        public static final int nav_telegram = 2131362458;
        public static final int nav_tv_settings = 2131362459;
        public static final int nav_twitter = 2131362460;
        public static final int nav_view = 2131362461;
        public static final int nav_watchlist = 2131362462;
        public static final int nav_youtube = 2131362463;
        public static final int navigation = 2131362464;
        public static final int no_item_message = 2131362477;
        public static final int overflow = 2131362498;
        public static final int overview_section = 2131362500;
        public static final int panel_view = 2131362503;
        public static final int parent_view = 2131362509;
        public static final int pip_button = 2131362516;
        public static final int play_overlay = 2131362517;
        public static final int poster_card = 2131362522;
        public static final int progress = 2131362526;
        public static final int progressBar = 2131362527;
        public static final int progress_bar = 2131362528;
        public static final int quality_4k = 2131362532;
        public static final int quality_badge = 2131362533;
        public static final int quality_fhd = 2131362534;
        public static final int quality_hd = 2131362535;
        public static final int quality_sd = 2131362536;
        public static final int quality_selector = 2131362537;
        public static final int recyclerView = 2131362543;
        public static final int recyclerViewCategory = 2131362544;
        public static final int recyclerViewEvent = 2131362545;
        public static final int recyclerViewFavorite = 2131362546;
        public static final int recycler_view = 2131362547;
        public static final int reservedAd = 2131362550;
        public static final int searchFragment = 2131362576;
        public static final int search_bar_container = 2131362579;
        public static final int search_bar_icon = 2131362580;
        public static final int search_bar_input = 2131362581;
        public static final int search_view_ = 2131362590;
        public static final int season_card = 2131362605;
        public static final int season_count = 2131362606;
        public static final int season_image = 2131362607;
        public static final int season_meta = 2131362608;
        public static final int season_number = 2131362609;
        public static final int season_play = 2131362610;
        public static final int season_progress = 2131362611;
        public static final int season_summary = 2131362612;
        public static final int season_title = 2131362613;
        public static final int series = 2131362618;
        public static final int series_description = 2131362619;
        public static final int series_genre = 2131362620;
        public static final int series_poster = 2131362621;
        public static final int series_title = 2131362622;
        public static final int series_views = 2131362623;
        public static final int server_scroll_container = 2131362624;
        public static final int server_switch_container = 2131362625;
        public static final int subtitle = 2131362678;
        public static final int suggested_items = 2131362679;
        public static final int swipe_refresh = 2131362682;
        public static final int tab_live_event = 2131362684;
        public static final int tab_live_tv = 2131362685;
        public static final int tab_movies = 2131362686;
        public static final int tab_series = 2131362687;
        public static final int tab_watchlist = 2131362688;
        public static final int tabs = 2131362689;
        public static final int tag_tv_focus_applied = 2131362700;
        public static final int tag_tv_focus_background = 2131362701;
        public static final int telegram_message = 2131362705;
        public static final int thumb = 2131362726;
        public static final int thumbnail = 2131362727;
        public static final int time = 2131362728;
        public static final int timeline_row = 2131362729;
        public static final int title = 2131362730;
        public static final int toolbar = 2131362735;
        public static final int toolbar_title = 2131362736;
        public static final int track_selection_dialog_cancel_button = 2131362741;
        public static final int track_selection_dialog_ok_button = 2131362742;
        public static final int track_selection_dialog_tab_layout = 2131362743;
        public static final int track_selection_dialog_view_pager = 2131362744;
        public static final int tv_description = 2131362753;
        public static final int tv_external_name = 2131362754;
        public static final int tv_progress_percent = 2131362755;
        public static final int tv_progress_status = 2131362756;
        public static final int tv_title = 2131362757;
        public static final int txt_app_version = 2131362758;
        public static final int watched_indicator = 2131362778;
        public static final int watchlist = 2131362779;
        public static final int webView = 2131362780;
        public static final int web_view = 2131362781;
        public static final int youtube_player_seekbar = 2131362796;
        public static final int youtube_player_view = 2131362797;

        private id() {
        }
    }

    public static final class integer {
        public static final int font_size = 2131427341;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_category = 2131558428;
        public static final int activity_channel = 2131558429;
        public static final int activity_details = 2131558430;
        public static final int activity_event = 2131558431;
        public static final int activity_favorite = 2131558432;
        public static final int activity_main = 2131558433;
        public static final int activity_movie_details = 2131558434;
        public static final int activity_player_streaming = 2131558435;
        public static final int activity_player_webview = 2131558436;
        public static final int activity_privacy = 2131558437;
        public static final int activity_search = 2131558438;
        public static final int activity_series_details = 2131558439;
        public static final int activity_series_movies = 2131558440;
        public static final int activity_series_seasons = 2131558441;
        public static final int activity_splash = 2131558442;
        public static final int activity_update = 2131558443;
        public static final int activity_youtube = 2131558444;
        public static final int custom_dialog_about = 2131558471;
        public static final int dialog_app_update = 2131558487;
        public static final int dialog_player_install = 2131558488;
        public static final int dialog_player_selection = 2131558489;
        public static final int dialog_telegram = 2131558490;
        public static final int dialog_track_selection = 2131558491;
        public static final int fragment_category = 2131558504;
        public static final int fragment_event = 2131558505;
        public static final int fragment_favorite = 2131558506;
        public static final int fragment_series_movies = 2131558507;
        public static final int include_controls = 2131558550;
        public static final int include_empty = 2131558551;
        public static final int include_empty_event = 2131558552;
        public static final int include_failed = 2131558553;
        public static final int include_main_tabs = 2131558554;
        public static final int include_no_result = 2131558555;
        public static final int include_side_menu = 2131558556;
        public static final int item_category = 2131558557;
        public static final int item_channel = 2131558558;
        public static final int item_episode = 2131558559;
        public static final int item_event = 2131558560;
        public static final int item_movie = 2131558561;
        public static final int item_season_chip = 2131558562;
        public static final int item_season_detail = 2131558563;
        public static final int item_series = 2131558564;
        public static final int item_series_movie = 2131558565;
        public static final int item_suggested = 2131558566;
        public static final int nav_header_main = 2131558637;
        public static final int player_control = 2131558655;
        public static final int popup_layout = 2131558656;
        public static final int popup_quality = 2131558657;
        public static final int row_loading = 2131558658;
        public static final int track_selection_dialog = 2131558664;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 2131689473;
        public static final int main_drawer = 2131689474;
        public static final int menu_quality_options = 2131689476;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_foreground = 2131755009;
        public static final int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int admob_app_id = 2131951645;
        public static final int app_copyright = 2131951701;
        public static final int app_name = 2131951702;
        public static final int applovin_sdk_key = 2131951713;
        public static final int btn_download = 2131951729;
        public static final int btn_play = 2131951730;
        public static final int btn_play_s1e1 = 2131951731;
        public static final int btn_share = 2131951732;
        public static final int btn_watchlist = 2131951733;
        public static final int category_view_type_grid2 = 2131951734;
        public static final int category_view_type_grid3 = 2131951735;
        public static final int category_view_type_list = 2131951736;
        public static final int channel_view_type_grid2 = 2131951737;
        public static final int channel_view_type_grid3 = 2131951738;
        public static final int channel_view_type_list = 2131951739;
        public static final int close_vpn = 2131951744;
        public static final int complete_action = 2131951763;
        public static final int contact_us = 2131951764;
        public static final int dialog_cancel = 2131951766;
        public static final int dialog_exit = 2131951767;
        public static final int dialog_ok = 2131951768;
        public static final int email_feedback_report = 2131951769;
        public static final int error_player = 2131951772;
        public static final int event_comment = 2131951773;
        public static final int event_end = 2131951774;
        public static final int event_on_live = 2131951775;
        public static final int exit_message = 2131951776;
        public static final int external_close = 2131951831;
        public static final int external_description = 2131951832;
        public static final int external_description_ar = 2131951833;
        public static final int external_get_app = 2131951834;
        public static final int external_important = 2131951835;
        public static final int facebook = 2131951838;
        public static final int failed_text = 2131951839;
        public static final int favorite_added = 2131951843;
        public static final int favorite_removed = 2131951844;
        public static final int fcm_notification_topic = 2131951846;
        public static final int gcm_defaultSenderId = 2131951847;
        public static final int google_api_key = 2131951848;
        public static final int google_app_id = 2131951849;
        public static final int google_crash_reporting_api_key = 2131951850;
        public static final int google_storage_bucket = 2131951851;
        public static final int img_content_description = 2131951854;
        public static final int instagram = 2131951855;
        public static final int label_episodes = 2131951857;
        public static final int label_more_like_this = 2131951858;
        public static final int label_similar_movies = 2131951859;
        public static final int menu_sheet_channel_details = 2131951901;
        public static final int menu_sheet_feedback = 2131951902;
        public static final int menu_sheet_play = 2131951903;
        public static final int menu_sheet_play_external = 2131951904;
        public static final int menu_sheet_report = 2131951905;
        public static final int menu_sheet_share = 2131951906;
        public static final int messenger = 2131951907;
        public static final int msg_cancel_update = 2131951908;
        public static final int msg_do_not_show = 2131951909;
        public static final int msg_error_handler = 2131951910;
        public static final int msg_failed = 2131951911;
        public static final int msg_failed_update = 2131951912;
        public static final int msg_favorite_add = 2131951913;
        public static final int msg_favorite_remove = 2131951914;
        public static final int msg_oops = 2131951915;
        public static final int msg_search_input = 2131951916;
        public static final int msg_success_update = 2131951917;
        public static final int network_required = 2131951983;
        public static final int no_category_found = 2131951984;
        public static final int no_event_found = 2131951985;
        public static final int no_favorite_found = 2131951986;
        public static final int no_internet_text = 2131951987;
        public static final int no_post_found = 2131951988;
        public static final int no_search_found = 2131951989;
        public static final int onesignal_app_id = 2131952002;
        public static final int option_no = 2131952003;
        public static final int option_ok = 2131952004;
        public static final int option_retry = 2131952005;
        public static final int player_external_set = 2131952014;
        public static final int player_internal_set = 2131952015;
        public static final int player_landscape = 2131952016;
        public static final int player_portrait = 2131952017;
        public static final int player_settings_description = 2131952018;
        public static final int player_settings_title = 2131952019;
        public static final int please_wait = 2131952020;
        public static final int premium = 2131952021;
        public static final int press_again_to_close_player = 2131952022;
        public static final int press_again_to_exit = 2131952023;
        public static final int privacy_policy = 2131952024;
        public static final int project_id = 2131952025;
        public static final int quality_4k = 2131952026;
        public static final int quality_hd = 2131952027;
        public static final int redirect_button = 2131952028;
        public static final int redirect_error = 2131952029;
        public static final int redirect_message = 2131952030;
        public static final int redirect_title = 2131952031;
        public static final int search = 2131952039;
        public static final int search_hint = 2131952040;
        public static final int send_feedback = 2131952045;
        public static final int send_report = 2131952046;
        public static final int series_btn_watch_now = 2131952047;
        public static final int series_label_about = 2131952048;
        public static final int series_label_all_seasons = 2131952049;
        public static final int series_label_browse_episodes = 2131952050;
        public static final int series_label_choose_season = 2131952051;
        public static final int series_label_current_season = 2131952052;
        public static final int series_label_episodes = 2131952053;
        public static final int series_label_seasons = 2131952054;
        public static final int series_label_views = 2131952055;
        public static final int series_nav_about = 2131952056;
        public static final int series_nav_episodes = 2131952057;
        public static final int series_nav_seasons = 2131952058;
        public static final int server_auto_switched = 2131952059;
        public static final int server_backup_1 = 2131952060;
        public static final int server_backup_2 = 2131952061;
        public static final int server_backup_3 = 2131952062;
        public static final int server_primary = 2131952063;
        public static final int server_switch = 2131952064;
        public static final int share_app = 2131952065;
        public static final int share_content = 2131952066;
        public static final int share_title = 2131952067;
        public static final int single_choice_default = 2131952070;
        public static final int single_choice_grid2 = 2131952071;
        public static final int single_choice_grid3 = 2131952072;
        public static final int single_choice_grid_2 = 2131952073;
        public static final int single_choice_grid_3 = 2131952074;
        public static final int single_choice_list = 2131952075;
        public static final int sub_about_app_version = 2131952077;
        public static final int sub_title_setting_about = 2131952078;
        public static final int sub_title_setting_dialog_player = 2131952079;
        public static final int sub_title_setting_more = 2131952080;
        public static final int sub_title_setting_privacy = 2131952081;
        public static final int sub_title_setting_rate = 2131952082;
        public static final int sub_title_setting_share = 2131952083;
        public static final int sub_title_setting_theme = 2131952084;
        public static final int switching_server = 2131952085;
        public static final int tab_channels_ar = 2131952086;
        public static final int tab_event = 2131952087;
        public static final int tab_live_tv = 2131952088;
        public static final int tab_matches_ar = 2131952089;
        public static final int tab_movie = 2131952090;
        public static final int tab_movies = 2131952091;
        public static final int tab_movies_ar = 2131952092;
        public static final int tab_serie = 2131952093;
        public static final int tab_series = 2131952094;
        public static final int tab_series_ar = 2131952095;
        public static final int tab_watchlist_ar = 2131952096;
        public static final int telegram = 2131952097;
        public static final int title_menu_browser = 2131952098;
        public static final int title_nav_event = 2131952099;
        public static final int title_nav_favorite = 2131952100;
        public static final int title_nav_settings = 2131952101;
        public static final int title_nav_tv = 2131952102;
        public static final int title_search = 2131952103;
        public static final int title_setting_about = 2131952104;
        public static final int title_setting_category = 2131952105;
        public static final int title_setting_dialog_player = 2131952106;
        public static final int title_setting_list = 2131952107;
        public static final int title_setting_more = 2131952108;
        public static final int title_setting_player = 2131952109;
        public static final int title_setting_privacy = 2131952110;
        public static final int title_setting_rate = 2131952111;
        public static final int title_setting_share = 2131952112;
        public static final int title_setting_theme = 2131952113;
        public static final int title_settings_category_view_type = 2131952114;
        public static final int title_settings_channel_view_type = 2131952115;
        public static final int track_selection_title = 2131952116;
        public static final int twitter = 2131952117;
        public static final int txt_player_options = 2131952120;
        public static final int txt_player_server = 2131952121;
        public static final int txt_suggested = 2131952122;
        public static final int update_from_web = 2131952124;
        public static final int views_count = 2131952125;
        public static final int vpn_detected = 2131952126;
        public static final int whops = 2131952128;
        public static final int youtube = 2131952140;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2132017194;
        public static final int AppTheme_AppBarOverlay = 2132017195;
        public static final int BaseTheme = 2132017468;
        public static final int BottomNavigationViewFontsActive = 2132017469;
        public static final int BottomNavigationViewFontsInactive = 2132017470;
        public static final int DialogAnimation = 2132017474;
        public static final int Material3AlertDialogDefault = 2132017508;
        public static final int MaterialButtonStyle = 2132017529;
        public static final int MaterialButtonStyleBorder = 2132017530;
        public static final int PlayerInstallDialog = 2132017546;
        public static final int ShapeAppearance_AppTheme_Item = 2132017564;
        public static final int ShapeAppearance_Image_Circle = 2132017565;
        public static final int ShapeAppearance_Image_Rounded = 2132017566;
        public static final int SheetDialogLight = 2132017626;
        public static final int SheetDialogLightRtl = 2132017627;
        public static final int TelegramDialogTheme = 2132017629;
        public static final int TextAppearance_MovieDetails_Title = 2132017752;
        public static final int Theme_AppTheme_AppBarOverlay = 2132017778;
        public static final int Theme_AppTheme_PopupOverlay = 2132017779;
        public static final int ToolBarTheme = 2132017975;
        public static final int ToolbarFontStyle = 2132017976;
        public static final int TrackSelectionDialogThemeOverlay = 2132017977;
        public static final int TransparentText = 2132017978;
        public static final int Widget_AppTheme_CardView = 2132018054;
        public static final int Widget_AppTheme_CardView_Shimmer = 2132018055;
        public static final int Widget_App_Button = 2132017979;
        public static final int Widget_App_Switch = 2132017980;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2132148224;
        public static final int network_config = 2132148227;

        private xml() {
        }
    }

    private R() {
    }
}
