/*
 * Builds kitchen order tickets as Android views, turns each finished ticket into a raster image
 * and returns the printer command byte arrays for it. graphicKitchenReceipt reads the order maps
 * and adds header views to llInsideReceipt, adding each one's height to receiptHeight. It then
 * hands every product to setupProductData, which adds product lines and, at the end of a ticket,
 * renders the container at receiptHeight as a bitmap and appends raster, feed and cut commands.
 * The setting kitchen_order_format decides the grouping: "1" makes one ticket per product group,
 * "2" makes one ticket per entry, and any other value makes one ticket for all. The container,
 * height, settings and output list live on the object, so calls must not overlap.
 */
package com.zentator.bigpospro.printerconfig.othergraphic

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.removePromotionForKOT
import com.zentator.bigpospro.helpers.config.removePromotion
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerconfig.isSGAccount

import java.util.ArrayList
import java.util.HashMap

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos80

object OtherGraphicKitchenOrderSummerryPrint {
    /**
     * Serves as the view width, the measure width and the raster width passed to printRasterBmp,
     * so the laid-out views and the printed image share one width.
     */
    private const val receiptWidth: Int = 576
    /**
     * Running pixel height of everything added to llInsideReceipt, used as the bitmap height in
     * createBitmapFromView. Each added view must add its measured height plus its spacing
     * allowance here, or the bottom of the ticket is cropped.
     */
    var receiptHeight: Int = 0
    /**
     * Assigned only by setupViewAndContainer, so graphicKitchenReceipt must run that before any
     * header or setupProductData call touches it.
     */
    lateinit var llInsideReceipt: LinearLayout
    /**
     * Both maps are replaced at the start of each graphicKitchenReceipt call and read later by
     * setupProductData.
     */
    var otherData = hashMapOf<String, Any?>()
    var settingData = hashMapOf<String, Any?>()
    val textSize = 23f
    val textNormalSize = 37f
    val textBigSize = 45f
    val textMediamSize = 30f
    /**
     * True for formats "1" and "2", where every ticket repeats the order header.
     */
    private var isPrintHeader = false
    /**
     * Collects every command of one call. It is cleared on entry and returned as the same object,
     * so a list returned earlier is emptied by the next call.
     */
    val OriginalList = mutableListOf<ByteArray>()

    /**
     * Returns the whole command sequence for the order, ready to be sent in order: for each ticket
     * a raster image, a feed and a cut.
     */
    fun graphicKitchenReceipt(context: Context, printerDataDic: HashMap<String, Any>): List<ByteArray> {
        OriginalList.clear()
        otherData = printerDataDic["otherData"].checkHashMap()
        // An empty or missing settingData entry falls back to the stored settings from
        // getSettingDataInJSON.
        settingData = printerDataDic["settingData"].checkHashMap().ifEmpty { getSettingDataInJSON() }
        val kitchenFormat = settingData["kitchen_order_format"].checkString()
        isPrintHeader = listOf("1", "2").contains(kitchenFormat)
        // The safe cast means only a real Boolean true enables summary mode; a string such as
        // "true" gives false.
        val isOrderSummary = printerDataDic["isOrderSummary"] as? Boolean ?: false
        val productKotList = printerDataDic["products"].checkArrayList().removePromotionForKOT()
        // Per-ticket command buffer, cleared with each new container; setupProductData fills it
        // and copies it into OriginalList.
        val renderedBitmap = mutableListOf<ByteArray>()

        // Local helper that starts a new, empty ticket. It zeroes the height, clears the command
        // buffer and inflates a fresh view tree so earlier tickets don't carry over.
        fun setupViewAndContainer() {
            receiptHeight = 0
            renderedBitmap.clear()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.activity_dynamic_view, null)
            llInsideReceipt = view.findViewById(R.id.llInsideReceipt)
            val scrollView = view.findViewById<NestedScrollView>(R.id.nsDynamic)
            val layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Fixing the scroll view to receiptWidth makes the inner layout wrap text at ticket
            // width.
            scrollView?.layoutParams = layoutParams
        }

