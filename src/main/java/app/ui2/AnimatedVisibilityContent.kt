package app.ui2

import app.ui.util.ComposeHelpers
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content of an `AnimatedVisibility` showing the delete and share actions,
 * visible while [firstVisibleItemScrollOffset] is positive.
 */
fun AnimatedVisibilityContent(
  firstVisibleItemScrollOffset: Int,
  bookmarkActionTagAllCb: () -> Unit,
  bookmarkActionUntagAllCb: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
  ComposeHelpers.ShowDeleteShareActions(
    visible = firstVisibleItemScrollOffset > 0,
    modifier = Modifier.fillMaxWidth(),
    onDelete = bookmarkActionTagAllCb,
    onShare = bookmarkActionUntagAllCb,
  )
}
