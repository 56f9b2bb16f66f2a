/*
 * Checks the drafted screen that follows a set or a download: its texts, which buttons are
 * visible, and where its buttons lead. Each test launches ankush first, so the bundled settings
 * are in the "staff" preferences before drafted reads them. Tests then change counters such as
 * "handed" or "typekey", or cache settings with ad rules, and only after that build a new drafted
 * screen with open(). That order matters, because the screen reads this state when it is built.
 * Clicks are checked through the intent of the next started activity or through isFinishing().
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.launch;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.prefs;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screen after a set or a download. */
@RunWith(RobolectricTestRunner.class)
public class DoneScreenTest {
    /**
     * Its package name builds the expected store URIs, and its package manager is taught to
     * resolve the market intent.
     */
    private ankush gallery;

    @Before
    public void setUp() throws Exception {
        Fixture.freshProcess();
        gallery = launch();
    }

    /**
     * Each call builds a new screen, so any preference change made before the call is seen. idle()
     * runs posted work before the asserts.
     */
    private static drafted open() {
        drafted screen = Robolectric.buildActivity(drafted.class).setup().get();
        Fixture.idle();
        return screen;
    }

    /**
     * Returns null when the click started no activity.
     */
    private static Intent click(drafted screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String text(drafted screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void withNoAdTodayTheRatingPromptOpensTheStorePage() {
        drafted screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.subversion).getVisibility());
        assertEquals(setting("biker"), text(screen, R.id.combustion));
        assertEquals(setting("alexandria"), text(screen, R.id.factoring));
        assertEquals(setting("nevis"), text(screen, R.id.spoke));

        // With no app resolving the market intent, the click opens the "wimbledon" web link plus
        // the package name and sets "handed" to 1.
        Intent web = click(screen, R.id.factoring);
        assertEquals(Uri.parse(setting("wimbledon") + gallery.getPackageName()), web.getData());
        assertEquals(1, prefs().getLong("handed", 0));

        // Sets "handed" back to 0 so the next screen shows the rating prompt again.
        prefs().edit().putLong("handed", 0).commit();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(setting("pallet") + gallery.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("sebastian");
        // Once a package from the "sebastian" setting resolves the market URI, the click opens
        // that package with the market URI instead of the web link.
        shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(market, store);
        Intent opened = click(open(), R.id.factoring);
        assertEquals(market.getData(), opened.getData());
        assertEquals(setting("sebastian"), opened.getComponent().getPackageName());
    }

    @Test
    public void afterManySetsOnlyTheCentredPrimaryButtonStays() {
        // As if four wallpapers had been set: the secondary button is hidden and "cyprus" goes
        // from 0 to 1.
        prefs().edit().putLong("typekey", 4).commit();
        drafted screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.thangam).getVisibility());
        assertEquals(1, prefs().getLong("cyprus", 0));
    }

    @Test
    public void afterTheRatingThePrimaryButtonOpensTheLinkOrTheMoreAppsScreen() {
        // With "handed" at 1 the rating prompt is hidden, and the primary button opens baptism by
        // default.
        prefs().edit().putLong("handed", 1).commit();
        drafted screen = open();
        assertEquals(View.GONE, screen.findViewById(R.id.subversion).getVisibility());
        assertEquals(setting("wellbutrin"), text(screen, R.id.combustion));
        assertEquals(baptism.class.getName(), click(screen, R.id.factoring).getComponent().getClassName());

        AppSettings config = Fixture.config("release");
        // An "atlantic" value equal to the "intercept" setting, even in upper case, makes the
        // primary button open "turbo" plus "execute". The click also sets "shripal" to "acquired".
        config.atlantic = setting("intercept").toUpperCase();
        Fixture.cache(config, 100);
        Intent link = click(open(), R.id.factoring);
        assertEquals(Uri.parse(setting("turbo") + setting("execute")), link.getData());
        assertEquals(setting("acquired"), setting("shripal"));
    }

    @Test
    public void theSecondaryButtonShowsTheLoadedAdOrCloses() {
        drafted plain = open();
        // With no ad rule cached, the secondary button just closes the screen.
        plain.findViewById(R.id.thangam).performClick();
        assertTrue(plain.isFinishing());

        AppSettings config = Fixture.config("release");
        // Parsed by AdRule as 5 daily shows, a 0 ms redirect delay, 5 daily clicks, an initial
        // stop of 0, then every 1, stop after 1000, admob, and the ad id "done-unit". The zero
        // delay means the ad shows at once, without the redirect screen.
        config.reforms32 = "5,0,5,0,1,1000,admob,done-unit";
        Fixture.cache(config, 100);
        ActivityController<drafted> controller = Robolectric.buildActivity(drafted.class).setup();
        Fixture.idle();
        drafted screen = controller.get();
        screen.findViewById(R.id.thangam).performClick();
        assertFalse(screen.isFinishing());
        // The show is counted under the "printed" placement, and the screen stays open while the
        // ad is up.
        assertEquals(1, AdHelper.getImpressionCount(screen, setting("printed")));
        assertEquals(setting("brush"), setting("shripal"));

        // The screen closes only once it is resumed after the ad.
        controller.pause().resume(); // back from the ad, which was not the screen's own interstitial
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCloseButtonCloses() {
        drafted screen = open();
        screen.findViewById(R.id.waits).performClick();
        assertTrue(screen.isFinishing());
    }
}
