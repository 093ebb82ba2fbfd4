/*
 * Returns the shared Serializer5.INSTANCE object from each call.
 */
package app.dialog;

public final class SerializerHolder5 {
    public final if_.a_2 serializer() {
        return Serializer5.INSTANCE;
    }
}
