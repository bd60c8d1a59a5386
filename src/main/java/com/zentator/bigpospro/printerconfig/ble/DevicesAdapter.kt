/*
 * Shows scanned BLE devices in a RecyclerView, one row per address, labelled with the device name
 * or, when it has none, its address. Tapping a row passes that device to onClick.
 */
package com.zentator.bigpospro.printerconfig.ble

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R

class DevicesAdapter(val onClick: (device: BluetoothDevice) -> Unit) :
    RecyclerView.Adapter<DevicesAdapter.mHolder>(){

    /**
     * Kept in insertion order; a device's position in this list is its row position.
     */
    private val devices = ArrayList<BluetoothDevice>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): mHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.row_printers_list, parent, false)
        return mHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: mHolder, position: Int) {
        viewHolder.bind(devices[position],position)
    }

    override fun getItemCount(): Int {
        return devices.size;
    }

    inner class mHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(device: BluetoothDevice,position: Int) {
            view.findViewById<TextView>(R.id.tvPrinterName).text = device.name ?: device.address
            view.findViewById<TextView>(R.id.tvPrinterName).setOnClickListener {
                onClick?.invoke(device)
            }
        }
    }

    fun addDevice(device: BluetoothDevice) {
        // A device whose address is already listed is ignored, so repeated scan results add only
        // one row, appended at the end.
        if (devices.find { it.address == device.address } == null) {
            devices.add(device)
            notifyItemInserted(devices.size - 1)
        }
    }
    fun clearDevices() {
        devices.clear()
        // Clearing everything needs a full refresh rather than a per-item notification.
        notifyDataSetChanged()
    }
}
