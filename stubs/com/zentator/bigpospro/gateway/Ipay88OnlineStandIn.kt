/*
 * Stands in for iPay88's online (e-wallet) SOAP web services that http/RequestInterfaceIpay posts to
 * on https://payment.ipay88.com.my/ePayment/WebService/ (Consts.BASE_URL_IPAY), served through
 * GatewayHttps: EntryPageFunctionality (MHGatewayService/GatewayService.svc) starts a payment,
 * TxDetailsInquiryCardInfo (TxInquiryCardDetails/TxDetailsInquiry.asmx) tells its status and
 * VoidTransactionV2 (VoidAPI/VoidFunction.asmx) voids a paid one. It checks each request's signature
 * with the key of the merchant it holds. A payment stays pending (Status 6) until the run calls pay,
 * decline or cancel, as the customer's wallet would; a start waits up to [confirmWaitMillis] for that.
 */
package com.zentator.bigpospro.gateway

import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import fi.iki.elonen.NanoHTTPD.Response
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Ipay88OnlineStandIn {

    class Payment(val transId: String, val fields: Map<String, String>) {
        val refNo: String get() = fields["RefNo"].orEmpty()
        val amount: String get() = fields["Amount"].orEmpty()
        /** "6" pending, "1" paid, "0" declined or cancelled. */
        @Volatile var status = "6"
        @Volatile var voided = false
    }

    /** Merchant codes and their keys. */
    val merchants = ConcurrentHashMap<String, String>()

    /** Every payment started, in order. */
    val payments: MutableList<Payment> = CopyOnWriteArrayList()

    /** Every void asked for, as sent. */
    val voids: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    var confirmWaitMillis = 10_000L

    fun start(): Ipay88OnlineStandIn {
        GatewayHttps.serve("payment.ipay88.com.my") { serve(it) }
        return this
    }

    fun pay(payment: Payment) = decide(payment, "1")
    fun decline(payment: Payment) = decide(payment, "0")

    private fun decide(payment: Payment, status: String) {
        check(payment.status == "6") { "payment ${payment.refNo} is already decided" }
        payment.status = status
    }

    private fun serve(session: IHTTPSession): Response {
        val files = HashMap<String, String>()
        session.parseBody(files)
        val xml = files["postData"].orEmpty()
        return when (session.uri.removePrefix("/ePayment/WebService/")) {
            "MHGatewayService/GatewayService.svc" -> entryPage(fields(xml))
            "TxInquiryCardDetails/TxDetailsInquiry.asmx" -> inquiry(fields(xml))
            "VoidAPI/VoidFunction.asmx" -> void(fields(xml))
            else -> NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not served: ${session.uri}")
        }
    }

    private fun entryPage(f: Map<String, String>): Response {
        val key = merchants[f["MerchantCode"]]
        val signed = sha256Hex(key + f["MerchantCode"] + f["RefNo"] + f["Amount"].orEmpty().replace(".", "") + f["Currency"] + f["BarcodeNo"])
        val error = when {
            key == null -> "Invalid merchant"
            signed != f["Signature"] -> "Invalid signature"
            payments.any { it.refNo == f["RefNo"] } -> "Duplicate reference number"
            else -> ""
        }
        if (error.isNotEmpty()) return entryAnswer(f, "0", error, "")
        // The TransId handed back is made here by counting the payments kept, so the first one is
        // T100000 and each later one adds 1; the real web service issues its own transaction ids.
        val payment = Payment("T" + (100000 + payments.size), f).also { payments.add(it) }
        val end = System.currentTimeMillis() + confirmWaitMillis
        while (payment.status == "6" && System.currentTimeMillis() < end) Thread.sleep(50)
        return entryAnswer(f, payment.status, if (payment.status == "0") "Declined" else "", payment.transId)
    }

    private fun entryAnswer(f: Map<String, String>, status: String, error: String, transId: String): Response = soap(
        "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
            "<EntryPageFunctionalityResponse xmlns=\"https://www.mobile88.com\"><EntryPageFunctionalityResult>" +
            "<Amount>${f["Amount"]}</Amount><Currency>${f["Currency"]}</Currency><ErrDesc>$error</ErrDesc>" +
            "<MerchantCode>${f["MerchantCode"]}</MerchantCode><PaymentId>${f["PaymentId"]}</PaymentId>" +
            "<RefNo>${f["RefNo"]}</RefNo><Status>$status</Status><TransId>$transId</TransId>" +
            "</EntryPageFunctionalityResult></EntryPageFunctionalityResponse></s:Body></s:Envelope>")

    private fun inquiry(f: Map<String, String>): Response {
        val payment = payments.firstOrNull { it.refNo == f["ReferenceNo"] && it.fields["MerchantCode"] == f["MerchantCode"] }
        return soap("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" +
            "<TxDetailsInquiryCardInfoResponse xmlns=\"https://www.mobile88.com/epayment/webservice\"><TxDetailsInquiryCardInfoResult>" +
            "<MerchantCode>${f["MerchantCode"]}</MerchantCode><PaymentId>${payment?.fields?.get("PaymentId").orEmpty()}</PaymentId>" +
            "<RefNo>${f["ReferenceNo"]}</RefNo><Amount>${payment?.amount.orEmpty()}</Amount><TransId>${payment?.transId.orEmpty()}</TransId>" +
            "<Status>${payment?.status ?: "0"}</Status><Errdesc>${if (payment == null) "Record not found" else ""}</Errdesc>" +
            "</TxDetailsInquiryCardInfoResult></TxDetailsInquiryCardInfoResponse></soap:Body></soap:Envelope>")
    }

    private fun void(f: Map<String, String>): Response {
        voids.add(f)
        val payment = payments.firstOrNull { it.transId == f["cctransid"] && it.fields["MerchantCode"] == f["merchantcode"] }
        val key = merchants[f["merchantcode"]]
        val signed = Base64.getMimeEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
            .digest((key + f["merchantcode"] + f["cctransid"] + f["amount"].orEmpty().replace(".", "") + f["currency"]).toByteArray()))
        val error = when {
            payment == null || key == null -> "Transaction not found"
            signed.trim() != f["signature"].orEmpty().trim() -> "Invalid signature"
            payment.status != "1" || payment.voided -> "Transaction cannot be voided"
            f["amount"] != payment.amount -> "Amount mismatch"
            else -> ""
        }
        if (error.isEmpty()) payment!!.voided = true
        return soap("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>" +
            "<VoidTransactionV2Response xmlns=\"https://www.mobile88.com\"><VoidTransactionV2Result>" +
            "<MerchantCode>${f["merchantcode"]}</MerchantCode><CCTransId>${f["cctransid"]}</CCTransId><Amount>${f["amount"]}</Amount>" +
            "<Currency>${f["currency"]}</Currency><status>${if (error.isEmpty()) "0" else "1"}</status><ErrDesc>$error</ErrDesc>" +
            "<refNo>${payment?.refNo.orEmpty()}</refNo></VoidTransactionV2Result></VoidTransactionV2Response></soap:Body></soap:Envelope>")
    }

    /** The leaf elements of a SOAP request by local name, their text unescaped. */
    private fun fields(xml: String): Map<String, String> =
        Regex("<(?:\\w+:)?(\\w+)>([^<]*)</(?:\\w+:)?\\1>").findAll(xml).associate {
            it.groupValues[1] to it.groupValues[2].replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
        }

    private fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun soap(xml: String): Response =
        NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>$xml")
}
