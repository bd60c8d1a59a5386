/*
 * On success, runs MSTInvoice_Promotion_Applyto_Reqto_Sync with PromoSyncBranchCallback next;
 * false stops the chain without a report.
 */
package com.zentator.bigpospro.global

import com.zentator.bigpospro.interfaces.OnReturnValue

class PromoSyncMstInvoiceCallback : OnReturnValue
{
    override fun onReturnValue(tag: String, tag2: Boolean)
    {
        if (tag2)
        {
            MigrationFile.MSTInvoice_Promotion_Applyto_Reqto_Sync(PromoSyncBranchCallback())
        }
    }
}
