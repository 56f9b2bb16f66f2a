/*
 * Loads, shows and counts interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The
 * network is picked by comparing the name given to setNetwork() with network names that init()
 * reads from the "staff" shared preferences. There are two load paths with separate ad objects:
 * loadInterstitial() passes its ad to showAd() as soon as it loads, while loadAd() only preloads
 * it for a later isAdReady() and showAdFromActivity(). Both show methods add to daily impression
 * counters, then either call showLoadedAd() at once or start a redirect screen whose OK result,
 * handed to onActivityResult(), calls showLoadedAd(). All state is static and shared: init() and
 * setNetwork() must run before any load, and the autoShow flag from the latest show call decides
 * which ad set gets shown.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * <p>An AdMob / Facebook Audience Network / Unity Ads interstitial helper class.</p>
 * <p>Network names and settings are read from the "staff" shared preferences; daily show and click counts are
 * kept there as well.</p>
 */
public class AdHelper {

    /**
     * Page name from the latest loadInterstitial() call. It keys the click counts of that call's
     * listeners.
     */
    public static String lastPlacement;
    /**
     * Lowercased network name from setNetwork(). Every branch compares it with equals() against
     * adMobNetwork, facebookNetwork and unityNetwork, so it is null, and those comparisons throw,
     * until setNetwork() has run.
     */
    private static String adNetwork;
    /**
     * Goes up by one on each loadInterstitial() or loadAd() call and never goes down. isAdReady()
     * reads zero as nothing loaded yet.
     */
    private static int loadAttempts;
    /**
     * Rebuilt before each AdMob load and shared by both load paths.
     */
    private static AdRequest adRequest;
    /**
     * AdMob ad from loadInterstitial(). showLoadedAd() shows it when autoShow is true, and
     * destroyAds() sets it to null.
     */
    private static InterstitialAd adMobAd;
    /**
     * AdMob ad from loadAd(). isAdReady() checks it and showLoadedAd() shows it when autoShow is
     * false.
     */
    public static InterstitialAd adMobAd2;
    /**
     * Activity passed to the latest load call. Unity shows and the showAd() redirect use it, and
     * isAdReady() and showAdFromActivity() compare its class name with the caller's.
     */
    private static Activity currentActivity;
    /**
     * Facebook ad from loadInterstitial(), shown when autoShow is true.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Facebook ad from loadAd(). isAdReady() checks it and it is shown when autoShow is false.
     */
    private static com.facebook.ads.InterstitialAd facebookAd2;
// ------------------------------ FIELDS ------------------------------

    private static Context toastContext;
    /**
     * Set to "" in init(). It is the default for preference reads and the replacement used when
     * stripping dateSeparator.
     */
    private static String empty;
    /**
     * Fallback string that init() parses into requestCode when the "means" preference is missing.
     */
    private static String defaultValue;
    /**
     * Appended to error codes and messages before they are logged or toasted.
     */
    private static String errorPrefix;
    /**
     * Set to "-" in init(). Removing it from the yyyy-mm-dd text of java.sql.Date gives the
     * eight-digit day stamp in every daily counter key, so each day starts new counters. Until
     * init() runs it is null, and building any counter key throws.
     */
    private static String dateSeparator;
    /**
     * Game ID and placement parsed from the ad ID given to loadInterstitial() in Unity mode.
     * showLoadedAd() shows unityPlacement when autoShow is true.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    /**
     * Same pair parsed by loadAd(). isAdReady() checks unityPlacementAlt, and showLoadedAd() shows
     * it when autoShow is false.
     */
    public static String unityGameIdAlt = "";
    public static String unityPlacementAlt = "";
    /**
     * Network names read in init(). adNetwork must equal one of them exactly, and setNetwork()
     * lowercases its input, so a stored name with capital letters is never matched.
     */
    private static String adMobNetwork;
    private static String facebookNetwork;
    private static String unityNetwork;
    /**
     * Request code for the redirect screen that the show methods start for a result.
     * onActivityResult() acts only when this value comes back.
     */
    private static int requestCode;
    /**
     * Chooses which ad showLoadedAd() shows. True means the one from loadInterstitial() (adMobAd,
     * facebookAd, unityPlacement); false means the one from loadAd() (adMobAd2,
     * facebookAd2, unityPlacementAlt).
     */
    private static boolean autoShow;
    /**
     * Application context of the Activity passed to showAdFromActivity(). showLoadedAd() toasts
     * with it, so its toasts have a null context until that method has run.
     */
    private static Context appContext;
    /**
     * Activity from the latest showAdFromActivity() call. On that path it starts the redirect
     * screen.
     */
    private static Activity preparedActivity;
    /**
     * Shared handle to the "staff" preferences, reassigned by most methods. The listeners and
     * showLoadedAd() use whatever value was set last, so init() or a load call must have set it
     * first.
     */
    private static SharedPreferences prefs;
    private static String lastKey;
    /**
     * Key from the latest showAd() or showAdFromActivity() call.
     */
    public static String placementKey;
    /**
     * Placement from the latest loadAd() call. loadAd()'s listeners read it when they count a
     * click, so a newer loadAd() call moves later clicks to its own key.
     */
    public static String pendingPlacement;
    /**
     * Set by both load methods to their page or placement name.
     */
    public static String placement;
// -------------------------- OTHER METHODS --------------------------

