/*
 * Shows a gallery of thumbnails with a large preview of the selected image, and lets the user set
 * it as wallpaper, save it to Downloads or share it. On creation it decodes a bundled raw file
 * into the "muscular" preferences and reads its settings into the string fields. It then builds
 * the gallery and reconciles a locally stored weblog config with a Firebase Realtime Database node
 * at finals plus "insights". Whichever copy wins is stored as JSON under "thyroid". applyConfig,
 * showGalleryAd, the adapter's getView and onResume each re-read it to decide when AdHelper loads
 * or shows ads for the comm and lungs placements. The set and save actions update counters in the
 * same preferences and then open the comprise activity.
 */
package com.zalvalor.shadowimages.shadowpictures;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class gibraltar extends Activity implements
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Default passed to every preference read in this class; onCreate assigns it before the first
     * read.
     */
    String whisky;
    /**
     * Count of the locally stored config, read from "boot". 0 means no stored copy; it is compared
     * with the remote "countless" value.
     */
    Long firing;
    /**
     * Records which action onRequestPermissionsResult resumes: 1 saves, 2 shares. It keeps its
     * last value between requests.
     */
    int pendingAction;
    String timetable;

    String naples;
    String child;
    /**
     * Number of getView calls since the last gallery ad. showGallery resets it to 0, and so does
     * each ad fired from getView.
     */
    int chandrachur = 0;
    String finals;
    /**
     * Default config count, parsed from the "curiosity" setting. A freshly seeded local or remote
     * config carries this count.
     */
    long fertilizer;
    String httpd;
    /**
     * While true, onItemSelected starts no preview decode.
     */
    boolean happy;
    private Gallery gallery;
    private ImageView preview;
    long soda;

    String saurabh;
    /**
     * The bitmap now shown in preview. DecodeTask recycles the old one before storing a new one
     * here.
     */
    private Bitmap previewBitmap;
    String heather;
    String zones;
    String shown;
    /**
     * Shared preferences editor, reassigned by several methods before they write; each write batch
     * ends with apply.
     */
    SharedPreferences.Editor terminated;
    String surfers;
    String medicines;
    /**
     * Counts onResume calls since onCreate; onResume treats the first call differently from later
     * ones.
     */
    long moon;
    /**
     * Number of gallery ads fired from getView. While it is 0, the mattresses threshold applies;
     * after that, absorbing applies.
     */
    long aunt;
    /**
     * Handle on the "muscular" preferences, reopened after each apply so that later reads use the
     * same file.
     */
    SharedPreferences flagship;
    /**
     * Same "curiosity" value as fertilizer, read as an int. It is the bound for the random rolls
     * and the quality argument in shareImage.
     */
    int soothing;
    String arivumani;
    boolean answered;
    /**
     * Drawable ids for the gallery thumbnails, filled by loadImageIds; the adapter's count comes
     * from this list.
     */
    private ArrayList<Integer> thumbnailIds;
    /**
     * Drawable ids for the full-size images, indexed by gallery position in the decode, save,
     * share and set paths.
     */
    private ArrayList<Integer> wallpaperIds;
    String fawaz;
    /**
     * Remote "countless" value, or fertilizer when the remote node has none.
     */
    Long remoteCount;
    String strive;
    String dharmpal;
    String indexes;
    String extended;
    /**
     * Roll drawn once per onCreate, uniform in 1..soothing. applyConfig compares it with mobility.
     */
    long real;
    String school;
    String comm;
    String anirvan;
    /**
     * Whole remote node as read by fetchRemoteConfig.
     */
    automatic remoteNode;
    String aircraft;
    String reform;
    String achieving;
    automatic priya;

    weblog mLocalConfig;

    String mastercard;
    String estonian;
    String defendants;

    /**
     * Preview decode in flight, if any. onItemSelected aborts it, onDestroy cancels it, and
     * DecodeTask clears it when done.
     */
    private DecodeTask decodeTask;
    FirebaseDatabase database;
    String nischal;
    DatabaseReference polish;
    String fiscal;
    /**
     * Local config wrapper filled from "thyroid" and "boot" when a stored copy exists.
     */
    automatic localNode;
    String memories;

    String spammers;

    String lungs;
    /**
     * Request code for the storage permission request. onRequestPermissionsResult does not check
     * it.
     */
    int architect;
    /**
     * Default config built by writeRemoteDefaults or seedLocalConfig.
     */
    weblog pathway;
    String sculptures;
    /**
     * Last config parsed from "thyroid". onResume reads jensen22 from it, so it relies on getView
     * or applyConfig having parsed it first.
     */
    weblog idaho;
    /**
     * Resource name of the last saved image, set by saveImage and used in openRateScreenAfterSave.
     */
    String paint;


    boolean highways;

    String nicole;
    String exposures;
    String work;


    /**
     * Steps run in a fixed order: open the preferences, decode the settings into them, read the
     * fields, write the per-launch values, build the gallery, then reconcile the config, locally
     * or with the database.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moon = 0;
        aunt = 0;

        flagship = getSharedPreferences("muscular", 0);
        terminated = flagship.edit();

        // loadSettings must run before the reads below, as it fills "muscular" from the bundled raw
        // file. Any key it does not supply reads back as the empty string.
        loadSettings();

        whisky="";

        anirvan = flagship.getString("violate", whisky);
        estonian = flagship.getString("domino", whisky);
        nicole = flagship.getString("agencies", whisky);
        aircraft = flagship.getString("keystone", whisky);
        zones = flagship.getString("graphic", whisky);
        mastercard = flagship.getString("vadiraj", whisky);
        comm = flagship.getString("whichever", whisky);
        lungs = flagship.getString("numbers", whisky);
        nischal = flagship.getString("weezer", whisky);
        school = flagship.getString("bootstrap", whisky);
        defendants = flagship.getString("pupil", whisky);
        memories = flagship.getString("ascension", whisky);
        saurabh = flagship.getString("irony", whisky);
        dharmpal = flagship.getString("reggae", whisky);
        finals = flagship.getString("sourabh", whisky);
        exposures = flagship.getString("silhouette", whisky);
        surfers = flagship.getString("nacional", whisky);
        medicines = flagship.getString("wonderful", whisky);
        indexes = flagship.getString("seats", whisky);
        extended = flagship.getString("luv", whisky);
        strive = flagship.getString("explosion", whisky);
        sculptures = flagship.getString("haroon", whisky);
        achieving = flagship.getString("georgian", whisky);
        spammers = flagship.getString("doomed", whisky);
        shown = flagship.getString("councils", whisky);
        httpd = flagship.getString("product", whisky);
        fawaz = flagship.getString("deutsche", whisky);
        fiscal = flagship.getString("spindle", whisky);
        reform = flagship.getString("moldova", whisky);
        child = flagship.getString("murdered", whisky);
        naples = flagship.getString("mckenzie", whisky);
        heather = flagship.getString("colony", whisky);
        arivumani = flagship.getString("pavalan", whisky);
        timetable = flagship.getString("basename", whisky);

        // If "curiosity" is absent, the default anirvan is parsed instead. A value that is not
        // numeric throws NumberFormatException here, before the gallery is built.
        fertilizer = Long.valueOf(flagship.getString("curiosity", anirvan)).longValue();
        soda = Long.valueOf(flagship.getString("gail", anirvan)).longValue();

        // Random.nextInt needs a positive bound, so "curiosity" must be at least 1 or the rolls
        // below throw IllegalArgumentException.
        soothing = Integer.parseInt(flagship.getString("curiosity", anirvan));


        try {
//getting version code
            int versionCode = 0;

            versionCode = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionCode;



        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reset before showGallery so that the first getView calls count from zero.
        chandrachur = 0;

        AdHelper.init(this);
        Random b = new Random();
        // nextInt(soothing) gives 0..soothing-1, so the +1 shifts the roll to 1..soothing. For
        // example, soothing 100 gives 1..100.
        real = b.nextInt(soothing) + 1;

        terminated = flagship.edit();

        // onResume later compares "aromatic" with setting values.
        terminated.putString("aromatic", mastercard);
        // Launch counter; it grows by one on each onCreate and is never reset here.
        terminated.putLong("jerome",
                1 + flagship.getLong("jerome", 0));

        // These three counters restart at 0 on each launch, so openRateScreenAfterSet and
        // openRateScreenAfterSave count per launch through "gala" and "classes".
        terminated.putLong("gala", 0);
        terminated.putLong("classes", 0);
        terminated.putLong("bukka", 0);
        // Each key is "garnet" plus a setting value, holding a fresh roll in 1..soothing. If two
        // of the setting values are equal, the later put overwrites the earlier one in this batch.
        terminated.putLong("garnet" + aircraft,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + zones,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + comm,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + lungs,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + school,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + defendants,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + saurabh,
                b.nextInt(soothing) + 1);
        terminated.putLong("garnet" + dharmpal,
                b.nextInt(soothing) + 1);

        // "plump" starts true on each launch and applyConfig may turn it off. "teachers" starts
        // false and only applyConfig sets it.
        terminated.putBoolean("plump", true);
        terminated.putBoolean("teachers", false);
        terminated.putString("spacing",
                flagship.getString("bhavamanyu", whisky));

// Apply the edits!
        terminated.apply();

        // Reopened after apply so the reads below and in showGallery see this batch.
        flagship = getSharedPreferences("muscular", 0);
        // The gallery is built before any config exists on a first run, so getView may find
        // "thyroid" empty. Gson then returns null, which getView checks for.
        showGallery();

        // "thyroid" holds a weblog as JSON and "boot" holds its count. When "thyroid" is empty,
        // firing stays 0, so seedLocalConfig seeds local defaults and firing becomes fertilizer.
        Gson gson = new Gson();
        String json = flagship.getString("thyroid", "");
        localNode = new automatic();
        // Starts at 0 so that a missing "thyroid" falls into the seeding branch below.
        firing=0L;

        if (!json.equals("")) {
            localNode.murali = gson.fromJson(json,
                    weblog.class);
            firing = flagship.getLong("boot", 0);
            localNode.countless = firing;
        }
        if (firing == 0) {
            seedLocalConfig();
            firing = fertilizer;
        }

        // Offline launches use only the local copy; see the last else branch.
        if ( isNetworkConnected() ) {
            try {

                // The database path needs Play services; without them the local copy is used, as
                // in the offline case.
                if (isPlayServicesAvailable(this)) {

                    remoteCount=null;
                    database = FirebaseDatabase.getInstance();
                    polish = database.
                            getReference(finals + flagship.getString("insights", whisky)).
                            child("countless");
                    answered = false;

                    // A one-time read of only the count child, so the whole node is fetched only
                    // when the counts differ.
                    database.
                    getReference(finals + flagship.getString("insights", whisky)).
                            child("countless").addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    answered = true;
                                    remoteCount = dataSnapshot.getValue(Long.class);
                                    // A missing remote count makes writeRemoteDefaults write defaults
                                    // with count fertilizer, and that value is then treated as the
                                    // remote count.
                                    if (remoteCount == null) {
                                        writeRemoteDefaults();
                                        remoteCount = new Long(fertilizer);
                                    }
                                    // Long.equals compares values, so equal counts mean the local
                                    // copy already matches the remote one and no fetch is needed.
                                    if (remoteCount.equals(firing)) {
                                        applyConfig();
                                    } else
                                    {

                                        // A remote count of 999 keeps the local copy as long as
                                        // the local count is at least fertilizer. Any other
                                        // mismatch fetches the whole remote node in fetchRemoteConfig.
                                        if(remoteCount==999L && ( firing >=fertilizer) )
                                        {
                                            applyConfig();
                                        }
                                        else {

                                            fetchRemoteConfig();
                                        }
                                    }

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                    answered = true;
                                    // "teachers" decides whether failure messages are shown.
                                    // applyConfig sets it when compensate equals medicines.
                                    if ( getSharedPreferences("muscular", 0).getBoolean("teachers",false) ) {
                                        Toast.makeText(gibraltar.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                    }


                                    // After seeding, firing equals fertilizer, so this holds. A
                                    // stored count below fertilizer, for example firing 3 with
                                    // fertilizer 5, skips applyConfig and loads no ads.
                                    if ( ( firing  >= fertilizer)  ) {
                                        applyConfig();
                                    }

                                }
                            }
                    );
                }
                else{
                    // Shows a fixed message when "teachers" is set, then falls back to the local
                    // copy under the same count rule.
                    if ( getSharedPreferences("muscular", 0).getBoolean("teachers",false) ) {
                        Toast.makeText(gibraltar.this, "bahumanya", Toast.LENGTH_LONG).show();
                    }
                    if ( ( firing  >= fertilizer)  ) {
                        applyConfig();
                    }
                }
            } catch (Exception ex) {

                if ( getSharedPreferences("muscular", 0).getBoolean("teachers",false) ) {
                    Toast.makeText(gibraltar.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }

                if ( ( firing  >= fertilizer)  ) {
                    applyConfig();
                }
            }

        } else {
 
            // Offline: the local copy is applied only when its count is at least fertilizer.
            if ( ( firing  >= fertilizer)   ) {
               applyConfig();
            }

        }

    }

    /**
     * The user's answer arrives in onRequestPermissionsResult, which resumes the action stored in
     * pendingAction.
     */
    private void requestStoragePermission() {
        ActivityCompat
                .requestPermissions(
                        gibraltar.this,
                        new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        architect);
    }

