/*
 * Holds the values for one printed shift report as mutable fields: header strings, a daily-report
 * flag, an optional map, a few single strings and Int fields, and many rows of text. Each row is
 * kept in a MutableList and also exposed as an Array property over that same list. Callers can
 * fill a row by assigning the array or by adding to the list directly, and both routes write to
 * the same list. A later array assignment therefore discards anything added to the list before it.
 */
package com.zentator.bigpospro.printerfactory.PrintModels

class ShiftRepornModel {
    var shiftTitle: String = ""
    var name: String = ""
    var isDailyShiftReport: Boolean = false
    /**
     * Nullable and null until a caller assigns it; no member of this class reads or fills it.
     */
    var swiftData: HashMap<String, Any>? = null
    var terminal_name: String = ""
    var startdate: String = ""
    var enddate: String = ""

    /**
     * A plain value that callers set; it is not computed from any of the row lists, so its size
     * does not follow them.
     */
    var summaryArr: Int = 0

    // Each array property is a copy of its backing list; setting it replaces the list contents.
    val grossSalesArray: MutableList<String> = ArrayList()
    /**
     * Each read builds a fresh array from the list. Writing into that array, such as grossSales[0]
     * = "x", leaves grossSalesArray unchanged; to change the row, assign a whole array or edit the
     * list.
     */
    var grossSales: Array<String>
        get() = grossSalesArray.toTypedArray()
        set(value) {
            // The list is cleared before adding so that assignment replaces the row. Without the
            // clear, assigning two items twice would leave four. Assigning an empty array leaves
            // the list empty.
            grossSalesArray.clear()
            grossSalesArray.addAll(value)
        }

    val refundsArray: MutableList<String> = ArrayList()
    var refunds: Array<String>
        get() = refundsArray.toTypedArray()
        set(value) {
            refundsArray.clear()
            refundsArray.addAll(value)
        }

    val cancelsArray: MutableList<String> = ArrayList()
    var cancels: Array<String>
        get() = cancelsArray.toTypedArray()
        set(value) {
            cancelsArray.clear()
            cancelsArray.addAll(value)
        }

    val promotionDiscountArray: MutableList<String> = ArrayList()
    var promotionDiscount: Array<String>
        get() = promotionDiscountArray.toTypedArray()
        set(value) {
            promotionDiscountArray.clear()
            promotionDiscountArray.addAll(value)
        }

    val discountArray: MutableList<String> = ArrayList()
    var discount: Array<String>
        get() = discountArray.toTypedArray()
        set(value) {
            discountArray.clear()
            discountArray.addAll(value)
        }

    val netSalesArray: MutableList<String> = ArrayList()
    var netSales: Array<String>
        get() = netSalesArray.toTypedArray()
        set(value) {
            netSalesArray.clear()
            netSalesArray.addAll(value)
        }

    val roundingArray: MutableList<String> = ArrayList()
    var rounding: Array<String>
        get() = roundingArray.toTypedArray()
        set(value) {
            roundingArray.clear()
            roundingArray.addAll(value)
        }

    val surchargeArray: MutableList<String> = ArrayList()
    var surcharge: Array<String>
        get() = surchargeArray.toTypedArray()
        set(value) {
            surchargeArray.clear()
            surchargeArray.addAll(value)
        }

    val redeemedArray: MutableList<String> = ArrayList()
    var redeemed: Array<String>
        get() = redeemedArray.toTypedArray()
        set(value) {
            redeemedArray.clear()
            redeemedArray.addAll(value)
        }

    val taxOrServiceChargeArray: MutableList<String> = ArrayList()
    var taxOrServiceCharge: Array<String>
        get() = taxOrServiceChargeArray.toTypedArray()
        set(value) {
            taxOrServiceChargeArray.clear()
            taxOrServiceChargeArray.addAll(value)
        }

    val TakeAwayArray: MutableList<String> = ArrayList()
    /**
     * The backing list starts with a capital letter while the property does not; callers that add
     * to the list directly must use TakeAwayArray.
     */
    var takeAway: Array<String>
        get() = TakeAwayArray.toTypedArray()
        set(value) {
            TakeAwayArray.clear()
            TakeAwayArray.addAll(value)
        }

    val CreditCardChargeArray: MutableList<String> = ArrayList()
    /**
     * Follows the same get-copy and set-replace pattern as the rows above; later setters differ
     * only in which list they use.
     */
    var creditCardCharge: Array<String>
        get() = CreditCardChargeArray.toTypedArray()
        set(value) {
            CreditCardChargeArray.clear()
            CreditCardChargeArray.addAll(value)
        }

