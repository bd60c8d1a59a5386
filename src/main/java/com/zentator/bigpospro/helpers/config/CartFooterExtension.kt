/*
 * Turns a cart's data maps into footer rows and opens the cart's dialogs for discount, staff
 * change, surcharge, promotions and loyalty-point redemption. It also rounds an amount up to a
 * suggested value. Each dialog helper packs its inputs into a string-keyed HashMap and shows a
 * fragment. The fragment's result map, or part of it such as "CartData" or "cartDic", goes to the
 * caller's callback. Some steps must finish first: a discount needs permission approval, a line
 * discount also needs the product detail lookup, and promotion selection needs the promotion data
 * fetch.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.fragment.productdiscount.ProductDiscountFragment
import com.zentator.bigpospro.fragment.promotion.PromotionSelectionListFragment
import com.zentator.bigpospro.fragment.redeem.RedeemPointFragment
import com.zentator.bigpospro.fragment.staff.ChangeStaffDialogFragment
import com.zentator.bigpospro.fragment.surcharge.SurchargeListFragment
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.getCartID
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.permissions.CheckPermissions
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.helpers.promotion.CheckPromotionApply
import com.zentator.bigpospro.helpers.promotion.GetPromotionData
import com.zentator.bigpospro.helpers.redeempoint.RedeemPoint
import com.zentator.bigpospro.interfaces.OnClickDiscount
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

/**
 * Rounds the value up to a suggested amount using only the integer part of the rounded value, so
 * any decimals are dropped before rounding up. Type 1 gives the next whole number, type 2 the next
 * ten and type 3 the next fifty or hundred. Any other type gives an empty string.
 */
fun Any?.setDefaultPayVal(value: String, type: Int): String {
    // Index 0 of the split is the integer part, and every branch below works from it.
    val splitDecimal = "${value.RoundingAny()}".split(".")
    if (splitDecimal.isNotEmpty()) {
        return when (type) {
            // Integer part plus one, so an integer part of 12 gives "13".
            1 -> "${splitDecimal[0].checkString("0").toInteger() + 1}"
            // Adds the distance to the next ten from the last digit. 123 becomes 123 + (10 - 3) =
            // 130. A value already on a ten still moves up: 120 becomes 120 + (10 - 0) = 130.
            2 -> "${splitDecimal[0].toInteger() + (10 - splitDecimal[0].takeLast(1).toInteger())}"
            3 -> {
                // Below 50 the result is always 50, for example 0, 7 and 49 all give 50. From 50
                // to 99 it is always 100, because 50 - 99 + (100 - last two digits) adds up to
                // 100.
                when (splitDecimal[0].toInteger()) {
                    in 0..49 -> "${splitDecimal[0].toInteger() + (50 - splitDecimal[0].toInteger())}"

                    in 50..99 -> {
                        "${splitDecimal[0].toInteger() + (100 - splitDecimal[0].takeLast(2).toInteger())}"
                    }

                    else -> {
                        // Above 99 the last two digits choose the step: 1234 has 34, so it becomes
                        // 1234 + 16 = 1250. 1275 has 75, so it becomes 1300. 1200 has 00, so it
                        // becomes 1250 rather than staying at 1200.
                        when (splitDecimal[0].takeLast(2).toInteger()) {
                            in 0..49 -> {
                                "${splitDecimal[0].toInteger() + (50 - (splitDecimal[0].takeLast(2).toInteger()))}"
                            }

                            else -> {
                                "${splitDecimal[0].toInteger() + (100 - (splitDecimal[0].takeLast(2).toInteger()))}"
                            }
                        }
                    }
                }
            }

            else -> ""
        }
    }
    return ""
}

/**
 * Asks for the "discount" permission, then opens the discount dialog. It opens for the whole order
 * or for the cart line at dic["position"], and the dialog's "CartData" result goes to callback. If
 * approval is not given, nothing is shown and callback is never called.
 */
