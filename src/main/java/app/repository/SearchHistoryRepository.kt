/*
 * Stores search history through the DAO, mapping SearchHistory to its entity form for writes and
 * back for reads.
 */
package app.repository

import app.database2.PrayerDao
import app.quran.model.SearchHistory
import payment.toEntity
import payment.toSearchHistory

class SearchHistoryRepository(private val searchHistoryDao: PrayerDao) {
    suspend fun saveSearch(search: SearchHistory) {
        searchHistoryDao.insert(search.toEntity())
        // This is a second, separate DAO call made after the insert. Nothing in this method runs
        // the two calls as one unit.
        searchHistoryDao.updateTimestamp()
    }

    suspend fun getSearchHistory(): List<SearchHistory> {
        return searchHistoryDao.getSearchHistory().map { it.toSearchHistory() }
    }

    suspend fun clearSearchHistory() {
        searchHistoryDao.clearSearchHistory()
    }

    suspend fun deleteSearch(search: SearchHistory) {
        searchHistoryDao.delete(search.toEntity())
    }
}
