/*
 * Builds raw ESC/POS command byte sequences for receipt printers. Each function returns a fresh
 * ByteArray and keeps no state, so callers join the results in the order the printer should apply
 * them. The QR functions are used in sequence by QRBlock: set size, set recovery level, store the
 * data, then print.
 */
package com.zentator.bigpospro.printerconfig

object ESC_POSCommand {
  val initialize: ByteArray = byteArrayOf(
    27,
    64
  )

  /**
   * rawValue is the byte that beginPrintImage places straight after its three prefix bytes to pick
   * the scaling mode.
   */
  enum class ImageSize(val rawValue: Byte) {
    NORMAL(0x30.toByte()),   // Normal
    DOUBLE_WIDTH(0x31.toByte()), // Double Width
    DOUBLE_HEIGHT(0x32.toByte()), // Double Height
    DOUBLE_SIZE( 0x33.toByte() ); // Double Size

  }

  /**
   * The caller must split width and height into low and high bytes itself. For example, a width of
   * 300 is passed as xl = 44 and xH = 1, because 300 = 1 * 256 + 44. The returned array is only
   * the header; it contains no image bytes.
   */
  fun beginPrintImage(size: ImageSize = ImageSize.NORMAL, xl: Byte, xH: Byte, yl: Byte, yH: Byte): ByteArray {
    return byteArrayOf(
      29,
      118,
      48,
      size.rawValue,
      xl,
      xH,
      yl,
      yH
    )
  }

  fun QRSetRecoveryLevel(): ByteArray {
    return byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31)
  }
  /**
   * Text is encoded as UTF-8, so the stored length counts bytes, not characters: "é" adds 2.
   */
  fun QRGetReadyToStore(text: String): ByteArray {
    val textBytes = text.toByteArray(Charsets.UTF_8)
    val buffer = ByteArray(8)
    buffer[0] = 0x1D.toByte()
    buffer[1] = 0x28.toByte()
    buffer[2] = 0x6B.toByte()
    // Store length counts the encoded bytes plus the three function bytes
    buffer[3] = ((textBytes.size + 3) % 256).toByte()
    // The length is written low byte first. Three hundred text bytes give 303, written as 47 and
    // then 1. The high byte only stays within a single byte while textBytes.size + 3 is below
    // 65536.
    buffer[4] = ((textBytes.size + 3) / 256).toByte()
    buffer[5] = 0x31.toByte()
    buffer[6] = 0x50.toByte()
    buffer[7] = 0x30.toByte()
    return buffer + textBytes
  }
  fun QRPrint(): ByteArray {
    return byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30)
  }
  /**
   * point is sent unchanged as the final parameter byte; the default is 4.
   */
  fun QRSetSize(point: Byte = 0x04.toByte()): ByteArray {
    return byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, point)
  }

  fun color(n: Byte): ByteArray {
    return byteArrayOf(
      27,
      114,
      n
    )
  }

  fun emphasize(mode: Boolean): ByteArray {
    return byteArrayOf(27, 69, if (mode) 1 else 0)
  }

  fun font(n: Byte): ByteArray {
    return byteArrayOf(
      27, 77, n
    )
  }

  fun justification(n: Byte): ByteArray {
    return byteArrayOf(
      27, 97, n
    ) // 0 = left, 1 = center, 2 = right
  }

  fun print(modes: Byte): ByteArray {
    return byteArrayOf(
      27, 33, modes
    )
  }

  fun printAndFeed(lines: Byte = 1): ByteArray {
    return byteArrayOf(
      27, 100, lines
    )
  }

  fun printAndReverseFeed(lines: Byte = 1): ByteArray {
    return byteArrayOf(
      27, 101, lines
    )
  }

  fun underline(mode: Byte): ByteArray {
    return byteArrayOf(
      27, 45, mode
    )
  }

  fun whiteBlackReverse(mode: Boolean): ByteArray {
    return byteArrayOf(29, 66, if (mode) 1 else 0)
  }

}
