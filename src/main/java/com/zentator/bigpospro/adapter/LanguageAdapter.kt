/*
 * Shows a selectable list of languages, each row with its name, a flag image loaded through Glide
 * and a check mark on the chosen row. The chosen row lives in row_index, which is seeded during
 * binding from the saved language preference and replaced on tap. A tap also passes the language
 * name and code to the OnClickLanguage callback and rebinds every row so only one check mark
 * shows.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.OnClickLanguage
import com.zentator.bigpospro.model.Languages
import com.bumptech.glide.Glide
import java.util.ArrayList

class LanguageAdapter(val context: Activity, var langlist: ArrayList<Languages>, var onclick: OnClickLanguage) : RecyclerView.Adapter<LanguageAdapter.mHolder>() {

    /**
     * Position of the checked row; -1 until a bind or a tap sets it.
     */
    var row_index = -1
    /**
     * Name of the last tapped language; once it is non-empty, the saved preference no longer moves
     * row_index.
     */
    var tempLang = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_language, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return langlist.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val languages = langlist[position]
        holder.tvLang.text = languages.language
        val value: String = Preferences.getPreference(context, Consts.LANGUALGE)

        // With no saved language or English saved, row 0 is checked, but only while row_index is
        // still -1. Otherwise, a row whose name equals the saved value is checked until a tap
        // happens; for example, a saved value matching row 3 sets row_index to 3 when row 3 binds.
        if ((value.isEmpty() && row_index == -1) || (value == Consts.LANGUALGE_ENGLISH && row_index == -1)) {
            row_index = 0
        } else if (value == languages.language && tempLang.isEmpty()) {
            row_index = position
        }

        Glide.with(context).asBitmap().load(languages.image )
            .placeholder(R.drawable.ic_no_image).into(holder.ivFlag)

        holder.llLang.setOnClickListener {
            row_index = position
            tempLang = languages.language
            onclick.onValuesReceive(languages.language, languages.languageCode)
            notifyDataSetChanged()
        }

        if (row_index == position) {
            holder.ivcheck.visibility = View.VISIBLE
        } else {
            holder.ivcheck.visibility = View.INVISIBLE
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvLang: TextView = itemView.findViewById(R.id.tvLang)
        val ivFlag: ImageView = itemView.findViewById(R.id.ivFlag)
        val llLang: LinearLayout = itemView.findViewById(R.id.llLang)
        val ivcheck: ImageView = itemView.findViewById(R.id.ivcheck)
    }
}
