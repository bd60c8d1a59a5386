/*
 * Displays cart rows in a RecyclerView as two kinds of row: section titles and product or
 * promotion lines, each with swipe-to-edit/delete actions and a price block. The list passed in is
 * expanded by cartArrSetup into the displayed list. Taps on a row are mapped back to the plain
 * list by matching "id" and reported through OnClickRefresh. Drag-and-drop reorders the displayed
 * list through the ItemMoveCallback contract: onRowMoved records the drop position, then
 * onRowClear hands the moved row to DashBoardActivity with a flag saying whether it now lies above
 * or below the take-away title. refreshCart replaces the data, and lockAllRows freezes every row.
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
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.helpers.config.HelperClass
import com.zentator.bigpospro.helpers.config.RoundingWithComma
import com.zentator.bigpospro.helpers.config.addRemoveMinus
import com.zentator.bigpospro.helpers.config.anyDouble
import com.zentator.bigpospro.helpers.config.cartArrSetup
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.cheTaxInclusive
import com.zentator.bigpospro.helpers.config.formatForRtl
import com.zentator.bigpospro.helpers.config.getMoveIndexInDinIn
import com.zentator.bigpospro.helpers.config.getvariationString
import com.zentator.bigpospro.helpers.config.setLog
import com.zentator.bigpospro.helpers.config.setQTYWithUnit
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.util.ItemMoveCallback
import com.zentator.bigpospro.util.swipedelete.SwipeRevealLayout
import com.zentator.bigpospro.util.swipedelete.ViewBinderHelper
import java.util.Collections

/**
 * Holds two parallel views of the cart: cartdataWithoutTag, indexed as the caller sees it, and
 * cartdata, the displayed list built from it. Callbacks always report indices into the former,
 * never adapter positions.
 */
