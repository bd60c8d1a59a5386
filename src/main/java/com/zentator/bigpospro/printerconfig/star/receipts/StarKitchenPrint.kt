/*
 * Turns one kitchen-order request into a printable bitmap. printKitchenReceipt reads the order
 * data and settings and chooses which items to print. It then fills llInsideReceipt with text
 * views and dashed dividers, one block after another: an optional summary heading, a queue/tag or
 * table header, a details block, an optional title, and then the product lines. As each view is
 * added, its estimated height is added to receiptHeight, and the total sets the bitmap height in
 * createBitmapFromView. The layout, the height counter and both data maps live on this singleton
 * and are overwritten on every call, so two calls running at once would share them.
 */
package com.zentator.bigpospro.printerconfig.star.receipts

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSettingDataInJSON
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.StringFormater
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.addProcessedBY
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.QueTagKitchenPrintHeader
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang
import com.zentator.bigpospro.printerconfig.calculateHeight
import com.zentator.bigpospro.printerconfig.removeDecimal
import com.zentator.bigpospro.printerconfig.isSGAccount
import com.zentator.bigpospro.printerconfig.othergraphic.getVariantsWithNotes

/**
 * Each view is sized to receiptWidth and measured as it is added, so the height total is known
 * before the bitmap is rendered.
 */
object StarKitchenPrint {
    /**
     * Reassigned from a freshly inflated layout on every call that builds a ticket; it is still
     * uninitialised if no call has built one.
     */
    lateinit var llInsideReceipt: LinearLayout
    /**
     * Cleared at the start of every printKitchenReceipt call.
     */
    var itemDynamicArr = ArrayList<HashMap<String, Any>>()
    /**
     * Pixel width passed to every view's layout params and to every measure call below.
     */
    private const val receiptWidth: Int = 576
    /**
     * All four sizes are applied with COMPLEX_UNIT_PX, so they are raw pixels. This one is used
     * for the details block.
     */
    val textSize: Float = 23f
    /**
     * Used for the deleted/updated items title.
     */
    val textNormalSize: Float = 37f
    /**
     * Used for the order summary heading, the queue/tag/table header and the product name lines.
     */
    val textBigSize: Float = 45f
    /**
     * Used for variant and note lines, except on SG accounts, which use textBigSize.
     */
    val textMediamSize: Float = 30f
    /**
     * Running total of estimated view heights plus fixed padding; reset to 0 on each call and
     * passed as the bitmap height.
     */
    var receiptHeight: Int = 0
    /**
     * Replaced with the request's otherData map on each call.
     */
    var otherData = HashMap<String, Any>()
    /**
     * Replaced on each call, either from the request or from getSettingDataInJSON.
     */
    var settingData = HashMap<String, Any>()


