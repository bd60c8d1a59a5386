/*
 * Builds a printable receipt image by adding text rows, dashed separators, a logo and QR images to
 * one inflated vertical layout, then turning that layout into a Bitmap. receiptView walks the
 * order data from top to bottom. It calls setDynamicItem, which fills the item list and the
 * newline-joined footer strings, and then calls setupFooterView to turn each pair of title and
 * value strings into two-column rows. The object keeps shared state between steps: a running
 * receiptHeight, the container llInsideReceipt, and the footer accumulators. The pixel height
 * handed to createBitmapFromView is therefore the sum that each step adds by hand. printQR reuses
 * the same container and height counter to render a short image with a business name, a table or
 * queue name and a QR code.
 */
package com.zentator.bigpospro.printerconfig.star.receipts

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
import androidx.core.widget.NestedScrollView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getCurrency
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.intOrDecimalPoint
import com.zentator.bigpospro.helpers.config.removeTrailingZeros
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.encodeBase64
import com.zentator.bigpospro.helpers.config.getQRBaseURL
import com.zentator.bigpospro.helpers.config.generateQrImage
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.constToOtherTranslation
import com.zentator.bigpospro.helpers.config.isShowBusinessLogo
import com.zentator.bigpospro.helpers.config.isShowQRcode
import com.zentator.bigpospro.helpers.config.receiptAddress
import com.zentator.bigpospro.helpers.config.addProcessBY
import com.zentator.bigpospro.helpers.config.addOrderBY
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.receiptCustomerDetails
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.getPaymentType
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.getTableOrQueue
import com.zentator.bigpospro.helpers.printer.BitmapUtils
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.replaceBase64Tags
import com.zentator.bigpospro.printerconfig.getPrintReceiptHeaderTXT
import com.zentator.bigpospro.printerconfig.setupOrderItems
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref

import kotlin.text.split
import kotlin.text.trim

/**
 * A singleton object, so every field below is shared by all callers and every call to receiptView
 * or printQR overwrites the layout and counters left by the previous call.
 */
object StarPrintBillReceipts {
    /**
     * Set at the start of receiptView and used afterwards by setupFooterView; printQR works from
     * its own parameter and does not assign this field, so setupFooterView relies on receiptView
     * having run first.
     */
    lateinit var context: Context
    /**
     * Read from the isFoodDelivery flag on each receiptView call. It changes four things: which
     * cart array setDynamicItem lists, whether the invoice number line is printed, how the
     * order-by text is joined, and whether the QR code is added.
     */
    var isFromFoodDelivery = false
    /**
     * Replaced with a freshly inflated container on each receiptView or printQR call, so views
     * from an earlier receipt are never carried over.
     */
    lateinit var llInsideReceipt: LinearLayout
    /**
     * Running pixel height of everything added to llInsideReceipt; each block adds its measured
     * height plus its margins by hand, and the final total sizes the output bitmap, so any new
     * block must add its own height here or it gets cut off.
     */
    var receiptHeight = 0
    /**
     * Pixel width used for every row's layout params and every measure call, so all columns and
     * separators share one receipt width.
     */
    private val receiptWidth = 576
    /**
     * Text sizes below are applied with COMPLEX_UNIT_PX, so they are raw pixels on the bitmap and
     * are not scaled by display density.
     */
    val textSizeFontSize = 23f
    val textSizeItems = 19.0f
    val textNormalSize = 34f
    val textMediamSize = 28f
    /**
     * One map per printed line item, with the keys otherDesc, barcode, Item, QTY, Price and AMT,
     * filled by setDynamicItem and read back in the item loop of receiptView; cleared at the start
     * of each receipt.
     */
    var itemDynamicArr: ArrayList<HashMap<String, Any>> = arrayListOf()
    /**
     * Parallel newline-joined strings: line n of the titles belongs with line n of the values.
     * setupFooterView splits both on newline and pairs them by index.
     */
    var subTaxTitles = ""
    var subTaxValues = ""
    /**
     * Same pairing as the subtotal strings, but every entry here is written with a trailing
     * newline, so splitting also yields a final empty entry in both lists.
     */
    var grandTotalTitles = ""
    var grandTotalValues = ""
    /**
     * Filled only when loyalty data is present; receiptView uses an empty title string to decide
     * whether to print the loyalty section at all.
     */
    var loayaltiPointTitles = ""
    var loayaltiPointValues = ""
    /**
     * Set by setDynamicItem from the invoice id and later embedded in the QR payload, so it must
     * be assigned before the QR block runs.
     */
    var invoice_id = ""
    /**
     * Currency label read from the settings on each receipt and appended in parentheses to most
     * footer titles.
     */
    var currency = ""

