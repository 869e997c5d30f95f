/*
 * Lists playlists by title, song count and id, and routes taps to FragmentPlaylistRoot. A tap
 * calls goTodetail with the row's id and title. A long press opens a confirmation dialog whose OK
 * button calls loadUlang with the row's id. The holder's playlist field is set in
 * onBindViewHolder, and both listeners read it when the event happens, so they act on the row that
 * is bound at that moment.
 */
package com.obtevio.streamer_music_manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtevio.streamer_music_manager.R;
import com.obtevio.streamer_music_manager.fragment_data.FragmentPlaylistRoot;
import com.obtevio.streamer_music_manager.mylib.DBAdapter;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Static, so every instance shares the list passed to the latest constructor.
     */
    private static ArrayList<PlaylistPropeerties> dataSet;
    /**
     * Passed to every holder created, so all rows report to the same fragment.
     */
    final FragmentPlaylistRoot mfragment;

    public PlaylistAdapter(Activity context, ArrayList<PlaylistPropeerties> playlists, FragmentPlaylistRoot fragment) {
        this.activity = context;
        dataSet = playlists;
        mfragment = fragment;
    }

    /* inflate the item Layout and pass it to view holder */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlist_row, null);
        return new ViewHolder(itemLayoutView,mfragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final PlaylistPropeerties fp = dataSet.get(i);

        viewHolder.titleplaylist.setText(fp.getTitle());
        // totalsong is a String, so a value such as "3" is shown as given and is not looked up as
        // a resource id.
        viewHolder.totalsong.setText(fp.getTotalsong());
        viewHolder.idplaylist.setText(fp.getIdplaylist());
        viewHolder.playlist = fp;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleplaylist,totalsong,idplaylist;
        public PlaylistPropeerties playlist;
        AlertDialog.Builder builder;
        DBAdapter DB;

        public ViewHolder(View itemLayoutView, final FragmentPlaylistRoot fragment) {
            super(itemLayoutView);
            titleplaylist = (TextView) itemLayoutView.findViewById(R.id.titleplaylist);
            totalsong = (TextView) itemLayoutView.findViewById(R.id.totalsong);
            idplaylist = (TextView) itemLayoutView.findViewById(R.id.idplaylist);

            itemLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog has only an OK button, so closing it any other way calls nothing.
                    AlertDialog.Builder adb= new AlertDialog.Builder(v.getContext());
                    adb.setTitle("Delete Playlist");
                    adb.setIcon(android.R.drawable.ic_dialog_alert);
                    adb.setPositiveButton("OK",new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which) {
                            // Reads playlist when OK is pressed, so it uses whatever row the holder
                            // shows then.
                            fragment.loadUlang(playlist.getIdplaylist());
                        }
                    });
                    adb.show();
                    // Returning true consumes the long press, so the click listener below does not
                    // also run.
                    return true;
                }
            });

            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id and title go to goTodetail as stored, for example "2" and "Rock".
                    fragment.goTodetail(playlist.getIdplaylist(),playlist.getTitle());
                }
            });
        }
    }
}
