package com.galvafen.views;

public final class R {
  public static final class anim {
    private anim() {}

    public static int anim_marquee_in = 2130771997;
  }

  public static final class attr {
    private attr() {}

    public static int backgroundColor = 2130968651;

    public static int background_color = 2130968661;

    public static int background_colors = 2130968662;

    public static int bg_orientation = 2130968718;

    public static int bg_radius = 2130968719;

    public static int bg_radius_lb = 2130968720;

    public static int bg_radius_lt = 2130968721;

    public static int bg_radius_rb = 2130968722;

    public static int bg_radius_rt = 2130968723;

    public static int bg_stroke_color = 2130968724;

    public static int bg_stroke_width = 2130968725;

    public static int border_color = 2130968730;

    public static int border_overlay = 2130968731;

    public static int border_width = 2130968732;

    public static int centerTitle = 2130968790;

    public static int centerTitleColor = 2130968791;

    public static int centerTitleSize = 2130968792;

    public static int content_color = 2130968950;

    public static int content_size = 2130968951;

    public static int corner_border_color = 2130968967;

    public static int corner_border_width = 2130968968;

    public static int corner_bottom_left_radius = 2130968969;

    public static int corner_bottom_right_radius = 2130968970;

    public static int corner_radius = 2130968971;

    public static int corner_top_left_radius = 2130968972;

    public static int corner_top_right_radius = 2130968973;

    public static int edge_position = 2130969040;

    public static int edge_width = 2130969041;

    public static int inner_border_color = 2130969215;

    public static int inner_border_width = 2130969216;

    public static int is_circle = 2130969222;

    public static int is_cover_src = 2130969223;

    public static int label_color = 2130969261;

    public static int label_content = 2130969262;

    public static int label_size = 2130969263;

    public static int leftImg = 2130969340;

    public static int leftTitle = 2130969342;

    public static int leftTitleColor = 2130969343;

    public static int leftTitleSize = 2130969344;

    public static int mask_color = 2130969398;

    public static int max_label_content = 2130969456;

    public static int rcv_bottomLeftRadius = 2130969619;

    public static int rcv_bottomRightRadius = 2130969620;

    public static int rcv_topLeftRadius = 2130969621;

    public static int rcv_topRightRadius = 2130969622;

    public static int rightImg = 2130969634;

    public static int rightTitle = 2130969636;

    public static int rightTitleColor = 2130969637;

    public static int rightTitleSize = 2130969638;

    public static int round_height = 2130969643;

    public static int space_width = 2130969698;

    public static int text_content = 2130969851;

    public static int x_autoKeyboard = 2130970024;

    public static int x_clearDrawable = 2130970025;

    public static int x_disableClear = 2130970026;

    public static int x_disableEmoji = 2130970027;

    public static int x_hidePwdDrawable = 2130970028;

    public static int x_maxLength = 2130970029;

    public static int x_pattern = 2130970030;

    public static int x_separator = 2130970031;

    public static int x_showPwdDrawable = 2130970032;

    public static int x_togglePwdDrawableEnable = 2130970033;
  }

  public static final class color {
    private color() {}

    public static int color_ait_blue = 2131099741;

    public static int color_ait_yellow = 2131099742;

    public static int color_bg_famous_rank_tab = 2131099745;

    public static int color_block_gray = 2131099746;

    public static int color_blue_gray = 2131099747;

    public static int color_follow = 2131099765;

    public static int color_follow_famous_ranking = 2131099766;

    public static int color_follow_kola_ranking = 2131099767;

    public static int color_follow_sign = 2131099768;

    public static int color_gray_blue = 2131099769;

    public static int color_home_vip_dialog_price_bg = 2131099771;

    public static int color_home_vip_dialog_price_border = 2131099772;

    public static int color_orange = 2131099775;

    public static int color_other_card_chat_bg = 2131099776;

    public static int color_other_card_chat_border = 2131099777;

    public static int color_other_card_chat_text = 2131099778;

    public static int color_other_card_follow_bg = 2131099779;

    public static int color_other_card_follow_text = 2131099780;

    public static int color_other_page_input = 2131099781;

    public static int color_register_btn_bg = 2131099784;

    public static int color_register_btn_text = 2131099785;

    public static int color_signin_boy = 2131099786;

