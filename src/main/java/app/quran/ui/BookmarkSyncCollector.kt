/*
 * Runs the view model's bookmark sync once with LoadCommand.INSTANCE.
 */
package app.quran.ui

import app.events.LoadCommand

suspend fun BookmarkSyncCollector(viewModel: QuranTabViewModel) {
    viewModel.syncBookmarks.handle(LoadCommand.INSTANCE)
}
