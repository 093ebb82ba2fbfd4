/*
 * Collects a ScrollView screen's nested bindings (header, extra and footer, plus top and bottom
 * list rows) and three pagers under one object; getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.IncludeViewBinding;

public final class ScrollPagerBinding implements ViewBinding {

    public final ScrollView rootView;

    public final IncludeViewBinding header;

    public final ListItemBinding top, bottom;

    public final IncludeViewBinding extra, footer;

    public final ViewPager2 pagerFirst, pagerSecond, pagerThird;


    /**
     * Constructor order is header, top, footer, bottom, extra. header, footer and extra share a
     * type, as do top and bottom, so misordered arguments still compile.
     */
    public ScrollPagerBinding(ScrollView rootView,
                              IncludeViewBinding header, ListItemBinding top,
                              IncludeViewBinding footer, ListItemBinding bottom, IncludeViewBinding extra,
                              ViewPager2 pagerFirst, ViewPager2 pagerSecond, ViewPager2 pagerThird) {
        this.rootView = rootView;

        this.header = header;
        this.top = top;
        this.footer = footer;
        this.bottom = bottom;
        this.extra = extra;

        this.pagerFirst = pagerFirst;
        this.pagerSecond = pagerSecond;
        this.pagerThird = pagerThird;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
