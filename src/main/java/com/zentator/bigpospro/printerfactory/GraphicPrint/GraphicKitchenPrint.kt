/*
 * Renders a kitchen print job as raster images for an 80 mm ESC/POS printer and returns the
 * printer commands as a list of byte arrays. Each order line from App.orderSheetModel is turned
 * into Android views (headers, an info block, a quantity line, variant or note text) and added to
 * an off-screen LinearLayout. A running pixel height is kept beside it. When a line is marked to
 * cut, or is the last line with kitchenPrint 0, the layout is drawn to a bitmap at that height and
 * queued with a feed and a cut. The layout and height are then reset for the next ticket.
 */
package com.zentator.bigpospro.printerfactory.GraphicPrint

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
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.printerconfig.calculateHeight

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos80

/**
 * Singleton, so OriginalList and the other fields are shared by every caller and every call to
 * kitchenPrintGraphic.
 */
object GraphicKitchenPrint {

    lateinit var llInsideReceipt: LinearLayout
    /**
     * Output buffer that kitchenPrintGraphic returns. It is the same list object on every call and
     * is cleared at the start of each call, so a caller that keeps the result loses it on the next
     * print.
     */
    val OriginalList = mutableListOf<ByteArray>()
    var receiptHeight: Int = 0
    /**
     * Receipt width in pixels. It is used as the layout width, as the width passed to every
     * measure call and as the raster width sent to the printer.
     */
    val receiptWidth: Int = 576
    val textSizeFontSize = 23f

    /**
     * Walks the orderSheetModel arrays index by index, building views and the running height, and
     * appends commands to OriginalList. The return type is Any, but the value returned is always
     * OriginalList, a MutableList<ByteArray>. It must run where views can be created, because it
     * inflates a layout and creates TextViews and ImageViews with the given context.
     */
    fun kitchenPrintGraphic(context: Context): Any {
        // Without this clear, commands from an earlier job would be sent again ahead of this one.
        OriginalList.clear()
        val tempList = mutableListOf<ByteArray>()
        // This first layout collects the items up to and including the first checkKOFIs2 item.
        val dynamicView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.activity_dynamic_view, null)
        // This is a local variable that hides the object's field of the same name. Every view
        // below goes into this local, and it is replaced when a new ticket starts.
        var llInsideReceipt: LinearLayout = dynamicView.findViewById(R.id.llInsideReceipt)
        val nsDynamic = dynamicView.findViewById<NestedScrollView>(R.id.nsDynamic)
        // Fixing the scroll container at receiptWidth keeps the rendered bitmap the same width as
        // the raster width passed to printRasterBmp.
        val layoutParams1 = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        nsDynamic?.layoutParams = layoutParams1

