package com.melvanex.quran.presentation.screens.tabs.quran.bookmarks

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

// Sets a screen's Compose content on its host view, disposed with the fragment's view (the view's lifecycle
// owner is the fragment's view lifecycle). Written from its caller, BookmarksFragment.
fun ComposeView.setScreenContent(content: @Composable () -> Unit) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent(content)
}
