package app.repository

import app.database2.DownloadAudioDao
import app.preferences.ReadListenPreferences
import app.quran.model.ContentType
import app.quran.model.ReadListenType
import app.util.observeTables
import flow.state.toEventState
import kotlinx.coroutines.flow.map
import payment.collectFlow

class ReadListenRepository(
    private val continueReadListenDao: DownloadAudioDao,
    private val readListenPreferences: ReadListenPreferences,
) {

    fun observeReadListen(type: ReadListenType) = continueReadListenDao.database
        .observeTables("read_listen") { queryContentForArchive(type.value) }
        .map { it.getFirst() }
        .toEventState()

    // Re-queried whenever the read_listen table changes.
    val readListenFlow get() = continueReadListenDao.database
        .observeTables("read_listen") { getAllReadListen() }
        .map { it.getFirst() }
        .toEventState()

    suspend fun updateReadListen(contentType: ContentType) {
        readListenPreferences.dataStore.collectFlow {
            it.copy(contentType = contentType.name)
        }
    }
}
