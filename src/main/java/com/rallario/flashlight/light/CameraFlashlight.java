/*
 * Drives the LED through the legacy Camera API. isAvailable opens the camera and checks flash
 * support, initFlash (run from onOpen) applies a per-model sequence of flash-mode, preview and
 * autofocus calls, and onClose turns the flash off and may release the camera. Build.MANUFACTURER
 * and Build.MODEL select boolean workaround flags, which isAvailable and initFlash recompute and
 * which onClose and both callback classes read. A 1x1 SurfaceView added to previewLayout gives the
 * camera a preview target: PreviewSurfaceCallback starts the preview once that surface exists, and
 * stopCamera stops it. The camera field is shared by all of these and is set to null after each
 * release in this class.
 */
package com.rallario.flashlight.light;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

final class CameraFlashlight extends FlashlightController {
    //
    //	Fields
    //

    private boolean initialized = false;

    /**
     * Used only to build the preview SurfaceView.
     */
    private Context context;

    //flags
    public boolean torchOn = false;
    /**
     * Autofocus-loop mode: AutoFocusListener re-arms autofocus while this is set, and onClose only
     * cancels autofocus instead of stopping and releasing the camera.
     */
    public boolean kyoceraMode = false;
    /**
     * Flash-on mode: the flash mode is set to "on" instead of "torch", with an autofocus call in
     * initFlash.
     */
    public boolean flashOnMode = false;
    /**
     * Preview-restart mode: initFlash stops the preview, sets "on", rebuilds the surface, restarts
     * the preview and autofocuses; onClose always releases the camera in this mode.
     */
    public boolean samsungMode = false;
    /**
     * Direct-torch mode: torch is set with no preview surface, and
     * PreviewSurfaceCallback.surfaceChanged does nothing while this is set.
     */
    public boolean lgMode = false;
    /**
     * Torch-then-startPreview mode; initFlash's final read-back of the flash mode skips this mode.
     */
    public boolean htcMode = false;
    /**
     * Torch mode combined with an autofocus call and a preview start in initFlash.
     */
    public boolean autoFocusTorch = false;
    /**
     * True only after PreviewSurfaceCallback.surfaceChanged has started the preview, until
     * stopCamera stops it; stopCamera does nothing while it is false.
     */
    public boolean previewing = false;

    //camera
    Camera camera = null;
    protected Handler handler = new Handler();
    /**
     * Replaced on every attachPreviewSurface call; the previous view is removed from previewLayout
     * first.
     */
    private SurfaceView previewSurface = null;
    /**
     * Hosts the 1x1 preview surface; FlashlightFactory casts its view argument to this type.
     */
    public RelativeLayout previewLayout;
    /**
     * Read by PreviewSurfaceCallback.surfaceCreated and passed to the camera as the preview
     * display.
     */
    SurfaceHolder surfaceHolder = null;

