package image.subsampling;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

public class TileImageController implements TileViewApi {
    /**
     * Sample size used at the fit layout and for every tile's base bitmap; while currentSampleSize
     * equals it, no detail tiles are loaded.
     */
    private int fullSampleSize; //最大采样率
    /**
     * Sample size matching the current zoom, a power of two of at least 1; updateSampleSize moves
     * it, and tiles whose own sampleSize differs reload lazily.
     */
    private int currentSampleSize; //当前采样率
    /**
     * Displayed image size in view pixels, always anchored at (0, 0); the scroll position is kept
     * in viewport, not here.
     */
    private RectF scaledRect; //当前缩放后的矩形
    /**
     * Integer copy of the first layout, which fits the whole image inside the view without
     * distortion; zooming out and double tap return to it.
     */
    private Rect fitRect;//适应尺寸的矩形
    /**
     * Window of the view in scaledRect coordinates, always view-sized; its left and top go
     * negative to center an image smaller than the view.
     */
    private Rect viewport; //可视区域
    /**
     * Image bounds in source pixels, taken from the bitmap or from the region decoder.
     */
    private Rect imageRect; //原图范围
    private TileViewHost host; //宿主
    private TileGrid grid; //瓦片网格
    private final File cacheFile; //缓存文件
    /**
     * Running zoom animation, if any; doubleTapZoom ignores taps while it runs.
     */
    private ValueAnimator animator = null; //动画
    /**
     * Last animated value applied, so each frame zooms by the ratio to it rather than from the
     * start.
     */
    private float currentScale = 1f; //当前缩放比例
    /**
     * When set, tiles are cut from this bitmap instead of being decoded through regionDecoder.
     */
    private Bitmap sourceBitmap = null; //输入位图
    private Rect viewRect = new Rect();//View范围
    /**
     * Decode config for region tiles; resetWithConfig replaces it, and null there means RGB_565.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565; //加载配置
    private HandlerThread loadingThread; //线程
    private BitmapRegionDecoder regionDecoder; //区域解码器
    private InputStream inputStream;
    /**
     * Handler on loadingThread; it is created by resetWithConfig, so every load must go through
     * that method first.
     */
    private Handler workHandler = null; //工作Handler
    /**
     * A no-argument Handler binds to the looper of the constructing thread, which receives load
     * results and the recycling of replaced tile bitmaps.
     */
    private final Handler mainHandler = new Handler();  //主线程handler
    /**
     * Guards regionDecoder and sourceBitmap between tile decoding on the worker and their release
     * on the calling thread.
     */
    private final Object regionLock = new Object(); //解码锁
    /**
     * Set at the start of a reset or resize and cleared only by notifyLoadResult; while set,
     * isNotReady blocks drawing and gestures.
     */
    private boolean busy; //是否忙碌状态
    /**
     * Bounds for the displayed width per image pixel, checked in zoomAt.
     */
    private float maxScale; //最大缩放比例
    private float minScale; //最小缩放比例

    public TileImageController(TileViewHost host) {
        this.host = host;
        grid = new TileGrid();
        fitRect = new Rect();
        scaledRect = new RectF();
        imageRect = new Rect();
        viewport = new Rect();
        // A random name gives each controller its own cache file, which release deletes.
        cacheFile = new File(host.getCachedDir(), UUID.randomUUID().toString());
        // The thread is created but not started; the first resetWithConfig starts it because its
        // state is still NEW.
        loadingThread = new HandlerThread("LoadingThread" + hashCode());
    }

    /**
     * 绑定位图
     *
     * @param bitmap
     * @param recyclable 是否先缓存到磁盘再通过区域解码器加载
     */
    private void applyBitmap(Bitmap bitmap, boolean recyclable) {
        // Must follow resetWithConfig, which creates workHandler.
        this.sourceBitmap = bitmap;
        // A null bitmap reports a successful load at once; with no bitmap and no decoder,
        // isNotReady still stays true.
        if (bitmap == null) {
            notifyLoadResult(true);
        } else if (recyclable) {
            // The bitmap is written to a JPEG cache file on the worker and reloaded through a
            // region decoder.
            workHandler.post(saveToFileTask);
        } else {
            // Layout runs on the calling thread; its grid rebuild posts the tile refresh to the
            // worker.
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            computeLayout(viewRect.width(), viewRect.height());
        }
    }

    /**
     * 异步将位图保存到磁盘,然后从缓存文件加载
     */
    protected Runnable saveToFileTask = new Runnable() {
        @Override
        public void run() {
            try {
                FileOutputStream fos = new FileOutputStream(cacheFile);
                // JPEG has no alpha channel, so transparent pixels are not kept in the cached
                // copy.
                Bitmap.CompressFormat format = android.graphics.Bitmap.CompressFormat.JPEG;
                sourceBitmap.compress(format, 100, fos);
                fos.flush();
                fos.close();
                // decodeStream posts decodeTask, which runs after this task on the same worker
                // queue.
                decodeStream(new FileInputStream(cacheFile));
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure writing or reopening the file is reported as a failed load.
                notifyLoadResult(false);
            }
        }
    };

