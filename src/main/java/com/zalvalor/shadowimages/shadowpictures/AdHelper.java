package com.zalvalor.shadowimages.shadowpictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for all ad state, shared across activities. It keeps two slots per network: the
 * "flux" one filled by loadAd, which shows as soon as it loads, and the "twilight" one filled by
 * loadAdLogged, which waits for showAd. showLoaded picks the slot from the preloaded flag left by
 * the last show call.
 */
public class AdHelper {

    public static String placementKey;
    private static SharedPreferences prefs;
    private static Activity hostActivity;
    public static String currentPlacement;
    private static int adCount;
    public static String unityPlacementId = "";
    public static String unityGameId = "";
    public static String unityPlacementTwilight = "";
    public static String unityGameIdTwilight = "";
    private static Context appContext;
    private static Context activityContext;
    private static boolean preloaded;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static AdRequest adRequest;
    private static InterstitialAd fbInterstitial;
    private static InterstitialAd fbInterstitialFlux;
    private static String typeFacebook;
    private static String typeAdmob;
    private static String typeUnity;
    private static String empty;
    private static String dateSeparator;
    public static String fluxPlacement;
    public static String twilightPlacement;
    private static int requestCode;
    private static Activity lastActivity;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialTwilight;
    private static String errorSuffix;
    private static String violateValue;
    private static String adType;

    /**
     * Must be called before loadAd, loadAdLogged, isAdReady and showLoaded, which call
     * adType.equals directly. The value is lowercased but the type strings read in init are not,
     * so those must be stored in lowercase to match.
     */
    public static void setAdType(String adType_) {
        adType = adType_.toLowerCase();
    }

    /**
     * Runs its body once: the pref reads return "" rather than null, so typeFacebook is non-null
     * after the first call. "overall", or else "violate", must hold an integer string, because
     * parseInt runs after typeFacebook is set and is not caught.
     */
    public static void init(Activity activity) {
        if (typeFacebook == null) {
            prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
            adCount = 0;
            empty = "";
            errorSuffix = prefs.getString("luv", empty);
            violateValue = prefs.getString("violate", empty);
            typeFacebook = prefs.getString("greenhouse", empty);
            typeAdmob = prefs.getString("strand", empty);
            typeUnity = prefs.getString("purses", empty);
            requestCode = Integer.parseInt(prefs.getString("overall", violateValue));
            dateSeparator = "-";
        }
    }

