/*
 * Renders the options of one variation group (subVariationArr[varPostion]) as tappable cards and
 * applies the user's choice to the product data. Row text comes from productvariationlist, but
 * selection and sold-out colours come from the group's productvariantsgroupoptions at the same
 * position, so the two lists must line up. A tap works out which option turns on and which turns
 * off, runs a stock check when the group tracks quantity, rewrites the is_default flags, stores
 * the group back into ProductDetaillist["sub_variation"], reports it through OnClickVariation and
 * redraws every row. A long press toggles the option's sold flag and reports it the same way.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.CheckVeriantQty
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.dpToPixels
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.isDefaultVariant
import com.zentator.bigpospro.helpers.config.isProductSoldOutbyUser
import com.zentator.bigpospro.helpers.config.isSoldOutVariant
import com.zentator.bigpospro.interfaces.OnClickVariation

/**
 * ProductDetaillist and subVariationArr are edited by the click handlers and then handed to
 * productvariation; when productvariation is null, taps do nothing, but long presses still change
 * the maps.
 */
class ProductVariationAdapter( val context: Context,

                               var productvariationlist:ArrayList<HashMap<String,Any?>>,
                               var ProductDetaillist:HashMap<String,Any?>,

                               var subVariationArr: ArrayList<HashMap<String, Any?>>,
                               var qty:String,
                               val varPostion:Int,var productvariation:OnClickVariation?) :
    RecyclerView.Adapter<ProductVariationAdapter.mHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_product_variation, parent, false))
    }

    override fun getItemCount(): Int =productvariationlist.size

    override fun onBindViewHolder(mholder: mHolder, position: Int) {
        val productvariat = checkHashMap(productvariationlist[position])

        mholder.tv_productvariant.setFonts("B")
        mholder.tv_productvariant.text= productvariat["option_name"].checkString()
        // Whether the quantity shows depends on the group's enable_quantity, not on the option's
        // own; when it shows, the card gets a 1dp corner instead of _2sdp.
        if(subVariationArr[varPostion]["enable_quantity"].checkString() == "1"){
            mholder.tvAllowQTY.visibility = View.VISIBLE
            mholder.tvAllowQTY.text = productvariat["quantity"].toInteger().toString()
            mholder.cv_productdetail.radius = 1.dpToPixels().toFloat()
        }else {
            mholder.tvAllowQTY.visibility = View.GONE
            mholder.cv_productdetail.radius = context.resources.getDimensionPixelSize(R.dimen._2sdp).toFloat()
        }
        val prodvariation = checkHashMap(subVariationArr[varPostion])
        val PruductVariantoption = checkArrayList(prodvariation["productvariantsgroupoptions"])
        // The first loop fills these: SelectedVeriant is the option being turned on and
        // unselectedVeriant the one being turned off. Both start empty, so when nothing is being
        // turned on the stock check below is skipped.
        var SelectedVeriant = HashMap<String,Any?>()
        var unselectedVeriant = HashMap<String,Any?>()

        mholder.cv_productdetail.setOnClickListener ListenClickV2@{
            if(productvariation == null) return@ListenClickV2

                if(isSoldOutVariant(productvariat)){
                    return@ListenClickV2
                }

            for (indexOption in PruductVariantoption.indices) {

                val subOprionArr = checkHashMap(PruductVariantoption[indexOption])
                // Both the "Single Choice" and "single" spellings mean single selection; any other
                // group_type is treated as multiple choice.
                if(prodvariation["group_type"].checkString() != "Single Choice" && prodvariation["group_type"].checkString() != "single"){// multiple choice: only the tapped option changes
                    if(indexOption == position){
                        // In multiple choice, tapping an option that is already selected deselects
                        // it, so it becomes unselectedVeriant and SelectedVeriant stays empty.
                        if(isDefaultVariant(subOprionArr)){
                            subOprionArr["enable_quantity"] = prodvariation["enable_quantity"].checkString()
                            unselectedVeriant = subOprionArr
                        }else {
                            subOprionArr["enable_quantity"] = prodvariation["enable_quantity"].checkString()
                            SelectedVeriant = subOprionArr

                        }
                    }
                }else {

                    if (indexOption == position) {

                        subOprionArr["enable_quantity"] = prodvariation["enable_quantity"].checkString()
                        SelectedVeriant = subOprionArr

                    }else {
                        // In single choice, the tapped option is always the new selection and the
                        // current default is the one it replaces; for example, with options 0, 1
                        // and 2, option 0 default and a tap on 2, Selected is option 2 and
                        // unselected is option 0.
                        when (isDefaultVariant(subOprionArr)){
                                true -> {
                                    subOprionArr["enable_quantity"] = prodvariation["enable_quantity"].checkString()
                                    unselectedVeriant = subOprionArr
                                }
                                else -> {}
                        }
                    }
                }
            }


            // Stock is checked only when the option being selected has enable_quantity "1", which
            // the loop above copied from the group, so a deselect never reaches this check.
            if(SelectedVeriant["enable_quantity"].checkString() == "1"){

                // With pricing_type "2", the group-limit check returns a map with status and msg;
                // a false status shows msg and leaves every flag unchanged.
                if (ProductDetaillist["pricing_type"] == "2") {
                    val dataMap = HashMap<String,Any?>()
                    dataMap["selectedVeriant"] = SelectedVeriant
                    dataMap["unselectedVeriant"] = unselectedVeriant
                    dataMap["subVariationArr"] = subVariationArr
                    dataMap["ProductDetail"] = ProductDetaillist
                    dataMap["ProductQty"] = StringFile.productQty
                    val groupQtyCheck = CheckVeriantQty.checkLimitedProductQty(dataMap)

                    if(groupQtyCheck["status"] == false){
                        context.showToast(groupQtyCheck["msg"].checkString())
                       return@ListenClickV2
                    }
                } else {
                    val availability = CheckVeriantQty.availableForVariantQty(
                        ProductDetaillist,
                        subVariationArr,
                        SelectedVeriant,
                        true,
                        StringFile.productQty,
                        unselectedVeriant
                    )
                    // A result below one, such as 0.5, or an infinite result counts as out of
                    // stock, and the tap is abandoned before any flag is written.
                    if (availability < 1 || availability == Double.POSITIVE_INFINITY) {

                        context.showToast(StringFile.variant_out_stock)
                        return@ListenClickV2
                    }
                }
            }

            // This second pass commits the choice only after the stock check has passed. Single
            // choice sets the tapped option to "1" and every other option to "0"; multiple choice
            // flips only the tapped option. For composite-inventory products, qty is reset to
            // "1.00" on each option whose flag is written, except the tapped option in single
            // choice.
            for (indexOption in PruductVariantoption.indices) {
                val subOprionArr = checkHashMap(PruductVariantoption[indexOption])
                if(prodvariation["group_type"].checkString() == "Single Choice" || prodvariation["group_type"].checkString() == "single"){
                    if (indexOption == position) {
                        subOprionArr["is_default"] = "1"
                    } else {
                        subOprionArr["is_default"] = "0"
                        if(ProductDetaillist["has_composite_inventory"].checkString() == "1"){
                            subOprionArr["qty"] = "1.00"
                        }
                    }
                }
                else {

                    if (indexOption == position) {

                        when(isDefaultVariant(subOprionArr)){
                            true ->{
                                subOprionArr["is_default"] = "0"
                                if(ProductDetaillist["has_composite_inventory"].checkString() == "1"){
                                    subOprionArr["qty"] = "1.00"
                                }
                            }
                            else ->{
                                subOprionArr["is_default"] = "1"
                                if(ProductDetaillist["has_composite_inventory"].checkString() == "1"){
                                    subOprionArr["qty"] = "1.00"
                                }
                            }
                        }
                        PruductVariantoption[indexOption] = subOprionArr
                    }else {
                        PruductVariantoption[indexOption] = subOprionArr
                    }
                }
            }
            // The option list goes back into the group, the group into subVariationArr and that
            // list into ProductDetaillist before the listener is called, so the listener sees the
            // new selection.
            prodvariation["productvariantsgroupoptions"] = PruductVariantoption

            subVariationArr[varPostion] = prodvariation
            ProductDetaillist["sub_variation"] = subVariationArr
                productvariation?.onValuesReceive(varPostion,ProductDetaillist)
            // Every row is redrawn because one tap can change the colours of several options.
            notifyDataSetChanged()
        }
        // The long press is ignored when isJoinSever(this) is true or the whole product is sold
        // out by the user. Otherwise it flips the option's is_sold from its current sold-out
        // state, adds variant_id and is_variant, and passes the option as a third argument.
        // Returning true consumes the press.
        mholder.cv_productdetail.setOnLongClickListener {

            if(!isJoinSever(this) && !isProductSoldOutbyUser(ProductDetaillist)){
                ProductDetaillist["isSoldOutCheck"] = true
                productvariat["is_sold"] = if(isSoldOutVariant(productvariat)) "0" else "1"
                productvariat["variant_id"] = productvariat["Id"].checkString()
                productvariat["is_variant"] = "1"
                productvariation?.onValuesReceive(varPostion,ProductDetaillist,productvariat )
            }
            true
        }
        // Colours: sold out gives light grey, selected gives the main colour, and any other option
        // gets white with black text.
        val mvatindex = checkHashMap(PruductVariantoption[position])
        if(isSoldOutVariant(mvatindex)){//check product is sold out
            mholder.llProductvariant.setBackgroundColor(Colors.lightGray)
            mholder.tv_productvariant.setTextColor(Colors.textcolor)
        } else {
            when(isDefaultVariant(mvatindex)){
                true -> {
                    mholder.llProductvariant.setBackgroundColor(Colors.mainColor)
                    mholder.tv_productvariant.setTextColor(Colors.textcolor)
                }
                else -> {
                    mholder.llProductvariant.setBackgroundColor(Colors.white)
                    mholder.tv_productvariant.setTextColor(ContextCompat.getColor(context, R.color.colorblack))
                }
            }
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val cv_productdetail:CardView = itemView.findViewById(R.id.cv_productdetail)
        val tv_productvariant:TextView = itemView.findViewById(R.id.tv_productvariant)
        val tvAllowQTY:TextView = itemView.findViewById(R.id.tvAllowQTY)
        val llProductvariant:LinearLayout = itemView.findViewById(R.id.llProductvariant)
    }

}
