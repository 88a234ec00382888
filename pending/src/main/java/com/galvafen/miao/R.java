package com.galvafen.miao;

public final class R {

    public static final class anim {
        private anim() {
        }

        public static int card_in_back = 2130772019;

        public static int card_in_right = 2130772021;

        public static int card_out_back = 2130772022;

        public static int mz_anim_scale = 2130772075;

        public static int shake_button = 2130772094;

        public static int shake_button_cycle = 2130772095;
    }

    public static final class array {
        private array() {
        }

        public static int colors_redpacket_rank = 2130903040;
    }

    public static final class attr {
        private attr() {
        }

        public static int alphaOffsetStep = 2130968624;

        public static int frameColor = 2130969156;

        public static int margin = 2130969393;

        public static int scaleOffsetStep = 2130969646;

        public static int strokeWidth = 2130969734;

        public static int textColor = 2130969832;

        public static int yOffsetStep = 2130970034;
    }

    public static final class color {
        private color() {
        }

        public static int color_age_label_bg = 2131099739;

        public static int color_age_label_text = 2131099740;

        public static int color_filter_item_bg = 2131099763;

        public static int color_filter_item_text = 2131099764;

        public static int color_home_tab = 2131099770;

        public static int color_mine_work_status_bg = 2131099773;

        public static int color_mine_work_status_text = 2131099774;

        public static int color_orange = 2131099775;

        public static int color_publish_level_info_btn_bg = 2131099782;

        public static int color_publish_level_info_btn_text = 2131099783;

        public static int color_signin_item = 2131099788;

        public static int color_sport_card_font = 2131099789;

        public static int color_sport_text_black = 2131099790;

        public static int color_sport_text_primary = 2131099791;

        public static int color_svip_price = 2131099796;

        public static int color_svip_title = 2131099797;

        public static int color_vip_price = 2131099800;

        public static int color_vip_title = 2131099801;

        public static int color_work_visibility_selector_bg = 2131099803;

        public static int color_work_visibility_selector_border = 2131099804;

        public static int common_half_alpha = 2131099816;

        public static int default_window_bg = 2131099828;

        public static int demo_draw_btn_back = 2131099829;

        public static int demo_white = 2131099830;

        public static int ic_launcher_background = 2131099899;

        public static int title = 2131100614;

        public static int white = 2131100688;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int card_top_margin = 2131165273;

        public static int font_size_conversation_content = 2131165450;

        public static int home_card_margin_bottom = 2131165459;

        public static int home_content_padding_bottom = 2131165460;

        public static int margin_message_content_end = 2131165845;

        public static int margin_message_content_start = 2131165846;

        public static int margin_message_start = 2131165847;

        public static int rippleRadius = 2131166098;

        public static int rippleStrokeWidth = 2131166099;

        public static int swipe_card_offset = 2131166207;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ad_cover_btn_bg = 2131230846;

        public static int arror_foreground = 2131230847;

        public static int background_group_default = 2131230854;

        public static int bg_bottom_cancel_mark = 2131230938;

        public static int bg_chat_me = 2131230945;

        public static int bg_chat_other = 2131230946;

        public static int bg_circle = 2131230947;

        public static int bg_circle_20 = 2131230948;

        public static int bg_circle_20_bottom = 2131230949;

        public static int bg_circle_20_top = 2131230950;

        public static int bg_circle_20_top_white = 2131230951;

        public static int bg_circle_2_top_end = 2131230952;

        public static int bg_circle_6_bottom = 2131230953;

        public static int bg_circle_6_top = 2131230954;

        public static int bg_city_group_hint = 2131230955;

        public static int bg_cola_card = 2131230956;

        public static int bg_complain_tip = 2131230957;

        public static int bg_constellation_title = 2131230958;

        public static int bg_filter_selector = 2131230961;

        public static int bg_fish_num = 2131230962;

        public static int bg_follow_famous_ranking = 2131230963;

        public static int bg_follow_kola_ranking = 2131230964;

        public static int bg_follow_sign = 2131230965;

        public static int bg_gesture = 2131230966;

        public static int bg_gesture_guide = 2131230967;

        public static int bg_gradient_level_1 = 2131230968;

        public static int bg_gradient_level_3 = 2131230969;

        public static int bg_green_gradient = 2131230970;

        public static int bg_home_redpacket = 2131230973;

        public static int bg_input = 2131230974;

        public static int bg_kola_ranking_bottom = 2131230975;

        public static int bg_kola_ranking_list = 2131230976;

        public static int bg_kola_ranking_list_item = 2131230977;

        public static int bg_kola_ranking_list_title = 2131230978;

        public static int bg_kola_ranking_list_top = 2131230979;

        public static int bg_login = 2131230980;

        public static int bg_mine_sport_card = 2131230981;

        public static int bg_publish_count_down = 2131230982;

        public static int bg_radius_10 = 2131230983;

        public static int bg_refund = 2131230984;

        public static int bg_register = 2131230985;

        public static int bg_signin_home = 2131230988;

        public static int bg_signin_item = 2131230989;

        public static int bg_submit = 2131230993;

        public static int bg_svip_item = 2131230994;

        public static int bg_tag_unread = 2131230995;

        public static int bg_unread = 2131231001;

        public static int bg_vip_item = 2131231003;

        public static int border_input_box = 2131231005;

        public static int btn_bg_blue = 2131231006;

        public static int btn_bg_blue_playable = 2131231007;

        public static int btn_bg_check = 2131231008;

        public static int btn_bg_creative = 2131231009;

        public static int btn_bg_red = 2131231010;

        public static int btn_bg_state = 2131231011;

        public static int btn_circle_10_create_group = 2131231017;

        public static int btn_circle_10_same_city = 2131231018;

        public static int btn_circle_20 = 2131231019;

        public static int btn_circle_20_disable = 2131231020;

        public static int btn_circle_20_white = 2131231022;

        public static int call = 2131231034;

        public static int cat = 2131231035;

        public static int circle_big_red = 2131231036;

        public static int circle_black_dash = 2131231037;

        public static int circle_solid_main = 2131231040;

        public static int circle_trans_20 = 2131231041;

        public static int common_lock_bg = 2131231065;

        public static int common_sticker_header_bg_shape = 2131231066;

        public static int default_thumb_selector = 2131231096;

        public static int default_track_selector = 2131231097;

        public static int demo_dislike_icon = 2131231098;

        public static int demo_mute = 2131231099;

        public static int dev_download = 2131231105;

        public static int dev_open_in_full = 2131231106;

        public static int dialog_update_top = 2131231107;

        public static int dislike_icon = 2131231108;

        public static int divider_redpacket_rank = 2131231109;

        public static int downloadicon = 2131231110;

        public static int drawable_small_chat_close = 2131231116;

        public static int drawable_small_chat_open = 2131231117;

        public static int drawable_small_chat_open_no_padding = 2131231118;

        public static int empty_comment = 2131231119;

        public static int empty_page = 2131231120;

        public static int feed_live_icon_red = 2131231122;

        public static int font_stroke_0 = 2131231123;

        public static int font_stroke_1 = 2131231124;

        public static int font_stroke_2 = 2131231125;

        public static int font_stroke_3 = 2131231126;

        public static int font_stroke_4 = 2131231127;

        public static int font_stroke_5 = 2131231128;

        public static int font_stroke_6 = 2131231129;

        public static int font_stroke_7 = 2131231130;

        public static int font_stroke_8 = 2131231131;

        public static int font_stroke_9 = 2131231132;

        public static int font_stroke_dot = 2131231133;

        public static int font_stroke_unit = 2131231134;

        public static int group_mute_switch_thumb = 2131231139;

        public static int ic_add_photo = 2131231147;

        public static int ic_add_white = 2131231148;

        public static int ic_arrow_right = 2131231152;

        public static int ic_arrow_up = 2131231153;

        public static int ic_box_check = 2131231156;

        public static int ic_box_checked = 2131231157;

        public static int ic_boy = 2131231158;

        public static int ic_boy_logo = 2131231159;

        public static int ic_chat_block = 2131231168;

        public static int ic_chat_complain = 2131231169;

        public static int ic_chat_read = 2131231170;

        public static int ic_close = 2131231173;

        public static int ic_comment_disable = 2131231176;

        public static int ic_comment_enable = 2131231177;

        public static int ic_conclusion = 2131231178;

        public static int ic_conversation_dot = 2131231179;

        public static int ic_copy = 2131231180;

        public static int ic_delete = 2131231182;

        public static int ic_emoticon_active = 2131231183;

        public static int ic_follow_mark = 2131231185;

        public static int ic_follow_one = 2131231186;

        public static int ic_follow_three = 2131231187;

        public static int ic_follow_two = 2131231188;

        public static int ic_girl = 2131231189;

        public static int ic_girl_logo = 2131231190;

        public static int ic_guard = 2131231191;

        public static int ic_header_default = 2131231192;

        public static int ic_home_message = 2131231193;

        public static int ic_home_publish = 2131231194;

        public static int ic_info_adult = 2131231195;

        public static int ic_info_minor = 2131231196;

        public static int ic_input_edit = 2131231197;

        public static int ic_input_emoticon = 2131231198;

        public static int ic_input_img = 2131231199;

        public static int ic_input_play = 2131231200;

        public static int ic_input_record = 2131231201;

        public static int ic_lock_charge_four = 2131231204;

        public static int ic_lock_charge_one = 2131231205;

        public static int ic_lock_charge_three = 2131231206;

        public static int ic_lock_charge_two = 2131231207;

        public static int ic_lock_cross_one = 2131231208;

        public static int ic_lock_icon = 2131231209;

        public static int ic_lock_logo = 2131231210;

        public static int ic_lock_setting = 2131231211;

        public static int ic_login_qq = 2131231212;

        public static int ic_login_wx = 2131231213;

        public static int ic_man_drawable = 2131231217;

        public static int ic_more = 2131231218;

        public static int ic_more_delete = 2131231219;

        public static int ic_more_hor = 2131231220;

        public static int ic_more_vertical = 2131231221;

        public static int ic_no_sign_in = 2131231226;

        public static int ic_record = 2131231227;

        public static int ic_red_dot_border = 2131231228;

        public static int ic_right = 2131231229;

        public static int ic_signin_item = 2131231231;

        public static int ic_star = 2131231232;

        public static int ic_subscript = 2131231234;

        public static int ic_subscript_bottom = 2131231235;

        public static int ic_success = 2131231236;

        public static int ic_svip_logo = 2131231237;

        public static int ic_toggle = 2131231238;

        public static int ic_vip_logo = 2131231240;

        public static int ic_visible = 2131231241;

        public static int ic_work_bottom = 2131231242;

        public static int icon_add = 2131231243;

        public static int icon_add_black = 2131231244;

        public static int icon_add_group_14 = 2131231245;

        public static int icon_arrow_end = 2131231246;

        public static int icon_audio = 2131231248;

        public static int icon_author = 2131231255;

        public static int icon_avatar_reward_video = 2131231256;

        public static int icon_bb_ai_avatar = 2131231258;

        public static int icon_bottom_dialog_indicate = 2131231259;

        public static int icon_boy_active = 2131231260;

        public static int icon_boy_inactive = 2131231261;

        public static int icon_chat_redpacket_rank = 2131231263;

        public static int icon_check = 2131231264;

        public static int icon_check_orange = 2131231265;

        public static int icon_checked = 2131231266;

        public static int icon_checked_orange = 2131231267;

        public static int icon_close_round = 2131231268;

        public static int icon_comment_bg = 2131231270;

        public static int icon_complain_content = 2131231271;

        public static int icon_complain_like = 2131231272;

        public static int icon_complain_star = 2131231273;

        public static int icon_conversation_mute = 2131231274;

        public static int icon_create_group = 2131231275;

        public static int icon_dialog_close = 2131231276;

        public static int icon_discover = 2131231277;

        public static int icon_edit_nickname = 2131231278;

        public static int icon_emoji_selected = 2131231279;

        public static int icon_exit_14 = 2131231280;

        public static int icon_friends = 2131231281;

        public static int icon_game_floating = 2131231282;

        public static int icon_gesture_swipe = 2131231283;

        public static int icon_girl_active = 2131231284;

        public static int icon_girl_inactive = 2131231285;

        public static int icon_group_add_member = 2131231286;

        public static int icon_group_member_more = 2131231287;

        public static int icon_group_owner = 2131231288;

        public static int icon_group_remove_member = 2131231289;

        public static int icon_guide_arrow = 2131231290;

        public static int icon_guide_indicate_down = 2131231291;

        public static int icon_guide_redpacket = 2131231292;

        public static int icon_guide_swipe = 2131231293;

        public static int icon_home_arwards_redpacket = 2131231294;

        public static int icon_home_filter = 2131231295;

        public static int icon_home_filter_active = 2131231296;

        public static int icon_home_float_redpacket = 2131231297;

        public static int icon_home_float_vip = 2131231298;

        public static int icon_home_guide_swipe = 2131231299;

        public static int icon_home_head_svip = 2131231300;

        public static int icon_home_head_vip = 2131231301;

        public static int icon_home_notify = 2131231302;

        public static int icon_home_redpacket = 2131231303;

        public static int icon_home_work_comment = 2131231304;

        public static int icon_home_work_expose = 2131231305;

        public static int icon_indicate_down = 2131231306;

        public static int icon_indicate_gender_filter_dialog = 2131231307;

        public static int icon_indicate_scroll_down = 2131231308;

        public static int icon_indicate_scroll_up = 2131231309;

        public static int icon_indicate_up = 2131231310;

        public static int icon_info = 2131231311;

        public static int icon_input_clear = 2131231312;

        public static int icon_input_like = 2131231313;

        public static int icon_input_password_hide = 2131231314;

        public static int icon_input_password_show = 2131231315;

        public static int icon_input_text_clear = 2131231316;

        public static int icon_input_unclear = 2131231317;

        public static int icon_jingqingqidai = 2131231318;

        public static int icon_location = 2131231319;

        public static int icon_location_more = 2131231320;

        public static int icon_location_refresh = 2131231321;

        public static int icon_location_white = 2131231322;

        public static int icon_location_with_pad = 2131231323;

        public static int icon_lock_publish = 2131231324;

        public static int icon_login_password = 2131231325;

        public static int icon_login_phone = 2131231326;

        public static int icon_login_switch = 2131231327;

        public static int icon_lvlup_dialog_permission = 2131231328;

        public static int icon_man = 2131231329;

        public static int icon_message = 2131231330;

        public static int icon_mine_svip = 2131231332;

        public static int icon_mine_vip = 2131231333;

        public static int icon_more = 2131231334;

        public static int icon_publish = 2131231338;

        public static int icon_publish_ait = 2131231339;

        public static int icon_publish_block = 2131231340;

        public static int icon_publish_camera = 2131231341;

        public static int icon_publish_camera_drawable = 2131231342;

