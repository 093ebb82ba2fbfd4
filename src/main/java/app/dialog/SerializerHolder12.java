/*
 * Returns the shared Serializer12.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder12 {
    public final if_.a_2 serializer() {
        return Serializer12.INSTANCE;
    }
}
