// Stand-in for com.bumptech.glide.load.Options, handed to the transcoders.
package com.bumptech.glide.load;

public final class Options {
}
