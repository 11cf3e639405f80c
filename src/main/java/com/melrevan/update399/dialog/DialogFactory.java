/*
 * Static entry points that build the app's dialogs and an image gallery viewer. createShareDialog
 * and showImageGallery display right away, while the rebate, alert and number dialogs are returned
 * unshown for the caller to show.
 */
package com.melrevan.update399.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melrevan.update399.R;

import java.util.List;

import app.image.UrlImageLoader;
import app.progress.ProgressLoader;
import app.viewer.ImageViewer;
import app.viewer.ImageViewerConfig;

/**
 * 对话框构造的工厂方法
 */
public class DialogFactory {

    //创建返利提示框

    /**
     * 返利提示
     *
     * @param price   金额
     */
    public static Dialog createRebateHintDialog(Context context, String price) {
        return new RebateHintDialog(context, price);
    }


    /**
     * 建立自定义dialog
     *
     * @param title   标题
     * @param message 信息
     * @param text    确定按钮
     * @param onClick 确定点击监听
     */
    public static Dialog createAlertDialog(Context context, String title, String message, String text,
                                           View.OnClickListener onClick) {
        return new ConfirmAlertDialog(context, title, message, text, onClick);
    }

    public static SelectNumDialog createSelectNumDialog(Context context, int value, View.OnClickListener onClick) {
        SelectNumDialog dialog = new SelectNumDialog(context);
        // The listener and count are set after construction, so the count view filled in bindViews
        // first shows 0 until setCount updates it.
        dialog.setOnCommitListener(onClick);
        dialog.setCount(value);
        return dialog;
    }

    public static ShareDialog createShareDialog(Context context,
                                                ShareDialog.ShareItemListener listener) {
        ShareDialog dialog = new ShareDialog(context, listener);
        dialog.show();
        return dialog;
    }

    /**
     * 创建大图浏览
     *
     * @param vpIndex    当前显示的位置
     * @param imageItems list<String>
     * @param container  图片控件
     */
    public static void showImageGallery(Context activity, int vpIndex,
                                        List<String> imageItems, List<ImageView> container


    ) {
        // Builds a viewer config that starts at vpIndex, uses one placeholder drawable for both
        // loading and error, reports load progress through ProgressLoader, and then displays the
        // viewer.
        ImageViewer instance = ImageViewer.with( activity );
        ImageViewerConfig.Builder builder = ImageViewerConfig.newBuilder();
        // The same imageItems list is passed as urls and original urls.
        builder.withUrls( imageItems );
        builder.withOriginalUrls( imageItems );
        builder.withPlaceholderResId( R.mipmap.ic_placeholder );
        builder.withErrorResId( R.mipmap.ic_placeholder );
        builder.withListener( new ProgressLoader() );
        builder.withLoadEnabled( true );
        builder.withStartPosition( vpIndex );


        // withPreviewViews supplies the on-screen thumbnails and returns the built config, so the
        // image loader is set on that config rather than on the builder.
        ImageViewerConfig config = builder.withPreviewViews( container );
        config.setImageLoader( new UrlImageLoader() );
        instance.setConfig( config );
        instance.show();
    }
}
