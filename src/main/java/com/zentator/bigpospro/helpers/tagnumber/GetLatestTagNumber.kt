/*
 * Looks up tag numbers either for one cart or for the carts saved on a pair of tables being
 * merged, and returns a map led by a "status" flag. In join-server mode the request goes to the
 * local server, the callback gets the answer and an empty map is returned. Otherwise the lookup
 * runs on the local SQLite database, and the same map is both passed to the callback and returned.
 * The "isLatest" flag in dataDic picks which lookup runs.
 */
package com.zentator.bigpospro.helpers.tagnumber

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object GetLatestTagNumber {

    fun getData(context: Context,dataDic: HashMap<String,Any?>, refreshWithDic: RefreshWithDictionary? = null) : HashMap<String,Any?>{
        if (isJoinSever()){
            LocalServerApiCalls.apiCallForGetLatestTagNumber(context, dataDic, object : RefreshWithDictionary{
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                   refreshWithDic?.onValuesReceive(tag, dataDic)
                }

            })
            return hashMapOf()
        }else{
            var resultDic: HashMap<String,Any?> = hashMapOf()
            if (checkBoolean(dataDic["isLatest"],false)){
                val cart_id = checkString(dataDic["cart_id"])
                // An empty cart_id skips the query, so the result stays an empty map with no
                // status key, and that map is still sent to the callback.
                if (cart_id.isNotEmpty()){
                    val query = "select tag_number from mst_cart where id = '$cart_id'"
                    val data = SqliteManager.getSelectResult(query)
                    if (data.isNotEmpty()){
                        // A cart row whose tag_number is blank counts the same as no row at all:
                        // status false.
                        if (checkString(data[0]["tag_number"]).isNotEmpty()){
                            resultDic = hashMapOf(
                                "status" to true,
                                "tag_number" to checkString(data[0]["tag_number"])
                            )
                        }else{
                            resultDic = hashMapOf(
                                "status" to false
                            )
                        }
                    }else{
                        resultDic = hashMapOf(
                            "status" to false
                        )
                    }
                }
            }else{
                val MainTableID = dataDic["MainTableID"]
                val MargeTableID = dataDic["MargeTableID"]
                // Follows each table's table_order row to its save_order and then to that order's
                // cart, for both the main and the merged table.
                val query = "select table_order.table_id, table_order.save_order_id, save_order.id, save_order.cart_id, mst_cart.id, mst_cart.tag_number from table_order, save_order, mst_cart where table_order.table_id IN ('$MainTableID','$MargeTableID') and table_order.save_order_id = save_order.id and save_order.cart_id = mst_cart.id"
                val data = SqliteManager.getSelectResult(query)
                val orderTagList: ArrayList<Any>  = arrayListOf()
                if (data.isNotEmpty()){
                    // firstCartId comes from whichever joined row the query returns first, since
                    // the query has no ORDER BY.
                    val firstCartId = checkString(data[0]["cart_id"])
                    // Blank tags are dropped, so rows with tags "7" and "" give orderTagList
                    // ["7"]. Status stays true even when every tag is blank, because it only needs
                    // one joined row.
                    data.forEachIndexed{ it , _ ->
                        if (checkString(data[it]["tag_number"]).isNotEmpty()){
                            orderTagList.add(checkString(data[it]["tag_number"]))
                        }
                    }
                    resultDic = hashMapOf(
                        "status" to true,
                        "firstCartId" to firstCartId,
                        "orderTagList" to orderTagList
                    )
                }else{
                    resultDic = hashMapOf(
                        "status" to false
                    )
                }
            }

            refreshWithDic?.onValuesReceive(dataDic = resultDic)
            return resultDic
        }

    }
}
