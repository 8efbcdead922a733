/*
 * Tests two light controllers directly. CameraFlashlight.isAvailable is probed under faked Build
 * manufacturer and model values, checking which of its four mode flags it sets and whether it
 * keeps a legacy camera open. Legacy flash modes come from FlashlightFactoryTest's shared helper
 * and are reset in finally. SysfsFlashlight is exercised against a temporary file it writes its on
 * and off strings into.
 */
package com.rallario.flashlight.light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.RelativeLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class LedControllersTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Build values are changed through the shadow before each probe, so one controller instance
     * can be probed as several devices in turn.
     */
    private static boolean probe(CameraFlashlight camera, String manufacturer, String model) {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        return camera.isAvailable();
    }

    /**
     * Adds one letter per mode flag that is set, always in the same order, so "" means no flag and
     * "S" means only the first.
     */
    private static String flags(CameraFlashlight c) {
        return (c.samsungMode ? "S" : "") + (c.lgMode ? "L" : "") + (c.htcMode ? "H" : "")
                + (c.kyoceraMode ? "K" : "");
    }

    @Test
    public void cameraWorkaroundsFollowManufacturerAndModel() {
        Application app = RuntimeEnvironment.getApplication();
        CameraFlashlight camera = new CameraFlashlight(app, new RelativeLayout(app));
        // Each row holds manufacturer, model and the expected flag string. An empty string means
        // the probe fails and no camera is kept when the only flash modes are "off" and "on".
        String[][] devices = { { "samsung", "GT-S5830", "S" }, { "LGE", "LG-P970", "L" },
                { "HTC", "Desire HD", "H" }, { "KYOCERA", "m9300", "K" }, { "Google", "Pixel", "" } };
        try {
            FlashlightFactoryTest.setLegacyFlashModes("off", "on");
            for (String[] device : devices) {
                // The model serves as the assertion message, so a failure names its row.
                assertEquals(device[1], !device[2].isEmpty(), probe(camera, device[0], device[1]));
                assertEquals(device[1], device[2], flags(camera));
                assertEquals(device[1], !device[2].isEmpty(), camera.camera != null);
            }
            // With no flash modes at all, a device without a workaround is unavailable and holds
            // no camera.
            FlashlightFactoryTest.setLegacyFlashModes();
            assertFalse(probe(camera, "Google", "Pixel"));
            assertNull(camera.camera);
            // Adding "torch" makes the same device available without any flag, while the next
            // model is still rejected even with "torch" listed.
            FlashlightFactoryTest.setLegacyFlashModes("off", "on", "torch");
            assertTrue(probe(camera, "Google", "Pixel"));
            assertFalse(probe(camera, "motorola", "XT720"));
        } finally {
            // Frees any legacy camera the probes left open.
            camera.release();
            FlashlightFactoryTest.setLegacyFlashModes();
        }
    }

    @Test
    public void sysfsLightNeedsAFileThatReadsTheValueBack() throws Exception {
        File file = temp.newFile();
        // Both a path that does not exist and a directory are refused.
        assertFalse(new SysfsFlashlight(file.getPath() + ".missing", "128", "0").isAvailable());
        assertFalse(new SysfsFlashlight(temp.getRoot().getPath(), "128", "0").isAvailable());

        SysfsFlashlight led = new SysfsFlashlight(file.getPath(), "128", "0");
        assertTrue(led.isAvailable());
        // Reading the file after onOpen and again after onClose shows its whole content replaced
        // by "128" and then "0", not appended.
        assertTrue(led.onOpen());
        assertEquals("128", Files.readString(file.toPath()));
        assertTrue(led.onClose());
        assertEquals("0", Files.readString(file.toPath()));
    }
}
