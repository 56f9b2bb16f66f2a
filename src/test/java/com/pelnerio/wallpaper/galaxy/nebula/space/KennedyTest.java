package com.pelnerio.wallpaper.galaxy.nebula.space;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ad rule: daily show ceiling, redirect delay, daily click ceiling, pacing, network, ad id. */
public class KennedyTest {
    private static void assertDefaults(kennedy rule) {
        assertEquals(0, rule.scenario + rule.fewer + rule.snacks + rule.currently + rule.shubhang + rule.sambit);
        assertEquals("", rule.stud + rule.bride);
    }

    @Test
    public void eightFieldsAreReadWithSpacesStrippedAndTheNetworkLowercased() {
        kennedy rule = new kennedy(" 12 , 3000 ,5, 2 , 3 ,100 , Ad Mob , ca-App-1 ");
        assertEquals(12, rule.scenario);
        assertEquals(3000, rule.fewer);
        assertEquals(5, rule.snacks);
        assertEquals(2, rule.currently);
        assertEquals(3, rule.shubhang);
        assertEquals(100, rule.sambit);
        assertEquals("admob", rule.stud);
        assertEquals("ca-App-1", rule.bride);
    }

    @Test
    public void fewerThanEightFieldsLeaveTheDefaults() {
        assertDefaults(new kennedy("1,2,3,4,5,6,7,"));
        assertDefaults(new kennedy(""));
    }

    @Test
    public void aNonNumericOrEmptyNumberFieldLeavesTheDefaults() {
        assertDefaults(new kennedy("1,x,3,4,5,6,admob,id"));
        assertDefaults(new kennedy("1,2,99999999999999999999,4,5,6,admob,id"));
        assertDefaults(new kennedy("1,2,3, ,5,6,admob,id"));
        assertDefaults(new kennedy("1,2,3,4,,6,admob,id"));
        assertDefaults(new kennedy("1,2,3,x,5,6,admob,id"));
        assertDefaults(new kennedy("1,2,3,4,x,6,admob,id"));
        assertDefaults(new kennedy("1,2,3,4,5,,admob,id"));
        assertDefaults(new kennedy("1,2,3,4,5,x,admob,id"));
    }

    @Test
    public void shubhangBelowOneBecomesOne() {
        assertEquals(1, new kennedy("1,2,3,4,0,6,admob,id").shubhang);
        assertEquals(1, new kennedy("1,2,3,4,-5,6,admob,id").shubhang);
    }
}
