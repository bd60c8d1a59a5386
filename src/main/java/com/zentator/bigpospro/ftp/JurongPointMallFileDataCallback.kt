/*
 * Builds an hour-by-hour sales report for one day, together with its file name, from the fetched
 * invoices. When invoked, it stores the list in the shared Ref. It then works out each invoice's
 * net amount, tax, discount and pax, signed by refund status, and sums them into groups keyed by
 * the hour of the invoice time. The groups are laid out as exactly 24 rows, one per hour from 0 to
 * 23, with empty placeholders for hours without sales. The rows are written as pipe-separated
 * lines, and the text and a mall-specific file name are passed to the callback.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormateWithTimeZone
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.toInteger
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref

internal class JurongPointMallFileDataCallback(
    private val tranData: Ref.ObjectRef<ArrayList<java.util.HashMap<String, Any?>>>,
    private val mallDetails: java.util.HashMap<String, Any?>,
    private val context: Context,
    private val nextDate: String,
    private val callback: (java.util.HashMap<String, Any?>) -> Unit
) : Function1<ArrayList<java.util.HashMap<String, Any?>>, Unit> {
    override fun invoke(it: ArrayList<java.util.HashMap<String, Any?>>) {
        var tranData = tranData

	            // Publishes the list through the shared Ref, so the caller holding the same Ref
	            // sees what was processed.
	            tranData.element = it
	
	            var machine = ""
	            // For the Paya Lebar mall, the login user name serves as the machine field in
	            // every line and as the file-name prefix; other malls use machineId.
	            machine = if (mallDetails["mall_name"].checkString() == StringFile.paya_lebar_mall_txt) {
	                mallDetails["user_name"].checkString()
	            } else {
	                mallDetails["machineId"].checkString()
	            }
	
	            // The stored counter plus one is written unchanged into every report line. It is
	            // not wrapped or saved here.
	            var objectPosition = Preferences.getPreference_int(context, Consts.PREF_FILECOUNT)
	            objectPosition = objectPosition + 1
	
	            var data = ""
	
	            var TransMutliHashmap: ArrayList<java.util.HashMap<String, Any>> = ArrayList()
	            for (i in (0 until tranData.element.size)) {
	                var item = checkHashMap(tranData.element[i])
	                // The hour is the text before the first colon of Time, so "09:15:00" groups
	                // under "09".
	                var hourTwo = item["Time"].checkString().split(":")[0]
	                // Per-product values arrive as parallel comma-separated strings. Each index is
	                // read only where that list is long enough; otherwise the defaults below are
	                // used.
	                var proPromotionAmountsplit = item["pro_promotion_amount"].checkString().split(",")
	                var proPromotionRefundAmountsplit =
	                    item["pro_promotion_refund_amount"].checkString().split(",")
	                var proProductQtysplit = item["pro_product_qty"].checkString().split(",")
	                var defaultprice = item["pro_product_price"].checkString().split(",")
	                var proDiscountsplit = item["pro_discount"].checkString().split(",")
	                var proDiscountTypeplit = item["pro_discount_type"].checkString().split(",")
	                var refund = false
	                if (item["invoice_status"].checkString() == "1") {
	                    refund = true
	                }
	                var proCount = 0
	                // product discounts plus promotion (or refunded promotion) amounts
	                var triggerdiscount = 0.0
	                // The number of entries in the price list sets the number of products.
	                // Splitting a string always yields at least one element, so this runs at least
	                // once.
	                while (proCount < defaultprice!!.size) {
	                    var proPromotionAmount = 0.0
	                    var proPromotionRefundAmount = 0.0
	                    var proProductQty = 0.0
	                    var defaultPriceProduct = 0.0
	                    var proDiscount = 0.0
	                    var proDiscountType = "-1"
	
	                    if (proCount < defaultprice!!.size) {
	                        if (proPromotionAmountsplit!!.size > proCount) {
	                            proPromotionAmount = proPromotionAmountsplit!![proCount].anyDouble()
	                        }
	                        if (proPromotionRefundAmountsplit!!.size > proCount) {
	                            proPromotionRefundAmount =
	                                proPromotionRefundAmountsplit!![proCount].anyDouble()
	                        }
	                        if (proProductQtysplit!!.size > proCount) {
	                            proProductQty = proProductQtysplit!![proCount].anyDouble()
	                        }
	                        if (defaultprice!!.size > proCount) {
	                            defaultPriceProduct = defaultprice!![proCount].anyDouble()
	                        }
	                        if (proDiscountsplit!!.size > proCount) {
	                            proDiscount = proDiscountsplit!![proCount].anyDouble()
	                        }
	                        if (proDiscountTypeplit!!.size > proCount) {
	                            proDiscountType =
	                                proDiscountTypeplit!![proCount].checkString("-1")
	                        }
	                        // A type "1" discount is a fixed amount. A type "0" discount is a
	                        // percent of the price after promotion. For example, price 50 with
	                        // promotion 5 and 10 percent gives (50-5)/100*10 = 4.5. Any other type
	                        // adds nothing.
	                        var priceAfterDiscount = defaultPriceProduct - proPromotionAmount
	                        if (proDiscountTypeplit!!.size > proCount) {
	                            when (proDiscountType) {
	                                "1" -> proDiscount = proDiscount
	                                "0" -> proDiscount = priceAfterDiscount / 100 * proDiscount
	                                else -> proDiscount = 0.0
	                            }
	                            triggerdiscount += proDiscount
	                        }
	                        // Refunded invoices add the product's refunded promotion and other
	                        // invoices add its promotion, so with the example above a sale adds
	                        // 4.5 + 5 = 9.5.
	                        if (item["invoice_status"].checkString() == "1") {
	                            triggerdiscount += proPromotionRefundAmount
	                        } else {
	                            triggerdiscount += proPromotionAmount
	                        }
	                    }
	                    proCount += 1
	                }
	                var mainDis = 0.0
	                // The invoice-level discount follows the same types: "1" is taken as is, and
	                // "0" is a percent of sub_total, so sub_total 200 at 10 gives 20.
	                if (item["discount_type"].checkString() == "1") {
	                    var disPercent = item["discount"].anyDouble()
	                    mainDis = disPercent
	                } else if (item["discount_type"].checkString() == "0") {
	                    var dis = item["discount"].anyDouble()
	                    var subTotal = item["sub_total"].anyDouble()
	                    var disPercent = subTotal / 100
	
	                    disPercent *= dis
	                    mainDis = disPercent
	                }
	
	                var got = 0.0
	                var gst = 0.0
	                var mDis = 0.0
	                var mPax = 0
	
	                var got_1 = item["grand_total"].anyDouble() - item["tax"].anyDouble()
	
	                var gst_1 = item["tax"].anyDouble()
	
	                var dis = mainDis + triggerdiscount
	
	                // A blank or -1 status is a sale with positive figures, and status 1 is a
	                // refund with every figure negated, including pax. Any other status leaves all
	                // four at zero but still joins an hour group and counts as a transaction.
	                if (item["invoice_status"].checkString() != "" && item["invoice_status"].checkString() != "-1") {
	                    if (item["invoice_status"].checkString() == "1") {
	                        got = 0.0 - got_1
	                        gst = 0.0 - gst_1
	                        var costdis = item["promotion_refund_amount"].anyDouble()
	
	                        // Refunds add the invoice's promotion_refund_amount to the product and
	                        // invoice discounts; sales add promotion_amount instead.
	                        mDis = 0.0 - (dis + costdis)
	                        mPax = -item["pax"].toInteger()
	                    }
	                } else {
	                    got = got_1
	                    gst = gst_1
	                    var cost = 0.0
	                    cost = item["promotion_amount"].anyDouble()
	                    mDis = dis + cost
	                    mPax = item["pax"].toInteger()
	                }
	
	                // group invoices by hour
	                var bfound = false
	                // Groups are matched by comparing the stored hour text, so the first group
	                // with the same hour absorbs the invoice and the search stops.
	                for (o in (0 until TransMutliHashmap.size)) {
	                    var item_setTransAngle = checkHashMap(TransMutliHashmap.get(o))
	                    if (hourTwo == item_setTransAngle["Hour"].checkString().split(":")[0]) {
	                        bfound = true
	
	                        var oldAmount = item_setTransAngle["GOT"].anyDouble()
	                        var oldGst = item_setTransAngle["GST"].anyDouble()
	                        var oldDis = item_setTransAngle["discount"].anyDouble()
	                        var oldNoOfPax = item_setTransAngle["no_of_pax"].toInteger()
	                        var invoiceArr =
	                            checkArrayList(item_setTransAngle["invoiceArr"])
	                        invoiceArr.add(item)
	                        item_setTransAngle.put("invoiceArr", invoiceArr)
	
	                        // Refunds join the group and change its totals but do not raise its
	                        // transaction count.
	                        if (refund) {
	                            item_setTransAngle["tran_num"] =
	                                item_setTransAngle["tran_num"].toInteger() + 0
	                        } else {
	                            item_setTransAngle["tran_num"] =
	                                item_setTransAngle["tran_num"].toInteger() + 1
	                        }
	
	
	                        item_setTransAngle["GOT"] = got + oldAmount
	                        item_setTransAngle["GST"] = gst + oldGst
	                        item_setTransAngle["discount"] = mDis + oldDis
	                        item_setTransAngle["no_of_pax"] = mPax + oldNoOfPax
	
	                        TransMutliHashmap.set(o, item_setTransAngle)
	                        break
	                    }
	                }
	                // The first invoice of an hour starts a new group that keeps its own totals,
	                // its count and the invoices it holds.
	                if (!bfound) {
	
	
	                    var DataHashmap: java.util.HashMap<String, Any> = hashMapOf()
	
	                    if (refund) {
	
	                        DataHashmap["tran_num"] = 0
	                    } else {
	                        DataHashmap["tran_num"] = 1
	                    }
	                    DataHashmap["GOT"] = got
	                    DataHashmap["GST"] = gst
	                    DataHashmap["discount"] = mDis
	                    DataHashmap["no_of_pax"] = mPax
	                    DataHashmap["invoiceArr"] = arrayListOf(item)
	                    DataHashmap["Hour"] = hourTwo
	                    TransMutliHashmap.add(DataHashmap)
	
	                }
	            }
	
	            var header = ""
	            var mFileName = ""
	            // Both branches parse nextDate as yyyy-MM-dd in the configured zone and reformat
	            // it. The header date is always ddMMyyyy, and the file name uses yyyyMMdd.
	            if (mallDetails["mall_name"].checkString() == StringFile.paya_lebar_mall_txt) {
	                var month_date = "yyyy-MM-dd"
	                var dateFormatter = dateFormatter(month_date)
	                var timeZone = CommonUtils.getTimeZone()
	                if (timeZone.length > 0) {
	                    dateFormatter.timeZone = TimeZone.getTimeZone(timeZone)
	                }
	                var tranDate = dateFormatter.parse(nextDate)
	                dateFormatter.applyPattern("ddMMyyyy")
	                header = dateFormatter.format(tranDate)
	                dateFormatter.applyPattern("yyyyMMdd")
	                var dt = dateFormatter.format(tranDate)
	
	                // Paya Lebar names also carry the current wall-clock time as HHmmss, so calls
	                // made at different times produce different names for the same day.
	                var dateFormatter2 = "HHmmss".dateFormateWithTimeZone()
	                var tm = dateFormatter2.format(Date())
	                mFileName = mallDetails["user_name"].checkString() + "_" + dt + "_" + tm + ".txt"
	            } else {
	                var month_date = "yyyy-MM-dd"
	                var dateFormatter = dateFormatter(month_date)
	                var timeZone = CommonUtils.getTimeZone()
	                if (timeZone.length > 0) {
	                    dateFormatter.timeZone = TimeZone.getTimeZone(timeZone)
	                }
	                var tranDate = dateFormatter.parse(nextDate)
	                dateFormatter.applyPattern("ddMMyyyy")
	                header = dateFormatter.format(tranDate)
	                dateFormatter.applyPattern("yyyyMMdd")
	                var dt = dateFormatter.format(tranDate)
	                mFileName = mallDetails["tenant_number"].checkString() + dt + ".txt"
	            }
	
	            var transArraylistWithZeroVal: ArrayList<java.util.HashMap<String, Any>> =
	                ArrayList()
	
	            var i = 0
	            // Exactly one entry is added per hour from 0 to 23, so the output always has 24
	            // lines. Group hours are compared after toInteger, so a group whose hour does not
	            // convert to a value in this range is left out.
	            while (i < 24) {
	                var bfound = false
	                for (o in (0 until TransMutliHashmap.size)) {
	                    var item_setTransAngle = checkHashMap(TransMutliHashmap.get(o))
	
	                    if (item_setTransAngle["Hour"].toInteger() == i) {
	                        bfound = true
	                        transArraylistWithZeroVal.add(item_setTransAngle)
	                        break
	                    }
	                }
	                if (!bfound) {
	
	                    // A placeholder holds only Hour. Its count, amounts and pax come from
	                    // whatever toInteger and anyDouble return for absent keys.
	                    var DataHashmap: HashMap<String, Any> = HashMap()
	                    DataHashmap["Hour"] = i.toString()
	                    transArraylistWithZeroVal.add(DataHashmap)
	                }
	                ++i
	            }
	
	            var GSTRegistered = mallDetails["GSTRegistered"].checkString()
	            var TransMutliHashmap_length = transArraylistWithZeroVal.size
	
	            for (i in (0 until TransMutliHashmap_length)) {
	                var item_setTransAngle = checkHashMap(transArraylistWithZeroVal[i])
	
	                var hour_time =
	                    "%02d59".let { MallIntegrationFileData.StringFormater(it, item_setTransAngle["Hour"].toInteger()) }
	                var no_tran = item_setTransAngle["tran_num"].toInteger()
	                var Got = Roundvalue2F(item_setTransAngle["GOT"].anyDouble())
	
	                var sc = ""
	                // Tax is derived from the rounded net amount only when the mall is
	                // GST-registered "Y"; otherwise the field is written as "0".
	                if (GSTRegistered == "Y") {
	                    sc = MallIntegrationFileData.getSettingDefualtTaxAndCal(Got.anyDouble())
	                } else {
	                    sc = "0"
	                }
	                var discount_total = Roundvalue2F(item_setTransAngle["discount"].anyDouble())
	
	                var mpax_val = item_setTransAngle["no_of_pax"].toInteger()
	                // Each line has the fields machine, date, counter, hour, transactions, net,
	                // tax, discount and pax, separated by pipes and ending in a newline.
	                data += machine + "|" + header + "|" + objectPosition + "|" + hour_time + "|" + no_tran + "|" + Got + "|" + sc + "|" + discount_total + "|" + mpax_val.toString() + "\n"
	            }
	
	            return callback(
	            hashMapOf(
	            "text" to data,
	            "fileName" to mFileName
	        ))
	}
}
