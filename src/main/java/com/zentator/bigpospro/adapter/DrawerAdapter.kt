/*
 * Binds navigation drawer rows from NavigationData, and each row's click reports its position to
 * OnClickRefresh with two empty strings. Two rows are matched by exact name. The sync row shows an
 * error icon when checkSyncAll(this) returns true. The reservation row turns red and shows a badge
 * with the counter stored in preferences when that counter is non-empty. Because holders are
 * recycled, each bind first restores the default text colour and hides the badge before these
 * rules apply.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.global.Consts
import com.zentator.bigpospro.global.Preferences
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.checkSyncAll
import com.zentator.bigpospro.interfaces.OnClickRefresh
import com.zentator.bigpospro.model.NavigationData

open class DrawerAdapter(
    val context: Context,
    val list: ArrayList<NavigationData>,
    val clickRefresh: OnClickRefresh
) :
    RecyclerView.Adapter<DrawerAdapter.Holder>() {
    inner class Holder(v : View): RecyclerView.ViewHolder(v){
        var tvMenu : TextView=v.findViewById(R.id.tvMenu)
        var imgDrawer : ImageView=v.findViewById(R.id.imgDrawer)
        var llDrawer : RelativeLayout=v.findViewById(R.id.llDrawer)
        var imgSyncError:ImageView=v.findViewById(R.id.imgSyncError)
        var notificationCount: FrameLayout = v.findViewById(R.id.notificationCount)
        var countTextView: TextView = v.findViewById(R.id.countTextView)
        /**
         * This is captured when the holder is created, before any bind recolours the text, so each
         * bind can restore it on recycled rows.
         */
        val defaultMenuColors = tvMenu.textColors
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v= LayoutInflater.from(parent.context).inflate(R.layout.row_drawer_menu,parent,false)

        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.tvMenu.text=list[position].name
        holder.tvMenu.setTextColor(holder.defaultMenuColors)
        holder.notificationCount.visibility = View.GONE
        // The icon must be non-null, because a null icon throws NullPointerException here.
        holder.imgDrawer.setImageResource(list[position].icon!!)

        // The comparison is case-sensitive, so the name must match StringFile.Sync_txt exactly.
        if(list[position].name.equals(StringFile.Sync_txt, ignoreCase = false)){
            if(checkSyncAll(this)){
                holder.imgSyncError.visibility=View.VISIBLE
            } else{
                holder.imgSyncError.visibility=View.GONE
            }
        }
        else if (list[position].name.equals(StringFile.reservation_txt, ignoreCase = false)) {
            // The stored string is shown as it is, so a counter of "3" puts 3 in the badge. If the
            // counter is null or empty, the row keeps the default colour and the badge stays
            // hidden.
            val counter = Preferences.getPreference(App.context, Consts.PREF_RESERVATION_NOTIFICATION_COUNTER)
            if (!counter.isNullOrEmpty()) {
                holder.tvMenu.setTextColor(ContextCompat.getColor(context, R.color.swipe_red))
                holder.notificationCount.visibility = View.VISIBLE
                holder.countTextView.text = counter
            }
        }

        else{
            // Every other row hides both the sync error icon and the badge.
            holder.imgSyncError.visibility=View.GONE
            holder.notificationCount.visibility = View.GONE
        }

        holder.llDrawer.setOnClickListener {
            // This passes the position captured at bind time, with empty strings for the other two
            // arguments.
            clickRefresh.onValuesReceive(
                position,
                "",
                ""
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
