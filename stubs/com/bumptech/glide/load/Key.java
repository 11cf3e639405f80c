// Stand-in for com.bumptech.glide.load.Key, a parameter type of the options the app's wrappers override.
package com.bumptech.glide.load;

public interface Key {
}
