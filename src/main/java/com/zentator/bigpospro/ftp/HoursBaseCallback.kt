/*
 * Turns one day's invoice list into an hourly sales text file for a mall integration and passes
 * the text and a file name to the callback. Calling the object stores the incoming list in the
 * shared tranData reference and then reads it back from there. Each invoice is reduced to signed
 * totals, and those totals are added into a bucket for its hour. The buckets are spread over a
 * fixed 0–23 grid, and each hour is written as one pipe-separated line. The file number comes from
 * the PREF_FILECOUNT preference, and the date in the file comes from nextDate.
 */
package com.zentator.bigpospro.ftp

import android.content.Context
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dateFormatter
import com.zentator.bigpospro.helpers.config.toInteger
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Implements a function type, so an instance can be handed over wherever a callback taking the
 * invoice list is expected. The only state it changes is tranData's element, which it overwrites.
 */
internal class HoursBaseCallback(
    private val tranData: Ref.ObjectRef<ArrayList<HashMap<String, Any>>?>,
    private val getMallDetails: HashMap<String, Any>,
    private val mContext: Context,
    private val nextDate: String,
    val callback: (HashMap<String, Any>) -> Unit,
) : (ArrayList<HashMap<String, Any>>) -> Unit {


    override fun invoke(list: ArrayList<HashMap<String, Any>>) {
        // The caller holding the same ObjectRef sees this list afterwards, and mTran below is read
        // back from this reference.
        tranData.element = list

        val machine_number = getMallDetails["machineId"].checkString()
        var promotion_amount: Double
        var promotion_refund_amount: Double
        var product_qty: Double
        var product_price: Double
        var pro_discount: Double
        var netTotal: Double
        var taxTotal: Double
        var discountTotal: Double
        var SrvCharge: Double
        var paxTotal: Int
        var cashTotal: Double
        var creditTotal: Double
        var othersPayment: Double

        val mTran = tranData.element

        // This adds one to the stored count. Nothing in this class writes the preference back.
        val file_num = Preferences.getPreference_int(mContext, Consts.PREF_FILECOUNT) + 1
        // Holds one bucket map per distinct hour text, in the order the hours are first seen.
        val org_mTran = ArrayList<HashMap<String, Any>>()

        // Aggregate the invoices per hour of the day
        for(i in 0 until mTran!!.size) {
            val temp_mTran = checkHashMap(mTran[i])
            // The hour is the text before the first colon, so a Time of "09:15:00" gives "09".
            val time = temp_mTran["Time"].checkString().split(":")
            val hour = time[0]
            // These fields are comma-separated lists where each position belongs to one product. A
            // list shorter than the price list gives 0.0 or "-1" at the positions it lacks.
            val proPromotionAmount = temp_mTran["pro_promotion_amount"].checkString().split(",")
            val proPromotionRefundAmount =
                temp_mTran["pro_promotion_refund_amount"].checkString().split(",")
            val prodProductQty = temp_mTran["pro_product_qty"].checkString().split(",")
            val prodProductPrice = temp_mTran["pro_product_price"].checkString().split(",")
            val proDiscountAmount = temp_mTran["pro_discount"].checkString().split(",")
            val proDiscountType = temp_mTran["pro_discount_type"].checkString().split(",")
            val invoiceStatus1 = temp_mTran["invoice_status"].checkString().equals("1")
            var activity = 0.0

            // Sum of the per-product discounts and promotions
            for (i1 in prodProductPrice.indices) {
                if (proPromotionAmount.size > i1) {
                    promotion_amount = proPromotionAmount[i1].anyDouble()
                } else {
                    promotion_amount = 0.0
                }
                if (proPromotionRefundAmount.size > i1) {
                    promotion_refund_amount = proPromotionRefundAmount[i1].anyDouble()
                } else {
                    promotion_refund_amount = 0.0
                }
                if (prodProductQty.size > i1) {
                    product_qty = prodProductQty[i1].anyDouble()
                }
                if (prodProductPrice.size > i1) {
                    product_price = prodProductPrice[i1].anyDouble()
                } else {
                    product_price = 0.0
                }
                if (proDiscountAmount.size > i1) {
                    pro_discount = proDiscountAmount[i1].anyDouble()
                } else {
                    pro_discount = 0.0
                }

                var discount_type = "-1"
                if (proDiscountType.size > i1) {
                    discount_type = proDiscountType[i1].checkString("-1")
                }

                // A percentage discount applies to the price after promotion. For example, price
                // 20, promotion 5, type "0" and discount 10 gives 15 / 100 * 10 = 1.5 added to
                // activity.
                val discFinal = product_price - promotion_amount

                // Type "1" adds the discount as a fixed amount. Any other type adds no product
                // discount.
                if (proDiscountType.size > i1) {
                    when (discount_type) {
                        "0" -> {
                            activity += discFinal / 100 * pro_discount
                        }

                        "1" -> {
                            activity += pro_discount
                        }

                        else -> {
                            pro_discount = 0.0
                        }
                    }
                }
                // A status "1" invoice adds each product's promotion refund amount, and every
                // other invoice adds its promotion amount.
                if (invoiceStatus1) {
                    activity += promotion_refund_amount
                } else {
                    activity += promotion_amount
                }
            }
            var temp_mTran_dis = activity
            // Applies the invoice-level discount on top of the product total. Type "1" is a fixed
            // amount. Type "0" is a percentage of sub_total, so sub_total 200 with discount 5 adds
            // 10. Any other type adds nothing.
            val temp_mTran_disType = temp_mTran["discount_type"].checkString()
            val temp_mTran_disAmt: Double
            if (temp_mTran_disType == "1") {
                temp_mTran_disAmt = temp_mTran["discount"].anyDouble()
                temp_mTran_dis += temp_mTran_disAmt
            } else if (temp_mTran_disType == "0") {
                temp_mTran_disAmt = temp_mTran["sub_total"].anyDouble() / 100 * temp_mTran["discount"].anyDouble()
                temp_mTran_dis += temp_mTran_disAmt
            }

            // An empty or "-1" status falls to the positive sale branch below and status "1" is
            // negated. Any other status gives all zeros, but it still adds one to tran_num.
            if (temp_mTran["invoice_status"].checkString() != "" && temp_mTran["invoice_status"].checkString() != "-1") {
                // Refunded invoices are counted negatively, other statuses are ignored
                if (invoiceStatus1) {
                    val tax = temp_mTran["tax"].anyDouble() + 0.0
                    // Amounts are counted without tax. For example, grand_total 107 with tax 7
                    // gives a net of -100 and a tax of -7 on this branch.
                    netTotal = 0.0 - (temp_mTran["grand_total"].anyDouble() - tax)
                    taxTotal = 0.0 - tax
                    // The discount here adds the invoice's promotion_refund_amount, where the
                    // positive branch adds promotion_amount instead.
                    discountTotal = 0.0 - (temp_mTran_dis + temp_mTran["promotion_refund_amount"].anyDouble())
                    SrvCharge = 0.0 - temp_mTran["service_charge_amount"].anyDouble()
                    paxTotal = 0 - temp_mTran["pax"].toInteger()
                    // Only the exact strings "Cash", "Credit Card" and "Debit Card" are matched.
                    // Every other type goes to othersPayment. Whichever bucket is chosen gets the
                    // tax-free net amount and the other two get 0.0.
                    if (temp_mTran["type"].checkString() == "Cash") {
                        cashTotal = 0.0 - (temp_mTran["grand_total"].anyDouble() - tax)
                        creditTotal = 0.0
                        othersPayment = 0.0
                    } else if (temp_mTran["type"].checkString() == "Credit Card" || temp_mTran["type"].checkString() == "Debit Card") {
                        creditTotal = 0.0 - (temp_mTran["grand_total"].anyDouble() - tax)
                        cashTotal = 0.0
                        othersPayment = 0.0
                    } else {
                        othersPayment = 0.0 - (temp_mTran["grand_total"].anyDouble() - tax)
                        cashTotal = 0.0
                        creditTotal = 0.0
                    }
                } else {
                    netTotal = 0.0
                    cashTotal = 0.0
                    discountTotal = 0.0
                    taxTotal = 0.0
                    SrvCharge = 0.0
                    creditTotal = 0.0
                    othersPayment = 0.0
                    paxTotal = 0
                }
            } else {
                // The tax is set first because the net and the payment amounts subtract it.
                taxTotal = 0.0 + temp_mTran["tax"].anyDouble()
                netTotal = 0.0 + temp_mTran["grand_total"].anyDouble() - taxTotal
                discountTotal = 0.0 + temp_mTran_dis + temp_mTran["promotion_amount"].anyDouble()
                SrvCharge = 0.0 + temp_mTran["service_charge_amount"].anyDouble()
                paxTotal = 0 + temp_mTran["pax"].toInteger()
                if (temp_mTran["type"].checkString() == "Cash") {
                    cashTotal = 0.0 + (temp_mTran["grand_total"].anyDouble() - taxTotal)
                    creditTotal = 0.0
                    othersPayment = 0.0
                } else if (temp_mTran["type"].checkString() == "Credit Card" || temp_mTran["type"].checkString() == "Debit Card") {
                    creditTotal = 0.0 + (temp_mTran["grand_total"].anyDouble() - taxTotal)
                    cashTotal = 0.0
                    othersPayment = 0.0
                } else {
                    othersPayment = 0.0 + (temp_mTran["grand_total"].anyDouble() - taxTotal)
                    cashTotal = 0.0
                    creditTotal = 0.0
                }
            }


            // Looks for an existing bucket by comparing the hour text exactly. The first match is
            // updated and the loop stops.
            var flag = false
            for (i1 in org_mTran.indices) {
                val orgTemp = checkHashMap(org_mTran[i1])
                val orgHour = orgTemp["Hour"].checkString().split(":")[0]
                if (hour == orgHour) {
                    val invoiceArr = checkArrayList(orgTemp["invoiceArr"])
                    invoiceArr.add(temp_mTran)
                    orgTemp["invoiceArr"] = invoiceArr
                    flag = true

                    // A status "1" invoice is kept in invoiceArr but does not add to the
                    // transaction count.
                    orgTemp["tran_num"] = orgTemp["tran_num"].toInteger() + if (invoiceStatus1) 0 else 1

                    // A stored value counts only if it is a Double. Anything else is treated as
                    // absent and replaced by this invoice's value.
                    val org_netTotal = if (orgTemp["GOT"] is Double) {
                        orgTemp["GOT"] as Double?
                    } else {
                        null
                    }
                    orgTemp["GOT"] = org_netTotal?.plus(netTotal) ?: netTotal
                    val org_taxTotal = if (orgTemp["GST"] is Double) {
                        orgTemp["GST"] as Double?
                    } else {
                        null
                    }
                    orgTemp["GST"] = org_taxTotal?.plus(taxTotal) ?: taxTotal
                    val org_discountTotal = if (orgTemp["discount"] is Double) {
                        orgTemp["discount"] as Double?
                    } else {
                        null
                    }
                    orgTemp["discount"] = org_discountTotal?.plus(discountTotal) ?: discountTotal
                    val org_SrvCharge = if (orgTemp["service_charge"] is Double) {
                        orgTemp["service_charge"] as Double?
                    } else {
                        null
                    }
                    orgTemp["service_charge"] = org_SrvCharge?.plus(SrvCharge) ?: SrvCharge
                    // The pax count is added as an integer, unlike the Double money fields.
                    val org_paxTotal = orgTemp["no_of_pax"].toInteger()
                    orgTemp["no_of_pax"] = org_paxTotal + paxTotal
                    val org_cashTotal = if (orgTemp["cash"] is Double) {
                        orgTemp["cash"] as Double?
                    } else {
                        null
                    }
                    orgTemp["cash"] = org_cashTotal?.plus(cashTotal) ?: cashTotal
                    val org_creditTotal = if (orgTemp["Visa"] is Double) {
                        orgTemp["Visa"] as Double?
                    } else {
                        null
                    }
                    orgTemp["Visa"] = org_creditTotal?.plus(creditTotal) ?: creditTotal
                    val org_othersPayment = if (orgTemp["Others"] is Double) {
                        orgTemp["Others"] as Double?
                    } else {
                        null
                    }
                    orgTemp["Others"] = org_othersPayment?.plus(othersPayment) ?: othersPayment
                    org_mTran[i1] = orgTemp
                    break
                }
            }
            if (!flag) {
                // A new bucket starts with this invoice's values. NETS, MasterCard, Amex and
                // Voucher are always 0.0 here, since only cash, Visa and Others receive amounts.
                org_mTran.add(
                    hashMapOf(
                        "invoiceArr" to arrayListOf(temp_mTran),
                        "Hour" to hour, "tran_num" to if (invoiceStatus1) 0 else 1,
                        "GOT" to netTotal,
                        "GST" to taxTotal,
                        "discount" to discountTotal,
                        "service_charge" to SrvCharge,
                        "no_of_pax" to paxTotal,
                        "cash" to cashTotal,
                        "NETS" to 0.0,
                        "Visa" to creditTotal,
                        "MasterCard" to 0.0,
                        "Amex" to 0.0,
                        "Voucher" to 0.0,
                        "Others" to othersPayment,
                        "RGST" to "y"
                    )
                )
            }
        }
        // Parses nextDate as yyyy-MM-dd, using the configured time zone when one is set. The same
        // parsed date is then written as ddMMyyyy for the records and as yyyyMMdd for the file
        // name.
        val dt = dateFormatter("yyyy-MM-dd")
        val timeZone = CommonUtils.timeZone
        if (timeZone.isNotEmpty())
            dt.timeZone = TimeZone.getTimeZone(timeZone)
        val date = dt.parse(nextDate)
        dt.applyPattern("ddMMyyyy")
        val recordDate: String = dt.format(date)
        dt.applyPattern("yyyyMMdd")
        val fileNameDate = dt.format(date)
        // One entry for every hour of the day, empty hours included
        val hour_arr = ArrayList<HashMap<String, Any>>()
        // Builds exactly 24 entries, one for each hour from 0 to 23. Buckets are matched by the
        // hour's integer value, so the text "09" fills slot 9. An hour with no invoices gets a map
        // holding only "Hour".
        for (h_a in 0 until 24) {
            var flag = false
            for (i in 0 until org_mTran.size) {
                val item = checkHashMap(org_mTran[i])
                if (item["Hour"].toInteger() == h_a) {
                    hour_arr.add(item)
                    flag = true
                    break
                }
            }
            if (!flag) {
                hour_arr.add(hashMapOf("Hour" to h_a.toString()))
            }
        }
        val fileDatas = ArrayList<HashMap<String, Any>>()
        val regStatus = getMallDetails["GSTRegistered"].checkString()
        for (i in 0 until hour_arr.size) {
            val temp_hour_arr = checkHashMap(hour_arr[i])
            // Pads a one-digit hour to two digits, so "7" becomes "07". Two-digit text such as
            // "09" stays as it is.
            val hour = if (temp_hour_arr["Hour"].checkString("0").length == 1) { "0" + temp_hour_arr["Hour"].checkString("0") } else temp_hour_arr["Hour"].checkString("0")
            // For empty-hour entries these keys are missing, so the values come from the defaults
            // of toInteger and Roundvalue2F.
            val trnNum = temp_hour_arr["tran_num"].toInteger()
            val GOT = Roundvalue2F(temp_hour_arr["GOT"])
            var GST = Roundvalue2F(temp_hour_arr["GST"])
            // For the compass_one_pos_txt mall, the summed tax is replaced. When the mall is
            // GST-registered ("Y") it is recomputed from the rounded GOT, and otherwise it is "0".
            if (getMallDetails["mall_name"].checkString() == StringFile.compass_one_pos_txt) {
                GST = if (regStatus == "Y") {
                    MallIntegrationFileData.getSettingDefualtTaxAndCal(GOT.anyDouble())
                } else {
                    "0"
                }
            }
            // A missing or non-Double total becomes 0.0 before it is rounded.
            val Discount = Roundvalue2F((if (temp_hour_arr["discount"] is Double) temp_hour_arr["discount"] as Double? else null) ?: 0.0)
            val SrvCharge = Roundvalue2F((if (temp_hour_arr["service_charge"] is Double) temp_hour_arr["service_charge"] as Double? else null) ?: 0.0)
            val pax_total = temp_hour_arr["no_of_pax"].toInteger()
            val cash_total = Roundvalue2F((if (temp_hour_arr["cash"] is Double) temp_hour_arr["cash"] as Double? else null) ?: 0.0)
            val NETS_total = Roundvalue2F((if (temp_hour_arr["NETS"] is Double) temp_hour_arr["NETS"] as Double? else null) ?: 0.0)
            val Visa_total = Roundvalue2F((if (temp_hour_arr["Visa"] is Double) temp_hour_arr["Visa"] as Double? else null) ?: 0.0)
            val MasterCard_total = Roundvalue2F((if (temp_hour_arr["MasterCard"] is Double) temp_hour_arr["MasterCard"] as Double? else null) ?: 0.0)
            val Amex_total = Roundvalue2F((if (temp_hour_arr["Amex"] is Double) temp_hour_arr["Amex"] as Double? else null) ?: 0.0)
            val Voucher_total = Roundvalue2F((if (temp_hour_arr["Voucher"] is Double) temp_hour_arr["Voucher"] as Double? else null) ?: 0.0)
            val Others_total = Roundvalue2F((if (temp_hour_arr["Others"] is Double) temp_hour_arr["Others"] as Double? else null) ?: 0.0)
            // Each line has 18 pipe-separated fields in a fixed order and ends with a newline. The
            // machine, file number, record date and registration status are the same on every
            // line.
            val fileData = machine_number + "|" + file_num + "|" + recordDate + "|" +
                hour + "|" + trnNum + "|" + GOT + "|" + GST + "|" + Discount + "|" +
                SrvCharge + "|" + pax_total + "|" + cash_total + "|" + NETS_total + "|" +
                Visa_total + "|" + MasterCard_total + "|" + Amex_total + "|" + Voucher_total +
                "|" + Others_total + "|" + regStatus + "\n"

            fileDatas.add(
                hashMapOf(
                    "fileData" to fileData,
                ),

            )
        }

        // Joins the 24 lines in hour order, 00 to 23.
        val sb = StringBuilder()
        for (fileData in fileDatas)
            sb.append(fileData["fileData"])

        // The file name is "H", then the machine id, "_", the yyyyMMdd date and ".txt".
        val aFile = "H" + machine_number + "_" + fileNameDate + ".txt"

        // Hands over the file text and its name. No file is written in this class.
        callback(hashMapOf("text" to sb.toString(), "fileName" to aFile))
    }
}
