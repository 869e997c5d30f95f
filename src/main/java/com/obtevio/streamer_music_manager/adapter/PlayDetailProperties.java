/*
 * Holds one playlist song: its title, artist, thumbnail, the xstream and xgmb strings, and the
 * iddb and idplaylist pair that PlayDetailAdapter passes on a long press. Each field starts null
 * and changes only through its setter.
 */
package com.obtevio.streamer_music_manager.adapter;

public class PlayDetailProperties {
    /**
     * iddb is also shown in the card's idsong view.
     */
    private String title,xgmb,xstream,artist,thumbnail,iddb,idplaylist;

    public String getTitle() {
        return title;
    }

    public String getIddb() {
        return iddb;
    }

    public String getIdplaylist() {
        return idplaylist;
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


    public void setIddb(String iddb) {
        this.iddb = iddb;
    }

    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
