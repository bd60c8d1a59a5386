/*
 * Shows a voucher's value as a CODE_128 barcode in a non-cancelable dialog and mirrors it through
 * secondScreenQRCode. The name and value come from the arguments in onCreate. initView then
 * encodes the value into a BitMatrix, turns it into a packed pixel array and builds a Bitmap from
 * that. The bitmap is shown in the dialog and also passed to secondScreenQRCode with
 * "showBarcode". Closing calls secondScreenQRCode with no arguments before dismissing. onResume
 * sizes the window to 35% of the screen width.
 */
package com.zentator.bigpospro.fragment.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.graphics.drawable.toDrawable

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.PopupBarcodeCodeBinding
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.secondScreenQRCode

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

class BarCodeShowFragment : BaseDialogFragment() {

    private var _binding: PopupBarcodeCodeBinding? = null
    /**
     * Both fields are read from the arguments in onCreate; either one stays null if its key is
     * missing.
     */
    var barCodeName: String? = null
    var barCodeValue: String? = null
    var onResult: ((Boolean) -> Unit)? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            barCodeName = it.getString(ARG_barCodeName)
            barCodeValue = it.getString(ARG_barCodeValue)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopupBarcodeCodeBinding.inflate(inflater, container, false)
        initView()
        handleClick()
        return binding.root
    }

    fun handleClick() {
        _binding?.tvCancelDialog?.setOnClickListener {
            // Unlike the call in initView, this call passes no string or bitmap, and it runs
            // before the dialog is dismissed.
            requireContext().secondScreenQRCode()
            dismiss()
        }
    }

    fun initView() {
        _binding?.tvCancelDialog?.text = StringFile.close_txt
        _binding?.tvBarcodeTitle?.text = StringFile.voucher_txt
        _binding?.tvVoucherName?.text = barCodeName
        _binding?.tvCancelDialog?.setTextColor(Colors.textcolor)
        _binding?.tvBarcodeTitle?.setTextColor(Colors.textcolor)
        _binding?.llHeaderBarcode?.setHeaderBackground()
        try {
            // A null value is encoded as an empty string. Any exception from encoding or bitmap
            // building is swallowed, which leaves the image unset and skips the second-screen
            // call.
            val bitMatrix = createBitmatrix(barCodeValue ?: "")
            // Convert BitMatrix to a bitmap
            val bitmap = encodeBitmap(setBitmapPixels(bitMatrix), bitMatrix.width, bitMatrix.height)
            _binding?.imgBarCode?.setImageBitmap(bitmap)
            // Reached only after the bitmap has been built and shown.
            requireContext().secondScreenQRCode(qrString = "showBarcode", bitmap = bitmap)
        } catch (_: Exception) {
        }
    }

    @Throws(WriterException::class)
    private fun createBitmatrix(urlString: String): BitMatrix {
        // The target width and height come from dimension resources converted with toInteger. The
        // bitmap dimensions are then taken from the returned matrix, not from these values.
        return MultiFormatWriter().encode(
            urlString, BarcodeFormat.CODE_128,
            resources.getDimension(R.dimen._400sdp).toInteger(),
            resources.getDimension(R.dimen._100sdp).toInteger()
        )
    }

    private fun setBitmapPixels(bitMatrix: BitMatrix): IntArray {

        // The pixels are stored row by row, so index = y * width + x. With width 400, cell (3, 2)
        // lands at 803.
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0 until bitMatrix.height) {
            val offset = y * bitMatrix.width
            for (x in 0 until bitMatrix.width) {
                // Set cells become black bars and clear cells become the white background.
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return pixels
    }

    private fun encodeBitmap(pixels: IntArray, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The stride equals the width because setBitmapPixels packs rows with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        this.dialog?.setCancelable(false)
        val width = WindowManager.LayoutParams()
        width.copyFrom(dialog?.window?.attributes)
        val metrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(metrics)
        // Example: a 1920 px wide display gives a 672 px dialog.
        width.width = (0.35f * metrics.widthPixels).toInt()
        width.height = WindowManager.LayoutParams.WRAP_CONTENT
        width.gravity = Gravity.CENTER
        dialog?.window?.attributes = width
    }

    companion object {
        private const val ARG_barCodeName = "barcodeName"
        private const val ARG_barCodeValue = "barCodeValue"

        fun newInstance(barCodeName: String, barCodeValue: String) =
            BarCodeShowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_barCodeName, barCodeName)
                    putString(ARG_barCodeValue, barCodeValue)
                }
            }

        const val TAG = "BarCodeShowFragment"
    }
}
