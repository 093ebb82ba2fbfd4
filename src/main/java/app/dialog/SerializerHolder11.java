/*
 * Returns the shared Serializer11.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder11 {
    public final if_.a_2 serializer() {
        return Serializer11.INSTANCE;
    }
}
