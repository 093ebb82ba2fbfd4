package app.core2

import app.coroutines.ScopeBuilders
import app.refresh.RefreshBlock
import app.refresh.Repository

// LAMBDA: runs a RefreshBlock for the repository through ScopeBuilders
class RefreshSuspendLambda(
    private val repo: Repository,
) {
    suspend fun run() {
        // Suspends until runScoped returns, with a new RefreshBlock on every run.
        ScopeBuilders.runScoped(RefreshBlock(repo, null))
    }
}
