/*
 * Checks what a launch does to the muscular preferences and the screen. It expects fixed strings
 * to be written, jerome raised by one, gala, classes and bukka reset, plump set, and the default
 * model stored. It also expects one gallery entry per license item and, once background work runs,
 * the first preview decoded.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsSettingsResetsCountersAndShowsGallery() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("muscular", 0);
        // The presets differ from what a launch should leave, so each assertion shows a write
        // rather than an untouched default.
        prefs.edit().putLong("jerome", 4).putLong("gala", 3).putLong("classes", 2).putLong("bukka", 1)
                .putBoolean("plump", false).commit();

        Activity screen = Phone.launch();

        assertEquals("drawable", prefs.getString("pavalan", null));
        assertEquals("text/plain", prefs.getString("epidemic", null));
        assertEquals("Wallpaper set.", prefs.getString("kanu", null));
        // jerome goes from 4 to 5.
        assertEquals(5, prefs.getLong("jerome", 0));
        // With -1 as the default, a missing key lowers the sum instead of passing as 0.
        assertEquals(0, prefs.getLong("gala", -1) + prefs.getLong("classes", -1) + prefs.getLong("bukka", -1));
        assertTrue(prefs.getBoolean("plump", false));
        assertEquals(10, prefs.getLong("boot", 0));
        assertEquals("release", new Gson().fromJson(prefs.getString("thyroid", ""), weblog.class).compensate);

        String[] thumbnails = screen.getResources().getStringArray(R.array.license);
        assertEquals(thumbnails.length, ((Gallery) screen.findViewById(R.id.harinaksh)).getCount());
        // The preview's decode waits in Phone's paused executor, so it is run before the first
        // wallpaper's width of 90 is checked.
        Phone.runBackground();
        assertEquals(90, ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.akin)).getDrawable()).getBitmap().getWidth());
    }
}
