/*
 * Lists every playlist with its song count from DBAdapter and titles the activity "Playlist".
 * `goTodetail` swaps the detail fragment into the same frame on the back stack. `loadUlang`
 * deletes a playlist with all its songs and re-queries the list. Leaving restores the app name as
 * the title.
 */
package com.obtevio.streamer_music_manager.fragment_data;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtevio.streamer_music_manager.R;
import com.obtevio.streamer_music_manager.adapter.PlaylistAdapter;
import com.obtevio.streamer_music_manager.mylib.DBAdapter;

/**
 * Every playlist, shown over the feed; a tap opens its songs, OK on a long press deletes it.
 */
public class FragmentPlaylistRoot extends Fragment {

    private RecyclerView list;
    private DBAdapter DB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_playlist, container, false);
        DB = new DBAdapter(getActivity());
        getActivity().setTitle("Playlist");
        tampil();
        return list;
    }

    private void tampil() {
        // The adapter is given this fragment, which exposes `goTodetail` and `loadUlang`.
        list.setAdapter(new PlaylistAdapter(getActivity(), DB.getPlaylists(), this));
    }

    public void goTodetail(String idplaylist, String title) {
        Bundle args = new Bundle();
        args.putString("idplaylist", idplaylist);
        args.putString("title", title);
        Fragment detail = new FragmentPlaylistDetail();
        detail.setArguments(args);
        // The replace destroys this list's view, and Back recreates it through `onCreateView`. The
        // re-query then shows counts changed in the detail view, for example 2 becoming 1 after a
        // song is removed.
        getFragmentManager().beginTransaction().replace(R.id.frame, detail).addToBackStack(null).commit();
    }

    public void loadUlang(String idplaylist) {
        // Named for reloading, but it first deletes the playlist and its songs, then requeries.
        DB.deletePlaylist(idplaylist);
        tampil();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Back to the feed.
        getActivity().setTitle(R.string.app_name);
    }
}