        // Sum of each added view's measured height plus the vertical space around it.
        // createBitmapFromView is given this value, so every addView below is paired with a
        // matching increment.
        var totalViewHeight = 0
        // If printerData is false no views are built and an empty list is returned.
        if (App.orderSheetModel.printerData) {
            // arr is the number of lines. Every per-index array read below (checkIsQueue, strQTY,
            // kitchenPrint and the rest) must hold at least arr entries, or the indexing throws.
            for (i in 0 until App.orderSheetModel.arr) {

                // An item that follows a checkKOFIs2 item starts a fresh layout, clears tempList
                // and resets the height, so views already cut into the previous ticket are not
                // carried into the next one.
                if (i > 0 && App.orderSheetModel.checkKOFIs2[i - 1]) {
                    tempList.clear()
                    val dynamicView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.activity_dynamic_view, null)
                    llInsideReceipt = dynamicView.findViewById(R.id.llInsideReceipt)
                    val nsDynamic = dynamicView.findViewById<NestedScrollView>(R.id.nsDynamic)
                    val layoutParams1 = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                    nsDynamic?.layoutParams = layoutParams1
                    totalViewHeight = 0
                }

                // Text lines for the info block (date, invoice or order id, processed_by, pax,
                // terminal). They are shown only if checkKPFormat2[i] is set. Otherwise the
                // collected text is dropped when the next index starts.
                var kp_data = ""
                // Queue-style lines use checkKPFormat, and the others use checkKPFormat1. The
                // header views and the order of info lines differ between the two branches.
                if (App.orderSheetModel.checkIsQueue[i]) {
                    if (App.orderSheetModel.checkKPFormat[i]) {
                        // When isOrderSummary is set, an Order Summary title replaces the blank
                        // extra-margin view below. The two conditions exclude each other.
                        if (App.orderSheetModel.isOrderSummary) {
                            val dataHeader = TextView(context)
                            val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lp.setMargins(0, 5, 0, 20)
                            dataHeader.layoutParams = lp
                            dataHeader.text = StringFile.Order_Summary_txt
                            dataHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                            dataHeader.setTextColor(ContextCompat.getColor(context, R.color.black))
                            dataHeader.setDynamicFonts("B")
                            dataHeader.gravity = Gravity.CENTER
                            dataHeader.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            // The margins here are 5 + 20, but 30 is added to the measured height.
                            // A measured height of 50 adds 80 to totalViewHeight.
                            var height = calculateHeight(dataHeader) + 30
                            totalViewHeight += height

                            llInsideReceipt.addView(dataHeader)
                        }
                        // Adds a blank bold line whose only effect is top spacing. Its 30 px top
                        // and bottom margins account for the +60.
                        if (Preferences.getPreference_boolean(context, Consts.IS_PRINT_EXTRA_MARGIN) && !App.orderSheetModel.isOrderSummary) {
                            val custInfo = TextView(context)
                            val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lp.setMargins(0, 30, 0, 30)
                            custInfo.layoutParams = lp
                            custInfo.text = ""
                            custInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                            custInfo.gravity = Gravity.CENTER
                            custInfo.setTextColor(ContextCompat.getColor(context, R.color.black))
                            custInfo.setDynamicFonts("B")
                            custInfo.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            var height = calculateHeight(custInfo) + 60
                            totalViewHeight += height
                            llInsideReceipt.addView(custInfo)
                        }
                        // Queue header text comes from printerData1.QueTagKitchenPrintHeader(). If
                        // printerData1 is null the text stays empty, but the view and its +60
                        // spacing are still added.
                        val custInfo = TextView(context)
                        val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        lp.setMargins(0, 30, 0, 30)
                        custInfo.layoutParams = lp
                        App.orderSheetModel.printerData1?.let {
                            custInfo.text = it.QueTagKitchenPrintHeader()
                        }
                        custInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                        custInfo.gravity = Gravity.CENTER
                        custInfo.setTextColor(ContextCompat.getColor(context, R.color.black))
                        custInfo.setDynamicFonts("B")
                        custInfo.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        var height = calculateHeight(custInfo) + 60
                        totalViewHeight += height
                        llInsideReceipt.addView(custInfo)

                        // In the queue branch the date comes first. In the other branch it follows
                        // the invoice and processed_by lines.
                        kp_data = "" + "${StringFile.date_col_txt} ${App.orderSheetModel.strInvoice_Date[i].formatForRtl()}".RTLwithOtherWord() + "\n"
                        // The presence check is on invoice_number, but the text printed is
                        // strInvoice_no. isFoodDelivery only switches the label, between order id
                        // and invoice number.
                        if (App.orderSheetModel.invoice_number[i].isNotEmpty()) {
                            val invoiceNo = App.orderSheetModel.strInvoice_no[i]
                            kp_data += "${
                                if (App.orderSheetModel.isFoodDelivery) {
                                    "${StringFile.order_id_txt} $invoiceNo"
                                } else {
                                    "${StringFile.invoice_No_col_txt} $invoiceNo"
                                }
                            }".RTLwithOtherWord() + "\n"
                        }
                        if (App.orderSheetModel.processed_by[i].isNotEmpty()) {
                            kp_data += App.orderSheetModel.processed_by[i] + "\n"
                        }
                        // Pax is printed as the raw number_of_pax string, and only when it parses
                        // via anyDouble to a value above 0. For example, "0" or "" prints nothing,
                        // and "3" prints the pax label with 3.
                        if (App.orderSheetModel.number_of_pax[i].isNotEmpty()) {
                            val total = App.orderSheetModel.number_of_pax[i].anyDouble()
                            if (total > 0) {
                                kp_data += "${StringFile.pax_col_txt} ${App.orderSheetModel.number_of_pax[i]}".RTLwithOtherWord() + "\n"
                            }
                        }

                    }
                } else {
                    // In the non-queue branch the same summary and extra-margin views are built,
                    // plus an optional table or tag view. The info lines run invoice,
                    // processed_by, date, then pax.
                    if (App.orderSheetModel.checkKPFormat1[i]) {
                        if (App.orderSheetModel.isOrderSummary) {
                            val dataHeader = TextView(context)
                            val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lp.setMargins(0, 5, 0, 20)
                            dataHeader.layoutParams = lp
                            dataHeader.text = StringFile.Order_Summary_txt
                            dataHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                            dataHeader.setTextColor(ContextCompat.getColor(context, R.color.black))
                            dataHeader.setDynamicFonts("B")
                            dataHeader.gravity = Gravity.CENTER
                            dataHeader.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            // In this branch the title gets +50 rather than +30, even though the
                            // margins are the same 5 + 20.
                            var height = calculateHeight(dataHeader) + 50
                            totalViewHeight += height

                            llInsideReceipt.addView(dataHeader)
                        }
                        if (Preferences.getPreference_boolean(context, Consts.IS_PRINT_EXTRA_MARGIN) && !App.orderSheetModel.isOrderSummary) {
                            val custInfo = TextView(context)
                            val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lp.setMargins(0, 30, 0, 30)
                            custInfo.layoutParams = lp
                            custInfo.text = ""
                            custInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                            custInfo.gravity = Gravity.CENTER
                            custInfo.setTextColor(ContextCompat.getColor(context, R.color.black))
                            custInfo.setDynamicFonts("B")
                            custInfo.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            var height = calculateHeight(custInfo) + 60
                            totalViewHeight += height
                            llInsideReceipt.addView(custInfo)
                        }
                        // Table name and, when tags are enabled and tagNo is non-empty, the tag
                        // number are shown in one centred bold view. They are separated by a blank
                        // line, and the measured height covers both lines.
                        if (App.orderSheetModel.checkOtherDataTableName[i]) {
                            val custInfo1 = TextView(context)
                            val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            lp.setMargins(0, 30, 0, 30)
                            custInfo1.layoutParams = lp
                            val tabel_name = "${StringFile.table_txt} : ${App.orderSheetModel.otherDatas[i]}".RTLwithOtherWord()
                            if (isEnableTagNo() && App.orderSheetModel.tagNo[i].isNotEmpty()) {
                                val tag = "${StringFile.tag_number_txt} : ${
                                    App.orderSheetModel.tagNo[i].checkString()
                                }".RTLwithOtherWord()
                                custInfo1.text = tabel_name + "\n" + "\n" + tag
                            } else {
                                custInfo1.text = tabel_name
                            }
                            custInfo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                            custInfo1.gravity = Gravity.CENTER
                            custInfo1.setTextColor(ContextCompat.getColor(context, R.color.black))
                            custInfo1.setDynamicFonts("B")
                            custInfo1.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                            var height = calculateHeight(custInfo1) + 60
                            totalViewHeight += height
                            llInsideReceipt.addView(custInfo1)
                        }
                        // Same rule as the queue branch: invoice_number gates the line and
                        // strInvoice_no supplies the text.
                        if (App.orderSheetModel.invoice_number[i].isNotEmpty()) {
                            val invoiceNo = App.orderSheetModel.strInvoice_no[i]
                            kp_data += "${
                                if (App.orderSheetModel.isFoodDelivery) {
                                    "${StringFile.order_id_txt} $invoiceNo"
                                } else {
                                    "${StringFile.invoice_No_col_txt} $invoiceNo"
                                }
                            }".RTLwithOtherWord() + "\n"
                        }
                        if (App.orderSheetModel.processed_by[i].isNotEmpty()) {
                            kp_data += App.orderSheetModel.processed_by[i] + "\n"
                        }
                        kp_data += "${StringFile.date_col_txt} ${App.orderSheetModel.strInvoice_Date[i].formatForRtl()}".RTLwithOtherWord() + "\n"

