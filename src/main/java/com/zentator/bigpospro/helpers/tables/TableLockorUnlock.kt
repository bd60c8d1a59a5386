/*
 * Decides whether a terminal may hold a table_order row and records that hold. When isJoinSever()
 * is true it delegates to the local server API; otherwise it queries and updates the on-device
 * SQLite tables itself. In the local path, changeTableOrder asks checkTablelocaltedOrNot for an
 * existing lock, then either reports that lock or clears and sets table_locked_by, extending the
 * change to every row of a merged order. Results are a map with status, Data and orderTBData keys
 * that is both returned and passed to the optional callback. In server mode only the callback
 * carries them and the return value is empty.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.TableData
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.isTableLock
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.RefreshWithArrayList
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

object TableLockorUnlock {
    /**
     * The local path returns status true when the caller may go ahead: locking is disabled, the
     * lock is already held by treminal_id, isCheck finds no lock, or the lock was written. Status
     * is false only when a lock request finds the table held by another terminal. With isCheck set
     * the method never writes.
     */
    fun changeTableOrder(view: View,
                         context: Context,
                         treminal_id: String,
                         table_order_id: String,
                         isCheck: Boolean,
                         table_locked_by : String,
                         isLock: Boolean,
                         refreshLocal: RefreshWithDictionary?): HashMap<String, Any?> {

        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForTableLockorUnlock(view,context, treminal_id, table_order_id, isCheck, table_locked_by, isLock, object:RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
            refreshLocal?.onValuesReceive(tag, dataDic)
            }
        })
        } else {
            // Read once here, before any write below, and attached as orderTBData to every local
            // response.
            var table_status = TableData.getTableData(view, context, null)
            // When table locking is off, the lock columns are neither read nor written and the
            // caller is simply allowed.
            if (!isTableLock()) {
                val dic: java.util.HashMap<String, Any?> = java.util.HashMap()
                val arr: ArrayList<Any> = ArrayList()
                dic["status"] = true
                dic["Data"] = arr
                dic["orderTBData"] = table_status
                refreshLocal?.onValuesReceive("", dic)
                return dic
            }
            var arr:java.util.ArrayList<java.util.HashMap<String, Any?>> = java.util.ArrayList()
            // Only a lock request looks up an existing holder. For an unlock, arr stays empty, so
            // control always reaches the else branch below.
            if (isLock) { arr = checkTablelocaltedOrNot(context, table_order_id, null)}
            val b = arr.isNotEmpty()
            if (b) {
                if (isLock) {
                    val tablelockedby = arr[0].checkHashMap()["table_locked_by"].checkString()
                    // Re-locking a table this terminal already holds succeeds without a write. A
                    // different holder yields status false, with the holder's row in Data.
                    if (tablelockedby == treminal_id) {
                        val dic: java.util.HashMap<String, Any?> = java.util.HashMap()
                        dic["status"] = true
                        dic["Data"] = arr
                        dic["orderTBData"] = table_status
                        refreshLocal?.onValuesReceive("", dic)
                        return dic
                    } else {
                        val dic: java.util.HashMap<String, Any?> = java.util.HashMap()
                        dic["status"] = false
                        dic["Data"] = arr
                        dic["orderTBData"] = table_status
                        refreshLocal?.onValuesReceive("", dic)
                        return dic
                    }
                }
            } else {
                // With isCheck and no holder, the table is reported as free without taking the
                // lock.
                if (isCheck) {
                    val dic: java.util.HashMap<String, Any?> = java.util.HashMap()
                    dic["status"] = true
                    dic["Data"] = arr
                    dic["orderTBData"] = table_status
                    refreshLocal?.onValuesReceive("", dic)
                    return dic
                }

                var str = "select * from table_order where id=" + table_order_id
                val table_order_details = SqliteManager.getSelectResult(str)

                // Clears the lock only where this terminal holds it, so an unlock never releases
                // another terminal's lock. On a lock request this clear runs before the set below.
                str = "update table_order set table_locked_by = '' where id=" + table_order_id + " and table_locked_by='" + treminal_id + "'"
                SqliteManager.getDataRecordResult(str)

                if (isLock) {
                    str = "update table_order set table_locked_by = '" + treminal_id + "' where id=" + table_order_id
                    SqliteManager.getDataRecordResult(str)
                }

                if (table_order_details.isNotEmpty()) {
                    val table_order = table_order_details[0].checkHashMap()
                    val is_merge_table = table_order["is_merge_table"].checkString()

                    var save_order_id = ""
                    // For a merged table the same clear-then-set runs on every row that shares its
                    // save_order_id and has is_merge_table 'YES', so a lock puts the same holder
                    // on all of them.
                    if (is_merge_table == "YES") {
                        save_order_id = table_order["save_order_id"].checkString()
                        str = "update table_order set table_locked_by = '' where save_order_id=" + save_order_id + " and table_locked_by='" + treminal_id + "' and is_merge_table='YES'"
                        SqliteManager.getDataRecordResult(str)

                        if (isLock) {
                            str = "update table_order set table_locked_by = '" + treminal_id + "' where save_order_id=" + save_order_id + " and is_merge_table='YES'"
                            SqliteManager.getDataRecordResult(str)
                        }
                    }
                }

                val dic: java.util.HashMap<String, Any?> = java.util.HashMap()
                dic["status"] = true
                dic["Data"] = arr
                dic["orderTBData"] = table_status
                refreshLocal?.onValuesReceive("", dic)
                return dic
            }
        }

        return java.util.HashMap()
    }

    /**
     * Returns the table_order row joined with its subscriber when table_locked_by is non-empty, or
     * an empty list when the table is free. Server mode returns an empty list at once and delivers
     * dataDic["Data"] through arrayListRefresh instead.
     */
    fun checkTablelocaltedOrNot(context: Context, table_order_id: String, arrayListRefresh: RefreshWithArrayList? = null): java.util.ArrayList<java.util.HashMap<String, Any?>> {
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForCheckTablelocaltedOrNot(context, table_order_id, object:RefreshWithDictionary{
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

                val arr =  dataDic["Data"].checkArrayList()
                arrayListRefresh?.onArrayDataReceived(tag, arr)
            }
        })
        } else {
            var str = "select * from  table_order left join subscribers on subscribers.id = table_order.table_locked_by where table_order.id=" + table_order_id + " and table_order.table_locked_by IS NOT NULL AND  table_order.table_locked_by != ''"
            var arr = SqliteManager.getSelectResult(str)

            if (arr.size > 0) {
                var dic = arr[0].checkHashMap()
                var terminal_id = dic["terminal_id"].checkString()

                // If no subscriber matched, the raw lock value is split around "00000". When that
                // gives exactly two parts (for example "7000003" gives "7" and "3"), the first
                // part is looked up in waiter_device. A found waiter's name fills terminal_name,
                // and terminal_id takes the raw lock value.
                if (terminal_id.isEmpty()) {
                    terminal_id = dic["table_locked_by"].checkString()

                    val arrTer = terminal_id.split("00000")
                    if(arrTer.size == 2) {
                        val waiter_id = arrTer[0]
                        str = "select * from waiter_device where id = $waiter_id"
                        val arrOfTer = SqliteManager.getSelectResult(str)

                        if(arrOfTer.size > 0) {
                            val waiterDic = arrOfTer[0].checkHashMap()
                            dic["terminal_name"] = waiterDic["name"].checkString()
                            dic["terminal_id"] = terminal_id
                            arr[0] = dic
                        }
                    }

                }
            }

            arrayListRefresh?.onArrayDataReceived("", arr)
            return arr
        }

        return java.util.ArrayList()
    }

    /**
     * Runs the same lock lookup as checkTablelocaltedOrNot, but always locally, with no
     * waiter_device fallback and no callback. An empty result means the table is unlocked.
     */
    fun checktableUnlocked(table_order_id: String): java.util.ArrayList<java.util.HashMap<String, Any?>> {
        val str = "select * from  table_order left join subscribers on subscribers.id = table_order.table_locked_by where table_order.id=" + table_order_id + " and table_order.table_locked_by  IS NOT NULL AND  table_order.table_locked_by != ''"
        return SqliteManager.getSelectResult(str)
    }
}
