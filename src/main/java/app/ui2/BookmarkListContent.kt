package app.ui2

import app.bookmarks.BookmarkUIModel
import app.quran.model.Language
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Content lambda passed to `LazyColumn`.
 * Adds one item per bookmark, keyed by its id, and renders each one with [BookmarkItemContent].
 *
 * @param items The full list of bookmark models to display.
 * @param state Value passed through to every item row.
 * @param showDivider Whether to show dividers between items.
 * @param onItemClick Callback for a normal click.
 * @param onItemLongClick Callback for a long click.
 * @param onDelete Callback to delete the item.
 * @param onEdit Callback to edit the item.
 * @param onShare Callback to share the item.
 * @param onMove Callback to move the item.
 * @param onRefresh Callback to refresh the item.
 * @param listState State holder for the currently selected item.
 * @return A lambda that builds the item list inside a LazyListScope.
 */
fun BookmarkListContent(
  items: List<BookmarkUIModel>,
  state: Language,
  showDivider: Boolean,
  onItemClick: (BookmarkUIModel) -> Unit,
  onItemLongClick: (BookmarkUIModel) -> Unit,
  onDelete: (BookmarkUIModel) -> Unit,
  onEdit: (BookmarkUIModel) -> Unit,
  onShare: (BookmarkUIModel) -> Unit,
  onMove: (BookmarkUIModel) -> Unit,
  onRefresh: (BookmarkUIModel) -> Unit,
  listState: MutableState<BookmarkUIModel?>,
) = { it: LazyListScope ->
  it.items(
    items.size,
    { items.get(it).bookmarkId },
    ListItemGetter(items, 0),
    itemContent = BookmarkItemContent(
      items = items,
      state = state,
      showDivider = showDivider,
      onItemClick = onItemClick,
      onItemLongClick = onItemLongClick,
      onDelete = onDelete,
      onEdit = onEdit,
      onShare = onShare,
      onMove = onMove,
      onRefresh = onRefresh,
      selectedState = listState,
    ),
  )
}
