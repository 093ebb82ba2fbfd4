package app.playback

// An error of the player for the screens: the audio can't be loaded here (no connection, unsupported file),
// or it failed although the network is there (shown in a dialog).
sealed interface QuranEvent

data object QuranEventLoading : QuranEvent

data object QuranEventDialog : QuranEvent
