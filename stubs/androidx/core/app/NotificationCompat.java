// Stand-in for androidx.core.app.NotificationCompat (not served): its Builder fills a platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder mBuilder;

        public Builder(Context context, String channelId) {
            mBuilder = new Notification.Builder(context, channelId);
        }

        public Builder setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        public Builder setContentInfo(CharSequence info) {
            mBuilder.setContentInfo(info);
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            mBuilder.setTicker(tickerText);
            return this;
        }

        public Builder setDefaults(int defaults) {
            mBuilder.setDefaults(defaults);
            return this;
        }

        public Builder setContent(RemoteViews views) {
            mBuilder.setContent(views);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        public Notification build() {
            return mBuilder.build();
        }
    }
}
