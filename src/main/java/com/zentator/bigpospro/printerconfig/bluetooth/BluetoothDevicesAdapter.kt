/*
 * Shows Bluetooth devices as rows of row_printers_list and keeps one row per device address.
 * Devices arrive one at a time through addDevice, and clearDevices empties the list. Tapping a
 * row's name hands 0, the name and the address to the OnClickRefresh callback.
 */
package com.zentator.bigpospro.printerconfig.bluetooth

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.setSafeOnClickListener
import com.zentator.bigpospro.interfaces.OnClickRefresh

class BluetoothDevicesAdapter(val clickRefresh: OnClickRefresh): RecyclerView.Adapter<BluetoothDevicesAdapter.mHolder>() {
    /**
     * Kept in insertion order, with addresses unique because addDevice filters them.
     */
    private val devices = ArrayList<BluetoothDevice>()

    inner class mHolder(view: View): RecyclerView.ViewHolder(view) {
        fun bind(device: BluetoothDevice) {
            // Falls back to the address when the name is null, so unnamed devices still get a
            // label.
            itemView.findViewById<TextView>(R.id.tvPrinterName).text = device.name ?: device.address

            // Set on every bind so a recycled row reports the device it now shows; the callback
            // gets the raw name, which may be null even though the label never is.
            itemView.findViewById<TextView>(R.id.tvPrinterName).setSafeOnClickListener {
                clickRefresh.onValuesReceive(0, device.name, device.address)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_printers_list, parent, false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(viewHolder: mHolder, position: Int) {
        viewHolder.bind(devices[position])
    }

    fun addDevice(device: BluetoothDevice) {
        // Linear search by address, so a device reported again adds no second row.
        val item = devices.firstOrNull { it.address == device.address }
        if (item == null) {
            devices.add(device)
            // Only the appended slot is announced: adding a third device notifies position 2.
            notifyItemInserted(devices.size - 1)
        }
    }

    fun clearDevices() {
        devices.clear()
        // Every row goes at once, so the whole list is refreshed.
        notifyDataSetChanged()
    }
}
