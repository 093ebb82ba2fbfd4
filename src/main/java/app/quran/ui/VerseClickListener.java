package app.quran.ui;

import android.os.Bundle;
import android.view.View;

import app.quran.model.ChapterRange;
import app.quran.model.ContentType;
import app.quran.model.ReadListenItem;
import app.ui.components.UiComposablesKt;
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
                ContentType contentType = readListenItem != null ? readListenItem.verseType : null;
                ContentType contentType2 = ContentType.JUZ;
                if (contentType == contentType2) {
                    // Find the juz whose verse range contains the selected verse
                    Iterator iterator = ChapterRange.ranges.iterator();
                    ChapterRange range = null;
                    while (iterator.hasNext()) {
                        ChapterRange candidate = (ChapterRange) iterator.next();
                        int verseId = readListenItem.verseId;
                        if (verseId >= candidate.start && verseId <= candidate.end) {
                            range = candidate;
                            break;
                        }
                    }
                    if (range != null) {
                        F3.z_2 navController = UiComposablesKt.findNavController(quranFragment);
                        int selectedVerseId = readListenItem.verseId;
                        int readListenType = readListenItem.itemType.code;
                        Bundle bundle = new Bundle();
                        bundle.putInt("partId", range.partId);
                        bundle.putInt("selectedVerseId", selectedVerseId);
                        bundle.putInt("readListenType", readListenType);
                        navController.o(R.id.juzViewFragment, bundle, null);
                    }
                    return;
                }
                if (readListenItem != null) {
                    UiComposablesKt.findNavController(quranFragment).q(AppHelpers.createFullOptions(readListenItem.chapter, readListenItem.verse, readListenItem.itemType.code, false, false, 24));
                    return;
                } else {
                    UiComposablesKt.findNavController(quranFragment).q(AppHelpers.createFullOptions(0, 0, 0, false, false, 31));
                    return;
                }
            case 1:
                quranFragment.getViewModel().onItemClicked(readListenItem);
                return;
            case 2:
                quranFragment.getViewModel().onItemClicked(readListenItem);
                return;
            case 3:
                quranFragment.getViewModel().onItemClicked(readListenItem);
                return;
            default:
                quranFragment.getViewModel().onItemClicked(readListenItem);
                return;
        }
    }
}
