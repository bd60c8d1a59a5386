/*
 * Shows a dialog where the user sets quantity, variations, notes, an open price and take-away
 * state for one product, then adds it to the cart or updates an existing cart line. initView reads
 * the caller's variationParam map and wires the views. It then asks
 * ProductVariants.AddCartProductDetail for the full product; that callback replaces productDetail
 * and runs updatePrice, setValues and setSwitchActions, so those steps wait on that reply.
 * Quantity changes come from the plus and minus buttons, a quantity dialog or the serial scale
 * callback, and each one ends in updatePrice. updatePrice writes the quantity and prices back into
 * productDetail and the price label. Pressing add calls inserDataInCart, which decides whether the
 * printer must be told and passes everything to AddCartData.InsertIntomst_cart; sold-out switching
 * goes through checkSoldOut.
 */
package com.zentator.bigpospro.fragment.addtocart

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.ProductDetailAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductQuantityFragment
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CheckVeriantQty
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.ProductQtyManager
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.InputTypeWithComma
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.showSoftKeyboard
import com.zentator.bigpospro.helpers.config.hideSoftKeyboard
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isAddPointsByPoints
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.GetUserID
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.checkAllVaraintSoldOutOrNot
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.isProductSoldOutbyUser
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.pricebook.PriceBookApplyOnCartArr
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.helpers.qrmenu.ProductSoldOut
import com.zentator.bigpospro.interfaces.OnAddToCart
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.OnClickVariation
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.util.DecimalDigitsInputFilter
import com.imin.library.SystemPropManager
import com.neostra.electronic.Electronic
import com.neostra.electronic.ElectronicCallback

/**
 * Dialog fragment driven entirely by variationParam, which supplies the keys position, isUpdate,
 * is_send_kichen, CartArr, cartDetail, selectedcartitem, customerDetail, settingData, tag_number
 * and isCheckOutOfStock. It also implements ElectronicCallback, so a scale opened in
 * initSerialPort reports readings to electronicStatus.
 */
