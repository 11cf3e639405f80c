// Stand-in for Glide's RequestListener (shrunk name c.a.a.t.e_2); nothing in the app listens.
package c.a.a.t;

public interface e_2<R> {
}
