// Stand-in for com.bumptech.glide.load.Option, a parameter type of the options the app's wrappers override.
package com.bumptech.glide.load;

public final class Option<T> {
}
