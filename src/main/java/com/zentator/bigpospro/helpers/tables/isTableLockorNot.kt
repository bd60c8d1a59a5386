/*
 * Decides whether this terminal may open a table and reports the answer as a map with a "status"
 * flag and an "isShiftClosed" flag. In join-server mode the question goes to the local server, and
 * the answer arrives only through the callback. Otherwise it is worked out on this device from the
 * table and table-lock settings, the table lock records and the table_order table. Each local
 * branch passes the same map to the callback and also returns it, so callers may read either one.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isLocalServerEnabled
import com.zentator.bigpospro.helpers.config.isShiftClosed
import com.zentator.bigpospro.helpers.config.isTableEnable
import com.zentator.bigpospro.helpers.config.isTableLock
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object isTableLockorNot {

    fun tableData(context: Context, tableData: HashMap<String, Any?>,terminal_id: String, refreshLocal: RefreshWithDictionary?) : HashMap<String,Any?>{
        if (isJoinSever()){
            LocalServerApiCalls.apiCallForIsTableLockorNot(context, tableData, terminal_id, object : RefreshWithDictionary{
                override fun onValuesReceive(
                    tag: String,
                    dataDic: HashMap<String, Any?>
                ) {
                   refreshLocal?.onValuesReceive(type = tag, dataDic =  dataDic)
                }


            })
            // The remote answer comes later through refreshLocal, so this empty map carries no
            // status and must not be read as a result.
            return hashMapOf()
        }else{
            if (isTableEnable()){
                if (isTableLock()){
                    val joinServer= isJoinSever()
                    var resultDic = HashMap<String,Any?>()
                    // Status is granted outright when neither the local server nor join mode is
                    // on, or when tables are off; only otherwise are the lock records consulted.
                    if ((!isLocalServerEnabled() && !joinServer) || !isTableEnable()){
                        resultDic["status"] = true
                    }else{
                        val data = TableLockorUnlock.checkTablelocaltedOrNot(context, checkString(tableData["id"]))
                        if (data.size > 0){
                            val dic  = checkHashMap(data[0])
                            if (dic.size > 0){
                                // Status is true only when the lock on this table is held by the
                                // calling terminal: table_locked_by "T1" with terminal_id "T1"
                                // gives true, and "T2" gives false. No lock row, or an empty row,
                                // gives false.
                                resultDic["status"] =  checkString(dic["table_locked_by"]) == terminal_id
                            }else{
                                resultDic["status"] = false
                            }
                        }else{
                            resultDic["status"] = false
                        }

                    }

                    resultDic["isShiftClosed"] = isShiftClosed()

                    refreshLocal?.onValuesReceive(dataDic = resultDic)

                    return resultDic
                }else{
                    // With table locking off, status only tells whether table_order has any row
                    // for this id, and isOff marks that no lock check was made.
                    val query = "select * from table_order where id = " + checkString(tableData["id"])
                    val data = SqliteManager.getSelectResult(query)
                    var resultDic = HashMap<String,Any?>()
                    resultDic["isShiftClosed"] = isShiftClosed()
                    if (data.size > 0){
                        resultDic["status"] = true
                        resultDic["isOff"] = true
                        refreshLocal?.onValuesReceive(dataDic = resultDic)
                    }else{
                        resultDic["status"] = false
                        resultDic["isOff"] = true
                        refreshLocal?.onValuesReceive(dataDic = resultDic)
                    }
                    return resultDic
                }

            }else{
                // With tables turned off, the table is always reported as open.
                var resultDic = HashMap<String,Any?>()
                resultDic["status"] = true
                resultDic["isShiftClosed"] = isShiftClosed()
                refreshLocal?.onValuesReceive(dataDic = resultDic)
                return resultDic
            }
        }

    }
}
