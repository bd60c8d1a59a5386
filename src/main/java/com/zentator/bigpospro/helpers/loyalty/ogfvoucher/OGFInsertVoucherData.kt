/*
 * Records a loyalty-reward payment against a cart and reads such payments back. On a joined server
 * the insert goes to the local server instead. Otherwise a mst_cart_payment row is written to
 * SQLite, and then the cart is rebuilt from the temporary order map. The caller's callback gets
 * whichever reply comes back. getCartItemOGFRewardData reads the rows stored this way, filtered to
 * OGF payment options.
 */
package com.zentator.bigpospro.helpers.loyalty.ogfvoucher

import android.content.Context
import android.view.View
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.setupCartData
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.isJoinSever
import com.zentator.bigpospro.helpers.config.replaceQuate
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import com.zentator.bigpospro.localserverapi.LocalServerApiCalls

class OGFInsertVoucherData {
    fun insertMSTCartPayment(
        context: Context,
        view: View,
        dataDic: HashMap<String, Any?>,
        callback: (callbackDic: HashMap<String, Any?>) -> Unit
    ) {
        // The local-server reply is copied into a new map before it reaches the callback, and
        // nothing is written locally on this path.
        if (isJoinSever()) {
            LocalServerApiCalls.apiCallForMallDataAddinCart(
                context,
                HashMap(dataDic) as HashMap<String, Any>,
                completion = { callbackdic ->
                    callback(HashMap(callbackdic))

                })
            return
        }

        val cart_id = dataDic["cart_id"].checkString().replaceQuate()
        val payment_id = dataDic["payment_id"].checkString().replaceQuate()
        val aPayment = dataDic["mst_cart_payment"].checkHashMap()
        val aTemPOrder = dataDic["tempOrderDic"].checkHashMap()

        val localId = CommonUtils.getLocalID()

        val serverId = ""
        // The amount is taken two levels deep. For example, mst_cart_payment =
        // {rewardConfirmation: {totalReward: 25}} stores "25", and a missing level stores whatever
        // checkString yields.
        val amount =
            aPayment["rewardConfirmation"].checkHashMap()["totalReward"].checkString().replaceQuate()
        // The full payment map is stored as JSON text, so the reward confirmation stays available
        // with the row.
        val payment_response = CommonUtils.convertJsonToString(aPayment).replaceQuate()
        val created_at = CommonUtils.getCurrentdatetimeformat()
        val status = "1"
        // default 1
        val payment_status = "1"

        // cart_id fills both cart_id and server_cart_id. The payment and row status are fixed at
        // "1".
        var query =
            "insert into mst_cart_payment(server_id,localID,cart_id,server_cart_id,payment_id,payment_amount,payment_response,payment_status,status,created_at) values ('" + serverId + "','" + localId + "','" + cart_id + "','" + cart_id + "','" + payment_id + "','" + amount + "','" + payment_response + "','" + payment_status + "','" + "1" + "','" + created_at + "')"

        // If a row with this server_id already exists, the insert is swapped for an update of that
        // row.
        val selctesultlist =
            SqliteManager.getSelectResult("select * from mst_cart_payment where " + "server_id = " + serverId)
        if (selctesultlist.size > 0) {
            query =
                "update  mst_cart_payment set  server_id = " + serverId + ",localID = '" + localId + "',cart_id = '" + cart_id + "',server_cart_id = '" + cart_id + "',payment_id = '" + payment_id + "',payment_amount = '" + amount + "',payment_response = '" + payment_response + "',payment_status = " + payment_status + ",status = " + status + ",created_at = '" + created_at + "' where server_id = " + serverId
        }

        SqliteManager.getDataRecordResult(query)

        // The cart rebuild starts only after the write call returns. The callback receives the map
        // produced by CartData, not the payment row.
        setupCartData.CartData(view, context, aTemPOrder, object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                callback(dataDic)

            }
        })


    }

    fun getCartItemOGFRewardData(cartId: String ): ArrayList<HashMap<String, Any?>> {
        // The WHERE test on paymentoptions.type also drops payments that have no matching option
        // row, despite the left join. A cart with no OGF payments gives an empty list.
        val rewardConfirmationList =
            SqliteManager.getSelectResult("select mst_cart_payment.* from mst_cart_payment left join paymentoptions on paymentoptions.id = mst_cart_payment.payment_id where cart_id = '${cartId.replaceQuate()}' and paymentoptions.type == 'OGF'")
        return rewardConfirmationList
    }

}
