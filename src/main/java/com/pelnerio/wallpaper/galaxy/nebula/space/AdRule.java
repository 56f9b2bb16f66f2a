/*
 * Turns one comma-separated rule string into six long limits and timings plus a network name and
 * an id. Parsing happens once, in the constructor. The input must hold at least eight values, and
 * the first six must parse as longs; otherwise every number is 0 and both strings are empty.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

public class AdRule {
    long maxDailyShows,redirectDelayMs,maxDailyClicks,initialStop,thenEvery,stopAfter;
    String network,adId;
    public AdRule(String input) {
        // Treating the input string as comma separated values.
        String[] parts = input.split(",");
        // Fewer than eight values leaves everything at its default
        if(parts.length > 7){
            // Spaces are stripped before each check, so " 12 " is read as 12. One bad number, as
            // in "5,x,1,0,1,0,net,id", resets all eight fields.
            if(!isNumeric(parts[0].replace(" ","")) || !isNumeric(parts[1].replace(" ",""))
                    || !isNumeric(parts[2].replace(" ",""))||
                    !isNumeric(parts[3].replace(" ","")) || !isNumeric(parts[4].replace(" ",""))
                    || !isNumeric(parts[5].replace(" ",""))){
                maxDailyShows=0;redirectDelayMs=0;maxDailyClicks=0;initialStop=0;thenEvery=0;stopAfter=0;
                network="";adId="";
            }else{
                maxDailyShows=Long.parseLong(parts[0].replace(" ",""));
                redirectDelayMs=Long.parseLong(parts[1].replace(" ",""));
                maxDailyClicks=Long.parseLong(parts[2].replace(" ",""));
                initialStop=Long.parseLong(parts[3].replace(" ",""));
                thenEvery=Long.parseLong(parts[4].replace(" ",""));
                // Keeps thenEvery at least 1, so 0 or -5 becomes 1.
                if(thenEvery<1){
                    thenEvery=1;
                }
                stopAfter=Long.parseLong(parts[5].replace(" ",""));
                // The network is stored lowercase without spaces, so " My Net" becomes "mynet".
                // Any values after the eighth are ignored.
                network=parts[6].replace(" ","").toLowerCase();
                adId=parts[7].replace(" ","");
            }
        }else{
            maxDailyShows=0;redirectDelayMs=0;maxDailyClicks=0;initialStop=0;thenEvery=0;stopAfter=0;
            network="";adId="";
        }
    }
    /**
     * Whatever Long.parseLong accepts counts as numeric, so "-3" passes. An empty string or a
     * value beyond the long range returns false.
     */
    public boolean isNumeric(String str){
        try {
            Long.parseLong(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
