/*
 * Returns the shared Serializer3.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder3 {
    public final if_.a_2 serializer() {
        return Serializer3.INSTANCE;
    }
}