fun Any?.discountDialogExtension(
    context: BaseActivity,
    view: View,
    dic: HashMap<String, Any?>,
    callback: (HashMap<String, Any?>) -> Unit
) {
    // The dialog code runs only inside this listener, so no discount dialog can open before the
    // permission result arrives.
    CheckPermissions.checkUserPermission(
        view,
        CommonUtils.getUserID(),
        "",
        "discount",
        context,
        object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // Only an approved result continues. Any other response ends here silently.
                if (dataDic["isApprove"].checkBoolean()) {
                    val position: Int = dic["position"].toInteger()
                    val cartList = dic["cartList"].checkArrayList()
                    // In full-order mode, position and cartList are read but not used to pick a
                    // line.
                    if (dic["isFullOrder"].checkBoolean()) {
                        // For the whole order the fragment gets position 0, this empty list and
                        // empty discount, value and quantity strings. It therefore starts blank
                        // rather than from any cart line.
                        val dataArray: ArrayList<HashMap<String, Any?>> = arrayListOf()
                        val cartDetail: HashMap<String, Any?> = dic["cartDetail"].checkHashMap()
                        val customerDetail: HashMap<String, Any?> =
                            dic["customerDetail"].checkHashMap()
                        val cartID: String = dic["STR_CART_ID"].checkString()
                        val productDetail = hashMapOf<String, Any?>()
                        val updateCartDic = hashMapOf<String, Any?>()
                        val isShowQTY: Boolean = dic["isShowQTY"].checkBoolean()
                        val currency: String = dic["currency"].checkString()
                        val settingData: HashMap<String, Any?> = dic["settingData"].checkHashMap()
                        val tag_number: String = dic["tag_number"].checkString()
                        val isSplitOrder: Boolean = dic["isSplitOrder"].checkBoolean()

                        // is_full_order = true here, and isCheckOutOfStock is fixed to false for
                        // the order-level dialog.
                        ProductDiscountFragment(
                            0,
                            dataArray,
                            cartDetail,
                            customerDetail,
                            discount_type = "",
                            dis_value = "",
                            discount = "",
                            is_full_order = true,
                            cartID,
                            productDetail,
                            updateCartDic,
                            Qty = "",
                            isShowQTY,
                            currency,
                            settingData,
                            tag_number,
                            isCheckOutOfStock = false,
                            isSplitOrder,
                            onClick = object :
                                OnClickDiscount {
                                // The caller receives only the "CartData" part of the fragment's
                                // result.
                                override fun onValuesReceive(position: Int, data: HashMap<String, Any?>) {
                                    callback(data["CartData"].checkHashMap())
                                }
                            }).show(context.supportFragmentManager, "dialog")
                    } else {
                        // Lookup keys for the product behind the chosen line: its product id, its
                        // cart line id and the customer map, with images requested.
                        val productDic = hashMapOf<String, Any?>().apply {
                            this["Product_Id"] =
                                cartList[position]["product_id"].checkString()
                            this["STR_CART_ID"] = cartList[position]["id"].checkString()
                            this["CustomerDetail"] = dic["customerDetail"].checkHashMap()
                            this["withoutImg"] = false
                        }
                        var selectProductDic: HashMap<String, Any?> = hashMapOf()
                        // The line dialog opens only inside this callback, so the fetched product
                        // detail is ready before the fragment is built.
                        ProductVariants.AddCartProductDetail(view, context, productDic,
                            object : RefreshWithDictionary {
                                override fun onValuesReceive(
                                    tag: String,
                                    dataDic: HashMap<String, Any?>
                                ) {
                                    // Keeps the fetched product detail, which is then passed to
                                    // the fragment as productDetail.
                                    selectProductDic = dataDic
                                    val cartID: String = cartList[position]["id"].checkString()
                                    // A line whose product_id is "0" gets no dialog, and callback
                                    // is not called for it.
                                    if (cartList[position]["product_id"].checkString() != "0") {
                                        val cartDetail: HashMap<String, Any?> =
                                            dic["cartDetail"].checkHashMap()
                                        val customerDetail: HashMap<String, Any?> =
                                            dic["customerDetail"].checkHashMap()
                                        val discountType: String =
                                            cartList[position]["discount_type"].checkString()
                                        val discount: String =
                                            cartList[position]["discount"].checkString()
                                        // The order-level id comes from dic["STR_CART_ID"]. cartID
                                        // above holds the line's own "id" and is not passed on.
                                        val orderID: String = dic["STR_CART_ID"].checkString()
                                        val productDetail: HashMap<String, Any?> = selectProductDic
                                        // This is the same map object held in cartList at that
                                        // position, not a copy.
                                        val updateCartDic: HashMap<String, Any?> =
                                            cartList[position]
                                        // The line's current quantity, discount type and discount
                                        // seed the dialog, so it opens with the existing line
                                        // discount.
                                        val productQTY: String = cartList[position]["product_qty"].checkString()
                                        val isShowQTY: Boolean = dic["isShowQTY"].checkBoolean()
                                        val currency: String = dic["currency"].checkString()
                                        val settingData: HashMap<String, Any?> =
                                            dic["settingData"].checkHashMap()
                                        val tag_number: String =
                                            dic["tag_number"].checkString()
                                        val isCheckOutOfStock: Boolean =
                                            dic["isCheckOutOfStock"].checkBoolean()
                                        // By position, the line's discount is passed in the
                                        // discount slot and the dis_value slot gets an empty
                                        // string, matching the parameter order named in the
                                        // full-order call above.
                                        ProductDiscountFragment(
                                            position,
                                            cartList,
                                            cartDetail,
                                            customerDetail,
                                            discountType,
                                            "",
                                            discount,
                                            is_full_order = false,
                                            STR_CART_ID = orderID,
                                            productDetail,
                                            updateCartDic,
                                            productQTY,
                                            isShowQTY,
                                            currency,
                                            settingData,
                                            tag_number,
                                            isCheckOutOfStock,
                                            onClick = object : OnClickDiscount {
                                                // The position argument is ignored here; only the
                                                // "CartData" part of the result goes to callback.
                                                override fun onValuesReceive(
                                                    position: Int,
                                                    data: HashMap<String, Any?>
                                                ) {
                                                    callback(data["CartData"].checkHashMap())
                                                }
                                            }).show(context.supportFragmentManager, "dialog")
                                    }
                                }
                            })
                    }
                }
            }
        }
    )
}

