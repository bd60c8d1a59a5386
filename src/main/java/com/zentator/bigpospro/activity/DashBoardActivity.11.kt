package com.zentator.bigpospro.activity

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.CartProductAdapter
import com.zentator.bigpospro.adapter.ProductAdapter
import com.zentator.bigpospro.base.DrawerActivity
import com.zentator.bigpospro.global.*
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.*
import com.zentator.bigpospro.interfaces.refreshmodel.PermissionGranted
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshCartWithParam
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class DashBoardActivity : DrawerActivity(), RefreshTablePaxModel.OnCustomStateListener,
    RefreshTablePaxModel.OnClickListener,RefreshCartWithParam.OnRefreshCartData, PermissionGranted.OnDataRefresh {

    private var cartProductAdapter: CartProductAdapter? = null
    var productAdapter: ProductAdapter? = null
    private var shiftdialog: Dialog? = null
    private var tempCartList = arrayListOf<HashMap<String, Any>>()
    private var tempCartDetails = hashMapOf<String, Any>()
    var CustomerDetail = hashMapOf<String, Any>()
    private var settingData = hashMapOf<String, Any>()
    var fullCartDetail = hashMapOf<String, Any>()
    var shift_id: String = ""
    private var tempCusName = ""

    fun openProductDetailDialog(position1: Int, selectedcartitem: HashMap<String, Any>, isUpdate: Boolean = false) {

        // The dialog gets the same tempCartList, tempCartDetails, CustomerDetail and settingData
        // objects, not copies, so changes on either side are shared.
        val arguments = hashMapOf(
            "position" to position1,
            "CartArr" to tempCartList,
            "selectedcartitem" to selectedcartitem,
            "is_send_kichen" to checkString(selectedcartitem["is_send_kichen"]),
            "customerDetail" to CustomerDetail,
            "isUpdate" to isUpdate,
            "isCheckOutOfStock" to true,
            "cartDetail" to tempCartDetails,
            "settingData" to settingData,
            "tag_number" to findViewById<TextView>(R.id.tvTagNumber).text.toString()
        ) as HashMap<String, Any>

        addEditItemDialog(this, supportFragmentManager, arguments) { cartData ->
            if (checkBoolean(cartData["isClearCart"])) {
                // Table pax is checked before the cart is cleared, and the customer is dropped
                // along with it.
                checkTablePax()
                clearCartData(true)
            } else {
                productAdapter?.notifyItemChanged(position1)
                // fullCartDetail must be updated first, because setupCustomerData reads the new
                // value to rebuild CustomerDetail.
                fullCartDetail = setupTableDic(cartData, fullCartDetail)
                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
                val CartDic = checkHashMap(cartData["cartDic"])
                val CartArr = checkArrayList(cartData["CartDetail"])

                val llRightContent = findViewById<LinearLayout>(R.id.llRightContent)
                if (llRightContent != null) {
                    // The swipe width needs the laid-out panel width before the cart is drawn
                    llRightContent.doOnLayout {
                        swipeWidth = llRightContent.width
                        setCartData(CartDic, CartArr, true)
                    }
                }
                if (isBLayout(this)) {
                    val tableOrderData = checkArrayList(cartData["table_orderData"])
                    if (tableOrderData.size > 0) {
                        refreshTablesBLayout(tableOrderData)
                    }
                }
            }
        }
    }
    internal fun openShiftDialog() {
        showClosedShiftDialogs(this, supportFragmentManager) { result ->
            shift_id = checkString(result["shiftID"])
            setRefreshProduct("noChange")
        }
    }

    private fun dismissShiftDialog(activity: DashBoardActivity, view: View) {
        shiftdialog?.dismiss()
    }
    private fun CheckTableLayout() {
        if (shift_id.isEmpty() && !isJoinSever(this)) {
            // With no shift and no joined server, the first call only sets the flag. The shift
            // dialog opens on later calls.
            if (StringFile.openShift) {
                openShiftDialog()
            } else {
                StringFile.openShift = true
            }
        } else {
            // The table selection opens only when a shift id exists or the device has joined a
            // server.
            openTableSelectionSLayout(this)
        }
    }

    private fun searchCustomerDialog() {
        val tempData = hashMapOf<String, Any>(
            "settingData" to settingData
        )

        searchCustomerDialogExtension(findViewById<RelativeLayout>(R.id.rlDashBoard), this@DashBoardActivity, tempData) { cartData ->

            fullCartDetail = setupTableDic(cartData, fullCartDetail)
            CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
            productAdapter?.updateCustomerDetail(CustomerDetail)
            productAdapter?.notifyDataSetChanged()
            isShowCustomer(true)

            setCartData(
                getCartFooterDic(cartData),
                getCartProductsArr(cartData),
                true,
                isDeleteOrderWithCust = getCustomerDetail().isEmpty()
            )
        }
    }


    internal fun isShowCustomer(isShow: Boolean) {

        val firstname = checkString(CustomerDetail["firstname"])
        val lastname = checkString(CustomerDetail["lastname"])

        if (isShow) {
            findViewById<TextView>(R.id.tvCustomerName).text = "$firstname $lastname"
            findViewById<TextView>(R.id.tvCustomerEmail).text = checkString(CustomerDetail["email"])
            findViewById<TextView>(R.id.tvAddCustomer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_remove)
        } else {

            val customerId = checkString(CustomerDetail["id"])
            // The name is saved into CustomerDetail before the map is handed to the extension,
            // because the map is cleared afterwards. An empty first or last name leaves a stray
            // space.
            tempCusName = "$firstname $lastname"
            CustomerDetail["tempCusName"] = tempCusName

            // A customer without an id exists only locally, so it is cleared here and no extension
            // is called.
            if (customerId.isNotEmpty()) {
                addRemoveCustomerToCartExtension(findViewById<RelativeLayout>(R.id.rlDashBoard), this, CustomerDetail) { cartData ->

                    CustomerDetail.clear()
                    setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true)
                    productAdapter?.updateCustomerDetail(CustomerDetail)
                    productAdapter?.notifyDataSetChanged()
                }
            } else {
                CustomerDetail.clear()
            }

            // The add-customer view is restored straight away, without waiting for the remove
            // callback.
            findViewById<TextView>(R.id.tvAddCustomer).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llAfterCustomerAdd).visibility = View.GONE
            findViewById<ImageView>(R.id.imgAddSelectCustomer).setImageResource(R.drawable.ic_add)
        }
    }

    fun deleteItemOrCart(position: Int) {
        val tempData = hashMapOf<String, Any>(
            "position" to position,
            "cartList" to tempCartList,
            "cartDetail" to tempCartDetails,
            "fullCartDetail" to fullCartDetail,
            "tag_number" to checkString(findViewById<TextView>(R.id.tvTagNumber).text)
        )


        deleteItemOrCartExtenstion(this, this, findViewById<RelativeLayout>(R.id.rlDashBoard), tempData) { cartData ->
            if (checkBoolean(cartData["isClearCart"])) {
                // The customer is kept when only the cart is emptied.
                clearCartData(false)
            } else {
                fullCartDetail = setupTableDic(cartData, fullCartDetail)
                CustomerDetail = setupCustomerData(fullCartDetail, CustomerDetail)
                setCartData(
                    checkHashMap(cartData["cartDic"]),
                    checkArrayList(cartData["CartDetail"]),
                    true,
                )
                productAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun DiscountDialog(isFullorder: String = "", position: Int, STR_CART_ID: String = "", isShowQTY: Boolean = false) {
        val tempData: HashMap<String, Any> = hashMapOf(
            "isFullOrder" to (isFullorder == "true"),
            "cartDetail" to tempCartDetails,
            "cartList" to tempCartList,
            "customerDetail" to CustomerDetail,
            "STR_CART_ID" to STR_CART_ID,
            "isShowQTY" to isShowQTY,
            "position" to position,
            "currency" to checkString(settingData["currency"]),
            "settingData" to settingData,
            "tag_number" to checkString(findViewById<TextView>(R.id.tvTagNumber).text)
        )

        discountDialogExtension(this, this, findViewById<RelativeLayout>(R.id.rlDashBoard),tempData) { cartData ->
            setCartData(getCartFooterDic(cartData), getCartProductsArr(cartData), true)
            productAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * The lists are cleared in place, so anyone holding these maps or lists sees them emptied.
     */
    fun clearCartData(isCustomerRemove: Boolean = true, isRefreshTable: Boolean = true) {
        findViewById<TextView>(R.id.tvPay).isEnabled = false
        findViewById<ConstraintLayout>(R.id.relCardMain).visibility = View.GONE
        findViewById<TextView>(R.id.tvNoCartAvailable).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivDelete).isEnabled = false
        // The dimmed alpha shows the delete icon as disabled while the cart is empty.
        findViewById<ImageView>(R.id.ivDelete).alpha = 0.3f
        tempCartDetails.clear()
        tempCartList.clear()
        if (isCustomerRemove) {
            CustomerDetail.clear()
            // CustomerDetail is already cleared here, so isShowCustomer(false) sees an empty id
            // and takes the local branch. It never calls the remove-customer extension, and
            // tempCusName becomes a single space.
            isShowCustomer(false)
        }
        removeCartID(this)
        refreshDualScreen()
        cartProductAdapter?.notifyDataSetChanged()
        // The table refresh runs only in the B layout and can be skipped by the caller.
        if (isBLayout(this) && isRefreshTable) {
            refreshTablesBLayout()
        }
    }
}
