/*
 * Runs a three-page onboarding pager with indicator dots and next and skip buttons. Every exit
 * goes to AcceptDisclaimerActivity and finishes this activity. The code assumes three pages in
 * three places: the dot array size, the last index 2 in onClick, and the last index 2 in
 * onPageScrolled. onPageSelected moves the highlighted dot. onPageScrolled detects a further swipe
 * past the last page, which also leaves the screen.
 */
package com.misavex.rca.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misavex.rca.R;
import com.misavex.rca.views.adapters.IntroPagerAdapter;

public class IntroActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {


    private ViewPager introViewpager;
    private LinearLayout llPagerDots;
    private ImageView ivArrayDotsPager[];
    private ImageButton btnNext, btnSkip;
    /**
     * Counts consecutive scroll callbacks that report the last page at rest; it resets to 0 on any
     * other callback.
     */
    private int counterPageScroll;
    /**
     * Makes the swipe-past-the-end exit happen only once, even if more callbacks arrive.
     */
    private boolean isLastPageSwiped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        initializeUI();
    }

    private void initializeUI() {
        introViewpager = (ViewPager) findViewById(R.id.intro_viewpager);
        llPagerDots = (LinearLayout) findViewById(R.id.pager_dots);
        btnNext = (ImageButton) findViewById(R.id.button_next);
        btnSkip = (ImageButton) findViewById(R.id.button_skip);
        btnSkip.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // With three pages, a limit of 3 keeps every page attached, so none are rebuilt while
        // swiping.
        introViewpager.setOffscreenPageLimit(3);
        IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(this);
        introViewpager.setAdapter(introPagerAdapter);
        setupPagerIndidcatorDots();
        // The change listener is added afterwards and never fires for the starting page, so the
        // first dot is marked here.
        ivArrayDotsPager[0].setImageResource(R.drawable.select_indicator);
        introViewpager.addOnPageChangeListener(this);
    }

    private void setupPagerIndidcatorDots() {
        ivArrayDotsPager = new ImageView[3];

        for (int i = 0; i < ivArrayDotsPager.length; i++) {

            ivArrayDotsPager[i] = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(5, 0, 5, 0);
            ivArrayDotsPager[i].setLayoutParams(params);
            ivArrayDotsPager[i].setImageResource(R.drawable.unselect_indicator);
            // Tapping a dot only sets its alpha to 1; it does not change the page.
            ivArrayDotsPager[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setAlpha(1);
                }
            });
            llPagerDots.addView(ivArrayDotsPager[i]);
            // Keeps the dot row drawn above its siblings, such as the pager if they overlap.
            llPagerDots.bringToFront();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_next:
                // On the last page (index 2), next leaves the intro instead of advancing.
                if (introViewpager.getCurrentItem() == 2) {
                    startAcceptDisclaimerActivity();
                } else {
                    introViewpager.setCurrentItem(introViewpager.getCurrentItem() + 1);
                }
                break;
            case R.id.button_skip:
                startAcceptDisclaimerActivity();
                break;
        }
    }

    private void startAcceptDisclaimerActivity() {
        Intent acceptDisclaimerIntent = new Intent(this, AcceptDisclaimerActivity.class);
        acceptDisclaimerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(acceptDisclaimerIntent);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only callbacks for position 2 at offset 0 count, and the first such callback only raises
        // the counter from 0 to 1. The next one in a row, with the counter at 1, sets the flag and
        // starts the disclaimer. For example, landing on page 2 and then dragging further at the
        // end gives two such callbacks and leaves the intro. Any other position or offset resets
        // the counter.
        if (position == 2 && positionOffset == 0.0 && !isLastPageSwiped) {
            if (counterPageScroll != 0) {
                isLastPageSwiped = true;
                startAcceptDisclaimerActivity();
            }
            counterPageScroll++;
        } else {
            counterPageScroll = 0;
        }
    }

    @Override
    public void onPageSelected(int position) {

        // Every dot is reset and then the selected one is highlighted. The position indexes the
        // three-element array directly.
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i].setImageResource(R.drawable.unselect_indicator);
        }
        ivArrayDotsPager[position].setImageResource(R.drawable.select_indicator);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
