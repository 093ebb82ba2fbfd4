package client

import concurrency.CoroutineDispatchers
import dagger.internal.Factory

// The object graph's provider of the dispatchers (AppComponent's `baseClientProvider`): the stores that
// StoreProviderFactory makes read it as their CoroutineDispatchers. Written from AppComponent's use.
object BaseClientFactory : Factory<CoroutineDispatchers> {
    override fun get(): CoroutineDispatchers = CoroutineDispatchers()
}
