package com.melvanex.quran.presentation

import android.os.Looper
import java.lang.reflect.Method
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

// The app as the tests start it (robolectric.properties): App itself, and at the end of each test the main
// looper run empty while it is still live. Compose's main dispatcher is one per JVM: work that it posted and that
// Robolectric's reset of the looper dropped would leave it waiting for that post, and no screen of a later test
// would collect its state.
class TestApp : App(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
