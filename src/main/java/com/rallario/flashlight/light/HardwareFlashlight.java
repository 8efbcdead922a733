/*
 * Switches the LED through the platform's hidden hardware service, reached by reflection.
 * getHardwareService looks up the "hardware" binder from android.os.ServiceManager and wraps it
 * with IHardwareService.Stub.asInterface, caching the result. onOpen and onClose set the
 * flashlight state and report success by reading it back, and isAvailable runs one on, read, off
 * cycle. All reflection failures are swallowed, so a missing service or method shows up as false
 * or no effect.
 */
package com.rallario.flashlight.light;

import android.os.IBinder;

import java.lang.reflect.Method;

final class HardwareFlashlight extends FlashlightController {
    //
    //	Fields
    //
    private Object hardwareService;

    //
    //	Methods
    //
    private void setHardwareEnabled(boolean enabled) {
        try {
            final Object hardwareService = getHardwareService();
            if (hardwareService != null) {
                //invoke setFlashlightEnabled of IHardwareService
                final Method method = hardwareService.getClass().getMethod("setFlashlightEnabled", boolean.class);
                method.invoke(hardwareService, enabled);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * A failed lookup, a missing method or a null return, which fails on unboxing, all end in the
     * catch and return false.
     */
    private boolean isHardwareEnabled() {
        try {
            final Object hardwareService = getHardwareService();

            if (hardwareService != null) {
                //invoke getFlashlightEnabled of IHardwareService
                final Method method = hardwareService.getClass().getMethod("getFlashlightEnabled");
                final Boolean isEnabled = (Boolean) method.invoke(hardwareService);
                return isEnabled;
            }
        } catch (Exception exception) {
        }
        return false;
    }

    /**
     * The proxy is cached only once a lookup succeeds; a failed lookup leaves the field null, so
     * the next call tries again.
     */
    private Object getHardwareService() {
        try {
            if (hardwareService == null) {
                //get binder for hardware service
                final Class serviceManagerClass = Class.forName("android.os.ServiceManager");
                final Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
                final IBinder hardwareBinder = (IBinder) getServiceMethod.invoke(serviceManagerClass, "hardware");

                //get IHardwareService interface
                final Class hardwareServiceClass = Class.forName("android.os.IHardwareService$Stub");
                final Method asInterfaceMethod = hardwareServiceClass.getMethod("asInterface", IBinder.class);
                hardwareService = asInterfaceMethod.invoke(hardwareServiceClass, hardwareBinder);
            }
        } catch (Exception ex) {
        }
        return hardwareService;
    }

    /**
     * Leaves the LED off; the result is true only if the service reported the flashlight as on
     * between the two switches.
     */
    public final boolean isAvailable() {
        if (getHardwareService() != null) {
            setHardwareEnabled(true);
            boolean result = isHardwareEnabled();
            setHardwareEnabled(false);
            return result;
        }
        return false;
    }

    @Override
    protected final boolean onClose() {
        setHardwareEnabled(false);
        // True when the service reports the flashlight as off after the write.
        return !isHardwareEnabled();
    }

    @Override
    protected final boolean onOpen() {
        setHardwareEnabled(true);
        return isHardwareEnabled();
    }

    @Override
    public final void release() {
        //we cannot do anything here => just turn off the LED
        setHardwareEnabled(false);
    }
}