        public static int icon_publish_emj_drawable = 2131231343;

        public static int icon_publish_emoji = 2131231344;

        public static int icon_publish_info = 2131231345;

        public static int icon_publish_locked = 2131231346;

        public static int icon_publish_photo = 2131231347;

        public static int icon_publish_super = 2131231348;

        public static int icon_rank_one = 2131231350;

        public static int icon_rank_three = 2131231351;

        public static int icon_rank_two = 2131231352;

        public static int icon_red_point = 2131231353;

        public static int icon_redpacket_lvl5_guide = 2131231354;

        public static int icon_redpacket_rank = 2131231355;

        public static int icon_refund = 2131231356;

        public static int icon_register_avatar_placehold = 2131231357;

        public static int icon_register_avatar_refresh = 2131231358;

        public static int icon_register_follow_selected = 2131231359;

        public static int icon_register_wechat = 2131231360;

        public static int icon_right_6 = 2131231361;

        public static int icon_same_city = 2131231362;

        public static int icon_same_city_small = 2131231363;

        public static int icon_search = 2131231364;

        public static int icon_setting = 2131231366;

        public static int icon_share_logo = 2131231367;

        public static int icon_sigin_play_video = 2131231368;

        public static int icon_sign_in_home_bg = 2131231369;

        public static int icon_sign_redpacket = 2131231370;

        public static int icon_signin_code = 2131231371;

        public static int icon_signin_code_invalid = 2131231372;

        public static int icon_signin_home = 2131231373;

        public static int icon_signin_red_packet = 2131231374;

        public static int icon_single_chat = 2131231375;

        public static int icon_small_chat_open = 2131231376;

        public static int icon_small_chat_open_no_padding = 2131231377;

        public static int icon_splash_logo = 2131231378;

        public static int icon_star = 2131231379;

        public static int icon_super_code = 2131231380;

        public static int icon_switch = 2131231381;

        public static int icon_switch_checkced = 2131231382;

        public static int icon_talk_close_label_start = 2131231383;

        public static int icon_talk_close_with_border = 2131231384;

        public static int icon_talk_mode_close = 2131231385;

        public static int icon_talk_mode_open = 2131231386;

        public static int icon_talk_open_label_start = 2131231387;

        public static int icon_talk_open_with_border = 2131231388;

        public static int icon_title_vip = 2131231389;

        public static int icon_title_wallet = 2131231390;

        public static int icon_uncheck = 2131231391;

        public static int icon_unstar = 2131231393;

        public static int icon_update = 2131231394;

        public static int icon_video = 2131231395;

        public static int icon_video_ad = 2131231396;

        public static int icon_video_full = 2131231397;

        public static int icon_video_play = 2131231398;

        public static int icon_video_progress = 2131231399;

        public static int icon_video_work_thumbnail = 2131231400;

        public static int icon_vip_home_dialog = 2131231402;

        public static int icon_vip_mine = 2131231403;

        public static int icon_wechat_pay = 2131231404;

        public static int icon_woman = 2131231405;

        public static int icon_work_visibility = 2131231406;

        public static int icon_work_visibility_arrow_right = 2131231407;

        public static int icon_work_visibility_arrow_right_small = 2131231408;

        public static int icon_xingzuo = 2131231409;

        public static int icon_yuan_unit = 2131231410;

        public static int icon_yundong = 2131231411;

        public static int image_transparent = 2131231412;

        public static int img_guard_first = 2131231413;

        public static int img_guard_second = 2131231414;

        public static int img_user_official = 2131231415;

        public static int img_vip_bg = 2131231416;

        public static int img_vip_intro_boy = 2131231417;

        public static int img_vip_intro_girl = 2131231418;

        public static int indicate_taks_list_title = 2131231419;

        public static int item_chat_decoration = 2131231420;

        public static int item_redpacket_rank_decoration = 2131231422;

        public static int label_online = 2131231425;

        public static int lock_battery_charging_30 = 2131231428;

        public static int lock_battery_charging_60 = 2131231429;

        public static int lock_battery_charging_90 = 2131231430;

        public static int mediation_btn_bg_creative = 2131231456;

        public static int message_config_bg = 2131231457;

        public static int message_config_thumb_selector = 2131231458;

        public static int message_config_track_selector = 2131231459;

        public static int message_oval_config_bg = 2131231460;

        public static int message_small_talk_mode = 2131231461;

        public static int mz_bg_dialog = 2131231499;

        public static int mz_btn_bg = 2131231500;

        public static int mz_detainment_title = 2131231501;

        public static int mz_main_btn_bg = 2131231502;

        public static int mz_verify = 2131231503;

        public static int nav_back = 2131231504;

        public static int pic_bg_sport_card = 2131231523;

        public static int pic_btn_publish_album = 2131231524;

        public static int pic_btn_publish_emotion = 2131231525;

        public static int pic_btn_publish_text = 2131231526;

        public static int pic_btn_publish_video = 2131231527;

        public static int pic_city_group_chat = 2131231528;

        public static int pic_city_group_chat_title = 2131231529;

        public static int pic_empty_work = 2131231531;

        public static int pic_famous_rank = 2131231532;

        public static int pic_group_city_info_hint = 2131231533;

        public static int pic_guide_avatar1 = 2131231534;

        public static int pic_guide_avatar2 = 2131231535;

        public static int pic_guide_avatar3 = 2131231536;

        public static int pic_guide_bg = 2131231537;

        public static int pic_mine_mid_bg = 2131231538;

        public static int pic_mine_vip_bg = 2131231539;

        public static int pic_placehold_redpacket_rank = 2131231540;

        public static int pic_publish_work_image_placeholder = 2131231541;

        public static int pic_redpacket_dialog_bg = 2131231542;

        public static int pic_redpacket_item_bg_blue = 2131231543;

        public static int pic_refund_bg = 2131231544;

        public static int pic_register_bottom = 2131231545;

        public static int pic_register_gender_boy = 2131231546;

        public static int pic_register_gender_girl = 2131231547;

        public static int pic_register_tab_bg = 2131231548;

        public static int pic_register_title_bg = 2131231549;

        public static int pic_register_top = 2131231550;

        public static int pic_signin_card_bg = 2131231551;

        public static int pic_slogan = 2131231552;

        public static int pic_splash_bg = 2131231553;

        public static int pic_splash_slogan = 2131231554;

        public static int pic_talk_mode_bg = 2131231555;

        public static int pic_title_redpacket_rank = 2131231556;

        public static int pic_vip_card_price_bg = 2131231557;

        public static int pic_withdraw_btn = 2131231558;

        public static int play_arrow = 2131231559;

        public static int primary_tab = 2131231561;

        public static int progressbar_task_bg = 2131231562;

        public static int publish_thumb_selector = 2131231625;

        public static int publish_track_off = 2131231626;

        public static int publish_track_on = 2131231627;

        public static int publish_track_selector = 2131231628;

        public static int radius_2 = 2131231632;

        public static int rect_10dp_white = 2131231633;

        public static int rect_black_dash_20dp = 2131231634;

        public static int rect_black_stoker_15dp = 2131231635;

        public static int rect_black_stoker_24dp = 2131231636;

        public static int rect_bottom_10_white = 2131231637;

        public static int rect_orange_stoker_10dp = 2131231642;

        public static int rect_orange_stoker_10dp_width_2dp = 2131231643;

        public static int rect_top_10_white = 2131231645;

        public static int rect_white_stoker_20dp = 2131231650;

        public static int se_btn_radius = 2131231655;

        public static int se_check_box = 2131231656;

        public static int se_check_switch = 2131231657;

        public static int setting_thumb_selector = 2131231662;

        public static int setting_track_off = 2131231663;

        public static int setting_track_on = 2131231664;

        public static int setting_track_selector = 2131231665;

        public static int splash_bg = 2131231667;

        public static int splash_bottom = 2131231668;

        public static int splash_bottom_left = 2131231669;

        public static int splash_bottom_right = 2131231670;

        public static int splash_drawable = 2131231671;

        public static int splash_drawable_bg = 2131231672;

        public static int splash_left_bg = 2131231673;

        public static int splash_right_bg = 2131231674;

        public static int splash_slogan = 2131231675;

        public static int splash_top_left = 2131231676;

        public static int splash_top_right = 2131231677;

        public static int switch_thumb = 2131231678;

        public static int switch_track_off = 2131231679;

        public static int switch_track_on = 2131231680;

        public static int tab_fixed_indicator = 2131231681;

        public static int tab_indicator = 2131231682;

        public static int tex0 = 2131231684;

        public static int tex1 = 2131231685;

        public static int tex10 = 2131231686;

        public static int tex11 = 2131231687;

        public static int tex12 = 2131231688;

        public static int tex13 = 2131231689;

        public static int tex14 = 2131231690;

        public static int tex15 = 2131231691;

        public static int tex2 = 2131231692;

        public static int tex3 = 2131231693;

        public static int tex4 = 2131231694;

        public static int tex5 = 2131231695;

        public static int tex6 = 2131231696;

        public static int tex7 = 2131231697;

        public static int tex8 = 2131231698;

        public static int tex9 = 2131231699;

        public static int tt_ad_cover_btn_begin_bg = 2131231702;

        public static int tt_dislike = 2131231711;

        public static int tt_mute = 2131231737;

        public static int user_official = 2131231809;

        public static int view_divider = 2131231811;

        public static int vip_doll = 2131231812;
    }

    public static final class id {
        private id() {
        }

        public static int _adBg = 2131296281;

        public static int _avatar_error = 2131296282;

        public static int _avatar_title = 2131296283;

        public static int _avatar_warn = 2131296284;

        public static int _balance_title = 2131296285;

        public static int _balance_unit = 2131296286;

        public static int _bind_phone = 2131296287;

        public static int _bottom = 2131296288;

        public static int _bottom_space = 2131296289;

        public static int _close_desc = 2131296290;

        public static int _close_space = 2131296291;

        public static int _close_start_desc = 2131296292;

        public static int _close_text = 2131296293;

        public static int _conclusion_bottom_space = 2131296294;

        public static int _conclusion_space = 2131296295;

        public static int _container = 2131296296;

        public static int _content_ = 2131296297;

        public static int _content_desc = 2131296298;

        public static int _content_end = 2131296299;

        public static int _desc = 2131296300;

        public static int _desc_1 = 2131296301;

        public static int _desc_error = 2131296302;

        public static int _desc_title = 2131296303;

        public static int _dynamic_title = 2131296304;

        public static int _emj = 2131296305;

        public static int _emj_level_tips = 2131296306;

        public static int _end = 2131296307;

        public static int _end_ = 2131296308;

        public static int _gender = 2131296309;

        public static int _genderTextView = 2131296310;

        public static int _icon = 2131296311;

        public static int _iconMore = 2131296312;

        public static int _icon_close = 2131296313;

        public static int _icon_close_box = 2131296314;

        public static int _icon_open = 2131296315;

        public static int _icon_open_box = 2131296316;

        public static int _income_title = 2131296317;

        public static int _interpersonal_title = 2131296318;

        public static int _level_tips = 2131296319;

        public static int _line = 2131296320;

        public static int _loveTitleTextView = 2131296321;

        public static int _love_title = 2131296322;

        public static int _master_title = 2131296323;

        public static int _member_desc = 2131296324;

        public static int _member_title = 2131296325;

        public static int _member_warn = 2131296326;

        public static int _modify = 2131296327;

        public static int _modify_click = 2131296328;

        public static int _name_error = 2131296329;

        public static int _name_title = 2131296330;

        public static int _name_warn = 2131296331;

        public static int _nicknameTextView = 2131296332;

        public static int _official = 2131296333;

        public static int _oldPasswordTitle = 2131296334;

        public static int _openGroup = 2131296335;

        public static int _openGroupCity = 2131296336;

        public static int _openGroupCityDesc = 2131296337;

        public static int _openGroupDesc = 2131296338;

        public static int _open_desc = 2131296339;

        public static int _open_group_line = 2131296340;

        public static int _open_space = 2131296341;

        public static int _open_start_desc = 2131296342;

        public static int _open_text = 2131296343;

        public static int _other_bottom = 2131296344;

        public static int _other_container = 2131296345;

        public static int _other_setting = 2131296346;

        public static int _passwordTitle = 2131296347;

        public static int _peach_title = 2131296348;

        public static int _perch = 2131296349;

        public static int _photo = 2131296350;

        public static int _plan_text = 2131296351;

        public static int _price = 2131296352;

        public static int _priceTitle = 2131296353;

        public static int _profile_bottom = 2131296354;

        public static int _profile_container = 2131296355;

        public static int _star = 2131296356;

        public static int _start = 2131296357;

        public static int _start_ = 2131296358;

        public static int _submit_end = 2131296359;

        public static int _submit_start = 2131296360;

        public static int _tips = 2131296361;

        public static int _title = 2131296362;

        public static int _titleDesc = 2131296363;

        public static int _top = 2131296364;

        public static int _top_ = 2131296365;

        public static int _tvComplain = 2131296366;

        public static int _type_title = 2131296367;

        public static int _view_bottom = 2131296368;

        public static int _view_bottom_perch = 2131296369;

        public static int _vip = 2131296370;

        public static int _vip_doll = 2131296371;

        public static int _wallet = 2131296372;

        public static int _wallet_icon = 2131296373;

        public static int aboutTextView = 2131296374;

        public static int action = 2131296409;

        public static int adGroup = 2131296432;

        public static int adInputBar = 2131296433;

        public static int ad_contentPanel = 2131296434;

        public static int ad_title_creative_btn_layout = 2131296442;

        public static int addFriendEditText = 2131296448;

        public static int address = 2131296449;

        public static int all = 2131296464;

        public static int allItem = 2131296465;

        public static int ani_view = 2131296468;

        public static int anim_view_left = 2131296469;

        public static int anim_view_middle = 2131296470;

        public static int anim_view_right = 2131296471;

        public static int app_bar_layout = 2131296476;

        public static int app_info = 2131296478;

        public static int app_name = 2131296480;

        public static int appname = 2131296486;

        public static int appversion = 2131296487;

        public static int atTextView = 2131296491;

        public static int author_name = 2131296492;

        public static int autoCompleteText = 2131296497;

        public static int avatar = 2131296501;

        public static int avatarImageView = 2131296502;

        public static int avatarTextView = 2131296503;

        public static int avatar_include = 2131296504;

        public static int back = 2131296506;

        public static int backImageView = 2131296507;

        public static int balance = 2131296509;

        public static int banner = 2131296510;

        public static int barrier = 2131296514;

        public static int bg = 2131296523;

        public static int bgLayer = 2131296524;

        public static int bgScreen = 2131296525;

        public static int birthdayTextView = 2131296527;

        public static int blackListTextView = 2131296529;

        public static int bottom = 2131296531;

        public static int bottomBtn = 2131296532;

