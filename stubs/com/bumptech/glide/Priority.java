// Stand-in for Glide's Priority, a parameter type of the options the app's wrappers override.
package com.bumptech.glide;

public enum Priority {
}
