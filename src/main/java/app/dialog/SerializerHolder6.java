/*
 * Returns the shared Serializer6.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder6 {
    public final if_.a_2 serializer() {
        return Serializer6.INSTANCE;
    }
}