/**
 * Shows the staff picker. When a staff member is chosen, it reloads the current cart with that
 * member's id as "user_id" and hands the refreshed cart map to callback.
 */
fun Context.openStaffChangePopup(
    view: View,
    fragmentManager: FragmentManager,
    dic: HashMap<String, Any?>,
    callback: (HashMap<String, Any?>) -> Unit
) {
    // dic is passed unchanged to the staff dialog.
    val changeStaffFragment = ChangeStaffDialogFragment.newInstance(dic)
    // The cart is reloaded only after a choice arrives through onResult. Showing the dialog alone
    // changes nothing.
    changeStaffFragment.onResult = { response ->
        setupCartData.CartData(view, this,
            hashMapOf<String, Any?>().apply {
                // Inside apply, "this" is the map being filled, so the Context's cart, table and
                // layout getters need the labelled this.
                this["cartID"] = this@openStaffChangePopup.getCartID()
                this["tableID"] =
                    this@openStaffChangePopup.getSelectedTableData()["id"].checkString()
                this["layout_type"] = this@openStaffChangePopup.getLayoutType()
                // isUpdate = true, together with the chosen "user_id", is what the cart reload
                // receives for the staff change.
                this["isUpdate"] = true
                // The picked staff member's "id" from the dialog result becomes the cart's
                // user_id.
                this["user_id"] = response["id"].checkString()
            },
            refreshLocal = object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    // The refreshed cart map from setupCartData is passed to callback as is.
                    callback(dataDic)
                }
            })
    }
    changeStaffFragment.show(fragmentManager, "")
}

/**
 * Shows the surcharge list with a trailing "none" entry and the cart's current surcharge
 * preselected. The "CartData" part of the chosen result goes to callback.
 */
