/*
 * Returns the shared Serializer13.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder13 {
    public final if_.a_2 serializer() {
        return Serializer13.INSTANCE;
    }
}
