/*
 * Keeps one static referrer client, obtained once from gf.d_2.a() at class load.
 */
package app.installreferrer;

public abstract class ReferrerClientHolder {
    public static final gf.c_2 referrerClient = gf.d_2.a();
}
