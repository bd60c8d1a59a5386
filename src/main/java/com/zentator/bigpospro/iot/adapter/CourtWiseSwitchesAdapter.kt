package com.zentator.bigpospro.iot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.databinding.RowCourtwiseSwitchesBinding
import com.zentator.bigpospro.iot.model.CourtData
import com.zentator.bigpospro.iot.model.DeviceData

class CourtWiseSwitchesAdapter(private val data: ArrayList<CourtData>?, private val callback: (HashMap<String, Any>) -> Unit)  : RecyclerView.Adapter<CourtWiseSwitchesAdapter.HorizontalListViewHolder>() {

    private lateinit var context: Context

    class HorizontalListViewHolder(val binding: RowCourtwiseSwitchesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalListViewHolder {
        context = parent.context
        return HorizontalListViewHolder(RowCourtwiseSwitchesBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: HorizontalListViewHolder, position: Int) {
        // Shadows the adapter's list with the row's CourtData.
        val data = data?.get(position)
        holder.binding.tvCourtName.text = data?.courtName
        val list = data?.device
        // Tag each switch event with the court row it came from
        val deviceAdapter = SwitchesAdapter(list) { result ->
            result["courtPosition"] = position
            // The map from SwitchesAdapter is changed in place before being passed up, so the
            // callback gets both the switch fields and courtPosition.
            callback(result)
        }
        // A new SwitchesAdapter is built on every bind, so a rebound row always reflects the
        // current device list.
        holder.binding.rvSwitches.adapter = deviceAdapter
        holder.binding.rvSwitches.setHasFixedSize(true)
        holder.binding.rvSwitches.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return data?.size ?: 0
    }

    /**
     * Update a device's data within the adapter.
     * @param updatedDeviceData The updated device data.
     * @param courtPosition The position of the court in the data list.
     * @param switchPosition The position of the device in the court's device list.
     */
    fun updateDeviceData(updatedDeviceData: DeviceData?, courtPosition: Int, switchPosition: Int) {
        // Out-of-range court or switch positions and a null update are all ignored without
        // notifying.
        if (courtPosition >= 0 && courtPosition < (data?.size ?: 0)) {
            val court = data?.get(courtPosition)
            if (switchPosition >= 0 && switchPosition < (court?.device?.size ?: 0)) {
                updatedDeviceData?.let {
                    // Replaces the device in place; the notify rebinds the row, which builds a new
                    // SwitchesAdapter from the updated list.
                    court?.device?.set(switchPosition, it)
                    notifyItemChanged(courtPosition) // Refresh only the specific court row
                }
            }
        }
    }
}
