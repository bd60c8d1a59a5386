/*
 * Shows cart rows, each a HashMap of string keys, in a RecyclerView list using the
 * row_cart_second_screen_products layout. onCreateViewHolder inflates a row and mHolder looks up
 * its views once. onBindViewHolder reads one map entry and sets colours, name, notes, variations,
 * quantity and price on the row. Promotion-only entries get a short layout with just name,
 * quantity and price. Regular products take their discounted price from
 * HelperClass.getdataAfterPromtion and then add the takeaway charge. The adapter reads cartdata at
 * bind time, so changes to the list appear only after the caller notifies the adapter.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.getAppSettingdataInJSON
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.addRemoveMinus
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.HelperClass

/**
 * cartdata is a public var read directly by getItemCount and onBindViewHolder, and each position
 * indexes the same list.
 */
class CartSecondScreenProductAdapter(val context: Context,var cartdata:ArrayList<HashMap<String,Any?>>):RecyclerView.Adapter<CartSecondScreenProductAdapter.mHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        // The parent is passed so the layout params resolve, and attachToRoot is false because
        // RecyclerView adds the row itself.
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_cart_second_screen_products,parent,false))
    }

    override fun getItemCount(): Int {
        return cartdata.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // A positive "QTY" value replaces "product_qty", which defaults to 1.0. For example,
        // product_qty 2 with QTY "3" gives 3, while QTY "0" keeps 2.
        var productQTY = cartdata[position]["product_qty"].anyDouble(1.0)
        val QTY = cartdata[position]["QTY"].checkString("0")
        if (QTY.anyDouble() > 0) {
            productQTY = QTY.anyDouble()
        }
        val is_send_kichen = cartdata[position]["is_send_kichen"].checkString()
        // Both branches set every recoloured view because rows are recycled. Without the else, a
        // reused row would keep the white-on-main-colour look of an earlier kitchen-sent item.
        if(is_send_kichen == "1"){
            holder.rlProductinfo.setBackgroundColor(Colors.mainColor)
            holder.tvProductname.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvNotes.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvQty.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvDiscountPrice.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvVariation.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvDiscountStrikPrice.setTextColor(ContextCompat.getColor(context,R.color.colorwhite))
        }else{
            holder.rlProductinfo.setBackgroundColor(ContextCompat.getColor(context,R.color.colorwhite))
            holder.tvProductname.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.tvNotes.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.tvQty.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.tvPrice.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.tvDiscountPrice.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.tvVariation.setTextColor(ContextCompat.getColor(context,R.color.black))
            holder.tvDiscountStrikPrice.setTextColor(ContextCompat.getColor(context,R.color.black))
        }

        try{
            // Only an actual Boolean true counts here, so a missing key or a string "true" falls
            // through to the regular product layout.
            if(cartdata[position]["isOnlyPromotion"] as? Boolean == true){
                val promtionName = cartdata[position]["promtionName"].checkString()
                // The value passes through addRemoveMinus before it is formatted, so the displayed
                // figure is that result rather than the raw map value.
                val discountPrice = cartdata[position]["disCountPrice"].checkString().addRemoveMinus()
                val prom_qty = cartdata[position]["prom_qty"].checkString()
                if(promtionName.isNotEmpty()){
                    // promotion icon is placed in the trailing spaces after the name
                    var sb = SpannableStringBuilder(promtionName+"   ")
                    val d = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                    if(d != null){
                        d.let {
                            val bitmapn = Bitmap.createScaledBitmap(it, 30,30, false)
                            // The span covers the last two of the three added spaces. For "Deal",
                            // the text "Deal   " has length 7 and the icon sits over indices 5 to
                            // 7, leaving one space as a gap. The bitmap is scaled to 30×30 pixels.
                            sb.setSpan(ImageSpan(context,bitmapn), promtionName.length + 1, promtionName.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    holder.tvProductname.setText(sb,TextView. BufferType.SPANNABLE)
                }else{
                    holder.tvProductname.setText(promtionName)
                }
                holder.tvQty.setText(prom_qty)
                // Every other line on the row is hidden so a recycled regular-product row does not
                // show its old variation, discount, points or notes.
                holder.tvVariation.visibility = View.GONE
                holder.tvPrice.text =discountPrice.RoundingWithComma()
                holder.tvPrice.visibility = View.VISIBLE
                holder.tvDiscountPrice.visibility = View.GONE
                holder.tvDiscountStrikPrice.visibility = View.GONE
                holder.tvPoints.visibility = View.GONE
                holder.tvNotes.visibility = View.GONE

            }else{
                holder.tvProductname.text =cartdata[position]["product_name"].checkString()
                val product_points = cartdata[position]["product_points"].toInteger()
                if (product_points > 0) {
                    holder.tvPoints.visibility = View.VISIBLE
                    holder.tvPoints.text = "$product_points ${StringFile.point_txt}"
                } else {
                    holder.tvPoints.visibility = View.GONE
                }
                if(cartdata[position]["remark"].checkString().isNotEmpty()){
                    holder.tvNotes.visibility = View.VISIBLE
                    holder.tvNotes.text = (cartdata[position]["remark"].checkString())
                }else{
                    holder.tvNotes.visibility = View.GONE
                }
                // This inner try means a failure while building the variation or quantity text is
                // only logged, and the price steps below still run.
                try {
                    val text = (cartdata[position]["sub_variation"].checkArrayList()).getvariationString()
                    if (text.isEmpty()) {
                        holder.tvVariation.visibility = View.GONE
                    } else {
                        holder.tvVariation.visibility = View.VISIBLE
                        holder.tvVariation.text = text
                    }
                    holder.tvQty.setQTYWithUnit(cartdata[position].checkHashMap())
                }catch (e:Exception){
                    e.printStackTrace()
                }

                val tak_charge = cartdata[position]["per_item_takeaway_charge"].anyDouble()

                // The takeaway charge is added as a flat amount on top of product_price before
                // tax.
                var price = (cartdata[position]["product_price"].anyDouble() + tak_charge)

                if (cheTaxInclusive(getAppSettingdataInJSON())) {
                    // Tax is scaled by the displayed quantity over the stored product_qty. For
                    // example, tax_value 2 with product_qty 2 and QTY 3 adds 2×3/2 = 3; when QTY
                    // is unset the ratio is 1 and the full tax_value is added.
                    price += (cartdata[position]["tax_value"].anyDouble() * productQTY) / (cartdata[position]["product_qty"].anyDouble(1.0))
                }

                // The helper returns a map. buyxgetyQTY is the number of free units, disCountPrice
                // and afterProPrice are the two discounted totals, and isShowDis says whether to
                // show the discount. A missing key reads as zero or false.
                val props = HelperClass.getdataAfterPromtion(cartdata[position].checkHashMap(), isTaxInclusive = cheTaxInclusive(getAppSettingdataInJSON()))

                var buyxgetyQTY = props["buyxgetyQTY"].anyDouble()
                var disCountPrice = props["disCountPrice"].anyDouble()
                val afterProPrice = props["afterProPrice"].anyDouble()
                val isShowDis = props["isShowDis"] as? Boolean ?:false

                // takeaway charge is added only for the items not given free by buy-x-get-y
                disCountPrice += (tak_charge/productQTY)*(productQTY-buyxgetyQTY)
                // This applies the same per-unit takeaway share as the line above. For example, a
                // charge of 3 on 3 units with 1 free gives (3/3)×2 = 2 added to afterProPrice.
                val disPrice = afterProPrice + ((tak_charge/productQTY)*(productQTY-buyxgetyQTY))
                if(isShowDis){
                    // An empty discount type or "-1" shows afterProPrice plus takeaway; any other
                    // type shows disCountPrice plus takeaway. In both cases the undiscounted price
                    // is struck through.
                    if(cartdata[position]["discount_type"].checkString().isEmpty() || (cartdata[position]["discount_type"].checkString() == "-1")){
                        holder.tvDiscountPrice.text = disPrice.RoundingWithComma()
                        holder.tvPrice.visibility = View.GONE
                        holder.tvDiscountPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.text = price.RoundingWithComma()
                        // The flag is OR-ed into the existing paint flags so other text styling on
                        // the view is kept.
                        holder.tvDiscountStrikPrice.paintFlags = holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }else{
                        holder.tvDiscountPrice.text = disCountPrice.RoundingWithComma()
                        holder.tvPrice.visibility = View.GONE
                        holder.tvDiscountPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.text = price.RoundingWithComma()
                        holder.tvDiscountStrikPrice.paintFlags = holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    // The icon is added only when the entry does not set notShowPromotion to true
                    // and has at least one promotionData item. It is appended to the name text
                    // already set, using the same span layout as the promotion-only branch.
                    if((cartdata[position]["notShowPromotion"] as? Boolean ?:false) != true){
                        if(cartdata[position]["promotionData"].checkArrayList().size > 0){
                            val s =  holder.tvProductname.text
                            if(s.isNotEmpty()){
                                var sb = SpannableStringBuilder("$s   ")
                                val d = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                                if(d != null){
                                    d.let {
                                        val bitmapn = Bitmap.createScaledBitmap(it, 30,30, false)
                                        sb.setSpan(ImageSpan(context,bitmapn), s.length + 1, s.length + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                    }
                                }
                                holder.tvProductname.setText(sb,TextView. BufferType.SPANNABLE)
                            }else{
                                holder.tvProductname.setText(s)
                            }

                        }
                    }
                }else{
                    // Without a discount, both discount views are hidden and the plain price is
                    // shown, so a recycled row never shows both prices.
                    holder.tvDiscountPrice.visibility = View.GONE
                    holder.tvDiscountStrikPrice.visibility = View.GONE
                    holder.tvPrice.visibility = View.VISIBLE
                    holder.tvPrice.text =price.RoundingWithComma()
                }
            }
        }catch (e:Exception){

        }
    }



    /**
     * Each view is looked up once when the row is inflated and reused on every later bind of that
     * holder.
     */
    inner class mHolder(binding: View): RecyclerView.ViewHolder(binding){
        val tvProductname = binding.findViewById<TextView>(R.id.tvProductname)
        val tvQty = binding.findViewById<TextView>(R.id.tvQty)
        val tvPrice = binding.findViewById<TextView>(R.id.tvPrice)
        val tvVariation = binding.findViewById<TextView>(R.id.tvVariation)
        val tvNotes = binding.findViewById<TextView>(R.id.tvNotes)
        val tvPoints = binding.findViewById<TextView>(R.id.tvPoints)
        val tvDiscountPrice = binding.findViewById<TextView>(R.id.tvDiscountPrice)
        val tvDiscountStrikPrice = binding.findViewById<TextView>(R.id.tvDiscountStrikPrice)
        val rlProductinfo = binding.findViewById<RelativeLayout>(R.id.rlProductinfo)
    }
}
