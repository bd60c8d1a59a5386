// Stand-in for net.posprinter.utils.DataForSendToPrinterPos80 of the Xprinter SDK (vendor jar, not
// served here): the ESC/POS bytes the app asks for (ESC @, LF, GS V m n, GS v 0 raster).
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class DataForSendToPrinterPos80 {
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    /** GS v 0 m: the bitmap scaled down to width dots, thresholded, centred in the width. */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType type,
                                        BitmapToByteData.AlignType align, int width) {
        int w = Math.min(bitmap.getWidth(), width);
        int h = Math.max(1, bitmap.getHeight() * w / bitmap.getWidth());
        Bitmap scaled = w == bitmap.getWidth() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
        int offset = (width - w) / 2;
        int rowBytes = (width + 7) / 8;
        byte[] out = new byte[8 + rowBytes * h];
        out[0] = 0x1D; out[1] = 0x76; out[2] = 0x30; out[3] = (byte) m;
        out[4] = (byte) rowBytes; out[5] = (byte) (rowBytes >> 8);
        out[6] = (byte) h; out[7] = (byte) (h >> 8);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = scaled.getPixel(x, y);
                int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) > 127 && luma < 128) {
                    int dot = x + offset;
                    out[8 + y * rowBytes + dot / 8] |= (byte) (0x80 >> (dot % 8));
                }
            }
        }
        return out;
    }
}
