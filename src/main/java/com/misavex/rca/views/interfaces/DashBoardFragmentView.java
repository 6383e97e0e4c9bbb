/*
 * Inherits TSRActivityView and BaseView and adds tab control; enableTabs and disableTabs are each
 * overloaded with a no-argument form and an index form.
 */
package com.misavex.rca.views.interfaces;

public interface DashBoardFragmentView extends TSRActivityView {

    void enableParkingMode();

    void switchToTab(int toHome);

    void updateTabName(String currentSourceName);

    void enableTabs();

    void disableTabs();

    void huErrorScreen();

    void handleIntrrupt();

    void addTab();

    void removeTab();

    void disableTabs(int index);

    void enableTabs(int index);
}
