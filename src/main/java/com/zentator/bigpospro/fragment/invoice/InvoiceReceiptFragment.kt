/*
 * Shows a saved invoice as an on-screen receipt inside a centred dialog, and lets the user send it
 * to a POS printer or print an image of it through the Android print framework. onCreateView wires
 * the click handlers and then calls initView. initView either renders the passed order map
 * directly (food delivery) or asks InvoiceMaster for the receipt data and renders it in the
 * onResult callback. setData fills every receipt row from that map and stores the map in
 * receiptData, which the print button later hands to the printer dialog. It also calls
 * setupInvioceArr to build orderItemsData, which the tax row can fall back on. The share button
 * draws the receipt layout into a PNG, loads it in a hidden WebView, and starts a print job once
 * the page has loaded.
 */
package com.zentator.bigpospro.fragment.invoice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.PrinterInvoiceAdapter
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentInvoiceReceiptBinding
import com.zentator.bigpospro.fragment.printer.ChoosePrinterDialogFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.StringFile.AMT_txt
import com.zentator.bigpospro.global.StringFile.CHANGE_AMOUNT_txt
import com.zentator.bigpospro.global.StringFile.Creditcard_CHARGE_txt
import com.zentator.bigpospro.global.StringFile.Debitcard_CHARGE_txt
import com.zentator.bigpospro.global.StringFile.GRANDTOTAL_txt
import com.zentator.bigpospro.global.StringFile.ITEM_txt
import com.zentator.bigpospro.global.StringFile.PRICE_txt
import com.zentator.bigpospro.global.StringFile.QTY_txt
import com.zentator.bigpospro.global.StringFile.REFUND_AMOUNT_txt
import com.zentator.bigpospro.global.StringFile.SERVICE_CHARGE_txt
import com.zentator.bigpospro.global.StringFile.SUBTOTAL_txt
import com.zentator.bigpospro.global.StringFile.amount_redeemed_txt
import com.zentator.bigpospro.global.StringFile.cancel_txt
import com.zentator.bigpospro.global.StringFile.closing_points_txt
import com.zentator.bigpospro.global.StringFile.deduct_points_txt
import com.zentator.bigpospro.global.StringFile.delivery_charge_uppr_txt
import com.zentator.bigpospro.global.StringFile.eran_points_txt
import com.zentator.bigpospro.global.StringFile.Invoice_Date_col_txt
import com.zentator.bigpospro.global.StringFile.invoice_No_col_txt
import com.zentator.bigpospro.global.StringFile.Invoice_Receipt_txt
import com.zentator.bigpospro.global.StringFile.loyalty_points_txt
import com.zentator.bigpospro.global.StringFile.Note_col_txt
import com.zentator.bigpospro.global.StringFile.ogf_reward_amt_txt
import com.zentator.bigpospro.global.StringFile.opening_points_txt
import com.zentator.bigpospro.global.StringFile.pax_col_txt
import com.zentator.bigpospro.global.StringFile.powerby_txt
import com.zentator.bigpospro.global.StringFile.promotion_discount_txt
import com.zentator.bigpospro.global.StringFile.receipt_tax_invoice_txt
import com.zentator.bigpospro.global.StringFile.redeem_points_txt
import com.zentator.bigpospro.global.StringFile.Rounding_txt
import com.zentator.bigpospro.global.StringFile.surcharge_txt
import com.zentator.bigpospro.global.StringFile.take_away_txt
import com.zentator.bigpospro.global.StringFile.Terminal_Name_col_txt
import com.zentator.bigpospro.global.StringFile.thank_you_please_visit_us_again_txt
import com.zentator.bigpospro.global.StringFile.voucher_amount_txt
import com.zentator.bigpospro.global.StringFile.your_order_number_txt
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.openTableSelectionSLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.InvoiceMaster
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.addOrderBY
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkRetail
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.getQRBaseURL
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.isFollowMotherPrinter
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.loadBitmap
import com.zentator.bigpospro.helpers.config.receiptAddress
import com.zentator.bigpospro.helpers.config.receiptCustomerDetails
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.setHeaderBackground
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.invoice.InvProductsSetup
import com.zentator.bigpospro.helpers.printer.PrinterAddEditSearch
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.printerconfig.getPrintReceiptHeaderTXT
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream

/**
 * isNewReceipt decides whether closing the dialog reopens table selection. orderHistory is the
 * order map the caller passes in; setData replaces it with the receipt's Invoice_Dict when it
 * arrives empty, so later reads of order_number and invoice_status still find values.
 */
