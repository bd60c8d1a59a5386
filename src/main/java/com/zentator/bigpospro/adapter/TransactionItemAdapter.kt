/*
 * Binds each entry of a list of untyped maps, one per transaction line, to a single invoice-row
 * layout, drawing it as a promotion line, an order-level discount line or a normal product line.
 * onBindViewHolder reads boolean flags from the map to pick the branch. It then fills quantity,
 * name, unit price, line total, points, notes and image, and sets each view's visibility so that a
 * recycled row shows nothing left over from its last item. Line totals come from the
 * TranProductPrice and getTakeAwayCharge helpers, and per-unit tax is added to the shown unit
 * price only when cheTaxInclusive(settingsData) is true. The adapter-wide refundStatus and each
 * item's product_return value change which quantities and prices appear.
 */
package com.zentator.bigpospro.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.addImage
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.getTakeAwayCharge
import com.zentator.bigpospro.helpers.config.highlightTextPart
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.RoundingAny
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.taxCal
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.TranProductPrice
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.bumptech.glide.Glide

/**
 * orderlist and settingsData are read again on every bind, so changes to them show only when rows
 * are rebound. refundStatus is only ever compared with "1". When it equals "1", the unit-price
 * column is blanked, and a product_return "-1" item shows its returned quantity instead of its
 * ordered one.
 */
