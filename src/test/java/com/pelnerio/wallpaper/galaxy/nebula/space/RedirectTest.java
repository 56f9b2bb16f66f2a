/*
 * Checks finest, which shows the "inbanathan" message and finishes with RESULT_OK once the
 * "illnesses" delay in milliseconds has passed. Time is advanced on the main looper with idleFor,
 * so no real waiting happens.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The redirect screen shown before an ad. */
@RunWith(RobolectricTestRunner.class)
public class RedirectTest {
    @Before
    public void setUp() throws Exception {
        Fixture.freshProcess();
        Fixture.launch();
    }

    @Test
    public void showsTheMessageAndReturnsOkAfterItsTime() {
        Intent intent = new Intent().putExtra("illnesses", 3000L).putExtra("inbanathan", "Loading");
        finest screen = Robolectric.buildActivity(finest.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The message is the first child of the first child of the content view.
        assertEquals("Loading", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());

        // Finishing happens between 2900 and 3100 ms, which brackets the 3000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries an extra named by the "anshu" setting.
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(Fixture.setting("anshu")));
    }

    @Test
    public void withoutExtrasItStays() {
        finest screen = Robolectric.buildActivity(finest.class).setup().get();
        // Without a delay extra, even a minute of looper time does not finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(screen.isFinishing());
    }
}
