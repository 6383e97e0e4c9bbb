/*
 * List-browsing contract on top of BaseView: items and tabs arrive as ArrayLists tagged with an
 * int id, plus clearing, empty state, fragment removal and a tabs/header toggle with a search
 * string.
 */
package com.misavex.rca.views.interfaces;

import com.calsalor.models.tata.media.Item;
import com.calsalor.models.tata.media.Tab;

import java.util.ArrayList;

public interface BrowseFragmentView extends BaseView {

    void updateListView(ArrayList<Item> items, int intID);

    void updateTabsList(ArrayList<Tab> tabs, int categoryType);

    void showEmptyView(int currentSourceID);

    void clearList();

    void removeFragment();

    void hideShowTabsAndHeader(boolean isTabShw, String searchString);
}