class InvoiceReceiptFragment(val isNewReceipt: Boolean, var orderHistory: HashMap<String, Any>) : BaseDialogFragment(){
    private var _binding: FragmentInvoiceReceiptBinding? = null
    /**
     * Non-null view of _binding, which onCreateView assigns. Any access before inflation throws,
     * so every method that touches views must run after onCreateView.
     */
    private val binding get() = _binding!!
    /**
     * Read from orderHistory in initView. When true, the passed map is rendered as-is with no
     * InvoiceMaster fetch: invoice number and processed-by rows are hidden, the QR code is
     * skipped, and the item list uses the raw OrderDetail rows.
     */
    var isFoodDelivery = false
    /**
     * Assigned only inside generatePDF, just before it is compressed; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var bitmap : Bitmap
    /**
     * Filled from the receipt's SettingData map in setData and passed to item setup, tax titles
     * and currency labels.
     */
    var settingData = hashMapOf<String,Any>()
    /**
     * The whole receipt map last given to setData. The print button forwards it to
     * ChoosePrinterDialogFragment, so it is still empty if printing starts before data arrives.
     */
    var receiptData = hashMapOf<String,Any>()
    /**
     * Result of InvProductsSetup.setupListDisc, built in setupInvioceArr. It supplies the
     * adapter's array_cart list and is the tax-title fallback when Invoice_Dict has no
     * itemDataDic.
     */
    var orderItemsData =  hashMapOf<String,Any>()
    /**
     * invoice_id, terminal_id and branch_id are set in setData, each with "0" passed as the
     * default, and joined into the QR payload.
     */
    var invoice_id = ""
    var terminal_id   = ""
    /**
     * earn_point_amount is taken from settings and earn_point from the loyalty data, both inside
     * setData.
     */
    var earn_point_amount = ""
    var earn_point = ""
    var branch_id = ""
    /**
     * Delegates dialog creation to CommonUtils. The cast requires the fragment's context to be an
     * Activity, so this must only run while attached to one.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CommonUtils.createDialogForDialogFragment(context as Activity)
    }
    /**
     * Adds the fragment through a transaction committed with commitAllowingStateLoss, so it can
     * still be shown after the host has saved its state. Any exception is swallowed, and the
     * dialog then simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }catch (e:Exception){}
    }
    /**
     * The binding must be inflated before clickHandle and initView, since both reference views.
     * Handlers are attached before data loading starts.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInvoiceReceiptBinding.inflate(inflater, container, false)
        clickHandle()
        initView()
        return binding.root
    }
    /**
     * Applies labels, fonts and header colours, then starts loading the receipt data, which ends
     * in setData.
     */
    fun initView(){

        binding.tvTopHeaderDate.setText(Invoice_Receipt_txt)

        binding.tvCancelInvoice.setText(cancel_txt)
        binding.tvItem.setText(ITEM_txt)
        binding.tvQTY.setText(QTY_txt)
        binding.tvPrice.setText(PRICE_txt)
        binding.tvAMT.setText(AMT_txt)
        binding.tvCancelInvoice.setFonts("B")
        binding.tvTopHeaderDate.setFonts("B")
        binding.llHeader.setHeaderBackground()
        // Tinting of the text and icons is applied only when isBLayout() is false; otherwise the
        // layout's own styling stays.
        if(!isBLayout()){
            binding.tvCancelInvoice.setTextColor(Colors.textcolor)
            binding.tvTopHeaderDate.setTextColor(Colors.textcolor)
            // The share icon's background is a wrapped copy of the drawable tinted with the main
            // colour. Its foreground is then recoloured with the text colour via SRC_IN, so only
            // the icon's opaque pixels take that colour.
            binding.imgShare.setBackground(DrawableCompat.wrap(AppCompatResources.getDrawable(App.context, R.drawable.ic_share)!!).also { wrappedDrawable ->
                DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            })
            binding.imgShare.setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)

            binding.imgPrint.setBackground(DrawableCompat.wrap(AppCompatResources.getDrawable(App.context, R.drawable.bg_pay_button)!!).also { wrappedDrawable ->
                DrawableCompat.setTint(wrappedDrawable, Colors.mainColor)
            })
            binding.imgPrint.setColorFilter(Colors.textcolor, PorterDuff.Mode.SRC_IN)
        }
        // This flag picks the data path below, so it must be read before setData runs and before
        // the hide rules inside setData apply.
        isFoodDelivery = orderHistory["isFoodDelivery"].checkBoolean()
        // Food-delivery orders already carry the full receipt map. Otherwise onResult is assigned
        // before getInvoiceReceipt is called, so no result delivered during that call is missed;
        // the callback converts the result to a map before rendering.
        if (isFoodDelivery) setData(orderHistory) else InvoiceMaster(binding.root,context).also { invoice_master->
            invoice_master.onResult = {setData(it.checkHashMap())}
            invoice_master.getInvoiceReceipt(orderHistory)
        }
    }

    private fun clickHandle(){
        binding.imgShare.setSafeOnClickListener {
            generatePDF()
        }
        // Reopens table selection only for a new receipt outside the B layout, then always
        // dismisses this dialog.
        binding.tvCancelInvoice.setOnClickListener {
            if (isNewReceipt && !isBLayout()) openTableSelectionSLayout(context)
            this.dismiss()
        }
        // Loads all configured printers first. The printer dialog opens only when at least one is
        // returned; with an empty list the tap does nothing.
        binding.imgPrint.setOnClickListener {
            PrinterAddEditSearch.getAllPrinter(context, object : RefreshWithArrayList {
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                    if (dataArray .size > 0) {
                        // isNotChildIpad ends up true only when isFollowMotherPrinter() and
                        // isJoinSever() are both true. For example, following the mother printer
                        // with no server join gives false.
                        var isNotChildIpad = isFollowMotherPrinter()
                        isNotChildIpad = if (!isJoinSever()) false else isNotChildIpad
                        val dic = HashMap<String, Any>()
                        // Identifiers come from the passed orderHistory, not from the fetched
                        // receipt. A missing id becomes "0".
                        dic["Invoice_ID"] =   orderHistory["id"].checkString("0")
                        dic["localID"] = orderHistory["localID"].checkString()
                        dic["teraminalID"] =   orderHistory["terminal_id"].checkString()
                        // The type, isNewRecipt and OnlyOpenCashDrawer values are fixed for every
                        // print from this screen. Only the identifiers, receiptData and
                        // isNotChildIpadPrint vary.
                        dic["type"] = "1"
                        dic["isNewRecipt"] =  false
                        dic["OnlyOpenCashDrawer"] =  false
                        dic["receiptData"] =  receiptData
                        dic["isNotChildIpadPrint"] = isNotChildIpad
                        // The dialog's callback is empty, so nothing on this receipt changes after
                        // printing.
                        val PrinterPrintDialog = ChoosePrinterDialogFragment(dic,object :
                            OnClickRefresh {
                            override fun onValuesReceive(position: Int, tag: String, tag2: String) {}
                        })
                        PrinterPrintDialog.show(context.supportFragmentManager, "dialog")
                    }
                }
            })
        }
    }
    /**
     * Renders the receipt map into every row, working inside apply so unqualified this[...] reads
     * from invoiceDetails. Each optional row is shown only when its amount or text is present and
     * positive, and hidden otherwise.
     */
    fun setData(invoiceDetails:HashMap<String, Any>){
        invoiceDetails.apply {
            // Only hides these rows; their text is still assigned further down.
            if (isFoodDelivery){
                binding.tvInvoiceNo.visibility = View.GONE
                binding.tvProcessedBy.visibility = View.GONE
            }
            // Backfills orderHistory so the later order_number and invoice_status lookups have a
            // source when the fragment was opened with an empty map.
            if (orderHistory.isEmpty()) orderHistory = this["Invoice_Dict"].checkHashMap()
            // Stored so the print button can forward the exact data shown on screen.
            receiptData = invoiceDetails
            val branch = this["branch"].checkHashMap()
            settingData = this["SettingData"].checkHashMap()
            val UserDic = this["UserDic"].checkHashMap()
            val CustomerDic = this["CustomerDic"].checkHashMap()
            val OrderDetail = this["OrderDetail"].checkArrayListToHashMap()
            val PaymentDetailData = this["PaymentDetailData"].checkArrayListToHashMap()
            val InvoiceDict = this["Invoice_Dict"].checkHashMap()
            val loayltyData = this["loayltyData"].checkHashMap()
            val OrderByData = this["OrderByData"].checkHashMap()

            // Identifiers used in the QR payload, each with "0" passed as the default.
            invoice_id = InvoiceDict["id"].checkString("0")
            terminal_id = InvoiceDict["terminal_id"].checkString("0")
            branch_id = branch["id"].checkString("0")
            earn_point_amount = settingData["earn_point_amount"].checkString("0")

            binding.tvBusenessName.text = branch["business_name"].checkString()
            // When following the mother printer while joined to a server (and not food delivery),
            // the logo flag comes from the receipt data. Otherwise it comes from the local
            // isShowBusinessLogo() setting. The QR flag on the next line follows the same rule but
            // ignores food delivery.
            val isShowLogo  = if (this@InvoiceReceiptFragment.isFollowMotherPrinter() && this@InvoiceReceiptFragment.isJoinSever() && !isFoodDelivery) invoiceDetails["isShowLogo"].checkBoolean() else this@InvoiceReceiptFragment.isShowBusinessLogo()
            val isShowQRcode  = if (this@InvoiceReceiptFragment.isFollowMotherPrinter() && this@InvoiceReceiptFragment.isJoinSever()) invoiceDetails["isShowQRcode"].checkBoolean() else this@InvoiceReceiptFragment.isShowQRcode()
            if (isShowLogo){
                val businessLogo =  branch["business_image_base64"].checkString()
                binding.imgZENTATOR.visibility = View.VISIBLE
                binding.imgZENTATOR.loadBitmap(context,businessLogo)
            }
            else{
                binding.imgZENTATOR.visibility = View.GONE
            }
            // The tax-invoice label appears only when a customer is attached and that customer's
            // is_tax_invoice is "1".
            if (CustomerDic.size > 0) {
                if (CustomerDic["is_tax_invoice"].checkString()  == "1"){
                    binding.tvReceiptTaxInvoice.visibility = View.VISIBLE
                    binding.tvReceiptTaxInvoice.text = receipt_tax_invoice_txt
                }else{
                    binding.tvReceiptTaxInvoice.visibility = View.GONE
                }
            }else{
                binding.tvReceiptTaxInvoice.visibility = View.GONE
            }
            // Must run after settingData is assigned above, because item setup receives it, and
            // before the tax row, which may read orderItemsData.
            setupInvioceArr(OrderDetail)
            binding.tvBusinessAddress.text = branch.receiptAddress()
            val custmberNumber = orderHistory["order_number"].checkString()
            // Shown only when order_number is non-empty and converts to an integer above zero. For
            // example "0012" gives 12, so the row shows "0012"; "0" hides the row.
            if (custmberNumber.isNotEmpty() && custmberNumber.toInteger() > 0){binding.llOrderNumber.visibility = View.VISIBLE;binding.tvOrderNumber.text = "$your_order_number_txt \n$custmberNumber" }else{ binding.llOrderNumber.visibility = View.GONE}
            // Falls back to the top-level table_name and writes it back into InvoiceDict, so
            // getPrintReceiptHeaderTXT sees the filled value.
            InvoiceDict["table_name"] = InvoiceDict["table_name"].checkString().ifEmpty { this["table_name"].checkString() }
            val tableName = InvoiceDict.getPrintReceiptHeaderTXT()
            // The table row is hidden for retail settings even when a header text exists.
            if (tableName.isNotEmpty() && !settingData.checkRetail()){
                binding.llTable.visibility = View.VISIBLE
                binding.tvTableNo.text = tableName
            }else{
                binding.llTable.visibility = View.GONE
            }
            binding.tvTerminalName.text = "$Terminal_Name_col_txt ${this["terminal_name"].checkString()}".RTLwithOtherWord()
            // With no user data the processed-by text is empty. Otherwise the full name is
            // decorated by addProcessBY using the invoice status.
            binding.tvProcessedBy.text = if (UserDic.isNotEmpty()) "${UserDic["firstname"].checkString()} ${UserDic["lastname"].checkString()}".addProcessBY(orderHistory["invoice_status"].checkString()) else ""
            if (OrderByData.isNotEmpty()){
                val orderFrom = InvoiceDict["order_from"].checkString()
                val serveType = InvoiceDict["serve_type"].checkString()
                // Marked a direct order only when both order_from and serve_type are "4".
                val isDirectOrder = orderFrom == "4" && serveType == "4"
                binding.tvOrderBy.visibility = View.VISIBLE
                binding.tvOrderBy.text = OrderByData.addOrderBY(isDirectOrder)
            }else{
                binding.tvOrderBy.visibility = View.GONE
            }
            // Ids whose text is shorter than 10 characters are zero-padded to 10 digits: id 123
            // becomes "0000000123". Longer ids are shown unchanged.
            val orderIdWithPrefix =  if (InvoiceDict["id"].toString().length  < 10) this@InvoiceReceiptFragment.StringFormater("%010d",InvoiceDict["id"].toInteger()) else InvoiceDict["id"].checkString()
            binding.tvInvoiceNo.text = "$invoice_No_col_txt $orderIdWithPrefix".RTLwithOtherWord()
            // Date and time are formatted separately from the same created_at value and joined
            // with a space.
            val Date = InvoiceDict["created_at"].toString().let { "${CommonUtils.convertDateSimpleData(it)} ${CommonUtils.convertDateToTimeCustomerreceipt(it)}" }
            binding.tvInvoiceDate.text = "$Invoice_Date_col_txt $Date".RTLwithOtherWord()
            // The first customer line is always shown. The second line and its icon appear only
            // when isAddLine is true and the second address is non-empty; otherwise they keep
            // their layout visibility.
            val customerDetail = CustomerDic.receiptCustomerDetails(InvoiceDict)
            binding.tvName.visibility = View.VISIBLE
            binding.tvName.text = customerDetail["firstAddress"].checkString()
            if (customerDetail["isAddLine"].checkBoolean() &&  customerDetail["secondAddress"].checkString().isNotEmpty()){
                binding.imgOtherInfo.visibility = View.VISIBLE
                binding.tvOtherInfo.visibility = View.VISIBLE
                binding.tvOtherInfo.text = customerDetail["secondAddress"].checkString()
            }
            val PaxNo = InvoiceDict["pax"].checkString()
            binding.tvPax.apply{
                // Pax is shown only when present and greater than zero.
                if (PaxNo.isNotEmpty() && PaxNo.anyDouble() > 0){
                    visibility = View.VISIBLE
                    text = "$pax_col_txt $PaxNo".RTLwithOtherWord()
                }else{
                    visibility = View.GONE
                }
            }
            binding.tvSubTotalTitle .text  = "$SUBTOTAL_txt(${this@InvoiceReceiptFragment.checkString(settingData["currency"], "")})"
            binding.tvSubTotal.text  = InvoiceDict["sub_total"].RoundingWithComma()
            // Non-string values fall back to "0.00" for sub_total and discount and to "-2" for
            // discount_type. An empty result map means there is no discount row.
            val InvoiceCal = CommonUtils.calDiscount(InvoiceDict["sub_total"] as? String ?: "0.00", InvoiceDict["discount_type"] as? String ?: "-2", InvoiceDict["discount"] as? String ?: "0.00", InvoiceDict["promotion_amount"].checkString("0"))
            val  promotion_amount = InvoiceDict["promotion_amount"].anyDouble()
            if (promotion_amount > 0.0) {
                binding.tvPromotionTitle .text  = promotion_discount_txt + "("+settingData["currency"].checkString()+")"
                binding.llPromotion.visibility  = View.VISIBLE
                binding.tvPromotion.text  = promotion_amount.RoundingWithComma()
            }else{
                binding.llPromotion.visibility = View.GONE
            }
            val  product_points = InvoiceDict["product_points"].anyDouble()
            if (product_points > 0.0) {
                binding.tvProductPointTitle .text  = StringFile.product_points + "("+settingData["currency"].checkString()+")"
                binding.llProductPoint.visibility  = View.VISIBLE
                // Printed as the raw Double, so 5 points shows as "5.0".
                binding.tvProductPoint.text  = "$product_points"
            }else{
                binding.llProductPoint.visibility = View.GONE
            }
            if (InvoiceCal.isNotEmpty()) {
                binding.llDiscount.visibility = View.VISIBLE
                binding.tvDiscountTitle.text = InvoiceCal["discountTag"].checkString()
                binding.tvDiscount.text  = InvoiceCal["discount"].RoundingWithComma()
                // The note row appears only under a visible discount, and only when the trimmed
                // remark is non-empty.
                val discountNote = InvoiceDict["remark"].checkString().trim().ifEmpty { "" }
                if (discountNote.length>0)
                {
                    binding.llDiscountNotes.visibility = View.VISIBLE
                    binding.tvDiscountNotesTitle.text = Note_col_txt
                    binding.tvDiscountNotes.text = discountNote
                }
            }else {
                binding.llDiscount.visibility = View.GONE
            }
            val surcharge_amt = InvoiceDict["surcharge_amount"].anyDouble()
            if (surcharge_amt > 0.0){
                // The title combines the surcharge name and rate, e.g. name "Night" with rate 5
                // gives the surcharge label followed by "(Night 5%)".
                val rate = InvoiceDict["surcharge_rate"].intOrDecimalPoint()
                val name = InvoiceDict["surcharge_name"].checkString()
                val title = "$surcharge_txt($name $rate%)"
                binding.llReceiptSurcharge.visibility  = View.VISIBLE
                binding.tvReceiptSurchargeTitle.text  = title
                binding.tvReceiptSurcharge.text  = surcharge_amt.RoundingWithComma()
            }else{
                binding.llReceiptSurcharge.visibility  = View.GONE
            }
            val ServiceCharge = InvoiceDict["service_charge_amount"].anyDouble()
            if (ServiceCharge>0.0)
            {
                binding.llServiceChangeReceipt.visibility = View.VISIBLE
                // The title carries the currency and the service-charge rate with trailing zeros
                // removed.
                binding.tvServiceChargeTitle.text = SERVICE_CHARGE_txt +"("+settingData["currency"].checkString() +")(${InvoiceDict["service_charge_rate"].removeTrailingZeros()}%)"
                binding.tvServiceCharge.text = ServiceCharge.RoundingWithComma()
            }
            else{
                binding.llServiceChangeReceipt.visibility = View.GONE
            }
            val takeawaycharge = InvoiceDict["takeaway_charge"].anyDouble()
            if (takeawaycharge>0.0)
            {
                binding.tvTakeAwayChargeTitle.text = take_away_txt + "("+settingData["currency"].checkString() +")"
                binding.llTakeAwayChargeReceipt.visibility = View.VISIBLE
                binding.tvTakeAwayCharge.text = takeawaycharge.RoundingWithComma()
            }
            else{
                binding.llTakeAwayChargeReceipt.visibility = View.GONE
            }
            // Tax is read as text, so an empty or zero value hides the row.
            val tax =  InvoiceDict["tax"].checkString()
            if (tax.isNotEmpty() && tax.anyDouble() > 0.0){
                binding.llTax.visibility = View.VISIBLE
                // Prefers item data embedded in the invoice and falls back to orderItemsData built
                // in setupInvioceArr.
                val itemDataDic = InvoiceDict["itemDataDic"].checkHashMap().ifEmpty { orderItemsData }
                binding.tvTaxTitle.text = (settingData as HashMap<String, Any?>).taxTitleReceipt(itemDataDic as HashMap<String, Any?>)
                binding.tvTax.text = tax.RoundingWithComma()
            }
            else {
                binding.llTax.visibility  = View.GONE
            }
            val redeemPointAmount =  InvoiceDict["redeem_point_amount"].anyDouble()
            // The redeemed-amount row needs a customer, redemption enabled in settings ("1"), a
            // member customer ("1") and a positive amount. Any other combination hides it.
            if (CustomerDic.size>0 && settingData["is_redeem_enable"].checkString() == "1" && CustomerDic["is_member"].checkString() == "1"){
                if (redeemPointAmount > 0.0) {
                    binding.llRedeemedAmount.visibility = View.VISIBLE
                    binding.tvRedeemedAmountTitle.text  = amount_redeemed_txt + "("+settingData["currency"].checkString()+")"
                    binding.tvRedeemedAmount.text = InvoiceDict["redeem_point_amount"].RoundingWithComma()
                }
                else{
                    binding.llRedeemedAmount.visibility = View.GONE
                }
            }
            else{
                binding.llRedeemedAmount.visibility = View.GONE
            }
            binding.tvRoundingTitle .text  = Rounding_txt + "("+settingData["currency"].checkString()+")"
            // An invoice_status of "1" relabels the total as a refund amount.
            val grandTotalTitle = if (InvoiceDict["invoice_status"].checkString()  == "1") REFUND_AMOUNT_txt else GRANDTOTAL_txt
            binding.tvGrandTotalTitle .text  = grandTotalTitle + "("+settingData["currency"].checkString()+")"
            // This 2-decimal grand total is used only in the QR payload; the displayed total is
            // formatted separately below.
            val grandTotal = InvoiceDict["grand_total"].Roundvalue2F()
            val creditcardServiceCharge = InvoiceDict["creditcard_service_charge_amt"].checkString("0")
            if (creditcardServiceCharge.anyDouble() > 0.0) {
                binding.tvCreditCardChargeReceiptTitle.text  = Creditcard_CHARGE_txt + "("+settingData["currency"].checkString()+")"
                binding.llCreditCardChargeReceipt.visibility  = View.VISIBLE
                binding.tvCreditCardChargeReceipt.text  = creditcardServiceCharge.RoundingWithComma()
            }else{
                binding.llCreditCardChargeReceipt.visibility = View.GONE
            }
            val debitcardServiceCharge = InvoiceDict["debitcard_service_charge_amt"].checkString("0")
            if (debitcardServiceCharge.anyDouble() > 0.0) {
                binding.tvDebitCardChargeReceiptTitle.text  = Debitcard_CHARGE_txt + "("+settingData["currency"].checkString()+")"
                binding.llDebitCardChargeReceipt.visibility  = View.VISIBLE
                binding.tvDebitCardChargeReceipt.text  = debitcardServiceCharge.RoundingWithComma()
            }else{
                binding.llDebitCardChargeReceipt.visibility = View.GONE
            }
            val delivery_fees = InvoiceDict["delivery_fees"].checkString()
            if (delivery_fees.anyDouble() > 0.0){
                binding.llDeliveryCharge.visibility  = View.VISIBLE
                binding.tvDeliveryChargeTitle.text = delivery_charge_uppr_txt
                binding.tvDeliveryCharge.text = delivery_fees.RoundingWithComma()
            }
            else{
                binding.llDeliveryCharge.visibility  = View.GONE
            }
            // Payment names and amounts are built as parallel newline-separated strings, so line n
            // of the title matches line n of the amount.
            var xPaymentName = ""
            var xPaymentAmount = ""
            val voucher_amount = InvoiceDict["voucher_amount"].checkString()
            if (voucher_amount.anyDouble() > 0){
                binding.llOrderVoucher.visibility  = View.VISIBLE
                binding.tvOrderVoucherTitle.text = voucher_amount_txt+"("+settingData["currency"].checkString()+")"
                binding.tvOrderVoucher.text = voucher_amount.RoundingWithComma()
            }
            else{
                binding.llOrderVoucher.visibility  = View.GONE
            }
            val ogf_amount = InvoiceDict["ogf_amount"].checkString()
            if (ogf_amount.anyDouble() > 0){
                binding.llOGFVoucher.visibility  = View.VISIBLE
                binding.tvOGFVoucherTitle.text = ogf_reward_amt_txt+"("+settingData["currency"].checkString()+")"
                binding.tvOGFVoucher.text = ogf_amount.RoundingWithComma()
            }
            else{
                binding.llOGFVoucher.visibility  = View.GONE
            }

            val ChangeAmount = InvoiceDict["change_amount"].anyDouble()
            if (ChangeAmount > 0.0) {
                binding.llChangeAmount.visibility = View.VISIBLE
                binding.tvChangeAmtTitle.text = CHANGE_AMOUNT_txt + "("+settingData["currency"].checkString()+")"
                binding.tvChangeAmt.text = ChangeAmount.RoundingWithComma()
            } else {
                binding.llChangeAmount.visibility = View.GONE
            }

            // Each payment appends one line to both strings, using the payment type or, if that is
            // empty, the payment name, then translated and suffixed with the currency. Two
            // payments give two lines in each view; with no payments both views are empty.
            PaymentDetailData.forEach { data->
                val payment = data.checkHashMap()
                xPaymentAmount += (if (xPaymentAmount.isEmpty()) "" else "\n")+"${payment["payment_amount"].RoundingWithComma()}"
                xPaymentName += "${if (xPaymentName.isEmpty()) "" else "\n"}${payment.getPaymentType().ifEmpty { payment["name"].checkString() }.constToOtherTranslation()}(${settingData["currency"].checkString()})"
            }
            binding.tvCashTitle.text = xPaymentName
            binding.tvCash.text = xPaymentAmount

            // Any non-zero rounding is shown, negative values included.
            if (InvoiceDict["rounding_value"].anyDouble() != 0.0){
                binding.llrounding.visibility  = View.VISIBLE
                binding.tvRounding.text = RoundingAny(InvoiceDict["rounding_value"].anyDouble()).formatForRtl()
            }
            else{
                binding.llrounding.visibility  = View.GONE
            }

            binding.tvGrandTotal.text =  InvoiceDict["grand_total"].RoundingWithComma()
            // Closing points = opening + earned − redeemed − used, with each term added only when
            // positive. For example, opening 100, earn 10, redeem 20 and use 5 give 85.
            if (loayltyData.isNotEmpty()) {
                binding.llLoyaltiPoints.visibility  = View.VISIBLE
                binding.tvLoyltyPoints.text  = loyalty_points_txt
                binding.tvOpeningPointsTitle.text  = opening_points_txt
                binding.tvOpeningPoints.text  = loayltyData["openingPoint"].RoundingWithComma(null, false)

                // All point values are converted to integers before the arithmetic, so any
                // fractional part is dropped.
                var closingPoint = loayltyData["openingPoint"].toInteger()
                 // Kept as an integer string in the field and reused as a local for the row below.
                 earn_point = loayltyData["earnPoint"].toInteger().toString()
                 val earnPoint = earn_point
                if (earnPoint.isNotEmpty() && earnPoint.anyDouble()>0) {
                    binding.tvEarnPointTitle.text  = eran_points_txt
                    binding.tvEarnPoint.text  = earnPoint.RoundingWithComma(null, false)
                    binding.llEarnPoint.visibility  = View.VISIBLE
                    closingPoint += earnPoint.toInteger()
                }else{
                    binding.llEarnPoint.visibility  = View.GONE
                }
                val redeemPoint = loayltyData["redeemPoint"].toInteger()
                if (redeemPoint.anyDouble()>0){
                    binding.llRedeemPoints.visibility  = View.VISIBLE
                    binding.tvRedeemPointTitle.text  = redeem_points_txt
                    binding.tvRedeemPoint.text  = redeemPoint.RoundingWithComma(null, false)
                    closingPoint -= redeemPoint
                }else{
                    binding.llRedeemPoints.visibility  = View.GONE
                }
                val usePoint = loayltyData["usePoint"].toInteger()
                if (usePoint.anyDouble()>0){
                    binding.llDeductPoints.visibility  = View.VISIBLE
                    binding.tvDeductPointsTitle.text  = deduct_points_txt
                    binding.tvDeductPoints.text  = usePoint.RoundingWithComma(null, false)
                    closingPoint -= usePoint
                }else{
                    binding.llDeductPoints.visibility  = View.GONE
                }
                binding.tvClosingPointTitle.text  = closing_points_txt
                binding.tvClosingPoint.text  = closingPoint.RoundingWithComma(null, false)
            }
            else{
                binding.llLoyaltiPoints.visibility  = View.GONE
            }
            // Any exception while building or loading the QR code hides the QR image instead of
            // failing the whole receipt.
            try {
                if (isShowQRcode && !isFoodDelivery){
                    // The payload joins invoice id, terminal id, branch id, grand total and the
                    // settings email with "+", then Base64-encodes it.
                    val qrCode = "$invoice_id+$terminal_id+$branch_id+$grandTotal+${settingData["email"].checkString()}"
                    val encodeQR = qrCode.encodeBase64()
                    // When redemption is enabled, no customer is attached, and the status is
                    // neither "1" nor "2", the QR holds the base URL followed by the encoded
                    // payload. Otherwise it holds the encoded payload alone.
                    val qrText = if (settingData["is_redeem_enable"].checkString() == "1" && CustomerDic.isEmpty() && !arrayListOf("1","2").contains(InvoiceDict["invoice_status"].checkString())) "${this@InvoiceReceiptFragment.getQRBaseURL()}${qrCode.encodeBase64()}" else encodeQR
                    val qrBmp = qrText.generateQrImage()

                    // If no QR image is generated, the image view keeps its layout visibility.
                    qrBmp?.let {
                        binding.imgQRCODE.visibility = View.VISIBLE
                        Glide.with(context as FragmentActivity).asBitmap().load(it).into(binding.imgQRCODE)
                    }
                }
            }catch (e:Exception){
                binding.imgQRCODE.visibility = View.GONE
            }
            // Branch receipt notes are shown only when non-empty.
            val notes = branch["receipt_notes"].checkString()
            if (notes.isNotEmpty()){
                binding.tvInvoiceNote.visibility  = View.VISIBLE
                binding.tvInvoiceNote.text  = notes
            }
            else{
                binding.tvInvoiceNote.visibility  = View.GONE
            }
            binding.tvThankYou.text = thank_you_please_visit_us_again_txt
            binding.tvPowerdBy.text = powerby_txt
            // Scrolls the receipt container back to the top after 100 ms, giving the newly filled
            // rows and list a layout pass first.
            Handler().postDelayed({
                binding.nsReceiptContianer.smoothScrollTo(0, 0)
                binding.nsReceiptContianer.scrollTo(0, 0)
            }, 100)
        }
    }
    /**
     * Builds orderItemsData from the order rows and binds the item list. Non-delivery receipts
     * show the processed array_cart list; food-delivery receipts show the raw rows passed in.
     */
    fun setupInvioceArr(InvoiceArr: ArrayList<HashMap<String, Any>>) {
        // settingData must already hold the receipt's settings, since it is passed into item
        // setup.
        orderItemsData = InvProductsSetup.setupListDisc(InvoiceArr, orderHistory, settingData as HashMap<String, Any?>) as HashMap<String, Any>
        binding.rcvInvoiceList.layoutManager = LinearLayoutManager(context)
        val adapter = PrinterInvoiceAdapter(context, "", (if (!isFoodDelivery)orderItemsData["array_cart"].checkArrayList() else InvoiceArr) as ArrayList<HashMap<String, Any?>>)
        binding.rcvInvoiceList.adapter = adapter
    }

    /**
     * Draws the receipt container into a PNG, embeds it in a data URL and loads that into the
     * WebView. Printing starts only from onPageFinished, because the WebView must finish rendering
     * before a print adapter is created. Any failure here is swallowed and nothing is printed.
     */
    private fun generatePDF() {
        try {
            bitmap = convertViewToDrawable(binding.llReceiptContainer)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val base64Image = android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT)
            val webData = "data:image/png;base64,$base64Image"
            binding.webview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Swaps in a plain client first so a later page finish cannot start a second
                    // print job.
                    binding.webview.webViewClient = WebViewClient()
                    createWebPrintJob(binding.webview)
                }
            }
            binding.webview.loadUrl(webData)
            // The WebView is visible only while loading; createWebPrintJob hides it again.
            binding.webview.visibility = View.VISIBLE
        }catch (e:Exception){

        }
    }
    /**
     * Lays the view out at its measured size and draws it onto an ARGB_8888 bitmap of the same
     * size. The view must already have been measured; a zero width or height makes createBitmap
     * throw, which generatePDF's catch absorbs.
     */
    private fun convertViewToDrawable(view: View): Bitmap {
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Offsets the canvas by the view's scroll position so drawing starts from the view's own
        // origin.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        return bitmap
    }
    /**
     * Starts a system print job from the WebView's content with default print attributes. If the
     * print service is unavailable, no job starts but the WebView is still hidden.
     */
    private fun createWebPrintJob(webView: WebView) {
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager?
        val jobName = getString(R.string.app_name) + " Print Receipt"
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        printManager?.print(jobName, printAdapter, PrintAttributes.Builder().build())
        binding.webview.visibility = View.GONE
    }

    /**
     * Applied on every resume so the window keeps its size: transparent background, not cancelable
     * (so it closes only through the cancel button), centred at half the screen width and 90% of
     * its height. For example, a 1920×1200 display gives 960×1080.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        val params = WindowManager.LayoutParams()
        // Copies the current window attributes first so only width, height and gravity change.
        params.copyFrom(if (dialog != null) dialog?.window?.attributes else null)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        params.width = (displayMetrics.widthPixels * 0.5f).toInt()
        params.height = (displayMetrics.heightPixels * 0.9f).toInt()
        params.gravity = Gravity.CENTER
        dialog?.window?.attributes = params
    }
}
