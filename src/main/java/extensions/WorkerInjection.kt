package extensions

import android.content.Context
import androidx.work.ListenableWorker
import dagger.android.HasAndroidInjector

// A worker's members are injected by the application's injector (App, dagger-android), by the worker's class.
fun ListenableWorker.registerWorker(context: Context) {
    (context.applicationContext as HasAndroidInjector).androidInjector().inject(this)
}
