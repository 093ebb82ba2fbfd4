/*
 * Body of the cold juzItems flow: each collection calls loadJuzs anew and emits its one Result2.
 */
package juz.ui

import kotlinx.coroutines.flow.FlowCollector
import result.Result2

class JuzItemCollector(
        private val juzViewModel: JuzViewModel
) : suspend (FlowCollector<Result2<*>>) -> Unit {
     override suspend fun invoke(collector: FlowCollector<Result2<*>>) =
         collector.emit( juzViewModel.juzRepository.loadJuzs())

}