    /**
     * Returns null when the chosen mode builds nothing or there are no items.
     */
    fun printKitchenReceipt(context: Context, printerDataDic: HashMap<String, Any>): Bitmap? {
        otherData = printerDataDic["otherData"].checkHashMap()

        // An empty or missing settingData entry falls back to the stored JSON settings.
        var settingDataTemp = printerDataDic["settingData"].checkHashMap()
        if (settingDataTemp.isEmpty()) {
            settingDataTemp = getSettingDataInJSON().checkHashMap()
        }
        settingData = settingDataTemp

        val isOrderSummary = printerDataDic["isOrderSummary"].checkBoolean()
        val kitchen_order_format = settingData["kitchen_order_format"].checkString()
        // Arr holds the items. With format "1" each entry is itself a list of items; i selects an
        // entry, or is -1.
        var allItems = printerDataDic["Arr"].checkArrayList()
        var itemIndex = printerDataDic["i"].toInteger()


        // Format "1" with an index narrows the list to that group and prints the whole group. For
        // example, Arr = [[A,B],[C]] and i = 1 prints just C. An out-of-range index keeps the
        // outer list.
        if(kitchen_order_format == "1" && itemIndex != -1){
            if (allItems.size > itemIndex) allItems = allItems[itemIndex].checkArrayList()
            itemIndex = -1 // bcz we want all items at a time
        }

        // Reset here because both fields are shared across calls.
        receiptHeight = 0
        itemDynamicArr.clear()

        // Builds a ticket when every item is wanted (index -1), or for format "2" tickets that are
        // not summaries. Any other mix, such as format "2" summaries with an index or other
        // formats with an index, skips straight to returning null.
        if (itemIndex == -1 || (kitchen_order_format == "2" && !isOrderSummary)) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val rootView = inflater.inflate(R.layout.activity_dynamic_view, null)
            llInsideReceipt = rootView.findViewById(R.id.llInsideReceipt)
            // Arabic or Urdu switches the whole receipt to right-to-left.
            llInsideReceipt.layoutDirection = if (isArabicOrUrduLang()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR


            // --- Add TextViews ---
            var marginTop = 0
            // The extra-margin preference pushes the header down by 50 px, but only non-summary
            // tickets count this in the height.
            if (Preferences.getPreference_boolean(context, Consts.IS_PRINT_EXTRA_MARGIN)){
                marginTop = 50
            }
            if (!isOrderSummary) {
                receiptHeight += marginTop
            }

            if (isOrderSummary){

                // The heading has margins of 5 and 20, and 50 is added on top of its calculated
                // height.
                val tvOrderSummary = TextView(context).apply {
                    layoutParams = RelativeLayout.LayoutParams( receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        .apply {
                            setMargins(0, 5, 0, 20) }
                    text = StringFile.Order_Summary_txt
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "B");
                    gravity = android.view.Gravity.CENTER

                    measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val measuredHeight = calculateHeight(this) + 50
                    receiptHeight += measuredHeight
                }
                llInsideReceipt.addView(tvOrderSummary)

            }

            // Only its margins are set here; text, size and addView come later in the queue or
            // table branch, so it may never be shown.
            val textView1 = TextView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    .apply {
                        if (Preferences.getPreference_boolean(context, Consts.IS_PRINT_EXTRA_MARGIN) && !isOrderSummary) {
                            setMargins(0, 30 + marginTop, 0, 30)
                        }else {
                            setMargins(0, 30 , 0, 30)
                        } }
            }

            // isQueue is compared with true as an Any?, so only a real Boolean true counts; a
            // string "true" does not.
            val isQueue = printerDataDic["isQueue"]
            val isTokenNumber = printerDataDic["isTagNumber"].checkBoolean()
            var textva = ""
            if(isQueue == true || isTokenNumber) {
                textView1.apply {
                    // Food-delivery orders get an empty header line, but the view is still added
                    // and its 80 px padding is still counted.
                    text = if (otherData["isFoodDelivery"].checkBoolean()) "" else QueTagKitchenPrintHeader(printerDataDic)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                    gravity = android.view.Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "B");

                    measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val measuredHeight = calculateHeight(this) + 80
                    receiptHeight += measuredHeight
                    llInsideReceipt.addView(this)
                }

                // Queue/tag order of the details: date first, then invoice, processed-by and pax.
                // The table branch puts the date after processed-by.
                textva =  RTLwithOtherWord(StringFile.date_col_txt + " " + formatForRtl(CommonUtils.currentdatetimeformatWitA_P)) + "\n"
                val invoiceNo = printerDataDic["invoice_number"]
                    .checkString()
                if (invoiceNo.isNotEmpty()) {
                    // Worked cases: "123" is a positive Int shorter than 10 characters, so it goes
                    // to StringFormater with %010d. "1234567890" and "99999999999" are printed
                    // unchanged, the second because it overflows Int and toIntOrNull gives null.
                    // "0" or "-5" give an empty number after the label.
                    val invoiceNoo = if (invoiceNo.toIntOrNull() != null && invoiceNo.toInteger() > 0) {
                        // Now you know invoice_no is a number
                        if (invoiceNo.length < 10) {
                            StringFormater("%010d", invoiceNo.toInteger())
                        } else {
                            invoiceNo.checkString()
                        }
                    } else if (invoiceNo.toIntOrNull() == null) {
                        invoiceNo.checkString()
                    } else {
                        ""
                    }
                    // Food-delivery orders label the number as an order id; all others use the
                    // invoice label.
                    textva += if (otherData["isFoodDelivery"].checkBoolean())
                        StringFile.order_id_txt + " " + invoiceNoo
                    else
                        StringFile.invoice_No_col_txt + " " + invoiceNoo
                    textva += "\n"


                }

                val processedBy = addProcessedBY(otherData)
                if (processedBy.isNotEmpty()) {
                    textva += processedBy + "\n"
                }

                // This branch reads pax from the request's number_of_pax as an integer; the table
                // branch reads otherData's pax string instead.
                val pax = printerDataDic["number_of_pax"].toInteger()
                if(pax > 0){
                    textva +=  RTLwithOtherWord(StringFile.pax_col_txt + " " + pax) + "\n"
                }

            }else {
                // The tag line is shown only through the table header below. If table_name is
                // empty, textView1 is never added and this text is cleared at the reset further
                // down.
                val tagNumber = printerDataDic["tag_number"].checkString()
                if (tagNumber.isNotEmpty()) {
                    textva += StringFile.tag_number_txt + " : " + printerDataDic["tag_number"].checkString()
                }

                if (otherData["table_name"].checkString().isNotEmpty()) {
                    if (textva.isNotEmpty()) {
                        // The table comes first and a blank line separates it from the tag, for
                        // example "Table : T1", a blank line, then "Tag : 5".
                        textva = StringFile.table_txt + " : " + otherData["table_name"].checkString() + "\n\n" + textva
                    } else {
                        textva = StringFile.table_txt + " : " + otherData["table_name"].checkString()
                    }
                    val tableText = textva
                    textView1.apply {
                        text = tableText
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize)
                        gravity = android.view.Gravity.CENTER
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        setDynamicFonts(this, "B");

                        measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        val measuredHeight = calculateHeight(this) + 80
                        receiptHeight += measuredHeight
                        llInsideReceipt.addView(this)
                    }
                }

