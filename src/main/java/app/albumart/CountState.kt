package app.albumart

// The surah pager's download mark (LorlaTraProgressRenderer): nothing downloaded (CountEmpty), a reciter's
// downloads complete (CountNone), or downloads under way: [progress] of [max] verses.
sealed class CountState

data object CountEmpty : CountState()

data object CountNone : CountState()

data class CountValue(val max: Int, val progress: Int) : CountState()
