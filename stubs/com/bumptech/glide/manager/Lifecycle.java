// Stand-in for Glide's manager Lifecycle, a RequestManager constructor parameter.
package com.bumptech.glide.manager;

public interface Lifecycle {
}
