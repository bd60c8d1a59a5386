package com.zentator.bigpospro.printerfactory.prints

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerfactory.Print

class EPSONLANPrinter : Print() {

    /**
     * context must be assigned before receiptPrintGraphic runs, otherwise the lateinit access
     * throws.
     */
    private lateinit var context: Context

    private var receiptHeight = 0
    private val textSizeFontSize: Float

    // Builds the receipt as a bitmap: header, item lines, totals, points, QR code and footer.
    fun receiptPrintGraphic(): Any {
        val masterListArray = ArrayList<HashMap<String, String>>()
        masterListArray.clear()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.activity_dynamic_view, null)

        // Every section is appended to llInsideReceipt in print order, and the final bitmap is
        // taken from this view.
        llInsideReceipt = view.findViewById(R.id.llInsideReceipt)

        // Sets the base direction for Arabic or Urdu. The setStartLayoutDirection and
        // setEndLayoutDirection calls on individual views are resolved against it.
        llInsideReceipt.layoutDirection =
            (if (isArabicOrUrduLang(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        val yourNumTxtDynamicView = TextView(context)
        yourNumTxtDynamicView.layoutParams =
            LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 10, 0, 0)
                gravity = Gravity.CENTER
            }
        yourNumTxtDynamicView.gravity = Gravity.CENTER
        yourNumTxtDynamicView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        yourNumTxtDynamicView.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(yourNumTxtDynamicView, "B")

        val dataQueryArray = App.receiptModel.invoice_Dict
        val order_no = App.receiptModel.orderNumber

        // The order-number banner appears only for a non-empty value whose toInteger() is
        // positive. Other values skip both dash lines and the banner.
        if (order_no.length > 0 && order_no.toInteger() > 0) {
            yourNumTxtDynamicView.text = StringFile.your_order_number_txt + " \n" + order_no
            yourNumTxtDynamicView.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
            val Img_Line = ImageView(context)
            val Img_LineLL = LinearLayout.LayoutParams(576, 10)
            Img_LineLL.setMargins(0, 20, 0, 0)
            Img_Line.layoutParams = Img_LineLL
            Img_Line.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )
            val Img_Line1 = ImageView(context)
            val Img_Line1LL = LinearLayout.LayoutParams(576, 10)
            Img_Line1LL.setMargins(0, 20, 0, 0)
            Img_Line1.layoutParams = Img_Line1LL
            Img_Line1.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )

            llInsideReceipt.addView(Img_Line)
            llInsideReceipt.addView(yourNumTxtDynamicView)
            llInsideReceipt.addView(Img_Line1)

