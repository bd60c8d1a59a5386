/*
 * Builds an hourly sales summary as text from a list of invoice maps and hands it to a callback.
 * invoke stores the list it is given and works out each invoice's discount from comma-separated
 * per-line fields. It gives refunds (invoice_status "1") negative amounts and adds each invoice
 * into a bucket keyed by the hour part of its Time. It then pads the buckets to exactly 24 entries
 * for hours 0 to 23 and writes one pipe-separated line per hour. The result map carries "text" and
 * "fileName".
 */
package com.zentator.bigpospro.ftp

import android.content.Context

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.toInteger

import java.util.TimeZone

/**
 * Receives the day's invoices, sums GOT/SST/TNG/etc. per hour bucket (00-23)
 * and hands the pipe-separated text together with the file name
 * "H&lt;machineId&gt;_&lt;yyyyMMdd&gt;.txt" to the callback.
 */
internal class HoursBaseMesraMallHandler(
    private var tranData: ArrayList<HashMap<String, Any?>>,
    private val mallDetails: HashMap<String, Any?>,
    private val context: Context,
    private val nextDate: String,
    private val callback: (HashMap<String, Any?>) -> Unit
) : (ArrayList<HashMap<String, Any?>>) -> Unit {

    override fun invoke(newData: ArrayList<HashMap<String, Any?>>) {
        tranData = newData
        val posNo = checkString(mallDetails["machineId"])
        // The stored file count plus one; it is only read here and never written back, so repeated
        // calls with the same preference produce the same number.
        val fileCount = Preferences.getPreference_int(context, Consts.PREF_FILECOUNT) + 1
        val hoursArr = ArrayList<HashMap<String, Any>>()
        for (i in tranData.indices) {
            val tempDic = checkHashMap(tranData[i])
            val time = checkString(tempDic["Time"])
            // Takes the text before the first colon, so "09:15:00" gives "09"; buckets are matched
            // on this exact text, leading zero included.
            val hour_time = time.split(":")[0]
            val strPromoArr = checkString(tempDic["pro_promotion_amount"]).split(",")
            val strRefundArr = checkString(tempDic["pro_promotion_refund_amount"]).split(",")
            val strQtyArr = checkString(tempDic["pro_product_qty"]).split(",")
            val strAmtArr = checkString(tempDic["pro_product_price"]).split(",")
            val strLineArr = checkString(tempDic["pro_discount"]).split(",")
            val strDiscTypeArr = checkString(tempDic["pro_discount_type"]).split(",")
            // Only status "1" counts as a refund; statuses other than "", "-1" and "1" match no
            // branch below, so they add one to the transaction count but leave every amount at
            // zero.
            val isRefunded = if (checkString(tempDic["invoice_status"]) == "1") 1 else 0

            var lineDiscount = 0.0
            // Loops over the price entries; when another per-line array is shorter, its missing
            // entries count as 0.0, or "-1" for the discount type.
            for (j in strAmtArr.indices) {
                val strPromoAmt = if (strPromoArr.size > j) anyDouble(strPromoArr[j]) else 0.0
                val strPromoRefundAmt = if (strRefundArr.size > j) anyDouble(strRefundArr[j]) else 0.0
                val strQty = if (strQtyArr.size > j) anyDouble(strQtyArr[j]) else 0.0
                val strAmt = if (strAmtArr.size > j) anyDouble(strAmtArr[j]) else 0.0
                val strLine = if (strLineArr.size > j) anyDouble(strLineArr[j]) else 0.0
                val strDiscType = if (strDiscTypeArr.size > j) checkString(strDiscTypeArr[j], "-1") else "-1"
                // The line price net of its promotion; percentage discounts apply to this value.
                // For example, price 50 and promo 10 give 40.
                val strActAmt = strAmt - strPromoAmt
                // Adds a line discount only when a type entry exists for this line: type "1" is a
                // fixed amount, and type "0" is a percentage, so 40 at 5 gives 2.0.
                if (strDiscTypeArr.size > j) {
                    val totDiscount = when (strDiscType) {
                        "1" -> strLine
                        "0" -> (strActAmt / 100) * strLine
                        else -> 0.0
                    }
                    lineDiscount += totDiscount
                }
                // Runs for every line, whether or not it has a discount type; refunded invoices
                // add the promotion refund amount instead of the promotion amount.
                if (isRefunded != 0) lineDiscount += strPromoRefundAmt else lineDiscount += strPromoAmt
            }
            // Invoice-level discount: type "1" is a fixed amount, and type "0" is a percentage of
            // sub_total, so sub_total 200 at 10 gives 20.
            var totalDiscount = when (checkString(tempDic["discount_type"])) {
                "1" -> anyDouble(tempDic["discount"])
                "0" -> (anyDouble(tempDic["sub_total"]) / 100) * anyDouble(tempDic["discount"])
                else -> 0.0
            }
            totalDiscount += lineDiscount

            var grand_total = 0.0
            var packaging = 0.0
            var sstAmount = 0.0
            var discount_amount = 0.0
            var service_charge = 0.0
            var pax = 0
            var cash = 0.0
            var tng = 0.0
            var visa = 0.0
            var master_card = 0.0
            var amex = 0.0
            var voucher = 0.0
            var others = 0.0
            // Sales ("" or "-1") keep positive values, and refunds ("1") are negated. Tax is taken
            // out of grand_total and reported as SST, so grand_total 106 with tax 6 gives GOT 100
            // and SST 6, or -100 and -6 for a refund.
            when (checkString(tempDic["invoice_status"])) {
                "", "-1" -> {
                    packaging = anyDouble(tempDic["tax"])
                    grand_total = anyDouble(tempDic["grand_total"]) - packaging
                    sstAmount = packaging
                    // The discount total also includes the invoice-level promotion_amount; the
                    // refund branch uses promotion_refund_amount instead.
                    discount_amount = totalDiscount + anyDouble(tempDic["promotion_amount"])
                    service_charge = anyDouble(tempDic["service_charge_amount"])
                    pax = toInteger(tempDic["pax"])
                    // The first matching condition wins, so each invoice's net amount lands in
                    // exactly one payment bucket. The type text is checked before payment_type_id,
                    // and master_card, amex and voucher stay zero.
                    when {
                        checkString(tempDic["type"]) == "Cash" -> cash = anyDouble(tempDic["grand_total"]) - packaging
                        checkString(tempDic["type"]) == "Credit Card" || checkString(tempDic["type"]) == "Debit Card" ->
                            visa = anyDouble(tempDic["grand_total"]) - packaging
                        checkString(tempDic["payment_type_id"]) == "336" ->
                            tng = anyDouble(tempDic["grand_total"]) - packaging
                        else -> others = anyDouble(tempDic["grand_total"]) - packaging
                    }
                }
                "1" -> {
                    packaging = anyDouble(tempDic["tax"])
                    grand_total = packaging - anyDouble(tempDic["grand_total"])
                    sstAmount = -packaging
                    discount_amount = -(totalDiscount + anyDouble(tempDic["promotion_refund_amount"]))
                    service_charge = -anyDouble(tempDic["service_charge_amount"])
                    pax = -toInteger(tempDic["pax"])
                    when {
                        checkString(tempDic["type"]) == "Cash" -> cash = -(anyDouble(tempDic["grand_total"]) - packaging)
                        checkString(tempDic["type"]) == "Credit Card" || checkString(tempDic["type"]) == "Debit Card" ->
                            visa = -(anyDouble(tempDic["grand_total"]) - packaging)
                        checkString(tempDic["payment_type_id"]) == "336" ->
                            tng = -(anyDouble(tempDic["grand_total"]) - packaging)
                        else -> others = -(anyDouble(tempDic["grand_total"]) - packaging)
                    }
                }
            }

            // A linear search for a bucket whose Hour text equals this invoice's hour; the invoice
            // map is also kept in that bucket's invoiceArr.
            var isExist = false
            for (j in 0 until hoursArr.size) {
                val tempHourDic = checkHashMap(hoursArr[j])
                val strHours = checkString(tempHourDic["Hour"])
                val strHourTime = strHours.split(":")[0]
                if (hour_time == strHourTime) {
                    val aItemList = checkArrayList(tempHourDic["invoiceArr"])
                    aItemList.add(tempDic)
                    tempHourDic["invoiceArr"] = aItemList
                    var tran_num = toInteger(tempHourDic["tran_num"])
                    // An XOR with 1 adds 1 for a non-refund and 0 for a refund, so refunds lower
                    // the amounts but not the transaction count.
                    tran_num += (isRefunded xor 1)
                    tempHourDic["tran_num"] = tran_num

                    var GOT = anyDouble(tempHourDic["GOT"])
                    GOT += grand_total
                    tempHourDic["GOT"] = GOT

                    var SST = anyDouble(tempHourDic["SST"])
                    SST += sstAmount
                    tempHourDic["SST"] = SST

                    var TNG = anyDouble(tempHourDic["TNG"])
                    TNG += tng
                    tempHourDic["TNG"] = TNG

                    var discount = anyDouble(tempHourDic["discount"])
                    discount += discount_amount
                    tempHourDic["discount"] = discount

                    var service_charges = anyDouble(tempHourDic["service_charge"])
                    service_charges += service_charge
                    tempHourDic["service_charge"] = service_charges

                    var no_of_pax = toInteger(tempHourDic["no_of_pax"])
                    no_of_pax += pax
                    tempHourDic["no_of_pax"] = no_of_pax

                    var Cash = anyDouble(tempHourDic["cash"])
                    Cash += cash
                    tempHourDic["cash"] = Cash

                    var Visa = anyDouble(tempHourDic["Visa"])
                    Visa += visa
                    tempHourDic["Visa"] = Visa

                    var Others = anyDouble(tempHourDic["Others"])
                    Others += others
                    tempHourDic["Others"] = Others

                    // Stores the updated map back at the same index before stopping the search.
                    hoursArr[j] = tempHourDic
                    isExist = true
                    break
                }
            }
            // The first invoice for an hour starts a new bucket with this invoice's values as the
            // initial sums.
            if (!isExist) {
                val aItemList = arrayListOf(tempDic)
                val dic = hashMapOf<String, Any>()
                dic["invoiceArr"] = aItemList
                dic["Hour"] = hour_time
                dic["tran_num"] = (isRefunded xor 1)
                dic["GOT"] = grand_total
                dic["SST"] = sstAmount
                dic["discount"] = discount_amount
                dic["service_charge"] = service_charge
                dic["no_of_pax"] = pax
                dic["cash"] = cash
                dic["TNG"] = tng
                dic["Visa"] = visa
                dic["MasterCard"] = master_card
                dic["Amex"] = amex
                dic["Voucher"] = voucher
                dic["Others"] = others
                dic["RGST"] = "y"
                hoursArr.add(dic)
            }
        }

        // Parses nextDate as yyyy-MM-dd in the configured time zone when one is set, then
        // reformats it as ddMMyyyy for the record lines and yyyyMMdd for the file name. Text that
        // does not match the input pattern makes parse throw.
        val fmtTime = dateFormatter("yyyy-MM-dd")
        if (CommonUtils.getTimeZone().isNotEmpty()) fmtTime.timeZone = TimeZone.getTimeZone(CommonUtils.getTimeZone())
        val next_date = fmtTime.parse(nextDate)
        fmtTime.applyPattern("ddMMyyyy")
        val strDate = fmtTime.format(next_date)
        fmtTime.applyPattern("yyyyMMdd")
        val strDate_file_name = fmtTime.format(next_date)


        // Builds exactly 24 entries in hour order. Each hour takes the first bucket whose Hour
        // parses to that number, and hours with no sales get a map holding only Hour. Buckets
        // whose Hour falls outside 0 to 23 are left out, and a non-numeric Hour makes toInt throw.
        val finalArr24 = ArrayList<HashMap<String, Any>>()
        for (i in 0 until 24) {
            var isMatched = false
            for (j in 0 until hoursArr.size) {
                val tempDic = checkHashMap(hoursArr[j])
                val hr = checkString(tempDic["Hour"], "0").toInt()
                if (i == hr) {
                    isMatched = true
                    finalArr24.add(tempDic)
                    break
                }
            }

            if (!isMatched) {
                val val_i = "$i"
                val dic = hashMapOf<String, Any>()
                dic["Hour"] = val_i
                finalArr24.add(dic)
            }
        }

        // Every output line has the same field order and ends with a newline; GSTRegistered from
        // the mall details fills the last field of every line.
        var final_str_data = ""
        val gstRegistered = checkString(mallDetails["GSTRegistered"])
        for (i in 0 until finalArr24.size) {
            val tempDic = checkHashMap(finalArr24[i])
            // A single-digit hour is padded to two digits, so "9" becomes "09". Missing fields in
            // the empty-hour maps are read through anyDouble and toInteger and rounded with
            // Roundvalue2F.
            final_str_data += posNo + "|" + //PosNo
                    fileCount + "|" + //FileCount
                    strDate + "|" + //strDate
                    (if (checkString(tempDic["Hour"],"0").length == 1) "0"+checkString(tempDic["Hour"],"0") else checkString(tempDic["Hour"],"0")) + "|" + //Time
                    toInteger(tempDic["tran_num"]) + "|" + //TxnCnt
                    Roundvalue2F(anyDouble(tempDic["GOT"])) + "|" + //GOT
                    Roundvalue2F(anyDouble(tempDic["SST"])) + "|" + //SST
                    Roundvalue2F(anyDouble(tempDic["discount"])) + "|" + //Discounts
                    Roundvalue2F(anyDouble(tempDic["service_charge"])) + "|" + //ServiceCharge
                    toInteger(tempDic["no_of_pax"]) + "|" + //CoverCount
                    Roundvalue2F(anyDouble(tempDic["cash"])) + "|" + //Cash
                    Roundvalue2F(anyDouble(tempDic["TNG"])) + "|" + //TNG
                    Roundvalue2F(anyDouble(tempDic["Visa"])) + "|" + //Visa
                    Roundvalue2F(anyDouble(tempDic["MasterCard"])) + "|" + //MasterCard
                    Roundvalue2F(anyDouble(tempDic["Amex"])) + "|" + //Amex
                    Roundvalue2F(anyDouble(tempDic["Voucher"])) + "|" + //Voucher
                    Roundvalue2F(anyDouble(tempDic["Others"])) + "|" + //Others
                    gstRegistered + "\n" //RGST
        }
        // For example, machineId M01 gives "HM01_" followed by the yyyyMMdd date and ".txt".
        val strFileName = "H"+posNo + "_" + strDate_file_name + ".txt"

        val output = hashMapOf<String, Any?>()
        output["text"] = final_str_data
        output["fileName"] = strFileName
        // The callback is called once, with both the record text and the file name.
        callback(output)
    }
}