fun Context.surchargeSelection(
    fragmentManager: FragmentManager,
    cartDetail: HashMap<String, Any?>,
    callback: (HashMap<String, Any?>) -> Unit
) {
    val surChargeArr: ArrayList<HashMap<String, Any?>> =
        arrayListOf()
    // The cart's surcharges are copied into a new list, so the entry appended below does not go
    // into cartDetail's own list.
    surChargeArr.addAll(cartDetail["surchargeListData"].checkArrayList())

    val noneDic: HashMap<String, Any?> = hashMapOf()
    // The "none" entry has only a name and no id or rate. It is always last, after every real
    // surcharge.
    noneDic["name"] = StringFile.none_txt
    surChargeArr.add(noneDic)

    val selectedSurCharge: HashMap<String, Any?> =
        cartDetail["surchargeDataDic"].checkHashMap()
    val dic = hashMapOf<String, Any?>().apply {
        this["surChargeArr"] = surChargeArr
        this["selectedSurCharge"] = selectedSurCharge
    }
    val surchargeFragment = SurchargeListFragment.newInstance(
        dic
    )
    // Only "CartData" from the fragment's result goes to callback.
    surchargeFragment.onResult = {
        callback(it["CartData"].checkHashMap())
    }
    surchargeFragment.show(fragmentManager, "")
}

/**
 * Fetches promotions for the cart, keeps those CheckPromotionApply allows and shows them with the
 * ones already on the cart marked as selected. isFullOrder chooses order-level promotions over
 * item-level ones. isSplitOrder decides whether callback gets the whole result or only its
 * "cartDic".
 */
fun Context.promotionSelection(
    fragmentManager: FragmentManager,
    cartDic: HashMap<String, Any?>,
    cartDetails: ArrayList<HashMap<String, Any?>>,
    customerData: HashMap<String, Any?>,
    settingData: HashMap<String, Any?>,
    isSplitOrder: Boolean = false,
    isFullOrder: Boolean = false,
    callback: (HashMap<String, Any?>) -> Unit
) {
    val fullData: HashMap<String, Any?> =
        hashMapOf()
    // Bundles the whole cart for the eligibility check and for the selection fragment.
    fullData["cartDic"] = cartDic
    fullData["CartDetail"] = cartDetails
    fullData["settingData"] = settingData
    fullData["CustomerData"] = customerData
    // The cart's sub_total is sent as the order amount for the promotion request.
    val total: String = cartDic["sub_total"].checkString()
    val dic = hashMapOf<String, Any?>()
    dic["created_at"] = cartDic["created_at"].checkString()
    // Request codes: promotionApplyType is always "1", and promotionType is "1" for the whole
    // order and "2" for items.
    dic["promotionApplyType"] = "1"
    dic["promotionType"] = if (isFullOrder) "1" else "2"
    dic["OrderAomount"] = total
    // Everything below runs when the promotion data comes back. The inner dic declared there
    // shadows this request map and is sent to CheckPromotionApply.
    GetPromotionData().getData(this, dic, onCallback = { it ->
        val itemPromo: ArrayList<HashMap<String, Any?>> =
            it["itempromotionData"].checkArrayList()
        val promotionSeletedArr: String = ""
        val getSelectedPromoArr: List<String> = promotionSeletedArr.split(",")
        val promotionAppliedArr: List<String>
        val resultData: ArrayList<HashMap<String, Any?>>
        val dic = hashMapOf<String, Any?>()
        dic["cartFullData"] = fullData
        if (isFullOrder) {
            // Ids already applied to the order, split on commas. "3,7" becomes ["3", "7"].
            promotionAppliedArr = cartDic["order_promotion_ids"].checkString().split(",")
            val orderPromoData: ArrayList<HashMap<String, Any?>> =
                it["orderpromotionData"].checkArrayList()
            dic["orderpromotionData"] = orderPromoData
            // Order-level eligibility uses orderpromotionData from the fetch. The item branch uses
            // itempromotionData instead.
            resultData = CheckPromotionApply().fullOrderPromotion(
                dic
            )
        } else {
            promotionAppliedArr = cartDic["item_promotion_ids"].checkString().split(",")
            dic["itempromotionData"] = itemPromo
            resultData = CheckPromotionApply().itemPromotion(
                dic
            )
        }
        val promotionDataArr: ArrayList<HashMap<String, Any?>> =
            arrayListOf()
        for (i in 0 until resultData.size) {
            val tempDic: HashMap<String, Any?> =
                HashMap(resultData[i].checkHashMap())
            val promoID = tempDic["id"].checkString()
            val promoName = tempDic["name"].checkString()
            // With applied ids ["3", "7"], a promotion whose id is "7" is marked selected and one
            // whose id is "5" is not.
            val isSelected = promotionAppliedArr.contains(promoID)
            // Each row holds only the id, name and selected flag that the list shows, with the
            // full promotion map kept under "tempDic".
            val dic = hashMapOf<String, Any?>().apply {
                this["id"] = promoID
                this["name"] = promoName
                this["isSelected"] = isSelected
                this["tempDic"] = tempDic
            }
            promotionDataArr.add(dic)
        }
        val selectionDic = hashMapOf<String, Any?>().apply {
            this["isSplitOrder"] = isSplitOrder
            this["promotionDataArr"] = promotionDataArr
            this["isFullOrder"] = isFullOrder
            this["cartFullData"] = fullData
            // This is the same comma list used for isSelected, without its empty entries, passed
            // on so the fragment starts with the current selection.
            this["PromotionSelectedArr"] = if (!isFullOrder) {
                ArrayList(cartDic["item_promotion_ids"].checkString().split(",").filter { it.isNotEmpty() })
            } else {
                ArrayList(cartDic["order_promotion_ids"].checkString().split(",").filter { it.isNotEmpty() })
            }
        }
        val promotionSelection = PromotionSelectionListFragment.newInstance(
            selectionDic
        )
        promotionSelection.onResult = {
            if (isSplitOrder) {
                // For a split order the whole fragment result is passed on. Otherwise only its
                // "cartDic" goes to callback.
                callback(it)
            } else {
                callback(it["cartDic"].checkHashMap())
            }
        }
        promotionSelection.show(fragmentManager, "promoSelection")
    })
}

