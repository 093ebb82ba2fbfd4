/*
 * Holds one shared b1_2, built from a DefaultValueFactory given 28.
 */
package app.config;

import app.common.DefaultValueFactory;

import b0.b1_2;

public abstract class AppConfig {

    public static final  b1_2 theme = new b1_2( new DefaultValueFactory( 28 ) );
}
