/*
 * Layout resource ID constants; DAppTestActivity uses appcenter_main through this class, while
 * FeatureView finds its layout by the xmlname attribute through getIdentifier instead.
 */
package com.doodlemobile.appcenter;

public final class R$layout {
    public static final int appcenter_main=0x7f030000;
    public static final int bulb=0x7f030001;
    /**
     * An xmlname of dm_featureview_layout, for example, resolves at runtime to the same ID as this
     * field.
     */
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
