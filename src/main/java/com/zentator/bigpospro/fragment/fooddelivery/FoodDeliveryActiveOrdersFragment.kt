/*
 * Shows the active food-delivery orders in a grid and lets staff view an order's receipt or mark
 * the order complete. onCreateView builds the grid and adapter, wires the shared view-model
 * observers, attaches the click handlers, and then loads the orders. Both the orders loaded by
 * DeliveryOrderManager and search results pushed through the shared view model pass through
 * setupOrderData. setupOrderData keeps the full response in newOrderFullData so that a later
 * change to the sort direction can re-sort the list without loading it again.
 */
package com.zentator.bigpospro.fragment.fooddelivery

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zentator.bigpospro.adapter.FoodDeliveryActiveOrderListAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseFragment
import com.zentator.bigpospro.databinding.FragmentFoodDeliveryNewOrdersBinding
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrderShowGridSize
import com.zentator.bigpospro.helpers.config.setupReceiptData
import com.zentator.bigpospro.helpers.config.sortByDate
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.delivery.DeliveryOrderManager
import com.zentator.bigpospro.helpers.delivery.SetupInvoiceOnlineOrderManager
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.viewmodel.FoodDeliveryFeatureViewModel

class FoodDeliveryActiveOrdersFragment : BaseFragment() {

    /**
     * Kept as a field so the span count can be changed later when the shared view model reports an
     * update.
     */
    private var manager: GridLayoutManager? = null
    private var _binding: FragmentFoodDeliveryNewOrdersBinding? = null
    /**
     * Holds the last response map, whose "order_data" list feeds the adapter.
     */
    private var newOrderFullData = HashMap<String, Any?>()
    private var foodDeliveryActiveOrderAdapter: FoodDeliveryActiveOrderListAdapter? = null
    private val sharedModel: FoodDeliveryFeatureViewModel by activityViewModels()
    /**
     * Throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentFoodDeliveryNewOrdersBinding.inflate(inflater, container, false)

        init()

        handleClick()

        getOrderData()

        return binding.root
    }

    private fun init() {

        binding.tvNoDataAvailable.text = StringFile.no_data_available_txt
        binding.tvNoDataAvailable.setFonts("B")

        // The initial column count comes from getOrderShowGridSize.
        val orderSizeCounter = getOrderShowGridSize()

        manager = GridLayoutManager(requireContext(), orderSizeCounter)
        binding.rcvNewOrderFoodList.layoutManager = manager
        foodDeliveryActiveOrderAdapter = FoodDeliveryActiveOrderListAdapter(requireContext())

        // On each update signal, the grid reads "food_size_counter" from Preferences. It changes
        // the span count only when that value differs, so a stored 3 against a current 4 switches
        // the grid to 3 columns.
        sharedModel.isUpdated.observe(viewLifecycleOwner) {
            val foodDeliveryOrderCounter = Preferences.getPreference(App.context, "food_size_counter").toInteger()
            if ((manager?.spanCount ?: 0) != foodDeliveryOrderCounter) {
                manager?.spanCount = foodDeliveryOrderCounter
            }
        }

        sharedModel.searchResultDataDic.observe(viewLifecycleOwner) { value ->
            if (value.isNotEmpty()) {
                setupOrderData(value)
            }
        }

        sharedModel.observeFilterByNewToOld(viewLifecycleOwner) {
            // Sorting runs only for two or more orders, because an empty or single-item list has
            // no order to change. A null filter value sorts as false.
            if (newOrderFullData["order_data"].checkArrayList().size > 1) {
                foodDeliveryActiveOrderAdapter?.setupData(newOrderFullData["order_data"].checkArrayList().sortByDate("created_at", sharedModel.isFilterByNewToOld.value ?: false))
            }
        }

        binding.rcvNewOrderFoodList.adapter = foodDeliveryActiveOrderAdapter
    }

    private fun handleClick() {
        foodDeliveryActiveOrderAdapter?.onViewButtonClick = {
            setupCartData.CartData(binding.root, requireContext(), HashMap<String, Any?>().apply {
                put("cartID", it["cart_id"].checkString())
                put("isDeliveryOrder", true)
            }, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    InvoiceReceiptFragment(
                        false, setupReceiptData(HashMap<String, Any?>().apply {
                            put("fullCartDetail", dataDic)
                            put("isFoodDelivery", true)
                        })
                    ).show(this@FoodDeliveryActiveOrdersFragment.childFragmentManager, "")
                }
            })
        }

        foodDeliveryActiveOrderAdapter?.onCompleteButtonClick = {
            CommonUtils.showMessageOKCancel(requireContext(), StringFile.delivery_complete_order_txt, StringFile.yes_txt, StringFile.no_txt, true, "food_order") { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        completeOrderWithInvoice(it)
                    }

                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * With the default empty map, the method requests the active-order list from
     * DeliveryOrderManager. A non-empty map is shown directly. Both paths also pass the
     * "orderCounter" entry to the shared view model.
     */
    private fun getOrderData(orderDatas: HashMap<String, Any?> = HashMap()) {
        if (orderDatas.isEmpty()) {
            DeliveryOrderManager().getDeliveryOrders(HashMap<String, Any?>().apply {
                put("order_type", DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus)
            }) { activeOrderData ->
                setupOrderData(activeOrderData)
                sharedModel.setupOrderCounter(activeOrderData["orderCounter"].checkHashMap())
            }
        } else {
            setupOrderData(orderDatas)
            sharedModel.setupOrderCounter(orderDatas["orderCounter"].checkHashMap())
        }
    }

    private fun setupOrderData(allDataDic: HashMap<String, Any?>) {
        newOrderFullData = allDataDic
        val isNewToOld = sharedModel.isFilterByNewToOld.value
        // When no sort direction has been chosen yet, or there are fewer than two orders, the list
        // is shown in the order received.
        if (isNewToOld != null && newOrderFullData["order_data"].checkArrayList().size > 1) {
            foodDeliveryActiveOrderAdapter?.setupData(newOrderFullData["order_data"].checkArrayList().sortByDate("created_at", isNewToOld))
        } else {
            foodDeliveryActiveOrderAdapter?.setupData(newOrderFullData["order_data"].checkArrayList())
        }

        // The "no data" label is shown only when the order list is empty.
        if (newOrderFullData["order_data"].checkArrayList().size > 0) {
            binding.tvNoDataAvailable.visibility = View.GONE
        } else {
            binding.tvNoDataAvailable.visibility = View.VISIBLE
        }
    }

    private fun completeOrderWithInvoice(orderDetailsData: HashMap<String, Any?>) {
        // The flag is set on the passed map itself before it is handed to the invoice manager.
        orderDetailsData["isCompleteOrder"] = true
        SetupInvoiceOnlineOrderManager().completeOrderWithInvoice(binding.root, requireContext(), orderDetailsData) {
            // After completion, the active list is requested again with no preloaded data.
            getOrderData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FoodDeliveryActiveOrdersFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared search result to an empty map. The next observer of this
        // activity-scoped model therefore does not receive stale results, and an empty value is
        // skipped by the observer in init.
        sharedModel.searchResultDataDic.value = HashMap()
    }
}