    /**
     * Initializes the helper for use
     *
     * @param context the Activity from which it's called
     */

    public static void init(Activity context)
    {
        // Runs only while facebookNetwork is null. getString() returns the "" default for a
        // missing key, never null, so the block runs once per process and later preference changes
        // are not picked up.
        if (facebookNetwork == null)
        {
            // Mode 0 is Context.MODE_PRIVATE. Every method here opens the same "staff" file.
            prefs = context.getSharedPreferences("staff", 0);
            loadAttempts = 0;
            empty = "";
            errorPrefix = prefs.getString("podcasting", empty);
            defaultValue = prefs.getString("ulagarasan", empty);
            facebookNetwork = prefs.getString("bulldog", empty);
            adMobNetwork = prefs.getString("sharadsarat", empty);
            unityNetwork = prefs.getString("serena", empty);
            // "means" must hold a decimal integer, or the "ulagarasan" fallback is parsed instead.
            // A non-numeric value throws NumberFormatException out of init().
            requestCode = Integer.parseInt(prefs.getString("means", defaultValue));
            dateSeparator = "-";
        }

    }

    /**
     * Gets the number of times an advert (with the supplied key) has been shown today
     *
     * @param context the Activity from which it's called
     * @param key     the key to search for
     * @return long the number of times it's been shown today
     */
    public static long getImpressionCount(Activity context, String key)
    {
        // The key is "rohanlal", then today's eight-digit stamp, then key. This is the form that
        // showAd() and showAdFromActivity() increment, so the result covers only today and is 0
        // for a key with no shows today.
        String newKey = "rohanlal" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + key;
        prefs = context.getSharedPreferences("staff", 0);
        return prefs.getLong(newKey, 0);
    }

    /**
     * Gets the number of times an advert (with the supplied key) has been clicked today
     *
     * @param context the Activity from which it's called
     * @param key     the key to search for
     * @return long the number of times it's been clicked today
     */
    public static long getClickCount(Activity context, String key) {
        // Same key layout with the "jessica" prefix. It matches the keys that the ad listeners
        // increment on a click or on a completed or failed Unity ad.
        String newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + key;
        prefs = context.getSharedPreferences("staff", 0);
        return prefs.getLong(newKey, 0);
    }

    /**
     * Indicates whether an advert (with the supplied key) should be shown or not, based on how many times this has
     * been asked for the key and on the key's stored "newest" count
     *
     * @param context     the Activity from which it's called
     * @param key         the key to search for
     * @param initialStop how many calls have to pass before the first ad is shown
     * @param thenEvery   how many calls have to pass between ads after that
     * @param stopAfter   no more ads once the key's "newest" count reaches this
     * @return whether the ad should be shown or not
     */
    public static Boolean shouldShowAd(Activity context, String key, Long initialStop, Long thenEvery, Long stopAfter) {
        Long loadTimes;
        Long newCount;
        Long clickCount;
        prefs = context.getSharedPreferences("staff", 0);
        SharedPreferences.Editor editor = prefs.edit();
        // Counts calls, not shows. The "sequence" counter grows on every call whatever is
        // returned, and unlike the daily counters it has no day stamp, so it never resets.
        loadTimes = prefs.getLong("sequence" + key, 0);
        loadTimes++;
        editor.putLong("sequence" + key, loadTimes);
        editor.apply();
        prefs = context.getSharedPreferences("staff", 0);
        clickCount = prefs.getLong("newest" + key, 0);
        // Example with initialStop 2 and thenEvery 3: calls 1 and 2 return false. Call 3 gives
        // newCount 0, so true; calls 4 and 5 give 1 and 2, so false; call 6 gives 3, so true. This
        // repeats every third call while the "newest" count stays below stopAfter.
        newCount = loadTimes - initialStop - 1;
        // A thenEvery of 0 throws ArithmeticException from the modulo, and any null Long argument
        // throws NullPointerException when it is unboxed.
        return loadTimes > initialStop && (newCount) % thenEvery == 0 && clickCount < stopAfter;
    }

