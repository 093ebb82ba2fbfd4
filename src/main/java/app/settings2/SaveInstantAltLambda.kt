package app.settings2

import g2.b_2
import java.time.Instant

class SaveInstantAltLambda(private val instant: Instant) {
    suspend operator fun invoke(it: b_2) {
        it.e(LocationStore.locationConfirmedTime, instant.toString())
    }
}