class CartProductAdapter(
    val context: Context,
    var mCartdata: ArrayList<HashMap<String, Any?>>,
    var mCartDetailData: HashMap<String, Any?>,
    var settingData: HashMap<String, Any?>,
    var swipeWidth: Int,
    var isSplit:Boolean=false,
    var isFromChangeAMT:Boolean = false,
    var click: OnClickRefresh,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemMoveCallback.ItemTouchHelperContract {

    private val viewBinderHelper = ViewBinderHelper()
    /**
     * Starts as the same list object the caller passed, not a copy, so index lookups in the click
     * handlers refer to the caller's own list.
     */
    private var cartdataWithoutTag = mCartdata
    /**
     * Every bind, drag and view-type decision reads this list. Drag swaps reorder it in place but
     * leave cartdataWithoutTag untouched.
     */
    private var cartdata = cartdataWithoutTag.cartArrSetup(mCartDetailData)
    /**
     * refreshCart compares sizes against this list to decide whether getMoveIndexInDinIn runs,
     * then points it at the new list.
     */
    private var oldList: ArrayList<HashMap<String, Any?>> = cartdata
    /**
     * Index of the take-away title row in cartdata. It stays at 1 until getTAPosition finds that
     * title, and keeps its last value when the title is absent.
     */
    private var taPosition = 1

    private var startPosition = 0
    /**
     * Drop target of the most recent onRowMoved call, read by onRowClear and updateDataDineInTA
     * once the drag ends.
     */
    private var latestIdlePosition = 0

    private var selectedPosition = -1
    private var selectedMoveId = ""

    private var listBeforeDrag = cartdata

    var tempData: ArrayList<HashMap<String, Any?>> = cartdata
    /**
     * Once lockAllRows sets this, no method of this class sets it back to false, so every later
     * bind locks swipes and disables taps.
     */
    private var allLock: Boolean = false

    /**
     * Views of one product or promotion row, including the swipe layout that exposes the edit and
     * delete actions.
     */
    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProductname: TextView = itemView.findViewById(R.id.tvProductname)
        val tvQty: TextView = itemView.findViewById(R.id.tvQty)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val tvPoints: TextView = itemView.findViewById(R.id.tvPoints)
        val tvVariation: TextView = itemView.findViewById(R.id.tvVariation)
        val tvNotes: TextView = itemView.findViewById(R.id.tvNotes)

        val swipeHeader: SwipeRevealLayout = itemView.findViewById(R.id.swipeHeader)
        val tvDelete: TextView = itemView.findViewById(R.id.tvDelete)
        val tvEdit: TextView = itemView.findViewById(R.id.tvEdit)

        val rlProductinfo: RelativeLayout = itemView.findViewById(R.id.rlProductinfo)
        val tvDiscountPrice: TextView = itemView.findViewById(R.id.tvDiscountPrice)
        val tvDiscountStrikPrice: TextView = itemView.findViewById(R.id.tvDiscountStrikPrice)
        val frameForClickManage:FrameLayout = itemView.findViewById(R.id.frameForClickManage)
        val llSwipeEditDelete:LinearLayout = itemView.findViewById(R.id.llSwipeEditDelete)
    }

    inner class mTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCartDataTitle: TextView = itemView.findViewById(R.id.tvCartDataTitle)
    }


    /**
     * Chooses the layout from getItemViewType. Any value other than the two companion constants
     * throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            LayoutData -> {
                val rowView = LayoutInflater.from(context)
                    .inflate(R.layout.row_cart_products, parent, false)
                holder = mHolder(rowView)
            }
            LayoutTitle -> {
                val rowView = LayoutInflater.from(context)
                    .inflate(R.layout.row_cart_data_title, parent, false)
                holder = mTitleHolder(rowView)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return holder
    }


    override fun getItemCount(): Int {
        return cartdata.size
    }

    /**
     * A row is a title row whenever its "title" entry is a non-empty string. All other rows,
     * including promotion rows, use the product layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (checkString(checkHashMap(cartdata[position])["title"]).isNotEmpty()) {
            LayoutTitle
        } else {
            LayoutData
        }
    }

    override fun onBindViewHolder(holderViewType: RecyclerView.ViewHolder, position: Int) {
        // Swipe state in viewBinderHelper is keyed by the adapter position as a string, not by
        // product id, so after a drag the state stays with the position.
        if (allLock) {
            // Force-close and lock the row
            viewBinderHelper.closeLayout(position.toString())
            viewBinderHelper.lockSwipe(position.toString())
        } else {
            // Leave swipe unlocked
            viewBinderHelper.unlockSwipe(position.toString())
        }

        // The quantity used for proration starts at "product_qty" (1.0 when unreadable). A
        // positive "QTY" overrides it: for example, product_qty 4 with QTY 2 gives 2.
        var orignalQTY: Double =
            cartdata[position]["product_qty"].anyDouble(1.0)
        val orignalQTYStr =
            checkString(cartdata[position]["QTY"], "0")
        if (orignalQTYStr.anyDouble() > 0.0) {
            orignalQTY = orignalQTYStr.anyDouble()
        }
        if (holderViewType.getItemViewType() == LayoutTitle) {
            val holder = holderViewType as mTitleHolder
            holder.tvCartDataTitle.setFonts("B")
            holder.tvCartDataTitle.text =
                checkString(
                    cartdata[position]["title"]
                )
        } else if (holderViewType.getItemViewType() == LayoutData) {
            val holder = holderViewType as mHolder

            viewBinderHelper.bind(
                holder.swipeHeader,
                position.toString(),
            )
            viewBinderHelper.closeLayout(
                position.toString()
            )
            viewBinderHelper.setOpenOnlyOne(
                true
            )


            holder.tvProductname.setFonts("B")
            holder.tvQty.setFonts("B")
            holder.tvPrice.setFonts("B")
            holder.tvEdit.text = StringFile.Edit_txt
            holder.tvDelete.text = StringFile.delete_txt
            // Rows flagged isSportData hide the quantity. In change-amount mode the whole swipe is
            // locked; otherwise only the edit action is hidden.
            if (checkString(cartdata.get(position)["isSportData"]) == "1") {
                holder.tvQty.visibility = View.INVISIBLE
                if (isFromChangeAMT) {
                    viewBinderHelper.closeLayout(position.toString()) // Force-close current
                    viewBinderHelper.lockSwipe(position.toString())    // Lock it

                } else {
                    holder.tvEdit.visibility = View.GONE
                }
            } else {
                holder.tvQty.visibility = View.VISIBLE
                holder.tvEdit.visibility = View.VISIBLE
            }

            // Rows already sent to the kitchen get the main colour as background and white text.
            // Every text colour is reset in both branches because recycled holders keep the
            // colours of their previous row.
            if (checkString(cartdata.get(position)["is_send_kichen"]) == "1") {

                holder.rlProductinfo.setBackgroundColor(Colors.mainColor)
                holder.tvProductname.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvNotes.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvQty.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvPoints.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvDiscountPrice.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvVariation.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvDiscountStrikPrice.setTextColor(ContextCompat.getColor(context, R.color.colorwhite))
            } else {
                holder.rlProductinfo.setBackgroundColor(ContextCompat.getColor(context, R.color.colorwhite))
                holder.tvProductname.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvNotes.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvQty.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvDiscountPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvVariation.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvPoints.setTextColor(ContextCompat.getColor(context, R.color.black))
                holder.tvDiscountStrikPrice.setTextColor(ContextCompat.getColor(context, R.color.black))
            }

            // Taps are disabled for the whole list under allLock. Promotion-only rows also disable
            // taps just below.
            holder.frameForClickManage.isEnabled = !allLock
            // Promotion-only rows cannot be swiped or tapped. They show the promotion name,
            // "prom_qty" and the discount amount instead of product data.
            if (cartdata.get(position)["isOnlyPromotion"] as? Boolean == true) {
                viewBinderHelper.lockSwipe(position.toString())
                holder.frameForClickManage.isEnabled=false
                val promotionName =
                    checkString(cartdata.get(position)["promtionName"])
                val disCountPrice = checkString(
                    cartdata.get(position)["disCountPrice"]
                ).addRemoveMinus()
                val qty = checkString(cartdata.get(position)["prom_qty"])

                if (promotionName.isNotEmpty()) {
                    // The icon span covers the last two of the three trailing spaces. For the name
                    // "Promo" (length 5), the text has length 8 and the span runs from 6 to 8,
                    // leaving one space before the icon. If decodeResource returns null, the name
                    // is shown with only the spaces.
                    val spannable =
                        SpannableStringBuilder("$promotionName   ") // 3 spaces for the icon

                    val drawable = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.image_product
                    )

                    drawable?.let {
                        val scaledIcon = Bitmap.createScaledBitmap(drawable, 30, 30, false)
                        val imageSpan = ImageSpan(context, scaledIcon)
                        spannable.setSpan(
                            imageSpan,
                            promotionName.length + 1,
                            promotionName.length + 3,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    holder.tvProductname.setText(spannable, TextView.BufferType.SPANNABLE)
                } else {
                    // Reached only when promotionName is empty, so the title view is cleared.
                    holder.tvProductname.text = promotionName
                }
                holder.tvQty.text = qty
                holder.tvVariation.visibility = View.GONE
                holder.tvPrice.text = disCountPrice.RoundingWithComma().formatForRtl()
                holder.tvNotes.visibility = View.GONE
                holder.tvPoints.visibility = View.GONE
                holder.tvPrice.visibility = View.VISIBLE
                holder.tvDiscountPrice.visibility = View.GONE
                holder.tvDiscountStrikPrice.visibility = View.GONE

            } else {
                holder.tvProductname.text =
                    checkString(cartdata.get(position)["product_name"])
                // Points are shown only when positive. A missing value parses from the default "0"
                // and hides the view.
                val pPoints = checkString(
                    cartdata.get(position)["product_points"], "0"
                ).toInteger()
                if (pPoints > 0) {
                    holder.tvPoints.visibility = View.VISIBLE
                    holder.tvPoints.text = "$pPoints ${StringFile.point_txt}"
                } else {
                    holder.tvPoints.visibility = View.GONE
                }

                if (checkString(cartdata.get(position)["remark"]).isNotEmpty()) {
                    holder.tvNotes.visibility = View.VISIBLE
                    holder.tvNotes.text =
                        checkString(
                            cartdata.get(position)["remark"]
                        )
                } else {
                    holder.tvNotes.visibility = View.GONE
                }

                // Any exception while building the variation text or the quantity is only printed,
                // so the price block below is still bound.
                try {

                    val str = getvariationString(
                        checkArrayList(cartdata.get(position)["sub_variation"])
                    )
                    if (str.isEmpty()) {
                        holder.tvVariation.visibility = View.GONE
                    } else {
                        holder.tvVariation.visibility = View.VISIBLE
                        holder.tvVariation.text = str
                    }
                    holder.tvQty.setQTYWithUnit(
                        checkHashMap(
                            cartdata.get(position)
                        ),isSplit
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // In split mode the temporary per-item take-away charge is used instead of the
                // regular one.
                val takeAway = if(isSplit)  cartdata.get(position)["temp_per_item_takeaway_charge"].anyDouble() else cartdata.get(position)["per_item_takeaway_charge"].anyDouble()
                var afterTaxTotal =
                    cartdata.get(position)["product_price"].anyDouble() + takeAway
                // With tax-inclusive settings, the stored tax is scaled to the displayed quantity:
                // tax_value 10, QTY 2 and product_qty 4 add 10 × 2 / 4 = 5.
                if (cheTaxInclusive(settingData)) {
                    afterTaxTotal += (cartdata.get(position)["tax_value"].anyDouble() * (orignalQTY) / cartdata.get(position)["product_qty"].anyDouble(1.0))
                }
                // get discount value.
                val discuntmap = HelperClass.getdataAfterPromtion(
                    checkHashMap(
                        cartdata.get(position)
                    ), withoutTakeAway = isSplit, isTaxInclusive = cheTaxInclusive(settingData)
                )
                var buyXgetYqty = discuntmap["buyxgetyQTY"].anyDouble()
                val discountPrice =
                    discuntmap["disCountPrice"].anyDouble()

                // Spreads the take-away charge over the units still charged after buy-X-get-Y. A
                // charge of 6 on 3 units with 1 free gives 6 / 3 × 2 = 4, which is added to both
                // discounted figures.
                var takeAwayuPriceAfterPromotion =
                    takeAway / orignalQTY * ((orignalQTY - buyXgetYqty))
                var strikePrice = discountPrice + takeAwayuPriceAfterPromotion
                var pPrice =
                    discuntmap["afterProPrice"].anyDouble() + takeAwayuPriceAfterPromotion

                // When the promotion helper marks a discount, the discounted price replaces
                // tvPrice and the undiscounted afterTaxTotal is shown struck through. Otherwise
                // only afterTaxTotal is shown.
                if (discuntmap["isShowDis"].checkBoolean()) {
                    // A discount_type that is set and not "-1" shows the discount-based price;
                    // otherwise the after-promotion price is shown.
                    if (checkString(
                            cartdata.get(position)["discount_type"]
                        ).isNotEmpty() && checkString(
                            cartdata.get(position)["discount_type"]
                        )!="-1"
                    ) {
                        holder.tvDiscountPrice.text = strikePrice.RoundingWithComma()
                        holder.tvPrice.visibility = View.GONE
                        holder.tvDiscountPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.text = afterTaxTotal.RoundingWithComma()
                        // The strike-through flag is only ever added here. The strike view is
                        // hidden in every branch that does not show a discount.
                        holder.tvDiscountStrikPrice.paintFlags =
                            holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        holder.tvDiscountPrice.text =
                            pPrice.RoundingWithComma()
                        holder.tvPrice.visibility = View.GONE
                        holder.tvDiscountPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.visibility = View.VISIBLE
                        holder.tvDiscountStrikPrice.text = afterTaxTotal.RoundingWithComma()
                        holder.tvDiscountStrikPrice.paintFlags =
                            holder.tvDiscountStrikPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }

                    // The promotion icon is appended to the product name only when
                    // "notShowPromotion" is not true and the row carries promotion data. The name
                    // already set above is reused as the base text.
                    val mIsPromotion =
                        cartdata.get(position)["notShowPromotion"] as? Boolean ?: false

                    if (mIsPromotion != true) {
                        if (checkArrayList(cartdata.get(position)["promotionData"]).size > 0) {
                            val productName: CharSequence =
                                holder.tvProductname.text

                            if (productName.isNotEmpty()) {
                                val spannable =
                                    SpannableStringBuilder("$productName   ") // 3 spaces for the icon

                                val drawable = BitmapFactory.decodeResource(
                                    context.resources,
                                    R.drawable.image_product
                                )

                                drawable?.let {
                                    val scaledIcon =
                                        Bitmap.createScaledBitmap(drawable,30,  30, false)
                                    val imageSpan = ImageSpan(context, scaledIcon)
                                    spannable.setSpan(
                                        imageSpan,
                                        productName.length + 1,
                                        productName.length + 3,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                    )
                                }

                                holder.tvProductname.setText(
                                    spannable,
                                    TextView.BufferType.SPANNABLE
                                )
                            } else {
                                holder.tvProductname.text = productName
                            }

                        }
                    }
                } else {
                    holder.tvDiscountPrice.visibility = View.GONE
                    holder.tvDiscountStrikPrice.visibility = View.GONE
                    holder.tvPrice.visibility = View.VISIBLE
                    holder.tvPrice.text =
                        afterTaxTotal.RoundingWithComma().formatForRtl()
                }


            }

            // Uses the holder's current adapterPosition rather than the bound position, because
            // drags move rows without rebinding. Returns -1 when the holder is detached.
            holder.tvEdit.setOnClickListener {
                viewBinderHelper.closeLayout(position.toString())

              val pos = holder.adapterPosition
              // Positions in cartdata need not match indices in cartdataWithoutTag, so the row is
              // found by equal "id". The first match wins, and -1 means no callback is made.
              val index= if (pos == RecyclerView.NO_POSITION) -1 else cartdataWithoutTag.indexOfFirst {
                    it["id"] == cartdata[pos]["id"]
                }

                // If not promotion, proceed with click
                if (index != -1) {
                    if (!cartdata.get(pos)["isOnlyPromotion"].checkBoolean() && !allLock) {
                        click.onValuesReceive(index, "edit", "")
                    }
            }
            }

            // Sends "delete" for the matched index under the same checks as edit, then closes the
            // layout keyed by the position this holder was bound at.
            holder.tvDelete.setOnClickListener {

              val pos = holder.adapterPosition
              val  index= if (pos == RecyclerView.NO_POSITION) -1 else cartdataWithoutTag.indexOfFirst {
                    it["id"] == cartdata[pos]["id"]
                }

                // If not promotion, proceed with click
                if (index != -1) {
                    if (!cartdata.get(pos)["isOnlyPromotion"].checkBoolean() && !allLock) {
                        click.onValuesReceive(index, "delete", "")
                    }
                }
                viewBinderHelper.closeLayout(position.toString())
            }
            // A tap on the row body reports "discount" for the matched index. Promotion-only rows
            // and locked lists send nothing.
            holder.frameForClickManage.setSafeOnClickListener {

                 val pos = holder.adapterPosition
                 val index= if (pos == RecyclerView.NO_POSITION) -1 else cartdataWithoutTag.indexOfFirst {
                     it["id"] == cartdata[pos]["id"]
                }

                // If not promotion, proceed with click
                if (index != -1) {
                    if (!cartdata.get(pos)["isOnlyPromotion"].checkBoolean() && !allLock) {
                        click.onValuesReceive(index, "discount", "")
                    }
                }
            }

        }
    }


    /**
     * An empty cardDatas leaves the current rows displayed, and an empty settingDatas keeps the
     * current settings. cartDetails only feeds cartArrSetup; mCartDetailData keeps its constructor
     * value.
     */
    fun refreshCart(
        cardDatas: ArrayList<HashMap<String, Any?>>,
        cartDetails: HashMap<String, Any?>,
        rcvCartList: RecyclerView? = null,
        settingDatas: HashMap<String, Any?> = HashMap()

    ) {
        if (settingDatas.isNotEmpty()) {
            this.settingData = settingDatas
        }

        if (cardDatas.size > 0) {
            this.cartdataWithoutTag = cardDatas
            this.cartdata = cartdataWithoutTag.cartArrSetup(cartDetails)
            // Only when the rebuilt list has grown and a RecyclerView was passed does it call
            // getMoveIndexInDinIn with the new list.
            if (cartdata.size > oldList.size && rcvCartList != null) {
                rcvCartList.getMoveIndexInDinIn(cartdata)
            }
            oldList = cartdata
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds every row so the lock at the top of onBindViewHolder closes and locks each swipe.
     */
    fun lockAllRows() {
        allLock = true
        notifyDataSetChanged()
    }


    /**
     * Stores the index of the first title row equal to StringFile.take_away_txt. Product rows have
     * no "title" entry and are skipped.
     */
    fun getTAPosition() {

        for ((index, value) in cartdata.withIndex()) {
            if (value["title"] != null && (value["title"]!!).equals(StringFile.take_away_txt)) {
                taPosition = index
                break
            }
        }
    }

    /**
     * Retail carts skip this. A ClassCastException from a context that is not DashBoardActivity is
     * caught and logged like any other error.
     */
    override fun updateDataDineInTA() {
        try {
            if (!mCartDetailData["isRetail"].checkBoolean()) {
                getTAPosition()

                // A drop above the take-away title passes 0, otherwise 1. With the title at 4, a
                // row dropped at 2 gives 0 and one dropped at 5 gives 1.
                val uparr = latestIdlePosition < taPosition

                (context as DashBoardActivity).updateDineTACart(
                    cartdata[latestIdlePosition],
                    if (uparr) 0 else 1
                )
            }
        } catch (e: Exception) {
            setLog("Exception in updateDataDineInTA " + e)
        }
    }

    /**
     * Only rows with neither a "title" nor a "promtionName" entry move, and a target of 0 becomes
     * 1 so no row is placed in the first slot. The moved row is bubbled by adjacent swaps and may
     * pass over title rows.
     */
    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        var temp = 1
        var toPosition = toPosition
        try {
            val value = cartdata[fromPosition]
            val title = value["title"]
            val promName = value["promtionName"]

            // Only allow drag for items that are not titles or promotions
            if (title == null && promName == null) {
                // Never move a row above the first position

                toPosition=if (toPosition==0) temp else toPosition
                    // Moving down from 1 to 3 swaps (1,2) then (2,3). Moving up from 4 to 1 swaps
                    // (4,3), (3,2), (2,1). When the positions are equal, no swap is made.
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(cartdata, i, i + 1)
                        }

                    } else {
                        if (toPosition + 1 <= fromPosition) {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(cartdata, i, i - 1)
                            }
                        }
                    }

                // Reports the adjusted target, so the view and cartdata agree on where the row
                // landed.
                notifyItemMoved(fromPosition, toPosition)
            }
            // Recorded even for title and promotion rows, whose target is stored without the
            // 0-to-1 adjustment. An out-of-range index is caught and only logged.
            startPosition = fromPosition
            latestIdlePosition = toPosition

        } catch (e: Exception) {
            setLog("Exception onRowMoved " + e)
        }
    }

    /**
     * Required by the drag contract; nothing happens when a drag starts.
     */
    override fun onRowSelected(viewHolder: mHolder, actionState: Int) {

    }

    /**
     * Runs when the drag ends. The update fires only when the row at the drop position is a normal
     * product row and that position is not 0.
     */
    override fun onRowClear(viewHolder: mHolder) {
        try {
            val value = cartdata[latestIdlePosition]
            val title = value["title"]
            val promName = value["promtionName"]

            // Only normal product items (not title or promotion) update the cart
            if (title == null && promName == null) {
                // Skip the first position
                if (latestIdlePosition != 0) {
                    updateDataDineInTA()

                }
            }
        } catch (e: Exception) {
            setLog("Exception onRowClear " + e)
        }
    }


    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val LayoutData = 2
        private const val LayoutTitle = 1
    }
}
