/*
 * Shows recently played USB songs with title and "artist, album" details and marks the one whose
 * index matches the presenter's now-playing song. A tap asks the USBPresenter to select the chosen
 * song by its index.
 */
package com.misavex.rca.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.presenters.USBPresenter;
import com.misavex.rca.views.custom.CustomTextView;
import com.calsalor.models.harman.media.Song;

import java.util.ArrayList;

public class RecentlyPlayedListAdapter extends RecyclerView.Adapter<RecentlyPlayedListAdapter.ViewHolder> {
    public ArrayList<Song> songs;
    public USBPresenter usbPresenter;
    private Context context;

    public RecentlyPlayedListAdapter(Context context, ArrayList<Song> songs, USBPresenter usbPresenter) {
        this.context = context;
        // The given songs are copied into a new list, so later changes to the caller's list do not
        // reach this adapter; changes go through the public songs field.
        this.songs = new ArrayList<>();
        this.songs.addAll(songs);
        this.usbPresenter = usbPresenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recently_played_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtSongTitle.setText(songs.get(position).getName());
        // Artist and album are joined as they are, with no fallback; a null value appears as the
        // text "null".
        holder.txtDeatils.setText(songs.get(position).getArtist() + ", " + songs.get(position).getAlbum());

        // Reads the now-playing song without null checks, so binding requires the presenter's
        // media and its now-playing song to be set.
        if(usbPresenter.media.getNowPlaying().getIndex() == songs.get(position).getIndex())
            holder.imgPlayingNowIcon.setVisibility(View.VISIBLE);
        else
            holder.imgPlayingNowIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomTextView txtSongTitle;
        private CustomTextView txtDeatils;
        private ImageView imgPlayingNowIcon;
        private LinearLayout linearRecentlyPlayedItem;

        public ViewHolder(View view) {
            super(view);
            txtSongTitle = view.findViewById(R.id.txt_song_title);
            imgPlayingNowIcon = view.findViewById(R.id.img_playing_now_icon);
            txtDeatils = view.findViewById(R.id.txt_song_details);
            linearRecentlyPlayedItem = view.findViewById(R.id.lnr_recently_played_list_item);
            linearRecentlyPlayedItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The guard skips taps during removal or update (NO_POSITION); the song's own index is
            // sent, not the row position.
            if (view.getId() == R.id.lnr_recently_played_list_item && getAdapterPosition() != RecyclerView.NO_POSITION) {
                usbPresenter.selectRecentlyPlayedItem(songs.get(getAdapterPosition()).getIndex());
            }
        }
    }


}
