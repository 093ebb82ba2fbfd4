package app.navigation;

import app.core.Utils2;

import app.routing.NavigationAction;

import android.os.Bundle;

import app.compose.CompositionSetup;

import com.melvanex.quran.R;

public final class NavActionLorlaTra implements NavigationAction {
    public final int chapterId;
    public final boolean isVerseOfTheDay;
    public final int readListenType;
    public final boolean showTabArrowBack;
    public final int verseId;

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
        return Boolean.hashCode(this.showTabArrowBack) + CompositionSetup.combineBoolean(Utils2.combine(this.readListenType, Utils2.combine(this.verseId, Integer.hashCode(this.chapterId) * 31, 31), 31), 31, this.isVerseOfTheDay);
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
        return com.google.android.gms.internal.firebase_auth_api.a_2.m(sb, this.showTabArrowBack, ")");
    }
}
