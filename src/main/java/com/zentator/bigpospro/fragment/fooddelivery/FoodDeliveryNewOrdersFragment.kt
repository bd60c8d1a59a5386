/*
 * Shows incoming food-delivery orders with the new-order status in a grid and lets staff view,
 * accept or reject each one. getOrderData either fetches the list through DeliveryOrderManager or
 * takes a map it is given. It then hands the map to setupOrderData, which stores it in
 * newOrderFullData and feeds a possibly sorted order list to the adapter. The activity-scoped
 * FoodDeliveryFeatureViewModel supplies the grid column count, search results and the sort
 * direction, and it receives the order counters. Accepting runs through openRiderSelection into
 * changeOrderStatus, while rejecting asks for confirmation and a reason first. A local broadcast
 * received between onStart and onStop triggers a refetch.
 */
package com.zentator.bigpospro.fragment.fooddelivery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.zentator.bigpospro.adapter.FoodDeliveryNewOrderListAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseFragment
import com.zentator.bigpospro.databinding.FragmentFoodDeliveryNewOrdersBinding
import com.zentator.bigpospro.enums.DeliveryEnums
import com.zentator.bigpospro.fragment.invoice.InvoiceReceiptFragment
import com.zentator.bigpospro.fragment.reason.ReasonFragment
import com.zentator.bigpospro.fragment.staff.ChangeStaffDialogFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.getOrderShowGridSize
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.isNoEffectRejectButtonFlow
import com.zentator.bigpospro.helpers.config.cartDataToPrintRecipt
import com.zentator.bigpospro.helpers.config.setupReceiptData
import com.zentator.bigpospro.helpers.config.setupOwnRiderPaidOrderMailData
import com.zentator.bigpospro.helpers.config.sortByDate
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.delivery.DeliveryOrderManager
import com.zentator.bigpospro.helpers.delivery.SetupInvoiceOnlineOrderManager
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import com.zentator.bigpospro.viewmodel.FoodDeliveryFeatureViewModel
import java.util.HashMap

class FoodDeliveryNewOrdersFragment : BaseFragment() {
    private var _binding: FragmentFoodDeliveryNewOrdersBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var foodDeliveryOrderStatusTabsAdapter: FoodDeliveryNewOrderListAdapter? = null
    private val sharedModel: FoodDeliveryFeatureViewModel by activityViewModels()
    /**
     * Last full response map; kept so a sort-direction change can re-sort it without refetching
     * and so the rider dialog can receive a copy of it.
     */
    private var newOrderFullData: HashMap<String, Any?> = hashMapOf()
    /**
     * Held as a field so the observer in init can change its span count later.
     */
    private var manager:GridLayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentFoodDeliveryNewOrdersBinding.inflate(inflater, container, false)

        // init must run first because it creates the adapter; handleClick and getOrderData reach
        // it through safe calls that would silently do nothing while it is null.
        init()
        handleClick()
        getOrderData()

