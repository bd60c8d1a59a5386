package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 3.5.0 migration: after the sold out data, migrate the other tables. */
class App350OtherTableStartCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            // Other tables are migrated only after the category and sold out syncs have both
            // succeeded.
            MigrationFile.app3_5_0_OtherTableMigration()
        } else {
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }
}
