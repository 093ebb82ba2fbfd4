/*
 * Returns the shared Serializer9.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder9 {
    public final if_.a_2 serializer() {
        return Serializer9.INSTANCE;
    }
}
