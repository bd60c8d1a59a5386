/*
 * Loads the surcharges for the selected branch and sales channel from local SQLite tables, then
 * filters them by promotion date/time. getSurchargeListData reads surcharge_setting and runs one
 * grouped query over surcharge and its linked tables. It then passes the rows, the settings and
 * created_at to checkPromotionDateorTime in a single map. That method keeps only the rows
 * isDateTimeProm accepts and copies the setting flags onto each one.
 */
package com.zentator.bigpospro.helpers.surcharge

import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.isDateTimeProm

class SurchargeTBsDataForcart {

    fun getSurchargeListData(dataDic:HashMap<String,Any?>) : ArrayList<HashMap<String,Any?>>
    {
        val isQRMenu = dataDic["isQRMenu"].checkBoolean()
        val isDeliveryOrder = dataDic["isDeliveryOrder"].checkBoolean()

        // Delivery orders read every settings row, enabled or not, so the is_enable check below is
        // skipped for them; other orders only see enabled rows.
        val isActiveQry = if (isDeliveryOrder) "" else " where is_enable = 1"
        val selectQry = "select * from surcharge_setting " + isActiveQry

        val allSettingData : ArrayList<HashMap<String,Any?>> = SqliteManager.getSelectResult(selectQry)

        return if (allSettingData.size > 0) {
            val settingDic = allSettingData[0].checkHashMap()
            // Only the first settings row is used; when it is disabled, a non-delivery order gets
            // no surcharges at all.
            if ((settingDic["is_enable"].checkString() == "1").not() && isDeliveryOrder.not()) {
                return arrayListOf()
            }

            // Only plain POS orders use the pos channel; QR-menu and delivery orders both use
            // qrmenu, e.g. isDeliveryOrder true with isQRMenu false still gives qrmenu.
            val channelType = if (isQRMenu.not() && isDeliveryOrder.not()) "pos" else "qrmenu"
            val basicCondition = " surcharge.status = 1 and surcharge_branch.branch_id = " + getSelectedBranchID() + " and surcharge_channel.channel_type = '" + channelType + "'"
            val surcharge_id = dataDic["surcharge_id"].checkString()

            // GROUP BY folds the joined rows into one row per surcharge, and group_concat joins
            // the linked dates, product ids, tags and category ids with commas; rows are sorted by
            // display_order. A non-empty surcharge_id is OR-ed in, so that surcharge is returned
            // even when it is inactive or set up for another branch or channel.
            val resultQry = "select surcharge.*"+
                    ",group_concat(surcharge_effective_date.effective_date) as effective_date"+
                    ",group_concat(DISTINCT(surcharge_product_details.product_id)) as product_ids"+
                    ",group_concat(DISTINCT(surcharge_product_tags.product_tags)) as product_tags"+
                    ",group_concat(DISTINCT(surcharge_category_details.category_id)) as category_ids" +
                    " from surcharge " +
                    "left join surcharge_branch on surcharge_branch.surcharge_id = surcharge.id " +
                    "left join surcharge_channel on surcharge_channel.surcharge_id = surcharge.id " +
                    "left join surcharge_effective_date on surcharge_effective_date.surcharge_id = surcharge.id " +
                    "left join surcharge_product_details on surcharge_product_details.surcharge_id = surcharge.id " +
                    "left join surcharge_product_tags on surcharge_product_tags.surcharge_id = surcharge.id " +
                    "left join surcharge_category_details on surcharge_category_details.surcharge_id = surcharge.id " +
                    "where " + ( if (surcharge_id.length > 0) "(" + basicCondition + ") or surcharge.id = " + surcharge_id else basicCondition ) + " GROUP by surcharge.id order by display_order"
            val allSurCharges = SqliteManager.getSelectResult(resultQry)

            val resultDic = hashMapOf<String,Any?>()
            resultDic["Data"] = allSurCharges
            resultDic["settingData"] = allSettingData
            resultDic["created_at"] = dataDic["created_at"].checkString()

            checkPromotionDateorTime(resultDic)
        } else {
            ArrayList()
        }

    }


    /**
     * Expects the Data, settingData and created_at keys built above; with no settings row,
     * settingDic stays empty and each flag gets the "0" passed to checkString.
     */
    fun checkPromotionDateorTime(DataDic : HashMap<String,Any?>) : ArrayList<HashMap<String,Any?>>
    {
        val allsurcharges = DataDic["Data"].checkArrayList()
        val surchargeSettingArr = DataDic["settingData"].checkArrayList()
        val created_At = DataDic["created_at"].checkString()

        var settingDic = HashMap<String,Any?>()
        if (surchargeSettingArr.size > 0) {
            settingDic  = surchargeSettingArr[0].checkHashMap()
        }

        val availableSurcharges :ArrayList<HashMap<String,Any?>> = arrayListOf()

        for (n in 0 until allsurcharges.size) {
            // Each row is copied into a new map before the flags are added, so the input maps stay
            // unchanged, and the output keeps the query's display_order.
            val dic = HashMap<String,Any?>(allsurcharges[n].checkHashMap())
            // A row is kept when isDateTimeProm accepts it for either the order's created_at
            // string or an empty string.
            if (created_At.isDateTimeProm(dic) || "".isDateTimeProm(dic)) {
                dic["is_surcharge_setting_enable"] = settingDic["is_enable"].checkString("0")
                dic["surcharge_include_discount"] = settingDic["surcharge_include_discount"].checkString("0")
                dic["surcharge_include_service_charge"] = settingDic["surcharge_include_service_charge"].checkString("0")
                availableSurcharges.add(dic)
            }
        }
        return availableSurcharges
    }
}
