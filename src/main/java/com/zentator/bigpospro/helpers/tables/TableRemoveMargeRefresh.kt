/*
 * Handles the response to removing a table merge. A true "status" sends the returned table list to
 * RefreshTablePaxModel marked as an unmerge; any other status only prints a message.
 */
package com.zentator.bigpospro.helpers.tables

import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkBoolean
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.interfaces.refreshmodel.RefreshTablePaxModel

class TableRemoveMargeRefresh : RefreshWithDictionary{
    override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {

        if (dataDic["status"].checkBoolean()) {

            val tableDataArr = dataDic["data"].checkArrayList()

            var dictionaryOfParameters: HashMap<String, Any> = hashMapOf()
            dictionaryOfParameters["isUnMarge"] = true
            dictionaryOfParameters["tableData"] = tableDataArr

            // The second flag is false here, unlike the new-order path, and the tag is left empty.
            RefreshTablePaxModel.getInstance().changeState(true,false,dictionaryOfParameters,"","","")
        }
        else
        {
            print("same thing want to worng")
        }
    }
}
