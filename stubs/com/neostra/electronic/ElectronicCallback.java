// Stand-in for com.neostra.electronic.ElectronicCallback of the Neostra scale SDK (vendor jar, not served here).
package com.neostra.electronic;

public interface ElectronicCallback {
    void electronicStatus(String weight, String weightStatus);
}
