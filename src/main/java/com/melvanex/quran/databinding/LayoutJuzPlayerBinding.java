/*
 * Binds the juz player sheet and splits it into two nested bindings, one for the collapsed header
 * and one for the expanded player. bind looks up every child by id through required, and it fails
 * as soon as one is missing, so no partial binding is ever returned. The nested Header and Player
 * objects keep references to views inside versesContainer. Their getRoot methods therefore return
 * sub-views of the sheet, not the sheet itself.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/**
 * The binding of the juz pager's player sheet (layout/layout_juz_player, included in layout/fragment_juz_pager,
 * app.ui.binding.CoordinatorBinding's content): the sheet ({@link #versesContainer}), its collapsed header
 * ({@link #headerBinding}) and the expanded player ({@link #playerBinding}).
 */
public final class LayoutJuzPlayerBinding implements ViewBinding {
    @NonNull public final FrameLayout versesContainer;
    @NonNull public final Header headerBinding;
    @NonNull public final Player playerBinding;

    private LayoutJuzPlayerBinding(@NonNull FrameLayout versesContainer, @NonNull Header headerBinding,
            @NonNull Player playerBinding) {
        this.versesContainer = versesContainer;
        this.headerBinding = headerBinding;
        this.playerBinding = playerBinding;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return versesContainer;
    }

    /**
     * The root must be a FrameLayout, or the cast throws ClassCastException. Java evaluates the
     * arguments left to right, so the four header ids are resolved first and then the eight player
     * ids. The first missing id throws, and its resource name appears in the message.
     */
    @NonNull
    public static LayoutJuzPlayerBinding bind(@NonNull View root) {
        return new LayoutJuzPlayerBinding((FrameLayout) root,
                new Header(required(root, R.id.juz_player_header), required(root, R.id.juz_player_context),
                        required(root, R.id.juz_player_page), required(root, R.id.juz_player_settings)),
                new Player(required(root, R.id.juz_player_full), required(root, R.id.juz_player_previous),
                        required(root, R.id.juz_player_ambient), required(root, R.id.juz_player_play),
                        required(root, R.id.juz_player_next), required(root, R.id.juz_player_repeat),
                        required(root, R.id.juz_player_voice), required(root, R.id.juz_player_seek)));
    }

    /**
     * T is inferred from the parameter the result is passed to. A view of the wrong class
     * therefore fails with ClassCastException at that call site, not here. The method has package
     * access, so other bindings in this package can call it.
     */
    static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /** The collapsed sheet's header: the chapter, the juz and the settings. */
    public static final class Header implements ViewBinding {
        /**
         * Found by R.id.juz_player_header. It sits inside the sheet and is the root this nested
         * binding reports.
         */
        @NonNull public final View headerContainer;
        @NonNull public final TextView contextLabel;
        @NonNull public final TextView pageLabel;
        @NonNull public final ImageView settings;

        Header(View headerContainer, TextView contextLabel, TextView pageLabel, ImageView settings) {
            this.headerContainer = headerContainer;
            this.contextLabel = contextLabel;
            this.pageLabel = pageLabel;
            this.settings = settings;
        }

        @Override
        @NonNull
        public View getRoot() {
            return headerContainer;
        }
    }

    /** The expanded sheet: the player's buttons and its position. */
    public static final class Player implements ViewBinding {
        /**
         * Found by R.id.juz_player_full. It is the root of this nested binding, and the seven
         * controls are looked up from the outer root rather than from this view.
         */
        @NonNull public final View playerContainer;
        @NonNull public final ImageView prevButton;
        @NonNull public final ImageView ambientButton;
        @NonNull public final ImageView playButton;
        @NonNull public final ImageView nextButton;
        @NonNull public final ImageView repeatButton;
        @NonNull public final ImageView voiceButton;
        @NonNull public final SeekBar seekBar;

        Player(View playerContainer, ImageView prevButton, ImageView ambientButton, ImageView playButton,
                ImageView nextButton, ImageView repeatButton, ImageView voiceButton, SeekBar seekBar) {
            this.playerContainer = playerContainer;
            this.prevButton = prevButton;
            this.ambientButton = ambientButton;
            this.playButton = playButton;
            this.nextButton = nextButton;
            this.repeatButton = repeatButton;
            this.voiceButton = voiceButton;
            this.seekBar = seekBar;
        }

        @Override
        @NonNull
        public View getRoot() {
            return playerContainer;
        }
    }
}
