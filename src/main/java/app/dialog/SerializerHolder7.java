/*
 * Returns the shared Serializer7.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder7 {
    public final if_.a_2 serializer() {
        return Serializer7.INSTANCE;
    }
}
