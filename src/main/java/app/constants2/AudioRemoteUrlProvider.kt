package app.constants2

import android.content.Context
import app.audio.Reciter
import com.melvanex.quran.R

// Where a verse's recitation is served: @string/audio_base_url + RECITER/CCCVVV.mp3. The setting RECITATION_SERVER
// (a system property, else an environment variable) takes the base's place: the recitation server's stand-in.
class AudioRemoteUrlProvider(private val context: Context) {
    fun getUrl(chapter: Int, verse: Int, reciter: Reciter): String =
        (System.getProperty(SETTING) ?: System.getenv(SETTING) ?: context.getString(R.string.audio_base_url)) +
            reciter.name + "/" + "%03d%03d.mp3".format(chapter, verse)

    companion object {
        const val SETTING = "RECITATION_SERVER"
    }
}
