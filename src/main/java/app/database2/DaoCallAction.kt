/*
 * Runs one search-history write on a given connection by delegating to the delete or insert
 * adapter that the PrayerDao holds. PrayerDao passes it to performSuspending.
 */
package app.database2

import androidx.sqlite.SQLiteConnection
import app.database.entity.SearchHistoryEntity

// kind 0 deletes the entity, other kinds insert it
class DaoCallAction(val dao: PrayerDao, val entity: SearchHistoryEntity, val conn: Int) : Function1<SQLiteConnection, Unit> {
    
    override fun invoke(connection: SQLiteConnection) {
        when (this.conn) {
            0 -> this.dao.deleteAdapter.handle(connection, this.entity)
            else -> this.dao.insertAdapter.insert(connection, this.entity)
        }
    }
}