/**
 * Opens the points redemption for the cart. If points are already redeemed, it first asks whether
 * to update or remove them. Without a customer map, the update path and the direct path do
 * nothing.
 */
fun Context.redeemAmtPopup(
    view: View,
    cartDetail: HashMap<String, Any?>,
    customerDetail: HashMap<String, Any?>,
    settingData: HashMap<String, Any?>,
    fragmentManager: FragmentManager,
    callback: (HashMap<String, Any?>) -> Unit
) {
    // A positive redeem_points value means points are already on the cart, so the user chooses
    // Update or Remove first.
    if (cartDetail["redeem_points"].anyDouble() > 0.0) {
        CommonUtils.showMessageOKCancel(
            this,
            StringFile.loyalty_points_txt,
            StringFile.Update_txt,
            StringFile.Remove_txt,
            true,
            "point"
        ) { di, i ->
            when (i) {
                // Update reopens the redeem dialog, but only when a customer map is present.
                DialogInterface.BUTTON_POSITIVE -> {
                    if (customerDetail.isNotEmpty()) {
                        openRedeemDialog(
                            cartDetail,
                            customerDetail,
                            settingData,
                            fragmentManager,
                            callback
                        )
                    }
                }

                // Remove sends zero points, a zero amount and a zero grand total for the current
                // cart and table, which clears the redemption.
                DialogInterface.BUTTON_NEGATIVE -> {
                    val dic = hashMapOf<String, Any?>()
                    dic["point"] = "0"
                    dic["cart_id"] = this.getCartID()
                    dic["order_id"] =
                        this.getSelectedTableData()["id"].checkString()
                    dic["redeem_point_amount"] = "0"
                    dic["layout_type"] = this.getLayoutType()
                    dic["grandTotal"] = "0"
                    // The customer's terminal id and id are sent with the removal, read from
                    // customerDetail even if that map is empty.
                    dic["customer_terminal_id"] = customerDetail["terminalid"].checkString()
                    dic["customer_id"] = customerDetail["id"].checkString()
                    RedeemPoint.addPointstoCart(
                        view,
                        this,
                        dic,
                        object : RefreshWithDictionary {
                            override fun onValuesReceive(
                                tag: String,
                                dataDic: HashMap<String, Any?>
                            ) {
                                // A true status passes the server response to callback. An error
                                // shows a message instead, and callback is not called.
                                if (dataDic["status"].checkBoolean()) {
                                    callback(dataDic)
                                } else if (dataDic["isError"].checkBoolean()) {
                                    var errMsg = dataDic["error"].checkString()
                                    // An empty error text falls back to the generic
                                    // something-went-wrong message.
                                    if (errMsg.isEmpty()) errMsg =
                                        StringFile.something_went_wrong_txt
                                    CommonUtils.showMessageOKCancel(
                                        this@redeemAmtPopup,
                                        errMsg,
                                        StringFile.OK_txt,
                                        "",
                                        false,
                                        "error"
                                    ) { _, _ -> }
                                }
                            }
                        })
                }
            }
        }
    } else {
        // With no points redeemed yet, the redeem dialog opens directly, provided a customer map
        // is present.
        if (customerDetail.isNotEmpty()) {
            openRedeemDialog(cartDetail, customerDetail, settingData, fragmentManager, callback)
        }
    }
}

