// Stand-in for Glide's RequestManagerTreeNode, a RequestManager constructor parameter.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
