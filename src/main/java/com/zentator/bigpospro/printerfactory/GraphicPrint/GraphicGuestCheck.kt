/*
 * Renders a guest check for a point-of-sale order as a bitmap, reading the order data from the
 * shared App.guestCheckModel. A single method inflates a container layout and appends views from
 * top to bottom: the title, the queue or table line, order details, the item table, charge and
 * discount lines, the grand total, an optional non-cash total, an optional payment QR code and a
 * footer. Each block is measured as it is added, and its height and top margin go into a running
 * total. That total and the container are passed to createBitmapFromView to produce the result.
 * The model must be filled before the call, since nothing here sets it.
 */
package com.zentator.bigpospro.printerfactory.GraphicPrint

import android.content.Context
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
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.setDynamicFonts
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.createBitmapFromView
import com.zentator.bigpospro.helpers.config.RTLwithOtherWord
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.setStartLayoutDirection
import com.zentator.bigpospro.helpers.config.setEndLayoutDirection
import com.zentator.bigpospro.helpers.config.receiptServiceChargeRate
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.helpers.config.getPaymentQRStringForPrint
import com.zentator.bigpospro.printerconfig.isArabicOrUrduLang

object GraphicGuestCheck {
    lateinit var llInsideReceipt: LinearLayout
    var receiptHeight: Int = 0
    /**
     * Pixel width given to nearly every row and column layout param and passed as the width
     * argument of each measure call, so all blocks share one width.
     */
    val receiptWidth = 576
    /**
     * Base text size in pixels. Most body text uses 23 - 5 = 18 px, the queue or table line uses
     * 23 + 14 = 37 px and the footer uses 23 + 5 = 28 px.
     */
    val textSizeFontSize: Float = 23f