/**
 * Shows RedeemPointFragment for the current cart, table and customer, always as a non-split
 * redemption, and forwards its result to callback.
 */
fun Context.openRedeemDialog(
    cartDetail: HashMap<String, Any?>,
    customerDetail: HashMap<String, Any?>,
    settingData: HashMap<String, Any?>,
    fragmentManager: FragmentManager,
    callback: (HashMap<String, Any?>) -> Unit
) {
    val dic = hashMapOf<String, Any?>()
    dic["CartDetail"] = cartDetail
    dic["order_id"] = this.getSelectedTableData()["id"].checkString()
    dic["layout_type"] = this.getLayoutType()
    // isRedeem is always true and isSplit always false from this helper.
    dic["isRedeem"] = true
    dic["CustomerDetail"] = customerDetail
    dic["settingData"] = settingData
    dic["cartID"] = this.getCartID()
    dic["isSplit"] = false
    val redeemDiscount = RedeemPointFragment(dic,
        object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                // An empty result map never reaches callback, so the caller only sees actual
                // redemption data.
                if (dataDic.isNotEmpty()) {
                    callback(dataDic)
                }
            }
        })
    redeemDiscount.show(fragmentManager, "")
}

/**
 * Builds the cart footer rows in display order, each a map with "title", "value" and one flag
 * naming the row kind. Rows marked isClickable are the ones the other dialog helpers here serve.
 * An empty cart map gives an empty list.
 */
