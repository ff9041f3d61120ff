package com.dallevex.keke.common.takephoto.app;

import com.dallevex.keke.common.takephoto.model.CropOptions;

/**
 * The app's crop settings: a square of 800 x 800 px.
 */
public class CropOptionsHelper {

    /**
     * withOwnCrop true uses the app's crop screen, false the system crop (when there is one).
     */
    public static CropOptions getCropOptions(boolean withOwnCrop) {
        return new CropOptions(1, 1, 800, 800, withOwnCrop);
    }
}
