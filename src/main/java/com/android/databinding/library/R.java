package com.android.databinding.library;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int font = 2130968786;
        public static final int fontProviderAuthority = 2130968788;
        public static final int fontProviderCerts = 2130968789;
        public static final int fontProviderFetchStrategy = 2130968790;
        public static final int fontProviderFetchTimeout = 2130968791;
        public static final int fontProviderPackage = 2130968792;
        public static final int fontProviderQuery = 2130968793;
        public static final int fontStyle = 2130968794;
        public static final int fontWeight = 2130968796;

        private attr() {
        }
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131099775;
        public static final int notification_icon_bg_color = 2131099776;
        public static final int ripple_material_light = 2131099789;
        public static final int secondary_text_default_material_light = 2131099791;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165268;
        public static final int compat_button_inset_vertical_material = 2131165269;
        public static final int compat_button_padding_horizontal_material = 2131165270;
        public static final int compat_button_padding_vertical_material = 2131165271;
        public static final int compat_control_corner_material = 2131165272;
        public static final int notification_action_icon_size = 2131165428;
        public static final int notification_action_text_size = 2131165429;
        public static final int notification_big_circle_margin = 2131165430;
        public static final int notification_content_margin_start = 2131165431;
        public static final int notification_large_icon_height = 2131165432;
        public static final int notification_large_icon_width = 2131165433;
        public static final int notification_main_column_padding_top = 2131165434;
        public static final int notification_media_narrow_margin = 2131165435;
        public static final int notification_right_icon_size = 2131165436;
        public static final int notification_right_side_padding_top = 2131165437;
        public static final int notification_small_icon_background_padding = 2131165438;
        public static final int notification_small_icon_size_as_large = 2131165439;
        public static final int notification_subtext_size = 2131165440;
        public static final int notification_top_pad = 2131165441;
        public static final int notification_top_pad_large_text = 2131165442;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 2131231042;
        public static final int notification_bg = 2131231043;
        public static final int notification_bg_low = 2131231044;
        public static final int notification_bg_low_normal = 2131231045;
        public static final int notification_bg_low_pressed = 2131231046;
        public static final int notification_bg_normal = 2131231047;
        public static final int notification_bg_normal_pressed = 2131231048;
        public static final int notification_icon_background = 2131231049;
        public static final int notification_template_icon_bg = 2131231050;
        public static final int notification_template_icon_low_bg = 2131231051;
        public static final int notification_tile_bg = 2131231052;
        public static final int notify_panel_notification_icon_bg = 2131231053;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296289;
        public static final int blocking = 2131296294;
        public static final int chronometer = 2131296322;
        public static final int dataBinding = 2131296337;
        public static final int forever = 2131296363;
        public static final int icon = 2131296375;
        public static final int icon_group = 2131296376;
        public static final int info = 2131296450;
        public static final int italic = 2131296453;
        public static final int line1 = 2131296459;
        public static final int line3 = 2131296460;
        public static final int normal = 2131296493;
        public static final int notification_background = 2131296494;
        public static final int notification_main_column = 2131296495;
        public static final int notification_main_column_container = 2131296496;
        public static final int right_icon = 2131296526;
        public static final int right_side = 2131296527;
        public static final int text = 2131296611;
        public static final int text2 = 2131296612;
        public static final int time = 2131296622;
        public static final int title = 2131296623;

        private id() {
        }
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131361806;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 2131492937;
        public static final int notification_action_tombstone = 2131492938;
        public static final int notification_template_custom_big = 2131492945;
        public static final int notification_template_icon_group = 2131492946;
        public static final int notification_template_part_chronometer = 2131492950;
        public static final int notification_template_part_time = 2131492951;

        private layout() {
        }
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131689592;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131755289;
        public static final int TextAppearance_Compat_Notification_Info = 2131755290;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755292;
        public static final int TextAppearance_Compat_Notification_Time = 2131755295;
        public static final int TextAppearance_Compat_Notification_Title = 2131755297;
        public static final int Widget_Compat_NotificationActionContainer = 2131755465;
        public static final int Widget_Compat_NotificationActionText = 2131755466;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] FontFamily = {2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968786, 2130968794, 2130968795, 2130968796, 2130969084};

        private styleable() {
        }
    }
}