        public static int bottomInsetView = 2131296533;

        public static int bottomSpace = 2131296534;

        public static int btnArrest = 2131296544;

        public static int btnDone = 2131296547;

        public static int btnFollow = 2131296548;

        public static int btnNext = 2131296549;

        public static int btnOpen = 2131296551;

        public static int btnPay = 2131296552;

        public static int btnQQ = 2131296553;

        public static int btnSave = 2131296554;

        public static int btnSend = 2131296555;

        public static int btnSubmit = 2131296556;

        public static int btnSure = 2131296557;

        public static int btnWx = 2131296558;

        public static int btn_banner_size = 2131296560;

        public static int btn_cancel = 2131296561;

        public static int btn_commit = 2131296562;

        public static int btn_commit_again = 2131296563;

        public static int btn_confirm = 2131296564;

        public static int btn_go = 2131296565;

        public static int btn_listitem_creative = 2131296566;

        public static int btn_listitem_remove = 2131296567;

        public static int btn_listitem_stop = 2131296568;

        public static int btn_native_creative = 2131296569;

        public static int btn_publish_super = 2131296570;

        public static int btn_publish_super_ad = 2131296571;

        public static int btn_submit = 2131296573;

        public static int btn_sure = 2131296574;

        public static int businessItem = 2131296575;

        public static int buttonClear = 2131296578;

        public static int buttonItem = 2131296579;

        public static int buttonToggleVisibility = 2131296581;

        public static int button_creative = 2131296582;

        public static int buyVip = 2131296583;

        public static int cancel = 2131296591;

        public static int cancelButton = 2131296592;

        public static int cancel_huawei_auth = 2131296595;

        public static int cardContainer = 2131296597;

        public static int cc_btns = 2131296600;

        public static int center = 2131296601;

        public static int centerLine = 2131296604;

        public static int chatItem = 2131296610;

        public static int cl_content = 2131296615;

        public static int cl_upload_progress = 2131296616;

        public static int cl_vip = 2131296617;

        public static int clearMzAdCache = 2131296618;

        public static int close = 2131296623;

        public static int closeItem = 2131296624;

        public static int cmcc_ouath_other_way = 2131296630;

        public static int cmcc_ouath_state_text = 2131296631;

        public static int comment_fragment_container = 2131296634;

        public static int complain = 2131296635;

        public static int complainContent = 2131296636;

        public static int conclusionDescTextView = 2131296638;

        public static int conclusionTitleTextView = 2131296639;

        public static int conclusionView = 2131296640;

        public static int content = 2131296648;

        public static int contentTextView = 2131296650;

        public static int content_list = 2131296652;

        public static int content_title = 2131296656;

        public static int copy = 2131296662;

        public static int countdown = 2131296664;

        public static int createGroupItem = 2131296667;

        public static int ct_container = 2131296692;

        public static int day = 2131296714;

        public static int dayRv = 2131296715;

        public static int deduction = 2131296719;

        public static int deleteTextView = 2131296721;

        public static int desc = 2131296725;

        public static int develop = 2131296732;

        public static int developername = 2131296733;

        public static int divider = 2131296747;

        public static int downloadProgress = 2131296748;

        public static int downloadProgressContent = 2131296749;

        public static int download_size = 2131296750;

        public static int download_status = 2131296751;

        public static int download_success = 2131296752;

        public static int download_success_size = 2131296753;

        public static int download_success_status = 2131296754;

        public static int download_text = 2131296755;

        public static int edit = 2131296771;

        public static int editLayout = 2131296772;

        public static int editSingle = 2131296773;

        public static int editTextPassword = 2131296774;

        public static int edit_view = 2131296777;

        public static int emoji = 2131296780;

        public static int emojiList = 2131296781;

        public static int emptyView = 2131296782;

        public static int end = 2131296785;

        public static int endSubmit = 2131296786;

        public static int etContent = 2131296790;

        public static int etInput = 2131296791;

        public static int etInviteCode = 2131296792;

        public static int etPhone = 2131296793;

        public static int etVerifyCode = 2131296794;

        public static int et_code = 2131296795;

        public static int et_content = 2131296796;

        public static int et_declaration = 2131296797;

        public static int et_name = 2131296798;

        public static int et_nickname = 2131296799;

        public static int et_phone = 2131296800;

        public static int exit = 2131296801;

        public static int fans = 2131296806;

        public static int fansItem = 2131296807;

        public static int fcv_bottom_view = 2131296808;

        public static int feedbackTextView = 2131296811;

        public static int findList = 2131296816;

        public static int fl_ad_container = 2131296824;

        public static int fl_ad_hint = 2131296825;

        public static int fl_album = 2131296826;

        public static int fl_bottom = 2131296827;

        public static int fl_chat = 2131296828;

        public static int fl_comment_container = 2131296829;

        public static int fl_content_container = 2131296830;

        public static int fl_copy_code = 2131296831;

        public static int fl_deduct = 2131296835;

        public static int fl_dot = 2131296836;

        public static int fl_empty = 2131296837;

        public static int fl_header = 2131296838;

        public static int fl_hint = 2131296839;

        public static int fl_image = 2131296840;

        public static int fl_like = 2131296841;

        public static int fl_notify = 2131296842;

        public static int fl_onepointfive_root = 2131296843;

        public static int fl_status_running = 2131296844;

        public static int fl_status_settled = 2131296845;

        public static int fl_talk_mode_switch = 2131296846;

        public static int fl_text = 2131296847;

        public static int fl_title_cover = 2131296848;

        public static int fl_video = 2131296849;

        public static int fl_video_container = 2131296850;

        public static int fl_voice_record = 2131296851;

        public static int fl_withdraw = 2131296852;

        public static int fl_work_info = 2131296853;

        public static int floating = 2131296855;

        public static int follow = 2131296857;

        public static int followItem = 2131296858;

        public static int followTextView = 2131296859;

        public static int footer = 2131296860;

        public static int footer_view = 2131296861;

        public static int forbiddenAppealTextView = 2131296862;

        public static int fragmentContainerView = 2131296864;

        public static int fragment_container = 2131296865;

        public static int fragment_container_view = 2131296866;

        public static int friend = 2131296868;

        public static int friendItem = 2131296869;

        public static int friendRed = 2131296870;

        public static int friends = 2131296871;

        public static int function_desc_url = 2131296874;

        public static int g_group_active = 2131296875;

        public static int genderTextView = 2131296876;

        public static int getVerificationCode = 2131296877;

        public static int go = 2131296884;

        public static int gotoLog = 2131296886;

        public static int groupCity = 2131296889;

        public static int groupItem = 2131296890;

        public static int groupSubmitList = 2131296891;

        public static int group_avatar = 2131296892;

        public static int guideline = 2131296896;

        public static int header = 2131296898;

        public static int home = 2131296906;

        public static int homeBackgroundItem = 2131296908;

        public static int html = 2131296916;

        public static int icon = 2131296927;

        public static int iconRecord = 2131296928;

        public static int icon_source_layout = 2131296932;

        public static int ignore = 2131296934;

        public static int image = 2131296936;

        public static int img_logo = 2131296942;

        public static int img_native_dislike = 2131296943;

        public static int imv = 2131296945;

        public static int imvAdd = 2131296946;

        public static int imvBg = 2131296947;

        public static int imvBottom = 2131296948;

        public static int imvBoy = 2131296949;

        public static int imvClose = 2131296950;

        public static int imvComment = 2131296951;

        public static int imvDel = 2131296952;

        public static int imvEdit = 2131296953;

        public static int imvEmoticon = 2131296954;

        public static int imvFront = 2131296955;

        public static int imvGirl = 2131296956;

        public static int imvHeader = 2131296957;

        public static int imvImg = 2131296958;

        public static int imvLike = 2131296959;

        public static int imvMark = 2131296960;

        public static int imvMedal = 2131296961;

        public static int imvMood = 2131296962;

        public static int imvMore = 2131296963;

        public static int imvNo = 2131296964;

        public static int imvPhoto = 2131296965;

        public static int imvPublish = 2131296966;

        public static int imvRead = 2131296967;

        public static int imvRecord = 2131296968;

        public static int imvStar = 2131296969;

        public static int imvTag = 2131296970;

        public static int imvTop = 2131296971;

        public static int imvWork = 2131296972;

        public static int inputBar = 2131296977;

        public static int inputBar_ = 2131296978;

        public static int inputBg = 2131296979;

        public static int inputHeight = 2131296980;

        public static int interpersonalDesc = 2131296981;

        public static int ivMedal1 = 2131296995;

        public static int ivMedal2 = 2131296996;

        public static int ivMedal3 = 2131296997;

        public static int ivSetting = 2131297000;

        public static int iv_arrow = 2131297002;

        public static int iv_avatar = 2131297003;

        public static int iv_back = 2131297004;

        public static int iv_bg = 2131297005;

        public static int iv_check = 2131297006;

        public static int iv_checked = 2131297007;

        public static int iv_clear_code = 2131297008;

        public static int iv_clear_name = 2131297009;

        public static int iv_close = 2131297010;

        public static int iv_close_float = 2131297011;

        public static int iv_copy = 2131297012;

        public static int iv_delete = 2131297013;

        public static int iv_discount_check = 2131297015;

        public static int iv_emoticon = 2131297016;

        public static int iv_empty = 2131297017;

        public static int iv_end_second = 2131297018;

        public static int iv_filter = 2131297019;

        public static int iv_followed = 2131297020;

        public static int iv_full_video = 2131297021;

        public static int iv_gender = 2131297022;

        public static int iv_gesture = 2131297023;

        public static int iv_guide_swipe = 2131297024;

        public static int iv_header_1 = 2131297025;

        public static int iv_header_2 = 2131297026;

        public static int iv_header_3 = 2131297027;

        public static int iv_icon = 2131297028;

        public static int iv_icon_svip = 2131297029;

        public static int iv_icon_vip = 2131297030;

        public static int iv_level_info = 2131297031;

        public static int iv_like = 2131297032;

        public static int iv_listitem_dislike = 2131297033;

        public static int iv_listitem_dislike_layout = 2131297034;

        public static int iv_listitem_express = 2131297035;

        public static int iv_listitem_icon = 2131297036;

        public static int iv_listitem_image = 2131297037;

        public static int iv_listitem_image1 = 2131297038;

        public static int iv_listitem_image2 = 2131297039;

        public static int iv_listitem_image3 = 2131297040;

        public static int iv_listitem_video = 2131297041;

        public static int iv_lock_album = 2131297042;

        public static int iv_lock_text = 2131297043;

        public static int iv_lock_video = 2131297044;

        public static int iv_more = 2131297045;

        public static int iv_more_2 = 2131297046;

        public static int iv_mute = 2131297047;

        public static int iv_native_ad_logo = 2131297048;

        public static int iv_native_icon = 2131297049;

        public static int iv_native_image = 2131297050;

        public static int iv_pag = 2131297051;

        public static int iv_phone_clear = 2131297052;

        public static int iv_picture = 2131297054;

        public static int iv_progress = 2131297059;

        public static int iv_publish = 2131297060;

        public static int iv_range_bg = 2131297061;

        public static int iv_range_hint = 2131297062;

        public static int iv_red_dot = 2131297063;

        public static int iv_red_packet = 2131297064;

        public static int iv_redpacket = 2131297065;

        public static int iv_refresh = 2131297066;

        public static int iv_right = 2131297067;

        public static int iv_select = 2131297068;

        public static int iv_special = 2131297069;

        public static int iv_swipe = 2131297070;

        public static int iv_tab_phone = 2131297071;

        public static int iv_tab_wechat = 2131297072;

        public static int iv_talk_mode = 2131297073;

        public static int iv_talk_mode_bg = 2131297074;

        public static int iv_talk_model = 2131297075;

        public static int iv_title = 2131297076;

        public static int iv_title_mid = 2131297077;

        public static int iv_title_with_text = 2131297078;

        public static int iv_update = 2131297079;

        public static int iv_update_float = 2131297080;

        public static int iv_video_icon = 2131297081;

        public static int iv_video_play = 2131297082;

        public static int iv_vip = 2131297083;

        public static int iv_vip_title = 2131297084;

        public static int iv_voice = 2131297085;

        public static int iv_withdraw = 2131297086;

        public static int iv_work_image = 2131297087;

        public static int iv_work_uploading = 2131297088;

        public static int ivmGender = 2131297089;

        public static int lav = 2131297095;

        public static int lav_btn = 2131297096;

        public static int layout_bottom = 2131297099;

        public static int layout_card_header = 2131297100;

        public static int layout_content = 2131297101;

        public static int layout_image_group = 2131297102;

        public static int layout_input = 2131297103;

        public static int layout_item_first = 2131297104;

        public static int layout_item_second = 2131297105;

        public static int layout_item_third = 2131297106;

        public static int layout_medals_list = 2131297107;

        public static int layout_mine = 2131297108;

        public static int layout_phone = 2131297109;

        public static int layout_user_labels = 2131297112;

        public static int layout_wechat = 2131297113;

        public static int license = 2131297118;

        public static int line = 2131297120;

        public static int list = 2131297124;

        public static int listInclude = 2131297125;

        public static int list_root = 2131297128;

        public static int listitem_ad_compliance_layout = 2131297129;

        public static int listitem_ad_express = 2131297130;

        public static int llBottom = 2131297132;

        public static int llInputBar = 2131297133;

        public static int llMedal = 2131297134;

        public static int ll_ads = 2131297135;

        public static int ll_all = 2131297136;

        public static int ll_block_info = 2131297137;

        public static int ll_bottom = 2131297138;

        public static int ll_btn_ad = 2131297139;

        public static int ll_certification = 2131297141;

        public static int ll_check = 2131297142;

        public static int ll_code = 2131297143;

        public static int ll_container = 2131297144;

        public static int ll_content = 2131297145;

        public static int ll_count = 2131297146;

        public static int ll_create_group = 2131297147;

        public static int ll_current_step = 2131297148;

        public static int ll_days = 2131297149;

        public static int ll_deduct = 2131297150;

        public static int ll_emoticon = 2131297152;

        public static int ll_extra = 2131297153;

        public static int ll_float = 2131297154;

        public static int ll_gesture = 2131297155;

        public static int ll_guide_1 = 2131297156;

        public static int ll_guide_2 = 2131297157;

        public static int ll_guide_swipe = 2131297158;

        public static int ll_header = 2131297159;

        public static int ll_input = 2131297160;

        public static int ll_item = 2131297161;

        public static int ll_labels = 2131297162;

        public static int ll_level_info = 2131297163;

        public static int ll_location = 2131297164;

        public static int ll_medals = 2131297165;

        public static int ll_mutual = 2131297166;

        public static int ll_nickname = 2131297167;

        public static int ll_password = 2131297168;

        public static int ll_predict = 2131297170;

        public static int ll_publish = 2131297171;

