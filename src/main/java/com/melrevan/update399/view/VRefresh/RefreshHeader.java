/*
 * Empty marker interface implemented by the water-drop refresh header.
 */
package com.melrevan.update399.view.VRefresh;

public interface RefreshHeader {

}
