// Stand-in for com.sewoo.request.android.RequestHandler of the Sewoo printer SDK (vendor jar, not served
// here): the printer sends no status requests here, so the handler returns at once.
package com.sewoo.request.android;

public class RequestHandler implements Runnable {
    public void run() {
    }
}
