package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import kotlin.jvm.internal.Ref

/**
 * Reply of the add-to-cart insert for the product tapped at [position]. The reply is kept in [dict]
 * and handled by CartInsertListener.
 */
class InserDataInCartCallback(
    dict: HashMap<String, Any?>,
    cartId: String,
    activity: DashBoardActivity,
    position: Int
) : RefreshWithDictionary by CartInsertListener(
    Ref.ObjectRef<HashMap<String, Any?>>().apply { element = dict }, cartId, activity, position
)
