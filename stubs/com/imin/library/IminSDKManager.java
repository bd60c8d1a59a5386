// Stand-in for com.imin.library.IminSDKManager of the iMin device SDK (vendor jar, not served here):
// there is no cash drawer; each kick is counted.
package com.imin.library;

import java.util.concurrent.atomic.AtomicInteger;

public class IminSDKManager {
    public static final AtomicInteger cashBoxOpened = new AtomicInteger();

    public static void opencashBox() {
        cashBoxOpened.incrementAndGet();
    }
}
