// Stand-in for Glide's manager Lifecycle (shrunk name c.a.a.q.h), a RequestManager constructor parameter.
package c.a.a.q;

public interface h {
}
