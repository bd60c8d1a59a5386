/*
 * Sends a reservation check either to the local server, when joined to one, or through a
 * ReservationViewModel API call, and hands the resulting map or null to the callback.
 */
package com.zentator.bigpospro.helpers.reservation

import android.content.Context
import com.zentator.bigpospro.helpers.config.getOrSetLastSeReservationLockTime
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls
import com.zentator.bigpospro.viewmodel.ReservationViewModel

class FBReservationDetails { // Functions for the table reservation Automations

    // Checks the reservation details, through the local server when joined to one
    fun APICallForCheckReservation(context: Context,tempDic : HashMap<String,Any>, onCompletion: (HashMap<String, Any>?) -> Unit) {
        // When joined to a server, the map goes unchanged to the local server, and the return
        // skips the direct call below.
        if (isJoinSever()) {
            LocalServerApiCalls.FBReservationAPICall(context,tempDic) {
                onCompletion(it)
            }
            return
        }
                // A copy, so adding the branch and minute keys leaves the caller's map unchanged.
                val reqObj = HashMap(tempDic)
                reqObj["branch_id"] = getSelectedBranchID()
                reqObj["minute"] = getOrSetLastSeReservationLockTime().toInteger()
                ReservationViewModel().getReservationDetailWithTableIDAPICall(context,reqObj,onCompletion)
    }

}
