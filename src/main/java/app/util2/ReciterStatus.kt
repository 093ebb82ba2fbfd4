package app.util2

import app.audio.Reciter
import app.quran.audio.ConnectionStatus

// Whether the reciter can play: NONE when no reciter is chosen.
fun Reciter.connectionStatus(): ConnectionStatus =
    if (this == Reciter.NONE) ConnectionStatus.NONE else ConnectionStatus.NOT_PLAYING
