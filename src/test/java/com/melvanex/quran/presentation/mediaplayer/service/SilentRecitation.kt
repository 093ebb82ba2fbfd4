package com.melvanex.quran.presentation.mediaplayer.service

import android.content.Context
import app.audio.Reciter
import app.download3.DownloadPaths
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Where [reciter]'s recitation of verse [chapter]:[verse] is kept once downloaded. */
fun recitationFile(context: Context, chapter: Int, verse: Int, reciter: Reciter = Reciter.ABDUL_BASIT_MURATTAL): File =
    DownloadPaths(context).run { getAudioFile(getChapterFile(chapter, reciter.name), verse, reciter.name) }

/** A recitation's download for the player: [bytes] of silence as 8 kHz 16-bit mono PCM in WAV, written to [file]. */
fun writeSilence(file: File, bytes: Int): File {
    // The WAV header is 44 bytes, and the samples follow it.
    val wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN)
    // The RIFF size counts all bytes after its own 8: 44 + bytes − 8 = 36 + bytes.
    wav.put("RIFF".toByteArray()).putInt(36 + bytes).put("WAVEfmt ".toByteArray())
    // A 16-byte fmt chunk with PCM, mono, 8000 Hz, 16000 bytes a second (8000 × 2) and 2-byte
    // frames of 16 bits, so 16000 bytes play for one second.
    wav.putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
    wav.put("data".toByteArray()).putInt(bytes)
    file.parentFile!!.mkdirs()
    file.writeBytes(wav.array())
    return file
}
