/*
 * Holds the currently selected home tab name in one static field shared across the process, with
 * plain static accessors.
 */
package com.dallevex.videozone.module.home;

public class HomeSession {

    public static String selectedTab;

    public static String getSelectedTab() {
        return selectedTab;
    }

    public static void setSelectedTab(String selectedTab) {
        HomeSession.selectedTab = selectedTab;
    }
}
