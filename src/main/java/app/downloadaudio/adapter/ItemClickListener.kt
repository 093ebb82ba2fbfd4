package app.downloadaudio.adapter

import android.view.View
import com.melvanex.quran.R
import dialog.ConfirmDialog
import recitation.Reciter

// clickType 0 removes or downloads the item depending on the switch, 1 hands the item to the fragment,
// any other value asks for confirmation first.
class ItemClickListener(private val adapter: DownloadAudioAdapter , val viewHolder: DownloadAudioViewHolder, private val clickType: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                adapter.fragment?.let { download ->
                    val currentItem =
                        adapter.getItem(viewHolder.bindingAdapterPosition) as ButtonClickListener

                    if (download.adapter().downloadedSwitch.isChecked) {
                        download.viewModel.removeChapterDownload(Reciter(currentItem.id))
                    } else {
                        download.viewModel.retryChapterDownload(download.parentViewModel.value.chapterId , Reciter(currentItem.id))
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
                        adapter.getItem(viewHolder.bindingAdapterPosition) as ButtonClickListener

                    val titleResId = if (download.adapter().downloadedSwitch.isChecked) {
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
