/*
 * Supplies the three intro screens to a ViewPager, one inflated page per drawable in mResources.
 * instantiateItem adds the page to the container and returns the view itself as the page key,
 * which isViewFromObject and destroyItem then rely on.
 */
package com.misavex.rca.views.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misavex.rca.R;

public class IntroPagerAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    int[] mResources = {
            R.drawable.rca_app_screen_1,
            R.drawable.rca_app_screen_2,
            R.drawable.rca_app_screen_3
    };

    public IntroPagerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the page view cast to LinearLayout, so the root of intro_pager_item must be a
        // LinearLayout or this throws ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added explicitly below.
        View itemView = mLayoutInflater.inflate(R.layout.intro_pager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        imageView.setImageResource(mResources[position]);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
