package com.zentator.bigpospro.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import org.jetbrains.anko.backgroundResource

// Switches the top, bottom and button views between the B layout and the default
// layout, and applies the fonts to the dashboard's text views.
class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    private fun initAndSetLayoutViews(isFromChangeLayout: Boolean) {
        initOnlyOnce()
        // Every id looked up here must exist in the current content view. Otherwise findViewById
        // returns null and the following call throws.
        findViewById<LinearLayout>(R.id.llBottomButtons).visibility = View.VISIBLE
        // for B layout
        if (isBLayout(this)) {
            // Both branches set the same views (rlBTable, ivExpresscheckout, llbottom, ll_top
            // background, imgOptions icon, llBottomButtons colour), so switching layouts
            // overwrites everything the other branch set. A view set in only one branch would keep
            // its old state after a switch.
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivExpresscheckout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.llbottom).visibility = View.GONE
            // The A branch sets this background resource to 0, which removes this image when
            // switching back.
            findViewById<RelativeLayout>(R.id.ll_top).background = ContextCompat.getDrawable(this, R.drawable.ic_bg_home)
            findViewById<ImageView>(R.id.imgOptions).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_more_vertical
                )
            )
            // The bottom button bar stays visible in both layouts; only its background colour
            // changes.
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(Colors.white)
        } else {
            // for A layout (normal layout)
            findViewById<RelativeLayout>(R.id.ll_top).backgroundResource = 0
            findViewById<RelativeLayout>(R.id.rlBTable).visibility = View.GONE
            findViewById<ImageView>(R.id.ivExpresscheckout).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.llbottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgOptions).setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_more
                )
            )
            findViewById<LinearLayout>(R.id.llBottomButtons).setBackgroundColor(Colors.primerylightcolor)
        }
        // Fonts are applied after the branch, so both layouts get the same fonts.
        // tvNoCartAvailable is the only view given "B"; all others get "R".
        findViewById<TextView>(R.id.tvCustomerName).setFonts("R")
        findViewById<TextView>(R.id.tvCustomerEmail).setFonts("R")
        findViewById<TextView>(R.id.tvPay).setFonts("R")
        findViewById<TextView>(R.id.tvSend).setFonts("R")
        findViewById<TextView>(R.id.tvPayretailer).setFonts("R")
        findViewById<TextView>(R.id.tv_noproductmsg).setFonts("R")
        findViewById<TextView>(R.id.rl_bottom).setFonts("R")
        findViewById<TextView>(R.id.tvAddCustomer).setFonts("R")
        findViewById<TextView>(R.id.tvLabelName).setFonts("R")
        findViewById<TextView>(R.id.tvLabelQty).setFonts("R")
        findViewById<TextView>(R.id.tvLabelAmount).setFonts("R")
        findViewById<TextView>(R.id.tvNoCartAvailable).setFonts("B")
        findViewById<TextView>(R.id.tvLabelSubtotal).setFonts("R")
        findViewById<TextView>(R.id.edSearch).setFonts("R")
        findViewById<TextView>(R.id.tvLabeldiscount).setFonts("R")
        findViewById<TextView>(R.id.tvLabelPromotionDis).setFonts("R")
        findViewById<TextView>(R.id.tvLabeltax).setFonts("R")
        findViewById<TextView>(R.id.tvLabelServicecharge).setFonts("R")
        findViewById<TextView>(R.id.tvAmountRedeemedTitle).setFonts("R")
        findViewById<TextView>(R.id.tvLabelgrandtotal).setFonts("R")
        findViewById<TextView>(R.id.tvRoundingAmtTitle).setFonts("R")
        findViewById<TextView>(R.id.tvProductPointTitle).setFonts("R")
        findViewById<TextView>(R.id.tvTakeAwayChargeTitle).setFonts("R")
        findViewById<TextView>(R.id.tvTagNumberTitle).setFonts("R")
        findViewById<TextView>(R.id.tvOrderVoucherTitle).setFonts("R")
        findViewById<TextView>(R.id.tvOGFRewardAmount).setFonts("R")
        findViewById<TextView>(R.id.tvOGFRewardTitle).setFonts("R")
        findViewById<TextView>(R.id.tvSubtotal).setFonts("R")
        findViewById<TextView>(R.id.tvPromotionDis).setFonts("R")
        findViewById<TextView>(R.id.tvDiscount).setFonts("R")
        findViewById<TextView>(R.id.tvProductPoint).setFonts("R")
        findViewById<TextView>(R.id.tvTax).setFonts("R")
        findViewById<TextView>(R.id.tvServicecharge).setFonts("R")
        findViewById<TextView>(R.id.tvTakeAwayCharge).setFonts("R")
        findViewById<TextView>(R.id.tvRedeemedAmount).setFonts("R")
        findViewById<TextView>(R.id.tvGrandtotal).setFonts("R")
        findViewById<TextView>(R.id.tvRoundingAmt).setFonts("R")
        findViewById<TextView>(R.id.tvTagNumber).setFonts("R")
        findViewById<TextView>(R.id.tvStaffNameTitle).setFonts("R")
        findViewById<TextView>(R.id.tvStaffName).setFonts("R")
        findViewById<TextView>(R.id.tvOrderVoucherAmount).setFonts("R")
        findViewById<TextView>(R.id.tvSurchargeTitle).setFonts("R")
        findViewById<TextView>(R.id.tvSurchargeValue).setFonts("R")
    }
}