    public static int color_signin_girl = 2131099787;

    public static int color_state_btn_bg = 2131099792;

    public static int color_state_btn_text = 2131099793;

    public static int color_state_signin = 2131099794;

    public static int color_text_famous_rank_tab = 2131099798;

    public static int color_white_gray = 2131099802;
  }

  public static final class dimen {
    private dimen() {}

    public static int button_corners = 2131165271;

    public static int default_dialog_corners = 2131165289;

    public static int default_dialog_elevation = 2131165290;

    public static int dialog_corners = 2131165339;

    public static int dialog_default_margin = 2131165340;

    public static int dialog_elevation = 2131165341;

    public static int grid_expected_size = 2131165451;
  }

  public static final class drawable {
    private drawable() {}

    public static int bg_btn_acc = 2131230940;

    public static int bg_btn_confirm = 2131230941;

    public static int bg_btn_follow = 2131230942;

    public static int bg_btn_follow_card = 2131230943;

    public static int bg_card_input = 2131230944;

    public static int bg_famous_rank_tab = 2131230960;

    public static int bg_group_active = 2131230971;

    public static int bg_guide_btn = 2131230972;

    public static int bg_signin_boy = 2131230986;

    public static int bg_signin_girl = 2131230987;

    public static int bg_state_btn_19 = 2131230990;

    public static int bg_state_btn_25 = 2131230991;

    public static int bg_stroke_translate = 2131230992;

    public static int bg_top_radius_20_white = 2131230996;

    public static int bg_top_radius_f4 = 2131230997;

    public static int bg_top_radius_f8 = 2131230998;

    public static int bg_top_radius_gray = 2131230999;

    public static int bg_top_radius_white = 2131231000;

    public static int bg_vip_card = 2131231002;

    public static int bg_wallet_card = 2131231004;

    public static int btn_blue_gradient_sure = 2131231012;

    public static int btn_circle_20_ffe163 = 2131231021;

    public static int btn_circle_20_yellow = 2131231023;

    public static int btn_circle_30_red = 2131231024;

    public static int btn_circle_30_yellow = 2131231025;

    public static int btn_gray_cancel = 2131231026;

    public static int btn_green_gradient_sure = 2131231027;

    public static int btn_upgrade = 2131231032;

    public static int btn_yellow_gradient_sure = 2131231033;

    public static int circle_ef = 2131231038;

    public static int circle_other_page_input = 2131231039;

    public static int drawable_chat_close = 2131231113;

    public static int drawable_chat_open = 2131231114;

    public static int ic_bottom_dialog_top = 2131231155;

    public static int ic_broken_image_24 = 2131231160;

    public static int ic_chat = 2131231167;

    public static int ic_close_circle = 2131231174;

    public static int ic_comment = 2131231175;

    public static int ic_default_image_24 = 2131231181;

    public static int ic_follow = 2131231184;

    public static int ic_unfollow = 2131231239;

    public static int ic_vip_logo = 2131231240;

    public static int icon_arrow_right = 2131231247;

    public static int icon_audio_1 = 2131231249;

    public static int icon_audio_2 = 2131231250;

    public static int icon_audio_3 = 2131231251;

    public static int icon_audio_white_1 = 2131231252;

    public static int icon_audio_white_2 = 2131231253;

    public static int icon_audio_white_3 = 2131231254;

    public static int icon_chat = 2131231262;

    public static int icon_comment = 2131231269;

    public static int icon_info = 2131231311;

    public static int icon_metal_placeholder = 2131231331;

    public static int icon_net_error_empty = 2131231335;

    public static int icon_no_data_empty = 2131231336;

    public static int icon_question = 2131231349;

    public static int icon_selected = 2131231365;

    public static int icon_setting = 2131231366;

    public static int icon_unselected = 2131231392;

    public static int icon_vip = 2131231401;

    public static int other_chat_input_preview = 2131231522;

    public static int pic_empty_view = 2131231530;

    public static int rect_ec_25dp = 2131231638;

    public static int rect_orange_14dp = 2131231639;

    public static int rect_orange_21dp = 2131231640;

    public static int rect_orange_5dp = 2131231641;

    public static int rect_refund_28 = 2131231644;

    public static int rect_trans_20_11dp = 2131231646;

