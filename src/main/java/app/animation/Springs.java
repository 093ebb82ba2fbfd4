package app.animation;

import app.core.SpringFactory;

import app.core.SpringSpec;

import app.unit.IntOffset;

/**
 * Holds one shared spring spec so that callers reuse a single instance.
 */
public abstract class Springs {
    // offset threshold of 1 on both axes, packed as high and low 32 bits of one long
    public static final SpringSpec defaultSpring = SpringFactory.spring(400.0f, new IntOffset(1L & 0xffffffffL | 1L << 32), 1);
}
