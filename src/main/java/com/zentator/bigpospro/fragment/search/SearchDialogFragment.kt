/*
 * Shows a full-screen product search dialog that can add a result to the cart. Products are found
 * by typed text, run after a 1000 ms pause in typing, or by keystrokes from a hardware scanner,
 * which collect in a buffer until Enter. Both paths go through getProduct, which replaces
 * searchProducts and refreshes the adapter. Tapping a row either inserts the product at once
 * through inserDataInCart or opens ProductVariationFragment. Cart changes go back to the caller
 * through onAddCart. Cart and setting state is read from details in initView, which must run
 * before any search or tap is handled.
 */
package com.zentator.bigpospro.fragment.search

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.adapter.SearchProductListAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.SearchProductDialogBinding
import com.zentator.bigpospro.fragment.addtocart.ProductVariationFragment
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.showKeyboard
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.isAddPointsByPoints
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.isValidGlideContext
import com.zentator.bigpospro.helpers.search.searchProductData
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

import java.util.Timer
import java.util.TimerTask

/**
 * The three constructor arguments are copied into the matching properties by the init block, so
 * they are set before any lifecycle callback reads them.
 */
@Suppress("UNCHECKED_CAST")
class SearchDialogFragment(
    activity: DashBoardActivity,
    details: HashMap<String, Any?>,
    onAddCart: OnAddToCart?
) : BaseDialogFragment() {
    /**
     * Set in onCreateView; the binding getter throws if it is read before that assignment.
     */
    private var _binding: SearchProductDialogBinding? = null
    private val binding get() = _binding!!
    lateinit var activity: DashBoardActivity
    /**
     * initView reads the keys cartArr, custDic, cartDetail and settingData from this map.
     */
    lateinit var details: HashMap<String, Any?>
    /**
     * Receives every cart change made from this dialog; it may be null, so every call uses a safe
     * call.
     */
    var onAddCart: OnAddToCart? = null

    /**
     * Built in initView around the list held in searchProducts at that moment; getProduct later
     * passes each new list to it through refreshProduct.
     */
    var searchProductAdapter: SearchProductListAdapter? = null

    /**
     * Current search results, cleared on every text change and on each scanner Enter before the
     * new results arrive.
     */
    var searchProducts: ArrayList<HashMap<String, Any?>> = ArrayList()
    /**
     * These four start from details; addToCart later replaces cartArr, cartDetail and
     * customerDetail with the server's cart data.
     */
    var cartArr: ArrayList<HashMap<String, Any?>> = ArrayList()
    var customerDetail = HashMap<String, Any?>()
    var cartDetail = HashMap<String, Any?>()
    var settingData = HashMap<String, Any?>()

    /**
     * Holds scanner characters across key events; it is sent and emptied when Enter arrives.
     */
    private val barcode = StringBuffer()

    init {
        this.details = details
        this.onAddCart = onAddCart
        this.activity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment(context as Activity)
    }

    /**
     * The key listener is attached here because the dialog from onCreateDialog exists by this
     * point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.setOnKeyListener { dialog, keyCode, event ->
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    // Any key except delete moves focus off the search box, so scanner input lands
                    // in the buffer and not in the text field.
                    if (keyCode != KeyEvent.KEYCODE_DEL) {
                        binding.edtSearchProducts.clearFocus()
                        this.hideKeyboard()
                        val c: Char = event.unicodeChar.toChar()
                        // Keys with no printable character report 0 and are skipped; any
                        // whitespace that does get in is removed by the trim at Enter.
                        if (c != 0.toChar()) {
                            barcode.append(c)
                        }
                    }
                }
                // Enter marks scanner mode in preferences; getProduct's callback sets the flag
                // back to "false" once a response arrives.
                if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Preferences.setPreference(App.context, Consts.IMINSCANNER, "true")
                    if (searchProducts.size > 0) {
                        searchProducts.clear()
                        searchProductAdapter?.refreshProduct(searchProducts)
                    }
                    binding.edtSearchProducts.clearFocus()
                    this.hideKeyboard()
                    val barcodeScan = barcode.toString().trim()
                    // The buffer is only emptied when it trims to non-empty text, so a buffer that
                    // holds only whitespace is kept for the next scan.
                    if (barcodeScan.isNotEmpty()) {
                        getProduct(barcodeScan)
                        barcode.delete(0, barcode.length)
                    }
                }
                // Returning false leaves the key unconsumed, so the dialog's default key handling
                // still runs.
                false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SearchProductDialogBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    /**
     * Must run after _binding is set, since every step below goes through binding.
     */
    private fun initView() {
        cartArr = checkArrayList(details["cartArr"])
        customerDetail = checkHashMap(details["custDic"])
        cartDetail = checkHashMap(details["cartDetail"])
        settingData = checkHashMap(details["settingData"])

        binding.edtSearchProducts.requestFocus()
        showKeyboard()
        binding.edtSearchProducts.hint = StringFile.search_txt
        binding.icCloseDialog.setOnClickListener {
            this@SearchDialogFragment.hideKeyboard()
            dismiss()
        }

        binding.rcvSearchItems.layoutManager = LinearLayoutManager(context)
        binding.rcvSearchItems.itemAnimator = DefaultItemAnimator()
        searchProductAdapter = SearchProductListAdapter(
            context as Activity,
            searchProducts,
            customerDetail,
            cartArr,
            currency = checkString(settingData["currency"]),
            object : OnClickRefresh {
                // The pos check guards against a tap on a row whose list was cleared or replaced
                // by a newer search.
                override fun onValuesReceive(pos: Int, tag: String, tag2: String) {
                    this@SearchDialogFragment.hideKeyboard()
                    if (searchProducts.size > pos) {
                        // Direct insert needs the DIRECT_ADD_CART preference to be "true", the
                        // product flag to be "1", no open price and a unit other than "kg"; any
                        // other case falls through to the variation dialog.
                        if (Preferences.getPreference(context, Consts.DIRECT_ADD_CART) == "true" && checkString(
                                searchProducts[pos]["is_direct_add_cart"]
                            ) == "1"
                        ) {
                            val unitName = searchProducts[pos]["unit_name"]
                            if (!isOpenPrice(searchProducts[pos]) && unitName != "kg") {
                                inserDataInCart(pos, searchProducts[pos], checkString(searchProducts[pos]["is_send_kichen"]))
                                return
                            }
                        }
                        // Captured so the row can be refreshed once the variation dialog reports
                        // back.
                        val tempPos = pos
                        // Position -1 with isUpdate false opens the variation dialog for a new
                        // cart line, not for editing an existing one.
                        ProductVariationFragment(
                            hashMapOf(
                                "position" to -1,
                                "CartArr" to cartArr,
                                "selectedcartitem" to searchProducts[pos],
                                "customerDetail" to customerDetail,
                                "isUpdate" to false,
                                "cartDetail" to cartDetail,
                                "settingData" to settingData
                            ),
                            onAddCart = object : OnAddToCart {
                                override fun onValuesReceive(
                                    pos: Int,
                                    cartList: ArrayList<HashMap<String, Any?>>,
                                    cartFooterData: HashMap<String, Any?>,
                                    tag: String,
                                    tag2: String
                                ) {
                                    // On a table lock, the stored tableData is removed, the caller
                                    // gets an empty cart, and the dialog closes.
                                    if (tag == "tableLock") {
                                        Preferences.removePreference(context, "tableData")
                                        onAddCart?.onValuesReceive(
                                            0,
                                            ArrayList(),
                                            HashMap(),
                                            tag,
                                            tag2
                                        )
                                        this@SearchDialogFragment.hideKeyboard()
                                        dismiss()
                                    } else if (tag2 == "showToast") {
                                        this@SearchDialogFragment.hideKeyboard()
                                        dismiss()
                                    } else {
                                        onAddCart?.onValuesReceive(
                                            0,
                                            cartList,
                                            cartFooterData,
                                            tag,
                                            tag2
                                        )
                                        // The row is refreshed only if tempPos is still inside the
                                        // current results.
                                        if (tempPos <= searchProducts.size - 1) {
                                            searchProductAdapter?.notifyItemChanged(tempPos)
                                        }
                                    }
                                }
                            },
                        ).show(
                            childFragmentManager,
                            "dialog"
                        )
                    }
                }
            }
        )
        binding.rcvSearchItems.adapter = searchProductAdapter
        // Each text change cancels the pending timer and starts a new one, so only the last edit
        // in a burst runs a search. Example: typing "a" then "b" within a second cancels the
        // search for "a", and one search for "ab" runs 1000 ms after "b".
        var timer = Timer()
        val textListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                searchProducts.clear()
                timer.cancel()
                if (binding.edtSearchProducts.text.toString().trim().isNotEmpty()) {
                    timer = Timer()
                    // The TimerTask runs on the Timer's own thread, so the search is posted back
                    // to the UI thread, and only while the context passes isValidGlideContext.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            if (context.isValidGlideContext()) {
                                (context as Activity).runOnUiThread {
                                    // The field text is read when the timer fires, not when it was
                                    // scheduled, so the latest text is searched.
                                    getProduct(binding.edtSearchProducts.text.toString().trim())
                                }
                            }
                        }
                    }, 1000)
                } else {
                    // An empty field leaves searchProducts cleared, and the adapter is refreshed
                    // with that empty list.
                    if (context.isValidGlideContext()) {
                        (context as Activity).runOnUiThread {
                            searchProductAdapter?.refreshProduct(searchProducts)
                        }
                    }
                }
            }
        }
        binding.edtSearchProducts.addTextChangedListener(textListener)
    }

    /**
     * Used by both typed search and scanner input; in both cases the request sends isBarcode as
     * false, with the cart, customer, table, layout and take-away settings.
     */
    fun getProduct(tfstr: String) {
        val execute = hashMapOf<String, Any?>(
            "isBarcode" to false,
            "searchStr" to tfstr,
            "cart_id" to getCartID(context),
            "CustomerDetail" to customerDetail,
            "CartArr" to cartArr,
            "teminal_id" to Preferences.getPreference(App.context, "terminal_id_for_update_terminal"),
            "Login_id" to CommonUtils.getUserID(),
            "tableData" to CommonUtils.tableData,
            "layout_type" to getLayoutType(),
            "login_id" to CommonUtils.getUserID(),
            "isTakeAway" to isTAAddCartSetting(),
            "isShowPrice" to isShowPriceEnabled(context)
        )
        searchProductData.productData(binding.root, context, execute, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Results replace the list only on status true; otherwise the list keeps whatever
                // it held, which after a text change is empty.
                if (dataDic["status"] == true) {
                    searchProducts = checkArrayList(dataDic["Arr"])
                    searchProductAdapter?.refreshProduct(searchProducts)
                    binding.edtSearchProducts.requestFocus()
                }
                Preferences.setPreference(App.context, Consts.IMINSCANNER, "false")
            }
        })
    }

    /**
     * Handles an add-to-cart response. On success, it stores the returned cart id when no cart
     * existed yet (id empty or "-1") and reloads cart, cart detail and customer from CartData
     * before passing them on. On failure, it checks isOpenTable, isOpenShift and isTableLock in
     * that order, and every failure branch closes the dialog.
     */
    fun addToCart(dict: HashMap<String, Any?>, cart_id: String) {
        if (dict["status"] == true) {
            if (cart_id.isEmpty() || cart_id == "-1") {
                setCartId(context, checkString(dict["cart_id"]))
            }
            val CartData = checkHashMap(dict["CartData"])
            cartArr = checkArrayList(CartData["CartDetail"])
            cartDetail = checkHashMap(CartData["cartDic"])
            customerDetail = checkHashMap(CartData["CustomerData"])
            onAddCart?.onValuesReceive(0, cartArr, CartData, "", "")
        } else {
            if (dict["isOpenTable"] == true) {
                context?.showToast(checkString(dict["message"]))
                // The table layout screen opens only when isBLayout is false; the message is shown
                // either way.
                if (!isBLayout()) {
                    val intent = Intent(context, TableLayoutActivity::class.java)
                    context.openYourActivity(intent)
                }
                dismiss()
            } else if (dict["isOpenShift"] == true) {
                CommonUtils.isShiftOpen(context, true, null)
                dismiss()
            } else if (dict["isTableLock"] == true) {
                context?.showToast(checkString(dict["message"]))
                if (!isBLayout()) {
                    val intent = Intent(context, TableLayoutActivity::class.java)
                    context.openYourActivity(intent)
                }
                // On a table lock the caller gets an empty cart list and an empty footer map.
                onAddCart?.onValuesReceive(0, ArrayList(), HashMap(), "", "")
                dismiss()
            } else {
                context?.showToast(checkString(dict["message"]))
                dismiss()
            }
        }
    }

    /**
     * Adds one unit of the product straight to the cart, skipping the variation dialog. It returns
     * early when isAddPointsByPoints rejects the item for a quantity of 1.0.
     */
    fun inserDataInCart(pos: Int, productDetail: HashMap<String, Any?>, is_send_kichen: String) {
        if (!context.isAddPointsByPoints(
                productDetail,
                cartDetail,
                customerDetail,
                cartArr,
                1.0,
                ""
            )
        ) {
            return
        }
        val execute = HashMap<String, Any?>()
        val cart_id = getCartID(context)
        val productVariationArr = checkArrayList(productDetail["sub_variation"])
        val cust_id = checkString(customerDetail["id"])
        val cust_terminalid = checkString(customerDetail["terminalid"], "-1")
        // When isJoinSever is false, the mother-printer flag is forced to true, whatever the
        // setting says.
        var isFllowMotherIpad = isFollowMotherPrinter()
        if (!isJoinSever()) {
            isFllowMotherIpad = true
        }

        execute["ProductDetail"] = productDetail as Any
        // Quantity is always one here, with an empty note, matching the 1.0 passed to the points
        // check.
        execute["qty"] = "1"
        execute["Note"] = ""
        execute["currentIndex"] = pos
        execute["STR_CART_ID"] = ""
        execute["subVariationArr"] = productVariationArr
        execute["CartArr"] = cartArr as Any
        execute["cust_id"] = cust_id
        execute["cust_terminalid"] = cust_terminalid
        execute["Login_id"] = getUserID()
        execute["cart_id"] = cart_id
        execute["tableData"] = CommonUtils.tableData
        execute["teminal_id"] = Preferences.getPreference(
            App.context,
            "terminal_id_for_update_terminal"
        )
        execute["layout_type"] = getLayoutType()
        execute["CustomerDic"] = customerDetail as Any
        execute["isFllowMotherIpad"] = isFllowMotherIpad
        // Take-away is "1" only when settings are not retail and the take-away add-cart setting is
        // on; otherwise it is "0".
        if (!settingData.checkRetail() && isTAAddCartSetting()) {
            execute["is_take_away"] = "1"
        } else {
            execute["is_take_away"] = "0"
        }

        // Shows sold out when stock is not above zero and has_inventory is not "0". Example: stock
        // 0 with has_inventory "1" shows the toast and adds nothing, while stock 0 with
        // has_inventory "0" is still inserted.
        if (!(productDetail["product_quantity_stock"].anyDouble() > 0) && productDetail["has_inventory"] != "0") {
            context.showToast(StringFile.SOLD_OUT_txt, 0)
        } else {
            execute["isSendPrinter"] = false

            AddCartData.InsertIntomst_cart(
                binding.root,
                context,
                execute,
                animate = (cart_id.isEmpty() || cart_id == "-1"),
                dataResponse = object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                        if (dataDic["status"] == true) {
                            if (cart_id.isEmpty() || cart_id == "-1") {
                                setCartId(context, checkString(dataDic["cart_id"]))
                            }
                            // The caller is told about the cart only when the response marks it as
                            // updated; a successful but unchanged response changes nothing on
                            // screen.
                            if (dataDic["isUpdated"].checkBoolean()) {
                                val CartData = checkHashMap(dataDic["CartData"])
                                val cartList = checkArrayList(CartData["CartDetail"])
                                onAddCart?.onValuesReceive(0, cartList, CartData, "", "")
                            }
                        } else {
                            // Failure branches are checked in the same order as in addToCart. The
                            // table-lock branch sends "tableLock" as both tags, and every failure
                            // ends by hiding the keyboard and closing the dialog.
                            if (dataDic["isOpenTable"] == true) {
                                context.showToast(getShowMessage(dataDic))
                                if (!isBLayout()) {
                                    val intent =
                                        Intent(context, TableLayoutActivity::class.java)
                                    context.openYourActivity(intent)
                                }
                            } else if (dataDic["isOpenShift"] == true) {
                                CommonUtils.isShiftOpen(context, true, null)
                            } else if (dataDic["isTableLock"] == true) {
                                context.showToast(getShowMessage(dataDic))
                                onAddCart?.onValuesReceive(
                                    0,
                                    ArrayList(),
                                    HashMap(),
                                    "tableLock",
                                    "tableLock"
                                )
                                if (!isBLayout()) {
                                    val intent =
                                        Intent(context, TableLayoutActivity::class.java)
                                    context.openYourActivity(intent)
                                }
                            } else {
                                context.showToast(getShowMessage(dataDic))
                            }
                            this@SearchDialogFragment.hideKeyboard()
                            dismiss()
                        }
                    }
                }
            )
        }
    }

    /**
     * Applied on each resume: a transparent background, a dialog that cannot be cancelled, and a
     * window that fills the screen, centered.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
