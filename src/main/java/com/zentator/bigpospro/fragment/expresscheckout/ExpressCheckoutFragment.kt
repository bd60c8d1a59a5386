/*
 * Shows a dialog where a product is entered by hand (name, cost, selling price, remark, quantity
 * and kitchen printer) and then either added to the cart or used to update an existing cart line.
 * The host passes request data and a result callback in the constructor. onCreateView inflates the
 * layout, and initView then reads the request, fills the fields when updating, styles the buttons
 * and works out the take-away flag before setting labels, the printer spinner and the listeners,
 * in that order. The checkout row runs addcartExpressCheckout, which validates the input and hands
 * off to addtocart. addtocart builds the request map, sends it through
 * AddCartData.InsertIntomst_cart and acts on the response flags. Fields carry state between these
 * steps: position and productDetail identify the edited line, while printerTagTF and isSendprinter
 * are changed by the UI and read when the request is built.
 */
package com.zentator.bigpospro.fragment.expresscheckout

import android.annotation.SuppressLint
import android.content.Intent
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
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.fragment.productdiscount.ProductQuantityFragment
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.RemoveCommas
import com.zentator.bigpospro.helpers.config.InputTypeWithComma
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.isTAAddCartSetting
import com.zentator.bigpospro.helpers.config.getPrinterTypesExtension
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.getUserID
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.helpers.config.GetTerminalID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.arrayList
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshEditCartdataModel
import com.zentator.bigpospro.model.PrinterTags
import com.zentator.bigpospro.util.DecimalDigitsInputFilter

/**
 * requestDataDic is read only in initView, under the keys "position", "isUpdate", "isSendPrinter",
 * "CustomerDetail", "cartList", "cartDetails" and "settingData". callback gets the response's
 * "CartData" map after a successful update that returned cart lines, or an empty map when the
 * table is locked.
 */
