/*
 * Builds an int table, once when the class loads, that a switch over Language uses to map each
 * constant to a case label.
 */
package app.repository;

import app.quran.model.Language;

/**
 * Maps {@link Language} ordinals to switch case labels.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$app$quran$model$Language;

    static {
        int[] map = new int[Language.values().length];
        try {
            Object entry = Language.GERMAN;
            // Slot 1 gets case label 1; every other slot stays 0, and 0 matches no case label, so
            // it falls to the default branch.
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$quran$model$Language = map;
    }
}
