/*
 * Resource ID constants for styles and themes. The fields are listed alphabetically, not in ID
 * order, e.g. AppTheme is 0x7f0b0000 and style_imageView_btn_back is 0x7f0b0005.
 */
package com.doodlemobile.appcenter;

public final class R$style {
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
