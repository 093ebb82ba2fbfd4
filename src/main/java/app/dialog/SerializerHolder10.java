/*
 * Returns the shared Serializer10.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder10 {
    public final if_.a_2 serializer() {
        return Serializer10.INSTANCE;
    }
}
