/*
 * Handles the answer to an add-to-cart or cart-update request from ProductVariationFragment. On
 * success it stores a cart id when none was known, passes the returned cart lines to the
 * fragment's onAddCart and, in the B layout, to RefreshAdsScreen, and to RefreshEditCartdataModel
 * when updating. It then writes an employee log of the product, quantity, price, variants and
 * note. On failure the isOpenTable, isOpenShift and isTableLock flags are checked in that order,
 * and any other failure only shows the message. The fragment is dismissed at the end of every
 * path.
 */
package com.zentator.bigpospro.fragment.addtocart

import android.content.Intent

import com.zentator.bigpospro.activity.TableLayoutActivity
import com.zentator.bigpospro.global.AddCartData
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setCartId
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.EmployeeActivityLog
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getShowMessage
import com.zentator.bigpospro.helpers.config.insertEmployeeLogs
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshAdsScreen
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshEditCartdataModel

/**
 * cartId is the id the request was sent with; subVariationArr and formData are the chosen variants
 * and form values used for the log; position reaches onAddCart only in the open-table case.
 */
class InsertCartRefresh(private var cartId: String,private var fragment: ProductVariationFragment,private var subVariationArr: ArrayList<HashMap<String, Any?>>,private var formData: HashMap<String, Any?>,private var position: Int) :
    RefreshWithDictionary {
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
        fragment.apply {
            if (dataDic["status"].checkBoolean()) {

                // An empty id or "-1" counts as no cart yet, so the id from the response is saved
                // through setCartId.
                if (cartId.isEmpty() || cartId == "-1") {
                    setCartId(baseActivity, dataDic["cart_id"].checkString())
                }
                // toString().toBoolean() is true only for the text "true" in any case, so a
                // missing key reads as "null" and skips the cart refresh.
                if (dataDic["isUpdated"].toString().toBoolean()) {
                    var messageData = checkHashMap(dataDic["CartData"])
                    val cartListArr = checkArrayList(messageData["CartDetail"])
                    if (cartListArr.size > 0) {
                        onAddCart.onValuesReceive(
                            0,
                            cartListArr,
                            checkHashMap(dataDic["CartData"]),
                            "true",
                            ""
                        )
                        if (isBLayout(this@InsertCartRefresh)) {
                            // The edit-cart listener is told only when an existing line was
                            // updated, while the ads screen is told on every add or update.
                            if (isUpdate)  {
                                RefreshEditCartdataModel.getInstance()
                                    .notifyStateChange(
                                        cartListArr,
                                        checkHashMap(messageData["cartDic"]),
                                        customerDetail
                                    )
                            }
                            RefreshAdsScreen.getInstance().notifyCartData(
                                checkHashMap(messageData["cartDic"]),
                                customerDetail,
                                cartListArr,
                                "add"
                            )
                        }
                    } else {
                        // With no cart lines returned, onAddCart gets an empty list and map, but
                        // the ads screen still gets cartDic.
                        onAddCart.onValuesReceive(
                            0,
                            arrayListOf(),
                            hashMapOf(),
                            "true",
                            ""
                        )
                        if (isBLayout(this@InsertCartRefresh)) {
                            RefreshAdsScreen.getInstance().notifyCartData(
                                checkHashMap(messageData["cartDic"]),
                                customerDetail,
                                cartListArr,
                                "add"
                            )
                        }
                    }
                }
                // Builds the log detail: if the variants give V and the note is N, addList becomes
                // "V, N"; with no variants it is just "N".
                var addList = ""
                if (subVariationArr.isNotEmpty()) {
                    addList = AddCartData.getCartProductVariants(subVariationArr)
                }
                if (formData["Note"].checkString().isNotEmpty()) {
                    if (addList.isNotEmpty()) {
                        addList += ", "
                    }
                    addList += formData["Note"].checkString()
                }

                var eventplace = ""
                // The dine-in or take-away prefix is added only outside retail; only the string
                // "1" selects take-away, and any other or missing value gives dine-in.
                if (!checkRetail(this@InsertCartRefresh)) {
                    if (formData["is_take_away"] == "1") {
                        eventplace = StringFile.take_away_txt + " - "
                    } else {
                        eventplace = StringFile.dine_in_txt + " - "
                    }
                }

                // With variants or a note, the with-variant description is used and addList goes
                // in parentheses as an extra log argument.
                if (addList.isNotEmpty()) {
                    eventplace +=
                        if (isUpdate) EmployeeActivityLog.product_update_with_variant_Dis else EmployeeActivityLog.product_add_with_variant_Dis
                    // Quantity and price are taken from the fragment's displayed text, the price
                    // as currency text followed by price text.
                    this@InsertCartRefresh.insertEmployeeLogs(
                        "Product",
                        eventplace,
                        productDetail["name"].checkString(),
                        tvtotalqty.text.toString(),
                        "${tvcurrency.text}${tvproductprice.text}",
                        "($addList)"
                    )
                } else {
                    eventplace +=
                        if (isUpdate) EmployeeActivityLog.product_update_Dis else EmployeeActivityLog.product_add_Dis
                    this@InsertCartRefresh.insertEmployeeLogs(
                        "Product",
                        eventplace,
                        productDetail["name"].checkString(),
                        tvtotalqty.text.toString(),
                        "${tvcurrency.text}${tvproductprice.text}"
                    )
                }
            } else if (dataDic["isOpenTable"].checkBoolean()) {
                baseActivity.showToast(getShowMessage(dataDic))
                if (!isBLayout(this@InsertCartRefresh)) {
                    val intent = Intent(baseActivity, TableLayoutActivity::class.java)
                    baseActivity.openYourActivity(intent)
                }
                // Only this failure passes the caller's position, with tag "showToast"; the others
                // pass 0.
                onAddCart.onValuesReceive(position, arrayListOf(), hashMapOf(), "true", "showToast")
            } else if (dataDic["isOpenShift"].checkBoolean()) {
                CommonUtils.isShiftOpen(baseActivity, true, null)
            } else if (dataDic["isTableLock"].checkBoolean()) {
                baseActivity.showToast(getShowMessage(dataDic))
                // The tableLock tag is sent before the table screen is opened, unlike the
                // open-table case where the screen is opened first.
                onAddCart.onValuesReceive(0, arrayListOf(), hashMapOf(), "tableLock", "")
                if (!isBLayout(this@InsertCartRefresh)) {
                    val intent = Intent(baseActivity, TableLayoutActivity::class.java)
                    baseActivity.openYourActivity(intent)
                }
            } else {
                baseActivity.showToast(getShowMessage(dataDic))
            }
            // dismiss() is called on every path, including the open-shift one.
            dismiss()
        }
    }
}
