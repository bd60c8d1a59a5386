/*
 * Shows a non-cancelable dialog with a message and a print option. onCreateView inflates the
 * binding, fills both texts from StringFile and wires the two buttons. The print button sends
 * {"status" to true} through onResult and then dismisses, while the close button only dismisses.
 * onResume makes the window background transparent, centers the window and sizes it to 32% of the
 * screen width.
 */
package com.zentator.bigpospro.fragment.fooddelivery

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.PopupFoodOrderStatusAlertBinding
import com.zentator.bigpospro.global.StringFile

class FoodOrderStatusAlertFragment : BaseDialogFragment() {
    private var _binding: PopupFoodOrderStatusAlertBinding? = null
    /**
     * Only the print button calls this, with "status" mapped to true; closing gives the caller no
     * result.
     */
    var onResult:  ((HashMap<String, Any>) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() = FoodOrderStatusAlertFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // init and handleClick both read binding, so the binding must be assigned first.
        _binding = PopupFoodOrderStatusAlertBinding.inflate(inflater, container, false)
        init()
        handleClick()
        return binding.root
    }

    fun handleClick() {
        binding.imgClose.setOnClickListener {
            dismiss()
        }
        binding.tvPrintAcceptedOrder.setOnClickListener {
            // If no caller set onResult the safe call skips it, and the dialog still dismisses.
            onResult?.invoke(hashMapOf("status" to true))
            dismiss()
        }
    }

    fun init(){
        binding.tvPrintAcceptedOrder.text = StringFile.Print_txt
        binding.tvAcceptOrderMessage.text = StringFile.dilivery_accept_order_msg_txt
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // Starting from the window's current attributes means only width, height and gravity
        // change.
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels

        // For example, a 1920-pixel-wide screen gives 614.4, which toInt truncates to 614 pixels.
        params.width = (width * 0.32f).toInt() // Set desired width (32% of screen width)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
