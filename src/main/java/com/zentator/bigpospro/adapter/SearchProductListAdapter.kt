/*
 * Shows product search results in a RecyclerView, choosing one of two row layouts from the global
 * layout type and filling each row with the product name and a computed price. The price comes
 * from price book data matched against the temporary cart and customer, then passed to a helper
 * that returns subtotal and tax strings; the pricing type and display flag decide which figure is
 * shown. Row taps report only the position to the OnClickRefresh callback. Callers replace the
 * whole list through refreshProduct, or swap the cart list and redraw one row through
 * notifyWithPosition.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.Roundvalue2F
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.pricebook.PriceBookApplyOnCartArr
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.bumptech.glide.Glide

import java.io.File

class SearchProductListAdapter(val context: Activity, var searchProducts: ArrayList<HashMap<String, Any?>>, var Customerdic: HashMap<String, Any?>,
                               var tempCartList: ArrayList<HashMap<String, Any?>>, var currency: String, val clickRefresh: OnClickRefresh?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private val LayoutS = 1
        private val LayoutB = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            LayoutS -> {
                val view_ = LayoutInflater.from(context).inflate(R.layout.row_search_s_layout, parent, false)
                viewHolder = mHolder(view_)
            }
            LayoutB -> {
                val view = LayoutInflater.from(context).inflate(R.layout.row_search_b_layout, parent, false)
                viewHolder = mHolderBLayout(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return searchProducts.size
    }

    /**
     * Every row gets the same type, read from StringFile.layoutType each time it is asked: "S"
     * picks the S layout and any other value, including an unset one, picks the B layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if(StringFile.layoutType == "S") {
            LayoutS
        }else {
            LayoutB
        }
    }

    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {

        val dic = checkHashMap(searchProducts[position])

        if (holderViewType.itemViewType == LayoutS) {
            val holder = holderViewType as mHolder

            holder.apply {
                tvProductName.text = dic["name"].checkString()

                // Visibility is decided on every bind because holders are recycled; getPrice sets
                // the view visible again before filling it.
                if(isShowPriceEnabled(this@SearchProductListAdapter, context)) {
                    getPrice(tvPrice, position)
                } else {
                    tvPrice.visibility = View.GONE
                }

                cardSearchSLayout.setOnClickListener {

                    // Only the position is reported and both string arguments are empty, so the
                    // receiver has to look up the product itself.
                    clickRefresh?.onValuesReceive(position,"","")
                }

            }

        } else if (holderViewType.itemViewType == LayoutB) {
            val holderBLayout = holderViewType as mHolderBLayout

            holderBLayout.apply {
                tvProductNameBLayout.text = dic["name"].checkString()

                if(isShowPriceEnabled(this@SearchProductListAdapter, context)) {
                    getPrice(tvPriceBLaout, position)
                } else {
                    tvPriceBLaout.visibility = View.GONE;
                }

                cardBLayout.setOnClickListener {

                    clickRefresh?.onValuesReceive(position,"","")
                }
            }

        }

    }

    private fun getPrice(tvPrice: TextView, position: Int) {

        // Price book entries are matched against the current tempCartList, which is why
        // notifyWithPosition replaces that list before rebinding.
        val pricebookarr = PriceBookApplyOnCartArr.GetPriceBookData(tempCartList,checkHashMap(searchProducts[position]), Customerdic)

        //Getting Price without Tax
        val dicDup = checkHashMap(searchProducts[position])
        // Pricing is requested for a quantity of 1, so the row shows a single-unit price rather
        // than a cart line total.
        dicDup["priceBookQTY"] = "1.0"

        val subPriceArray = HelperClass.getSubPriceorTax(dicDup,Customerdic,false, pricebookarr)

        // Helper values may carry thousands separators, so commas are stripped before parsing,
        // e.g. "1,250.50" becomes 1250.5; a missing first or second entry counts as 0.0.
        val subPrice = if (subPriceArray.size > 0) {
            subPriceArray[0].checkString("0").replace(",","").toDouble()
        } else {
            0.0
        }

        //Getting Tax Price
        val taxTobeAdded = if (subPriceArray.size > 1) {
            subPriceArray[1].checkString("0").replace(",","").toDouble()
        } else {
            0.0
        }

        tvPrice.visibility = View.VISIBLE

        // Price If pricing_type == 1
        if(searchProducts[position]["pricing_type"] == "1") {
            // With display_price "0" the text is replaced by subtotal plus tax, e.g. subPrice 10.0
            // and tax 1.5 give the currency followed by 11.5 rounded. The keys are compared with
            // strings, so a numeric 1 or 0 in the map does not match.
            tvPrice.text = "$currency ${subPrice.RoundingWithComma()}"

            if(searchProducts[position]["display_price"] == "0") {
                tvPrice.text = "$currency ${(subPrice + (taxTobeAdded)).RoundingWithComma()}"
            }
        }
        // Open Price
        else if(isOpenPrice(checkHashMap(searchProducts[position]))) {
            // Open-price products show no price, but this check only runs once pricing_type is not
            // "1", so a type-1 product still shows its price.
            tvPrice.visibility = View.GONE
        }
        // Price If pricing_type == 2 --> Point Based
        else if(searchProducts[position]["pricing_type"] == "2") {
            // Point-based products show product_point rounded to two places followed by the point
            // label, with no currency prefix.
            tvPrice.text =
                Roundvalue2F(searchProducts[position]["product_point"].toInteger()) + StringFile.point_txt
        }
        // Any other pricing type
        else {
            tvPrice.text = "$currency ${subPrice.RoundingWithComma()}"

            if(searchProducts[position]["display_price"] == "0") {
                tvPrice.text = "$currency ${(subPrice + (taxTobeAdded)).RoundingWithComma()}"
            }
        }

        // Main colours are applied only outside the B layout; the B layout keeps the colours from
        // its row XML.
        if (!isBLayout()) {
            tvPrice.setBackgroundColor(Colors.mainColor)
            tvPrice.setTextColor(Colors.textcolor)
        }
    }

    private fun loadImage(imgProduct: ImageView, position: Int) {
        // A missing or non-string img gives an empty path, which leaves the placeholder in place.
        val imagePath = searchProducts[position]["img"] as? String ?: ""
        Glide.with(context).load(Uri.fromFile(File(imagePath))).placeholder(R.drawable.ic_no_image).into(imgProduct)
    }

    fun notifyWithPosition(position: Int, carArr: ArrayList<HashMap<String, Any?>>) {

        // Positions past the last item are ignored, and in that case the cart list is not replaced
        // either.
        if (position <= searchProducts.size - 1) {
            tempCartList = carArr
            notifyItemChanged(position)
        }

    }

    fun refreshProduct(searchItems: ArrayList<HashMap<String, Any?>>) {
        // The adapter's own list object is cleared and refilled, so the list given to the
        // constructor changes too; if searchItems is that same object, clear empties it first and
        // nothing is added back.
        searchProducts.clear()
        searchProducts.addAll(searchItems)
        notifyDataSetChanged()
    }

    inner class mHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvProductName = itemView.findViewById<TextView>(R.id.tvProductName)
        val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
        val cardSearchSLayout = itemView.findViewById<CardView>(R.id.cardSearchSLayout)
    }

    inner class mHolderBLayout(itemView: View): RecyclerView.ViewHolder(itemView){
        val tvProductNameBLayout = itemView.findViewById<TextView>(R.id.tvProductNameBLayout)
        val tvPriceBLaout = itemView.findViewById<TextView>(R.id.tvPriceBLaout)
        val cardBLayout = itemView.findViewById<CardView>(R.id.cardBLayout)
    }
}
