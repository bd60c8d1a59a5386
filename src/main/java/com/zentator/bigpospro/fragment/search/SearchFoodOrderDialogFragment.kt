/*
 * Shows a full-screen dialog for searching food delivery orders through a view model shared with
 * the host activity. newInstance stores a map in the arguments, and onCreate copies it into
 * dataDic before the view is built. The dialog then sends the typed text and dataDic's orderType
 * to the shared model and refreshes its list from the model's filter data. When a row is picked,
 * it posts a narrowed copy of that data and closes.
 */
package com.zentator.bigpospro.fragment.search

import android.content.DialogInterface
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
import com.zentator.bigpospro.adapter.SearchFoodOrderResultListAdapter
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.SearchFoodOrderDialogBinding
import com.zentator.bigpospro.global.afterTechtChange
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.viewmodel.FoodDeliveryFeatureViewModel

class SearchFoodOrderDialogFragment : BaseDialogFragment() {

    private var _binding: SearchFoodOrderDialogBinding? = null
    var searchOrderAdapter: SearchFoodOrderResultListAdapter? = null
    private val sharedModel: FoodDeliveryFeatureViewModel by activityViewModels()
    private val binding get() = _binding!!
    /**
     * Holds the map passed to newInstance; the keys read here are oldSearchTxt and orderType.
     */
    var dataDic: HashMap<String, Any?> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dataDic.putAll(checkHashMap(it.getSerializable(ARG_dataDic)))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchFoodOrderDialogBinding.inflate(inflater, container, false)
        initView()
        setLabelAndFonts()
        handleClick()
        return binding.root
    }


    private fun initView() {
        // LiveData delivers only once the view lifecycle is started, so the adapter assigned below
        // exists by then; the safe call covers a null adapter.
        sharedModel.searchFilterData.observe(viewLifecycleOwner, { result ->
            if (!result.isNullOrEmpty()) {
                searchOrderAdapter?.refreshList(checkArrayList(result["order_data"]))
            }
        })

        // On item pick, publish the current filter data narrowed to the chosen order and close
        searchOrderAdapter = SearchFoodOrderResultListAdapter(onResult = { passVal ->
            sharedModel.searchResultDataDic.postValue(HashMap(sharedModel.searchFilterData.value!!).apply {
                put("order_data", arrayListOf(passVal))
                put("online_order_id", checkString(passVal["online_order_id"]))
            })
            dismiss()
        })

        binding.rcvSearchItems.layoutManager = LinearLayoutManager(context)
        binding.rcvSearchItems.adapter = searchOrderAdapter

        // A stored previous search is put back in the field and run again with the same orderType.
        if (checkString(dataDic["oldSearchTxt"]).isNotEmpty()) {
            binding.edSearchOrder.setText(checkString(dataDic["oldSearchTxt"]))
            sharedModel.setSearchQuery(checkString(dataDic["oldSearchTxt"]), orderType = checkString(dataDic["orderType"]))
        }else{
            // Otherwise the existing map is emptied in place, which changes its contents without
            // posting a new value to observers.
            sharedModel.searchFilterData.value?.let { data ->
                data.clear()
            }
        }
    }

    private fun handleClick() {
        binding.icCloseSearch.setOnClickListener {
            dismiss()
        }

        // Every text change re-runs the query, always with the orderType from dataDic.
        binding.edSearchOrder.afterTechtChange {
            sharedModel.setSearchQuery(it, orderType = checkString(dataDic["orderType"]))
        }

    }

    private fun setLabelAndFonts() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Stops the back key and outside touches from closing the dialog, so it closes only
        // through the close icon or a picked row.
        dialog?.setCancelable(false)
        // Starts from the window's current attributes so that only width, height and gravity
        // change.
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }


    companion object {
        private const val ARG_dataDic = "dataDic"

        fun newInstance(
            dataDic: HashMap<String, Any?> = HashMap()
        ) =
            SearchFoodOrderDialogFragment().apply {
                arguments = Bundle().apply {
                    // A HashMap is Serializable, but its values must also be serializable when the
                    // arguments bundle is saved.
                    putSerializable(ARG_dataDic, dataDic)
                }
            }
    }
}