/**
 * Builds the same defaults as seedLocalConfig and writes them, with count fertilizer, as the whole
 * remote node. Each Long.valueOf throws NumberFormatException when its setting is missing or not
 * numeric. All eight jensen strings get whisky, so AdConfig later parses whisky for every
 * placement.
 */
private void writeRemoteDefaults(){
    pathway=new weblog();
    pathway.mobility= Long.valueOf(flagship.getString("shenzhen",whisky)).longValue();
    pathway.uttal=0L;
    pathway.mattresses= Long.valueOf(flagship.getString("prisoner",whisky)).longValue();
    pathway.absorbing= Long.valueOf(flagship.getString("amid",whisky)).longValue();
    pathway.freelists= Long.valueOf(flagship.getString("rare",whisky)).longValue();
    pathway.namespace=flagship.getString("ceramics",whisky);
    pathway.fully=flagship.getString("sponge",whisky);
    pathway.everett=flagship.getString("reflecting",whisky);
    pathway.compensate=indexes;

    pathway.jensen11 = whisky;
    pathway.jensen12 = whisky;
    pathway.jensen21 = whisky;
    pathway.jensen22 = whisky;
    pathway.jensen31 = whisky;
    pathway.jensen32 = whisky;
    pathway.jensen41 = whisky;
    pathway.jensen42 = whisky;

    automatic auto=new automatic();
    auto.countless=fertilizer;
    auto.murali=pathway;


    // setValue replaces everything stored at the node with this wrapper. It does not change the
    // local copy; the caller only compares fertilizer with firing afterward.
    database.getReference(finals+flagship.getString("insights",whisky)).setValue(auto);

}


    /**
     * Same defaults as writeRemoteDefaults, but stored only locally in "thyroid" and "boot".
     */
    private void seedLocalConfig(){
        pathway=new weblog();
        pathway.mobility= Long.valueOf(flagship.getString("shenzhen",whisky)).longValue();
        pathway.uttal=0L;
        pathway.mattresses= Long.valueOf(flagship.getString("prisoner",whisky)).longValue();
        pathway.absorbing= Long.valueOf(flagship.getString("amid",whisky)).longValue();
        pathway.freelists= Long.valueOf(flagship.getString("rare",whisky)).longValue();
        pathway.namespace=flagship.getString("ceramics",whisky);
        pathway.fully=flagship.getString("sponge",whisky);
        pathway.everett=flagship.getString("reflecting",whisky);
        pathway.compensate=indexes;
        pathway.jensen11=whisky;
        pathway.jensen12=whisky;
        pathway.jensen21=whisky;
        pathway.jensen22=whisky;
        pathway.jensen31=whisky;
        pathway.jensen32=whisky;
        pathway.jensen41=whisky;
        pathway.jensen42=whisky;


        // Only the weblog is stored as JSON; its count goes under "boot" beside it.
        String json=new Gson().toJson(pathway);

        // The local count is set to fertilizer, so a remote node created by writeRemoteDefaults
        // has the same count and compares equal on the next launch.
        terminated.putLong("boot", fertilizer);
        terminated.putString("thyroid", json);
        terminated.apply();
        // Reopened so that applyConfig, when onCreate reaches it, reads the seeded JSON.
        flagship = getSharedPreferences("muscular", 0);



    }


    /**
     * Replaces the local copy with the whole remote node and then calls applyConfig. A null snapshot
     * leaves the local copy untouched and skips applyConfig.
     */
    private void fetchRemoteConfig(){

        // Reads the whole node once, count and config together, and does not keep listening.
        database.getReference(finals+flagship.getString("insights",whisky)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        remoteNode=null;
                        // The database maps the node's children onto automatic's fields. A node
                        // with no data gives null.
                        remoteNode = dataSnapshot.getValue(automatic.class);


                        if (remoteNode != null) {
                            terminated = flagship.edit();
                            // Stores the remote config and its count in the same two keys that
                            // onCreate reads on the next launch, so equal counts then skip this
                            // fetch.
                            String json = new Gson().toJson(remoteNode.murali);
                            terminated.putString("thyroid", json);
                            terminated.putLong("boot", remoteNode.countless);
                            terminated.apply();
                            flagship = getSharedPreferences("muscular", 0);
                            applyConfig();
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A failed fetch only shows a fixed message; neither the local copy nor
                        // the ads change.
                        Toast.makeText(gibraltar.this, "lived", Toast.LENGTH_LONG).show();
                    }
                }
        );

    }

    /**
     * Applies the stored config in "thyroid". Every caller reaches it after seedLocalConfig or
     * fetchRemoteConfig has written that key, or with a copy that was already stored. Gating runs
     * in order: the mobility roll may turn "plump" off, a compensate match ends the method, then
     * the comm placement and the lungs placement are each checked for loading.
     */
    private void applyConfig(){
        String json=flagship.getString("thyroid",whisky);
        idaho = new Gson().fromJson(json, weblog.class);

        // real is uniform in 1..soothing. For example, with soothing 100 and mobility 30, about
        // 70% of launches turn "plump" off, which disables each gated block below and in showGalleryAd
        // and onResume.
        if (real > idaho.mobility) {
            terminated.putBoolean("plump", false);
            terminated.apply();
            flagship = getSharedPreferences("muscular", 0);
        }

        // When compensate equals medicines, "teachers" turns on and the method returns before any
        // ad is loaded. The defaults set compensate to indexes, so seeded configs reach this only
        // when those two settings are equal.
        if (idaho.compensate.equals(medicines)) {
            terminated.putBoolean("teachers", true);
            terminated.apply();
            flagship = getSharedPreferences("muscular", 0);
            return;
        }


        // A null jensen string becomes empty before it is parsed into AdConfig.
        if(idaho.jensen21==null) {
            idaho.jensen21="";
        }
        // Parsed from jensen21 each time. Its fields are compared with AdHelper's per-day show and
        // click counts for the comm placement.
        AdConfig startConfig = new AdConfig(idaho.jensen21);
        // All four conditions must hold: both AdHelper counts below their limits, "acronyms" below
        // 1, and "plump" still on.
        if((AdHelper.getDailyShows(this, comm) < startConfig.maxCount)
                && (AdHelper.getDailyClicks(this, comm) < startConfig.timeout)
                && (flagship.getLong("acronyms", 0) < 1)
                && flagship.getBoolean("plump", false)) {
            // Beyond the four gates, AdHelper decides from startAfter, interval and dailyLimit
            // whether this launch loads the comm ad.
            if (AdHelper.shouldShow(this, comm
                    , startConfig.startAfter, startConfig.interval, startConfig.dailyLimit)) {
                AdHelper.setAdType(startConfig.adType);
                AdHelper.loadAd(startConfig.adUnitId, this, startConfig.citizenId, comm);

            }
        }



        // Same four gates for the lungs placement, using jensen22. Here the ad is only loaded, so
        // showGalleryAd or onResume can show it later.
        if(idaho.jensen22==null) {
            idaho.jensen22="";
        }
        AdConfig galleryConfig = new AdConfig(idaho.jensen22);

        if ((AdHelper.getDailyShows(this, lungs) < galleryConfig.maxCount)
                && (AdHelper.getDailyClicks(this, lungs) < galleryConfig.timeout)
                && (flagship.getLong("acronyms", 0) < 1)
                && flagship.getBoolean("plump", false)
                ) {
            AdHelper.setAdType(galleryConfig.adType);
            AdHelper.loadAdLogged(galleryConfig.adUnitId, this, lungs);
            return;

        }

    }

    /**
     * Only the write permission is checked; save and share both depend on it.
     */
    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(gibraltar.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }



    /**
     * index is the gallery position, used directly on wallpaperIds. It matches the thumbnail only
     * while wallpaperIds and thumbnailIds hold the same names in the same order.
     */
    private void setWallpaperAt(int index ) {
        try {

            // The raw stream is handed to the platform's setWallpaper, which reads it fully before
            // this closes it.
            InputStream wallpaper = getResources().openRawResource(
                    wallpaperIds.get(index));
            setWallpaper(wallpaper);
            wallpaper.close();
            // Sets RESULT_OK only after setWallpaper returns without an IOException. The same goes
            // for opening the rate screen, which an exception skips.
            setResult(RESULT_OK);
            openRateScreenAfterSet();

        } catch (IOException e) {
            Log.e("cafes", e.getMessage());


        }

    }



    /**
     * Parses "thyroid" again rather than using the fields, so it sees what fetchRemoteConfig last
     * stored. It only shows an ad that was loaded earlier, never loads one.
     */
    private void showGalleryAd() {
        String json = flagship.getString("thyroid", whisky);
        idaho = new Gson().fromJson(json, weblog.class);



        if(idaho.jensen22==null) {
            idaho.jensen22="";
        }
        AdConfig galleryConfig = new AdConfig(idaho.jensen22);

        if ((AdHelper.getDailyShows(this, lungs) < galleryConfig.maxCount)
                && (AdHelper.getDailyClicks(this, lungs) < galleryConfig.timeout)
                && (flagship.getLong("acronyms", 0) < 1)
                && flagship.getBoolean("plump", false)
                ) {
            if (AdHelper.shouldShow(this, lungs, galleryConfig.startAfter, galleryConfig.interval,
                    galleryConfig.dailyLimit)) {
                // Nothing is shown, and nothing is loaded here, when no ad is ready.
                if (!AdHelper.isAdReady(this)) {
                    return;
                }
                AdHelper.showAd(this, galleryConfig.citizenId, lungs);


            }

        }




    }



    /**
     * Resolves each name to a resource id of type arivumani in the given package. Full-size names
     * fill wallpaperIds and thumbnail names fill thumbnailIds, both in array order.
     */
    private void addImageIds(Resources resources, String packageName, int wallpaperArrayResourceId, int thumbnailArrayResourceId) {

        // full-size wallpapers
        String[] wallpaperNames = resources.getStringArray(wallpaperArrayResourceId);
        // Names that do not resolve (id 0) are dropped. If a name is missing from only one of the
        // two arrays, positions in wallpaperIds and thumbnailIds stop matching.
        for (String wallpaperName : wallpaperNames) {
            int resourceId = resources.getIdentifier(wallpaperName, arivumani, packageName);
            if (resourceId != 0) {
                wallpaperIds.add(resourceId);
            }
        }

        // gallery thumbnails
        String[] thumbnailNames = resources.getStringArray(thumbnailArrayResourceId);
        for (String thumbnailName : thumbnailNames) {
            int resourceId = resources.getIdentifier(thumbnailName, arivumani, packageName);
            if (resourceId != 0) {
                thumbnailIds.add(resourceId);
            }
        }
    }

    /**
     * Fresh lists on each call, so repeated calls do not duplicate ids. The capacity of 24 is only
     * an initial size.
     */
    private void loadImageIds() {
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        addImageIds(getResources(), getApplication().getPackageName(), R.array.latina,
                R.array.license);
    }




    /**
     * Copies "kanu" into "equality" and bumps "gala", reset on each launch, and "yajnadhar",
     * cumulative, before opening comprise.
     */
    public void openRateScreenAfterSet() {
        terminated = flagship.edit();

        terminated.putString("equality",  flagship.getString("kanu", whisky) );
        terminated.putLong("gala", 1+flagship.getLong("gala", 0));
        terminated.putLong("yajnadhar", 1+flagship.getLong("yajnadhar", 0));


        terminated.apply();
        flagship = getSharedPreferences("muscular", 0);
        Intent intent = new Intent( this, comprise.class);
        startActivity(intent);
    }

    /**
     * Like openRateScreenAfterSet, but "equality" is built from settings and the saved name, and
     * the per-launch "classes" and cumulative "distressed" counters grow.
     */
    public void openRateScreenAfterSave() {
        terminated = flagship.edit();

        // paint is set by saveImage, so openRateScreenAfterSave must follow saveImage, as onClick and
        // onRequestPermissionsResult both do.
        terminated.putString("equality",  flagship.getString("ecard", whisky) +
        flagship.getString("homework", whisky)+
                spammers+
                paint+achieving+fiscal);

        terminated.putLong("classes", 1+flagship.getLong("classes", 0));

        terminated.putLong("distressed", 1+flagship.getLong("distressed", 0));

        terminated.apply();
        flagship = getSharedPreferences("muscular", 0);
        Intent intent = new Intent( this, comprise.class);
        startActivity(intent);
    }

    /**
     * Routes the three buttons set in showGallery: bill shares, eighteen sets the wallpaper,
     * normalized saves. Only share and save need storage permission.
     */
    public void onClick(View v) {

        int vid = v.getId();
        switch (vid) {
            case R.id.bill:
                // From API 23, storage permission is requested at runtime. pendingAction records which
                // action to resume once it is granted: 1 saves, 2 shares.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }else{
                shareImage(gallery.getSelectedItemPosition());
                }

                break;
            case R.id.eighteen:
                // Setting the wallpaper needs no storage permission, so it runs at once on every
                // API level.
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;

            case R.id.normalized:

                if (Build.VERSION.SDK_INT >= 23) {
                    if (hasStoragePermission()) {
                        saveImage(gallery.getSelectedItemPosition());
                        // Runs right after saveImage so that paint already holds the saved name.
                        openRateScreenAfterSave();
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }else{
                    saveImage(gallery.getSelectedItemPosition());
                    openRateScreenAfterSave();
                }

                break;
        }
    }

    /**
     * Decodes the full-size image, writes it as PNG into a cache subfolder named sculptures, then
     * shares a FileProvider URI for it through a chooser titled timetable.
     */
    private void shareImage(int position) {

        InputStream raw = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap droidlogo2 = BitmapFactory.decodeStream(raw);
        // write the image into a directory in the cache
        try {
            raw.close();
            File cachePath = new File(getCacheDir(), sculptures);
            cachePath.mkdirs();
            // The file path is built by string concatenation after the folder. It names the same
            // file as newFile below only when httpd supplies the separator before strive +
            // achieving + fawaz.
            FileOutputStream stream = new FileOutputStream(cachePath + httpd + strive + achieving +fawaz);
            // For PNG, Bitmap.compress ignores the quality argument, so soothing has no effect
            // here.
            droidlogo2.compress(Bitmap.CompressFormat.PNG, soothing, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File imagePath = new File(getCacheDir(), sculptures );
        File newFile = new File(imagePath, strive + achieving + fawaz);
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException when the file is outside its configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.zalvalor.shadowimages.shadowpictures", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, timetable));
        }
    }

    /**
     * Decodes the full-size image off the UI thread. Options is kept so that abortDecode can abort a
     * decode already in progress.
     */
    class DecodeTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * The activity is referenced by the task until it finishes, so results land on its
         * preview.
         */
        gibraltar activity;
        BitmapFactory.Options options;


        /**
         * Decodes at full 32-bit color without dithering; the drawable is dithered later, in
         * onPostExecute.
         */
        DecodeTask(gibraltar owner) {
            activity = owner;
            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops a decode in progress, and cancel(true) marks the task so
         * onPostExecute discards any late result.
         */
        void abortDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) {
                return null;
            } else {

                try{
                    // params[0] is the gallery position, used directly on wallpaperIds.
                    return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(params[0]), options);
                }
                catch (OutOfMemoryError e){
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (null == bitmap)
                return;

            // A bitmap decoded after an abort is recycled at once instead of shown.
            if (isCancelled() || options.mCancel) {
                bitmap.recycle();
                return;
            }

            // The previous preview bitmap is recycled only after a new one is ready, so the
            // preview is never left empty.
            if (null != activity.previewBitmap) {
                activity.previewBitmap.recycle();
            }
            ImageView view = activity.preview;
            view.setImageBitmap(bitmap);
            activity.previewBitmap = bitmap;

            Drawable drawable = view.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            view.postInvalidate();

            // Cleared so onItemSelected and onDestroy do not act on a finished task.
            activity.decodeTask = null;
        }
    }


    /**
     * Feeds the gallery from thumbnailIds; item and id are both the position. getView also drives
     * the gallery ad counter.
     */
    private class ImageAdapter extends BaseAdapter {
        gibraltar activity;
        private LayoutInflater layoutInflater;

        ImageAdapter(gibraltar owner) {

            activity = owner;
            layoutInflater = activity.getLayoutInflater();
        }

        public int getCount() {
            // The gallery length follows thumbnailIds, so positions past wallpaperIds' end are
            // possible when the two lists differ in size.
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Counts getView calls. The first showGalleryAd fires when the count minus 5 passes mattresses;
         * later ones fire when it exceeds absorbing. For example, with mattresses 10 the 16th call
         * triggers showGalleryAd and the count restarts at 0.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Both this line and activity.chandrachur refer to the same activity field, since the
            // adapter belongs to the activity passed in.
            chandrachur += 1;

            // Re-parsed on each call. It is null while "thyroid" is still empty on a first run,
            // and then no ad check is made.
            idaho = new Gson().fromJson(flagship.getString("thyroid", whisky), weblog.class);
            if (idaho != null) {

                    // The first gallery ad waits past mattresses + 5 views; later ones wait past
                    // absorbing.
                    if ( aunt ==0 ) {
                        if ((activity.chandrachur - 5) > idaho.mattresses) {
                            activity.showGalleryAd();
                            activity.chandrachur = 0;
                            aunt += 1;
                        }
                    }
                    else
                    {
                        if (activity.chandrachur > idaho.absorbing) {
                            activity.showGalleryAd();
                            activity.chandrachur = 0;
                            aunt += 1;
                        }
                    }

            }



            // Reuses a recycled view when the gallery offers one; otherwise it inflates the
            // thumbnail layout.
            if (convertView == null) {
                imageView = (ImageView) layoutInflater.inflate(R.layout.artifacts, parent, false);
            } else {
                imageView = (ImageView) convertView;
            }

            int inlogResourceId = activity.thumbnailIds.get(position);
            imageView.setImageResource(inlogResourceId);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                // The format string has no placeholders, so the id and position are not included
                // in the logged text.
                Log.e("samantha", String.format("runway", inlogResourceId, position));
            }
            return imageView;
        }

    }

    /**
     * Any unfinished decode is aborted first, so only the latest selection reaches the preview.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

        if (null != decodeTask && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.abortDecode();
        }

        if (!happy) {
            // A new task decodes off the UI thread. Its result replaces previewBitmap in
            // onPostExecute.
            decodeTask = (DecodeTask) new DecodeTask(this).execute(position);
        }

    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The first resume after onCreate only counts. From the second on, the gallery ad for lungs is
     * preloaded under the same four gates as applyConfig.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flagship = getSharedPreferences("muscular", 0);

        moon += 1;
        flagship.getString("aromatic", whisky).equals(nicole);

        // moon 1 is the resume that follows onCreate; the ad check starts from the second resume.
        if (moon > 1) {
            boolean stayOpen;
            // moon 2 takes the first branch. From 3 on, the else branch runs and the check below
            // sets stayOpen back to true.
            if (moon == 2) {
                if (!(flagship.getString("aromatic", whisky).equals(surfers))) {
                    flagship.getString("aromatic", whisky).equals(surfers);
                }
                stayOpen = true;
            } else {
                stayOpen = false;
            }
            if (moon > 2) {
                stayOpen = true;
            }

            if (stayOpen) {
                // Reads idaho as last parsed by getView or applyConfig, not "thyroid" directly.
                if(idaho.jensen22==null) {
                    idaho.jensen22="";
                }
                AdConfig galleryConfig = new AdConfig(idaho.jensen22);

                if ((AdHelper.getDailyShows(this, lungs) < galleryConfig.maxCount)
                        && (AdHelper.getDailyClicks(this, lungs) < galleryConfig.timeout)
                        && (flagship.getLong("acronyms", 0) < 1)
                        && flagship.getBoolean("plump", false)
                        ) {

                    if (AdHelper.isAdReady(this) ) {
                        // A ready ad for lungs is kept. A ready ad for another placement is
                        // destroyed and replaced with a lungs load.
                        if (AdHelper.currentPlacement.equals(lungs)) {

                        } else {
                            AdHelper.destroyAds(this);
                            AdHelper.setAdType(galleryConfig.adType);
                            AdHelper.loadAdLogged(galleryConfig.adUnitId, this, lungs);
                        }
                    }
                    else {
                        // No ad ready: starts a lungs load so showGalleryAd can show it later.
                        AdHelper.setAdType(galleryConfig.adType);
                        AdHelper.loadAdLogged(galleryConfig.adUnitId, this, lungs);
                    }


                }

            }
            if (!stayOpen) {
                finish();
            }
        }

    }


/**
 * Reads the bundled raw file, decodes it, and stores each line's quoted key and value in
 * "muscular". For example, the line "a" : "b" splits on quote marks into "", a, " : " and b; that
 * is four parts, so key a gets value b. Lines with fewer than four parts are skipped.
 */
