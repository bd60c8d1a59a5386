/*
 * Builds a customer receipt as a bitmap by filling a vertical layout with text views, dashed
 * separator images and optional logo and QR images, all read from the shared App.receiptModel. The
 * sections are added top to bottom: order number, logo, tax-invoice title, business and branch
 * text, header text, invoice details, item table, charge and total blocks, loyalty points, QR
 * code, and closing notes. As each view is added, its measured or fixed height goes into
 * receiptHeight. That total is then passed to createBitmapFromView together with llInsideReceipt.
 * The private helper that builds the two-column total rows adds to the same llInsideReceipt and
 * receiptHeight, so it only works after receiptPrintGraphic has inflated the layout and reset the
 * height.
 */
package com.zentator.bigpospro.printerfactory.GraphicPrint

import android.content.Context
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.removeDecimal

/**
 * A singleton, so llInsideReceipt and receiptHeight are shared by every call and are overwritten
 * each time a receipt is built.
 */
object GraphicReceiptPrint {
    /**
     * Pixel width given to nearly every view's layout params and passed to each measure call, so
     * all rows and columns are laid out against this one width.
     */
    private val receiptWidth = 576
    /**
     * Pixel text size for the regular-sized body text (branch data, invoice details, totals,
     * loyalty and notes), while section titles use 34 and table cells use 19.
     */
    val textSizeFontSize: Float = 23f
    /**
     * Set from the inflated layout at the start of receiptPrintGraphic. Any access before the
     * first call throws, because it is lateinit.
     */
    lateinit var llInsideReceipt: LinearLayout
    /**
     * Running pixel height of everything added to llInsideReceipt. It becomes the bitmap height,
     * so any view added without adding its height here would be cut off at the bottom.
     */
    var receiptHeight = 0
    /**
     * Returns the bitmap produced by createBitmapFromView, typed as Any. Sections whose data is
     * empty or zero are skipped entirely and add no height.
     */
    fun receiptPrintGraphic(context: Context): Any {
        // Must be reset first because the field keeps the previous receipt's total, and every
        // later step only adds to it.
        receiptHeight = 0
        // Filled from the cart in a first pass, then read in a second pass that builds one table
        // row per entry.
        val detailArray = ArrayList<HashMap<String, String>>()
        detailArray.clear()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, so the container is never attached to a window and its size
        // comes only from the measure calls and receiptHeight.
        val dynamicDesign: View? = inflater.inflate(R.layout.activity_dynamic_view, null)
        llInsideReceipt = dynamicDesign!!.findViewById<LinearLayout>(R.id.llInsideReceipt)
        // Switches the whole receipt to right-to-left when isArabicOrUrduLang is true. Child views
        // that call setStartLayoutDirection or setEndLayoutDirection then align to the matching
        // side.
        llInsideReceipt.layoutDirection =
            if (isArabicOrUrduLang(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // May be null. Every later lookup uses the safe call, so a missing dictionary leaves
        // discount type, discount, service charge rate and invoice status lookups at whatever
        // checkString and anyDouble return for null.
        val invoiceDict = App.receiptModel.invoice_Dict
        // your_order_number_txt
        val lp = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(0, 10, 0, 0)
        lp.gravity = Gravity.CENTER

        val tv = TextView(context)
        tv.layoutParams = lp
        tv.gravity = Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        tv.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv.setDynamicFonts("B")
        val yourOrderNumber = App.receiptModel.orderNumber
        // Shows the order block only when the order number is non-empty and toInteger gives a
        // positive value. For example, "0" is skipped and "17" prints the label with 17 on the
        // next line.
        if (yourOrderNumber.isNotEmpty()&&yourOrderNumber.toInteger()>0) {
            // The newline puts the number on its own line under the label. The TextView is
            // centred, so both lines are centred.
            tv.text = StringFile.your_order_number_txt + " \n$yourOrderNumber"
            tv.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            val line = ImageView(context)
            val hr = LinearLayout.LayoutParams(receiptWidth, 10)
            hr.setMargins(0, 20, 0, 0)

            line.layoutParams = hr
            line.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )

            val order_number_line = ImageView(context)
            val hr1 = LinearLayout.LayoutParams(receiptWidth, 10)
            hr1.setMargins(0, 20, 0, 0)

            order_number_line.layoutParams = hr1

            order_number_line.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )
            // The order is dash line, order number, then dash line, which frames the number
            // between two separators.
            llInsideReceipt.addView(line)
            llInsideReceipt.addView(tv)
            llInsideReceipt.addView(order_number_line)
            // The two 10 px dash lines and their margins are not measured, so a fixed 60 is added
            // to the text height to cover them.
            receiptHeight += tv.calculateHeight() + 60
        }
        //businessLogo
        if (isShowBusinessLogo()) {
            // Any exception while decoding or resizing the logo is printed and the logo is
            // skipped, and the rest of the receipt is still built.
            try {
                // Uses the model's logo string when it is non-empty. Otherwise it falls back to
                // the bundled receipt icon drawable.
                var bitmapBusinessLogo = if (App.receiptModel.showBusinessLogo.isNotEmpty()) {
                    App.receiptModel.showBusinessLogo.convertBitMap()
                } else {
                    BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)
                }

                // Also falls back to the bundled icon when convertBitMap gives null for a
                // non-empty string that could not be turned into a bitmap.
                if (bitmapBusinessLogo == null) {
                    bitmapBusinessLogo = BitmapFactory.decodeResource(
                        App.context.resources,
                        R.drawable.big_pos_receipt_icon
                    )
                }
                // Scales the logo to 280 by 280 px, which matches the 280 px view height and the
                // 280 added to receiptHeight below.
                bitmapBusinessLogo = BitmapUtils.getResizedBitmap(
                    bitmapBusinessLogo,
                    280,
                    280
                )

                // If resizing returns null, nothing is added and the height is left unchanged.
                if (bitmapBusinessLogo != null) {
                    val params = LinearLayout.LayoutParams(
                        receiptWidth,
                        280
                    )
                    params.gravity = Gravity.CENTER

                    val showBusinessLogo = ImageView(context)
                    showBusinessLogo.layoutParams = LinearLayout.LayoutParams(
                        280,
                        280
                    )
                    // This replaces the 280 by 280 params set just above. The image view ends up
                    // full receipt width and 280 tall, with the image centred by the params'
                    // gravity.
                    showBusinessLogo.layoutParams = params
                    showBusinessLogo.setImageBitmap(bitmapBusinessLogo)
                    llInsideReceipt.addView(showBusinessLogo)
                    // Increase height dynamically
                    receiptHeight += 280
                }
            } catch (ex: Exception) {
                // Only the stack trace is printed, so a logo failure does not surface to the
                // caller.
                ex.printStackTrace()
            }
        }

