// Stand-in for com.stealthcopter.networktools.SubnetDevices of Android-Network-Tools (not served here):
// it never probes the network; the only device it reports is this machine, 127.0.0.1.
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.subnet.Device;

import java.util.ArrayList;

public class SubnetDevices {
    public interface OnSubnetDeviceFound {
        void onDeviceFound(Device device);

        void onFinished(ArrayList<Device> devicesFound);
    }

    private volatile boolean cancelled = false;

    private SubnetDevices() {
    }

    public static SubnetDevices fromLocalAddress() {
        return new SubnetDevices();
    }

    public SubnetDevices findDevices(OnSubnetDeviceFound listener) {
        new Thread(() -> {
            // A scan of the subnet takes a moment; the app's screen is up before it reports.
            try { Thread.sleep(500); } catch (InterruptedException e) { return; }
            ArrayList<Device> found = new ArrayList<>();
            if (!cancelled) {
                Device self = new Device("127.0.0.1");
                found.add(self);
                listener.onDeviceFound(self);
            }
            if (!cancelled) listener.onFinished(found);
        }).start();
        return this;
    }

    public void cancel() {
        cancelled = true;
    }
}
