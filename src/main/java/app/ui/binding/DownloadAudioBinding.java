package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/**
 * The binding of DownloadAudioFragment (layout/fragment_download_audio): the back button, the chapter's title, the
 * toggles of the chapter's and of every chapter's download, the download button and the reciter's progress.
 */
public final class DownloadAudioBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final TextView tvChapter;
    public final CompoundButton downloadChapterToggle;
    public final CompoundButton downloadAllToggle;
    public final Button btnDownload;
    public final TextView tvProgress;

    private DownloadAudioBinding(LinearLayout rootView, ImageView btnBack, TextView tvChapter,
                                 CompoundButton downloadChapterToggle, CompoundButton downloadAllToggle,
                                 Button btnDownload, TextView tvProgress) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvChapter = tvChapter;
        this.downloadChapterToggle = downloadChapterToggle;
        this.downloadAllToggle = downloadAllToggle;
        this.btnDownload = btnDownload;
        this.tvProgress = tvProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_download_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DownloadAudioBinding((LinearLayout) root, root.findViewById(R.id.btnBack),
                root.findViewById(R.id.tvChapter), root.findViewById(R.id.downloadChapterToggle),
                root.findViewById(R.id.downloadAllToggle), root.findViewById(R.id.btnDownload),
                root.findViewById(R.id.tvProgress));
    }
}
