/*
 * Shows a dialog for picking one table from tablelist and reports the choice through onClick.
 * onCreateView inflates the layout and calls init, which styles the header and submit button,
 * fills a spinner with each entry's table_name and keeps the chosen index in
 * selectedTablePosition. Pressing submit sends that entry's table_id and table_name to the
 * callback and dismisses the dialog. onResume sizes the window each time the dialog resumes.
 */
package com.zentator.bigpospro.fragment.table

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.interfaces.OnClickRefresh

import io.reactivex.disposables.CompositeDisposable

/**
 * Each tablelist entry is read by the keys table_name and table_id, and the spinner rows follow
 * list order, so a spinner position is also a list index.
 */
class TableSelectFragment(var tablelist: ArrayList<HashMap<String, Any?>> = ArrayList(), var cartArr: ArrayList<HashMap<String, Any?>> = ArrayList(),
                          val onClick: OnClickRefresh? = null) :
    BaseDialogFragment() {

    /**
     * Set in onCreateView before init runs, which is why init can dereference it with !!.
     */
    internal var mView: View? = null
    val mCompositeDisposable = CompositeDisposable()
    /**
     * Index into tablelist, starting at 0 to match the spinner's first row until the user picks
     * another.
     */
    var selectedTablePosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_table_select, container, false)
        init()
        return mView
    }

    /**
     * The transaction is committed with commitAllowingStateLoss, so the add is still allowed after
     * the host's state has been saved; any exception from it is caught with no further action.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(true)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth: Int = displayMetrics.widthPixels
        // 45% of the display width in pixels, truncated to Int: a 1920 px wide display gives 864
        // px, while the height follows the content.
        val dialogWindowWidth = (displayWidth * 0.45f).toInt()
        layoutParams.width = dialogWindowWidth
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    fun init() {
        val spinnerTable: Spinner = mView!!.findViewById(R.id.spinnerTable)
        val tvTableSelect: TextView = mView!!.findViewById(R.id.tvTableSelect)
        val tvSubmit: TextView = mView!!.findViewById(R.id.tvSubmit)
        val ivHeader: FrameLayout = mView!!.findViewById(R.id.ivHeader)
        tvTableSelect.text = StringFile.table_txt
        tvSubmit.text = StringFile.Submit_txt

        setHeaderBackground(ivHeader)
        setFonts(tvTableSelect,"B")
        setFonts(tvSubmit,"R")

        // Layout type B gets a gradient with radius 50; otherwise bg_pay_button is wrapped so it
        // can be tinted with the main color, and the header and button text take theme colors too.
        if (StringFile.layoutType == "B") {
            tvSubmit.background = CommonUtils.GradientdrawableRadius(50.0f)
        } else {
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_pay_button)
            val wrappedDrawable: Drawable? = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable!!, Colors.mainColor)
            tvSubmit.background = wrappedDrawable
            ivHeader.setBackgroundColor(Colors.mainColor)
            tvSubmit.setTextColor(Colors.textcolor)
        }

        // toString on a missing or null table_name yields the text null, so such an entry still
        // gets a row and positions stay aligned with tablelist.
        val tableNumberList = ArrayList<String>()
        val size = tablelist.size
        for (i in 0 until size) {
            tableNumberList.add(tablelist[i]["table_name"].toString())
        }
        spinnerTable.adapter =
            ArrayAdapter(context, if (getLayoutType(this) == "S") R.layout.spinner_layout else R.layout.spinner_b_layout, tableNumberList)
        spinnerTable.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedTablePosition = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Sends 0 with the chosen entry's id and name, which assumes tablelist holds at least one
        // entry. When onClick is null nothing is sent, but the dialog still closes.
        tvSubmit.setOnClickListener {
            onClick?.onValuesReceive(0, tablelist[selectedTablePosition]["table_id"].checkString(), tablelist[selectedTablePosition]["table_name"].checkString())
            dismiss()
        }
    }
}
