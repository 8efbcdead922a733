package com.rallario.flashlight.light;

import android.os.Build;

/**
 * This controller turns on the flashlight by writing to the platform flashlight brightness file.
 */
public final class PlatformSysfsFlashlight extends SysfsFlashlight {
    //
    //	Constructor
    //
    PlatformSysfsFlashlight() {
        // Writes "128" to switch on and "0" to switch off.
        super("/sys/devices/platform/flashlight.0/leds/flashlight/brightness", "128", "0");
    }

    //
    //	Methods
    //
    @Override
    public final boolean isAvailable() {
        // The sysfs probe runs first and toggles the LED. The device reported by Build.DEVICE as
        // "passion" is then refused anyway.
        return super.isAvailable() && !"passion".equals(Build.DEVICE);
    }
}
