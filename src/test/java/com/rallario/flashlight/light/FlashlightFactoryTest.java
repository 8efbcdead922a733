/*
 * Checks how FlashlightFactory picks a light controller and what it stores under FLASH_TYPE in the
 * "flashlight" preferences. Static helpers drive Robolectric's camera shadows: addFlashCamera
 * registers camera2 device "0" with a flash, and setLegacyFlashModes rewrites the old Camera API's
 * supported flash modes. LedControllersTest reuses both helpers. The tests show that a type, once
 * saved, is reused even after its camera is gone. They also show that a device with no flash
 * leaves the torch screen without its LED switch, and that the camera2 flash is tried before the
 * legacy camera.
 */
package com.rallario.flashlight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rallario.flashlight.R;
import com.rallario.flashlight.TorchLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

@RunWith(RobolectricTestRunner.class)
public class FlashlightFactoryTest {

    /**
     * Returns the shadow of the application's CameraManager, so cameras added or removed here are
     * the ones the factory sees.
     */
    public static ShadowCameraManager cameras() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
    }

    public static void addFlashCamera() {
        // Only FLASH_INFO_AVAILABLE is set, to true, so id "0" is listed as a camera with a flash.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        cameras().addCamera("0", characteristics);
    }

    /** The legacy camera's parameters are one object shared by every Camera.open(0), also across tests. */
    static Camera.Parameters legacyParameters() {
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The camera is released before returning, so callers hold no open camera while they edit
        // the parameters.
        camera.release();
        return parameters;
    }

    static void setLegacyFlashModes(String... modes) {
        Camera.Parameters parameters = legacyParameters();
        // Both keys are removed first, so a call with no modes leaves no flash modes at all
        // instead of a list from an earlier test.
        parameters.remove("flash-mode-values");
        parameters.remove("flash-mode");
        if (modes.length > 0) {
            shadowOf(parameters).setSupportedFlashModes(modes);
            // When modes are given, a current flash mode of "off" is stored alongside the
            // supported list.
            parameters.setFlashMode("off");
        }
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name has to be the one the factory writes to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("flashlight", 0);
    }

    private static FlashlightController create() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call asks the factory again with a fresh layout, so the result reflects the prefs
        // and camera shadows at that moment.
        return FlashlightFactory.create(app, new RelativeLayout(app));
    }

    @Test
    public void foundTypeIsSavedAndReusedAndWithoutAnyLedTheTorchUsesTheScreen() {
        TorchLightActivity torch = Robolectric.buildActivity(TorchLightActivity.class,
                new Intent("com.doodle.action.view_torchlight")).setup().get();
        // With no camera registered, the LED switch is hidden. A click on the torch button sets
        // its drawable level to 2, and nothing is saved under FLASH_TYPE.
        assertEquals(View.GONE, torch.findViewById(R.id.ledSwitch).getVisibility());
        ImageView button = torch.findViewById(R.id.torchButton);
        button.performClick();
        assertEquals(2, button.getDrawable().getLevel());
        assertFalse(prefs().contains("FLASH_TYPE"));

        addFlashCamera();
        // Once a flash camera exists, the factory returns NativeControllableLeds and saves 12.
        assertTrue(create() instanceof NativeControllableLeds);
        assertEquals(12, prefs().getInt("FLASH_TYPE", 0));
        // With the camera removed, the result is still NativeControllableLeds, because the saved
        // 12 is read back instead of probing again.
        cameras().removeCamera("0");
        assertTrue(create() instanceof NativeControllableLeds);
    }

    @Test
    public void platformTorchIsProbedBeforeTheLegacyCamera() {
        try {
            // Here both a legacy flash with "torch" and a camera2 flash exist, and the camera2 one
            // is chosen.
            setLegacyFlashModes("off", "torch");
            addFlashCamera();
            assertTrue(create() instanceof NativeControllableLeds);
            // Clearing the prefs forgets the saved type. With the camera2 device also gone, the
            // next create falls back to CameraFlashlight and saves 11.
            prefs().edit().clear().commit();
            cameras().removeCamera("0");
            assertTrue(create() instanceof CameraFlashlight);
            assertEquals(11, prefs().getInt("FLASH_TYPE", 0));
        } finally {
            // Resetting to no modes in finally keeps "torch" out of the legacy parameters that
            // later tests share.
            setLegacyFlashModes();
        }
    }
}
