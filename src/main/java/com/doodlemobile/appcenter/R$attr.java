/*
 * Holder for attribute resource IDs; it declares no constants.
 */
package com.doodlemobile.appcenter;

public final class R$attr {
}
