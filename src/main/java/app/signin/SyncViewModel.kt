/*
 * Starts remote syncing after sign-in, each method launching its own coroutine in viewModelScope,
 * so pending work is cancelled when the view model is cleared. Only the bookmark sync reports
 * completion, through syncResult.
 */
package app.signin

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.usecase.ResultBookmarkSync
import app.events.LoadCommand
import app.statistics.sync.UpdateRemoteStatisticUseCase
import app.bookmark.sync.BookmarkSyncHelper
import kotlinx.coroutines.launch

class SyncViewModel(
    private val syncRemoteBookmarksUseCase: ResultBookmarkSync,
    private val context: Context,
    private val syncRemoteStatisticUseCase: UpdateRemoteStatisticUseCase
) : ViewModel() {
    
    private val _syncResult = MutableLiveData<Unit>()
    val syncResult: LiveData<Unit> = _syncResult
    
    /**
     * Schedules the bookmark sync helper with the stored context before running the remote
     * statistics update. The statistics result is discarded.
     */
    fun syncStatistics() {
        viewModelScope.launch {
            BookmarkSyncHelper.schedule(context)
            syncRemoteStatisticUseCase.handle(LoadCommand.INSTANCE)
        }
    }
    
    fun syncBookmarks() {
        viewModelScope.launch {
            val result = syncRemoteBookmarksUseCase.handle(LoadCommand.INSTANCE)
            // postValue works from any thread, but several posts before the main thread runs
            // deliver only the last one. Observers learn only that a sync finished.
            _syncResult.postValue(result)
        }
    }
}
