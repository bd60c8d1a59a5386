/*
 * Shows a dialog that gets a code string in one of three ways and hands it to onResult: camera QR
 * scanning through QREader, a typed IP address turned into an encoded server URL, or key events
 * such as those from a hardware scanner. The key route is used only in payment or scan-only mode
 * on a device with no camera. newInstance packs the three flags into arguments, onCreate reads
 * them back, and onCreateView inflates the layout, builds the reader and wires the clicks.
 * onResume sizes the window and starts the reader, while onPause, onDestroy and a successful scan
 * release it.
 */
package com.zentator.bigpospro.fragment.qr_code

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraManager
import android.net.InetAddresses
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.setHeaderBackground

import github.nisrulz.qreader.QRDataListener
import github.nisrulz.qreader.QREader

import kotlinx.android.synthetic.main.popup_qr_scanner.view.*

class QrScannerFragment : BaseDialogFragment() {

    var isShowHeader = false
    var isForPayment = false
    var isOnlyScanQr = false
    internal var mView: View? = null
    private var qrEader: QREader? = null
    // 0 means the camera tab is active and 1 the IP entry tab; each tab handler acts only when
    // switching from the other value, so repeated taps do nothing.
    var openTabType = 0
    // Receives the scanned text, the encoded server URL, the typed key sequence, or the literal
    // "false" when Cancel is tapped.
    var onResult: ((result: String) -> Unit)? = null
    // Accumulates characters from key events between Enter presses; it is filled only when the
    // no-camera key listener is installed.
    private val barcode = StringBuffer()

