// Stand-in for androidx.camera.core.UseCase of CameraX (not served here).
package androidx.camera.core;

public abstract class UseCase {
}
