package com.pelnerio.wallpaper.galaxy.nebula.space;

public class delhi {
    public disclosure casey;
    public long permalink;
}
