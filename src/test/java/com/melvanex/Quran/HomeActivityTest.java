package com.melvanex.Quran;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsItsSixButtons() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        int[] ids = {R.id.home_translation, R.id.home_search, R.id.home_index, R.id.home_introduction,
                R.id.home_hardcopy, R.id.home_bookmarks};
        for (int id : ids) {
            ImageView button = home.findViewById(id);
            assertTrue(button.hasOnClickListeners());
        }
    }
}
