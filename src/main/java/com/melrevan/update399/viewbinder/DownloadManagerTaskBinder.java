/*
 * Shows each DownloadModel as one row of the download manager list and keeps that row in step with
 * its download. onBindViewHolder paints the row once from the model's DownloadState. After that,
 * the ViewHolder repaints it: while attached to the window it is registered as a DownloadListener
 * on the DownloadManager task for its taskId. Taps on the status button, the cancel button or the
 * rest of the row all reach one onClick. That method looks up the current model by taskId and
 * falls back to the model saved at bind time. Attaching the listener and every click rely on bind
 * having set taskId first.
 */
package com.melrevan.update399.viewbinder;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melrevan.update399.ImageLoader;
import com.melrevan.update399.R;
import com.melrevan.update399.dialog.CustomDialog;
import com.melrevan.update399.dialog.DeleteDownloadDialog;
import com.melrevan.update399.download.DownloadError;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.download.DownloadState;
import com.melrevan.update399.download.DownloadTask;
import com.melrevan.update399.download.listener.DownloadListener;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.util.IntentNavigator;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.StorageManager;
import com.melrevan.update399.util.CacheUtil;
import com.melrevan.update399.util.FormatUtils;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.CircleImageView;

import java.io.File;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Holds no state of its own, so one instance can serve every row of the list.
 */
public class DownloadManagerTaskBinder extends ItemViewBinder<DownloadModel, DownloadManagerTaskBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_game_download_task_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, DownloadModel item) {
        final ProgressBar itemGameDownloadProgressBar = holder.itemGameDownloadProgressBar;
        final TextView itemDownloadStatus = holder.itemDownloadStatus;
        final TextView itemGameDownloadCancel = holder.itemGameDownloadCancel;
        // Reset on each bind because the SUCCESS branch can change this label to 删除 (delete), and
        // a recycled holder would otherwise keep it.
        itemGameDownloadCancel.setText("取消");
        final TextView itemDownloadSpeed = holder.itemDownloadSpeed;
        final TextView itemGameDownloadSize = holder.itemGameDownloadSize;
        holder.itemGameTitle.setText(item.getSimple_name());
        // Stores the model and its task id before any listener is attached; onViewAttachedToWindow
        // and onClick find the task through this id.
        holder.setModel(item);


