/*
 * Drives the app's launch through Phone.launch and checks how ad settings are chosen and used. A
 * model is kept as JSON under "thyroid" in the "muscular" preferences, and a remote node at
 * shadowpictures/settings is either written with defaults or adopted. The AdConfig strings in
 * jensen21 and jensen22 decide which ad loads and when it shows. Each launch test first arranges
 * preferences or the remote node, launches, then reads back preferences, started activities and
 * AdHelper counters. The last two tests call AdConfig and AdHelper.shouldShow directly for their
 * parsing and counting rules.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.sql.Date;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsAndRemoteSettingsTest {
    /**
     * AdConfig parses this in field order as startAfter 0, citizenId 3000, maxCount 5, dailyLimit
     * 99, interval 1, timeout 5, type admob and unit unit-1.
     * aFluxAdmobAdShowsAfterTheCountdownReturns idles 3000 ms, the same as the second field,
     * before the countdown has finished.
     */
    private static final String ADMOB_AFTER_COUNTDOWN = "0,3000,5,99,1,5,admob,unit-1";
    /**
     * The same preferences file the app writes. Robolectric gives each test a fresh application,
     * so entries start empty unless a test writes them.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("muscular", 0);
    private final DatabaseReference node = FirebaseDatabase.getInstance().getReference("shadowpictures/settings");

    /**
     * The Firebase node is emptied before each test so a model one test writes is not seen by the
     * next. This is also how withoutRemoteNodeTheDefaultsAreWrittenThereAndCopied finds no node.
     */
    @Before
    public void emptyRemoteNode() {
        node.setValue(null);
    }

    /**
     * Only the three strings vary per test; mobility, mattresses and absorbing get fixed values.
     * capsGatesAndUnknownTypesLoadNothing shows that mobility 0 alone stops the ad, so this helper
     * keeps it nonzero.
     */
    private static weblog model(String compensate, String jensen21, String jensen22) {
        weblog model = new weblog();
        model.mobility = 10;
        model.mattresses = 10;
        model.absorbing = 20;
        model.compensate = compensate;
        model.jensen21 = jensen21;
        model.jensen22 = jensen22;
        return model;
    }

    /**
     * Stores the model as the app reads it and sets boot to 10. That is the count the defaults
     * test finds in the remote node the app writes when none exists.
     */
    private void keepLocally(weblog model) {
        prefs.edit().putString("thyroid", new Gson().toJson(model)).putLong("boot", 10).commit();
    }

    /**
     * Gson returns null for the empty default string. Call this only after a launch or keepLocally
     * has stored a model.
     */
    private weblog localModel() {
        return new Gson().fromJson(prefs.getString("thyroid", ""), weblog.class);
    }

    /**
     * The listener fires on the main looper, so idling it before returning fills the one-slot
     * array. The result stays null if the read is cancelled.
     */
    private automatic remote() {
        final automatic[] read = new automatic[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(automatic.class);
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    /**
     * Registers a package under the Play Services name.
     * aRemoteModelWithAnotherCountIsTakenOnlyWithPlayServices shows the remote model is adopted
     * only once this package exists.
     */
    private static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    /**
     * The key is the prefix, then today's date in yyyy-mm-dd form with its dashes removed (eight
     * digits), then the placement.
     */
    private void setDailyCount(String prefix, String placement, long count) {
        prefs.edit().putLong(prefix + new Date(System.currentTimeMillis()).toString().replace("-", "") + placement, count).commit();
    }

    @Test
    public void withoutRemoteNodeTheDefaultsAreWrittenThereAndCopied() throws Exception {
        installPlayServices();
        // With Play Services and no remote node, the launch writes a model there with count 10 and
        // compensate release. It also copies exactly that model's JSON into thyroid.
        Phone.launch();
        automatic remote = remote();
        assertEquals(10, remote.countless);
        assertEquals("release", remote.murali.compensate);
        assertEquals(new Gson().toJson(remote.murali), prefs.getString("thyroid", ""));
    }

    @Test
    public void aRemoteModelWithAnotherCountIsTakenOnlyWithPlayServices() throws Exception {
        automatic remote = new automatic();
        remote.countless = 12;
        remote.murali = model("debug", ADMOB_AFTER_COUNTDOWN, "");
        // The remote model differs from the defaults in its count (12 against 10) and in its
        // strings.
        node.setValue(remote);

        // Without Play Services, the launch keeps boot at 10 and the release model, and leaves
        // teachers false.
        Activity screen = Phone.launch();
        assertEquals(10, prefs.getLong("boot", 0));
        assertEquals("release", localModel().compensate);
        assertFalse(prefs.getBoolean("teachers", true));

        // Once Play Services is present, the next launch adopts the remote count and model and
        // sets teachers true.
        installPlayServices();
        screen = Phone.launch();
        assertEquals(12, prefs.getLong("boot", 0));
        assertEquals(ADMOB_AFTER_COUNTDOWN, localModel().jensen21);
        assertTrue(prefs.getBoolean("teachers", false));
        // The adopted model has compensate debug. With it, no countdown is started, even though
        // jensen21 holds an admob config.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void aFluxAdmobAdShowsAfterTheCountdownReturns() throws Exception {
        keepLocally(model("release", ADMOB_AFTER_COUNTDOWN, ""));
        // The launch starts the immigrants countdown for a result and already counts one daily
        // show for the start placement.
        Activity screen = Phone.launch();
        Intent countdown = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(immigrants.class.getName(), countdown.getComponent().getClassName());
        assertEquals(1, AdHelper.getDailyShows(screen, "start"));

        ActivityController<immigrants> timer = Robolectric.buildActivity(immigrants.class, countdown).setup();
        // The countdown's content root is a ViewGroup whose first child is the message TextView.
        ViewGroup layout = (ViewGroup) ((ViewGroup) timer.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Your ad starts in a moment", ((TextView) layout.getChildAt(0)).getText().toString());
        // Idling 3000 ms lets the countdown finish itself with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(timer.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer.get()).getResultCode());

        // aromatic reads countdown while the timer runs. It only turns to ad once the launcher
        // receives the countdown's result, so that result has to be delivered for the ad step to
        // follow.
        assertEquals("countdown", prefs.getString("aromatic", ""));
        shadowOf(screen).receiveResult(countdown, Activity.RESULT_OK, shadowOf(timer.get()).getResultIntent());
        assertEquals("ad", prefs.getString("aromatic", ""));
    }

    @Test
    public void aFluxUnityAdShowsOnceItsPlacementIsReady() throws Exception {
        // The type is given in mixed case and the unit carries a # suffix. The launch alone
        // records one daily click for start.
        keepLocally(model("release", "0,0,5,99,1,5,Unity,game-1#video", ""));
        Activity screen = Phone.launch();
        assertEquals(1, AdHelper.getDailyClicks(screen, "start"));
    }

    @Test
    public void aTwilightFacebookAdWaitsUntilScrollingTheGalleryShowsIt() throws Exception {
        // The config sits in jensen22 with jensen21 empty. The ad loads at launch, but no gallery
        // show is counted yet.
        keepLocally(model("release", "", "0,0,5,99,1,5,facebook,placement-2"));
        Activity screen = Phone.launch();
        assertTrue(AdHelper.isAdReady(screen));
        assertEquals(0, AdHelper.getDailyShows(screen, "gallery"));

        Gallery gallery = (Gallery) screen.findViewById(R.id.harinaksh);
        Adapter thumbnails = gallery.getAdapter();
        // Sixteen getView calls, wrapping by the adapter count, imitate scrolling. Afterwards one
        // gallery show is counted, aromatic is ad, and the used ad is no longer ready.
        for (int shown = 0; shown < 16; shown++) {
            thumbnails.getView(shown % thumbnails.getCount(), null, gallery);
        }
        assertEquals(1, AdHelper.getDailyShows(screen, "gallery"));
        assertEquals("ad", prefs.getString("aromatic", ""));
        assertFalse(AdHelper.isAdReady(screen));
    }

    @Test
    public void capsGatesAndUnknownTypesLoadNothing() throws Exception {
        keepLocally(model("release", ADMOB_AFTER_COUNTDOWN, ""));
        // Each gate is closed alone in turn: a paresh or tivoli count of 5 for today's start
        // placement, acronyms 1, mobility 0, and the type banner. Each of these leaves no
        // countdown started.
        setDailyCount("paresh", "start", 5);
        assertNull(shadowOf(Phone.launch()).getNextStartedActivityForResult());

        setDailyCount("paresh", "start", 4);
        setDailyCount("tivoli", "start", 5);
        assertNull(shadowOf(Phone.launch()).getNextStartedActivityForResult());

        setDailyCount("tivoli", "start", 4);
        prefs.edit().putLong("acronyms", 1).commit();
        assertNull(shadowOf(Phone.launch()).getNextStartedActivityForResult());

        prefs.edit().putLong("acronyms", 0).commit();
        weblog rarely = model("release", ADMOB_AFTER_COUNTDOWN, "");
        rarely.mobility = 0;
        keepLocally(rarely);
        assertNull(shadowOf(Phone.launch()).getNextStartedActivityForResult());
        // With mobility 0, plump is false after the launch.
        assertFalse(prefs.getBoolean("plump", true));

        keepLocally(model("release", ADMOB_AFTER_COUNTDOWN.replace("admob", "banner"), ""));
        assertNull(shadowOf(Phone.launch()).getNextStartedActivityForResult());

        // The counters of 4 stay set and every other gate is open again. This final launch shows
        // that counts of 4 do not block and that the admob config still starts the countdown.
        keepLocally(model("release", ADMOB_AFTER_COUNTDOWN, ""));
        assertEquals(immigrants.class.getName(), shadowOf(Phone.launch()).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void adConfigParsesEightPartsAndFallsBackToNothing() {
        // Spaces around numbers are trimmed and AdMob is lower-cased. The inner space of "unit 7"
        // is removed and a ninth part is ignored. An interval of 0 is read back as 1.
        AdConfig config = new AdConfig(" 2, 3000 ,5,9,0,4, AdMob ,unit 7,extra");
        assertEquals(2, config.startAfter);
        assertEquals(3000, config.citizenId);
        assertEquals(5, config.maxCount);
        assertEquals(9, config.dailyLimit);
        assertEquals(1, config.interval);
        assertEquals(4, config.timeout);
        assertEquals("admob", config.adType);
        assertEquals("unit7", config.adUnitId);

        // The broken inputs are: empty input, only seven parts, and a non-number or a blank in a
        // numeric field. Each falls back to zero numbers and an empty type.
        for (String broken : new String[]{"", "2,3000,5,9,1,4,admob", "x,3000,5,9,1,4,admob,unit", "2,3000,5, ,1,4,admob,unit",
                "2,3000,5,x,1,4,admob,unit", "2,3000,5,9,x,4,admob,unit", "2,3000,5,9,1,x,admob,unit"}) {
            AdConfig fallback = new AdConfig(broken);
            assertEquals(0, fallback.maxCount + fallback.timeout + fallback.interval + fallback.citizenId);
            assertEquals("", fallback.adType);
        }
    }

    @Test
    public void shouldShowCountsTriggersFromStartAfterByIntervalUnderTheLimit() throws Exception {
        // The launch only supplies a Context. garnetdemo is preset to 3 before seven calls with
        // the arguments 2, 3 and 4.
        Activity screen = Phone.launch();
        prefs.edit().putLong("garnetdemo", 3).commit();
        StringBuilder shows = new StringBuilder();
        for (int trigger = 1; trigger <= 7; trigger++) {
            // Each call is one trigger. The expected pattern --y--y- has shows on the third and
            // sixth calls: none on the first two, then three calls apart.
            shows.append(AdHelper.shouldShow(screen, "demo", 2L, 3L, 4L) ? 'y' : '-');
        }
        assertEquals("--y--y-", shows.toString());
        // An eighth call, with the last argument lowered from 4 to 3, is refused.
        assertFalse(AdHelper.shouldShow(screen, "demo", 2L, 3L, 3L));
    }
}
