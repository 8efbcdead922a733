/*
 * Resource ID constant for the fade_in animation resource.
 */
package com.doodlemobile.appcenter;

public final class R$anim {
    public static final int fade_in=0x7f040000;
}