        public static int ll_publish_normal = 2131297172;

        public static int ll_red_packet = 2131297173;

        public static int ll_refund_hint = 2131297174;

        public static int ll_reset_exposure = 2131297175;

        public static int ll_right = 2131297176;

        public static int ll_right_svip = 2131297177;

        public static int ll_right_svip_content = 2131297178;

        public static int ll_right_svip_hint = 2131297179;

        public static int ll_right_svip_hint_content = 2131297180;

        public static int ll_right_vip = 2131297181;

        public static int ll_right_vip_content = 2131297182;

        public static int ll_scroll_title = 2131297183;

        public static int ll_sign = 2131297184;

        public static int ll_signin = 2131297185;

        public static int ll_signin_card = 2131297186;

        public static int ll_signin_items = 2131297187;

        public static int ll_social_medal = 2131297188;

        public static int ll_splash = 2131297189;

        public static int ll_step_num = 2131297190;

        public static int ll_submit_code = 2131297191;

        public static int ll_svip_title = 2131297192;

        public static int ll_swipe = 2131297193;

        public static int ll_talk_mode_desc = 2131297194;

        public static int ll_time = 2131297195;

        public static int ll_top = 2131297196;

        public static int ll_update = 2131297197;

        public static int ll_user_info = 2131297198;

        public static int ll_verify_code = 2131297199;

        public static int ll_vip_single_title = 2131297200;

        public static int ll_vip_title = 2131297201;

        public static int ll_work_content = 2131297202;

        public static int ll_work_info = 2131297203;

        public static int ll_work_visibility = 2131297204;

        public static int loadFriendButton = 2131297205;

        public static int loadWorkButton = 2131297206;

        public static int load_more_load_complete_view = 2131297207;

        public static int load_more_load_end_view = 2131297208;

        public static int load_more_load_fail_view = 2131297209;

        public static int load_more_loading_view = 2131297210;

        public static int loading_progress = 2131297214;

        public static int loading_text = 2131297215;

        public static int logoffTextView = 2131297218;

        public static int logoffView = 2131297219;

        public static int logoutTextView = 2131297220;

        public static int lottie_anim = 2131297221;

        public static int loveDesc = 2131297223;

        public static int lv_dislike_custom = 2131297224;

        public static int masterAvatar = 2131297230;

        public static int masterNickname = 2131297231;

        public static int maxWidth = 2131297255;

        public static int mb_goto_huawei_sport = 2131297256;

        public static int mb_goto_user_auth = 2131297257;

        public static int mb_unbind_real_name = 2131297258;

        public static int medalsItem = 2131297259;

        public static int memberList = 2131297260;

        public static int message = 2131297263;

        public static int messageImage = 2131297264;

        public static int mine = 2131297267;

        public static int month = 2131297269;

        public static int monthRv = 2131297270;

        public static int more = 2131297278;

        public static int moreImageView = 2131297279;

        public static int moreItem = 2131297280;

        public static int name = 2131297308;

        public static int nav = 2131297309;

        public static int navBack = 2131297310;

        public static int navBarGroup = 2131297311;

        public static int nestedScrollableHost = 2131297326;

        public static int newPasswordBg = 2131297330;

        public static int nickname = 2131297331;

        public static int nicknameEt = 2131297332;

        public static int nicknameTextView = 2131297333;

        public static int noSee = 2131297335;

        public static int noSignIn = 2131297336;

        public static int officialHeader = 2131297361;

        public static int officialList = 2131297362;

        public static int oldPassword = 2131297363;

        public static int openItem = 2131297369;

        public static int package_size = 2131297394;

        public static int panel = 2131297396;

        public static int password = 2131297402;

        public static int passwordEditText = 2131297403;

        public static int passwordItem = 2131297404;

        public static int passwordLayout = 2131297405;

        public static int pb_load_more_progress = 2131297409;

        public static int peachDesc = 2131297410;

        public static int permissionlist = 2131297414;

        public static int permissions_content = 2131297415;

        public static int permissions_url = 2131297416;

        public static int permissionurl = 2131297417;

        public static int phone = 2131297418;

        public static int phoneItem = 2131297419;

        public static int photo = 2131297420;

        public static int privacy = 2131297433;

        public static int privacy_agreement = 2131297434;

        public static int privacyurl = 2131297436;

        public static int profile_title = 2131297437;

        public static int progress = 2131297438;

        public static int ptr_horizontal_recyclerview = 2131297461;

        public static int publish = 2131297462;

        public static int queryUserInfo = 2131297463;

        public static int rb = 2131297476;

        public static int rbAgree = 2131297477;

        public static int reUploadBackground = 2131297478;

        public static int reUploadHomeBackground = 2131297479;

        public static int recordGroup = 2131297480;

        public static int recycler_view = 2131297484;

        public static int red = 2131297485;

        public static int remark = 2131297486;

        public static int request = 2131297491;

        public static int requestMzAd = 2131297492;

        public static int response = 2131297493;

        public static int returnId = 2131297495;

        public static int root = 2131297528;

        public static int rootView = 2131297529;

        public static int rv = 2131297535;

        public static int rvAchieved = 2131297536;

        public static int rvComplain = 2131297537;

        public static int rvContent = 2131297538;

        public static int rvEmoticon = 2131297539;

        public static int rvFriends = 2131297540;

        public static int rvMedal = 2131297541;

        public static int rvPrices = 2131297542;

        public static int rv_comment = 2131297544;

        public static int rv_emoticon = 2131297545;

        public static int rv_friends = 2131297546;

        public static int rv_header = 2131297547;

        public static int rv_labels = 2131297548;

        public static int rv_medal = 2131297549;

        public static int rv_net_prep = 2131297550;

        public static int rv_net_prod = 2131297551;

        public static int rv_net_test = 2131297552;

        public static int rv_product = 2131297553;

        public static int rv_tabs = 2131297554;

        public static int rv_work = 2131297555;

        public static int sameCityItem = 2131297556;

        public static int scroll = 2131297563;

        public static int scrollView = 2131297566;

        public static int scroll_host = 2131297567;

        public static int scroll_view = 2131297568;

        public static int searchLog = 2131297571;

        public static int searchView = 2131297572;

        public static int seeAdButton = 2131297584;

        public static int seeMemberMore = 2131297585;

        public static int seeMore = 2131297586;

        public static int see_detail = 2131297587;

        public static int selectedInclude = 2131297591;

        public static int selectedNumberTextView = 2131297592;

        public static int setOpenGroup = 2131297596;

        public static int setPassword = 2131297597;

        public static int shoot = 2131297600;

        public static int shootTextView = 2131297601;

        public static int showAd = 2131297603;

        public static int showProjectToast = 2131297606;

        public static int single = 2131297609;

        public static int singleItem = 2131297610;

        public static int singleTextCount = 2131297611;

        public static int skipAd = 2131297612;

        public static int space = 2131297628;

        public static int starRoot = 2131297645;

        public static int start = 2131297646;

        public static int startSubmit = 2131297648;

        public static int status = 2131297656;

        public static int statusHeight = 2131297657;

        public static int submit = 2131297661;

        public static int submitBtn = 2131297662;

        public static int submitButton = 2131297663;

        public static int submitRecord = 2131297664;

        public static int sure = 2131297668;

        public static int sw_mute = 2131297670;

        public static int swipeRefresh = 2131297671;

        public static int switchContent = 2131297672;

        public static int switchLoginType = 2131297673;

        public static int switchView = 2131297674;

        public static int tabLayout = 2131297676;

        public static int tabOperates = 2131297678;

        public static int tabs = 2131297679;

        public static int tag_work_content = 2131297693;

        public static int talkDesc = 2131297694;

        public static int teenagerSwitchContent = 2131297695;

        public static int teenagerSwitchView = 2131297696;

        public static int teenagerTextView = 2131297697;

        public static int textCount = 2131297701;

        public static int text_idle = 2131297708;

        public static int tips = 2131297724;

        public static int tipsTv = 2131297725;

        public static int top = 2131297738;

        public static int topBackground = 2131297739;

        public static int topInsetView = 2131297740;

        public static int topSpace = 2131297742;

        public static int top_image = 2131297743;

        public static int tt_ad_logo = 2131297756;

        public static int tt_id_render_tag = 2131297769;

        public static int tvAbout = 2131297774;

        public static int tvAddress = 2131297775;

        public static int tvAgeLabel = 2131297776;

        public static int tvAmount = 2131297777;

        public static int tvAppeal = 2131297778;

        public static int tvCancel = 2131297780;

        public static int tvChitHint = 2131297782;

        public static int tvComplain = 2131297783;

        public static int tvContent = 2131297784;

        public static int tvCount = 2131297785;

        public static int tvDate = 2131297786;

        public static int tvDelete = 2131297787;

        public static int tvDesc = 2131297788;

        public static int tvDownTime = 2131297789;

        public static int tvError = 2131297790;

        public static int tvExpire = 2131297791;

        public static int tvFeedBack = 2131297792;

        public static int tvFollow = 2131297793;

        public static int tvHint = 2131297794;

        public static int tvIdentity = 2131297795;

        public static int tvIpLabel = 2131297796;

        public static int tvLabel1 = 2131297797;

        public static int tvLabel2 = 2131297798;

        public static int tvLabel3 = 2131297799;

        public static int tvLeftDesc = 2131297800;

        public static int tvLevelLabel = 2131297801;

        public static int tvLoginAgain = 2131297803;

        public static int tvLogoff = 2131297804;

        public static int tvLogout = 2131297805;

        public static int tvMedal = 2131297806;

        public static int tvMsg = 2131297807;

        public static int tvName = 2131297808;

        public static int tvNo = 2131297809;

        public static int tvNotVipHint = 2131297810;

        public static int tvPaste = 2131297811;

        public static int tvPrivacy = 2131297812;

        public static int tvPublish = 2131297813;

        public static int tvReplyLimit = 2131297814;

        public static int tvRightDesc = 2131297815;

        public static int tvSVipHint = 2131297816;

        public static int tvSeeMore = 2131297817;

        public static int tvTitle = 2131297819;

        public static int tvUnread = 2131297820;

        public static int tvUnreadOfficial = 2131297821;

        public static int tvUpgradeBtn = 2131297822;

        public static int tvUpgradeContent = 2131297823;

        public static int tvVerifyTimer = 2131297824;

        public static int tvVersion = 2131297825;

        public static int tvVipHint = 2131297826;

        public static int tv_active_icon = 2131297827;

        public static int tv_active_num = 2131297828;

        public static int tv_ad_hint = 2131297829;

        public static int tv_ad_title = 2131297830;

        public static int tv_address_other = 2131297832;

        public static int tv_ads_submit = 2131297833;

        public static int tv_after_num = 2131297834;

        public static int tv_ait = 2131297835;

        public static int tv_auth_btn = 2131297842;

        public static int tv_badge = 2131297843;

        public static int tv_bind_wechat = 2131297844;

        public static int tv_birth = 2131297845;

        public static int tv_block_time = 2131297846;

        public static int tv_boy = 2131297847;

        public static int tv_btn = 2131297848;

        public static int tv_build_time = 2131297849;

        public static int tv_cancel = 2131297850;

        public static int tv_cancle_auth_btn = 2131297851;

        public static int tv_card_tag = 2131297852;

        public static int tv_certification = 2131297854;

        public static int tv_certification_btn = 2131297855;

        public static int tv_chat = 2131297856;

        public static int tv_check_sport = 2131297857;

        public static int tv_city_location = 2131297858;

        public static int tv_clear_guide_flag = 2131297859;

        public static int tv_close = 2131297860;

        public static int tv_code = 2131297861;

        public static int tv_comment = 2131297862;

        public static int tv_comment_count = 2131297863;

        public static int tv_complain = 2131297864;

        public static int tv_confirm = 2131297865;

        public static int tv_content = 2131297866;

        public static int tv_content_1 = 2131297867;

        public static int tv_content_2 = 2131297868;

        public static int tv_content_num = 2131297869;

        public static int tv_cood = 2131297870;

        public static int tv_count = 2131297871;

        public static int tv_countdown = 2131297872;

        public static int tv_create_time = 2131297873;

        public static int tv_current_location = 2131297875;

        public static int tv_current_step = 2131297876;

        public static int tv_current_time = 2131297877;

        public static int tv_days = 2131297879;

        public static int tv_deduction_hint = 2131297880;

        public static int tv_desc = 2131297881;

        public static int tv_dev_ttad = 2131297882;

        public static int tv_discount_content = 2131297883;

        public static int tv_divider = 2131297884;

        public static int tv_duration = 2131297885;

        public static int tv_empty_rank = 2131297887;

        public static int tv_end_time = 2131297888;

        public static int tv_error = 2131297889;

        public static int tv_error_code = 2131297890;

        public static int tv_error_hint = 2131297891;

        public static int tv_expose_count = 2131297892;

        public static int tv_fans_num = 2131297893;

        public static int tv_female = 2131297894;

        public static int tv_fish_num = 2131297895;

        public static int tv_follow = 2131297897;

        public static int tv_gesture_hint = 2131297898;

        public static int tv_girl = 2131297899;

        public static int tv_goto_ttad_dev = 2131297901;

        public static int tv_group_status = 2131297902;

        public static int tv_guide_swipe_content = 2131297903;

        public static int tv_has_new_work = 2131297904;

        public static int tv_hint = 2131297905;

        public static int tv_hint_for_card_count = 2131297906;

        public static int tv_history = 2131297907;

        public static int tv_icon = 2131297908;

        public static int tv_item = 2131297909;

        public static int tv_label = 2131297910;

        public static int tv_label_age = 2131297911;

        public static int tv_level = 2131297913;

        public static int tv_level_info = 2131297914;

        public static int tv_like_count = 2131297915;

        public static int tv_limit = 2131297916;

        public static int tv_listitem_ad_desc = 2131297917;

        public static int tv_listitem_ad_source = 2131297918;

        public static int tv_listitem_ad_title = 2131297919;

        public static int tv_load_more_tip = 2131297920;

        public static int tv_location = 2131297921;

        public static int tv_male = 2131297922;

        public static int tv_member_num = 2131297924;

        public static int tv_money = 2131297925;

        public static int tv_more = 2131297926;

        public static int tv_mutual = 2131297927;

        public static int tv_name = 2131297928;

        public static int tv_native_ad_desc = 2131297929;

        public static int tv_native_ad_title = 2131297930;

        public static int tv_next = 2131297931;

        public static int tv_next_level_title = 2131297932;

        public static int tv_nickname = 2131297933;

        public static int tv_no = 2131297934;

        public static int tv_no_more = 2131297935;

        public static int tv_no_more_data = 2131297936;

        public static int tv_notify = 2131297937;

        public static int tv_oaid = 2131297938;

        public static int tv_others = 2131297939;

        public static int tv_page_title = 2131297940;

