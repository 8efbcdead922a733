/*
 * Resource ID constant for the decelerate_quad interpolator resource.
 */
package com.doodlemobile.appcenter;

public final class R$interpolator {
    public static final int decelerate_quad=0x7f050000;
}
