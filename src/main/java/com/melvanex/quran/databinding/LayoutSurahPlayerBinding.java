/*
 * Binds the surah player sheet and splits it into the collapsed bar (AudioProgress) and the
 * expanded controls (AudioLoading). bind resolves every id against the root through required, so a
 * single missing view makes the whole bind throw. The nested bindings report sub-views of the
 * sheet as their roots, while the outer getRoot returns the sheet.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/**
 * The binding of the surah pager's player sheet (layout/layout_surah_player, included as view content):
 * the sheet itself ({@link #bottomSheetLayout}), its collapsed bar ({@link #audioProgress}) and the
 * expanded player ({@link #audioLoading}).
 */
public final class LayoutSurahPlayerBinding implements ViewBinding {
    @NonNull public final View bottomSheetLayout;
    @NonNull public final AudioProgress audioProgress;
    @NonNull public final AudioLoading audioLoading;

    private LayoutSurahPlayerBinding(@NonNull View bottomSheetLayout, @NonNull AudioProgress audioProgress,
            @NonNull AudioLoading audioLoading) {
        this.bottomSheetLayout = bottomSheetLayout;
        this.audioProgress = audioProgress;
        this.audioLoading = audioLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return bottomSheetLayout;
    }

    /**
     * The root is not cast, so any View type is accepted as the sheet.
     */
    @NonNull
    public static LayoutSurahPlayerBinding bind(@NonNull View root) {
        // The two containers are looked up before any control. A layout missing either container
        // fails on that id first.
        View bar = required(root, R.id.surah_player_bar);
        View full = required(root, R.id.surah_player_full);
        // The arguments are evaluated left to right: start text, end text and toggle, then
        // previous, shuffle, repeat, play/pause, next, speed and seek. The first id missing in
        // that order is the one reported.
        return new LayoutSurahPlayerBinding(root,
                new AudioProgress(bar, required(root, R.id.surah_player_start_text),
                        required(root, R.id.surah_player_end_text), required(root, R.id.surah_player_toggle)),
                new AudioLoading(full, required(root, R.id.surah_player_previous),
                        required(root, R.id.surah_player_shuffle), required(root, R.id.surah_player_repeat),
                        required(root, R.id.surah_player_play_pause), required(root, R.id.surah_player_next),
                        required(root, R.id.surah_player_speed), required(root, R.id.surah_player_seek)));
    }

    /**
     * The method is private here, so it serves only this class. A view of the wrong class fails
     * with ClassCastException where the result is passed into a constructor parameter.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /** The collapsed sheet's bar: the verse that plays and the play/pause image. */
    public static final class AudioProgress implements ViewBinding {
        /**
         * Holds the bar found by R.id.surah_player_bar.
         */
        @NonNull public final View progressContainer;
        @NonNull public final TextView startTimeText;
        @NonNull public final TextView endTimeText;
        @NonNull public final ImageView toggleImage;

        AudioProgress(View progressContainer, TextView startTimeText, TextView endTimeText, ImageView toggleImage) {
            this.progressContainer = progressContainer;
            this.startTimeText = startTimeText;
            this.endTimeText = endTimeText;
            this.toggleImage = toggleImage;
        }

        @Override
        @NonNull
        public View getRoot() {
            return progressContainer;
        }
    }

    /** The expanded sheet: the player's buttons and its position. */
    public static final class AudioLoading implements ViewBinding {
        /**
         * Holds the container found by R.id.surah_player_full.
         */
        @NonNull public final View loadingView;
        @NonNull public final ImageView previousButton;
        @NonNull public final ImageView shuffleButton;
        @NonNull public final ImageView repeatButton;
        @NonNull public final ImageView playPauseButton;
        @NonNull public final ImageView nextButton;
        /**
         * Declared as a TextView rather than an image, so the speed control can show a text label.
         */
        @NonNull public final TextView speedButton;
        @NonNull public final SeekBar seekBar;

        AudioLoading(View loadingView, ImageView previousButton, ImageView shuffleButton, ImageView repeatButton,
                ImageView playPauseButton, ImageView nextButton, TextView speedButton, SeekBar seekBar) {
            this.loadingView = loadingView;
            this.previousButton = previousButton;
            this.shuffleButton = shuffleButton;
            this.repeatButton = repeatButton;
            this.playPauseButton = playPauseButton;
            this.nextButton = nextButton;
            this.speedButton = speedButton;
            this.seekBar = seekBar;
        }

        @Override
        @NonNull
        public View getRoot() {
            return loadingView;
        }
    }
}
