// Stand-in for com.imin.image.ILcdManager of the iMin device SDK (vendor jar, not served here): no
// customer display; what the app sends is kept in order in sent().
package com.imin.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ILcdManager {
    private static ILcdManager instance;

    private final List<Object> sent = Collections.synchronizedList(new ArrayList<>());

    public static synchronized ILcdManager getInstance(Context context) {
        if (instance == null) instance = new ILcdManager();
        return instance;
    }

    public List<Object> sent() {
        return sent;
    }

    public void sendLCDCommand(int command) {
        sent.add(command);
    }

    public void sendLCDBitmap(Bitmap bitmap) {
        sent.add(bitmap);
    }

    public void setTextSize(int size) {
    }

    public void sendLCDString(String text) {
        sent.add(text);
    }

    public void sendLCDMultiString(String[] texts, int[] aligns) {
        sent.add(Arrays.asList(texts));
    }
}
