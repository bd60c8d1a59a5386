/*
 * Wraps the DBHelper singleton so callers can run raw SQL without handling exceptions. Writes go
 * through otherQry and return a Boolean, reads go through selectQry and return rows as maps, and
 * failures become false, an empty list or nothing. It also builds the employee activity log insert
 * and sends it either to the server through QueryApi or to the local database.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.QueryApi

object SqliteManager {
     val TAG = "SqliteManager"
     /**
      * Cached handle for openDataBase, replaced only when it is null or closed.
      */
     private var mDataBase: SQLiteDatabase? = null

    private fun openDataBase(context: Context) {
        val dbHelper = DBHelper.getInstance(context)
        if (mDataBase != null){
            if (mDataBase!!.isOpen == false) {
                mDataBase = dbHelper.writableDatabase
            }
        }
        else{
            mDataBase = dbHelper.writableDatabase
        }

    }

    /**
     * Runs a statement for its side effect. Any exception is swallowed, so the caller gets no sign
     * that a statement failed.
     */
    fun migration(query: String) {
        try {
            DBHelper.getInstance(App.context).otherQry(query)
        } catch (e: Exception) {


        }
    }

    /**
     * An empty list means either no rows or a failed query, and callers cannot tell the two apart.
     */
    fun getSelectResult(query: String): ArrayList<HashMap<String, Any?>> {
        try {
            return DBHelper.getInstance(App.context).selectQry(query)
        } catch (e: Exception) {
        }
        return ArrayList()
    }


    fun getDataRecordResult(query: String):Boolean {
        try {
            return DBHelper.getInstance(App.context).otherQry(query)
        } catch (e: Exception) {
        }
        return false
    }



    fun insertemployee_activity_logTB(activity_module_name:String,activity_disc:String,isCheckJoinServer:Boolean = false,context : Context? = null){
        // Expects a date and a time separated by one space. Index 0 becomes activity_date and
        // index 1 becomes activity_time.
        val currentTime = CommonUtils.currentdatetimeformat.split(" ")
        val operationHours = "insert into employee_activity_log (" +
                "activity_terminal_id," +
                "activity_branch_id," +
                "activity_module_name," +
                "activity_disc," +
                "activity_date," +
                "activity_time," +
                "activity_created_date," +
                "activity_created_by," +
                "activity_status," +
                "sync" +
                ") values (" +
                "'${this.getTerminalData()["id"]}'," +
                "'${this.getSelectedBranchID()}'," +
                "'${activity_module_name.replaceQuate()}'," +
                "'${activity_disc.replaceQuate()}'," +
                "'${currentTime[0]}'," +   // activity_date
                "'${currentTime[1]}'," +     // activity_time
                "'${CommonUtils.currentdatetimeformat}'," +  // activity_created_date
                "'${this.getUserID()}'," +
                "'1'," +   // activity_status
                "'0'" +   // sync
                ")"
        // server

        if (context != null && isCheckJoinServer == true && this.isJoinSever() == true){
            // The server path needs a non-null context, isCheckJoinServer set to true and
            // isJoinSever returning true. Otherwise the row is written locally.
            QueryApi.queryApi(context,"1",operationHours,null,true)
        }else{
            // The Boolean result of the local insert is discarded.
            getDataRecordResult(operationHours)
        }
    }

}
