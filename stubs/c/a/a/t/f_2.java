// Stand-in for Glide's RequestOptions (shrunk name c.a.a.t.f_2): options on their own, to be applied to requests.
package c.a.a.t;

public class f_2 extends a_2<f_2> {
}
