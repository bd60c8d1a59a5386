// Stand-in for com.neostra.electronic.Electronic of the Neostra scale SDK (vendor jar, not served here):
// no serial port is opened and no reading comes by itself; a test hands one in with push().
package com.neostra.electronic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Electronic {
    private static final List<Electronic> open = new CopyOnWriteArrayList<>();

    private final String devicePath;
    private final ElectronicCallback callback;

    private Electronic(String devicePath, ElectronicCallback callback) {
        this.devicePath = devicePath;
        this.callback = callback;
    }

    public void closeElectronic() {
        open.remove(this);
    }

    /** Zero key: the scale reads 0 from now on, reported as a stable reading. */
    public void turnZero() {
        push(devicePath, "0.000", "46");
    }

    /** Tare key: the load on the plate becomes the tare, so the net reading is 0. */
    public void removePeel() {
        push(devicePath, "0.000", "46");
    }

    /** Delivers a reading (weight, status: "46" stable) to the scales open on devicePath, on a background thread. */
    public static void push(String devicePath, String weight, String weightStatus) {
        for (Electronic scale : open) {
            if (scale.devicePath.equals(devicePath) && scale.callback != null) {
                new Thread(() -> scale.callback.electronicStatus(weight, weightStatus)).start();
            }
        }
    }

    public static class Builder {
        private String devicePath = "";
        private ElectronicCallback callback;

        public Builder setDevicePath(String devicePath) {
            this.devicePath = devicePath;
            return this;
        }

        public Builder setReceiveCallback(ElectronicCallback callback) {
            this.callback = callback;
            return this;
        }

        public Electronic builder() {
            Electronic scale = new Electronic(devicePath, callback);
            open.add(scale);
            return scale;
        }
    }
}
