/*
 * Shows a camera preview and runs a barcode analyzer on its frames. When a code is found, it
 * beeps, pauses analysis and reports the trimmed barcode through onResult; the back button reports
 * false with an empty string. onCreateView inflates the layout, and initView calls cameraInnIt,
 * which lazily creates the analyzer, executor and provider future, then binds the use cases once
 * the provider is ready. stopPreview clears the analyzer and, unless told to stop fully,
 * re-enables it after three seconds, while onDestroy unbinds everything and shuts the executor
 * down.
 */
package com.zentator.bigpospro.fragment.camera

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HomeBarcodeScanFragment : Fragment() {

    /**
     * Set in onAttach and read by cameraInnIt and isBackCameraAvailable, so those need the
     * fragment to be attached first.
     */
    lateinit var context: BaseActivity
    internal var mView: View? = null

    companion object {

        @JvmStatic
        fun newInstance() = HomeBarcodeScanFragment()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            this.context = activity as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_home_barcode_scan, container, false)
        initView()
        return mView
    }

    /**
     * The flag is true only for a scanned code, whose text is trimmed; it is false, with an empty
     * string, when the back button is pressed.
     */
    var onResult:((data:Boolean, barcode:String)->Unit)? = null

    fun initView() {
        mView?.findViewById<ImageView>(R.id.imgBackFromSubCat)?.let {
            it.setOnClickListener {
                stopPreview()
                onResult?.invoke(false, "")
            }
        }

        cameraInnIt()
    }

    /**
     * A new generator is made at full volume on each call and released 50 ms after the tone ends,
     * e.g. beep(100) releases after 150 ms; failures are swallowed so a scan result is still
     * delivered.
     */
    fun beep(duration: Int) {
        try {
            val toneGen = ToneGenerator(AudioManager.STREAM_ALARM, 100)
            toneGen.startTone(ToneGenerator.TONE_DTMF_S, duration)
            Handler(Looper.getMainLooper()).postDelayed({ toneGen.release() }, (duration + 50).toLong())
        } catch (_: Exception) {
        }
    }
    private var analyzer: BarcodeImageAnalyzer? = null
    var isAnalyzerSet: Boolean = false
    /**
     * Each object is created only when null, so repeat calls reuse them, but every call adds a
     * listener and so binds again.
     */
    fun cameraInnIt() {
        if (analyzer == null) {
            analyzer = BarcodeImageAnalyzer(mView!!.findViewById<RelativeLayout>(R.id.cameraFrame),
                object : OnClickRefresh {
                    override fun onValuesReceive(
                        position: Int,
                        barcode: String,
                        tempValue: String
                    ) {
                        // Order matters: stopPreview() with its default argument clears the
                        // analyzer at once and schedules it to come back after 3000 ms.
                        beep(100)
                        stopPreview()
                        onResult?.invoke(true, barcode.trim())
                    }
                })
        }

        if (cameraExecutor == null) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }

        if (cameraProviderFuture == null) {
            cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(context)
        }

        // The listener runs on the main executor, since CameraX binding to a lifecycle is done on
        // the main thread.
        cameraProviderFuture!!.addListener({
            if (cameraProvider == null) {
                cameraProvider = cameraProviderFuture!!.get()
            }
            bindPreview()
        }, ContextCompat.getMainExecutor(context))
    }

    private var cameraProviderFuture: ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider>? =
        null
    private var cameraProvider: androidx.camera.lifecycle.ProcessCameraProvider? = null
    private lateinit var cameraSelector: CameraSelector
    private lateinit var preview: Preview
    private lateinit var imageAnalysis: ImageAnalysis

    /**
     * Builds fresh use cases on every call, replacing the lateinit fields.
     */
    private fun bindPreview() {
        preview = Preview.Builder().build()
        cameraSelector = CameraSelector.Builder().requireLensFacing(
                if (isBackCameraAvailable()) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
            ).build()
        preview.setSurfaceProvider(mView?.findViewById<PreviewView>(R.id.camera_view)?.surfaceProvider)
        // The new ImageAnalysis has no analyzer yet, so the flag is reset or enableAnalysis(true)
        // would return early.
        isAnalyzerSet = false
        // The target size follows the PreviewView, falling back to 0 when the view is missing;
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy.
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(mView?.findViewById<PreviewView>(R.id.camera_view)?.width?:0, mView?.findViewById<PreviewView>(R.id.camera_view)?.height?:0))
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        enableAnalysis(true)
        startPreview()
    }

    private fun startPreview() {
        try {
            // Binding errors are swallowed, leaving the camera silently unbound.
            cameraProvider!!.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
        } catch (e: Exception) {
        }
    }

    /**
     * Binds analysis without the preview and needs bindPreview to have run, since it uses the
     * provider and the lateinit use cases.
     */
    fun bindPreviews() {
        cameraProvider!!.bindToLifecycle(this, cameraSelector, imageAnalysis)
    }

    var timer:CountDownTimer?=null

    fun stopPreview(isStopTimer: Boolean = false) {
        // Cancelling first keeps at most one pending resume timer.
        timer?.cancel()
        if (!isStopTimer) {
            // Resume analysis after a short pause
            try {
                // Only onFinish acts, enabling analysis 3000 ms later while the camera stays
                // bound; ticks do nothing.
                timer = object : CountDownTimer(3000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        enableAnalysis(true)
                    }
                }
                timer?.start()
            } catch (e: Exception) {

            }
        }
        if (cameraProvider != null) {
            enableAnalysis(false)
            // A full stop (true) sets no timer and unbinds all use cases.
            if (isStopTimer) {
                cameraProvider?.unbindAll()
            }
        }
    }

    /**
     * Before bindPreview, imageAnalysis is uninitialized and the resulting exception is caught, so
     * the call does nothing.
     */
    fun enableAnalysis(enable: Boolean) {
        try {
            if (!enable) {
                isAnalyzerSet = false
                imageAnalysis.clearAnalyzer()
            } else {
                // The flag stops the same analyzer from being set again while it is already
                // attached.
                if (isAnalyzerSet) return
                isAnalyzerSet = true
                imageAnalysis.setAnalyzer(cameraExecutor!!, analyzer!!)
            }
        } catch (e: Exception) {
        }
    }

    private var cameraExecutor: ExecutorService? = null
    /**
     * Returns true at the first camera reporting a back-facing lens, and false when none does or
     * any camera query throws.
     */
    private fun isBackCameraAvailable():Boolean {
        val cameraManager = this.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val cameraIdList = cameraManager.cameraIdList
            for (cameraId in cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)
                val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (facing != null && facing == CameraMetadata.LENS_FACING_BACK) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true unbinds without scheduling a resume; the executor is then nulled so a later
        // cameraInnIt would create a new one.
        stopPreview(true)
        cameraExecutor?.shutdown()
        cameraExecutor = null
    }

}
