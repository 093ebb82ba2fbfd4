package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// The binding of layout/fragment_notification_sound, as app.notificationsound.NotificationSoundBindingInflater
// makes it: the screen's back arrow, which closes it, and the list of the sounds (NotificationSoundFragment
// named it app.ui.binding.NotificationSoundBinding).
public final class FragmentNotificationSoundBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView doneButton;
    public final RecyclerView recycler;

    public FragmentNotificationSoundBinding(LinearLayout rootView, ImageView doneButton, RecyclerView recycler) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
