package com.rallario.flashlight.light;

/**
 * Base of every light: the LED controllers and the screen light. open and close run the
 * subclass's onOpen and onClose and keep the state that isOpen reports.
 */
public abstract class FlashlightController {
    //
    //	Fields
    //
    private boolean open = false;

    //
    //	Methods
    //
    public final void open() {
        onOpen();
        open = true;
    }

    public final void close() {
        onClose();
        open = false;
    }

    public final boolean isOpen() {
        return open;
    }

    protected abstract boolean onOpen();

    protected abstract boolean onClose();

    /**
     * Frees what the light holds; a light that holds nothing keeps this empty.
     */
    public void release() {
    }
}