    /**
     * Builds the whole guest check and returns the bitmap from createBitmapFromView; the declared
     * type is Any, but the value is that bitmap, forced non-null. Each block follows the same
     * steps: create the view, set its params and margin, measure it with receiptWidth, add its
     * measured height plus top margin to fullHeight, then add it to llInsideReceipt. A new block
     * must also add its height, or the height passed to createBitmapFromView will not include it.
     */
    fun GuestCheckGraphic(context: Context): Any {

        // Holds one display map per cart line. The first cart loop fills it and the second reads
        // it, so all values are formatted before any row view exists.
        val dynamicCartObject: ArrayList<HashMap<String, Any>> = ArrayList()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dynamicLayout = inflater.inflate(R.layout.activity_dynamic_view, null, false)
        // This local shadows the object property of the same name; every addView below targets the
        // container inside the inflated activity_dynamic_view layout.
        val llInsideReceipt = dynamicLayout.findViewById<LinearLayout>(R.id.llInsideReceipt)

        // isArabicOrUrduLang receives the object itself, not the context. Its result sets the
        // whole container to right-to-left or left-to-right, so child views that use start and end
        // resolve against that direction.
        llInsideReceipt.layoutDirection = if (isArabicOrUrduLang(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        // Running total of pixels, margins included, that becomes the bitmap height at the end; it
        // starts at 0 and only grows.
        var fullHeight = 0
        val textsize:Float = 45f
        val boldtypeFace:String = "B"

        val parentLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            receiptWidth,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        var typeFace:String = ""

        val storeHeaderTextView = TextView(context)
        storeHeaderTextView.layoutParams = parentLayoutParams

        storeHeaderTextView.text = StringFile.guest_check_txt
        // The title uses 45 px, the largest text size on the check.
        storeHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize)

        storeHeaderTextView.setTextColor(ContextCompat.getColor(context, R.color.black))

        setDynamicFonts(storeHeaderTextView, boldtypeFace)


        storeHeaderTextView.gravity = Gravity.CENTER

        // Measured before it is added so its height can be counted; the title has no margin, so
        // only measuredHeight is added.
        storeHeaderTextView.measure(
            receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        fullHeight += storeHeaderTextView.measuredHeight


        llInsideReceipt.addView(storeHeaderTextView)



        // Holds either the queue line or the table line, never both. isQueue picks which model
        // field is read, and an empty field leaves this string empty.
        var queue_no_table =""

        if (App.guestCheckModel.isQueue){
            queue_no_table = if (App.guestCheckModel.queueNumber.isNotEmpty()) {

                (StringFile.Queue_No_col_txt + " " + App.guestCheckModel.queueNumber).RTLwithOtherWord()

            } else { "" }

        }else{
            // For tables, RTLwithOtherWord is called with true, unlike the queue and tag lines,
            // which call it with no argument.
            queue_no_table = if (App.guestCheckModel.table_name.isNotEmpty()) {

                (StringFile.table_txt + ": " + App.guestCheckModel.table_name).RTLwithOtherWord(
                    true
                )

            } else { "" }
        }

        // The whole block, tag number included, is skipped when the queue or table line is empty,
        // so a tag number never prints on its own.
        if (queue_no_table.isNotEmpty()) {

            // Built here, but used only when isEnableTagNo also holds in the check below.
            val tag_noText:String = if (App.guestCheckModel.tagNo.isNotEmpty()) {

                (StringFile.tag_number_txt + " : " + App.guestCheckModel.tagNo).RTLwithOtherWord()

            } else { "" }


            // This 30 px top margin is added to fullHeight together with the measured height.
            val tag_noViewTopMArgin = 30
            val tagNoTextView = TextView(context)

            val tagNoLayoutParms = RelativeLayout.LayoutParams(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
            tagNoLayoutParms.setMargins(0,tag_noViewTopMArgin,0,0)
            tagNoTextView.layoutParams = tagNoLayoutParms

            var text = ""

            // Both conditions must hold for the tag to show. "\n\n" puts an empty line between the
            // two lines in one TextView; for example, table T5 and tag 12 give the table line, a
            // blank line, then the tag line.
            if (isEnableTagNo(this) && tag_noText.isNotEmpty()){

                text = queue_no_table + "\n\n" + tag_noText

            }else{
                text = queue_no_table
            }



            tagNoTextView.text = text

            // 23 + 14 = 37 px, larger than the 18 px body text.
            val higherTextSize = textSizeFontSize + 14f

            tagNoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, higherTextSize)


            tagNoTextView.gravity = Gravity.CENTER

            tagNoTextView.setTextColor(ContextCompat.getColor(context, R.color.black))

            setDynamicFonts(tagNoTextView, boldtypeFace)

            tagNoTextView.measure(
                receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            // The margin is added explicitly because measuredHeight does not include layout
            // margins.
            fullHeight += tagNoTextView.measuredHeight + tag_noViewTopMArgin



            //add textview in linear layout
            llInsideReceipt.addView(tagNoTextView)

        }


        // One multi-line TextView carries otherData, the date, the customer name, the optional pax
        // line and the optional terminal name, each on its own line.
        val invoiceTextView = TextView(context)

        val invoiceLayoutParms = RelativeLayout.LayoutParams(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
        // topMargin is a var because the footer reuses it with 20 later. Here it is 40 and is
        // counted in fullHeight below.
        var topMargin = 40
        invoiceLayoutParms.setMargins(0,topMargin,0,0)
        invoiceTextView.layoutParams = invoiceLayoutParms

        // otherData always gets its own line, so an empty otherData leaves a blank first line.
        var text = App.guestCheckModel.otherData + "\n"

        //invoice date
        text += (StringFile.date_col_txt + " " + formatForRtl(App.guestCheckModel.strInvoice_Date)).RTLwithOtherWord() +"\n"
        //customer name
        text += App.guestCheckModel.strName.RTLwithOtherWord() +"\n"
        //pax
        var pax = ""
        // Queue orders read number_of_pax and table orders read pax. Either way, pax prints only
        // when the string is non-empty and anyDouble gives more than 0.0, so a value it turns into
        // 0 or less prints nothing.
        if (App.guestCheckModel.isQueue) {
            val number_of_pax:String = App.guestCheckModel.number_of_pax
            if (number_of_pax.isNotEmpty() && number_of_pax.anyDouble() > 0.0){

                pax = (StringFile.pax_col_txt + " " + number_of_pax).RTLwithOtherWord() + "\n"
            }
        } else {

            val pax_value:String = App.guestCheckModel.pax
            if (pax_value.isNotEmpty() && pax_value.anyDouble() > 0.0){

                pax = (StringFile.pax_col_txt + " " + pax_value).RTLwithOtherWord() + "\n"
            }
        }
        text += pax

        // The terminal line has no trailing "\n". Without it, the text ends with the newline of
        // the pax line or the name line.
        if (App.guestCheckModel.terminal_name.isNotEmpty()) {
            text += (StringFile.Terminal_Name_col_txt +" "+ App.guestCheckModel.terminal_name).RTLwithOtherWord()
        }

        //set textView text
        invoiceTextView.text = text

        // 23 - 5 = 18 px, the size repeated across all body rows below.
        invoiceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)

        invoiceTextView.setTextColor(ContextCompat.getColor(context, R.color.black))

        // typeFace changes from its initial empty string to "R" for this view, and is set to "R"
        // again before the footer.
        typeFace = "R"

        setDynamicFonts(invoiceTextView, typeFace)

        setStartLayoutDirection(invoiceTextView)

        //get invoice text view height
        invoiceTextView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)


        fullHeight += (invoiceTextView.measuredHeight + topMargin)


        llInsideReceipt.addView(invoiceTextView)


        //set dash text
        val dash_margin_top = 0

        // Dash image rows are a fixed 10 px high; with a top margin of 0, only 10 is added to
        // fullHeight.
        val dashLayoutParamsInvoice = LinearLayout.LayoutParams(receiptWidth, 10)
        dashLayoutParamsInvoice.setMargins(0, dash_margin_top, 0, 0)

        val invoiceDashImageView = ImageView(context)
        invoiceDashImageView.layoutParams = dashLayoutParamsInvoice
        //add dash
        invoiceDashImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))
        fullHeight += 10
        //add image view in linear layout
        llInsideReceipt.addView(invoiceDashImageView)

        //----------------------------------------Add Item------------------------------------------


        //---------------------
        // generate cart list header
        val cartListHeaderLinear = LinearLayout(context)

        // The header row is horizontal with four cells. Their weights must match those of the
        // barcode and item rows below so the columns line up.
        val cartListHeaderLinearParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        val cartListHeaderLinearLayoutMargin = 10
        cartListHeaderLinearParams.setMargins(0, cartListHeaderLinearLayoutMargin, 0, 0)
        cartListHeaderLinear.layoutParams = cartListHeaderLinearParams

        cartListHeaderLinear.orientation = LinearLayout.HORIZONTAL

        // Order matters: indexes 0 to 3 choose the weight and alignment in the when below.
        val textView_headers: ArrayList<String> = arrayListOf(
        StringFile.ITEM_txt, StringFile.QTY_txt, StringFile.PRICE_txt, StringFile.AMT_txt )

        textView_headers.forEachIndexed { _index, textName->

            val cartListTextView = TextView(context)
            val cartListTextParams = LinearLayout.LayoutParams(
                receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            val sizes: Float = 18.0f
            val color: Int = R.color.black

            // Weights are 1.0, 1.4, 1.2 and 1.1 for item, quantity, price and amount. The item
            // cell goes through setStartLayoutDirection, quantity and price are centred, and
            // amount goes through setEndLayoutDirection.
            when(_index){
                0 ->{
                    cartListTextParams.weight = 1.0f
                    setStartLayoutDirection(cartListTextView)
                }

                1 ->{

                    cartListTextParams.weight = 1.4f
                    cartListTextView.gravity = Gravity.CENTER
                }

                2->{
                    cartListTextParams.weight = 1.2f
                    cartListTextView.gravity = Gravity.CENTER
                }

                3->{
                    cartListTextParams.weight = 1.1f
                    setEndLayoutDirection(cartListTextView)
                }

            }



            cartListTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizes)

            val textDisplay = textName

            cartListTextView.text = textDisplay
            cartListTextView.setTextColor(ContextCompat.getColor(context, color))
            setDynamicFonts(cartListTextView, "B")
            cartListHeaderLinear.addView(cartListTextView, cartListTextParams)

        }

        // The header height is measured once all four cells are in, then counted together with its
        // 10 px margin.
        cartListHeaderLinear.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        fullHeight += cartListHeaderLinear.measuredHeight + cartListHeaderLinearLayoutMargin


        llInsideReceipt.addView(cartListHeaderLinear)

        //---------------------
        // generate overhead Line

        val overheadLineMargin = 10

        // Dash under the column headers; both its 10 px height and its 10 px margin are counted.
        val overHeadlineLayoutParams = LinearLayout.LayoutParams(
            receiptWidth, 10)
        overHeadlineLayoutParams.setMargins(0, overheadLineMargin, 0, 0)
        val invoiceOverheadImageView = ImageView(context)
        invoiceOverheadImageView.layoutParams = overHeadlineLayoutParams
        //add dash
        invoiceOverheadImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

        fullHeight += 10 + overheadLineMargin

        llInsideReceipt.addView(invoiceOverheadImageView)


        //----------------------
        // Generate Item List

        val cartListLayout = LinearLayout(context)
        // Margin above the whole item list; it is counted once after the list is measured, not
        // once per row.
        var cartListLayoutMargin = 10

        val cartListLayoutParm = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        cartListLayoutParm.setMargins(0, cartListLayoutMargin, 0, 0)
        cartListLayout.layoutParams = cartListLayoutParm
        cartListLayout.orientation = LinearLayout.VERTICAL


        // array_cart must be non-null here, because !! throws otherwise. An empty list creates no
        // rows, so the item block adds only its margin plus the measured height of an empty
        // layout.
        val cartObject = App.guestCheckModel.array_cart!!
        val countCart = cartObject.size
        for (index in 0..<countCart) {


            // Each entry passes through checkHashMap before it is read. checkString gets "0" as
            // the default for total and price and "1" for Qty; the other fields use its own
            // default.
            val objectValue = checkHashMap(cartObject[index])

            val net_amount = objectValue["total"].checkString("0")
            val unit_price = objectValue["price"].checkString("0")
            val unit = objectValue["item_unit"].checkString()
            val qty =  objectValue["Qty"].checkString("1")


            val nameVlaue = objectValue["name"].checkString()
            val barcode = objectValue["barcode"].checkString()
            val remark = objectValue["remark"].checkString()

            val modifire_Name = objectValue["modifire_Name"].checkString()
            val product_promotionstxt = objectValue["product_promotionstxt"].checkString()

            // Modifier, promotion text and remark are joined in that order, one per line, and
            // empty ones are skipped.
            var otherDescription = ""

            if (modifire_Name.isNotEmpty()){
                otherDescription += modifire_Name + "\n"
            }

            if (product_promotionstxt.isNotEmpty()){
                otherDescription += product_promotionstxt + "\n"
            }

            if (remark.isNotEmpty()) {
                otherDescription += remark+"\n"
            }

            // Drops the single trailing "\n" left by the last part. For example, modifier Large
            // and remark No ice give "Large\nNo ice\n", which is cut to "Large\nNo ice"; an empty
            // string is left as it is.
            if (otherDescription.isNotEmpty()) {
                otherDescription = otherDescription.substring(0,otherDescription.length-1)
            }


            var product_qty: Double = qty.toDouble()

            // set QTY+Unit

            val dataObject:HashMap<String, Any> = hashMapOf(
                "product_qty" to product_qty, "item_unit" to unit)

            // setQTYWithUnit receives the object and a map holding the numeric quantity and the
            // unit, and returns the text shown in the quantity column.
            val QTY = setQTYWithUnit(this, dataObject)



            // Price and amount come straight from the cart strings through RoundingWithComma; they
            // are not recomputed here from qty and the unit price.
            val price = unit_price.RoundingWithComma()

            val amount = net_amount.RoundingWithComma()


            val isNotShowPromoQTY = objectValue["isNotShowPromoQTY"].checkBoolean()

            // When isNotShowPromoQTY is true, the quantity cell is blank while the price and
            // amount still print.
            val QTY_Values = if (isNotShowPromoQTY) { "" } else { QTY }


            val dynamicItemObject = hashMapOf(

                "barcode" to barcode,
                "otherDesc" to otherDescription,
                "Item" to nameVlaue,
                "QTY" to QTY_Values,
                "Price" to price,
                "AMT" to amount,
            )

            // These keys (barcode, otherDesc, Item, QTY, Price, AMT) are the ones the row-building
            // loop reads back.
            dynamicCartObject.add(checkHashMap(dynamicItemObject))
        }

        // Second pass: builds one vertical block per cart line, holding an optional barcode row
        // above the item row.
        for (index in dynamicCartObject) {


            //---create another linear layout on main linear layout
            var cartListLinear = LinearLayout(context)
            var cartListLinearParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            cartListLinear.layoutParams = cartListLinearParam

            cartListLinear.orientation = LinearLayout.VERTICAL


            var itemBarcodeValue = index["barcode"].checkString()

            // The barcode row appears only when a barcode exists. It has the same four weighted
            // cells as the item row, with the last three left empty, so the barcode sits in the
            // item column.
            if (itemBarcodeValue.isNotEmpty()) {

                var parentCartBarcodeList = LinearLayout(context)
                var parentCartBarcodeParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                parentCartBarcodeList.layoutParams = parentCartBarcodeParam
                parentCartBarcodeList.orientation = LinearLayout.HORIZONTAL


                var cart_barcodeTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                var cartBarcodeTextView = TextView(context)
                cartBarcodeTextView.layoutParams = cart_barcodeTextParam


                cartBarcodeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

                cartBarcodeTextView.text = itemBarcodeValue

                setStartLayoutDirection(cartBarcodeTextView)

                cartBarcodeTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(cartBarcodeTextView, "R")


                var cart_qtyTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
                var cart_qtyTextView = TextView(context)
                cart_qtyTextView.layoutParams = cart_qtyTextParam


                cart_qtyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

                cart_qtyTextView.text = ""

                cart_qtyTextView.gravity = Gravity.CENTER

                cart_qtyTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(cart_qtyTextView, "R")


                var cart_priceTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
                var cart_priceTextView = TextView(context)
                cart_priceTextView.layoutParams = cart_priceTextParam


                cart_priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

                cart_priceTextView.text = ""

                cart_priceTextView.gravity = Gravity.CENTER

                cart_priceTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(cart_priceTextView, "R")

                var cart_amountTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
                var cart_amountTextView = TextView(context)
                cart_amountTextView.layoutParams = cart_amountTextParam

                cart_amountTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

                cart_amountTextView.text = ""

                setEndLayoutDirection(cart_amountTextView)
                cart_amountTextView.setTextColor(ContextCompat.getColor(context, R.color.black))

                setDynamicFonts(cart_amountTextView, "R")

                //add view in parent cart list
                parentCartBarcodeList.addView(cartBarcodeTextView)
                parentCartBarcodeList.addView(cart_qtyTextView)
                parentCartBarcodeList.addView(cart_priceTextView)
                parentCartBarcodeList.addView(cart_amountTextView)

                //add parent view on cart list linear layout
                cartListLinear.addView(parentCartBarcodeList)

            }

            //---------------------------------------ITEM------------------------------------------

            //main linear layout
            var parentcartItemList = LinearLayout(context)
            var parentcartItemParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            parentcartItemList.layoutParams = parentcartItemParam
            parentcartItemList.orientation = LinearLayout.HORIZONTAL

            // Weight 1.0 matches the item column of the header.
            var cartItemTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

            var cartItemParentLinear = LinearLayout(context)
            cartItemParentLinear.layoutParams = cartItemTextParam

            // A RelativeLayout stacks the item name and its optional description inside the item
            // column.
            val cartItemRelativeLayout = RelativeLayout(context)
            val cartItemRelativeLayoutParam = RelativeLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            cartItemRelativeLayout.layoutParams = cartItemRelativeLayoutParam

            // addView with cartItemTextParam replaces the RelativeLayout's own params, which
            // leaves cartItemRelativeLayoutParam free for the description view below.
            cartItemParentLinear.addView(cartItemRelativeLayout, cartItemTextParam)



            var cartItemTextView = TextView(context)
            cartItemTextView.layoutParams = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)


            cartItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

            cartItemTextView.text = index["Item"].checkString()

            setStartLayoutDirection(cartItemTextView)

            cartItemTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(cartItemTextView, "R")

            // The generated id lets the description view be placed BELOW the name.
            cartItemTextView.id = View.generateViewId()

            cartItemRelativeLayout.addView(cartItemTextView)

            //modiffer && description

            val modiferDescriptionValue = index["otherDesc"].checkString()
            // Only cart lines with modifier, promotion or remark text get this second view.
            if (modiferDescriptionValue.isNotEmpty()) {
                val cart_modiferTextView = TextView(context)

                // 15 px of left padding sets the description apart from the name above it.
                val padding = 15

                cart_modiferTextView.setPadding(padding, 0, 0, 0)


                cart_modiferTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)

                cart_modiferTextView.text = modiferDescriptionValue

                setStartLayoutDirection(cart_modiferTextView)

                cart_modiferTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(cart_modiferTextView, "R")
                // The BELOW rule goes on a params object created for this row only, so it does not
                // affect other rows.
                cartItemRelativeLayoutParam.addRule(RelativeLayout.BELOW, cartItemTextView.id)


                cartItemRelativeLayout.addView(cart_modiferTextView, cartItemRelativeLayoutParam)
            }


