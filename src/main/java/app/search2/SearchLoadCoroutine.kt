package app.search2

import Ad.m0_2
import J3.P0_2
import J3.Z0_2
import J3.c0_2
import com.melvanex.quran.presentation.screens.search.SearchFragment
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope

class SearchLoadCoroutine(private val fragment: SearchFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.searchResultsAdapter()
        val itemsList = emptyList<Any>()
        // Empty paging data that clears the shown results
        val emptyData = P0_2(m0_2(c0_2(itemsList), 28), P0_2.e, P0_2.f, J3.a_2.d)
        (vm.b.v as AtomicInteger).incrementAndGet()
        val paginationCoordinator = vm.b.u as J3.e_2
        paginationCoordinator.g.D(0, Z0_2(paginationCoordinator, emptyData, null))
    }
}
