// Stand-in for com.google.mlkit.vision.barcode.Barcode of ML Kit barcode-scanning 16.x (not served here),
// with ML Kit's constant values.
package com.google.mlkit.vision.barcode;

/**
 * This Barcode lacks getDisplayValue(), getBoundingBox() and the typed accessors of the real one.
 */
public class Barcode {
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;

    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final int format;
    private final String rawValue;
    private final int valueType;

    public Barcode(int format, String rawValue, int valueType) {
        this.format = format;
        this.rawValue = rawValue;
        this.valueType = valueType;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getValueType() {
        return valueType;
    }
}