        ImageLoader.with(holder.itemView).load(item.getIcon()).placeholder(R.mipmap.ic_placeholder).error(R.mipmap.ic_placeholder).into(holder.itemImageGameIcon);
        DownloadState state = item.getState();
        // Each state sets the status button's label and background. Any view a branch does not
        // touch keeps whatever the previous bind or callback left there.
        switch (state){
            // Queued (队列中): the bar is hidden, the speed view shows the total size and the size
            // view shows the version.
            case ENQUEUE:
                itemGameDownloadProgressBar.setVisibility(View.INVISIBLE);
                itemDownloadStatus.setText("队列中");
                itemDownloadSpeed.setText(FormatUtils.formatMegabytes(item.getLength()));
                itemGameDownloadSize.setText("版本："+item.getVersionName());
                itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
                break;
            // Failed: the same layout as queued, but the button reads 重试 (retry).
            case FAILURE:
                itemGameDownloadProgressBar.setVisibility(View.INVISIBLE);
                itemDownloadStatus.setText("重试");
                itemDownloadSpeed.setText(FormatUtils.formatMegabytes(item.getLength()));
                itemGameDownloadSize.setText("版本："+item.getVersionName());
                itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
                break;
            case LOADING:
            // LOADING and START share a branch. The bar shows the downloaded share, while the size
            // and speed text are left for listener callbacks to fill.
            case START:
                // 设置初始进度
                itemGameDownloadProgressBar.setMax((int) (item.getLength()/1000L));
                itemGameDownloadProgressBar.setProgress((int) (item.getCurLength()/1000L));
                itemGameDownloadProgressBar.setVisibility(View.VISIBLE);
                itemDownloadStatus.setText("暂停");
                itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
                break;
            // Paused: the button reads 继续 (continue), the bar keeps the last progress, the size
            // view shows downloaded/total and the speed is fixed at 0B/S.
            case PAUSE:
                itemDownloadStatus.setText("继续");
                itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
                itemGameDownloadProgressBar.setMax((int) (item.getLength()/1000L));
                itemGameDownloadProgressBar.setProgress((int) (item.getCurLength()/1000L));
                itemGameDownloadProgressBar.setVisibility(View.VISIBLE);

                itemGameDownloadSize.setText(FormatUtils.formatMegabytes(item.getCurLength())
                        + "/" + FormatUtils.formatMegabytes(item.getLength()));
                itemDownloadSpeed.setText("0B/S");
                break;
            // A finished download offers one of three actions, checked in order: open the
            // installed app, install the file if it is still on disk, or resume if the file is
            // gone.
            case SUCCESS:
                itemGameDownloadProgressBar.setVisibility(View.INVISIBLE);
                itemDownloadSpeed.setText(FormatUtils.formatMegabytes(item.getLength()));
                itemGameDownloadSize.setText("版本："+item.getVersionName());

                if(PackageUtils.getInstance().isPackageInstalled(holder.itemView.getContext(), item.getApk_pkg())){
                    itemDownloadStatus.setText("打开");
                    itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_b5d9fc_86bdf8);
                }else {
                    // Reached only when the package is not installed; getFilePath must return a
                    // non-null path here, since new File(null) throws.
                    File file = new File(item.getFilePath());
                    if (file.exists()) {
                        itemDownloadStatus.setText("安装");
                        itemGameDownloadCancel.setText("删除");
                        itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_f5d71f_f5a71);
                    } else {
                        itemDownloadStatus.setText("继续");
                        itemDownloadStatus.setBackgroundResource(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
                        // With the file gone, the bound model is set to PAUSE to match the 继续
                        // label, so onClick restarts the download when it falls back to this
                        // model.
                        item.setState(DownloadState.PAUSE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters the holder when the row leaves the window, so a recycled holder stops getting
     * callbacks for a download it no longer shows.
     */
    @Override
    protected void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.detachListener();
    }

    @Override
    protected void onViewAttachedToWindow(ViewHolder holder){
        super.onViewAttachedToWindow(holder);
        holder.attachListener();
    }


    /**
     * Holds the row's views, acts as the DownloadListener that repaints them and handles all three
     * click targets. The view fields are package-private so the binding class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements DownloadListener, View.OnClickListener {
        CircleImageView itemImageGameIcon;
        TextView itemGameTitle;
        ProgressBar itemGameDownloadProgressBar;
        TextView itemGameDownloadSize;
        TextView itemDownloadSpeed;
        TextView itemDownloadStatus;
        TextView itemGameDownloadCancel;


        /**
         * Fetched once per holder and reused by the callbacks; pauseBackground and
         * defaultBackground load the same resource.
         */
        private final Drawable pauseBackground;
        private final Drawable defaultBackground;
        private final Drawable completeBackground;



        /**
         * model is the last bound one and the fallback when the manager no longer knows taskId.
         * taskId keys every DownloadManager lookup and is what getCurrID reports.
         */
        private DownloadModel model;
        private String taskId;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the listener setup below, which dereferences the bound fields.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemGameDownloadCancel.setOnClickListener(this);
            itemDownloadStatus.setOnClickListener(this);

            completeBackground = itemView.getContext().getResources().getDrawable(R.drawable.sel_corner_3dp_soild_f5d71f_f5a71);
            pauseBackground = itemView.getContext().getResources().getDrawable(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
            defaultBackground = itemView.getContext().getResources().getDrawable(R.drawable.sel_corner_3dp_soild_f7f0c5_f7f0cc);
            itemView.getContext().getResources().getDrawable(R.drawable.sel_corner_3dp_soild_b5d9fc_86bdf8);
        }

        @Override
        public void onFailed(DownloadModel model) {

        }

        /**
         * Shows the finished layout. With auto-install on, the installer starts at once and the
         * label text is left as it was; otherwise the button becomes 安装 (install) and the cancel
         * button 删除.
         */
        @Override
        public void onCompleted(DownloadModel model) {
            itemGameDownloadProgressBar.setVisibility(View.INVISIBLE);
            itemDownloadSpeed.setText(FormatUtils.formatMegabytes(model.getLength()));
            itemGameDownloadSize.setText("版本："+model.getVersionName());
            itemDownloadStatus.setBackground(completeBackground);
            boolean autoInstall = SettingsManager.getInstance().isAutoInstall();
            if(autoInstall) {
                PackageUtils.getInstance().installApk(itemView.getContext(), model.getFilePath());
            }else{
                itemDownloadStatus.setText("安装");
                itemGameDownloadCancel.setText("删除");
            }
        }

        /**
         * Queued again: label 队列中 on the default background. Unlike the ENQUEUE bind branch, this
         * leaves the progress bar visible.
         */
        @Override
        public void onAdded(DownloadModel model) {
            itemGameDownloadProgressBar.setVisibility(View.VISIBLE);
            itemDownloadStatus.setText("队列中");
            itemDownloadStatus.setBackground(defaultBackground);
            itemDownloadSpeed.setText(FormatUtils.formatMegabytes(model.getLength()));
            itemGameDownloadSize.setText("版本："+model.getVersionName());
        }

        /**
         * Mirrors the PAUSE bind branch: progress in units of 1000 bytes, downloaded/total text
         * and a speed of 0B/S.
         */
        @Override
        public void onPaused(DownloadModel model) {
            itemGameDownloadProgressBar.setVisibility(View.VISIBLE);
            itemDownloadStatus.setText("继续");
            itemDownloadStatus.setBackground(defaultBackground);
            // 设置初始进度
            itemGameDownloadProgressBar.setMax((int) (model.getLength()/1000L));
            itemGameDownloadProgressBar.setProgress((int) (model.getCurLength()/1000L));
            final String downloadedSize = FormatUtils.formatMegabytes(model.getCurLength());
            final String totalSize =FormatUtils.formatMegabytes(model.getLength());
            itemGameDownloadSize.setText(downloadedSize+"/"+totalSize);
            itemDownloadSpeed.setText("0B/S");
        }

        /**
         * Only the bar's visibility, the label and the background change; progress and speed are
         * set by onResumed, not here.
         */
        @Override
        public void onStarted(DownloadModel model) {
            itemGameDownloadProgressBar.setVisibility(View.VISIBLE);
            itemDownloadStatus.setText("暂停");
            itemDownloadStatus.setBackground(pauseBackground);
        }


        /**
         * Fills the bar, the downloaded/total text and the speed from the model. The speed is
         * CacheUtil.formatSize of getSpeed with /S appended.
         */
        @Override
        public void onResumed(DownloadModel model) {
            itemGameDownloadProgressBar.setVisibility(View.VISIBLE);
            itemDownloadStatus.setText("暂停");
            itemDownloadStatus.setBackground(defaultBackground);
            itemGameDownloadProgressBar.setMax((int) (model.getLength()/1000L));
            itemGameDownloadProgressBar.setProgress((int) (model.getCurLength()/1000L));
            String downloadedSize = FormatUtils.formatMegabytes(model.getCurLength());
            String totalSize =FormatUtils.formatMegabytes(model.getLength());
            itemGameDownloadSize.setText(downloadedSize+"/"+totalSize);
            String speed = CacheUtil.formatSize(model.getSpeed())+"/S";
            itemDownloadSpeed.setText(speed);
        }

        @Override
        public void onStatusChanged(NetworkType networkType, DownloadModel model) {

        }

        /**
         * Matches the FAILURE bind branch: the bar is hidden, the button reads 重试, and the speed
         * and size views show the total size and version.
         */
        @Override
        public void onError(DownloadModel model, DownloadError error) {
            itemGameDownloadProgressBar.setVisibility(View.INVISIBLE);
            itemDownloadStatus.setText("重试");
            itemDownloadStatus.setBackground(defaultBackground);
            itemDownloadSpeed.setText(FormatUtils.formatMegabytes(model.getLength()));
            itemGameDownloadSize.setText("版本："+model.getVersionName());
        }

        @Override
        public void onRemoved(DownloadModel model) {

        }

        @Override
        public String getCurrID() {
            return taskId;
        }

        /**
         * Called on every bind, so a recycled holder switches ids here; removal from the old
         * task's listeners happens in onViewDetachedFromWindow.
         */
        public void setModel(DownloadModel model) {
            this.model=model;
            this.taskId=model.getTaskID();
        }

        public void attachListener(){
            // A null task means the manager holds no download for this id, and nothing is
            // registered.
            DownloadTask task = DownloadManager.getInstance().getTask(taskId);
            if(task != null) {
                task.addListener(this);
            }
        }
        public void detachListener(){
            DownloadTask task = DownloadManager.getInstance().getTask(taskId);
            if(task != null) {
                task.removeListener(this);
            }
        }


        @Override
        public void onClick(final View v) {
            final DownloadManager manager = DownloadManager.getInstance();
            switch (v.getId()){
                // The status button's action follows the state: queued or loading cancels, failed,
                // started or paused starts the download, and finished opens or installs.
                case R.id.item_download_status:
                    DownloadModel model = manager.getModel(taskId);
                    // When the manager no longer holds this task, the bound model is forced to
                    // PAUSE, unless it finished. That way the switch below restarts the download
                    // rather than acting on a stale state, and a finished one is opened or installed.
                    if(model == null){
                        model = this.model;
                        if (model.getState() != DownloadState.SUCCESS) {
                            model.setState(DownloadState.PAUSE);
                        }
                    }
                    DownloadState state = model.getState();
                    switch (state){
                        case ENQUEUE:
                        case LOADING:
                            // Stops the download through cancelTask, using the same task id the
                            // row is bound to.
                            manager.cancelTask(taskId);
                            break;
                        case FAILURE:
                        case START:
                        case PAUSE:
                            // Starting the download may create a new task. The holder is then
                            // added to that task's listeners, so this row follows it at once.
                            manager.startDownload(model);
                            DownloadTask task = manager.getTask(taskId);
                            if(task != null) {
                                task.addListener(this);
                            }
                            break;
                        case SUCCESS:
                            // As bound: 打开 when the package is installed, else 安装.
                            if (PackageUtils.getInstance().isPackageInstalled(v.getContext(), model.getApk_pkg())) {
                                PackageUtils.getInstance().openApp(v.getContext(), model.getApk_pkg());
                                break;
                            }
                            PackageUtils.getInstance().installApk(v.getContext(),model.getFilePath());
                            break;
                        default:
                            break;
                    }
                    break;
                // Like the status button, this prefers the manager's copy of the model and falls
                // back to the bound one. The file path is read before either dialog opens, so the
                // callbacks act on the path as it was at tap time.
                case R.id.item_gameDownload_cancel:
                    DownloadModel cancelModel = manager.getModel(taskId);
                    if(cancelModel == null){
                        cancelModel = this.model;
                    }
                    final String filePath = cancelModel.getFilePath();

                    // A finished download is confirmed through DeleteDownloadDialog; its checkbox
                    // decides whether the file is deleted too, and the task is removed either way.
                    if(cancelModel.getState() == DownloadState.SUCCESS){
                        DeleteDownloadDialog deleteDownloadDialog = new DeleteDownloadDialog(v.getContext(), new DeleteDownloadDialog.DeleteConfirmListener() {
                            @Override
                            public void onConfirm(DeleteDownloadDialog dialog, CheckBox cbDel) {
                                if(cbDel.isChecked()){
                                    StorageManager.getInstance().deleteFile(filePath);
                                }
                                manager.deleteTask(taskId);
                                dialog.dismiss();
                            }
                        });
                        deleteDownloadDialog.show();
                    }else{
                        CustomDialog.Builder builder = new CustomDialog.Builder(v.getContext());
                        builder.setTitle("是否取消下载？");
                        builder.setMessage(cancelModel.getSimple_name());
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        StorageManager.getInstance().deleteFile(filePath);
                                        manager.deleteTask(taskId);
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();
                    }
                    break;
                default:
                    // Any other view id, which here means the row itself, opens the game detail
                    // page keyed by taskId.
                    IntentNavigator.openGameDetail(v.getContext(),taskId);
                    break;
            }




        }
    }
}
