package com.rallario.flashlight;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
    }
    public static final class array {
        public static final int flashlight_x=0x7f0a0000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int back_dark=0x7f020001;
        public static final int back_down=0x7f020002;
        public static final int back_prev=0x7f020003;
        public static final int btn_back=0x7f020004;
        public static final int dm_arrows=0x7f020005;
        public static final int dm_featured_game=0x7f020006;
        public static final int dm_featureview_layout_admob_arraw=0x7f020007;
        public static final int dm_featureview_layout_admob_bg=0x7f020008;
        public static final int feedback_button_submit=0x7f020009;
        public static final int feedback_button_submit_down=0x7f02000a;
        public static final int feedback_button_submit_normal=0x7f02000b;
        public static final int feedback_text_bg_focus=0x7f02000c;
        public static final int feedback_text_bg_normal=0x7f02000d;
        public static final int feedback_title_button_back=0x7f02000e;
        public static final int feedback_title_button_back_down=0x7f02000f;
        public static final int feedback_title_button_back_normal=0x7f020010;
        public static final int feedback_title_button_rate=0x7f020011;
        public static final int feedback_title_button_rate_down=0x7f020012;
        public static final int feedback_title_button_rate_normal=0x7f020013;
        public static final int fl_battery_bg=0x7f020014;
        public static final int fl_battery_bottom_tip_bg=0x7f020015;
        public static final int fl_battery_grid_dark=0x7f020016;
        public static final int fl_battery_grid_light=0x7f020017;
        public static final int fl_bulb_dark=0x7f020018;
        public static final int fl_bulb_light=0x7f020019;
        public static final int fl_common_bg=0x7f02001a;
        public static final int fl_common_bg_unit=0x7f02001b;
        public static final int fl_flash_btn=0x7f02001c;
        public static final int fl_flashlight_btn=0x7f02001d;
        public static final int fl_flashlight_btn_open=0x7f02001e;
        public static final int fl_flashlight_btn_open_screen=0x7f02001f;
        public static final int fl_flashlight_lamp=0x7f020020;
        public static final int fl_flashlight_lamp_light=0x7f020021;
        public static final int fl_flashlight_mark=0x7f020022;
        public static final int fl_level_flash_btn=0x7f020023;
        public static final int fl_level_flashlight_lamp=0x7f020024;
        public static final int fl_level_light_btn=0x7f020025;
        public static final int fl_level_morse_repeat_btn=0x7f020026;
        public static final int fl_level_police_voice_btn=0x7f020027;
        public static final int fl_light_led=0x7f020028;
        public static final int fl_light_led_btn=0x7f020029;
        public static final int fl_light_led_press=0x7f02002a;
        public static final int fl_light_screen=0x7f02002b;
        public static final int fl_light_screen_btn=0x7f02002c;
        public static final int fl_light_screen_press=0x7f02002d;
        public static final int fl_morse_bg=0x7f02002e;
        public static final int fl_morse_input=0x7f02002f;
        public static final int fl_morse_repeat_btn=0x7f020030;
        public static final int fl_morse_repeat_btn_press=0x7f020031;
        public static final int fl_morse_repeat_btn_xml=0x7f020032;
        public static final int fl_morse_repeat_close_btn=0x7f020033;
        public static final int fl_morse_repeat_close_btn_press=0x7f020034;
        public static final int fl_morse_repeat_close_btn_xml=0x7f020035;
        public static final int fl_morse_repeat_off=0x7f020036;
        public static final int fl_morse_repeat_on=0x7f020037;
        public static final int fl_morse_sk_bg_xml=0x7f020038;
        public static final int fl_morse_sk_btn=0x7f020039;
        public static final int fl_morse_sk_gb=0x7f02003a;
        public static final int fl_morse_sk_progress=0x7f02003b;
        public static final int fl_morse_text=0x7f02003c;
        public static final int fl_police_blue=0x7f02003d;
        public static final int fl_police_red=0x7f02003e;
        public static final int fl_police_voice_close=0x7f02003f;
        public static final int fl_police_voice_open=0x7f020040;
        public static final int fl_rainbow_click=0x7f020041;
        public static final int fl_rainbow_touch=0x7f020042;
        public static final int fl_rounded_rectangle=0x7f020043;
        public static final int fl_select_bg=0x7f020044;
        public static final int fl_select_bulb_icon=0x7f020045;
        public static final int fl_select_flashlight_icon=0x7f020046;
        public static final int fl_select_mark=0x7f020047;
        public static final int fl_select_morse_icon=0x7f020048;
        public static final int fl_select_police_icon=0x7f020049;
        public static final int fl_select_rainbow_icon=0x7f02004a;
        public static final int fl_select_strobe_light_icon=0x7f02004b;
        public static final int fl_select_warning_icon=0x7f02004c;
        public static final int fl_slide_top_bg=0x7f02004d;
        public static final int fl_slide_top_bg_=0x7f02004e;
        public static final int fl_slide_top_bg_shadow=0x7f02004f;
        public static final int fl_slide_top_bg_unit=0x7f020050;
        public static final int fl_slide_top_handle=0x7f020051;
        public static final int fl_warning_dark=0x7f020052;
        public static final int fl_warning_light=0x7f020053;
        public static final int flashlight_adjust_column_one=0x7f020054;
        public static final int flashlight_x=0x7f020055;
        public static final int ic_action_search=0x7f020056;
        public static final int ic_launcher=0x7f020057;
        public static final int icon=0x7f020058;
        public static final int icon72=0x7f020059;
        public static final int icon_feedback=0x7f02005a;
        public static final int icon_feedback_down=0x7f02005b;
        public static final int icon_feedback_normal=0x7f02005c;
        public static final int seekbar_progress=0x7f02005d;
        public static final int seekbar_progress_bg=0x7f02005e;
        public static final int selector_edit_text_multiline=0x7f02005f;
        public static final int settings_title_bg=0x7f020060;
        public static final int widget_close=0x7f020061;
        public static final int widget_open=0x7f020062;
        public static final int white=0x7f020063;
    }
    public static final class dimen {
        public static final int btn_back_diameter=0x7f090000;
        public static final int flashlight_imageView_flashlight_btn_margin_bottom=0x7f090001;
        public static final int padding_large=0x7f090004;
        public static final int padding_medium=0x7f090003;
        public static final int padding_small=0x7f090002;
    }
    public static final class id {
        public static final int battery=0x7f0c002d;
        public static final int bulb_root=0x7f0c0002;
        public static final int download_image=0x7f0c0009;
        public static final int editText_input=0x7f0c001b;
        public static final int feature_companyname=0x7f0c0008;
        public static final int feature_gamename=0x7f0c0007;
        public static final int feature_image=0x7f0c0006;
        public static final int featurebar=0x7f0c0005;
        public static final int featureview=0x7f0c0000;
        public static final int feedback_content=0x7f0c0010;
        public static final int feedback_email=0x7f0c0011;
        public static final int feedback_settings_title=0x7f0c000b;
        public static final int feedback_submit=0x7f0c0012;
        public static final int feedback_title_button_back=0x7f0c000d;
        public static final int feedback_title_button_back_layout=0x7f0c000c;
        public static final int feedback_title_button_rate=0x7f0c000f;
        public static final int feedback_title_button_rate_layout=0x7f0c000e;
        public static final int flashlight_root=0x7f0c0013;
        public static final int imageView_back_prev=0x7f0c0023;
        public static final int imageView_btn_back=0x7f0c0004;
        public static final int imageView_bulb=0x7f0c0003;
        public static final int imageView_flashlight_btn=0x7f0c0018;
        public static final int imageView_flashlight_lamp=0x7f0c0015;
        public static final int imageView_morse_btn=0x7f0c001d;
        public static final int imageView_rate=0x7f0c0022;
        public static final int imageView_select_bulb=0x7f0c0026;
        public static final int imageView_select_flashlight=0x7f0c0025;
        public static final int imageView_select_morselight=0x7f0c0029;
        public static final int imageView_select_policelight=0x7f0c002b;
        public static final int imageView_select_rainbowlight=0x7f0c002a;
        public static final int imageView_select_strobe=0x7f0c0028;
        public static final int imageView_select_warninglight=0x7f0c0027;
        public static final int imageView_toggle_light_btn=0x7f0c0017;
        public static final int imageView_toggle_voice_btn=0x7f0c001f;
        public static final int imageView_torch_btn=0x7f0c002e;
        public static final int imageView_warning_bottom=0x7f0c0031;
        public static final int imageView_warning_top=0x7f0c0030;
        public static final int location=0x7f0c000a;
        public static final int moregames=0x7f0c0001;
        public static final int morseLight_root=0x7f0c0019;
        public static final int morse_text=0x7f0c001a;
        public static final int morselight_surfaceview=0x7f0c001c;
        public static final int policelight_root=0x7f0c001e;
        public static final int rainbowlight_root=0x7f0c0020;
        public static final int select_root=0x7f0c0021;
        public static final int select_wrapper=0x7f0c0024;
        public static final int slide=0x7f0c0014;
        public static final int surfaceview=0x7f0c0016;
        public static final int torchlight_root=0x7f0c002c;
        public static final int warninglight_root=0x7f0c002f;
        public static final int widget_icon=0x7f0c0033;
        public static final int widget_root=0x7f0c0032;
    }
    public static final class interpolator {
        public static final int decelerate_quad=0x7f050000;
    }
    public static final class layout {
        public static final int appcenter_main=0x7f030000;
        public static final int bulb=0x7f030001;
        public static final int dm_featureview_layout=0x7f030002;
        public static final int dm_featureview_layout_admob=0x7f030003;
        public static final int dm_featureview_layout_icon=0x7f030004;
        public static final int featureview=0x7f030005;
        public static final int feedback_layout=0x7f030006;
        public static final int flashlight=0x7f030007;
        public static final int morselight=0x7f030008;
        public static final int policelight=0x7f030009;
        public static final int rainbowlight=0x7f03000a;
        public static final int select=0x7f03000b;
        public static final int torchlight=0x7f03000c;
        public static final int warninglight=0x7f03000d;
        public static final int widget=0x7f03000e;
    }
    public static final class raw {
        public static final int button_click=0x7f070000;
        public static final int police=0x7f070001;
        public static final int slide_move=0x7f070002;
    }
    public static final class string {
        public static final int app_id=0x7f080002;
        public static final int app_name=0x7f080001;
        public static final int hello=0x7f080000;
        public static final int hello_world=0x7f080003;
        public static final int menu_settings=0x7f080004;
        public static final int title_activity_bulb=0x7f080008;
        public static final int title_activity_cellphone=0x7f080007;
        public static final int title_activity_main=0x7f080005;
        public static final int title_activity_select=0x7f080006;
        public static final int title_activity_warninglight=0x7f080009;
        public static final int toast_feedback_empty=0x7f08000a;
        public static final int toast_feedback_thank=0x7f08000c;
        public static final int toast_no_network=0x7f08000b;
    }
    public static final class style {
        public static final int AppTheme=0x7f0b0000;
        public static final int BackgroundOnly=0x7f0b0006;
        public static final int SettingsButton=0x7f0b000b;
        public static final int Theme_DoodleBase=0x7f0b0001;
        public static final int Theme_DoodleEmpty=0x7f0b0002;
        public static final int Theme_DoodleNoTitle=0x7f0b0003;
        public static final int Theme_StyleBase=0x7f0b0004;
        public static final int activity_title_bg=0x7f0b0007;
        public static final int activity_title_icon=0x7f0b0008;
        public static final int activity_title_text=0x7f0b0009;
        public static final int edit_text=0x7f0b000a;
        public static final int style_imageView_btn_back=0x7f0b0005;
    }
    public static final class xml {
        public static final int widget=0x7f060000;
    }
}
