package app.quran.audio

// Whether a reciter is there to play (NONE: no reciter chosen), and whether it plays; the constants that
// the code names.
enum class ConnectionStatus {
    NONE,
    NOT_PLAYING,
    BUFFERING
}
