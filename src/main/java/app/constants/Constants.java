package app.constants;

import app.callbacks.ScreenEventClear;

public abstract class Constants {
    public static final ScreenEventClear primary = new ScreenEventClear(11);
    public static final ScreenEventClear secondary = new ScreenEventClear(12);
}