                // From here on textva holds only the details block, not the header.
                textva = ""
                val invoiceNo = printerDataDic["invoice_number"]
                    .checkString()
                if (invoiceNo.isNotEmpty()) {
                    val invoiceNoo = if (invoiceNo.toIntOrNull() != null && invoiceNo.toInteger() > 0) {
                        // Now you know invoice_no is a number
                        if (invoiceNo.length < 10) {
                            StringFormater("%010d", invoiceNo.toInteger())
                        } else {
                            invoiceNo.checkString()
                        }
                    } else if (invoiceNo.toIntOrNull() == null) {
                        invoiceNo.checkString()
                    } else {
                        ""
                    }

                    textva += if (otherData["isFoodDelivery"].checkBoolean())
                        StringFile.order_id_txt + " " + invoiceNoo
                    else
                        StringFile.invoice_No_col_txt + " " + invoiceNoo
                    textva += "\n"

                }

                val processedBy = addProcessedBY(otherData)
                if (processedBy.isNotEmpty()) {
                    textva += processedBy + "\n"
                }
                textva +=  RTLwithOtherWord(StringFile.date_col_txt + " " + formatForRtl(CommonUtils.currentdatetimeformatWitA_P)) + "\n"

                // Pax is printed only when the string is non-empty and parses as a number above
                // 0.0; it is then shown through toInteger.
                textva +=  if(otherData["pax"].checkString() != ""){
                    if(otherData["pax"].checkString().isNotEmpty() && (otherData["pax"].checkString().anyDouble() > 0.0)){
                        RTLwithOtherWord(StringFile.pax_col_txt + " " + otherData["pax"].checkString().toInteger()) +"\n"
                    }else ""
                }else ""
            }

            // The terminal line is appended last and has no trailing newline, so the details block
            // does not end with an empty line.
            if(otherData["terminal_name"].checkString().isNotEmpty()){
                textva += RTLwithOtherWord(StringFile.Terminal_Name_col_txt + " " + otherData["terminal_name"].checkString())
            }

            // The details block uses the small textSize, with 20 added for its top margin.
            val detailsTextView = TextView(context).apply {
                layoutParams = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    .apply { setMargins(0, 20, 0, 0) }
                text = textva
                setStartLayoutDirection(this)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, StarKitchenPrint.textSize)
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(this, "R");

                measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                val measuredHeight = calculateHeight(this) + 20
                receiptHeight += measuredHeight
            }

            llInsideReceipt.addView(detailsTextView)






            // --- Add Image (ImageView with Drawable) ---
            val imageView= ImageView(context).apply {
                // A fixed-height 10 px dashed divider, matched by the 10 added to receiptHeight
                // below.
                layoutParams = LinearLayout.LayoutParams(receiptWidth,10).apply { setMargins(0, 0, 0, 0)
                }
                val drawable = ContextCompat.getDrawable(context, R.drawable.printer_dash)
                setImageDrawable(drawable)

            }
            receiptHeight += 10
            llInsideReceipt.addView(imageView)

            // --- Add Title (TextView) ---
            var title = ""
            // Type 2 gives the deleted-items title and type 1 the updated-items title; any other
            // type shows no title and no second divider.
            if (printerDataDic["type"].toInteger() == 2) {
                title = StringFile.DELETED_ITEMS_txt
            } else if (printerDataDic["type"].toInteger() == 1) {
                title = StringFile.UPDATE_ITEMS_txt
            }
            if (title.isNotEmpty()){
                val titleTextView = TextView(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        .apply { setMargins(0, 10, 0, 10) }
                    text = title
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textNormalSize)
                    gravity = android.view.Gravity.CENTER
                    setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(this, "B");

                    measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val measuredHeight = calculateHeight(this) + 20
                    receiptHeight += measuredHeight
                }
                llInsideReceipt.addView(titleTextView)



                // --- Add Image (ImageView with Drawable) ---
                val imageView1= ImageView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(receiptWidth,10).apply { setMargins(0, 0, 0, 0)
                    }
                    val drawable = ContextCompat.getDrawable(context, R.drawable.printer_dash)
                    setImageDrawable(drawable)

                }
                receiptHeight += 10
                llInsideReceipt.addView(imageView1)
            }

            //----Product Details----
            for (i in 0 until allItems.size) {
                // When an index is still set, which here means a format "2" non-summary ticket,
                // every pass prints the indexed item, not item i.
                var dataDic = allItems[i].checkHashMap()
                if(itemIndex != -1 && !isOrderSummary){
                    dataDic = allItems[itemIndex].checkHashMap()
                }
                // A missing quantity defaults to "1.0". A unit from item_unit, or else unit_name,
                // is glued on with no space, for example "2kg Burger".
                var productQuantity = Rounding3(
                    checkString(dataDic["product_qty"], "1.0")
                ).removeDecimal()
                if(dataDic["item_unit"].checkString().isNotEmpty() || dataDic["unit_name"].checkString().isNotEmpty()){
                    productQuantity = productQuantity.toString() + (dataDic["item_unit"].checkString().ifEmpty { dataDic["unit_name"].checkString() })
                }
                // Falls back to the item's name field when product_name is empty.
                var productNameString = productQuantity.toString() + " " +dataDic["product_name"].checkString()
                if(dataDic["product_name"].checkString().isEmpty()){
                    productNameString = productQuantity.toString() + " " +dataDic["name"].checkString()
                }


                // The PROMO tag needs both a non-empty promotionData list and an SG account.
                val promotion= dataDic["promotionData"].checkArrayList()
                if(promotion.size > 0 && otherData.isSGAccount() ){
                    productNameString +=   " -PROMO"
                }

                // Only the exact string "1" marks take-away.
                if(dataDic["is_take_away"].checkString() == "1"){
                    productNameString += " - " + StringFile.take_away_txt
                }



                val textView = TextView(context)
                // Use RelativeLayout.LayoutParams for adding to llInsideReceipt
                val textViewParams = RelativeLayout.LayoutParams( receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                textView.layoutParams = textViewParams

                textView.text = productNameString
                setStartLayoutDirection(textView) // Set text direction based on language
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textBigSize) // Set text size
                textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(textView, "B");
                textView.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // No margin padding is added for product lines, unlike the header views.
                receiptHeight += calculateHeight(textView)
                llInsideReceipt.addView(textView)


                // Variant and note text is shown on its own line only when getVariantsWithNotes
                // returns something.
                val attributeDataString = dataDic.getVariantsWithNotes()

                if(attributeDataString.isNotEmpty()){
                    val attributeTextView = TextView(context)
                    attributeTextView.layoutParams = RelativeLayout.LayoutParams(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    attributeTextView.text = attributeDataString
                    setStartLayoutDirection(attributeTextView)

                    var sizeTemp = textMediamSize
                    if(otherData.isSGAccount()){
                        sizeTemp = textBigSize
                    }

                    attributeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTemp)
                    attributeTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                    setDynamicFonts(attributeTextView, "R")
                    attributeTextView.measure(receiptWidth, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    receiptHeight += calculateHeight(attributeTextView)
                    llInsideReceipt.addView(attributeTextView)
                }


                // Format "2" non-summary tickets return after their first item, which is one
                // product per ticket. Every other ticket returns after the last item, adding 20 px
                // of bottom padding before rendering.
                if((settingData["kitchen_order_format"].checkString() == "2" && !isOrderSummary) || i == allItems.size - 1){
                    receiptHeight += 20

                    // Convert the populated layout view into a Bitmap.
                    return context.createBitmapFromView(llInsideReceipt, receiptHeight)
                }
            }
        }
        // Reached when the mode check above fails or allItems is empty, so the loop never returns
        // a bitmap.
        return null
    }




}
