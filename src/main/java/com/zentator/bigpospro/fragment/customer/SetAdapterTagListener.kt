/*
 * Applies a new tag selection to the fragment, rebuilding tagnamelist and tagstring from scratch
 * and switching between the tag list and the placeholder.
 */
package com.zentator.bigpospro.fragment.customer

import android.view.View
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.interfaces.OnClickProduct

class SetAdapterTagListener(private val fragment: AddCustomerFragment) : OnClickProduct {
    override fun onValuesReceive(position: Int, tag: ArrayList<HashMap<String, Any?>>) {
        // Clearing first means tagnamelist holds only this result's names.
        fragment.tagnamelist.clear()
        if (tag.size > 0) {
            for (i in 0 until tag.size) {
                fragment.tagnamelist.add(tag[i]["customer_tag"].checkString())
            }
            fragment.tagstring = fragment.tagnamelist.joinToString(separator = ",")
            fragment.binding.rvTag.visibility = View.VISIBLE
            fragment.binding.tvTags.visibility = View.GONE
        } else {
            // An empty result sets istag to true and clears tagstring; tagnamelist is already
            // empty from the clear above.
            fragment.istag = true
            fragment.tagstring = ""
            fragment.binding.rvTag.visibility = View.GONE
            fragment.binding.tvTags.visibility = View.VISIBLE
        }
        fragment.taglist.clear()
        fragment.taglist.addAll(tag)
        fragment.setAdapter()
    }
}