        public static int tv_pause = 2131297941;

        public static int tv_personalize_prompt = 2131297944;

        public static int tv_play = 2131297945;

        public static int tv_pre_download = 2131297946;

        public static int tv_pre_load = 2131297947;

        public static int tv_predict_hint = 2131297948;

        public static int tv_predict_score = 2131297949;

        public static int tv_preview = 2131297950;

        public static int tv_price = 2131297951;

        public static int tv_privacy = 2131297952;

        public static int tv_prompt = 2131297953;

        public static int tv_publish_badge = 2131297954;

        public static int tv_publish_count = 2131297955;

        public static int tv_query_btn = 2131297956;

        public static int tv_rank = 2131297957;

        public static int tv_redpacket = 2131297958;

        public static int tv_refund_hint = 2131297959;

        public static int tv_refund_hint_top = 2131297960;

        public static int tv_refund_right = 2131297961;

        public static int tv_resume = 2131297962;

        public static int tv_reward = 2131297963;

        public static int tv_reward_settled = 2131297964;

        public static int tv_rewards_hint = 2131297965;

        public static int tv_right = 2131297966;

        public static int tv_rule = 2131297967;

        public static int tv_scope = 2131297968;

        public static int tv_select_other = 2131297969;

        public static int tv_selected = 2131297971;

        public static int tv_send = 2131297972;

        public static int tv_setting = 2131297973;

        public static int tv_share = 2131297974;

        public static int tv_sign_btn = 2131297975;

        public static int tv_sign_content = 2131297976;

        public static int tv_signin_btn = 2131297977;

        public static int tv_signin_title = 2131297978;

        public static int tv_social_medal = 2131297979;

        public static int tv_social_medal_btn = 2131297980;

        public static int tv_source_desc_layout = 2131297981;

        public static int tv_start_time = 2131297982;

        public static int tv_status = 2131297983;

        public static int tv_step_num = 2131297984;

        public static int tv_submit = 2131297985;

        public static int tv_submit_step = 2131297986;

        public static int tv_subtitle = 2131297987;

        public static int tv_subtitle_num = 2131297988;

        public static int tv_sum_today = 2131297989;

        public static int tv_sum_total = 2131297990;

        public static int tv_tab = 2131297991;

        public static int tv_tab_phone = 2131297992;

        public static int tv_tab_svip = 2131297993;

        public static int tv_tab_vip = 2131297994;

        public static int tv_talk_desc = 2131297995;

        public static int tv_talk_mode = 2131297996;

        public static int tv_talk_mode_desc = 2131297997;

        public static int tv_time = 2131297998;

        public static int tv_tips = 2131297999;

        public static int tv_title = 2131298000;

        public static int tv_title_list = 2131298001;

        public static int tv_title_rewards = 2131298002;

        public static int tv_title_svip = 2131298003;

        public static int tv_title_vip = 2131298004;

        public static int tv_total_num = 2131298006;

        public static int tv_total_time = 2131298007;

        public static int tv_unlimite = 2131298008;

        public static int tv_upgrade_hint = 2131298009;

        public static int tv_url_submit = 2131298010;

        public static int tv_use_acc = 2131298011;

        public static int tv_user_balance = 2131298012;

        public static int tv_vip_btn = 2131298013;

        public static int tv_vip_content = 2131298014;

        public static int tv_vip_status = 2131298015;

        public static int tv_waiting = 2131298016;

        public static int tv_work_content = 2131298017;

        public static int tv_work_count = 2131298018;

        public static int tv_work_date = 2131298019;

        public static int tv_work_visibility = 2131298020;

        public static int tv_works_title = 2131298021;

        public static int tv_wx_btn = 2131298022;

        public static int tv_wx_code = 2131298023;

        public static int tv_x5_detial = 2131298024;

        public static int tx_video_view = 2131298025;

        public static int txtv_LockerSetting = 2131298026;

        public static int unselectedInclude = 2131298035;

        public static int unselectedRoot = 2131298036;

        public static int updatePhoneTextView = 2131298038;

        public static int updateVersion = 2131298039;

        public static int updateWorkVisibleMode = 2131298040;

        public static int userConvoyTextView = 2131298042;

        public static int userHeader = 2131298043;

        public static int userId = 2131298044;

        public static int userIdEditText = 2131298045;

        public static int userTextView = 2131298046;

        public static int user_balance = 2131298047;

        public static int vGap = 2131298052;

        public static int vTop = 2131298053;

        public static int v_active = 2131298054;

        public static int v_active_bg = 2131298055;

        public static int v_bg = 2131298056;

        public static int v_bottom = 2131298057;

        public static int v_cover = 2131298060;

        public static int v_divider = 2131298061;

        public static int v_divider_end = 2131298062;

        public static int v_divider_splash = 2131298063;

        public static int v_divider_start = 2131298064;

        public static int v_gap = 2131298065;

        public static int v_header_cover_left = 2131298066;

        public static int v_header_cover_mid = 2131298067;

        public static int v_header_cover_right = 2131298068;

        public static int v_progress = 2131298069;

        public static int v_progress_bg = 2131298070;

        public static int v_switch_thumb = 2131298071;

        public static int v_top = 2131298072;

        public static int v_upload_progress = 2131298073;

        public static int v_voice_record = 2131298074;

        public static int v_web = 2131298075;

        public static int verificationCode = 2131298077;

        public static int verifyBg = 2131298078;

        public static int verifyCode = 2131298079;

        public static int verifyCodeLayout = 2131298080;

        public static int verifyGroup = 2131298081;

        public static int verifyIcon = 2131298082;

        public static int verifyPassword = 2131298083;

        public static int versionCode = 2131298084;

        public static int version_name = 2131298085;

        public static int video = 2131298088;

        public static int video_progress_view = 2131298090;

        public static int viewAdult = 2131298091;

        public static int viewBirth = 2131298092;

        public static int viewBoard = 2131298093;

        public static int viewBottom = 2131298095;

        public static int viewBoy = 2131298096;

        public static int viewClose = 2131298098;

        public static int viewContainer = 2131298099;

        public static int viewContent = 2131298100;

        public static int viewConvoy = 2131298101;

        public static int viewCount = 2131298102;

        public static int viewDesc = 2131298103;

        public static int viewGender = 2131298104;

        public static int viewGirl = 2131298105;

        public static int viewHeader = 2131298106;

        public static int viewIdentity = 2131298107;

        public static int viewInputBar = 2131298108;

        public static int viewInputBottom = 2131298109;

        public static int viewLine = 2131298110;

        public static int viewMark = 2131298111;

        public static int viewMessage = 2131298112;

        public static int viewMinor = 2131298113;

        public static int viewNameGender = 2131298114;

        public static int viewNickname = 2131298115;

        public static int viewPager = 2131298116;

        public static int viewParent = 2131298117;

        public static int viewPhoto = 2131298118;

        public static int viewPrivacy = 2131298119;

        public static int viewProvince = 2131298120;

        public static int viewPublish = 2131298121;

        public static int viewRight = 2131298122;

        public static int viewSwipe = 2131298124;

        public static int viewUnread = 2131298125;

        public static int viewUserHeader = 2131298126;

        public static int viewVipCard = 2131298127;

        public static int viewWork = 2131298128;

        public static int view_boy = 2131298129;

        public static int view_empty = 2131298131;

        public static int view_girl = 2131298135;

        public static int view_pager = 2131298138;

        public static int view_stub = 2131298140;

        public static int vipBottom = 2131298146;

        public static int vipItem = 2131298147;

        public static int visibleTextView = 2131298149;

        public static int walletItem = 2131298151;

        public static int wheel_city = 2131298153;

        public static int wheel_province = 2131298180;

        public static int withdrawSubmit = 2131298184;

        public static int withdrawTime = 2131298185;

        public static int workBottom = 2131298187;

        public static int workIdEditText = 2131298188;
    }

    public static final class integer {
        private integer() {
        }

        public static int charge_battery_anim_frame_duration = 2131361797;

        public static int charge_drag_anim_frame_duration = 2131361798;

        public static int charge_slide_torch_duration = 2131361799;

        public static int lock_cross_duration = 2131361806;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_about = 2131492892;

        public static int activity_appeal = 2131492893;

        public static int activity_complain = 2131492895;

        public static int activity_develop = 2131492898;

        public static int activity_edit_user = 2131492899;

        public static int activity_feedback = 2131492901;

        public static int activity_float_input = 2131492902;

        public static int activity_group_create = 2131492903;

        public static int activity_huawei_sport_debug = 2131492905;

        public static int activity_info_select = 2131492906;

        public static int activity_json_html = 2131492907;

        public static int activity_list = 2131492908;

        public static int activity_login = 2131492909;

        public static int activity_login_phone = 2131492910;

        public static int activity_login_phone_v2 = 2131492911;

        public static int activity_main = 2131492912;

        public static int activity_mine_level_dev = 2131492913;

        public static int activity_modify_phone = 2131492914;

        public static int activity_official = 2131492917;

        public static int activity_password_set = 2131492918;

        public static int activity_password_type = 2131492919;

        public static int activity_publish = 2131492920;

        public static int activity_register = 2131492921;

        public static int activity_setting = 2131492923;

        public static int activity_setting_up = 2131492924;

        public static int activity_splash = 2131492925;

        public static int activity_user_certification = 2131492928;

        public static int activity_verify_phone = 2131492929;

        public static int activity_web_game_expansion = 2131492930;

        public static int acvitiy_wevbiew = 2131492931;

        public static int dialog_active_code_question = 2131492957;

        public static int dialog_birthday = 2131492958;

        public static int dialog_complain = 2131492960;

        public static int dialog_dynamic_more = 2131492964;

        public static int dialog_dynamic_more_visible = 2131492965;

        public static int dialog_edit = 2131492966;

        public static int dialog_edit_text = 2131492967;

        public static int dialog_fragment_emoji = 2131492971;

        public static int dialog_game_expansion = 2131492972;

        public static int dialog_gender_filtter = 2131492973;

        public static int dialog_group_mute_confirm = 2131492974;

        public static int dialog_home_redpacet = 2131492979;

        public static int dialog_home_vip = 2131492980;

        public static int dialog_input_active_code = 2131492981;

        public static int dialog_level_5 = 2131492982;

        public static int dialog_login_privacy_confirm = 2131492983;

        public static int dialog_login_privacy_confirm_data = 2131492984;

        public static int dialog_logoff = 2131492985;

        public static int dialog_lottie_anim = 2131492986;

        public static int dialog_message_config = 2131492987;

        public static int dialog_message_config_desc = 2131492988;

        public static int dialog_notify = 2131492989;

        public static int dialog_privacy = 2131492990;

        public static int dialog_publish_picture = 2131492991;

        public static int dialog_redpacket_rank = 2131492992;

        public static int dialog_remark = 2131492993;

        public static int dialog_sign_in = 2131492994;

        public static int dialog_talk_mode_setting = 2131492995;

        public static int dialog_teenager = 2131492996;

        public static int dialog_update = 2131492997;

        public static int dialog_user_level_upgrade = 2131492998;

        public static int dialog_work_visibility_number_input = 2131492999;

        public static int dialog_wx_redpacket = 2131493000;

        public static int dlg_dislike_custom = 2131493001;

        public static int download_notification_layout_demo = 2131493002;

        public static int express_banner_list_item = 2131493004;

        public static int fragment_bottom_dialog_webview = 2131493012;

        public static int fragment_chat_card = 2131493013;

        public static int fragment_city_group_chat = 2131493014;

        public static int fragment_city_location = 2131493015;

        public static int fragment_city_selector = 2131493016;

        public static int fragment_comment_list = 2131493017;

        public static int fragment_comment_list_with_video = 2131493018;

        public static int fragment_container_follow = 2131493019;

        public static int fragment_conversations = 2131493020;

        public static int fragment_emoticon = 2131493021;

        public static int fragment_emoticon_square = 2131493022;

        public static int fragment_empty_card = 2131493023;

        public static int fragment_famous_ranking = 2131493024;

        public static int fragment_famous_ranking_top = 2131493025;

        public static int fragment_feedback = 2131493026;

        public static int fragment_find = 2131493027;

        public static int fragment_follow = 2131493028;

        public static int fragment_follow_card = 2131493029;

        public static int fragment_friend = 2131493030;

        public static int fragment_group = 2131493031;

        public static int fragment_group_chat_card = 2131493032;

        public static int fragment_group_member = 2131493033;

        public static int fragment_home_pager = 2131493037;

        public static int fragment_home_swipe_guide = 2131493038;

        public static int fragment_home_webview = 2131493039;

        public static int fragment_img = 2131493040;

        public static int fragment_info_gender = 2131493041;

        public static int fragment_info_identity = 2131493042;

        public static int fragment_info_nickname = 2131493043;

        public static int fragment_input = 2131493044;

        public static int fragment_kola_ranking = 2131493045;

        public static int fragment_kola_ranking_bottom = 2131493046;

        public static int fragment_kola_ranking_top = 2131493047;

        public static int fragment_list = 2131493048;

        public static int fragment_login_phone = 2131493049;

        public static int fragment_main_bottom = 2131493050;

        public static int fragment_mine_card = 2131493051;

        public static int fragment_official = 2131493052;

        public static int fragment_other_card = 2131493053;

        public static int fragment_preview_img = 2131493054;

        public static int fragment_publish = 2131493055;

        public static int fragment_publish_bottom_dialog = 2131493056;

        public static int fragment_register_declaration = 2131493057;

        public static int fragment_register_edit_user_info = 2131493058;

        public static int fragment_register_redpacket = 2131493059;

        public static int fragment_search = 2131493060;

        public static int fragment_select_follow = 2131493061;

        public static int fragment_select_friends = 2131493062;

        public static int fragment_signin_card_home = 2131493063;

        public static int fragment_single_chat_card = 2131493064;

        public static int fragment_sport_card = 2131493065;

        public static int fragment_star_sign = 2131493066;

        public static int fragment_tt_feed_ad = 2131493068;

        public static int fragment_user_cert_failed = 2131493069;

        public static int fragment_user_cert_succ = 2131493070;

        public static int fragment_user_certification = 2131493071;

        public static int fragment_user_profile = 2131493072;

        public static int fragment_video_full = 2131493073;

        public static int fragment_video_test = 2131493074;

        public static int fragment_vip_price_card = 2131493075;

        public static int fragment_webview = 2131493076;

        public static int fragment_work_card = 2131493077;

        public static int fragment_work_content = 2131493078;

        public static int fragment_work_empty = 2131493079;

        public static int fragment_work_visibility = 2131493080;

        public static int guide_sign_dialog = 2131493081;

        public static int home_card_header = 2131493083;

        public static int img_group_info_hint = 2131493087;

        public static int include_avatar = 2131493088;

        public static int include_background = 2131493089;

        public static int include_chat_header = 2131493090;