    public static int rect_white_10dp = 2131231647;

    public static int rect_white_16dp = 2131231648;

    public static int rect_white_30dp = 2131231649;

    public static int rect_yellow_7dp = 2131231651;

    public static int ripple_cancel = 2131231653;

    public static int ripple_sure = 2131231654;

    public static int selector_left_radius = 2131231660;

    public static int selector_right_radius = 2131231661;

    public static int x_et_svg_ic_clear_18dp = 2131231813;

    public static int x_et_svg_ic_clear_24dp = 2131231814;

    public static int x_et_svg_ic_hide_password_24dp = 2131231815;

    public static int x_et_svg_ic_show_password_24dp = 2131231816;
  }

  public static final class id {
    private id() {}

    public static int btnCancel = 2131296545;

    public static int btnSure = 2131296557;

    public static int btn_retry = 2131296572;

    public static int ct_container = 2131296692;

    public static int edit_view = 2131296777;

    public static int fl_custom_view = 2131296832;

    public static int fl_custom_view_center = 2131296833;

    public static int fl_custom_view_top = 2131296834;

    public static int imv_empty = 2131296973;

    public static int ll_btns = 2131297140;

    public static int loadingBar = 2131297212;

    public static int rvSheet = 2131297543;

    public static int tvCancel = 2131297780;

    public static int tvContent = 2131297784;

    public static int tvLoading = 2131297802;

    public static int tvText = 2131297818;

    public static int tvTitle = 2131297819;

    public static int tv_add = 2131297831;

    public static int tv_center = 2131297853;

    public static int tv_content = 2131297866;

    public static int tv_empty = 2131297886;

    public static int tv_hint = 2131297905;

    public static int tv_left = 2131297912;

    public static int tv_no_more_data = 2131297936;

    public static int tv_preview = 2131297950;

    public static int tv_right = 2131297966;

    public static int tv_title = 2131298000;

    public static int viewCancel = 2131298097;

    public static int viewContent = 2131298100;

    public static int view_root = 2131298139;
  }

  public static final class layout {
    private layout() {}

    public static int activity_demo_ait = 2131492897;

    public static int dialog_confirm = 2131492961;

    public static int foot_view_empty = 2131493005;

    public static int footview_error = 2131493006;

    public static int footview_loading = 2131493007;

    public static int footview_no_more = 2131493008;

    public static int item_bottom_sheet = 2131493104;

    public static int layout_confirm_dialog_negative_btn = 2131493192;

    public static int layout_confirm_dialog_positive_btn = 2131493193;

    public static int view_bottom_sheet = 2131493422;

    public static int view_default_dialog = 2131493435;

    public static int view_empty = 2131493438;

    public static int view_loading = 2131493450;

    public static int view_recycle_foot = 2131493467;

    public static int view_title_toolbar = 2131493472;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886271;

    public static int brvah_load_end = 2131886317;

    public static int cancel = 2131886337;

    public static int icon_font_group = 2131886551;

    public static int label_error_retry = 2131886585;

    public static int label_other_mute_hint = 2131886606;

    public static int label_send_chat_hint = 2131886610;

    public static int label_send_comment_hint = 2131886611;

    public static int label_tips = 2131886616;

    public static int no_more_data = 2131886838;

    public static int retry = 2131886989;

    public static int sure = 2131887058;

    public static int view_no_data_hint = 2131887208;

    public static int views_loading = 2131887209;
  }

  public static final class style {
    private style() {}

    public static int base_btn = 2131952806;

    public static int btn_blue_gradient = 2131952813;

    public static int btn_confirm = 2131952814;

    public static int btn_gray_cancel = 2131952815;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CircleImageView = new int[] {
      2130968730, 2130968731, 2130968732
    };

    public static int CircleImageView_border_color = 0;

    public static int CircleImageView_border_overlay = 1;

    public static int CircleImageView_border_width = 2;

    public static int[] DefaultTitleView = new int[] {
      2130968651, 2130968790, 2130968791, 2130968792, 2130969340, 2130969342,
      2130969343, 2130969344, 2130969634, 2130969636, 2130969637, 2130969638
    };

    public static int DefaultTitleView_backgroundColor = 0;

    public static int DefaultTitleView_centerTitle = 1;

