// Stand-in for Glide's RequestManager (shrunk name c.a.a.m): starts image requests.
package c.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import java.io.File;

public class m {
    protected final Glide a;
    protected final Context b;
    c.a.a.t.f_2 requestOptions;

    public m(Glide glide, c.a.a.q.h lifecycle, c.a.a.q.m requestManagerTreeNode, Context context) {
        a = glide;
        b = context;
        a(new c.a.a.t.f_2());
    }

    /** as(Class) */
    public <R> l<R> a(Class<R> resourceClass) {
        return new l<>(a, this, resourceClass, b);
    }

    public l<Bitmap> asBitmap() {
        return a(Bitmap.class);
    }

    /** asDrawable() */
    public l<Drawable> f() {
        return a(Drawable.class);
    }

    /** asFile() */
    public l<File> g() {
        return a(File.class);
    }

    public l<Drawable> load(String string) {
        return f().load(string);
    }

    /** setRequestOptions: the options every request of this manager starts from. */
    protected void a(c.a.a.t.f_2 toSet) {
        requestOptions = toSet;
    }
}
