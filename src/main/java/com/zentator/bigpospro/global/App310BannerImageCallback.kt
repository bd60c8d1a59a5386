/*
 * Makes the same banner call as the branch step, now for "customer_banner_image", and chains
 * App310BannerImageDoneCallback, which moves on to the 3.2.0 migration.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 3.1.0 migration: sync the customer banner images. */
class App310BannerImageCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.syncAPI?.apiCallBannerImage(
                "customer_banner_image",
                false,
                App310BannerImageDoneCallback()
            )
        } else {
            // Passes the failing step's tag and false upward.
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }

}