class TransactionItemAdapter(val context: BaseActivity, val refundStatus:String, var orderlist:ArrayList<HashMap<String, Any?>>,
                             var settingsData:HashMap<String, Any?>,
                             val onClick: OnClickRefresh? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * getItemViewType always returns this value, and onCreateViewHolder inflates a row only for a
     * viewType equal to it.
     */
    var LayoutDefault=2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType==LayoutDefault) {
            val view = LayoutInflater.from(context).inflate(R.layout.row_invoice_item, parent, false)
            return mInvoiceitemHolder(view);
        }
        // Reached only when RecyclerView asks for a view type that differs from LayoutDefault's
        // current value.
        throw IllegalArgumentException("Invalid view type")
    }

    override fun getItemCount(): Int {
        return orderlist.size;
    }

    override fun getItemViewType(position: Int): Int {
        return LayoutDefault
    }

    var isselected:Boolean=false
    var type:Int=0

    /**
     * The cast relies on onCreateViewHolder producing only mInvoiceitemHolder. isOnlyPromotion is
     * tested before isOrderDiscount, so an item with both flags set is drawn as a promotion line.
     * An item with neither flag is drawn as a product.
     */
    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        holderViewType as mInvoiceitemHolder
        val item: HashMap<String, Any> = checkHashMap(orderlist[position])
        setFonts(holderViewType.tvProductQty,"B")
        setFonts(holderViewType.tvProductName,"B")
        setFonts(holderViewType.tvVariation,"R")
        setFonts(holderViewType.tvNotes,"R")
        setFonts(holderViewType.tvProductprice,"B")
        setFonts(holderViewType.tvPrice,"B")
        setFonts(holderViewType.tvDiscountStrikPrice,"B")
        setFonts(holderViewType.tvDiscountPrice,"B")
        val taxInclusive = cheTaxInclusive(settingsData)
        // Tax is only shown per item when prices include tax
        val totalTax = if (taxInclusive) item["tax_value"].anyDouble() else 0.0
        var taxPerItem = 0.0
        var taxIncusive: Double = 0.0
        var ref_qty: Double? = null
        var refqty: String? = null
        var itemName: String? = null
        var base64: String = ""
        var product_qty = 0.0
        var point = "0"

        // Spreads the line's tax over its quantity, e.g. tax_value 3.0 with product_qty 2 gives
        // 1.5 per unit. anyDouble(1.0) is passed 1.0 for a missing quantity.
        if (totalTax > 0) {
            taxPerItem = totalTax / (item["product_qty"].anyDouble(1.0))
        } else {
            taxPerItem = 0.0
        }

        // Used only by the promotion branch, where it switches the shown total to the amount left
        // after refunds.
        var is_Refund: Boolean = item["is_Refund"].checkBoolean();
        if (item["isOnlyPromotion"].checkBoolean()) {
            itemName = item["promotion_name"].checkString()
            Glide.with(context).clear(holderViewType.imgProduct)
            holderViewType.imgProduct.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_promotion))

            // The span covers indices length+1 to length+3 of a text with three trailing spaces,
            // so the icon takes the place of the last two spaces. For the name "Buy2" (length 4)
            // the text has length 7 and the span runs from 5 to 7. If the drawable cannot be
            // decoded, only the padded name is shown.
            if (itemName.isNotEmpty()) {
                // Text followed by spaces that hold the promotion icon
                val fullText = "$itemName   " // Adding some extra space after the text
                val spannableStringBuilder = SpannableStringBuilder(fullText)
                val imageBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                if (imageBitmap!=null){
                    // The icon is scaled to 30 by 30 pixels so that it fits in the line of text.
                    var scaledDrawable = Bitmap.createScaledBitmap(
                        imageBitmap,
                        30,30,
                        false // You can set this to true for bilinear filtering
                    )
                    val imageSpan = ImageSpan(context, scaledDrawable)
                    spannableStringBuilder.setSpan(imageSpan, itemName.length+1, itemName.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }
                holderViewType.tvProductName.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
            }else {
                holderViewType.tvProductName.setText(itemName)
            }
            var promotion_qty =  item["promotion_qty"].checkString("0");
            // A promotion quantity is shown only when it is above one: "1" leaves the column
            // blank, while "3" shows 3.
            holderViewType.tvProductQty.setText(if ( promotion_qty.toInteger()> 1) promotion_qty else "")

            val isFullOrder = item["isFullOrder"].checkBoolean()

            // Later writes replace earlier ones: the full promotion total is written first, then
            // the total minus the refunded amount for refunded items, and finally
            // temp_return_amount whenever it is non-empty. For example, a total of 10 with 4
            // refunded shows 6.
            holderViewType.tvPrice.setText(item["promotion_total_amount"].RoundingWithComma())
            if (is_Refund) {
                holderViewType.tvPrice.setText((item["promotion_total_amount"].anyDouble() - item["promotion_refund_amount"].anyDouble()).RoundingWithComma())
            }
            var temp_return_amount = item["temp_return_amount"].checkString()

            if (temp_return_amount.length>0) {
                holderViewType.tvPrice.setText(temp_return_amount.RoundingWithComma())
            }
            // Each view's visibility is set explicitly because the holder may last have shown a
            // product line with discount, notes, invoice number or points.
            holderViewType.tvProductprice.setText("")
            holderViewType.tvProductName.visibility = View.VISIBLE
            holderViewType.tvProductQty.visibility = View.VISIBLE
            holderViewType.tvPrice.visibility = View.VISIBLE
            holderViewType.tvProductprice.visibility = View.VISIBLE
            holderViewType.tvDiscountPrice.visibility = View.GONE
            holderViewType.tvDiscountStrikPrice.visibility = View.GONE
            holderViewType.tvVariation.visibility = View.GONE
            holderViewType.tvNotes.visibility = View.GONE
            holderViewType.tvInvoiceNo.visibility = View.GONE
            holderViewType.tvPoints.visibility = View.GONE

        } else if (item["isOrderDiscount"].checkBoolean()) {
            itemName = item["name"].checkString()
            var amount = item["amount"]
            holderViewType.tvProductName.setText(itemName)
            Glide.with(context).clear(holderViewType.imgProduct)
            holderViewType.imgProduct.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.full_discount))
            holderViewType.tvProductQty.setText("")
            holderViewType.tvPrice.setText(amount.RoundingWithComma())
            var temp_return_amount = item["temp_return_amount"].checkString()

            if (temp_return_amount.length>0) {
                holderViewType.tvPrice.setText(temp_return_amount.RoundingWithComma())
            }

            // The same visibility reset as in the promotion branch, for the same recycled-row
            // reason.
            holderViewType.tvProductprice.setText("")
            holderViewType.tvProductName.visibility = View.VISIBLE
            holderViewType.tvProductQty.visibility = View.VISIBLE
            holderViewType.tvPrice.visibility = View.VISIBLE
            holderViewType.tvProductprice.visibility = View.VISIBLE
            holderViewType.tvDiscountPrice.visibility = View.GONE
            holderViewType.tvDiscountStrikPrice.visibility = View.GONE
            holderViewType.tvVariation.visibility = View.GONE
            holderViewType.tvNotes.visibility = View.GONE
            holderViewType.tvInvoiceNo.visibility = View.GONE
            holderViewType.tvPoints.visibility = View.GONE
        } else {
            //normal product
            product_qty = item["product_qty"].anyDouble()
            //===takeaway charge=====
            val takeAwayCharge = item["takeaway_charge"].anyDouble()
            //===takeaway charge=====

            itemName = item["product_name"].checkString()
            // This plain name may later be rebuilt below with a promotion icon, a "[promo]" marker
            // or the refunded text.
            holderViewType.tvProductName.setText(itemName)
            // For unit items, the tax on the takeaway charge is not divided by quantity. With
            // tax_value 5, a taxCal result of 1 for the charge and product_qty 2, the per-unit tax
            // is (5 − 1) / 2 + 1 = 3. Other items use the even split taxPerItem.
            if (item["item_unit"].checkString().isNotEmpty() && taxInclusive) { //unit item
                var taxRate = item["tax_rate"].anyDouble()
                var takeAwayChargeTax = item["takeaway_charge"].anyDouble().taxCal(taxRate)
                var taxWithoutTakeAwayCharge = totalTax - takeAwayChargeTax
                val tax_value_out=taxWithoutTakeAwayCharge / (item["product_qty"].anyDouble(1.0))
                taxIncusive = takeAwayChargeTax+tax_value_out
            } else {
                taxIncusive = taxPerItem
            }

            // The unit price shown is product_net_price plus the per-unit tax, e.g. 10 + 1.5 =
            // 11.5 before formatting. When prices exclude tax, it is the net price alone.
            holderViewType.tvProductprice.setText((taxIncusive + item["product_net_price"].anyDouble()).RoundingWithComma())
            refqty =  item["product_qty"].checkString("0")
            holderViewType.tvProductQty.setText(refqty.Rounding3())
            // This starting points value may be replaced by the return-specific points in the
            // branches below.
            point = item["product_total_points"].checkString("0")
            if (item["all_modifire_Name"].checkString().isNotEmpty()) {

                holderViewType.tvVariation.visibility = View.VISIBLE
                holderViewType.tvVariation.setText(item["all_modifire_Name"].checkString())
            } else {
                holderViewType.tvVariation.visibility = View.GONE
            }

            holderViewType.tvInvoiceNo.visibility = View.GONE
            var isRefunded=false

            // For product_return "-1", the return points replace the product points only when they
            // are positive. A positive return_qty then either becomes the shown quantity, with the
            // unit price blanked (refundStatus "1"), or is written into the unit-price column.
            if (item["product_return"].checkString() == "-1") {
                var pt = item["return_product_total_points"].checkString("0")


                if (pt.anyDouble() > 0) {
                    point = pt
                }

                val return_qty = item["return_qty"].checkString("0")

                if (return_qty.isNotEmpty() && return_qty.anyDouble() > 0) {
                    if (taxPerItem > 0) {
                        ref_qty = return_qty.toDouble()
                    }
                    if (refundStatus.equals("1")) {

                        holderViewType.tvProductQty.setText(return_qty.Rounding3())
                        holderViewType.tvProductprice.setText("")
                        // product_qty is passed to getTakeAwayCharge further down, so the takeaway
                        // total here follows the returned quantity.
                        product_qty = return_qty.anyDouble()
                    } else {
                        holderViewType.tvProductprice.setText(RoundingAny(return_qty))
                    }
                }
            } else if (item["product_return"].checkString() == "1") {
                // For product_return "1", the refund invoice id is shown as "INV : " followed by
                // the id. A positive return_qty becomes both the shown quantity and the quantity
                // used for the takeaway charge.
                val return_qty = item["return_qty"].checkString()
                var inv_id = "INV : " + item["refund_inv_id"].checkString()
                holderViewType.tvInvoiceNo.visibility = View.VISIBLE
                holderViewType.tvInvoiceNo.setText(inv_id)

                if (return_qty.isNotEmpty() && return_qty.anyDouble() > 0) {
                    product_qty = return_qty.anyDouble()
                    if (taxPerItem > 0) {
                        ref_qty = return_qty.anyDouble()
                    }
                    holderViewType.tvProductQty.setText(return_qty.Rounding3())

                }
                var ptotal = checkString(item["return_product_total_points"], "0")

                if (ptotal.anyDouble() > 0) {
                    point = ptotal
                }
                var pprice = item["product_price"].anyDouble()
                var prodDisc = CommonUtils.calDiscount(pprice.toString(), item["discount_type"].checkString("-2"), item["discount"].checkString("0.00"))
                // Marks the row as refunded. This blocks the inline promotion icon below and later
                // appends the refunded text to the name.
                isRefunded=true
                val discountAmt = prodDisc["discount"].anyDouble()
            } else if (item["product_return"].checkString() == "2") {
                // For product_return "2", the shown quantity is what remains after the return,
                // e.g. product_qty 5 minus return_qty 2 shows 3.
                var returnFullyPrice = item["product_price"].checkString("0")
                var prodDisc = CommonUtils.calDiscount(returnFullyPrice, item["discount_type"].checkString("-2"), item["discount"].checkString("0.00"))
                var returnPrice = returnFullyPrice.anyDouble() - prodDisc["discount"].anyDouble()
                returnFullyPrice = returnPrice.toString()
                var qty = item["product_qty"].anyDouble() - item["return_qty"].anyDouble()
                holderViewType.tvProductQty.setText(qty.Rounding3())

                var return_return = checkString(item["product_return_return"], "")

                // When product_return_return is "1" and its quantity is positive, that quantity is
                // written into the unit-price column and drives the takeaway charge.
                if (return_return == "1") {
                    var rrqty = item["return_return_qty"].anyDouble()
                    if (rrqty>0){
                        holderViewType.tvProductprice.setText(rrqty.Rounding3())
                        product_qty=rrqty
                    }
                }

                // The points shown are those still earned after the return, e.g. 50 − 20 gives
                // "30.0".
                var pt = item["return_product_total_points"].anyDouble()
                var total_pt = item["product_total_points"].anyDouble()
                var pointss = total_pt - pt
                point = pointss.toString()
            }
            var isShowIcon=false;
            // The elvis operator binds tighter than ==, so a missing or non-Boolean
            // isNOTShowPromtoion counts as false and the promotion marking is applied.
            if (checkArrayList(item["promotionData"]).size > 0) {
                if(item["isNOTShowPromtoion"] as? Boolean?:false==true){

                }else{
                    val fullText = holderViewType.tvProductName.text
                    // A non-refunded row with a name gets the same trailing-space icon span as a
                    // promotion line. Otherwise a literal "[promo]" marker is appended, and
                    // refunded rows later pass that same token to addImage.
                    if (fullText.length>0 && !isRefunded){

                        val spannableStringBuilder = SpannableStringBuilder("$fullText   ")
                        val imageBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                        if (imageBitmap!=null){
                            var scaledDrawable = Bitmap.createScaledBitmap(
                                imageBitmap,
                                30,30,
                                false // You can set this to true for bilinear filtering
                            )
                            val imageSpan = ImageSpan(context, scaledDrawable)
                            spannableStringBuilder.setSpan(imageSpan, fullText.length+1, fullText.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        holderViewType.tvProductName.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
                    }else{
                        holderViewType.tvProductName.setText("$fullText [promo]")
                    }
                    // Tells the refunded block below to add the promotion image after it rewrites
                    // the name.
                    isShowIcon=true
                }
            }

            // The trim removes the spaces padding the name before REFUNDED_txt is appended three
            // spaces later. Any exception thrown by highlightTextPart or addImage is swallowed,
            // leaving the name as far as it got.
            try {
                if (isRefunded){
                    holderViewType.tvProductName.setText("${holderViewType.tvProductName.text.toString().trim()}   ${StringFile.REFUNDED_txt}")
                    holderViewType.tvProductName.highlightTextPart()
                    if (isShowIcon){
                        holderViewType.tvProductName.addImage("[promo]",R.drawable.image_product,35,35)
                    }

                }
            }catch (e:Exception){

            }

            // This runs after every return branch, so with refundStatus "1" the unit-price column
            // is always blank, whatever was written into it above.
            if (refundStatus.equals("1")) {
                holderViewType.tvProductprice.setText("")
            }
            // Points are shown only when the value parses above zero, and are displayed through
            // toInteger followed by point_txt.
            if (point.length > 0 && point.anyDouble() > 0) {
                var pt = point.toInteger().toString() + " " + StringFile.point_txt
                holderViewType.tvPoints.visibility = View.VISIBLE
                holderViewType.tvPoints.setText(pt)
            } else {
                holderViewType.tvPoints.visibility = View.GONE
            }

            if (item["remark"].checkString().isNotEmpty()) { /**Product Remark*/
                holderViewType.tvNotes.setText(item["remark"].checkString())
                holderViewType.tvNotes.visibility = View.VISIBLE
            } else {
                holderViewType.tvNotes.visibility = View.GONE
            }
            // The image string is read from the orderlist entry itself rather than from item. The
            // placeholder is what shows before the bitmap loads.
            base64 = orderlist[position]["base64"].checkString()

            Glide.with(context).asBitmap().load(convertBitMap(base64))    // Loads the bitmap
                    .placeholder(R.drawable.ic_no_image)        // Placeholder image
                    .into(holderViewType.imgProduct)
            // Product Image

            item.set("settingData",settingsData)
            // item now carries the settings under "settingData" for TranProductPrice. Index 0 of
            // its result is used as the net line price, and index 1 as a strike price that counts
            // only when above zero.
            val prod_tran = TranProductPrice(item)

            var prod_net_price = prod_tran.get(0).anyDouble();
            var strike_price = prod_tran.get(1).anyDouble();
            // The takeaway total uses product_qty, which the return branches may have replaced.
            // Net 8 with a takeaway total of 1 shows 9.
            val takeAwayTotal = item.getTakeAwayCharge(product_qty)
            prod_net_price = prod_net_price+ takeAwayTotal;

            //===================price=====================


            holderViewType.tvPrice.setText(prod_net_price.RoundingWithComma())
            //===================price=====================
            //=======strik price========
            if (strike_price > 0) {
                // With a strike price, the plain price is hidden and two prices are shown: the net
                // price, and the struck-through strike price plus the same takeaway total. Net 8,
                // strike 10 and takeaway 1 show 9 and 11. The OR keeps any paint flags already set
                // on the view.
                holderViewType.tvPrice.visibility = View.GONE

                holderViewType.tvDiscountPrice.visibility = View.VISIBLE
                holderViewType.tvDiscountStrikPrice.visibility = View.VISIBLE
                holderViewType.tvDiscountPrice.setText(prod_net_price.RoundingWithComma())
                holderViewType.tvDiscountStrikPrice.setText((strike_price + takeAwayTotal).RoundingWithComma())
                holderViewType.tvDiscountStrikPrice.paintFlags = holderViewType.tvDiscountStrikPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holderViewType.tvPrice.visibility = View.VISIBLE

                holderViewType.tvDiscountPrice.visibility = View.GONE
                holderViewType.tvDiscountStrikPrice.visibility = View.GONE
            }
            //=======strik price========
        }
    }

    /**
     * Each view is looked up once, when the row is inflated, and every later bind of this holder
     * reuses those references.
     */
    inner class mInvoiceitemHolder(itemView:View) : RecyclerView.ViewHolder(itemView)    {
        var tvProductQty=itemView.findViewById<TextView>(R.id.tvProductQty)
        var tvProductName=itemView.findViewById<TextView>(R.id.tvProductName)
        var tvVariation=itemView.findViewById<TextView>(R.id.tvVariation)
        var tvNotes=itemView.findViewById<TextView>(R.id.tvNotes)
        var tvProductprice=itemView.findViewById<TextView>(R.id.tvProductprice)
        var tvPrice=itemView.findViewById<TextView>(R.id.tvPrice)
        var tvDiscountStrikPrice=itemView.findViewById<TextView>(R.id.tvDiscountStrikPrice)
        var tvDiscountPrice=itemView.findViewById<TextView>(R.id.tvDiscountPrice)
        var  imgProduct=itemView.findViewById<ImageView>(R.id.imgProduct)
        var tvInvoiceNo=itemView.findViewById<TextView>(R.id.tvInvoiceNo)
        var tvPoints=itemView.findViewById<TextView>(R.id.tvPoints)

    }


}
