/*
 * Merges table data into the dashboard and derives customer details. It then reloads the cart
 * footer from cartDic while keeping the existing tempCartList rows, and passes false as the third
 * flag, unlike CartDataCallback.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.setupCustomerData
import com.zentator.bigpospro.helpers.config.setupTableDic

class SetupTableDataCallback(private val activity: DashBoardActivity) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(dataDic: HashMap<String, Any?>) {
        activity.fullCartDetail = setupTableDic(dataDic, activity.fullCartDetail)
        activity.CustomerDetail = setupCustomerData(activity.fullCartDetail, activity.CustomerDetail)
        activity.setCartData(checkHashMap(dataDic["cartDic"]), activity.tempCartList, false)
    }
}