class ProductVariationFragment(var variationParam:HashMap<String,Any?>,var onAddCart:OnAddToCart):
    BaseDialogFragment() ,
    ElectronicCallback {
    internal var mView: View? = null
    var prodetailadapter: ProductDetailAdapter? = null
    /**
     * Quantity of the cart line when an existing line is edited, kept as text. inserDataInCart
     * compares it as a string against the quantity label to decide whether the printer must be
     * told again.
     */
    var oldQty = "0.0"
    /**
     * Sub-variation list of the cart line at the moment the dialog opened in update mode.
     * inserDataInCart compares it with the list present when add is pressed.
     */
    var oldSubvariant = kotlin.collections.ArrayList<kotlin.collections.HashMap<String, Any?>>()
    /**
     * Cart index of the edited line; it stays -1 when variationParam has no position, which is the
     * add case.
     */
    var position = -1
    var isUpdate = false
    var CartArr = kotlin.collections.ArrayList<kotlin.collections.HashMap<String, Any?>>()
    var productDetail = kotlin.collections.HashMap<String, Any?>()
    var customerDetail = kotlin.collections.HashMap<String, Any?>()
    var settingData = kotlin.collections.HashMap<String, Any?>()
    var cartDetail = kotlin.collections.HashMap<String, Any?>()
    /**
     * Starts true only in update mode; inserDataInCart recomputes it before the value is handed to
     * the cart insert.
     */
    var isSendPrinter = false
    /**
     * Only the value "1" lets an edited line be flagged for the printer in inserDataInCart; any
     * other value turns the flag off.
     */
    var is_send_kichen = ""
    var tableTagNumber = ""
    /**
     * Set to true once the sub-variations are found to differ from oldSubvariant; the shown code
     * never sets it back to false.
     */
    var isVarientChanges = false
    var isTakeAway = false

    lateinit var tvproductname: TextView
    lateinit var tvproductprice: TextView
    lateinit var tvcurrency: TextView
    lateinit var rv_product_variation: RecyclerView
    lateinit var iv_closepopup: ImageView
    lateinit var iv_productadd: ImageView
    lateinit var tvtotalqty: TextView
    lateinit var tvProductupdate: TextView
    lateinit var tvLabelNotes: TextView
    lateinit var tvProductadd: TextView
    lateinit var rvqtyplus: RelativeLayout
    lateinit var rvqtyminus: RelativeLayout
    lateinit var tvSoldOut: TextView
    lateinit var rlAddtocart: LinearLayout
    lateinit var ll_bottom: LinearLayout
    lateinit var edNotes: EditText
    lateinit var rlQty: RelativeLayout
    lateinit var turnZeroPeelView: RelativeLayout
    lateinit var rlZeroSetting: RelativeLayout
    lateinit var rlPeel: RelativeLayout
    lateinit var tvZeroSetting: TextView
    lateinit var tvPeel: TextView

    /**
     * Returns true when any cart row has is_take_away equal to "1" and a product_id matching this
     * product's id; an empty cart returns false.
     */
    fun is_take_away(): Boolean {
        var TakeAwayEnable = false

        for (i in CartArr.indices) {
            val arrElement = checkHashMap(CartArr.get(i))
            if (checkString(arrElement.get("is_take_away")) == "1") {
                if (checkString(arrElement.get("product_id")) == checkString(productDetail.get("id"))){
                    TakeAwayEnable=true
                }
            }
        }
        return TakeAwayEnable;
    }

    /**
     * initView must run before handleClicks because the click wiring uses the lateinit views that
     * initView assigns. The scale is opened only when the pricing type is "1", the device model
     * string contains "D1w" and the IMINWEIGHT preference is "true". At this point productDetail
     * still holds the row from variationParam, because the product fetch has not replied yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = layoutInflater.inflate(R.layout.popup_product_detail, container, false)
        initView()
        handleClicks()
        if (productDetail["pricing_type"] == "1") {
            val model = SystemPropManager.getModel()
            if (model.contains("D1w")) {
                if (Preferences.getPreference(context, Consts.IMINWEIGHT) == "true") {
                    initSerialPort()
                }
            }
        }
        return mView
    }
    /**
     * Copies the inputs out of variationParam, binds the views, themes them, fills in the add or
     * update state and starts the product fetch whose reply finishes the setup.
     */
    private fun initView() {
        setFonts(mView!!.findViewById<TextView>(R.id.tv_productName),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tv_totalqty),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tv_currency),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tv_productprice),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvProductadd),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvSoldOut),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvLabelNotes),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvProductupdate),"B")
        setFonts(mView!!.findViewById<SwitchCompat>(R.id.swTakeAway),"B")
        setFonts(mView!!.findViewById<SwitchCompat>(R.id.swSoldOut),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvLabelSellingPrice),"B")
        setFonts(mView!!.findViewById<EditText>(R.id.edtSellingPrice),"B")
        setFonts(mView!!.findViewById<TextView>(R.id.tvPriceTaxTitle),"B")

        // When no position is given, the default "-1" makes toInteger produce -1.
        val selectedProductIndex = checkString(variationParam["position"],"-1")

        position = toInteger(selectedProductIndex)
        isUpdate = checkBoolean(variationParam["isUpdate"])

        is_send_kichen = checkString(variationParam["is_send_kichen"])

        // The map and list lookups go through the check helpers, so a missing key leaves an empty
        // collection to work with rather than null.
        CartArr = checkArrayList(variationParam["CartArr"])
        cartDetail = checkHashMap(variationParam["cartDetail"])
        productDetail = checkHashMap(variationParam["selectedcartitem"])
        customerDetail = checkHashMap(variationParam["customerDetail"])
        settingData = checkHashMap(variationParam["settingData"])
        tableTagNumber = checkString(variationParam["tag_number"])

        iv_closepopup = mView!!.findViewById(R.id.iv_closepopup)
        rv_product_variation = mView!!.findViewById(R.id.rv_product_variation)
        tvproductname = mView!!.findViewById(R.id.tv_productName)
        tvproductprice = mView!!.findViewById(R.id.tv_productprice)
        tvcurrency = mView!!.findViewById(R.id.tv_currency)
        tvtotalqty = mView!!.findViewById(R.id.tv_totalqty)
        rvqtyplus = mView!!.findViewById(R.id.rv_qtyplus)
        rvqtyminus = mView!!.findViewById(R.id.rv_qtyminus)
        tvSoldOut = mView!!.findViewById(R.id.tvSoldOut)
        rlAddtocart = mView!!.findViewById(R.id.rlAddtocart)
        ll_bottom = mView!!.findViewById(R.id.ll_bottom)
        edNotes = mView!!.findViewById(R.id.edNotes)
        rlQty = mView!!.findViewById(R.id.rlQty)
        tvLabelNotes = mView!!.findViewById(R.id.tvLabelNotes)
        tvProductadd = mView!!.findViewById(R.id.tvProductadd)
        iv_productadd = mView!!.findViewById(R.id.iv_productadd)
        tvProductupdate = mView!!.findViewById(R.id.tvProductupdate)
        turnZeroPeelView = mView!!.findViewById(R.id.zero_peel_layout)
        rlZeroSetting = mView!!.findViewById(R.id.rl_zero_setting)
        rlPeel = mView!!.findViewById(R.id.rl_peel)
        tvZeroSetting = mView!!.findViewById(R.id.tv_zero_setting)
        tvPeel = mView!!.findViewById(R.id.tv_peel)
        tvSoldOut.setText(StringFile.SOLD_OUT_txt)
        tvZeroSetting.setText(StringFile.zero_txt)
        tvPeel.setText(StringFile.peel_txt)
        tvSoldOut.text = StringFile.SOLD_OUT_txt
        // Restricts what can be typed into the open-price field before the TextWatcher installed
        // in handleClicks sees the text.
        val decimalinputfilter = DecimalDigitsInputFilter(
            Consts.OPEN_PRICE_MAXINPUT,
            2,
            java.lang.Double.POSITIVE_INFINITY
        )
        mView!!.findViewById<EditText>(R.id.edtSellingPrice)
            .setFilters(arrayOf<InputFilter>(decimalinputfilter))
        // Retail settings always give false. When editing, the cart line's own is_take_away flag
        // is used. For a new line, the global isTAAddCartSetting value is used.
        isTakeAway = if (!checkRetail(settingData))
        {
            if (isUpdate)
            {
                checkString(productDetail["is_take_away"],"" ) == "1"
            }
            else
            {
                isTAAddCartSetting()
            }
        }
        else
        {
            false
        }

        // Products with pricing type "2" get no currency label, because updatePrice shows points
        // instead of money for them.
        if (checkString(productDetail["pricing_type"]) != "2") {
            tvcurrency!!.text = checkString(settingData["currency"], "")
        }

        // For open-price products the selling-price row is shown and the keyboard is raised. The
        // tax spinner holds "no" at index 0 and "yes" at index 1. updatePrice and inserDataInCart
        // treat selectedItemPosition == 1 as "apply tax", and every new selection reprices the
        // product.
        if (isOpenPrice(productDetail)) {
            mView?.findViewById<LinearLayout>(R.id.llSellingPrice)?.visibility = View.VISIBLE
            showSoftKeyboard(context!!, mView?.findViewById<EditText>(R.id.edtSellingPrice))

            val adapter = ArrayAdapter(
                context!!,
                R.layout.spinner_layout,
                arrayOf(StringFile.no_txt, StringFile.yes_txt)
            )
            mView?.findViewById<Spinner>(R.id.spOpenPriceTaxStatus)?.adapter = adapter
            mView?.findViewById<Spinner>(R.id.spOpenPriceTaxStatus)
                ?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    updatePrice()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }
        }

        // In the B layout the add button and the update label share one drawable object. The other
        // layout tints separate copies of the rounded and pay-button drawables with
        // Colors.mainColor.
        if (isBLayout()) {
            iv_closepopup.background = CommonUtils.GradientdrawableRadius(50f)
            iv_closepopup.setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
            val addToCartDrawable = CommonUtils.GradientdrawableRadius(50f)
            rlAddtocart.background = addToCartDrawable
            rlZeroSetting.background = CommonUtils.GradientdrawableRadius(50f)
            rlPeel.background = CommonUtils.GradientdrawableRadius(50f)
            tvProductupdate.background = addToCartDrawable
            tvProductupdate.setTextColor(Colors.textcolor)
        }
        else {
            val drawable: Drawable =
                AppCompatResources.getDrawable(App.context!!, R.drawable.btn_rounded)!!
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)

            iv_closepopup.background = wrappedDrawable
            iv_closepopup.setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)

            val drawable2: Drawable =
                AppCompatResources.getDrawable(App.context!!, R.drawable.bg_pay_button)!!
            val unwrappedDrawable = drawable2
            val wrappedDrawable2 = DrawableCompat.wrap(unwrappedDrawable)
            DrawableCompat.setTint(wrappedDrawable2, Colors.mainColor)

            rlAddtocart.background = wrappedDrawable2

            val drawable3: Drawable =
                AppCompatResources.getDrawable(App.context!!, R.drawable.bg_pay_button)!!
            val wrappedDrawable3 = DrawableCompat.wrap(drawable3)
            DrawableCompat.setTint(wrappedDrawable3, Colors.mainColor)
            rlZeroSetting.background = wrappedDrawable3


            val drawable4: Drawable =
                AppCompatResources.getDrawable(App.context!!, R.drawable.bg_pay_button)!!
            val wrappedDrawable4 = DrawableCompat.wrap(drawable4)
            DrawableCompat.setTint(wrappedDrawable4, Colors.mainColor)
            rlPeel.background = wrappedDrawable4


            iv_productadd.setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
            tvProductadd.setTextColor(Colors.textcolor)
            tvProductupdate.background = unwrappedDrawable
            tvProductupdate.setTextColor(Colors.textcolor)
        }

        tvLabelNotes.text = StringFile.NOTES_AND_QUANTITY_txt
        mView?.findViewById<TextView>(R.id.tvLabelSellingPrice)?.text = StringFile.selling_price_txt
        mView?.findViewById<TextView>(R.id.tvPriceTaxTitle)?.text = StringFile.TAX_txt

        // Builds the request for the product fetch. Its Product_Id and STR_CART_ID depend on
        // whether productDetail is a cart row or a product.
        val toCartData = HashMap<String, Any?>()
        // In update mode productDetail is a cart row: product_id names the product and id is the
        // cart line id. In add mode, id is the product id itself.
        if (isUpdate) {
            if (cheTaxInclusive(settingData)) {
                anyDouble(productDetail["tax_value"])
            }

            if (isOpenPrice(productDetail)) {
                mView!!.findViewById<EditText>(R.id.edtSellingPrice).setText(
                    InputTypeWithComma(
                        productDetail["selling_price"]
                    )
                )
                mView!!.findViewById<EditText>(R.id.edtSellingPrice)
                    .setSelection(mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString().length)
                // A stored tax_value above zero preselects "yes" in the tax spinner. Spinner
                // errors are swallowed so they cannot stop the dialog from opening.
                if (anyDouble(productDetail["tax_value"]) > 0) {
                    try {
                        mView?.findViewById<Spinner>(R.id.spOpenPriceTaxStatus)?.setSelection(1)
                    } catch (e: Exception) {
                    }
                }
            }
            isSendPrinter = true
            // A non-empty STR_CART_ID marks this as an edit of an existing line. The stock check
            // and the cart insert both receive it.
            STR_CART_ID = checkString(productDetail["id"])
            toCartData["Product_Id"] = checkString(productDetail["product_id"])
            toCartData["STR_CART_ID"] = checkString(productDetail["id"])
            toCartData["CustomerDetail"] = customerDetail
            oldQty = Rounding3(checkString(productDetail["product_qty"], "0"))
            oldSubvariant = checkArrayList(productDetail["sub_variation"])
            tvproductname.text = checkString(productDetail["product_name"])
            tvtotalqty.text = Rounding3(checkString(productDetail["product_qty"], "0"))
            edNotes.setText(checkString(productDetail["remark"]))
            tvProductupdate.text = StringFile.Update_txt
            iv_productadd.visibility = View.GONE
            tvProductupdate.visibility = View.VISIBLE
            tvProductadd.visibility = View.GONE
        } else {
            isSendPrinter = false
            STR_CART_ID = ""
            tvProductadd.text = StringFile.ADD_txt
            tvProductadd.visibility = View.VISIBLE
            iv_productadd.visibility = View.VISIBLE
            tvProductupdate.visibility = View.GONE
            toCartData["Product_Id"] = checkString(productDetail["id"])
            toCartData["STR_CART_ID"] = ""
            toCartData["CustomerDetail"] = customerDetail
            tvproductname.text = checkString(productDetail["name"])
        }

        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_product_variation.layoutManager = mLayoutManager
        rv_product_variation.itemAnimator = DefaultItemAnimator()

        // The full product fetch asks for the image (withoutImg false). The sold-out refresh in
        // checkSoldOut sets this flag to true instead.
        toCartData["withoutImg"] = false
        ProductVariants.AddCartProductDetail(
            mView!!.findViewById<CardView>(R.id.cardViewProductDetails), context!!, toCartData,
            object : RefreshWithDictionary {
                override fun onValuesReceive(
                    tag: String, dataDic: HashMap<String, Any?>
                ) {
                    // The fetched dictionary replaces productDetail, but its product_price is
                    // overwritten with the value from the row passed in, so that price survives
                    // the swap. updatePrice runs before setValues, so the quantity and price are
                    // written into productDetail before the variation list is built. The switch
                    // listener is attached last, so the isChecked value set by setValues does not
                    // trigger a server update.
                    dataDic["product_price"] = checkString(checkHashMap(productDetail)["product_price"])
                    productDetail = dataDic
                    updatePrice()
                    setValues()
                    setSwitchActions()

                    // Only a new line takes the product's default tax choice; an edited line keeps
                    // the spinner state chosen from tax_value.
                    if (!isUpdate) {
                        setupOpenPriceTaxStatus()
                    }
                }
            })

        // The zero and peel buttons are visible only when all four conditions hold: the weight
        // preference is "true", IS_REMOVE_PEEL is true, the pricing type is "1" and the model
        // string contains "D1w". Every other combination hides them.
        if (Preferences.getPreference(context!!, Consts.IMINWEIGHT) == "true") {
            if (Preferences.getPreference_boolean(context!!, Consts.IS_REMOVE_PEEL)) {
                if (productDetail["pricing_type"] == "1") {
                    if (SystemPropManager.getModel().toString().contains("D1w")) {
                        turnZeroPeelView.visibility = View.VISIBLE
                    } else {
                        turnZeroPeelView.visibility = View.GONE
                    }
                } else {
                    turnZeroPeelView.visibility = View.GONE
                }
            } else {
                turnZeroPeelView.visibility = View.GONE
            }
        } else {
            turnZeroPeelView.visibility = View.GONE
        }
    }

    /**
     * Selects "yes" in the tax spinner when the open-price product carries is_default_tax. Any
     * exception from the spinner is ignored.
     */
    private fun setupOpenPriceTaxStatus() {
        try {
            if (isOpenPrice(productDetail) && checkBoolean(productDetail["is_default_tax"])) {
                mView?.findViewById<Spinner>(R.id.spOpenPriceTaxStatus)?.setSelection(1)
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Serial device path handed to the Electronic builder in initSerialPort.
     */
    private var devicePath = "/dev/ttyS4"
    private var mElectronic: Electronic? = null

    /**
     * Receives scale readings and posts the work to the UI thread because it touches views. Status
     * "53" enables add. "46" updates the weight without changing whether add is enabled, and the
     * add click later refuses it with the overload toast. "55" disables add. Any other status
     * leaves the label untouched but is still stored in mWeightState. In each handled case,
     * iminButActions applies the stock limit and reprices.
     */
    override fun electronicStatus(weight: String, weightStatus: String) {

        context?.runOnUiThread {
            when (weightStatus) {
                "53" -> {
                    tvtotalqty.text = weight
                    rlAddtocart!!.isEnabled = true
                    iminButActions()
                }
                "46" -> {
                    tvtotalqty.text = weight
                    iminButActions()

                }
                "55" -> {
                    tvtotalqty.text = weight
                    rlAddtocart!!.isEnabled = false
                    iminButActions()
                }
            }
            mWeightState = weightStatus
        }
    }

    /**
     * Last status string from the scale, read by the add click to refuse unstable or overloaded
     * readings.
     */
    private var mWeightState: String? = null

    /**
     * Opens the scale with this fragment as the receive callback. The close button and the add
     * click release it with closeElectronic.
     */
    private fun initSerialPort() {
        mElectronic = Electronic.Builder()
            .setDevicePath(devicePath)
            .setReceiveCallback(this)
            .builder()
    }

    /**
     * The switch state is refreshed on every call. isInit is true only from the fetch callback,
     * which builds the variation adapter and seeds StringFile.productQty. The refresh calls that
     * pass false keep the existing adapter, so the list is not recreated while the user is picking
     * variations.
     */
    fun setValues(isInit: Boolean = true)
    {
        mView?.findViewById<SwitchCompat>(R.id.swSoldOut)?.text = StringFile.SOLD_OUT_txt

        // The sold-out switch appears only for QR-menu products, with "1" in is_sold meaning
        // checked. When joined to a server, the switch is shown but disabled.
        if (checkBoolean(productDetail["isQRMenuEnable"])) {
            mView?.findViewById<SwitchCompat>(R.id.swSoldOut)?.visibility = View.VISIBLE
            mView?.findViewById<SwitchCompat>(R.id.swSoldOut)?.isChecked = checkString(productDetail["is_sold"]) == "1"
            if (isJoinSever()) {
                mView?.findViewById<SwitchCompat>(R.id.swSoldOut)?.isEnabled = false
            }
        } else {
            mView?.findViewById<SwitchCompat>(R.id.swSoldOut)?.visibility = View.GONE
        }
        val SubVariantArr = checkArrayList(productDetail["sub_variation"])
        soldoutButtonStatus(SubVariantArr)
        if (isInit) {
            StringFile.productQty = Rounding3(tvtotalqty.text.toString())
            val productArr: String = Rounding3(tvtotalqty.text.toString()).toString()
            if (SubVariantArr.size > 0) {
                rv_product_variation.visibility = View.VISIBLE
                setProductDetailAdatper(SubVariantArr, productDetail, productArr)
            } else {
                rv_product_variation.visibility = View.GONE
            }
        }
    }

    /**
     * Set to true when the product or all of its variants count as sold out; the shown code never
     * clears it.
     */
    var isSingleVarinatUnsoldByUser = false
    /**
     * Checks run in a fixed order: the product sold out by the user, then all variants sold out,
     * then stock, then composite stock. The last check wins, so a composite product is judged by
     * its composite availability. For example, stock 0 with has_inventory "1" first shows the
     * sold-out label; if has_composite_inventory is "1" and availableForProductQty returns 2.0,
     * add is shown again.
     */
    internal fun soldoutButtonStatus(variationist: kotlin.collections.ArrayList<kotlin.collections.HashMap<String, Any?>>) {
        if (isProductSoldOutbyUser(productDetail)) {
            tvSoldOut.visibility = View.VISIBLE
            rlAddtocart.visibility = View.GONE
            setQRMenuSwtichStatus(false)
            isSingleVarinatUnsoldByUser = true
        } else if (checkAllVaraintSoldOutOrNot(variationist)) {
            tvSoldOut.visibility = View.VISIBLE
            rlAddtocart.visibility = View.GONE
            setQRMenuSwtichStatus(false)
            isSingleVarinatUnsoldByUser = true
        } else {
            setQRMenuSwtichStatus(true)
            tvSoldOut.visibility = View.GONE
            rlAddtocart.visibility = View.VISIBLE

            // Zero or negative stock counts as sold out only when has_inventory is not "0".
            if (anyDouble(productDetail["product_quantity_stock"]) <= 0 && checkString(productDetail["has_inventory"]) != "0") {
                tvSoldOut.visibility = View.VISIBLE
                rlAddtocart.visibility = View.GONE
                setQRMenuSwtichStatus(false)
            } else {
                tvSoldOut.visibility = View.GONE
                rlAddtocart.visibility = View.VISIBLE
                setQRMenuSwtichStatus(true)
            }

            if (checkString(productDetail["has_composite_inventory"]) == "1") {
                if (CheckVeriantQty.availableForProductQty(productDetail, variationist) == 0.0) {
                    tvSoldOut.visibility = View.VISIBLE
                    rlAddtocart.visibility = View.GONE
                    setQRMenuSwtichStatus(false)
                } else {
                    tvSoldOut.visibility = View.GONE
                    rlAddtocart.visibility = View.VISIBLE
                    setQRMenuSwtichStatus(true)
                }
            }
        }
    }

    /**
     * Sends a sold-out change to the server along with the product, terminal, user and cart
     * context under otherData. On reply, is_sold is copied into productDetail only for
     * product-level changes that the server accepted with a true status. For a variant change,
     * productDetail already holds the variation map set by the adapter callback. Either way the
     * state is redrawn without rebuilding the list.
     */
    fun checkSoldOut(dataDic: HashMap<String, Any?>, isVariantSold: Boolean = false) {
            val toCartData = HashMap<String, Any?>()
            toCartData["Product_Id"] = checkString(productDetail["id"])
            toCartData["STR_CART_ID"] = STR_CART_ID
            toCartData["CustomerDetail"] = customerDetail
            toCartData["withoutImg"] = true
            toCartData["variantData"] = checkArrayList(productDetail["sub_variation"])

            dataDic["product_id"] = checkString(productDetail["id"])
            dataDic["localID"] = CommonUtils.localID
            dataDic["terminal_id"] = GetTerminalID()
            dataDic["login_id"] = GetUserID()
            dataDic["otherData"] = toCartData

            ProductSoldOut.StatusUpdate(context!!,dataDic,
                object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, responseDic: HashMap<String, Any?>) {
                        // Keep the product's sold state in line with the request once the server accepted it
                        if (!isVariantSold && checkBoolean(responseDic["status"])) {
                            productDetail["is_sold"] = checkString(dataDic["is_sold"])
                        }
                        setValues(false)
                        updatePrice()
                    }
                }
            )
    }

    /**
     * Turning the switch on sends is_sold "1" with is_sold_for "2"; turning it off sends "0" for
     * both. The values are read from the switch itself.
     */
    private fun setSwitchActions() {
        mView!!.findViewById<SwitchCompat>(R.id.swSoldOut)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                checkSoldOut(
                    hashMapOf<String, Any?>(
                        "is_sold" to if (mView!!.findViewById<SwitchCompat>(R.id.swSoldOut)!!.isChecked) "1" else "0",
                        "is_sold_for" to if (mView!!.findViewById<SwitchCompat>(R.id.swSoldOut)!!.isChecked) "2" else "0"
                    )
                )
            }
    }

    /**
     * Applies a scale reading as the quantity. A reading at or below the available quantity is
     * rounded and stored in StringFile.productQty. A larger reading is left in the label exactly
     * as electronicStatus wrote it. Either way, the price is recomputed from the label.
     */
    fun iminButActions() {
        val maxstock = getProductAvailableQty()
        val qty = tvtotalqty.text.toString().toDouble()
        if (qty <= maxstock) {
            tvtotalqty.text = Rounding3(qty)
            StringFile.productQty = Rounding3(tvtotalqty.text.toString())
        }
        updatePrice()
    }

    /**
     * Pricing type "1" steps down by 0.001 and stops at 0.001; for example, 0.002 becomes 0.001,
     * which then stays. Other products step down by 1 and never go below 1. Decreasing does not
     * consult stock.
     */
    fun minButActions() {
        if (checkString(productDetail["pricing_type"]) == "1") {
            val qty = tvtotalqty.text.toString().toDouble()
            if (qty > 0.001) {
                tvtotalqty.text = Rounding3(qty - 0.001)
                StringFile.productQty = Rounding3(tvtotalqty.text)
            }
        } else {
            val qty = tvtotalqty.text.toString().toDouble()
            if (qty > 1) {
                tvtotalqty.text = Rounding3(qty - 1)
                StringFile.productQty = Rounding3(tvtotalqty.text.toString())
            }
        }
        updatePrice()
    }

    /**
     * Adds one step (0.001 for pricing type "1", otherwise 1) and keeps the result only if it fits
     * the available quantity. For example, with 3 available and the label at 3, the candidate 4 is
     * rejected and the label stays at 3.
     */
    fun maxButActions() {
        val maxstock = getProductAvailableQty()
        if (productDetail["pricing_type"] == "1") {
            val qty = tvtotalqty.text.toString().toDouble() + 0.001
            if (qty <= maxstock) {
                tvtotalqty.text = Rounding3(qty)
                StringFile.productQty = Rounding3(tvtotalqty.text.toString())
            }

        } else {
            val qty = tvtotalqty.text.toString().toDouble() + 1
            if (qty <= maxstock) {
                tvtotalqty.text = Rounding3(qty.toString())
                StringFile.productQty = Rounding3(tvtotalqty.text.toString())
            }
        }
        updatePrice()
    }

    private fun handleClicks() {
        rvqtyplus.setOnClickListener { maxButActions() }
        rvqtyminus.setOnClickListener { minButActions() }
        // The scale is released before the dialog closes.
        iv_closepopup.setOnClickListener {
            mElectronic?.closeElectronic()
            dismiss()
        }
        // For open-price products, an empty field or a lone "." is refused. The scale checks sit
        // in the else branch, so they apply only to products without an open price and refuse
        // readings in state "46" or "55".
        rlAddtocart.setOnClickListener {

            if (isOpenPrice(productDetail)) {
                if (mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString().isEmpty()) {
                    showToast(context!!, StringFile.enter_selling_price)
                    return@setOnClickListener
                }
                if (mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString() == ".") {
                    showToast(context!!, StringFile.enter_selling_price)
                    return@setOnClickListener
                }
            }
            else {
                if (productDetail["pricing_type"] == "1") {
                    val model = SystemPropManager.getModel()
                    if (model.contains("D1w")) {
                        if (Preferences.getPreference(context, Consts.IMINWEIGHT) == "true") {
                            if (mWeightState == "46") {
                                showToast(context!!, "Overloaded, please re-measure")
                                return@setOnClickListener
                            }
                        }
                    }
                }
                if (productDetail["pricing_type"] == "1") {
                    val model = SystemPropManager.getModel()
                    if (model.contains("D1w")) {
                        if (Preferences.getPreference(context, Consts.IMINWEIGHT) == "true") {
                            if (mWeightState == "55") {
                                showToast(context!!, "The weighing is not stable, please wait")
                                return@setOnClickListener
                            }
                        }
                    }
                }
            }

            // The scale is released right after the insert is requested, whatever the insert does.
            inserDataInCart(position, checkArrayList(productDetail["sub_variation"]), is_send_kichen)
            mElectronic?.closeElectronic()
        }
        // The watcher removes itself before rewriting the text with commas, because setText would
        // otherwise call afterTextChanged again. It adds itself back at the end. A lone "." is not
        // priced, and the caret is moved to the end after each reformat.
        mView!!.findViewById<EditText>(R.id.edtSellingPrice).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val ignore = this
                    mView!!.findViewById<EditText>(R.id.edtSellingPrice).removeTextChangedListener(ignore)

                    if (mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString() != ".") {
                        updatePrice()
                    }

                    if (s.toString().isNotEmpty()) {
                        try {
                            mView!!.findViewById<EditText>(R.id.edtSellingPrice).setText(InputTypeWithComma(s.toString()))
                            mView!!.findViewById<EditText>(R.id.edtSellingPrice).setSelection(
                                mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.length
                            )
                        } catch (nfe: NumberFormatException) {
                            nfe.printStackTrace()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                    mView!!.findViewById<EditText>(R.id.edtSellingPrice).addTextChangedListener(ignore)
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }
            })


        // Tapping the quantity area opens the quantity dialog.
        rlQty.setOnClickListener { handleClicksQty() }

        // Zero and peel do anything only when initSerialPort has opened the scale; otherwise
        // mElectronic is null.
        rlZeroSetting.setOnClickListener {
            mElectronic?.turnZero()
        }

        rlPeel.setOnClickListener {
            mElectronic?.removePeel()
        }
    }

    /**
     * Opens the quantity dialog with the pricing-type flag, the current rounded quantity and the
     * available quantity, so the dialog can apply the same stock limit as the plus button.
     */
    private fun handleClicksQty() {
        val maxstock = getProductAvailableQty()
        val isPricing = checkString(productDetail["pricing_type"]) == "1"
        val popupDialogFragment = ProductQuantityFragment(
            isPricing,
            false,
            Rounding3(tvtotalqty.text.toString()),
            maxstock,
            object : OnClickRefresh {
                override fun onValuesReceive(position: Int, currentTab: String, type: String) {
                    // The quantity dialog leaves the chosen quantity in StringFile.productQty
                    tvtotalqty.text = StringFile.productQty
                    updatePrice()
                }
            }
        )
        popupDialogFragment.show(childFragmentManager, "dialog")
    }

    /**
     * Hides the keyboard that may have been raised for the open-price field. Any failure is
     * ignored, because the dialog is already going away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            activity?.hideSoftKeyboard()
        }
        catch (ex:Exception){

        }

    }

    /**
     * The adapter callback replaces productDetail with the chosen variation map. A sold-out toggle
     * inside the list goes to checkSoldOut with isVariantSold true, so is_sold on the product is
     * left alone. Any other change redraws the state and reprices.
     */
    private fun setProductDetailAdatper(
        variationist: kotlin.collections.ArrayList<kotlin.collections.HashMap<String, Any?>>,
        productlist: HashMap<String, Any?>,
        productArr: String
    ) {
        prodetailadapter =
            ProductDetailAdapter(context!!,variationist ,productlist ,productArr , object :OnClickVariation{
                override fun onValuesReceive(position:Int,variation:HashMap<String, Any?>,soldoutProductvariation:HashMap<String, Any?>) {
                    productDetail = variation
                    if (checkBoolean(variation["isSoldOutCheck"])){
                        checkSoldOut(soldoutProductvariation, true)
                    }
                    else
                    {
                        setValues(false)

                        updatePrice()
                    }
                }
            } )
        rv_product_variation.adapter = prodetailadapter
    }

    /**
     * Bundles the current product, its sub-variations, the customer, the cart and STR_CART_ID, and
     * lets ProductQtyManager work out how much more can be added.
     */
    fun getProductAvailableQty(): Double
    {
        val productQty = HashMap<String, Any?>()
        productQty["subVariationArr"] = checkArrayList(productDetail["sub_variation"])
        productQty["ProductDetail"] = productDetail
        productQty["CustomerDetail"] = customerDetail
        productQty["cartArr"] = CartArr
        productQty["STR_CART_ID"] = STR_CART_ID

        return ProductQtyManager.getAvailableQTY(productQty)
    }

    /**
     * Writes the label's quantity into productDetail first, so the price book and
     * HelperClass.getSubPriceorTax both see the current amount. priceBookQTY records the quantity
     * the price book applied.
     */
    fun updatePrice(){
            productDetail["product_qty"] = tvtotalqty.text.toString()
        val priceBookData: HashMap<String, Any?> = PriceBookApplyOnCartArr.GetPriceBookData(
            CartArr,
            productDetail,
            customerDetail,
            checkString(
                tvtotalqty.text.toString(),
                "0"
            ).toDouble()
        )
        productDetail["priceBookQTY"] = checkString(priceBookData["ApplyQTY"])
        productDetail["Qty"] = tvtotalqty.text.toString()

        // With an open price, the typed amount without commas becomes price_before_tax. Choosing
        // "yes" with tax_data present splits or adds tax: with display_price "0", an entry of 110
        // and a taxCal result of 10, before tax is 100 and after tax is 110. Otherwise an entry of
        // 100 with a taxCal result of 7 gives 100 and 107. Choosing "no" sets rate "0.0" and tax
        // id "-1".
        if (isOpenPrice(productDetail)) {
            productDetail["price_before_tax"] =
                RemoveCommas(
                    checkString(mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString(), "0")
                )

            if (mView!!.findViewById<Spinner>(R.id.spOpenPriceTaxStatus).selectedItemPosition == 1) {
                if (checkHashMap(productDetail["tax_data"]).size > 0) {
                    val taxData = checkHashMap(
                            productDetail["tax_data"]
                        )
                    productDetail["tax_rate"] = checkString(taxData["rate"])
                    productDetail["tax_id"] = checkString(taxData["id"])

                    val isDisplayPrice =
                        checkString(productDetail["display_price"]) == "0"
                    val taxCal = taxCal(
                        anyDouble(
                                RemoveCommas(checkString(mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString(), "0"))
                            ),
                            anyDouble(checkString(taxData["rate"])),
                            isDisplayPrice
                        )
                    val mainPrice = anyDouble(
                            RemoveCommas(checkString(mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString(), "0"))
                        )
                    if (isDisplayPrice) {
                        productDetail["price_before_tax"] = mainPrice - taxCal
                        productDetail["price_after_tax"] = mainPrice
                    } else {
                        productDetail["price_before_tax"] = mainPrice
                        productDetail["price_after_tax"] = mainPrice + taxCal
                    }
                }
            } else {
                productDetail["tax_rate"] = "0.0"
                productDetail["tax_id"] = "-1"
            }
        }
        // The returned list holds the price at index 0 and the tax at index 1. The label shows the
        // price plus tax only when display_price is "0".
        val PriceArr = HelperClass.getSubPriceorTax(
            productDetail, customerDetail, false, priceBookData
        )
        val mainPrice: Double = anyDouble(PriceArr.get(0))
        val taxval: Double = anyDouble(PriceArr.get(1))

        val productPriceVal: String =
            RoundingWithComma(mainPrice)
        val productPricewithTaxVal: String =
            RoundingWithComma(
                mainPrice + taxval
            )
        var productPrice: String = productPriceVal
        if (checkString(productDetail["display_price"]) == "0") {
            productPrice = productPricewithTaxVal
        }
        tvproductprice.text = productPrice

        // product point data
        if (checkString(productDetail["pricing_type"]) == "2") {
            tvproductprice.text = "${toInteger((anyDouble(productDetail["product_point"]) * anyDouble(
                                checkString(
                                    tvtotalqty!!.text.toString(),
                                    "0"
                                )
                            ))).toString()} ${StringFile.point_txt}"
        }

        // On the scale setup, a weight of zero or less shows "0.00" and disables add; a positive
        // weight enables it.
        if (Preferences.getPreference(context!!, Consts.IMINWEIGHT) == "true") {
            if (Preferences.getPreference_boolean(context!!, Consts.IS_REMOVE_PEEL)) {
                if (productDetail["pricing_type"] == "1") {
                    if (SystemPropManager.getModel().toString().contains("D1w")) {
                        val weight = tvtotalqty!!.text.toString().toDouble()
                        if (weight <= 0.0) {
                            tvproductprice.text = "0.00"
                            rlAddtocart.isEnabled = false
                        } else {
                            rlAddtocart.isEnabled = true
                        }
                    }
                }
            }
        }
    }


    /**
     * Empty for a new line and set to the cart row id when editing. checkSoldOut,
     * getProductAvailableQty and inserDataInCart all read it.
     */
    var STR_CART_ID:String = ""

    /**
     * Stops early if the points check rejects the quantity. For open-price products it writes the
     * entered price, tax fields and selling_price into productDetail. It then sets the printer
     * flag, assembles the cart request and either refuses a sold-out product or inserts the line.
     */
    fun inserDataInCart(position:Int,subvariant:ArrayList<HashMap<String, Any?>> = ArrayList(),is_send_kichen:String)
    {
        if (!isAddPointsByPoints(context!!,productDetail,cartDetail,customerDetail,CartArr,tvtotalqty.text.toString().toDouble(),STR_CART_ID)){
            return
        }
        val toCartData = HashMap<String, Any?>()
        val cartID = getCartID(context)
        val subVariationArr = checkArrayList(productDetail["sub_variation"])
        val cust_id = checkString(customerDetail["id"])
        val cust_terminalid = checkString(customerDetail["terminalid"],"-1")

        if (isOpenPrice(productDetail)) {
            productDetail["price_before_tax"] =
                RemoveCommas(
                    mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString()
                )
            if (mView!!.findViewById<Spinner>(R.id.spOpenPriceTaxStatus).selectedItemPosition == 1) {
                if (checkHashMap(productDetail["tax_data"]).size > 0) {
                    val taxData = checkHashMap(
                        productDetail["tax_data"]
                    )
                    productDetail["tax_rate"] = checkString(taxData["rate"])
                    productDetail["tax_id"] = checkString(taxData["id"])

                    productDetail["rate"] = checkString(taxData["rate"])
                }
            } else {
                productDetail["tax_rate"] = "0.0"
                productDetail["tax_id"] = "-1"
            }
            productDetail["selling_price"] = RemoveCommas(
                mView!!.findViewById<EditText>(R.id.edtSellingPrice).text.toString()
            )
        }

        // The printer is told only when editing a line whose is_send_kichen is "1". A changed
        // quantity always sends, and also flags a variant change if the sub-variation lists
        // differ. With the same quantity, it sends when the lists differ (also flagging the
        // change) or when the note differs from the stored remark. For example, same quantity and
        // variants with the note changed to "no ice" sends, without flagging a variant change.
        if (isSendPrinter) {
            if (is_send_kichen.isNotEmpty() && is_send_kichen == "1") {
                val isSubVariantSame = arrayOf(oldSubvariant).contentDeepEquals(arrayOf(subvariant))
                val isSubVariantSame1 = arrayOf(subvariant).contentDeepEquals(arrayOf(oldSubvariant))
                isSendPrinter = false
                if (oldQty != tvtotalqty.text) {
                    isSendPrinter = true
                    if (!isSubVariantSame && !isSubVariantSame1) {
                        isVarientChanges = true
                    }
                } else {
                    if (!isSubVariantSame && !isSubVariantSame1) {
                        isSendPrinter = true
                        isVarientChanges = true
                    } else {
                        if (checkString(productDetail["remark"]) != edNotes!!.text.toString()) {
                            isSendPrinter = true
                        }
                    }
                }
            } else {
                isSendPrinter = false
            }
        } else {
            isSendPrinter = false
        }

        // When the terminal is not joined to a server, the printer-follow flag is forced to true;
        // otherwise the setting decides.
        var isFllowMotherIpad = isFollowMotherPrinter()
        if (!this@ProductVariationFragment.isJoinSever()) {
            isFllowMotherIpad = true
        }


        // Keys read by AddCartData.InsertIntomst_cart. Amount is the price label with its commas
        // removed.
        toCartData["ProductDetail"] = productDetail
        toCartData["qty"] = tvtotalqty.text.toString()
        toCartData["Note"] = edNotes!!.text.toString()
        toCartData["Amount"] = RemoveCommas(tvproductprice.text.toString())
        toCartData["currentIndex"] = position.toInt()
        toCartData["STR_CART_ID"] = STR_CART_ID
        toCartData["subVariationArr"] = subVariationArr
        toCartData["CartArr"] = CartArr
        toCartData["cust_id"] = cust_id
        toCartData["cust_terminalid"] = cust_terminalid
        toCartData["Login_id"] = getUserID()
        toCartData["cart_id"] = cartID
        toCartData["tableData"] = CommonUtils.tableData
        toCartData["teminal_id"] = Preferences.getPreference(App.context,"terminal_id_for_update_terminal")
        toCartData["layout_type"] = this.getLayoutType()
        toCartData["CustomerDic"] = customerDetail
        toCartData["isCheckOutOfStock"] = checkBoolean(variationParam["isCheckOutOfStock"])
        toCartData["isFllowMotherIpad"] = isFllowMotherIpad
        toCartData["tag_number"] = tableTagNumber
        toCartData["isVarientChanges"] = isVarientChanges

        // Kotlin binds && tighter than ||, so this means (stock of zero or less and has_inventory
        // not "0") or sold out by the user. In that case a toast is shown and the dialog closes
        // without inserting anything.
        if (anyDouble(productDetail["product_quantity_stock"]) <= 0 && productDetail["has_inventory"] != "0" || isProductSoldOutbyUser(productDetail)) {
            showToast(context!!, StringFile.SOLD_OUT_txt)
            dismiss()
        }
        else {
            toCartData["isSendPrinter"] = isSendPrinter
            val isCartNew: Boolean
            // A cart id that is empty or "-1" tells the insert to start a new cart.
            if (cartID.isEmpty() || cartID == "-1") {
                isCartNew = true
            } else {
                isCartNew = false
            }
            if (isTakeAway) {
                toCartData["is_take_away"] = "1"
            } else {
                toCartData["is_take_away"] = "0"
            }
            // InsertCartRefresh receives the cart id, this fragment, the sub-variations, the
            // request map and the position as the insert's callback.
            AddCartData.InsertIntomst_cart(mView!!.findViewById<CardView>(R.id.cardViewProductDetails), context!!, toCartData, isCartNew,
                InsertCartRefresh(cartID, this, subVariationArr, toCartData, position))

        }
    }

    /**
     * Builds the dialog through CommonUtils from the host activity; the non-null cast requires the
     * fragment to be attached.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment((context as Activity?)!!)
    }

    /**
     * Runs on every resume. It makes the window background transparent and stops back or outside
     * taps from cancelling, so only the close button or add ends the dialog. The width is set to
     * 85% of the screen, for example 1088 px on a 1280 px display.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        val displayMetrics = DisplayMetrics()
        context!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        params.width = (displayMetrics.widthPixels * 0.85f).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }

    /**
     * When joined to a server the sold-out switch stays disabled whatever status is passed in;
     * otherwise status decides whether it can be used.
     */
    internal fun setQRMenuSwtichStatus(status: Boolean) {
        if (isJoinSever()) {
            mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isEnabled = false
        } else {
            mView!!.findViewById<SwitchCompat>(R.id.swSoldOut).isEnabled = status
        }
    }
}
