package app.settings2

import g2.b_2

class SaveBooleanLambda(private val value: Boolean) {
    suspend operator fun invoke(it: b_2) {
        it.e(LocationStore.askForLocationInaccuracy, value)
    }
}
