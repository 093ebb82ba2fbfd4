/*
 * Holds one AnchorState reference, set at construction and never reassigned.
 */
package app.ui.compose3;

public final class ModelHolder {

    public final AnchorState settings;

    public ModelHolder(AnchorState settings) {
        this.settings = settings;
    }
}
