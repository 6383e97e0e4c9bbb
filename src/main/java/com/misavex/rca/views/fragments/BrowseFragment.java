/*
 * Shows the media browse screen: a row of category tabs over a vertically paged list of media
 * items, with a header and empty-list placeholder for deeper levels. The fragment asks
 * BrowsePresenter for tabs, and the presenter calls back updateTabsList, which builds the tabs,
 * list adapter and scroll pager once and then starts browsing the default category. Item pages
 * come back through updateListView and are appended to the shared browseListItems list that backs
 * the adapter. The alreadyloadedList and totalListSize counters are shared between the tab
 * listener, updateListView and the scroll pager, which uses them to request further pages of 10
 * items. Event-bus registration and the activity's isBrowseOpen flag follow onStart and onStop.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.misavex.rca.R;
import com.misavex.rca.TSRApplication;
import com.misavex.rca.presenters.BrowsePresenter;
import com.misavex.rca.utils.EndlessRecyclerViewScrollListener;
import com.misavex.rca.views.activities.TSRActivity;
import com.misavex.rca.views.adapters.BrowseItemsListAdapter;
import com.misavex.rca.views.custom.CustomTextView;
import com.misavex.rca.views.interfaces.BrowseFragmentView;
import com.calsalor.managers.genericmodel.GenericModel;
import com.calsalor.models.tata.media.Item;
import com.calsalor.models.tata.media.Tab;

import java.util.ArrayList;

/**
 * <h1>BrowseFragment</h1>
 * Browse Fragment: Shows the browse tabs and the paged list of media items
 */
