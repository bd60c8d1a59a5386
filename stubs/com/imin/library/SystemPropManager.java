// Stand-in for com.imin.library.SystemPropManager of the iMin device SDK (vendor jar, not served here):
// brand and model come from android.os.Build.
package com.imin.library;

import android.os.Build;

public class SystemPropManager {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
