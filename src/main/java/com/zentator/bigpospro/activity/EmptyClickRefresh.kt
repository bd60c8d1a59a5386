/*
 * An OnClickRefresh whose callback ignores every click and does nothing.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.OnClickRefresh

class EmptyClickRefresh() : OnClickRefresh {
    override fun onValuesReceive(position1: Int, tag1: String, tag2: String) {
    }
}
