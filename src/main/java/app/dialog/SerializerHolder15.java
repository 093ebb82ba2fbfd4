/*
 * Returns the shared Serializer15.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder15 {
    public final if_.a_2 serializer() {
        return Serializer15.INSTANCE;
    }
}
