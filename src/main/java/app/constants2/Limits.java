package app.constants2;

import app.callbacks.ScreenEventClear;

public abstract class Limits {
    public static final ScreenEventClear defaultLimit = new ScreenEventClear(20);
}
