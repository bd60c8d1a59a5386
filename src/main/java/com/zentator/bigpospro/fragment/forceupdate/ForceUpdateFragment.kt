/*
 * Shows an update prompt whose skip button is enabled or disabled by a flag given to newInstance.
 * The flag goes through the fragment arguments into isForceUpdate in onCreate. onCreateView then
 * inflates the layout, and initView reads the flag while setting texts, fonts and the skip state.
 * handleClicks wires both buttons: skip reports true through onResult, and update calls
 * openAppInGooglePlay on the host activity. onResume makes the dialog non-cancelable and
 * transparent-backed, centers it and sizes it to 40% of the screen width.
 */
package com.zentator.bigpospro.fragment.forceupdate

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.openAppInGooglePlay

class ForceUpdateFragment : BaseDialogFragment() {

    /**
     * initView and handleClicks dereference this with !!, so they must run only after onCreateView
     * assigns it.
     */
    internal var mView: View? = null

    /**
     * Defaults to false, so a fragment created without arguments leaves skipping enabled.
     */
    var isForceUpdate: Boolean =  false
    var onResult: ((Boolean) -> Unit)? = null


    companion object {
        private const val ARG_allowSKip = "allowSkip"

        /**
         * The flag is stored under ARG_allowSKip, and passing true disables the skip button.
         */
        fun newInstance(isForceUpdate : Boolean = false): ForceUpdateFragment  {
            val fragment = ForceUpdateFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_allowSKip, isForceUpdate)
            fragment.arguments = bundle

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false when the key is absent.
            isForceUpdate = it.getBoolean(ARG_allowSKip)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mView = layoutInflater.inflate(R.layout.popup_force_update, container, false)

        initView()
        handleClicks()

        return mView
    }


    fun initView(){
        mView!!.findViewById<TextView>(R.id.tvUpdateTitle).text = StringFile.force_update_title_txt
        mView!!.findViewById<TextView>(R.id.tvUpdateDescription).text = StringFile.force_update_description_txt
        mView!!.findViewById<TextView>(R.id.tvForceUpdate).text = StringFile.force_update_txt
        mView!!.findViewById<TextView>(R.id.tvSkipUpdate).text = StringFile.force_update_skip_txt

        setFonts(mView!!.findViewById<TextView>(R.id.tvUpdateTitle),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvUpdateDescription),"R")
        setFonts(mView!!.findViewById<TextView>(R.id.tvForceUpdate),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvSkipUpdate),"B")

        // A disabled view delivers no clicks, so the skip listener set later never fires when the
        // update is forced. Only the enabled case recolors the text to black; otherwise it keeps
        // the layout's color.
        if (isForceUpdate){
            mView?.findViewById<TextView>(R.id.tvSkipUpdate)?.isEnabled = false
        }else{
            mView?.findViewById<TextView>(R.id.tvSkipUpdate)?.isEnabled = true
            mView?.findViewById<TextView>(R.id.tvSkipUpdate)?.setTextColor(Color.BLACK)
        }

    }

    fun handleClicks(){

        mView!!.findViewById<TextView>(R.id.tvSkipUpdate).setOnClickListener {

            // The fragment does not dismiss itself here; it stays shown unless the caller closes
            // it.
            this.onResult?.invoke(true)
        }

        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException.
        mView!!.findViewById<TextView>(R.id.tvForceUpdate).setOnClickListener {

            (context as Activity).openAppInGooglePlay()
        }
    }



    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps cannot close it, and nothing in this fragment calls
        // dismiss.
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        // When activity is null the metrics are never filled, so widthPixels stays 0 and the
        // dialog width becomes 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // For example, a 1280-pixel-wide screen gives 512 pixels.
        params.width = (width * 0.40f).toInt() // Set desired width (40% of screen width)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

}
