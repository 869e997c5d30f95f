/*
 * Shows song entries as cards and forwards the action chosen on a card to MainActivity.
 * onBindViewHolder fills a card's title, artist and round thumbnail from one FeddProperties and
 * saves that entry on the holder. A tap on the card opens a dialog offering Play or Save, and the
 * choice is passed with the entry's fields to MainActivity.aksi. The list is held in a static
 * field, so all instances read the list given to the latest constructor.
 */
package com.obtevio.streamer_music_manager.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtevio.streamer_music_manager.MainActivity;
import com.obtevio.streamer_music_manager.R;
import com.obtevio.streamer_music_manager.mylib.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CardViewDataAdapter extends RecyclerView.Adapter<CardViewDataAdapter.ViewHolder> {

    private Activity activity;
    private static ArrayList<FeddProperties> dataSet;

    public CardViewDataAdapter(Activity context, ArrayList<FeddProperties> feed) {
        this.activity = context;
        dataSet = feed;
    }

    /* inflate the item Layout and pass it to view holder */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the card root's layout params from XML are not
        // applied against the RecyclerView.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_view, null);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final FeddProperties fp = dataSet.get(i);

        viewHolder.titlesong.setText(fp.getTitle());
        viewHolder.artistname.setText(fp.getArtist());
        // Picasso shows notasi while the image loads and again if the load fails, and crops the
        // loaded image through CircleTransform.
        Picasso.with(activity).load(fp.getThumbnail()).error(R.drawable.notasi).transform(new CircleTransform()).placeholder(R.drawable.notasi).into(viewHolder.iconView);
        // The click listener is created once per holder, so saving the entry here makes a click
        // act on whichever entry the holder shows at that moment.
        viewHolder.feed = fp;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titlesong,artistname;
        public ImageView iconView;
        public FeddProperties feed;
        public String jenis;

        AlertDialog.Builder builder;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            titlesong = (TextView) itemLayoutView.findViewById(R.id.title);
            artistname = (TextView) itemLayoutView.findViewById(R.id.artis);
            iconView = (ImageView) itemLayoutView.findViewById(R.id.list_image);

            itemLayoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The tapped item's text is passed on, so index 0 sends "Play" and index 1
                    // sends "Save".
                    final CharSequence[] items  ={"Play","Save"} ;

                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    builder.setTitle("Option");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        // The view's context must be a MainActivity or the cast throws
                        // ClassCastException. The last argument to aksi is always 0 here.
                        public void onClick(DialogInterface dialog, int item) {

                            ((MainActivity) v.getContext()).aksi(items[item].toString(),feed.getTitle(),feed.getArtist(),feed.getXstream(),feed.getXgmb(),0);

                        }
                    });
                    builder.create().show();
                }
            });

        }

    }

}
