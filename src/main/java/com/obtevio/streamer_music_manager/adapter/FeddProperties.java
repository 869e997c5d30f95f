/*
 * Holds one song entry's title, artist, thumbnail and its xstream and xgmb strings, which
 * CardViewDataAdapter shows and passes to MainActivity. Each field starts null and changes only
 * through its setter.
 */
package com.obtevio.streamer_music_manager.adapter;

public class FeddProperties {
    private String title,xgmb,xstream,artist,thumbnail;

    public String getTitle() {
        return title;
    }

    public String getXgmb() {
        return xgmb;
    }

    public String getXstream() {
        return xstream;
    }

    public String getArtist() {
        return artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXgmb(String xgmb) {
        this.xgmb = xgmb;
    }

    public void setXstream(String xstream) {
        this.xstream = xstream;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