    /**
     * Loads an interstitial ad and shows it once it has loaded
     *
     * @param adId          the ID of the interstitial ad
     * @param context       the Activity from which you load the interstitial
     * @param extraDelayMs  extra delay before you show the ad
     * @param pageName      the name of the page (e.g. the Activity name)
     */
    public static void loadInterstitial(final String adId, final Activity context, final Long extraDelayMs,
                                        final String pageName)
    {
        // Fetched before the try so the catch block can still read the "prada" flag.
        prefs = context.getSharedPreferences("staff", 0);
        try
        {
            // Callbacks and showAd() read these statics later. A second load call made before the
            // first ad arrives points them at the newer Activity and page.
            currentActivity = context;
            toastContext = context;
            lastPlacement = pageName;
            placement = pageName;
            loadAttempts++;
            // Throws NullPointerException, caught below, if setNetwork() has not run.
            if(adNetwork.equals(adMobNetwork))
            {
                // Each call builds a new ad object and replaces the earlier one, so showLoadedAd()
                // can only show the latest one.
                adMobAd = new InterstitialAd(context);
                adMobAd.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                adMobAd.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // A loaded ad goes straight to showAd(). showAd() counts an impression,
                        // then shows the ad at once if extraDelayMs is 0, or starts the redirect
                        // screen otherwise.
                        if(adMobAd != null)
                        {
                            AdHelper.showAd(currentActivity, extraDelayMs, pageName);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                        // The error code is printed with errorPrefix appended. As on every error
                        // path here, the toast appears only when the "prada" preference is true.
                        System.out.println(errorCode + errorPrefix);
                        if(prefs.getBoolean("prada", false))
                        {
                            Toast.makeText(toastContext, errorCode + errorPrefix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened()
                    {
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Counts one click twice for today: once under lastPlacement, read when
                        // the callback fires, and once under the key stored in the "stirling"
                        // preference. One editor applies both increments together.
                        Long newCount;
                        String newKey;
                        SharedPreferences.Editor editor = prefs.edit();
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + lastPlacement;
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("stirling", empty);
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        editor.apply();
                        // Re-fetched through currentActivity, which may by now belong to a later
                        // load call.
                        prefs = currentActivity.getSharedPreferences("staff", 0);
                    }

                    @Override
                    public void onAdClosed()
                    {
                    }

                });
                adMobAd.loadAd(adRequest);
            }
            else if(adNetwork.equals(facebookNetwork))
            {
                // The ad ID goes to the constructor, and the listener must be set before loadAd()
                // so no callback is missed.
                facebookAd = new com.facebook.ads.InterstitialAd(context, adId);
                facebookAd.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onError(Ad ad, AdError error)
                    {
                        System.out.println(error.getErrorMessage());
                        if(prefs.getBoolean("prada", false))
                        {
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onInterstitialDisplayed(Ad ad)
                    {
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {

                        if(facebookAd != null)
                        {

                            // Shown through showAd(), as in the AdMob branch.
                            AdHelper.showAd(currentActivity, extraDelayMs, pageName);
                        }
                    }

                    // Same two-key click count as in the AdMob branch, triggered by a Facebook
                    // click.
                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        Long newCount;
                        String newKey;
                        SharedPreferences.Editor editor = prefs.edit();
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + lastPlacement;
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("staff", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                    }
                });
facebookAd.loadAd();
            }
            else if(adNetwork.equals(unityNetwork))
            {
                // adId must have the form "gameId#placement". Anything that does not split into
                // exactly two parts leaves both fields "" and only toasts the "kosher" string.
                String[] tempAd = adId.split("#");
                unityGameId = "";
                unityPlacement = "";
                if(tempAd.length == 2)
                {
                    unityGameId = tempAd[0];
                    unityPlacement = tempAd[1];
                    // A placement that is already ready is shown at once, without initializing.
                    if (!UnityAds.isReady(unityPlacement))
                    {
                        // The listener shows the ad only when the ready placement equals
                        // unityPlacement at callback time, and the "prada" flag is passed as the
                        // initialize call's test-mode argument. Unity shows on this path, here and
                        // in the else branch, call UnityAds.show() directly rather than showAd(),
                        // so they count no impression.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener()
                        {
                            @Override
                            public void onUnityAdsReady(String placementId)
                            {
                                if(placementId.equals(unityPlacement))
                                {
                                    UnityAds.show(currentActivity, unityPlacement);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId)
                            {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result)
                            {
                                // A COMPLETED or ERROR finish counts as a click under
                                // lastPlacement and the "stirling" key. SKIPPED counts nothing.
                                if (result == UnityAds.FinishState.COMPLETED)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Long newCount;
                                    String newKey;
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + lastPlacement;
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("staff", 0);
                                }

                                else if (result == UnityAds.FinishState.SKIPPED)
                                {
                                }

                                else if (result == UnityAds.FinishState.ERROR)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Long newCount;
                                    String newKey;
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + lastPlacement;
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("staff", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error,
                                                        String message)
                            {
                                System.out.println(message);
                                if(prefs.getBoolean("prada", false))
                                {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
}, prefs.getBoolean("prada", false));
                    }
                    else
                    {
                        UnityAds.show(currentActivity, unityPlacement);
                    }

                }

                else
                {
                    if(prefs.getBoolean("prada", false))
                    {
                        Toast.makeText(toastContext, prefs.getString("kosher", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }

        }
        catch (Exception e)
        {
            // Any exception ends here, including an unset network or a malformed ad ID. It is
            // printed and, with "prada" set, toasted; nothing is retried.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads an interstitial ad
     *
     * @param adId          the ID of the interstitial ad
     * @param context       the Activity from which you load the interstitial
     * @param placement     the section name (e.g. menu or settings)
     */
    public static void loadAd(final String adId, final Activity context, final String placement)
    {
        // Fetched before the try, for the same reason as in loadInterstitial().
        prefs = context.getSharedPreferences("staff", 0);
        try
        {
            currentActivity = context;
            toastContext = context;
            // pendingPlacement keys the clicks counted by the listeners below.
            AdHelper.pendingPlacement = placement;
            AdHelper.placement = placement;
            loadAttempts++;
            // Unlike loadInterstitial(), no listener on this path shows the ad. It waits for
            // isAdReady() and showAdFromActivity().
            if(adNetwork.equals(adMobNetwork))
            {
                // Replaces any earlier preloaded ad, so isAdReady() and showLoadedAd() only ever
                // see the latest one.
                adMobAd2 = new InterstitialAd(context);
                adMobAd2.setAdUnitId(adId);
                adRequest = new AdRequest.Builder().build();
                adMobAd2.setAdListener(new AdListener()
                {

                    // Nothing happens on load. Readiness is read later through isAdReady().
                    @Override
                    public void onAdLoaded()
                    {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
                    {
                        // Logged under the "tibet" tag with errorPrefix appended, and toasted only
                        // when "prada" is set.
                        Log.e("tibet", errorCode + errorPrefix);
                        if(prefs.getBoolean("prada", false))
                        {
                            Toast.makeText(toastContext, errorCode + errorPrefix, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdOpened()
                    {

                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Counts the click under pendingPlacement and under the "stirling" key,
                        // both for today.
                        Long newCount;
                        String newKey;
                        SharedPreferences.Editor editor = prefs.edit();
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + pendingPlacement;
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("staff", 0);
                    }

                    @Override
                    public void onAdClosed()
                    {
                    }

                });
                adMobAd2.loadAd(adRequest);
            }
            else if(adNetwork.equals(facebookNetwork))
            {
                // Replaces any earlier preloaded Facebook ad.
                facebookAd2 = new com.facebook.ads.InterstitialAd(context, adId);
                facebookAd2.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onError(Ad ad, AdError error)
                    {
                        Log.e("tibet", error.getErrorMessage() + errorPrefix);
                        if(prefs.getBoolean("prada", false))
                        {
                            Toast.makeText(toastContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onInterstitialDisplayed(Ad ad)
                    {
                    }

                    @Override
                    public void onAdLoaded(Ad ad)
                    {

                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        Long newCount;
                        String newKey;
                        SharedPreferences.Editor editor = prefs.edit();
                        // Same two-key click count, keyed by pendingPlacement as it stands when
                        // the click arrives.
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + pendingPlacement;
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                        newCount = prefs.getLong(newKey, 0) + 1;
                        editor.putLong(newKey, newCount);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("staff", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {

                    }
                });
                facebookAd2.loadAd();
            }
            else if(adNetwork.equals(unityNetwork))
            {
                // Same "gameId#placement" format as loadInterstitial(). A malformed ID here fails
                // silently, because the toast branch below belongs to the network check, not to
                // the part count.
                String[] tempAd = adId.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";
                if(tempAd.length == 2)
                {
                    unityGameIdAlt = tempAd[0];
                    unityPlacementAlt = tempAd[1];
                    // Initializes only if the placement is not yet ready. Its listener never shows
                    // anything; showLoadedAd() later shows the ad, with autoShow false.
                    if (!UnityAds.isReady(unityPlacementAlt))
                    {
                        UnityAds.initialize(currentActivity, unityGameIdAlt, new IUnityAdsListener()
                        {
                            @Override
                            public void onUnityAdsReady(String placementId)
                            {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId)
                            {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result)
                            {
                                // Same finish handling as loadInterstitial()'s Unity listener:
                                // COMPLETED and ERROR count a click, SKIPPED does not, keyed by
                                // pendingPlacement.
                                if(result == UnityAds.FinishState.COMPLETED)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Long newCount;
                                    String newKey;
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + pendingPlacement;
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("staff", 0);
                                }
                                else if (result == UnityAds.FinishState.SKIPPED)
                                {
                                }
                                else if (result == UnityAds.FinishState.ERROR)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Long newCount;
                                    String newKey;
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + pendingPlacement;
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    newKey = "jessica" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) +  prefs.getString("stirling", empty);
                                    newCount = prefs.getLong(newKey, 0) + 1;
                                    editor.putLong(newKey, newCount);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("staff", 0);

                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error,
                                                        String message)
                            {
                                System.out.println(message);
                                if(prefs.getBoolean("prada", false))
                                {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("prada", false));
                    }
                }
            }
            else
            {
                // Reached only when adNetwork matches none of the three network names.
                if(prefs.getBoolean("prada", false))
                {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("staff", 0).getString("kosher", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            // Printed and also logged under "tibet", then toasted when "prada" is set.
            System.out.println(e.getMessage());
            Log.e("tibet", e.getMessage() + errorPrefix);
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Indicates whether the ad is ready to show or not
     *
     * @param context     the Activity from which you request this
     * @return boolean the ready state
     */
    public static boolean isAdReady(Activity context)
    {
        boolean result = false;
        // Both Activities must be non-null, or the result is false at once.
        if(currentActivity == null)
        {
            return result;
        }
        if(context == null)
        {
            return result;
        }
        prefs = context.getSharedPreferences("staff", 0);
        // Only the Activity class that made the latest load call may ask. Comparing class names
        // rather than instances means a recreated instance of that Activity still sees the ad.
        if(!currentActivity.getLocalClassName().equals(context.getLocalClassName()))
        {
            return result;
        }
        try
        {
            // Zero means neither load method has run in this process.
            if(loadAttempts == 0)
            {
                return result;
            }
            // Only the loadAd() objects are checked (adMobAd2, facebookAd2, unityPlacementAlt),
            // never the ones from loadInterstitial().
            if(adNetwork.equals(adMobNetwork))
            {
                if (adMobAd2 == null)
                {
                    return result;
                }
                result = adMobAd2.isLoaded();
            }
            else if(adNetwork.equals(facebookNetwork))
            {
                if (facebookAd2 == null)
                {
                    return result;
                }
                result = facebookAd2.isAdLoaded();
            }
            else if(adNetwork.equals(unityNetwork))
            {
                result = UnityAds.isReady(unityPlacementAlt);
            }
            else
            {
                result = false;
                if(prefs.getBoolean("prada", false))
                {
                    Toast.makeText(context, prefs.getString("kosher", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, such as an unset network, makes the result false.
            Log.e("tibet", e.getMessage() + errorPrefix);
            result = false;
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * Counts a show for the key and shows the ad loaded by loadAd(), if context is of the same Activity class
     * that loaded it
     *
     * @param context  the Activity from which you request this
     * @param extraMs  passed on to the redirect screen; 0 shows the ad straight away
     * @param key      the section name (e.g. menu)
     */
    public static void showAdFromActivity(Activity context, long extraMs, String key) {
        prefs = context.getSharedPreferences("staff", 0);
        // Set before the try, so showLoadedAd() picks the loadAd() ad set whether it runs here or
        // later from onActivityResult().
        autoShow = false;
        try
        {
            preparedActivity = context;
            appContext = preparedActivity.getApplicationContext();
            // If no load method has run, currentActivity is null and this throws into the catch.
            // An Activity of a different class gets the "operator" string toasted, and nothing is
            // counted or shown.
            if(!currentActivity.getLocalClassName().equals(preparedActivity.getLocalClassName()))
            {
                if(prefs.getBoolean("prada", false))
                {
                    Toast.makeText(appContext, prefs.getString("operator", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            placementKey = key;
            Long newCount;
            String newKey;
            SharedPreferences.Editor editor = prefs.edit();
            // Two impressions are counted for today, under key and under the "stirling" preference
            // value, before any show and whether or not the ad has loaded. For example, two calls
            // with key "menu" on one day leave getImpressionCount(..., "menu") at 2.
            newKey = "rohanlal" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + key;
            newCount = prefs.getLong(newKey, 0) + 1;
            editor.putLong(newKey, newCount);
            newKey = "rohanlal" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("stirling", empty);
            newCount = prefs.getLong(newKey, 0) + 1;
            editor.putLong(newKey, newCount);
            editor.apply();
            prefs = context.getSharedPreferences("staff", 0);
            // A non-zero extraMs starts the redirect screen for a result, passing extraMs as
            // "illnesses" and the "inbanathan" string. The ad then shows only when
            // onActivityResult() receives requestCode with RESULT_OK.
            if(extraMs != 0)
            {
                Intent redirectIntent = new Intent(appContext, finest.class);
                redirectIntent.putExtra("illnesses", extraMs);
                redirectIntent.putExtra("inbanathan", prefs.getString("inbanathan", empty));
                preparedActivity.startActivityForResult(redirectIntent, requestCode);
            }
            else
            {

                // No readiness check is made here. showLoadedAd() skips null ad objects but calls
                // show() on any that exist.
                showLoadedAd();
            }
        }
        catch (Exception e)
        {
            Log.e("tibet", e.getMessage() + errorPrefix);
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts a show for the key and shows the ad loaded by loadInterstitial()
     *
     * @param context the Activity  from which you request this
     * @param extraMs passed on to the redirect screen; 0 shows the ad straight away
     * @param key     the section name (e.g. menu)
     */
    public static void showAd(Activity context, long extraMs, String key)
    {
        prefs = context.getSharedPreferences("staff", 0);
        // True selects loadInterstitial()'s ad set when showLoadedAd() runs, now or after the
        // redirect.
        autoShow = true;
        try
        {
            // Unlike showAdFromActivity(), there is no Activity class check. The redirect below
            // starts from currentActivity, not from context.
            placementKey = key;
            Long newCount;
            String newKey;
            SharedPreferences.Editor editor = prefs.edit();
            newKey = "rohanlal" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + key;
            newCount = prefs.getLong(newKey, 0) + 1;
            editor.putLong(newKey, newCount);
            newKey = "rohanlal" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty) + prefs.getString("stirling", empty);
            newCount = prefs.getLong(newKey, 0) + 1;
            editor.putLong(newKey, newCount);
            editor.apply();
            prefs = context.getSharedPreferences("staff", 0);
            if(extraMs != 0)
            {
                // Before the redirect, the "settled" value is copied into "shripal".
                // showLoadedAd() later overwrites "shripal" with the "brush" value.
                prefs.edit().putString("shripal", prefs.getString("settled", empty)).apply();
                Intent redirectIntent = new Intent(toastContext, finest.class);
                redirectIntent.putExtra("illnesses", extraMs);
                redirectIntent.putExtra("inbanathan", prefs.getString("inbanathan", empty));
                currentActivity.startActivityForResult(redirectIntent, requestCode);
            }
            else
            {
                showLoadedAd();
            }

        }
        catch (Exception e)
        {
            // Exceptions are neither printed nor logged here, only toasted when "prada" is set.
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Cleans up advertising resources
     *
     * @param context the Activity from which you call this function to get a context
     */
    public static void destroyAds(Activity context)
    {
        try
        {
          // Does nothing if setNetwork() was never called.
          if(adNetwork != null)
            {
                if(adNetwork.equals(adMobNetwork))
                {
                    // AdMob ads are released only by dropping the references, with no destroy
                    // call. Afterwards isAdReady() returns false and showLoadedAd() skips them.
                    if(adMobAd2 != null)
                    {
                        adMobAd2 = null;
                    }
                    if(adMobAd != null)
                    {
                        adMobAd = null;
                    }
                }
                else if(adNetwork.equals(facebookNetwork))
                {
                    if(facebookAd2 != null)
                    {
                        // Facebook ads get destroy() but stay referenced by their fields.
                        facebookAd2.destroy();
                    }
                    if(facebookAd != null)
                    {
                        facebookAd.destroy();
                    }
                }
                else if(adNetwork.equals(unityNetwork))
                {
                }
                else if(prefs.getBoolean("prada", false))
                {
                    Toast.makeText(context, prefs.getString("kosher", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            // The message is logged without errorPrefix.
            Log.e("tibet", e.getMessage());
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * sets the ad network
     * call this before loading or showing ads
     * @param whichNetwork the name of the network

     */
    public static void setNetwork(String whichNetwork)
    {
        // Lowercased so callers may pass any case. A null name throws NullPointerException.
        AdHelper.adNetwork = whichNetwork.toLowerCase();
    }

    /**
     * Shows the loaded ad of the current network
     * Called by showAd(), showAdFromActivity() and onActivityResult()
     *

     */
    static void showLoadedAd()
    {
        try
        {
            // The "brush" value is written to "shripal" just before each show attempt that has
            // something to show.
            String active = prefs.getString("brush", empty);

            // autoShow picks the ad set: true for loadInterstitial()'s, false for loadAd()'s. A
            // null ad object shows nothing and leaves "shripal" unchanged.
            if(adNetwork.equals(adMobNetwork))
            {
                if(autoShow)
                {
if(adMobAd != null)
                    {
                        prefs.edit().putString("shripal", active).apply();
                        adMobAd.show();
                    }
                }
                else
                {
                    if(adMobAd2 != null)
                    {
                        prefs.edit().putString("shripal", active).apply();
adMobAd2.show();
                    }
                }
            }
            else if(adNetwork.equals(facebookNetwork))
            {
                if(autoShow)
                {
                    if(facebookAd != null)
                    {
                        prefs.edit().putString("shripal", active).apply();
facebookAd.show();
                    }
                }
                else
                {
                    if(facebookAd2 != null)
                    {
                        prefs.edit().putString("shripal", active).apply();
facebookAd2.show();


                    }
                }
            }
            else if(adNetwork.equals(unityNetwork))
            {
                // Unity shows are made without a readiness check, using the placement parsed by
                // the matching load call.
                if(autoShow)
                {
                    prefs.edit().putString("shripal", active).apply();
                    UnityAds.show(currentActivity, unityPlacement);
                }
                else
                {
                    prefs.edit().putString("shripal", active).apply();
                    UnityAds.show(currentActivity, unityPlacementAlt);
                }
            }
            else
            {
                // Reached when no network matches. The toast uses appContext, which is null until
                // showAdFromActivity() has run.
                if(prefs.getBoolean("prada", false))
                {
                    Toast.makeText(appContext, prefs.getString("kosher", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("tibet", e.getMessage());
            if(prefs.getBoolean("prada", false))
            {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the loaded ad once the redirect screen returns RESULT_OK
     * Call this from the Activity's onActivityResult()
     *

     */
static void onActivityResult(int requestCode, int resultCode, Intent data)
{
    // The parameter shadows the static field, so the field is reached through the class name.
    // Other request codes are ignored.
    if (requestCode == AdHelper.requestCode)
    {
        // Any other result, such as a cancelled redirect screen, leaves the ad unshown. The ad set
        // shown is the one picked by the latest show call's autoShow.
        if (resultCode == Activity.RESULT_OK)
        {
            showLoadedAd();
        }
    }
}

}
