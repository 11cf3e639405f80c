/*
 * Shows one list that mixes download tasks from the DownloadModel table with the "my games" list
 * the activity sends, under a header row for each part. Whenever the list is built or a download
 * is removed, a task whose version is already installed moves into the game list, its database
 * record is deleted and the activity gets event 2. The fragment reaches the activity only through
 * EventDispatcher: 1 requests data, 3 retries, 4 reports an uninstalled package, 5 a deleted task
 * and 6 the task count. Replies are accepted only when msgTag equals
 * GameDownloadManagerActivity.activityId.
 */
package com.melrevan.update399.main.dlm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.melrevan.update399.R;
import com.melrevan.update399.adapter.LoadMoreAdapter;
import com.melrevan.update399.base.BaseFragment;
import com.melrevan.update399.bean.GameInfoBean;
import com.melrevan.update399.bean.TagBean;
import com.melrevan.update399.download.DownloadManager;
import com.melrevan.update399.download.DownloadModel;
import com.melrevan.update399.download.DownloadState;
import com.melrevan.update399.download.listener.DownloadListenerAdapter;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.StorageManager;
import com.melrevan.update399.util.FormatUtils;
import com.melrevan.update399.util.PackageUtils;
import com.melrevan.update399.view.DefaultLoadingView;
import com.melrevan.update399.viewbinder.DownloadManagerTaskBinder;
import com.melrevan.update399.viewbinder.DownloadManagerUpdateBinder;
import com.melrevan.update399.viewbinder.TagBinder;

import java.util.ArrayList;
import java.util.List;

public class GameDownloadManagerTaskFragment extends BaseFragment implements DefaultLoadingView.LoadingListener {
    RecyclerView mRecyclerview;

    DefaultLoadingView defaultLoadingView;

    private View rootView;

    private LoadMoreAdapter adapter;
    /**
     * Set only by event 1 from the activity and null until then; refreshList and addDownloadedGame
     * both need it non-null.
     */
    private List<GameInfoBean> gameList;

    /**
     * Static id sent as msgTag; newInstance overwrites it with each new fragment's hashCode.
     */
    public static int fragmentId;

