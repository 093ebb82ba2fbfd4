/*
 * Holds a NetworkHelper built from three nulls and a mutable, initially unset current reference.
 */
package app.defaults;

import app.bridge.NetworkHelper;

public abstract class Defaults {
    public static final NetworkHelper EMPTY = new NetworkHelper((Object) null, (Object) null, (Object) null);
    public static NetworkHelper current;
}
