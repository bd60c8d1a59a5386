/*
 * Shows the current cart as a product list, a totals footer, a customer strip and a pay button,
 * and routes every cart-changing action back into one shared view model. Each dialog or helper
 * this fragment opens returns a new cart dictionary through a callback, and each callback passes
 * it to sharedModel.setUpCartData. The cartData observer then rebuilds the fields from that
 * dictionary and refreshes both adapters, so the fields always mirror the last emission. A second
 * observer on sharedModel.click takes commands sent through the same activity-scoped model, and
 * clearCartData resets the fields, hides the cart views and announces the clear through that
 * model.
 */
package com.zentator.bigpospro.iot.newbooking

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.CommonTaskManager
import com.zentator.bigpospro.databinding.DashboardCartViewBinding
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderFragment
import com.zentator.bigpospro.fragment.saveOpenOrder.SaveOrderListFragment
import com.zentator.bigpospro.fragment.splitorder.SplitOrderDialogFragment
import com.zentator.bigpospro.fragment.stock.OutOfStockFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.removeCartID
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.cartDicToFooterArr
import com.zentator.bigpospro.helpers.config.openStaffChangePopup
import com.zentator.bigpospro.helpers.config.redeemAmtPopup
import com.zentator.bigpospro.helpers.config.discountDialogExtension
import com.zentator.bigpospro.helpers.config.promotionSelection
import com.zentator.bigpospro.helpers.config.getCartProductsArr
import com.zentator.bigpospro.helpers.config.getCartFooterDic
import com.zentator.bigpospro.helpers.config.getOutOfStockProductArr
import com.zentator.bigpospro.helpers.config.dashboardOptionMenus
import com.zentator.bigpospro.helpers.config.deleteFullOrderFromCartWithCheckPermission
import com.zentator.bigpospro.helpers.config.addEditItemDialog
import com.zentator.bigpospro.helpers.config.deleteItemOrCartExtenstion
import com.zentator.bigpospro.helpers.config.openChangeAmountPageExtension
import com.zentator.bigpospro.helpers.config.expressCheckoutExtension
import com.zentator.bigpospro.helpers.config.openVoucherPopupExtension
import com.zentator.bigpospro.helpers.config.searchCustomerDialogExtension
import com.zentator.bigpospro.helpers.config.removeCustomerFromCart
import com.zentator.bigpospro.helpers.config.customerDetailsViewExtension
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isAlwaysPrintReceipt
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.adapter.CartFooterAdapter
import com.zentator.bigpospro.iot.viewmodel.CartConfigViewModel

/**
 * The fields below are replaced on every cartData emission, so any handler that reads them gets
 * the state of the most recent emission.
 */
class CartConfigurationFragment : Fragment() {
    /**
     * Both adapters are built at most once per fragment instance and are afterwards only refreshed
     * by the cartData observer.
     */
    private var cartProductAdapter: CartProductAdapter? = null
    private var cartFooterAdapter: CartFooterAdapter? = null
    /**
     * A Kotlin property named context would produce a getContext() getter that clashes with
     * Fragment.getContext(), so the getter is renamed on the JVM.
     */
    @get:JvmName("getContext_2")
    lateinit var context: BaseActivity
    /**
     * Holds the whole dictionary of the last emission; only the delete-row action reads it, as
     * "fullCartDetail".
     */
    private var cartFullDetails: HashMap<String, Any?> = HashMap()
    private lateinit var binding: DashboardCartViewBinding
    /**
     * The model is scoped to the activity, so this fragment and the other fragments of the same
     * activity share the same cartData and click streams.
     */
    internal val sharedModel: CartConfigViewModel by activityViewModels()
    /**
     * Product rows are taken from cartFullDetails, and their indexes are the positions the product
     * adapter reports in its callbacks.
     */
    var tempCartList: ArrayList<HashMap<String, Any?>> = arrayListOf()
    /**
     * Footer totals are recomputed only when the cart has rows; an empty cart is instead cleared
     * by clearCartData.
     */
    var tempCartDetails: HashMap<String, Any?> = HashMap()
    /**
     * An empty map means no customer is attached, and the click listeners and isShowCustomer
     * branch on that emptiness.
     */
    var customerDetail: HashMap<String, Any?> = HashMap()
    private var settingData: HashMap<String, Any?> = HashMap()
    private var SaveOrder: HashMap<String, Any?> = HashMap()

