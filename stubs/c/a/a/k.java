// Stand-in for Glide's Registry (shrunk name c.a.a.k), handed to the app's module; it registers nothing.
package c.a.a;

public final class k {
}
