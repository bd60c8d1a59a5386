// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider of CameraX (not served here): no camera is
// opened; it keeps which use cases are bound.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();
    private static final Set<UseCase> bound = new CopyOnWriteArraySet<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            public boolean isCancelled() {
                return false;
            }

            public boolean isDone() {
                return true;
            }

            public ProcessCameraProvider get() {
                return instance;
            }

            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return instance;
            }
        };
    }

    public static boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    /**
     * Owner and selector are ignored and nothing is returned, unlike CameraX, whose
     * bindToLifecycle returns a Camera and unbinds these use cases once the owner is destroyed.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase != null) bound.add(useCase);
        }
    }

    public void unbindAll() {
        bound.clear();
    }
}
