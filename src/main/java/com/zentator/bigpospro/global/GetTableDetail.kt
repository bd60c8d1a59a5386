package com.zentator.bigpospro.global

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isTableEnable

object GetTableDetail{

    fun data(data:HashMap<String,String>):HashMap<String , Any>{
        val tbOrderID = checkString(data.get("tbOrderID"))
        val cartID = checkString(data.get("cartID"))


        // Single quotes are doubled so the values stay inside the SQL string literals
        var query = "SELECT table_order.id as order_id,*,table_order.order_from as order_from FROM branch_table_details " +
                "left join table_order on table_order.table_id = branch_table_details.table_id " +
                "left join save_order on save_order.id = table_order.save_order_id  " +
                "WHERE save_order.cart_id = '${cartID.replace("'", "''")}'"

        // A non-empty tbOrderID replaces the cartID filter entirely, and cartID is then ignored.
        if (tbOrderID.length > 0) {
            // Aliasing table_order.id keeps it readable as order_id, since the joined tables each
            // add their own id column to *; order_from likewise is the table order's, not save_order's.
            query = "SELECT table_order.id as order_id,*,table_order.order_from as order_from FROM branch_table_details " +
                    "left join table_order on table_order.table_id = branch_table_details.table_id " +
                    "left join save_order on save_order.id = table_order.save_order_id " +
                    "WHERE table_order.id = '${tbOrderID.replace("'", "''")}'"

        }

        val selectResult: ArrayList<HashMap<String, Any?>> = SqliteManager.getSelectResult(query)
        val isTable = isTableEnable()

        // isTable is stored as a String, not a Boolean, so readers must compare against its text
        // form.
        return hashMapOf(
                "isTable" to isTable.toString(),
                "tableDetail" to selectResult
        )
    }


}