    /**
     * Returns the full bill receipt as one Bitmap. Blocks are added in a fixed order and the
     * height grows with each one, so moving a block moves it on the paper and changes nothing
     * else.
     */
    fun receiptView(
        context: Context,
        receiptData: HashMap<String, Any>
    ): Bitmap {
        this.context = context
        // The footer strings, the item list and the height are only ever appended to during a
        // build, so they are reset here; without this a second receipt would repeat the first
        // one's totals.
        receiptHeight = 0
        subTaxTitles = ""
        subTaxValues = ""
        grandTotalTitles = ""
        grandTotalValues = ""
        loayaltiPointTitles = ""
        loayaltiPointValues = ""
        itemDynamicArr.clear()

        // Each section of receiptData is read through the check helpers, so a missing key gives an
        // empty map, list or string that the blocks below test with isNotEmpty.
        val invoiceData = receiptData["Invoice_Dict"].checkHashMap()
        val userDic = receiptData["UserDic"].checkHashMap()
        val paymentData = receiptData["PaymentDetailData"].checkArrayList()
        val customerDic = receiptData["CustomerDic"].checkHashMap()
        val terminalName = receiptData["terminal_name"].checkString()
        val tableName = receiptData["table_name"].checkString()
        val orderDetailArr = receiptData["OrderDetail"].checkArrayList()
        val branchDic = receiptData["branch"].checkHashMap()

        val isShowBusinessLogo = this.isShowBusinessLogo()
        val qrIsON = this.isShowQRcode()
        val settingData = receiptData["SettingData"].checkHashMap()
        val loayltyData = receiptData["loayltyData"].checkHashMap()
        val orderByDict = receiptData["OrderByData"].checkHashMap()
        // Must be set before setDynamicItem and the invoice-number logic run, because both branch
        // on it.
        isFromFoodDelivery = receiptData["isFoodDelivery"].checkBoolean()
        currency = settingData.getCurrency()

        // newInvoiceData is the same map object as invoiceData, not a copy, so table_name and the
        // keys added before setDynamicItem can also be read through invoiceData.
        val newInvoiceData = invoiceData
        newInvoiceData["table_name"] = tableName
        val invoiceOrderNoStr = invoiceData["order_number"].checkString()

        // Inflated with a null parent; only the inner llInsideReceipt is kept, and views are added
        // to it directly instead of through the layout XML.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.activity_dynamic_view, null).also { view ->
            llInsideReceipt = view.findViewById(R.id.llInsideReceipt)
            // Sets the base direction for the whole receipt from the app language; the setStart
            // and setEnd layout direction helpers on individual views then work relative to this.
            llInsideReceipt.layoutDirection = if (isArabicOrUrduLang()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }

        //*** Code For Order Number NON SKU ****
        if (invoiceOrderNoStr.isNotEmpty() && invoiceOrderNoStr.toInteger() > 0) {
            // The order number banner is drawn only when order_number parses to a positive
            // integer, so "0" or an empty value prints nothing. The text is the label, a newline,
            // then the number, centred and bold.
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                    gravity = Gravity.CENTER
                }
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("B")
                text = StringFile.your_order_number_txt + " \n" + invoiceOrderNoStr
                measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            }.also {
                val dashedLine1 = ImageView(context)
                dashedLine1.layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                    setMargins(0, 20, 0, 0)
                }
                dashedLine1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
                val dashedLine2 = ImageView(context)
                dashedLine2.layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                    setMargins(0, 20, 0, 0)
                }
                dashedLine2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
                llInsideReceipt.addView(dashedLine1)
                llInsideReceipt.addView(it)
                llInsideReceipt.addView(dashedLine2)
                // 60 is a fixed allowance for the two 10px dash lines and the margins around the
                // title, added on top of the title's measured height.
                receiptHeight += it.calculateHeight() + 60
                //=> (ic_dash.height*2) + TV height + height*4
            }
        }

        /*** Business Logo ****/
        if (isShowBusinessLogo) {
            // The logo comes from the branch as base64 text with its tags stripped. If it is
            // empty, or if decoding returns null, the bundled receipt icon is used instead.
            val logo = branchDic["business_image_base64"].checkString().replaceBase64Tags()
            try {
                val barcodeBitmap = if (logo.isNotEmpty()) {
                    logo.convertBitMap()
                } else BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon)

                // Always scaled to 280x280 pixels, matching the 280 added to receiptHeight below,
                // so the height arithmetic holds whatever the size of the source image.
                val newBitmap = BitmapUtils.getResizedBitmap(barcodeBitmap ?: BitmapFactory.decodeResource(App.context.resources, R.drawable.big_pos_receipt_icon), 280, 280)
                newBitmap?.let { mBitmap ->
                    val params = LinearLayout.LayoutParams(receiptWidth, 280).apply {  //=> allocate the final size
                        gravity = Gravity.CENTER
                    }
                    ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(280, 280) //=> actual image
                        // This second assignment is the one the view keeps, so the image sits in a
                        // full-width row 280 high with centred gravity.
                        layoutParams = params
                        setImageBitmap(mBitmap)
                    }.also { imageView ->
                        llInsideReceipt.addView(imageView)
                        receiptHeight += 280 //=> image height
                    }
                }
            } catch (e: Exception) {
                //* The logo is optional; skip it if it cannot be decoded
            }
        }

        // The tax invoice title is printed only for an attached customer whose is_tax_invoice is
        // the string "1". Without a customer the block is skipped.
        if (customerDic.isNotEmpty() && customerDic["is_tax_invoice"].checkString() == "1") {
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 10)
                }
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("B")
                text = StringFile.receipt_tax_invoice_txt
                measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            }.also {
                llInsideReceipt.addView(it)
                receiptHeight += it.calculateHeight() + 20 //=> TV height + margins
            }
        }

        /*** Business Name  ***/
        val bNameStr = branchDic["business_name"].checkString()
        // Up to three lines of the business name are allowed. Because the height is measured after
        // maxLines is set, a long name still adds the right space.
        TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            maxLines = 3
            text = bNameStr
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts("B")
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += it.calculateHeight()
        }

        /*** Address ***/
        val addStr = receiptAddress(branchDic)
        // The address text comes from receiptAddress. The 20px bottom margin is added to the
        // height explicitly.
        TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 20)
            }
            text = addStr
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts("R")
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += it.calculateHeight() + 20 //=> TV height + margin
        }

        /*** Receipt Header ****/
        val invoiceStatusStr = invoiceData["invoice_status"].checkString()
        // The first dash line is built up front, but it is only attached if the header text below
        // turns out to be non-empty. An empty header therefore leaves no separators and adds no
        // height.
        ImageView(context).apply {
           layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 20, 0, 0)
            }
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        }.also { dashedLine1 ->
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                    gravity = Gravity.CENTER
                }
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("B")
                text = invoiceData.getPrintReceiptHeaderTXT()
            }.also { titleTV ->
                if (titleTV.text.isNotEmpty()) {
                    // The title is measured only on this path, so calculateHeight is called only
                    // for a title that is actually shown.
                    titleTV.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val dashedLine2 = ImageView(context)
                    dashedLine2.layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                        setMargins(0, 10, 0, 0)
                    }
                    dashedLine2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

                    llInsideReceipt.addView(dashedLine1)
                    llInsideReceipt.addView(titleTV)
                    llInsideReceipt.addView(dashedLine2)
                    receiptHeight += titleTV.calculateHeight() + 60
                    //=> (ic_dash.height*2) + TV height + height*4
                }
            }
        }

        // A missing first or last name still leaves the separating space, for example " Smith".
        val userName = userDic["firstname"].checkString() + " " + userDic["lastname"].checkString()
        var processBy = addProcessBY(userName, invoiceStatusStr)
        if (orderByDict.isNotEmpty()) {
            val order_from = invoiceData["order_from"].checkString()
            val serve_type = invoiceData["serve_type"].checkString()

            // True only when order_from and serve_type are both "4". It is passed on to
            // addOrderBY, which builds the order-by line.
            val serveTypeNew = order_from == "4" && serve_type == "4"
            // For food delivery the process-by line is replaced by the order-by text alone.
            // Otherwise the order-by text is appended after a newline. Example: "Ali" plus "Order:
            // X" gives "Ali\nOrder: X", or just "Order: X" for delivery.
            processBy = (if (isFromFoodDelivery) "" else "$processBy\n") + addOrderBY(orderByDict, serveTypeNew)
        }
        // Date and time are formatted separately from the same created_at value and joined with a
        // space. The result is then wrapped for RTL before it gets its label.
        val invoiceDate = CommonUtils.convertDateSimpleData( invoiceData["created_at"].toString()) + " " + CommonUtils.convertDateToTimeCustomerreceipt( invoiceData["created_at"].toString())
        val invoiceDateTxt = (StringFile.Invoice_Date_col_txt + " " + invoiceDate.formatForRtl()).RTLwithOtherWord()
        // Delivery receipts print no invoice number. The empty string here also drives the branch
        // in the next statement.
        val invioceNoStr = if (isFromFoodDelivery) {
            ""
        } else {
            val invioceNo = invoiceData["id"].toString()
            // Ids shorter than ten characters go through the %010d pattern, which zero-pads them
            // to ten digits, so 123 becomes 0000000123. Longer ids are printed as they are.
            val formattedNo = if (invioceNo.length < 10) {
                StringFormater("%010d", invoiceData["id"].toInteger())
            } else {
                invoiceData["id"].checkString()
            }
            (StringFile.invoice_No_col_txt + " " + formattedNo.formatForRtl()).RTLwithOtherWord()
        }
        // Builds the lines in order: process-by, then date, then the invoice number if there is
        // one. A missing number leaves no blank line.
        processBy = if (invioceNoStr.isNotEmpty()) {
            "$processBy\n$invoiceDateTxt\n$invioceNoStr"
        } else {
            "$processBy\n$invoiceDateTxt"
        }
        // The terminal line is appended only when a terminal name was supplied.
        processBy = if (terminalName.isNotEmpty()) {
            "$processBy\n" + (StringFile.Terminal_Name_col_txt + " " + terminalName).RTLwithOtherWord()
        } else processBy

        // receiptCustomerDetails returns firstAddress, secondAddress and isAddLine. The first goes
        // into this text block, and the other two decide the optional block below.
        val addressData = customerDic.receiptCustomerDetails(invoiceData)
        var addDetails = processBy + "\n" + addressData["firstAddress"].checkString()

        // Pax is shown only when it parses to a number above zero. Its text ends with its own
        // newline, so the block gets a blank trailing line.
        val pax = invoiceData["pax"].checkString()
        if (pax.isNotEmpty() && pax.anyDouble() > 0){
            val paxTxt = (StringFile.pax_col_txt + " " + pax).RTLwithOtherWord() + "\n"
            addDetails = "$addDetails\n$paxTxt"
        }
        // All the metadata lines share one TextView. Its measured height plus the 10px top margin
        // is added once for the whole block.
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 10, 0, 0)
            }
            measure(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
            text = addDetails.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts("R")
            setStartLayoutDirection()
        }.also { processByTV ->
            llInsideReceipt.addView(processByTV)
            //*calculate receiptHeight
            receiptHeight += processByTV.calculateHeight() + 10
        }

        //*** Add Secondaddress
        if (addressData["isAddLine"].checkBoolean() && addressData["secondAddress"].checkString().isNotEmpty()) {
            // A second customer address gets its own dashed separator and text block, but only
            // when isAddLine is true and the text is non-empty. Each dash adds a fixed 20 to the
            // height, which is its 10px height plus its 10px margin.
            val dashedLine3 = ImageView(context)
            dashedLine3.layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 10, 0, 0)
            }
            dashedLine3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            dashedLine3.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(dashedLine3)
            receiptHeight += 20 //=> height*2

            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                }
                measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                text = addressData["secondAddress"].checkString()
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("R")

                setStartLayoutDirection()
            }.also { processByTV ->
                llInsideReceipt.addView(processByTV)
                receiptHeight += processByTV.calculateHeight() + 10
            }
        }

        // A separator between the customer details and the item table. Like every 10px dash with a
        // 10px top margin, it adds 20.
        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 10, 0, 0)
            }
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += 20 //=> height*2
        }

        //*** Item List Heading ***
        LinearLayout(context).apply {
            // The header row holds four weighted cells: ITEM 1.0, QTY 1.4, PRICE 1.2 and AMT 1.1.
            // The item rows reuse exactly these weights and widths, so their columns line up under
            // the headings.
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.HORIZONTAL
        }.also { linearHeaderHorizontal ->
            val arry = ArrayList<String>()
            arry.add(StringFile.ITEM_txt)
            arry.add(StringFile.QTY_txt)
            arry.add(StringFile.PRICE_txt)
            arry.add(StringFile.AMT_txt)

            val headerList = arry

            for (i in headerList.indices) {
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).also { params ->
                        when (i) {
                            // Each index sets both the weight and the alignment: the item heading
                            // aligns to the start, quantity and amount to the end, and price is
                            // centred.
                            0 -> {
                                params.weight = 1.0f
                                setStartLayoutDirection()
                            }

                            1 -> {
                                params.weight = 1.4f
                                setEndLayoutDirection()
                            }

                            2 -> {
                                params.weight = 1.2f
                                gravity = Gravity.CENTER
                            }

                            3 -> {
                                params.weight = 1.1f
                                setEndLayoutDirection()
                            }
                        }
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                    text = headerList[i]
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("B")
                }.also { textView ->
                    linearHeaderHorizontal.addView(textView,textView.layoutParams)
                }
            }
            // The row is measured as a whole, so the tallest heading sets the height it adds.
            linearHeaderHorizontal.measure(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(linearHeaderHorizontal)
            receiptHeight += linearHeaderHorizontal.measuredHeight + 10
        }

        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 10, 0, 0)
            }
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += 20//=> height*2
        }

        //*** ItemData Set ****
        LinearLayout(context).apply {
            // One vertical container holds every item block. It is measured once after all items
            // are added.
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 10, 0, 0)
            }
            orientation = LinearLayout.VERTICAL
        }.also { vertical ->
            val result = orderDetailArr.setupOrderItems(invoiceData, settingData)

            // These keys are stored on the shared invoice map so that setDynamicItem and
            // setGrandTotal can read the cart result, settings, payments and loyalty data from one
            // argument.
            newInvoiceData["settingData"] = settingData
            newInvoiceData["result"] = result
            newInvoiceData["OrderDetailArr"] = orderDetailArr
            newInvoiceData["PaymentDetailData"] = paymentData
            newInvoiceData["loayltyData"] = loayltyData
            // setDynamicItem must run before the loop below and before the footer and QR blocks.
            // It fills itemDynamicArr, the footer strings and invoice_id, which all of those read.
            setDynamicItem(newInvoiceData)

            // Each item becomes its own vertical block: an optional barcode row, then the main
            // row.
            itemDynamicArr.forEach { itemData ->

                LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.VERTICAL
                }.also { verticalLinear ->
                    if (itemData["barcode"].checkString().isNotEmpty()) {
                        // A non-empty barcode adds a row above the item. The barcode sits in the
                        // first column, and the three columns after it are left empty but keep the
                        // same weights, so alignment is preserved.
                        LinearLayout(context).apply {
                            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                            orientation = LinearLayout.HORIZONTAL
                        }.also { linearSubHorizontal ->

                            //** Dynamic Item Barcode
                            TextView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                                text = itemData["barcode"].checkString()
                                setTextColor(ContextCompat.getColor(context, R.color.black))
                                setDynamicFonts("R")
                                setStartLayoutDirection()
                            }.also { textView1 ->
                                linearSubHorizontal.addView(textView1)
                            }

                            //** Dynamic Item QTY barcod
                            TextView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                                text = ""
                                gravity = Gravity.CENTER
                                setTextColor(ContextCompat.getColor(context, R.color.black))
                                setDynamicFonts("R")
                            }.also { textView2 ->
                                linearSubHorizontal.addView(textView2)
                            }

                            //** Dynamic Item Price barcode
                            TextView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                                text = ""
                                gravity = Gravity.CENTER
                                setTextColor(ContextCompat.getColor(context, R.color.black))
                                setDynamicFonts("R")
                            }.also { textView3 ->
                                linearSubHorizontal.addView(textView3)
                            }

                            //** Dynamic Item AMOUNT barcode
                            TextView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
                                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                                text = ""
                                setEndLayoutDirection()
                                setTextColor(ContextCompat.getColor(context, R.color.black))
                                setDynamicFonts("R")
                            }.also { textView4 ->
                                linearSubHorizontal.addView(textView4)
                            }
                            verticalLinear.addView(linearSubHorizontal)
                        }
                    }

                    // The main row has the same four weighted cells as the header: the name cell,
                    // then QTY, Price and AMT from the item map.
                    LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                        orientation = LinearLayout.HORIZONTAL
                    }.also { linearSubHorizontal ->

                        val textParams = LinearLayout.LayoutParams((receiptWidth), LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                        //** Dynamic Item Name
                        LinearLayout(context).apply {
                           // The name cell is a LinearLayout holding a RelativeLayout, so the
                           // extra description can be stacked under the name inside the first
                           // column.
                           layoutParams = textParams
                        }.also { linearLayout ->
                            RelativeLayout(context).apply {
                                layoutParams = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            }.also { relativeLayout ->
                                linearLayout.addView(relativeLayout,linearLayout.layoutParams)

                                //** Dynamic Item Name Inner TV
                                TextView(context).apply {
                                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                                    text = itemData["Item"].checkString()
                                    setStartLayoutDirection()
                                    setTextColor(ContextCompat.getColor(context, R.color.black))
                                    setDynamicFonts("R")
                                    // A generated id is needed so that the description below can
                                    // be anchored with RelativeLayout.BELOW.
                                    id = View.generateViewId()
                                }.also { innertextView1 ->
                                    relativeLayout.addView(innertextView1)
                                    //**** add other description  ****
                                    val subTitle = itemData["otherDesc"].checkString()
                                    if (subTitle.isNotEmpty()) {
                                        // Added only when otherDesc is non-empty. It is indented
                                        // 15px and may span several lines, such as modifier,
                                        // promotion and remark.
                                        TextView(context).apply {
                                            setPadding(15, 0, 0, 0)
                                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                                            text = subTitle
                                            setTextColor(ContextCompat.getColor(context, R.color.black))
                                            setDynamicFonts("R")
                                            setStartLayoutDirection()
                                        }.also {
                                            // Placed below the name TextView by id. Without this
                                            // rule both texts would draw on top of each other at
                                            // the top of the RelativeLayout.
                                            val rl = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                                            rl.addRule(RelativeLayout.BELOW, innertextView1.id)
                                            relativeLayout.addView(it, rl)
                                        }
                                    }
                                }
                            }
                            linearSubHorizontal.addView(linearLayout)
                        }

                        //** Dynamic Item QTY
                        TextView(context).apply {
                            // QTY is blank for items flagged isNotShowPromoQTY, but the cell is
                            // still added so the columns stay aligned.
                            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                            text = itemData["QTY"].checkString()
                            gravity = Gravity.CENTER
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                            setDynamicFonts("R")
                        }.also {
                            linearSubHorizontal.addView(it)
                        }

                        //** Dynamic Item Price
                        TextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                            text = itemData["Price"].checkString()
                            gravity = Gravity.CENTER
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                            setDynamicFonts("R")
                        }.also {
                            linearSubHorizontal.addView(it)
                        }

                        //** Dynamic Item AMOUNT
                        TextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeItems)
                            text = itemData["AMT"].checkString()
                            setEndLayoutDirection()
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                            setDynamicFonts("R")
                        }.also {
                            linearSubHorizontal.addView(it)
                        }
                        verticalLinear.addView(linearSubHorizontal)
                    }
                    vertical.addView(verticalLinear)
                }
            }

            // Measured after every item is attached, so a wrapped name or a multi-line description
            // is included in the height.
            vertical.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            llInsideReceipt.addView(vertical)
            receiptHeight += vertical.measuredHeight + 10
        }

        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 10, 0, 0)
            }
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += 20 //=> height*2
        }

        //** SubTotal set
        val subTitleArr = subTaxTitles.split("\n")
        // subTaxTitles has no leading or trailing newline, because the subtotal is written first
        // and every later entry is prefixed with one. Splitting therefore gives exactly one title
        // per value.
        val subValueArr = subTaxValues.split("\n")
        // Renders the subtotal, discount, charge and tax rows as a two-column block and adds its
        // height.
        setupFooterView(subTitleArr, subValueArr)

        //*** Grand Total ***//
        ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                setMargins(0, 10, 0, 0)
            }
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += 20 //=> height*2
        }

        //*** showing Payment type ***//
        val grandTitleArr = grandTotalTitles.split("\n")
        // These strings end with a newline, so for "Grand\nCash\n" the split gives
        // ["Grand","Cash",""]. The values split the same way, and the final pair prints as an
        // empty row.
        val grandValueArr = grandTotalValues.split("\n")
        // Shows redeem, rounding, voucher, reward, the grand or refund total, each payment and the
        // change, in the order setGrandTotal appended them.
        setupFooterView(grandTitleArr, grandValueArr)

        //**** Loyalty Points *****
        if (loayaltiPointTitles.isNotEmpty()) {
            // Printed only when setGrandTotal found loyalty data. A banner of dash, title and dash
            // comes first, then a two-column block.
            ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                    setMargins(0, 20, 0, 0)
                }
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
            }.also { dashedLine2 ->
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(0, 10, 0, 0)
                        gravity = Gravity.CENTER
                    }
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("B")
                }.also { titleTV ->
                    val dashedLine3 = ImageView(context)
                    dashedLine3.layoutParams = LinearLayout.LayoutParams(receiptWidth, 10).apply {
                        setMargins(0, 10, 0, 0)
                    }
                    dashedLine3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

                    titleTV.text = StringFile.loyalty_points_txt.toString()
                    titleTV.measure(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
                    llInsideReceipt.addView(dashedLine2)
                    llInsideReceipt.addView(titleTV)
                    llInsideReceipt.addView(dashedLine3)
                    // The same 60px allowance used for the other dash, title and dash banners.
                    receiptHeight += titleTV.calculateHeight() + 60
                    //=> (ic_dash.height*2) + TV height + height*4
                }
            }
            // All the loyalty titles sit in one TextView and all the values in another, side by
            // side. Each newline-joined line in one therefore lines up with the same line in the
            // other, as long as neither wraps.
            LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                }
                orientation = LinearLayout.HORIZONTAL
            }.also { linearHeaderHorizontal ->
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f)
                    setEndLayoutDirection()
                    text = loayaltiPointTitles
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }.also { tvLftHeader ->
                    TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                        setEndLayoutDirection()
                        text = loayaltiPointValues
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setDynamicFonts("R")
                    }.also { tvRghtHeader ->
                        linearHeaderHorizontal.addView(tvLftHeader)
                        linearHeaderHorizontal.addView(tvRghtHeader)
                    }
                }
                linearHeaderHorizontal.measure(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
                llInsideReceipt.addView(linearHeaderHorizontal)
                receiptHeight += linearHeaderHorizontal.measuredHeight + 10
            }
        }

        // Branch and terminal ids are read here for the QR payload.
        val branchId = invoiceData["branch_id"].checkString()
        invoiceData["created_by"].checkString()
        val terminalID = invoiceData["terminal_id"].checkString()
        // The QR code is skipped for food delivery orders and whenever the QR setting is off.
        if (qrIsON && !isFromFoodDelivery) {
            //- QR Code

            //*** QR Code Base64 using ****/
                val qrData = "$invoice_id+$terminalID+$branchId+$grandTotalValues+${settingData["email"].checkString()}"
                // The payload joins invoice_id, the terminal, the branch, the whole
                // grandTotalValues string with its embedded newlines, and the settings email with
                // "+", and base64 encodes the result. It therefore depends on setDynamicItem
                // having already run.
                var qrContent = qrData.encodeBase64()
                // With redeem enabled, no customer attached and an invoice_status other than "1"
                // or "2", the same base64 text is prefixed with getQRBaseURL(). In every other
                // case the bare encoding is used.
                if (settingData["is_redeem_enable"].checkString() == "1" && customerDic.isEmpty() && !listOf("1", "2").contains(invoiceData["invoice_status"].checkString())) {
                    qrContent = getQRBaseURL() + qrData.encodeBase64()
                }

            // If generateQrImage or the resize returns null, nothing is added and the height is
            // left unchanged.
            if (qrContent.isNotEmpty()) {
                val qrBitmap = qrContent.generateQrImage()

                qrBitmap?.let {
                    // The image is scaled to 200x200, but the row it sits in is 280 high, and that
                    // 280 is what gets added to receiptHeight.
                    val newBitmap = BitmapUtils.getResizedBitmap(it, 200, 200)
                    newBitmap?.let { mBitmap ->
                        val params = LinearLayout.LayoutParams(receiptWidth, 280).apply {  //=> allocate the final size
                            gravity = Gravity.CENTER
                        }
                        ImageView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(280, 280) //=> actual image
                            layoutParams = params
                            setImageBitmap(mBitmap)
                        }.also { imageView ->
                            llInsideReceipt.addView(imageView)
                            receiptHeight += 280 //=> image height
                        }
                    }
                }
            }
        }

        //*** Receipt Notes ***/
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER

            // Only the first two lines of the thank-you text are kept. For "A\nB\nC" the result is
            // "A\nB", and a one-line text is used as it is.
            val notesArr = StringFile.thank_you_please_visit_us_again_txt.split("\n")
            val notes = branchDic["receipt_notes"].checkString().trim()

            var newNotes = if (notesArr.size > 1) {
                notesArr[0] + "\n" + notesArr[1]
            } else if (notesArr.size > 0) {
                notesArr[0]
            } else ""
            // Branch receipt notes, trimmed, follow the thank-you text after a blank line. Empty
            // notes add nothing.
            newNotes = if (notes.isNotEmpty()) "$newNotes\n\n$notes" else newNotes
            text = newNotes
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts("B")
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += it.calculateHeight() + 10
        }

        // A fixed two-line footer in medium size. It adds its measured height plus 120, the
        // largest fixed allowance on the receipt, so there is room after the last line.
        TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 20, 0, 0)
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            text = "Powered by ACMETILL\nwww.acmetill.example"
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediamSize)
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts("R")
            measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        }.also {
            llInsideReceipt.addView(it)
            receiptHeight += it.calculateHeight() + 120
        }
        // The bitmap height is exactly receiptHeight, so any block whose height was not added
        // above is clipped from the bottom.
        return context.createBitmapFromView(llInsideReceipt, receiptHeight)
    }

    /**
     * Turns the cart into the display maps in itemDynamicArr and appends the subtotal-side rows to
     * subTaxTitles and subTaxValues. It then calls setGrandTotal for the total-side rows. It only
     * appends to state, so it relies on receiptView having reset that state first.
     */
    private fun setDynamicItem(invoiceData: HashMap<String, Any>) {
        val result = invoiceData["result"].checkHashMap()
        var arrCart = arrayListOf<HashMap<String, Any>>()

        // Delivery orders list the raw OrderDetailArr. All other orders list the array_cart that
        // setupOrderItems produced.
        arrCart = if (isFromFoodDelivery) {
            invoiceData["OrderDetailArr"].checkArrayList()
        } else {
            result["array_cart"].checkArrayList()
        }
        // Stored for the QR payload that receiptView builds later.
        invoice_id = invoiceData["id"].checkString()
        var subTotal = invoiceData["sub_total"].anyDouble()

        val creditCardCharge = invoiceData["creditcard_service_charge_amt"].anyDouble()
        val debitCardCharge = invoiceData["debitcard_service_charge_amt"].anyDouble()

        arrCart.indices.forEach { index ->
            arrCart[index].checkHashMap()["Qty"].anyDouble()
        }

        val obj = result
        var grandTotal = invoiceData["grand_total"].anyDouble()
        val discountAmt = invoiceData["discount_amount"].anyDouble()
        val serviceChargeAmt = invoiceData["service_charge_amount"].anyDouble()
        val tax = invoiceData["tax"].anyDouble()

        val promotionsAmount = invoiceData["promotion_amount"].anyDouble()

        // Each cart entry is reduced to display strings: formatted price and total, the name with
        // any points, a quantity with its unit, and a combined description.
        arrCart.indices.forEach { i ->
            val objDic = arrCart[i].checkHashMap()

            var total = objDic["total"].checkString()

            if (total.isEmpty()) {
                total = ""
            }
            var priceStr = objDic["price"].checkString()

            if (priceStr.isEmpty())
                priceStr = ""

            val itemUnit = objDic["item_unit"].checkString()
            var qtystr = objDic["Qty"].checkString()

            if (qtystr.isEmpty()) {
                qtystr = ""
            }
            var name = objDic["name"].checkString()

            // A positive product_total_points is appended to the name with the points label. For
            // example, a "Latte" with 5 points prints as "Latte 5" followed by the label.
            if (name.isNotEmpty()) {
                val productPoint = objDic["product_total_points"].anyDouble()
                val pointString: String =
                    (objDic["product_total_points"].checkString()) + " " + StringFile.point_txt
                if (productPoint > 0)
                    name += " $pointString"
            } else {
                name = ""
            }

            val remarkStr = objDic["remark"].checkString()
            val modifireName = objDic["modifire_Name"].checkString()
            val appliedPromotions = objDic["product_promotionstxt"].checkString()
            val barcodeStr = objDic["barcode"].checkString()

            //**** add modifier name  ****
            var otherDesc = ""
            // Modifier, promotion text and remark are each added with a trailing newline, in that
            // order. The last newline is cut below, so "Extra shot\nNo sugar\n" becomes "Extra
            // shot\nNo sugar".
            if (modifireName.isNotEmpty()) {
                otherDesc += modifireName + "\n"
            }
            if (appliedPromotions.isNotEmpty()) {
                otherDesc += "$appliedPromotions\n"
            }
            if (remarkStr.isNotEmpty()) {
                otherDesc += "$remarkStr\n"
            }

            //*** Removed Last New Line ***/
            if (otherDesc.isNotEmpty())
                otherDesc = otherDesc.substring(0, otherDesc.length - 1)

            // The quantity is rounded with Rounding3, passed through removeDecimal, and the
            // item_unit is appended with no space between them.
            val qtyWithItemUnit = "${qtystr.anyDouble().Rounding3().removeDecimal()}$itemUnit"
            priceStr = priceStr.RoundingWithComma()
            total = total.RoundingWithComma()
            val onlyQtyStr = if (!objDic["isNotShowPromoQTY"].checkBoolean()) qtyWithItemUnit else ""

            // These keys must match the ones the item loop in receiptView reads: otherDesc,
            // barcode, Item, QTY, Price and AMT.
            val dict: HashMap<String, Any> = hashMapOf(
                "otherDesc" to otherDesc,
                "barcode" to barcodeStr,
                "Item" to name,
                "QTY" to onlyQtyStr,
                "Price" to priceStr,
                "AMT" to total
            )
            itemDynamicArr.add(dict)
        }

        //*** Sub Total ***
        var subTotalStr = subTotal.RoundingWithComma()
        // The subtotal row is always written first and without a leading newline. Every later row
        // starts with "\n" so the joined strings never begin or end with a blank line.
        var headerTitle = StringFile.SUBTOTAL_txt + "($currency)"
        subTaxTitles += headerTitle.trim()
        subTaxValues += subTotalStr.trim()

        // Added only for a positive promotion_amount. Rows below follow the same rule: a value of
        // zero or less leaves no row.
        if (promotionsAmount > 0) {
            //**- Discount
            subTotalStr = promotionsAmount.RoundingWithComma()
            headerTitle = StringFile.promotion_discount_txt + "($currency)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** discount ***
        if (discountAmt > 0.0) {
            subTotalStr = discountAmt.RoundingWithComma()
            headerTitle = StringFile.DISCOUNT_txt
            val discountType = invoiceData["discount_type"].checkString()
            // A discount_type of "1" puts the currency in the title. Any other type shows the
            // discount rate as a percentage instead.
            headerTitle = if (discountType == "1") {
                "$headerTitle($currency)"
            } else {
                val discountRate = invoiceData["discount"].anyDouble()
                "$headerTitle(${discountRate.RoundingWithComma()}%)"
            }
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()

            val noteStr = invoiceData["remark"].checkString().trim()
            // The invoice remark is printed as a Note row only inside the discount branch, so a
            // remark with no discount is not shown here.
            if (noteStr.isNotEmpty()) {
                subTaxTitles += "\n" + StringFile.Note_col_txt
                subTaxValues += "\n" + noteStr
            }

        }

        //*** Surcharge Amount  ***
        val surcharge_amount = invoiceData["surcharge_amount"].anyDouble()
        // The title carries the surcharge name and its rate, for example a name of Late and a rate
        // of 5 give "Late 5%" inside the parentheses.
        if (surcharge_amount > 0.0) {
            subTotalStr = surcharge_amount.RoundingWithComma()
            val surcharge_rate = invoiceData["surcharge_rate"].intOrDecimalPoint()
            val surcharge_name = invoiceData["surcharge_name"].checkString()
            headerTitle = StringFile.surcharge_txt + "($surcharge_name $surcharge_rate%)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** Product Loyalty ***
        val totalProductPoint = invoiceData["product_points"].toInteger()
        // Product points are printed as a plain integer string, not passed through the money
        // formatting used by the other rows.
        if (totalProductPoint > 0) {
            subTotalStr = totalProductPoint.toString()
            headerTitle = StringFile.product_points + "($currency)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** Tax  ***
        if (tax > 0.0) {
            // The tax title comes from the settings, using itemDataDic when it is present and
            // otherwise the setupOrderItems result map.
            subTotalStr = tax.RoundingWithComma()
            val settingsData = invoiceData["settingData"].checkHashMap()
            val itemData = invoiceData["itemDataDic"].checkHashMap()
            val taxTitle = settingsData.taxTitleReceipt(itemData.ifEmpty { obj })
            headerTitle = taxTitle
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** Service Charge  ***
        if (serviceChargeAmt > 0.0) {
            // The title shows the currency followed by the service_charge_rate, with trailing
            // zeros removed, as a percentage.
            subTotalStr = serviceChargeAmt.RoundingWithComma()
            val valueLevel1 = invoiceData["service_charge_rate"].anyDouble()
            val valueLevel2 = invoiceData["service_charge_rate"].anyDouble()
            val serviceChargeRate = if (valueLevel2 > 0) {
                valueLevel2
            } else {
                valueLevel1
            }
            headerTitle =
                StringFile.SERVICE_CHARGE_txt + "($currency)(${(serviceChargeRate).removeTrailingZeros()}%)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** Takeaway Charge  ***
        val takeawayCharge = invoiceData["takeaway_charge"].anyDouble()
        // Each charge row below uses the same pattern: a positive amount adds one title and value
        // pair labelled with the currency.
        if (takeawayCharge > 0.0) {
            subTotalStr = takeawayCharge.RoundingWithComma()
            headerTitle = StringFile.take_away_txt + "($currency)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** credit Card Charge  ***
        if (creditCardCharge > 0.0) {
            subTotalStr = creditCardCharge.RoundingWithComma()
            headerTitle = StringFile.Creditcard_CHARGE_txt + "($currency)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        //*** Debit Card Charge  ***
        if (debitCardCharge > 0.0) {
            subTotalStr = debitCardCharge.RoundingWithComma()
            headerTitle = StringFile.Debitcard_CHARGE_txt + "($currency)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }


        //*** Delivery charge  ***
        val del_Fee = invoiceData["delivery_fees"].anyDouble()
        if (del_Fee > 0.0) {
            subTotalStr = del_Fee.RoundingWithComma()
            headerTitle = StringFile.delivery_charge_uppr_txt + "($currency)"
            subTaxTitles += "\n" + headerTitle.trim()
            subTaxValues += "\n" + subTotalStr.trim()
        }

        // The grand total passed here is read straight from grand_total on the invoice. It is not
        // recomputed from the rows above.
        setGrandTotal(grandTotal, invoiceData)
    }

    /**
     * Appends the payment-side rows to grandTotalTitles and grandTotalValues, and the loyalty rows
     * to their own pair. Each entry ends with "\n", unlike the subtotal strings.
     */
    private fun setGrandTotal(grand_total: Double = 0.0, invoiceData: HashMap<String, Any>) {

        //*** Redeem Points  ***
        var headerTitle: String
        // Read with "0" as the fallback argument, so a missing value gives no row.
        val redeemPointAmount = invoiceData["redeem_point_amount"].checkString("0")

        if (redeemPointAmount.anyDouble() > 0) {
            val reDeamAmt = redeemPointAmount.RoundingWithComma()
            headerTitle = StringFile.amount_redeemed_txt + "($currency)"
            grandTotalTitles += "${headerTitle.trim()}\n"
            grandTotalValues += "${reDeamAmt.trim()}\n"
        }
        //*** Rounding ***
        val roundValue = invoiceData["rounding_value"].anyDouble()

        // Any non-zero rounding, positive or negative, is printed. The value is wrapped for RTL so
        // its sign and digits keep their order.
        if (roundValue != 0.0) {
            val roundStr = roundValue.RoundingWithComma()
            headerTitle = StringFile.rounding_upper_cas_txt + "($currency)"
            grandTotalTitles += "${headerTitle.trim()}\n"
            grandTotalValues += "${roundStr.trim().formatForRtl()}\n"
        }

        //*** voucherAmount ***
        val voucherAmount = invoiceData["voucher_amount"].anyDouble()

        // Voucher and reward rows appear only for positive amounts.
        if (voucherAmount > 0) {
            val voucherStr = voucherAmount.RoundingWithComma()
            headerTitle = StringFile.voucher_amount_txt + "($currency)"
            grandTotalTitles += "${headerTitle.trim()}\n"
            grandTotalValues += "${voucherStr.trim()}\n"
        }

        //*** Reward amount  ***
        val ogfAmount = invoiceData["ogf_amount"].anyDouble()
        if (ogfAmount > 0) {
            val driverStr = ogfAmount.RoundingWithComma()
            headerTitle = StringFile.ogf_reward_amt_txt + "($currency)"
            grandTotalTitles += "${headerTitle.trim()}\n"
            grandTotalValues += "${driverStr.trim()}\n"
        }

        //**- Grand Total --
        val grandTotalStr = grand_total.RoundingWithComma()
        // An invoice_status of "1" relabels the total as the refund amount. Any other status,
        // including a missing one that falls back to "0", uses the grand total title.
        if (invoiceData["invoice_status"].checkString("0") == "1") {
            headerTitle = StringFile.REFUND_AMOUNT_txt + "($currency)"
        } else {
            headerTitle = StringFile.GRANDTOTAL_txt + "($currency)"
        }
        // This row is always appended, so the grand-total strings are never empty.
        grandTotalTitles += "${headerTitle.trim()}\n"
        grandTotalValues += "${grandTotalStr.trim()}\n"


        //**- Paid Amt --
        invoiceData["paid_amount"].anyDouble()

        val paymentArr = invoiceData["PaymentDetailData"].checkArrayList()

        // Each payment adds one row, with the payment type as the title and the amount as the
        // value. Several payments give several rows, in list order.
        for (index in paymentArr.indices) {
            val objData = paymentArr[index].checkHashMap()
            val amount = objData["payment_amount"].anyDouble()
            // When getPaymentType returns empty, the payment's name is used instead. The result is
            // then translated before the currency is appended.
            val type = objData.getPaymentType().ifEmpty {
                objData["name"].checkString()
            }
            val amontStr = amount.RoundingWithComma()
            val headerTitle = "${type.constToOtherTranslation()}($currency)"
            grandTotalTitles += "${headerTitle.trim()}\n"
            grandTotalValues += "${amontStr.trim()}\n"
        }
        //*** Change_Amount Amt ***
        val change_amount = invoiceData["change_amount"].anyDouble()
        // Change is shown only when it is above zero.
        if (change_amount > 0) {
            val change_amt = change_amount.RoundingWithComma()
            headerTitle = StringFile.CHANGE_AMOUNT_txt + "($currency)"
            grandTotalTitles += "${headerTitle.trim()}\n"
            grandTotalValues += "${change_amt.trim()}\n"
        }

        //*** Loyalty Points  ***
        val loayltyData = invoiceData["loayltyData"].checkHashMap()
        // The loyalty rows are built only from a non-empty loyalty map: the opening points,
        // optional earned, deducted and redeemed rows, and a closing row.
        if (loayltyData.isNotEmpty()) {
            val earnPoint = loayltyData["earnPoint"].anyDouble()
            val usePoint = loayltyData["usePoint"].anyDouble()
            val openingPoint = loayltyData["openingPoint"].anyDouble()
            // The closing balance starts from the opening points and is adjusted only by the
            // components that are positive. For example, opening 100, earn 20, use 5 and redeem 10
            // give 100 + 20 - 5 - 10 = 105.
            var closeingPoint = loayltyData["openingPoint"].anyDouble()
            val redeemPoint = loayltyData["redeemPoint"].anyDouble()

            // The opening points are converted to an integer before formatting, so fractional
            // points are not printed.
            val openPoint = openingPoint.toInteger()
            headerTitle = StringFile.opening_points_txt
            val openTitle = headerTitle
            loayaltiPointTitles += "${openTitle.trim()}\n"
            loayaltiPointValues += "${openPoint.RoundingWithComma().trim()}\n"

            if (earnPoint > 0) {
                closeingPoint += earnPoint
                val earnP = earnPoint.toInteger()
                headerTitle = StringFile.eran_points_txt
                val arnTittle = headerTitle
                loayaltiPointTitles += "${arnTittle.trim()}\n"
                loayaltiPointValues += "${earnP.RoundingWithComma().trim()}\n"
            }
            if (usePoint > 0) {
                closeingPoint -= usePoint
                val usePoints = usePoint.toInteger()
                headerTitle = StringFile.deduct_points_txt
                val deductTittle = headerTitle
                loayaltiPointTitles += "${deductTittle.trim()}\n"
                loayaltiPointValues += "${usePoints.RoundingWithComma().trim()}\n"
            }
            if (redeemPoint > 0) {
                closeingPoint -= redeemPoint
                val redeemPt = redeemPoint.toInteger()
                headerTitle = StringFile.redeem_points_txt
                val redeemTitle = headerTitle
                loayaltiPointTitles += "${redeemTitle.trim()}\n"
                loayaltiPointValues += "${redeemPt.RoundingWithComma().trim()}\n"
            }
            // The closing row is always printed once the loyalty data is present, even when
            // nothing was earned or spent; in that case it equals the opening value.
            val closePointss = (closeingPoint).toInteger()
            headerTitle = StringFile.closing_points_txt
            val closeTitle = headerTitle
            loayaltiPointTitles += "${closeTitle.trim()}\n"
            loayaltiPointValues += "${closePointss.RoundingWithComma().trim()}\n"
        }
    }

    /**
     * Renders paired title and value lists as rows. The title cell has weight 0.9 and the value
     * cell 1.2, and both align to the end. The whole block is measured once, and its height plus
     * the 10px margin is added.
     */
    private fun setupFooterView(subTitleArr: List<String>, subValueArr: List<String>) {
        val linearTotalVertical = LinearLayout(context)
        val verticalParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        verticalParams.setMargins(0, 10, 0, 0)
        linearTotalVertical.layoutParams = verticalParams
        linearTotalVertical.orientation = LinearLayout.VERTICAL
        for (i in subTitleArr.indices) {
            // Titles without a matching value index are skipped, so a shorter value list never
            // causes an out-of-range read.
            if (i >= subValueArr.size) continue
            val titleStr = subTitleArr[i]
            val valueStr = subValueArr[i]

            LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
            }.also { linearSubHorizontal ->
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 0.9f)
                    setEndLayoutDirection()
                    text = titleStr
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }.also { tvLftSubHeader ->
                    TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                        setEndLayoutDirection()
                        text = valueStr
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize)
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setDynamicFonts("R")
                    }.also { tvRghtSubHeader ->
                        linearSubHorizontal.addView(tvLftSubHeader)
                        linearSubHorizontal.addView(tvRghtSubHeader)
                    }
                }
                linearTotalVertical.addView(linearSubHorizontal)
            }
        }
        // Measured after all rows are attached, so titles that wrap still count toward the height.
        linearTotalVertical.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        llInsideReceipt.addView(linearTotalVertical)
        receiptHeight += linearTotalVertical.measuredHeight + 10
    }

    /// print QR Code
    fun printQR(printData: HashMap<String, Any>, context: Context): Bitmap {
        // Builds a small standalone image with the business name, the table or queue name, and a
        // QR code. It resets only the height; the bill's footer strings are neither read nor
        // cleared.
        receiptHeight = 0

        // A fresh container is inflated, and the scroll view is given the receipt width, so this
        // image does not reuse the bill's views.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.activity_dynamic_view, null).also { view ->
            llInsideReceipt = view.findViewById(R.id.llInsideReceipt)
            val nsDynamic = view.findViewById<NestedScrollView>(R.id.nsDynamic)
            val params = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            nsDynamic?.layoutParams = params
        }

        val qrStr = printData["QRCodeStr"].checkString()
        // getTableOrQueue picks the label from printData. When it returns empty, that block is
        // skipped.
        var tableName = printData.getTableOrQueue()

        // Uses the selected branch's business_name and falls back to its name. If both are empty,
        // no title is printed.
        val bNameStr = getSelectedBranchPref()["business_name"].checkString().ifEmpty {
            getSelectedBranchPref()["name"].checkString()
        }

        if (bNameStr.isNotEmpty()) {
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                    gravity = Gravity.CENTER
                }
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediamSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("B")
                text = bNameStr
                measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            }.also {
                llInsideReceipt.addView(it)
                // The 80 added beyond the measured height spaces the name away from the table
                // line.
                receiptHeight += it.calculateHeight() + 80
            }
        }

        if (tableName.isNotEmpty()) {
            TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 10, 0, 0)
                    gravity = Gravity.CENTER
                }
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("B")
                text = tableName
                measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            }.also {
                llInsideReceipt.addView(it)
                // The table or queue label gets 90 extra pixels on top of its measured height,
                // before the QR code.
                receiptHeight += it.calculateHeight() + 90
            }
        }

        // The QR code is drawn only from a non-empty QRCodeStr. A null image from generation or
        // resizing is skipped, and no height is added for it.
        if (qrStr.isNotEmpty()) {
            val qrBitmap = qrStr.generateQrImage()
            qrBitmap?.let {
                val newBitmap = BitmapUtils.getResizedBitmap(it, 200, 200)
                newBitmap?.let { mBitmap ->
                    val params = LinearLayout.LayoutParams(receiptWidth, 280).apply {  //=> allocate the final size
                        gravity = Gravity.CENTER
                    }
                    ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(280, 280) //=> actual image
                        layoutParams = params
                        setImageBitmap(mBitmap)
                    }.also { imageView ->
                        llInsideReceipt.addView(imageView)
                        receiptHeight += 280 //=> image height
                    }
                }
            }
        }
        // The bitmap is 80 pixels taller than its content, which leaves blank paper after the QR
        // code.
        receiptHeight += 80 //=> extra space at the end of the receipt
        return context.createBitmapFromView(llInsideReceipt, receiptHeight)
    }
}