            // Weights 1.4, 1.2 and 1.1 repeat those of the header, so quantity, price and amount
            // sit under their titles.
            var cart_qtyTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.4f)
            var cart_qtyTextView = TextView(context)
            cart_qtyTextView.layoutParams = cart_qtyTextParam


            cart_qtyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

            cart_qtyTextView.text = index["QTY"].checkString()

            cart_qtyTextView.gravity = Gravity.CENTER

            cart_qtyTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(cart_qtyTextView, "R")


            var cart_priceTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f)
            var cart_priceTextView = TextView(context)
            cart_priceTextView.layoutParams = cart_priceTextParam


            cart_priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize -5f)

            cart_priceTextView.text = index["Price"].checkString()

            cart_priceTextView.gravity = Gravity.CENTER

            cart_priceTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(cart_priceTextView, "R")

            var cart_amountTextParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.1f)
            var cart_amountTextView = TextView(context)
            cart_amountTextView.layoutParams = cart_amountTextParam

            cart_amountTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSizeFontSize - 5f
            )

            cart_amountTextView.text = index["AMT"].checkString()

            // The amount cell uses Gravity.END here, while the header and barcode rows use
            // setEndLayoutDirection.
            cart_amountTextView.gravity = Gravity.END
            cart_amountTextView.setTextColor(ContextCompat.getColor(context, R.color.black))

            setDynamicFonts(cart_amountTextView, "R")

            parentcartItemList.addView(cartItemParentLinear)
            parentcartItemList.addView(cart_qtyTextView)
            parentcartItemList.addView(cart_priceTextView)
            parentcartItemList.addView(cart_amountTextView)


            cartListLinear.addView(parentcartItemList)
            //-------------------------------------------------------------------------------------


            //---add item row in cart layout
            cartListLayout.addView(cartListLinear)

        }

        // The whole list is measured in one call after all rows are in, so every row, barcode line
        // and description line counts toward fullHeight.
        cartListLayout.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        fullHeight += cartListLayout.measuredHeight + cartListLayoutMargin


        llInsideReceipt.addView(cartListLayout)


        //---------------------
        // generate underHead Line
        // Create a new ImageView
        val underlineMargin = 10
        // Dash below the item list: 10 px high plus a 10 px margin.
        val underHeadlineLayoutParams = LinearLayout.LayoutParams(
            receiptWidth, 10)
        underHeadlineLayoutParams.setMargins(0,underlineMargin,0,0)
        val invoiceUnderHeadImageView = ImageView(context)
        invoiceUnderHeadImageView.layoutParams = underHeadlineLayoutParams
        invoiceUnderHeadImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

         fullHeight += 10 + underlineMargin

        // add image view in linear layout
        llInsideReceipt.addView(invoiceUnderHeadImageView)


        //---------------------Generate Subtotal -------------------------------------------------



        val subTotalList_stringFormat:String = App.guestCheckModel.subtotal.RoundingWithComma()

        // Labels and amounts are built as two parallel multi-line strings shown side by side. Each
        // optional charge appends one line to both, so line n of the labels always matches line n
        // of the amounts.
        var subTotal_description = ""
        var subTotal_amount = ""

        // The subtotal line always prints, and the currency is added in parentheses to each label.
        subTotal_description += "${StringFile.SUBTOTAL_txt}(${App.guestCheckModel.currency})"
        subTotal_description = subTotal_description.trim()

        subTotal_amount += subTotalList_stringFormat
        subTotal_amount = subTotal_amount.trim()

        // Each optional line below prints only when its value is above 0 (points: above 0 as
        // well), so zero or negative values add no line.
        if (App.guestCheckModel.promtionAmount > 0.0) {

            val promotionalDiscount:String = App.guestCheckModel.promtionAmount.RoundingWithComma()

            // .trim() applies only to the label template, not to the "\n" before it, so the line
            // break is kept.
            subTotal_description = subTotal_description +
                    "\n"+"${StringFile.promotion_discount_txt}(${App.guestCheckModel.currency})".trim()

            subTotal_amount = subTotal_amount + "\n"+ promotionalDiscount.trim()
        }

        if (App.guestCheckModel.discount > 0.0){

            val discountPrice = App.guestCheckModel.discount.RoundingWithComma()

            subTotal_description += "\n"+ "${StringFile.DISCOUNT_txt}(${App.guestCheckModel.currency})".trim()
            subTotal_amount += "\n"+discountPrice.trim()
        }

        if (App.guestCheckModel.surcharge_amount  > 0.0){

            val surchargePrice = App.guestCheckModel.surcharge_amount.RoundingWithComma()

            // The surcharge label also shows surcharge_rate with a percent sign; for example, a
            // rate of 5 adds (5%) after the currency.
            subTotal_description += "\n"+"${StringFile.surcharge_txt}(${App.guestCheckModel.currency})(${App.guestCheckModel.surcharge_rate}%)".trim()
            subTotal_amount += "\n"+surchargePrice.trim()
        }

        // Product points are turned into text with toString, not RoundingWithComma, so they print
        // without that formatting.
        if (App.guestCheckModel.product_point > 0){
            val productPoint = App.guestCheckModel.product_point.toString()
            subTotal_description += "\n"+"${StringFile.product_points}(${App.guestCheckModel.currency})".trim()
            subTotal_amount += "\n"+productPoint.trim()
        }

        if (App.guestCheckModel.tax > 0.0){

            val taxPrice = App.guestCheckModel.tax.RoundingWithComma()

            // The tax label comes from taxTitleReceipt. settingData and result must both be
            // non-null whenever tax is above 0, or !! throws.
            subTotal_description += "\n" + App.guestCheckModel.settingData!!.taxTitleReceipt(App.guestCheckModel.result!!).trim()
            subTotal_amount += "\n"+taxPrice.trim()
        }

        if (App.guestCheckModel.serviceCharge > 0.0){

            // receiptServiceChargeRate supplies the text placed after the currency. settingData
            // must be non-null whenever serviceCharge is above 0.
            val serviceChargeDescription:String = receiptServiceChargeRate(App.guestCheckModel.settingData!!)
            val serviceCharge = App.guestCheckModel.serviceCharge.RoundingWithComma()

            subTotal_description += "\n"+"${StringFile.SERVICE_CHARGE_txt}(${App.guestCheckModel.currency})${serviceChargeDescription}".trim()
            subTotal_amount += "\n"+serviceCharge.trim()
        }

        if (App.guestCheckModel.takeAwayCharge > 0.0) {
            val takeAwayChargePrice = App.guestCheckModel.takeAwayCharge.RoundingWithComma()

            subTotal_description += "\n"+"${StringFile.take_away_txt}(${App.guestCheckModel.currency})".trim()
            subTotal_amount += "\n"+takeAwayChargePrice.trim()

        }

        if (App.guestCheckModel.redeem_point_amount  > 0.0){

            val redeemPointAmount = App.guestCheckModel.redeem_point_amount.RoundingWithComma()

            subTotal_description += "\n"+"${StringFile.amount_redeemed_upper_txt}(${App.guestCheckModel.currency})".trim()
            subTotal_amount += "\n"+redeemPointAmount.trim()
        }

        if (App.guestCheckModel.voucher_amount > 0.0){
            val voucherAmount = App.guestCheckModel.voucher_amount.RoundingWithComma()

            subTotal_description += "\n"+"${StringFile.voucher_amount_txt}(${App.guestCheckModel.currency})".trim()
            subTotal_amount += "\n"+voucherAmount.trim()
        }

        if (App.guestCheckModel.ogfamount > 0.0){

            val ogfAmount = App.guestCheckModel.ogfamount.RoundingWithComma()

            subTotal_description += "\n"+"${StringFile.ogf_reward_amt_txt}(${App.guestCheckModel.currency})".trim()
            subTotal_amount += "\n"+ogfAmount.trim()
        }


        var totalTextViewsLinear = LinearLayout(context)
        var totalTextViewsparam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        var subTotalLinearLayoutMargin = 10

        totalTextViewsparam.setMargins(
            0, subTotalLinearLayoutMargin, 0, 0
        )
        totalTextViewsLinear.layoutParams = totalTextViewsparam

        totalTextViewsLinear.orientation = LinearLayout.HORIZONTAL

        var total_text_view:ArrayList<TextView> = arrayListOf()

        // Two TextViews: index 0 holds the labels and index 1 the amounts.
        for (item in 0..1) {
            val textView = TextView(context)
            total_text_view.add(textView)
        }

        var text_view_value:ArrayList<String> = arrayListOf(
            subTotal_description,
            subTotal_amount
        )

        total_text_view.forEachIndexed { index, textView ->

            var textViewParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            // The amount column gets weight 1.5 against 1.0 for the labels, the same split the
            // grand total rows use.
            if (index == 1) {
                textViewParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
            }

            textView.layoutParams = textViewParam

            // Both cells go through setEndLayoutDirection; with exactly two views, the else branch
            // is not reached.
            when(index) {
                0 ->{

                    setEndLayoutDirection(textView)
                    textView.text = text_view_value[index]
                }
                1->{

                    setEndLayoutDirection(textView)
                    textView.text = text_view_value[index]
                }
                else -> {}
            }

            //set the settings of text view
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)
            textView.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(textView, "R")
            //add text view in linear layout
            totalTextViewsLinear.addView(textView)
        }


        totalTextViewsLinear.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        fullHeight += totalTextViewsLinear.measuredHeight + subTotalLinearLayoutMargin


        llInsideReceipt.addView(totalTextViewsLinear)

        //--------------set Under line Tax details-------------



        // Create a new ImageView
        val taxDetailsLayoutParams = LinearLayout.LayoutParams(
            receiptWidth, 10)
        // Dash between the charge lines and the grand total, counted as 10 px height plus 10 px
        // margin.
        var taxDetailsMargin = 10
        taxDetailsLayoutParams.setMargins(0, taxDetailsMargin, 0, 0)
        val taxDetailsImageView = ImageView(context)
        taxDetailsImageView.layoutParams = taxDetailsLayoutParams
        taxDetailsImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

         fullHeight += 10 + taxDetailsMargin

        // add image view in linear layout
        llInsideReceipt.addView(taxDetailsImageView)



        //------------Total Description----------------------//



        //grand total
        val grandTotalAmount = App.guestCheckModel.grandTotal.RoundingWithComma()

        // Grand total label built from grantoalTitle. The rounding inside the if below is a
        // separate block-scoped value, so this outer label is the one used in
        // grandPriceDescription.
        val rounding = "${App.guestCheckModel.grantoalTitle}(${App.guestCheckModel.currency})"


        var RoundingDescription = ""
        var RoundingPrice = ""

        // Any non-zero rounding, positive or negative, adds a line above the grand total.
        if (App.guestCheckModel.rounding_value != 0.0) {
            val roundingData = App.guestCheckModel.rounding_value.RoundingWithComma()

            val rounding = "${StringFile.rounding_upper_cas_txt}(${App.guestCheckModel.currency})"

             RoundingDescription = rounding.trim()
             RoundingPrice = formatForRtl(roundingData.trim())
        }

        // rounding line is shown above the grand total line
        val grandPriceDescription = RoundingDescription +
                (if (App.guestCheckModel.rounding_value != 0.0) "\n" else "") + rounding
        // The amounts column follows the same rule as the labels. With rounding it reads the
        // rounding value, a newline, then the grand total; without rounding it shows only the
        // grand total, so the rows still line up.
        val grandTotalPrice = RoundingPrice +
                (if (App.guestCheckModel.rounding_value != 0.0) "\n" else "") + grandTotalAmount


        var grandTotalLinear  = LinearLayout(context)
        var grandTotalLinearParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        var grandTotalLinearLayoutMargin = 10
        grandTotalLinearParam.setMargins(0,grandTotalLinearLayoutMargin, 0, 0)

        //make Horizontal Linear layout
        grandTotalLinear.layoutParams = grandTotalLinearParam
        grandTotalLinear.orientation = LinearLayout.HORIZONTAL


        //-----------Grand total------
        var grandPriceDescriptionTexview = TextView(context)

        var grandPriceDescriptionTexviewParam =
            LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

        // Layout gravity END inside the horizontal row, paired with setEndLayoutDirection on the
        // view.
        grandPriceDescriptionTexviewParam  .gravity = Gravity.END

        grandPriceDescriptionTexview.layoutParams = grandPriceDescriptionTexviewParam
        setEndLayoutDirection(grandPriceDescriptionTexview)
        grandPriceDescriptionTexview.text = grandPriceDescription

        grandPriceDescriptionTexview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)
        grandPriceDescriptionTexview.setTextColor(ContextCompat.getColor(context, R.color.black))
        setDynamicFonts(grandPriceDescriptionTexview, "R")
        grandTotalLinear.addView(grandPriceDescriptionTexview)

        //total price
        val grandTotalTextview = TextView(context)
        val grandParamsTextView = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
        grandTotalTextview.layoutParams = grandParamsTextView

        setEndLayoutDirection(grandTotalTextview)

        grandTotalTextview.text = grandTotalPrice

        grandTotalTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)
        grandTotalTextview.setTextColor(ContextCompat.getColor(context, R.color.black))
        // The grand total amounts use the same "B" font code as the title, while their labels use
        // "R".
        setDynamicFonts(grandTotalTextview, "B")
        grandTotalLinear.addView(grandTotalTextview)

        grandTotalLinear.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

        fullHeight += grandTotalLinear.measuredHeight + grandTotalLinearLayoutMargin


        llInsideReceipt.addView(grandTotalLinear)

        // The non-cash section appears only when nonCashValue is above 0. It repeats the grand
        // total layout: a dash, an optional rounding line, then the non-cash total.
        if (App.guestCheckModel.nonCashValue > 0.0) {



            //---------------------
            // generate overhead Line
            // Create a new ImageView

            val underHeadMargin = 10

            // Create layout params for the ImageView
            val underHeadlineLayoutParams = LinearLayout.LayoutParams(
                receiptWidth, 10)
            underHeadlineLayoutParams.setMargins(0, underHeadMargin, 0, 0)
            val invoiceUnderHeadImageView = ImageView(context)
            invoiceUnderHeadImageView.layoutParams = underHeadlineLayoutParams
            invoiceUnderHeadImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.printer_dash))

            fullHeight += 10 + underHeadMargin

            // add image view in linear layout
            llInsideReceipt.addView(invoiceUnderHeadImageView)


            // grand total non cash
            val grandTotalNonCashStrAmount = App.guestCheckModel.nonCashValue.RoundingWithComma()

            var totalNonCashDescription = ""
            var totalNonCashDescription_amount = ""

            // nonCashRouding is tested for non-zero, as rounding_value is, so a negative rounding
            // also prints.
            if (App.guestCheckModel.nonCashRouding != 0.0){
                val nonCashRounding = App.guestCheckModel.nonCashRouding.RoundingWithComma()

                totalNonCashDescription += "${StringFile.rounding_upper_cas_txt}(${App.guestCheckModel.currency})".trim()
                totalNonCashDescription_amount += nonCashRounding.trim()
            }

            // rounding line is shown above the non cash grand total line
            val grandTotalNonCashPriceDescription = totalNonCashDescription +
                    (if (App.guestCheckModel.nonCashRouding != 0.0) "\n" else "") +
                    "${StringFile.grand_total_non_cash_txt}(${App.guestCheckModel.currency})"
            val grandTotalNonCashTotalPrice = totalNonCashDescription_amount +
                    (if (App.guestCheckModel.nonCashRouding != 0.0) "\n" else "") + grandTotalNonCashStrAmount

            var grandTotalNonCashLinear = LinearLayout(context)
            var grandTotalNonCashLinearParam = LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            var grandTotalNonCashLinearParamMargin = 10

            grandTotalNonCashLinearParam.setMargins(0, grandTotalNonCashLinearParamMargin, 0, 0)

            //make Horizontal Linear layout
            grandTotalNonCashLinear.layoutParams = grandTotalNonCashLinearParam
            grandTotalNonCashLinear.orientation = LinearLayout.HORIZONTAL


            //-----------Grand total------
            var grandNonCashPriceDescriptionTexview = TextView(context)

            var grandNonCashPriceDescriptionTexviewParam =
                LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

            grandNonCashPriceDescriptionTexviewParam.gravity = Gravity.END

            grandNonCashPriceDescriptionTexview.layoutParams = grandNonCashPriceDescriptionTexviewParam
            setEndLayoutDirection(grandNonCashPriceDescriptionTexview)

            grandNonCashPriceDescriptionTexview.text = grandTotalNonCashPriceDescription

            grandNonCashPriceDescriptionTexview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)
            grandNonCashPriceDescriptionTexview.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(grandNonCashPriceDescriptionTexview, "R")

            grandTotalNonCashLinear.addView(grandNonCashPriceDescriptionTexview)

            //total price
            val grandNonCashTotalPriceTextview = TextView(context)

            val grandNonCashTotalPriceParamsTextView =
                LinearLayout.LayoutParams(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f)
            grandNonCashTotalPriceParamsTextView.setMargins(0, 0, 0, 0)

            grandNonCashTotalPriceParamsTextView.gravity = Gravity.END
            grandNonCashTotalPriceTextview.layoutParams = grandNonCashTotalPriceParamsTextView

            setEndLayoutDirection(grandNonCashTotalPriceTextview)
            grandNonCashTotalPriceTextview.text = grandTotalNonCashTotalPrice


            grandNonCashTotalPriceTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize - 5f)

            grandNonCashTotalPriceTextview.setTextColor(ContextCompat.getColor(context, R.color.black))
            setDynamicFonts(grandNonCashTotalPriceTextview, "B")

            grandTotalNonCashLinear.addView(grandNonCashTotalPriceTextview)

            grandTotalNonCashLinear.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)

            fullHeight += grandTotalNonCashLinear.measuredHeight + grandTotalNonCashLinearParamMargin

            llInsideReceipt.addView(grandTotalNonCashLinear)
        }



        // Display the payment QR when QR data is present
        val paymentQRData = App.guestCheckModel.paymentQRData!!
        // paymentQRData must be non-null because of the !! above. An empty string skips the QR
        // section, and so does a null bitmap from getPaymentQRStringForPrint.
        if (paymentQRData.isNotEmpty()) {
            // grandTotal is passed as the raw Double's toString, not as the rounded text printed
            // above.
            val qrBitmap = getPaymentQRStringForPrint(paymentQRData, App.guestCheckModel.grandTotal.toString())
            if (qrBitmap != null) {
                // QR "Pay" label
                val qrLabelTextSize = 18f
                val qrLabelTopMargin = 20
                val qrLabelBottomMargin = 10
                val qrLabelLayoutParams = RelativeLayout.LayoutParams(
                    receiptWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                qrLabelLayoutParams.setMargins(0, qrLabelTopMargin, 0, qrLabelBottomMargin)

                val qrLabelTextView = TextView(context)
                qrLabelTextView.layoutParams = qrLabelLayoutParams
                qrLabelTextView.text = StringFile.payment_scan_qr_pay
                qrLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, qrLabelTextSize)
                qrLabelTextView.gravity = Gravity.CENTER
                qrLabelTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                setDynamicFonts(qrLabelTextView, boldtypeFace)

                qrLabelTextView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                fullHeight += qrLabelTextView.measuredHeight + 35

                llInsideReceipt.addView(qrLabelTextView)

                // QR Code image
                val qrImageSize = 280
                val qrImageParams = LinearLayout.LayoutParams(receiptWidth, qrImageSize)
                qrImageParams.gravity = Gravity.CENTER

                // Create an ImageView to display the QR code bitmap
                val qrImageView = ImageView(context)
                // The next line replaces these params, so the image view ends up receiptWidth wide
                // and qrImageSize (280 px) high; 280 is what gets added to fullHeight.
                qrImageView.layoutParams = LinearLayout.LayoutParams(qrImageSize - 40, qrImageSize - 40)
                qrImageView.layoutParams = qrImageParams
                qrImageView.setImageBitmap(qrBitmap)

                llInsideReceipt.addView(qrImageView)
                fullHeight += qrImageSize
            }
        }

        //----------------------Add Footer---------------------------------//


        val footerTextView = TextView(context)

        val footerLayoutParms = LinearLayout.LayoutParams(receiptWidth,LinearLayout.LayoutParams.WRAP_CONTENT)
        // The footer reuses topMargin, now set to 20, and the same value is counted in fullHeight
        // below.
        topMargin = 20
        footerLayoutParms.setMargins(0,topMargin,0,0)
        footerLayoutParms.gravity = Gravity.CENTER

        //footer layout params
        footerTextView.layoutParams = footerLayoutParms

        footerTextView.gravity = Gravity.CENTER

        footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFontSize + 5f)

        var cpowareByZENTATORText = "Powered by ReceiptSuite\nwww.receipt-vendor.example"

        footerTextView.text = cpowareByZENTATORText

        footerTextView.setTextColor(ContextCompat.getColor(context, R.color.black))

        typeFace = "R"

        setDynamicFonts(footerTextView, typeFace)

        //get footer text view height
        footerTextView.measure(receiptWidth, LinearLayout.LayoutParams.WRAP_CONTENT)


        fullHeight += (footerTextView.measuredHeight + topMargin)


        llInsideReceipt.addView(footerTextView)

        // Adds a fixed 70 px below the footer, on top of everything that was measured.
        fullHeight += 70

        // The height passed here is the summed fullHeight, not a fresh measurement of
        // llInsideReceipt; !! throws if createBitmapFromView returns null.
        val footerBitmap = context.createBitmapFromView(llInsideReceipt, fullHeight)!!

        return footerBitmap
    }

}
