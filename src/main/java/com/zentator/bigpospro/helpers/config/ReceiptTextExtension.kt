package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.invoice.NewReceiptAutoPrint
import com.zentator.bigpospro.printerconfig.getPrintReceiptHeaderTXT

/**
 * "Processed by <name>" for an invoice, or the refund (status "1") or cancel (status "2") wording.
 */
fun String.addProcessBY(invoiceStatus: String): String {
    val label = when (invoiceStatus) {
        "1" -> StringFile.refunded_by_txt
        "2" -> StringFile.cancel_by_txt
        else -> StringFile.Processed_by_txt
    }
    return "$label ${trim()}"
}

fun Any?.addProcessBY(name: String, invoiceStatus: String): String = name.addProcessBY(invoiceStatus)

// The "processed by" line of a kitchen ticket or guest check; empty when no name is given.
fun Map<String, Any?>.addProcessedBY(): String {
    val processedBy = this["processed_by"].checkString().trim()
    return if (processedBy.isNotEmpty()) "${StringFile.Processed_by_txt} $processedBy" else ""
}

fun Any?.addProcessedBY(otherData: Map<String, Any?>): String = otherData.addProcessedBY()

/**
 * "Order by <first last>" for the user who took the order. For a delivery self pick-up
 * (isSelfPickup) there is no such user, and the name alone is given when one exists.
 */
fun Map<String, Any?>.addOrderBY(isSelfPickup: Boolean): String {
    val name = "${this["firstname"].checkString()} ${this["lastname"].checkString()}".trim()
    if (name.isEmpty()) return ""
    return if (isSelfPickup) name else StringFile.order_by_txt.replace("@", name)
}

fun Any?.addOrderBY(orderByData: Map<String, Any?>, isSelfPickup: Boolean): String = orderByData.addOrderBY(isSelfPickup)

// "(10%)" for a service charge rate of 10, or "" without a rate.
fun Map<String, Any?>.receiptServiceChargeRate(): String {
    val rate = this["service_charge_rate"]
    return if (rate.anyDouble() > 0) "(${rate.intOrDecimalPoint()}%)" else ""
}

fun Any?.receiptServiceChargeRate(settingData: Map<String, Any?>): String = settingData.receiptServiceChargeRate()

// Matches a footer row by its title against the localized and English labels.
fun Map<String, Any?>.getGuestCheckVal(titles: Array<String>): Boolean {
    val title = this["title"].checkString().trim()
    return title.isNotEmpty() && titles.any { it.trim().equals(title, ignoreCase = true) }
}

@JvmName("getGuestCheckValOf")
fun Map<String, Any?>.getGuestCheckVal(vararg titles: String): Boolean = getGuestCheckVal(arrayOf(*titles))

// The customer lines of a guest check: name, then phone and email when present.
fun Map<String, Any?>.guestCheckCustomerDetails(): String {
    val name = "${this["firstname"].checkString()} ${this["lastname"].checkString()}".trim()
    if (name.isEmpty()) return ""
    val lines = arrayListOf("${StringFile.name_col_txt} $name")
    val contact = this["contact_no"].checkString()
    if (contact.isNotEmpty()) lines.add("${StringFile.Phone_txt} : $contact")
    val email = this["email"].checkString()
    if (email.isNotEmpty()) lines.add("${StringFile.Email_txt} : $email")
    return lines.joinToString("\n")
}

fun Any?.guestCheckCustomerDetails(userDetail: Map<String, Any?>): String = userDetail.guestCheckCustomerDetails()

/**
 * The customer block of a receipt: firstAddress is the name line (empty without a customer),
 * secondAddress the address and contact, and isAddLine asks for a rule line above it.
 */
fun Map<String, Any?>.receiptCustomerDetails(invoiceDic: Map<String, Any?>): HashMap<String, Any?> {
    val result = hashMapOf<String, Any?>("firstAddress" to "", "secondAddress" to "", "isAddLine" to false)
    val name = "${this["firstname"].checkString()} ${this["lastname"].checkString()}".trim()
    if (name.isEmpty()) return result
    result["firstAddress"] = "${StringFile.name_col_txt} $name"
    val details = arrayListOf<String>()
    val address = listOf(this["address_1"], this["address_2"], this["city"], this["state"], this["postcode"])
        .map { it.checkString().trim() }.filter { it.isNotEmpty() }.joinToString(", ")
    if (address.isNotEmpty()) details.add(address)
    val contact = this["contact_no"].checkString()
    if (contact.isNotEmpty()) details.add("${StringFile.Phone_txt} : $contact")
    val email = this["email"].checkString()
    if (email.isNotEmpty()) details.add("${StringFile.Email_txt} : $email")
    result["secondAddress"] = details.joinToString("\n")
    result["isAddLine"] = details.isNotEmpty()
    return result
}

fun Any?.receiptCustomerDetails(customerDic: Map<String, Any?>, invoiceDic: Map<String, Any?>): HashMap<String, Any?> =
    customerDic.receiptCustomerDetails(invoiceDic)

// The branch address under the business name: street lines, then "city state postcode", country.
fun Map<String, Any?>.receiptAddress(): String {
    val cityLine = listOf(this["city"], this["state"], this["postcode"])
        .map { it.checkString().trim() }.filter { it.isNotEmpty() }.joinToString(" ")
    return listOf(this["address_1"].checkString().trim(), this["address_2"].checkString().trim(), cityLine, this["country"].checkString().trim())
        .filter { it.isNotEmpty() }.joinToString("\n")
}

