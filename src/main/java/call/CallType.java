/*
 * Lists the three ways a call can be made: blocking, future or async.
 */
package call;

public enum CallType {
    BLOCKING,
    FUTURE,
    ASYNC;

    CallType() {
    }
}