    /**
     * The host must be a BaseActivity; any other host rethrows the ClassCastException, so the
     * attach fails.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            context = activity as BaseActivity
        }catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }
    /**
     * The order matters: the adapters are built before the cartData observer that refreshes them
     * is registered, and getCartData runs last so its result reaches that observer.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashboardCartViewBinding.inflate(inflater, container, false)
        binding.llCalculation.visibility = View.GONE
        setupCartTabLayoutAdapter()
        setupCartDataWithViewModel()
        getCartData()
        setupLabels()
        setClickListeners()
        return binding.root
    }

    /**
     * Fonts and texts are set up first; then the retailer pay button is styled by layout type. The
     * B layout gets no padding, a gradient background and black text, while the other layouts get
     * 5sdp padding, a bg_pay_button drawable tinted with mainColor and textcolor text.
     */
    private fun setupLabels(){
        setFonts(binding.tvCustomerName,"R")
        setFonts(binding.tvCustomerEmail,"R")
        setFonts(binding.tvPay,"R")
        setFonts(binding.tvSend,"R")
        setFonts(binding.tvPayretailer,"R")
        setFonts(binding.tvAddCustomer,"R")
        setFonts(binding.tvLabelName,"R")
        setFonts(binding.tvLabelQty,"R")
        setFonts(binding.tvLabelAmount,"R")
        setFonts(binding.tvNoCartAvailable,"B")
        setFonts(binding.tvLabelSubtotal,"R")
        setFonts(binding.tvLabeldiscount,"R")
        setFonts(binding.tvLabelPromotionDis,"R")
        setFonts(binding.tvLabeltax,"R")
        setFonts(binding.tvLabelServicecharge,"R")
        setFonts(binding.tvAmountRedeemedTitle,"R")
        setFonts(binding.tvLabelgrandtotal,"R")
        setFonts(binding.tvRoundingAmtTitle,"R")
        setFonts(binding.tvProductPointTitle,"R")
        setFonts(binding.tvTakeAwayChargeTitle,"R")
        setFonts(binding.tvTagNumberTitle,"R")
        setFonts(binding.tvOrderVoucherTitle,"R")
        setFonts(binding.tvOGFRewardAmount,"R")
        setFonts(binding.tvOGFRewardTitle,"R")
        setFonts(binding.tvSubtotal,"R")
        setFonts(binding.tvPromotionDis,"R")
        setFonts(binding.tvDiscount,"R")
        setFonts(binding.tvProductPoint,"R")
        setFonts(binding.tvTax,"R")
        setFonts(binding.tvServicecharge,"R")
        setFonts(binding.tvTakeAwayCharge,"R")
        setFonts(binding.tvRedeemedAmount,"R")
        setFonts(binding.tvGrandtotal,"R")
        setFonts(binding.tvRoundingAmt,"R")
        setFonts(binding.tvTagNumber,"R")
        setFonts(binding.tvStaffNameTitle,"R")
        setFonts(binding.tvStaffName,"R")
        setFonts(binding.tvOrderVoucherAmount,"R")
        setFonts(binding.tvSurchargeTitle,"R")
        setFonts(binding.tvSurchargeValue,"R")

        binding.tvPay.text = StringFile.Pay_txt
        binding.tvSend.text = StringFile.Send_txt
        binding.tvPayretailer.text = StringFile.Pay_txt
        binding.tvAddCustomer.text = StringFile.Add_Customer_txt
        binding.tvLabelName.text = StringFile.ITEM_txt
        binding.tvLabelQty.text = StringFile.QTY_txt
        binding.tvLabelAmount.text = StringFile.AMT_txt
        binding.tvNoCartAvailable.text = StringFile.no_data_available_txt
        if (isBLayout(this)) {
            binding.llRetailer.setPadding(0,0,0,0)
            binding.tvPayretailer.background = CommonUtils.Gradientdrawable()
            binding.tvPayretailer.setTextColor(Colors.black)
        }else{
            val padding = resources.getDimension(R.dimen._5sdp).toInt()
            binding.llRetailer.setPadding(padding,padding,padding,padding)
            val drawable = AppCompatResources.getDrawable(context, R.drawable.bg_pay_button)
            val wrappedDrawable = drawable?.let { DrawableCompat.wrap(it) }
            if (wrappedDrawable != null) {
                DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            }
            binding.tvPayretailer.background = wrappedDrawable
            binding.tvPayretailer.setTextColor(Colors.textcolor)
        }
    }
    /**
     * With no stored cart id, nothing is loaded and only an isClearCart command is sent. Otherwise
     * the cart is loaded by cart id, selected table id and layout type, and the returned
     * dictionary goes into the model like any other update. The callback ignores the tag.
     */
    private fun getCartData(){
        if (getCartID(this).isEmpty()){
            sharedModel.setupFragmentClick(hashMapOf("isClearCart" to true))
            return
        }
        setupCartData.CartData(binding.root,context,
            hashMapOf("cartID" to getCartID(this), "tableID" to checkString(getSelectedTableData(this)["id"]),"layout_type" to getLayoutType(this)),
            object : RefreshWithDictionary{
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) { sharedModel.setUpCartData(dataDic) }})
    }
    /**
     * Each listener branches on whether a customer is attached, and each callback feeds its new
     * cart dictionary back through sharedModel.setUpCartData.
     */
    private fun setClickListeners(){
        // The strip opens customer search only when no customer is attached; with a customer, a
        // tap here does nothing.
        binding.llCustomerAddOnly.setOnClickListener {
            if (customerDetail.size == 0) {
                context.searchCustomerDialogExtension(binding.root, context,
                    hashMapOf("settingData" to settingData)) { sharedModel.setUpCartData(it) }}
        }
        // The same button adds or removes a customer, matching the add or remove icon that
        // isShowCustomer sets.
        binding.imgAddSelectCustomer.setOnClickListener {
            if (customerDetail.size == 0) {
                context.searchCustomerDialogExtension(
                    binding.root, context,
                    hashMapOf("settingData" to settingData)) { sharedModel.setUpCartData(it) }
            } else{
                context.removeCustomerFromCart(
                    binding.root, context,
                    customerDetail) { sharedModel.setUpCartData(it) }
            }
        }
        // With a customer attached this shows that customer's details; otherwise it opens customer
        // search.
        binding.imgCustInfo.setOnClickListener {
            if (customerDetail.isNotEmpty()) {
                context.customerDetailsViewExtension(binding.root,customerDetail) { sharedModel.setUpCartData(it) }
            } else {
                context.searchCustomerDialogExtension(
                    binding.root, context, hashMapOf("settingData" to settingData)
                ) { sharedModel.setUpCartData(it) }
            }
        }
        // The change-amount page receives the always-print-receipt flag and the branch data.
        binding.tvPayretailer.setOnClickListener {
            context.openChangeAmountPageExtension(
                binding.root, isAlwaysPrintReceipt(this), getBranchData(this)
            ) { sharedModel.setUpCartData(it) }
        }
    }
    /**
     * This is the single place where the fields and views are rebuilt from a cart dictionary. The
     * customer map is also pushed back into the model so that other fragments can read it.
     */
    private fun setupCartDataWithViewModel(){
        sharedModel.cartData.observe(viewLifecycleOwner){ dataHashmap->
            cartFullDetails = dataHashmap
            tempCartList = getCartProductsArr(cartFullDetails)
            customerDetail = checkHashMap(dataHashmap["CustomerData"])
            sharedModel.setCustomerSharedDetail(checkHashMap(dataHashmap["CustomerData"]))
            SaveOrder = checkHashMap(dataHashmap["SaveOrder"])
            settingData =  checkHashMap(dataHashmap["settingData"])
            isShowCustomer()
            // Out-of-stock products are published only when the dictionary sets isCheckOutOfStock.
            if (checkBoolean(dataHashmap["isCheckOutOfStock"])) {
                sharedModel.setOutOfStocksItems(getOutOfStockProductArr(dataHashmap))
            }
            // A cart with rows is shown and an isActiveCart command is broadcast. A cart with no
            // rows is cleared, but the customer is kept when one is attached. For example, zero
            // products with CustomerData present hides the cart and removes the cart id, yet still
            // shows the customer.
            if (tempCartList.size > 0) {
                tempCartDetails =  getCartFooterDic(dataHashmap)
                sharedModel.setupFragmentClick(hashMapOf("isActiveCart" to true))
                binding.tvPay.isEnabled = true
                binding.relCardMain.visibility = View.VISIBLE
                binding.rcvCartList.visibility = View.VISIBLE
                binding.rcvCartFooter.visibility = View.VISIBLE
                binding.llBottomButtons.visibility = View.VISIBLE
                binding.llRetailer.visibility = View.VISIBLE
                binding.llRestaurant.visibility = View.GONE
                binding.tvNoCartAvailable.visibility = View.GONE
            } else {clearCartData(customerDetail.isEmpty())}
            // Data add into cart..
            cartProductAdapter?.refreshCart(tempCartList,tempCartDetails,binding.rcvCartList)
            // The footer is refreshed on every emission, including empty ones, so the totals rows
            // always match the current tempCartDetails.
            cartFooterAdapter?.updateNewList(cartDicToFooterArr(hashMapOf("cartDic" to tempCartDetails, "customerDetail" to customerDetail, "settingData" to settingData)))
            // The dual-screen refresh runs after each cart update, with an empty callback.
            CommonTaskManager.instance.isRefreshDualScreen(context) { }
        }
        // Only the first flag that is true is acted on, in this order: express checkout, option
        // menu, delete order, split-order complete.
        sharedModel.click.observe(viewLifecycleOwner){ dataDic: HashMap<String, Any?> ->
            if(checkBoolean(dataDic["isExpressCheckout"])){
                ExpressCheckout(false, 0)
            }else if (checkBoolean(dataDic["isOptionMenu"])) {
                // The option menu is anchored to the ImageView sent under imgOptionsView; without
                // one the command is ignored.
                val view = dataDic["imgOptionsView"] as? ImageView ?: return@observe
                context.dashboardOptionMenus(view, hashMapOf(
                    "settingData" to settingData,
                    "customerDetails" to customerDetail,
                    "cartDetails" to tempCartDetails,
                    "cartList" to tempCartList)) { optionMenuClicks(it) }
            }else if (checkBoolean(dataDic["isDeleteOrder"])) {
                // A successful delete clears the cart with its default, so the customer is removed
                // as well.
                context.deleteFullOrderFromCartWithCheckPermission(
                    binding.root, "", tempCartDetails,
                    tempCartList, settingData) { clearCartData() }
            }else if(checkBoolean(dataDic["isSplitOrderComplete"])){
                // After a split, the cart is reloaded from the stored cart id rather than from any
                // data in the command.
                getCartData()
            }
        }
    }

    /**
     * The null checks make adapter construction a one-time step. Later data reaches the adapters
     * only through refreshCart and updateNewList in the cartData observer.
     */
    private fun setupCartTabLayoutAdapter(){
        if (cartProductAdapter == null){
            cartProductAdapter = CartProductAdapter(context,
                tempCartList,
                tempCartDetails,
                settingData,
                400,
                click = object : OnClickRefresh {
                    // The callback uses value to pick the action; position must be a valid index
                    // into tempCartList, and the tag is ignored.
                    override fun onValuesReceive(position: Int, value: String, tag: String) {
                        val selectedcartitem = checkHashMap(tempCartList[position])
                        when (value) {
                            "edit" -> {
                                val product_id =   checkString(selectedcartitem["product_id"])
                                // A row whose product_id is "0" or empty is treated as an
                                // express-checkout item and reopens express checkout in update
                                // mode for that row. Any other product opens the add/edit dialog
                                // with isUpdate true.
                                if (product_id != "0" && product_id.isNotEmpty()) {
                                    addEditItemDialog(this, childFragmentManager,hashMapOf(
                                                "position" to position,
                                                "CartArr" to tempCartList,
                                                "selectedcartitem" to selectedcartitem,
                                                "is_send_kichen" to checkString(selectedcartitem["is_send_kichen"]),
                                                "customerDetail" to customerDetail,
                                                "isUpdate" to true,
                                                "isCheckOutOfStock" to true,
                                                "cartDetail" to tempCartDetails,
                                                "settingData" to settingData
                                    )) { sharedModel.setUpCartData(it) }
                                } else { ExpressCheckout(true, position) }
                            }
                            "discount" -> {
                                // Row discounts pass the row's id and position with isShowQTY
                                // true, unlike the full-order discount sent from the footer.
                                val itemID = checkString(selectedcartitem["id"])
                                discountDialog(false,  position, itemID,true)
                            }
                            "delete" -> {
                                // The delete helper receives the full cart dictionary along with
                                // the rows and footer, and returns the updated cart.
                                deleteItemOrCartExtenstion(this,context,binding.root,
                                    hashMapOf(
                                        "position" to position,
                                        "cartList" to tempCartList,
                                        "cartDetail" to tempCartDetails,
                                        "fullCartDetail" to cartFullDetails)
                                ) { sharedModel.setUpCartData(it) }
                            }
                        }
                    } })
            binding.rcvCartList.layoutManager = LinearLayoutManager(context)
            binding.rcvCartList.adapter = cartProductAdapter
        }
        // Footer taps are dispatched by the first true flag. Discount and promotion act on the
        // whole order here, while staff and redeem-amount open their own popups.
        if (cartFooterAdapter == null){
            cartFooterAdapter = CartFooterAdapter(context,
                cartDicToFooterArr(hashMapOf("cartDic" to tempCartDetails, "customerDetail" to customerDetail, "settingData" to settingData)))
            {dataDic->
                if (checkBoolean(dataDic["isDiscount"])) {discountDialog(true)
                }else if (checkBoolean(dataDic["isPromoDiscount"])) {popupPromotionSelection(true)
                }else if (checkBoolean(dataDic["isStaff"])) {
                    openStaffChangePopup(context,binding.root,childFragmentManager,tempCartDetails) { sharedModel.setUpCartData(it) }
                }else if (checkBoolean(dataDic["isRedeemAmount"])) {
                    redeemAmtPopup(context,binding.root,tempCartDetails, customerDetail, settingData,childFragmentManager) { sharedModel.setUpCartData(it) }
                }
            }
            binding.rcvCartFooter.layoutManager = LinearLayoutManager(context)
            binding.rcvCartFooter.adapter = cartFooterAdapter
        }

    }

    /**
     * The customer strip and the add/remove icon are both derived from customerDetail alone, so
     * this runs after customerDetail is replaced or cleared.
     */
    private fun isShowCustomer() {
        if (customerDetail.isNotEmpty()) {
            val firstname = checkString(customerDetail["firstname"])
            val lastname = checkString(customerDetail["lastname"])
            // The name is firstname and lastname joined by one space.
            binding.tvCustomerName.text = "$firstname $lastname"
            binding.tvCustomerEmail.text = checkString(customerDetail["email"])
            binding.tvAddCustomer.visibility = View.GONE
            binding.llAfterCustomerAdd.visibility = View.VISIBLE
            binding.imgAddSelectCustomer.setImageResource(R.drawable.ic_remove)
        } else {
            binding.tvAddCustomer.visibility = View.VISIBLE
            binding.llAfterCustomerAdd.visibility = View.GONE
            binding.imgAddSelectCustomer.setImageResource(R.drawable.ic_add)
        }
    }

    /**
     * The maps are cleared in place, so anything holding the same instances also sees them empty.
     * The stored cart id is removed, every cart view is hidden and isClearCart is broadcast. By
     * default the customer is dropped too; the observer passes false to keep an attached customer.
     */
    internal fun clearCartData(isClearCustomer: Boolean = true){
        tempCartDetails.clear()
        tempCartList.clear()
        if (isClearCustomer){customerDetail.clear()}
        isShowCustomer()
        removeCartID(this)
        binding.tvPay.isEnabled = false
        binding.relCardMain.visibility = View.GONE
        binding.rcvCartList.visibility = View.GONE
        binding.rcvCartFooter.visibility = View.GONE
        binding.llBottomButtons.visibility = View.GONE
        binding.llRetailer.visibility = View.GONE
        binding.llRestaurant.visibility = View.GONE
        binding.tvNoCartAvailable.visibility = View.VISIBLE
        sharedModel.setupFragmentClick(hashMapOf("isClearCart" to true))
    }
    /**
     * Called with isFullorder true from the footer, or with a row position and row id from the
     * cart list. The defaults (position 0, empty cart id) are used only for the full-order case.
     * The currency is read from settingData.
     */
    private fun discountDialog(isFullorder: Boolean = false, position: Int = 0, cartId: String = "", isShowQTY: Boolean = false) {
        val dataDic = HashMap<String, Any?>()
        dataDic["isFullOrder"] = isFullorder
        dataDic["cartDetail"] = tempCartDetails
        dataDic["cartList"] = tempCartList
        dataDic["customerDetail"] = customerDetail
        dataDic["STR_CART_ID"] = cartId
        dataDic["isShowQTY"] = isShowQTY
        dataDic["position"] = position
        dataDic["currency"] = checkString(settingData["currency"])
        dataDic["settingData"] = settingData
        val root = binding.root
        discountDialogExtension(this, context,root, dataDic){ sharedModel.setUpCartData(it) }
    }
    /**
     * The item-level call from the option menu uses the default false, and the footer passes true
     * for the whole order.
     */
    private fun popupPromotionSelection(isFullOrder: Boolean = false) {
        context.promotionSelection(childFragmentManager, tempCartDetails, tempCartList, customerDetail, settingData, isFullOrder = isFullOrder){
            sharedModel.setUpCartData(it)}
    }
    /**
     * isUpdate true with a row position edits that express-checkout row, while false with 0 starts
     * a new one. Printing is always off here.
     */
    private fun ExpressCheckout(isUpdate: Boolean,position: Int) {
        val dataDic = hashMapOf<String, Any?>(
            "position" to position,
            "isUpdate" to isUpdate,
            "CustomerDetail" to customerDetail,
            "cartList" to tempCartList, "cartDetails" to tempCartDetails,
            "isSendPrinter" to false,"settingData" to settingData)
        expressCheckoutExtension(this, dataDic, childFragmentManager) {
            sharedModel.setUpCartData(it)
        }
    }
    /**
     * Voucher type checking is always requested; isItemVoucher is true when opened from the option
     * menu.
     */
    private fun openVoucherDialog(isItemVoucher: Boolean = false) {
        val dataDic = hashMapOf<String, Any?>(
            "customerDetail" to customerDetail,
            "cartDetail" to tempCartDetails,
            "CartArr" to tempCartList,
            "isItemVoucher" to isItemVoucher,
            "isCheckVoucherType" to true)
        openVoucherPopupExtension(this,childFragmentManager,dataDic){ sharedModel.setUpCartData(it) }
    }
    // Bottom Option Menu...
    internal fun optionMenuClicks(dataDic: HashMap<String, Any?>) {
        // Only the first true flag is handled, in this order: item promotion, item voucher, save
        // order, open order, express checkout, split order.
        if (checkBoolean(dataDic["isItemPromotion"])) {
            popupPromotionSelection()
        }else if (checkBoolean(dataDic["isItemVoucher"])) {
            openVoucherDialog(isItemVoucher = true)
        }else if (checkBoolean(dataDic["isSaveOrder"])) {
            val saveOrderFragment = SaveOrderFragment.newInstance(settingData ,"")
            // The cart is cleared with its customer only when the save dialog reports true.
            saveOrderFragment.onResult = {
                if (it){ clearCartData() }
            }
            saveOrderFragment.show(childFragmentManager,"")
        }else if (checkBoolean(dataDic["isOpenOrder"])) {
            // Open order either clears the cart directly or shows the saved-order list. Picking
            // from that list removes the cart or loads the chosen "cartData" into the model.
            if (checkBoolean(dataDic["isClearCartData"])) { clearCartData()
            }else {
                val saveOrderListFragment = SaveOrderListFragment(settingData, object : RefreshWithDictionary {
                        override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>)
                        { if (checkBoolean(dataDic["isRemoveCart"])) {
                                clearCartData()
                            }else{ sharedModel.setUpCartData(checkHashMap(dataDic["cartData"])) }
                        } })
                saveOrderListFragment.show(childFragmentManager, "")
            }
        }else if (checkBoolean(dataDic["isExpressCheckout"])) {
            ExpressCheckout(false,0)
        }else if (checkBoolean(dataDic["isSplitOrder"])) {
            // Splitting is offered only while the cart has rows, and branch data is passed as a
            // new HashMap copy.
            if (tempCartList.size > 0) {
                val splitOrderDialogFragment = SplitOrderDialogFragment(tempCartDetails,HashMap<String, Any?>(getBranchData(this)), isAlwaysPrintReceipt(this)){
                    // A non-empty list returned by the split dialog is shown in an out-of-stock
                    // dialog; an empty list shows nothing.
                    if (it.size > 0) {
                        val fragment = OutOfStockFragment(it)
                        fragment.show(childFragmentManager, "")
                    }
                }
                splitOrderDialogFragment.show(childFragmentManager, "dialog")
            }
        }
    }
}