        public static int include_counter = 2131493091;

        public static int include_dialog_nav = 2131493092;

        public static int include_empty_page = 2131493093;

        public static int include_input_ad = 2131493094;

        public static int include_layout_divider = 2131493095;

        public static int include_nickname = 2131493096;

        public static int include_other_login = 2131493097;

        public static int include_small_avatar = 2131493098;

        public static int include_star = 2131493099;

        public static int include_star_sign_selected = 2131493100;

        public static int include_star_sign_unselected = 2131493101;

        public static int item_birthday = 2131493102;

        public static int item_black_list = 2131493103;

        public static int item_chat_apply_join_group = 2131493105;

        public static int item_chat_business = 2131493106;

        public static int item_chat_content = 2131493107;

        public static int item_chat_content_group = 2131493108;

        public static int item_chat_me = 2131493109;

        public static int item_chat_mine_audio = 2131493110;

        public static int item_chat_mine_group = 2131493111;

        public static int item_chat_mine_img = 2131493112;

        public static int item_chat_mine_mutual_work = 2131493113;

        public static int item_chat_mine_mutual_work_comment = 2131493114;

        public static int item_chat_mine_text = 2131493115;

        public static int item_chat_mine_work = 2131493116;

        public static int item_chat_other = 2131493117;

        public static int item_chat_other_audio = 2131493118;

        public static int item_chat_other_group = 2131493119;

        public static int item_chat_other_img = 2131493120;

        public static int item_chat_other_mutual_work = 2131493121;

        public static int item_chat_other_mutual_work_comment = 2131493122;

        public static int item_chat_other_text = 2131493123;

        public static int item_chat_sys = 2131493124;

        public static int item_chat_threaded_comment_ai = 2131493125;

        public static int item_chat_vip = 2131493126;

        public static int item_chat_wallet = 2131493127;

        public static int item_chat_withdraw = 2131493128;

        public static int item_chat_work = 2131493129;

        public static int item_city_group_info = 2131493130;

        public static int item_comment = 2131493131;

        public static int item_comment_empty = 2131493132;

        public static int item_comment_header = 2131493133;

        public static int item_complain = 2131493134;

        public static int item_complain_simple = 2131493135;

        public static int item_dev_log = 2131493136;

        public static int item_dialog_complain = 2131493137;

        public static int item_emoji = 2131493138;

        public static int item_emoticon = 2131493139;

        public static int item_famous_ranking = 2131493140;

        public static int item_famous_ranking_tab = 2131493141;

        public static int item_feebback = 2131493142;

        public static int item_find = 2131493143;

        public static int item_follow = 2131493144;

        public static int item_follow_user = 2131493145;

        public static int item_friend_group = 2131493146;

        public static int item_friend_group_creation = 2131493147;

        public static int item_friend_group_title = 2131493148;

        public static int item_game = 2131493149;

        public static int item_group_apply = 2131493150;

        public static int item_group_create_member_selected = 2131493151;

        public static int item_group_member = 2131493152;

        public static int item_header_user_medals = 2131493153;

        public static int item_home_btn = 2131493154;

        public static int item_home_conversation = 2131493155;

        public static int item_home_head = 2131493156;

        public static int item_home_vip_dialog_right = 2131493157;

        public static int item_home_vip_product = 2131493158;

        public static int item_kola_ranking = 2131493159;

        public static int item_medal_wall = 2131493160;

        public static int item_message_constellation = 2131493161;

        public static int item_message_official = 2131493162;

        public static int item_mine_friend_header = 2131493163;

        public static int item_mine_user_info_header = 2131493164;

        public static int item_official_content = 2131493165;

        public static int item_official_img = 2131493166;

        public static int item_official_mine_img = 2131493167;

        public static int item_official_mine_text = 2131493168;

        public static int item_official_text = 2131493169;

        public static int item_other_content = 2131493170;

        public static int item_other_user_info_header = 2131493171;

        public static int item_publish_dialog_level_info = 2131493172;

        public static int item_redpacket_rank = 2131493173;

        public static int item_redpacket_rank_top = 2131493174;

        public static int item_register_selector = 2131493175;

        public static int item_select_friend = 2131493176;

        public static int item_star_sign_common = 2131493177;

        public static int item_star_sign_interpersonal = 2131493178;

        public static int item_star_sign_love = 2131493179;

        public static int item_user_header_medal = 2131493180;

        public static int item_user_label = 2131493181;

        public static int item_user_medal = 2131493182;

        public static int item_user_work = 2131493183;

        public static int item_vip_price = 2131493184;

        public static int layout_banner_ad = 2131493185;

        public static int layout_banner_ad_big = 2131493186;

        public static int layout_banner_ad_small = 2131493187;

        public static int layout_chat_banner_ad = 2131493188;

        public static int layout_city_group_chat_header = 2131493189;

        public static int layout_city_group_empty = 2131493190;

        public static int layout_city_group_talk_footer = 2131493191;

        public static int layout_copy_acc_code = 2131493194;

        public static int layout_divider = 2131493195;

        public static int layout_fragment_container = 2131493196;

        public static int layout_guide_boy_1 = 2131493197;

        public static int layout_guide_boy_2 = 2131493198;

        public static int layout_guide_girl_1 = 2131493199;

        public static int layout_guide_girl_2 = 2131493200;

        public static int layout_home_toast_swipe = 2131493201;

        public static int layout_label = 2131493203;

        public static int layout_levelup_right_item = 2131493204;

        public static int layout_login_bottom = 2131493205;

        public static int layout_message_ait = 2131493206;

        public static int layout_message_mine = 2131493207;

        public static int layout_message_notify = 2131493208;

        public static int layout_message_notify_work = 2131493209;

        public static int layout_message_other = 2131493210;

        public static int layout_message_picture = 2131493211;

        public static int layout_message_text = 2131493212;

        public static int layout_message_voice = 2131493213;

        public static int layout_messaget_unsupported = 2131493214;

        public static int layout_mine_card_header = 2131493215;

        public static int layout_mine_work_item = 2131493216;

        public static int layout_nickname_info = 2131493217;

        public static int layout_other_card_header = 2131493218;

        public static int layout_other_no_more_work = 2131493219;

        public static int layout_pay_vip_success = 2131493220;

        public static int layout_refund_hint = 2131493222;

        public static int layout_register_phone = 2131493223;

        public static int layout_register_wechat = 2131493224;

        public static int layout_signin_btn_item = 2131493230;

        public static int layout_signin_card = 2131493231;

        public static int layout_svip_item = 2131493232;

        public static int layout_svip_price_rights = 2131493233;

        public static int layout_svip_single_item = 2131493234;

        public static int layout_user_acc_code = 2131493238;

        public static int layout_user_label_list = 2131493239;

        public static int layout_user_medals_list = 2131493240;

        public static int layout_vip_item = 2131493241;

        public static int layout_vip_price_rights = 2131493242;

        public static int layout_vip_right_item = 2131493243;

        public static int layout_vip_single_item = 2131493244;

        public static int layout_vx_redpacket_content = 2131493245;

        public static int layout_work_content = 2131493246;

        public static int layout_work_empty = 2131493247;

        public static int layout_work_image = 2131493248;

        public static int layout_work_item = 2131493249;

        public static int layout_work_video = 2131493250;

        public static int listitem_ad_download_btn_layout = 2131493252;

        public static int listitem_ad_group_pic = 2131493254;

        public static int listitem_ad_icon_source_layout = 2131493255;

        public static int listitem_ad_large_pic = 2131493256;

        public static int listitem_ad_large_video = 2131493257;

        public static int listitem_ad_native_express = 2131493258;

        public static int listitem_ad_small_pic = 2131493259;

        public static int listitem_ad_title_creative_btn_layout = 2131493260;

        public static int listitem_ad_vertical_pic = 2131493261;

        public static int listitem_feed_onepointfive_ad = 2131493262;

        public static int listitem_normal = 2131493263;

        public static int listitem_pulltorefresh_empty_foot_view = 2131493264;

        public static int listitem_pulltorefresh_horizontal_recyclerview = 2131493265;

        public static int load_more_view = 2131493267;

        public static int locker_setting_item = 2131493268;

        public static int lvl5_guide_dialog = 2131493269;

        public static int mediation_listitem_ad_download_btn_layout = 2131493289;

        public static int mediation_listitem_ad_group_pic = 2131493290;

        public static int mediation_listitem_ad_icon_source_layout = 2131493291;

        public static int mediation_listitem_ad_large_pic = 2131493292;

        public static int mediation_listitem_ad_large_video = 2131493293;

        public static int mediation_listitem_ad_small_pic = 2131493294;

        public static int mediation_listitem_ad_title_creative_btn_layout = 2131493295;

        public static int mediation_listitem_ad_vertical_pic = 2131493296;

        public static int msg_item_redpacket_rank = 2131493298;

        public static int mz_reward_video = 2131493331;

        public static int native_ad = 2131493332;

        public static int native_draw_action_item = 2131493333;

        public static int no_more_work = 2131493334;

        public static int oauth_root_view2 = 2131493343;

        public static int popup_tools = 2131493344;

        public static int refresh_list_page = 2131493368;

        public static int sign_item_follow = 2131493372;

        public static int tab_text = 2131493375;

        public static int title_layout = 2131493376;

        public static int view_acc_code = 2131493421;

        public static int view_capture_success = 2131493423;

        public static int view_card_input_bar = 2131493424;

        public static int view_complain_dialog = 2131493425;

        public static int view_complain_success = 2131493426;

        public static int view_confirm_dialog = 2131493427;

        public static int view_confirm_horizontal_dialog = 2131493428;

        public static int view_confirm_level_dialog = 2131493429;

        public static int view_content_sport_drawed = 2131493430;

        public static int view_content_sport_drawing = 2131493431;

        public static int view_content_sport_not_start = 2131493432;

        public static int view_content_sport_submit = 2131493433;

        public static int view_content_sport_update = 2131493434;

        public static int view_detainment_dialog = 2131493436;

        public static int view_edit_identity = 2131493437;

        public static int view_empty_works = 2131493439;

        public static int view_follow_me_header = 2131493441;

        public static int view_friends_title_and_empty = 2131493442;

        public static int view_guard_capture = 2131493443;

        public static int view_input_bar = 2131493444;

        public static int view_input_board = 2131493445;

        public static int view_input_bottom = 2131493446;

        public static int view_input_in_card = 2131493447;

        public static int view_input_record = 2131493448;

        public static int view_invite_code = 2131493449;

        public static int view_main_bottom = 2131493451;

        public static int view_medal = 2131493452;

        public static int view_medal_header = 2131493453;

        public static int view_mine_arrest = 2131493454;

        public static int view_mine_cola_card = 2131493455;

        public static int view_mine_friend = 2131493456;

        public static int view_mine_header = 2131493457;

        public static int view_mine_level_card = 2131493458;

        public static int view_mine_list_header = 2131493459;

        public static int view_mine_sport_card = 2131493460;

        public static int view_mine_user_info = 2131493461;

        public static int view_mine_vip_card = 2131493462;

        public static int view_other_list_header = 2131493463;

        public static int view_pay_success = 2131493464;

        public static int view_prepay_dialog = 2131493465;

        public static int view_select_account = 2131493468;

        public static int view_select_friend_title = 2131493469;

        public static int view_signin_users_title = 2131493470;

        public static int view_signin_view = 2131493471;

        public static int view_unread_mask = 2131493473;

        public static int view_user_header = 2131493474;

        public static int view_user_mark = 2131493475;

        public static int view_video_progress = 2131493476;

        public static int view_work_content = 2131493477;

        public static int view_work_image = 2131493478;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int add_bg = 2131689472;

        public static int add_icon = 2131689473;

        public static int heart_icon = 2131689491;

        public static int ic_launcher = 2131689492;

        public static int ic_launcher_round = 2131689493;

        public static int icon_ait = 2131689495;

        public static int icon_ait_grey = 2131689496;

        public static int icon_ait_white = 2131689497;

        public static int icon_arrow_down = 2131689498;

        public static int icon_card_svip = 2131689499;

        public static int icon_card_vip = 2131689500;

        public static int icon_chat_gray = 2131689501;

        public static int icon_comment_like = 2131689502;

        public static int icon_comment_liked = 2131689503;

        public static int icon_copy = 2131689504;

        public static int icon_editor_clear = 2131689505;

        public static int icon_emoticon_grey = 2131689506;

        public static int icon_emoticon_square_title = 2131689507;

        public static int icon_emoticon_square_update = 2131689508;

        public static int icon_emoticon_white = 2131689509;

        public static int icon_filter = 2131689510;

        public static int icon_float_close = 2131689511;

        public static int icon_float_update = 2131689512;

        public static int icon_follow = 2131689513;

        public static int icon_followed = 2131689514;

        public static int icon_friend_selected = 2131689515;

        public static int icon_friend_unselect = 2131689516;

        public static int icon_keyboard_grey = 2131689517;

        public static int icon_kola_rank_title = 2131689518;

        public static int icon_kola_ranking_finished = 2131689519;

        public static int icon_kola_ranking_running = 2131689520;

        public static int icon_like = 2131689521;

        public static int icon_liked = 2131689522;

        public static int icon_notice = 2131689523;

        public static int icon_signin_boy = 2131689524;

        public static int icon_signin_girl = 2131689525;

        public static int icon_sport = 2131689526;

        public static int icon_sport_button = 2131689527;

        public static int icon_sport_man = 2131689528;

        public static int icon_sport_range_hint = 2131689529;

        public static int msg_icon = 2131689536;

        public static int pic_cola_ranking_bg = 2131689549;

        public static int pic_emoticon_square_bg = 2131689550;

        public static int pic_followed = 2131689552;

        public static int pic_kola_ranking_empty = 2131689553;

        public static int pic_kola_ranking_running = 2131689554;

        public static int pic_mutual = 2131689555;

        public static int pic_red_packet_title = 2131689556;

        public static int pic_red_packet_title_text = 2131689557;

        public static int pic_sport_card_bg = 2131689558;

        public static int pic_sport_hint_bg = 2131689559;

        public static int pic_sport_podium = 2131689560;

        public static int pic_sport_red_packet = 2131689561;

        public static int pic_user_cert_failed = 2131689562;

        public static int pic_vip_card_mid = 2131689563;

        public static int pic_vip_header = 2131689564;

        public static int pic_vip_item_single = 2131689565;

        public static int search_icon = 2131689566;

        public static int share_icon = 2131689567;
    }

    public static final class raw {
        private raw() {
        }

        public static int comment_praise_success = 2131820544;

        public static int dialog_redpacket = 2131820545;

        public static int open_redpacket = 2131820546;

        public static int pay_success = 2131820547;

        public static int register_redpacket = 2131820549;

        public static int sound_withdraw = 2131820550;

        public static int user_cert_suc = 2131820551;
    }