fun Any?.receiptAddress(branchData: Map<String, Any?>): String = branchData.receiptAddress()

fun Any?.isShowBusinessLogo(context: Any? = null): Boolean = isPrintBusinessLogo()

fun Any?.isShowQRcode(context: Any? = null): Boolean = isPrintQRCode()

// The sub type of a payment row (such as the card or wallet used); empty when it has none.
fun Map<String, Any?>.getPaymentType(): String = this["payment_type"].checkString()

fun Any?.getPaymentType(paymentDic: Map<String, Any?>): String = paymentDic.getPaymentType()

/**
 * The payment rows a receipt shows: for a cancelled invoice (status "2") the cancel rows when there
 * are any, otherwise the rows that are not cancel rows.
 */
fun ArrayList<HashMap<String, Any?>>.removeOtherPaymentTypes(invoiceStatus: String): ArrayList<HashMap<String, Any?>> {
    val cancelRows = filter { it["order_type"].checkString() == "Cancel" }
    return if (invoiceStatus == "2" && cancelRows.isNotEmpty()) ArrayList(cancelRows)
    else ArrayList(filter { it["order_type"].checkString() != "Cancel" })
}

// The queue, table or tag heading of a kitchen ticket, as on the receipt.
fun Map<String, Any?>.QueTagKitchenPrintHeader(): String = getPrintReceiptHeaderTXT()

fun Any?.QueTagKitchenPrintHeader(printerData: Map<String, Any?>): String = printerData.QueTagKitchenPrintHeader()

// The queue heading followed by the tag number line, when the order has a tag.
fun String.addTagTxt(isSokOrder: String, tagNumber: String, terminalID: String, isSok: Boolean): String =
    if (tagNumber.isNotEmpty()) "$this\n\n${StringFile.tag_number_txt} : $tagNumber" else this

fun Any?.addTagTxt(text: String, isSokOrder: String, tagNumber: String, terminalID: String, isSok: Boolean): String =
    text.addTagTxt(isSokOrder, tagNumber, terminalID, isSok)

// A white margin of 20 pixels around the bitmap, so the receipt does not touch the page edge.
fun Any?.addPadding(bitmap: Bitmap, padding: Int = 20): Bitmap {
    val padded = Bitmap.createBitmap(bitmap.width + padding * 2, bitmap.height + padding * 2, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(padded)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(bitmap, padding.toFloat(), padding.toFloat(), null)
    return padded
}

/**
 * Receipt data, in the shape ReceiptData gives for an invoice, built from a cart
 * (data["fullCartDetail"], as setupCartData returns it) that has no invoice yet, such as a
 * delivery order.
 */
fun Any.setupReceiptData(data: HashMap<String, Any?>): HashMap<String, Any> {
    val fullCartDetail = data["fullCartDetail"].checkHashMap()
    val cartDic = fullCartDetail["cartDic"].checkHashMap()
    val receiptData = HashMap<String, Any>()
    receiptData["Invoice_Dict"] = cartDic
    receiptData["OrderDetail"] = fullCartDetail["CartDetail"].checkArrayList()
    receiptData["CustomerDic"] = fullCartDetail["CustomerData"].checkHashMap()
    receiptData["PaymentDetailData"] = fullCartDetail["paymentData"].checkArrayList()
    receiptData["UserDic"] = fullCartDetail["LoginUserDataDic"].checkHashMap()
    receiptData["OrderByData"] = HashMap<String, Any>()
    receiptData["loayltyData"] = HashMap<String, Any>()
    receiptData["branch"] = fullCartDetail["branch_data"].checkHashMap().ifEmpty { getBranchData() }
    receiptData["SettingData"] = fullCartDetail["settingData"].checkHashMap()
    receiptData["terminal_name"] = getTerminalData()["terminal_name"].checkString()
    receiptData["table_name"] = cartDic["table_name"].checkString()
    receiptData["isShowLogo"] = isPrintBusinessLogo()
    receiptData["isShowQRcode"] = isPrintQRCode()
    receiptData["isFoodDelivery"] = data["isFoodDelivery"].checkBoolean()
    return receiptData
}

// Prints the receipt of a delivery cart on the receipt printers.
fun Any.cartDataToPrintRecipt(context: Context?, cartData: HashMap<String, Any?>) {
    if (context == null) return
    val receiptData = setupReceiptData(hashMapOf("fullCartDetail" to cartData, "isFoodDelivery" to true))
    val cartDic = cartData["cartDic"].checkHashMap()
    NewReceiptAutoPrint.CheckReciptPrinter(
        context, hashMapOf(
            "Invoice_ID" to cartDic["id"].checkString("0"),
            "localID" to cartDic["localID"].checkString(),
            "teraminalID" to cartDic["terminal_id"].checkString(),
            "isNewRecipt" to false,
            "receiptData" to receiptData,
            "OnlyOpenCashDrawer" to false
        )
    )
}

fun Any?.getGuestCheckVal(footerDic: Map<String, Any?>, titles: Array<String>): Boolean = footerDic.getGuestCheckVal(titles)
