package json2;

import java.io.IOException;

import jsonio.JsonInput;
import jsonio.JsonOutput;

/**
 * Adapts a given type adapter to null.
 */
public final class NullSafeTypeAdapter extends ContinuationTarget {
    /**
     * The adapter which should be used when the value isn't
     * {@code null}.
     */
    public final ContinuationTarget delegate;

    public NullSafeTypeAdapter(ContinuationTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonInput in) {
        // token 9 is a JSON null
        if (in.peekToken() == 9) {
            // The null token is consumed so the reader moves past it before null is returned.
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonOutput out, Object value) throws IOException {
        // A null value is written here, so the delegate is only asked to write non-null values.
        if (value == null) {
            out.writeNull();
        } else {
            delegate.write(out, value);
        }
    }

    @Override
    public String toString() {
        return "NullSafeTypeAdapter[" + delegate + "]";
    }
}
