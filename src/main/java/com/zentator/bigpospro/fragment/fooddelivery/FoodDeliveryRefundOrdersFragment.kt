/*
 * Loads the rejected delivery orders into a grid and handles the two actions on each row.
 * onCreateView sets up the list and the empty-state label, wires the adapter callbacks in
 * handleClick, and then makes the first load. Viewing an order loads its cart by id and opens a
 * receipt. Refunding first fetches the refund payment methods, then opens a payment dialog for the
 * order's grand total, then passes the chosen refund line to the invoice manager. After that the
 * list is reloaded. Every load also pushes the order counters into the view model that the
 * activity shares.
 */
package com.zentator.bigpospro.fragment.fooddelivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zentator.bigpospro.adapter.FoodDeliveryRefundOrderListAdapter
import com.zentator.bigpospro.base.BaseFragment
import com.zentator.bigpospro.databinding.FragmentFoodDeliveryNewOrdersBinding
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.fragment.payment.PaymentDialogFragment
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getOrderShowGridSize
import com.zentator.bigpospro.helpers.config.getPaymentTerminalStatus
import com.zentator.bigpospro.helpers.config.setupReceiptData
import com.zentator.bigpospro.helpers.delivery.DeliveryOrderManager
import com.zentator.bigpospro.helpers.delivery.SetupInvoiceOnlineOrderManager
import com.zentator.bigpospro.helpers.payment.GetPaymentDetails
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.viewmodel.FoodDeliveryFeatureViewModel

/**
 * The Refund tab: paid delivery orders that were rejected. Refunding one asks how the money goes
 * back ("DeliveryManuallyRefund"), then invoices the order with a return invoice for that line.
 */
class FoodDeliveryRefundOrdersFragment : BaseFragment() {

    /**
     * Stays null until onCreateView runs. binding unwraps it with !!, so it must not be read
     * before then.
     */
    private var _binding: FragmentFoodDeliveryNewOrdersBinding? = null
    private var foodDeliveryRefundOrderAdapter: FoodDeliveryRefundOrderListAdapter? = null
    /**
     * Scoped to the activity, so every fragment of that activity that uses this model sees the
     * counters set here.
     */
    private val sharedModel: FoodDeliveryFeatureViewModel by activityViewModels()
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFoodDeliveryNewOrdersBinding.inflate(inflater, container, false)

        binding.tvNoDataAvailable.text = StringFile.no_data_available_txt
        binding.tvNoDataAvailable.setFonts("B")
        // The column count comes from the app's order-grid setting, not from a fixed number.
        binding.rcvNewOrderFoodList.layoutManager = GridLayoutManager(requireContext(), getOrderShowGridSize())
        foodDeliveryRefundOrderAdapter = FoodDeliveryRefundOrderListAdapter(requireContext())
        binding.rcvNewOrderFoodList.adapter = foodDeliveryRefundOrderAdapter

        // The click callbacks are assigned before the first load, so rows that arrive from that
        // load already have handlers.
        handleClick()
        getOrderData()

        return binding.root
    }

    private fun handleClick() {
        // it is the tapped row's order map. The cart is loaded by its cart_id and flagged as a
        // delivery order, and the receipt opens only when that load calls back.
        foodDeliveryRefundOrderAdapter?.onViewButtonClick = {
            setupCartData.CartData(binding.root, requireContext(), hashMapOf(
                "cartID" to it["cart_id"].checkString(),
                "isDeliveryOrder" to true
            ), object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The full cart detail that comes back is wrapped for setupReceiptData, which
                    // marks it as food delivery. It is shown as a non-cancel receipt dialog.
                    InvoiceReceiptFragment(false, setupReceiptData(hashMapOf("fullCartDetail" to dataDic, "isFoodDelivery" to true)))
                        .show(childFragmentManager, "")
                }
            })
        }

        // The row's map is captured as orderDataDic, because the nested callbacks need it after
        // the payment methods arrive.
        foodDeliveryRefundOrderAdapter?.onRefundButtonClick = { orderDataDic ->
            // The refund methods, as a refund lists them
            GetPaymentDetails.payData(binding.root, requireContext(), hashMapOf<String, Any>("isRefund" to true).getPaymentTerminalStatus(),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        // The refund dialog opens only after the method list has loaded. Its
                        // amount is the order's grand_total, and its list comes from the data
                        // entry of the reply.
                        PaymentDialogFragment(
                            totalAmts = orderDataDic["grand_total"].checkString(),
                            paymentListData = checkArrayList(dataDic["data"]),
                            istransactiontype = "DeliveryManuallyRefund",
                            refreshLocal = null
                        ) { refundLine ->
                            val order = HashMap<String, Any?>(orderDataDic)
                            // The flags are set on the copy made just above, so the adapter's own
                            // row map is never changed.
                            order["isRefundPaidOrder"] = true
                            order["refundPaymentData"] = arrayListOf(refundLine)
                            // When the invoice manager reports back, the list is reloaded, so the
                            // refunded order is picked up again from the server's current state.
                            SetupInvoiceOnlineOrderManager().completeOrderWithInvoice(binding.root, requireContext(), order) {
                                getOrderData()
                            }
                        }.show(childFragmentManager, "dialog")
                    }
                })
        }
    }

    private fun getOrderData() {
        // Only orders with the reject status are requested. Each reply both refreshes the rows and
        // refreshes the counters.
        DeliveryOrderManager().getDeliveryOrders(hashMapOf("order_type" to DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus)) {
            foodDeliveryRefundOrderAdapter?.setupData(it["order_data"].checkArrayList())
            // The empty-state label shows only when the reply has no orders. A missing order_data
            // entry counts as empty.
            binding.tvNoDataAvailable.visibility = if (it["order_data"].checkArrayList().size > 0) View.GONE else View.VISIBLE
            // The counters are sent to the shared model on every load, including loads that return
            // no orders.
            sharedModel.setupOrderCounter(it["orderCounter"].checkHashMap())
        }
    }
}
