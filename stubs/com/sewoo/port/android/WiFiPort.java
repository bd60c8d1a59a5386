// Stand-in for com.sewoo.port.android.WiFiPort of the Sewoo printer SDK (vendor jar, not served here):
// opens no socket; it keeps the address it was connected to and every chunk written, in order.
package com.sewoo.port.android;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WiFiPort {
    private static final WiFiPort instance = new WiFiPort();

    private volatile String connectedTo;
    private final List<byte[]> written = Collections.synchronizedList(new ArrayList<>());

    public static WiFiPort getInstance() {
        return instance;
    }

    /** The address of the open connection, or null. */
    public String getConnectedTo() {
        return connectedTo;
    }

    public void connect(String ip) throws IOException {
        if (ip == null || ip.isEmpty()) throw new IOException("no printer address");
        connectedTo = ip;
    }

    public void writeBytes(byte[] data) throws IOException {
        if (connectedTo == null) throw new IOException("not connected");
        written.add(data.clone());
    }

    /** Every chunk written since the start, in order. */
    public List<byte[]> getWrittenBytes() {
        return written;
    }

    public void disconnect() {
        connectedTo = null;
    }
}
