/*
 * Callbacks for the 1x1 preview surface. On creation the holder becomes the camera's preview
 * display. On change the smallest supported preview size is chosen, the preview is started and
 * previewing is set. On destruction stopCamera stops the preview. Every error is printed and
 * swallowed.
 */
package com.rallario.flashlight.light;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.util.List;

final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final CameraFlashlight controller;

    PreviewSurfaceCallback(CameraFlashlight controller) {
        this.controller = controller;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // Skipped in direct-torch mode, which lights the LED without any preview.
            if (controller.camera != null && (!controller.lgMode)) {
                final Camera.Parameters parameters = controller.camera.getParameters();

                // Find the smallest supported preview size
                List<Camera.Size> resolutions = parameters.getSupportedPreviewSizes();
                // Stays at 1x1 if the supported-size list is empty.
                int resWidth = 1;
                int resHeight = 1;

                // Keeps the size with the smallest width*height; for example, from 640x480
                // (307200) and 176x144 (25344), 176x144 is chosen.
                int smallestArea = Integer.MAX_VALUE;
                for (int i = 0; i < resolutions.size(); i++) {
                    if (resolutions.get(i).width * resolutions.get(i).height < smallestArea) {
                        resWidth = resolutions.get(i).width;
                        resHeight = resolutions.get(i).height;
                        smallestArea = resolutions.get(i).width * resolutions.get(i).height;
                    }
                }

                parameters.setPreviewSize(resWidth, resHeight);

                // Set camera parameters
                controller.camera.setParameters(parameters);
                controller.camera.startPreview();
                controller.previewing = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            if (controller.camera != null) {
                controller.camera.setPreviewDisplay(controller.surfaceHolder);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        try {
            controller.stopCamera(controller.camera);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
