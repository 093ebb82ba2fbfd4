/*
 * Runs the remote statistic use case first, then BookmarkSyncHelper clears local data.
 */
package app.settings

import app.events.LoadCommand
import app.localdata.BookmarkSyncHelper

suspend fun SettingsViewModel.clearLocalDataCoroutine() {
    syncRemoteStatisticUseCase.handle(LoadCommand.INSTANCE)
    BookmarkSyncHelper.clearLocalData(context)
}
