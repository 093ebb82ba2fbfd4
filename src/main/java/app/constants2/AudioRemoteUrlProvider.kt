package app.constants2

import android.content.Context
import app.audio.Reciter
import com.melvanex.quran.R

// Where a verse's recitation is served: @string/audio_base_url + RECITER/CCCVVV.mp3.
class AudioRemoteUrlProvider(private val context: Context) {
    fun getUrl(chapter: Int, verse: Int, reciter: Reciter): String =
        context.getString(R.string.audio_base_url) + reciter.name + "/" + "%03d%03d.mp3".format(chapter, verse)
}
