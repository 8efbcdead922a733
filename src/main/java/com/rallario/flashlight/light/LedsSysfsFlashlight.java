package com.rallario.flashlight.light;

/**
 * This controller turns on the flashlight by writing to the leds flashlight brightness file.
 */
final class LedsSysfsFlashlight extends SysfsFlashlight {
    //
    //	Constructor
    //
    LedsSysfsFlashlight() {
        // Same on and off values as the platform file, at a different path.
        super("/sys/class/leds/flashlight/brightness", "128", "0");

    }

}
