/*
 * Chooses the flashlight controller for this device. A type code cached in the "flashlight"
 * preferences under FLASH_TYPE maps straight to one controller class. Without a usable code, the
 * backends are probed one by one in a fixed order, and the first whose isAvailable returns true
 * has its code saved through FlashPrefs and is returned. Probing can light the LED for a moment,
 * and a successful camera probe leaves the camera open. Null is returned when no backend works.
 */
package com.rallario.flashlight.light;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rallario.flashlight.partner.FlashPrefs;
import com.rallario.flashlight.partner.LedLogger;

public final class FlashlightFactory {
    //
    //	Fields
    //
    private static final String TAG = FlashlightFactory.class.getSimpleName();

    //
    //	Methods
    //
    public static FlashlightController create(Context context, ViewGroup anyViewInLayout) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("flashlight", Context.MODE_PRIVATE);

        //check if the flash type is already stored (10 = none stored)
        final int flashType = sharedPreferences.getInt("FLASH_TYPE", 10);

        //we know this flash type => try to create corresponding controller
        FlashlightController flashlightController = null;
        // Codes 11 to 16 each map to one class, and that controller is returned without any
        // isAvailable check; any other stored code falls through to probing.
        if (flashType != 10) {
            if (flashType == 13) {
                flashlightController = new HardwareFlashlight();
            } else if (flashType == 14) {
                flashlightController = new PlatformSysfsFlashlight();
            } else if (flashType == 16) {
                flashlightController = new MotorolaXtFlashlight();
            } else if (flashType == 15) {
                flashlightController = new LedsSysfsFlashlight();
            } else if (flashType == 11) {
                // The cast requires anyViewInLayout to be a RelativeLayout; any other ViewGroup
                // throws a ClassCastException here and at the camera probe below.
                flashlightController = new CameraFlashlight(context, (RelativeLayout) anyViewInLayout);
            } else if (flashType == 12) {
                flashlightController = new NativeControllableLeds(context);
            }

            //return if controller is available
            if (flashlightController != null) {
                return flashlightController;
            }
        }

        //we don't know the flash type => try to find a supported one
        //--------------------------------------

        //check for hardware service
        final HardwareFlashlight hardwareFlashlight = new HardwareFlashlight();
        // Probe order is hardware service (13), leds sysfs file (15), platform sysfs file (14),
        // af-led sysfs file (16), native LEDs (12), then camera (11); the variable always holds
        // the last probed controller until the final else clears it.
        flashlightController = hardwareFlashlight;
        if (hardwareFlashlight.isAvailable()) {
            LedLogger.logMethod("WHAT_HARDWARESERVICE");
            FlashPrefs.saveFlashType(context, 13);
        } else {
            //check for motorola
            final LedsSysfsFlashlight ledsSysfsFlashlight = new LedsSysfsFlashlight();
            flashlightController = ledsSysfsFlashlight;
            if (ledsSysfsFlashlight.isAvailable()) {
                LedLogger.logMethod("WHAT_MOTOROLAOLD");
                FlashPrefs.saveFlashType(context, 15);
            } else {
                //sysdevices
                final PlatformSysfsFlashlight platformSysfsFlashlight = new PlatformSysfsFlashlight();
                flashlightController = platformSysfsFlashlight;
                if (platformSysfsFlashlight.isAvailable()) {
                    LedLogger.logMethod("WHAT_SYSDEVICES");
                    FlashPrefs.saveFlashType(context, 14);
                } else {
                    //MotorolaXt
                    final MotorolaXtFlashlight motorolaXtFlashlight = new MotorolaXtFlashlight();
                    flashlightController = motorolaXtFlashlight;
                    if (motorolaXtFlashlight.isAvailable()) {
                        LedLogger.logMethod("WHAT_MOTOROLAXT");
                        FlashPrefs.saveFlashType(context, 16);
                    } else {
                        //native LEDs
                        final NativeControllableLeds nativeLeds = new NativeControllableLeds(context);
                        flashlightController = nativeLeds;
                        if (nativeLeds.isAvailable()) {
                            FlashPrefs.saveFlashType(context, 12);
                        } else {
                            final CameraFlashlight cameraFlashlight = new CameraFlashlight(context, (RelativeLayout) anyViewInLayout);
                            flashlightController = cameraFlashlight;
                            if (cameraFlashlight.isAvailable()) {
                                FlashPrefs.saveFlashType(context, 11);
                            } else {
                                // Nothing is saved in this case, so the next call probes every
                                // backend again.
                                flashlightController = null;
                            }
                        }
                    }
                }
            }
        }
        return flashlightController;
    }
}
