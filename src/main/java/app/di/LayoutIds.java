package app.di;

import dagger.android.AndroidInjector;

// The members injector of the classes that the graph injects nothing into (ReceiverInjectorFactory: kind 0
// DownloadImageWorker, kind 1 PrayerReminderNotificationReceiver): it has nothing to set. Written from its use.
public final class LayoutIds implements AndroidInjector {
    public final int kind;

    public LayoutIds(int kind) {
        this.kind = kind;
    }

    @Override
    public final void inject(Object instance) {
    }
}
