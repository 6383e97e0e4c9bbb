/*
 * Shows the title of each drawer item, one row per item. A tap on a row calls the hosting
 * TSRActivity's displayView with the row's adapter position, so the list order must match the page
 * indexes displayView expects.
 */
package com.misavex.rca.views.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavex.rca.R;
import com.misavex.rca.model.NavDrawerItem;
import com.misavex.rca.views.activities.TSRActivity;

import java.util.ArrayList;

/**
 * Rows of the side drawer. A tap opens the page at that position through TSRActivity.displayView.
 */
public class NavDrawerListAdapter extends RecyclerView.Adapter<NavDrawerListAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is kept by reference, not copied, so later changes to it show only after the
     * adapter is notified.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the row gets the parent's layout params but is not added to it
        // here; the RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.nav_drawer_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtTitle.setText(navDrawerItems.get(position).title);
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView txtTitle;

        public ViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txt_nav_drawer_title);
            view.setOnClickListener(this);
        }

        /**
         * The context must be a TSRActivity, or this cast throws ClassCastException.
         * getAdapterPosition is read at click time, so it stays correct after the holder is
         * rebound.
         */
        @Override
        public void onClick(View view) {
            ((TSRActivity) context).displayView(getAdapterPosition());
        }
    }
}
