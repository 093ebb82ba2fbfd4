package playerstatus

// Whether the Quran tab's player plays: its play / pause icons follow it (QuranFragment.updatePlayPauseIcons).
// Written from its callers.
sealed interface AudioStatus

data object AudioPlaying : AudioStatus

data object AudioPaused : AudioStatus