    //callbacks
    SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
    /**
     * Passed to every autofocus call made in initFlash, and re-passed by AutoFocusListener itself.
     */
    Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);


    //
    //	Constructor
    //
    CameraFlashlight(Context context, RelativeLayout previewLayout) {
        this.context = context;
        this.previewLayout = previewLayout;
        resetFlags();
    }

    //
    //	Methods
    //
    final void stopCamera(Camera camera) {
        // Stops the preview and detaches the preview display, so the destroyed surface is no
        // longer attached to the camera; failures are printed and ignored.
        try {
            if (camera != null && this.previewing) {
                camera.stopPreview();
                this.camera.setPreviewDisplay(null);
                this.previewing = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears all six workaround flags and torchOn so each device check starts from a clean state;
     * isAvailable and initFlash both call it before setting flags, and it leaves previewing and
     * initialized alone.
     */
    private void resetFlags() {
        //set boolean flags
        torchOn = false;        //use torch mode
        flashOnMode = false;    //use FLASH_MODE_ON
        samsungMode = false;    //use samsung workaround
        kyoceraMode = false;    //use kyocera workaround
        htcMode = false;        //use htc workaround
        lgMode = false;        //use lg workaround
        autoFocusTorch = false; //use torch together with autofocus
    }

    /**
     * Fetches fresh parameters and writes "on" only when the camera reports a current flash mode;
     * a null mode means the camera has no flash control, so nothing is changed.
     */
    private void setFlashOn() {
        if (camera != null) {
            Camera.Parameters p = null;
            p = camera.getParameters();
            if (p != null && p.getFlashMode() != null) {
                p.setFlashMode("on");
                camera.setParameters(p);
            }
        }
    }

    /**
     * Removing the old view first keeps repeated calls from stacking surfaces; the 1x1 size keeps
     * the preview to a single pixel, and the callback registered here starts the preview once the
     * surface is created and sized.
     */
    private void attachPreviewSurface() {
        try {
            if (previewSurface != null)
                previewLayout.removeView(previewSurface);
            previewSurface = new SurfaceView(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
            previewLayout.addView(previewSurface, layoutParams);
            surfaceHolder = previewSurface.getHolder();
            surfaceHolder.addCallback(surfaceCallback);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing and returns true once initialized is set. Otherwise it returns true when an
     * early-returning mode branch runs, or when the flash mode reads back as "torch" or "on"; any
     * exception leaves initialized false and returns false.
     */
    private boolean initFlash() {
        boolean success = true;
        if (!initialized) {
            try {
                resetFlags();

                // These model checks repeat the ones in isAvailable, so both lists must change
                // together or the two methods will pick different modes.
                final String manufacturer = android.os.Build.MANUFACTURER;
                final String model = android.os.Build.MODEL;
                //device-specific workarounds
                if (manufacturer.equalsIgnoreCase("Samsung")) {
                    if (model.equalsIgnoreCase("SGH-T589")) {
                        autoFocusTorch = true;
                    }
                    if (model.equalsIgnoreCase("GT-S5830")
                            || model.equalsIgnoreCase("GT-P1000")
                            || model.equalsIgnoreCase("SGH-I987")
                            || model.equalsIgnoreCase("SCH-I800")
                            || model.equalsIgnoreCase("SHW-M180L")
                            || model.equalsIgnoreCase("SHW-M180K")
                            || model.equalsIgnoreCase("SHW-M180S")
                            || model.equalsIgnoreCase("SMT-i9100")
                            || model.equalsIgnoreCase("GT-P1000R")
                            || model.equalsIgnoreCase("GT-P1000T")
                            || model.equalsIgnoreCase("GT-P1000M")
                            || model.equalsIgnoreCase("GT-P1000N")
                            || model.equalsIgnoreCase("GT-P1000L")
                            || model.equalsIgnoreCase("SC-01C")
                            || model.equalsIgnoreCase("SGH-T849")
                            || model.equalsIgnoreCase("SPH-P100")) {
                        samsungMode = true;
                    }
                } else if (manufacturer.equalsIgnoreCase("LGE")) {
                    if (model.equalsIgnoreCase("Ally")
                            || model.equalsIgnoreCase("US740") || model.equalsIgnoreCase("AS740")
                            || model.equalsIgnoreCase("VS740")
                            || model.equalsIgnoreCase("VS910 4G")) {
                        flashOnMode = true;
                    }
                    if (model.equalsIgnoreCase("LG-P970")
                            || model.equalsIgnoreCase("LG-P970h")
                            || model.equalsIgnoreCase("LG-P970g")) {
                        lgMode = true;
                    }
                } else {
                    if (manufacturer.equalsIgnoreCase("CASIO")) {
                        flashOnMode = true;
                    }
                    if (manufacturer.equalsIgnoreCase("KYOCERA") && model.equalsIgnoreCase("M9300")) {
                        kyoceraMode = true;
                    }
                    if (manufacturer.equalsIgnoreCase("HTC")
                            && (model.equalsIgnoreCase("T-Mobile G2") || model.equalsIgnoreCase("Desire HD"))) {
                        htcMode = true;
                    }
                }
                // Reuses the camera that a successful isAvailable left open; otherwise
                // Camera.open() opens the first back-facing camera, and a null result skips
                // straight to the failure branch below.
                if (camera == null) {
                    camera = Camera.open();
                }
                if (camera != null) {
                    final Camera.Parameters p = camera.getParameters();
                    // A null flash mode skips every branch, and the final check below then reports
                    // failure.
                    if (p != null && p.getFlashMode() != null) {
                        // p was read before setFlashOn ran, so writing it back applies "on" a
                        // second time, now after the autofocus call.
                        if (flashOnMode) {
                            setFlashOn();
                            camera.autoFocus(autoFocusCallback);
                            p.setFlashMode("on");
                            camera.setParameters(p);
                        } else if (samsungMode) {
                            camera.stopPreview();
                            Thread.sleep(25);
                            setFlashOn();
                            Thread.sleep(25);
                            attachPreviewSurface();
                            Thread.sleep(25);
                            camera.startPreview();
                            Thread.sleep(25);
                            camera.autoFocus(autoFocusCallback);
                            Thread.sleep(100);

                            // The flash mode ends as "off", so the read-back below does not see
                            // "torch" or "on", sets success false and leaves initialized false.
                            if (camera != null) {
                                Camera.Parameters p2 = camera.getParameters();
                                if (p2 != null && p2.getFlashMode() != null) {
                                    p2.setFlashMode("off");
                                    camera.setParameters(p2);
                                }
                            }
                        } else if (kyoceraMode) {
                            setFlashOn();
                            camera.autoFocus(autoFocusCallback);
                            initialized = true;
                            return true;
                        } else if (htcMode) {
                            if (camera != null) {
                                Camera.Parameters p2 = camera.getParameters();
                                if (p2 != null && p2.getFlashMode() != null) {
                                    p2.setFlashMode("torch");
                                    camera.setParameters(p2);
                                }
                            }
                            camera.startPreview();
                            initialized = true;
                            return true;
                        } else if (lgMode) {
                            p.setFlashMode("torch");
                            camera.setParameters(p);
                            initialized = true;
                            return true;
                        } else if (autoFocusTorch) {
                            p.setFlashMode("torch");
                            camera.autoFocus(autoFocusCallback);
                            camera.setParameters(p);
                            camera.startPreview();
                            initialized = true;
                            return true;
                        } else {
                            p.setFlashMode("torch");
                            camera.setParameters(p);
                        }
                    }
                }
                // Success needs the mode to read back as "torch" or "on"; for example, a device
                // that accepts torch in the default branch reads "torch", gets torchOn and
                // initialized set, and has its preview surface attached.
                if (camera != null && !htcMode) {
                    final String flashMode = camera.getParameters().getFlashMode();
                    if (flashMode != null && (flashMode.contentEquals("torch") || flashMode.contentEquals("on"))) {
                        torchOn = true;
                        initialized = true;

                        attachPreviewSurface();

                        if (torchOn || flashOnMode) {
                            initialized = true;
                        } else {
                            initialized = false;
                            success = false;
                        }
                    } else {
                        initialized = false;
                        success = false;
                    }
                } else {
                    initialized = false;
                    success = false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                initialized = false;
                success = false;
            }
        }
        return success;
    }

    /**
     * Returns false outright for the listed blocked models, then opens the camera and checks flash
     * support. On success the camera is left open for initFlash to reuse; on each failure path
     * shown it is released and set to null.
     */
    public final boolean isAvailable() {
        boolean result = false;
        try {
            resetFlags();

            final String manufacturer = android.os.Build.MANUFACTURER;
            final String model = android.os.Build.MODEL;

            // Same mode selection as initFlash, plus two model groups that return false
            // immediately.
            if (manufacturer.equalsIgnoreCase("Samsung")) {
                if (model.equalsIgnoreCase("SPH-M900") || model.equalsIgnoreCase("SGH-T939") || model.equalsIgnoreCase("SCH-R880") || model.equalsIgnoreCase("SPH-M920")) {
                    return result;
                }
                if (model.equalsIgnoreCase("SGH-T589")) {
                    autoFocusTorch = true;
                }
                if (model.equalsIgnoreCase("GT-S5830")
                        || model.equalsIgnoreCase("GT-P1000")
                        || model.equalsIgnoreCase("SGH-I987")
                        || model.equalsIgnoreCase("SCH-I800")
                        || model.equalsIgnoreCase("SHW-M180L")
                        || model.equalsIgnoreCase("SHW-M180K")
                        || model.equalsIgnoreCase("SHW-M180S")
                        || model.equalsIgnoreCase("SMT-i9100")
                        || model.equalsIgnoreCase("GT-P1000R")
                        || model.equalsIgnoreCase("GT-P1000T")
                        || model.equalsIgnoreCase("GT-P1000M")
                        || model.equalsIgnoreCase("GT-P1000N")
                        || model.equalsIgnoreCase("GT-P1000L")
                        || model.equalsIgnoreCase("SC-01C")
                        || model.equalsIgnoreCase("SGH-T849")
                        || model.equalsIgnoreCase("SPH-P100")) {
                    samsungMode = true;
                }
            } else if (manufacturer.equalsIgnoreCase("motorola")) {
                if (model.equalsIgnoreCase("Milestone XT720") || model.equalsIgnoreCase("XT720") || model.equalsIgnoreCase("Motorola XT720 ") || model.equalsIgnoreCase("XT701")) {
                    return result;
                }
            } else if (manufacturer.equalsIgnoreCase("LGE")) {
                if (model.equalsIgnoreCase("Ally")
                        || model.equalsIgnoreCase("US740") || model.equalsIgnoreCase("AS740")
                        || model.equalsIgnoreCase("VS740")
                        || model.equalsIgnoreCase("VS910 4G")) {
                    flashOnMode = true;
                }
                if (model.equalsIgnoreCase("LG-P970")
                        || model.equalsIgnoreCase("LG-P970h")
                        || model.equalsIgnoreCase("LG-P970g")) {
                    lgMode = true;
                }
            } else {
                if (manufacturer.equalsIgnoreCase("CASIO")) {
                    flashOnMode = true;
                }
                if (manufacturer.equalsIgnoreCase("KYOCERA") && model.equalsIgnoreCase("M9300")) {
                    kyoceraMode = true;
                }
                if (manufacturer.equalsIgnoreCase("HTC")
                        && (model.equalsIgnoreCase("T-Mobile G2") || model.equalsIgnoreCase("Desire HD"))) {
                    htcMode = true;
                }
            }

            if (camera == null) {
                camera = Camera.open();
            }

            if (camera != null) {
                Camera.Parameters p = camera.getParameters();
                // A null list means the camera has no flash, so the camera is released and false
                // is returned.
                List<String> flashModes = p.getSupportedFlashModes();
                if (flashModes == null) {
                    camera.release();
                    camera = null;
                    return result;
                }
                if (p != null && p.getFlashMode() != null) {
                    // Flash-on and preview-restart modes skip the torch-support test because they
                    // do not rely on torch mode alone.
                    if (!flashOnMode && !samsungMode) {
                        // These four modes return true with the camera kept open; for example,
                        // with no flags set and supported modes of off, on and auto, the missing
                        // "torch" entry releases the camera and returns false.
                        if (kyoceraMode || htcMode || lgMode || autoFocusTorch) {
                            return true;
                        } else if (!flashModes.contains("torch")) {
                            camera.release();
                            camera = null;
                            return result;
                        }
                    }
                }
            }
            // Reached by flash-on and preview-restart modes, and by default devices that list
            // "torch"; a null current flash mode still fails.
            if (camera != null) {
                if (camera.getParameters().getFlashMode() == null) {
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                    return result;
                }
                // Set before any light is on; torchOn is true on this path, so the first arm below
                // runs and result becomes true.
                torchOn = true;
                Log.d("LightCamera", "Successfully using camera LED torch mode");

                if (torchOn || flashOnMode) {
                    result = true;
                } else {
                    if (camera != null) {
                        camera.release();
                        camera = null;
                    }
                    result = false;
                }
            }
        } catch (Exception ex) {
            // Any failure here releases the camera, so the next probe or initFlash opens it again.
            ex.printStackTrace();
            result = false;
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
        return result;
    }

    /**
     * Returns false on every path. In autofocus-loop mode it only cancels autofocus and keeps the
     * camera. Otherwise it stops the preview and sets flash "off"; after a successful "off", the
     * camera is released only in preview-restart mode or for one extra listed model, and every
     * other device returns early with the camera still open for the next onOpen. Every path clears
     * initialized, so the next onOpen runs initFlash again.
     */
    @Override
    protected final boolean onClose() {
        try {
            if (kyoceraMode) {
                camera.cancelAutoFocus();
                initialized = false;
            } else {
                stopCamera(camera);
                // If on, we need to turn it off!
                if (torchOn || flashOnMode || samsungMode) {
                    if (camera != null) {
                        Camera.Parameters p = camera.getParameters();
                        if (p != null && p.getFlashMode() != null) {
                            p.setFlashMode("off");
                            camera.setParameters(p);
                            if (samsungMode || android.os.Build.MODEL.equalsIgnoreCase("SPH-D700")) {
                                // go on and release the camera below
                            } else {
                                initialized = false;
                                return false;
                            }
                        }
                    }
                }
                // Releasing here and in the catch block lets initFlash reopen the camera on the
                // next onOpen.
                if (camera == null) {
                    initialized = false;
                } else {
                    camera.release();
                    camera = null;
                    initialized = false;
                }
            }
        } catch (Exception ex) {
            initialized = false;
            ex.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
        return false;
    }

    /**
     * Runs initFlash and returns false whatever that result was.
     */
    @Override
    protected final boolean onOpen() {
        initFlash();
        return false;
    }

    @Override
    public final void release() {
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception exception) {
            }
            camera = null;
        }
    }
}
