/*
 * Wraps the screen-name DAO for analytics. It reads all rows into an ArrayList wrapped in Success,
 * inserts one entity, and deletes every row, each through performSuspending on the DAO's database.
 * Only the read catches errors: it reports them to ErrorHandler and returns a Failure, while
 * insert and clear let exceptions reach the caller.
 */
package app.repository

import app.database.entity.AnalyticScreenNameEntity
import app.database2.AnalyticScreenNameDao
import app.error.ErrorFactory
import androidx.room.util.performSuspending
import payment.ErrorHandler
import payment.toArrayList
import result.Failure
import result.Success

class AnalyticsRepository(private val analyticsDao: AnalyticScreenNameDao) {

    // Read-only query, run outside a transaction.
    suspend fun getAnalyticsEvents() = try {
        performSuspending(analyticsDao.__db, true, false) {
            analyticsDao.getByQuery(it)
        }.toArrayList().let { Success(it) }
    } catch (e: Exception) {
        ErrorHandler.handleError(this, e)
        Failure(ErrorFactory.create(e))
    }

    // The screen's row holds its last visit.
    suspend fun insertAnalyticsEvent(entity: AnalyticScreenNameEntity) {
        performSuspending(analyticsDao.__db, false, true) {
            // Writes run with the transaction flag set, so the insert commits or rolls back as one
            // unit.
            analyticsDao.__analyticScreenNameInsertionAdapterOfAnalyticScreenNameEntity.insert(it, entity)
        }
    }

    // The screens are reported: their rows go.
    suspend fun clearAnalyticsEvents() {
        performSuspending(analyticsDao.__db, false, true) {
            analyticsDao.deleteAll(it)
        }
    }
}
