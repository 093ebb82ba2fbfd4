/*
 * Builds one object on demand from three injected providers, with the variant fixed at
 * construction choosing which of seventeen branches runs. get() switches on variant and gathers
 * three inputs. Each input comes either from a provider's get() or, for holders cast to ke.e_2,
 * from their field a. It then passes the three inputs to one constructor or factory call. Variants
 * 0 through 15 each have a branch, and any other value reaches the CustomerStateHolder branch.
 * get() stores no result, so each call runs its branch again; for variant 13 that means a new Room
 * builder and a new database.
 */
package app.callbacks

import E8.M0_2
import app.flow.transform.y0_2
import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.database.PrefillDatabaseCallback
import app.database.migrations.TokenTable
import app.prefill.PrefillHolder
import app.prefill.PrefillOpenHelperFactory
import androidx.lifecycle.SavedStateHandle
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.CustomerStateHolder
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod
import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.paymentsheet.state.CustomerState
import com.stripe.android.paymentsheet.verticalmode.DefaultManageScreenInteractor
import com.melvanex.quran.data.database.QuranDatabase
import app.repository.Q0_2
import app.repository.W_2
import app.repository.p0_2
import app.repository.w0_2
import kotlin.coroutines.CoroutineContext
import app.phone.ui.H1_2

/**
 * The fields keep the providers as given, and each branch decides which of them to read through
 * get() and which to cast to ke.e_2. A provider passed under the wrong variant fails with
 * ClassCastException on the first get().
 */
