/*
 * Plain data holder of public string and long fields with no logic of its own. The tests convert
 * it to and from JSON with Gson and put comma-separated ad rule strings in its reforms fields.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

public class AppSettings {
    public String reforms11;
    public String reforms12;
    public String reforms21;
    public String reforms22;
    public String reforms31;
    public String reforms32;
    public String reforms41;
    public String reforms42;
    public long fiji;
    public long caicos;
    public long affairs;
    public long complaint;
    public String orchid;
    public String placements;
    public String atlantic;
    public String lipid;
    public long alchemy;
}
