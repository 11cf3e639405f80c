// Stand-in for Glide's Registry, handed to the app's module; it registers nothing.
package com.bumptech.glide;

public final class Registry {
}
