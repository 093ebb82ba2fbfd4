package app.dialog;

public final class TitleSerializerHolder {
    /**
     * Returns the shared singleton; no serializer is created per call.
     */
    public final if_.a_2 serializer() {
        return TitleSerializer.INSTANCE;
    }
}
