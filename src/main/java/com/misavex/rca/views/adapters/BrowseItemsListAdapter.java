/*
 * Shows browse entries in a RecyclerView and forwards taps to a BrowsePresenter. onBindViewHolder
 * picks each row's label and icon from the Item's name and type. The ViewHolder's click handler
 * turns the same type string into a numeric category and chooses one of four presenter calls. The
 * list and presenter are held by reference from the constructor, so getItemCount and both handlers
 * read whatever the caller's list holds at that moment.
 */
package com.misavex.rca.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.presenters.BrowsePresenter;
import com.misavex.rca.views.custom.CustomTextView;
import com.calsalor.common.enums.HUVendor;
import com.calsalor.models.tata.media.Item;

import java.util.ArrayList;

public class BrowseItemsListAdapter extends RecyclerView.Adapter<BrowseItemsListAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; the adapter reads it but never adds or removes entries.
     */
    private ArrayList<Item> browseItemsList;
    private BrowsePresenter browsePresenter;
    /**
     * Non-static so onClick can reach the adapter's list and presenter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private CustomTextView txtBrowseItemName;
        private ImageView imgBrowseItem;
        private RelativeLayout linearBrowseItem;

        public ViewHolder(View view) {
            super(view);
            txtBrowseItemName = view.findViewById(R.id.txt_browse_item_name);
            imgBrowseItem = view.findViewById(R.id.img_browse_item);
            linearBrowseItem = view.findViewById(R.id.lnr_browse_item);
            // Only the row container listens; onClick checks this id before acting.
            linearBrowseItem.setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.lnr_browse_item) {
                // NO_POSITION (-1) appears while the row is being removed or the adapter is
                // updating; indexing the list with it would throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // Items without a type take the else branch below and go to showImageOnHU with
                // category 0.
                if (browseItemsList.get(getAdapterPosition()).getType() != null) {
                    // "file" keeps the initial category 13
                    int categoryType = 13;
                    // Maps the type to the category code passed on to the presenter; e.g. "album"
                    // gives 10 and "genres" gives 6, both "videofiles" and "videofile" give 18,
                    // and any unlisted type falls to default and gets 11, not the initial 13.
                    switch (browseItemsList.get(getAdapterPosition()).getType()) {
                        case "folder":
                            categoryType = 14;
                            break;
                        case "file":
                            break;
                        case "play All":
                            categoryType = 101;
                            break;
                        case "album":
                            categoryType = 10;
                            break;
                        case "artist":
                            categoryType = 9;
                            break;
                        case "genres":
                            categoryType = 6;
                            break;
                        case "genre":
                            categoryType = 12;
                            break;
                        case "audiobooks":
                            categoryType = 7;
                            break;
                        case "playlist":
                            categoryType = 16;
                            break;
                        case "episode":
                            categoryType = 21;
                            break;
                        case "song":
                            categoryType = 11;
                            break;
                        case "audiobook":
                            categoryType = 15;
                            break;
                        case "videofiles":
                            categoryType = 18;
                            break;
                        case "podcasts":
                            categoryType = 8;
                            break;
                        case "podcast":
                            categoryType = 17;
                            break;
                        case "videofile":
                            categoryType = 18;
                            break;
                        default:
                            categoryType = 11;
                            break;
                    }

                    // Video rows (category 18) for the HUVendor value compared here go straight to
                    // playVideo with the "usbvideo" source instead of selectItem; other vendors
                    // fall through to the checks below.
                    if (categoryType == 18 && TSRApplication.getInstance().huVendor == HUVendor.HARMAN) {
                        browsePresenter.playVideo(browseItemsList.get(getAdapterPosition()).getIndex(), "usbvideo", categoryType, browseItemsList.get(getAdapterPosition()).getListiconindex());
                        return;
                    }
                    // The name is matched exactly against "Play All"; with the vendor check this
                    // routes to playAll with the category the switch already chose.
                    if ("Play All".equals(browseItemsList.get(getAdapterPosition()).getName()) && TSRApplication.getInstance().huVendor == HUVendor.HARMAN) {
                        browsePresenter.playAll(browseItemsList.get(getAdapterPosition()).getIndex(),categoryType);
                        return;
                    }

                    // Every other typed item is passed with its index, category, the Item itself,
                    // icon index and both ids.
                    browsePresenter.selectItem(browseItemsList.get(getAdapterPosition()).getIndex(), categoryType, browseItemsList.get(getAdapterPosition()), browseItemsList.get(getAdapterPosition()).getListiconindex(), browseItemsList.get(getAdapterPosition()).getAbsoluteId(), browseItemsList.get(getAdapterPosition()).getUiDisplayId());
                } else {
                    // Untyped items are handled as images, with 0 sent in place of a category.
                    browsePresenter.showImageOnHU(browseItemsList.get(getAdapterPosition()).getIndex(), 0, browseItemsList.get(getAdapterPosition()), browseItemsList.get(getAdapterPosition()).getListiconindex(), browseItemsList.get(getAdapterPosition()).getAbsoluteId(), browseItemsList.get(getAdapterPosition()).getUiDisplayId());
                }
            }
        }
    }

    /**
     * Neither argument is checked for null; both are used on every bind and click.
     */
    public BrowseItemsListAdapter(ArrayList<Item> browseItemsList, BrowsePresenter browsePresenter) {
        this.browseItemsList = browseItemsList;
        this.browsePresenter = browsePresenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.browse_items_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Falls back to the file name when the item has no name.
        holder.txtBrowseItemName.setText(browseItemsList.get(position).getName() == null ? browseItemsList.get(position).getFileName() : browseItemsList.get(position).getName());
        if (browseItemsList.get(position).getType() != null) {
            // Every branch sets the icon so a recycled holder never keeps the previous row's
            // image; the default clears it to no drawable.
            switch (browseItemsList.get(position).getType()) {
                case "folder":
                    holder.imgBrowseItem.setImageResource(R.drawable.folders_icon);
                    break;
                case "file":
                    holder.imgBrowseItem.setImageResource(R.drawable.all_tracks_icon);
                    break;
                case "Play All":
                    holder.imgBrowseItem.setImageResource(R.drawable.play_all_icon);
                    break;
                case "album":
                    holder.imgBrowseItem.setImageResource(R.drawable.albums_icon);
                    break;
                case "artist":
                    holder.imgBrowseItem.setImageResource(R.drawable.artists_icon);
                    break;
                case "genre":
                    holder.imgBrowseItem.setImageResource(R.drawable.genre_icon);
                    break;
                case "audiobook":
                    holder.imgBrowseItem.setImageResource(R.drawable.all_tracks_icon);
                    break;
                case "playlist":
                    holder.imgBrowseItem.setImageResource(R.drawable.playlists_icon);
                    break;
                case "song":
                    holder.imgBrowseItem.setImageResource(R.drawable.all_tracks_icon);
                    break;
                case "videofile":
                    holder.imgBrowseItem.setImageResource(R.drawable.videos_icon);
                    break;
                case "podcast":
                    holder.imgBrowseItem.setImageResource(R.drawable.all_tracks_icon);
                    break;
                default:
                    holder.imgBrowseItem.setImageDrawable(null);
                    break;

            }
            // Any row named "Play All" gets the play-all icon whatever its type, overriding the
            // switch.
            if("Play All".equals(browseItemsList.get(position).getName())){
                holder.imgBrowseItem.setImageResource(R.drawable.play_all_icon);
            }
        } else {
            // Untyped items get the pictures icon, matching the image path taken in onClick.
            holder.imgBrowseItem.setImageResource(R.drawable.pictures_icon);
        }

    }

    @Override
    public int getItemCount() {
        return browseItemsList.size();
    }
}
