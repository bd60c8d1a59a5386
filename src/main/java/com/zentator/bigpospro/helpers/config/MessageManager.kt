/*
 * Extension functions that turn server replies and stored labels into display text from
 * StringFile, and build the subject lines and HTML bodies of order-cancellation and refund
 * messages. getShowMessage picks text from a response map and lets a known msgCode override it,
 * while parseApiMSGtoLocal and constToOtherTranslation swap recognised strings for StringFile
 * texts and return anything else unchanged. ownRiderReasonDetailsMsg works the other way, turning
 * a StringFile reason back into a fixed English phrase. The three email builders read "reason"
 * from their receiver map, pass it through that phrase mapping, and join it with caller data using
 * <br> tags. The file keeps no state of its own.
 */
package com.zentator.bigpospro.helpers.config

import com.zentator.bigpospro.global.StringFile

/**
 * Codes are strings, compared against the msgCode text in getShowMessage, so "201" matches but an
 * unconverted number only matches if checkString turns it into that exact text.
 */
const val cust_no_points_code = "201"
const val cust_product_limit_code = "202"
const val cust_not_selected_code = "203"
const val cust_not_member_code = "204"
const val cust_added_code = "205"
const val cust_email_phone_valid_code = "206"
const val cust_email_exist_code = "207"
const val cust_phone_exist_code = "208"
const val something_wrong_code = "100"
const val shift_closed_code = "301"
const val product_soldout_code = "102"
const val order_not_found_code = "101"
const val table_selecte_code = "401"
const val table_order_lock_code = "402"

const val ORDER_NOT_GENERATE_CODE = "501"

const val ORDER_NOT_FOUND_CODE = "500"


fun Map<String, Any?>.getShowMessage(): String {
    // The map is read by fixed keys, and a key that is absent gives whatever checkString yields
    // for null.
    val msgCode = checkString(this["msgCode"])
    val message = checkString(this["message"])
    val msg = checkString(this["msg"])

    // Server text is the fallback: "message" wins unless it is empty, then "msg" is used, e.g.
    // message "" and msg "Oops" give "Oops".
    var showMessage: String = message.ifEmpty { msg }

    // A code listed here replaces the server text whatever it said, e.g. msgCode "102" always
    // shows SOLD_OUT_txt. Any other code, such as "999", keeps the text chosen above.
    when (msgCode) {
        something_wrong_code -> showMessage = StringFile.something_went_wrong_txt
        order_not_found_code -> showMessage = StringFile.order_not_found
        product_soldout_code -> showMessage = StringFile.SOLD_OUT_txt
        cust_no_points_code -> showMessage = StringFile.customer_not_have_points_txt
        cust_product_limit_code -> showMessage = StringFile.customer_product_limit_error_txt
        cust_not_selected_code -> showMessage = StringFile.no_customer_selected_txt
        cust_not_member_code -> showMessage = StringFile.customer_is_not_a_member_txt
        cust_added_code -> showMessage = StringFile.Customer_added_successfully_txt
        cust_email_phone_valid_code -> showMessage = StringFile.Email_and_Phone_number_already_msg_txt
        cust_email_exist_code -> showMessage = StringFile.Email_already_Exist_msg_txt
        cust_phone_exist_code -> showMessage = StringFile.Phone_already_Exist_msg_txt
        shift_closed_code -> showMessage = StringFile.shift_close_cart_err_msg_txt
        table_selecte_code -> showMessage = StringFile.Please_select_table_txt
        table_order_lock_code -> showMessage = StringFile.table_unloked_by_mother_ipad_msg_txt
    }

    return showMessage
}

/**
 * Branches are tried top to bottom and only the first match applies, so longer phrases sit above
 * the shorter ones they contain. Text that matches nothing is returned unchanged.
 */
