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
public class PrefixTest {
    private ankush activity;

    @Before
    public void setUp() throws Exception {
        Fixture.freshProcess();
        activity = Fixture.launch();
    }

    private void load(String network, String placement) {
        prefix.unique(network);
        prefix.carton("1234#" + placement, activity, placement);
        idle();
    }

    private boolean shown() {
        return setting("brush").equals(setting("shripal"));
    }

    @Test
    public void pacingLetsTheThirdCallAndThenEveryThirdThroughBelowTheCeiling() {
        boolean[] expected = {false, false, true, false, false, true, false};
        for (boolean allowed : expected) {
            assertEquals(allowed, prefix.marshal(activity, "pace", 2L, 3L, 1000L));
        }
        assertEquals(7, prefs().getLong("sequencepace", 0));

        prefs().edit().putLong("newestpace", 5).commit();
        assertFalse(prefix.marshal(activity, "pace", 0L, 1L, 5L));
        assertTrue(prefix.marshal(activity, "pace", 0L, 1L, 6L));
    }

    @Test
    public void showsAreCountedByDayAndPlacement() {
        String yesterday = new Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        prefs().edit().putLong("rohanlal" + yesterday + "menu", 5).commit();
        prefix.showAd(activity, 0, "menu");
        prefix.showAd(activity, 0, "menu");
        prefix.showAd(activity, 0, "settings");

        assertEquals(2, prefix.eight(activity, "menu"));
        assertEquals(1, prefix.eight(activity, "settings"));
        assertEquals(3, prefix.eight(activity, setting("stirling")));
        assertEquals(0, prefix.remarkable(activity, "menu"));
    }

    @Test
    public void aUnityInterstitialShowsWhenReadyAndCountsItsCompletionAsAClick() {
        prefix.unique(setting("serena"));
        prefix.cobalt("1234#video", activity, 0L, "page");
        idle();
        assertEquals(1, prefix.remarkable(activity, "page"));
        assertEquals(1, prefix.remarkable(activity, setting("stirling")));
    }

    @Test
    public void aReadinessCheckLeavesAPendingUnityInterstitialToShow() {
        prefix.unityPlacementAlt = "banner"; // what a carton() load of another placement leaves
        prefix.unique(setting("serena"));
        prefix.cobalt("1234#video", activity, 0L, "page");
        prefix.breast(activity);
        idle();
        assertEquals(1, prefix.remarkable(activity, "page"));
    }

    @Test
    public void eachNetworkLoadsAndShowsThroughItsOwnAd() {
        String[] networks = {setting("sharadsarat").toUpperCase(), setting("bulldog"), setting("serena")};
        for (String network : networks) {
            prefs().edit().putString("shripal", "").commit();
            load(network, "menu");
            assertTrue(network, prefix.breast(activity));
            prefix.pasadena(activity, 0, "menu");
            assertTrue(network, shown());
        }
        assertEquals(3, prefix.eight(activity, "menu"));
    }

    @Test
    public void anUnknownNetworkOrAMalformedUnityIdLoadsNothing() {
        prefs().edit().putBoolean("prada", true).commit();
        load("nowhere", "menu");
        assertFalse(prefix.breast(activity));
        assertEquals(setting("kosher"), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        prefix.unique(setting("serena"));
        prefix.cobalt("1234", activity, 0L, "page");
        idle();
        assertEquals(setting("kosher"), ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefix.remarkable(activity, "page"));
    }

    @Test
    public void theRedirectResultShowsTheAdOnlyForItsRequestCodeAndResultOk() {
        load(setting("sharadsarat"), "menu");
        prefix.pasadena(activity, 3000, "menu");
        ShadowActivity.IntentForResult redirect = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(finest.class.getName(), redirect.intent.getComponent().getClassName());

        prefix.vlan(redirect.requestCode + 1, Activity.RESULT_OK, null);
        prefix.vlan(redirect.requestCode, Activity.RESULT_CANCELED, null);
        assertFalse(shown());
        prefix.vlan(redirect.requestCode, Activity.RESULT_OK, null);
        assertTrue(shown());
    }

    @Test
    public void anAdIsReadyOnlyForTheActivityClassThatLoadedIt() {
        assertFalse(prefix.breast(activity));
        load(setting("sharadsarat"), "menu");
        assertTrue(prefix.breast(Robolectric.buildActivity(ankush.class).get()));
        finest other = Robolectric.buildActivity(finest.class).get();
        assertFalse(prefix.breast(other));

        prefix.pasadena(other, 0, "menu");
        assertFalse(shown());
        assertEquals(0, prefix.eight(activity, "menu"));
    }
}
