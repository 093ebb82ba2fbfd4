/*
 * Returns the shared Serializer8.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder8 {
    public final if_.a_2 serializer() {
        return Serializer8.INSTANCE;
    }
}
