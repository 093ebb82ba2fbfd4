/*
 * Each Unit received shows one fixed message resource on the fragment through
 * HashUtils.showMessage.
 */
package app.quran.audio

import app.util2.HashUtils
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class ShowErrorToastAction(private val f: ReciterFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(unused: Unit) {
        HashUtils.showMessage(f, 2132082824)
    }
}
