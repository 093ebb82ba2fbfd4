/*
 * Coroutine body that emits one Direction into directionRequests, whose replay of one hands the
 * latest direction to new collectors.
 */
package juz.ui

import com.melvanex.quran.extensions.android.Direction
import kotlinx.coroutines.CoroutineScope

class JuzDirectionEmitter(
    private val juzViewModel: JuzViewModel,
    private val direction: Direction
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = juzViewModel.directionRequests.emit(direction)
}
