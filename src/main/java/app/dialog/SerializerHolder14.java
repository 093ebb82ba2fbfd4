/*
 * Returns the shared Serializer14.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder14 {
    public final if_.a_2 serializer() {
        return Serializer14.INSTANCE;
    }
}
