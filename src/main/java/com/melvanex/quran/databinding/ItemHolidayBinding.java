/*
 * Binds the three text views of one holiday row under a constraint layout. It has no inflate or
 * bind method, so whoever builds it passes the views in, and getRoot hands back the layout it was
 * given.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The binding of a holiday of the Islamic calendar's month (layout/item_holiday, decoration2.MonthAdapter). */
public final class ItemHolidayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView day;
    public final TextView holiday;
    public final TextView month;

    public ItemHolidayBinding(ConstraintLayout rootView, TextView day, TextView holiday, TextView month) {
        this.rootView = rootView;
        this.day = day;
        this.holiday = holiday;
        this.month = month;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
