/*
 * Declares a class with no fields or methods of its own.
 */
package com.melrevan.update399.bean;

public class SearchHotWordBean {
}
