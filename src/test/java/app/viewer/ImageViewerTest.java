package app.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.image.UrlImageLoader;
import app.progress.ProgressLoader;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

    private static final int[] COLORS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
    private HttpServer server;
    private final List<String> urls = new ArrayList<>();

    @Before
    public void serveImages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (int i = 0; i < COLORS.length; i++) {
            // Portrait images, narrower than the screen once fitted to its height.
            BufferedImage image = new BufferedImage(200, 600, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) for (int y = 0; y < 600; y++) image.setRGB(x, y, COLORS[i]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            final byte[] body = png.toByteArray();
            server.createContext("/shot" + i + ".png", exchange -> {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            urls.add("http://127.0.0.1:" + server.getAddress().getPort() + "/shot" + i + ".png");
        }
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void opensOnTappedImagePagesAndZooms() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageView> previews = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            ImageView preview = new ImageView(activity);
            Bitmap thumb = Bitmap.createBitmap(30, 60, Bitmap.Config.ARGB_8888);
            thumb.eraseColor(Color.GRAY);
            preview.setImageDrawable(new BitmapDrawable(activity.getResources(), thumb));
            previews.add(preview);
        }

        // Built as DialogFactory.showImageGallery builds it for a tap on the second screenshot.
        ImageViewerConfig config = ImageViewerConfig.newBuilder().withUrls(urls).withOriginalUrls(urls)
                .withListener(new ProgressLoader()).withLoadEnabled(true).withStartPosition(1).withPreviewViews(previews);
        config.setImageLoader(new UrlImageLoader());
        ImageViewer viewer = ImageViewer.with(activity);
        viewer.setConfig(config);
        viewer.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewPager pager = (ViewPager) viewer.getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        ZoomImageView page = waitForImage(viewer, 1);

        // Fitted to the screen height, the image leaves the left border uncovered until a double tap.
        int y = page.getHeight() / 2;
        assertNotEquals(COLORS[1], pixel(page, 2, y));
        waitUntil(() -> {
            doubleTap(page);
            return pixel(page, 2, y) == COLORS[1];
        });
        doubleTap(page);
        assertNotEquals(COLORS[1], pixel(page, 2, y));

        // The page's image replaced the preview without recycling the preview's bitmap.
        assertFalse(((BitmapDrawable) previews.get(1).getDrawable()).getBitmap().isRecycled());

        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        waitForImage(viewer, 2);
    }

    private ZoomImageView waitForImage(final ImageViewer viewer, final int position) throws Exception {
        waitUntil(() -> {
            ZoomImageView view = viewer.getPagerAdapter().getImageView(position);
            return view != null && view.getWidth() > 0 && pixel(view, view.getWidth() / 2, view.getHeight() / 2) == COLORS[position];
        });
        return viewer.getPagerAdapter().getImageView(position);
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 200 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.call();
        }
        assertTrue(met);
    }

    private static int pixel(ImageView view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, step = pager.getWidth() / 8f;
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, (7 - i) * step, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void doubleTap(ImageView view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
