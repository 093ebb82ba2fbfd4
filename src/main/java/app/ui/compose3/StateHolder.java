/*
 * Holds one AnchorState reference fixed at construction, like ModelHolder.
 */
package app.ui.compose3;

public final class StateHolder {

    public final AnchorState settings;

    public StateHolder(AnchorState settings) {
        this.settings = settings;
    }
}
