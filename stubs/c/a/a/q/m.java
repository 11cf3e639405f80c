// Stand-in for Glide's RequestManagerTreeNode (shrunk name c.a.a.q.m), a RequestManager constructor parameter.
package c.a.a.q;

public interface m {
}
