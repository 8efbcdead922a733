package com.rallario.flashlight.light;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * This controller turns on the flashlight through the platform's own torch mode, on the first
 * camera that has a flash unit.
 */
final class NativeControllableLeds extends FlashlightController {
    //
    //	Fields
    //
    private final Context context;
    private String cameraId = null;

    //
    //	Constructor
    //
    NativeControllableLeds(Context context) {
        this.context = context;
    }

    //
    //	Methods
    //
    private CameraManager getCameraManager() {
        return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Looks the camera up once; null when no camera has a flash unit, or the platform has no
     * torch mode.
     */
    private String getCameraId() {
        if (cameraId == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                final CameraManager cameraManager = getCameraManager();
                for (String id : cameraManager.getCameraIdList()) {
                    final Boolean hasFlash = cameraManager.getCameraCharacteristics(id)
                            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (Boolean.TRUE.equals(hasFlash)) {
                        cameraId = id;
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return cameraId;
    }

    private boolean setTorchMode(boolean enabled) {
        final String id = getCameraId();
        if (id != null) {
            try {
                getCameraManager().setTorchMode(id, enabled);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public final boolean isAvailable() {
        return getCameraId() != null;
    }

    @Override
    protected final boolean onOpen() {
        return setTorchMode(true);
    }

    @Override
    protected final boolean onClose() {
        return setTorchMode(false);
    }

    @Override
    public final void release() {
        setTorchMode(false);
    }
}
