/*
 * Exposes an eagerly created shared instance; it declares nothing else.
 */
package app.holder;

public final class AppHolder {

    public static final AppHolder INSTANCE = new AppHolder();
}
