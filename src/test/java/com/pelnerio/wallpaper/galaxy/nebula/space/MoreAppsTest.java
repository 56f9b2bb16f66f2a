/*
 * Checks baptism, which lists eight apps, each with a name and a clickable icon, plus a share menu
 * item and a close button. setUp launches ankush first, so the settings that baptism reads are
 * already stored. The four arrays run in parallel: index i pairs a name view, an icon view, the
 * setting key of the expected name and the setting key of the package that the icon's store link
 * uses. Reordering one array without the others breaks the pairing. Store links are the
 * "wimbledon" setting followed by a package name.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The more-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * Name views, in the same order as the icons and keys below.
     */
    private static final int[] NAMES = {R.id.actually, R.id.compelled, R.id.hurricanes, R.id.ionamin,
            R.id.hoover, R.id.pays, R.id.swaziland, R.id.mourning};
    private static final int[] ICONS = {R.id.hoping, R.id.samarjit, R.id.hardback, R.id.azeez,
            R.id.pussies, R.id.neelmani, R.id.killer, R.id.spiders};
    private static final String[] NAME_KEYS = {"savage", "winters", "mihir", "tusharkanti", "leonard",
            "shouts", "grep", "proclaimed"};
    private static final String[] PACKAGE_KEYS = {"tutoring", "stainless", "message", "jusal", "bounce",
            "allergy", "vanajit", "nielsen"};

    private baptism screen;

    @Before
    public void setUp() throws Exception {
        Fixture.freshProcess();
        // Stores the settings that baptism reads when it is created.
        Fixture.launch();
        screen = Robolectric.buildActivity(baptism.class).setup().get();
    }

    @Test
    public void theEightAppsShowAndOpenTheirStorePages() {
        // The heading view shows the "nadir" setting.
        assertEquals(setting("nadir"), ((TextView) screen.findViewById(R.id.dimension)).getText().toString());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(setting(NAME_KEYS[i]), ((TextView) screen.findViewById(NAMES[i])).getText().toString());
            // Each icon click opens the store page for its own package.
            screen.findViewById(ICONS[i]).performClick();
            Intent store = shadowOf(screen).getNextStartedActivity();
            assertEquals(Uri.parse(setting("wimbledon") + setting(PACKAGE_KEYS[i])), store.getData());
        }
    }

    @Test
    public void shareSendsTheStoreLink() {
        // Share sends the app's own store link, with the "disabled" setting as the MIME type.
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(setting("disabled"), send.getType());
        assertEquals(setting("wimbledon") + screen.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theCloseButtonCloses() {
        // The close button finishes the screen.
        screen.findViewById(R.id.akhilesh).performClick();
        assertTrue(screen.isFinishing());
    }
}
