/*
 * Reads the device brand through the system property reader to recognise two device makes, and
 * runs a terminal-selection flow. terminalListApi builds a view model, registers forever-observers
 * on its terminal list and error LiveData, then requests the list for the selected branch. A
 * default terminal or any error ends with callback(true). A single non-default terminal triggers
 * one follow-up request carrying its id. Any other list opens a selection dialog whose result
 * calls the callback. The reward base URL is assembled from a stored ip-with-port value.
 */
package com.zentator.bigpospro.helpers.config

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.zentator.bigpospro.fragment.terminal.TerminalSelectionsFragment
import com.zentator.bigpospro.model.TerminalListData
import com.zentator.bigpospro.viewmodel.TerminalSelectionViewModel
import com.imin.library.SystemPropManager

fun Any?.isIminConfigDevice(): Boolean {
    val brand = SystemPropManager.getBrand()
    // True only for a non-empty brand matching the fixed string case-insensitively.
    return brand.isNotEmpty() && SystemPropManager.getBrand().equals("iMin", ignoreCase = true)
}

fun Any?.isSunmiConfigDevice(): Boolean {
    val brand = SystemPropManager.getBrand()
    return brand.isNotEmpty() && SystemPropManager.getBrand().equals("sunmi", ignoreCase = true)
}

fun Context.terminalListApi(supportFragmentManager: FragmentManager, callback: (Boolean) -> Unit) {
    val mViewModel = TerminalSelectionViewModel()
    // Captured by the observer, so the single-terminal request runs at most once; if a later list
    // again holds one terminal without a default, the dialog path runs instead.
    var hasSingleTerminalBeenProcessed = false // Flag to track if it's already been processed

    mViewModel?.terminalList?.observeForever {
        // is_default is compared as the string "1".
        val hasDefault = it.any { data: TerminalListData -> data.is_default == "1" }
        if (hasDefault) {
            callback(true)
        } else {
            if (it.size == 1 && !hasSingleTerminalBeenProcessed) {
                hasSingleTerminalBeenProcessed = true // Mark it as processed
                mViewModel?.createPaymentIntentAPICall(this, hashMapOf("branch_id" to getSelectedBranchID(this), "terminal_id" to it[0].id))
            } else {
                val demoDialog = TerminalSelectionsFragment.newInstance(it)
                demoDialog.setAsDialog(true)
                demoDialog.onResult = {
                    callback(true)
                }
                demoDialog.show(supportFragmentManager, "dialogTag")
            }
        }
    }
    mViewModel?.errorMessage?.observeForever {
        callback(true)
    }
    // First request sends only branch_id; the observers above handle its result.
    mViewModel?.createPaymentIntentAPICall(this, hashMapOf("branch_id" to getSelectedBranchID(this)))
}

fun Any?.OGFRewardBaseUrl() : String {
    return "http://" + this.getOGFRewardIpWithPort() + "/"
}

// The same functions called with their receiver passed as the first argument, as in checkHashMap(value).
fun Any?.isSunmiConfigDevice(receiver: Any?): Boolean = receiver.isSunmiConfigDevice()
