/*
 * A Function2 that takes a ComposerImpl and a number of change flags, and either runs one
 * ShopPayActivity method or skips its group. The kind picks the method: 0 calls g, and any other
 * value calls e. Each is passed 0 as its second argument, and both branches return Unit.
 */
package app.shoppay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"JavadocBlankLines", "NullableProblems"})
public final class ShopPayScreen implements Function2 {
    public final int                 kind;
    public final ShopPayActivity     activity;

    public ShopPayScreen( ShopPayActivity activity, int kind ){ this.kind = kind; this.activity = activity; }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke( Object screen, Object navigator ){
        Object result;
        switch( kind ){
            case 0 -> {
                ShopPayActivity activity = this.activity;
                // Content is skipped only when nothing changed and the composer allows skipping
                boolean shouldCompose = ( ( ( Number ) navigator ).intValue() & 0b11 ) != 0b10 || !( (ComposerImpl) screen ).getSkipping();
                // Example: flags 2 (low bits 10) while the composer is skipping causes a skip to
                // the group end. Flags 0, 1 or 3, or any flags while skipping is off, cause a
                // compose.
                if( shouldCompose ){
                    int version = ShopPayActivity.e;
                    activity.g( (Composer) screen, 0 );
                }
                else ( (ComposerImpl) screen ).skipToGroupEnd();
                result = Unit.INSTANCE;
            }
            default -> {
                ShopPayActivity activity = this.activity;
                // Same skip test as kind 0. The first argument must be a ComposerImpl for the
                // getSkipping and skipToGroupEnd calls.
                boolean shouldCompose = ( ( ( Number ) navigator ).intValue() & 0b11 ) != 0b10 || !( (ComposerImpl) screen ).getSkipping();
                if( shouldCompose ){
                    int version = ShopPayActivity.e;
                    activity.e( (Composer) screen, 0 );
                }
                else ( (ComposerImpl) screen ).skipToGroupEnd();
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}
