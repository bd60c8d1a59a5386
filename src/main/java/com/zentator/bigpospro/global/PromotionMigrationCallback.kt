/*
 * After a successful earlier step, runs MigrationFile.MSTInvoiceDetailsSync and, only if that
 * succeeds as well, starts MigrationFile.promoSync. A failure at either point ends the chain, and
 * this callback makes no further call.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromotionMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.MSTInvoiceDetailsSync(object : OnReturnValue {
                override fun onReturnValue(tag: String, success: Boolean) {
                    if (success) {
                        MigrationFile.promoSync()
                    }
                }
            })
        }
    }
}
