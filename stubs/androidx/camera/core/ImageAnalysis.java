// Stand-in for androidx.camera.core.ImageAnalysis of CameraX (not served here): there is no camera; a
// test hands a frame to the bound analyzers with feed().
package androidx.camera.core;

import android.util.Size;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private static final List<ImageAnalysis> withAnalyzer = new CopyOnWriteArrayList<>();

    private Executor executor;
    private Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        withAnalyzer.add(this);
    }

    public void clearAnalyzer() {
        withAnalyzer.remove(this);
        analyzer = null;
    }

    /** Delivers a frame to every bound analysis that has an analyzer, on its executor. */
    public static void feed(ImageProxy frame) {
        for (ImageAnalysis analysis : withAnalyzer) {
            Analyzer a = analysis.analyzer;
            if (a != null && ProcessCameraProvider.isBound(analysis)) analysis.executor.execute(() -> a.analyze(frame));
        }
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