        return binding.root
    }

    private fun init() {
        // Initial column count from config; afterwards the observer below takes it from the
        // "food_size_counter" preference instead.
        var gridShow = getOrderShowGridSize()
        binding.tvNoDataAvailable.text = StringFile.no_data_available_txt
        setFonts(binding.tvNoDataAvailable, "B")
		manager= GridLayoutManager(context, gridShow, GridLayoutManager.VERTICAL, false)
        binding.rcvNewOrderFoodList.layoutManager = manager
        foodDeliveryOrderStatusTabsAdapter = FoodDeliveryNewOrderListAdapter(context)

        sharedModel.isUpdated().observe(viewLifecycleOwner) {
            gridShow = toInteger(Preferences.getPreference(App.context, "food_size_counter"))

            // The span count is assigned only when it differs from the value already set.
            if (manager?.spanCount!=gridShow)
                manager?.spanCount = gridShow
        }

        sharedModel.searchResultDataDic.observe(viewLifecycleOwner){
            // An empty search result leaves the currently shown list untouched.
            if (it.isNotEmpty())
                setupOrderData(it)
        }

        sharedModel.observeFilterByNewToOld(viewLifecycleOwner){
            // Lists with zero or one entry are not re-sorted; a null sort value counts as false.
            if (newOrderFullData["order_data"].checkArrayList().size>1){
                foodDeliveryOrderStatusTabsAdapter?.setupData(newOrderFullData["order_data"].checkArrayList().sortByDate("created_at",sharedModel.isFilterByNewToOld().value?:false))
            }
        }

        binding.rcvNewOrderFoodList.adapter = foodDeliveryOrderStatusTabsAdapter

    }

    /**
     * @param dataDic this is hash map of clicked position all data
     */
    private fun changeOrderStatus(dataDic: HashMap<String,Any>, orderStatus: String = DeliveryEnums.DeliveryOrderStatus.ACTIVE_ORDER.orderStatus) {
        // The default ACTIVE_ORDER status is what the accept path sends; the reject path passes
        // REJECT_ORDER explicitly.
        dataDic["order_status"] = orderStatus
		// Carries the NEW_ORDER type, the same filter getOrderData uses for its own fetch.
		dataDic["OrderDataParam"] = hashMapOf("order_type" to DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus)

        DeliveryOrderManager().changeOrderStatus(context,binding.root,dataDic){
            if(it["status"].checkBoolean()){
                // An empty order_data map here makes getOrderData fall back to a fresh network
                // fetch.
                getOrderData(it["order_data"].checkHashMap())

                // A rejected order skips the customer update and all receipt printing below.
                if (orderStatus != DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus) {
                    val cartData = it["cart_data"].checkHashMap()
                    val cartDic = cartData["cartDic"].checkHashMap()

                    // The customer update sends only the guest details, parsed from their JSON
                    // string, plus the selected branch, and marks the order as not completed.
                    if (!isNoEffectRejectButtonFlow()){
                        val sendMailToAllData = HashMap<String,Any>()
                        val sendMailData = HashMap<String,Any>()
                        sendMailData["Invoice_Dict"] = hashMapOf("guest_customer_details" to CommonUtils.convertStringToJson(dataDic["guest_customer_details"].checkString()))
                        sendMailData["branch"] = getSelectedBranchPref()
                        sendMailToAllData["receiptData"] = sendMailData
                        sendMailToAllData["isCompleteOrder"] = false
                        DeliveryOrderManager().sendDeliveryUpdateToCustomer(context, sendMailToAllData)
                    }

                    // No PaymentData entries means the order is unpaid. The setting may print at
                    // once, and the alert dialog then prints again if its result has status true.
                    if (cartDic["PaymentData"].checkArrayList().size == 0) {
                        if (isAlwaysPrintReceipt())
                            printInvoiceReceipt(cartData)

                        val foodOrderStatusAlertFragment = FoodOrderStatusAlertFragment.newInstance()
                        foodOrderStatusAlertFragment.onResult = {
                            if (it["status"].checkBoolean()) {
                                printInvoiceReceipt(cartData)
                            }
                        }
                        foodOrderStatusAlertFragment.show(childFragmentManager, "dialog")
                    } else {
                        // For paid orders a receipt is printed only when serve_type is "4" and the
                        // always-print setting is on.
                        if (dataDic["serve_type"].checkString() == "4") {
                            if (isAlwaysPrintReceipt()) {
                                printInvoiceReceipt(cartData)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This function will call the API and get all new order data
     * it will prepare the data and send to adapter for listing
     */
    private fun getOrderData(orderDatas: HashMap<String, Any?> = hashMapOf()) {
        // An empty map triggers a request for new orders. A non-empty map is rendered directly.
        // Either way the response's orderCounter map is pushed to the shared model.
        if (orderDatas.isEmpty()) {
            DeliveryOrderManager().getDeliveryOrders(hashMapOf("order_type" to DeliveryEnums.DeliveryOrderStatus.NEW_ORDER.orderStatus)) {
                setupOrderData(it)
                sharedModel.setupOrderCounter(it["orderCounter"].checkHashMap())
            }
        } else {
            setupOrderData(orderDatas)
            sharedModel.setupOrderCounter(orderDatas["orderCounter"].checkHashMap())
        }
    }

    private fun setupOrderData(allDataDic: HashMap<String, Any?>) {
        // Stored before rendering so the sort observer and the rider dialog work on the latest
        // data.
        newOrderFullData = allDataDic
        val isNewToOld = sharedModel.isFilterByNewToOld().value
        // Sorting by created_at happens only when a direction is set and there are at least two
        // orders, for example two orders with a true flag. A single order is passed on as it is.
        if (isNewToOld != null && allDataDic["order_data"].checkArrayList().size > 1)
            foodDeliveryOrderStatusTabsAdapter?.setupData(allDataDic["order_data"].checkArrayList().sortByDate("created_at", isNewToOld))
        else
            foodDeliveryOrderStatusTabsAdapter?.setupData(allDataDic["order_data"].checkArrayList())
        // The "no data" label is hidden when at least one order exists and shown otherwise.
        if (newOrderFullData["order_data"].checkArrayList().size > 0)
            binding.tvNoDataAvailable.visibility = View.GONE
        else
            binding.tvNoDataAvailable.visibility = View.VISIBLE
    }


    private fun handleClick() {
        // Loads the cart by cart_id as a delivery order, then shows the result as an invoice
        // receipt dialog marked as food delivery.
        foodDeliveryOrderStatusTabsAdapter?.onViewButtonClick = { orderDataDic ->
            setupCartData.CartData(binding.root,context,
                hashMapOf(
                    "cartID" to orderDataDic["cart_id"].checkString(),
                    "isDeliveryOrder" to true),
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                        val invoiceFragment =
                            InvoiceReceiptFragment(false, setupReceiptData(hashMapOf("fullCartDetail" to dataDic,"isFoodDelivery" to true)))
                        invoiceFragment.show(childFragmentManager, "")
                    }
                })

        }

        // Accepting may first need a rider choice, so it goes through openRiderSelection rather
        // than straight to changeOrderStatus.
        foodDeliveryOrderStatusTabsAdapter?.onAcceptButtonClick = {
              openRiderSelection(it)
        }

        foodDeliveryOrderStatusTabsAdapter?.onRejectButtonClick = { dataDic ->
             rejectButtonOperation(dataDic)
        }
    }

    private fun openRiderSelection(dataDic: HashMap<String, Any>){
        // A rider must be picked only for own-rider orders whose serve_type is "4"; every other
        // order is accepted directly.
        if (dataDic["order_platform"].checkString() == DeliveryEnums.LogoTypesEnums.OWNRIDER.type
            && dataDic["serve_type"].checkString() == "4") {
            // A copy is made so the isDelivery flag does not end up in the stored
            // newOrderFullData.
            val allFullData = HashMap(newOrderFullData)
            allFullData["isDelivery"] = true
            val changeStaffDlg = ChangeStaffDialogFragment.newInstance(allFullData)
            // The chosen staff id is written into the order map as selectedRiderID before the
            // accept request is sent.
            changeStaffDlg.onResult = {
                dataDic["selectedRiderID"] = it["id"].checkString()
                changeOrderStatus(dataDic)
            }

            changeStaffDlg.show(childFragmentManager, "")
        } else {
            changeOrderStatus(dataDic)
        }
    }

    private fun rejectButtonOperation(dataDic: HashMap<String, Any>){

        // Only the positive button continues to the reason dialog; any other button does nothing.
        CommonUtils.showMessageOKCancelWithTitle(context, StringFile.reject_order_txt,
            StringFile.reject_order_msg, StringFile.yes_txt, StringFile.no_txt, true, "cancel_transaction",
            { _, i1 ->
                if (i1 == DialogInterface.BUTTON_POSITIVE) {
                    val reasonDlg = ReasonFragment("","","RejectOrderReason",object : OnClickRefresh{
                        // tag2 carries the reason text chosen in the dialog.
                        override fun onValuesReceive(position: Int, tag: String, tag2: String) {
                            // Orders with isPaidOrder "1" are rejected through a status change
                            // plus an email. All other orders are closed as cancelled cash orders
                            // through the invoice flow.
                            if(dataDic["isPaidOrder"].checkString() == "1"){
                                // A copy is used so the email-only keys orderDate and
                                // isCancelledPaidOrder stay off the map sent with the status
                                // change; reason is set on both.
                                val tempMailDataDic = HashMap(dataDic)
                                tempMailDataDic["reason"] = tag2
                                // Converts the 24-hour "yyyy-MM-dd HH:mm:ss" form to a day-first
                                // 12-hour form with AM/PM, so a time of 13:05:00 becomes 01:05:00
                                // PM.
                                val created_at = dateFormatter("yyyy-MM-dd HH:mm:ss").parse(dataDic["created_at"].checkString())
                                val createdAtFormatted = dateFormatter("dd/MM/yyyy hh:mm:ss a").format(created_at)
                                tempMailDataDic["orderDate"] = createdAtFormatted
                                dataDic["reason"] = tag2
                                tempMailDataDic["isCancelledPaidOrder"] = true
                                // The email request is issued before the status change request.
                                sendMailToCustomer(tempMailDataDic)
                                changeOrderStatus(dataDic,DeliveryEnums.DeliveryOrderStatus.REJECT_ORDER.orderStatus)
                            }else{
                                // After the invoice flow completes, the list is refetched from the
                                // server, because no order data comes back here.
                                dataDic["isCancelledCashOrder"] = true
                                SetupInvoiceOnlineOrderManager().completeOrderWithInvoice(binding.root,context,dataDic,tag2){
                                    getOrderData()
                                }
                            }
                        }
                    } )
                    reasonDlg.show(childFragmentManager, "dialog")
                }
            })
    }

    internal fun sendMailToCustomer(tempMailDataDic:HashMap<String,Any>) {
        // The cast lets the map use the setupOwnRiderPaidOrderMailData extension, which builds the
        // mail payload.
        DeliveryOrderManager().sendDeliveryUpdateToCustomer(context,(tempMailDataDic as HashMap<String, Any?>).setupOwnRiderPaidOrderMailData())
    }

    companion object {
        @JvmStatic
        fun newInstance() = FoodDeliveryNewOrdersFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    internal fun printInvoiceReceipt(fullCartData:HashMap<String,Any>){
        // Cast to the nullable-value map type the print helper expects.
        cartDataToPrintRecipt(context,fullCartData as HashMap<String, Any?>)
    }

    private val broadcastForNotificationReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action must match the string senders broadcast, exactly as spelled here; a match
            // triggers a full refetch of new orders.
            if (intent?.action == "OrderNofificationReceiver"){
                getOrderData()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and unregistered in onStop, so notifications refresh the list only
        // while the fragment is started.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            broadcastForNotificationReceiver, IntentFilter("OrderNofificationReceiver")
        )
    }

    override fun onStop() {
        // Must pair with the registration in onStart; unregistering a receiver that was never
        // registered would not match that pairing.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(
            broadcastForNotificationReceiver
        )
        super.onStop()
    }
}
