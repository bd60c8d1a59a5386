/*
 * Loads everything needed to show one invoice: its line items with promotion breakdowns, its
 * payments, and a tax rate and code to show for promotions. When the terminal is joined to a
 * server and both view and context are given, the work is handed to the local server API and the
 * answer arrives only through the callback. Otherwise SQLite is queried directly. Line items and
 * promotion rows are merged into one ordered list, where combo-set bundle promotions appear as
 * their own summary rows. The result map is passed to the callback and also returned.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.view.View

import com.zentator.bigpospro.helpers.config.RoundingReturn2Digit
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.setupModifierData
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.promotion.DiscountType
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.iot.helpers.invoiceItemSportBookingDetails
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

/**
 * Stateless holder; every call to getData builds its result from scratch and keeps nothing between
 * calls.
 */
object GetInvoiceDetail {
        /**
         * dic must carry localID, invoiceID and terminalID, and may carry isShowProductImage. On
         * the server path the returned map is always empty, so callers that need data in both
         * modes should read it from refreshLocal. On the local path refreshLocal receives the same
         * map that is returned.
         */
        fun getData(view:View? = null,context:Context?=null,dic:HashMap<String, Any?>,refreshLocal:RefreshWithDictionary?=null) : HashMap<String, Any?> {
            if (isJoinSever() && view != null && context != null) {
                // The wrapper forwards whatever tag and map the server call produces; when
                // refreshLocal is null that answer is dropped.
                LocalServerApiCalls.apiCallForGetOrderDetails(view,context,dic,object : RefreshWithDictionary {
                    override fun onValuesReceive(tag: String, dataDic: HashMap<String,Any?>) {
                        refreshLocal?.onValuesReceive(tag,dataDic)
                    }
                })
                // Returned right after starting the server call, without waiting for its result,
                // so this empty map carries no invoice data.
                return  hashMapOf()
            } else {
                // These three values are placed directly inside quoted SQL literals in the queries
                // below.
                val selectedLocalId = checkString(dic["localID"])
                val selectedInvoiceId = checkString(dic["invoiceID"])
                val terminalID = checkString(dic["terminalID"])

                // Produces one row per invoice line (group by detail id). Modifier names and their
                // quantities are joined with '@'. The optional subquery adds the first active
                // primary product image as base64. Tax, voucher items, non-Discount voucher
                // headers and surcharge items are left-joined, so their columns stay empty when no
                // matching row exists.
                val selectQueryInvoiceDetail = "SELECT mst_invoice_detail.*,mst_invoice_detail.return_qty as pro_return_qty, "+(if (checkBoolean(dic["isShowProductImage"])) "(SELECT product_image.base64 from product_image WHERE product_id = mst_invoice_detail.product_id and product_image.is_primary = 1 and product_image.status = 1 LIMIT 1) as base64," else "")+" mst_invoice_detail.id as main_id,mst_invoice_detail.localID as invoice_detail_localID,group_concat(mst_invoice_sub_detail.modifier_option_name,'@') as all_modifire_Name,group_concat(mst_invoice_sub_detail.enable_qty,'@') as modifier_option_qty,tax.code as tax_name,tax.rate as tax_rate,mst_invoice_voucher_item_details.redeem_quantity as voucher_qty,mst_invoice_voucher_details.voucher_name,mst_invoice_surcharge_items.surcharge_amount,mst_invoice_surcharge_items.mst_invoice_surcharge_id FROM mst_invoice_detail LEFT JOIN tax on tax.id == mst_invoice_detail.tax_id LEFT JOIN mst_invoice_sub_detail on mst_invoice_sub_detail.invoice_details_id = mst_invoice_detail.id  and mst_invoice_sub_detail.localID = '$selectedLocalId' left join mst_invoice_voucher_item_details on mst_invoice_voucher_item_details.invoice_id == mst_invoice_detail.invoice_id and mst_invoice_detail.id ==  mst_invoice_voucher_item_details.mst_invoice_detail_id and mst_invoice_voucher_item_details.localID = mst_invoice_detail.localID left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice_detail.invoice_id and mst_invoice_voucher_details.localID == mst_invoice_detail.localID and mst_invoice_voucher_details.reward_type != 'Discount' left join mst_invoice_surcharge_items on mst_invoice_surcharge_items.localID = mst_invoice_detail.localID and mst_invoice_surcharge_items.mst_invoice_detail_id == mst_invoice_detail.id WHERE  mst_invoice_detail.invoice_id = '$selectedInvoiceId' and mst_invoice_detail.localID = '$selectedLocalId' group by mst_invoice_detail.id ORDER BY mst_invoice_detail.id ASC, mst_invoice_sub_detail.id ASC"
                val dataDitailQ = SqliteManager.getSelectResult(selectQueryInvoiceDetail)

                // Inserted without quotes into the promotion query below, so it must be a numeric
                // id.
                val branch_id: String = getSelectedBranchID()
                // Selects this invoice's promotions with promotion_applyon_type 2, limited to this
                // branch and terminal, one row per promotion. Each per-product column is a
                // comma-joined list built from the linked apply-to rows of type 2. The code below
                // reads position i of each list as belonging to the same apply-to row.
                val selectPromotionQ = "select mst_invoice_promotion.*,mst_invoice_promotion.id as invoice_promotion_id,group_concat(mst_invoice_promotion_applyto_or_reqto.id) as mst_invoice_promotion_applyto_or_reqto_id,group_concat(mst_invoice_promotion_applyto_or_reqto.promtion_product_qty) as promtion_product_qty,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_category) as promotion_category,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_product) as promotion_product,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_tag) as promotion_tag,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_product_apply_type) as promotion_product_apply_type,group_concat(mst_invoice_promotion_applyto_or_reqto.mst_invoice_promotion_id) as mst_invoice_promotion_id,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_product_amount) as promotion_product_amount,group_concat(mst_invoice_promotion_applyto_or_reqto.mst_invoice_detail_id) as mst_invoice_detail_id,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_product_tax_amount) as promotion_product_tax_amount,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_product_tax_rate) as promotion_product_tax_rate,group_concat(mst_invoice_promotion_applyto_or_reqto.refund_promotion_product_qty) as refund_promotion_product_qty,group_concat(mst_invoice_promotion_applyto_or_reqto.refund_promotion_product_tax_amount) as refund_promotion_product_tax_amount,group_concat(mst_invoice_promotion_applyto_or_reqto.promotion_product_refund_amount) as promotion_product_refund_amount,group_concat(mst_invoice_detail.is_take_away_product) as is_take_away_product from mst_invoice_promotion left join mst_invoice_promotion_applyto_or_reqto on mst_invoice_promotion_applyto_or_reqto.localID = mst_invoice_promotion.localID and mst_invoice_promotion_applyto_or_reqto.invoice_id = mst_invoice_promotion.invoice_id and mst_invoice_promotion_applyto_or_reqto.mst_invoice_promotion_id = mst_invoice_promotion.id and mst_invoice_promotion_applyto_or_reqto.promotion_product_apply_type = 2 left join mst_invoice_detail on mst_invoice_detail.localID = mst_invoice_promotion_applyto_or_reqto.localID and mst_invoice_detail.id = mst_invoice_promotion_applyto_or_reqto.mst_invoice_detail_id where mst_invoice_promotion.localID = '${checkString(dic["localID"])}' and mst_invoice_promotion.branch_id = $branch_id and mst_invoice_promotion.invoice_id = '$selectedInvoiceId' and mst_invoice_promotion.terminal_id = '$terminalID' and promotion_applyon_type = 2 " + " group by mst_invoice_promotion.id"
                val dataPromotionQ = SqliteManager.getSelectResult(selectPromotionQ)
                // Becomes the taxDic of the result. It is set once, from the first positive rate
                // found, and is never overwritten after that. If no positive rate turns up it
                // stays empty.
                var checkForPromotionTax = HashMap<String, Any>()

                // Output order: line items in id order, with combo-set summary rows and their
                // member lines placed between them.
                val arrayItems = ArrayList<HashMap<String, Any?>>()
                for (i in dataDitailQ.indices) {
                    val fetchedDetailDic = HashMap<String, Any?>()
                    fetchedDetailDic.putAll(checkHashMap(dataDitailQ[i]))
                    // The '@'-joined modifier string from the query is replaced by whatever
                    // setupModifierData derives from the whole row.
                    fetchedDetailDic["all_modifire_Name"] = setupModifierData(fetchedDetailDic)
                    fetchedDetailDic["product_name"] = checkString(fetchedDetailDic["product_name"]).trim()

                    if (checkForPromotionTax.size == 0) {
                        if (checkString(fetchedDetailDic["tax_rate"], "0").toDouble() > 0) {
                            checkForPromotionTax["rate"] = checkString(fetchedDetailDic["tax_rate"])
                            checkForPromotionTax["code"] = checkString(fetchedDetailDic["tax_name"])
                        }
                    }

                    // return_product_id is a comma list of detail ids and is used as-is inside IN
                    // (...). The query collects the distinct invoice ids of those details whose
                    // invoice has other_invoice_id equal to this line's invoice_id.
                    if (checkString(fetchedDetailDic["return_product_id"]).isNotEmpty()) {
                        val selectQueryInvoiceDetail = "select mst_invoice_detail.invoice_id from mst_invoice_detail left join mst_invoice on mst_invoice.localID = mst_invoice_detail.localID  where mst_invoice_detail.id in (${checkString(fetchedDetailDic["return_product_id"])}) and mst_invoice.other_invoice_id = ${checkString(fetchedDetailDic["invoice_id"])} group by mst_invoice_detail.invoice_id"
                        // Shadows the outer result list and loop variable; only this inner list is
                        // used inside the block.
                        val dataDitailQ = SqliteManager.getSelectResult(selectQueryInvoiceDetail)
                        var inv_no = ""
                        for (i in dataDitailQ.indices) {
                            val inv_dic = checkHashMap(dataDitailQ[i])
                            // Ids shorter than 10 characters are zero-padded to 10 digits, so 42
                            // becomes "0000000042". Longer ids are kept unchanged.
                            var inv = "" + if (inv_dic["invoice_id"].toString().length < 10) StringFormater(
                                    "%010d",
                                    toInteger(inv_dic["invoice_id"])
                                ) else checkString(inv_dic["invoice_id"])
                            // Builds a comma-joined list in query order, e.g.
                            // "0000000042,0000000043", which is stored as refund_inv_id.
                            if (inv_no.isNotEmpty()) {
                                inv = "$inv_no,$inv"
                            }
                            inv_no = inv
                        }
                        fetchedDetailDic["refund_inv_id"] = inv_no
                    }

                    // Cleared only by the combo-set bundle branch. It then decides whether this
                    // line is appended or inserted ahead of trailing promotion rows.
                    var isItemFound = true
                    //Promotion Flow
                    for (promoDetailIndex in dataPromotionQ.indices) {
                        val fetchedPromotionDetailDic = HashMap<String, Any>()
                        fetchedPromotionDetailDic.putAll(checkHashMap(dataPromotionQ[promoDetailIndex]))
                        // Splitting an empty string yields one empty element, so every list below
                        // has at least one entry.
                        val arrID =
                            checkString(fetchedPromotionDetailDic["mst_invoice_detail_id"]).split(",")
                        val arrQty =
                            checkString(fetchedPromotionDetailDic["promtion_product_qty"]).split(",")
                        val arrTaxAmount =
                            checkString(fetchedPromotionDetailDic["promotion_product_tax_amount"]).split(
                                ","
                            )
                        val arrRefundQty =
                            checkString(fetchedPromotionDetailDic["refund_promotion_product_qty"]).split(
                                ","
                            )
                        val arrRefundTaxAmount =
                            checkString(fetchedPromotionDetailDic["refund_promotion_product_tax_amount"]).split(
                                ","
                            )
                        val arrTaxRate =
                            checkString(fetchedPromotionDetailDic["promotion_product_tax_rate"]).split(
                                ","
                            )


                        // The line takes part in this promotion only if its id exactly matches one
                        // entry in the comma list of linked detail ids.
                        if (arrID.contains(checkString(fetchedDetailDic["id"]))) {

                            // For a combo-set bundle, a single summary row per promotion is added,
                            // the first time any of its member lines is seen.
                            if (checkString(fetchedPromotionDetailDic["promotion_discount_type"]) == DiscountType.combo_set_package_bundle) {

                                var checkForPromotion = false
                                // Only rows flagged isOnlyPromotion are compared. Their id is the
                                // promotion id, while ordinary rows carry detail ids.
                                for (i in arrayItems.indices) {
                                    val orderDetailDic_tmp = checkHashMap(arrayItems[i])
                                    val isOnlyPromotion =
                                        checkBoolean(orderDetailDic_tmp["isOnlyPromotion"])
                                    if (isOnlyPromotion) {
                                        if (checkString(orderDetailDic_tmp["id"]) == checkString(
                                                fetchedPromotionDetailDic["id"]
                                            )
                                        ) {
                                            checkForPromotion = true
                                        }
                                    }
                                }

                                // Set on the source map before it is copied, so the summary row
                                // carries the flag that later duplicate checks look for.
                                fetchedPromotionDetailDic["isOnlyPromotion"] = true
                                if (!checkForPromotion) {
                                    // Sums quantities despite the name. For example, a qty list
                                    // "1,2,1" gives 4.0, which is then stored through
                                    // Roundvalue2F.
                                    var totalAmount = 0.0
                                    for (i in arrQty.indices) {
                                        totalAmount += checkString(arrQty[i], "0").toDouble()
                                    }

                                    var totalTaxAmount = 0.0
                                    for (i in arrTaxAmount.indices) {
                                        totalTaxAmount += checkString(arrTaxAmount[i], "0").toDouble()
                                    }

                                    var refundTotalAmount = 0.0
                                    for (i in arrRefundQty.indices) {
                                        refundTotalAmount += checkString(arrRefundQty[i], "0").toDouble()
                                    }

                                    var refundTotalTaxAmount = 0.0
                                    for (i in arrRefundTaxAmount.indices) {
                                        refundTotalTaxAmount += checkString(arrRefundTaxAmount[i], "0").anyDouble()
                                    }

                                    val dicNestedData = HashMap<String, Any?>()
                                    dicNestedData.putAll(fetchedPromotionDetailDic)
                                    // The *Arr keys keep the original comma lists, while the plain
                                    // keys below are replaced by totals.
                                    dicNestedData["promtion_product_qtyArr"] = checkString(fetchedPromotionDetailDic["promtion_product_qty"])
                                    dicNestedData["promotion_product_tax_amountArr"] = checkString(fetchedPromotionDetailDic["promotion_product_tax_amount"])
                                    dicNestedData["refund_promotion_product_qtyArr"] = checkString(fetchedPromotionDetailDic["refund_promotion_product_qty"])
                                    dicNestedData["refund_promotion_product_tax_amountArr"] = checkString(fetchedPromotionDetailDic["refund_promotion_product_tax_amount"])

                                    dicNestedData["promtion_product_qty"] = Roundvalue2F(totalAmount)
                                    dicNestedData["promotion_product_tax_amount"] = RoundingReturn2Digit(totalTaxAmount).toString()
                                    dicNestedData["refund_promotion_product_qty"] = Roundvalue2F(refundTotalAmount)
                                    dicNestedData["refund_promotion_product_tax_amount"] = Roundvalue2F(refundTotalTaxAmount)

                                    arrayItems.add(dicNestedData)
                                }

                                // Marks the member line, and clears isItemFound so that the line
                                // is inserted before its summary instead of appended.
                                fetchedDetailDic["isNOTShowPromtoion"] = true
                                isItemFound = false
                            }


                            // Starts from any entries added by earlier promotions, so a line in
                            // several promotions collects one entry per promotion.
                            val arrPromotionData =
                                ArrayList<HashMap<String, Any?>>()
                            arrPromotionData.addAll(checkArrayList(fetchedDetailDic["promotionData"]))
                            var currentPromoIndex = -1
                            // Takes the first position of this line's id. For example, arrID
                            // ["7","9"] with line id "9" gives index 1, so the quantity is read
                            // from arrQty[1].
                            for (i in arrID.indices) {
                                if (checkString(arrID[i]) == checkString(fetchedDetailDic["id"])) {
                                    currentPromoIndex = i
                                    break
                                }
                            }

                            if (currentPromoIndex != -1) {
                                val dicNestedData = HashMap<String, Any?>()
                                dicNestedData.putAll(fetchedPromotionDetailDic)
                                // A list shorter than the index gives "0.0" for that field instead
                                // of failing with an index error.
                                if (arrQty.size > currentPromoIndex) {
                                    dicNestedData["promtion_product_qty"] =
                                        checkString(arrQty[currentPromoIndex])
                                } else {
                                    dicNestedData["promtion_product_qty"] = "0.0"
                                }

                                if (arrTaxAmount.size > currentPromoIndex) {
                                    dicNestedData["promotion_product_tax_amount"] =
                                        checkString(arrTaxAmount[currentPromoIndex])
                                } else {
                                    dicNestedData["promotion_product_tax_amount"] = "0.0"
                                }

                                if (arrRefundQty.size > currentPromoIndex) {
                                    dicNestedData["refund_promotion_product_qty"] =
                                        checkString(arrRefundQty[currentPromoIndex])
                                } else {
                                    dicNestedData["refund_promotion_product_qty"] = "0.0"
                                }

                                if (arrRefundTaxAmount.size > currentPromoIndex) {
                                    dicNestedData["refund_promotion_product_tax_amount"] =
                                        checkString(arrRefundTaxAmount[currentPromoIndex])
                                } else {
                                    dicNestedData["refund_promotion_product_tax_amount"] = "0.0"
                                }

                                // Also reached for combo-set bundles, so member lines carry their
                                // own share as well as the summary row's totals.
                                arrPromotionData.add(dicNestedData)

                                // Fallback used only when no line item had a positive rate. The
                                // first positive rate in the promotion's list is used. The tax
                                // code comes from the promotion's discount tax, or is "" when that
                                // lookup has no row or no positive rate.
                                if (checkForPromotionTax.size == 0) {
                                    for (rate in arrTaxRate) {
                                        if ((rate.toString()
                                                .anyDouble()) > 0
                                        ) {
                                            val query =
                                                "select tax.id as tax_id,tax.code as tax_name,tax.rate as tax_rate from promotion_discount left join tax on tax.id == promotion_discount.tax_id where promotion_id = ${
                                                    checkString(
                                                        fetchedPromotionDetailDic["promotion_id"]
                                                    )
                                                }"
                                            val promotionDitailQ = SqliteManager.getSelectResult(query)
                                            if (promotionDitailQ.size > 0) {
                                                val dataDic = checkHashMap(promotionDitailQ[0])
                                                if ((dataDic["tax_rate"].anyDouble()) > 0) {
                                                    checkForPromotionTax =
                                                        hashMapOf("rate" to rate, "code" to checkString(dataDic["tax_name"]))
                                                } else {
                                                    checkForPromotionTax =
                                                        hashMapOf("rate" to rate, "code" to "")
                                                }
                                                break
                                            } else {
                                                checkForPromotionTax =
                                                    hashMapOf("rate" to rate, "code" to "")
                                                break
                                            }
                                        }
                                    }
                                }

                            }
                            // Written back on each matching promotion, so the list grows across
                            // the promotion loop.
                            fetchedDetailDic["promotionData"] = arrPromotionData
                        }
                    }

                    if (isItemFound) {
                        arrayItems.add(fetchedDetailDic)
                    } else {
                        // This branch runs only after the combo branch has added or found a
                        // summary row, so the list is never empty here. The line is inserted
                        // before the last n rows, where n is its promotion count. For example, [A,
                        // S] with n=1 gives [A, M1, S], and then [A, M1, M2, S].
                        if (arrayItems.size > 0) {
                            val tmpPromoData =
                                checkArrayList(fetchedDetailDic["promotionData"]).size
                            if (arrayItems.size - tmpPromoData >= 0) {
                                arrayItems.add(arrayItems.size - tmpPromoData, fetchedDetailDic)
                            } else {
                                arrayItems.add(fetchedDetailDic)
                            }
                        }
                    }
                }

               //Stand alone promotion like bundle,Combo sales and Combo set
                for (i in dataPromotionQ.indices) {
                    // Second pass: adds combo-set bundle promotions that have no linked invoice
                    // lines at all, as summary rows at the end, unless a summary with the same
                    // promotion id is already present.
                    var fetchedPromotionDetailDic = HashMap<String, Any?>()
                    fetchedPromotionDetailDic.putAll(checkHashMap(dataPromotionQ[i]))
                    val arrID = checkString(fetchedPromotionDetailDic["mst_invoice_detail_id"]).split(",")
                    val arrQty = checkString(fetchedPromotionDetailDic["promtion_product_qty"]).split(",")
                    val arrTaxAmount = checkString(fetchedPromotionDetailDic["promotion_product_tax_amount"]).split(",")
                    val arrRefundQty = checkString(fetchedPromotionDetailDic["refund_promotion_product_qty"]).split(",")
                    val arrRefundTaxAmount = checkString(fetchedPromotionDetailDic["refund_promotion_product_tax_amount"]).split(",")
                    if (checkString(fetchedPromotionDetailDic["mst_invoice_detail_id"]).isEmpty() && checkString(fetchedPromotionDetailDic["promotion_discount_type"]) == DiscountType.combo_set_package_bundle) {

                        var checkForPromotion = false
                        for (i in arrayItems.indices) {
                            // Copies each row only to read its flag and id; arrayItems itself is
                            // not changed here.
                            val orderDetailDic_tmp = HashMap<String, Any>()
                            orderDetailDic_tmp.putAll(checkHashMap(arrayItems[i]))
                            val isOnlyPromotion = checkBoolean(orderDetailDic_tmp["isOnlyPromotion"])
                            if (isOnlyPromotion) {
                                if (checkString(orderDetailDic_tmp["id"]) == checkString(fetchedPromotionDetailDic["id"])) {
                                    checkForPromotion = true
                                }
                            }
                        }

                        fetchedPromotionDetailDic["isOnlyPromotion"] = true
                        if (!checkForPromotion) {
                            var totalAmount = 0.0
                            for (j in arrQty.indices) {
                                totalAmount += checkString(arrQty[j], "0").toDouble()
                            }

                            var totalTaxAmount = 0.0
                            for (j in arrTaxAmount.indices) {
                                totalTaxAmount += checkString(arrTaxAmount[j], "0").toDouble()
                            }

                            var refundTotalAmount = 0.0
                            for (j in arrRefundQty.indices) {
                                refundTotalAmount += checkString(arrRefundQty[j], "0").toDouble()
                            }

                            var refundTotalTaxAmount = 0.0
                            for (j in arrRefundTaxAmount.indices) {
                                refundTotalTaxAmount += checkString(arrRefundTaxAmount[j], "0").toDouble()
                            }

                            // These overwrite the comma lists on the promotion map itself before
                            // it is appended.
                            fetchedPromotionDetailDic["promtion_product_qty"] = Roundvalue2F(totalAmount)
                            fetchedPromotionDetailDic["promotion_product_tax_amount"] = RoundingReturn2Digit(totalTaxAmount).toString()
                            fetchedPromotionDetailDic["refund_promotion_product_qty"] = Roundvalue2F(refundTotalAmount)
                            fetchedPromotionDetailDic["refund_promotion_product_tax_amount"] = Roundvalue2F(refundTotalTaxAmount)

                            arrayItems.add(fetchedPromotionDetailDic)
                        }
                    }
                }

                // The merged list goes through invoiceItemSportBookingDetails, and the result is
                // copied into a new ArrayList.
                val updatedItem = ArrayList(invoiceItemSportBookingDetails(arrayItems))

                //Payment Data
                val query = "SELECT mst_invoice_payment_detail.id,mst_invoice_payment_detail.payment_type,mst_invoice_payment_detail.payment_type_id,mst_invoice_payment_detail.payment_response,mst_invoice_payment_detail.created_at,mst_invoice_payment_detail.sub_payment_method,mst_invoice_payment_detail.payment_transaction_id,mst_invoice_payment_detail.order_type,mst_invoice_payment_detail.payment_amount,paymentoptions.name,paymentoptions.applicable_for,paymentoptions.id as payment_id,paymentoptions.delivery,paymentoptions.type as paymentcode FROM mst_invoice_payment_detail LEFT JOIN paymentoptions on paymentoptions.id = mst_invoice_payment_detail.payment_id WHERE mst_invoice_payment_detail.invoice_id = '$selectedInvoiceId' and mst_invoice_payment_detail.localID = '$selectedLocalId'"
                // Fetches every payment row of this invoice, joined to its payment option. The
                // option's id comes back as payment_id and its type as paymentcode.
                val paymentDetialDB = SqliteManager.getSelectResult(query)

                // Consumers read these exact keys, including the spelling paymentDetial.
                val orderDetailDic = HashMap<String, Any?>()
                orderDetailDic["paymentDetial"] = paymentDetialDB
                orderDetailDic["orderDetail"] = updatedItem
                orderDetailDic["taxDic"] = checkForPromotionTax
                // Called with an empty tag before returning, so a caller gets the same map through
                // the callback and the return value.
                refreshLocal?.onValuesReceive("", orderDetailDic)
                return orderDetailDic
            }
        }
}
