/*
 * Runs the download screens and DownloadService against an HTTP server process, started once for
 * the class on a temporary folder of small mp3 files whose content is their own name. Before each
 * test, the static download tables in Utils are reset, Utils.BASE_URL is pointed at that server,
 * and external storage is mounted with free space. The tests then click through DownloadActivity
 * or ChapterActivity. Services those screens start are not run by Robolectric on their own, so
 * runDownloads replays them one by one and drains the main looper after each. Results are checked
 * in the external cache under mp3/<reciter>/<chapter><verse>.mp3, in the counts each chapter row
 * shows, and in App.wakeLock.
 */
package com.melvanex.Quran;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvanex.quran.presentation.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/** A reciter's verses downloaded from the recitation server (its stand-in, stubs/recitation-server). */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Used as the folder name both on the server and in the cache; the tests read this reciter at
     * index 0 of the Utils tables.
     */
    private static final String RECITER = "Abdul_Basit_Murattal_64kbps";
    private static Process server;
    private static String serverUrl;

    /** Starts the stand-in server on a folder of mp3 files: chapters 112 to 114 of one reciter, but 114:6. */
    @BeforeClass
    public static void startServer() throws Exception {
        Path folder = Files.createTempDirectory("recitations");
        Files.createDirectories(folder.resolve(RECITER));
        // Chapter 114 gets only 5 of its 6 verses, so 114:6 is missing on the server.
        for (int[] chapter : new int[][] {{112, 4}, {113, 5}, {114, 5}}) {
            for (int verse = 1; verse <= chapter[1]; verse++) {
                // Names pad chapter and verse to three digits each, so 112:1 becomes 112001.
                String name = String.format("%03d%03d", chapter[0], verse);
                Files.write(folder.resolve(RECITER + "/" + name + ".mp3"), ("mp3 " + name).getBytes());
            }
        }
        // Runs the server source file directly with the current JDK's java launcher; the path is
        // relative, so it resolves against the working directory.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/recitation-server/RecitationServer.java", folder.toString()).start();
        // The server's first line of output is taken as its base URL; readLine blocks until the
        // server prints it.
        serverUrl = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void pointAtTheServer() {
        Utils.BASE_URL = serverUrl;
        // The first index is the reciter, then 115 chapter slots for chapters 1 to 114, and 287
        // verse slots, enough for chapter 2's 286 verses counted from 1.
        Utils.verse_counts = new int[5][115];
        Utils.verse_totals = new int[5][115];
        Utils.chapters_downloading = new boolean[5][115];
        Utils.verses = new boolean[5][115][287];
        Utils.tmp_verses = new boolean[5][115][287];
        Utils.downloading = false;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the external storage directory, so space queries on it report
        // room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
    }

    /** Runs the DownloadService intents that the screens start, and what they start in turn. */
    private static int runDownloads(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        int count = 0;
        // getNextStartedService hands out each started intent once, so the loop also picks up
        // services queued by the handlers it just ran and stops when none are left.
        for (; (intent = shadowOf(activity).getNextStartedService()) != null; count++) {
            // onHandleIntent is called directly on this thread, so each download completes before
            // the next intent is taken.
            Robolectric.buildIntentService(DownloadService.class, intent).create().get().onHandleIntent(intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return count;
    }

    private static File cached(Activity activity, String verse) {
        return new File(activity.getExternalCacheDir(), "mp3/" + RECITER + "/" + verse + ".mp3");
    }

    private static View chapterItem(DownloadActivity download, int chapter) {
        ListView list = download.getListView();
        // Builds a fresh row for the chapter at position chapter minus one, so it reflects the
        // current counts without the list being laid out.
        return list.getAdapter().getView(chapter - 1, null, list);
    }

    private static String count(DownloadActivity download, int chapter) {
        return ((TextView) chapterItem(download, chapter).findViewById(R.id.item_count)).getText().toString();
    }

    private static DownloadActivity downloads() throws Exception {
        ChapterActivity chapter = Screens.chapter(1);
        // Choosing this reciter's download item from chapter 1 leads to DownloadActivity.
        Screens.choose(chapter, R.id.download_Abdul_Basit_Murattal_64kbps);
        return Screens.follow(chapter);
    }

    @Test
    public void downloadsTheChosenChaptersAndCountsThem() throws Exception {
        DownloadActivity download = downloads();
        // Counts read downloaded over total verses; chapter 113 has 5.
        assertEquals("0/5", count(download, 113));
        chapterItem(download, 113).findViewById(R.id.download_button).performClick();
        chapterItem(download, 112).findViewById(R.id.download_button).performClick();
        // The lock is expected to be held from the moment downloads are queued until their service
        // work ends.
        assertTrue(App.wakeLock.isHeld());
        runDownloads(download);

        for (String verse : new String[] {"112001", "112004", "113001", "113005"}) {
            assertArrayEquals(("mp3 " + verse).getBytes(), Files.readAllBytes(cached(download, verse).toPath()));
        }
        assertEquals("4/4", count(download, 112));
        assertEquals("5/5", count(download, 113));
        // A fully downloaded chapter's button is disabled.
        assertFalse(chapterItem(download, 113).findViewById(R.id.download_button).isEnabled());
        assertFalse(Utils.downloading);
        assertFalse(App.wakeLock.isHeld());
    }

    @Test
    public void aVerseTheServerLacksIsLeftOutAndDeletingAChapterRemovesIt() throws Exception {
        DownloadActivity download = downloads();
        chapterItem(download, 114).findViewById(R.id.download_button).performClick();
        runDownloads(download);
        // The missing 114:6 is skipped, leaving 5 of 6 with no file for it, and the lock is still
        // released.
        assertEquals("5/6", count(download, 114));
        assertFalse(cached(download, "114006").exists());
        assertFalse(App.wakeLock.isHeld());

        chapterItem(download, 114).findViewById(R.id.delete_button).performClick();
        assertEquals("0/6", count(download, 114));
        assertFalse(cached(download, "114001").exists());
    }

    @Test
    public void stopHaltsDownloadingAllAndLetsTheWakeLockGo() throws Exception {
        DownloadActivity download = downloads();
        // Uses the activity's own download button, which is separate from the per-row buttons.
        download.findViewById(R.id.download_button).performClick();
        assertTrue(App.wakeLock.isHeld());
        download.findViewById(R.id.stop_service_button).performClick();
        // Exactly one service intent runs after the stop; afterwards the lock is free and the
        // download button is visible again.
        assertEquals(1, runDownloads(download));
        assertFalse(App.wakeLock.isHeld());
        assertEquals(View.VISIBLE, download.findViewById(R.id.download_button).getVisibility());
    }

    @Test
    public void aPlayedVerseIsFetchedOnDemandAndCleanedUpOnExit() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "mp3/" + RECITER);
        // 112:1 is expected to stream from the server URL, while 112:2, fetched in the meantime,
        // plays from the cache. Both get 1000 ms of media so playback can move on.
        DataSource fromServer = DataSource.toDataSource(serverUrl + RECITER + "/112001.mp3");
        DataSource fromCache = DataSource.toDataSource(new File(cache, "112002.mp3").getPath());
        ShadowMediaPlayer.addMediaInfo(fromServer, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(fromCache, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Keeps the shadow of the created player; the one-slot array lets the lambda assign it.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        ChapterActivity chapter = Screens.chapter(112);
        chapter.getSharedPreferences("settings", 0).edit().putInt("reciter", 0).commit();

        chapter.findViewById(R.id.media_panel_play_pause).performClick();
        assertEquals(fromServer, player[0].getDataSource());
        // Playing is expected to fetch both the current and the next verse into the cache.
        runDownloads(chapter);
        assertTrue(cached(chapter, "112001").exists());
        assertTrue(cached(chapter, "112002").exists());

        // Advancing past 112:1's 1000 ms moves playback to 112:2, now read from the cached file.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(fromCache, player[0].getDataSource());
        runDownloads(chapter);
        // After the second round, three verses of chapter 112 are cached for reciter 0.
        assertEquals(3, Utils.verse_counts[0][112]);

        Screens.choose(chapter, R.id.close);
        // Closing starts a home screen, and destroying it is expected to reset the count and empty
        // this reciter's cache folder.
        Robolectric.buildActivity(HomeActivity.class, shadowOf(chapter).getNextStartedActivity()).setup().destroy();
        assertEquals(0, Utils.verse_counts[0][112]);
        assertEquals(0, cache.list().length);
    }

    @Test
    public void countVersesCountsTheCachedFilesOfEachReciterAndChapter() throws Exception {
        Activity home = Screens.home();
        for (String file : new String[] {RECITER + "/112001", RECITER + "/112003", "Ghamadi_40kbps/001007"}) {
            File mp3 = new File(home.getExternalCacheDir(), "mp3/" + file + ".mp3");
            mp3.getParentFile().mkdirs();
            mp3.createNewFile();
        }
        // Scans the mp3 cache folders; the tests expect this reciter's files at index 0 and
        // Ghamadi_40kbps at index 1.
        Utils.CountVerses(home);
        assertEquals(2, Utils.verse_counts[0][112]);
        // Verse slots are indexed by verse number, so 112003 sets [112][3] while 112:2 stays
        // false.
        assertTrue(Utils.verses[0][112][3]);
        assertFalse(Utils.verses[0][112][2]);
        assertEquals(1, Utils.verse_counts[1][1]);
    }
}