    /**
     * 异步加载解码器
     */
    protected Runnable decodeTask = new Runnable() {
        @Override
        public void run() {
            try {
                regionDecoder = BitmapRegionDecoder.newInstance(inputStream, false);
                // imageRect must be set before computeLayout, which returns early on a zero image
                // size.
                imageRect.set(0, 0, regionDecoder.getWidth(), regionDecoder.getHeight());
                inputStream.close();
                if (regionDecoder != null) {
                    // Layout on the worker uses the view size stored earlier; if none was set yet,
                    // computeLayout stops early and the next setViewSize completes it.
                    computeLayout(viewRect.width(), viewRect.height());
                } else {
                    notifyLoadResult(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                regionDecoder = null;
                // A stream the decoder can't open or read is reported as a failed load.
                notifyLoadResult(false);
            }
        }
    };

    /**
     * 更新View范围
     *
     * @param width
     * @param height
     * @return 尺寸是否发生了变化
     */
    private synchronized boolean updateViewSize(int width, int height) {
        // Only a real size change restarts layout; busy stays set until the refresh task reports,
        // so draw returns false meanwhile.
        if(viewRect.width() != width || viewRect.height() != height){
            markBusy();
            computeLayout(width, height);
            return true;
        }
        return false;

    }

    /**
     * 计算布局尺寸
     *
     * @param cx 宽
     * @param cy 高
     */
    private void computeLayout(int cx, int cy) {
        // viewRect is stored before the zero check, so a size given before any image is kept for
        // the later layout.
        viewRect.set(0, 0, cx, cy);
        int width = this.imageRect.width();
        int height = this.imageRect.height();
        // Nothing is laid out while the view or the image has a zero dimension, and busy keeps its
        // previous value.
        if (cx * cy * width * height == 0) {
            return;
        }


        // maxScale lets zoom reach at least 4 view pixels per image pixel; minScale is at most 1
        // and, for an image larger than the view, equals the fit ratio. E.g. a 2000x4000 image in
        // a 1000x1000 view gives maxScale 4 and minScale 0.25.
        maxScale = Math.max(4, getMaxBaseScale());
        minScale = Math.min(1, getMinBaseScale());


        //生成适应View尺寸的矩形(保证刚加载完全显示,不拉伸)
        float scale;
        // E.g. image 2000x4000 in a 1000x1000 view compares 0.5 with 1, so height limits: scale 4,
        // fit rect 500x1000.
        if (width * 1f / height < cx * 1f / cy) {
            scale = height * 1f / cy;
        } else {
            scale = width * 1f / cx;
        }
        // The fit rect keeps the aspect ratio and stays within the view in both dimensions.
        scaledRect.set(0, 0, (int) (width / scale), (int) (height / scale));
        scaledRect.round(fitRect);//将浮点类型的矩形转为整型

        //生成初始化的可视区域
        int left = (int) ((scaledRect.width() - viewRect.width()) / 2);
        left = scaledRect.width() < viewRect.width() ? left : 0;
        int right = viewRect.width() + left;

        int top = (int) ((scaledRect.height() - viewRect.height()) / 2);
        top = scaledRect.height() < viewRect.height() ? top : 0;
        int bottom = viewRect.height() + top;

        viewport.set(left, top, right, bottom);

        //计算当前采样率
        if (width * 1f / height < cx * 1f / cy) {
            this.currentSampleSize = roundUpToPowerOfTwo((int) (width / scaledRect.width()));
        } else {
            this.currentSampleSize = roundUpToPowerOfTwo((int) (height / scaledRect.height()));
        }
        // The fit layout defines the base sample size, so after a relayout no detail tiles are
        // needed until zooming changes currentSampleSize.
        this.fullSampleSize = currentSampleSize;


        //重新生成瓦片网格布局
        grid.rebuild();

    }

    /**
     * 填满View所需的缩放比例
     */
    private float getCoverScale() {
        // A zero-size scaledRect yields 0 instead of dividing by zero. E.g. a 500x1000 display in
        // a 1000x1000 view gives max(2, 1) = 2, the factor that makes the image cover the view.
        float baseWidthRate = scaledRect.width() == 0 ? 0 : viewRect.width() * 1.0f / scaledRect.width();
        float baseHeightRate = scaledRect.height() == 0 ? 0 : viewRect.height() * 1.0f / scaledRect.height();
        return Math.max(baseWidthRate, baseHeightRate);
    }

    /**
     * 获取最大基础缩放比例
     */
    private float getMaxBaseScale() {
        // Ratio of view to image size on the looser axis; computeLayout calls it only once both
        // sizes are nonzero.
        float w = this.imageRect.width();
        float h = this.imageRect.height();
        return Math.max(viewRect.width() / w, viewRect.height() / h);
    }

    /**
     * 获取始终适合的缩放比例
     */
    private float getFitScale() {
        // Factor that brings the displayed image back inside the view; a 500x1000 display in a
        // 1000x1000 view gives min(2, 1) = 1, and a 1000x2000 display gives 0.5.
        float baseWidthRate = scaledRect.width() == 0 ? 0 : viewRect.width() * 1.0f / scaledRect.width();
        float baseHeightRate = scaledRect.height() == 0 ? 0 : viewRect.height() * 1.0f / scaledRect.height();
        return Math.min(baseWidthRate, baseHeightRate);
    }

    /**
     * 获取最小基础缩放比例
     */
    private float getMinBaseScale() {
        float w = this.imageRect.width();
        float h = this.imageRect.height();
        // Ratio on the tighter axis, which is the fit ratio when the image is larger than the
        // view.
        return Math.min(viewRect.width() / w, viewRect.height() / h);
    }

    /**
     * 返回可视区域
     */
    private Rect getVisibleBounds() {
        RectF scaled = scaledRect;
        // Intersection of the image and the viewport in scaledRect coordinates, used to find which
        // tiles to draw.
        int left = (int) Math.max(scaled.left, viewport.left);
        int right = (int) Math.min(scaled.right, viewport.right);
        int top = (int) Math.max(scaled.top, viewport.top);
        int bottom = (int) Math.min(scaled.bottom, viewport.bottom);
        return new Rect(left, top, right, bottom);
    }

    /**
     * 标记当前状态为忙碌
     */
    private synchronized void markBusy() {
        busy = true;
    }

    /**
     * 重置内存
     */
    private void releaseResources() {
        // Tile bitmaps are recycled first; the decoder and source bitmap are then dropped under
        // regionLock, so a decode on the worker does not use them mid-release.
        grid.recycleTiles();
        synchronized (regionLock) {
            if (regionDecoder != null) {
                regionDecoder.recycle();
                regionDecoder = null;
            }

            sourceBitmap = null;

        }
    }

    /**
     * 重置显示矩形
     */
    private void resetVisibleRect() {
        // fitRect never exceeds the view, so both offsets are zero or negative and the image is
        // centered as at first layout.
        scaledRect.set(fitRect);

        int left = (int) ((scaledRect.width() - viewRect.width()) / 2);
        int right = viewRect.width() + left;
        int top = (int) ((scaledRect.height() - viewRect.height()) / 2);
        int bottom = viewRect.height() + top;
        viewport.set(left, top, right, bottom);
    }

    /**
     * 按位移滚动可视区域,并返回到达边缘的标志
     *
     * @param dx
     * @param dy
     * @return 左(1)、右(2)、上(4)、下(8)边缘标志
     */
    @Override
    public int getEdgeFlags(int dx, int dy) {
        if (isNotReady()) return 0;

        // rect is the image in view coordinates; dx and dy move the image, so the viewport shifts
        // by their negation.
        Rect rect = new Rect();
        int x = Integer.MAX_VALUE, y = Integer.MAX_VALUE;
        toViewRectF(scaledRect).round(rect);

        // Only an axis on which the image extends past the view can scroll; the other keeps the
        // MAX_VALUE marker and ends up with no movement.
        if (rect.left < 0 || rect.right > viewRect.right) {
            x = dx;
        }

        if (rect.top < 0 || rect.bottom > viewRect.bottom) {
            y = dy;
        }

        if (x != Integer.MAX_VALUE) {
            // The move is clamped so no gap opens at either edge. E.g. left -30 with dx 50 gives x
            // = 30, putting the image's left edge at view x 0.
            if (rect.left + dx > 0) {
                x = -rect.left;
            }
            if (rect.right + dx < viewRect.right) {
                x = viewRect.right - rect.right;
            }
            // If both edges would open a gap, the image is centered instead.
            if (rect.left + dx > 0 && rect.right + dx < viewRect.right) {
                x = viewRect.centerX() - rect.centerX();
            }
        }

        if (y != Integer.MAX_VALUE) {
            if (rect.top + dy > 0) {
                y = -rect.top;
            }
            if (rect.bottom + dy < viewRect.bottom) {
                y = viewRect.bottom - rect.bottom;
            }
            if (rect.top + dy > 0 && rect.bottom + dy < viewRect.bottom) {
                y = viewRect.centerY() - rect.centerY();
            }
        }

        if (x == Integer.MAX_VALUE) {
            x = 0;
        }

        if (y == Integer.MAX_VALUE) {
            y = 0;
        }

        // Moving the viewport by -x moves the drawn image by +x.
        viewport.offset(-x, -y);

        host.requestRefresh();

        Rect tmp = new Rect(viewport);
        int result = 0;

        // The flags report which image edges the viewport now reaches; an image narrower than the
        // view reaches both sides, so it sets both 1 and 2.
        if (tmp.left <= 0) {
            result = result | 1;
        }

        if (tmp.right >= (int) scaledRect.right) {
            result = result | 1 << 1;
        }

        if (tmp.top <= 0) {
            result = result | 1 << 2;
        }

        if (tmp.bottom >= (int) scaledRect.bottom) {
            result = result | 1 << 3;
        }

        return result;
    }

    /**
     * 应用浮点类型的缩放矩形
     *
     * @param rect
     */
    private void applyScaledRect(RectF rect) {
        // rect is the image in view coordinates; its negated origin becomes the viewport and its
        // size becomes scaledRect at the origin. E.g. rect (-300, -100, 2700, 5900) gives viewport
        // left 300, top 100, and scaledRect 3000x6000.
        Rect temp = new Rect(0, 0, viewRect.width(), viewRect.height());
        temp.left = (int) -rect.left;
        temp.right = temp.left + viewRect.width();
        temp.top = (int) -rect.top;
        temp.bottom = temp.top + viewRect.height();
        viewport.set(temp);
        scaledRect.set(0, 0, rect.width(), rect.height());
    }

    /**
     * 计算采样率
     */
    private int computeSampleSize() {
        int width = imageRect.width();
        int height = imageRect.height();
        int curWidth = (int) scaledRect.width();
        int curHeight = (int) scaledRect.height();

        // Geometry that is not yet laid out falls back to full resolution.
        if (curWidth * curHeight == 0) return 1;

        float bitmapScale = 1.0f * width / height;

        // The axis is chosen by comparing the width implied by the image's aspect ratio at the
        // current height with the actual width; the image-to-display ratio is then rounded down to
        // a power of two. E.g. a 2000x4000 image shown at 1000x2000 gives 2, and shown at
        // 4000x8000 the ratio 0 rounds to 1.
        int curCalWidth = (int) (bitmapScale * curHeight);
        int sampleSize;
        if (curCalWidth > curWidth) {
            //若果需要的宽度大于当前宽度,
            sampleSize = roundUpToPowerOfTwo(width / curWidth);
        } else {
            sampleSize = roundUpToPowerOfTwo(height / curHeight);
        }

        if (sampleSize < 1) sampleSize = 1;

        return sampleSize;
    }

    /**
     * 新建一个线程,根据配置重置状态
     *
     * @param config
     */
    private synchronized void resetWithConfig(Bitmap.Config config) {
        // Busy blocks drawing and gestures until the new image reports its result.
        markBusy();

        // Queued loads for the previous image are dropped before any state is cleared.
        if (workHandler != null) {
            workHandler.removeCallbacks(decodeTask);
            workHandler.removeCallbacks(saveToFileTask);
            workHandler.removeCallbacks(grid.refreshTask);
        }

        // The lock waits for a tile decode already running on the worker.
        synchronized (regionLock) {
            if (regionDecoder != null) {
                regionDecoder.recycle();
                regionDecoder = null;
            }
        }

        // releaseResources also recycles tile bitmaps and clears sourceBitmap.
        if (grid != null) {
            releaseResources();
        }

        this.bitmapConfig = (config == null ? Bitmap.Config.RGB_565 : config);
        // A thread that was never started is replaced and started here; a running one is reused,
        // so successive images share one task queue.
        if (loadingThread == null || loadingThread.getState() == Thread.State.NEW) {
            this.loadingThread = new HandlerThread("LoadingThread" + hashCode());
            loadingThread.start();
        }
        // getLooper blocks until the started thread has prepared its looper.
        workHandler = new Handler(loadingThread.getLooper());

    }

    /**
     * 设置view的范围
     *
     * @param width
     * @param height
     */
    @Override
    public void setViewSize(int width, int height) {
        // A changed size relays out the image; an unchanged size does nothing.
        updateViewSize(width, height);
    }

    @Override
    public void setImage(Bitmap image, boolean recyclable) {
        // Bitmaps always use ARGB_8888, which also applies to tiles later decoded from the cached
        // file.
        resetWithConfig(Bitmap.Config.ARGB_8888);

        applyBitmap(image, recyclable);
    }

    @Override
    public void setImageFile(File file, Bitmap.Config config) {
        try {
            // If the file cannot be opened, setImageStream is never reached, so the current image
            // and state are left untouched.
            setImageStream(new FileInputStream(file), config);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {

        // Quitting drops queued worker tasks; then the cache file and all bitmaps are freed and
        // the geometry rects are nulled.
        if (loadingThread != null) {
            loadingThread.quit();
        }
        loadingThread = null;

        if (cacheFile != null)
            cacheFile.delete();

        releaseResources();
        grid = null;
        imageRect = null;
        viewRect = null;
        scaledRect = null;
        viewport = null;
        fitRect = null;

    }

    /**
     * 设置输入流并异步解码
     *
     * @param is
     * @param config
     */
    public void setImageStream(InputStream is, Bitmap.Config config) {
        // decodeTask closes the stream once the decoder is built.
        resetWithConfig(config);
        decodeStream(is);
    }

    /**
     * 设置输入流
     *
     * @param is
     */
    private void decodeStream(InputStream is) {
        this.inputStream = is;

        // A null stream fails at once without touching the worker.
        if (is == null) {
            notifyLoadResult(false);
        } else {
            workHandler.post(decodeTask);
        }
    }

    /**
     * 获取双击放大的目标缩放比例
     */
    private float getDoubleTapScale() {
        float coverScale = getCoverScale();
        // An image that already exactly covers the view on one axis doubles instead, since a
        // factor of 1 would not change anything.
        if (coverScale == 1) {
            coverScale = 2f;
        } else {
            coverScale = getCoverScale();
        }

        return coverScale;
    }

    /**
     * 更新采样率
     */
    @Override
    public void updateSampleSize() {
        // Tiles are not reloaded here; during the next draw getTileBitmap queues each visible tile
        // whose sampleSize differs.
        if (isNotReady()) return;
        int suggestScale = computeSampleSize();
        if (suggestScale == currentSampleSize) return;

        this.currentSampleSize = suggestScale;

        host.requestRefresh();
    }

    /**
     * 通知加载结果
     *
     * @param result
     */
    private synchronized void notifyLoadResult(final boolean result) {
        // Clearing busy is what lets draw and gestures proceed; the host callback and refresh run
        // on mainHandler's thread.
        this.busy = false;
        final Rect rect = new Rect();
        // On success the host gets a copy of imageRect; on failure it gets an empty rect.
        if (result) {
            rect.set(imageRect);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TileImageController.this.host.onImageLoadResult(TileImageController.this, result, rect);
                TileImageController.this.host.requestRefresh();
            }
        });

    }

    /**
     * 执行绘制流程
     *
     * @param canvas
     * @param cx     view的宽
     * @param cy     view的高
     * @return 是否绘制完成
     */
    @Override
    public boolean draw(Canvas canvas, int cx, int cy) {
        if (isNotReady()) {
            return false;
        }
        if (this.sourceBitmap != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            canvas.getMaximumBitmapWidth();
            int maxHeight = canvas.getMaximumBitmapHeight();
            Bitmap bitmap = this.sourceBitmap;
            if (bitmap.getHeight() > maxHeight || bitmap.getWidth() > maxHeight) {
                //bitmap超出了画布可绘制的最大尺寸
            }
        }
        // A size change restarts layout and this frame draws nothing; otherwise the grid draws the
        // visible tiles.
        boolean restart = updateViewSize(cx, cy);

        return !restart && grid.drawTiles(canvas);
    }


    /**
     * 以定点进行缩放
     *
     * @param x
     * @param y
     * @param scale
     */
    @Override
    public void zoomAt(float x, float y, float scale) {
        if (isNotReady()) {
            return;
        }
        // x and y are in view coordinates; this local float copy shadows the viewRect field.
        RectF viewRect = new RectF(this.viewRect);
        RectF originScaled = toViewRectF(scaledRect);

        // On an axis where the image lies wholly inside the view, the focus moves to the view
        // center so the image stays centered.
        if (originScaled.left > 0 && originScaled.right < this.viewRect.right) {
            x = viewRect.centerX();
        }

        if (originScaled.top > 0 && originScaled.bottom < this.viewRect.bottom) {
            y = viewRect.centerY();
        }

        // Zooming out stops at the fit layout; within a pixel of it, the fit layout is restored.
        if (scale < 1 && this.scaledRect.width() * scale < fitRect.width() + 1) {
            resetVisibleRect();
            host.requestRefresh();
            return;
        }

        // Keeps the image point under the focus fixed. E.g. left -100, width 2000, x 300 and scale
        // 1.5 give l = 300 - 400 * 1.5 = -300 and r = 2700, so the point 400 px in moves to 600 px
        // in, still at x 300.
        float l = x - Math.abs(x - originScaled.left) * scale;
        float t = y - Math.abs(y - originScaled.top) * scale;
        float r = l + originScaled.width() * scale;
        float b = t + originScaled.height() * scale;
        RectF newViewRect = new RectF(l, t, r, b);

        //如果可视区域小于等于适应区域,直接回退到适应区域
        boolean restoreScale = newViewRect.width() <= fitRect.width() - 1 ||
                newViewRect.height() <= fitRect.height() - 1;

        if (restoreScale) {
            resetVisibleRect();
            return;
        }

        // Out-of-range zooms are ignored outright rather than clamped, leaving the view unchanged.
        if (newViewRect.width() / imageRect.width() > maxScale /*超出最大缩放比例*/ ||
                newViewRect.width() / imageRect.width() < minScale /*超出最小缩放比例*/) {
            return;
        }

        applyScaledRect(newViewRect);
        RectF visible = toViewRectF(scaledRect);

        //重新位置矫正
        float sx = 0f, sy = 0f;

        // After the zoom, an axis smaller than the view is centered and a larger one is pulled
        // back so no gap shows at its edges.
        if (visible.width() < viewRect.width()) {
            sx = viewRect.centerX() - visible.centerX();
        } else {
            if (visible.left > 0) {
                sx = -visible.left;
            } else if (visible.right < viewRect.width()) {
                sx = viewRect.width() - visible.right;
            }
        }

        if (visible.height() < viewRect.height()) {
            sy = viewRect.centerY() - visible.centerY();
        } else {
            if (visible.top > 0) {
                sy = -visible.top;
            } else if (visible.bottom < viewRect.height()) {
                sy = viewRect.height() - visible.bottom;
            }
        }

        visible.offset(sx, sy);


        applyScaledRect(visible);

        host.requestRefresh();
    }

    /**
     * 以图像中心点使用动画方式进行放大,或缩小方式恢复
     *
     * @param x        定点x
     * @param y        定点y
     * @param end      目标缩放比例
     * @param animate  是否需要动画效果
     * @param duration 动画时长
     */
    public void animateZoom(final int x, final int y, float end, boolean animate, long duration) {
        if (isNotReady()) {
            return;
        }
        // end fires onAnimationEnd, so the earlier zoom's sample size is updated before the new
        // animation starts.
        if (animator != null && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }

        if (animate) {
            currentScale = 1;
            ObjectAnimator.ofFloat(1, end);
            // The cumulative factor runs from 1 to end; each frame applies only its ratio to the
            // last value, so the product of calls equals the frame's value. E.g. values 1.2 and
            // then 1.5 call zoomAt with 1.2 and then 1.25.
            this.animator = ValueAnimator.ofFloat(1, end);
            animator.setDuration(duration);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    zoomAt(x, y, value / currentScale);
                    currentScale = value;
                }
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The sample size is updated only when the zoom settles, not on every frame,
                    // so tiles reload once.
                    updateSampleSize();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    updateSampleSize();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            zoomAt(x, y, end);
            updateSampleSize();
        }
    }

    /**
     * 执行双击缩放
     *
     * @param x        屏幕x坐标(相对api事件)
     * @param y        屏幕y坐标
     * @param animate  是否需要动画效果
     * @param duration 动画时长
     */
    @Override
    public void doubleTapZoom(int x, int y, boolean animate, long duration) {

        // Taps during a running animation are ignored.
        if (animator != null && animator.isRunning()) {
            return;
        }

        if (isNotReady() && scaledRect.height() > 0 && scaledRect.width() > 0) return;

        float coverScale = getDoubleTapScale();

        float fitScale = getFitScale();

        // The host chooses the behavior; null means CENTER_CROP.
        ImageConfig.ScaleType scaleType = host.getDoubleTabScale();
        if (scaleType == null) scaleType = ImageConfig.ScaleType.CENTER_CROP;
        float end;
        switch (scaleType) {
            // Shrinks to the fit scale when the image exceeds the view by 5 px or more on either
            // axis; otherwise zooms to cover the view.
            case CENTER_INSIDE:
                //完全显示图片
                if (scaledRect.width() >= viewRect.width() + 5.0f || scaledRect.height() >= viewRect.height() + 5.0f) {
                    //当前没有居中完全显示
                    end = fitScale;
                } else {
                    end = coverScale;
                }
                break;
            // Near the fit layout, within 5 px per axis, the image zooms to cover the view;
            // otherwise the factor matches the displayed width to the view width. E.g. a 500x1000
            // fit in a 1000x1000 view zooms by the cover scale 2 to 1000x2000.
            case CENTER_CROP:
                //图片拉伸到填充界面,且没有剩余空间
                boolean restore = !(Math.abs(scaledRect.width() - fitRect.width()) < 5.0f && Math.abs(scaledRect.height() - fitRect.height()) < 5.0f);
                end = restore ? viewRect.width() * 1f / scaledRect.width() : coverScale;
                break;
            default:
                // An end of 0 drives zoomAt below fitRect, which restores the fit layout.
                end = 0f;
                break;
        }

        animateZoom(x, y, end, animate, duration);
    }

    /**
     * 是否尚未准备好
     *
     * @return true if the image is busy loading or has no content.
     */
    @Override
    public boolean isNotReady() {
        // Besides busy, having no bitmap and no decoder, or an empty image, turns drawing, zooming
        // and scrolling into no-ops.
        return busy ||
                (sourceBitmap == null && regionDecoder == null) ||
                imageRect.width() <= 0 ||
                imageRect.height() <= 0;
    }

    /**
     * 判断屏幕坐标(相对原始事件)是否在图片范围之内
     */
    @Override
    public boolean containsPoint(int x, int y) {
        // Hit-tests in view coordinates against where the image is currently drawn.
        return !isNotReady() && toViewRectF(scaledRect).contains(x, y);
    }

    /**
     * 解码指定区域瓦片
     *
     * @param roi
     * @param sampleSize
     */
    private Bitmap decodeTile(Rect roi, int sampleSize) {
        // A region not wholly inside the image yields null; getTileRect clips tiles to the image,
        // so regular tiles pass this check.
        if (roi == null || !imageRect.contains(roi)) return null;

        // releaseResources takes the same lock, so a decode in progress finishes before the
        // decoder is recycled or the source bitmap dropped.
        synchronized (regionLock) {
            try {
                if (sourceBitmap != null) {
                    // In bitmap mode the tile is sliced from the source at full resolution, and
                    // sampleSize is ignored.
                    clampToBitmap(roi);
                    return Bitmap.createBitmap(sourceBitmap, roi.left, roi.top, roi.width(), roi.height());
                } else {
                    if (regionDecoder == null || regionDecoder.isRecycled()) {
                        return null;
                    } else {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = this.bitmapConfig;
                        options.inSampleSize = sampleSize;
                        options.inJustDecodeBounds = false;
                        // inSampleSize 4 returns the region at a quarter of its width and height.
                        return regionDecoder.decodeRegion(roi, options);
                    }
                }
            } catch (OutOfMemoryError e) {
                // Running out of memory is reported to the host, and the tile stays empty.
                host.onOutOfMemory();
                return null;
            }

        }

    }

    /**
     * 防止位图越界
     * @param roi
     */
    private void clampToBitmap(Rect roi) {
        //防止图片越界
        if (roi.right > sourceBitmap.getWidth()) {
            // Subtracting the overhang leaves the edge exactly at the bitmap size.
            roi.right -= roi.right - sourceBitmap.getWidth();
        }
        if (roi.bottom > sourceBitmap.getHeight()) {
            roi.bottom -= roi.bottom - sourceBitmap.getHeight();
        }
    }

    /**
     * 转成浮点类型的View矩形
     *
     * @param rect
     */
    private RectF toViewRectF(RectF rect) {
        if (rect == null) return new RectF();
        // Shifts by the viewport origin; with viewport left -250, an image left of 0 lands at view
        // x 250.
        float left = rect.left - this.viewport.left;
        float right = left + rect.width();
        float top = rect.top - this.viewport.top;
        float bottom = top + rect.height();
        return new RectF(left, top, right, bottom);
    }

    /**
     * 转成整型的view矩形
     *
     * @param rect
     */
    private Rect toViewRect(Rect rect) {
        if (rect == null) return new Rect();
        // Integer form used for the tile bounds passed to the canvas.
        int left = rect.left - this.viewport.left;
        int right = left + rect.width();
        int top = rect.top - this.viewport.top;
        int bottom = top + rect.height();
        return new Rect(left, top, right, bottom);
    }


    /**
     * 返回不大于n的最大2的幂,n小于2时返回1
     *
     * @param n
     */
    private int roundUpToPowerOfTwo(int n) {
        // ret doubles once per bit above the lowest: n = 5 shifts to 2, then the loop doubles ret
        // twice while n goes 2, 1, 0, giving 4.
        int ret = 1;
        n = n >> 1;
        while (n != 0) {
            ret <<= 1;
            n >>= 1;
        }
        return ret;
    }

    /**
     * 用于管理瓦片块的对象, 持有所有瓦片块
     */
    private class TileGrid {
        /**
         * Posted on the worker by rebuild; it decodes every tile's base bitmap and then reports a
         * successful load.
         */
        public Runnable refreshTask;
        /**
         * rows and cols count tiles down and across; tiles is indexed by row, then by column.
         */
        private int rows = 0;
        private int cols = 0;
        private Tile[][] tiles = null;

        public TileGrid() {
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        reloadTiles();
                        notifyLoadResult(true);
                    } catch (Exception e) {
                    }
                }
            };
        }

        /**
         * 判断坐标是否合理
         *
         * @param col
         * @param row
         */
        private boolean isValidIndex(int col, int row) {
            // The first argument is a row index, checked against rows; the second is a column
            // index, checked against cols.
            return col >= 0 && col < rows && row >= 0 && row < cols;
        }

        /**
         * 判断当前瓦片块是否位于可视区域
         *
         * @param col 瓦块竖向索引
         * @param row 瓦块横向索引
         * @return 是否在可视区
         */
        private boolean isVisible(int col, int row) {
            // The mask's top and bottom bound the first index, and its left and right bound the
            // second.
            Rect mask = getVisibleTileRange();
            return col >= mask.top && col <= mask.bottom &&
                    row >= mask.left && row <= mask.right;
        }

        /**
         * 加载分块
         *
         * @param col 第几行
         * @param row 第几列
         */
        private void loadTileAsync(final int col, final int row) {
            // At the fit sample size the base bitmaps already match, so nothing is loaded.
            if (currentSampleSize == fullSampleSize || !isValidIndex(col, row)) {
                //当前状态为满分辨率或当前索引不合法,则不更新瓦片状态
                return;
            }

            Tile tile = tiles[col][row];
            // loading keeps a tile from being queued twice while its decode is pending.
            if (tile.loading) {
                //当前状态在载入中,直接返回
                return;
            } else {
                tile.loading = true;
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isValidIndex(col, row)) {
                            loadTile(col, row);
                            TileGrid.this.tiles[col][row].loading = false;
                            // A refresh follows only if the decode matches the current sample
                            // size; a stale tile is queued again by a later draw.
                            if (TileGrid.this.tiles[col][row].sampleSize != currentSampleSize) {
                                return;
                            }
                            host.requestRefresh();
                        }
                    }
                });
            }
        }

        /**
         * 重新生成布局
         */
        private void rebuild() {
            //先回收已经存在的网格
            if (tiles != null) {
                recycleTiles();
            }
            int width = viewRect.width();
            int height = viewRect.height();
            int bitmapWidth = imageRect.width();
            int bitmapHeight = imageRect.height();


            //根据位图和view的尺寸计算出瓦片网格的行与列
            rows = (bitmapHeight) / height + ((bitmapHeight) % height == 0 ? 0 : 1);
            cols = (bitmapWidth) / width + ((bitmapWidth) % width == 0 ? 0 : 1);

            //根据计算出来的行列数生成瓦片网格布局
            tiles = new Tile[rows][cols];

            for (int i = 0; i < tiles.length; i++) {
                for (int j = 0; j < cols; j++) {
                    tiles[i][j] = new Tile();
                    tiles[i][j].sampleSize = TileImageController.this.currentSampleSize;
                }
            }

            // The reload is not queued while the worker has not started.
            if (loadingThread != null && loadingThread.isAlive()) {
                workHandler.post(refreshTask);
            }
        }

        /**
         * Frees both layers of every tile; rows and cols must still describe the current tiles
         * array.
         */
        private void recycleTiles() {
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    Tile tile = tiles[i][j];
                    tile.recycleBitmaps();
                }
            }
        }

        /**
         * 获取当前瓦片块的位图
         *
         * @param row
         * @param col
         */
        private Bitmap getTileBitmap(int row, int col) {
            if (isValidIndex(row, col)) {
                Tile tile = this.tiles[row][col];
                // With a source bitmap, or at the fit sample size, the base layer is drawn;
                // otherwise a stale tile queues its detail decode and shows the coarse base bitmap
                // until that decode arrives.
                if (sourceBitmap != null) {
                    //当前绘制的是原图片,直接返回当前位图
                    return tile.currentBitmap;
                } else {
                    if (currentSampleSize == fullSampleSize) {
                        //当前状态为最大采样率,直接返回当前位图
                        return tile.currentBitmap;
                    } else {
                        //当前状态为非最大采样率
                        if (tile.sampleSize != currentSampleSize) {
                            loadTileAsync(row, col);
                        }
                        // A detail bitmap recycled by recycleTilesOutside is skipped in favor of
                        // the base bitmap.
                        return tile.previousBitmap != null && !tile.previousBitmap.isRecycled() ?
                                tile.previousBitmap : tile.currentBitmap;
                    }
                }
            }
            return null;
        }

        /**
         * 根据当前的采样率重新加载瓦片
         */
        private void reloadTiles() {
            // Runs on the worker, so every tile, visible or not, gets a base bitmap at the current
            // sample size.
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < cols; j++) {
                    Rect tileRect = getTileRect(i, j);

                    if (tileRect != null) {
                        tiles[i][j].sampleSize = currentSampleSize;
                        tiles[i][j].currentBitmap = decodeTile(tileRect, tiles[i][j].sampleSize);
                    }
                }
            }
        }


        /**
         * Tile bounds in image pixels, clipped to the image, with the first index selecting the
         * row. E.g. index (1, 1) with a 1000x1000 view is (1000, 1000, 2000, 2000); a tile
         * starting at or past the image edge gives null.
         */
        private Rect getTileRect(int col, int row) {
            if (col < 0 || col >= rows || row < 0 || row >= cols) return null;
            int tileWidth = viewRect.width();
            int tileHeight = viewRect.height();
            int bitmapWidth = imageRect.width();
            int bitmapHeight = imageRect.height();

            int left = Math.min(bitmapWidth, row * tileWidth);
            int right = Math.min(bitmapWidth, left + tileWidth);
            int top = Math.min(bitmapHeight, col * tileHeight);
            int bottom = Math.min(bitmapHeight, top + tileHeight);

            return left == right || top == bottom ? null : new Rect(left, top, right, bottom);
        }


        /**
         * Tiles outside the mask lose their detail bitmap, and their sampleSize is set to
         * fullSampleSize, so coming back into view at a finer zoom queues a new decode.
         */
        private void recycleTilesOutside(Rect mask) {
            if (tiles == null) return;
            Tile tile;
            int top = mask.top;
            int left = mask.left;
            int bottom = mask.bottom;
            int right = mask.right;


            int col, row;

            for (col = 0; col < rows; col++) {
                for (row = 0; row < cols; row++) {
                    if (top - col >= 1 || col - bottom >= 1 || left - row >= 1 || row - right >= 1) {
                        //设置为后台加载
                        tile = tiles[col][row];
                        tile.recyclePrevious();
                    }
                }
            }
        }

        /**
         * 获取当前可视区内的瓦片块范围
         */
        private Rect getVisibleTileRange() {
            // The factor is image height over displayed height, 4 for a 2000x4000 image shown at
            // 500x1000. Start indices divide by the view size, which is the tile size in image
            // pixels; ends add the rounded-up count and are clamped to rows and cols, one past the
            // last tile, where getTileBitmap returns null.
            float scaleRate = (imageRect.height() / (float) scaledRect.height());
            RectF actualBounds = RectScaler.scale(getVisibleBounds(), scaleRate);

            int startRow = (int) (actualBounds.left / viewRect.width());
            int startCol = (int) (actualBounds.top / viewRect.height());
            int endRow = (int) (startRow + Math.ceil(actualBounds.width() / viewport.width()));
            int endCol = (int) (startCol + Math.ceil(actualBounds.height() / viewport.height()));
            endRow = endRow > cols ? cols : endRow;
            endCol = endCol > rows ? rows : endCol;


            return new Rect(startRow, startCol, endRow, endCol);
        }

        /**
         * 在显示框内和可见区内的瓦片位置矩形
         *
         * @param targetRow 目标瓦片纵坐标
         * @param targetCol 目标瓦片横坐标
         */
        private Rect getTileBounds(int targetRow, int targetCol) {
            // The factor is displayed height over image height, 0.25 for a 2000x4000 image shown
            // at 500x1000, and maps the view-sized image tiles into scaled coordinates; the first
            // argument selects the row.
            float scaleRate = scaledRect.height() * 1f / imageRect.height();

            RectF tmp = RectScaler.scale(viewRect, scaleRate);

            float tileWidth = tmp.width();
            float tileHeight = tmp.height();
            float screenWidth = scaledRect.width();
            float screenHeight = scaledRect.height();

            float left = Math.min(targetCol * tileWidth, screenWidth);
            float right = Math.min(left + tileWidth, screenWidth);
            float top = Math.min(targetRow * tileHeight, screenHeight);
            float bottom = Math.min(top + tileHeight, screenHeight);
            Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);

            return rect;
        }

        /**
         * 进行绘制瓦块的操作
         */
        private boolean drawTiles(Canvas canvas) {
            // Returns false when there is nothing to draw, and draw passes that on.
            if ((sourceBitmap == null && regionDecoder == null) || tiles == null || imageRect.width() <= 0 || imageRect.height() <= 0)
                return false;

            int startRow, startCol, endRow, endCol;
            // Detail bitmaps of tiles that have left the view are freed before drawing.
            Rect mask = getVisibleTileRange();
            //回收可视区域之外的tile的previousBitmap
            recycleTilesOutside(mask);

            startCol = mask.top;
            startRow = mask.left;
            endCol = mask.bottom;
            endRow = mask.right;

            Rect currentTileBounds;

            Bitmap bitmap;
            // The loops run inclusively to the mask's end indices; indices past the grid get no
            // bitmap.
            for (int i = startCol; i <= endCol; i++) {
                for (int j = startRow; j <= endRow; j++) {
                    currentTileBounds = getTileBounds(i, j);

                    bitmap = getTileBitmap(i, j);
                    if (bitmap != null) {
                        // Each bitmap is stretched to its tile's scaled bounds shifted into view
                        // coordinates, so base and detail bitmaps of any sample size land in the
                        // same place.
                        canvas.drawBitmap(bitmap, null, toViewRect(currentTileBounds), null);
                    }
                }
            }

            return true;
        }

        /**
         * 加载特定的分块
         *
         * @param col 瓦片纵向下标
         * @param row 瓦片横向下标
         */
        private synchronized void loadTile(final int col, final int row) {
            // Synchronized on the grid; visibility and sample size are checked again on the
            // worker, because the view may have moved since the tile was queued.
            if (!isValidIndex(col, row)) return;

            if (!isVisible(col, row)) return;

            Tile tile = tiles[col][row];

            if (tile.sampleSize == currentSampleSize) return;

            // The bitmap being replaced may be drawn meanwhile, so it is recycled on the main
            // thread, which draws, once the new one has taken its place.
            final Bitmap replaced = tile.previousBitmap;

            Rect rect = getTileRect(col, row);

            // The new bitmap is decoded at the current sample size, under regionLock inside
            // decodeTile.
            tile.sampleSize = currentSampleSize;
            tile.previousBitmap = decodeTile(rect, tile.sampleSize);
            if (replaced != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!replaced.isRecycled()) {
                            replaced.recycle();
                        }
                    }
                });
            }
        }

    }


    /**
     * 瓦片块
     */
    private class Tile {

        /**
         * Sample size the tile was last decoded at; a mismatch with currentSampleSize marks the
         * detail bitmap as stale.
         */
        public int sampleSize = 0;

        /**
         * Detail bitmap decoded on demand at the zoomed sample size.
         */
        public Bitmap previousBitmap = null;

        /**
         * Base bitmap decoded by reloadTiles at the fit sample size, drawn as a fallback while
         * detail loads.
         */
        public Bitmap currentBitmap = null;

        /**
         * Set while a detail decode is queued on the worker.
         */
        private boolean loading = false;

        private void recycleBitmaps() {
            if (previousBitmap != null && !previousBitmap.isRecycled()) {
                previousBitmap.recycle();
            }
            // Bitmap.createBitmap can return the source itself when a tile spans a whole immutable
            // bitmap, so that case is not recycled along with the tile.
            if (currentBitmap != null && currentBitmap != sourceBitmap && !currentBitmap.isRecycled()) {
                currentBitmap.recycle();
            }
            previousBitmap = null;
            currentBitmap = null;

            sampleSize = 0;
        }

        /**
         * 回收之前的位图
         */
        private void recyclePrevious() {
            if (previousBitmap != null) {
                if (!previousBitmap.isRecycled()) {
                    previousBitmap.recycle();
                }
            }
            // fullSampleSize differs from any zoomed sample size, so getTileBitmap queues a fresh
            // decode when the tile is seen again.
            sampleSize = fullSampleSize;
        }

    }

}
