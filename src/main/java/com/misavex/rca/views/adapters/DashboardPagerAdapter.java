/*
 * Pager adapter for the dashboard's source tabs. getItem creates a fragment for each position, and
 * getPageTitle and getTabView build the matching tab labels from the same fixed position-to-source
 * order. The page count comes from tabItems, which addTabPage and removeTabPage change in place
 * before asking the pager to refresh. The USB tab's label is held separately in usbTabName so
 * updateTabName can rename it without touching tabItems.
 */
package com.misavex.rca.views.adapters;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misavex.rca.R;
import com.misavex.rca.views.custom.CustomTextView;
import com.misavex.rca.views.fragments.AUXFragment;
import com.misavex.rca.views.fragments.BTMediaFragment;
import com.misavex.rca.views.fragments.RadioFragment;
import com.misavex.rca.views.fragments.USBFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Caller's list kept by reference; addTabPage and removeTabPage mutate it, so the caller sees
     * the same changes.
     */
    List<String> tabItems;
    private Context context;
    /**
     * Fragment tag for each position, filled in as pages are instantiated.
     */
    private Map<Integer, String> fragmentTags;
    private FragmentManager fragmentManager;
    private String usbTabName;

    public DashboardPagerAdapter(Context context, FragmentManager fragmentManager, List<String> tabItems) {
        super(fragmentManager);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.fragmentTags = new HashMap<>();
        this.tabItems = tabItems;
        // Default USB label until updateTabName replaces it.
        this.usbTabName = context.getString(R.string.usb_text);
    }

    @Override
    public int getCount() {
        if (tabItems.isEmpty()) {
            return 0;
        }
        return tabItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // The fragment type depends on position alone, not on tabItems' contents; positions 1 and
        // 4 both create a USBFragment, and any position past 4 returns null.
        switch (position) {
            case 0:
                fragment = Fragment.instantiate(context, BTMediaFragment.class.getName());
                break;
            case 1:
                fragment = Fragment.instantiate(context, USBFragment.class.getName());
                break;
            case 2:
                fragment = Fragment.instantiate(context, RadioFragment.class.getName());
                break;
            case 3:
                fragment = Fragment.instantiate(context, AUXFragment.class.getName());
                break;
            case 4:
                fragment = Fragment.instantiate(context, USBFragment.class.getName());
                break;
            default:
                return null;
        }
        return fragment;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either restores the saved fragment for this position or calls getItem;
        // its tag is recorded afterwards.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            String tag = fragment.getTag();
            fragmentTags.put(position, tag);
        }
        return object;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // The first tab and any position past 4 show the local Bluetooth adapter's name in
                // upper case.
                return BluetoothAdapter.getDefaultAdapter().getName().toUpperCase();
            case 1:
                return usbTabName;
            case 2:
                return context.getString(R.string.radio_text);
            case 3:
                return context.getString(R.string.aux_text);
            case 4:
                return context.getString(R.string.sd_card_text);
            default:
                return BluetoothAdapter.getDefaultAdapter().getName().toUpperCase();
        }
    }

    public void updateTabName(String newTabName) {
        this.usbTabName = newTabName;
        getPageTitle(1);
        // Makes the pager re-query its pages; the new label shows wherever getPageTitle or
        // getTabView is read again for position 1.
        notifyDataSetChanged();
    }

    public View getTabView(int position) {

        // Inflated with no parent, so its layout params come from whatever the caller attaches it
        // to.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        CustomTextView title = view.findViewById(R.id.custom_text);
        // Same position-to-label mapping as getPageTitle.
        switch (position) {
            case 0:
                title.setText(BluetoothAdapter.getDefaultAdapter().getName().toUpperCase());
                break;
            case 1:
                title.setText(usbTabName);
                break;
            case 2:
                title.setText(context.getString(R.string.radio_text));
                break;
            case 3:
                title.setText(context.getString(R.string.aux_text));
                break;
            case 4:
                title.setText(context.getString(R.string.sd_card_text));
                break;
            default:
                title.setText(BluetoothAdapter.getDefaultAdapter().getName().toUpperCase());
                break;
        }
        return view;
    }

    public void addTabPage(String tabName) {
        tabItems.add(tabName);
        notifyDataSetChanged();
    }

    public void removeTabPage(int position) {
        // A position at or beyond the list size is ignored rather than thrown.
        if (tabItems.isEmpty() || position >= tabItems.size()) {
            return;
        }

        tabItems.remove(position);
        notifyDataSetChanged();
    }
}
