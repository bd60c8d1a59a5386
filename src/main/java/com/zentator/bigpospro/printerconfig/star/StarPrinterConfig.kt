/*
 * Builds Star command byte streams with the StarIoExt command builder and sends them through
 * Communication.sendCommands. Settings arrive as a loosely typed map, and settings converts them
 * into PrinterSettings. Their modelIndex then picks the emulation through ModelCapability. Both
 * sending methods share one callback, so send outcomes are never passed back to callers.
 */
package com.zentator.bigpospro.printerconfig.star

import android.graphics.Bitmap

import com.zentator.bigpospro.base.App
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.model.PrinterSettings
import com.starmicronics.starioextension.ICommandBuilder
import com.starmicronics.starioextension.StarIoExt
import com.starmicronics.starprntsdk.Communication

import java.nio.charset.Charset

object StarPrinterConfig {

    /**
     * Shared no-op callback: the send result is discarded.
     */
    private val mCallback = Communication.SendCallback { _ ->

    }

    fun onlyOpenDrawer(setting: HashMap<String, Any>) {
        val printerSettings = settings(setting)
        val commands: ByteArray
        // modelIndex must parse as an integer. settings supplies "0" as its default, but a
        // non-numeric string makes parseInt throw NumberFormatException.
        val builder = StarIoExt.createCommandBuilder(ModelCapability.getEmulation(Integer.parseInt(printerSettings.modelIndex)))
        builder.beginDocument()
        builder.appendInternational(ICommandBuilder.InternationalType.USA)
        // Both peripheral channels are pulsed, which opens a drawer wired to either port.
        builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No1, 100)
        builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No2, 100)
        builder.endDocument()
        commands = builder.commands

        Communication.sendCommands(this, commands, printerSettings.portName, printerSettings.portSettings, 1000, 3000, App.context, mCallback)
    }

    fun starPrintTest(setting: HashMap<String, Any>, receiptBitmap: Bitmap, isOpenDrawer: Boolean = false) {
        val printerSettings = settings(setting)
        val commands: ByteArray

        val builder = StarIoExt.createCommandBuilder(ModelCapability.getEmulation(Integer.parseInt(printerSettings.modelIndex)))
        builder.beginDocument()

        // The drawer pulses come before the bitmap, so the drawer opens before the receipt prints.
        if (isOpenDrawer) {
            builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No1, 100)
            builder.appendPeripheral(ICommandBuilder.PeripheralChannel.No2, 100)
        }

        builder.appendInternational(ICommandBuilder.InternationalType.USA)
        builder.appendSound(ICommandBuilder.SoundChannel.No2)

        val encoding = Charset.forName("UTF-8")

        builder.appendCharacterSpace(0)

        builder.appendBitmap(receiptBitmap, false)

        // A partial cut with feed ends the receipt after the image.
        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed)

        builder.endDocument()

        commands = builder.commands

        Communication.sendCommands(this, commands, printerSettings.portName, printerSettings.portSettings, 1000, 3000, App.context, mCallback)
    }

    /**
     * Builds the bytes for a single peripheral pulse on one channel using the builder's default
     * timing. Unlike the other methods, it only returns the bytes and sends nothing.
     */
    fun createData(emulation: StarIoExt.Emulation, channel: ICommandBuilder.PeripheralChannel): ByteArray {
        val commands: ByteArray
        val builder = StarIoExt.createCommandBuilder(emulation)
        builder.beginDocument()
        builder.appendPeripheral(channel)
        builder.endDocument()

        commands = builder.commands
        return commands
    }

    /**
     * Fills PrinterSettings positionally, passing each field through checkString with its default:
     * "0" for modelIndex and empty for the others. cashDrawerOpenActiveHigh is true only if the
     * map holds a Boolean true.
     */
    fun settings(settingData: HashMap<String, Any>): PrinterSettings {
        val setting = PrinterSettings(
                checkString(settingData["modelIndex"], "0"),
                checkString(settingData["portName"], ""),
                checkString(settingData["portSettings"], ""),
                checkString(settingData["macAddress"], ""),
                checkString(settingData["emulation"], ""),
                checkString(settingData["modelName"], ""),
                settingData["cashDrawerOpenActiveHigh"] as? Boolean ?: false,
                checkString(settingData["paperSize"], "")
        )
        return setting
    }
}
