/*
 * Receives AdapterView selection events; both callbacks have empty bodies and change no state.
 */
package com.zentator.bigpospro.fragment.customer

import android.view.View
import android.widget.AdapterView

class MemberSelectionListener : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {

    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
    }
}
