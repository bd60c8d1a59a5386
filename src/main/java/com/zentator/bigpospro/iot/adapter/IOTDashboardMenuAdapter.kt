/*
 * Shows menu entries in a RecyclerView, where each entry is a map holding an image resource id and
 * a label. Each tap first calls CommonUtils.isShiftOpen. The tapped entry's map goes to the
 * callback only when that check reports true through OnReturnValue.
 */
package com.zentator.bigpospro.iot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowMenuOptionBinding
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.interfaces.OnReturnValue

class IOTDashboardMenuAdapter(
    val context: Context,
    val items: ArrayList<HashMap<String, Any>>,
    var callback: (item: HashMap<String, Any>) -> Unit
) : RecyclerView.Adapter<IOTDashboardMenuAdapter.mHolder>() {

    inner class mHolder(val binding: RowMenuOptionBinding, var context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the keys "imageResId" and "text" from the map, so every entry in items must be
         * built with those two keys.
         */
        fun bind(item: HashMap<String, Any>) {
            binding.imageViewNewBooking.setImageResource(
                item["imageResId"].toInteger()
            )
            binding.textViewNewBooking.setText(
                item["text"].checkString()
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val context = parent.context
        var binding = RowMenuOptionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return mHolder(binding, context)
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
        // Each bind sets a new listener in place of the old one, so a recycled row always reports
        // the item it currently shows.
        holder.itemView.setOnClickListener {
            // The menu action only runs when a shift is open
            CommonUtils.isShiftOpen(context, true,object : OnReturnValue {
                override fun onReturnValue(tag: String, result: Boolean) {
                    if (result) {
                        // The callback gets the same map object that is stored in items, not a
                        // copy.
                        callback.invoke(item)
                    }
                }
            })

        }
    }

}
