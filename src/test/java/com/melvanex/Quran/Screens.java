package com.melvanex.Quran;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps through the classic screens as their user does, from HomeActivity. */
final class Screens {

    /** Starts HomeActivity and waits until its DBUpdateTask has built quran.db from the assets. */
    static HomeActivity home() throws InterruptedException {
        // DBUpdateTask builds quran.db off the main thread.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls up to 1000 times, 10 ms apart, idling the looper so the task's result can dismiss
        // the dialog. Returns after that even if it still shows.
        for (int i = 0; progress != null && progress.isShowing() && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** Clicks a view of HomeActivity and starts the screen that it opens. */
    static <T extends Activity> T open(int button) throws InterruptedException {
        HomeActivity home = home();
        home.findViewById(button).performClick();
        return follow(home);
    }

    /** Starts the activity that `from` started last, found through the manifest as the system finds it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        // Resolved with the data's MIME type, so content URIs find the activity declared for that
        // type. MATCH_DEFAULT_ONLY needs CATEGORY_DEFAULT, as startActivity does.
        ResolveInfo target = from.getPackageManager().resolveActivity(
                new Intent(intent).setDataAndType(intent.getData(), intent.resolveType(from)),
                PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing handles " + intent, target);
        try {
            // setup() takes the activity through create, start and resume.
            return (T) Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class),
                    intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a chapter from the chapter list. */
    static ChapterActivity chapter(int chapter) throws InterruptedException {
        ChapterListActivity list = open(R.id.home_translation);
        clickItem(list.getListView(), chapter - 1);
        return follow(list);
    }

    /** Builds a screen's options menu as the window does. */
    static Menu optionsMenu(Activity activity) {
        // onCreate then onPrepare, in the window's order.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /** Chooses an item of a screen's options menu. */
    static void choose(Activity activity, int item) {
        MenuItem menuItem = optionsMenu(activity).findItem(item);
        assertNotNull("no menu item " + item, menuItem);
        activity.onOptionsItemSelected(menuItem);
    }

    /** Clicks the view of a screen that shows this text. */
    static void clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is clicked. With none, get(0) throws.
        views.get(0).performClick();
    }

    /** Scrolls a list to an item, and clicks it. */
    static View clickItem(ListView list, int position) {
        // Only visible rows are children, so the list is scrolled and laid out first. The child
        // index counts from the first visible row.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return item;
    }

    private Screens() {
    }
}
