/*
 * After a successful earlier step, runs four syncs in a fixed order (invoice details, product sold
 * out, QR menu, payment options) and then starts the take-away migration. Each step is started
 * only from the success branch of the one before it, so one failure stops everything after it, and
 * this callback itself reports no failure.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class QRMenuMigrationCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        // When the incoming result is a failure, none of the steps below are started.
        if (success) {
            MigrationFile.MSTInvoiceDetailsSync(object : OnReturnValue {
                override fun onReturnValue(tag: String, success: Boolean) {
                    if (success) {
                        MigrationFile.ProductSoldOutSync(object : OnReturnValue {
                            override fun onReturnValue(tag: String, success: Boolean) {
                                if (success) {
                                    MigrationFile.QRMenuSync(object : OnReturnValue {
                                        override fun onReturnValue(tag: String, success: Boolean) {
                                            if (success) {
                                                MigrationFile.paymentoptionsTBSync(object : OnReturnValue {
                                                    override fun onReturnValue(tag: String, success: Boolean) {
                                                        if (success) {
                                                            // Reached only after all four syncs have reported
                                                            // success.
                                                            MigrationFile.takeAwayMigration()
                                                        }
                                                    }
                                                })
                                            }
                                        }
                                    })
                                }
                            }
                        })
                    }
                }
            })
        }
    }
}
