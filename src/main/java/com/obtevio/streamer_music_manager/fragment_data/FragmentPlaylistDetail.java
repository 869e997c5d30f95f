/*
 * Lists one playlist's songs from DBAdapter and sets the activity title from the arguments. Both
 * `idplaylist` and `title` must be present, as `goTodetail` supplies them. `tampil` re-queries and
 * sets a new adapter, and `hapusData` deletes one song row by its id and then redraws the same
 * playlist through `tampil`.
 */
package com.obtevio.streamer_music_manager.fragment_data;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obtevio.streamer_music_manager.R;
import com.obtevio.streamer_music_manager.adapter.PlayDetailAdapter;
import com.obtevio.streamer_music_manager.mylib.DBAdapter;

/**
 * The songs of the playlist named by the arguments "idplaylist" and "title".
 */
public class FragmentPlaylistDetail extends Fragment {

    private RecyclerView list;
    private DBAdapter DB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_playlist, container, false);
        DB = new DBAdapter(getActivity());
        getActivity().setTitle(getArguments().getString("title"));
        tampil(getArguments().getString("idplaylist"));
        return list;
    }

    private void tampil(String idplaylist) {
        // The adapter is given this fragment, which exposes `hapusData` for deleting a song.
        list.setAdapter(new PlayDetailAdapter(getActivity(), DB.getSongs(idplaylist), this));
    }

    public void hapusData(String iddb, String idplaylist) {
        DB.deleteSong(iddb);
        tampil(idplaylist);
    }
}
