/*
 * Shows the available themes, each with a colour swatch, puts a check mark on the chosen one, and
 * reports a tapped theme's type through onclick. The check follows row_index, which comes from the
 * saved current theme while rows are bound and from taps after that. themName records the tapped
 * theme, and once it is set the saved value can no longer move the selection.
 */
package com.zentator.bigpospro.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.interfaces.OnClickTheme
import com.zentator.bigpospro.model.ThemeModel

/*
 * methods
 * getItemCount() used for get array list size
 * onCreateViewHolder() - initialize xml file to adapter
 */

class ThemeAdapter(val context: Activity, var themelist: ArrayList<ThemeModel>, var onclick: OnClickTheme?) : RecyclerView.Adapter<ThemeAdapter.mHolder>() {

    var row_index = -1
    var themName: String = ""
    override fun getItemCount(): Int {
        return themelist.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        return mHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_theme, parent, false)
        )

    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val themeData :ThemeModel = themelist[position]
        holder.tvThemeName.text = themeData.themename
        // With no saved theme and nothing chosen yet, the first row gets the check. Otherwise a
        // row whose themeType or themename equals the saved value takes the check, but only until
        // a theme has been tapped. The match is applied when that row is bound, so a matching row
        // further down sets row_index only when it is bound.
        if (Preferences.getPreference(context, Consts.CURRENTTHEME).length == 0 && row_index == -1) {
            row_index = 0
        } else if (arrayOf(themeData.themeType, themeData.themename).contains(Preferences.getPreference(context,Consts.CURRENTTHEME))) {
            if(themName.isEmpty()) {
                row_index = position
            }
        }
        // themecolor is used as a colour resource id.
        holder.ivColor.setBackgroundColor(ContextCompat.getColor(context, themeData.themecolor))
        holder.llTheme.setOnClickListener {
            row_index = position
            themName =  themeData.themeType
            onclick?.onValuesReceive(themeData.themeType)
            // Redraws all rows so the previous check is cleared.
            this.notifyDataSetChanged()
        }
        if(row_index==position){
            holder.ivcheck.visibility = View.VISIBLE
        } else{
            holder.ivcheck.visibility = View.INVISIBLE
        }
    }

    inner class mHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llTheme: LinearLayout = itemView.findViewById(R.id.llTheme)
        val ivColor: ImageView = itemView.findViewById(R.id.ivColor)
        val tvThemeName: TextView = itemView.findViewById(R.id.tvThemeName)
        val ivcheck: ImageView = itemView.findViewById(R.id.ivcheck)
    }
}
