// Stand-in for the iMin printer SDK (com.imin.printerlib, a vendor jar not served here): no printer is
// driven; everything the app sends is kept in order in sent() (String text, byte[] data, Bitmap images).
package com.imin.printerlib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IminPrintUtils {
    public enum PrintConnectType { BLUETOOTH }

    private static IminPrintUtils instance;

    private final List<Object> sent = Collections.synchronizedList(new ArrayList<>());

    public static synchronized IminPrintUtils getInstance(Context context) {
        if (instance == null) instance = new IminPrintUtils();
        return instance;
    }

    /** What was sent to the printer since the start, in order. */
    public List<Object> sent() {
        return sent;
    }

    /**
     * The connection type and device are ignored, and no printer is connected.
     */
    public void initPrinter(PrintConnectType type, BluetoothDevice device) {
        sent.add(new byte[]{0x1B, 0x40});
    }

    /**
     * Ignored here, while the iMin SDK changes the printed text size.
     */
    public void setTextSize(int size) {
    }

    public void setTextStyle(int style) {
        sent.add(new byte[]{0x1B, 0x45, (byte) (style == 1 ? 1 : 0)});
    }

    public void setAlignment(int alignment) {
        sent.add(new byte[]{0x1B, 0x61, (byte) alignment});
    }

    public void setPageFormat(int format) {
    }

    public void printText(String text) {
        sent.add(String.valueOf(text));
    }

    public void printText(String text, int alignment) {
        setAlignment(alignment);
        printText(text);
    }

    /**
     * Widths, alignments and sizes are ignored, unlike the iMin SDK, which lays the cells out in
     * columns: {"Tea", "2"} is recorded as "Tea\t2\n".
     */
    public void printColumnsText(String[] texts, int[] widths, int[] aligns, int[] sizes) {
        StringBuilder line = new StringBuilder();
        for (String text : texts) {
            if (line.length() > 0) line.append('\t');
            line.append(text);
        }
        sent.add(line.append('\n').toString());
    }

    public void printAndFeedPaper(int height) {
        sent.add(new byte[]{0x1B, 0x4A, (byte) height});
    }

    public void printAndLineFeed() {
        sent.add("\n");
    }

    public void partialCut() {
        sent.add(new byte[]{0x1D, 0x56, 0x01});
    }

    public void printSingleBitmap(Bitmap bitmap, int alignment) {
        if (bitmap != null) sent.add(bitmap);
    }

    public void printBMPBitmap(Bitmap bitmap) {
        if (bitmap != null) sent.add(bitmap);
    }

    public void sendRAWData(byte[] data) {
        sent.add(data.clone());
    }

    public void printerByte(byte[] data) {
        sent.add(data.clone());
    }

    public void release() {
    }
}
