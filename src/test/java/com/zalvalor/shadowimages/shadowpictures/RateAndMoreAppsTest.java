/*
 * Checks the screen opened after setting a wallpaper (comprise) and the screen its bridge button
 * can open (juvenile). The tests look at which texts and buttons appear for given counters in the
 * muscular preferences, which store page, link or screen each click starts, and when either screen
 * finishes. Each test launches through Phone.launch, clicks eighteen on the gallery screen, and
 * builds comprise from the intent that click started. installStoreApp switches store links from
 * web URLs to market URIs aimed at the store package.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateAndMoreAppsTest {
    private static final String PACKAGE = "com.zalvalor.shadowimages.shadowpictures";
    /**
     * Web form of a store page. Links use it while no app answers market URIs.
     */
    private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=";
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("muscular", 0);
    /**
     * The launcher activity, launched anew before each test.
     */
    private Activity gallery;

    @Before
    public void start() throws Exception {
        gallery = Phone.launch();
    }

    /**
     * Sets a wallpaper from the current selection. Returns comprise, created and resumed from the
     * intent that click started.
     */
    private ActivityController<comprise> setWallpaperAndRate() {
        gallery.findViewById(R.id.eighteen).performClick();
        return Robolectric.buildActivity(comprise.class, shadowOf(gallery).getNextStartedActivity()).setup();
    }

    /**
     * Registers an activity in com.android.vending with a VIEW filter for the market scheme and
     * the DEFAULT category, so a market intent resolves. After this, store clicks target that
     * package.
     */
    private static void installStoreApp() {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packages.addIntentFilterForActivity(store, market);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Replaces only the fully field of the stored model and keeps the rest as the launch wrote it.
     */
    private void changeModel(String fully) {
        weblog model = new Gson().fromJson(prefs.getString("thyroid", ""), weblog.class);
        model.fully = fully;
        prefs.edit().putString("thyroid", new Gson().toJson(model)).commit();
    }

    @Test
    public void rateScreenShowsItsTextsAndTheRatingBarByItsRules() {
        // With fresh counters, all three texts show, along with both survive and omswaroop.
        comprise rate = setWallpaperAndRate().get();
        assertEquals("Wallpaper set.", text(rate, R.id.bowel));
        assertEquals("New wallpapers are added often.", text(rate, R.id.harkrishna));
        assertEquals("Do you like these wallpapers? Please rate them.", text(rate, R.id.rahman));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.survive).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.omswaroop).getVisibility());

        // With classes at 3, omswaroop is hidden and opening the screen sets bukka to 1. classes
        // stays 3 for the next step.
        prefs.edit().putLong("classes", 3).commit();
        rate = setWallpaperAndRate().get();
        assertEquals(View.GONE, rate.findViewById(R.id.omswaroop).getVisibility());
        assertEquals(1, prefs.getLong("bukka", 0));

        // acronyms 1 switches the prompt to the thanks text and hides survive.
        prefs.edit().putLong("acronyms", 1).commit();
        rate = setWallpaperAndRate().get();
        assertEquals("Thanks for your support!", text(rate, R.id.rahman));
        assertEquals(View.GONE, rate.findViewById(R.id.survive).getVisibility());
    }

    @Test
    public void bridgeOpensTheStorePageOnceThenTheMoreAppsScreen() {
        // Without a store app, the first bridge click opens the web store page for this package
        // and sets acronyms to 1. A second click then opens juvenile instead.
        comprise rate = setWallpaperAndRate().get();
        rate.findViewById(R.id.bridge).performClick();
        assertEquals(WEB_STORE + PACKAGE, shadowOf(rate).getNextStartedActivity().getDataString());
        assertEquals(1, prefs.getLong("acronyms", 0));
        rate.findViewById(R.id.bridge).performClick();
        assertEquals(juvenile.class.getName(), shadowOf(rate).getNextStartedActivity().getComponent().getClassName());

        // This step uses a store app, acronyms back at 0 and fully set to Link. The first click
        // targets the store app with a market URI. The second opens the search link in a new task
        // instead of juvenile.
        installStoreApp();
        prefs.edit().putLong("acronyms", 0).commit();
        changeModel("Link");
        ActivityController<comprise> second = setWallpaperAndRate();
        second.get().findViewById(R.id.bridge).performClick();
        Intent store = shadowOf(second.get()).getNextStartedActivity();
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        second.get().findViewById(R.id.bridge).performClick();
        Intent link = shadowOf(second.get()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/search?q=wallpapers", link.getDataString());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once that link has been opened, a pause and resume finishes the screen.
        second.pause().resume();
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void rateScreenButtonsCloseOrShowTheLoadedAdAndResumeKeepsItOpen() {
        // Without a loaded ad, a pause and resume keeps the screen open. aslesh finishes it, and
        // so does omswaroop.
        ActivityController<comprise> rate = setWallpaperAndRate();
        rate.pause().resume();
        assertFalse(rate.get().isFinishing());
        rate.get().findViewById(R.id.aslesh).performClick();
        assertTrue(rate.get().isFinishing());

        rate = setWallpaperAndRate();
        rate.get().findViewById(R.id.omswaroop).performClick();
        assertTrue(rate.get().isFinishing());

        // Giving jensen32 an admob config makes the next rate screen load an ad. omswaroop then
        // shows it and counts a rate_close show, and the screen stays open until the next resume.
        weblog model = new Gson().fromJson(prefs.getString("thyroid", ""), weblog.class);
        model.jensen32 = "0,0,5,99,1,5,admob,unit-3";
        prefs.edit().putString("thyroid", new Gson().toJson(model)).commit();
        rate = setWallpaperAndRate();
        assertTrue(AdHelper.isAdReady(rate.get()));
        rate.get().findViewById(R.id.omswaroop).performClick();
        assertFalse(rate.get().isFinishing());
        assertEquals(1, AdHelper.getDailyShows(rate.get(), "rate_close"));
        assertEquals("ad", prefs.getString("aromatic", ""));
        rate.pause().resume();
        assertTrue(rate.get().isFinishing());
    }

    @Test
    public void moreAppsShowsEightEntriesThatOpenTheirStorePages() {
        // With acronyms at 1, bridge goes straight to juvenile.
        prefs.edit().putLong("acronyms", 1).commit();
        comprise rate = setWallpaperAndRate().get();
        rate.findViewById(R.id.bridge).performClick();
        juvenile more = Robolectric.buildActivity(juvenile.class, shadowOf(rate).getNextStartedActivity()).setup().get();

        // The eight label ids pair by index with the eight sub-label ids.
        int[] labels = {R.id.playoffs, R.id.lawrence, R.id.snowmobile, R.id.agreement, R.id.punjab, R.id.tight, R.id.stands, R.id.nerd};
        int[] subLabels = {R.id.filesystem, R.id.vidyadhara, R.id.divided, R.id.applicant, R.id.atomic, R.id.onto, R.id.sion, R.id.premature};
        for (int entry = 0; entry < 8; entry++) {
            assertTrue(text(more, labels[entry]).endsWith(" Wallpapers"));
            assertEquals("Free on the store", text(more, subLabels[entry]));
        }
        // Without a store app an entry opens its web page. After installStoreApp, another entry
        // opens a market URI in the store package.
        more.findViewById(R.id.couch).performClick();
        assertEquals(WEB_STORE + "com.example.wallpapers.ocean", shadowOf(more).getNextStartedActivity().getDataString());
        installStoreApp();
        more.findViewById(R.id.coastline).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals("market://details?id=com.example.wallpapers.abstract", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());

        // The menu has to be created by hand on a RoboMenu before its share item can be clicked.
        // Sharing sends this app's web store link as plain text.
        more.onCreateOptionsMenu(new RoboMenu(more));
        shadowOf(more).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(WEB_STORE + PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        more.findViewById(R.id.shrinivas).performClick();
        assertTrue(more.isFinishing());
        // After shrinivas finishes the screen, the stored model is removed and juvenile is built
        // with no intent. informal still finishes it.
        prefs.edit().remove("thyroid").commit();
        more = Robolectric.buildActivity(juvenile.class).setup().get();
        more.findViewById(R.id.informal).performClick();
        assertTrue(more.isFinishing());
    }
}
