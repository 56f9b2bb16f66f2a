/*
 * Checks, under Robolectric, how a launch chooses between the bundled settings, the copy cached in
 * prefs and the node at NODE in the in-process database, and what it records. Each test seeds the
 * node or the cache, calls launch() and asserts on prefs "authors" (the version kept) and "prada".
 * Whether Play services are installed decides whether the node's version counts at all.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.launch;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.prefs;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.setting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The bundled, cached and remote settings, and how a launch applies them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String NODE = "settings/space_wallpapers";
    /**
     * Comma-separated; its second field, 3000, comes back as the redirect's "illnesses" extra in
     * the last test.
     */
    private static final String GALLERY_RULE = "5,3000,5,0,1,1000,admob,gallery-unit";

    @Before
    public void setUp() throws Exception {
        Fixture.freshProcess();
    }

    private static DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(NODE);
    }

    /**
     * A node value: the config Fixture.config gives for the orchid, with permalink as the version
     * that the launch compares with the cached and bundled ones.
     */
    private static SettingsNode remote(String orchid, long version) {
        SettingsNode value = new SettingsNode();
        value.casey = Fixture.config(orchid);
        value.permalink = version;
        return value;
    }

    private static SettingsNode read() {
        final SettingsNode[] read = new SettingsNode[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(SettingsNode.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is called through the main looper, so read[0] stays null until the posted
        // callback runs; it is taken only after Fixture.idle().
        Fixture.idle();
        return read[0];
    }

    @Test
    public void anEmptyRemoteNodeIsSeededWithTheBundledDefaults() {
        Fixture.installPlayServices();
        launch();

        // The node path the app uses is the "reviewing" setting joined with the "unite" setting.
        assertEquals(NODE, setting("reviewing") + setting("unite"));
        SettingsNode seeded = read();
        assertEquals(100, seeded.permalink);
        assertEquals(Long.parseLong(setting("aesthetic")), seeded.casey.caicos);
        assertEquals(setting("jules"), seeded.casey.orchid);
        assertEquals(100, prefs().getLong("authors", 0));
        assertFalse(prefs().getBoolean("prada", true));
    }

    @Test
    public void aRemoteNodeOfAnotherVersionIsFetchedCachedAndApplied() {
        Fixture.installPlayServices();
        // Version 7 differs from the bundled 100, so the remote config is taken: 7 goes to
        // "authors" and the config is cached as JSON under the "cheaper" setting.
        node().setValue(remote("debug", 7));
        launch();

        assertEquals(7, prefs().getLong("authors", 0));
        assertEquals("debug", new Gson().fromJson(setting("cheaper"), AppSettings.class).orchid);
        assertTrue(prefs().getBoolean("prada", false));
    }

    @Test
    public void version999KeepsTheCacheOnlyWhenItIsAtLeastTheBundledVersion() {
        Fixture.installPlayServices();
        node().setValue(remote("debug", 999));
        // Remote 999 against a cache of version 100: 100 is at least the bundled 100, so the cache
        // is kept and "authors" stays 100.
        Fixture.cache(Fixture.config("release"), 100);
        launch();
        assertEquals(100, prefs().getLong("authors", 0));
        assertFalse(prefs().getBoolean("prada", true));

        prefs().edit().clear().commit();
        // After prefs are cleared, a cache of version 50 is below the bundled 100, so the remote
        // 999 is taken instead.
        Fixture.cache(Fixture.config("release"), 50);
        launch();
        assertEquals(999, prefs().getLong("authors", 0));
        assertTrue(prefs().getBoolean("prada", false));
    }

    @Test
    public void withoutPlayServicesTheCachedSettingsAreUsed() {
        // With no Play services installed, the cached version 100 wins over the remote 7, and the
        // node is left at 7.
        node().setValue(remote("release", 7));
        Fixture.cache(Fixture.config("debug"), 100);
        launch();

        assertEquals(100, prefs().getLong("authors", 0));
        assertTrue(prefs().getBoolean("prada", false));
        assertEquals(7, read().permalink);
    }

    @Test
    public void aDebugOrchidTurnsTheErrorToastsOnAndStops() {
        AppSettings config = Fixture.config("debug");
        config.reforms21 = GALLERY_RULE;
        Fixture.cache(config, 100);
        // A debug orchid stops the launch before the gallery rule acts: nothing is started for a
        // result and no "inserts" impression is counted.
        ankush activity = launch();

        assertTrue(prefs().getBoolean("prada", false));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, AdHelper.getImpressionCount(activity, setting("inserts")));
    }

    @Test
    public void aGalleryRuleLoadsCountsRedirectsAndShowsOnResultOk() {
        AppSettings config = Fixture.config("release");
        config.reforms21 = GALLERY_RULE;
        Fixture.cache(config, 100);
        ankush activity = launch();

        String placement = setting("inserts");
        // The ad is loaded for the "inserts" placement, with one impression counted there and one
        // for "stirling".
        assertEquals(placement, AdHelper.lastPlacement);
        assertEquals(1, AdHelper.getImpressionCount(activity, placement));
        assertEquals(1, AdHelper.getImpressionCount(activity, setting("stirling")));
        ShadowActivity.IntentForResult redirect = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(finest.class.getName(), redirect.intent.getComponent().getClassName());
        assertEquals(Integer.parseInt(setting("means")), redirect.requestCode);
        assertEquals(3000, redirect.intent.getLongExtra("illnesses", 0));
        assertEquals(setting("gaelic"), redirect.intent.getStringExtra("inbanathan"));
        assertEquals(setting("settled"), setting("shripal"));

        // Before the result, "shripal" holds the "settled" value; delivering RESULT_OK for the
        // redirect changes it to the "brush" value.
        shadowOf(activity).receiveResult(redirect.intent, Activity.RESULT_OK, new Intent());
        assertEquals(setting("brush"), setting("shripal"));
    }
}