    val DebitCardChargeArray: MutableList<String> = ArrayList()
    var debitCardCharge: Array<String>
        get() = DebitCardChargeArray.toTypedArray()
        set(value) {
            DebitCardChargeArray.clear()
            DebitCardChargeArray.addAll(value)
        }

    val DeliveryFeesArray: MutableList<String> = ArrayList()
    var deliveryFees: Array<String>
        get() = DeliveryFeesArray.toTypedArray()
        set(value) {
            DeliveryFeesArray.clear()
            DeliveryFeesArray.addAll(value)
        }

    /**
     * Like summaryArr, this defaults to 0 and is not derived from the lists around it.
     */
    var footerArr: Int = 0
    /**
     * A single string rather than a row list, so assigning it replaces the whole value.
     */
    var totalTendered: String = ""

    var cashDrawerSummaryArr: Int = 0

    /**
     * The cash drawer rows below use the same pattern; the Int field above them defaults to 0 and
     * is set only by callers.
     */
    val OpeningAmountArray: MutableList<String> = ArrayList()
    var openingAmount: Array<String>
        get() = OpeningAmountArray.toTypedArray()
        set(value) {
            OpeningAmountArray.clear()
            OpeningAmountArray.addAll(value)
        }

    val CashSalesArray: MutableList<String> = ArrayList()
    var cashSales: Array<String>
        get() = CashSalesArray.toTypedArray()
        set(value) {
            CashSalesArray.clear()
            CashSalesArray.addAll(value)
        }

    val CashDepositArray: MutableList<String> = ArrayList()
    var cashDeposit: Array<String>
        get() = CashDepositArray.toTypedArray()
        set(value) {
            CashDepositArray.clear()
            CashDepositArray.addAll(value)
        }

    val CashRefundsArray: MutableList<String> = ArrayList()
    var cashRefunds: Array<String>
        get() = CashRefundsArray.toTypedArray()
        set(value) {
            CashRefundsArray.clear()
            CashRefundsArray.addAll(value)
        }

    val CashRoundingArray: MutableList<String> = ArrayList()
    var cashRounding: Array<String>
        get() = CashRoundingArray.toTypedArray()
        set(value) {
            CashRoundingArray.clear()
            CashRoundingArray.addAll(value)
        }

    val PayInOrOutArray: MutableList<String> = ArrayList()
    var payInOrOut: Array<String>
        get() = PayInOrOutArray.toTypedArray()
        set(value) {
            PayInOrOutArray.clear()
            PayInOrOutArray.addAll(value)
        }

    val DrawerExpectedOrActualArray: MutableList<String> = ArrayList()
    var drawerExpectedOrActual: Array<String>
        get() = DrawerExpectedOrActualArray.toTypedArray()
        set(value) {
            DrawerExpectedOrActualArray.clear()
            DrawerExpectedOrActualArray.addAll(value)
        }

    /**
     * A single string, unlike the drawer rows before it.
     */
    var overOrShort: String = ""

    var paymentsSummaryArr: Int = 0

    val titleArray: MutableList<String> = ArrayList()
    /**
     * title and value are separate lists. The class does not keep their lengths equal, so matching
     * a title to its value by index depends on callers filling both the same way.
     */
    var title: Array<String>
        get() = titleArray.toTypedArray()
        set(value) {
            titleArray.clear()
            titleArray.addAll(value)
        }

    val valueArray: MutableList<String> = ArrayList()
    var value: Array<String>
        get() = valueArray.toTypedArray()
        set(value) {
            // Inside this setter the parameter value shadows the property of the same name. addAll
            // therefore adds the array being assigned, not the property's current contents.
            valueArray.clear()
            valueArray.addAll(value)
        }

    /**
     * A single string, separate from the title and value rows.
     */
    var total: String = ""

    var totalArr: Int = 0

    val totalNetSalesArray: MutableList<String> = ArrayList()
    var totalNetSales: Array<String>
        get() = totalNetSalesArray.toTypedArray()
        set(value) {
            totalNetSalesArray.clear()
            totalNetSalesArray.addAll(value)
        }

    val transactionsArray: MutableList<Int> = ArrayList()
    /**
     * Uses Array<Int>, an array of boxed integers rather than IntArray, so that it matches the
     * MutableList<Int> behind it.
     */
    var transactions: Array<Int>
        get() = transactionsArray.toTypedArray()
        set(value) {
            transactionsArray.clear()
            transactionsArray.addAll(value)
        }

    val averageOrderValueArray: MutableList<String> = ArrayList()
    /**
     * Read and written like the text rows. This class does not compute it from totalNetSales or
     * transactions; callers supply the text.
     */
    var averageOrderValue: Array<String>
        get() = averageOrderValueArray.toTypedArray()
        set(value) {
            averageOrderValueArray.clear()
            averageOrderValueArray.addAll(value)
        }
}
