package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.repository.LocationRepository;
import com.google.android.gms.maps.model.LatLng;
import com.melvanex.quran.presentation.App;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start as it runs here (README, "Start"): Robolectric launches the activity named by the
 * system property "activity", saves a PNG of its screen as target/screen.png and prints the texts shown.
 * The environment variable RECITATION_SERVER, when set, is the base URL of the recitations (Utils.BASE_URL), e.g.
 * that of the stand-in server stubs/recitation-server. The device is one whose user chose a place before, so that the
 * home tab shows its prayer times: Mecca, stored through the app's LocationRepository as the location screen stores
 * a choice. Robolectric's ConnectivityManager never calls a default network callback, which a device calls at once
 * with its network: the start does that, so that the home tab's verse of the day comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so whatever reads Utils.BASE_URL from then on gets the
        // server's URL; with the variable unset, the app's own value stays.
        if (System.getenv("RECITATION_SERVER") != null) {
            com.melvanex.Quran.Utils.BASE_URL = System.getenv("RECITATION_SERVER");
        }
        LocationRepository locations = (LocationRepository)
                ((App) RuntimeEnvironment.getApplication()).getComponent().locationRepositoryProvider.get();
        LatLng latLng = new LatLng(21.4225, 39.8262);
        // runBlocking makes each save finish before the activity starts, so the home tab finds
        // both the coordinates and the name.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> locations.saveLatLng(latLng, continuation));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> locations.saveSelectedItem("Mecca", continuation));
        // Without the property this is MainActivity; a class that is not an Activity fails here
        // with a ClassCastException.
        Class<? extends Activity> type = Class.forName(
                System.getProperty("activity", "com.melvanex.quran.presentation.MainActivity")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // three seconds for the screen's content (its times are calculated off the main thread; its frames need the clock);
        // meanwhile the network is announced to each default network callback as a device does at its registration
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Each callback is announced once, though every round sees it again; callbacks registered
        // in a later round are still announced then.
        Set<ConnectivityManager.NetworkCallback> announced = new HashSet<>();
        // 150 rounds of 20 ms give 3000 ms of main-looper clock; the 10 ms sleep gives background
        // threads real time to post their results.
        for (int i = 0; i < 150; i++) {
            // A copy, so a callback that registers or unregisters another while being called
            // doesn't change the collection being iterated.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(Shadows.shadowOf(connectivity).getNetworkCallbacks())) {
                if (announced.add(callback)) {
                    callback.onAvailable(connectivity.getActiveNetwork());
                }
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of 0, so the decor view must be laid out by
        // now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; without a target folder there, opening the stream
        // throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + type.getName() + "; its screen: " + png.getAbsolutePath());
        print(root);
    }

    /**
     * Depth first, in the order the views are drawn. A view that is not VISIBLE is skipped with
     * all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to its content description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  image: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
