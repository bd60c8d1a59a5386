/*
 * Presents a grid of sub-payment options in a dialog and forwards the chosen one to the caller.
 * initView puts the subPaymentType list into an IpayPaymentTypeAdapter on a GridLayoutManager with
 * gridSize columns. It wraps the caller's onclick in its own listener, so every selection also
 * dismisses the dialog. onResume makes the window half the screen width and centered, and lets
 * back press or an outside touch close it.
 */
package com.zentator.bigpospro.fragment.payment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.IpayPaymentTypeAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.interfaces.OnClickRefresh

class IpaySubPaymentFragment(
    val subPaymentType: ArrayList<HashMap<String, Any>>,
    val gridSize: Int = 4,
    val isShowPaymentImage: Boolean = true,
    var onclick: OnClickRefresh? = null,
) : BaseDialogFragment() {
    internal var mView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = layoutInflater.inflate(R.layout.popup_sub_payment, container, false)
        initView()
        return mView
    }

    private fun initView() {
        // The column count comes from gridSize, which defaults to 4, so eight options fill two
        // rows.
        mView?.findViewById<RecyclerView>(R.id.rcvSubPaymentList)?.layoutManager = GridLayoutManager(context, gridSize)

        val paymentTypeAdapter = IpayPaymentTypeAdapter(
            context,
            subPaymentType,
            isShowPaymentImage,
            object : OnClickRefresh {
                // Passes position and both tags through unchanged; onclick may be null, and then a
                // selection only closes the dialog.
                override fun onValuesReceive(
                    position: Int,
                    tag: String,
                    tag2: String
                ) {
                    onclick?.onValuesReceive(position, tag, tag2)
                    dismiss()
                }
            })
        mView!!.findViewById<RecyclerView>(R.id.rcvSubPaymentList).adapter = paymentTypeAdapter

    }

    override fun onResume() {
        super.onResume()
        dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog?.setCancelable(true);
        dialog?.setCanceledOnTouchOutside(true);
        val params = WindowManager.LayoutParams();
        val window: Window? = if(dialog == null) null else dialog?.window;
        params.copyFrom(window?.attributes);
        val displayMetrics = DisplayMetrics();
        context.windowManager
            .defaultDisplay.getMetrics(displayMetrics)
        // The width is half the display width, so a 1080-pixel display gives 540 pixels.
        params.width =(displayMetrics.widthPixels * 0.5f).toInt();
        params.height = (WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dialog?.window?.attributes = params
    }
}
