/*
 * Holds the views of fragment_download_audio. inflate builds the layout, attaches it to the parent
 * if asked, and looks up each view by id. It passes them to the private constructor, so a binding
 * can only come from inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/**
 * The binding of DownloadAudioFragment (layout/fragment_download_audio): the back button, the chapter's title, the
 * toggles of the chapter's and of every chapter's download, the download button, the reciter's progress, and the
 * list of the reciters' downloads of the chapter with its switch (the downloaded ones only).
 */
public final class DownloadAudioBinding implements ViewBinding {
    /**
     * The layout's top element, which getRoot returns for the fragment to use as its view.
     */
    public final LinearLayout rootView;
    public final ImageView btnBack;
    public final TextView tvChapter;
    public final CompoundButton downloadChapterToggle;
    public final CompoundButton downloadAllToggle;
    public final Button btnDownload;
    public final TextView tvProgress;
    public final CompoundButton downloadedSwitch;
    public final RecyclerView list;

    private DownloadAudioBinding(LinearLayout rootView, ImageView btnBack, TextView tvChapter,
                                 CompoundButton downloadChapterToggle, CompoundButton downloadAllToggle,
                                 Button btnDownload, TextView tvProgress, CompoundButton downloadedSwitch, RecyclerView list) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvChapter = tvChapter;
        this.downloadChapterToggle = downloadChapterToggle;
        this.downloadAllToggle = downloadAllToggle;
        this.btnDownload = btnDownload;
        this.tvProgress = tvProgress;
        this.downloadedSwitch = downloadedSwitch;
        this.list = list;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DownloadAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false and added afterwards because inflating with
        // attach true returns the parent instead. The LinearLayout cast below would then get the
        // parent rather than the layout's root.
        View root = inflater.inflate(R.layout.fragment_download_audio, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id that is missing from the layout, so any field can
        // end up null. The root cast requires the layout's top element to be a LinearLayout.
        return new DownloadAudioBinding((LinearLayout) root, root.findViewById(R.id.btnBack),
                root.findViewById(R.id.tvChapter), root.findViewById(R.id.downloadChapterToggle),
                root.findViewById(R.id.downloadAllToggle), root.findViewById(R.id.btnDownload),
                root.findViewById(R.id.tvProgress), root.findViewById(R.id.downloadedSwitch), root.findViewById(R.id.list));
    }
}
