/*
 * Groups the parts of the main layout into one binding: nested bindings for the page viewer,
 * reader, search list, progress layout, progress item, list screen and title row, plus a header
 * container, a progress bar, a list and a status text. The constructor only stores what it is
 * given, so every nested binding must be built before it. getRoot returns the outer
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Each nested binding keeps its own root, and that root, not this class's rootView, is what
     * the nested getRoot returns.
     */
    public final PageViewerBinding page;
    public final ReaderBinding reader;
    public final SearchListBinding listPage;
    public final ProgressLayoutBinding panel;
    public final ProgressItemBinding progressPage;
    public final ListScreenBinding detailPage;
    public final TitleRowBinding header;
    public final LinearLayout headerContainer;
    public final ProgressBar progressBar;
    public final RecyclerView list;
    public final TextView statusText;

    public MainBinding(ConstraintLayout rootView, PageViewerBinding page, ReaderBinding reader, SearchListBinding listPage, ProgressLayoutBinding panel, ProgressItemBinding progressPage, ListScreenBinding detailPage, TitleRowBinding header, LinearLayout headerContainer, ProgressBar progressBar, RecyclerView list, TextView statusText) {
        this.rootView = rootView;
        this.page = page;
        this.reader = reader;
        this.listPage = listPage;
        this.panel = panel;
        this.progressPage = progressPage;
        this.detailPage = detailPage;
        this.header = header;
        this.headerContainer = headerContainer;
        this.progressBar = progressBar;
        this.list = list;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
