package app.ui2

import app.auth.Callback2
import app.bookmarks.BookmarkUIModel
import app.quran.model.Language
import app.ui.util.ComposeHelpers
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Item content for the lazy bookmark list, called with the index of the item.
 * Each item is rendered with its corresponding [BookmarkUIModel]; it counts as selected when
 * its id matches the bookmark held in [selectedState].
 *
 * @param items List of bookmark UI models to display in the lazy list.
 * @param state Value passed through to every item row.
 * @param showDivider Whether to show a divider between items in the list.
 * @param onItemClick Callback for a normal click on an item.
 * @param onItemLongClick Callback for a long press on an item.
 * @param onDelete Callback for deleting an item.
 * @param onEdit Callback for editing an item; the selection is cleared afterwards.
 * @param onShare Callback for sharing an item; the selection is cleared afterwards.
 * @param onMove Callback for moving an item; the selection is cleared afterwards.
 * @param onRefresh Callback for refreshing an item; the selection is cleared afterwards.
 * @param selectedState Mutable state holder for the currently selected item (or null if none selected).
 */
fun BookmarkItemContent(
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
  selectedState: MutableState<BookmarkUIModel?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val item = items.get(index)
  val isSelected = selectedState.value?.let {
    // Selection is matched by bookmarkId, not by object equality, so a new model instance with the
    // same id still shows as selected after the list is re-emitted. When nothing is selected, the
    // elvis fallback makes every row unselected. The per-row callbacks below are remembered, and
    // the edit, share, move and refresh ones are rebuilt only when their own action changes.
    item.bookmarkId == it.bookmarkId
  } ?: false
  val onItemClickCb = remember { Callback2(selectedState, 1) }
  val onItemLongClickCb = remember { SelectionStateAction(selectedState, 0) }
  val onEditCb = remember(onEdit) { BookmarkCallback(0, onEdit, selectedState) }
  val onShareCb = remember(onShare) { BookmarkCallback(1, onShare, selectedState) }
  val onMoveCb = remember(onMove) { BookmarkCallback(2, onMove, selectedState) }
  val onRefreshCb = remember(onRefresh) { BookmarkCallback(3, onRefresh, selectedState) }
  ComposeHelpers.ShowItemRow(
    item,
    state,
    showDivider,
    isSelected,
    onItemClick,
    onItemLongClick,
    onDelete,
    onItemClickCb,
    onItemLongClickCb,
    onEditCb,
    onShareCb,
    onMoveCb,
    onRefreshCb,
  )
}
