/*
 * Dialog that shows a camera preview and returns the first scanned barcode through onResult.
 * onCreateView calls initView, which checks for a camera, wires the Cancel button and calls
 * cameraInnIt to create the analyzer, executor and provider future. Once the provider resolves on
 * the main thread, bindPreview builds the preview and analysis use cases and binds them to this
 * fragment's lifecycle. A scan result, Cancel or onDestroy calls stopPreview, which detaches the
 * analyzer and unbinds the camera. isAnalyzerSet tracks whether the analyzer is attached, so
 * enableAnalysis attaches it only once.
 */
package com.zentator.bigpospro.fragment.camera

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.isCameraAvailable
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BarcodeScanFragmentDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = BarcodeScanFragmentDialog()
    }

    internal var mView: View? = null
    /**
     * Receives true and the trimmed scanned text; Cancel closes the dialog without calling it.
     */
    var onResult: ((isScan:Boolean, result: String) -> Unit)? = null

    private var cameraExecutor: ExecutorService? = null
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var cameraSelector:CameraSelector? = null
    private var imageAnalysis:ImageAnalysis? = null
    /**
     * True while the analyzer is attached; enableAnalysis checks it so setAnalyzer is not called
     * twice.
     */
    var isAnalyzerSet = false
    private var analyzer:BarcodeImageAnalyzer? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // The host must be a BaseActivity; a failed cast is rethrown with a message naming the
            // activity.
            setContext(activity as BaseActivity)
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }

    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_barcode_scanner, container, false)
        initView()
        return mView
    }

    fun initView() {
        // When no camera is found, a toast is shown and the dialog closes before any camera object
        // is created.
        if (!requireContext().isCameraAvailable()) {
            showToast(context,"Camera not available for scan")
            dismiss()
            return
        }

        mView?.findViewById<TextView>(R.id.tvCancelBarcode)?.text = StringFile.cancel_txt
        mView?.findViewById<TextView>(R.id.tvCancelBarcode)?.setFonts("B")
        // The camera is unbound before the dialog is dismissed.
        mView?.findViewById<TextView>(R.id.tvCancelBarcode)?.setOnClickListener {
            stopPreview()
            dismiss()
        }

        cameraInnIt()
    }

    fun cameraInnIt() {
        // The analyzer, executor and future are each created only when null, so repeated calls
        // reuse them.
        if (analyzer == null){
            val v = mView!!.findViewById<RelativeLayout>(R.id.cameraFrame) as View
            val refresh = object : OnClickRefresh {
                // Unbinds the camera first so no further frames produce results, then delivers the
                // trimmed text; for example, " 12345 " becomes "12345". The dialog then closes.
                override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                    stopPreview()
                    onResult?.invoke(true,tag.trim())
                    dismiss()
                }
            }
            analyzer = BarcodeImageAnalyzer(v,refresh)
        }
        if (cameraExecutor == null) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }
        if (cameraProviderFuture == null) {
            cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        }

        // The listener runs on the main executor after the future completes, so get() returns
        // without waiting.
        cameraProviderFuture?.addListener(
            {
                if (cameraProvider == null) {
                    cameraProvider = cameraProviderFuture?.get()
                }
                bindPreview()
            }, ContextCompat.getMainExecutor(context)
        )
    }

    private fun bindPreview() {
        preview = Preview.Builder()
            .build()

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(if (isBackCameraAvailable()) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT)
            .build()
        this.cameraSelector = cameraSelector

        // The preview renders into the camera_view surface.
        preview!!.setSurfaceProvider(mView?.findViewById<PreviewView>(R.id.camera_view)?.surfaceProvider)

        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(mView?.findViewById<PreviewView>(R.id.camera_view)?.width?:0, mView?.findViewById<PreviewView>(R.id.camera_view)?.height?:0))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // The analyzer is attached before the use cases are bound.
        enableAnalysis(true)

        startPreview()
    }

    private fun startPreview(){
        try {
            // Binding to this fragment ties the camera to its lifecycle; any binding error is
            // swallowed, leaving the camera unbound.
            cameraProvider!!.bindToLifecycle(
                this, cameraSelector!!, preview, imageAnalysis)
        } catch (exc: Exception) {
        }
    }

    fun bindPreviews() {
        cameraProvider!!.bindToLifecycle(this, cameraSelector!!, imageAnalysis)
    }


    fun stopPreview(){
        try {
            if (cameraProvider != null){
                // The analyzer is cleared before unbinding, so no frame reaches it afterward.
                enableAnalysis(false)
                cameraProvider!!.unbindAll()
            }
        }catch (e:Exception){

        }
    }

    fun enableAnalysis(enable: Boolean) {
        try {
            if (!enable) {
                isAnalyzerSet = false
                // Resetting the flag lets a later enableAnalysis(true) attach the analyzer again.
                imageAnalysis!!.clearAnalyzer()
            } else {
                if (isAnalyzerSet) return
                isAnalyzerSet = true
                // The single-thread executor analyzes frames one at a time.
                imageAnalysis!!.setAnalyzer(cameraExecutor!!, analyzer!!)
            }
        } catch (e: Exception) {

        }
    }

    private fun isBackCameraAvailable(): Boolean {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            for (id in cameraManager.cameraIdList) {
                val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
                val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                // The search stops at the first back-facing lens; if none is found or any error
                // occurs, the result is false, and bindPreview falls back to the front lens.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT) )
        // Back presses and outside touches do not close the dialog; only Cancel or a scan does.
        dialog?.setCancelable(false)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)

        // Both sides derive from the screen width; for example, a 1080 px wide screen gives a 540
        // x 432 dialog.
        lp.width = (metrics.widthPixels * 0.5f).toInt()
        lp.height = (metrics.widthPixels * 0.4f).toInt()
        lp.gravity = Gravity.CENTER
        dialog?.window?.attributes = lp
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is unbound before the executor shuts down, so the analyzer is detached first.
        stopPreview()
        cameraExecutor?.shutdown()
    }
}
