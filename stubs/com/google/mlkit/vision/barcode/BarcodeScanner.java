// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanner of ML Kit 16.x (not served here): nothing
// is decoded; each process() call answers with the next codes a test queued in BarcodeScanning.detected
// (no code when none), keeping only the formats the options ask for.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner {
    private final BarcodeScannerOptions options;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    public Task<List<Barcode>> process(InputImage image) {
        List<Barcode> queued = BarcodeScanning.detected.poll();
        List<Barcode> found = new ArrayList<>();
        if (queued != null) {
            for (Barcode barcode : queued) {
                if ((barcode.getFormat() & options.formats) != 0) found.add(barcode);
            }
        }
        TaskCompletionSource<List<Barcode>> source = new TaskCompletionSource<>();
        source.setResult(found);
        return source.getTask();
    }
}
