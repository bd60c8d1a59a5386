/*
 * Maps printer model names to fixed integer indices and gives each index the StarIoExt emulation
 * and port settings string it uses. getModel turns a reported name into an index by prefix match.
 * getEmulation and getPortSettings read the table by that index and fall back to StarLine and an
 * empty string when the index has no entry.
 */
package com.zentator.bigpospro.printerconfig.star

import com.starmicronics.starioextension.StarIoExt

/**
 * The Star printer models the app knows, with the command emulation and port settings each one
 * needs. A model is kept as its index (stored as the printer's "modelIndex").
 */
object ModelCapability {

    /**
     * getModel returns this when nothing matches. It has no table entry, so both getters give
     * their fallbacks for it.
     */
    const val NONE = -1
    /**
     * These numbers are stored as indices, so changing one changes which model a saved index
     * means. Table order does not follow them: TSP100IV (22) is listed before TSP100 (2).
     */
    const val MPOP = 0
    const val FVP10 = 1
    const val TSP100 = 2
    const val TSP650II = 3
    const val TSP700II = 4
    const val TSP800II = 5
    const val SP700 = 6
    const val SM_S210I = 7
    const val SM_S220I = 8
    const val SM_S230I = 9
    const val SM_T300I_T300 = 10
    const val SM_T400I = 11
    const val SM_L200 = 12
    const val BSC10 = 13
    const val SM_S210I_StarPRNT = 14
    const val SM_S220I_StarPRNT = 15
    const val SM_S230I_StarPRNT = 16
    const val SM_T300I_T300_StarPRNT = 17
    const val SM_T400I_StarPRNT = 18
    const val SM_L300 = 19
    const val MC_PRINT2 = 20
    const val MC_PRINT3 = 21
    const val TSP100IV = 22

    /**
     * namePrefixes are matched against the start of a reported name. An empty list means getModel
     * never yields that model, so it is reached only through its stored index.
     */
    private class Model(val namePrefixes: List<String>, val emulation: StarIoExt.Emulation, val portSettings: String)

    /**
     * Entry order does not decide matches, because getModel sorts prefixes by length. Two prefixes
     * of equal length can match one name only if they are equal ignoring case.
     */
    private val models = linkedMapOf(
        MPOP to Model(listOf("POP10"), StarIoExt.Emulation.StarPRNT, ""),
        FVP10 to Model(listOf("FVP10"), StarIoExt.Emulation.StarLine, ""),
        TSP100IV to Model(listOf("TSP143IV"), StarIoExt.Emulation.StarPRNT, ""),
        TSP100 to Model(listOf("TSP113", "TSP143"), StarIoExt.Emulation.StarGraphic, ""),
        TSP650II to Model(listOf("TSP654", "TSP651", "TSP650"), StarIoExt.Emulation.StarLine, ""),
        TSP700II to Model(listOf("TSP743", "TSP700"), StarIoExt.Emulation.StarLine, ""),
        TSP800II to Model(listOf("TSP847", "TSP800"), StarIoExt.Emulation.StarLine, ""),
        SP700 to Model(listOf("SP712", "SP742", "SP700"), StarIoExt.Emulation.StarDotImpact, ""),
        SM_S210I to Model(listOf("SM-S210i"), StarIoExt.Emulation.EscPosMobile, "mini"),
        SM_S220I to Model(listOf("SM-S220i"), StarIoExt.Emulation.EscPosMobile, "mini"),
        SM_S230I to Model(listOf("SM-S230i"), StarIoExt.Emulation.EscPosMobile, "mini"),
        SM_T300I_T300 to Model(listOf("SM-T300i", "SM-T300"), StarIoExt.Emulation.EscPosMobile, "mini"),
        SM_T400I to Model(listOf("SM-T400i"), StarIoExt.Emulation.EscPosMobile, "mini"),
        SM_L200 to Model(listOf("SM-L200"), StarIoExt.Emulation.StarPRNT, "Portable"),
        SM_L300 to Model(listOf("SM-L300"), StarIoExt.Emulation.StarPRNTL, "Portable"),
        BSC10 to Model(listOf("BSC10"), StarIoExt.Emulation.EscPos, "escpos"),
        SM_S210I_StarPRNT to Model(listOf(), StarIoExt.Emulation.StarPRNT, "Portable"),
        SM_S220I_StarPRNT to Model(listOf(), StarIoExt.Emulation.StarPRNT, "Portable"),
        SM_S230I_StarPRNT to Model(listOf(), StarIoExt.Emulation.StarPRNT, "Portable"),
        SM_T300I_T300_StarPRNT to Model(listOf(), StarIoExt.Emulation.StarPRNT, "Portable"),
        SM_T400I_StarPRNT to Model(listOf(), StarIoExt.Emulation.StarPRNT, "Portable"),
        MC_PRINT2 to Model(listOf("MCP20", "MCP21"), StarIoExt.Emulation.StarPRNT, ""),
        MC_PRINT3 to Model(listOf("MCP30", "MCP31"), StarIoExt.Emulation.StarPRNT, "")
    )

    /**
     * The model whose name starts the reported model name, e.g. "TSP143IIIW (STR_T-001)" gives
     * TSP100. NONE when no model matches.
     */
    fun getModel(modelName: String?): Int {
        // A null name gives NONE at once. For example, "TSP143IV-UE" is tried against "TSP143IV"
        // before "TSP143" and gives TSP100IV (22). "mcp31l" gives MC_PRINT3 (21), since case is
        // ignored.
        val name = modelName ?: return NONE
        // Longer prefixes first, so "TSP143IV" is not taken for "TSP143".
        return models.entries
            .flatMap { entry -> entry.value.namePrefixes.map { it to entry.key } }
            .sortedByDescending { it.first.length }
            .firstOrNull { name.startsWith(it.first, ignoreCase = true) }?.second ?: NONE
    }

    /**
     * An unknown model prints in StarLine, the emulation of the desktop printers.
     */
    fun getEmulation(model: Int): StarIoExt.Emulation {
        // Every index from 0 to 22 has an entry; any other index, NONE included, takes the
        // StarLine fallback.
        return models[model]?.emulation ?: StarIoExt.Emulation.StarLine
    }

    fun getPortSettings(model: Int): String {
        // An unknown index gives the same empty string as the models listed with no settings.
        return models[model]?.portSettings ?: ""
    }
}
