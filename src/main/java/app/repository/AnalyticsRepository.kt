package app.repository

import app.database2.AnalyticScreenNameDao
import app.error.ErrorFactory
import app.ui.util.runTransactionSuspend
import payment.handleError
import payment.toArrayList
import result.Failure
import result.Success

class AnalyticsRepository(private val analyticsDao: AnalyticScreenNameDao) {

    // Read-only query, run outside a transaction.
    suspend fun getAnalyticsEvents() = try {
        analyticsDao.database.runTransactionSuspend(true, false) {
            getByQuery()
        }.toArrayList().let { Success(it) }
    } catch (e: Exception) {
        handleError(e)
        Failure(ErrorFactory.toError(e))
    }
}
