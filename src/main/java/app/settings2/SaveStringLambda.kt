package app.settings2

import g2.b_2

class SaveStringLambda(private val text: String) {
    suspend operator fun invoke(it: b_2) {
        it.e(LocationStore.lastUserLocationName, text)
    }
}
