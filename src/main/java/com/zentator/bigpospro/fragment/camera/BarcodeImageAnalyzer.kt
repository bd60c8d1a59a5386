/*
 * Runs each camera frame through an ML Kit barcode scanner and passes the first decoded raw value
 * to the OnClickRefresh callback. analyze hands every frame to scanBarcode, which wraps the frame
 * with its rotation, reuses one lazily created scanner and closes the frame once the scan task
 * completes. readQRData routes barcodes of five value types to the same callback, posting each
 * call through the view's message queue.
 */
package com.zentator.bigpospro.fragment.camera

import android.util.Log
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage

class BarcodeImageAnalyzer(private val v:View, private val refresh:OnClickRefresh) :
    ImageAnalysis.Analyzer {

    /**
     * Created on the first frame and reused for every later frame.
     */
    private var barcodeScanner: BarcodeScanner? = null

    override fun analyze(imageProxy: ImageProxy) {
        scanBarcode(imageProxy)
    }

    private fun scanBarcode(image: ImageProxy) {
        // A proxy that carries no media image gets no scan.
        image.image?.let { imageIt ->
            val inputImage =
                InputImage.fromMediaImage(imageIt, image.imageInfo.rotationDegrees)
            val options = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_CODE_93,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_QR_CODE,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_PDF417,
                )
                .build()
            val scanner = barcodeScanner
                ?: BarcodeScanning.getClient(options).also { barcodeScanner = it }

            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    val item = barcodes.getOrNull(0)

                    item?.rawValue?.let {
                        // Position 0 and an empty second tag are fixed; the Task listener runs on
                        // the main thread by default.
                        refresh.onValuesReceive(0, it, "")
                    }

                }
                .addOnFailureListener {
                    Log.e("AAAAAAAAAAAAAA",it.message?:"")
                }
                .addOnCompleteListener {
                    // Closing the frame releases it back to CameraX, which delivers no further
                    // frames to this analyzer until it is closed.
                    imageIt.close()
                    image.close()
                    if (!it.isSuccessful) {
                        it.exception?.printStackTrace()
                    }
                }
        }
    }

    private fun readQRData(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            // Barcodes of any other value type are ignored; each matching one is delivered once
            // through v.post.
            when (barcode.valueType) {
                Barcode.TYPE_TEXT -> {
                    v.post {
                        refresh.onValuesReceive(0, barcode.rawValue.toString(), "")
                    }
                }
                Barcode.TYPE_CONTACT_INFO -> {
                    v.post {
                        refresh.onValuesReceive(0, barcode.rawValue.toString(), "")
                    }
                }
                Barcode.TYPE_EMAIL -> {
                    v.post {
                        refresh.onValuesReceive(0, barcode.rawValue.toString(), "")
                    }
                }

                Barcode.TYPE_PHONE -> {
                    v.post {
                        refresh.onValuesReceive(0, barcode.rawValue.toString(), "")
                    }
                }
                Barcode.TYPE_URL -> {
                     v.post {
                        refresh.onValuesReceive(0,  barcode.rawValue.toString(), "")
                    }
                }
            }
        }
    }

}
