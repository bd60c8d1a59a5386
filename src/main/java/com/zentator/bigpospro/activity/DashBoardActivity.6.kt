package com.zentator.bigpospro.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.CategoryListAdapter
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.adapter.SubCategoryListAdapter
import com.zentator.bigpospro.adapter.TableBLayoutAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.fragment.qr_code.QrCodeShowFragment
import com.zentator.bigpospro.global.Colors
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.global.getLayoutType
import com.zentator.bigpospro.global.hideKeyboard
import com.zentator.bigpospro.global.isBLayout
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedTableData
import com.zentator.bigpospro.helpers.config.isEnableTagNo
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.isShowTableRerButton
import com.zentator.bigpospro.helpers.config.setTableRefButStatus
import com.zentator.bigpospro.helpers.config.taxTitleReceipt
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel
import kotlinx.android.synthetic.main.activity_dash_board.*

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,RefreshTablePaxModel.OnClickListener, RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    private var categoryAdapter: CategoryListAdapter?=null
    private var subCategoryAdapter: SubCategoryListAdapter? = null
    private var productAdapter: ProductAdapter? = null
    private var cartProductAdapter: CartProductAdapter? = null
    private var tableLayoutAdapter: TableBLayoutAdapter?=null
    private var tablelist = ArrayList<HashMap<String, Any?>>()
    private var tempCartList = ArrayList<HashMap<String, Any?>>()
    private var tempCartDetails = HashMap<String, Any?>()
    private var settingData = HashMap<String, Any?>()
    private var isTable: Boolean = false

    internal fun refreshTablesBLayout(tableData: ArrayList<HashMap<String, Any?>>) {
        // The list is cleared first so stale tables never stay on screen while a fresh list is
        // fetched or copied in.
        tablelist.clear()
        // An empty argument means there is nothing to show yet, so the tables are fetched and the
        // callback fills the list instead.
        if (tableData.size == 0) {
            TableData.getTableData(rlDashBoard,this,object : RefreshWithArrayList{
                override fun onArrayDataReceived(tag: String, dataArray: ArrayList<HashMap<String, Any?>>) {
                    // The callback replaces the whole list, so the fetched result is never
                    // appended to an earlier one.
                    this@DashBoardActivity.getTablelist().clear()
                    this@DashBoardActivity.getTablelist().addAll(dataArray)
                    getTableLayoutAdapter()?.notifyDataSetChanged()
                    setTableRefButStatus(this@DashBoardActivity,false)
                }
            })
        } else {
            tablelist.addAll(tableData)
            tableLayoutAdapter?.notifyDataSetChanged()
            setTableRefButStatus(this@DashBoardActivity,false)
        }
        if(isBLayout(this)){
            // The refresh button shows only when the local server is enabled, the layout type is
            // "2" and showing the refresh button is enabled; any one missing hides it.
            imgRefreshBTable.visibility = if (!isLocalServerEnabled(this) || getLayoutType(this) !="2" || !isShowTableRerButton(this)) {
                View.GONE
            } else{
                View.VISIBLE
            }
        }
    }

    internal fun checkTablePax() {
        // Outside table mode both views are GONE and free their space; in table mode they go
        // INVISIBLE so the row keeps its layout.
        if (isTable) {
            try {
                val tableData = getSelectedTableData(this)
                if(tableData.size>0){
                    if (tableData["table_name"].checkString().isNotEmpty()) {
                        llTable.visibility = View.VISIBLE
                        tvTableNumber.text = tableData["table_name"].checkString()
                    } else {
                        llTable.visibility = View.INVISIBLE
                    }

                    val paxNumber = tableData["pax"].checkString()

                    // A pax of "0" is treated the same as no pax, so the counter only appears for
                    // at least one guest.
                    if (paxNumber.isNotEmpty() && paxNumber != "0") {
                        llPaxCounter.visibility = View.VISIBLE
                        tvPaxCounter.text = paxNumber
                    } else {
                        llPaxCounter.visibility = View.INVISIBLE
                    }
                }else{
                    llTable.visibility = View.INVISIBLE
                    llPaxCounter.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            llTable.visibility = View.GONE
            llPaxCounter.visibility = View.GONE
        }
    }


    override fun onResume() {
        hideKeyboard(this)
        super.onResume()
        Preferences.setPreference(this,Consts.notificationStatus,true)
        // The QR dialog needs both a table name and a URL; both are cleared after showing it so it
        // opens only once rather than on every resume.
        if(getQrTableName().isNotEmpty() && getQRUrl().isNotEmpty()){
            QrCodeShowFragment.newInstance("QRMenu",getQRUrl(),getQrTableName()).show(supportFragmentManager, "dialog")
            setQrTableName("")
            setQRUrl("")
        }
        if (!isJoinSever(this)) {
            // The tag row appears when the cart already carries a tag flag or tag number, or when
            // table mode has tag numbers enabled.
            if( (tempCartDetails["isTagNumber"].checkBoolean() || tempCartDetails["tag_number"].checkString().isNotEmpty())||(isTable && isEnableTagNo(this))){
                llTagNumber.visibility =View.VISIBLE
                viewTagNumber.visibility =View.VISIBLE
                tvTagNumber.text = tempCartDetails["tag_number"].checkString()
            }else{
                llTagNumber.visibility = View.GONE
                viewTagNumber.visibility = View.GONE
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Labels, cart and tax text are rebuilt only when the language changed; copying the new
        // code into the old one afterwards makes this run once per change.
        if(StringFile.oldLanguageCode != StringFile.newLanguageCode){
            setLabel()
            cartProductAdapter?.refreshCart(
                tempCartList,
                tempCartDetails,
                rcvCartList
            )
            val tempTax =  tempCartDetails["tax_data"].checkArrayList()
            // Only the first tax entry titles the label; with no tax data an empty map is passed.
            tvLabeltax.text = taxTitleReceipt(settingData,if(tempTax.size>0) tempTax[0].checkHashMap() else HashMap(), false)
            surchargeSetup()
            StringFile.oldLanguageCode = StringFile.newLanguageCode
        }
        // Same once-per-change pattern for the theme colour, repainting every list and the
        // background.
        if(StringFile.oldColor != StringFile.newColor){
            productAdapter?.notifyDataSetChanged()
            categoryAdapter?.notifyDataSetChanged()
            subCategoryAdapter?.notifyDataSetChanged()
            cartProductAdapter?.notifyDataSetChanged()
            setColorBG()
            StringFile.oldColor = StringFile.newColor
            setSyncNotation()
            viewColor.setBackgroundColor(Colors.mainColor)
        }
        // onRestart runs before the activity resumes, so the shift check waits until it is
        // resumed.
        lifecycleScope.launchWhenResumed {
            CommonUtils.isShiftOpen(
                this@DashBoardActivity,
                false,
                ShiftOpenReturnListener(this@DashBoardActivity)
            )
        }
    }

    private fun setLabel() {
        tvCheckOut.text = StringFile.clock_Out_txt
        tvPay.text = StringFile.pay_txt
        tvSend.text = StringFile.send_txt
        tvPayretailer.text = StringFile.pay_txt
        tv_noproductmsg.text = StringFile.no_data_available_txt
        rl_bottom.text = StringFile.need_Help_txt
        tvAddCustomer.text = StringFile.Add_Customer_txt
        tvLabelName.text = StringFile.ITEM_txt
        tvLabelQty.text = StringFile.QTY_txt
        tvLabelAmount.text = StringFile.AMT_txt
        tvNoCartAvailable.text = StringFile.no_data_available_txt
        tvLabelSubtotal.text = StringFile.SUBTOTAL_txt
        edSearch.hint = StringFile.search_txt
        tvLabeldiscount.text = StringFile.DISCOUNT_txt
        tvLabelPromotionDis.text = StringFile.promotion_discount_txt
        tvLabelServicecharge.text = StringFile.SERVICE_CHARGE_txt
        tvAmountRedeemedTitle.text =
            StringFile.amount_redeemed_upper_txt
        tvLabelgrandtotal.text = StringFile.GRANDTOTAL_txt
        tvRoundingAmtTitle.text = StringFile.rounding_upper_cas_txt
        tvProductPointTitle.text = StringFile.product_points
        tvTakeAwayChargeTitle.text = StringFile.take_away_txt
        tvTagNumberTitle.text = StringFile.tag_number_txt
        tvStaffNameTitle.text = StringFile.staff_txt
        tvOrderVoucherTitle.text = StringFile.voucher_amount_txt
        tvOGFRewardTitle.text = StringFile.ogf_reward_amt_txt
        // The dual screen gets the new labels as well, so both displays stay in the same language.
        refreshDualScreen("label")
    }

}
