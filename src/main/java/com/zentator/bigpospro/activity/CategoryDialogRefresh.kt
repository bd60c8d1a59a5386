/*
 * Handles a category picker choice. An empty tag selects the top-level category at position. A
 * numeric tag selects that index in the category's subCategoryArr. Either way it updates the
 * selected dictionary, the header title and the product list.
 */
package com.zentator.bigpospro.activity

import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnClickRefresh

class CategoryDialogRefresh(val activity: DashBoardActivity) : OnClickRefresh {

    override fun onValuesReceive(position: Int, tag: String, tag2: String) {

        // Compares against the previous selection, which is only overwritten at the end, so
        // switching category resets the sub-category index.
        if (activity.cateSelectedIndex != position) {
            activity.subCateSelectedIndex = 0

        }
        if (tag.isEmpty()) {
            activity.catSubCatDic = checkHashMap(activity.categorylist[position])
            activity.findViewById<TextView>(R.id.tvCategoryName).text = checkString(checkHashMap(activity.categorylist[position])["name"])
            activity.setRefreshProduct("noChange")
        } else {
            // Example: position 2 and tag "1" pick categorylist[2].subCategoryArr[1].
            activity.subCategoryList = checkArrayList(checkHashMap(activity.categorylist[position])["subCategoryArr"])
            activity.catSubCatDic = checkHashMap(activity.subCategoryList[tag.toInteger()])
            activity.findViewById<TextView>(R.id.tvCategoryName).text = checkString(checkHashMap(activity.subCategoryList[tag.toInteger()])["name"])
            activity.setRefreshProduct("noChange")
            activity.subCateSelectedIndex = tag.toInteger()
        }
        activity.cateSelectedIndex = position
    }
}
