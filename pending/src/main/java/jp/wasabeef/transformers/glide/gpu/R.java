package jp.wasabeef.transformers.glide.gpu;

public final class R {

    public static final class attr {
        private attr() {
        }

        public static int alpha = 2130968623;
        public static int coordinatorLayoutStyle = 2130968954;
        public static int font = 2130969140;
        public static int fontProviderAuthority = 2130969142;
        public static int fontProviderCerts = 2130969143;
        public static int fontProviderFetchStrategy = 2130969144;
        public static int fontProviderFetchTimeout = 2130969145;
        public static int fontProviderPackage = 2130969146;
        public static int fontProviderQuery = 2130969147;
        public static int fontStyle = 2130969149;
        public static int fontVariationSettings = 2130969150;
        public static int fontWeight = 2130969151;
        public static int gpuimage_show_loading = 2130969161;
        public static int gpuimage_surface_type = 2130969162;
        public static int keylines = 2130969256;
        public static int layout_anchor = 2130969271;
        public static int layout_anchorGravity = 2130969272;
        public static int layout_behavior = 2130969273;
        public static int layout_dodgeInsetEdges = 2130969322;
        public static int layout_insetEdge = 2130969332;
        public static int layout_keyline = 2130969333;
        public static int statusBarBackground = 2130969730;
        public static int ttcIndex = 2130969932;
    }

    public static final class color {
        private color() {
        }

        public static int notification_action_color_filter = 2131100530;
        public static int notification_icon_bg_color = 2131100531;
        public static int ripple_material_light = 2131100591;
        public static int secondary_text_default_material_light = 2131100593;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int compat_button_inset_horizontal_material = 2131165280;
        public static int compat_button_inset_vertical_material = 2131165281;
        public static int compat_button_padding_horizontal_material = 2131165282;
        public static int compat_button_padding_vertical_material = 2131165283;
        public static int compat_control_corner_material = 2131165284;
        public static int compat_notification_large_icon_max_height = 2131165285;
        public static int compat_notification_large_icon_max_width = 2131165286;
        public static int notification_action_icon_size = 2131166083;
        public static int notification_action_text_size = 2131166084;
        public static int notification_big_circle_margin = 2131166085;
        public static int notification_content_margin_start = 2131166086;
        public static int notification_large_icon_height = 2131166087;
        public static int notification_large_icon_width = 2131166088;
        public static int notification_main_column_padding_top = 2131166089;
        public static int notification_media_narrow_margin = 2131166090;
        public static int notification_right_icon_size = 2131166091;
        public static int notification_right_side_padding_top = 2131166092;
        public static int notification_small_icon_background_padding = 2131166093;
        public static int notification_small_icon_size_as_large = 2131166094;
        public static int notification_subtext_size = 2131166095;
        public static int notification_top_pad = 2131166096;
        public static int notification_top_pad_large_text = 2131166097;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int notification_action_background = 2131231506;
        public static int notification_bg = 2131231507;
        public static int notification_bg_low = 2131231508;
        public static int notification_bg_low_normal = 2131231509;
        public static int notification_bg_low_pressed = 2131231510;
        public static int notification_bg_normal = 2131231511;
        public static int notification_bg_normal_pressed = 2131231512;
        public static int notification_icon_background = 2131231513;
        public static int notification_template_icon_bg = 2131231515;
        public static int notification_template_icon_low_bg = 2131231516;
        public static int notification_tile_bg = 2131231517;
        public static int notify_panel_notification_icon_bg = 2131231518;
    }

    public static final class id {
        private id() {
        }

        public static int action_container = 2131296420;
        public static int action_divider = 2131296422;
        public static int action_image = 2131296423;
        public static int action_text = 2131296429;
        public static int actions = 2131296430;
        public static int async = 2131296490;
        public static int blocking = 2131296530;
        public static int bottom = 2131296531;
        public static int chronometer = 2131296613;
        public static int end = 2131296785;
        public static int forever = 2131296863;
        public static int glide_custom_view_target_tag = 2131296880;
        public static int icon = 2131296927;
        public static int icon_group = 2131296929;
        public static int info = 2131296976;
        public static int italic = 2131296987;
        public static int left = 2131297114;
        public static int line1 = 2131297121;
        public static int line3 = 2131297122;
        public static int none = 2131297338;
        public static int normal = 2131297339;
        public static int notification_background = 2131297341;
        public static int notification_main_column = 2131297343;
        public static int notification_main_column_container = 2131297344;
        public static int right = 2131297498;
        public static int right_icon = 2131297501;
        public static int right_side = 2131297502;
        public static int start = 2131297646;
        public static int surface_view = 2131297669;
        public static int tag_transition_group = 2131297689;
        public static int tag_unhandled_key_event_manager = 2131297690;
        public static int tag_unhandled_key_listeners = 2131297691;
        public static int text = 2131297699;
        public static int text2 = 2131297700;
        public static int texture_view = 2131297722;
        public static int time = 2131297723;
        public static int title = 2131297726;
        public static int top = 2131297738;
    }

    public static final class integer {
        private integer() {
        }

        public static int status_bar_notification_info_maxnum = 2131361866;
    }

    public static final class layout {
        private layout() {
        }

        public static int notification_action = 2131493335;
        public static int notification_action_tombstone = 2131493336;
        public static int notification_template_custom_big = 2131493337;
        public static int notification_template_icon_group = 2131493338;
        public static int notification_template_part_chronometer = 2131493339;
        public static int notification_template_part_time = 2131493340;
    }

    public static final class string {
        private string() {
        }

        public static int status_bar_notification_info_overflow = 2131887050;
    }

    public static final class style {
        private style() {
        }

        public static int TextAppearance_Compat_Notification = 2131952127;
        public static int TextAppearance_Compat_Notification_Info = 2131952128;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952129;
        public static int TextAppearance_Compat_Notification_Time = 2131952130;
        public static int TextAppearance_Compat_Notification_Title = 2131952131;
        public static int Widget_Compat_NotificationActionContainer = 2131952502;
        public static int Widget_Compat_NotificationActionText = 2131952503;
        public static int Widget_Support_CoordinatorLayout = 2131952804;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int GPUImageView_gpuimage_show_loading = 0;
        public static int GPUImageView_gpuimage_surface_type = 1;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969257};
        public static int[] CoordinatorLayout = {2130969256, 2130969730};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969271, 2130969272, 2130969273, 2130969322, 2130969332, 2130969333};
        public static int[] FontFamily = {2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969140, 2130969149, 2130969150, 2130969151, 2130969932};
        public static int[] GPUImageView = {2130969161, 2130969162};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
    }
}
