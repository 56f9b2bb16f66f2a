/*
 * Plain holder pairing an AppSettings value with a long, with no logic of its own.
 */
package com.pelnerio.wallpaper.galaxy.nebula.space;

public class SettingsNode {
    public AppSettings casey;
    public long permalink;
}
