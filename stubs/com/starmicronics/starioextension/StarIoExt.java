// Stand-in for com.starmicronics.starioextension.StarIoExt of the Star StarIO Extension SDK (vendor AAR,
// not served here).
package com.starmicronics.starioextension;

public class StarIoExt {
    public enum Emulation { None, StarPRNT, StarPRNTL, StarLine, StarGraphic, EscPos, EscPosMobile, StarDotImpact }

    public static ICommandBuilder createCommandBuilder(Emulation emulation) {
        return new CommandBuilder(emulation);
    }
}
