/*
 * Writes a tag number onto a cart and its saved order, then optionally reloads the cart; nothing
 * is returned, so results come only through the callback. In join-server mode dataDic goes to the
 * local server and its reply is passed on unchanged. Otherwise both tables are updated in the
 * local SQLite database.
 */
package com.zentator.bigpospro.helpers.tagnumber

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object SaveTagNumberInCart {

    fun saveData(view: View, context: Context, dataDic: HashMap<String,Any?>, refreshWithDic: RefreshWithDictionary? = null){

        if (isJoinSever()){
            LocalServerApiCalls.apiCallForSaveTagNumberToCart(context, dataDic, object : RefreshWithDictionary{
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                    refreshWithDic?.onValuesReceive(tag, dataDic)
                }

            })
        }else{
            val isOnlySaveTag = checkBoolean(dataDic["isOnlySaveTag"],false)

            val tableID = checkString(dataDic["tableID"])
            val layoutType = checkString(dataDic["layout_type"])
            // The tag passes through replaceQuate before it is placed inside the quoted SQL
            // literal below.
            val tag_number = replaceQuate(checkString(dataDic["tag_number"]))
            val cart_id = checkString(dataDic["cart_id"])
            var query = "update mst_cart set tag_number = '$tag_number' where id = '$cart_id'"
            // Only the mst_cart update decides status; the result of the save_order update is not
            // checked.
            val status = SqliteManager.getDataRecordResult(query)

            query = "update save_order set tag_number = '$tag_number' where cart_id = '$cart_id'"
            SqliteManager.getDataRecordResult(query)
            if (status){
                // Unless isOnlySaveTag is set, the cart is rebuilt for this table and layout, and
                // the reply nests the new cart data under "CartData" with status true.
                if (!isOnlySaveTag){
                    val dic = hashMapOf<String, Any?>(
                        "cartID" to cart_id,
                        "tableID" to tableID,
                        "layout_type" to layoutType
                    )
                    setupCartData.CartData(view,context, dic, object : RefreshWithDictionary{
                        override fun onValuesReceive(
                            tag: String,
                            dataDic: HashMap<String, Any?>
                        ) {
                            val resultDic: HashMap<String, Any?> = hashMapOf(
                                "status" to true,
                                "CartData" to dataDic
                            )
                            // This runs inside CartData's callback, so the caller hears back only
                            // when CartData calls back.
                            refreshWithDic?.onValuesReceive(dataDic = resultDic)
                        }


                    })
                }else{
                    val resultDic: HashMap<String, Any?> = hashMapOf(
                        "status" to status
                    )
                    refreshWithDic?.onValuesReceive(dataDic = resultDic)
                }
            }else{
                // A failed cart update skips the cart reload and reports status false, though the
                // save_order update has already run.
                val resultDic: HashMap<String, Any?> = hashMapOf(
                    "status" to false
                )
                refreshWithDic?.onValuesReceive(dataDic = resultDic)
            }
        }

    }
}
