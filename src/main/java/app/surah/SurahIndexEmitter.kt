/*
 * Pushes a position onto the view model's index event stream.
 */
package app.surah

suspend fun SurahIndexEmitter(pos: Int, sharedPreferences: PlaybackViewModel) {
    sharedPreferences.indexEvents.emit(pos)
}
