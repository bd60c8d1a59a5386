/*
 * Records and checks sold-out flags for products and their variants in the product_sold_out table.
 * StatusUpdate either forwards the change to the local server or writes it to the local table, and
 * checkIsAddProductSoldOutORNot reads that table to report whether a product is sold out.
 * sqlNumber is shared by both to place string values into SQL text.
 */
package com.zentator.bigpospro.helpers.qrmenu

import android.content.Context
import android.database.DatabaseUtils

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.helpers.config.checkAllVaraintSoldOutOrNot
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.product.ProductVariants
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object ProductSoldOut {

    /**
     * Numeric strings go in unquoted, so "12" stays 12; anything else becomes a quoted, escaped
     * SQL string literal.
     */
    private fun sqlNumber(value: String): String =
        if (value.toBigDecimalOrNull() != null) value else DatabaseUtils.sqlEscapeString(value)

    /**
     * When joined to a server, the result arrives only through onReturnValue and the method
     * returns an empty map at once. Locally, it returns the same map it passes to the callback.
     */
    fun StatusUpdate(context: Context,DataDic: Map<String, Any?>, onReturnValue: RefreshWithDictionary? = null ):HashMap<String,Any?>{

        if (isJoinSever()){

            LocalServerApiCalls.API_productSoldOut(context, DataDic, object : RefreshWithDictionary {
                override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                    if (onReturnValue!= null){
                        onReturnValue.onValuesReceive(tag, dataDic)
                    }
                }
            })
        }else{
            val id = getBranchData()["id"].checkString()
            val localId = DataDic["localID"].checkString()
            val terminalId =  DataDic["terminal_id"].checkString()
            val createdBy = DataDic["login_id"].checkString()
            val productId = DataDic["product_id"].checkString()
            val isSold =    DataDic["is_sold"].checkString()
            val isSoldFor = DataDic["is_sold_for"].checkString("0")
            val isVariantProduct =  DataDic["is_variant"].checkString("0")
            val variantId = DataDic["variant_id"].checkString()

            // The new id is one above the highest id already stored for this terminal.
            val allProductSoldOutList = SqliteManager.getSelectResult("SELECT max(id) as id from product_sold_out where terminal_id= ${sqlNumber(terminalId)}")
            val newId = if (allProductSoldOutList.size > 0) (checkHashMap(allProductSoldOutList[0])["id"].toInteger() + 1).toString() else "1"

            var check = ""



            var statuss = false

            // Variant rows are matched by both variant and product, and plain products by product
            // with is_variant = 0. A product-level flag and its variant flags are therefore
            // separate rows.
            if (isVariantProduct == "1") {
                check = "variant_id = ${sqlNumber(variantId)} and product_id = ${sqlNumber(productId)} and branch_id = $id and is_variant = 1"
            } else {
                check = "product_id = ${sqlNumber(productId)} and branch_id = $id and is_variant = 0"
            }




            val resPr = SqliteManager.getSelectResult("select * from product_sold_out where $check")
            // An existing row is updated, reactivated and marked unsynced; otherwise a new row is
            // inserted. statuss carries the write result from getDataRecordResult.
            if (resPr.isNotEmpty()) {
                statuss = SqliteManager.getDataRecordResult("update product_sold_out set is_sold=${sqlNumber(isSold)},is_sold_for=${DatabaseUtils.sqlEscapeString(isSoldFor)},sync=0,updated_by=${sqlNumber(createdBy)},updated_at='${CommonUtils.getCurrentdatetimeformat()}',  status=1 where $check")
            } else {
              statuss = SqliteManager.getDataRecordResult("insert into product_sold_out(id,localID,product_id,variant_id,is_variant,branch_id,is_sold,is_sold_for,terminal_id,sync,status,created_by,created_at) values ($newId,${DatabaseUtils.sqlEscapeString(localId)},${DatabaseUtils.sqlEscapeString(productId)},${DatabaseUtils.sqlEscapeString(variantId)},${DatabaseUtils.sqlEscapeString(isVariantProduct)},$id,${sqlNumber(isSold)},${DatabaseUtils.sqlEscapeString(isSoldFor)},${sqlNumber(terminalId)},0,1,${sqlNumber(createdBy)},'${CommonUtils.getCurrentdatetimeformat()}')")
            }
            var disc = HashMap<String,Any?>()
            // For variants, product details are rebuilt from otherData through ProductVariants and
            // returned under productDetails; plain products get an empty map.
            if (isVariantProduct == "1"){

                val otherData = checkHashMap(DataDic["otherData"])
                disc = ProductVariants.AddCartProductDetail(context = context, DataDic = otherData)
            }
            val dict = hashMapOf<String, Any?>("status" to statuss,"productDetails" to disc)
            if (onReturnValue != null) {
                onReturnValue.onValuesReceive(dataDic = dict)
            }
            return dict

        }
        return hashMapOf()
    }

    /**
     * Returns true when the product itself has an active sold-out row for the selected branch.
     * With no such row, the answer comes from checkAllVaraintSoldOutOrNot over the product's
     * sub_variation list.
     */
    fun checkIsAddProductSoldOutORNot(productDetails: Map<String,Any?>):Boolean{
        val productIdForSoldmenu = productDetails["id"].checkString()

        var productDetailIsSoldOutORNot = SqliteManager.getSelectResult("select id from product_sold_out where product_sold_out.product_id = ${sqlNumber(productIdForSoldmenu)}  and product_sold_out.branch_id = ${getSelectedBranchID()} and product_sold_out.status = 1 and product_sold_out.is_sold_for = 1  and product_sold_out.is_variant = 0 and is_sold = 1")

        if (productDetailIsSoldOutORNot.isEmpty()){
          val  productIsSoldOut = checkAllVaraintSoldOutOrNot(checkArrayList(productDetails["sub_variation"]))

            return productIsSoldOut
        }else{
            return true
        }

    }
}
