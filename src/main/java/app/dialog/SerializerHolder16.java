/*
 * Returns the shared Serializer16.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder16 {
    public final if_.a_2 serializer() {
        return Serializer16.INSTANCE;
    }
}