    companion object {
        private const val ARG_isShowHeader = "isShowHeader"
        private const val ARG_isForPayment = "isForPayment"
        private const val ARG_isOnlyScanQr = "isOnlyScanQr"

        fun newInstance(
            isShowHeader: Boolean = false,
            isForPayment: Boolean = false,
            isOnlyScanQr: Boolean = false
        ) = QrScannerFragment().apply {
            // Storing the flags in arguments rather than only in fields lets onCreate restore them
            // when the system recreates the fragment.
            arguments = Bundle().apply {
                putBoolean(ARG_isShowHeader, isShowHeader)
                putBoolean(ARG_isForPayment, isForPayment)
                putBoolean(ARG_isOnlyScanQr, isOnlyScanQr)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as false, matching the newInstance defaults.
        arguments?.let {
            isShowHeader = it.getBoolean(ARG_isShowHeader)
            isForPayment = it.getBoolean(ARG_isForPayment)
            isOnlyScanQr = it.getBoolean(ARG_isOnlyScanQr)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_qr_scanner, container, false)
        initView()
        handleClicks()
        return mView
    }

    private fun initView() {
        // The no-camera message is shown only in payment or scan-only mode; otherwise it keeps its
        // layout visibility.
        if (isForPayment || isOnlyScanQr) {
            val hasCamera = isDeviceCameraAvailable()
            if (!hasCamera) {
                mView?.tvNoCameraShowMsg?.visibility = View.VISIBLE
            }
        }
        mView?.tvCancelQrCode?.text = StringFile.cancel_txt
        mView?.tvNoCameraShowMsg?.text =
            if (isOnlyScanQr) StringFile.second_screen_payment_msg else StringFile.scanQRorBarCode_txt
        mView?.llQRScannerHeader?.setHeaderBackground()

        // Must run after inflation, because the builder dereferences mView with !!.
        setupQREader()
        if (isShowHeader) {
            mView?.llScanTypHeader?.visibility = View.VISIBLE
            mView?.edtIpAddress?.hint = StringFile.ip_address_txt
            mView?.tvTryToConnect?.text = StringFile.try_ip_conncetion_txt
            mView?.tvTypeIp?.text = StringFile.Type_IP_address_txt
            mView?.tvScanQR?.text = StringFile.Scan_QR_Code_txt
        } else {
            mView?.llScanTypHeader?.visibility = View.GONE
        }
        mView?.tvCancelQrCode?.setOnClickListener {
            onResult?.invoke("false")
            dismiss()
        }
    }


    private fun handleClicks() {
        mView?.tvScanQR?.setOnClickListener {
            if (openTabType == 1) {
                openTabType = 0
                qrEader?.start()
                mView?.cameraFrame?.visibility = View.VISIBLE
                mView?.llTypeIp?.visibility = View.GONE
            }
        }

        mView?.tvTypeIp?.setOnClickListener {
            if (openTabType == 0) {
                openTabType = 1
                qrEader?.stop()
                mView?.cameraFrame?.visibility = View.GONE
                mView?.llTypeIp?.visibility = View.VISIBLE
            }
        }

        mView?.tvTryToConnect?.setOnClickListener {
            if (CommonUtils.isValidEditTextString(mView?.edtIpAddress) && isIpValid(mView?.edtIpAddress?.text.toString())) {
                this.dismiss()
                onResult?.invoke(("http://" + "${mView?.edtIpAddress?.text}" + ":8080/").encodeBase64()
                    .replace("\n", ""))
            } else {
                context.showToast("Please input valid ip address")
            }
        }
    }

    fun setupQREader() {
        qrEader = QREader.Builder(context, mView!!.camera_view, QRDataListener { data ->
            mView!!.tvCancelQrCode.post {
                // Clearing qrEader before cleanup means a second detection that arrives first
                // finds null and returns, so onResult fires once per reader. onPause and onDestroy
                // then also skip the reader that was already released.
                val reader = qrEader ?: return@post
                qrEader = null
                reader.releaseAndCleanup()
                dismiss()
                onResult?.invoke(data)
            }
        })
            .facing(QREader.BACK_CAM)
            .enableAutofocus(true)
            .height(mView!!.camera_view.height)
            .width(mView!!.camera_view.width)
            .build()
    }

    private fun isDeviceCameraAvailable(): Boolean {
        // Returns false when no activity is attached or the service is not a CameraManager, as
        // well as when the camera list is empty.
        val camMgr = activity?.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        return camMgr?.cameraIdList?.isNotEmpty() ?: false
    }

    fun isIpValid(ip: String): Boolean {
        if (ip.isEmpty()) {
            return false
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InetAddresses.isNumericAddress(ip)
        } else
            Patterns.IP_ADDRESS.matcher(ip).matches()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Key capture stands in for the camera only when the mode needs a code and no camera
        // exists, the same condition initView uses for its message.
        if (isForPayment || isOnlyScanQr) {
            val hasCamera = isDeviceCameraAvailable()
            if (!hasCamera) {
                // Collect typed key characters into the barcode until Enter is pressed
                dialog?.setOnKeyListener { dialog, keyCode, event ->
                    event?.let {
                        if (it.action == KeyEvent.ACTION_DOWN) {
                            val pressedKey = event.unicodeChar.toChar()

                            // Keys with no printable character, such as Shift, yield code 0 and
                            // are skipped.
                            if (pressedKey.code != 0) {
                                barcode.append(pressedKey)
                            }
                        }
                    }
                    event?.let {
                        if ((it.action == KeyEvent.ACTION_DOWN) &&
                            (it.keyCode == KeyEvent.KEYCODE_ENTER)
                        ) {
                            // Enter's own character may already have been appended by the first
                            // block, so trim removes it along with other surrounding whitespace.
                            // The buffer is then cleared for the next code.
                            onResult?.invoke(barcode.toString().trim())
                            dismiss()
                            barcode.delete(0, barcode.length)
                        }
                    }
                    // Returning false leaves the key for the dialog's default handling.
                    false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses no longer close the dialog, so the Cancel button, a result or a scan is
        // what dismisses it.
        dialog?.setCancelable(false)
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(dialog?.window?.attributes)
        val displayMetrics =
            DisplayMetrics().also { context.windowManager.defaultDisplay.getMetrics(it) }
        // Both dimensions come from the screen width; for example, 1920 px gives a window 768 px
        // wide and 864 px tall.
        wlp.width = ((displayMetrics.widthPixels * 0.4f).toInt())
        wlp.height = ((displayMetrics.widthPixels) * 0.45f).toInt()
        wlp.gravity = Gravity.CENTER
        val window = dialog?.window
        window?.attributes = wlp
        // The reader restarts on every resume and is released in onPause, in onDestroy or after a
        // successful scan.
        qrEader?.initAndStart(mView!!.camera_view)
    }

    override fun onPause() {
        // Frees the camera whenever the dialog leaves the foreground; onResume starts it again.
        qrEader?.releaseAndCleanup()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        qrEader?.releaseAndCleanup()
    }

}
