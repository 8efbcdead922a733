/*
 * Generic sysfs switch. onOpen and onClose write the on or off string to filePath, then read the
 * file back and succeed only if its trimmed first line equals the value written. isAvailable
 * checks file access and then runs one on and off cycle, so probing lights the LED briefly.
 * release writes the off value without checking it.
 */
package com.rallario.flashlight.light;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * This controller uses data from the Sysfs file {@code filePath} to switch on or off the flashlight.
 * The {@code onValue} value is used to switch the flashlight on.
 * The {@code offValue} value is used to switch off the flashlight.
 */
class SysfsFlashlight extends FlashlightController {
    //
    //	Fields
    //
    private final String filePath;
    private final String onValue;
    private final String offValue;

    //
    //	Constructor
    //
    SysfsFlashlight(final String filePath, final String onValue, final String offValue) {
        this.filePath = filePath;
        this.onValue = onValue;
        this.offValue = offValue;
    }

    //
    //	Methods
    //
    private boolean matchesValue(final String value) {
        // Fails when the read failed (null) or the file's first line is empty, even if the
        // expected value is empty.
        final String currentValue = SysfsFlashlight.readFile(filePath);
        return ((currentValue != null) && (currentValue.length() > 0) && currentValue.equals(value));
    }

    /**
     * Returns false on any write failure; callers ignore this and rely on the read-back instead.
     */
    private static boolean writeFile(final String path, final String value) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(path);
            writer.write(value);
            writer.flush();
        } catch (Exception ex) {
            return false;
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception ex) {
                //Nothing to do here
            }
        }
        return true;
    }

    private static String readFile(final String filePath) {
        BufferedReader reader = null;
        String value = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            // A file with no lines makes readLine return null, the trim then fails, and the method
            // returns null.
            value = reader.readLine().trim();
        } catch (Exception ex) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ex) {
            }
        }
        return value;
    }

    public boolean isAvailable() {
        final File file = new File(filePath);
        final boolean fileAvailable = file.exists() && file.canWrite() && file.canRead();
        if (fileAvailable) {
            // On first, then off, so the LED ends switched off whatever the result.
            final boolean isTurnedOn = onOpen();
            final boolean isTurnedOff = onClose();
            return (isTurnedOn && isTurnedOff);
        }
        return false;
    }

    @Override
    protected boolean onClose() {
        // The write result is ignored; success is decided by reading the file back.
        SysfsFlashlight.writeFile(filePath, offValue);
        return matchesValue(offValue);
    }

    @Override
    protected boolean onOpen() {
        SysfsFlashlight.writeFile(filePath, onValue);
        return matchesValue(onValue);
    }

    @Override
    public void release() {
        SysfsFlashlight.writeFile(filePath, offValue);
    }
}