        // isTaxInvoice
        val lp2 = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp2.setMargins(0, 10, 0, 10)
        // The tax-invoice title appears only when isTaxInvoice reads exactly "1" after
        // checkString.
        if (App.receiptModel.isTaxInvoice.checkString() == "1") {
            val tvTaxInvoice = TextView(context)
            tvTaxInvoice.layoutParams = lp2
            tvTaxInvoice.gravity = Gravity.CENTER
            tvTaxInvoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
            tvTaxInvoice.setTextColor(ContextCompat.getColor(context, R.color.black))
            tvTaxInvoice.setDynamicFonts("B")
            tvTaxInvoice.text = StringFile.receipt_tax_invoice_txt + "\n"
            tvTaxInvoice.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(tvTaxInvoice)
            // The extra 20 is lp2's top and bottom margins.
            receiptHeight += tvTaxInvoice.calculateHeight() + 20
        }

        // Business name, bold and centred, capped at three lines so a long name cannot push the
        // layout past three rows.
        val tv12 = TextView(context)
        tv12.layoutParams =
            RelativeLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv12.maxLines = 3
        tv12.text = App.receiptModel.businessName
        tv12.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        tv12.gravity = Gravity.CENTER
        tv12.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv12.setDynamicFonts("B")
        tv12.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        llInsideReceipt.addView(tv12)
        // No margin is set on this view, so only its own height is added.
        receiptHeight += tv12.calculateHeight()


        // Created here but added to the receipt only inside the header-text branch below, as the
        // dash line above that header.
        val line1 = ImageView(context)
        val hr1 = LinearLayout.LayoutParams(receiptWidth, 10)
        hr1.setMargins(0, 20, 0, 0)

