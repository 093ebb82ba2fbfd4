package app.flow2;

import app.flow.transform.y0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 treats mapper's result as another y0_2 and returns that value's getValue(). Any other
 * kind returns mapper's result as is. source is read again on every invoke, and nothing is cached.
 */
public final class LazyMapThunk implements Function0 {
    public final int kind;
    public final Function1 mapper;
    public final y0_2 source;

    public LazyMapThunk(Function1 mapper, y0_2 source, int kind) {
        this.kind = kind;
        this.mapper = mapper;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object input = source.getValue();
                y0_2 intermediate = (y0_2) mapper.invoke(input);
                return intermediate.getValue();
            }
            default: {
                Object input = source.getValue();
                return mapper.invoke(input);
            }
        }
    }
}
