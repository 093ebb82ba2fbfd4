package app.quran.ui

// The chapter of the last place listened to, to which a list scrolls (QuranTabViewModel.scrollEvents).
// Written from its caller.
data class LastListenScrollBehavior(val chapter: Int)
