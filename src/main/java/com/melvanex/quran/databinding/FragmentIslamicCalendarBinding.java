/*
 * Wraps an inflated Islamic calendar layout. bind looks up nine child views, each by an id spelled
 * like its field, and the constructor stores them unchanged as public final fields.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvanex.quran.R;

/**
 * The binding of IslamicCalendarFragment (layout/fragment_islamic_calendar): the back button, the month's Hijri and
 * Gregorian names, the arrows and pager of the months, the month's holidays and the no-connection notice.
 */
public final class FragmentIslamicCalendarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView detailView;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ViewPager2 pager;
    /**
     * llDetails and clInternetConnection are typed only as View, so callers cast them for
     * container-specific calls.
     */
    public final View llDetails;
    public final RecyclerView recyclerView;
    public final View clInternetConnection;

    /**
     * Parameters are positional and several share a type, such as the three ImageViews and the two
     * TextViews. Swapping two arguments compiles but binds the wrong views.
     */
    private FragmentIslamicCalendarBinding(LinearLayout rootView, ImageView imageView, TextView titleView,
                                           TextView detailView, ImageView secondImage, ImageView thirdImage,
                                           ViewPager2 pager, View llDetails, RecyclerView recyclerView,
                                           View clInternetConnection) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.pager = pager;
        this.llDetails = llDetails;
        this.recyclerView = recyclerView;
        this.clInternetConnection = clInternetConnection;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentIslamicCalendarBinding bind(View root) {
        // Nothing checks the lookups: an id that is not in the given layout leaves its field null,
        // and a root that is not a LinearLayout throws ClassCastException on the cast.
        return new FragmentIslamicCalendarBinding((LinearLayout) root, root.findViewById(R.id.imageView),
                root.findViewById(R.id.titleView), root.findViewById(R.id.detailView),
                root.findViewById(R.id.secondImage), root.findViewById(R.id.thirdImage),
                root.findViewById(R.id.pager), root.findViewById(R.id.llDetails),
                root.findViewById(R.id.recyclerView), root.findViewById(R.id.clInternetConnection));
    }
}
