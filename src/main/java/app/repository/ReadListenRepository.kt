package app.repository

import app.database.entity.ReadListenEntity
import app.database2.ContentQueries
import app.database2.DownloadAudioDao
import app.database2.ReadListenListQuery
import app.preferences.ReadListenPreferences
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.util.observeTables
import flow.state.toEventState
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import payment.collectFlow
import payment.toReadListenItem

/**
 * playbackStore returns the preferences passed in here, not a copy.
 */
class ReadListenRepository(
    val dao: DownloadAudioDao,
    private val readListenPreferences: ReadListenPreferences,
) {

    /**
     * flatMapLatest drops the previous answer's mapping once a newer answer arrives.
     */
    fun observeReadListen(type: ReadListenType) = dao.database
        .observeTables("read_listen", query = ContentQueries(type.value, 2))
        // each answer on its own: no place of the kind yet (null) is that answer's Failure, and the next answers come
        .flatMapLatest { place -> flowOf(place).map { (it as ReadListenEntity).toReadListenItem() }.toEventState() }

    // Re-queried whenever the read_listen table changes.
    val readListenFlow get() = dao.database
        .observeTables("read_listen", query = ReadListenListQuery())
        .flatMapLatest { list -> flowOf(list).map { it.first().toReadListenItem() }.toEventState() }

    // The last playback's store (its time, position and kind)
    val playbackStore: ReadListenPreferences get() = readListenPreferences

    // The latest read or listen of its kind replaces the one before
    suspend fun insertReadListenRecord(entity: ReadListenEntity) = dao.insert(entity)

    /**
     * Only contentType changes, and it is stored by its enum name, so renaming a ContentType
     * constant changes what is saved.
     */
    suspend fun updateReadListen(contentType: ContentType) {
        readListenPreferences.dataStore.collectFlow {
            it.copy(contentType = contentType.name)
        }
    }
}
