/*
 * Holds one playlist's title, song count and id as strings, each null until set. PlaylistAdapter
 * shows all three and passes the id and title to its fragment.
 */
package com.obtevio.streamer_music_manager.adapter;

public class PlaylistPropeerties {
    private String title,totalsong,idplaylist;

    public String getTitle() {
        return title;
    }

    public String getTotalsong() {
        return totalsong;
    }

    public String getIdplaylist() {
        return idplaylist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalsong(String totalsong) {
        this.totalsong = totalsong;
    }

    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }


}
