// Stand-in for github.nisrulz.qreader.QREader of QREader (not served here): no camera is opened; a
// test shows a code to the running readers with detect().
package github.nisrulz.qreader;

import android.content.Context;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QREader {
    public static final int BACK_CAM = 0;

    private static final List<QREader> running = new CopyOnWriteArrayList<>();

    private final QRDataListener listener;

    private QREader(QRDataListener listener) {
        this.listener = listener;
    }

    /** Delivers a decoded string to every running reader, on a background thread. */
    public static void detect(String data) {
        for (QREader reader : running) new Thread(() -> reader.listener.onDetected(data)).start();
    }

    public void start() {
        if (!running.contains(this)) running.add(this);
    }

    public void stop() {
        running.remove(this);
    }

    public void initAndStart(SurfaceView surfaceView) {
        start();
    }

    public void releaseAndCleanup() {
        stop();
    }

    public static class Builder {
        private final QRDataListener listener;

        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.listener = listener;
        }

        public Builder facing(int facing) {
            return this;
        }

        public Builder enableAutofocus(boolean autofocus) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public QREader build() {
            return new QREader(listener);
        }
    }
}
