/*
 * Produces one self-contained byte sequence that centres and prints a QR code holding the given
 * text. Justification, module size and recovery level are set first. The content is stored next,
 * and the print command comes last.
 */
package com.zentator.bigpospro.printerconfig

import com.zentator.bigpospro.printerconfig.ESC_POSCommand.QRGetReadyToStore
import com.zentator.bigpospro.printerconfig.ESC_POSCommand.QRPrint
import com.zentator.bigpospro.printerconfig.ESC_POSCommand.QRSetRecoveryLevel
import com.zentator.bigpospro.printerconfig.ESC_POSCommand.QRSetSize
import com.zentator.bigpospro.printerconfig.ESC_POSCommand.justification

class QRBlock {
    fun data(content: String): ByteArray {
        // Bytes are gathered in a list and converted once at the end; QRSetSize is called with its
        // default size of 4.
        val bytes = arrayListOf<Byte>()
        bytes.addAll(justification(1).toList())
        bytes.addAll(QRSetSize().toList())
        bytes.addAll(QRSetRecoveryLevel().toList())
        bytes.addAll(QRGetReadyToStore(content).toList())
        bytes.addAll(QRPrint().toList())
        return bytes.toByteArray()
    }
}