        setupViewAndContainer()

        for (itemindex in productKotList.indices) {
            var orderHeaderData = ""
            // each printed ticket gets its own container when headers are repeated per item
            if (isPrintHeader && isOrderSummary.not()) {
                setupViewAndContainer()
            }
            val isTagNumber = printerDataDic["isTagNumber"].checkBoolean();
            val isQueue = printerDataDic["isQueue"].checkBoolean();
            // The header layout depends on the order kind: plain orders take the first branch,
            // while queue, tag-number or food-delivery orders take the else branch.
            if ((isQueue || isTagNumber || otherData["isFoodDelivery"].checkBoolean()).not()) {
                // The header is drawn for the first entry only, unless headers repeat per ticket
                // (formats "1"/"2" outside summary mode).
                if ((itemindex == 0) || (isPrintHeader && isOrderSummary.not())) {
                    if (isOrderSummary) {
                        val kotSummary = TextView(context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                receiptWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { setMargins(0, 5, 0, 20) }
                            text = StringFile.Order_Summary_txt
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                            setDynamicFonts("B")
                            gravity = Gravity.CENTER
                        }
                        kotSummary.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                        // The 50 px added here makes room for the margins; the matching summary
                        // title in the queue branch adds only 30.
                        val height = kotSummary.calculateHeight() + 50
                        receiptHeight += height
                        llInsideReceipt.addView(kotSummary)
                    }
                    var tableUser = ""
                    // The tag line is only merged into the table-name view, so a tag number with
                    // no table name prints nothing in this branch.
                    if (printerDataDic["tag_number"].checkString().isNotEmpty())
                        tableUser = "${StringFile.tag_number_txt} : ${
                            printerDataDic["tag_number"].checkString()
                        }".RTLwithOtherWord()

                    if (otherData["table_name"].checkString().isNotEmpty()) {
                        val tableName = TextView(context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                receiptWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, 30, 0, 30)
                            }
                            var header = "${StringFile.table_txt} : ${
                                otherData["table_name"].checkString()
                            }".RTLwithOtherWord()
                            if (tableUser.isNotEmpty())
                                header = "$header\n\n$tableUser"
                            text = header
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                            gravity = Gravity.CENTER
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                            setDynamicFonts("B")
                        }
                        tableName.measure(
                            receiptWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        // The 60 px added covers the 30 px top and bottom margins set above.
                        val height = tableName.calculateHeight() + 60
                        receiptHeight += height
                        llInsideReceipt.addView(tableName)
                    }
                    val invoiceNo = "${printerDataDic["invoice_number"].checkString()}"
                    var inc = ""
                    if (invoiceNo.isNotEmpty()) {
                        // Numeric positive invoice numbers shorter than 10 characters are
                        // zero-padded, e.g. "42" becomes "0000000042". Longer ones, and
                        // non-numeric text (including values too big for Int), print as given.
                        // Zero or a negative number leaves inc empty, so the label prints with no
                        // value.
                        if (invoiceNo.toIntOrNull() != null && invoiceNo.toInteger() > 0) {
                            inc =
                                if (invoiceNo.length < 10) StringFormater("%010d", invoiceNo.toInteger()) else invoiceNo.checkString()
                        } else if (invoiceNo.toIntOrNull() == null) {
                            inc = invoiceNo.checkString()
                        }
                        // Food delivery labels the number as an order id, and other orders label
                        // it as an invoice number.
                        orderHeaderData += (if (otherData["isFoodDelivery"].checkBoolean()) "${StringFile.order_id_txt} $inc" else "${StringFile.invoice_No_col_txt} $inc").RTLwithOtherWord() + "\n"
                    }