    public static final class string {
        private string() {
        }

        public static int Muted_group = 2131886080;

        public static int about_download_hint = 2131886108;

        public static int about_updating = 2131886109;

        public static int account_appeal = 2131886110;

        public static int account_appeal_empty_hint = 2131886111;

        public static int account_appeal_normal = 2131886112;

        public static int account_appeal_reason = 2131886113;

        public static int account_appeal_success = 2131886114;

        public static int account_appeal_wait = 2131886115;

        public static int account_info_gender_hint = 2131886116;

        public static int account_info_identity_hint = 2131886117;

        public static int account_install_wx_hint = 2131886118;

        public static int account_lock_hint = 2131886119;

        public static int account_login = 2131886120;

        public static int account_login_auth_denied = 2131886121;

        public static int account_login_cancel = 2131886122;

        public static int account_login_fail = 2131886123;

        public static int account_loging = 2131886124;

        public static int account_verify_code = 2131886125;

        public static int achieved_medal = 2131886126;

        public static int active_code = 2131886129;

        public static int active_code_success = 2131886130;

        public static int active_enable_forver = 2131886131;

        public static int active_expire_countdown = 2131886132;

        public static int active_expired = 2131886133;

        public static int active_generate_countdown = 2131886134;

        public static int active_generating = 2131886135;

        public static int active_publish = 2131886136;

        public static int ad_mediation_id = 2131886137;

        public static int admob_adapter_banner = 2131886138;

        public static int admob_adapter_full = 2131886139;

        public static int admob_adapter_interstitial = 2131886140;

        public static int admob_adapter_reward = 2131886141;

        public static int admob_app_id = 2131886142;

        public static int admob_banner_id = 2131886143;

        public static int admob_full_video_id = 2131886144;

        public static int admob_interstitial_id = 2131886145;

        public static int admob_reward_video_id = 2131886146;

        public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886147;

        public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886148;

        public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886149;

        public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886150;

        public static int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886151;

        public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886152;

        public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886153;

        public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886154;

        public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886155;

        public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886156;

        public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886157;

        public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886158;

        public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886159;

        public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886160;

        public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886161;

        public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886162;

        public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886163;

        public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886164;

        public static int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886165;

        public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886166;

        public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886167;

        public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886168;

        public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886169;

        public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886170;

        public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886171;

        public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886172;

        public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886173;

        public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886174;

        public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886175;

        public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886176;

        public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886177;

        public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886178;

        public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886179;

        public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886180;

        public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886181;

        public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886182;

        public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886183;

        public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886184;

        public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886185;

        public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886186;

        public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886187;

        public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886188;

        public static int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886189;

        public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886190;

        public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886191;

        public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886192;

        public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886193;

        public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886194;

        public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886195;

        public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886196;

        public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886197;

        public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886198;

        public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886199;

        public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886200;

        public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886201;

        public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886202;

        public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886203;

        public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886204;

        public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886205;

        public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886206;

        public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886207;

        public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886208;

        public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886209;

        public static int agc_plugin_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886210;

        public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886211;

        public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131886212;

        public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886213;

        public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131886214;

        public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886215;

        public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886216;

        public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886217;

        public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131886218;

        public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886219;

        public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886220;

        public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886221;

        public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886222;

        public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886223;

        public static int agc_plugin_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886224;

        public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886225;

        public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886226;

        public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886227;

        public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886228;

        public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886229;

        public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886230;

        public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886231;

        public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886232;

        public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886233;

        public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886234;

        public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886235;

        public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886236;

        public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886237;

        public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886238;

        public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886239;

        public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886240;

        public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886241;

        public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886242;

        public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886243;

        public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886244;

        public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886245;

        public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886246;

        public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886247;

        public static int agc_plugin_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886248;

        public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886249;

        public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886250;

        public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886251;

        public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886252;

        public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886253;

        public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886254;

        public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886255;

        public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886256;

        public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131886257;

        public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886258;

        public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886259;

        public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886260;

        public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886261;

        public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886262;

        public static int agree = 2131886263;

        public static int answer_finish = 2131886266;

        public static int appeal_hint = 2131886273;

        public static int application_name = 2131886274;

        public static int banner_bidding_media_id = 2131886276;

        public static int banner_media_id = 2131886277;

        public static int black_success = 2131886278;

        public static int btn_agree_and_login = 2131886320;

        public static int btn_click_upgrade = 2131886321;

        public static int btn_done = 2131886322;

        public static int btn_next = 2131886323;

        public static int btn_sure_next = 2131886324;

        public static int business_card = 2131886325;

        public static int cancel_follow = 2131886338;

        public static int cancel_muted = 2131886339;

        public static int card = 2131886341;

        public static int change_group_data = 2131886342;

        public static int chat_arrest = 2131886346;

        public static int chat_block = 2131886347;

        public static int chat_block_hint = 2131886348;

        public static int chat_complain = 2131886349;

        public static int chat_hint_finish = 2131886350;

        public static int chat_hint_lock = 2131886351;

        public static int chat_history = 2131886352;

        public static int chat_history2 = 2131886353;

        public static int chit_active_code = 2131886357;

        public static int chit_disable_publish = 2131886358;

        public static int chit_status_auditing = 2131886359;

        public static int chit_status_level = 2131886360;

        public static int chit_status_violation = 2131886361;

        public static int chit_status_wait = 2131886362;

        public static int close_muted = 2131886364;

        public static int comment_at = 2131886367;

        public static int comment_delete_tip = 2131886368;

        public static int complain_arrest_all = 2131886388;

        public static int complain_arrest_hint = 2131886389;

        public static int complain_arrest_reward_hint = 2131886390;

        public static int complain_arrest_success = 2131886391;

        public static int complain_arrest_title = 2131886392;

        public static int complain_desc = 2131886393;

        public static int complain_hint = 2131886394;

        public static int complain_select_hint = 2131886395;

        public static int complain_select_title = 2131886396;

        public static int complain_success = 2131886397;

        public static int complain_sure_arrest = 2131886398;

        public static int copy_success = 2131886400;

        public static int created_group = 2131886401;

        public static int data_error = 2131886417;

        public static int default_input_hint = 2131886418;

        public static int delete = 2131886420;

        public static int delete_work_hint = 2131886421;

        public static int demo_ad = 2131886422;

        public static int demo_reward_feedback = 2131886423;

        public static int dialog_active_code_content = 2131886424;

        public static int dialog_active_code_subtitle = 2131886425;

        public static int dialog_active_code_title = 2131886426;

        public static int dialog_levelup_reward_hint = 2131886427;

        public static int dialog_levelup_reward_label = 2131886428;

        public static int dialog_privacy_desc = 2131886429;

        public static int dialog_privacy_html = 2131886430;

        public static int dialog_privacy_title = 2131886431;

        public static int dialog_sign_in_desc = 2131886432;

        public static int dialog_sign_in_get_verification_code = 2131886433;

        public static int dialog_sign_in_title = 2131886434;

        public static int dialog_user_level_upgrade_subtitle = 2131886435;

        public static int disable_emotion_hint = 2131886436;

        public static int dismiss = 2131886437;

        public static int dismiss_group = 2131886438;

        public static int download_app_permission = 2131886441;

        public static int download_backend = 2131886442;

        public static int download_permission_fail = 2131886443;

        public static int draw_express_media_id = 2131886444;

        public static int draw_native_media_id = 2131886445;

        public static int edit_data = 2131886446;

        public static int edit_group_name = 2131886447;

        public static int edit_user = 2131886448;

        public static int edit_user_birth = 2131886449;

        public static int edit_user_birth_hint = 2131886450;

        public static int edit_user_convoy = 2131886451;

        public static int edit_user_desc = 2131886452;

        public static int edit_user_gender = 2131886453;

        public static int edit_user_gender_hint = 2131886454;

        public static int edit_user_identity = 2131886455;

        public static int edit_user_identity_hint = 2131886456;

        public static int edit_user_name = 2131886457;

        public static int edit_user_name_hint = 2131886458;

        public static int edit_user_photo = 2131886459;

        public static int edit_user_province = 2131886460;

        public static int edit_user_select = 2131886461;

        public static int emoji_permission_title = 2131886462;

        public static int emoji_permission_title1 = 2131886463;

        public static int emoji_setup_desc = 2131886464;

        public static int emoji_setup_title = 2131886465;

        public static int emoticon_add_success = 2131886466;

        public static int emoticon_delete_hint = 2131886467;

        public static int emoticon_hint = 2131886468;

        public static int emoticon_limit_hint = 2131886469;

        public static int emotion_add = 2131886470;

        public static int emotion_collect_hint = 2131886471;

        public static int emotion_collect_success = 2131886472;

        public static int express_native_ad = 2131886478;

        public static int feed_express_media_id = 2131886481;

        public static int feed_native_media_id = 2131886482;

        public static int feedback_contact = 2131886483;

        public static int feedback_content_empty_hint = 2131886484;

        public static int feedback_hint = 2131886485;

        public static int feedback_mine = 2131886486;

        public static int feedback_phone_hint = 2131886487;

        public static int feedback_question = 2131886488;

        public static int feedback_revert = 2131886489;

        public static int feedback_submit = 2131886490;

        public static int feedback_success = 2131886491;

        public static int feedback_title = 2131886492;

        public static int file = 2131886494;

        public static int finish = 2131886495;

        public static int focus_me = 2131886497;

        public static int follow_focus_me = 2131886498;

        public static int follow_followed = 2131886499;

        public static int follow_keep = 2131886500;

        public static int follow_mark = 2131886501;

        public static int follow_mine_focus = 2131886502;

        public static int follow_mine_friend = 2131886503;

        public static int follow_name = 2131886504;

        public static int follow_new_work = 2131886505;

        public static int follow_no_friends = 2131886506;

        public static int follow_none_hone = 2131886507;

        public static int follow_success = 2131886508;

        public static int friday = 2131886509;

        public static int from_emoji_selected = 2131886510;

        public static int from_photo_selected = 2131886511;

        public static int full_media_id = 2131886512;

        public static int gender_boy = 2131886513;

        public static int gender_girl = 2131886514;

        public static int gender_unlimit = 2131886515;

        public static int go_setup = 2131886516;

        public static int group_bulletin = 2131886517;

        public static int group_profile_label_mute = 2131886518;

        public static int guide_boy_1_label_1 = 2131886519;

        public static int guide_boy_2_label_1 = 2131886520;

        public static int guide_girl_1_label_1 = 2131886521;

        public static int guide_girl_2_hint = 2131886522;

        public static int guide_girl_2_label_1 = 2131886523;

        public static int hint_kola_ranking = 2131886526;

        public static int hint_mine_sport_idle = 2131886527;

        public static int hint_mine_sport_only_last = 2131886528;

        public static int hint_refund_right = 2131886529;

        public static int hint_sport_card_ads_hint = 2131886530;

        public static int hint_sport_drawing = 2131886531;

        public static int hint_sport_submit = 2131886532;

        public static int hint_sport_update = 2131886533;

        public static int hint_sport_with_fish = 2131886534;

        public static int hint_vip_recover = 2131886536;

        public static int hold_speak = 2131886544;

        public static int home_card_chat = 2131886545;

        public static int home_look = 2131886546;

        public static int i = 2131886548;

        public static int i_known = 2131886549;

        public static int in_month = 2131886554;

        public static int in_week = 2131886555;

        public static int init_csj_sdk = 2131886557;

        public static int input_password_hint = 2131886558;

        public static int input_phone_hint = 2131886559;

        public static int input_verify_hint = 2131886560;

        public static int interstitial_full_full_media_id = 2131886562;

        public static int interstitial_full_interstitial_media_id = 2131886563;

        public static int invite_active_error = 2131886564;

        public static int invite_code_fail = 2131886565;

        public static int invite_code_loading = 2131886566;

        public static int invite_code_success = 2131886567;

        public static int invite_code_success_one = 2131886568;

        public static int invite_get_hint = 2131886569;

        public static int invite_hint_length = 2131886570;

        public static int invited_tips = 2131886571;

        public static int join_group2 = 2131886574;

        public static int kicked_group_tips = 2131886575;

        public static int label_agree_privacy_content = 2131886576;

        public static int label_ait_btn = 2131886577;

        public static int label_boy = 2131886578;

        public static int label_cancel_huawei_health = 2131886579;

        public static int label_check_others_scores = 2131886580;

        public static int label_confirm = 2131886581;

        public static int label_convoy = 2131886582;

        public static int label_discover = 2131886584;

        public static int label_estimate_score = 2131886586;

        public static int label_find_more = 2131886587;

        public static int label_fish_num = 2131886588;

        public static int label_follow = 2131886589;

        public static int label_follow_back = 2131886590;

        public static int label_follow_success = 2131886591;

        public static int label_followed = 2131886592;

        public static int label_friend = 2131886593;

        public static int label_girl = 2131886594;

        public static int label_home = 2131886595;

        public static int label_level_social_medal = 2131886596;

        public static int label_login_signin = 2131886597;

        public static int label_login_subtitle = 2131886598;

        public static int label_message = 2131886599;

        public static int label_mine = 2131886600;

        public static int label_mutual = 2131886604;

        public static int label_no_more_prompt = 2131886605;

        public static int label_pay_btn = 2131886607;

        public static int label_prompt = 2131886608;

        public static int label_rule = 2131886609;

        public static int label_send_verify_code = 2131886612;

        public static int label_sport_predict_fish = 2131886613;

        public static int label_submit = 2131886614;

        public static int label_submit_step_num = 2131886615;

        public static int label_update = 2131886617;

        public static int learn_more = 2131886619;

        public static int live_fans_text = 2131886620;

        public static int live_feed_btn = 2131886621;

        public static int live_watch_text = 2131886624;

        public static int load_full_interaction_horizontal = 2131886626;

        public static int load_full_interaction_vertical = 2131886627;

        public static int load_horizontal_fullscreen_video = 2131886628;

        public static int load_lunch_data_err = 2131886629;

        public static int load_vertical_fullscreen_video = 2131886630;

        public static int location = 2131886632;

        public static int location_permission_title = 2131886633;

        public static int location_permisson_hint = 2131886634;

        public static int location_setup_desc = 2131886635;

        public static int location_setup_title = 2131886636;

        public static int login_agree_hint = 2131886637;

        public static int login_agree_protocol = 2131886638;

        public static int login_error_again = 2131886639;

        public static int login_label_title = 2131886640;

        public static int login_msg_send_code_succ = 2131886641;

        public static int login_phone_check_hint = 2131886642;

        public static int login_phone_label = 2131886643;

        public static int login_send_verify = 2131886644;

        public static int login_verify_check_hint = 2131886645;

        public static int login_verify_phone = 2131886646;

        public static int login_verify_timer = 2131886647;

        public static int main_menu_adapter = 2131886664;

        public static int main_menu_banner = 2131886665;

