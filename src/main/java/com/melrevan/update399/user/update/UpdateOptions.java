/*
 * Empty interface; UpdateDialogBuilder.setOptions accepts an instance and ignores it.
 */
package com.melrevan.update399.user.update;

public interface UpdateOptions {
}
