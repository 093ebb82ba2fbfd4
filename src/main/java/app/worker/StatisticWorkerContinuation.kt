/*
 * Resumes SyncStatisticWorker.syncStatistics after a suspension, carrying the worker, the last
 * result and the resume point held in label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.worker

import com.melvanex.quran.domain.SyncStatisticWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StatisticWorkerContinuation(
    @JvmField val worker: SyncStatisticWorker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resumed call and leaves the lower bits of label unchanged.
        label = label or Int.MIN_VALUE
        return worker.syncStatistics(this)
    }
}