        public static int main_menu_banner_kotlin = 2131886666;

        public static int main_menu_banner_native = 2131886667;

        public static int main_menu_banner_webview = 2131886668;

        public static int main_menu_csj_splash = 2131886669;

        public static int main_menu_draw = 2131886670;

        public static int main_menu_draw_kotlin = 2131886671;

        public static int main_menu_draw_native = 2131886672;

        public static int main_menu_draw_webview = 2131886673;

        public static int main_menu_feed = 2131886674;

        public static int main_menu_feed_icon_ad = 2131886675;

        public static int main_menu_feed_kotlin = 2131886676;

        public static int main_menu_feed_list_view = 2131886677;

        public static int main_menu_feed_listview = 2131886678;

        public static int main_menu_feed_onepoihalf = 2131886679;

        public static int main_menu_feed_recycler_view = 2131886680;

        public static int main_menu_feed_recyclerview = 2131886681;

        public static int main_menu_feed_webview = 2131886682;

        public static int main_menu_feed_webview_list = 2131886683;

        public static int main_menu_feed_webview_onepoihalf = 2131886684;

        public static int main_menu_feed_webview_onepoihalf_recycler = 2131886685;

        public static int main_menu_full = 2131886686;

        public static int main_menu_full_interaction = 2131886687;

        public static int main_menu_full_interaction_half = 2131886688;

        public static int main_menu_full_native = 2131886689;

        public static int main_menu_full_webview = 2131886690;

        public static int main_menu_interaction = 2131886691;

        public static int main_menu_interaction_native = 2131886692;

        public static int main_menu_interaction_webview = 2131886693;

        public static int main_menu_new_interaction = 2131886694;

        public static int main_menu_new_interaction_kotlin = 2131886695;

        public static int main_menu_reward = 2131886696;

        public static int main_menu_reward_kotlin = 2131886697;

        public static int main_menu_reward_native = 2131886698;

        public static int main_menu_reward_webview = 2131886699;

        public static int main_menu_splash = 2131886700;

        public static int main_menu_splash_click_eye = 2131886701;

        public static int main_menu_splash_half = 2131886702;

        public static int main_menu_splash_hand = 2131886703;

        public static int main_menu_splash_horizontal = 2131886704;

        public static int main_menu_splash_kotlin = 2131886705;

        public static int main_menu_splash_native = 2131886706;

        public static int main_menu_splash_shake = 2131886707;

        public static int main_menu_splash_slideup = 2131886708;

        public static int main_menu_splash_twist = 2131886709;

        public static int main_menu_splash_webview = 2131886710;

        public static int main_menu_splash_webview_horizontal = 2131886711;

        public static int main_menu_stream = 2131886712;

        public static int main_menu_tools = 2131886713;

        public static int main_sdk_version_tip = 2131886716;

        public static int mark_followed = 2131886717;

        public static int medal_gallery = 2131886743;

        public static int member_expire = 2131886744;

        public static int message_config_title = 2131886745;

        public static int message_delete_hint = 2131886746;

        public static int message_empty_hint = 2131886747;

        public static int mine_arrest_reward = 2131886749;

        public static int mine_dynamic = 2131886750;

        public static int mine_follow = 2131886751;

        public static int mine_no_friend_hint = 2131886752;

        public static int mine_open_expire = 2131886753;

        public static int mine_open_vip = 2131886754;

        public static int mine_renew_vip = 2131886755;

        public static int mine_star_target_friend = 2131886756;

        public static int mine_today_arrest = 2131886757;

        public static int mine_today_arrest_success = 2131886758;

        public static int mine_total_arrest = 2131886759;

        public static int mine_vip_hint = 2131886760;

        public static int mine_vip_title = 2131886761;

        public static int mine_wallet_title = 2131886762;

        public static int monday = 2131886765;

        public static int money_with_flag = 2131886766;

        public static int mopub_adapter_banner = 2131886767;

        public static int mopub_adapter_full = 2131886768;

        public static int mopub_adapter_interstitial = 2131886769;

        public static int mopub_adapter_reward = 2131886770;

        public static int multi_account_hint = 2131886834;

        public static int multi_account_title = 2131886835;

        public static int no_medal_hint = 2131886837;

        public static int notice_permission_content = 2131886839;

        public static int notice_permission_title = 2131886840;

        public static int notice_setup_desc = 2131886841;

        public static int notice_setup_title = 2131886842;

        public static int official_account = 2131886849;

        public static int official_name = 2131886850;

        public static int old_version_cannot_be_view = 2131886851;

        public static int other_dynamic = 2131886852;

        public static int paste = 2131886855;

        public static int pay_actual = 2131886860;

        public static int pay_deduct_label = 2131886861;

        public static int pay_now = 2131886862;

        public static int pay_price_hint = 2131886863;

        public static int pay_success_title = 2131886865;

        public static int picture = 2131886867;

        public static int post_notification_reject_hint = 2131886868;

        public static int press_again_to_exit = 2131886869;

        public static int publish_add_photo_hint = 2131886947;

        public static int publish_agreement = 2131886948;

        public static int publish_block_content = 2131886949;

        public static int publish_camera_hint_again = 2131886950;

        public static int publish_camera_hint_desc = 2131886951;

        public static int publish_camera_hint_title = 2131886952;

        public static int publish_camera_setup_desc = 2131886953;

        public static int publish_camera_setup_title = 2131886954;

        public static int publish_content_empty_hint = 2131886955;

        public static int publish_content_max_hint = 2131886956;

        public static int publish_content_min_hint = 2131886957;

        public static int publish_fail = 2131886958;

        public static int publish_hint = 2131886959;

        public static int publish_limit_hint = 2131886960;

        public static int publish_permission_hint = 2131886961;

        public static int publish_photo_empty_hint = 2131886962;

        public static int publish_privacy = 2131886963;

        public static int publish_success = 2131886964;

        public static int publish_super = 2131886965;

        public static int publish_super_see_video = 2131886966;

        public static int pull_canceled = 2131886967;

        public static int qq_login = 2131886973;

        public static int quit = 2131886975;

        public static int quit_group2 = 2131886976;

        public static int record_permission_title = 2131886978;

        public static int record_permission_title1 = 2131886979;

        public static int record_setup_desc = 2131886980;

        public static int record_setup_title = 2131886981;

        public static int register_declaration_title = 2131886982;

        public static int release_to_unlock = 2131886984;

        public static int rephotograph = 2131886985;

        public static int rephotograph_reselected = 2131886986;

        public static int revoke_tips = 2131886990;

        public static int revoke_tips2 = 2131886991;

        public static int reward_media_id = 2131886992;

        public static int saturday = 2131886993;

        public static int save = 2131886994;

        public static int save_permission_title = 2131886995;

        public static int save_setup_desc = 2131886996;

        public static int save_setup_title = 2131886997;

        public static int save_success = 2131886998;

        public static int see_more_level = 2131887003;

        public static int send = 2131887004;

        public static int send_success = 2131887005;

        public static int sending = 2131887006;

        public static int setting = 2131887012;

        public static int setting_about = 2131887013;

        public static int setting_black_list = 2131887014;

        public static int setting_copyright = 2131887015;

        public static int setting_create_password = 2131887016;

        public static int setting_feedback = 2131887017;

        public static int setting_forbidden_appeal = 2131887018;

        public static int setting_logoff = 2131887019;

        public static int setting_logout = 2131887020;

        public static int setting_logout_hint = 2131887021;

        public static int setting_not_set = 2131887022;

        public static int setting_update_password = 2131887023;

        public static int setting_update_phone = 2131887024;

        public static int show_full_interaction = 2131887027;

        public static int show_fullscreen_video = 2131887028;

        public static int sigin_title_gender = 2131887031;

        public static int sign_in_nickname = 2131887032;

        public static int signin_card_label_signin_vip_hint = 2131887033;

        public static int signin_error_name_used = 2131887034;

        public static int signin_hint_select_gender = 2131887035;

        public static int signin_label_nickname = 2131887036;

        public static int signin_title_grade = 2131887037;

        public static int signin_title_mutual = 2131887038;

        public static int signin_title_obtain_acc_code = 2131887039;

        public static int single_chat = 2131887040;

        public static int single_chat_hint = 2131887041;

        public static int slide_up_to_unlock = 2131887042;

        public static int splash_media_id = 2131887045;

        public static int start_burn_after_read = 2131887046;

        public static int start_chat_tips = 2131887047;

        public static int start_muted = 2131887048;

        public static int start_show_ad = 2131887049;

        public static int stop_burn_after_read = 2131887051;

        public static int subtitle_login = 2131887052;

        public static int subtitle_lvl5_guide = 2131887053;

        public static int subtitle_register = 2131887054;

        public static int subtitle_register_redpacket = 2131887055;

        public static int subtitle_register_selector = 2131887056;

        public static int sunday = 2131887057;

        public static int svip_discount_content = 2131887059;

        public static int swipe_unread_hint = 2131887060;

        public static int text_guide_sign_1 = 2131887067;

        public static int text_guide_sign_2 = 2131887068;

        public static int text_waiting_draw = 2131887069;

        public static int think_again = 2131887070;

        public static int thursday = 2131887071;

        public static int tip_not_up_to_time = 2131887072;

        public static int title_cancel_publishi_confirm = 2131887075;

        public static int title_dialog_login_privacy_confirm = 2131887076;

        public static int title_kola_ranking = 2131887077;

        public static int title_login = 2131887078;

        public static int title_sport = 2131887079;

        public static int title_sport_draw = 2131887080;

        public static int title_sport_reward = 2131887081;

        public static int title_sport_score = 2131887082;

        public static int title_sport_step_num = 2131887083;

        public static int title_today_score = 2131887084;

        public static int title_today_step_num = 2131887085;

        public static int title_total_fish_num = 2131887086;

        public static int title_vip_card_svip = 2131887087;

        public static int title_vip_card_vip = 2131887088;

        public static int toast_device_not_support = 2131887089;

        public static int transferred_group = 2131887090;

        public static int transition_search = 2131887091;

        public static int tuesday = 2131887141;

        public static int unlock_friends_hint = 2131887199;

        public static int unread = 2131887200;

        public static int upglide_cancel_publish = 2131887201;

        public static int uploading = 2131887202;

        public static int user_cert_dialog_content = 2131887203;

        public static int user_follow = 2131887204;

        public static int verify_error_hint = 2131887206;

        public static int vip_agree_protocol = 2131887210;

        public static int vip_pay_fail = 2131887212;

        public static int vip_pay_sure = 2131887213;

        public static int vip_privacy = 2131887214;

        public static int vip_privacy_home_dialog = 2131887215;

        public static int voice = 2131887216;

        public static int wait_medal = 2131887218;

        public static int wallpaper = 2131887219;

        public static int wednesday = 2131887222;

        public static int withdraw = 2131887223;

        public static int wx_login = 2131887224;

        public static int wx_login_data_error = 2131887225;

        public static int you = 2131887226;
    }

    public static final class style {
        private style() {
        }

        public static int BottomActivityAnimation = 2131951916;

        public static int FlotIntTranslate = 2131951940;

        public static int MyTabLayout = 2131951963;

        public static int PrimaryButton = 2131951986;

        public static int RadioCheckTheme = 2131951987;

        public static int ShapeAppearance_circle = 2131952053;

        public static int ShapeAppearance_rounded = 2131952054;

        public static int ShapeAppearance_roundedSmall = 2131952055;

        public static int SplashTheme = 2131952076;

        public static int StyleTranslate = 2131952078;

        public static int Theme_Light = 2131952227;

        public static int Theme_Maozhua = 2131952228;

        public static int Theme_Maozhua_ActionBar = 2131952229;

        public static int Theme_Maozhua_AppBarOverlay = 2131952230;

        public static int Theme_Maozhua_Main = 2131952231;

        public static int Theme_Maozhua_NoActionBar = 2131952232;

        public static int Theme_Maozhua_PopupOverlay = 2131952233;

        public static int Theme_Maozhua_Pubish = 2131952234;

        public static int WheelDefault = 2131952428;

        public static int action_bar_style = 2131952805;

        public static int confirm_dialog_content = 2131952817;

        public static int confirm_dialog_subtitle = 2131952818;

        public static int confirm_dialog_title = 2131952819;

        public static int default_act_anim = 2131952822;

        public static int delete_icon_user_cert = 2131952823;

        public static int dialog_anim_fade = 2131952828;

        public static int dialog_filter_gender = 2131952835;

        public static int edit_view_user_cert = 2131952844;

        public static int item_message_avatar = 2131952848;

        public static int item_message_nickname = 2131952849;

        public static int item_message_text_content = 2131952850;

        public static int iv_small_talk_mode = 2131952851;

        public static int label_error_user_cert = 2131952852;

        public static int line_user_cert = 2131952853;

        public static int login_edit_view = 2131952855;

        public static int mz_base_btn = 2131952856;

        public static int setting_item = 2131952857;

        public static int setting_item_content = 2131952858;

        public static int setting_item_title = 2131952859;

        public static int setting_title = 2131952860;

        public static int signin_text_error = 2131952861;

        public static int signin_title = 2131952862;

        public static int tabLayoutText = 2131952863;

        public static int text_convoy_label = 2131952864;

        public static int text_convoy_value = 2131952865;

        public static int text_location = 2131952866;

        public static int text_login_subtitle = 2131952867;

        public static int text_login_title = 2131952868;

        public static int text_mine_user_label = 2131952869;

        public static int text_sport_card_num = 2131952870;

        public static int text_sport_card_title = 2131952871;

        public static int text_sport_subtitle = 2131952872;

        public static int text_title = 2131952873;

        public static int title_user_cert = 2131952874;

        public static int work_visibility_item_container = 2131952888;

        public static int work_visibility_item_title = 2131952889;
    }

    public static final class styleable {
        public static int[] RadioButtonView = new int[]{
                2130969156, 2130969393, 2130969734, 2130969832
        };

        public static int RadioButtonView_frameColor = 0;

        public static int RadioButtonView_margin = 1;

        public static int RadioButtonView_strokeWidth = 2;

        public static int RadioButtonView_textColor = 3;

        public static int[] SwipCardsView = new int[]{
                2130968624, 2130969646, 2130970034
        };

        public static int SwipCardsView_alphaOffsetStep = 0;

        public static int SwipCardsView_scaleOffsetStep = 1;

        public static int SwipCardsView_yOffsetStep = 2;

        private styleable() {
        }
    }

    public static final class transition {
        private transition() {
        }

        public static int changebounds = 2132082688;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132148224;

        public static int bd_file_path = 2132148225;

        public static int data_extraction_rules = 2132148227;

        public static int file_paths = 2132148228;

        public static int file_paths_public = 2132148229;

        public static int gdt_file_path = 2132148230;

        public static int network_security_config = 2132148231;

        public static int pangle_file_paths = 2132148232;
    }
}
