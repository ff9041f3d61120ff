package com.dallevex.keke.common.takephoto.model;

/**
 * Crop settings: aspect ratio, output size in px, and whether the app's own crop screen is used
 * instead of the system crop.
 */
public class CropOptions {

    private final int aspectX;

    private final int aspectY;

    private final int outputX;

    private final int outputY;

    private final boolean withOwnCrop;

    public CropOptions(int aspectX, int aspectY, int outputX, int outputY, boolean withOwnCrop) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        this.withOwnCrop = withOwnCrop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public boolean isWithOwnCrop() {
        return withOwnCrop;
    }
}