fun String.parseApiMSGtoLocal(): String {
    var string = this
    when {
        // contains with ignoreCase true matches the phrase anywhere in the reply, in any letter
        // case.
        string.contains("You can not access this terminal", true) -> {
            string = StringFile.terminal_access_validation
        }
        string.contains("Domain name required", true) -> {
            string = StringFile.domain_name_require_validation
        }
        string.contains("You can not access more than one terminal in your trial pack", true) -> {
            string = StringFile.terminal_access_trial_pack_validation
        }
        string.contains("You are successfully loggin", true) -> {
            string = StringFile.login_success_msg
        }
        string.contains("Incorrect username or password", true) -> {
            string = StringFile.incorrect_username_or_password_msg
        }
        // Must stay above "Product Points", because "Return Product Points" also contains that
        // shorter phrase and would otherwise map to product_points_txt.
        string.contains("Return Product Points", true) -> {
            string = StringFile.return_product_points_txt
        }
        string.contains("Product Points", true) -> {
            string = StringFile.product_points_txt
        }
        // Unlike the contains checks, Array.contains compares the whole string with equals, so
        // this matches case-sensitively. "Purchase" matches, but "purchase" or "Purchase done"
        // does not.
        arrayOf("Purchase", "购买", "ซื้อ", "Mua hàng",
        "Beli", "購買", "購入", "خریداری").contains(string) -> {
            string = StringFile.purchase_txt
        }
        arrayOf("Redeem", "兑换", "แลก", "Đổi quà",
        "Tebus", "兌換", "利用", "چھڑانا").contains(string) -> {
            string = StringFile.redeem_txt
        }
        // The same exact, case-sensitive whole-string match as above applies to the refund labels.
        arrayOf("Refund", "退款", "คืนเงินให้", "Hoàn tiền",
        "Pengembalian","退款","払い戻し","واپس کرنا").contains(string) -> {
            string = StringFile.refund_title_txt
        }
        // Both redeem phrases come before the bare "Cancel" check. "Cancel Redeem" would otherwise
        // become cancel_txt.
        string.contains("Cancel Redeem", true) -> {
            string = StringFile.cancel_redeem_txt
        }
        string.contains("Return Redeem", true) -> {
            string = StringFile.return_redeem_txt
        }
        // Any remaining text containing "cancel" anywhere stops here, so the refund and court
        // checks below are only reached when the text does not contain "cancel".
        string.contains("Cancel", true) -> {
            string = StringFile.cancel_txt
        }
        string.contains("Unsupported method payment refund", true) -> {
            string = StringFile.unsupported_refund_error
        }
        string.contains("Refund amount transaction exceed then sales amount of the day", true) -> {
            string = StringFile.transaction_refund_exceed_error
        }
        string.contains("The system refund time limit exceeded. Please contact Revenue Monster to process the refund manually", true) -> {
            string = StringFile.system_refund_limit_error
        }
        string.contains("No court available", true) -> {
            string = StringFile.IOTNoCourtAvailableError
        }
    }

    return string
}

/**
 * Each check is a whole-string, case-insensitive equality, so "cash" and "CASH" both map to
 * payment_cash, while "Cash only" is returned unchanged.
 */
fun String.constToOtherTranslation(): String {

    var string = this
    when {
        string.equals("Cash", true) -> {
            string = StringFile.payment_cash
        }

        string.equals("Credit Card", true) -> {
            string = StringFile.payment_credit_card
        }
        string.equals("Debit Card", true) -> {
            string = StringFile.payment_debit_card
        }
        string.equals("Custom E-Wallet", true) -> {
            string = StringFile.payment_custom_e_wallet
        }
        // Both spellings, with and without the space, map to the same charge label.
        string.equals("CREDITCARD CHARGE", true) -> {
            string = StringFile.payment_credit_card_charge
        }
        string.equals("CREDIT CARD CHARGE", true) -> {
            string = StringFile.payment_credit_card_charge
        }
        string.equals("Mobile E-Wallet", true) -> {
            string = StringFile.payment_mobile_e_wallet
        }
        string.equals("Voucher", true) -> {
            string = StringFile.voucher_txt
        }
        string.equals("Incorrect item", true) -> {
            string = StringFile.cancel_item_reason_incorrect_item
        }
        string.equals("Incorrect variants", true) -> {
            string = StringFile.cancel_item_reason_incorrect_variants
        }
        string.equals("Incorrect payment type", true) -> {
            string = StringFile.cancel_item_reason_incorrect_payment_type
        }
        string.equals("Incorrect Quantity", true) -> {
            string = StringFile.cancel_item_reason_incorrect_quantity
        }
        string.equals("Other", true) -> {
            string = StringFile.cancel_item_reason_other
        }
    }
    return string
}

