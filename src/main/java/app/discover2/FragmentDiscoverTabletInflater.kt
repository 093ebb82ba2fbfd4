/*
 * Creates the binding for the tablet discover layout. Inflate builds the view tree and hands it to
 * bind. Bind finds every required child by ID, wraps included layouts in their own binding
 * classes, and passes them all to the binding constructor. It throws if any required view is
 * absent.
 */
package app.discover2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentDiscoverTabletBinding
import app.ui.binding.ListScreenBinding
import app.ui.binding.PageViewerBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.ProgressLayoutBinding
import app.ui.binding.ReaderBinding
import app.ui.binding.SearchListBinding
import app.ui.binding.TitleRowBinding

object FragmentDiscoverTabletInflater {
  fun inflate(inflater: LayoutInflater, parent: ViewGroup?,
      attachToParent: Boolean): FragmentDiscoverTabletBinding {
    // Inflation never attaches here, so adding the view happens in one place below. If
    // attachToParent is true, parent must be non-null, or the !! throws.
    val root = inflater.inflate(R.layout.fragment_discover_tablet, parent, false)
    if (attachToParent) {
      parent!!.addView(root)
    }
    return bind(root)
  }

  /**
   * Each lookup runs only if the one before it succeeded. The first missing view drops straight to
   * the throw at the end, and any bindings already made are discarded.
   */
  fun bind(rootView: View): FragmentDiscoverTabletBinding {
    // The variable keeps the last ID tried, so the error can name the view that was missing. For
    // example, if chapters is absent, id still equals R.id.chapters when the throw runs.
    var id: Int
    id = R.id.content
    val content = ViewBindings.findChildViewById<View>(rootView, id)
    if (content != null) {
      val contentBinding = PageViewerBinding.bind(content)
      id = R.id.controlPane
      val controlPane = ViewBindings.findChildViewById<View>(rootView, id)
      if (controlPane != null) {
        val controlPaneBinding = ReaderBinding.bind(controlPane)
        id = R.id.chapters
        val chapters = ViewBindings.findChildViewById<View>(rootView, id)
        if (chapters != null) {
          val chaptersBinding = SearchListBinding.bind(chapters)
          id = R.id.iconsLayout
          val iconsLayout = ViewBindings.findChildViewById<View>(rootView, id)
          if (iconsLayout != null) {
            val iconsLayoutBinding = ProgressLayoutBinding.bind(iconsLayout)
            id = R.id.iconsList
            val iconsList = ViewBindings.findChildViewById<View>(rootView, id)
            if (iconsList != null) {
              val iconsListBinding = ProgressItemBinding.bind(iconsList)
              id = R.id.infoMessage
              val infoMessage = ViewBindings.findChildViewById<View>(rootView, id)
              if (infoMessage != null) {
                val infoMessageBinding = ListScreenBinding.bind(infoMessage)
                id = R.id.messageInfoLayout
                val messageInfoLayout = ViewBindings.findChildViewById<View>(rootView, id)
                if (messageInfoLayout != null) {
                  val messageInfoLayoutBinding = TitleRowBinding.bind(messageInfoLayout)
                  id = R.id.selectionPannel
                  // From here on the children are used directly as typed views, not wrapped in a
                  // binding.
                  val selectionPannel = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                  if (selectionPannel != null) {
                    id = R.id.selectionProgress
                    val selectionProgress = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
                    if (selectionProgress != null) {
                      id = R.id.verseOfDays
                      val verseOfDays = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                      if (verseOfDays != null) {
                        id = R.id.verseOfDaysHeader
                        val verseOfDaysHeader = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (verseOfDaysHeader != null) {
                          // The root must be a ConstraintLayout, or this cast throws a
                          // ClassCastException even when every child was found.
                          return FragmentDiscoverTabletBinding(rootView as ConstraintLayout, contentBinding,
                              controlPaneBinding, chaptersBinding, iconsLayoutBinding,
                              iconsListBinding, infoMessageBinding, messageInfoLayoutBinding,
                              selectionPannel, selectionProgress, verseOfDays, verseOfDaysHeader)
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // This line is reached only when a lookup returned null. It turns the numeric ID into its
    // resource name for the message.
    val missingId = rootView.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + missingId)
  }
}
