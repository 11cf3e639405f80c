package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches an image url and sets the decoded bitmap on the view from the main thread.
 */
public class ImageRequest {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String url;

    public static ImageRequest with(Context context) {
        return new ImageRequest();
    }

    public ImageRequest load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view, Drawable placeholder) {
        into(view, placeholder, null);
    }

    void into(final ImageView view, Drawable placeholder, final ImageLoader.LoadCallback callback) {
        view.setImageDrawable(placeholder);
        if (callback != null) {
            callback.onStart();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                deliver(response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null);
                response.close();
            }

            private void deliver(final Bitmap bitmap) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                        if (callback != null) {
                            callback.onResult(bitmap == null ? 0 : 1);
                        }
                    }
                });
            }
        });
    }
}