@SuppressLint("ValidFragment")
class ExpressCheckoutFragment(
    val requestDataDic: HashMap<String, Any?>,
    var callback: (HashMap<String, Any?>) -> Unit
) : BaseDialogFragment() {

    /**
     * Set in onCreateView before initView runs; every later lookup force-unwraps it, so the
     * helpers below must not run before the view is inflated.
     */
    internal var mView: View? = null
    /**
     * Index into cartArr of the line being edited; it is sent as "currentIndex" only when isUpdate
     * is true.
     */
    var position : Int = 0
    /**
     * Starts from the request, is replaced by the edited line's "is_send_kichen" flag when
     * updating, and is recomputed in addtocart before being sent as "isSendPrinter".
     */
    var isSendprinter : Boolean = false
    var isTakeAway : Boolean = false
    var isUpdate : Boolean = false
    /**
     * Spinner titles built by setPrinter in the same order as printerTags, so a spinner position
     * maps straight to a printerTags index.
     */
    var printertag : ArrayList<String> = ArrayList()
    /**
     * Stays -1 when no printer tag title matched in setPrinter.
     */
    var selectedPos = -1
    /**
     * Title of the chosen kitchen printer tag; it starts as the edited line's saved tag and
     * follows the spinner after that.
     */
    var printerTagTF : String = ""
    var productname : String = ""
    var remark : String = ""
    /**
     * cost, sellingprice, productname and remark are filled by addcartExpressCheckout just before
     * addtocart; addtocart reads productname and remark from these fields.
     */
    var cost : String = ""
    var sellingprice : String = ""
    var productDetail : HashMap<String, Any?> = HashMap()
    var printerTags : ArrayList<PrinterTags> = ArrayList()
    var customerDetail: HashMap<String, Any?> = HashMap()
    var cartArr: ArrayList<HashMap<String, Any?>> = ArrayList()
    var cartDetail: HashMap<String, Any?> = HashMap()
    var settingData: HashMap<String, Any?> = HashMap()


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initView is called before the view is returned because it looks up children through
        // mView.
        mView = getLayoutInflater().inflate(R.layout.popup_express_checkout, container, false)
        initView()
        return mView
    }

    private fun initView() {
        position = requestDataDic.get("position").toInteger()
        isUpdate = requestDataDic.get("isUpdate").checkBoolean()
        isSendprinter = requestDataDic.get("isSendPrinter").checkBoolean()
        customerDetail = requestDataDic.get("CustomerDetail").checkHashMap()
        cartArr = requestDataDic.get("cartList").checkArrayList()
        cartDetail = requestDataDic.get("cartDetails").checkHashMap()
        settingData= requestDataDic.get("settingData").checkHashMap()
        printerTags = ArrayList(settingData.getPrinterTypesExtension().filterNotNull())

        mView?.findViewById<TextView>(R.id.tvTitlePopup)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvcheckoutadd)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvProductupdate)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvLabelName)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvLabelCost)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvLabelsellingprice)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvLabelremark)?.setFonts("B")
        mView?.findViewById<TextView>(R.id.tvtotalqty)?.setFonts("B")

        if(isUpdate) {
            // Falls back to an empty map when position is past the last index. For example, with 3
            // lines and position 3, 2 >= 3 is false, so the fields below get empty text and the
            // quantity gets "0".
            productDetail = if(cartArr.size - 1 >= position) {
                                cartArr.get(position).checkHashMap()
                            } else {
                                HashMap()
                            }
            // The request's isSendPrinter is overridden here: when updating, only a line already
            // marked "1" as sent to the kitchen can trigger a reprint later.
            isSendprinter = productDetail.get("is_send_kichen").checkString() == "1"
            mView!!.findViewById<ImageView>(R.id.ivcheckoutadd).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.tvcheckoutadd).visibility = View.GONE
            mView!!.findViewById<TextView>(R.id.tvProductupdate).visibility = View.VISIBLE
            mView!!.findViewById<EditText>(R.id.edcheckoutname).setText(productDetail.get("product_name").checkString())

            mView!!.findViewById<EditText>(R.id.edcheckoutcost).setText(productDetail.get("cost").RoundingWithComma())
            mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).setText(productDetail.get("product_net_price").RoundingWithComma())
            mView!!.findViewById<EditText>(R.id.edcheckoutremark).setText(productDetail.get("remark").checkString())
            mView!!.findViewById<TextView>(R.id.tvtotalqty).text = productDetail.get("product_qty").checkString("0").Rounding3()
            // Kept so setPrinter can preselect the tag saved on this line.
            printerTagTF = productDetail.get("product_printer_tag").checkString()
        } else {
            mView!!.findViewById<ImageView>(R.id.ivcheckoutadd).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvcheckoutadd).visibility = View.VISIBLE
            mView!!.findViewById<TextView>(R.id.tvProductupdate).visibility = View.GONE
        }
        // Both price fields get the same DecimalDigitsInputFilter settings. Assigning filters
        // replaces any filters the layout had defined.
        mView!!.findViewById<EditText>(R.id.edcheckoutcost).filters =
            arrayOf<InputFilter>(
                DecimalDigitsInputFilter(
                    Consts.EXPRESS_CHECKOUT_MAXINPUT,
                    2,
                    Double.POSITIVE_INFINITY
                )
            )
        mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).filters =
            arrayOf<InputFilter>(
                DecimalDigitsInputFilter(
                    Consts.EXPRESS_CHECKOUT_MAXINPUT,
                    2,
                    Double.POSITIVE_INFINITY
                )
            )

        // In the B layout, one gradient drawable instance is shared by the checkout row and the
        // update label. Otherwise both take the same tinted pay-button drawable.
        if (isBLayout()) {
            var drawable : Drawable? = CommonUtils.GradientdrawableRadius(50f)
            mView!!.findViewById<ImageView>(R.id.ivclosecheckoutpopup).background = drawable
            mView!!.findViewById<ImageView>(R.id.ivclosecheckoutpopup).setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
            drawable = CommonUtils.GradientdrawableRadius(50f)
            mView!!.findViewById<LinearLayout>(R.id.rlcheckout).background = drawable
            mView!!.findViewById<TextView>(R.id.tvProductupdate).background = drawable
            mView!!.findViewById<TextView>(R.id.tvProductupdate).setTextColor(Colors.textcolor)
        } else {
            var drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.btn_rounded)
            val wrappedDrawable = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            mView!!.findViewById<ImageView>(R.id.ivclosecheckoutpopup).background = wrappedDrawable
            mView!!.findViewById<ImageView>(R.id.ivclosecheckoutpopup).setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
            drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_pay_button)
            val wrappedDrawablePayBtn = DrawableCompat.wrap(drawable!!)
            DrawableCompat.setTint(wrappedDrawablePayBtn, Colors.mainColor)
            mView!!.findViewById<LinearLayout>(R.id.rlcheckout).background = wrappedDrawablePayBtn
            mView!!.findViewById<TextView>(R.id.tvProductupdate).background = wrappedDrawablePayBtn
            mView!!.findViewById<ImageView>(R.id.ivcheckoutadd).setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
            mView!!.findViewById<TextView>(R.id.tvcheckoutadd).setTextColor(Colors.textcolor)
            mView!!.findViewById<TextView>(R.id.tvProductupdate).setTextColor(Colors.textcolor)
        }

        // In retail mode take-away is always false. When updating it comes from the line's
        // "is_take_away" being "1", and for a new item from isTAAddCartSetting().
        isTakeAway = if(settingData.checkRetail()) {
                        false
                    } else {
                        if(isUpdate) {
                            productDetail.get("is_take_away").checkString("") == "1"
                        } else {
                            isTAAddCartSetting()
                        }
                    }

        // setPrinter must run before HandleClickListener, which reapplies selectedPos after
        // attaching the selection listener.
        setLabel()
        setPrinter(printerTagTF)
        HandleClickListener()
    }

    /**
     * Walks printerTags once. A title equal to the saved tag wins; when no tag is saved, the title
     * equal to default_kitchen_printer is chosen. Example: titles [Kitchen, Bar], saved tag "" and
     * default "Bar" give selectedPos 1. When a tag is saved but matches no title, selectedPos
     * stays -1. If titles repeat, the last match is kept.
     */
    private fun setPrinter(printerTagTF: String) {
        val defaultPrinter = settingData.get("default_kitchen_printer").checkString()
        if (printerTags.size > 0) {
            for (iterator in 0..(printerTags.size - 1)) {
                if (printerTagTF.equals(printerTags.get(iterator).title)) {
                    selectedPos = iterator
                } else if (printerTagTF.length == 0) {
                    if (defaultPrinter.equals(printerTags.get(iterator).title)) {
                        selectedPos = iterator
                    }
                }
                printertag.add(printerTags.get(iterator).title)
                // A new adapter is set on every pass over the same growing list, so after the loop
                // the spinner's adapter holds every title.
                val adapter = ArrayAdapter(requireContext(), R.layout.spinner_attendance_layout, printertag)
                mView!!.findViewById<Spinner>(R.id.spKitchen).adapter = adapter
            }
        }
        mView!!.findViewById<Spinner>(R.id.spKitchen).setSelection(selectedPos)
    }

    private fun setLabel() {
        mView!!.findViewById<TextView>(R.id.tvLabelName).text = StringFile.name_col_txt
        mView!!.findViewById<TextView>(R.id.tvLabelCost).text = StringFile.cost_col_txt
        mView!!.findViewById<TextView>(R.id.tvLabelsellingprice).text = StringFile.selling_price_txt
        mView!!.findViewById<TextView>(R.id.tvLabelremark).text = StringFile.remark_txt
        mView!!.findViewById<TextView>(R.id.tvTitlePopup).text = StringFile.express_checkout_txt
        mView!!.findViewById<TextView>(R.id.tvcheckoutadd).text = StringFile.ADD_txt
        mView!!.findViewById<TextView>(R.id.tvProductupdate).text = StringFile.Update_txt
    }

    private fun HandleClickListener() {
        mView!!.findViewById<ImageView>(R.id.ivclosecheckoutpopup).setOnClickListener() {
            dismiss()
        }

        mView!!.findViewById<RelativeLayout>(R.id.rvqtyminus).setOnClickListener {
            minButActions()
        }

        mView!!.findViewById<RelativeLayout>(R.id.rvqtyplus).setOnClickListener{
            maxButActions()
        }

        mView!!.findViewById<LinearLayout>(R.id.rlcheckout).setOnClickListener() {
            addcartExpressCheckout()
        }

        mView!!.findViewById<RelativeLayout>(R.id.rlExpressQty).setOnClickListener() {
            // Quantity may be fractional only when the cart's "pricing_type" is "1".
            val isFractionQty = cartDetail.get("pricing_type").checkString().equals("1")
            val qtyValue = mView!!.findViewById<TextView>(R.id.tvtotalqty).text.toString()

            val refreshCallback = object : OnClickRefresh {
                override fun onValuesReceive(tag: Int, value: String, f: String) {
                    // The popup's value is shown through Rounding3, the same formatting the plus
                    // and minus buttons use.
                    mView!!.findViewById<TextView>(R.id.tvtotalqty).text = value.Rounding3()
                }
            }

            // The current quantity text is passed in so the popup starts from it.
            val popupQty = ProductQuantityFragment(isFractionQty, false, qtyValue, -1.0, refreshCallback)
            popupQty.show(childFragmentManager, "dialog")
        }

        // The spinner is hidden in retail mode, but printerTagTF keeps whatever setPrinter or the
        // listener set and is still sent with the item.
        if (settingData.checkRetail()) {
            mView!!.findViewById<Spinner>(R.id.spKitchen).visibility = View.GONE
        } else {
            mView!!.findViewById<Spinner>(R.id.spKitchen).visibility = View.VISIBLE
        }

        mView!!.findViewById<Spinner>(R.id.spKitchen).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
                selectedPos = pos
                // The stored tag is the spinner item's title text, the same string that setPrinter
                // compares against printerTags titles.
                printerTagTF = parent.getItemAtPosition(pos).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        mView!!.findViewById<Spinner>(R.id.spKitchen).setSelection(selectedPos)

        // The watcher reformats the text with InputTypeWithComma. It removes itself first because
        // setText would otherwise call afterTextChanged again and recurse, and it moves the cursor
        // to the end so typing continues after the reformatted text.
        mView!!.findViewById<EditText>(R.id.edcheckoutcost).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Empty text is left alone, so the field can be cleared.
                if (s.toString().isNotEmpty()) {
                    mView!!.findViewById<EditText>(R.id.edcheckoutcost).removeTextChangedListener(this)
                    try {
                        val originalString = s.toString()
                        mView!!.findViewById<EditText>(R.id.edcheckoutcost).setText(originalString.InputTypeWithComma())

                        mView!!.findViewById<EditText>(R.id.edcheckoutcost).setSelection(mView!!.findViewById<EditText>(R.id.edcheckoutcost).text.length)
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Re-added outside the try so the watcher stays attached even if formatting
                    // throws.
                    mView!!.findViewById<EditText>(R.id.edcheckoutcost).addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // Does the same formatting for the selling price as the cost watcher above.
        mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isNotEmpty()) {
                    mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).removeTextChangedListener(this)
                    try {
                        val originalString = s.toString()
                        mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).setText(originalString.InputTypeWithComma())

                        mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).setSelection(mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).text.length)
                    } catch (nfe: NumberFormatException) {
                        nfe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).addTextChangedListener(this)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })


    }


    /**
     * Checks run in order and stop at the first failure: name not blank, cost not empty and not
     * just ".", selling price likewise, then quantity not empty and not the exact text "0". Only
     * when all pass are the field values copied and addtocart called.
     */
    fun addcartExpressCheckout(){
        if(mView!!.findViewById<EditText>(R.id.edcheckoutname).text.trim().length == 0) {
                requireContext().showToast(StringFile.waiter_name_error_msg)
        } else if(mView!!.findViewById<EditText>(R.id.edcheckoutcost).text.isNullOrEmpty() || mView!!.findViewById<EditText>(R.id.edcheckoutcost).text.toString().trim() == ".") {
                requireContext().showToast(StringFile.please_enter_cost_txt)
        } else if(mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).text.isNullOrEmpty() || mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).text.toString().trim() == ".") {
                requireContext().showToast(StringFile.enter_selling_price)
        } else if(mView!!.findViewById<TextView>(R.id.tvtotalqty).text.length == 0) {
            requireContext().showToast(StringFile.please_enter_qty_txt)
        } else if(mView!!.findViewById<TextView>(R.id.tvtotalqty).text == "0") {
                requireContext().showToast("Please enter qty more then zero")
        } else {
            // Commas added by the watchers are removed before the values are stored.
            cost = mView!!.findViewById<EditText>(R.id.edcheckoutcost).text.toString().RemoveCommas()
            sellingprice = mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).text.toString().RemoveCommas()
            productname = mView!!.findViewById<EditText>(R.id.edcheckoutname).text.toString()
            remark = mView!!.findViewById<EditText>(R.id.edcheckoutremark).text.toString()
            addtocart()
        }

    }

    /**
     * Lowers the quantity by 1 only while it is above 1. For example, 3 becomes 2, 1 stays 1 and
     * 1.5 becomes 0.5.
     */
    fun minButActions(){
        var qty = mView!!.findViewById<TextView>(R.id.tvtotalqty).text.toString().toDouble()
        if (qty > 1){
            qty--
            mView!!.findViewById<TextView>(R.id.tvtotalqty).text = qty.Rounding3()
        }

    }
    /**
     * Raises the quantity by 1 with no upper bound. For example, 2.5 becomes 3.5.
     */
    fun maxButActions(){
        var qty = mView!!.findViewById<TextView>(R.id.tvtotalqty).text.toString().toDouble()
        qty++

        mView!!.findViewById<TextView>(R.id.tvtotalqty).text = qty.Rounding3()
    }

    // Adds the entered product to the cart
    private fun addtocart() {
        // Builds one request map from the form, session data and edit state, sends it with
        // AddCartData.InsertIntomst_cart, and handles the response in the callback below.
        val cartID = requireContext().getCartID()
        val UserID =  getUserID()
        val TableID =  getSelectedTableData()
        // Without a customer, both customer ids are sent as "-1".
        val customerId = customerDetail.get("id").checkString("-1")
        val customerTerminalId = customerDetail.get("terminalid").checkString("-1")

        // An express item is always sent with tax_rate and tax_id "0". The price and cost are read
        // again from the fields with commas removed, and the name and remark go through
        // replaceQuate.
        val ProductDeail: HashMap<String,String> = hashMapOf("price_before_tax"  to mView!!.findViewById<EditText>(R.id.edcheckoutsellingprice).text.toString().RemoveCommas(),
                                                            "tax_rate"          to "0",
                                                            "name"              to productname.replaceQuate(),
                                                            "cost" to mView!!.findViewById<EditText>(R.id.edcheckoutcost).text.toString().RemoveCommas(),
                                                            "remark"            to remark.replaceQuate(),
                                                            "tax_id"            to "0",
                                                            "product_printer_tag" to printerTagTF,
                                                            "is_take_away"      to if(isTakeAway) "1" else "0"
                                                            )

        var iPadTerminalID = GetTerminalID()
        var isFollowMotherIPadPrint = isFollowMotherPrinter()
        // When the terminal is not joined to a server, it always follows the mother printer.
        if(!isJoinSever()) {
            isFollowMotherIPadPrint = true
        }

        var addtoCartHash = HashMap<String, Any?>()
        addtoCartHash.put("ProductDetail", ProductDeail)
        addtoCartHash.put("qty", mView!!.findViewById<TextView>(R.id.tvtotalqty).text.toString())
        addtoCartHash.put("Note", remark.replaceQuate())
        // An empty STR_CART_ID marks a new line. When updating, the edited line's "id" is sent.
        addtoCartHash.put("STR_CART_ID", if(isUpdate) productDetail.get("id").checkString() else "")
        addtoCartHash.put("subVariationArr", "")
        addtoCartHash.put("CartArr", cartArr)
        addtoCartHash.put("Login_id", UserID)
        addtoCartHash.put("cart_id", cartID)
        addtoCartHash.put("tableData", TableID)
        addtoCartHash.put("teminal_id", iPadTerminalID)
        addtoCartHash.put("layout_type", getLayoutType())

        if (isTakeAway) {
            addtoCartHash.put("is_take_away", "1")
        } else {
            addtoCartHash.put("is_take_away", "0")
        }

        // New items never print here: isSendprinter is cleared and currentIndex is -1.
        if (isUpdate) {

            addtoCartHash.put("currentIndex", position)
        } else {
            isSendprinter = false
            addtoCartHash.put("currentIndex", -1)
        }
        addtoCartHash.put("cust_id", customerId)
        addtoCartHash.put("cust_terminalid", customerTerminalId)
        // A reprint is requested only for a line already sent to the kitchen whose quantity or
        // remark changed. Example: saved qty "2" and new qty "3" give true; same qty and same
        // remark give false.
        if (isSendprinter) {
            isSendprinter = false
            val prevqty = productDetail.get("product_qty").checkString("0")
            // Both sides pass through Rounding3, so "2" and "2.000" compare as equal when they
            // round to the same text.
            if (prevqty.Rounding3() != mView!!.findViewById<TextView>(R.id.tvtotalqty).text.toString().Rounding3()) {
                isSendprinter = true
            } else {
                if (productDetail.get("remark").checkString() != remark) {
                    //Print order
                    isSendprinter = true
                }
            }
        } else {
            isSendprinter = false
        }
        addtoCartHash.put("isSendPrinter", isSendprinter)
        addtoCartHash.put("CustomerDic", customerDetail)
        addtoCartHash.put("isFllowMotherIpad", isFollowMotherIPadPrint)

        // An empty or "-1" cart id means no cart exists yet.
        val isNewCart = cartID.isEmpty() || cartID.equals("-1")

        var resposneData = HashMap<String,Any?>()
        AddCartData.InsertIntomst_cart(mView!!.findViewById<CardView>(R.id.cardViewExpressCheckout), requireContext(), addtoCartHash, isNewCart, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                resposneData = dataDic
                // A new cart's id from the response is saved so later additions go to the same
                // cart.
                if (resposneData.get("status") == true) {
                    if(cartID.isNullOrEmpty() || cartID.equals("-1")) {
                        requireContext().setCartId(resposneData.get("cart_id").checkString())
                    }
                    // When updated lines come back, the host callback runs and the dialog closes;
                    // in the B layout the edit-cart and ads-screen models are also notified. With
                    // no lines returned, only the ads screen is notified and the dialog stays
                    // open.
                    if (resposneData.get("isUpdated") == true) {
                        val data = resposneData
                        val dataH = data.get("CartData").checkHashMap()
                        val cartDetail = dataH.get("CartDetail").checkArrayList()
                        if (cartDetail.size > 0) {
                                callback(resposneData.get("CartData").checkHashMap())
                            if (isBLayout()) {
                                RefreshEditCartdataModel.getInstance().notifyStateChange(cartDetail, dataH.get("cartDic").checkHashMap(), customerDetail)
                                RefreshAdsScreen.getInstance().notifyCartData(dataH.get("cartDic").checkHashMap(), customerDetail, cartDetail, "add")
                            }
                                dismiss()
                        } else {
                            if (isBLayout()) {
                                RefreshAdsScreen.getInstance().notifyCartData(dataH.get("cartDic").checkHashMap(), customerDetail, cartDetail, "add")
                            }
                        }
                    }
                    // Logging sits in its own try block, so a failure here does not undo the cart
                    // result. Any throw from the logging is caught here.
                    try {

                        var arrTemp: ArrayList<HashMap<String, Any?>> = ArrayList()
                        // Variants come from productDetail only when updating; otherwise the map
                        // is empty.
                        var dictTemp = if (isUpdate) productDetail else HashMap<String, Any?>()
                        // Variant text is taken from the line being edited. A new express item
                        // has no variants.
                        if (dictTemp.containsKey("sub_variation") && !(dictTemp.get("sub_variation").checkArrayList()).isEmpty()) {
                            arrTemp = dictTemp.get("sub_variation").checkArrayList()
                        }
                        var varientlist = ""
                        if (!arrTemp.isEmpty())
                            varientlist = AddCartData.getCartProductVariants(arrTemp)

                        // The note follows the variant text after ", ". Example: variants "Large"
                        // and note "No ice" log as "(Large, No ice)"; with no variants it is just
                        // "(No ice)".
                        if (addtoCartHash.get("Note").checkString().length > 0) {
                            if (varientlist.length > 0)
                                varientlist = varientlist + ", "

                            varientlist = varientlist + addtoCartHash.get("Note").checkString()
                        }

                        // A take-away or dine-in prefix is added only outside retail mode.
                        var tableDiningMethod = ""
                        if (!checkRetail())
                            tableDiningMethod = if (isTakeAway) StringFile.take_away_txt + " - " else StringFile.dine_in_txt + " - "

                        // The logged total is quantity times pre-tax price. Example: "2" × "12.50"
                        // = 25.0, logged as the currency sign followed by "25.00". If either text
                        // fails to parse as a float, the catch below skips the log only.
                        val totalPrice = (addtoCartHash.get("qty").checkString()).toFloat() * ProductDeail.get("price_before_tax").toString().toFloat()

                        if(isUpdate) {
                            insertEmployeeLogs("Product", tableDiningMethod +  EmployeeActivityLog.product_update_with_variant_Dis, ProductDeail.get("name").checkString(), addtoCartHash.get("qty").checkString(), CommonUtils.getCurrencySign() + String.format("%.2f", totalPrice), "(" + varientlist + ")")
                        } else {
                            insertEmployeeLogs("Product", tableDiningMethod + EmployeeActivityLog.product_add_with_variant_Dis, ProductDeail.get("name").checkString(), addtoCartHash.get("qty").checkString(), CommonUtils.getCurrencySign() + String.format("%.2f", totalPrice), "(" + varientlist + ")")
                        }
                    } catch (e : Exception) {
                        e.printStackTrace()
                    }
                } else if (resposneData.get("isOpenTable") == true) {

                    requireContext().showToast(resposneData.getShowMessage())
                    if (!isBLayout()) {
                        val tableIntent = Intent(requireContext(), TableLayoutActivity::class.java)
                        (requireActivity() as BaseActivity).openYourActivity(tableIntent)
                    }
                    dismiss()
                } else if (resposneData.get("isOpenShift") == true) {
                    CommonUtils.isShiftOpen(requireContext(), true, null)
                    dismiss()
                }  else if (resposneData.get("isTableLock") == true) {
                    requireContext().showToast(resposneData.getShowMessage())
                    callback(HashMap())
                    if (!isBLayout()) {
                        val tableIntent = Intent(requireContext(), TableLayoutActivity::class.java)
                        (requireActivity() as BaseActivity).openYourActivity(tableIntent)
                    }
                    dismiss()
                } else {
                    requireContext().showToast(resposneData.getShowMessage())
                    dismiss()
                }
            }
        })
    }

    /**
     * Applied on every resume, so size and cancel settings are set again each time the dialog
     * comes back.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // Set as not cancelable, so it can be closed only by the close icon or the response
        // handling in addtocart.
        dialog?.setCancelable(false);
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog!!.window!!.attributes)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Width is 80% of the display width. Example: 1280 px gives 1024 px. Height wraps the
        // content and the dialog is centered.
        params.width = (displayMetrics.widthPixels * 0.80f).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER

        dialog?.window?.attributes = params
    }

}
