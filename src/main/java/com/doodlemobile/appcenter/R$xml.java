/*
 * Resource ID constant for the widget XML resource.
 */
package com.doodlemobile.appcenter;

public final class R$xml {
    public static final int widget=0x7f060000;
}
