package payment

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/** Suspends until the task completes: its result, or its failure thrown. */
suspend fun <T> Task<T>.awaitTask(): T = await()
