// Stand-in for Glide's AppGlideModule (shrunk name c.a.a.r.a_2): the app's hook into how Glide is set up.
package c.a.a.r;

import android.content.Context;

import com.bumptech.glide.Glide;

import c.a.a.f_2;
import c.a.a.k;

public abstract class a_2 {
    /** applyOptions: called before Glide is built. */
    public void a(Context context, f_2 builder) {
    }

    /** registerComponents: called once Glide is built. */
    public void a(Context context, Glide glide, k registry) {
    }
}