    /**
     * The key is the prefix, then the java.sql.Date text yyyy-mm-dd with the dashes removed, then
     * the placement. Each day uses a fresh key, so counts restart by key change and old keys stay
     * stored. init must have set dateSeparator first.
     */
    public static long getDailyShows(Activity activity, String placement) {
        String date = new Date(System.currentTimeMillis()).toString();
        String dailyEventName = "paresh" + date.replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(dailyEventName, 0));
    }

    public static long getDailyClicks(Activity activity, String placement) {
        String date = new Date(System.currentTimeMillis()).toString();
        String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + placement;
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        return Long.valueOf(prefs.getLong(dailyEventName, 0));
    }

    /**
     * Every call bumps the persistent trigger count, which is never reset daily. Example:
     * startAfter 2 and interval 3 show on triggers 3, 6, 9 ((3-2-1)%3 == 0, (6-2-1)%3 == 0).
     * intervalBetweenShows must be non-zero or the modulo throws. The limit is compared with the
     * "garnet" key, not the "paresh" daily keys.
     */
    public static Boolean shouldShow(Activity activity, String placementName, Long startAfter, Long intervalBetweenShows, Long dailyLimit) {
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String eventName = "screws" + placementName;
        Long triggeredCount = prefs.getLong(eventName, 0);
        triggeredCount++;
        edit.putLong(eventName, triggeredCount);
        edit.apply();
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

        Long shownCount = prefs.getLong("garnet" + placementName, 0);
        Boolean result = false;
        Long triggeredSinceLastShow = (triggeredCount - startAfter - 1);
        if (triggeredCount > startAfter && triggeredSinceLastShow % intervalBetweenShows == 0 && shownCount < dailyLimit) {
            result = true;
        }
        return result;
    }

    /**
     * Fills the flux slot. AdMob shows through showAdFromLoad once loaded. Facebook shows directly
     * on load, so it records no "paresh" show and starts no citizen activity. Unity shows when the
     * listener reports ready.
     */
    public static void loadAd(String placementId, Activity activity, Long citizenId, String placementName) {
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            activityContext = activity;
            fluxPlacement = placementName;
            // fluxPlacement is read when the callbacks fire, so a later loadAd with another name
            // moves the click credit to that name.
            currentPlacement = placementName;
            adCount++;

            if (adType.equals(typeAdmob)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        // Uses hostActivity as set by the most recent load call, not necessarily
                        // the activity passed here. citizenId is unboxed, so null would throw.
                        if (admobInterstitial != null)
                            showAdFromLoad(hostActivity, citizenId, placementName);
                    }

                    public void onAdClosed() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + errorSuffix);
                        if(prefs.getBoolean("teachers", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    // Leaving the app counts as a click under the placement key and under the
                    // shared name stored in "recap".
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + fluxPlacement;
                        edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                        String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                        edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                        edit.apply();
                        prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

                    }
                });
                admobInterstitial.loadAd(adRequest);

            } else if (adType.equals(typeFacebook)) {
                fbInterstitialFlux = new InterstitialAd(activity, placementId);
                fbInterstitialFlux.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("teachers", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows straight from the listener, bypassing showAdFromLoad.
                        if (fbInterstitialFlux != null)
                            fbInterstitialFlux.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + fluxPlacement;
                        edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                        String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                        edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                        edit.apply();
                        prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitialFlux.loadAd();

            } else if (adType.equals(typeUnity)) {
                // placement id is given as "gameId#placementId"
                String[] segments = placementId.split("#");
                unityPlacementId = "";
                unityGameId = "";
                // split drops trailing empty parts, so "game#" gives one segment. Anything but
                // exactly two segments leaves both ids empty.
                if (segments.length == 2) {
                    unityGameId = segments[0];
                    unityPlacementId = segments[1];
                    // If the placement is already ready, nothing is initialized or shown here.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        IUnityAdsListener listener = new IUnityAdsListener() {
                            public void onUnityAdsReady(final String placementId) {
                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(hostActivity, unityPlacementId);
                                }
                            }

                            public void onUnityAdsStart(String placementId) {
                            }

                            // COMPLETED and ERROR both count as a click. SKIPPED counts nothing.
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + fluxPlacement;
                                    edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                                    String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                                    edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                                    edit.apply();
                                    prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + fluxPlacement;
                                    edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                                    String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                                    edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                                    edit.apply();
                                    prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("teachers", false)) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // The last argument is Unity's test-mode flag, tied to the same "teachers"
                        // pref that gates the debug toasts.
                        UnityAds.initialize(hostActivity, unityGameId, listener, prefs.getBoolean("teachers", false));
                    }
                }

                else {
                    if(prefs.getBoolean("teachers", false)) {
                        Toast.makeText(activityContext, prefs.getString("oblique", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Every exception is swallowed here, including one from a null adType.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills the twilight slot and only loads. The ad is shown later by showAd, through showLoaded
     * with preloaded false. This Unity listener ignores readiness.
     */
    public static void loadAdLogged(String placementId, Activity activity, String placementName) {
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            activityContext = activity;
            twilightPlacement = placementName;
            currentPlacement = placementName;
            adCount++;

            if (adType.equals(typeAdmob)) {
                admobInterstitialTwilight = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialTwilight.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialTwilight.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    }

                    public void onAdClosed() {
                    }

                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("bachelor", errorCode + errorSuffix);
                        if(prefs.getBoolean("teachers", false)) {
                            Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened() {
                    }

                    public void onAdLeftApplication() {

                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + twilightPlacement;
                        edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                        String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                        edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                        edit.apply();
                        prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

                    }
                });
                admobInterstitialTwilight.loadAd(adRequest);

            } else if (adType.equals(typeFacebook)) {
                fbInterstitial = new InterstitialAd(activity, placementId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("bachelor", adError.getErrorMessage() + errorSuffix);
                        if(prefs.getBoolean("teachers", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor edit = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + twilightPlacement;
                        edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                        String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                        edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                        edit.apply();
                        prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();

            } else if (adType.equals(typeUnity)) {
                // placement id is given as "gameId#placementId"
                String[] segments = placementId.split("#");
                unityPlacementTwilight = "";
                unityGameIdTwilight = "";
                if (segments.length == 2) {
                    unityGameIdTwilight = segments[0];
                    unityPlacementTwilight = segments[1];
                    if (!UnityAds.isReady(unityPlacementTwilight)) {
                        IUnityAdsListener listener = new IUnityAdsListener() {
                            public void onUnityAdsReady(final String placementId) {
                            }

                            public void onUnityAdsStart(String placementId) {
                            }

                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + twilightPlacement;
                                    edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                                    String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                                    edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                                    edit.apply();
                                    prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor edit = prefs.edit();
                                    String date = new Date(System.currentTimeMillis()).toString();
                                    String dailyEventName = "tivoli" + date.replace(dateSeparator, empty) + twilightPlacement;
                                    edit.putLong(dailyEventName, prefs.getLong(dailyEventName, 0) + 1);
                                    String dailyEventName2 = "tivoli" + date.replace(dateSeparator, empty) + prefs.getString("recap", empty);
                                    edit.putLong(dailyEventName2, prefs.getLong(dailyEventName2, 0) + 1);
                                    edit.apply();
                                    prefs = hostActivity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if(prefs.getBoolean("teachers", false)) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        UnityAds.initialize(hostActivity, unityGameIdTwilight, listener, prefs.getBoolean("teachers", false));
                    }
                }
            }
            else {
                if(prefs.getBoolean("teachers", false)) {
                    SharedPreferences editor = activityContext.getSharedPreferences("muscular", Context.MODE_PRIVATE);

                    Toast.makeText(activityContext, editor.getString("oblique", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("bachelor", e.getMessage() + errorSuffix);
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports only the twilight slot. It requires the same activity class as the last load call
     * and at least one load since start; adCount is never reset.
     */
    public static boolean isAdReady(Activity activity) {
        if (hostActivity == null)
            return false;
        if (activity == null)
            return false;
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName()))
            return false;
        try {
            if (adCount == 0)
                return false;
            else if (adType.equals(typeAdmob)) {
                if (admobInterstitialTwilight == null)
                    return false;
                else
                    return admobInterstitialTwilight.isLoaded();

            } else if (adType.equals(typeFacebook)) {
                if (fbInterstitial == null)
                    return false;
                else
                    return fbInterstitial.isAdLoaded();

            } else if (adType.equals(typeUnity)) {
                // Side effect: clears the flux Unity ids, so a later preloaded showLoaded would
                // show an empty placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(unityPlacementTwilight);

            } else {
                if(prefs.getBoolean("teachers", false)) {
                    Toast.makeText(appContext, prefs.getString("oblique", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("bachelor", e.getMessage() +  errorSuffix);
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }


    /**
     * Shows the twilight slot. The show is counted before anything is displayed, even when the
     * citizen activity later returns without RESULT_OK.
     */
    public static void showAd(Activity activity, long citizenId, String placementName) {
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        preloaded = false;
        try {
            lastActivity = activity;
            appContext = lastActivity.getApplicationContext();
            // Only the activity class that made the last load may show. A null hostActivity throws
            // here and is caught.
            if (!hostActivity.getLocalClassName().equals(lastActivity.getLocalClassName())) {
                if(prefs.getBoolean("teachers", false)) {
                    Toast.makeText(appContext, prefs.getString("quinn", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            placementKey = placementName;
            SharedPreferences editor = prefs;
            SharedPreferences.Editor edit = editor.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String dailyEventName = "paresh" + date.replace(dateSeparator, empty) + placementName;
            edit.putLong(dailyEventName, editor.getLong(dailyEventName, 0) + 1);
            String dailyEventName2 = "paresh" + date.replace(dateSeparator, empty) + editor.getString("recap", empty);
            edit.putLong(dailyEventName2, editor.getLong(dailyEventName2, 0) + 1);
            edit.apply();
            editor = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

            // A non-zero citizenId shows the ad only after the immigrants activity returns. The
            // caller must forward onActivityResult to handleResult.
            if (citizenId != 0) {
                Intent intent = new Intent(appContext, immigrants.class);
                intent.putExtra("citizen", citizenId);
                intent.putExtra("spacing", editor.getString("spacing", empty));
                lastActivity.startActivityForResult(intent, requestCode);
            }
            else {
                showLoaded();
            }
        } catch (Exception e) {
            Log.e("bachelor", e.getMessage() +  errorSuffix);
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the AdMob load callback for the flux slot. Unlike showAd, it does no
     * activity-class check and launches from hostActivity.
     */
    public static void showAdFromLoad(Activity activity, long citizenId, String placementName) {
        prefs = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);
        preloaded = true;
        try {

            placementKey = placementName;
            SharedPreferences editor = prefs;
            SharedPreferences.Editor edit = editor.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String dailyEventName = "paresh" + date.replace(dateSeparator, empty) + placementName;
            edit.putLong(dailyEventName, editor.getLong(dailyEventName, 0) + 1);
            String dailyEventName2 = "paresh" + date.replace(dateSeparator, empty) + editor.getString("recap", empty);
            edit.putLong(dailyEventName2, editor.getLong(dailyEventName2, 0) + 1);
            edit.apply();
            editor = activity.getSharedPreferences("muscular", Context.MODE_PRIVATE);

            if (citizenId != 0) {
                // showLoaded later overwrites "aromatic" with the "silhouette" value before each
                // show.
                editor.edit().putString("aromatic", editor.getString("nacional", empty)).apply();
                Intent intent = new Intent(activityContext, immigrants.class);
                intent.putExtra("citizen", citizenId);
                intent.putExtra("spacing", editor.getString("spacing", empty));
                hostActivity.startActivityForResult(intent, requestCode);
            }
            else {
                showLoaded();
            }
        } catch (Exception e) {
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob slots are only dereferenced. Facebook ads are destroyed but their fields stay set, so
     * isAdReady still consults them. Unity needs nothing.
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(typeAdmob)) {
                    if (admobInterstitialTwilight != null) {
                        admobInterstitialTwilight = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adType.equals(typeFacebook)) {
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbInterstitialFlux != null) {
                        fbInterstitialFlux.destroy();
                    }
                } else if (!adType.equals(typeUnity)) {
                    if(prefs.getBoolean("teachers", false)) {
                        Toast.makeText(activity, prefs.getString("oblique", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("bachelor", e.getMessage());
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Ignores everything but RESULT_OK for the code read in init. The slot shown depends on
     * preloaded from the last show call.
     */
    static void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdHelper.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoaded();
            }
        }
    }


    /**
     * prefs must already be set by an earlier call. "aromatic" is written just before each show.
     * Unity is shown without checking readiness.
     */
    static void showLoaded() {
        try {
            String country = prefs.getString("silhouette", empty);
            if (adType.equals(typeAdmob)) {
                if (preloaded) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("aromatic", country).apply();
                        admobInterstitial.show();
                    }
                }
                else {
                    if (admobInterstitialTwilight != null) {
                        prefs.edit().putString("aromatic", country).apply();
                        admobInterstitialTwilight.show();
                    }
                }

            } else if (adType.equals(typeFacebook)) {
                if (preloaded) {
                    if (fbInterstitialFlux != null) {
                        prefs.edit().putString("aromatic", country).apply();
                        fbInterstitialFlux.show();
                    }
                }
                else {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("aromatic", country).apply();
                        fbInterstitial.show();
                    }
                }

            } else if (adType.equals(typeUnity)) {
                if (preloaded) {
                    prefs.edit().putString("aromatic", country).apply();
                    UnityAds.show(hostActivity, unityPlacementId);
                }
                else {
                    prefs.edit().putString("aromatic", country).apply();
                    UnityAds.show(hostActivity, unityPlacementTwilight);
                }
            }
            else {
                if(prefs.getBoolean("teachers", false)) {
                    Toast.makeText(appContext, prefs.getString("oblique", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("bachelor", e.getMessage());
            if(prefs.getBoolean("teachers", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
