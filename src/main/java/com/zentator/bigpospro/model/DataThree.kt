/*
 * Groups many lists of reference records, such as payment options, printers, customers and
 * suppliers, with server time fields; every property is nullable, so readers must handle sections
 * that are absent.
 */
package com.zentator.bigpospro.model

class DataThree (

    val IpayPaymentType: ArrayList<IpayPaymentType>?,
    val branch_table_details: ArrayList<BranchTableDetail>?,
    val loadTableLayout: ArrayList<LoadTableLayout>?,
    val countryList: CountryList?,
    val customer: ArrayList<Customer>?,
    val CustomerTag: ArrayList<CustomerTag>?,
    val CustomerTagMaster: ArrayList<CustomerTagMaster>?,
    val paymentConfiguration: ArrayList<PaymentConfiguration>?,
    val payment_branch: ArrayList<PaymentBranch>?,
    val paymentoptions: ArrayList<Paymentoption>?,
    val printers: ArrayList<Printer>?,
    val reason: ArrayList<Reason>?,
    val serverdatetime: String?,
    val subscribers: ArrayList<Subscriber>?,
    val supplier: ArrayList<Supplier>?,
    val timetaking: Double?,
    val timezone: String?,
    val timezonetype: String?
)
