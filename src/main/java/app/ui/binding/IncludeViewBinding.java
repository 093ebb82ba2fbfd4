package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

// The binding of the rating dialogs (app.rating): the card, its two buttons and the view between them
// (variant 2: layout/dialog_rating's stars; variant 3: layout/dialog_rating_feedback's message).
// Written from its callers, RatingDialog and RatingFeedbackDialog.
public final class IncludeViewBinding implements ViewBinding {

    public final int variant;

    public final MaterialCardView rootView;

    public final View primaryView, secondaryView, detailView;

    public IncludeViewBinding(MaterialCardView root, View primary, View secondary, View detail, int variant) {
        this.variant = variant;
        this.rootView = root;
        this.primaryView = primary;
        this.secondaryView = secondary;
        this.detailView = detail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
