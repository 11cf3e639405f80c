package app.viewer;

import static com.melrevan.update399.Gateway.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melrevan.update399.Gateway;
import com.melrevan.update399.R;
import com.melrevan.update399.main.gdetail.DetailGameActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.time.Duration;

import javax.imageio.ImageIO;

/** A tap on a screenshot in a game's intro tab (game 101 from the stand-in gateway) opens the viewer on it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

    @ClassRule
    public static final Gateway gateway = new Gateway();
    private final int[] colors = new int[3];

    @Test
    public void tappedScreenshotOpensTheViewerThatPagesAndZooms() throws Exception {
        for (int i = 0; i < colors.length; i++) {
            // The gateway's screenshots are solid, portrait and narrower than the screen once fitted to its height.
            colors[i] = ImageIO.read(new URL(gateway.baseUrl + "shot/101_" + (i + 1) + ".png")).getRGB(0, 0);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailGameActivity.class).putExtra("gameid", "101");
        DetailGameActivity detail = Robolectric.buildActivity(DetailGameActivity.class, open).setup().get();
        waitFor(() -> {
            RecyclerView shots = detail.findViewById(R.id.intro_recyclerview_horizontal);
            return shots != null && shots.getChildCount() == 3;
        });
        ImageView preview = (ImageView) ((RecyclerView) detail.findViewById(R.id.intro_recyclerview_horizontal)).getChildAt(1);
        preview.performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ImageViewer viewer = (ImageViewer) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewPager pager = (ViewPager) viewer.getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        ZoomImageView page = waitForImage(viewer, 1);

        // Fitted to the screen height, the image leaves the left border uncovered until a double tap.
        int y = page.getHeight() / 2;
        assertNotEquals(colors[1], pixel(page, 2, y));
        waitFor(() -> {
            doubleTap(page);
            return pixel(page, 2, y) == colors[1];
        });
        doubleTap(page);
        assertNotEquals(colors[1], pixel(page, 2, y));

        // The page's image replaced the preview without recycling the screenshot list's bitmap.
        assertFalse(((BitmapDrawable) preview.getDrawable()).getBitmap().isRecycled());

        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        waitForImage(viewer, 2);
    }

    private ZoomImageView waitForImage(final ImageViewer viewer, final int position) {
        waitFor(() -> {
            ZoomImageView view = viewer.getPagerAdapter().getImageView(position);
            return view != null && view.getWidth() > 0 && pixel(view, view.getWidth() / 2, view.getHeight() / 2) == colors[position];
        });
        return viewer.getPagerAdapter().getImageView(position);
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