            // The 60 allows for the two 10 px dash lines and their 20 px top margins around the
            // order number: 10 + 20 + 10 + 20.
            receiptHeight += yourNumTxtDynamicView.calculateHeight() + 60
        }
        //show logo in header
        if (isShowBusinessLogo(this)) {
            // Any failure while loading or resizing the logo is swallowed, so the receipt still
            // prints, just without a logo.
            try {
                var bitmap: Bitmap? = null
                // An empty logo string, or a logo string that convertBitMap turns into null, both
                // fall back to the bundled receipt icon.
                if (App.receiptModel.showBusinessLogo.length > 0) {
                    bitmap =
                        convertBitMap(App.receiptModel.showBusinessLogo)
                } else {
                    bitmap = BitmapFactory.decodeResource(
                        App.context.resources,
                        R.drawable.big_pos_receipt_icon
                    )
                }

                if (bitmap == null)
                    bitmap = BitmapFactory.decodeResource(
                        App.context.resources,
                        R.drawable.big_pos_receipt_icon
                    )

                val logoBitmap = BitmapUtils.getResizedBitmap(bitmap, 280, 280)
                if (logoBitmap != null) {
                    // The 576-wide params override the 280x280 ones set just before, so the 280 px
                    // logo is centred across the full row. The height added is 280.
                    val imgLogoParams = LinearLayout.LayoutParams(576, 280)
                    imgLogoParams.gravity = Gravity.CENTER
                    val imgLogo = ImageView(context)
                    imgLogo.layoutParams = LinearLayout.LayoutParams(280, 280)
                    imgLogo.layoutParams = imgLogoParams
                    imgLogo.setImageBitmap(logoBitmap)

                    llInsideReceipt.addView(imgLogo)
                    receiptHeight += 280
                }
            } catch (e: Exception) {

            }
        }

        if (App.receiptModel.isTaxInvoice.checkString() == "1") {
            //put text of txTINVOICE in header

            val taxTINVOICE = TextView(context)
            val taxTINVOICELL =
                LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT)
            taxTINVOICELL.setMargins(0, 10, 0, 10)
            taxTINVOICE.layoutParams = taxTINVOICELL
            taxTINVOICE.gravity = Gravity.CENTER
            taxTINVOICE.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
            taxTINVOICE.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(taxTINVOICE, "B")
            taxTINVOICE.text = "${StringFile.receipt_tax_invoice_txt}\n"
            taxTINVOICE.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(taxTINVOICE)
        }

        val txBusinessName = TextView(context)
        txBusinessName.layoutParams =
            RelativeLayout.LayoutParams(576, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            }
        // The business name is capped at three lines, so its measured height stays bounded.
        txBusinessName.maxLines = 3
        txBusinessName.text = App.receiptModel.businessName
        txBusinessName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        txBusinessName.gravity = Gravity.CENTER
        txBusinessName.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(txBusinessName, "B")
        txBusinessName.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(txBusinessName)

        receiptHeight += txBusinessName.calculateHeight()

        val Img_Line = ImageView(context)
        val Img_LineLL = LinearLayout.LayoutParams(576, 10)
        Img_LineLL.setMargins(0, 20, 0, 0)
        Img_Line.layoutParams = Img_LineLL
        Img_Line.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

        val txBranchData = TextView(context)
        val txBranchDataLL = RelativeLayout.LayoutParams(
            576, RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.setMargins(0, 0, 0, 20)
        }
        txBranchData.layoutParams = txBranchDataLL
        txBranchData.text = App.receiptModel.branchDatas
        txBranchData.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        txBranchData.gravity = Gravity.CENTER
        txBranchData.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(txBranchData, "R")
        txBranchData.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(txBranchData)

        // The 20 is the bottom margin on the branch text.
        receiptHeight += txBranchData.calculateHeight() + 20

        val Img_Line2 = ImageView(context)
        val Img_Line2LL = LinearLayout.LayoutParams(576, 10)
        Img_Line2LL.setMargins(0, 10, 0, 0)
        Img_Line2.layoutParams = Img_Line2LL
        Img_Line2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

        val ustomHeaderTxt = TextView(context)
        val ustomHeaderTxtLL =
            LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                this.setMargins(0, 10, 0, 0)
                this.gravity = Gravity.CENTER
            }
        ustomHeaderTxt.layoutParams = ustomHeaderTxtLL
        ustomHeaderTxt.gravity = Gravity.CENTER
        ustomHeaderTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        ustomHeaderTxt.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(ustomHeaderTxt, "B")

        // Both dash lines around the custom header are added only when header text exists.
        // Otherwise Img_Line and Img_Line2 are built but never attached.
        if (App.receiptModel.headerTXT.isNotEmpty()) {
            ustomHeaderTxt.text = App.receiptModel.headerTXT
            ustomHeaderTxt.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)

            llInsideReceipt.addView(Img_Line)
            llInsideReceipt.addView(ustomHeaderTxt)
            llInsideReceipt.addView(Img_Line2)

            receiptHeight += ustomHeaderTxt.calculateHeight() + 60
        }

        val txInvoiceDatas = TextView(context)
        val txInvoiceDatasLL =
            LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        txInvoiceDatasLL.setMargins(0, 10, 0, 0)
        txInvoiceDatas.layoutParams = txInvoiceDatasLL

        val Invoice_Date = (
            "${StringFile.Invoice_Date_col_txt} " + formatForRtl(App.receiptModel.strInvoice_Date)
        ).RTLwithOtherWord()
        val invoiceNo = (
            StringFile.Invoice_No_col_txt + " " + formatForRtl(App.receiptModel.strInvoice_no)
        ).RTLwithOtherWord()
        // Invoice details print one per line: otherStr, date, invoice number, an optional terminal
        // name, customer name, and an optional pax line.
        var invoiceDetails = "${App.receiptModel.otherStr}\n" + "${Invoice_Date}\n" + invoiceNo
        if (App.receiptModel.terminal_name.length > 0) {
            val terminalName = (
                StringFile.Terminal_Name_col_txt + " " + App.receiptModel.terminal_name
            ).RTLwithOtherWord()
            invoiceDetails = "${invoiceDetails}\n" + terminalName
        }

        invoiceDetails += "\n" + App.receiptModel.strName
        // Pax is printed only when it parses to a positive number. A zero or non-numeric value is
        // left off.
        if (App.receiptModel.pax.length > 0 && App.receiptModel.pax.anyDouble() > 0) {
            val strPax = (StringFile.pax_col_txt + " " + App.receiptModel.pax).RTLwithOtherWord() + "\n"
            invoiceDetails += "\n" + strPax

        }

        txInvoiceDatas.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        txInvoiceDatas.text = invoiceDetails
        txInvoiceDatas.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        txInvoiceDatas.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(txInvoiceDatas, "R")
        txInvoiceDatas.setStartLayoutDirection()
        llInsideReceipt.addView(txInvoiceDatas)

        receiptHeight += txInvoiceDatas.calculateHeight() + 10

        val Img_Line4 = ImageView(context)
        val Img_Line4LL = LinearLayout.LayoutParams(576, 10)
        Img_Line4LL.setMargins(0, 10, 0, 0)
        Img_Line4.layoutParams = Img_Line4LL
        Img_Line4.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line4.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line4)

        // 20 is the 10 px dash line plus its 10 px top margin.
        receiptHeight += 20

        val titleOrderLL = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                576,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.HORIZONTAL
        }

        val headerList = ArrayList<String>().apply {
            add(StringFile.ITEM_txt)
            add(StringFile.QTY_txt)
            add(StringFile.PRICE_txt)
            add(StringFile.AMT_txt)
        }

        for ((index, value) in headerList.withIndex()) {
            val txOrderDetails = TextView(context)

            val txOrderDetailslayoutParam = LinearLayout.LayoutParams(
                576,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These weights (1, 1.4, 1.2, 1.1) are repeated in the barcode row and the item row.
            // All three rows must keep the same weights in the same order, or the item, quantity,
            // price and amount columns drift apart.
            when (index) {
                0 -> {
                    txOrderDetailslayoutParam.weight = 1f
                    txOrderDetails.setStartLayoutDirection()
                }

                1 -> {
                    txOrderDetailslayoutParam.weight = 1.4f
                    txOrderDetails.setEndLayoutDirection()
                }

                2 -> {
                    txOrderDetailslayoutParam.weight = 1.2f
                    txOrderDetails.gravity = Gravity.CENTER
                }

                3 -> {
                    txOrderDetailslayoutParam.weight = 1.1f
                    txOrderDetails.setEndLayoutDirection()
                }
            }

            txOrderDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
            txOrderDetails.text = value
            txOrderDetails.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(txOrderDetails, "B")

            titleOrderLL.addView(txOrderDetails, txOrderDetailslayoutParam)
        }

        titleOrderLL.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(titleOrderLL)

        // Row containers use measuredHeight where text views use calculateHeight. The extra 10 is
        // the top margin.
        receiptHeight += titleOrderLL.measuredHeight + 10

        val Img_Line6 = ImageView(context)
        val Img_Line6LL = LinearLayout.LayoutParams(576, 10)
        Img_Line6LL.setMargins(0, 10, 0, 0)
        Img_Line6.layoutParams = Img_Line6LL
        Img_Line6.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line6.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line6)

        receiptHeight += 20

        // Vertical container holding one block per cart item. Each block is an optional barcode
        // row followed by the item row.
        val listOrderLL = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                576,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
        }
        val getarray_cart = App.receiptModel.array_cart

        if (getarray_cart != null) {
            for (i in getarray_cart.indices) {
                var dictdictIndex = checkHashMap(getarray_cart[i])
                var strTotalF = dictdictIndex["total"].checkString()
                if (strTotalF.isEmpty()) {
                    strTotalF = ""
                }
                var strAmtF = dictdictIndex["price"].checkString()
                if (strAmtF.isEmpty()) {
                    strAmtF = ""
                }
                var itemUnit = dictdictIndex["item_unit"].checkString()

                var strQTYF = dictdictIndex["Qty"].checkString()
                if (strQTYF.isEmpty()) {
                    strQTYF = ""
                }
                var strItemF = dictdictIndex["name"].checkString()
                // When the product carries points, the count and the point label are appended to
                // the name, for example "Latte 5" followed by the point text.
                if (strItemF.isNotEmpty()) {

                    if (dictdictIndex["product_total_points"].anyDouble() > 0) {
                        strItemF =
                            "$strItemF ${dictdictIndex["product_total_points"].checkString()} ${StringFile.point_txt}"
                    }
                } else {
                    strItemF = ""
                }

                var strRemarkF = dictdictIndex["remark"].checkString()
                var modifierName = dictdictIndex["modifire_Name"].checkString()
                var promoName =
                    dictdictIndex["product_promotionstxt"].checkString()
                val strBarcode = dictdictIndex["barcode"].checkString()

                // Modifier, promotion and remark are each put on their own line in that order.
                // Empty ones are skipped.
                var otherDescription = ""
                // Add additional details
                if (modifierName.isNotEmpty()) {
                    otherDescription += "$modifierName\n"
                }
                if (promoName.isNotEmpty()) {
                    otherDescription += "$promoName\n"
                }
                if (strRemarkF.isNotEmpty()) {
                    otherDescription += "$strRemarkF\n"
                }
                // Drops the trailing newline left by the last appended part, so no blank line
                // prints under the item.
                if (otherDescription.isNotEmpty()) {
                    otherDescription =
                        otherDescription.substring(0, otherDescription.length - 1) // Remove the last "\n"
                }

                // The quantity is rounded with Rounding3, passed through removeDecimal, and then
                // the unit is appended with no space between them.
                strQTYF = "${removeDecimal(strQTYF.anyDouble().Rounding3())}${itemUnit}"
                strAmtF = strAmtF.RoundingWithComma()
                strTotalF = strTotalF.RoundingWithComma()

                val isNotShowPromoQTY = dictdictIndex["isNotShowPromoQTY"].checkBoolean()
                // Items flagged isNotShowPromoQTY print with an empty quantity cell. Price and
                // amount are still shown.
                if (isNotShowPromoQTY) {
                    strQTYF = ""
                }
                // Rows are collected first and rendered in a second pass, so all formatting is
                // done before any views are built.
                masterListArray.add(
                    hashMapOf(
                        "otherDesc" to otherDescription,
                        "barcode" to strBarcode,
                        "Item" to strItemF,
                        "QTY" to strQTYF,
                        "Price" to strAmtF,
                        "AMT" to strTotalF
                    )
                )
            }
        }

        masterListArray.forEachIndexed { index, dataMap ->

            val parentLinearLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    576, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }

            //take barcode in new line
            if (dataMap["barcode"].checkString().isNotEmpty()) {

                // The barcode gets its own row above the item. It sits in the item column, and
                // empty cells with the same weights fill the other three columns.
                val barCodeLinearLayout = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        576, LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }

                val barcodeTXView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        576, LinearLayout.LayoutParams.WRAP_CONTENT, 1F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = dataMap["barcode"].checkString()
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                    setStartLayoutDirection()
                }
                val otherTxViewBar = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = ""
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                }

                val otherTxViewBar2 = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = ""
                    gravity = Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                }

                val amtTxViewBar = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1F
                    )
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = ""
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                    setEndLayoutDirection()
                }

                // Add TextViews to linear layout
                barCodeLinearLayout.addView(barcodeTXView)
                barCodeLinearLayout.addView(otherTxViewBar)
                barCodeLinearLayout.addView(otherTxViewBar2)
                barCodeLinearLayout.addView(amtTxViewBar)

                parentLinearLayout.addView(barCodeLinearLayout)
            }

            val linearLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    576, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.HORIZONTAL
            }


            //create relatativeLayout for adding barcode
            val relativeLayout =
                LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
            val barcodeLinearLayout = LinearLayout(context).apply {
                layoutParams = relativeLayout
            }
            val barcodeRelativeLayout =
                RelativeLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT)
            val barcodeRL = RelativeLayout(context).apply {
                layoutParams = barcodeRelativeLayout
            }

            barcodeLinearLayout.addView(barcodeRL, relativeLayout)
            val titleTxtView = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT, 1F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["Item"].checkString()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
                setStartLayoutDirection()
                // A generated id is needed because the description below is placed with a
                // RelativeLayout BELOW rule that refers to this view's id.
                id = View.generateViewId()
            }
            barcodeRL.addView(titleTxtView)

            val otherDesc = dataMap["otherDesc"].checkString()
            if (otherDesc.isNotEmpty()) {
                val descTxtView = TextView(context).apply {
                    setPadding(15, 0, 0, 0)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    text = otherDesc
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "R")
                    setStartLayoutDirection()
                }
                // Stacks the modifier, promotion and remark text under the item name inside the
                // item column, indented by 15 px.
                barcodeRelativeLayout.addRule(RelativeLayout.BELOW, titleTxtView.id)
                barcodeRL.addView(descTxtView, barcodeRelativeLayout)
            }

            val otherTxView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4F
                )
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["QTY"].checkString()
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }

            val subTXView = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["Price"].checkString()
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }


            val amtTxView = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1F)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                text = dataMap["AMT"].checkString()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
                setEndLayoutDirection()
            }

            // Add TextViews to linear layout
            linearLayout.addView(barcodeLinearLayout)
            linearLayout.addView(otherTxView)
            linearLayout.addView(subTXView)
            linearLayout.addView(amtTxView)

            parentLinearLayout.addView(linearLayout)

            listOrderLL.addView(parentLinearLayout)
        }

        // The whole item list is measured once after all rows are added, and its height is counted
        // in a single step.
        listOrderLL.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(listOrderLL)

        receiptHeight += listOrderLL.measuredHeight + 10

        val Img_Line12 = ImageView(context)
        val Img_Line12LL = LinearLayout.LayoutParams(576, 10)
        Img_Line12LL.setMargins(0, 10, 0, 0)
        Img_Line12.layoutParams = Img_Line12LL
        Img_Line12.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line12.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line12)

        receiptHeight += 20

        val subTotal = App.receiptModel.SUB_TOTAL.RoundingWithComma()
        var paymentMethodTitle = "${StringFile.SUBTOTAL_txt}(${App.receiptModel.currency})"
        paymentMethodTitle = paymentMethodTitle.trim()
        var paymentMethodValue = subTotal
        paymentMethodValue = paymentMethodValue.trim()
        //promotion discount
        val promoDiscount = App.receiptModel.prom_discount
        // Each optional charge or discount line is added only when its amount is positive. A zero
        // or negative amount leaves the line off.
        if (promoDiscount > 0) {
            val RoundingWithComma_promoDiscount =
                (promoDiscount.RoundingWithComma())
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.promotion_discount_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue =
                "$paymentMethodValue\n" + RoundingWithComma_promoDiscount.trim()
        }
        //discount
        val receiptDiscount = App.receiptModel.discount
        if (receiptDiscount > 0) {
            val RoundingWithComma_discon = (receiptDiscount.RoundingWithComma())
            var discount = StringFile.DISCOUNT_txt
            // With discount_type "1" the label carries the currency. Otherwise it carries the rate
            // from the invoice's "discount" field, for example "Discount(10%)". The printed value
            // is App.receiptModel.discount in both cases.
            discount = if (dataQueryArray?.get("discount_type").checkString() == "1") {
                "$discount(${App.receiptModel.currency})"
            } else {
                "$discount(${
                    dataQueryArray?.get("discount").anyDouble().RoundingWithComma(null, false)
                }%)"
            }

            paymentMethodTitle = "$paymentMethodTitle\n${
                discount.trim()
            }"
            paymentMethodValue = "$paymentMethodValue\n" + RoundingWithComma_discon.trim()
            if (dataQueryArray?.get("remark").checkString().isNotEmpty()) {

            }
        }

        //add surcharge from invoice level
        val surchargeAmt = App.receiptModel.surcharge_amount
        if (surchargeAmt > 0) {
            val surchargeAmtStr = surchargeAmt.RoundingWithComma()
            val surchargePercentage = App.receiptModel.surcharge_rate
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.surcharge_txt}(${App.receiptModel.currency})(${surchargePercentage}%)".trim()
            paymentMethodValue = "$paymentMethodValue\n" + surchargeAmtStr.trim()
        }

        //product points
        val productPoint = App.receiptModel.product_points
        // Product points are printed as raw toString() output, without the comma formatting used
        // for money amounts.
        if (productPoint > 0) {
            val productPointString = StringFile.product_points + "(${App.receiptModel.currency})"
            val productPointValue = productPoint.toString()

            paymentMethodTitle =
                "$paymentMethodTitle\n" + productPointString.trim()
            paymentMethodValue = "$paymentMethodValue\n" + productPointValue.trim()
        }

        if (App.receiptModel.tax > 0) {
            val taxString = App.receiptModel.tax.RoundingWithComma()
            // App.receiptModel.result must be non-null whenever tax is positive, otherwise the !!
            // throws and no receipt is produced.
            paymentMethodTitle = "$paymentMethodTitle\n" +
                getAppSettingdataInJSON(this).taxTitleReceipt(
                    App.receiptModel.result!!
                ).trim()
            paymentMethodValue = "$paymentMethodValue\n" + taxString.trim()
        }

        if (App.receiptModel.serviceCharge > 0) {
            val serviceChargeStr = App.receiptModel.serviceCharge.RoundingWithComma()
            // The rate in the label comes from the invoice's service_charge_rate and is shown
            // through removeTrailingZeros. The printed amount is App.receiptModel.serviceCharge.
            val serviceChargeRate =
                dataQueryArray?.get("service_charge_rate").anyDouble()
            val tableServiceChargeRate =
                dataQueryArray?.get("service_charge_rate").anyDouble()
            val saveLeavingData =
                if (tableServiceChargeRate > 0) tableServiceChargeRate else serviceChargeRate
            paymentMethodTitle = "$paymentMethodTitle\n" + "${
                StringFile.SERVICE_CHARGE_txt
            }(${App.receiptModel.currency})(${removeTrailingZeros(saveLeavingData)}%)".trim()
            paymentMethodValue = "$paymentMethodValue\n" + serviceChargeStr.trim()
        }

        if (App.receiptModel.take_away_charge > 0) {
            val takeAwayChargeStr = App.receiptModel.take_away_charge.RoundingWithComma()
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.take_away_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue = "$paymentMethodValue\n" + takeAwayChargeStr.trim()
        }

        if (App.receiptModel.creditCardCharge > 0) {
            val creditCardChargeStr = App.receiptModel.creditCardCharge.RoundingWithComma()
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.creditcard_CHARGE_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue = "$paymentMethodValue\n" + creditCardChargeStr.trim()
        }

        if (App.receiptModel.debitCardCharge > 0) {
            val debitCardChargeStr = App.receiptModel.debitCardCharge.RoundingWithComma()
            paymentMethodTitle =
                "$paymentMethodTitle\n" + "${StringFile.debitcard_CHARGE_txt}(${App.receiptModel.currency})".trim()
            paymentMethodValue = "$paymentMethodValue\n" + debitCardChargeStr.trim()
        }

        // Titles and values are built as two parallel newline-joined strings and paired by index
        // after splitting. Every optional line must append to both strings, or each amount lands
        // beside the wrong label.
        val subArray = paymentMethodTitle.split("\n")
        val subArrayValues = paymentMethodValue.split("\n")

        setupReceiptFooterView(subArray, subArrayValues)

        val Img_Line11 = ImageView(context)
        val Img_Line11LL = LinearLayout.LayoutParams(576, 10)
        Img_Line11LL.setMargins(0, 10, 0, 0)
        Img_Line11.layoutParams = Img_Line11LL
        Img_Line11.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        Img_Line11.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(Img_Line11)

        receiptHeight += 20

        val RedeemPoint = App.receiptModel.redeem_point_amount
        var redeem_pts_dis = ""
        var redeem_pts_dis_amt = ""

        // redeem_point_amount is a string and is shown only when it parses to a positive number.
        if (RedeemPoint.anyDouble() > 0) {
            val redeemP_dis = RedeemPoint

            val redeemPTitle = (StringFile.amount_redeemed_txt + "(" + App.receiptModel.currency + ")").trim()
            redeem_pts_dis = "$redeem_pts_dis$redeemPTitle\n"
            val redeemPValue = redeemP_dis.RoundingWithComma().trim()
            redeem_pts_dis_amt = "$redeem_pts_dis_amt$redeemPValue\n"
        }
        //for rounding
        val rounding = App.receiptModel.rounding
        var roundingTitle = ""
        var roundingValue = ""

        // Unlike the other entries, rounding is shown whenever it is non-zero, so a negative
        // adjustment also prints. The value is passed through formatForRtl before display.
        if (rounding != 0.00) {
            val roundingStr = rounding.RoundingWithComma()

            val roundingTitleText = "${StringFile.rounding_upper_cas_txt}(" + App.receiptModel.currency + ")"
            roundingTitle = "$roundingTitle$roundingTitleText".trim()
            roundingTitle = "$roundingTitle\n"
            roundingValue = "$roundingValue${roundingStr}".trim()
            roundingValue = "${formatForRtl(roundingValue)}\n"
        }

        // for Voucher
        val voucherAmount = App.receiptModel.voucherAmount
        var voucherTitle = ""
        var voucherValue = ""

        // The voucher and ogf reward lines need a strictly positive amount.
        if (voucherAmount > 0.00) {
            val voucherAmountStr = voucherAmount.RoundingWithComma()

            val voucherTitleText = "${StringFile.voucher_amount_txt}(${App.receiptModel.currency})"
            voucherTitle = "$voucherTitle$voucherTitleText".trim()
            voucherTitle = "$voucherTitle\n"
            voucherValue = "$voucherValue$voucherAmountStr".trim()
            voucherValue = "$voucherValue\n"
        }

        // for ogf
        val ogfAmount = App.receiptModel.ogfAmount
        var ogfTitle = ""
        var ogfValue = ""

        if (ogfAmount > 0.00) {
            val ogfAmountStr = ogfAmount.RoundingWithComma()

            val ogfTitleText = "${StringFile.ogf_reward_amt_txt}(${App.receiptModel.currency})"
            ogfTitle = "$ogfTitle$ogfTitleText".trim()
            ogfTitle = "$ogfTitle\n"
            ogfValue = "$ogfValue$ogfAmountStr".trim()
            ogfValue = "$ogfValue\n"
        }

        //grand total
        val roundinggrand_total = App.receiptModel.grand_total.RoundingWithComma()
        // invoice_status "1" relabels the total as a refund amount. A missing status is read as
        // "0", which gives the normal grand total label.
        val GrandTotal = if (dataQueryArray?.get("invoice_status").checkString("0") == "1") {
            (StringFile.REFUND_AMOUNT_txt + "(" + App.receiptModel.currency + ")")
        } else {
            (StringFile.GRANDTOTAL_txt + "(" + App.receiptModel.currency + ")")
        }

        // The order of lines is fixed: redeemed amount, rounding, voucher, ogf reward, then grand
        // total. Each earlier piece is either empty or ends with a newline, so the grand total
        // always starts on its own line.
        var withGrandTotalTitle =
            redeem_pts_dis + roundingTitle + voucherTitle + ogfTitle + "${GrandTotal}".trim()
        var withGrandTotalValue =
            redeem_pts_dis_amt + roundingValue + voucherValue + ogfValue + "${roundinggrand_total}".trim()

        // Both strings end with a newline, so each split yields a trailing empty element. Because
        // it is added to both sides, the pairing by index still holds.
        withGrandTotalTitle = "$withGrandTotalTitle\n"
        withGrandTotalValue = "$withGrandTotalValue\n"

        if (App.receiptModel.paid_amount > 0) {
            // paymentDetailData is used as a count. The title and value lists must each hold at
            // least that many entries, or indexing throws. These rows are skipped entirely unless
            // paid_amount is positive.
            for (index in 0 until App.receiptModel.paymentDetailData) {
                val title = App.receiptModel.title[index].trim()
                withGrandTotalTitle = "$withGrandTotalTitle$title\n"

                val value = App.receiptModel.value[index].trim()
                withGrandTotalValue = "$withGrandTotalValue$value\n"
            }
        }

        // The change line follows the payment rows and is added only when change is positive.
        if (App.receiptModel.change_amount > 0) {

            val ChangeAmountString =
                App.receiptModel.change_amount.RoundingWithComma()

            val ChangeAmount = (StringFile.CHANGE_AMOUNT_txt + "(" + App.receiptModel.currency + ")")
            withGrandTotalTitle += ChangeAmount.trim()

            withGrandTotalTitle += "\n"
            withGrandTotalValue += ChangeAmountString.trim()

            withGrandTotalValue += "\n"
        }

        val BonusDetails = App.receiptModel.loayltyData

        var otherDesc = ""
        var otherValueDesc = ""

        // The whole loyalty block, including its header and dash lines, depends on loayltyData
        // being positive. Opening and closing points always print inside it.
        if (BonusDetails > 0) {

            var CustomerOpeningPoint = App.receiptModel.openingPoint

            val openingPoint = (StringFile.opening_points_txt)
            // Point values are converted with toInteger before formatting, so they print as whole
            // numbers.
            val openingPointString = CustomerOpeningPoint.toInteger().RoundingWithComma(null, false)
            otherDesc = (otherDesc + openingPoint).trim()
            otherDesc = "$otherDesc\n"
            otherValueDesc = (otherValueDesc + openingPointString).trim()
            otherValueDesc = "$otherValueDesc\n"

            var AwardPoint = App.receiptModel.earnPoint

            if (AwardPoint > 0) {
                val EarnPoint = (StringFile.eran_points_txt)
                val EarnPointString = AwardPoint.toInteger().RoundingWithComma(null, false)
                otherDesc = (otherDesc + EarnPoint.trim())
                otherDesc = "$otherDesc\n"
                otherValueDesc = (otherValueDesc + EarnPointString.trim())
                otherValueDesc = "$otherValueDesc\n"
                // Updates closingPoint on the shared App.receiptModel in place rather than on a
                // local copy. The closing line further down reads the value after the earn, deduct
                // and redeem steps have run. For example, if closingPoint is 100 on entry, with
                // earnPoint 20 and redeemPoint 30 it prints 90.
                App.receiptModel.closingPoint += App.receiptModel.earnPoint
            }

            val DeductPoint = App.receiptModel.usePoint
            if (DeductPoint > 0) {
                val DuductPoint = (StringFile.deduct_points_txt)
                val duductPointString = DeductPoint.toInteger().RoundingWithComma(null, false)
                otherDesc = (otherDesc + DuductPoint.trim())
                otherDesc = "$otherDesc\n"
                otherValueDesc = (otherValueDesc + duductPointString.trim())
                otherValueDesc = "$otherValueDesc\n"
                App.receiptModel.closingPoint -= App.receiptModel.usePoint
            }

            val RedeemPoint = App.receiptModel.redeemPoint
            if (RedeemPoint > 0) {
                val Redeempoint = (StringFile.redeem_points_txt)
                val redeempointString = RedeemPoint.toInteger().RoundingWithComma(null, false)
                otherDesc = (otherDesc + Redeempoint.trim())
                otherDesc = "$otherDesc\n"
                otherValueDesc = (otherValueDesc + redeempointString.trim())
                otherValueDesc = "$otherValueDesc\n"
                App.receiptModel.closingPoint -= App.receiptModel.redeemPoint
            }

            // Closing Point calculation
            val closingPoint = App.receiptModel.closingPoint
            val closingPointTitle = (StringFile.closing_points_txt)
            val closingPointValue = closingPoint.toInteger().RoundingWithComma(null, false)
            otherDesc = (otherDesc + closingPointTitle.trim())
            otherDesc = "$otherDesc\n"
            otherValueDesc = (otherValueDesc + closingPointValue.trim())
            otherValueDesc = "$otherValueDesc\n"
        }

        val withGrandTotalArray = withGrandTotalTitle.split("\n")
        val withGrandTotalValuesArray = withGrandTotalValue.split("\n")

        setupReceiptFooterView(withGrandTotalArray, withGrandTotalValuesArray)

        if (otherDesc.isNotEmpty()) {

            val img_line13 = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    576, 10
                ).apply {
                    setMargins(0, 20, 0, 0)
                }
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }

            val loyaltypointTV = TextView(context)
            loyaltypointTV.layoutParams =
                LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                    gravity = Gravity.CENTER
                }
            loyaltypointTV.gravity = Gravity.CENTER
            loyaltypointTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34F)
            loyaltypointTV.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(loyaltypointTV, "B")

            val img_line14 = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    576, 10
                ).apply {
                    setMargins(0, 10, 0, 0)
                }
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }
            loyaltypointTV.text = StringFile.loyalty_points_txt.toString()
            loyaltypointTV.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(img_line13)
            llInsideReceipt.addView(loyaltypointTV)
            llInsideReceipt.addView(img_line14)

            // The 60 again covers the two 10 px dash lines with their 20 px and 10 px top margins,
            // plus the 10 px top margin on the title: 30 + 20 + 10.
            receiptHeight += loyaltypointTV.calculateHeight() + 60

            val layoutLP = LinearLayout.LayoutParams(
                576, LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }

            val listOrderLL2 = LinearLayout(context).apply {
                layoutParams = layoutLP
                orientation = LinearLayout.HORIZONTAL
            }

            // Labels take weight 0.9 and values take 1.2 within the 576 px row, so the values
            // column is the wider one.
            val otherDescTxt = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    576, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9F
                )
                setEndLayoutDirection()
                text = otherDesc
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }


            val otherValueDescTxt = TextView(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2F)
                setEndLayoutDirection()
                text = otherValueDesc
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R")
            }

            listOrderLL2.addView(otherDescTxt)
            listOrderLL2.addView(otherValueDescTxt)

            listOrderLL2.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(listOrderLL2)

            receiptHeight += listOrderLL2.measuredHeight + 10

        }

        // The QR code is shown only when enabled and there is data. It is resized to 200 px but
        // given a 280 px centred row, and 280 is what gets counted.
        if (isShowQRcode(this) && App.receiptModel.qrCodeDataStr.length > 0) {

            val qrBitmap = App.receiptModel.qrCodeDataStr.generateQrImage()
            // If the QR image cannot be generated or resized, that section is skipped with no
            // height added.
            if (qrBitmap != null) {
                val bitmapImg = BitmapUtils.getResizedBitmap(qrBitmap, 200, 200)

                if (bitmapImg != null) {
                    val imgQRParams = LinearLayout.LayoutParams(576, 280)
                    imgQRParams.gravity = Gravity.CENTER
                    val imgqr = ImageView(context)
                    imgqr.layoutParams = LinearLayout.LayoutParams(280, 280)
                    imgqr.layoutParams = imgQRParams
                    imgqr.setImageBitmap(bitmapImg)

                    llInsideReceipt.addView(imgqr)
                    receiptHeight += 280
                }
            }
        }

        val footerMessageTxt = TextView(context).apply {
            layoutParams =
                LinearLayout.LayoutParams(576, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 20, 0, 0)
                    gravity = Gravity.CENTER
                }
        }

        val footerData =
            StringFile.thank_you_please_visit_us_again_txt.split("\n")
        val receiptFooter = App.receiptModel.receipt_notes
        var messages = ""

        // Only the first two lines of the thank-you text are used. Any further lines are dropped.
        if (footerData.size > 1) {
            messages = "${footerData[0]}\n${footerData[1]}"
        } else if (footerData.isNotEmpty()) {
            messages = footerData[0]
        }

        // Receipt notes follow the thank-you lines after one blank line.
        if (receiptFooter.isNotEmpty()) {
            val msg = "$messages\n\n${receiptFooter}"
            messages = msg
        }

        footerMessageTxt.gravity = Gravity.CENTER
        footerMessageTxt.text = messages
        footerMessageTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        footerMessageTxt.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(footerMessageTxt, "B")
        footerMessageTxt.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(footerMessageTxt)

        receiptHeight += footerMessageTxt.calculateHeight() + 10

        val zentaTorTxTSTR = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                576, LinearLayout.LayoutParams.WRAP_CONTENT
            )
                .apply {
                    setMargins(0, 20, 0, 0)
                    gravity = Gravity.CENTER
                }
        }

        zentaTorTxTSTR.gravity = Gravity.CENTER
        zentaTorTxTSTR.text = "Powered by Acme Till\nwww.acme-till.example"
        zentaTorTxTSTR.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28F)
        zentaTorTxTSTR.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(zentaTorTxTSTR, "R")
        zentaTorTxTSTR.measure(576, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(zentaTorTxTSTR)

        // The 120 adds trailing space below the last line, on top of the text height and its 20 px
        // margin.
        receiptHeight += zentaTorTxTSTR.calculateHeight() + 120

        // The bitmap is cut to receiptHeight, so every view added above must also add its height
        // and margins to that total, or the bottom of the receipt is clipped. The !! throws if
        // createBitmapFromView returns null.
        val fullImage = context.createBitmapFromView(llInsideReceipt, receiptHeight)!!

        return fullImage
    }
}
