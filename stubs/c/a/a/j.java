// Stand-in for Glide's Priority (shrunk name c.a.a.j), a parameter type of the options the app's wrappers override.
package c.a.a;

public enum j {
}
