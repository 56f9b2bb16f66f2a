package com.pelnerio.wallpaper.galaxy.nebula.space;

import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.launch;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.prefs;
import static com.pelnerio.wallpaper.galaxy.nebula.space.Fixture.setting;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Runs ankush end to end: the settings stored at launch, the gallery and main image, setting the
 * wallpaper, downloading with and without permission, sharing through the file provider, and the
 * ad after scrolling. Native graphics mode gives real pixel values, so the tests can compare a
 * decoded pixel with BLUE. Every action that succeeds ends by starting drafted. Some tests build
 * drafted from that intent to check the text it shows. Counters such as "typekey", "fiscal" and
 * "refund" are read from the "staff" preferences.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The colour expected at pixel (180, 320) of the 360-pixel-wide galaxy image, whether it is
     * shown, set as the wallpaper or shared.
     */
    private static final int BLUE = 0xFF1E88E5;
    /** Every key of the bundled settings file. */
    private static final String[] SETTINGS = {
            "acquired", "aesthetic", "alexandria", "alibaba", "allergy", "aloud", "anshu", "ballet", "biker",
            "biomass", "bitasok", "bomb", "bounce", "brush", "bulldog", "cable", "chrome", "delightful",
            "deposition", "devansh", "devon", "diabetic", "disabled", "editions", "execute", "francis",
            "fruits", "gaelic", "gems", "goats", "grep", "haute", "hereford", "inserts", "intercept",
            "jehangir", "jules", "jusal", "kamik", "kontakt", "kosher", "leonard", "malaria", "mandhatri",
            "manonith", "means", "message", "migrating", "mihir", "nadir", "nevis", "nielsen", "operator",
            "pallet", "pediatric", "phillips", "pilgrim", "playboy", "podcasting", "potassium", "printed",
            "proclaimed", "qualifier", "rajendramohan", "readiness", "resulted", "reviewing", "ringtone",
            "savage", "sebastian", "serena", "settled", "sharadsarat", "shouts", "stainless", "stirling",
            "towers", "traded", "turbo", "tusharkanti", "tutoring", "ulagarasan", "unite", "vanajit",
            "wellbutrin", "wimbledon", "winters"};

    @Before
    public void setUp() throws Exception {
        // No launch here, because the scroll test has to cache its settings before launching.
        Fixture.freshProcess();
    }

    @Test
    public void launchStoresSettingsAndShowsTheGallery() {
        ankush activity = launch();

        for (String key : SETTINGS) {
            // A key that is missing makes setting() return null, and the test then errors out
            // instead of failing with the key's name.
            assertFalse(key, setting(key).isEmpty());
        }
        assertEquals("drawable", setting("delightful"));
        // The bundled settings are stored with version 100.
        assertEquals(100, prefs().getLong("authors", 0));
        // The stored JSON has to parse back into AppSettings: caicos equals the "aesthetic"
        // setting read as a long, orchid equals "jules", and placements equals "execute".
        AppSettings defaults = new Gson().fromJson(setting("cheaper"), AppSettings.class);
        assertEquals(Long.parseLong(setting("aesthetic")), defaults.caicos);
        assertEquals(setting("jules"), defaults.orchid);
        assertEquals(setting("execute"), defaults.placements);

        Gallery gallery = activity.findViewById(R.id.luke);
        // Three thumbnails, each 90 pixels wide; the main image is shown at full width, 360
        // pixels.
        assertEquals(3, gallery.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            ImageView cell = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(90, cell.getDrawable().getIntrinsicWidth());
        }
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.artwork)).getDrawable()).getBitmap();
        assertEquals(360, shown.getWidth());
        assertEquals(BLUE, shown.getPixel(180, 320));
    }

    @Test
    public void setWallpaperCountsAndOpensTheDoneScreen() {
        ankush activity = launch();
        // The clean button sets the wallpaper, raises "typekey" and "fiscal" from 0 to 1, and
        // opens drafted.
        activity.findViewById(R.id.clean).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(BLUE, wallpaper.getPixel(180, 320));
        assertEquals(1, prefs().getLong("typekey", 0));
        assertEquals(1, prefs().getLong("fiscal", 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(drafted.class.getName(), next.getComponent().getClassName());
        // drafted has to be built from the started intent, because the "deposition" text it shows
        // comes from that intent.
        drafted done = Robolectric.buildActivity(drafted.class, next).setup().get();
        assertEquals(setting("deposition"), ((TextView) done.findViewById(R.id.streets)).getText().toString());
    }

    @Test
    public void downloadWritesTheImageAndRegistersIt() throws Exception {
        ankush activity = launch();
        // Granting the permission first lets the download run at once instead of asking.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.headings).performClick();

        File file = downloaded();
        assertTrue(file.exists());
        try (InputStream art = activity.getResources().openRawResource(R.drawable.galaxy_blue)) {
            // The file must match the raw resource byte for byte, so the download copies the
            // resource rather than re-encoding the bitmap.
            assertArrayEquals(art.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        ShadowContentResolver.InsertStatement row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(file.getAbsolutePath(), row.getContentValues().getAsString("_data"));
        assertEquals(setting("kamik") + "/*", row.getContentValues().getAsString("mime_type"));
        assertEquals(1, prefs().getLong("refund", 0));
        drafted done = Robolectric.buildActivity(drafted.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // drafted shows the "cable" setting followed by the file name.
        assertEquals(setting("cable") + "space_galaxy_blue.png",
                ((TextView) done.findViewById(R.id.streets)).getText().toString());
    }

    @Test
    public void downloadingTheSameWallpaperAgainReplacesTheFile() throws Exception {
        ankush activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.headings).performClick();
        // The second download must overwrite the same file, which still matches the resource
        // afterwards.
        activity.findViewById(R.id.headings).performClick();

        try (InputStream art = activity.getResources().openRawResource(R.drawable.galaxy_blue)) {
            assertArrayEquals(art.readAllBytes(), Files.readAllBytes(downloaded().toPath()));
        }
    }

    @Test
    public void downloadWithoutPermissionAsksAndRunsOnlyWhenGranted() {
        ankush activity = launch();
        activity.findViewById(R.id.headings).performClick();

        // Without the permission the click only asks for WRITE_EXTERNAL_STORAGE.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        // Consumes the dialog's started activity, so the null check below sees only what the
        // result handler starts.
        shadowOf(activity).getNextStartedActivity(); // the permission dialog
        // A denial writes no file and starts nothing; the grant that follows runs the pending
        // download and opens drafted.
        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(downloaded().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(0, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(downloaded().exists());
        assertEquals(drafted.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesAPngAndOffersItThroughTheFileProvider() throws Exception {
        ankush activity = launch();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sharing writes images/image.png in the cache directory and offers it through a chooser
        // titled with the "rajendramohan" setting.
        activity.findViewById(R.id.shop).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("rajendramohan"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the package name, which is the file provider's.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").exists());
        // Reading the URI back through the content resolver must decode to the same image.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap shared = BitmapFactory.decodeStream(in);
            assertEquals(BLUE, shared.getPixel(180, 320));
        }
    }

    @Test
    public void scrollingPastCaicosPlusFiveShowsTheLoadedGalleryAd() {
        AppSettings config = Fixture.config("release");
        // Parsed by AdRule with an initial stop of 0 and then every 1, so every check that pacing
        // allows will show the ad.
        config.reforms22 = "5,0,5,0,1,1000,admob,gallery-unit";
        Fixture.cache(config, 100);
        ankush activity = launch();
        String placement = setting("chrome");
        Gallery gallery = activity.findViewById(R.id.luke);

        // Resets the counter so that thumbnails created during the launch do not count.
        activity.thumbnailViews = 0;
        // With caicos at 10, 15 getView calls show nothing, and the 16th shows the ad under the
        // "chrome" placement, so "past" means strictly more than caicos plus 5.
        for (int i = 0; i < config.caicos + 5; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(0, AdHelper.getImpressionCount(activity, placement));
        gallery.getAdapter().getView(0, null, gallery);
        assertEquals(1, AdHelper.getImpressionCount(activity, placement));
        assertEquals(setting("brush"), setting("shripal"));
    }

    /**
     * Where the download is expected to land, in the public Downloads directory.
     */
    private File downloaded() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "space_galaxy_blue.png");
    }
}