class ProviderFactory(
    @JvmField val firstProvider: Ce.a_2<*>,
    @JvmField val secondProvider: Ce.a_2<*>,
    @JvmField val thirdProvider: Ce.a_2<*>,
    @JvmField val variant: Int
) : ke.d_2<Any> {

    /**
     * Fixes variant 4. The held value comes last in this parameter list but is stored as
     * firstProvider, which is where branch 4 reads the Context.
     */
    constructor(
        secondProvider: ke.i_2<*>,
        thirdProvider: ke.i_2<*>,
        firstProvider: ke.e_2<*>
    ) : this(firstProvider, secondProvider, thirdProvider, 4)

    /**
     * Fixes variant 14. firstProvider must be an M0_2 because branch 14 hands that provider
     * itself, not a value from it, to p9.a_2.
     */
    constructor(
        secondProvider: ke.i_2<*>,
        firstProvider: M0_2,
        thirdProvider: ke.i_2<*>
    ) : this(firstProvider, secondProvider, thirdProvider, 14)

    override fun get(): Any {
        return when (variant) {
            0 -> {
                val navigator = firstProvider.get() as A9.n_2
                val viewModelScope = secondProvider.get() as Xe.G_2
                val eventReporter = thirdProvider.get() as EventReporter
                // The nullable cast lets customer.value be null; paymentMethods is then null and
                // the manage branch below runs.
                val customerState = navigator.a.customer.value as CustomerState?
                var displayName: f8.c_2? = null
                val paymentMethods = customerState?.paymentMethods
                // A single saved method opens its update screen directly, otherwise the manage list is shown
                val screen: A9.J_2
                // Only a list of exactly one takes this branch. A null list, an empty one, or one
                // with two or more methods builds DefaultManageScreenInteractor instead.
                if (paymentMethods != null && paymentMethods.size == 1) {
                    val paymentMethod = Ee.f_2.h0(paymentMethods) as PaymentMethod
                    val type = paymentMethod.type
                    val metadata = navigator.b
                    if (type != null) {
                        val code = type.code
                        if (code != null) {
                            val definition = metadata.o(code)
                            if (definition != null) {
                                displayName = definition.c
                            }
                        }
                    }
                    // Falls back to ca.h_2.r("") when the method's type, its code or the
                    // definition from metadata.o is missing.
                    val resolvedName = displayName ?: ca.h_2.r("")
                    // The third argument is true only when metadata.v is an ha.a_2 instance.
                    val displayableMethod = DisplayableSavedPaymentMethod.create(
                        resolvedName,
                        paymentMethod,
                        metadata.v is ha.a_2
                    )
                    val interactor = (navigator.c as A9.k_2).a(displayableMethod)
                    screen = A9.I_2(interactor)
                } else {
                    val interactorFactory = navigator.d as A9.e_2
                    val mutator = interactorFactory.d
                    // Binds method references on interactorFactory.d, so toggling and updating act
                    // on that object. The two A9.b_2 arguments differ only by the 0 and 1 passed
                    // with the factory.
                    val interactor = DefaultManageScreenInteractor(
                        interactorFactory.b.paymentMethods,
                        interactorFactory.a,
                        interactorFactory.c.b,
                        mutator.editing,
                        mutator.canEdit,
                        interactorFactory.d::toggleEditing,
                        interactorFactory.d.providePaymentMethodName,
                        A9.b_2(interactorFactory, 0),
                        interactorFactory.d::updatePaymentMethod,
                        A9.b_2(interactorFactory, 1),
                        interactorFactory.d.defaultPaymentMethodId
                    )
                    screen = A9.H_2(interactor)
                }
                // Both branches meet here, so the same scope and event reporter go with whichever
                // screen was chosen.
                A9.K_2(viewModelScope, screen, eventReporter)
            }
            1 -> {
                val first = firstProvider.get() as Sb.b_2
                val second = secondProvider.get() as Sb.e_2
                val third = thirdProvider.get() as ac.p_2
                Cc.i_2(first, second, third)
            }
            2 -> {
                // All three inputs of this variant are held values read from field a; no
                // provider's get() is called.
                val action = (firstProvider as ke.e_2<*>).a as Function0<*>
                val entries = (secondProvider as ke.e_2<*>).a as Set<*>
                val context = (thirdProvider as ke.e_2<*>).a as CoroutineContext
                G7.u_2(action, entries, context)
            }
            3 -> {
                val first = firstProvider.get() as app.repository.O_2
                val second = secondProvider.get() as Ob.b_2
                val third = thirdProvider.get() as Sb.b_2
                Hc.J_2(first, second, third)
            }
            4 -> {
                val second = secondProvider.get() as I9.t
                val third = thirdProvider.get() as I9.c_2
                val context = (firstProvider as ke.e_2<*>).a as Context
                I9.o_2(second, third, context)
            }
            5 -> {
                val first = firstProvider.get() as Jb.a_2
                val second = secondProvider.get() as bc.l
                val context = (thirdProvider as ke.e_2<*>).a as Context
                Mb.b_2(first, second, context)
            }
            6 -> {
                val first = firstProvider.get() as W_2
                val second = secondProvider.get() as Sb.b_2
                val third = thirdProvider.get() as app.analytics.W_2
                Rc.l(first, second, third)
            }
            7 -> {
                val first = firstProvider.get() as w0_2
                val second = secondProvider.get() as p0_2
                val third = thirdProvider.get() as app.analytics.H_2
                Xd.f_2(first, second, third)
            }
            8 -> {
                val first = firstProvider.get() as w0_2
                val second = secondProvider.get() as bc.d_2
                val third = thirdProvider.get() as Sb.b_2
                Yd.p_2(first, second, third)
            }
            9 -> {
                val first = firstProvider.get() as Nb.t
                // Only the middle input is a held value here, so secondProvider must be a ke.e_2
                // while the other two go through get().
                val context = (secondProvider as ke.e_2<*>).a as Context
                val third = thirdProvider.get() as bc.l
                bd.j_2(first, context, third)
            }
            10 -> {
                val first = firstProvider.get() as Ib.k_2
                val second = secondProvider.get() as rb.A_2
                val third = thirdProvider.get() as Ya.b_2
                p0_2(first, second, third)
            }
            11 -> {
                val first = firstProvider.get() as fb.j_2
                val second = secondProvider.get() as Q0_2
                val third = thirdProvider.get() as ge.c_2
                fc.g_2(first, second, third)
            }
            12 -> {
                val first = firstProvider.get() as fb.r_2
                val second = secondProvider.get() as xc.e_2
                val third = thirdProvider.get() as yc.g_2
                jd.j_2(first, second, third)
            }
            13 -> {
                val context = (firstProvider as ke.e_2<*>).a as Context
                // The six migrations are fetched from TokenTable's providers on every call, and
                // each must yield a Migration or the cast throws.
                val migrations = arrayOf(
                    TokenTable.tokenA.get() as Migration,
                    TokenTable.tokenB.get() as Migration,
                    TokenTable.tokenC.get() as Migration,
                    TokenTable.tokenD.get() as Migration,
                    TokenTable.tokenE.get() as Migration,
                    TokenTable.tokenF.get() as Migration
                )
                val callback = secondProvider.get() as PrefillDatabaseCallback
                val handler = thirdProvider.get() as PrefillHolder
                // Builds the app's database with its migrations and callbacks, in a file of its own:
                // "quran.db" is the classic screens' QuranProvider
                val builder = Room.databaseBuilder(context, QuranDatabase::class.java, "quran_app.db")
                builder.addMigrations(*migrations)
                // Lets Room rebuild the database instead of throwing when no added migration
                // covers an upgrade path.
                builder.fallbackToDestructiveMigration(false)
                builder.addCallback(callback)
                // Turns off Room's check that throws when a query runs on the main thread.
                builder.allowMainThreadQueries()
                val delegate = FrameworkSQLiteOpenHelperFactory()
                // Room opens the file through PrefillOpenHelperFactory, which receives the
                // framework factory and the PrefillHolder.
                builder.openHelperFactory(PrefillOpenHelperFactory(delegate, handler))
                // Settings count only if applied before build(), so this call must stay last. The
                // cast just restates the builder's type.
                builder.build() as QuranDatabase
            }
            14 -> {
                val key = secondProvider.get() as String
                val third = thirdProvider.get() as H9.f_2
                val provider = firstProvider as M0_2
                p9.a_2(key, provider, third)
            }
            15 -> {
                val first = firstProvider.get() as Qb.e_2
                val second = secondProvider.get() as Qb.h_2
                val third = thirdProvider.get() as yc.g_2
                pd.j_2(first, second, third)
            }
            else -> {
                // Reached by any variant above 15 or below 0. The saved state handle is a held
                // value, while the other two inputs go through get().
                val savedStateHandle = (firstProvider as ke.e_2<*>).a as SavedStateHandle
                val selectionHolder = secondProvider.get() as x9.f_2
                val stateFlow = thirdProvider.get() as y0_2<*>
                // Derives the customer from the y0_2 with i4.a_2.X and an H1_2 built with 3, and
                // passes selectionHolder.b rather than the holder itself.
                val customer = i4.a_2.X(stateFlow, H1_2(3))
                CustomerStateHolder(customer, savedStateHandle, selectionHolder.b)
            }
        }
    }
}
