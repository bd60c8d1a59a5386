/*
 * Holds the data for one order sheet print job as a few scalar flags and many list-valued
 * properties. Each list-valued property pairs a public Array getter and setter with a public
 * MutableList backing field. Reading the property builds a fresh array copy of the list. Assigning
 * it clears the list and refills it from the given array. Callers can replace whole contents
 * through the array property or append to the backing list directly, and both routes see the same
 * data.
 */
package com.zentator.bigpospro.printerfactory.PrintModels

class OrderSheetModel {


    /**
     * Reads and writes printerDataTypeArray, declared further down; like every array property
     * here, each get allocates a new array, so editing the returned array leaves the model
     * unchanged.
     */
    var printerDataType: Array<Int>
        get() = printerDataTypeArray.toTypedArray()
        set(value) {
            printerDataTypeArray.clear()
            printerDataTypeArray.addAll(value)
        }

    var printingArr: Int = 0
    /**
     * Stays null until a caller assigns a map, so readers must handle the null case.
     */
    var printerData1: HashMap<String, Any>? = null
    var printerData: Boolean = false
    var isFoodDelivery: Boolean = false
    /**
     * Defaults to true, unlike the other Boolean flags here, which start false.
     */
    var isOrderSummary: Boolean = true
    var arr: Int = 0

    /**
     * Returns the queue flags of this `OrderSheetModel` as an array, or replaces them.
     */
    var checkIsQueue: Array<Boolean>
        get() = checkIsQueueArray.toTypedArray()
        set(_checkIsQueue) {
            checkIsQueueArray.clear()
            checkIsQueueArray.addAll(_checkIsQueue)
        }
    /**
     * Never reassigned: the setter above mutates this same list in place, so a reference taken
     * earlier sees later assignments, and additions made through it show up in the next
     * checkIsQueue read.
     */
    val checkIsQueueArray: MutableList<Boolean> = ArrayList()

    var checkKPFormat: Array<Boolean>
        get() {
            return checkKPFormatArray.toTypedArray()
        }
        set(_checkKPFormat) {
            // Clearing first makes assignment a replacement rather than an append: with [true,
            // false] stored, assigning arrayOf(true) leaves [true], not [true, false, true].
            checkKPFormatArray.clear()
            checkKPFormatArray.addAll(_checkKPFormat)
        }
    val checkKPFormatArray: MutableList<Boolean> = ArrayList()

    var tagNo: Array<String>
        get() {
            return tagNoArray.toTypedArray()
        }
        set(_tagNo) {
            // Assigning an empty array empties tagNoArray; there is no null case, since the
            // parameter type is non-null.
            tagNoArray.clear()
            tagNoArray.addAll(_tagNo)
        }
    val tagNoArray: MutableList<String> = ArrayList()

    var checkKPFormat1: Array<Boolean>
        get() {
            return checkKPFormat1Array.toTypedArray()
        }
        set(_checkKPFormat1) {
            checkKPFormat1Array.clear()
            checkKPFormat1Array.addAll(_checkKPFormat1)
        }
    val checkKPFormat1Array: MutableList<Boolean> = ArrayList()

    var checkKPFormat2: Array<Boolean>
        get() {
            return checkKPFormat2Array.toTypedArray()
        }
        set(_checkKPFormat) {
            checkKPFormat2Array.clear()
            checkKPFormat2Array.addAll(_checkKPFormat)
        }
    val checkKPFormat2Array: MutableList<Boolean> = ArrayList()


    var checkOtherDataTableName: Array<Boolean>
        get() {
            return checkOtherDataTableNameArray.toTypedArray()
        }
        set(_checkOtherDataTableName) {
            checkOtherDataTableNameArray.clear()
            checkOtherDataTableNameArray.addAll(_checkOtherDataTableName)
        }
    val checkOtherDataTableNameArray: MutableList<Boolean> = ArrayList()

    var otherDatas: Array<String>
        get() {
            return otherDatasArray.toTypedArray()
        }
        set(_otherDatas) {
            // Stored strings keep the array's order and duplicates; nothing is filtered or
            // de-duplicated on assignment.
            otherDatasArray.clear()
            otherDatasArray.addAll(_otherDatas)
        }

    val otherDatasArray: MutableList<String> = ArrayList()

    var invoice_number: Array<String>
        get() {
            return invoice_numberArray.toTypedArray()
        }
        set(_invoice_numberList) {
            invoice_numberArray.clear()
            invoice_numberArray.addAll(_invoice_numberList)
        }

    val invoice_numberArray: MutableList<String> = ArrayList()


