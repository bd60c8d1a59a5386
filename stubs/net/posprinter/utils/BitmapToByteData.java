// Stand-in for net.posprinter.utils.BitmapToByteData of the Xprinter SDK (vendor jar, not served here).
package net.posprinter.utils;

public class BitmapToByteData {
    public enum BmpType { Threshold }

    public enum AlignType { Center }
}