/**
 * Compares against the current StringFile texts rather than fixed English, then returns a fixed
 * English phrase that fits after "due to" in the email bodies. An unrecognised reason is returned
 * as given.
 */
fun String.ownRiderReasonDetailsMsg(): String {
    var string = this
    when {
        string.equals(StringFile.out_of_delivery_area_txt, true) -> {
            string = "the out of delivery area"
        }
        string.equals(StringFile.no_rider_txt, true) -> {
            string = "the unavailability of a delivery rider"
        }
        string.equals(StringFile.out_of_stock_txt, true) -> {
            string = "out of stock"
        }
    }
    return string
}

/**
 * isByApiRefund picks between two subject templates. For example, no_rider_txt with order "1001"
 * gives "#1001 Order Cancelled - No Rider", or "#1001 has been cancelled due to the No Rider and
 * refund is initiated" when the flag is true.
 */
fun String.ownRiderReasonSubjectLine(orderNumber: String, isByApiRefund: Boolean = false): String {
    var string = this
    if (isByApiRefund) {
        string = when {
            string.equals(StringFile.out_of_delivery_area_txt, true) -> "#$orderNumber has been cancelled due to the Out of Delivery Area and refund is initiated"
            string.equals(StringFile.no_rider_txt, true) -> "#$orderNumber has been cancelled due to the No Rider and refund is initiated"
            string.equals(StringFile.out_of_stock_txt, true) -> "#$orderNumber has been cancelled due to the Out of stock and refund is initiated"
            else -> "#$orderNumber has been cancelled due to the $string and refund is initiated"
        }
    } else {
        string = when {
            string.equals(StringFile.out_of_delivery_area_txt, true) -> "#$orderNumber Order Cancelled - Out of Delivery Area"
            string.equals(StringFile.no_rider_txt, true) -> "#$orderNumber Order Cancelled - No Rider"
            string.equals(StringFile.out_of_stock_txt, true) -> "#$orderNumber Order Cancelled - Out of stock"
            else -> "#$orderNumber Order Cancelled - $string"
        }
    }
    return string
}

/**
 * Only the receiver's "reason" key is read. The customer, business, order number and date come
 * from the parameters and are placed into the text unchanged.
 */
fun HashMap<String, Any>.getWelcomeLineForOwnRiderCancelOrder(
    customerName: String,
    businessName: String,
    onlineOrderID: String,
    orderDate: String,
): String {
    val reason = checkString(this["reason"])
    val reasonMsg = reason.ownRiderReasonDetailsMsg()

    return "Dear $customerName,<br><br>" +
            "We hope this message finds you well. We regret to inform you that we are unable to process your recent order, #$onlineOrderID, placed on $orderDate, due to $reasonMsg" +
            ".<br><br>We apologise for any disappointment or inconvenience caused. Thank you for your understanding and continued support.<br><br>Best regards,<br>$businessName"
}


/**
 * Contact details and the sign-off name come from branchDetails keys "contact_number", "email" and
 * "business_name", not from a business-name parameter.
 */
