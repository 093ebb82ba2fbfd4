/*
 * Returns the shared Serializer2.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder2 {
    public final if_.a_2 serializer() {
        return Serializer2.INSTANCE;
    }
}
