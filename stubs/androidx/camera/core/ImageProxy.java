// Stand-in for androidx.camera.core.ImageProxy of CameraX (not served here).
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    void close();
}