fun HashMap<String, Any>.getWelcomeLineForOwnRiderRejectPaidOrder(
    branchDetails: HashMap<String, Any>,
    customerName: String,
    onlineOrderID: String,
    orderDate: String,
): String {
    val reason = checkString(this["reason"])
    val reasonMsg = reason.ownRiderReasonDetailsMsg()

    return "Dear $customerName,<br><br>" +
            "We regret to inform you that we are unable to fulfil your recent order #$onlineOrderID placed on $orderDate due to $reasonMsg" +
            "<br><br>To ensure you receive your refund promptly, we will be contacting you directly via phone to process the refund.<br><br>We apologise for any disappointment or inconvenience caused. Thank you for your understanding and continued support.<br><br>" +
            "If you have any further concerns or questions, please do not hesitate to reach out to our customer support team by phone ${checkString(branchDetails["contact_number"])} or email at ${checkString(branchDetails["email"])}" +
            "<br><br>Best regards,<br>${checkString(branchDetails["business_name"])}"
}

/**
 * Chooses between two middle paragraphs with isSuccessRefundedWithAPI, which defaults to true, and
 * appends the same support and sign-off footer in both cases.
 */
fun HashMap<String, Any>.getWelcomeLineForAPIRefund(
    branchDetails: HashMap<String, Any>,
    customerName: String,
    onlineOrderID: String, isSuccessRefundedWithAPI: Boolean = true,
): String {
    val reason = checkString(this["reason"])
    val reasonMsg = reason.ownRiderReasonDetailsMsg()
    // The refund figures come from receiptData, then its PaymentDetailData list.
    val receiptData = checkHashMap(this["receiptData"])
    val paymentDetailData = checkArrayList(receiptData["PaymentDetailData"])
    var refundAmount = ""
    var paymentType = ""

    // Only the first payment entry is used, so a split payment reports just that entry's amount
    // and method. An empty list leaves both fields as empty strings in the text.
    if (paymentDetailData.size > 0) {
        val firstItem = checkHashMap(paymentDetailData[0])
        // The amount is formatted by RoundingAny before it goes into the text.
        refundAmount = firstItem["payment_amount"].RoundingAny()
        paymentType = checkString(firstItem["name"])
    }

    var welcomeLine =
        "Dear $customerName,<br><br>" +
                "We regret to inform you that your order has been cancelled due to the $reasonMsg at the moment.<br><br>"

    // The Refund Details block with amount and payment method is only added when the refund went
    // through the API. Otherwise the customer is told they will be phoned.
    if (isSuccessRefundedWithAPI) {
        welcomeLine += "We also want to inform you that the refund process for your order has been initiated.<br>" +
                "Please allow some time for the refund to reflect in your respective payment account.<br><br>" +
                "<b>Refund Details</b><br>" +
                "Order Number            : $onlineOrderID<br>" +
                "Refund Amount        : $refundAmount<br>" +
                "Original Payment Method    : $paymentType<br><br>" +
                "We appreciate your understanding and patience in this matter." +
                "Thank you for choosing ${checkString(branchDetails["business_name"])}, and we apologize for any inconvenience this may have caused."
    } else {
        welcomeLine += "To ensure you receive your refund promptly, we will be contacting you directly via phone to process the refund.<br><br>" +
                "We apologise for any disappointment or inconvenience caused. Thank you for your understanding and continued support."
    }
    // Added in both branches, so every version ends with the branch contact line and the
    // business_name sign-off.
    welcomeLine += "<br><br>If you have any further concerns or questions, please do not hesitate to reach out to our customer support team by phone ${
        checkString(
            branchDetails["contact_number"]
        )
    } or email at ${checkString(branchDetails["email"])}" +
            "<br><br>Best regards,<br>${checkString(branchDetails["business_name"])}"


    return welcomeLine
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.getShowMessage(receiver: Map<String, Any?>): String = receiver.getShowMessage()
/**
 * Same pattern as above: the receiver is ignored and the argument string goes through the
 * first-match mapping.
 */
fun Any?.parseApiMSGtoLocal(receiver: String): String = receiver.parseApiMSGtoLocal()
