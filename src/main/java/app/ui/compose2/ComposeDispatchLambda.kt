/*
 * A restart lambda for a family of composable calls, picked by variant. Each branch casts the
 * captured block, first and second back to the types its target expects. It then forwards them
 * with the composer and updated flags. The public constructors fix the variant at 9, 7 or 4, or
 * take it from the caller, so a wrong variant or mismatched values fail at the cast in that
 * branch.
 */
package app.ui.compose2

class ComposeDispatchLambda private constructor(
    private val variant: Int,
    private val block: Any?,
    private val changed: Int,
    private val first: Any?,
    private val second: Any?
) : Function2<b0.m?, Int, Unit> {
    /**
     * Variant 9 calls the captured block itself with first and second as its arguments.
     */
    constructor(block: j0.c_2, first: Any?, second: Any?, changed: Int) : this(9, block, changed, first, second)
    /**
     * Variant 7 stores the second j0.c_2 in first and the state in second, so the fields do not
     * follow the parameter names.
     */
    constructor(block: j0.c_2, state: n0.q_2?, first: j0.c_2, changed: Int) : this(7, block, changed, first, state)
    /**
     * The caller picks the variant here, and block can be any function until the matching branch
     * casts it.
     */
    constructor(first: Any?, second: Any?, block: Function<*>?, changed: Int, variant: Int) : this(variant, block, changed, first, second)
    /**
     * Variant 4 keeps the text field controller in first and the nullable state in second.
     */
    constructor(state: n0.q_2?, textFieldController: T.X_2?, block: j0.c_2, changed: Int) : this(4, block, changed, textFieldController, state)

    override fun invoke(composer: b0.m?, value: Int) {
        when (this.variant) {
            0 -> {
                // Every branch except 9 sets bit 1 on the captured flags before calling
                // updateChangedFlags.
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                ContextMenuUtils.a(
                    this.first as DismissCallback?,
                    this.second as n0.q_2,
                    this.block as j0.c_2,
                    composer,
                    changedFlags
                )
            }
            1 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                i4.a_2.q(
                    this.first as F3.p_2,
                    this.second as k0.f_2,
                    this.block as j0.c_2,
                    composer,
                    changedFlags
                )
            }
            2 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                K0.e0_2.a(
                    this.first as K0.h0_2,
                    this.second as n0.q_2,
                    this.block as Function2<*, *, *>,
                    composer,
                    changedFlags
                )
            }
            3 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                N0.w0_2.a(
                    this.first as M0.v0_2,
                    this.second as N0.i0_2,
                    this.block as j0.c_2,
                    composer,
                    changedFlags
                )
            }
            4 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                val textFieldController = this.first as T.X_2
                val lambda = this.block as j0.c_2
                P.b0_2.g(
                    this.second as n0.q_2?,
                    textFieldController,
                    lambda,
                    composer,
                    changedFlags
                )
            }
            5 -> {
                // Only this branch treats second as an array of keys.
                val keys = this.second as Array<Any?>
                // copyOf always returns a new array, so the callee receives its own instance.
                // Writes to it do not reach the captured keys.
                val keysCopy = keys.copyOf()
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                (this.first as P.T0_2).b(
                    keysCopy,
                    this.block as Function1<*, *>,
                    composer,
                    changedFlags
                )
            }
            6 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                r4.t.a(
                    this.first as T.m,
                    this.second as n0.e_2,
                    this.block as j0.c_2,
                    composer,
                    changedFlags
                )
            }
            7 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                // This target takes its arguments in a different order: flags and composer first,
                // then block, first and second.
                U.S_2.a(
                    changedFlags,
                    composer,
                    this.block as j0.c_2,
                    this.first as j0.c_2,
                    this.second as n0.q_2?
                )
            }
            8 -> {
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                y2.c_2.h(
                    this.first as U.g2_2,
                    this.second as n0.q_2?,
                    this.block as Function3<*, *, *, *>,
                    composer,
                    changedFlags
                )
            }
            9 -> {
                // Unlike the other branches, bit 1 is ORed in after updateChangedFlags. It is
                // therefore present in the final flags whatever the update returns.
                val i = b0.b_2.updateChangedFlags(this.changed) or 1
                val content = this.block as j0.c_2
                // The block is invoked directly as the content rather than passed to another
                // composable.
                content.d(this.first, this.second, composer, i)
            }
            else -> {
                // Any variant without its own branch ends up here, including values from the
                // caller-chosen constructor.
                val changedFlags = b0.b_2.updateChangedFlags(changed or 1)
                m1.k_2.a(
                    this.first as Function3<*, *, *, *>,
                    this.second as n0.q_2,
                    this.block as Function1<*, *>,
                    composer,
                    changedFlags
                )
            }
        }
    }
}
