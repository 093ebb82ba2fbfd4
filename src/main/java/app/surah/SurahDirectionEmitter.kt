/*
 * Pushes a direction onto the view model's direction event stream.
 */
package app.surah

import com.melvanex.quran.extensions.android.Direction

suspend fun SurahDirectionEmitter(sharedPreferences: PlaybackViewModel, it: Direction) {
    sharedPreferences.directionEvents.emit(it)
}
