/*
 * Orders payment rows by the position of their table_name_id in the given list. Ids not in the
 * list get an index of −1, so those rows sort first.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkString

class TableOrderComparator(private val orderOfTableName: List<String>) : Comparator<java.util.HashMap<String, Any?>> {
    override fun compare(o: HashMap<String, Any?>, o1: HashMap<String, Any?>): Int {
        return compareValues(
            orderOfTableName.indexOf(checkString(o["table_name_id"])),
            orderOfTableName.indexOf(checkString(o1["table_name_id"]))
        )
    }
}
