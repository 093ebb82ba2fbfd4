/*
 * Returns the shared Serializer4.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder4 {
    public final if_.a_2 serializer() {
        return Serializer4.INSTANCE;
    }
}
