package app.quran.ui;

public interface QuranFragmentCallbacks {}
