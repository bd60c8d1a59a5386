/*
 * On success, starts the banner call for "customer_banner_branch" and chains
 * App310BannerImageCallback to handle its result.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

/* 3.1.0 migration: sync the customer banner branches. */
class App310BannerBranchCallback : OnReturnValue {
    override fun onReturnValue(tag: String, success: Boolean) {
        if (success) {
            MigrationFile.syncAPI?.apiCallBannerImage(
                "customer_banner_branch",
                false,
                App310BannerImageCallback()
            )
        } else {
            // Failure ends the chain here and forwards the received tag unchanged.
            MigrationFile.onReturnValueToMain?.onReturnValue(tag, success)
        }
    }

}
