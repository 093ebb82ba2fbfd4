// SuspendLambda is internal to the Kotlin runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.quran.ui

import android.os.Bundle
import androidx.navigation.NavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Opens the juz pager for one chapter when given a chapter number. invoke uses create to build a
 * fresh copy bound to the same fragment and completion. It then runs invokeSuspend at once, which
 * takes the host activity's NavController and navigates with the number in a Bundle.
 */
internal class OpenChapterLambda(val fragment: QuranFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var chapterId: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val openChapterLambda = OpenChapterLambda(fragment, completion as Continuation<Any?>)
        // Any Number is accepted and truncated with toInt, so 3.9 becomes chapter 3. A value that
        // is not a Number throws ClassCastException.
        openChapterLambda.chapterId = (value as Number).toInt()
        return openChapterLambda
    }

    override fun invoke(num: Any?, continuation: Any?): Any? {
        val chapterId = (num as Number).toInt()
        return (create(chapterId, continuation as Continuation<*>) as OpenChapterLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        `$result`.getOrThrow()
        val i = chapterId
        // requireActivity throws if the fragment is not attached, and the cast requires the host
        // to be MainActivity.
        val navController: NavController = (fragment.requireActivity() as MainActivity).navController
        val bundle = Bundle()
        bundle.putInt("chapterId", i)
        navController.navigate(R.id.juzPagerFragment, bundle, null)
        return Unit
    }
}
