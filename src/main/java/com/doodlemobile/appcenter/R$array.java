/*
 * Resource ID constant for the flashlight_x array resource.
 */
package com.doodlemobile.appcenter;

public final class R$array {
    public static final int flashlight_x=0x7f0a0000;
}
