/*
 * Drives the static AdHelper against a launched ankush activity, checking pacing, per-day and
 * per-placement counts, network choice, the redirect result and readiness. Before every test,
 * setUp clears the process-wide static state and launches anew, so counters and loaded ads from
 * one test cannot leak into the next. Counts and pacing state are read back from the shared
 * "staff" preferences. A show is detected by comparing two stored setting strings. After a load,
 * idle() runs the main-looper callbacks so that the load completes before anything is asserted.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.idle;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.prefs;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;

/** The ad helper's rules: pacing, daily counts, network choice, the redirect result, readiness. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * Replaced in every setUp; readiness is tied to this activity's class, not to this instance.
     */
    private ankush activity;

    @Before
    public void setUp() throws Exception {
        // The clearing has to come before the launch, or it could wipe static state that the
        // launch has just set up.
        Fixture.freshProcess();
        activity = Fixture.launch();
    }

    /**
     * Ad ids take the form "1234#" plus the placement; an id without '#' counts as malformed for
     * Unity, as anUnknownNetworkOrAMalformedUnityIdLoadsNothing shows. idle() lets the load finish
     * before isAdReady is asked.
     */
    private void load(String network, String placement) {
        AdHelper.setNetwork(network);
        AdHelper.loadAd("1234#" + placement, activity, placement);
        idle();
    }

    /**
     * An ad counts as shown when the stored "shripal" string equals the "brush" setting; a test
     * that checks more than one show must first reset "shripal".
     */
    private boolean shown() {
        return setting("brush").equals(setting("shripal"));
    }

    @Test
    public void pacingLetsTheThirdCallAndThenEveryThirdThroughBelowTheCeiling() {
        // With the arguments 2 and 3 and a ceiling of 1000, calls 1 and 2 are refused, call 3
        // passes, and after that only every third call passes (call 6); call 7 is refused again.
        boolean[] expected = {false, false, true, false, false, true, false};
        for (boolean allowed : expected) {
            assertEquals(allowed, AdHelper.shouldShowAd(activity, "pace", 2L, 3L, 1000L));
        }
        // The sequence counter records every call, allowed or refused, so seven calls leave it at
        // 7.
        assertEquals(7, prefs().getLong("sequencepace", 0));

        // A stored "newestpace" of 5 blocks a call whose last argument is 5 but lets through one
        // whose last argument is 6.
        prefs().edit().putLong("newestpace", 5).commit();
        assertFalse(AdHelper.shouldShowAd(activity, "pace", 0L, 1L, 5L));
        assertTrue(AdHelper.shouldShowAd(activity, "pace", 0L, 1L, 6L));
    }

    @Test
    public void showsAreCountedByDayAndPlacement() {
        // Builds yesterday's key as the ISO date with its dashes removed, the same form the helper
        // uses for today. The 5 shows stored under it must not add to today's counts.
        String yesterday = new Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        prefs().edit().putLong("rohanlal" + yesterday + "menu", 5).commit();
        AdHelper.showAd(activity, 0, "menu");
        AdHelper.showAd(activity, 0, "menu");
        AdHelper.showAd(activity, 0, "settings");

        assertEquals(2, AdHelper.getImpressionCount(activity, "menu"));
        assertEquals(1, AdHelper.getImpressionCount(activity, "settings"));
        // The placement named by the "stirling" setting works as a total across placements: 2 menu
        // shows plus 1 settings show gives 3.
        assertEquals(3, AdHelper.getImpressionCount(activity, setting("stirling")));
        assertEquals(0, AdHelper.getClickCount(activity, "menu"));
    }

    @Test
    public void aUnityInterstitialShowsWhenReadyAndCountsItsCompletionAsAClick() {
        // With the "serena" network, the Unity path runs; a completed interstitial is counted as a
        // click under its placement and under the "stirling" total.
        AdHelper.setNetwork(setting("serena"));
        AdHelper.loadInterstitial("1234#video", activity, 0L, "page");
        idle();
        assertEquals(1, AdHelper.getClickCount(activity, "page"));
        assertEquals(1, AdHelper.getClickCount(activity, setting("stirling")));
    }

    @Test
    public void aReadinessCheckLeavesAPendingUnityInterstitialToShow() {
        // Sets the leftover placement directly to stand in for an earlier loadAd() of another
        // placement.
        AdHelper.unityPlacementAlt = "banner"; // what a loadAd() load of another placement leaves
        AdHelper.setNetwork(setting("serena"));
        AdHelper.loadInterstitial("1234#video", activity, 0L, "page");
        // The readiness check must not consume or cancel the pending interstitial; the click
        // counted after idle() proves that it still showed.
        AdHelper.isAdReady(activity);
        idle();
        assertEquals(1, AdHelper.getClickCount(activity, "page"));
    }

    @Test
    public void eachNetworkLoadsAndShowsThroughItsOwnAd() {
        // The "sharadsarat" network is passed in upper case and must still load, so the network
        // name is matched regardless of case.
        String[] networks = {setting("sharadsarat").toUpperCase(), setting("bulldog"), setting("serena")};
        for (String network : networks) {
            // Clears the shown marker so that each network's own show has to set it again.
            prefs().edit().putString("shripal", "").commit();
            load(network, "menu");
            assertTrue(network, AdHelper.isAdReady(activity));
            AdHelper.showAdFromActivity(activity, 0, "menu");
            assertTrue(network, shown());
        }
        // The three networks each added one "menu" impression.
        assertEquals(3, AdHelper.getImpressionCount(activity, "menu"));
    }

    @Test
    public void anUnknownNetworkOrAMalformedUnityIdLoadsNothing() {
        // The "prada" flag is set before the failed loads; both failures then leave the "kosher"
        // setting as the latest toast.
        prefs().edit().putBoolean("prada", true).commit();
        load("nowhere", "menu");
        assertFalse(AdHelper.isAdReady(activity));
        assertEquals(setting("kosher"), ShadowToast.getTextOfLatestToast());

        // Resets the toast record so the next assert sees only the malformed-id failure.
        ShadowToast.reset();
        AdHelper.setNetwork(setting("serena"));
        // "1234" has no '#', so the Unity id is malformed: nothing shows and no click is counted.
        AdHelper.loadInterstitial("1234", activity, 0L, "page");
        idle();
        assertEquals(setting("kosher"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdHelper.getClickCount(activity, "page"));
    }

    @Test
    public void theRedirectResultShowsTheAdOnlyForItsRequestCodeAndResultOk() {
        load(setting("sharadsarat"), "menu");
        // A delay of 3000 makes the helper first start the finest redirect screen for a result
        // instead of showing the ad at once.
        AdHelper.showAdFromActivity(activity, 3000, "menu");
        ShadowActivity.IntentForResult redirect = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(finest.class.getName(), redirect.intent.getComponent().getClassName());

        // A wrong request code, or the right code with RESULT_CANCELED, must leave the ad unshown;
        // only the matching code with RESULT_OK shows it.
        AdHelper.onActivityResult(redirect.requestCode + 1, Activity.RESULT_OK, null);
        AdHelper.onActivityResult(redirect.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(shown());
        AdHelper.onActivityResult(redirect.requestCode, Activity.RESULT_OK, null);
        assertTrue(shown());
    }

    @Test
    public void anAdIsReadyOnlyForTheActivityClassThatLoadedIt() {
        // Nothing has been loaded yet in this fresh process.
        assertFalse(AdHelper.isAdReady(activity));
        load(setting("sharadsarat"), "menu");
        // A different ankush instance counts as ready, because readiness is keyed on the activity
        // class that loaded the ad.
        assertTrue(AdHelper.isAdReady(Robolectric.buildActivity(ankush.class).get()));
        finest other = Robolectric.buildActivity(finest.class).get();
        assertFalse(AdHelper.isAdReady(other));

        // Showing from the wrong activity class neither shows the ad nor counts an impression.
        AdHelper.showAdFromActivity(other, 0, "menu");
        assertFalse(shown());
        assertEquals(0, AdHelper.getImpressionCount(activity, "menu"));
    }
}
