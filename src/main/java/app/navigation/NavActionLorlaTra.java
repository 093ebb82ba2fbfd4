/*
 * Describes the Navigation-component action into the surah pager, carrying a chapter id, verse id,
 * read/listen type and two flags: whether the verse is the verse of the day and whether a back
 * arrow shows on the tab. getArguments copies all five into a new Bundle under keys named after
 * the fields. equals, hashCode and toString each cover the same five fields.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.melvanex.quran.R;

public final class NavActionLorlaTra implements NavDirections {
    public final int chapterId;
    public final boolean isVerseOfTheDay;
    public final int readListenType;
    public final boolean showTabArrowBack;
    public final int verseId;

    /**
     * The parameter order (chapterId, isVerseOfTheDay, showTabArrowBack, verseId, readListenType)
     * differs from the field and Bundle order. Callers must match it, since two ints and two
     * booleans can be swapped without a compile error.
     */
    public NavActionLorlaTra(int chapterId, boolean isVerseOfTheDay, boolean showTabArrowBack, int verseId, int readListenType) {
        this.chapterId = chapterId;
        this.verseId = verseId;
        this.readListenType = readListenType;
        this.isVerseOfTheDay = isVerseOfTheDay;
        this.showTabArrowBack = showTabArrowBack;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("chapterId", this.chapterId);
        bundle.putInt("verseId", this.verseId);
        bundle.putInt("readListenType", this.readListenType);
        bundle.putBoolean("isVerseOfTheDay", this.isVerseOfTheDay);
        bundle.putBoolean("showTabArrowBack", this.showTabArrowBack);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Returns the surah pager action id, which is the destination this class's arguments are
        // meant for.
        return R.id.action_global_navigation_surah_pager;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavActionLorlaTra)) {
            return false;
        }
        NavActionLorlaTra navActionLorlaTra = (NavActionLorlaTra) obj;
        return this.chapterId == navActionLorlaTra.chapterId && this.verseId == navActionLorlaTra.verseId && this.readListenType == navActionLorlaTra.readListenType && this.isVerseOfTheDay == navActionLorlaTra.isVerseOfTheDay && this.showTabArrowBack == navActionLorlaTra.showTabArrowBack;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, wrapping on int overflow. For
        // chapterId 2, verseId 5, readListenType 0 and both flags false (1237 each), the steps are
        // 67, 2077, 65624 and then 2035581.
        return (((Integer.hashCode(this.chapterId) * 31 + Integer.hashCode(this.verseId)) * 31 + Integer.hashCode(this.readListenType)) * 31
                + Boolean.hashCode(this.isVerseOfTheDay)) * 31 + Boolean.hashCode(this.showTabArrowBack);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionGlobalNavigationLorlaTra(chapterId=");
        sb.append(this.chapterId);
        sb.append(", verseId=");
        sb.append(this.verseId);
        sb.append(", readListenType=");
        sb.append(this.readListenType);
        sb.append(", isVerseOfTheDay=");
        sb.append(this.isVerseOfTheDay);
        sb.append(", showTabArrowBack=");
        sb.append(this.showTabArrowBack);
        sb.append(")");
        return sb.toString();
    }
}
