/*
 * Records the chosen terminal setting by writing the received tag into the shared reference;
 * position and tag2 are ignored.
 */
package com.zentator.bigpospro.activity

import com.zentator.bigpospro.interfaces.OnClickRefresh

import kotlin.jvm.internal.Ref

class LoginActivityTerminalSettingRefresh(private val selectSettingJsonData: Ref.ObjectRef<String>) : OnClickRefresh {

    override fun onValuesReceive(position: Int, tag: String, tag2: String) {
        selectSettingJsonData.element = tag
    }
}
