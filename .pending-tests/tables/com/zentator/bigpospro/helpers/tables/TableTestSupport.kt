package com.zentator.bigpospro.helpers.tables

import android.content.ContentValues
import android.content.Context
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences

// Terminal 1 of branch 1 with tables T5 and T6 (4 seats each), as the table screens read them.
object TableTestSupport {
    fun setupTables(context: Context) {
        Preferences.setPreference(context, Consts.SETTINGDATA, """{"code":"SG","timezone":"UTC","currency":"SGD","enable_table":"1"}""")
        Preferences.setPreference(context, "branch_id", "1")
        Preferences.setPreference(context, Consts.PREF_USER_ID, "1")
        val db = DBHelper.getInstance(context).writableDatabase
        listOf(5 to "T5", 6 to "T6").forEach { (id, name) ->
            db.insert("branch_table_details", null, ContentValues().apply {
                put("table_branch_id", 1); put("table_id", id); put("table_name", name)
                put("table_seating_capacity", "4"); put("table_status", "1")
            })
        }
    }

    fun tableOrders(context: Context, tableId: String): ArrayList<HashMap<String, Any?>> =
        DBHelper.getInstance(context).writableDatabase.rawQuery("select * from table_order where table_id = ?", arrayOf(tableId))
            .use { cursor -> ArrayList<HashMap<String, Any?>>().apply {
                while (cursor.moveToNext()) add(HashMap<String, Any?>().apply {
                    for (i in 0 until cursor.columnCount) put(cursor.getColumnName(i), cursor.getString(i))
                })
            } }
}
