/*
 * Shows a centered dialog that fills a RecyclerView from the caller's "filterOptions" entry and
 * reports back when the user confirms. newInstance stores the caller's map in the arguments
 * Bundle, onCreate copies it into dataDic, and onCreateView builds the list from it and then wires
 * the buttons. Done calls onResult with true and then dismisses, while Cancel only dismisses.
 * onResume reapplies the size, position and non-cancelable state every time the dialog returns to
 * the foreground.
 */
package com.zentator.bigpospro.fragment.filters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.adapter.FoodDeliveryFilterAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.PopupFoodDeliveryFilterBinding
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.viewmodel.FoodDeliveryFeatureViewModel

class FoodDeliveryFilterDialogFragment : BaseDialogFragment() {
    private var _binding: PopupFoodDeliveryFilterBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val sharedModel: FoodDeliveryFeatureViewModel by activityViewModels()
    private var adapter: FoodDeliveryFilterAdapter? = null
    val dataDic = HashMap<String, Any?>()

    /**
     * Set by the caller after construction. Only Done invokes it, and always with true, so a
     * cancelled dialog produces no callback.
     */
    var onResult: ((Boolean) -> Unit)? = null

    companion object {
        fun newInstance(otherDataDic: HashMap<String, Any?> = hashMapOf()) : FoodDeliveryFilterDialogFragment = FoodDeliveryFilterDialogFragment().apply {
            val bundle = Bundle()
            // Passing the map through the arguments Bundle lets it come back after the fragment is
            // recreated. This requires every value in the map to be Serializable.
            bundle.putSerializable("otherData", otherDataDic)
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // putAll adds to dataDic and replaces entries with the same key, so the options exist
            // before onCreateView reads them.
            dataDic.putAll(checkHashMap(it.getSerializable("otherData")))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PopupFoodDeliveryFilterBinding.inflate(inflater, container, false)
        initView()
        setClickListener()
        return binding.root
    }

    private fun initView() {
        binding.tvCancelFilter.text = StringFile.cancel_txt
        binding.tvFilterDialogTitle.text = StringFile.order_filter_txt
        binding.tvDoneFilter.text = StringFile.order_filter_apply_txt

        binding.tvCancelFilter.setFonts("B")
        binding.tvFilterDialogTitle.setFonts("B")
        binding.tvDoneFilter.setFonts("B")

        binding.rcvFoodDeliveryTypeFilter.layoutManager = LinearLayoutManager(context)
        // The adapter is rebuilt each time the view is created, always from the same
        // "filterOptions" entry.
        adapter = FoodDeliveryFilterAdapter(checkArrayList(dataDic["filterOptions"]))
        binding.rcvFoodDeliveryTypeFilter.adapter = adapter
    }

    private fun setClickListener() {
        binding.tvCancelFilter.setOnClickListener { dismiss() }
        binding.tvDoneFilter.setOnClickListener {
            onResult?.invoke(true)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Disable back button
        dialog?.setCancelable(false)

        val params = WindowManager.LayoutParams()
        // Copying the current attributes means only width, height and gravity change. The `!!`
        // throws if there is no dialog.
        params.copyFrom(dialog!!.window?.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // For example, a 1920x1080 screen gives a dialog of 768 by 540 pixels.
        val width = (displayMetrics.widthPixels * 0.4f).toInt() // 40% of screen width
        val height = (displayMetrics.heightPixels * 0.5f).toInt() // 50% of screen height
        params.width = width
        params.height = height
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params

        dialog?.show()
    }
}
