/*
 * Returns LazySerializer2.lazy's value, computed when first requested and then kept.
 */
package app.dialog;

import kotlin.Lazy;

public final class LazySerializerHolder2 {
    public final if_.a_2 serializer() {
        return (if_.a_2) ((Lazy) LazySerializer2.lazy).getValue();
    }
}
