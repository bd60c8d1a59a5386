/*
 * Looks up the first active image of an active banner of type 1, meant for value 9 and media type
 * 0, that is assigned to the selected branch, and hands that row to the callback, or an empty map
 * when none matches.
 */
package com.zentator.bigpospro.iot.helpers

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isJoinSever

class GetIotBanner {

    fun getData(callback: (HashMap<String, Any?>) -> Unit) {
        isJoinSever()
        val bannerListSql =
            "SELECT CustomerBannerImage.* FROM CustomerDisplayBanner LEFT JOIN CustomerBannerImage on CustomerDisplayBanner.id == CustomerBannerImage.banner_id LEFT JOIN CustomerBannerBranch on CustomerBannerBranch.banner_id = CustomerDisplayBanner.id and CustomerBannerBranch.status = 1 WHERE CustomerBannerBranch.branch_id = " + getSelectedBranchID() + " and CustomerDisplayBanner.status = 1 and CustomerDisplayBanner.banner_type = 1  and CustomerDisplayBanner.banner_for = 9 and media_type = 0 and CustomerBannerImage.status = 1 group by CustomerBannerImage.id"
        val bannerList = SqliteManager.getSelectResult(bannerListSql)
        // Only the first row is passed on, and the callback is called exactly once, synchronously.
        if (bannerList.size > 0) {
            val bannerData = bannerList[0]
            callback(bannerData)
        } else {
            callback(hashMapOf())
        }
    }

}
