package com.misavex.rca.views.interfaces;

public interface BaseView {
    /**
     * method to show loading screen
     */
    void showLoading();

    /**
     * method to hide loading screen
     */
    void hideLoading();

    /**
     * method to show error
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

    /**
     * method to show toast messages
     *
     * @param message
     */
    void showToast(String message);

}
