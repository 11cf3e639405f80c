package com.melrevan.update399.navigationtab;

/**
 * One tab of the bottom bar: icons, title and active colour.
 */
public class BottomNavigationItem {

    final int activeIconResource;
    final String title;
    int inactiveIconResource;
    int activeColorResource;

    public BottomNavigationItem(int activeIconResource, String title) {
        this.activeIconResource = activeIconResource;
        this.title = title;
    }

    public BottomNavigationItem setInactiveIconResource(int inactiveIconResource) {
        this.inactiveIconResource = inactiveIconResource;
        return this;
    }

    public BottomNavigationItem setActiveColorResource(int activeColorResource) {
        this.activeColorResource = activeColorResource;
        return this;
    }
}
