// Stand-in for Glide's GlideBuilder (shrunk name c.a.a.f_2): what the app's module sets before Glide is built.
package c.a.a;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class f_2 {
    /** Makes the RequestManager that Glide.with hands out. */
    public interface RequestManagerFactory {
        m build(Glide glide, c.a.a.q.h lifecycle, c.a.a.q.m requestManagerTreeNode, Context context);
    }

    public RequestManagerFactory requestManagerFactory = m::new;

    public f_2 setRequestManagerFactory(RequestManagerFactory factory) {
        requestManagerFactory = factory;
        return this;
    }
}
