/*
 * Lists DeviceData entries as switch rows, each showing the device name and a power icon. Tapping
 * a row does not change the row itself. It passes a request map to the callback, and the icon only
 * changes when the row is bound again.
 */
package com.zentator.bigpospro.iot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.databinding.RowSwitchBinding
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.toInteger
import com.zentator.bigpospro.iot.model.DeviceData

class SwitchesAdapter(
    val data: ArrayList<DeviceData>?,
    val callback: (hashmap: HashMap<String, Any>) -> Unit
) : RecyclerView.Adapter<SwitchesAdapter.HorizontalListViewHolder>() {

    /**
     * Set in onCreateViewHolder. It is already set when onBindViewHolder reads it, because
     * RecyclerView creates a holder before binding it.
     */
    lateinit var context: Context

    class HorizontalListViewHolder(val binding: RowSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalListViewHolder {
        context = parent.context
        val binding = RowSwitchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return HorizontalListViewHolder(binding)

    }

    override fun onBindViewHolder(holder: HorizontalListViewHolder, position: Int) {
        val view: DeviceData? = data?.get(position)
        holder.binding.tvSwitchName.text=view?.deviceName

        // Only the string "1" shows power_on; any other value shows power_off.
        holder.binding.imgSwitchStatus.setImageDrawable(ContextCompat.getDrawable(context, if(view?.isDeviceOn.checkString()=="1") R.drawable.power_on else R.drawable.power_off))

        holder.binding.llSwitchView.setOnClickListener {
            // Requests the opposite of the device's current state
            callback.invoke(hashMapOf(
                Pair("device_id",view?.id.checkString()),
                Pair("on_off_flag",if(view?.isDeviceOn.checkString()=="0") "1" else "0"),
                Pair("switchPosition",position)
            ))
        }
    }


    override fun getItemCount(): Int {
        return data?.size.toInteger()
    }
}
