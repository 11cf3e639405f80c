// Stand-in for com.bumptech.glide.load.Transformation: changes a decoded image before it is shown.
package com.bumptech.glide.load;

public interface Transformation<T> {
    T transform(T resource);
}
