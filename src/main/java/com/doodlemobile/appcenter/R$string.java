/*
 * Resource ID constants for string resources. The fields are listed alphabetically, not in ID
 * order, e.g. hello is 0x7f080000 and app_name is 0x7f080001.
 */
package com.doodlemobile.appcenter;

public final class R$string {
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