    public static GameDownloadManagerTaskFragment newInstance() {

        Bundle args = new Bundle();

        GameDownloadManagerTaskFragment fragment = new GameDownloadManagerTaskFragment();
        fragment.setArguments(args);
        fragmentId = fragment.hashCode();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRetry() {
        // Shows the spinner and asks the activity, through event 3, to run checkUpdate again.
        defaultLoadingView.showLoading();
        EventDispatcher.dispatch(activity.getInstanceTag(), 3, fragmentId, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept, so the adapter, listeners and first data request are
        // set up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
            ButterKnife.bind(this, rootView);
            defaultLoadingView.setOnDefaultLoadingListener(this);
            LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            manager.setAutoMeasureEnabled(true);
            mRecyclerview.setLayoutManager(manager);

            adapter = new LoadMoreAdapter();
            adapter.removeFooter();
            // Three row types: TagBean for section headers, DownloadModel for tasks and
            // GameInfoBean for installed games.
            adapter.register(TagBean.class, new TagBinder());
            adapter.register(DownloadModel.class, new DownloadManagerTaskBinder());
            adapter.register(GameInfoBean.class, new DownloadManagerUpdateBinder());
            mRecyclerview.setAdapter(adapter);

            DownloadManager.getInstance().addListener(downloadListener);

            // The activity answers this with checkUpdate, whose result comes back here as event 1
            // carrying the game list.
            EventDispatcher.dispatch(activity.getInstanceTag(), 1, fragmentId, null);
            PackageUtils.getInstance().addListener(gameListener);
        }
        return rootView;
    }

    @Override
    public void onEvent(String eventId, int event, int msgTag, Object data) {
        // Replies tagged with any other id are ignored.
        if (msgTag != GameDownloadManagerActivity.activityId) {
            return;
        }
        switch (event) {
            case 1:
                //数据加载成功
                gameList = (List<GameInfoBean>) data;
                // Before the view is bound, the list is only stored; onStart, which runs after the
                // view exists, builds the rows from it.
                if (defaultLoadingView != null) {
                    defaultLoadingView.setVisible(View.GONE);
                    refreshList();
                }
                break;
            case 2:
                if (defaultLoadingView != null) {
                    defaultLoadingView.showEmpty();
                }
                break;
            case 3:
                if (defaultLoadingView != null) {
                    defaultLoadingView.showError();
                }
                break;
        }
    }


    /**
     * Registered in onCreateView, then removed and nulled in onDestroyView. Each removed model
     * goes through addDownloadedGame, which moves it only if its version is installed.
     */
    DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {
        @Override
        public void onRemoved(DownloadModel downloadModel) {
            // Event 5 tells the activity that a task was deleted.
            if (downloadModel.getState() == DownloadState.DELETED) {
                EventDispatcher.dispatch(activity.getInstanceTag(), 5, fragmentId, downloadModel);
            }
            // Until the activity sends the game list, there is no list to change; it comes later.
            if (gameList != null) {
                addDownloadedGame(downloadModel);
                refreshList();
            }
        }
    };

    /**
     * Runs for a download that is already installed. If auto-delete is on, the package file is
     * removed and a toast confirms it. Event 2 then lets the activity add the package to its
     * installed list and cache and forward it.
     */
    private void checkInstalled(DownloadModel downloadModel) {
        if (SettingsManager.getInstance().isAutoDelApk()) {
            boolean deleted = StorageManager.getInstance().deleteFile(downloadModel.getFilePath());
            if (deleted) {
                showToast("已经为您删除安装包");
            }
        }
        EventDispatcher.dispatch(activity.getInstanceTag(), 2, fragmentId, downloadModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadManager.getInstance().removeListener(downloadListener);
        PackageUtils.getInstance().removeListener(gameListener);
        downloadListener = null;
        gameListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilding on return to the front moves tasks whose packages were installed meanwhile
        // into the game list.
        if (gameList != null)
            refreshList();
    }

    /**
     * Registered with PackageUtils in onCreateView; only removals are acted on.
     */
    PackageUtils.PackageListener gameListener = new PackageUtils.PackageListener() {
        @Override
        public void onPackageInstalled(String packageName) {
        }

        @Override
        public void onPackageRemoved(String packageName) {
            // Before the activity sends the game list there is no list to take the game from; the
            // activity still hears of the removal.
            if (gameList != null) {
                // Only the first entry with this package name is removed, and the break stops the
                // loop over the changed list.
                for (int i = 0; i < gameList.size(); i++) {
                    GameInfoBean gameInfoBean = gameList.get(i);
                    if (gameInfoBean.getApk_pkg().equals(packageName)) {
                        gameList.remove(gameInfoBean);
                        break;
                    }
                }
                refreshList();
            }
            EventDispatcher.dispatch(activity.getInstanceTag(), 4, fragmentId, packageName);
        }
    };

    /**
     * Rows are a task header when there are tasks, then the tasks, then a game header and the
     * games when there are any. Example with 2 tasks (none installed) and 3 games: header, 2
     * tasks, header, 3 games, seven rows in all, and event 6 carries 2 for the tab title. With no
     * rows, the empty state is shown.
     */
    private void refreshList() {
        List<Object> objectList = new ArrayList<>();
        List<DownloadModel> taskList = loadDownloadModels();
        if (taskList.size() > 0) {
            objectList.add(new TagBean("下载任务（" + taskList.size() + "）", 8));
        }
        EventDispatcher.dispatch(activity.getInstanceTag(), 6, fragmentId, taskList.size());
        objectList.addAll(taskList);
        if (gameList.size() > 0) {
            objectList.add(new TagBean("我的游戏（" + gameList.size() + "）", 0));
            objectList.addAll(gameList);
        }
        if (objectList.size() == 0) {
            defaultLoadingView.showEmpty();
        }
        adapter.replaceItems(objectList);
        objectList.clear();
    }

    private List<DownloadModel> loadDownloadModels() {
        // Reads every DownloadModel row with ActiveAndroid's Select and passes each one through
        // addDownloadedGame before returning the list as read.
        List<DownloadModel> models = new Select()
                .from(DownloadModel.class)
                .execute();
        for (DownloadModel downloadModel : models) {
            addDownloadedGame(downloadModel);
        }
        return models;
    }

    /**
     * Moves an installed task (its version or a newer one is installed) into the game list and
     * deletes its database record; gameList must be non-null.
     */
    private void addDownloadedGame(DownloadModel downloadModel) {
        //已安装的下载任务转入我的游戏列表，并删除数据库中的记录
        if (PackageUtils.getInstance().getInstalledVersion(activity, downloadModel.getApk_pkg()) >= downloadModel.getVersionCode()) {
            // Reached when the installed version is at least the download's: 12 against 10 moves
            // the task, while 9 against 10 leaves it as a task.
            GameInfoBean gameInfoBean = new GameInfoBean();
            gameInfoBean.setApk_pkg(downloadModel.getApk_pkg());
            gameInfoBean.setId(downloadModel.getTaskID());
            gameInfoBean.setTitle(downloadModel.getTitle());
            gameInfoBean.setSimple_name(downloadModel.getSimple_name());
            gameInfoBean.setIcon(downloadModel.getIcon());
            gameInfoBean.setVersion(downloadModel.getVersionName());
            gameInfoBean.setSize(FormatUtils.formatMegabytes(downloadModel.getLength()));
            // Index 0 puts the newest installed game first under 我的游戏.
            gameList.add(0, gameInfoBean);
            // The record is deleted only after checkInstalled has used the model's file path and
            // sent the model to the activity.
            checkInstalled(downloadModel);
            downloadModel.delete();
        }
    }
}
