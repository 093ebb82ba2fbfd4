package com.melvanex.quran.domain

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.statistics.sync.UpdateRemoteStatisticUseCase
import extensions.registerWorker

// Sends the days' statistics since the last sync to the signed-in user's remote copy
// (UpdateRemoteStatisticUseCase); tagged with its class name, which SyncStatisticUseCase cancels on sign-out.
// Its use case is set by the object graph (ComponentMembersInjector, case 10).
class SyncStatisticWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    lateinit var syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase

    init {
        registerWorker(context)
    }

    override suspend fun doWork(): Result {
        syncStatistics()
        return Result.success()
    }

    suspend fun syncStatistics() = syncRemoteStatisticUseCase.syncStatistics()
}