                    val processedBY = otherData.addProcessedBY()
                    if (processedBY.isNotEmpty()) {
                        orderHeaderData += "$processedBY\n"
                    }
                    // The printed date is the current time at print, not a time taken from the
                    // order data.
                    orderHeaderData += "${StringFile.date_col_txt} ${
                        CommonUtils.currentdatetimeformatWitA_P.formatForRtl()
                    }".RTLwithOtherWord() + "\n"

                    if (otherData["pax"].checkString().isNotEmpty()) {
                        val paxData = otherData["pax"].checkString()
                        if (paxData.isNotEmpty()) {
                            // Pax is printed only when its numeric value is above zero, as a whole
                            // number.
                            if (paxData.anyDouble() > 0.0)
                                orderHeaderData += "${StringFile.pax_col_txt} ${paxData.toInteger()}".RTLwithOtherWord() + "\n"
                        }
                    }
                }
            } else {
                // queue, tag number or food delivery header
                if ((itemindex == 0) || (isPrintHeader && isOrderSummary.not())) {
                    if (isOrderSummary) {
                        val kotSummary = TextView(context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                receiptWidth,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply { setMargins(0, 5, 0, 20) }
                            text = StringFile.Order_Summary_txt
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                            setDynamicFonts("B")
                            gravity = Gravity.CENTER
                        }
                        kotSummary.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                        val height = kotSummary.calculateHeight() + 30
                        receiptHeight += height
                        llInsideReceipt.addView(kotSummary)
                    }

                    val orderHerder = TextView(context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            receiptWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, 30, 0, 30)
                        }
                        // Food delivery gets empty header text, yet the view is still added and
                        // counts its height plus 60.
                        text = if (otherData["isFoodDelivery"].checkBoolean().not()) {
                            QueTagKitchenPrintHeader(printerDataDic)
                        } else ""
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                        gravity = Gravity.CENTER
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setDynamicFonts("B")
                    }
                    orderHerder.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val orderHerderheight = orderHerder.calculateHeight() + 60
                    receiptHeight += orderHerderheight
                    llInsideReceipt.addView(orderHerder)

                    //date now with time
                    orderHeaderData += "${StringFile.date_col_txt} ${
                        CommonUtils.currentdatetimeformatWitA_P.formatForRtl()
                    }".RTLwithOtherWord() + "\n"

                    var inc = ""
                    val invoiceNo = printerDataDic["invoice_number"].checkString()
                    if (invoiceNo.isNotEmpty()) {
                        if (invoiceNo.toIntOrNull() != null && invoiceNo.toInteger() > 0) {
                            inc =
                                if (invoiceNo.length < 10) StringFormater("%010d", invoiceNo.toInteger()) else invoiceNo.checkString()
                        } else if (invoiceNo.toIntOrNull() == null) {
                            inc = invoiceNo.checkString()
                        }
                        orderHeaderData += (if (otherData["isFoodDelivery"].checkBoolean()) "${StringFile.order_id_txt} $inc" else "${StringFile.invoice_No_col_txt} $inc").RTLwithOtherWord() + "\n"
                    }
                    val processedBY = otherData.addProcessedBY()
                    if (processedBY.isNotEmpty()) {
                        orderHeaderData += "$processedBY\n"
                    }
                    // This branch reads the pax count from number_of_pax in printerDataDic rather
                    // than from otherData.
                    val paxData = printerDataDic["number_of_pax"].toInteger()
                    if (paxData > 0) {
                        orderHeaderData += "${StringFile.pax_col_txt} ${paxData}".RTLwithOtherWord() + "\n"
                    }
                }
            }

            // Shared header part, added under the same first-entry or per-ticket rule as the
            // branches above.
            if ((itemindex == 0) || (isPrintHeader && isOrderSummary.not())) {
                val terminalName = otherData["terminal_name"].checkString()
                if (terminalName.isNotEmpty())
                    // Appended without a trailing newline because it is always the last header
                    // line.
                    orderHeaderData += "${StringFile.Terminal_Name_col_txt} $terminalName".RTLwithOtherWord()

                // The fully qualified textSize picks the object's 23f value, because inside apply
                // a bare textSize would mean the TextView's own property.
                val OtherPrintData = TextView(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        receiptWidth,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { setMargins(0, 20, 0, 0) }
                    text = orderHeaderData
                    setStartLayoutDirection()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, this@OtherGraphicKitchenOrderSummerryPrint.textSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts("R")
                }
                OtherPrintData.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                val OtherPrintData_Height = OtherPrintData.calculateHeight() + 20
                receiptHeight += OtherPrintData_Height
                llInsideReceipt.addView(OtherPrintData)

                val lineView = ImageView(context)
                // A 10 px dashed separator; its height is added to receiptHeight by hand, since it
                // is not measured.
                val lineWidth = arrayOf(receiptWidth, 10)
                lineView.layoutParams = LinearLayout.LayoutParams(
                    lineWidth[0],
                    lineWidth[1]
                ).apply { setMargins(0, 0, 0, 0) }
                lineView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
                llInsideReceipt.addView(lineView)
                receiptHeight += lineWidth[1]

                // type 2 marks deleted items and type 1 marks updated items; any other value adds
                // no banner or extra separator.
                val itemTypeData = if (printerDataDic["type"].toInteger() == 2) {
                    StringFile.DELETED_ITEMS_txt
                } else if (printerDataDic["type"].toInteger() == 1) {
                    StringFile.UPDATE_ITEMS_txt
                } else ""

                if (itemTypeData.isNotEmpty()) {
                    val itemTypeDataHeader = TextView(context).apply {
                        layoutParams = RelativeLayout.LayoutParams(
                            receiptWidth,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply { setMargins(0, 10, 0, 10) }
                        text = itemTypeData
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                        gravity = Gravity.CENTER
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setDynamicFonts("B")
                    }
                    itemTypeDataHeader.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    val ItemTypeData_Header_Height =
                        itemTypeDataHeader.calculateHeight() + 20
                    receiptHeight += ItemTypeData_Header_Height
                    llInsideReceipt.addView(itemTypeDataHeader)

                    //for add a dotted line
                    val lineView = ImageView(context)
                    val lineWidth2 = arrayOf(receiptWidth, 10)
                    lineView.layoutParams = LinearLayout.LayoutParams(
                        lineWidth2[0],
                        lineWidth2[1]
                    ).apply {
                        setMargins(0, 0, 0, 0)
                    }
                    lineView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
                    llInsideReceipt.addView(lineView)
                    receiptHeight += lineWidth2[1]
                }
            }


            // In format "1" each entry of productKotList is itself a list of products, and that
            // group forms one ticket.
            if (settingData["kitchen_order_format"].checkString() == "1" && isOrderSummary.not()) {
                val productList = if (productKotList.size > itemindex) {
                    // Promotion entries are removed from the group before rendering.
                    ArrayList(
                        productKotList[itemindex].checkArrayList()
                            .removePromotion() as Collection<HashMap<String, Any?>>
                    )
                } else arrayListOf()
                if (productList.isNotEmpty()) {
                    for (index in productList.indices) {
                        setupProductData(context, productList, index, renderedBitmap = renderedBitmap)
                    }
                } else {
                    // Passes the entry alone as a one-item list, so it is rendered and cut as its
                    // own ticket.
                    setupProductData(context, listOf(productKotList[itemindex]), 0, renderedBitmap = renderedBitmap)
                }
            } else {
                // The full list and current index are passed, so setupProductData closes the
                // ticket only at the last index, or after every entry in format "2".
                setupProductData(context, productKotList, itemindex, renderedBitmap = renderedBitmap, isOrderSummary = isOrderSummary)
            }
        }
        return OriginalList
    }

    /**
     * Adds one product's views to the current container and decides whether this product ends a
     * ticket. If so, it renders the container and buffers the raster, feed and cut commands, then
     * copies the buffer into OriginalList.
     */
    private fun setupProductData(
        context: Context,
        productKotList: List<Map<String, Any?>>,
        itemindex: Int,
        renderedBitmap: MutableList<ByteArray>,
        isOrderSummary: Boolean = false
    ) {
        var typeFalg = false
        val productData = productKotList[itemindex].checkHashMap()
        // A missing quantity defaults to "1.0" before rounding and decimal removal.
        val productQty = checkString(productData["product_qty"], "1.0").Rounding3().removeDecimal()
        // Falls back to the name key when product_name is empty.
        val productName = productData["product_name"].checkString().ifEmpty { productData["name"].checkString() }
        var productData_Name = "$productQty $productName"
        // The -PROMO tag is added only for SG accounts when the product has promotion data.
        if (productData["promotionData"].checkArrayList().isNotEmpty() && otherData.isSGAccount()) {
            productData_Name += " -PROMO"
        }
        if (productData["is_take_away"].checkString() == "1")
            productData_Name += " - ${StringFile.take_away_txt}"
        val productNameTextview = TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                receiptWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = productData_Name
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
            setStartLayoutDirection()
            setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts("B")
        }
        productNameTextview.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        val product_Name_height = productNameTextview.calculateHeight()
        receiptHeight += product_Name_height
        llInsideReceipt.addView(productNameTextview)

        val variantsWithNotes = productData.getVariantsWithNotes()
        if (variantsWithNotes.isNotEmpty()) {
            val combosTextview = TextView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    receiptWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                text = variantsWithNotes
                // SG accounts print variants and notes at the big size; others use the medium
                // size.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, if (otherData.isSGAccount()) textBigSize else textMediamSize)
                setStartLayoutDirection()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts("R")
            }
            combosTextview.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            val combos_height = combosTextview.calculateHeight()
            receiptHeight += combos_height
            llInsideReceipt.addView(combosTextview)
        }

        // format "2" prints and cuts after every item; otherwise the receipt is printed after the last item
        if (((settingData["kitchen_order_format"].checkString() == "1") || isOrderSummary) && (productKotList.size == itemindex + 1)) {
            val received = DataForSendToPrinterPos80.printAndFeedLine()
            renderedBitmap.add(received)
        } else if (((settingData["kitchen_order_format"].checkString() == "2") && isOrderSummary.not())) {
            // Marks that this call already emitted a ticket, so the closing block below doesn't
            // render it a second time.
            typeFalg = true
            // The extra 20 px gives bottom spacing below the last line of the bitmap.
            receiptHeight += 20
            val renderedBitmapInside: ByteArray = DataForSendToPrinterPos80.printRasterBmp(
                0,
                context.createBitmapFromView(
                    llInsideReceipt,
                    (receiptHeight)
                ),
                BitmapToByteData.BmpType.Threshold,
                BitmapToByteData.AlignType.Center, receiptWidth
            )
            renderedBitmap.add(renderedBitmapInside)
            val received = DataForSendToPrinterPos80.printAndFeedLine()
            renderedBitmap.add(received)
            val cut =
                DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1)
            renderedBitmap.add(cut)
        }

        // Closes the ticket at the last product of the list for every path not handled by format
        // "2". With formats other than "1"/"2", this is the only place a ticket is printed.
        if ((productKotList.size == itemindex + 1) && typeFalg.not()) {
            receiptHeight += 20
            val renderedBitmapInside: ByteArray = DataForSendToPrinterPos80.printRasterBmp(
                0,
                context.createBitmapFromView(
                    llInsideReceipt,
                    (receiptHeight)
                ),
                BitmapToByteData.BmpType.Threshold,
                BitmapToByteData.AlignType.Center, receiptWidth
            )
            renderedBitmap.add(renderedBitmapInside)
            val received = DataForSendToPrinterPos80.printAndFeedLine()
            renderedBitmap.add(received)
            val cut =
                DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1)
            renderedBitmap.add(cut)
        }

        // The buffer is only cleared by setupViewAndContainer, but calls that don't end a ticket
        // leave it empty. So each ticket's commands are copied once; for example, format "2" with
        // two entries yields six arrays.
        OriginalList.addAll(renderedBitmap)
    }
}
