/*
 * Keeps playlists and songs in the SQLite file playlist.db, with one table each. Ids travel as
 * strings between callers and the database, and each song row points at its playlist through
 * `idplaylist`. `getPlaylists` counts songs per playlist with a join. `deletePlaylist` removes the
 * songs before the playlist itself.
 */
package com.obtevio.streamer_music_manager.mylib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obtevio.streamer_music_manager.adapter.PlayDetailProperties;
import com.obtevio.streamer_music_manager.adapter.PlaylistPropeerties;

import java.util.ArrayList;

/**
 * The playlists and their songs; a song row belongs to one playlist through idplaylist.
 */
public class DBAdapter extends SQLiteOpenHelper {

    public DBAdapter(Context context) {
        // Schema version 1 with an empty `onUpgrade`, so raising the version changes no tables.
        super(context, "playlist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes ids grow and never be reused, so ordering by id keeps creation
        // order.
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
        db.execSQL("CREATE TABLE song (id INTEGER PRIMARY KEY AUTOINCREMENT, idplaylist INTEGER, title TEXT, artist TEXT, xstream TEXT, xgmb TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Returns the new playlist's id.
    public String addPlaylist(String title) {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        // `insert` returns the new row id, or -1 on failure, which would be returned as "-1".
        return String.valueOf(getWritableDatabase().insert("playlist", null, cv));
    }

    public void addSong(String idplaylist, String title, String artist, String xstream, String xgmb) {
        ContentValues cv = new ContentValues();
        cv.put("idplaylist", idplaylist);
        cv.put("title", title);
        cv.put("artist", artist);
        cv.put("xstream", xstream);
        cv.put("xgmb", xgmb);
        getWritableDatabase().insert("song", null, cv);
    }

    // Every playlist with its own number of songs.
    public ArrayList<PlaylistPropeerties> getPlaylists() {
        ArrayList<PlaylistPropeerties> list = new ArrayList<>();
        // The LEFT JOIN keeps playlists that have no songs, and COUNT(s.id) skips the join's
        // NULLs, so they count 0. For example, Mix with two songs and Pop with one give (1, Mix,
        // 2) and (2, Pop, 1).
        Cursor c = getReadableDatabase().rawQuery("SELECT p.id, p.title, COUNT(s.id) FROM playlist p LEFT JOIN song s ON s.idplaylist = p.id GROUP BY p.id ORDER BY p.id", null);
        while (c.moveToNext()) {
            PlaylistPropeerties pp = new PlaylistPropeerties();
            pp.setIdplaylist(c.getString(0));
            pp.setTitle(c.getString(1));
            pp.setTotalsong(c.getString(2));
            list.add(pp);
        }
        c.close();
        return list;
    }

    public ArrayList<PlayDetailProperties> getSongs(String idplaylist) {
        ArrayList<PlayDetailProperties> list = new ArrayList<>();
        // The id is bound as a query argument. Rows come back in insertion order.
        Cursor c = getReadableDatabase().rawQuery("SELECT id, title, artist, xgmb FROM song WHERE idplaylist = ? ORDER BY id", new String[]{idplaylist});
        while (c.moveToNext()) {
            PlayDetailProperties pd = new PlayDetailProperties();
            pd.setIddb(c.getString(0));
            pd.setIdplaylist(idplaylist);
            pd.setTitle(c.getString(1));
            pd.setArtist(c.getString(2));
            // The stored `xgmb` value becomes the row's thumbnail.
            pd.setThumbnail(c.getString(3));
            list.add(pd);
        }
        c.close();
        return list;
    }

    // Deletes the playlist together with its songs.
    public void deletePlaylist(String idplaylist) {
        SQLiteDatabase db = getWritableDatabase();
        // No foreign key ties the tables together, so the songs are deleted explicitly before
        // their playlist.
        db.delete("song", "idplaylist = ?", new String[]{idplaylist});
        db.delete("playlist", "id = ?", new String[]{idplaylist});
    }

    public void deleteSong(String iddb) {
        getWritableDatabase().delete("song", "id = ?", new String[]{iddb});
    }
}
