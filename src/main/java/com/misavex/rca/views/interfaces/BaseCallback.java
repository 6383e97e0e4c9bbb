/*
 * Declares BaseView's loading and error methods without showToast, and does not extend BaseView.
 */
package com.misavex.rca.views.interfaces;

/**
 * Base callback interface
 */
public interface BaseCallback {
    void showLoading();

    void hideLoading();

    void showError(String errMsg);
}
