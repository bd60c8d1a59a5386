/*
 * On success, requests delivery order data through syncAPI and passes the result to
 * App480TableMigrationLambda; on failure, reports false to onReturnValueToMain.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class App480TableMigrationCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.syncAPI?.ApiCallDeliveryOrderData(false) { App480TableMigrationLambda(tag, tag2).invoke(it) }
        }
        else
        {
            MigrationFile.onReturnValueToMain?.onReturnValue(tag,false)
        }
    }
}
