/*
 * Shows a product grid as a RecyclerView adapter, where each product is a string-keyed map in
 * productlist drawn in one of two cell layouts chosen from the global StringFile.layoutType.
 * onBindViewHolder runs the sold-out check, fills the name, lets getPrice build the price label
 * and lets loadImage pick the primary image. Clicks and allowed long clicks go back to
 * onProductClick with the row position and the product map. getPrice reads the customer map and
 * cart list for price-book pricing. updateCustomerDetail and refreshProductWithCartDic replace
 * those, and only the cart refresh rebinds rows.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isOpenPrice
import com.zentator.bigpospro.helpers.config.isShowPriceEnabled
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.setAndCheckSoldOutProduct
import com.zentator.bigpospro.helpers.pricebook.PriceBookApplyOnCartArr
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.util.ProductPriceAutoFitTextView
import com.zentator.bigpospro.util.SquareRelativeLayout

/**
 * Holds the product maps, the current customer map, a cart list for price-book lookups, the
 * currency prefix for labels and the click callback.
 */
class ProductAdapter(val context : Context,
                     var productlist : ArrayList<HashMap<String,Any?>>,
                     var Customerdic : HashMap<String,Any?>,
                     var tempCartList : ArrayList<HashMap<String,Any?>>,
                     var currency : String,
                     var onProductClick : OnClickRefreshWithDictionary
                    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates the S or B cell to match getItemViewType and throws for any other type, so both
     * methods must use the same two constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when(viewType){
            LayoutS -> {
                val inflater = LayoutInflater.from(context)
                val cellForSelectedTable = inflater.inflate(R.layout.list_item_products, parent, false)
                mHolder(cellForSelectedTable)
            }
            LayoutB -> {
                val inflater = LayoutInflater.from(context)
                val cellForSelectedTable = inflater.inflate(R.layout.list_item_products_blayout, parent, false)
                mHolderBLayout(cellForSelectedTable)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemCount(): Int {
        return  productlist.size
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object{
        private val LayoutS = 1
        private val LayoutB = 2
    }

    /**
     * Ignores position, so every row gets the same type at a given moment; any layoutType other
     * than "S" selects the B layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (StringFile.layoutType.equals("S")) {
            LayoutS
        }
        else {
            LayoutB
        }
    }

    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        val datas = productlist[position].checkHashMap()
        // Only the returned map is read for the sold-out and long-press flags, while display
        // values come from the original map datas.
        val data = datas.setAndCheckSoldOutProduct(context,holderViewType)
        // The key spelling "isSoldOUt" must match whatever setAndCheckSoldOutProduct writes.
        val isSoldOut = data["isSoldOUt"].checkBoolean()

        val name = datas["name"].checkString().trim()

        if (holderViewType.itemViewType == LayoutS) {
            val mHolder = holderViewType as mHolder
                mHolder.tv_product_name.text = name
                if (isShowPriceEnabled(this, context)) {
                    // The S layout passes the sold-out flag so getPrice can skip tinting the price
                    // badge for sold-out items.
                    getPrice(mHolder.tv_product_price,datas, isSoldOut = isSoldOut)
                } else {
                    mHolder.tv_product_price.visibility = View.GONE
                }

                loadImage(mHolder.iv_product_image,datas, isSoldOut = isSoldOut)
                // The listener captures position at bind time, so the callback receives the index
                // the row had when it was last bound.
                mHolder.rl_product.setOnClickListener() {
                    onProductClick.onValuesReceive(position, datas as HashMap<String, Any?>)
                }
                // Returning true consumes every long press, even when nothing is forwarded, so no
                // plain click follows it.
                mHolder.rl_product.setOnLongClickListener() {
                    // Forwards with the "longClick" tag only when the product allows long press
                    // and isJoinSever is false.
                    if (data["isAllowLongPress"].checkBoolean() && !isJoinSever(this)) {
                        onProductClick.onValuesReceive(position, datas as HashMap<String, Any?>,"longClick")
                    }
                    true
                }
        } else if (holderViewType.itemViewType == LayoutB) {
            val b = holderViewType as mHolderBLayout
                b.tvProductNameB.text = name
                if (isShowPriceEnabled(this, context)) {
                    // No sold-out flag is passed here because getPrice returns before any styling
                    // when isBLayout is true.
                    getPrice(b.tvPriceBLayout,datas)
                } else {
                    b.tvPriceBLayout.visibility = View.GONE
                }

                // The B layout passes its square container so loadImage can set a background that
                // depends on the image and the sold-out state.
                loadImage(b.imgProdcutBLayout,datas, b.llProduct, isSoldOut)

            b.rlBProduct.setOnClickListener() {
                    onProductClick.onValuesReceive(position, datas as HashMap<String, Any?>)
                }
            b.rlBProduct.setOnLongClickListener() {
                    if (data["isAllowLongPress"].checkBoolean() && !isJoinSever(this)) {
                        onProductClick.onValuesReceive(position, datas as HashMap<String, Any?>,"longClick")
                    }
                    true
                }
        }
    }

    /**
     * Caches the views of the S cell, list_item_products, so binding does not repeat findViewById.
     */
    inner class mHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val iv_product_image = itemView.findViewById<ImageView>(R.id.iv_product_image)
        val imgSoldOutSLayoutProduct = itemView.findViewById<ImageView>(R.id.imgSoldOutSLayoutProduct)
        val tv_product_price: ProductPriceAutoFitTextView = itemView.findViewById(R.id.tv_product_price)
        val tv_product_name = itemView.findViewById<TextView>(R.id.tv_product_name)
        val rl_product = itemView.findViewById<LinearLayout>(R.id.rl_product)
    }

    /**
     * Caches the views of the B cell, list_item_products_blayout, including the square image
     * container passed to loadImage.
     */
    inner class mHolderBLayout(view: View): RecyclerView.ViewHolder(view) {
        val tvPriceBLayout: ProductPriceAutoFitTextView  = itemView.findViewById(R.id.tvPriceBLayout)
        val imgProdcutBLayout = itemView.findViewById<ImageView>(R.id.imgProdcutBLayout)
        val imgSoldOutProduct = itemView.findViewById<ImageView>(R.id.imgSoldOutProduct)
        val tvProductNameB = itemView.findViewById<TextView>(R.id.tvProductNameB)
        val rlBProduct = itemView.findViewById<RelativeLayout>(R.id.rlBProduct)
        val llProduct = itemView.findViewById<SquareRelativeLayout>(R.id.llProduct)
    }

    /**
     * Changes only the map that later getPrice calls read; visible prices stay as they are until
     * rows are bound again.
     */
    fun updateCustomerDetail(newCustomerDetail : HashMap<String,Any?>){
        Customerdic = newCustomerDetail
    }

    /**
     * Builds the price label from a price book lookup over the cart and customer, then tints the
     * badge for the S layout.
     */
    private fun getPrice(tvPrice : ProductPriceAutoFitTextView, datas : HashMap<String, Any?>, isSoldOut : Boolean = false) {

        val dic = PriceBookApplyOnCartArr.GetPriceBookData(tempCartList,datas,Customerdic)
        // Writes a quantity of "1.0" into the product map itself before the price lookup, so the
        // list entry keeps this key.
        datas.put("priceBookQTY", "1.0")

        // The returned strings are read by index: 0 is the price, 1 is the tax and 3 is the price
        // used for weighed items.
        val pricearray : ArrayList<String> = HelperClass.getSubPriceorTax(datas,Customerdic,false,dic)
                var price = 0.00
                if (pricearray.size > 0) {
                    // Index 3 is used only when the IMINWEIGHT preference is "true" and
                    // pricing_type is "1"; otherwise index 0 is used.
                    price = if (Preferences.getPreference(
                            context,
                            Consts.IMINWEIGHT
                        ).equals("true") && datas["pricing_type"] == "1"
                    ) {
                        // Commas are removed before parsing, so "1,250.50" becomes 1250.5.
                        pricearray[3].checkString("0").replace(",", "").anyDouble()
                    } else {
                        pricearray[0].checkString("0").replace(",", "").anyDouble()
                    }
                }
                  var tax = 0.00
                  if (pricearray.size > 1) {
                    tax = pricearray[1].checkString("0").replace(",", "").anyDouble()
                }

                  tvPrice.visibility = View.VISIBLE

                // pricing_type "1" adds "/" and the unit name when one exists, so a price of 2.5
                // with unit "kg" shows the currency, the rounded 2.5 and "/kg".
                if (datas["pricing_type"] == "1") {
                    var unitName = datas["unit_name"].checkString()
                    if (unitName.isNotEmpty()) {
                        unitName = "/" + unitName
                    }
                    tvPrice.text = "${currency} ${price.RoundingWithComma()}${unitName}"
                    // When display_price is "0", tax is added to the shown figure, so a price of
                    // 10 with tax 1.5 shows 11.5.
                    if (datas["display_price"] == "0") {
                        tvPrice.text = "${currency} ${(price + tax).RoundingWithComma()}${unitName}"
                    }
                }
                else if(datas["pricing_type"] == "2")
                {
                    // Point-priced products show product_point followed by the point text, with no
                    // currency.
                    tvPrice.text = (datas["product_point"].RoundingWithComma()) + StringFile.point_txt
                }
                else {
                    // For any other pricing type, open-price products hide the label and the rest
                    // show the currency and price, with tax added when display_price is "0".
                    if (isOpenPrice(datas)) {
                        tvPrice.visibility = View.GONE
                    }
                    else {
                        tvPrice.text = "${currency} ${price.RoundingWithComma()}"
                        if (datas["display_price"] == "0") {
                              tvPrice.text = "${currency} ${(price + tax).RoundingWithComma()}"
                        }
                    }
                }

        // Only the S layout for an item that is not sold out gets the tinted badge and main text
        // color below.
        if (isBLayout(this) || isSoldOut) {
            return
        }

        val shaperRatingBar1: Drawable?
        val drawableResource = R.drawable.bg_price

        // The drawable is wrapped before tinting so the tint is applied through DrawableCompat; if
        // the resource cannot be loaded, the background is set to null.
        shaperRatingBar1 = AppCompatResources.getDrawable(context, drawableResource)
        var myDrawable: Drawable? = null
        if (shaperRatingBar1 != null) {
            myDrawable = DrawableCompat.wrap(shaperRatingBar1)
        }
        if (myDrawable != null) {
            DrawableCompat.setTint(myDrawable, Colors.mainColor)
        }

        tvPrice.background = myDrawable
        tvPrice.setTextColor(Colors.textcolor)
    }

    private fun loadImage(imgProduct : ImageView, datas : HashMap<String, Any?>, layout : SquareRelativeLayout? = null, isSoldOut: Boolean = false) {
        // The placeholder is set first so a recycled cell never keeps the previous product's
        // picture.
        imgProduct.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_image))

        try {
            // img and IMG_primary are parallel lists joined by " group_spe ", and the first "1" in
            // IMG_primary marks the primary image.
            val arr1: Array<String> = datas["img"].checkString().split(" group_spe ").toTypedArray()
            val arr2: Array<String> =
                datas["IMG_primary"].checkString().split(" group_spe ").toTypedArray()
            val pos = arr2.indexOf("1")
            // For img "a group_spe b" and IMG_primary "0 group_spe 1", pos is 1 and "b" is chosen;
            // with no "1" or unequal lengths the string is empty.
            val str = if (pos != -1 && arr1.size == arr2.size) {
                arr1[pos]
            } else ""

            val image: Bitmap? = convertBitMap(str.checkString())

            if (image != null) {
                imgProduct.setImageBitmap(image)
                // layout is null for the S layout, so only B cells get a background, which depends
                // on whether a bitmap was produced and on the sold-out flag.
                layout?.background = ContextCompat.getDrawable(context, if(isSoldOut) R.drawable.product_bg_b_soldout_image_layout else R.drawable.product_bg_b__image_layout)
            } else {
                layout?.background = ContextCompat.getDrawable(context, if(isSoldOut )R.drawable.product_bg_b_soldout_image_layout else R.drawable.product_bg_b_layout)
            }

        } catch (exception: java.lang.Exception) {
            // keep the placeholder image
        }
    }

    /**
     * Replaces the cart list used by the price-book lookup and rebinds every row so the prices
     * reflect the new cart.
     */
    public fun refreshProductWithCartDic(cartList: ArrayList<HashMap<String,Any?>>) {
            tempCartList = cartList
            notifyDataSetChanged()
    }
}
