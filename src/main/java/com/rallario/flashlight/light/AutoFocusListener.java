/*
 * Restarts autofocus on the same camera each time a focus pass ends, but only while the controller
 * is in its autofocus-loop mode, so focusing repeats until onClose cancels it.
 */
package com.rallario.flashlight.light;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    final CameraFlashlight controller;

    AutoFocusListener(CameraFlashlight controller) {
        this.controller = controller;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        try {
            if (controller.kyoceraMode) {
                camera.autoFocus(controller.autoFocusCallback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
