package app.lambdas2;

import j0.c_2;

// Composable lambda singletons.
public abstract class ColorStyles {
    /**
     * The only instance kept; it is built during class initialization along with two discarded
     * ones.
     */
    public static final c_2 DEFAULT_STYLE = new c_2(614502849, ItemContentLambda.INSTANCE, false);

    static {
        // Created without keeping the result.
        new c_2(108218652, ScreenContentLambda.FIRST, false);
        new c_2(-1875916366, ScreenContentLambda.SECOND, false);
    }
}
