/*
 * Checks how AdRule turns a comma-separated string into six longs and two strings, and every case
 * that leaves all eight fields at zero or empty.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ad rule: daily show ceiling, redirect delay, daily click ceiling, pacing, network, ad id. */
public class AdRuleTest {
    /**
     * All the defaults are zero or empty, so one sum of the six longs and one joined string check
     * all eight fields in two asserts.
     */
    private static void assertDefaults(AdRule rule) {
        assertEquals(0, rule.maxDailyShows + rule.redirectDelayMs + rule.maxDailyClicks + rule.initialStop + rule.thenEvery + rule.stopAfter);
        assertEquals("", rule.network + rule.adId);
    }

    @Test
    public void eightFieldsAreReadWithSpacesStrippedAndTheNetworkLowercased() {
        // Spaces are removed inside fields as well as around them, so " Ad Mob " becomes "admob".
        // The ad id keeps its letter case, so " ca-App-1 " becomes "ca-App-1".
        AdRule rule = new AdRule(" 12 , 3000 ,5, 2 , 3 ,100 , Ad Mob , ca-App-1 ");
        assertEquals(12, rule.maxDailyShows);
        assertEquals(3000, rule.redirectDelayMs);
        assertEquals(5, rule.maxDailyClicks);
        assertEquals(2, rule.initialStop);
        assertEquals(3, rule.thenEvery);
        assertEquals(100, rule.stopAfter);
        assertEquals("admob", rule.network);
        assertEquals("ca-App-1", rule.adId);
    }

    @Test
    public void fewerThanEightFieldsLeaveTheDefaults() {
        // split drops the trailing empty field, which leaves seven parts; the empty string gives
        // one part.
        assertDefaults(new AdRule("1,2,3,4,5,6,7,"));
        assertDefaults(new AdRule(""));
    }

    @Test
    public void aNonNumericOrEmptyNumberFieldLeavesTheDefaults() {
        assertDefaults(new AdRule("1,x,3,4,5,6,admob,id"));
        // 99999999999999999999 is beyond long range, so isNumeric rejects it. At 275, " " becomes
        // "" once spaces are stripped, and "" does not parse either.
        assertDefaults(new AdRule("1,2,99999999999999999999,4,5,6,admob,id"));
        assertDefaults(new AdRule("1,2,3, ,5,6,admob,id"));
        assertDefaults(new AdRule("1,2,3,4,,6,admob,id"));
        assertDefaults(new AdRule("1,2,3,x,5,6,admob,id"));
        assertDefaults(new AdRule("1,2,3,4,x,6,admob,id"));
        assertDefaults(new AdRule("1,2,3,4,5,,admob,id"));
        assertDefaults(new AdRule("1,2,3,4,5,x,admob,id"));
    }

    @Test
    public void shubhangBelowOneBecomesOne() {
        // A thenEvery of 0 or -5 is raised to 1; the other seven fields parse normally.
        assertEquals(1, new AdRule("1,2,3,4,0,6,admob,id").thenEvery);
        assertEquals(1, new AdRule("1,2,3,4,-5,6,admob,id").thenEvery);
    }
}