                        // pax is cleaned with checkString, must be non-empty with a value above 0,
                        // and is printed through toInteger rather than as the raw string.
                        if (App.orderSheetModel.pax[i].isNotEmpty()) {
                            val pax =  App.orderSheetModel.pax[i].checkString()
                            if (pax.isNotEmpty() && pax.anyDouble() > 0) {
                                kp_data += "${StringFile.pax_col_txt} ${pax.toInteger()}".RTLwithOtherWord() + "\n"
                            }
                        }

                    }
                }

                // Only here is kp_data turned into a view. The view is added even when kp_data is
                // empty, so its 20 px top margin still takes up space.
                if (App.orderSheetModel.checkKPFormat2[i]) {
                    var Terminal_Name = App.orderSheetModel.terminal_name[i]
                    if (Terminal_Name.isNotEmpty()) {
                        // No trailing newline is added, because the terminal name is always the
                        // last line of kp_data.
                        kp_data += "${StringFile.Terminal_Name_col_txt} $Terminal_Name".RTLwithOtherWord()
                    }
                    val termianl_name = TextView(context)
                    val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    lp.setMargins(0, 20, 0, 0)
                    termianl_name.layoutParams = lp
                    termianl_name.text = kp_data
                    termianl_name.setStartLayoutDirection()
                    termianl_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 23f)
                    termianl_name.setTextColor(ContextCompat.getColor(context, R.color.black))
                    termianl_name.setDynamicFonts("R")
                    termianl_name.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    // The view has only a 20 px top margin, hence the +20.
                    var height = calculateHeight(termianl_name) + 20
                    totalViewHeight += height
                    llInsideReceipt.addView(termianl_name)

                    // The dashed divider has a fixed height of 10, so the height is set to 10
                    // directly instead of being measured.
                    val dilmeter = ImageView(context)
                    val lp2 = LinearLayout.LayoutParams(receiptWidth, 10)
                    lp2.setMargins(0, 0, 0, 0)
                    dilmeter.layoutParams = lp2
                    dilmeter.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.printer_dash
                        )
                    )
                    height = 10
                    totalViewHeight += height
                    llInsideReceipt.addView(dilmeter)
                    var itemTxt = ""
                    // printerDataType 2 gives a deleted-items banner and 1 gives an updated-items
                    // banner. Any other value adds neither the banner nor its second divider.
                    if (App.orderSheetModel.printerDataType[i] == 2) {
                        itemTxt = StringFile.DELETED_ITEMS_txt
                    } else if (App.orderSheetModel.printerDataType[i] == 1) {
                        itemTxt = StringFile.UPDATE_ITEMS_txt
                    }

                    if (itemTxt.isNotEmpty()) {
                        val dataHeader = TextView(context)
                        val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        lp.setMargins(0, 10, 0, 10)
                        dataHeader.layoutParams = lp
                        dataHeader.text = itemTxt
                        dataHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37f)
                        dataHeader.gravity = Gravity.CENTER
                        dataHeader.setTextColor(ContextCompat.getColor(context, R.color.black))
                        dataHeader.setDynamicFonts("B")
                        dataHeader.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        var height = calculateHeight(dataHeader) + 20
                        totalViewHeight += height
                        llInsideReceipt.addView(dataHeader)

                        val dilmeter = ImageView(context)
                        val lp2 = LinearLayout.LayoutParams(receiptWidth, 10)
                        lp2.setMargins(0, 0, 0, 0)
                        dilmeter.layoutParams = lp2
                        dilmeter.setImageDrawable(
                            ContextCompat.getDrawable(
                                context, R.drawable.printer_dash
                            )
                        )
                        height = 10
                        totalViewHeight += height
                        llInsideReceipt.addView(dilmeter)
                    }
                }

                // Shows strQTY[i] as a bold 45 px line aligned to the start side. It has no
                // margins, so only the measured height is added.
                val txtItems = TextView(context)
                val lp = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                val itemsQty = App.orderSheetModel.strQTY[i].toString()
                txtItems.layoutParams = lp
                txtItems.text = itemsQty
                txtItems.setTextSize(TypedValue.COMPLEX_UNIT_PX, 45f)
                txtItems.setStartLayoutDirection()
                txtItems.setTextColor(ContextCompat.getColor(context, R.color.black))
                txtItems.setDynamicFonts("B")
                txtItems.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                var height = calculateHeight(txtItems)
                totalViewHeight += height
                llInsideReceipt.addView(txtItems)

                // A variant that is blank after trimming adds nothing. Otherwise it becomes its
                // own line ahead of any note.
                var variantInfo =""
                if (App.orderSheetModel.variant[i].trim().isNotEmpty()) {
                    variantInfo = "${App.orderSheetModel.variant[i]}" + "\n"
                }
                // When checkRemark is set, the text is the variant line (if any) followed by the
                // note label and the remark. Otherwise it is the variant line alone. If both are
                // empty, the view is skipped.
                var txtItem = if (App.orderSheetModel.checkRemark[i]) "${variantInfo}${StringFile.Note_col_txt}${this.checkString(App.orderSheetModel.remark[i], "")}" else "${variantInfo.replace("\n", "\n")}"
                if (txtItem.isNotEmpty()) {
                    val txtItems2 = TextView(context)
                    val lp1 = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    txtItems2.layoutParams = lp1
                    txtItems2.text = txtItem
                    // otherData[i] selects large 45 px text for this block, or 30 px when it is
                    // false.
                    txtItems2.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (App.orderSheetModel.otherData[i]) 45f else 30f)
                    txtItems2.setStartLayoutDirection()
                    txtItems2.setTextColor(ContextCompat.getColor(context, R.color.black))
                    txtItems2.setDynamicFonts("R")
                    txtItems2.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    height = calculateHeight(txtItems2)
                    totalViewHeight += height
                    llInsideReceipt.addView(txtItems2)
                }

                var kotFormat = App.orderSheetModel.kitchenPrint[i]
                // For a checkKOFIs1 line only a line feed is queued. No bitmap is made here, and
                // the layout keeps growing into the next line. The feed therefore reaches
                // OriginalList ahead of the raster of the ticket that contains this line.
                if (App.orderSheetModel.checkKOFIs1[i]) {
                    tempList.add(DataForSendToPrinterPos80.printAndFeedLine())
                } else if (App.orderSheetModel.checkKOFIs2[i]) {
                    var kotFormatOnCut = App.orderSheetModel.kitchenPrint[i]
                    // Extra bottom room so the last view is not clipped when the layout is drawn
                    // at exactly totalViewHeight.
                    totalViewHeight += 20
                    // Rasterize the collected layout, feed and cut the paper
                    tempList.add(
                        DataForSendToPrinterPos80.printRasterBmp(
                            0,
                            context.createBitmapFromView(llInsideReceipt, totalViewHeight),
                            BitmapToByteData.BmpType.Threshold,
                            BitmapToByteData.AlignType.Center,
                            receiptWidth
                        )
                    )
                    tempList.add(DataForSendToPrinterPos80.printAndFeedLine())
                    // The sequence is raster, then feed, then cut. The two arguments are passed
                    // through unchanged to the library's cut command.
                    tempList.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1))
                }

                // Closes the final ticket when the last index has kitchenPrint 0, using the same
                // raster, feed and cut sequence with another +20. If kitchenPrint is not 0 and the
                // line has no checkKOFIs2, views still in the layout after the last cut are not
                // rasterized.
                if (App.orderSheetModel.arr == i + 1 && App.orderSheetModel.kitchenPrint[i] == 0) {
                    totalViewHeight += 20
                    tempList.add(
                        DataForSendToPrinterPos80.printRasterBmp(
                            0,
                            context.createBitmapFromView(llInsideReceipt, totalViewHeight),
                            BitmapToByteData.BmpType.Threshold,
                            BitmapToByteData.AlignType.Center,
                            receiptWidth
                        )
                    )
                    tempList.add(DataForSendToPrinterPos80.printAndFeedLine())
                    tempList.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1))
                }

                // This runs after every item, and tempList is cleared afterwards so each command
                // is added once.
                OriginalList.addAll(tempList)
                tempList.clear()
            }

        }
        // The shared list itself is returned, not a copy.
        return OriginalList
    }
}
