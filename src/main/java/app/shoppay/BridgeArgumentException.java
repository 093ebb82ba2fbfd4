/*
 * An IllegalArgumentException subtype that carries only a message, so callers can catch it apart
 * from other argument errors.
 */
package app.shoppay;

public final class BridgeArgumentException extends IllegalArgumentException {

    public BridgeArgumentException( String message ){
        super( message );
    }
}
