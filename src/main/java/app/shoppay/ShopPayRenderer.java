/*
 * A Function2 that takes a Composer and an Integer and calls one of two ShopPayActivity methods
 * with that Composer and the captured flags. The kind picks the method: 0 calls e, and any other
 * value calls g. Both return Unit.
 */
package app.shoppay;

import androidx.compose.runtime.Composer;

import b0.b_2;

import com.stripe.android.shoppay.ShopPayActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"UnusedReturnValue", "unused", "JavadocBlankLines", "NullableProblems"})
public final class ShopPayRenderer implements Function2 {
    public final int                 kind;
    public final ShopPayActivity     activity;
    public final int                 flags;

    public ShopPayRenderer( ShopPayActivity activity, int $changed, int kind ){
        this.kind = kind; this.activity = activity; this.flags = $changed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke( Object screen, Object navigator ){
        return switch( kind ){
            case 0 -> {
                ShopPayActivity activity = this.activity;
                ( ( Integer ) navigator ).intValue();
                int version = ShopPayActivity.e;
                int state = flags;
                // The lowest bit of the captured flags is set before they pass through b_2.q:
                // flags 4 becomes 5, and flags 5 stays 5.
                activity.e( (Composer) screen, b_2.q( state | 0b1 ) );
                yield Unit.INSTANCE;
            }
            default -> {
                ShopPayActivity activity = this.activity;
                ( ( Integer ) navigator ).intValue();
                int version = ShopPayActivity.e;
                int state = flags;
                // Same flag handling as kind 0, but it calls g instead of e.
                activity.g( (Composer) screen, b_2.q( state | 0b1 ) );
                yield Unit.INSTANCE;
            }
        };
    }
}
