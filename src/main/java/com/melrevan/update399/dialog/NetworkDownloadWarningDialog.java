/*
 * Activity shown as a dialog that asks whether to keep downloading on a mobile network, for the
 * task id read from the "taskID" intent extra. Cancel just closes it, while confirm sets the
 * download manager's ignore-network-warning flag, starts that task's download and closes.
 */
package com.melrevan.update399.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevan.update399.R;
import com.melrevan.update399.base.BaseFragmentActivity;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;

/**
 * 网络环境提示
 */
public class NetworkDownloadWarningDialog extends BaseFragmentActivity implements View.OnClickListener {

    private String taskId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_dialog_network);
        setFullScreen(false);

        TextView messageView = (TextView)findViewById(R.id.dialog_alert_message);
        messageView.setText("当前网络是移动网络，是否继续下载？");
        findViewById(R.id.dialog_alert_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_alert_commit).setOnClickListener(this);

        // Null if the starting intent lacks the extra; it is used only when confirm is tapped.
        taskId = getIntent().getStringExtra("taskID");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_alert_cancel:
                //关闭
                finish();
                break;

            case R.id.dialog_alert_commit:
                //开始下载
                DownloadManager.getInstance().setIgnoreNetworkWarning(true);
                DownloadModel model =  DownloadManager.getInstance().getModel(taskId);
                DownloadManager.getInstance().startDownload(model);
                finish();
                break;
        }
    }
}
