/*
 * Builds ChapterPagerAdapter and JuzPagerAdapter on a set-up FragmentActivity and inspects the
 * arguments of the fragments they create. It checks the page counts and that the selected verse or
 * juz id goes only to the page whose chapter or juz number matches the selected one. Every other
 * page reads 0.
 */
package app.lorlatra

import androidx.fragment.app.FragmentActivity
import app.juz.ui.JuzPagerAdapter
import app.quran.model.Chapter
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The pagers' pages: a chapter's or a juz's verse list, the selected verse handed only to its own page.
@RunWith(RobolectricTestRunner::class)
class PagerAdaptersTest {
    /**
     * The set-up activity supplies the fragment manager and lifecycle that the adapters need.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun theSelectedVerseGoesToItsOwnChaptersOrJuzsPage() {
        val chapters = listOf(Chapter(1, 7, "Al-Fatihah", "", "", ""), Chapter(112, 4, "Al-Ikhlas", "", "", ""))
        // Chapter 112 and verse 3 are selected; index 1 holds chapter 112, so only that page gets
        // verse 3.
        val surahPages = ChapterPagerAdapter(activity.supportFragmentManager, activity.lifecycle, chapters, 112, 3, ReadListenType.LISTEN, false)
        assertEquals(2, surahPages.itemCount)
        val second = surahPages.createFragment(1).requireArguments()
        assertEquals(chapters[1], second.getSerializable("ARG_CHAPTER"))
        assertEquals(3, second.getInt("ARG_SELECTED_VERSE_ID"))
        assertEquals(ReadListenType.LISTEN.value, second.getInt("ARG_SHOW_PLAYER"))
        // Chapter 1 is not the selected chapter, so its page reads 0, which is also what getInt
        // returns for a missing key.
        assertEquals(0, surahPages.createFragment(0).requireArguments().getInt("ARG_SELECTED_VERSE_ID"))

        val parts = listOf(PartJuz(1, "Alif Lam Mim", "", 1, 1, 2, 141, 148), PartJuz(30, "Amma", "", 78, 1, 114, 6, 564))
        // Juz 30 is selected with id 6228; only the second part is juz 30.
        val juzPages = JuzPagerAdapter(activity.supportFragmentManager, activity.lifecycle, parts, 30, 6228, ReadListenType.READ)
        assertEquals(2, juzPages.itemCount)
        assertEquals(6228, juzPages.createFragment(1).requireArguments().getInt("ARG_SELECTED_JUZ_ID"))
        assertEquals(0, juzPages.createFragment(0).requireArguments().getInt("ARG_SELECTED_JUZ_ID"))
    }
}
