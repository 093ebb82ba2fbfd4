package payment;

/**
 * The error that a {@link result.Failure} carries: the tasks of package task (DefaultTask, IntTask,
 * StringTask) are its kinds, each with its code.
 */
public abstract class PreferenceKeys {
    public final int code;

    protected PreferenceKeys(int code) {
        this.code = code;
    }
}
