package com.melrevan.update399;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @ClassRule
    public static final Gateway gateway = new Gateway();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsGatewayIconsAndTheErrorImageOnFailure() {
        assertEquals(96, shown(gateway.baseUrl + "icon/image-loader-test.png").getHeight());
        assertEquals(40, shown(gateway.baseUrl + "icon/missing.jpg").getHeight()); // 404: the error image
    }

    /** What the ImageView shows once the load has ended (placeholder 48 high, error image 40, gateway icons 96). */
    private Bitmap shown(String url) {
        ImageView view = new ImageView(context);
        ImageLoader.with(view).load(url).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_banner_placeholder).into(view);
        waitFor(() -> bitmap(view).getHeight() != 48);
        return bitmap(view);
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
