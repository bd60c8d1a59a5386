// Stand-in for com.stealthcopter.networktools.subnet.Device of Android-Network-Tools (not served here).
package com.stealthcopter.networktools.subnet;

public class Device {
    public String ip;

    public Device(String ip) {
        this.ip = ip;
    }
}
