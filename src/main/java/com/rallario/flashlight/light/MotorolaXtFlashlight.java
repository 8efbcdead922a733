/*
 * Uses the sysfs controller on the af-led brightness file, writing "1" for on and "0" for off, but
 * offers it only for one manufacturer string and the model strings in XT_MODELS.
 */
package com.rallario.flashlight.light;

import android.os.Build;

/**
 * This controller turns on the flashlight by writing to the af-led brightness file.
 */
public final class MotorolaXtFlashlight extends SysfsFlashlight {
    //
    //	Fields
    //
    private static final String[] XT_MODELS = new String[]{
            "Milestone XT720",
            "XT720",
            "Motorola XT720 ",
            "XT701"
    };

    //
    //	Constructor
    //
    MotorolaXtFlashlight() {
        super("/sys/class/leds/af-led/brightness", "1", "0");
    }

    //
    //	Methods
    //
    @Override
    public final boolean isAvailable() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if ("motorola".equalsIgnoreCase(manufacturer)) {
            for (int i = 0; i < XT_MODELS.length; i++) {
                if (XT_MODELS[i].equalsIgnoreCase(model)) {
                    // equalsIgnoreCase ignores only case, so the trailing space in one XT_MODELS
                    // entry must match Build.MODEL exactly; the base check also briefly switches
                    // the LED on and then off.
                    return super.isAvailable() && !"passion".equals(Build.DEVICE);
                }
            }
        }
        return false;
    }
}
