/*
 * Shows a split-bill order as a RecyclerView list of title rows and product rows that the user can
 * pick from. The raw cart list is kept as mSplitItems, and cartArrSetup combines it with the cart
 * details into splitBillItems, which sets the item count, the view types and the binding. Binding
 * reads each row map for quantity, price, discount, promotion, tax and take-away values and
 * chooses which price views to show. Taps report an index into mSplitItems, not the adapter
 * position, to OnClickRefresh. refreshData replaces both lists together, and getSelectedItems
 * collects the rows whose isSelected flag is true.
 */
package com.zentator.bigpospro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.helpers.config.addRemoveMinus
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.cartArrSetup
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkArrayListToHashMap
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkNaN
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.convertBitMap
import com.zentator.bigpospro.helpers.config.getDisCountPrice
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.isUnitByProduct
import com.zentator.bigpospro.helpers.config.Rounding3
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.toInteger
import com.bumptech.glide.Glide

/**
 * settingsData is read on every bind to decide whether prices are tax-inclusive, and
 * onClickRefresh receives every row tap.
 */
class SplitOrderListAdapter(val context: Context, var Customerdic: HashMap<String, Any?>,val mCartDetailData: HashMap<String, Any?>, var settingsData: HashMap<String, Any?>,
    val originalList: ArrayList<HashMap<String, Any?>>, var onClickRefresh: OnClickRefresh
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; any other value makes onCreateViewHolder throw.
     */
    companion object {
        private const val LayoutTitle = 1
        private const val LayoutData = 2
    }
    /**
     * Set to false before each tap is passed to onClickRefresh.
     */
    var isNotify = true
    /**
     * Raw list whose indices are reported to onClickRefresh; it must stay in step with
     * splitBillItems, which is why refreshData sets both.
     */
    var mSplitItems = originalList
    /**
     * Display list built from the raw list and cart details; positions, counts and view types all
     * come from this list, not from mSplitItems.
     */
    var splitBillItems = cartArrSetup(originalList,mCartDetailData)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutTitle -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.row_cart_data_title, parent, false)
                mTitleHolder(itemView)
            }
            LayoutData -> {
                val itemView =
                    LayoutInflater.from(context).inflate(R.layout.row_split_order, parent, false)
                mHolder(itemView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * A row with a non-empty "title" string is drawn as a section header; every other row,
     * including one whose title is null or missing, is a product row.
     */
    override fun getItemViewType(position: Int): Int {
        val dict = checkHashMap(splitBillItems[position])
        return if (checkString(dict["title"]).isNotEmpty()) {
            LayoutTitle
        } else {
            LayoutData
        }
    }

    override fun getItemCount(): Int {
        return splitBillItems.size
    }

    /**
     * Title rows only get a bold title. Product rows take one of two layouts: a promotion-only
     * line with a fixed discount amount, or a full product line whose price views depend on the
     * discount and promotion data.
     */
    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        when(holderViewType.itemViewType){
            LayoutTitle->{
                val holder = holderViewType as mTitleHolder
                setFonts(holder.tvCartDataTitle, "B")
                holder.tvCartDataTitle.text = checkString(splitBillItems[position]["title"])
            }
            LayoutData->{
                val holder = holderViewType as mHolder
                // Falls back to 1.0 when product_qty is missing, so the per-unit tax division
                // further down has a non-zero divisor in that case.
                val productQty = anyDouble(splitBillItems[position]["product_qty"], 1.0)
                val isTaxInclusive = cheTaxInclusive(settingsData)

                // Sets a default so the selection check at the end of binding and getSelectedItems
                // see an explicit false instead of null.
                if(splitBillItems[position]["isSelected"]==null){
                    splitBillItems[position]["isSelected"] = false
                }
                // Holders are recycled, so the enabled state is restored here; otherwise a holder
                // last used for a promotion-only row would stay disabled when it shows a normal
                // product.
                holder.llSplitContainer.isEnabled = true
                holder.relSplitContainer.isEnabled = true
                holder.edtQtyInput.isEnabled = true

                // Promotion-only rows cannot be tapped and show the promotion name, its quantity
                // and the discount amount in place of product details.
                if(checkBoolean(splitBillItems[position]["isOnlyPromotion"])){
                    holder.llSplitContainer.isEnabled = false
                    holder.relSplitContainer.isEnabled = false
                    holder.edtQtyInput.isEnabled = false
                    val promotionNm = checkString(splitBillItems[position]["promtionName"])
                    val disCountPrice =
                        checkString(splitBillItems[position]["disCountPrice"]).addRemoveMinus()
                    val promQty = checkString((splitBillItems[position]["prom_qty"]))
                    holder.imgProduct.visibility = View.GONE
                    holder.imgProductDiscount.visibility = View.VISIBLE
                    holder.imgProductDiscount.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.img_promotion
                        )
                    )

                    // The name is padded with three spaces, and the span covers the offsets from
                    // length+1 to length+3. For "Combo" (length 5) the text is "Combo   " (length
                    // 8), and the icon replaces the characters at offsets 6 and 7, leaving one
                    // space between the name and the icon.
                    if(promotionNm.isNotEmpty()){
                        val builder = SpannableStringBuilder("$promotionNm   ")
                        val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                        // decodeResource can return null, and then the name is shown without the
                        // icon.
                        if (drawable != null) {
                            // Scale the drawable bitmap to 30x30 pixels
                            val scaledBitmap = Bitmap.createScaledBitmap(drawable, 30, 30, false)

                            // Create an ImageSpan from the scaled bitmap
                            val imageSpan = ImageSpan(context, scaledBitmap)
                            // Set the span to the SpannableStringBuilder
                            builder.setSpan(imageSpan, promotionNm.length + 1, promotionNm.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        }

                        // Set the SpannableStringBuilder to the TextView
                        holder.tvProductName.setText(builder,  TextView.BufferType.SPANNABLE)
                    }else {
                        holder.tvProductName.text = promotionNm
                    }

                    holder.tvProductQty.text = promQty
                    holder.tvVariation.visibility = View.GONE
                    holder.tvTotalPrice.text = disCountPrice.RoundingWithComma()
                    holder.tvTotalPrice.visibility = View.VISIBLE
                    holder.tvNotes.visibility = View.GONE
                    holder.edtQtyInput.visibility = View.GONE
                    holder.tvPoints.visibility = View.GONE
                    holder.tvOriginalAmount.visibility = View.GONE
                    holder.tvDiscountPrice.visibility = View.GONE
                    holder.tvDiscountStrikPrice.visibility = View.GONE
                }else{
                    holder.tvOriginalAmount.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the quantity box's space in the layout, so
                    // rows with and without it stay aligned.
                    if(checkString(splitBillItems[position]["isSportData"])=="1"){
                        holder.edtQtyInput.visibility = View.INVISIBLE
                    }else{
                        holder.edtQtyInput.visibility = View.VISIBLE
                    }

                    holder.imgProduct.visibility = View.VISIBLE
                    holder.imgProductDiscount.visibility = View.GONE

                    // The product image comes from the row's "base64" string. Glide shows
                    // ic_no_image until it loads and also when nothing can be decoded.
                    Glide.with(context).asBitmap()
                        .load(convertBitMap(checkString(splitBillItems[position]["base64"]))).placeholder(
                            R.drawable.ic_no_image
                        ).into(holder.imgProduct)
                    val nPoints: Int = toInteger(splitBillItems[position]["product_points"])

                    // Points are shown only when they are positive; zero or a value that fails to
                    // convert hides the label.
                    if (nPoints > 0) {
                        holder.tvPoints.visibility = View.VISIBLE
                        holder.tvPoints.text =
                            "" + nPoints + " " + StringFile.point_txt
                    } else {
                        holder.tvPoints.visibility = View.GONE
                    }

                    // Adding 0.0 makes sure the Double overload of RoundingWithComma is called.
                    holder.tvOriginalAmount.text = RoundingWithComma(0.0 + anyDouble(splitBillItems[position]["product_net_price"]))
                    holder.tvTotalPrice.text = RoundingWithComma(0.0 + anyDouble(splitBillItems[position]["product_price"]))

                    var sQty = checkString(splitBillItems[position]["product_qty"], "1")
                    sQty = Rounding3(sQty, true)
                    val unit = checkString(splitBillItems[position]["item_unit"])
                    holder.tvProductQty.text = "$sQty$unit"

                    // A quantity the user already entered in "QTY" takes priority over the rounded
                    // product_qty in the input box, while the quantity label always shows
                    // product_qty followed by the unit.
                    if (checkString(splitBillItems[position]["QTY"]).isEmpty())
                    {
                        holder.edtQtyInput.text=sQty
                    }
                    else{
                        holder.edtQtyInput.text=checkString(splitBillItems[position]["QTY"])
                    }

                    if (checkString(splitBillItems[position]["remark"]).isNotEmpty()) {
                        holder.tvNotes.visibility = View.VISIBLE
                        holder.tvNotes.text = checkString(splitBillItems[position]["remark"])
                    } else {
                        holder.tvNotes.visibility = View.GONE
                    }

                    // Any exception from discount, variation, tax or promotion handling is only
                    // logged. The remaining steps of this block are then skipped, so views keep
                    // whatever state was set before the failure.
                    try {
                        // An empty discount_type or "-1" means there is no item discount.
                        // Otherwise the reduced price is shown next to the original product_price,
                        // which is struck through.
                        if (checkString(splitBillItems[position]["discount_type"]).isNotEmpty() &&
                            checkString(splitBillItems[position]["discount_type"]) != "-1"
                        ) {
                            val totalAmount = anyDouble(splitBillItems[position]["product_price"])
                            val disCountPrice = anyDouble(splitBillItems[position]["product_price"]) - getDisCountPrice(checkHashMap(splitBillItems[position]))
                            anyDouble(splitBillItems[position]["QTY"])
                            holder.tvDiscountPrice.text = RoundingWithComma(disCountPrice)
                            holder.tvTotalPrice.visibility = View.GONE
                            holder.tvDiscountPrice.visibility = View.VISIBLE
                            holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                            holder.tvDiscountStrikPrice.text = RoundingWithComma(totalAmount)
                            holder.tvDiscountStrikPrice.paintFlags = (holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                        }

                        val variations: String = getvariationString(checkArrayList(splitBillItems[position]["sub_variation"]))
                        if (variations.isEmpty()) {
                            holder.tvVariation.visibility = View.GONE
                        } else {
                            holder.tvVariation.visibility = View.VISIBLE
                            holder.tvVariation.text = variations
                        }

                        holder.tvProductName.text = checkString(splitBillItems[position]["product_name"])
                        // The per-item take-away charge is added to every price shown below. With
                        // tax-inclusive settings, its tax share is taxRate/100 times that charge;
                        // for example, a rate of 10 and a charge of 2.0 give 0.2. checkNaN guards
                        // the rate division.
                        var takeAwayCharge: Double = anyDouble(splitBillItems[position]["temp_per_item_takeaway_charge"])
                        var tax: Double
                        tax = if (isTaxInclusive) {
                            val taxRate = anyDouble(splitBillItems[position]["tax_rate"])
                            (taxRate / 100).checkNaN() * takeAwayCharge
                        } else {
                            0.0
                        }
                        var taxValue = 0.0
                        val subTaxTotal: Double
                        // Gives the tax per unit from tax_value and the quantity. With tax_value
                        // 3.2 and quantity 2 this is 1.6. For unit-by-product items the take-away
                        // tax is taken out before dividing and then added back whole: 0.2 + (3.2 -
                        // 0.2) / 2 = 1.7. When prices are not tax-inclusive, or tax_value is not
                        // positive, it is 0.0.
                        subTaxTotal = if (isTaxInclusive) {
                            taxValue = anyDouble(splitBillItems[position]["tax_value"])
                            if (taxValue > 0) {
                                var subTax = taxValue / productQty
                                if (isUnitByProduct(splitBillItems[position])) {
                                    subTax = tax + (taxValue - tax) / productQty
                                }
                                subTax
                            } else {
                                0.0
                            }
                        } else {
                            0.0
                        }
                        // This gross price (product price plus take-away plus the per-unit tax) is
                        // the struck-through "before" amount whenever a promotion discount is
                        // shown.
                        var finalTotalPrice = anyDouble(splitBillItems[position]["product_price"])
                        finalTotalPrice += takeAwayCharge
                        // The promotion helper returns the prices after promotion and an isShowDis
                        // flag. The take-away charge is added to both returned prices so they
                        // compare like for like with finalTotalPrice.
                        val arrayAfterPro: HashMap<String, Any?> = HelperClass.getdataAfterPromtion(checkHashMap(splitBillItems[position]), false, false, true, true, isTaxInclusive)
                        finalTotalPrice = finalTotalPrice + subTaxTotal
                        val mDiscountPrice = anyDouble(arrayAfterPro["disCountPrice"]) + takeAwayCharge
                        val mTotalPrice = anyDouble(arrayAfterPro["afterProPrice"]) + takeAwayCharge
                        val isShowDis = checkBoolean(arrayAfterPro["isShowDis"])

                        // When a discount is shown, rows with no item discount type show
                        // afterProPrice, and rows with an item discount show disCountPrice. Either
                        // way the result replaces any values set by the discount_type block above.
                        if (isShowDis) {
                            if (checkString(splitBillItems[position]["discount_type"]).isEmpty() || checkString(splitBillItems[position]["discount_type"])== "-1") {
                                holder.tvDiscountPrice.text = RoundingWithComma(mTotalPrice)
                                holder.tvTotalPrice.visibility = View.GONE
                                holder.tvDiscountPrice.visibility = View.VISIBLE
                                holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                                holder.tvDiscountStrikPrice.text = RoundingWithComma(finalTotalPrice)
                                holder.tvDiscountStrikPrice.paintFlags = (holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                            } else {
                                holder.tvDiscountPrice.text = RoundingWithComma(mDiscountPrice)
                                holder.tvTotalPrice.visibility = View.GONE
                                holder.tvDiscountPrice.visibility = View.VISIBLE
                                holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                                holder.tvDiscountStrikPrice.text = RoundingWithComma(finalTotalPrice)
                                holder.tvDiscountStrikPrice.paintFlags = (holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                            }
                            // The icon is added after the product name only when promotion data is
                            // present and notShowPromotion is not true. The same three-space
                            // padding and span offsets as the promotion-only row are used.
                            if (!checkBoolean(splitBillItems[position]["notShowPromotion"]) &&
                                checkArrayListToHashMap(splitBillItems[position]["promotionData"]).count() > 0
                            ) {
                                val sProductName = holder.tvProductName.text
                                if (sProductName.isNotEmpty()) {
                                    val builder = SpannableStringBuilder("$sProductName   ")
                                    val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.image_product)
                                    if (drawable != null) {
                                        // Scale the drawable bitmap to 30x30 pixels
                                        val scaledBitmap = Bitmap.createScaledBitmap(drawable, 30, 30, false)

                                        // Create an ImageSpan from the scaled bitmap
                                        val imageSpan = ImageSpan(context, scaledBitmap)
                                        // Set the span to the SpannableStringBuilder
                                        builder.setSpan(imageSpan, sProductName.length + 1, sProductName.length + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                    }

                                    // Set the SpannableStringBuilder to the TextView
                                    holder.tvProductName.setText(builder,  TextView.BufferType.SPANNABLE)
                                }else {
                                    holder.tvProductName.text = sProductName
                                }
                            }
                        } else {
                            holder.tvDiscountPrice.visibility = View.GONE
                            holder.tvDiscountStrikPrice.visibility = View.GONE
                            holder.tvTotalPrice.visibility = View.VISIBLE
                            holder.tvTotalPrice.text = RoundingWithComma(anyDouble(splitBillItems[position]["product_price"]) +takeAwayCharge+taxValue)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // The click callbacks capture position at bind time and look up the matching
                // raw-list row by "id". If no row matches, indexOfFirst returns -1 and the tap is
                // ignored.
                holder.llSplitContainer.setOnClickListener {
                    val index = mSplitItems.indexOfFirst { it["id"] == splitBillItems[position]["id"] }
                    if (index!=-1){
                        isNotify = false
                        onClickRefresh.onValuesReceive(index, "select", "")
                    }
                }
                // The layout's second container gets the same "select" action, so a tap on either
                // container selects the item.
                holder.relSplitContainer.setOnClickListener {
                    val index = mSplitItems.indexOfFirst { it["id"] == splitBillItems[position]["id"] }
                    if (index!=-1){
                        isNotify = false
                        onClickRefresh.onValuesReceive(index, "select", "")
                    }
                }

                // Taps on the quantity box send "click" instead of "select", so the receiver can
                // handle quantity entry separately from selection.
                holder.edtQtyInput.setOnClickListener {
                    val index = mSplitItems.indexOfFirst { it["id"] == splitBillItems[position]["id"] }
                    if (index!=-1){
                        isNotify = false
                        onClickRefresh.onValuesReceive(index, "click", "")
                    }
                }
                // The safe cast means that only a real Boolean true shows the tick. Any other type
                // stored under isSelected leaves the tick hidden.
                if(splitBillItems[position]["isSelected"] as? Boolean == true){
                    holder.imgSelected.visibility = View.VISIBLE
                }else holder.imgSelected.visibility = View.GONE

            }
        }
    }


    /**
     * Replaces the raw list and rebuilds the display list from the new cart details. A full
     * notifyDataSetChanged is used because the display list is rebuilt as a whole, so positions
     * may shift.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(cardDatas: ArrayList<HashMap<String, Any?>>,cartDetails: HashMap<String, Any?>) {
        mSplitItems = cardDatas
        splitBillItems = cartArrSetup(cardDatas,cartDetails)
        notifyDataSetChanged()

    }

    /**
     * Returns the rows whose isSelected flag checks true, in display order, with "base64" set to
     * an empty string on each returned map. Title rows are included only if they carry that flag.
     */
    fun getSelectedItems():ArrayList<HashMap<String, Any?>>{
        val items = ArrayList<HashMap<String, Any?>>()
        for (i in 0 until splitBillItems.size) {
            val data =   checkHashMap(splitBillItems[i])
            if(checkBoolean(data["isSelected"])){
               data["base64"]=""
                items.add(data)
            }
        }
        return items

    }

    /**
     * Holds every view of a product row. Promotion-only rows use the same holder and hide most of
     * these views.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductName: TextView = itemView.findViewById(R.id.tvProductName)
        val edtQtyInput: TextView = itemView.findViewById(R.id.edtQtyInput)
        val tvPoints: TextView = itemView.findViewById(R.id.tvPoints)
        val tvProductQty: TextView = itemView.findViewById(R.id.tvProductQty)
        val tvOriginalAmount: TextView = itemView.findViewById(R.id.tvOriginalAmount)
        val tvTotalPrice: TextView = itemView.findViewById(R.id.tvTotalPrice)
        val tvDiscountPrice: TextView = itemView.findViewById(R.id.tvDiscountPrice)
        val tvDiscountStrikPrice: TextView = itemView.findViewById(R.id.tvDiscountStrikPrice)
        val tvVariation: TextView = itemView.findViewById(R.id.tvVariation)
        val tvNotes: TextView = itemView.findViewById(R.id.tvNotes)
        val imgProduct: ImageView = itemView.findViewById(R.id.imgProduct)
        val imgProductDiscount: ImageView = itemView.findViewById(R.id.imgProductDiscount)
        val imgSelected: ImageView = itemView.findViewById(R.id.imgSelected)
        val llSplitContainer: LinearLayout = itemView.findViewById(R.id.llSplitContainer)
        val relSplitContainer: RelativeLayout = itemView.findViewById(R.id.relSplitContainer)
    }

    /**
     * Holder for the section header, which has a single title view.
     */
    inner class mTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCartDataTitle: TextView = itemView.findViewById(R.id.tvCartDataTitle)
    }

}
