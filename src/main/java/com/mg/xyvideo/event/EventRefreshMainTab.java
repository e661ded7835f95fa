/*
 * Event naming the tab to reload. tabName is public, message is read through getMessage, and both
 * are fixed at construction.
 */
package com.mg.xyvideo.event;

/** The shown tab of the main screen was tapped again: its page reloads. */
public class EventRefreshMainTab {
    public final String tabName;
    private final String message;

    public EventRefreshMainTab(String tabName, String message) {
        this.tabName = tabName;
        this.message = message;
    }

    /** Why the tab refreshes, for the log. */
    public String getMessage() {
        return message;
    }
}