fun HashMap<String, Any>.setupCartFooter(
    customerDetail: HashMap<String, Any>,
    settingData: HashMap<String, Any>
): ArrayList<HashMap<String, Any>> {
    val detailArr: ArrayList<HashMap<String, Any>> = arrayListOf()
    if (this.isNotEmpty()) {
        // A missing userData key counts as no users.
        val userArr: List<HashMap<String, Any>> = this["userData"]?.checkArrayList() ?: emptyList()
        //Staff block
        if (userArr.isNotEmpty() || (this["user_list"]).checkArrayList().isNotEmpty() || this["order_from"]?.checkString() == OrderFromEnums.SERVICE_ORDER.orderFrom) {
            val userDic: HashMap<String, Any>? = userArr.firstOrNull()?.checkHashMap()
            // Only the first user's name is shown. It is an empty string when userData is empty.
            val userName: String = userDic?.get("name")?.checkString() ?: ""
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.staff_txt
                this["value"] = userName
                this["isStaff"] = true
            })
        }
        // tag number
        if (this["isTagNumber"].checkBoolean() || this.isEnableTagNumberInTableMode()) {
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.tag_number_txt
                this["value"] = this@setupCartFooter["tag_number"].checkString()
                this["isTagNumber"] = true
            })
        }

        //SubTotal block
        if (this["sub_total"].anyDouble() > 0) {
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.SUBTOTAL_txt
                this["value"] = this@setupCartFooter["sub_total"].RoundingWithComma()
            })
        }

        //Promotion block
        detailArr.add(hashMapOf<String, Any>().apply {
            // The promotion row is always added, even when PromotionDiscount is zero or missing.
            this["title"] = StringFile.promotion_discount_txt
            this["value"] = this@setupCartFooter["PromotionDiscount"].RoundingWithComma()
            this["isClickable"] = true
            this["isPromoDiscount"] = true
        })

        //Discount block
        val discountDic: HashMap<String, Any> = CommonUtils.calDiscount(
            this["sub_total"].checkString("0.00"),
            this["discount_type"].checkString("-2"),
            this["discount"].checkString("0.00"),
            this["PromotionDiscount"].checkString()
        )
        // calDiscount gets the subtotal, discount type and discount, with "0.00", "-2" and "0.00"
        // as fallbacks, plus the promotion discount. Only the "discount" entry of its result is
        // shown. This row is also always added.
        detailArr.add(hashMapOf<String, Any>().apply {
            this["title"] = StringFile.DISCOUNT_txt
            this["value"] = discountDic["discount"].RoundingWithComma()
            this["isClickable"] = true
            this["isDiscount"] = true
        })

        //surcharge block
        if (this["surchargeListData"].checkArrayList().isNotEmpty()) {
            // The surcharge row exists whenever the cart has surcharges to choose from, even if
            // none is selected yet.
            val surchargeDataDic: HashMap<String, Any> =
                this["surchargeDataDic"].checkHashMap()
            val amount: String = surchargeDataDic["surcharge_amount"].checkString()
            val title: String = surchargeDataDic["name"].checkString()
            val rate: String = surchargeDataDic["surcharge_rate"].intOrDecimalPoint()
            val surchargeTile: String
            val surchargeValue: String
            // With a selected surcharge named Card and a rate rendered as 2.5, the title is the
            // surcharge label followed by "(Card 2.5%)". With none selected, the title is the bare
            // label and the value is empty.
            if (surchargeDataDic.isNotEmpty()) {
                surchargeTile = "${StringFile.surcharge_txt}($title $rate%)"
                surchargeValue = "${amount.RoundingWithComma()}"
            } else {
                surchargeTile = StringFile.surcharge_txt
                surchargeValue = ""
            }
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = surchargeTile
                this["value"] = surchargeValue
                this["isClickable"] = true
                this["isSurcharge"] = true
            })
        }

        //tax block
        val taxArr: ArrayList<HashMap<String, Any>> =
            this["tax_data"].checkArrayList()
        // Only the first tax_data entry names the tax row. With no entries, taxTitleReceipt gets
        // an empty map.
        val taxDataDic: HashMap<String, Any> =
            if (taxArr.size > 0) taxArr[0].checkHashMap() else hashMapOf()
        val taxName: String = taxTitleReceipt(taxDataDic, false)
        // The value shown is the cart's "tax" amount, and this row is always added.
        val taxRate: String = this["tax"].RoundingWithComma()
        detailArr.add(hashMapOf<String, Any>().apply {
            this["title"] = taxName
            this["value"] = taxRate
            // The tax row carries the isSurcharge flag but not isClickable.
            this["isSurcharge"] = true
        })

        //Service charge block
        if (settingData["enable_service_charge"].checkString() == "1") {
            // Service charge shows only when the setting is exactly the string "1".
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.SERVICE_CHARGE_txt
                this["value"] =
                    this@setupCartFooter["service_charge_amount"].RoundingWithComma()
                this["isClickable"] = true
                this["isServiceCharge"] = true
            })
        }

        //TakeAway Block
        if (this["isItemTakeAway"].checkBoolean()) {
            // The takeaway row shows the full-bill takeaway charge only when isItemTakeAway is
            // true.
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.take_away_txt
                this["value"] =
                    this@setupCartFooter["full_bill_takeaway_charge"].RoundingWithComma()
                this["isClickable"] = true
                this["isItemTakeAway"] = true
            })
        }
        //Redeem point block
        if (customerDetail.isNotEmpty() &&
            settingData["is_redeem_enable"].checkString() == "1" &&
            customerDetail["is_member"].checkString() == "1" &&
            customerDetail["loyalty_points"].anyDouble() > 0.0
        ) {
            // Redemption shows only for a member customer with points above zero while redemption
            // is enabled, and all four conditions must hold.
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.amount_redeemed_upper_txt
                this["value"] =
                    this@setupCartFooter["redeem_point_amount"].RoundingWithComma()
                this["isClickable"] = true
                this["isRedeemAmount"] = true
            })
        }

        //Rounding block
        if (this["rounding_value"].anyDouble() != 0.0) {
            // Rounding shows only when non-zero, so a zero rounding value gets no row.
            detailArr.add(hashMapOf<String, Any>().apply {
                this["title"] = StringFile.rounding_upper_cas_txt
                this["value"] =
                    this@setupCartFooter["rounding_value"].RoundingWithComma().formatForRtl()
            })
        }

        //GrandTotal Block
        detailArr.add(hashMapOf<String, Any>().apply {
            // Grand total is always added last, so it ends every non-empty footer.
            this["title"] = StringFile.GRANDTOTAL_txt
            this["value"] = this@setupCartFooter["grand_total"].RoundingWithComma()
        })
    }
    // An empty receiver map returns this list empty.
    return detailArr
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.discountDialogExtension(receiver: Any?, context: BaseActivity, view: View, dic: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.discountDialogExtension(context = context, view = view, dic = dic, callback = callback)
/**
 * Context, view, fragment manager, dic and callback reach the Context version unchanged by name.
 */
fun Any?.openStaffChangePopup(receiver: Context, view: View, fragmentManager: FragmentManager, dic: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.openStaffChangePopup(view = view, fragmentManager = fragmentManager, dic = dic, callback = callback)
/**
 * The default flags match the Context version, so leaving them out means an item-level promotion
 * selection on a non-split order.
 */
fun Any?.promotionSelection(receiver: Context, fragmentManager: FragmentManager, cartDic: HashMap<String, Any?>, cartDetails: ArrayList<HashMap<String, Any?>>, customerData: HashMap<String, Any?>, settingData: HashMap<String, Any?>, isSplitOrder: Boolean = false, isFullOrder: Boolean = false, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.promotionSelection(fragmentManager = fragmentManager, cartDic = cartDic, cartDetails = cartDetails, customerData = customerData, settingData = settingData, isSplitOrder = isSplitOrder, isFullOrder = isFullOrder, callback = callback)
/**
 * Forwards every argument by name to the Context version, which decides between the update/remove
 * prompt and the direct redeem dialog.
 */
fun Any?.redeemAmtPopup(receiver: Context, view: View, cartDetail: HashMap<String, Any?>, customerDetail: HashMap<String, Any?>, settingData: HashMap<String, Any?>, fragmentManager: FragmentManager, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.redeemAmtPopup(view = view, cartDetail = cartDetail, customerDetail = customerDetail, settingData = settingData, fragmentManager = fragmentManager, callback = callback)
/**
 * Forwards to the Context version, so the "none" entry and the preselected surcharge are handled
 * there.
 */
fun Any?.surchargeSelection(receiver: Context, fragmentManager: FragmentManager, cartDetail: HashMap<String, Any?>, callback: (HashMap<String, Any?>) -> Unit): Unit = receiver.surchargeSelection(fragmentManager = fragmentManager, cartDetail = cartDetail, callback = callback)
