package com.melvanex.quran.presentation.mediaplayer.service

import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A recitation's download for the player: [bytes] of silence as 8 kHz 16-bit mono PCM in WAV, written to [file]. */
fun writeSilence(file: File, bytes: Int): File {
    val wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN)
    wav.put("RIFF".toByteArray()).putInt(36 + bytes).put("WAVEfmt ".toByteArray())
    wav.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    wav.put("data".toByteArray()).putInt(bytes)
    file.parentFile!!.mkdirs()
    file.writeBytes(wav.array())
    return file
}
