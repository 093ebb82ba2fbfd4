/*
 * Acts as a flow collector whose role is chosen by kind. With kind 0, each Boolean value starts an
 * input session through JuzViewModel when it is true and the banner is active, and ends the
 * session otherwise. Any other kind takes the value as a list of rows, puts a SubHeader built from
 * the chapter in front, and emits a SelectableChapterVerses to the collector held in first. The
 * four untyped fields are cast differently for each kind, so callers must pass them in the order
 * that kind expects.
 */
package app.core2

import android.content.Context
import app.flow.transform.FlowCollector
import app.flow.transform.FlowUtils
import app.player.scroll.SelectableChapterVerses
import app.player.scroll.SelectedVerse
import app.player.scroll.VersesViewModel
import app.quran.model.Chapter
import app.quran.model.Language
import app.quran.model.SubHeader
import app.quran.model.VerseHeader
import app.util.ListUtils2
import payment.DurationFormatter
import selection.TextFieldController
import app.textinput.TextInputSession
import app.textinput.InputStyleConfig

// LAMBDA: kind 0 starts or ends the input session as the flag changes;
// otherwise prepends the chapter header to the items and emits the chapter's verses
class ResultCollector(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val booleanValue = value as Boolean
                val banner = first as BannerCollector
                // A false value always ends the session, and so does a true value while the banner
                // is inactive.
                if (booleanValue && banner.isActive()) {
                    val controller = third as TextFieldController
                    val current = controller.currentValue()
                    val inputState = controller.inputState
                    JuzViewModel.startSession(second as TextInputSession, banner, current, fourth as InputStyleConfig, inputState)
                } else {
                    JuzViewModel.endSession(banner)
                }
            }
            else -> {
                val items = value as List<Any?>
                val viewModel = second as VersesViewModel
                val map = ListUtils2.lastOrNull(viewModel.verseIndex.current())
                val chapter = third as Chapter
                // A result of -1 stands for no selected verse. It is used when the verse index has
                // no last map, or when that map holds null for this chapter. A missing entry
                // yields a default SelectedVerse built from the part position instead.
                val versePosition: Int = if (map != null) {
                    val partPosition = DurationFormatter.partPosition(chapter.id, Chapter.poolConfig)
                    val orDefault =
                        map.getOrDefault(chapter.id, SelectedVerse(partPosition = partPosition)) as SelectedVerse?
                    orDefault?.versePosition ?: -1
                } else {
                    -1
                }
                val rows = ListUtils2.toArrayList(items)
                val formatArgs = arrayOfNulls<Any?>(2)
                formatArgs[0] = chapter.number
                val collector = first as FlowCollector<Any?>
                val language = FlowUtils.first(viewModel.chapterFlow)
                // The German name is used only when the first value of chapterFlow is GERMAN; any
                // other language gets name.
                formatArgs[1] = if (language == Language.GERMAN) chapter.germanName else chapter.name
                val context = fourth as Context
                val string = context.getString(2132084071, *formatArgs)
                // The highlight is read from the original first item. A highlighted VerseHeader
                // there makes the new SubHeader highlighted. An empty list or a different first
                // item gives false.
                val header = ListUtils2.firstOrNull(items) as? VerseHeader
                val highlighted = header?.isHighlighted() == true
                // Inserting at index 0 pushes every existing row down by one.
                rows.add(0, SubHeader(string, highlighted))
                ListUtils2.prepareList(rows)
                val result = SelectableChapterVerses(chapter.id, versePosition, rows)
                collector.emit(result)
            }
        }
    }
}
