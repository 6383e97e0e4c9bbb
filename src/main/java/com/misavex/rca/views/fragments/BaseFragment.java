/*
 * Runs each subclass's initializePresenter from onCreate and declares an initialize hook the
 * subclasses call themselves. Loading methods are no-ops; errors and toasts only go to the warning
 * log.
 */
package com.misavex.rca.views.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.misavex.rca.views.interfaces.BaseView;

/*
 * This is base class for all fragment
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so subclasses can use their presenter while building views.
        initializePresenter();
    }

    abstract void initialize();

    abstract void initializePresenter();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        Log.w("HUAckReceivedEvent: ", error);
    }

    @Override
    public void showToast(String toast) {
        Log.w("HUAckReceivedEvent: ", toast);
    }
}
