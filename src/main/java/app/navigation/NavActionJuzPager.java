/*
 * Describes the Navigation-component action to the juz pager, carrying a part id, a selected verse
 * id and a read/listen type as plain ints. getArguments copies the three values into a new Bundle
 * under fixed keys for the destination to read. equals, hashCode and toString all use these three
 * fields.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.melvanex.quran.R;

public final class NavActionJuzPager implements NavDirections {
    public final int partId;
    public final int readListenType;
    public final int selectedVerseId;

    /**
     * The argument order is partId, selectedVerseId, readListenType. All three are ints, so a
     * misordered call still compiles.
     */
    public NavActionJuzPager(int partId, int selectedVerseId, int readListenType) {
        this.partId = partId;
        this.selectedVerseId = selectedVerseId;
        this.readListenType = readListenType;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("partId", this.partId);
        bundle.putInt("selectedVerseId", this.selectedVerseId);
        bundle.putInt("readListenType", this.readListenType);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_navigation_juz_pager;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavActionJuzPager)) {
            return false;
        }
        NavActionJuzPager navActionJuzPager = (NavActionJuzPager) obj;
        return this.partId == navActionJuzPager.partId && this.selectedVerseId == navActionJuzPager.selectedVerseId && this.readListenType == navActionJuzPager.readListenType;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself. For partId 1, selectedVerseId 2 and
        // readListenType 3, this gives (1 * 31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.readListenType) + ((Integer.hashCode(this.partId) * 31 + Integer.hashCode(this.selectedVerseId)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionGlobalNavigationJuzPager(partId=");
        sb.append(this.partId);
        sb.append(", selectedVerseId=");
        sb.append(this.selectedVerseId);
        sb.append(", readListenType=");
        sb.append(this.readListenType);
        sb.append(")");
        return sb.toString();
    }
}
