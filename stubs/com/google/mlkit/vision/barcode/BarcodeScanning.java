// Stand-in for com.google.mlkit.vision.barcode.BarcodeScanning of ML Kit 16.x (not served here).
package com.google.mlkit.vision.barcode;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BarcodeScanning {
    /** Codes a test has "shown to the camera": one list per processed frame. */
    public static final Queue<List<Barcode>> detected = new ConcurrentLinkedQueue<>();

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