        line1.layoutParams = hr1
        line1.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.printer_dash
            )
        )

        val tv13 = TextView(context)
        val layoutParams14 = RelativeLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams14.setMargins(0, 0, 0, 20)
        tv13.layoutParams = layoutParams14
        tv13.text = App.receiptModel.branchDatas
        tv13.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        tv13.gravity = Gravity.CENTER
        tv13.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv13.setDynamicFonts("R")
        tv13.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)


        llInsideReceipt.addView(tv13)
        // The extra 20 matches the 20 px bottom margin set on layoutParams14.
        receiptHeight += tv13.calculateHeight() + 20

        val hdrLine = ImageView(context)
        val hr2 = LinearLayout.LayoutParams(receiptWidth, 10)
        hr2.setMargins(0, 10, 0, 0)

        hdrLine.layoutParams = hr2
        hdrLine.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.printer_dash
            )
        )

        val tv1 = TextView(context)
        val lp1 = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp1.setMargins(0, 10, 0, 0)
        lp1.gravity = Gravity.CENTER
        tv1.layoutParams = lp1
        tv1.gravity = Gravity.CENTER
        val headerTxt = App.receiptModel.headerTXT
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
        tv1.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv1.setDynamicFonts("B")
        // The header block, which is the dash line, header text and dash line, appears only when
        // headerTXT is non-empty. Otherwise line1 and hdrLine are never added.
        if (headerTxt.isNotEmpty()) {
            tv1.text = headerTxt
            tv1.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(line1)
            llInsideReceipt.addView(tv1)
            llInsideReceipt.addView(hdrLine)
            // As with the order number, a fixed 60 stands in for the two unmeasured dash lines and
            // their margins.
            receiptHeight += tv1.calculateHeight() + 60
        }

        val hrLine = ImageView(context)
        val hr = LinearLayout.LayoutParams(receiptWidth, 10)

        // Builds the invoice detail block as one string, one fact per line: otherStr, date,
        // invoice number, optional terminal name, strName and optional pax. Labelled lines go
        // through RTLwithOtherWord so label and value read in the right order in right-to-left
        // text.
        var tempStr = App.receiptModel.otherStr + "\n" +
            (StringFile.Invoice_Date_col_txt + " " + App.receiptModel.strInvoice_Date.formatForRtl()).RTLwithOtherWord()

        tempStr += "\n" + (StringFile.invoice_No_col_txt + " " + App.receiptModel.strInvoice_no.formatForRtl()).RTLwithOtherWord()

        // The terminal line is omitted entirely when terminal_name is empty, rather than printed
        // with an empty value.
        if (App.receiptModel.terminal_name.isNotEmpty()) {
            tempStr += "\n" + (StringFile.Terminal_Name_col_txt + " " + App.receiptModel.terminal_name).RTLwithOtherWord()
        }
        tempStr += "\n" + App.receiptModel.strName

        // Pax prints only when it is non-empty and parses to more than 0. That line also ends with
        // an extra newline, which leaves a blank line at the end of the block.
        if (App.receiptModel.pax.isNotEmpty() && App.receiptModel.pax.anyDouble() > 0.0) {
            tempStr += "\n" + (StringFile.pax_col_txt + " " + App.receiptModel.pax).RTLwithOtherWord() + "\n"
        }

        // All detail lines share this one TextView, so its measured height covers every line at
        // once.
        val tv2 = TextView(context)
        val lp2Small = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp2Small.setMargins(0, 10, 0, 0)
        tv2.layoutParams = lp2Small

        tv2.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv2.text = tempStr.toString()
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        tv2.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv2.setDynamicFonts("R")
        tv2.setStartLayoutDirection()
        llInsideReceipt.addView(tv2)
        // The 10 added here matches lp2Small's top margin.
        receiptHeight += tv2.calculateHeight() + 10

        hrLine.layoutParams = hr
        hrLine.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.printer_dash
            )
        )
        // hr is the same params object already attached to hrLine, so setting its margins here
        // still takes effect before the view is laid out.
        hr.setMargins(0, 10, 0, 0)
        hrLine.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(hrLine)
        // 20 is the 10 px line height plus its 10 px top margin.
        receiptHeight += 20

        // first lineLayout
        val headerLL = LinearLayout(context)
        headerLL.layoutParams = LinearLayout.LayoutParams(
            receiptWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 10, 0, 0)
        }
        headerLL.orientation = LinearLayout.HORIZONTAL
        // Column titles for the item table. Their positions 0 to 3 pick the weights and alignment
        // in the when block below.
        val arrColumn1 = arrayListOf(
            StringFile.ITEM_txt,
            StringFile.QTY_txt,
            StringFile.PRICE_txt,
            StringFile.AMT_txt
        )
        // The weights 1.0, 1.4, 1.2 and 1.1 are the same ones each item row uses for name,
        // quantity, price and amount, so the header titles sit over their columns.
        arrColumn1.forEachIndexed { index, item ->
            val tv3 = TextView(context)
            val layoutParams3 =
                LinearLayout.LayoutParams(receiptWidth, WRAP_CONTENT)
            when (index) {
                0 -> {
                    layoutParams3.weight = 1.0f
                    tv3.setStartLayoutDirection()
                }

                1 -> {
                    layoutParams3.weight = 1.4f
                    tv3.setEndLayoutDirection()
                }

                2 -> {
                    layoutParams3.weight = 1.2f
                    tv3.gravity = Gravity.CENTER
                }

                3 -> {
                    layoutParams3.weight = 1.1f
                    tv3.setEndLayoutDirection()
                }
            }
            tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
            tv3.text = item
            tv3.setTextColor(ContextCompat.getColor(context, R.color.black))
            tv3.setDynamicFonts("B")
            headerLL.addView(tv3, layoutParams3)
        }

        headerLL.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(headerLL)
        // The row's measured height plus its 10 px top margin.
        receiptHeight += headerLL.measuredHeight + 10

        val hrLine1 = ImageView(context)
        val hrLine1LP = LinearLayout.LayoutParams(receiptWidth, 10)

        hrLine1LP.setMargins(0, 10, 0, 0)

        hrLine1.layoutParams = hrLine1LP
        hrLine1.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.printer_dash
            )
        )
        hrLine1.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(hrLine1)
        // 20 covers this separator's 10 px height and its 10 px top margin.
        receiptHeight += 20

        // Holds every item row so that the whole table is measured once and its height is added in
        // a single step.
        val itemContentLayout = LinearLayout(context)
        itemContentLayout.layoutParams = LinearLayout.LayoutParams(
            receiptWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 10, 0, 0)
        }
        itemContentLayout.orientation = LinearLayout.VERTICAL
        // A null cart leaves detailArray empty. The table container is still added, with no rows.
        if (App.receiptModel.array_cart != null) {

            App.receiptModel.array_cart?.forEachIndexed { _, cartItem ->
                val tempHashMap = checkHashMap(cartItem)
                // Each cart field is read through checkString, so a missing key becomes a string
                // value rather than a crash.
                var item_AMT = tempHashMap["total"].checkString()
                if (item_AMT.isEmpty()) {
                    item_AMT = ""
                }
                var item_Price = tempHashMap["price"].checkString()
                if (item_Price.isEmpty()) {
                    item_Price = ""
                }
                val product_unit = tempHashMap["item_unit"].checkString()
                var product_quantity = tempHashMap["Qty"].checkString()
                if (product_quantity.isEmpty()) {
                    product_quantity = ""
                }
                var product_Name = tempHashMap["name"].checkString()
                // When product_total_points is above 0 the points are appended to the name. For
                // example, "Tea" with 5 points becomes "Tea 5 " followed by point_txt.
                if (product_Name.isNotEmpty()) {
                    if (tempHashMap["product_total_points"].anyDouble() > 0) {
                        product_Name +=
                            " " + tempHashMap["product_total_points"].checkString() + " " +
                                    StringFile.point_txt
                    }
                } else {
                    product_Name = ""
                }

                val remarkStr = tempHashMap["remark"].checkString()
                val itemModifireName = tempHashMap["modifire_Name"].checkString()
                val itemSubName = tempHashMap["product_promotionstxt"].checkString()
                val barcode = tempHashMap["barcode"].checkString()

                // Joins modifier name, promotion text and remark, in that order, one per line,
                // skipping any that are empty.
                var otherDesc = ""
                if (itemModifireName.isNotEmpty()) {
                    otherDesc += "$itemModifireName\n"
                }
                if (itemSubName.isNotEmpty()) {
                    otherDesc += "$itemSubName\n"
                }
                if (remarkStr.isNotEmpty()) {
                    otherDesc += "$remarkStr\n"
                }
                // Drops the final newline added after the last part. For example, "Large\nNo
                // ice\n" becomes "Large\nNo ice".
                if (otherDesc.isNotEmpty()) {
                    otherDesc = otherDesc.substring(0, otherDesc.length - 1)
                }

                // The quantity is parsed with anyDouble, passed through Rounding3 and
                // removeDecimal, then the unit string is appended directly with no space.
                var item_QTY =
                    product_quantity.anyDouble().Rounding3().removeDecimal() + product_unit
                val item_PRICE = item_Price.RoundingWithComma()
                val item_AMOUNT = item_AMT.RoundingWithComma()
                // Items flagged isNotShowPromoQTY print with an empty quantity cell.
                if (tempHashMap["isNotShowPromoQTY"].checkBoolean()) {
                    item_QTY = ""
                }
                // Only display-ready strings are stored, and the view pass below reads these same
                // six keys.
                detailArray.add(
                    hashMapOf(
                        "otherDesc" to otherDesc,
                        "barcode" to barcode,
                        "Item" to product_Name,
                        "QTY" to item_QTY,
                        "Price" to item_PRICE,
                        "AMT" to item_AMOUNT
                    )
                )
            }
        }
        // The second pass turns each detailArray entry into a vertical container: an optional
        // barcode row, then the main name, quantity, price and amount row.
        detailArray.forEachIndexed { _, item ->
            // Create a vertical LinearLayout to hold all content for this item
            val itemContainer = LinearLayout(context)
            itemContainer.layoutParams = LinearLayout.LayoutParams(
                receiptWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemContainer.orientation = LinearLayout.VERTICAL

            // Add barcode if present
            val barcodeValue = item["barcode"].checkString()
            // The barcode row appears only for items with a non-empty barcode, and it is placed
            // above the item's main row.
            if (barcodeValue.isNotEmpty()) {
                val barcodeLayout = LinearLayout(context)
                barcodeLayout.layoutParams = LinearLayout.LayoutParams(
                    receiptWidth, WRAP_CONTENT)
                barcodeLayout.orientation = LinearLayout.HORIZONTAL

                // Create a text view for barcode name
                val barCodeName = TextView(context)
                barCodeName.layoutParams = LinearLayout.LayoutParams(
                    receiptWidth, WRAP_CONTENT, 1f
                )

                barCodeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
                barCodeName.text = item["barcode"].checkString()
                barCodeName.setTextColor(ContextCompat.getColor(context, R.color.black))
                barCodeName.setDynamicFonts("R")

                barCodeName.setStartLayoutDirection()


                // Three empty cells with weights 1.4, 1.2 and 1.1 fill the quantity, price and
                // amount columns. This way the barcode cell takes the same 1.0 share as the item
                // name below it.
                val placeHolderText = TextView(context)
                placeHolderText.layoutParams = LinearLayout.LayoutParams(receiptWidth, WRAP_CONTENT, 1.4f)

                placeHolderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
                placeHolderText.text = ""
                placeHolderText.setTextColor(ContextCompat.getColor(context, R.color.black))
                placeHolderText.setDynamicFonts("R")
                placeHolderText.gravity = Gravity.CENTER


                val placeHolderText1 = TextView(context)
                placeHolderText1.layoutParams = LinearLayout.LayoutParams(receiptWidth, WRAP_CONTENT, 1.2f)

                placeHolderText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
                placeHolderText1.text = ""
                placeHolderText1.setTextColor(ContextCompat.getColor(context, R.color.black))
                placeHolderText1.setDynamicFonts("R")
                placeHolderText1.gravity = Gravity.CENTER

                val placeHolderText2 = TextView(context)
                placeHolderText2.layoutParams = LinearLayout.LayoutParams(receiptWidth, WRAP_CONTENT, 1.1f)

                placeHolderText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
                placeHolderText2.text = ""
                placeHolderText2.setEndLayoutDirection()
                placeHolderText2.setTextColor(ContextCompat.getColor(context, R.color.black))
                placeHolderText2.setDynamicFonts("R")

                // Add views to the barcode layout
                barcodeLayout.addView(barCodeName)
                barcodeLayout.addView(placeHolderText)
                barcodeLayout.addView(placeHolderText1)
                barcodeLayout.addView(placeHolderText2)

                // Add barcode layout to the item container
                itemContainer.addView(barcodeLayout)
            }

            // Create main content row with item details
            val mainContentRow = LinearLayout(context)
            mainContentRow.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mainContentRow.orientation = LinearLayout.HORIZONTAL

            // WEIGHT 1.0 WIDTH
            // Create item name container with weight 1
            val itemNameContainerParams = LinearLayout.LayoutParams(
                receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // The name column is wrapped in its own LinearLayout with weight 1, so the name and
            // description share the 1.0 share of the row.
            val itemNameContainer = LinearLayout(context)
            itemNameContainer.layoutParams = itemNameContainerParams

            // Create a RelativeLayout to hold item name and other description
            val itemNameLayout = RelativeLayout(context)
            val itemNameLayoutParams = RelativeLayout.LayoutParams(
                receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            itemNameLayout.layoutParams = itemNameLayoutParams

            // Add the RelativeLayout to the container
            itemNameContainer.addView(itemNameLayout, itemNameContainerParams)

            // Create item name TextView
            val itemName = TextView(context)
            itemName.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, WRAP_CONTENT, 1f
            )

            itemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
            itemName.text = item["Item"].checkString()
            itemName.setTextColor(ContextCompat.getColor(context, R.color.black))
            itemName.setDynamicFonts("R")
            itemName.setStartLayoutDirection()
            itemName.id = View.generateViewId() // Generate unique ID for rule attachment

            // Add item name to the RelativeLayout
            itemNameLayout.addView(itemName)

            // Add other description below item name if available
            val otherDescValue = item["otherDesc"].checkString()
            // The description is added only when otherDesc is non-empty, so plain items take a
            // single line in the name column.
            if (otherDescValue.isNotEmpty()) {
                val otherDescription = TextView(context)

                otherDescription.setPadding(15, 0, 0, 0)  // left padding = 15px

                otherDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
                otherDescription.text = otherDescValue
                otherDescription.setTextColor(ContextCompat.getColor(context, R.color.black))
                otherDescription.setDynamicFonts("R")
                otherDescription.setStartLayoutDirection()
                // Add the description below the item name, reusing the name layout's params
                itemNameLayoutParams.addRule(RelativeLayout.BELOW, itemName.id)
                itemNameLayout.addView(otherDescription, itemNameLayoutParams)
            }

            // WEIGHT 1.4 WIDTH
            // Create QTY TextView
            val qty = TextView(context)
            qty.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, WRAP_CONTENT, 1.4f)

            qty.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
            qty.text = item["QTY"].checkString()
            // Quantity and price are centred in their cells, while the amount uses end alignment
            // so it lines up with the AMT header.
            qty.gravity = Gravity.CENTER
            qty.setTextColor(ContextCompat.getColor(context, R.color.black))
            qty.setDynamicFonts("R")

            // WEIGHT 1.2 WIDTH
            // Create Price TextView
            val price = TextView(context)
            price.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, WRAP_CONTENT, 1.2f)

            price.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
            price.text = item["Price"].checkString()
            price.gravity = Gravity.CENTER
            price.setTextColor(ContextCompat.getColor(context, R.color.black))
            price.setDynamicFonts("R")

            // WEIGHT 1.1 WIDTH
            // Create Amount TextView
            val amt = TextView(context)
            amt.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, WRAP_CONTENT, 1.1f)

            amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, 19f)
            amt.text = item["AMT"].checkString()
            amt.setEndLayoutDirection()
            amt.setTextColor(ContextCompat.getColor(context, R.color.black))
            amt.setDynamicFonts("R")

            // Add all views to the main content row
            mainContentRow.addView(itemNameContainer)
            mainContentRow.addView(qty)
            mainContentRow.addView(price)
            mainContentRow.addView(amt)

            // Add main content row to the item container
            itemContainer.addView(mainContentRow)


            // Add the complete item container to the itemContentLayout
            itemContentLayout.addView(itemContainer)
        }

        // The table is measured once, after all rows are added, so its measured height includes
        // every item.
        itemContentLayout.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(itemContentLayout)
        // The extra 10 is the table's top margin.
        receiptHeight += itemContentLayout.measuredHeight + 10

        val hrLine2 = ImageView(context)
        val hrLine2LP = LinearLayout.LayoutParams(receiptWidth, 10)
        hrLine2LP.setMargins(0, 10, 0, 0)
        hrLine2.layoutParams = hrLine2LP

        hrLine2.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.printer_dash
            )
        )

        hrLine2.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(hrLine2)
        // 20 covers the separator's height and its top margin.
        receiptHeight += 20

        // The first footer block is built as two parallel newline-separated strings, one of titles
        // and one of values. The nth title pairs with the nth value when they are split.
        val subTotalAmt = App.receiptModel.SUB_TOTAL.RoundingWithComma()
        var subtotalTitleArray =
            "${StringFile.SUBTOTAL_txt}(${App.receiptModel.currency})".trim()
        var subtotalValueArray = subTotalAmt.trim()

        // Each charge or deduction below adds one title line and one value line, and only when its
        // amount is above 0. This keeps the two strings the same length.
        if (App.receiptModel.prom_discount > 0) {
            val promoTxt = App.receiptModel.prom_discount.RoundingWithComma()
            subtotalTitleArray += "\n" +
                    "${StringFile.promotion_discount_txt}(${App.receiptModel.currency})".trim()
            subtotalValueArray += "\n" + promoTxt.trim()
        }

        if (App.receiptModel.discount > 0) {
            val discountTxt = App.receiptModel.discount.RoundingWithComma()
            val discountTxtOld = StringFile.DISCOUNT_txt
            // When discount_type is "1" the title shows the currency. Otherwise it shows the
            // invoice's discount value as a percentage taken from invoiceDict.
            val discountTypeStr = invoiceDict?.get("discount_type")
            subtotalTitleArray += "\n" +

                    if (discountTypeStr.checkString() == "1")
                        "${discountTxtOld}(${App.receiptModel.currency})".trim()
                    else
                        "${discountTxtOld}(${
                            invoiceDict?.get("discount").anyDouble()
                                .RoundingWithComma(false)
                        }%)".trim()
            subtotalValueArray += "\n" + discountTxt.trim()
            val remarksStr = invoiceDict?.get("remark")
            if (remarksStr.checkString().isNotEmpty()) {
            }
        }
        // The surcharge title shows both the currency and surcharge_rate followed by a percent
        // sign.
        if (App.receiptModel.surcharge_amount > 0) {
            val discountTxt = App.receiptModel.surcharge_amount.RoundingWithComma()
            val discountTxtOld = StringFile.surcharge_txt
            subtotalTitleArray += "\n" +
                    "${discountTxtOld}(${App.receiptModel.currency})(${App.receiptModel.surcharge_rate}%)".trim()
            subtotalValueArray += "\n" + discountTxt.trim()
        }
        if (App.receiptModel.product_points > 0) {
            subtotalTitleArray += "\n" +
                    "${StringFile.product_points}(${App.receiptModel.currency})".trim()
            // Product points are printed with toString, without the comma rounding used by the
            // money values.
            subtotalValueArray += "\n" + App.receiptModel.product_points.toString().trim()
        }
        if (App.receiptModel.tax > 0) {
            val tax = App.receiptModel.tax.RoundingWithComma()
            // The tax title comes from the app settings JSON through taxTitleReceipt. The non-null
            // assertion on result throws if result is null while tax is above 0.
            subtotalTitleArray += "\n" + getAppSettingdataInJSON(this)
                .taxTitleReceipt(App.receiptModel.result!!).trim()
            subtotalValueArray += "\n" + tax.trim()
        }

        if (App.receiptModel.serviceCharge > 0) {
            val dineInServiceC = App.receiptModel.serviceCharge.RoundingWithComma()
            val serviceChargeStr = StringFile.SERVICE_CHARGE_txt
            // The rate is read from the invoice's service_charge_rate and printed through
            // removeTrailingZeros inside the title's percent bracket.
            var serviceChargeRate = invoiceDict?.get("service_charge_rate").anyDouble()
            val temp_1 = invoiceDict?.get("service_charge_rate").anyDouble()
            if (temp_1 > 0.0) {
                serviceChargeRate = temp_1
            }
            subtotalTitleArray += "\n" + (
                    "${serviceChargeStr}(${App.receiptModel.currency})" +
                    "(${
                        serviceChargeRate.removeTrailingZeros()
                    }%)"
                    ).trim()

            subtotalValueArray += "\n" + dineInServiceC.trim()
        }

        // The take-away charge gets its own line with a currency-labelled title.
        if (App.receiptModel.take_away_charge > 0) {
            val dineInServiceC = App.receiptModel.take_away_charge.RoundingWithComma()
            val serviceChargeStr = StringFile.take_away_txt

            subtotalTitleArray += "\n" +
                    "${serviceChargeStr}(${App.receiptModel.currency})".trim()

            subtotalValueArray += "\n" + dineInServiceC.trim()
        }

        if (App.receiptModel.creditCardCharge > 0.0) {
            val creditCardCharge = App.receiptModel.creditCardCharge.RoundingWithComma()
            val tempStr = StringFile.Creditcard_CHARGE_txt
            subtotalTitleArray += "\n" + "${tempStr}(${App.receiptModel.currency})".trim()
            subtotalValueArray += "\n" + creditCardCharge.trim()
        }
        if (App.receiptModel.debitCardCharge > 0.0) {
            val debitCardCharge = App.receiptModel.debitCardCharge.RoundingWithComma()
            val tempStr = StringFile.Debitcard_CHARGE_txt

            subtotalTitleArray += "\n" + "${tempStr}(${App.receiptModel.currency})".trim()
            subtotalValueArray += "\n" + debitCardCharge.trim()
        }

        // Renders the first footer block. The splits produce equal-length lists because every
        // title line above was added together with its value line.
        setupReceiptFooterView(
            context,
            subtotalTitleArray.split("\n"),
            subtotalValueArray.split("\n")
        )

        val hrLine3 = ImageView(context)
        val hrLine3LP = LinearLayout.LayoutParams(receiptWidth, 10)
        hrLine3LP.setMargins(0, 10, 0, 0)

        hrLine3.layoutParams = hrLine3LP
        hrLine3.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.printer_dash
            )
        )

        hrLine3.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(hrLine3)
        // 20 covers the separator's height and its top margin.
        receiptHeight += 20
        // The second footer block uses a trailing newline after each entry instead of a leading
        // one. The grand total line is always added, so this block always ends with a newline.
        var subtotalTitleArray1 = ""
        var subtotalValueArray1 = ""
        if (App.receiptModel.redeem_point_amount.anyDouble() > 0) {
            val item_PRICE = App.receiptModel.redeem_point_amount.RoundingWithComma()
            subtotalTitleArray1 +=
                "${StringFile.amount_redeemed_txt}(${App.receiptModel.currency})".trim() + "\n"
            subtotalValueArray1 += item_PRICE.trim() + "\n"
        }

        // Rounding is shown whenever it is non-zero, so a negative rounding amount is printed too.
        if (App.receiptModel.rounding != 0.0) {
            val roundingStr = App.receiptModel.rounding.RoundingWithComma()
            subtotalTitleArray1 +=
                "${StringFile.rounding_upper_cas_txt}(${App.receiptModel.currency})".trim() + "\n"
            subtotalValueArray1 += roundingStr.trim().formatForRtl() + "\n"
        }

        if (App.receiptModel.voucherAmount > 0) {
            val value = App.receiptModel.voucherAmount.RoundingWithComma()
            val title = StringFile.voucher_amount_txt
            subtotalTitleArray1 += "${title}(${App.receiptModel.currency})".trim() + "\n"
            subtotalValueArray1 += value.trim() + "\n"
        }

        if (App.receiptModel.ogfAmount > 0) {
            val sValue = App.receiptModel.ogfAmount.RoundingWithComma()
            val sTitle = StringFile.ogf_reward_amt_txt
            subtotalTitleArray1 += "${sTitle}(${App.receiptModel.currency})".trim() + "\n"
            subtotalValueArray1 += sValue.trim() + "\n"
        }

        // The grand total line is added unconditionally, so it is always present even when the
        // total is zero.
        val item_AMOUNT = App.receiptModel.grand_total.RoundingWithComma().trim()
        var title = StringFile.GRANDTOTAL_txt
        // When invoice_status is "1", the total is labelled with REFUND_AMOUNT_txt instead of
        // GRANDTOTAL_txt.
        if (invoiceDict?.get("invoice_status").checkString("0") == "1") {
            title = StringFile.REFUND_AMOUNT_txt
        }
        subtotalTitleArray1 += "${title}(${App.receiptModel.currency})".trim() + "\n"
        subtotalValueArray1 += item_AMOUNT.trim() + "\n"

        if (App.receiptModel.paid_amount > 0) {
            // paymentDetailData is used as a count, and entries 0 through paymentDetailData minus
            // 1 are read from the parallel title and value lists. Those lists must hold at least
            // that many entries, or indexing throws.
            for (index in 0 until App.receiptModel.paymentDetailData) {
                subtotalTitleArray1 += App.receiptModel.title[index].trim() + "\n"
                subtotalValueArray1 += App.receiptModel.value[index].trim() + "\n"
            }
        }

        if (App.receiptModel.change_amount > 0) {
            val sChange = App.receiptModel.change_amount.RoundingWithComma()
            val sChangeTilte = StringFile.CHANGE_AMOUNT_txt
            subtotalTitleArray1 += "${sChangeTilte}(${App.receiptModel.currency})".trim() + "\n"
            subtotalValueArray1 += sChange.trim() + "\n"
        }

        // Loyalty titles and values are collected separately from the totals and printed in their
        // own section below.
        var title2 = ""
        var value2 = ""
        // The loyalty section appears only when loayltyData is above 0. It prints opening points,
        // then any earned, deducted and redeemed points, then closing points.
        if (App.receiptModel.loayltyData > 0) {
            val int: Int = App.receiptModel.openingPoint.toInteger()
            val oldRewardDetailTitle = StringFile.opening_points_txt
            val oldRewardDetailValue = int.RoundingWithComma(false)
            title2 += oldRewardDetailTitle.trim() + "\n"
            value2 += oldRewardDetailValue.trim() + "\n"

            if (App.receiptModel.earnPoint > 0) {
                val points: Int = App.receiptModel.earnPoint.toInteger()
                title2 += StringFile.eran_points_txt.trim() + "\n"
                value2 += points.RoundingWithComma(false).trim() + "\n"
                // closingPoint on the shared model is changed in place. For example, a starting
                // value of 100 with 10 earned and 5 used ends at 105, and that adjusted value
                // stays on the model.
                App.receiptModel.closingPoint += App.receiptModel.earnPoint
            }
            if (App.receiptModel.usePoint > 0) {
                val points: Int = App.receiptModel.usePoint.toInteger()
                title2 += StringFile.deduct_points_txt.trim() + "\n"
                value2 += points.RoundingWithComma(false).trim() + "\n"

                App.receiptModel.closingPoint -= App.receiptModel.usePoint
            }
            if (App.receiptModel.redeemPoint > 0) {
                val points: Int = App.receiptModel.redeemPoint.toInteger()
                title2 += StringFile.redeem_points_txt.trim() + "\n"
                value2 += points.RoundingWithComma(false).trim() + "\n"
                App.receiptModel.closingPoint -= App.receiptModel.redeemPoint
            }
            // The closing figure is printed after all the adjustments above have been applied.
            val points: Int = App.receiptModel.closingPoint.toInteger()
            title2 += StringFile.closing_points_txt.trim() + "\n"
            value2 += points.RoundingWithComma(false).trim() + "\n"
        }

        // The trailing newline in each string leaves an empty last element after splitting, which
        // becomes one blank title and value row at the end of this block.
        setupReceiptFooterView(
            context,
            subtotalTitleArray1.split("\n"),
            subtotalValueArray1.split("\n")
        )

        // LOYALTY POINTS ===============>
        if (title2.isNotEmpty()) {
            // Reuses the framed-title pattern for the loyalty heading: a dash line above and below
            // the bold centred title.
            val mainDocketNumber = ImageView(context)
            val imgLP10 = LinearLayout.LayoutParams(receiptWidth, 10)
            imgLP10.setMargins(0, 20, 0, 0)

            mainDocketNumber.layoutParams = imgLP10
            mainDocketNumber.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )

            // docketLine
            val docketNumber = TextView(context)
            val tvLp111 = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvLp111.setMargins(0, 10, 0, 0)
            tvLp111.gravity = Gravity.CENTER
            docketNumber.layoutParams = tvLp111
            docketNumber.gravity = Gravity.CENTER
            docketNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, 34f)
            docketNumber.setTextColor(ContextCompat.getColor(context, R.color.black))
            docketNumber.setDynamicFonts("B")

            val docketNumberLine = ImageView(context)
            val hr1One = LinearLayout.LayoutParams(receiptWidth, 10)
            hr1One.setMargins(0, 10, 0, 0)

            docketNumberLine.layoutParams = hr1One

            docketNumberLine.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.printer_dash
                )
            )
            llInsideReceipt.addView(mainDocketNumber)
            llInsideReceipt.addView(docketNumber)
            llInsideReceipt.addView(docketNumberLine)

            docketNumber.text = StringFile.loyalty_points_txt.toString()
            docketNumber.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            // As with the other framed titles, a fixed 60 covers the dash lines and margins that
            // are not measured.
            receiptHeight += docketNumber.calculateHeight() + 60


            // All loyalty lines go into one title view and one value view side by side. The row is
            // aligned by line position, so title2 and value2 must have matching line counts.
            val flex01 = LinearLayout(context)
            val title3 = TextView(context)
            val value3 = TextView(context)

            // The weights 0.9 and 1.2 match the total rows made by setupReceiptFooterView, so the
            // loyalty columns line up with the totals above.
            val params13 = LinearLayout.LayoutParams(
                receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 0.9f
            )
            val params23 = LinearLayout.LayoutParams(
                receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f
            )

            title3.layoutParams = params13
            title3.setEndLayoutDirection()

            title3.text = title2
            title3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
            title3.setTextColor(ContextCompat.getColor(context, R.color.black))
            title3.setDynamicFonts("R")

            value3.layoutParams = params23
            value3.setEndLayoutDirection()

            value3.text = value2
            value3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
            value3.setTextColor(ContextCompat.getColor(context, R.color.black))
            value3.setDynamicFonts("R")

            flex01.addView(title3)
            flex01.addView(value3)
            flex01.layoutParams = LinearLayout.LayoutParams(
                receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            flex01.orientation = LinearLayout.HORIZONTAL
            flex01.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(flex01)

            // The extra 10 is flex01's top margin.
            receiptHeight += flex01.measuredHeight + 10
        }

        // QR code
        if (isShowQRcode()) {
            // The QR block needs both the setting from isShowQRcode and a non-empty qrCodeDataStr.
            // If generateQrImage or the resize returns null, the block is skipped.
            if (App.receiptModel.qrCodeDataStr.isNotEmpty()) {
                val qrCodeData = App.receiptModel.qrCodeDataStr.generateQrImage()

                if (qrCodeData != null) {
                    var newQRImage = qrCodeData
                    // The QR image is scaled to 200 by 200 px and then shown centred inside a view
                    // that is full receipt width and 280 px tall.
                    newQRImage = BitmapUtils.getResizedBitmap(newQRImage, 200, 200)

                    if (newQRImage != null) {
                        val params = LinearLayout.LayoutParams(
                            receiptWidth,
                            280
                        )
                        params.gravity = Gravity.CENTER

                        val showQRImage = ImageView(context)
                        showQRImage.layoutParams = LinearLayout.LayoutParams(
                            280,
                            280
                        )
                        showQRImage.layoutParams = params
                        showQRImage.setImageBitmap(newQRImage)
                        llInsideReceipt.addView(showQRImage)
                        // 280 is added to match the view's fixed height, not the 200 px image.
                        receiptHeight += 280
                    }
                }
            }
        }

        var str = ""
        val tv4 = TextView(context)
        val lp4 = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp4.setMargins(0, 20, 0, 0)
        lp4.gravity = Gravity.CENTER

        tv4.layoutParams = lp4
        // The thank-you text is split on newlines so only its leading lines are used.
        val notesForCurrent =
            StringFile.thank_you_please_visit_us_again_txt.split("\n").toTypedArray()

        val recipientNoteStr = App.receiptModel.receipt_notes

        // At most the first two lines of the thank-you text
        if (notesForCurrent.size > 1) {
            str = notesForCurrent[0] + "\n" + notesForCurrent[1]
        } else {
            if (notesForCurrent.isNotEmpty()) {
                str = notesForCurrent[0]
            }
        }
        // The receipt notes come after a blank line so they are set apart from the thank-you text.
        if (recipientNoteStr.isNotEmpty()) {
            str += "\n\n$recipientNoteStr"
        }
        tv4.gravity = Gravity.CENTER

        tv4.text = str.toString()
        tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
        tv4.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv4.setDynamicFonts("B")
        tv4.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)


        llInsideReceipt.addView(tv4)
        // The extra 10 is added even though lp4's top margin is 20.
        receiptHeight += tv4.calculateHeight() + 10

        val tv5Dash = TextView(context)
        val lp5Dash = LinearLayout.LayoutParams(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp5Dash.setMargins(0, 20, 0, 0)
        lp5Dash.gravity = Gravity.CENTER
        tv5Dash.layoutParams = lp5Dash
        tv5Dash.gravity = Gravity.CENTER

        // A fixed two-line credit text printed at the bottom of every receipt.
        tv5Dash.text = "Powered by Sample Vendor\nwww.vendor.example"
        tv5Dash.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28f)
        tv5Dash.setTextColor(ContextCompat.getColor(context, R.color.black))
        tv5Dash.setDynamicFonts("R")
        tv5Dash.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        llInsideReceipt.addView(tv5Dash)
        // The extra 120 covers this view's 20 px top margin and leaves blank space below the last
        // line in the bitmap.
        receiptHeight += tv5Dash.calculateHeight() + 120

        // The container is turned into a bitmap with the accumulated receiptHeight. Any section
        // whose height was not counted would fall outside the image.
        val bitmapFinal = context.createBitmapFromView(
            llInsideReceipt,
            receiptHeight
        )

        // The non-null assertion throws a NullPointerException if createBitmapFromView returns
        // null.
        return bitmapFinal!!

    }

    /**
     * Adds one vertical block of right-aligned title and value rows to llInsideReceipt and adds
     * its height to receiptHeight. It must run after receiptPrintGraphic has inflated
     * llInsideReceipt.
     */
    private fun setupReceiptFooterView(context: Context,
                                       footerTitleArr: List<String>,
                                       footerValueArr: List<String>
    ) {
        val flex = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                receiptWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
        }

        // Titles and values are paired by index. A title with no value at the same index is
        // skipped, and extra values beyond the last title are ignored.
        footerTitleArr.forEachIndexed { index, titleStr ->

            if (footerValueArr.indices.contains(index)) {

                val valueStr = footerValueArr[index]


                val flex2 = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }

                // The title takes the 0.9 share and the value the 1.2 share of each row. Both use
                // end alignment, so labels and amounts line up against the end edge.
                val title = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.9f
                    )

                    text = titleStr
                    setEndLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")

                }

                val value = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        receiptWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f
                    )
                    text = valueStr
                    setEndLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }
                flex2.addView(title)
                flex2.addView(value)
                flex.addView(flex2)
            }
        }


        // The whole block is measured once, after all rows are added. The 10 added with its height
        // is the block's top margin.
        flex.measure(receiptWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(flex)
        receiptHeight += flex.measuredHeight + 10
    }
}
