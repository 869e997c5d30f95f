/*
 * Lists the songs of one playlist and passes a long-pressed song's iddb and idplaylist to
 * FragmentPlaylistDetail.hapusData. Each card shows the title, artist, iddb and a round thumbnail
 * from one PlayDetailProperties. The bound entry is saved on the holder so the listener uses the
 * row shown at that moment. The list lives in a static field that all instances share and each
 * constructor replaces.
 */
package com.obtevio.streamer_music_manager.adapter;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtevio.streamer_music_manager.R;
import com.obtevio.streamer_music_manager.fragment_data.FragmentPlaylistDetail;
import com.obtevio.streamer_music_manager.mylib.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayDetailAdapter extends RecyclerView.Adapter<PlayDetailAdapter.ViewHolder> {

    private Activity activity;
    private static ArrayList<PlayDetailProperties> dataSet;
    /**
     * The fragment handed to every holder, which receives the long presses.
     */
    FragmentPlaylistDetail mFragment;

    public PlayDetailAdapter(Activity context, ArrayList<PlayDetailProperties> songs, FragmentPlaylistDetail fragment) {
        this.activity = context;
        dataSet = songs;
        mFragment = fragment;
    }

    /* inflate the item Layout and pass it to view holder */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // card_view must contain an idsong TextView, because onBindViewHolder writes to it.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view, null);
        return new ViewHolder(itemLayoutView,mFragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final PlayDetailProperties fp = dataSet.get(i);

        viewHolder.titlesong.setText(fp.getTitle());
        viewHolder.artistname.setText(fp.getArtist());
        // iddb is a String, so setText shows it as text and does not treat it as a resource id.
        viewHolder.idsong.setText(fp.getIddb());
        Picasso.with(activity).load(fp.getThumbnail()).error(R.drawable.notasi).transform(new CircleTransform()).placeholder(R.drawable.notasi).into(viewHolder.iconView);
        viewHolder.song = fp;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titlesong,artistname,idsong;
        public ImageView iconView;
        public PlayDetailProperties song;

        AlertDialog.Builder builder;


        public ViewHolder(View itemLayoutView,final FragmentPlaylistDetail fragment) {
            super(itemLayoutView);

            titlesong = (TextView) itemLayoutView.findViewById(R.id.title);
            artistname = (TextView) itemLayoutView.findViewById(R.id.artis);
            idsong = (TextView) itemLayoutView.findViewById(R.id.idsong);
            iconView = (ImageView) itemLayoutView.findViewById(R.id.list_image);

            itemLayoutView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    fragment.hapusData(song.getIddb(),song.getIdplaylist());
                    return true;
                }
            });

        }

    }

}
