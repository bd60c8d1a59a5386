/*
 * Returns one page of up to ten product image rows from the local SQLite database, along with
 * paging fields, the current base URL and the selected branch ID. With no updated_at it lists
 * active primary images; with updated_at it lists images updated after that time. A page shorter
 * than ten sets next_page to "-1" to mark the end.
 */
package com.zentator.bigpospro.helpers.product

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getDynamicUrl
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.toInteger

// MARK: - get product image for other app
object ProductImageForOtheApp {
    fun getImageData(tempDic: HashMap<String, Any?>): HashMap<String, Any?> {
        var offset = tempDic["page"].toInteger()
        val updatedAt = tempDic["updated_at"].checkString()
        var productImageList = ArrayList<Any>()
        // The row offset is page times ten, so page 2 skips 20 rows. Single quotes in updatedAt
        // are doubled before it goes into the SQL literal. The updated_at branch does not filter
        // on status or is_primary.
        productImageList = if (updatedAt.isEmpty()) SqliteManager.getSelectResult("SELECT * from product_image where product_image.status = 1 and product_image.is_primary = 1  limit '${offset * 10}',10") as ArrayList<Any> else SqliteManager.getSelectResult("SELECT * from product_image where datetime(updated_at) > datetime('${updatedAt.replace("'", "''")}') limit '${offset * 10}' ,10") as ArrayList<Any>
        var nextPage = (offset + 1).toString()
        // Only a short page ends paging. With exactly 20 rows, pages 0 and 1 are full and report
        // next pages 1 and 2, and page 2 comes back empty with "-1".
        if (productImageList.count() < 10) nextPage = "-1"

        return hashMapOf(
            "product_image" to productImageList,
            "current_page" to offset.toString(),
            "next_page" to nextPage,
            "status" to true,
            "base_url" to getDynamicUrl(),
            "branch_id" to getSelectedBranchID()
        )
    }
}
