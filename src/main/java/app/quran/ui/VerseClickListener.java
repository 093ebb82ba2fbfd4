/*
 * Handles a click tied to one ReadListenItem. Kind 0 opens the item: a JUZ item goes to the juz
 * view with its part and verse in a Bundle, and any other item, or no item at all, goes to the
 * destination built by createFullOptions. Every other kind hands the item to the view model's
 * onItemClicked.
 */
package app.quran.ui;

import android.os.Bundle;
import android.view.View;

import app.quran.model.ChapterRange;
import app.quran.model.ContentType;
import app.quran.model.ReadListenItem;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.util.AppHelpers;

import com.melvanex.quran.R;
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;

import java.util.Iterator;

public final class VerseClickListener implements View.OnClickListener {
    public final int kind;
    public final QuranFragment fragment;
    public final ReadListenItem item;

    public VerseClickListener(QuranFragment quranFragment, ReadListenItem readListenItem, int i) {
        this.kind = i;
        this.fragment = quranFragment;
        this.item = readListenItem;
    }

    /**
     * Shorthand for kind 0, taking the same two objects in the opposite order.
     */
    public VerseClickListener(ReadListenItem readListenItem, QuranFragment quranFragment) {
        this.kind = 0;
        this.item = readListenItem;
        this.fragment = quranFragment;
    }

    @Override
    public final void onClick(View view) {
        ReadListenItem readListenItem = this.item;
        QuranFragment quranFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A null item gives a null type, which never equals JUZ, so it reaches the
                // no-argument createFullOptions call below.
                ContentType contentType = readListenItem != null ? readListenItem.getVerseType() : null;
                ContentType contentType2 = ContentType.JUZ;
                if (contentType == contentType2) {
                    // Find the juz whose verse range contains the selected verse
                    Iterator iterator = ChapterRange.getEntries().iterator();
                    ChapterRange range = null;
                    // Linear scan in entry order with inclusive bounds, where the first range
                    // containing the verse wins. With ranges 1–148 and 149–259, a verse id of 149
                    // selects the second.
                    while (iterator.hasNext()) {
                        ChapterRange candidate = (ChapterRange) iterator.next();
                        int verseId = readListenItem.getVerseId();
                        if (verseId >= candidate.startId && verseId <= candidate.endId) {
                            range = candidate;
                            break;
                        }
                    }
                    // If no range contains the verse, the click ends here without navigating.
                    if (range != null) {
                        NavController navController = NavHostFragment.findNavController(quranFragment);
                        int selectedVerseId = readListenItem.getVerseId();
                        int readListenType = readListenItem.getItemType().getValue();
                        Bundle bundle = new Bundle();
                        // All three values travel as ints: the range's part, the verse id and the
                        // item type's numeric value.
                        bundle.putInt("partId", range.partId);
                        bundle.putInt("selectedVerseId", selectedVerseId);
                        bundle.putInt("readListenType", readListenType);
                        navController.navigate(R.id.juzViewFragment, bundle, null);
                    }
                    return;
                }
                if (readListenItem != null) {
                    NavHostFragment.findNavController(quranFragment).navigate(AppHelpers.createFullOptions(readListenItem.getChapter(), readListenItem.getVerse(), readListenItem.getItemType().getValue()));
                    return;
                } else {
                    NavHostFragment.findNavController(quranFragment).navigate(AppHelpers.createFullOptions());
                    return;
                }
            case 1:
                // Kinds 1 to 3 and the default all make the same call, so the kind only matters
                // for 0. A null item is passed through without a check.
                quranFragment.getQuranViewModel().onItemClicked(readListenItem);
                return;
            case 2:
                quranFragment.getQuranViewModel().onItemClicked(readListenItem);
                return;
            case 3:
                quranFragment.getQuranViewModel().onItemClicked(readListenItem);
                return;
            default:
                quranFragment.getQuranViewModel().onItemClicked(readListenItem);
                return;
        }
    }
}
