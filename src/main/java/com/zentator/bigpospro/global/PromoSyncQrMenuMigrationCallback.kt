/*
 * Ends the promotion callback chain: on success starts QRMenuMigration, which is passed no
 * callback; false does nothing.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncQrMenuMigrationCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.QRMenuMigration()
        }
    }
}
