package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The binding of the surah pager (LorlaTraFragment, layout/fragment_surah_pager), made by
 * app.lorlatra.FragmentLorlaTraBindingInflater (which also names it FragmentLorlaTraBinding): the player's
 * sheet {@link #header}, the content above it, the top bar's images, the download progress
 * ({@link #loader}, {@link #divider}), the chapter's title (view progressDescription) and the pager.
 */
public final class FragmentSurahPagerBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final LayoutSurahPlayerBinding header;
    @NonNull public final ConstraintLayout clFragmentLorlaTraContent;
    @Nullable public final ImageView imageOne;
    @NonNull public final ImageView imageTwo;
    @NonNull public final ImageView imageThree;
    @NonNull public final ImageView imageFour;
    @NonNull public final CircularProgressIndicator loader;
    @NonNull public final TextView title;
    @NonNull public final View divider;
    @NonNull public final ViewPager2 pager;

    public FragmentSurahPagerBinding(@NonNull View rootView, @NonNull LayoutSurahPlayerBinding header,
            @NonNull ConstraintLayout clFragmentLorlaTraContent, @Nullable ImageView imageOne,
            @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
            @NonNull CircularProgressIndicator loader, @NonNull TextView title, @NonNull View divider,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.header = header;
        this.clFragmentLorlaTraContent = clFragmentLorlaTraContent;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.loader = loader;
        this.title = title;
        this.divider = divider;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