public class BrowseFragment extends BaseFragment implements BrowseFragmentView {
    /**
     * Backing list handed to the adapter; it is appended to and cleared in place, so the adapter
     * must be notified after each change.
     */
    private ArrayList<Item> browseListItems = new ArrayList<>();
    private BrowseItemsListAdapter browseListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerBrowseItems;
    private CustomTextView txtHeaderName;
    private View rootView;
    private String TAG = "BrowseFragment";
    private LinearLayout lnrPictureviewer;
    private ImageView imgBrowseItem;
    private LinearLayout linearEmptyList;
    private RelativeLayout relativeHeaderBrowse, relativeBrowseProgressBar;
    private TabLayout browseTabLayout;
    private boolean isIpodConnected;
    private BrowsePresenter browsePresenter;
    private boolean browseStartFisrtTime = true;
    /**
     * Number of items requested so far; reset to 0 whenever a new category is browsed so the next
     * updateListView seeds it with the first page size.
     */
    private int alreadyloadedList = 0;
    /**
     * Total item count reported by the presenter for the current category, used to decide whether
     * and how much to page.
     */
    private int totalListSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_browse, container, false);
        initialize();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The host activity must be a TSRActivity, otherwise this cast fails.
        browsePresenter.registerEventBus();
        ((TSRActivity) getActivity()).isBrowseOpen = true;
    }

    public static Fragment newInstance(boolean isIpodConnected) {
        Fragment fragment = new BrowseFragment();
        Bundle args = new Bundle();
        // The flag is read back in initialize and passed to the presenter.
        args.putBoolean("isIpod", isIpodConnected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void initialize() {
        // Needs browsePresenter to exist, so initializePresenter must have run before onCreateView
        // calls this.
        browsePresenter.registerEventBus();
        recyclerBrowseItems = (RecyclerView) rootView.findViewById(R.id.recycler_browse_items);
        txtHeaderName = (CustomTextView) rootView.findViewById(R.id.txt_header_name);
        linearEmptyList = (LinearLayout) rootView.findViewById(R.id.lnr_emptylist);
        browseTabLayout = (TabLayout) rootView.findViewById(R.id.tabs_browse);
        imgBrowseItem = (ImageView) rootView.findViewById(R.id.img_browse_item);
        relativeHeaderBrowse = (RelativeLayout) rootView.findViewById(R.id.relative_header_browse);
        relativeBrowseProgressBar = (RelativeLayout) rootView.findViewById(R.id.rl_progress_bar);
        isIpodConnected = getArguments().getBoolean("isIpod", false);
        browsePresenter.setIsIpodConnected(isIpodConnected);
        // Only requests the tabs; the list adapter is built later when updateTabsList is called
        // back.
        setUpTab();
    }

    @Override
    void initializePresenter() {
        browsePresenter = new BrowsePresenter(this, isIpodConnected, getActivity());
    }

    @Override
    public void updateListView(ArrayList<Item> itemList, int totalListSize) {
        // Appends rather than replaces, so pages loaded by the scroll pager accumulate; clearList
        // empties the list between categories.
        browseListItems.addAll(itemList);
        browseListAdapter.notifyDataSetChanged();
        this.totalListSize = totalListSize;
        // Only the first page after a reset seeds the counter; later pages are counted by the
        // scroll pager itself when it requests them.
        if (alreadyloadedList == 0) {
            alreadyloadedList = itemList.size();
        }
        // Always passes the audio code, then shows or hides the placeholder from the adapter's new
        // item count.
        showEmptyView(3);
    }

    @Override
    public void removeFragment() {
        Log.d(TAG, "removeFragment");
        // The presenter ends the browse session before the back stack is popped; popping
        // inclusively removes the USBFragment entry and everything above it.
        browsePresenter.endBrowsing();
        getActivity().getSupportFragmentManager().popBackStackImmediate(USBFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void setBrowseListAdapter() {
        browseListAdapter = new BrowseItemsListAdapter(browseListItems, browsePresenter);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerBrowseItems.setLayoutManager(linearLayoutManager);
        recyclerBrowseItems.setAdapter(browseListAdapter);
        setListScrollListener();
    }

    @Override
    public void updateTabsList(ArrayList<Tab> tabItems, int startIndex) {
        // Tabs, the tab listener and the list adapter are built only on the first call; later
        // calls skip straight to browsing.
        if (browseTabLayout.getTabCount() == 0) {
            for (Tab tabItem : tabItems) {
                browseTabLayout.addTab(browseTabLayout.newTab().setText(tabItem.getName()));
            }
            browseTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A "Videos" tab, matched case-insensitively, is stored as the "videofiles"
                    // category; any other tab stores its own text, or an empty string when it has
                    // none.
                    if (String.valueOf(tab.getText()).equalsIgnoreCase("Videos"))
                        GenericModel.getInstance().setSelectedBrowsecategory("videofiles");
                    else
                        GenericModel.getInstance().setSelectedBrowsecategory(!TextUtils.isEmpty(tab.getText()) ? String.valueOf(tab.getText()) : ""); //STORE SELECTED TAB
                    browsePresenter.browse(browseTabLayout.getSelectedTabPosition(), false);
                    // Resetting after browse lets the first page of the new category seed the
                    // paging counter.
                    alreadyloadedList = 0;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // The adapter is created here, so updateListView, clearList and showEmptyView need
            // this first call to have happened.
            setBrowseListAdapter();

        }
        // When connected, tabItems must not be empty, because tab 0 becomes the default category.
        // When not connected, the dashboard's tabs are disabled.
        if (TSRApplication.getInstance().getItsrConnection().isConnected()) {
            // The category is stored before browse runs, so the presenter reads the default tab.
            GenericModel.getInstance().setSelectedBrowsecategory(tabItems.get(0).getName()); //STORE DEFAULT SELECTED TAB
            browsePresenter.browse(startIndex, true);
            alreadyloadedList = 0;
        } else {
            ((DashboardFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DashboardFragment.class.getName())).disableTabs();
        }
    }

    private void setUpTab() {
        browsePresenter.getTabItems(getActivity(), isIpodConnected);
    }

    private void setListScrollListener() {

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                /** scroll listener starts in 0 index
                 *   so if page no is 0 then first 10 items already loaded
                 *   and if page is 98 -> first 990 items are already loaded
                 */
                if (totalListSize > 10) {
                    // Example with totalListSize 25: pages is 2 and lastPageCount 5; page 1
                    // requests start 11, count 10 (counter 20), and page 2 equals pages, so it
                    // requests start 21, count 5 (counter 25). Lists of 10 items or fewer never
                    // page.
                    if (alreadyloadedList <= totalListSize) {
                        Log.w(TAG, "page no:" + page);
                        // Start indexes are 1-based: page 1 starts at item 11.
                        int startIndex = (page * 10) + 1;
                        int pages = (totalListSize / 10);
                        int lastPageCount = (totalListSize % 10);
                        Log.w(TAG, "totalListSize:" + totalListSize);
                        Log.w(TAG, "lastpageCount:" + lastPageCount);
                        Log.w(TAG, "totalPages:" + pages);
                        Log.w(TAG, "alreadyloadedList Expected:" + alreadyloadedList);
                        Log.w(TAG, "Actual Loaded List:" + browseListItems.size());
                        if (pages == page) {
                            // When the total is an exact multiple of 10 the final page has no
                            // remainder, so nothing is requested.
                            if (lastPageCount > 0) {
                                browsePresenter.loadMoreList(startIndex, lastPageCount);
                            }
                            alreadyloadedList = alreadyloadedList + lastPageCount;
                        } else if (totalListSize > alreadyloadedList) {
                            browsePresenter.loadMoreList(startIndex, 10);
                            alreadyloadedList = alreadyloadedList + 10;
                        }
                    }
                }
            }
        };
        recyclerBrowseItems.addOnScrollListener(scrollListener);
    }

    @Override
    public void clearList() {
        browseListItems.clear();
        browseListAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideShowTabsAndHeader(boolean isFirstLevel, String headerName) {
        // The first level shows the category tabs; deeper levels hide them and show a header
        // titled with the current folder name.
        if (isFirstLevel) {
            relativeHeaderBrowse.setVisibility(View.GONE);
            browseTabLayout.setVisibility(View.VISIBLE);
        } else {
            txtHeaderName.setText(headerName);
            relativeHeaderBrowse.setVisibility(View.VISIBLE);
            browseTabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView(int categoryType) {
        /** 1- image
         *   2- video
         *   3- audio */
        if (categoryType == 1) {
            imgBrowseItem.setImageResource(R.drawable.pictures_icon);
        } else if (categoryType == 3) {
            imgBrowseItem.setImageResource(R.drawable.all_tracks_icon);
        } else if (categoryType == 2) {
            imgBrowseItem.setImageResource(R.drawable.videos_icon);
        }
        // The icon is chosen from the code above, and values other than 1–3 keep the current icon;
        // the placeholder shows only when the adapter holds no items.
        if (browseListAdapter.getItemCount() == 0) {
            linearEmptyList.setVisibility(View.VISIBLE);
        } else {
            linearEmptyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        browsePresenter.checkHMIBrowseState();
    }

    public void onBackPressed() {
        browsePresenter.checkBrowseLevelAndBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((TSRActivity) getActivity()).isBrowseOpen = false;
        // Registration mirrors onStart; the flag is cleared first so the activity stops treating
        // browse as open.
        browsePresenter.unregisterEventBus();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Adds this screen's own progress overlay to the base loading behaviour.
        relativeBrowseProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        relativeBrowseProgressBar.setVisibility(View.GONE);
    }
}
