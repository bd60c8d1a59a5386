package com.zentator.bigpospro.global

// Display strings for colours, refunds and cancellations, vouchers, surcharges and payment labels.
class StringFile {
    /**
     * Every entry is a mutable var, so any code can replace a label for the whole process. Labels
     * derived from others are computed once at class initialisation and do not follow later
     * reassignments.
     */
    companion object {
        var redColor: String = "Red"
        var purpleColor: String = "Purple"
        var greenColor: String = "Green"
        var blueColor: String = "Blue"

        var enterEmail: String = "Enter email"
        var print_payment_qr_promptypay: String = "Print PromptPay QR in guest check"
        var update_payment_status: String = "Update Payment Status"
        var payment_complete_confirmation: String = "Are you sure payment completed?"
        var payment_scan_qr_pay: String = "Scan QR for pay"

        /**
         * Built from literals, not from Processed_txt, so it yields "Refund by" whatever
         * Processed_txt holds.
         */
        var refunded_by_txt: String = "Processed by".replace("Processed", "Refund")
        /**
         * Every occurrence of Processed_txt inside Processed_by_txt is swapped for Cancel_txt.
         * With "Processed by", "Processed" and "Cancel" this gives "Cancel by".
         */
        var cancel_by_txt: String = Processed_by_txt.replace(Processed_txt, Cancel_txt)

        /**
         * Same substitution on Processed_from_txt. For example, "Processed from" becomes "Refund
         * from".
         */
        var refunded_from_txt: String = Processed_from_txt.replace(Processed_txt, Refund_txt)
        var cancel_from_txt: String = Processed_from_txt.replace(Processed_txt, Cancel_txt)

        var incorrect_item_txt = "Incorrect item"
        var incorrect_variants_txt = "Incorrect variants"
        var incorrect_payment_type_txt = "Incorrect payment type"
        var incorrect_quantity_txt = "Incorrect quantity"
        var other_txt = "Other"

        var add_change_txt = "Add Change"
        var routine_deposit_txt = "Routine Deposit"
        var cash_withdrawal_txt = "Cash Withdrawal"
        var buy_inventory_txt = "Buy Inventory"

        var tillPaymentTerminalID = "Please input Till payment terminal id"
        var tillWaitForCompletePaymentProcess = "Please wait for complete payment process"

        var voucher_msg_code_2001 = "Customer or Voucher not found."
        var voucher_msg_code_2002 = "Voucher claimed by customer."
        var voucher_msg_code_2003 = "Voucher already used by customer."
        var voucher_msg_code_2004 = "Voucher not claim by customer."

        var voucher_txt = "Voucher"
        var discount_voucher_txt = "Discount Voucher"
        var item_redeem_voucher_txt = "Item Redeem Voucher"
        var Please_enter_voucher_code_txt = "Please enter Voucher code"
        var voucher_already_add_txt = "Voucher already added"
        var remove_voucher_alert_msg_txt = "Are you sure you want to remove voucher ?"
        var voucher_removed_txt = "Voucher removed"
        var voucher_not_found_txt = "Voucher not found"
        var voucher_already_used_by_customer_txt = "Voucher already used by customer"
        var voucher_not_claim_by_customer_txt = "Voucher not claim by customer"
        var discount_voucher_already_expire_txt = "Discount voucher alredy expired for redeem"
        var voucher_already_expire_txt = "voucher alredy expired for redeem"
        var scan_barcode_txt = "Scan Barcode"
        var voucher_amount_txt = "VOUCHER AMOUNT"
        var ogf_reward_amt_txt = "OGF REWARD AMOUNT"
        var merchant_voucher_txt = "Merchant Voucher"
        var custom_voucher_txt = "Customer Voucher"
        var claim_txt = "Claim"
        /**
         * The @@ and %% tokens are kept as literal text here. If this string is passed through
         * String.format, %% prints as a single %.
         */
        var discount_voucher_error_alert_title_txt = "Voucher amount @@ more than order amount %%"

        var marge_table_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled."
        /**
         * Repeats the table warning word for word, then adds a confirmation question, so edits to
         * one should be mirrored in the other.
         */
        var marge_order_promotion_msg_txt = "Warning: If the order is having promotion and merged out of the promotion period, the promotion will be cancelled. Do you still wish to proceed with merging the order?"

        var customer_different_appointment_msg = "Unable to add appointment from different customer"
        var appointment_different_msg = "Unable to add multiple appointment"

        var surcharge_txt = "SURCHARGE"
        var surcharge_txt_small = "Surcharge"
        var none_txt = "None"

        var Orders_Surcharge_not_Sync_txt = "Orders Surcharge Data not Sync.please try later"

        var payment_cash = "Cash"
        var payment_credit_card = "Credit Card"
        var payment_debit_card = "Debit Card"
    }
}
