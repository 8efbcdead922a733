/*
 * Resource ID constants for dimension resources: a button diameter, a bottom margin and three
 * paddings.
 */
package com.doodlemobile.appcenter;

public final class R$dimen {
    public static final int btn_back_diameter=0x7f090000;
    public static final int flashlight_imageView_flashlight_btn_margin_bottom=0x7f090001;
    public static final int padding_large=0x7f090004;
    public static final int padding_medium=0x7f090003;
    public static final int padding_small=0x7f090002;
}
