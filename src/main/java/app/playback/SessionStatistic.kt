package app.playback

// One step of a listening session: when it was taken, the seconds listened and the verses played.
data class SessionStatistic(
    val timestamp: Long,
    val seconds: Int,
    val verses: Int,
)
