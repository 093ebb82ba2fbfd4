/*
 * Declares six shared FieldType constants built from the consecutive integers 13 through 18,
 * tokenA to tokenF in order, so that every caller uses the same instance for each value.
 */
package app.database.migrations;

import app.callbacks.FieldType;

@SuppressWarnings("JavadocBlankLines")
public abstract class TokenTable {
    public static final FieldType tokenA = new FieldType( 13 );
    public static final FieldType tokenB = new FieldType( 14 );
    public static final FieldType tokenC = new FieldType( 15 );
    public static final FieldType tokenD = new FieldType( 16 );
    public static final FieldType tokenE = new FieldType( 17 );
    public static final FieldType tokenF = new FieldType( 18 );
}
