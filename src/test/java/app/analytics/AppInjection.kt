package app.analytics

import com.melvanex.quran.presentation.App
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment

// The application's injector as the object graph gives it (dagger-android, by class), with the members
// that a test's receivers, workers and widgets are given.
fun injectMembers(vararg injectors: Pair<Class<*>, (Any) -> Unit>) {
    val factories = injectors.associate { (type, inject) ->
        type to Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector { inject(it) } } }
    }
    // The constructor that the object graph's generated factory calls
    val constructor = DispatchingAndroidInjector::class.java.getDeclaredConstructor(Map::class.java, Map::class.java)
    constructor.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    (RuntimeEnvironment.getApplication() as App).injector =
        constructor.newInstance(factories, emptyMap<String, Any>()) as DispatchingAndroidInjector<Any>
}
