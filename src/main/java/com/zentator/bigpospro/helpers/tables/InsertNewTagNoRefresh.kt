/*
 * Ignores the response content and, once any response arrives, resubmits the stored datasDic to
 * OrderTableForVC.margeOrderData with the stored view and context.
 */
package com.zentator.bigpospro.helpers.tables

import android.content.Context
import android.view.View
import com.zentator.bigpospro.interfaces.RefreshWithDictionary

class InsertNewTagNoRefresh(val view:View,val context:Context,val datasDic:HashMap<String ,Any>):RefreshWithDictionary
{
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>)
    {
        OrderTableForVC.margeOrderData(view,context,datasDic)
    }
}
