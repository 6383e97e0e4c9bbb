/*
 * Lists the now-playing queue of USB songs and highlights the current track. Binding shows each
 * song's title and an "artist, album" line, using vendor-specific name fields, and compares song
 * indexes with the presenter's now-playing song. A tap sends the row's position and ids back to
 * the USBPresenter. The song list is the caller's, held by reference.
 */
package com.misavex.rca.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.presenters.USBPresenter;
import com.misavex.rca.views.custom.CustomTextView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.harman.media.Song;

import java.util.ArrayList;

public class PlayingNowListAdapter extends RecyclerView.Adapter<PlayingNowListAdapter.ViewHolder> {
    /**
     * Caller's list, held by reference.
     */
    private ArrayList<Song> previewListItems;
    private USBPresenter usbPresenter;
    /**
     * Used only to load the highlighted-row background.
     */
    private Context context;
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private CustomTextView txtSongTitle;
        private CustomTextView txtDeatils;
        private CustomTextView txtIndex;
        private ImageView imgPlayingNowIcon;
        private LinearLayout linearRecentlyPlayedItem;

        public ViewHolder(View view) {
            super(view);
            txtSongTitle = view.findViewById(R.id.txt_song_title);
            txtDeatils = view.findViewById(R.id.txt_song_details);
            imgPlayingNowIcon = view.findViewById(R.id.img_playing_now_icon);
            linearRecentlyPlayedItem = view.findViewById(R.id.lnr_recently_played_list_item);
            linearRecentlyPlayedItem.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            // The NO_POSITION check covers the window while the row is being removed or the list
            // updated.
            if (view.getId() == R.id.lnr_recently_played_list_item && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // For the HUVendor value compared here, taps are ignored while the media model
                // reports HMI browse state; for other vendors every guarded tap is forwarded.
                if(TSRApplication.huVendor == HUVendor.VISTEON) {
                    // Sends the 1-based row position, so the third row sends 3, together with the
                    // song's own index and its ids.
                    if(!GenericModel.getInstance().getMedia().isHmiBrowseState())
                        usbPresenter.selectPlayingNowItem(getAdapterPosition()+1, previewListItems.get(getAdapterPosition()).getIndex(),
                        previewListItems.get(getAdapterPosition()).getUiAbsoluteId(), previewListItems.get(getAdapterPosition()).getUiDisplayId());
                } else
                    usbPresenter.selectPlayingNowItem(getAdapterPosition()+1, previewListItems.get(getAdapterPosition()).getIndex(), previewListItems.get(getAdapterPosition()).getUiAbsoluteId(), previewListItems.get(getAdapterPosition()).getUiDisplayId());
            }
        }
    }

    public PlayingNowListAdapter(Context context, ArrayList<Song> previewListItems, USBPresenter usbPresenter) {

        this.previewListItems = previewListItems;
        this.usbPresenter = usbPresenter;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playing_now_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.txtSongTitle.setText(previewListItems.get(position).getName());
        // A null or empty artist or album becomes "Unknown Artist" or "Unknown Album"; these are
        // used only on the non-vendor branch below.
        String artist = !TextUtils.isEmpty(previewListItems.get(position).getArtist()) ? previewListItems.get(position).getArtist() : "Unknown Artist";
        String album = !TextUtils.isEmpty(previewListItems.get(position).getAlbum()) ? previewListItems.get(position).getAlbum() : "Unknown Album";
        if(TSRApplication.huVendor == HUVendor.VISTEON){
            // This vendor uses the UI artist and album names with the same fallbacks, so an empty
            // UI album name gives "<artist>, Unknown Album".
            holder.txtDeatils.setText((!TextUtils.isEmpty(previewListItems.get(position).getUiArtistName()) ? previewListItems.get(position).getUiArtistName() : "Unknown Artist") + ", " + (!TextUtils.isEmpty(previewListItems.get(position).getUiAlbumName()) ? previewListItems.get(position).getUiAlbumName() : "Unknown Album") );
        } else
            holder.txtDeatils.setText(artist + ", " + album);

        // Each step of the chain is null-checked so rows render unhighlighted before anything is
        // playing; a row is marked when its song index equals the now-playing index.
        if (usbPresenter != null && usbPresenter.media != null && usbPresenter.media.getNowPlaying() != null && usbPresenter.media.getNowPlaying().getIndex() == previewListItems.get(position).getIndex()) {
            holder.imgPlayingNowIcon.setVisibility(View.VISIBLE);
            holder.linearRecentlyPlayedItem.setBackground(context.getDrawable(R.drawable.playing_now_selected_item_bg));
        } else {
            // Icon and background are reset explicitly because holders are recycled and may carry
            // an earlier highlight.
            holder.imgPlayingNowIcon.setVisibility(View.GONE);
            holder.linearRecentlyPlayedItem.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return previewListItems.size();
    }
}