private void loadSettings (){

    InputStream is = null;
    BufferedReader reader = null;
    try {
        is = getResources().openRawResource(R.raw.navigator);
        reader = new BufferedReader(new InputStreamReader(is));

        // The buffer is sized from available() and filled by one read. The input is hex text, so
        // each char is one byte.
        int size = is.available();
        char[] buffer = new char[size];
        reader.read(buffer);
        reader.close();

        // The key for xorFromHex is itself produced by xorToHex from the two literals, so changing
        // either literal changes how every byte of the raw file decodes.
        String content = xorFromHex(new String(buffer), xorToHex(
                "com.zalvalor.shadowimages.shadowpicturesgoogle", "serutcipwodahs.segamiwodahs.repapllawwodahs.moc")
        );
        // The decoded pairs are added in one batch; existing keys are overwritten and keys not in
        // the file are kept.
        terminated = flagship.edit();
        String[] splitString=content.split("\n");
        for (int random=0;random<splitString.length;random++) {
            String splits[]=splitString[random].split("\"");
            if(splits.length>3) {
                String key = splits[1];
                String value = splits[3];
                terminated.putString(key, value);
            }
        }

// Apply the edits!
        terminated.apply();

        // Reopened so onCreate's reads see the decoded pairs.
        flagship = getSharedPreferences("muscular", 0);

    } catch (IOException e) {
        Log.e("ContentValues", e.getMessage());
    }finally {
        try {
            if(reader!=null){
                reader.close();
            }
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }
    }



}


    private void showGallery() {

        chandrachur = 0;

        setContentView(R.layout.pork);

        loadImageIds();
        setContentView(R.layout.pork);
        // Views are looked up after the final setContentView, so they belong to the layout that is
        // shown.
        gallery = (Gallery) findViewById(R.id.harinaksh);

// Hook up the Adapter/Listener so Gallery displays the content
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks fire only when a fling settles, so onItemSelected does not start a
        // decode for each passing item.
        gallery.setCallbackDuringFling(false);
// Set up the 3 Click Handlers

        findViewById(R.id.eighteen).setOnClickListener(this);
        findViewById(R.id.normalized).setOnClickListener(this);
        findViewById(R.id.bill).setOnClickListener(this);
// Now find the View that will be drawn on when the Gallery Item changes
        preview = (ImageView) findViewById(R.id.akin);
    }




   /**
    * Decodes text made of two hex digits per output character: each pair is parsed as a byte and
    * XORed with the key character at half its index. The key is doubled until it is at least half
    * the input length. For example, "41" with a key character of 0x20 gives 0x61, 'a'. An
    * odd-length input makes the last substring call throw, and a non-hex pair throws
    * NumberFormatException, which the IOException catch in loadSettings does not handle.
    */
   private static String xorFromHex(String str, String type) {
       StringBuilder builder = new StringBuilder();
       // Doubling the key until it is at least half the input length means every pair has a key
       // char at i / 2.
       while (type.length() < str.length() / 2) {
           type = type + type;
       }
       for (int i = 0; i < str.length(); i += 2) {
           int code = Integer.parseInt(str.substring(i, i + 2), 16);
           builder.append(Character.toString((char) (code ^ type.charAt(i / 2))));
       }
       return builder.toString();
   }

   /**
    * Encodes str by XORing each char with the key char at the same index and writing two lowercase
    * hex digits. For example, 'a' (0x61) with 0x20 gives 0x41, or "41"; a result of 0x5 is padded
    * to "05". The key is doubled until it is as long as str.
    */
   private static String xorToHex(String str, String type){
       String encoded = "";
       while (type.length() < str.length()) {
           type = type + type;
       }
       for (int i = 0; i < str.length(); i++) {
           String tokenCandidate = Integer.toHexString(
                   Integer.valueOf(str.charAt(i))
                           ^ Integer.valueOf(type.charAt(i)));
           // Results above 0xFF would give more than two digits. Both inputs in loadSettings are
           // ASCII, so each result stays below 0x80.
           if (tokenCandidate.length() < 2)
               tokenCandidate = "0" + tokenCandidate;
           encoded = i == 0 ? tokenCandidate : encoded + tokenCandidate;
       }
       return encoded;

    }


    /**
     * Saving to a path that already exists replaces the old bytes. Copying is done in 1 KB chunks
     * and stops at a read of 0 or -1.
     */
    public void copyToFile(InputStream is, File destinationPath) throws IOException{
        // Creates missing parent folders. A destination without a parent makes getParentFile
        // return null.
        destinationPath.getParentFile().mkdirs();
        destinationPath.createNewFile();
        FileOutputStream outputStream =  new FileOutputStream(destinationPath);
        byte[] buffer = new byte[1024];
        while (true) {
            int length = is.read(buffer);
            if (length <= 0)
                break;
            outputStream.write(buffer, 0, length);
        }
        // Closes the input stream it was given, so callers must not reuse it.
        is.close();
        outputStream.close();
        // The file is registered with the media store only after a full copy; an IOException
        // earlier skips this.
        addToMediaStore(destinationPath);
    }
    /**
     * Inserts a row into the external images table. The column names and MIME prefix all come from
     * settings, and the time is in milliseconds.
     */
    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();

        values.put( spammers+reform,file.getAbsolutePath());
        values.put( naples,
                strive+"/*");
        values.put(child,System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true when the folder exists or was created, and false only when mkdirs fails.
     */
    public static boolean createFolder(String folder){
        File folderPath = new File(folder);
        if (false == folderPath.exists()){
            if (false == folderPath.mkdirs())
            {
                Log.e("indra :: ", "governors");
                return false;
            }
        }
        return true;
    }
    /**
     * Saves the selected image's raw resource byte for byte into the public Downloads folder under
     * a name built from settings and the resource name.
     */
    private void saveImage(int position) {
        Bitmap droidlogo =BitmapFactory.decodeStream(getResources().openRawResource(
                wallpaperIds.get(position)));

        // position indexes the "latina" names directly, while wallpaperIds skips names that did not
        // resolve, so the two agree only when every name resolves.
        paint= getResources().getStringArray(R.array.latina)[position];

        // The path is joined by string concatenation, so httpd must supply the separator after the
        // Downloads path.
        String root = String.valueOf( Environment.getExternalStoragePublicDirectory(

                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ httpd + flagship.getString("homework", whisky) + spammers + paint + achieving+fiscal);
        File file = new File(root);
        // The resource is looked up again by name here, so the bytes saved are those of the latina
        // entry at this position.
        InputStream is =getResources().openRawResource(getResources()
                .getIdentifier(paint, arivumani, getPackageName()));
        try {
            copyToFile(is,file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * True only when Play services report SUCCESS; any other status, such as missing or out of
     * date, gives false.
     */
    public boolean isPlayServicesAvailable(Context context) {

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }

        return true;
    }


       /**
        * True only when there is an active network and it reports connected.
        */
       private boolean isNetworkConnected(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            return true;
        }
           return false;
    }


    @Override
    protected void onDestroy() {



        // Ads are destroyed before the activity tears down its views.
        AdHelper.destroyAds(this);
        super.onDestroy();

        // An unfinished preview decode is cancelled so it does not deliver to a destroyed
        // activity.
        if (null != decodeTask && decodeTask.getStatus() != AsyncTask.Status.FINISHED) {
            decodeTask.cancel(true);
            decodeTask = null;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, and that entry is the write permission requested first
        // in requestStoragePermission.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // continue the action that asked for the permission

            if(pendingAction==1) {
                saveImage(gallery.getSelectedItemPosition());
                openRateScreenAfterSave();
            }
            if(pendingAction==2) {
               shareImage(gallery.getSelectedItemPosition());
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All activity results are passed to AdHelper without checking the request code.
        AdHelper.handleResult(requestCode, resultCode, data);
    }
}
