/*
 * Holds one shared c_2, built from a fixed integer, the ShopPayContentLambda instance and false.
 */
package app.shoppay;

import j0.c_2;

@SuppressWarnings("JavadocBlankLines")
public abstract class BridgeConfig {

    public static final c_2 defaultBridge = new c_2( -891608132, ShopPayContentLambda.instance, false );
}
