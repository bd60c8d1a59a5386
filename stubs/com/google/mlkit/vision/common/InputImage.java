// Stand-in for com.google.mlkit.vision.common.InputImage of ML Kit (not served here).
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {
    final Image mediaImage;
    final int rotationDegrees;

    private InputImage(Image mediaImage, int rotationDegrees) {
        this.mediaImage = mediaImage;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Any rotation passes here; real ML Kit accepts only 0, 90, 180, 270.
     */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image, rotationDegrees);
    }
}
