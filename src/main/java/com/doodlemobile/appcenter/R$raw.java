/*
 * Resource ID constants for three raw resource files.
 */
package com.doodlemobile.appcenter;

public final class R$raw {
    public static final int button_click=0x7f070000;
    public static final int police=0x7f070001;
    public static final int slide_move=0x7f070002;
}
