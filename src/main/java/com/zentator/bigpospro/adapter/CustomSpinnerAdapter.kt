/*
 * Feeds a Spinner whose closed view and dropdown rows share one layout: a bold status text next to
 * a colored dot. Both platform hooks route to getItemView. That method reuses a recycled row when
 * one is passed, fills in the text and picks the dot color from the words in the text.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.setFonts

class CustomSpinnerAdapter(
    context: Context,
    private val data: List<String>
) :
    ArrayAdapter<String>(context, 0, data) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getItemView(position, convertView, parent)
    }

    private fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A recycled row is reused as it is, and a new one is inflated only when the Spinner
        // passes none.
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            convertView = inflater.inflate(R.layout.spinner_item_layout, parent, false)
        }

        val dotView = convertView!!.findViewById<View>(R.id.dotView)
        val tvBusinessStatus =
            convertView.findViewById<TextView>(R.id.tvBusinessStatus)
        tvBusinessStatus.text = data[position]
        tvBusinessStatus.setFonts("B")

        // Change the color of the dot based on the text content
        if (data[position].contains("Open", ignoreCase = true)) {
            dotView.setBackgroundResource(R.drawable.dot_green)
        } else if (data[position].contains("Close", ignoreCase = true)) {
            dotView.setBackgroundResource(R.drawable.dot_red)
        }

        return convertView
    }
}