    var strInvoice_no: Array<String>
        get() {
            return strInvoice_noArray.toTypedArray()
        }
        set(_strInvoice_noList) {
            strInvoice_noArray.clear()
            strInvoice_noArray.addAll(_strInvoice_noList)
        }

    val strInvoice_noArray: MutableList<String> = ArrayList()


    var processed_by: Array<String>
        get() {
            return processed_byArray.toTypedArray()
        }
        set(_processed_byList) {
            processed_byArray.clear()
            processed_byArray.addAll(_processed_byList)
        }

    val processed_byArray: MutableList<String> = ArrayList()


    var strInvoice_Date: Array<String>
        get() {
            return strInvoice_DateArray.toTypedArray()
        }
        set(_strInvoice_date) {
            strInvoice_DateArray.clear()
            strInvoice_DateArray.addAll(_strInvoice_date)
        }

    val strInvoice_DateArray: MutableList<String> = ArrayList()

    /**
     * Values are kept as strings; nothing here parses or checks them as numbers.
     */
    var number_of_pax: Array<String>
        get() {
            return number_of_paxArray.toTypedArray()
        }
        set(_number_of_pax) {
            number_of_paxArray.clear()
            number_of_paxArray.addAll(_number_of_pax)
        }

    val number_of_paxArray: MutableList<String> = ArrayList()

    var pax: Array<String>
        get() {
            return paxArray.toTypedArray()
        }
        set(_pax) {
            paxArray.clear()
            paxArray.addAll(_pax)
        }

    val paxArray: MutableList<String> = ArrayList()


    var terminal_name: Array<String>
        get() {
            return terminal_nameArray.toTypedArray()
        }
        set(_terminal_name) {
            terminal_nameArray.clear()
            terminal_nameArray.addAll(_terminal_name)
        }
    val terminal_nameArray: MutableList<String> = ArrayList()

    /**
     * Backing list for printerDataType near the top; it sits apart from its accessor but behaves
     * like the other backing lists.
     */
    val printerDataTypeArray: MutableList<Int> = ArrayList()


    var strQTY: Array<String>
        get() {
            return strQTYArray.toTypedArray()
        }
        set(_strQTY) {
            strQTYArray.clear()
            strQTYArray.addAll(_strQTY)
        }

    val strQTYArray: MutableList<String> = ArrayList()


    var otherData: Array<Boolean>
        get() {
            return otherDataArray.toTypedArray()
        }
        set(_otherData) {
            otherDataArray.clear()
            otherDataArray.addAll(_otherData)
        }

    val otherDataArray: MutableList<Boolean> = ArrayList()


    var variant: Array<String>
        get() {
            return variantArray.toTypedArray()
        }
        set(_variant) {
            variantArray.clear()
            variantArray.addAll(_variant)
        }

    val variantArray: MutableList<String> = ArrayList()


    var checkRemark: Array<Boolean>
        get() {
            return checkRemarkArray.toTypedArray()
        }
        set(_checkRemark) {
            checkRemarkArray.clear()
            checkRemarkArray.addAll(_checkRemark)
        }

    val checkRemarkArray: MutableList<Boolean> = ArrayList()


    var remark: Array<String>
        get() {
            return remarkArray.toTypedArray()
        }
        set(_remark) {
            remarkArray.clear()
            remarkArray.addAll(_remark)
        }

    val remarkArray: MutableList<String> = ArrayList()


    var kitchenPrint: Array<Int>
        get() {
            // Each read copies every element, so repeated reads inside a loop allocate a new array
            // each time; reading kitchenPrintArray directly avoids the copy.
            return kitchenPrintArray.toTypedArray()
        }
        set(_kitchenPrint) {
            kitchenPrintArray.clear()
            kitchenPrintArray.addAll(_kitchenPrint)
        }

    val kitchenPrintArray: MutableList<Int> = ArrayList()


    var checkKOFIs1: Array<Boolean>
        get() {
            return checkKOFIs1Array.toTypedArray()
        }
        set(_checkKOFIs1) {
            checkKOFIs1Array.clear()
            checkKOFIs1Array.addAll(_checkKOFIs1)
        }

    /**
     * Same pattern as the other flag lists: the property exposes a copy, and this list holds the
     * live values.
     */
    val checkKOFIs1Array: MutableList<Boolean> = ArrayList()

    var checkKOFIs2: Array<Boolean>
        get() {
            return checkKOFIs2Array.toTypedArray()
        }
        set(_checkKOFIs2) {
            checkKOFIs2Array.clear()
            checkKOFIs2Array.addAll(_checkKOFIs2)
        }

    /**
     * Like the rest of the backing lists, this starts empty, so reading checkKOFIs2 before any
     * assignment yields an empty array.
     */
    val checkKOFIs2Array: MutableList<Boolean> = ArrayList()
}
