// Stand-in for com.starmicronics.starioextension.ICommandBuilder of the Star StarIO Extension SDK
// (vendor AAR, not served here).
package com.starmicronics.starioextension;

import android.graphics.Bitmap;

public interface ICommandBuilder {
    /**
     * These enums hold only some of the Star SDK's constants; its CutPaperAction also has FullCut
     * and PartialCut.
     */
    enum InternationalType { USA }
    enum CutPaperAction { PartialCutWithFeed }
    enum PeripheralChannel { No1, No2 }
    enum SoundChannel { No1, No2 }

    void beginDocument();

    void endDocument();

    void appendInternational(InternationalType type);

    void appendCharacterSpace(int space);

    void appendBitmap(Bitmap bitmap, boolean diffusion);

    void appendCutPaper(CutPaperAction action);

    void appendPeripheral(PeripheralChannel channel);

    void appendPeripheral(PeripheralChannel channel, int time);

    void appendSound(SoundChannel channel);

    byte[] getCommands();
}
