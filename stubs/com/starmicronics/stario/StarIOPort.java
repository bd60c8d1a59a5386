// Stand-in for com.starmicronics.stario.StarIOPort of the Star StarIO SDK (vendor AAR, not served here):
// no network search; searchPrinter reports the printers a test put in found (none by default).
package com.starmicronics.stario;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StarIOPort {
    public static final List<PortInfo> found = new CopyOnWriteArrayList<>();

    public static List<PortInfo> searchPrinter(String target) throws StarIOPortException {
        List<PortInfo> result = new ArrayList<>();
        for (PortInfo info : found) {
            if (info.getPortName() != null && info.getPortName().startsWith(target)) result.add(info);
        }
        return result;
    }
}
