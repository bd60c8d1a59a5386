// Part of the stand-in for the Star StarIO Extension SDK (vendor AAR, not served here): builds Star
// Line mode bytes (ESC @, ESC R n, ESC SP n, raster ESC GS S, ESC d n, BEL/SUB drawer kicks, buzzer).
package com.starmicronics.starioextension;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

class CommandBuilder implements ICommandBuilder {
    /**
     * The emulation is stored but never read: every method writes Star Line mode bytes, whereas
     * the Star SDK builds commands for the emulation it was created with, such as ESC/POS.
     */
    final StarIoExt.Emulation emulation;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    CommandBuilder(StarIoExt.Emulation emulation) {
        this.emulation = emulation;
    }

    private void put(int... bytes) {
        for (int b : bytes) out.write(b);
    }

    public void beginDocument() {
        put(0x1B, 0x40);
    }

    public void endDocument() {
    }

    public void appendInternational(InternationalType type) {
        put(0x1B, 0x52, 0);
    }

    public void appendCharacterSpace(int space) {
        put(0x1B, 0x20, space);
    }

    /**
     * In this stub the diffusion flag is ignored and each pixel is simply thresholded, printing
     * black when opaque with luma under 128; the Star SDK dithers when diffusion is true.
     */
    public void appendBitmap(Bitmap bitmap, boolean diffusion) {
        int width = bitmap.getWidth(), height = bitmap.getHeight(), rowBytes = (width + 7) / 8;
        put(0x1B, 0x1D, 0x53, 1, rowBytes & 0xFF, rowBytes >> 8, height & 0xFF, height >> 8, 0);
        for (int y = 0; y < height; y++) {
            for (int xb = 0; xb < rowBytes; xb++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = xb * 8 + bit;
                    if (x < width) {
                        int c = bitmap.getPixel(x, y);
                        int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                        if (Color.alpha(c) > 127 && luma < 128) b |= 0x80 >> bit;
                    }
                }
                put(b);
            }
        }
    }

    public void appendCutPaper(CutPaperAction action) {
        put(0x1B, 0x64, 3);
    }

    public void appendPeripheral(PeripheralChannel channel) {
        put(channel == PeripheralChannel.No1 ? 0x07 : 0x1A);
    }

    public void appendPeripheral(PeripheralChannel channel, int time) {
        put(0x1B, 0x07, time / 10, time / 10, channel == PeripheralChannel.No1 ? 0x07 : 0x1A);
    }

    public void appendSound(SoundChannel channel) {
        put(0x1B, 0x1D, 0x19, 0x11, channel.ordinal() + 1, 1, 0);
    }

    public byte[] getCommands() {
        return out.toByteArray();
    }
}
