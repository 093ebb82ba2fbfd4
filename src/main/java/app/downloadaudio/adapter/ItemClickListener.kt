/*
 * Handles taps on a download-audio row and routes them by clickType to the adapter's fragment:
 * removing or retrying a reciter's chapter download, forwarding the raw item, or opening a
 * confirmation dialog that leads to a verse display mode change. Every branch does nothing when
 * the adapter has no fragment.
 */
package app.downloadaudio.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvanex.quran.R
import dialog.ConfirmDialog
import app.audio.Reciter

// clickType 0 removes or downloads the item depending on the switch, 1 hands the item to the fragment,
// any other value asks for confirmation first.
class ItemClickListener(private val adapter: DownloadAudioAdapter , val viewHolder: DownloadAudioViewHolder, private val clickType: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // A holder being removed or rebound has no position, and getItem would otherwise be called
        // with NO_POSITION.
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        when (clickType) {
            0 -> {
                adapter.fragment?.let { download ->
                    val currentItem =
                        adapter.getItem(viewHolder.bindingAdapterPosition) as DownloadAudioItem

                    if (download.binding.downloadedSwitch.isChecked) {
                        // first throws NoSuchElementException if no Reciter entry has the item's
                        // id.
                        download.viewModel.removeChapterDownload(Reciter.entries.first { it.id == currentItem.id })
                    } else {
                        // Retry needs the chapter id, read from the fragment arguments under
                        // chapterId; getInt returns 0 if it is absent.
                        download.viewModel.retryChapterDownload(download.requireArguments().getInt("chapterId"), Reciter.entries.first { it.id == currentItem.id })
                    }
                }
            }

             1 -> {
                  adapter.fragment?.let { download ->val currentItem=adapter.getItem(viewHolder.bindingAdapterPosition)
                     download.onDownloadClick(currentItem)
                 }
             }
            else ->{
                adapter.fragment?.let { download->
                    val currentItem =
                        adapter.getItem(viewHolder.bindingAdapterPosition) as DownloadAudioItem

                    // The switch state picks the dialog title: watch when checked, download
                    // otherwise.
                    val titleResId = if (download.binding.downloadedSwitch.isChecked) {
                        R.string.do_you_want_to_watch_the_verse
                    } else {
                        R.string.do_you_want_to_download_the_verse
                    }
                    ConfirmDialog(download.requireContext(), titleResId) {
                        download.updateVerseDisplayMode(currentItem)
                    }.show()
                }
            }
        }
    }
}