    public static int DefaultTitleView_centerTitleColor = 2;

    public static int DefaultTitleView_centerTitleSize = 3;

    public static int DefaultTitleView_leftImg = 4;

    public static int DefaultTitleView_leftTitle = 5;

    public static int DefaultTitleView_leftTitleColor = 6;

    public static int DefaultTitleView_leftTitleSize = 7;

    public static int DefaultTitleView_rightImg = 8;

    public static int DefaultTitleView_rightTitle = 9;

    public static int DefaultTitleView_rightTitleColor = 10;

    public static int DefaultTitleView_rightTitleSize = 11;

    public static int[] EdgeTransparentView = new int[] {
      2130969040, 2130969041
    };

    public static int EdgeTransparentView_edge_position = 0;

    public static int EdgeTransparentView_edge_width = 1;

    public static int[] RadiusCardView = new int[] {
      2130969619, 2130969620, 2130969621, 2130969622
    };

    public static int RadiusCardView_rcv_bottomLeftRadius = 0;

    public static int RadiusCardView_rcv_bottomRightRadius = 1;

    public static int RadiusCardView_rcv_topLeftRadius = 2;

    public static int RadiusCardView_rcv_topRightRadius = 3;

    public static int[] RoundedImageView = new int[] {
      2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972,
      2130968973, 2130969215, 2130969216, 2130969222, 2130969223, 2130969398
    };

    public static int RoundedImageView_corner_border_color = 0;

    public static int RoundedImageView_corner_border_width = 1;

    public static int RoundedImageView_corner_bottom_left_radius = 2;

    public static int RoundedImageView_corner_bottom_right_radius = 3;

    public static int RoundedImageView_corner_radius = 4;

    public static int RoundedImageView_corner_top_left_radius = 5;

    public static int RoundedImageView_corner_top_right_radius = 6;

    public static int RoundedImageView_inner_border_color = 7;

    public static int RoundedImageView_inner_border_width = 8;

    public static int RoundedImageView_is_circle = 9;

    public static int RoundedImageView_is_cover_src = 10;

    public static int RoundedImageView_mask_color = 11;

    public static int[] ShapeBG = new int[] {
      2130968661, 2130968662, 2130968718, 2130968719, 2130968720, 2130968721,
      2130968722, 2130968723, 2130968724, 2130968725, 2130969643
    };

    public static int ShapeBG_background_color = 0;

    public static int ShapeBG_background_colors = 1;

    public static int ShapeBG_bg_orientation = 2;

    public static int ShapeBG_bg_radius = 3;

    public static int ShapeBG_bg_radius_lb = 4;

    public static int ShapeBG_bg_radius_lt = 5;

    public static int ShapeBG_bg_radius_rb = 6;

    public static int ShapeBG_bg_radius_rt = 7;

    public static int ShapeBG_bg_stroke_color = 8;

    public static int ShapeBG_bg_stroke_width = 9;

    public static int ShapeBG_round_height = 10;

    public static int[] WidthLabelText = new int[] {
      2130968950, 2130968951, 2130969261, 2130969262, 2130969263, 2130969456,
      2130969698, 2130969851
    };

    public static int WidthLabelText_content_color = 0;

    public static int WidthLabelText_content_size = 1;

    public static int WidthLabelText_label_color = 2;

    public static int WidthLabelText_label_content = 3;

    public static int WidthLabelText_label_size = 4;

    public static int WidthLabelText_max_label_content = 5;

    public static int WidthLabelText_space_width = 6;

    public static int WidthLabelText_text_content = 7;

    public static int[] XEditText = new int[] {
      2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029,
      2130970030, 2130970031, 2130970032, 2130970033
    };

    public static int XEditText_x_autoKeyboard = 0;

    public static int XEditText_x_clearDrawable = 1;

    public static int XEditText_x_disableClear = 2;

    public static int XEditText_x_disableEmoji = 3;

    public static int XEditText_x_hidePwdDrawable = 4;

    public static int XEditText_x_maxLength = 5;

    public static int XEditText_x_pattern = 6;

    public static int XEditText_x_separator = 7;

    public static int XEditText_x_showPwdDrawable = 8;

    public static int XEditText_x_togglePwdDrawableEnable = 9;
  }
}
