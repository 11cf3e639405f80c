/*
 * Singleton that keeps download tasks by task id, runs them on a DownloadExecutor and sends their
 * state changes to registered listeners. init must run first, because it creates the executor,
 * helper, notifier and handler. It then loads saved models from the database, sorts each one into
 * the state maps and restarts work when the network allows. startDownload, deleteTask and
 * cancelTask act on tasks, and the state changes they make are reported through dispatchState.
 * dispatchState moves a task between the maps and posts listener callbacks to the handler. release
 * tears all of this down and clears the singleton, so the next getInstance returns a new manager
 * that has not been initialised.
 */
package com.melrevan.update399.download;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.hjq.toast.ToastUtils;
import com.melrevan.update399.download.listener.DownloadListener;
import com.melrevan.update399.network.NetworkMonitor;
import com.melrevan.update399.network.OnNetworkChange;
import com.melrevan.update399.network.NetworkType;
import com.melrevan.update399.pool.EventDispatcher;
import com.melrevan.update399.util.SettingsManager;
import com.melrevan.update399.util.StatHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理器
 *
 * @param <T>
 */
public class DownloadManager<T extends DownloadModel> {
    private DownloadHelper helper;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private static DownloadManager instance;
    /**
     * A daemon timer (the true argument), so its thread does not keep the process alive; getTimer
     * hands it out and release cancels it.
     */
    private Timer timer = new Timer(true);
    /**
     * dispatchState checks each listener against each task's id; addListener keeps out listeners
     * that are already present by equals.
     */
    private List<DownloadListener<T>> listeners = new ArrayList<>();
    /**
     * Module ids that get a task-count event on every dispatchState call; duplicates are not
     * filtered, so an id added twice receives its count twice.
     */
    private List<String> reportIds = new ArrayList<>();

    /**
     * Holds every known task, whatever its state, and is the lookup for getTask, getModel and
     * startDownload; apart from release, only a DELETED dispatch removes an entry.
     */
    private Map<String, DownloadTask<T>> allTasks = new HashMap<>();  // 任务的缓存列表
    private Map<String, DownloadTask<T>> unfinishedTasks = new HashMap<>();//未完成任务缓存列表
    private Map<String, DownloadTask<T>> loadingTasks = new HashMap<>();//下载中缓存列表
    private Map<String, DownloadTask<T>> finishedTasks = new HashMap<>(); //已完成任务缓存列表
    /**
     * Tasks that resumeDownloads submits again on a usable network: saved START, ENQUEUE and
     * STANDBY rows from init, and tasks that failed with any error other than NotNetWork.
     */
    private Map<String, DownloadTask<T>> standbyTasks = new HashMap<>(); //待定任务列表
    /**
     * Tasks handed to the executor that are not yet LOADING; with loadingTasks it gives the active
     * count, and startDownload checks it to avoid submitting a task twice.
     */
    private Map<String, DownloadTask<T>> queuedTasks = new HashMap<>();//挂起任务列表
    private Map<String, DownloadTask<T>> pausedTasks = new HashMap<>();//暂停任务列表
    /**
     * Read from settings in init and used as the executor's core pool size; the ENQUEUE case
     * compares loadingTasks against it to decide whether onAdded fires.
     */
    private int maxConcurrent;//默认最大线程数
    private DownloadExecutor executor;
    private DownloadNotifier notifier;
    /**
     * Created in init with the default constructor, so posted callbacks run on the looper of the
     * thread that called init.
     */
    private MessageHandler messageHandler;
    /**
     * When true, startDownload skips the WiFi-only warning and downloads on mobile data.
     */
    private boolean ignoreNetworkWarning;//是否忽略非WiFi网络下载提示
    /**
     * The level that EventDispatcher reports carry with the number of download tasks.
     */
    public static int taskCountLevel = 8;

    /**
     * Private, so getInstance is the only way to get a manager; the new instance has no executor,
     * helper or handler until init runs.
     */
    private DownloadManager() {

    }

    /**
     * 恢复下载任务
     */
    private void resumeDownloads() {
        // startDownload leaves a task that is still running alone, and the ENQUEUE path does not
        // change loadingTasks, so iterating it directly is fine here.
        for (String taskID : loadingTasks.keySet()) {
            startDownload(loadingTasks.get(taskID).getModel());
        }
        // standbyTasks is copied first because each startDownload can dispatch ENQUEUE, which
        // removes the task from standbyTasks; iterating the live map would throw
        // ConcurrentModificationException.
        Map tempDownMap = new HashMap<>();
        tempDownMap.putAll(standbyTasks);
        Set set = tempDownMap.entrySet();
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            DownloadTask task = (DownloadTask) mapEntry.getValue();
            startDownload((T) task.getModel());
        }
        tempDownMap.clear();
    }


    /**
     * 获取激活的任务数
     *
     * @return
     */
    public long getActiveTaskCount() {
        // Example: 2 tasks downloading and 3 waiting in the executor give 5.
        return loadingTasks.size() + queuedTasks.size();
    }

    /**
     * 获取最大下载任务数
     *
     * @return
     */
    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    /**
     * 获取下载任务
     *
     * @param taskID
     * @return
     */
    public DownloadTask<T> getTask(String taskID) {
        return allTasks.get(taskID);
    }

    /**
     * 设置最大下载并发数量
     *
     * @param maxConcurrent
     */
    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
        // Only the core size changes; because the work queue is unbounded, the pool never starts
        // threads past its core size, so this value is the real limit on parallel downloads.
        executor.setCorePoolSize(maxConcurrent);
    }

    /**
     * 移除指定监听器
     *
     * @param listener
     */
    public void removeListener(DownloadListener<T> listener) {
        listeners.remove(listener);
    }

    /**
     * 添加要实时监控下载的模块
     *
     * @param reportId
     */
    public void addReportId(String reportId) {
        reportIds.add(reportId);
    }

    /**
     * 获取下载的实体对象
     *
     * @param taskID
     * @return
     */
    public T getModel(String taskID) {
        // Null when the id was never loaded or has been deleted.
        DownloadTask<T> task = allTasks.get(taskID);
        if (task != null) {
            return task.getModel();
        }
        return null;
    }

    /**
     * 获取定时器
     *
     * @return
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * 返回所有的下载任务
     *
     * @return
     */
    public List<DownloadTask<T>> getAllTasks() {
        // Returns a copy, so callers can iterate it while dispatchState changes allTasks.
        return new ArrayList<>(allTasks.values());
    }

    /**
     * 设置是否忽略network监听
     *
     * @param ignore
     */
    public void setIgnoreNetworkWarning(boolean ignore) {
        ignoreNetworkWarning = ignore;
    }

    /**
     * 初始化下载器
     */
    public void init(Activity activity, Class<T> type) {
        // The helper and notifier are created before any models are read, because the tasks built
        // below take the helper and the notifier registers the listeners that dispatchState needs.
        helper = new DownloadHelper();
        notifier = new DownloadNotifier(activity);
        //初始化时从设置中取下载任务数
        this.maxConcurrent = SettingsManager.getInstance().getDownloadTaskNum();
        // Core size maxConcurrent, maximum 100, idle threads kept for one second.
        // PriorityBlockingQueue is unbounded, so the pool never grows past the core size; the 100
        // matters only in startDownload's Surpass check.
        executor = new DownloadExecutor(maxConcurrent, 100, 1L, keepAliveUnit, new PriorityBlockingQueue());
        messageHandler = new MessageHandler();
        // Loads every saved row of the given model type; each row becomes a DownloadTask keyed by
        // its task id.
        List<T> datas = new Select().from(type).execute();
        for (T model : datas) {
            String taskID = model.getTaskID();
            DownloadTask task = new DownloadTask(helper, model);
            allTasks.put(taskID, task);
            DownloadState state = model.getState();
            // 当前网络非WiFi时，进行中的任务直接置为暂停
            if (NetworkMonitor.networkType != NetworkType.WIFI && (state == DownloadState.LOADING ||
                    state == DownloadState.ENQUEUE || state == DownloadState.START)) {
                // Example: a LOADING row read while on mobile data becomes PAUSE and goes into
                // pausedTasks, so it waits for the user instead of resuming; the new state is set
                // in memory only and is not saved here.
                state = DownloadState.PAUSE;
                model.setState(state);
            }
            switch (state) {
                case START:
                case ENQUEUE://加入队列
                case STANDBY:
                    // Queued and just-started rows are set back to STANDBY so resumeDownloads
                    // submits them again; the executor was just created and holds none of them.
                    model.setState(DownloadState.STANDBY);
                    unfinishedTasks.put(taskID, task);
                    standbyTasks.put(taskID, task);
                    break;
                case LOADING://下载中的放入队列未完成任务队列,让其继续执行
                    unfinishedTasks.put(taskID, task);
                    // On WiFi these rows stay LOADING, and resumeDownloads restarts them through
                    // startDownload.
                    loadingTasks.put(taskID, task);
                    break;
                case FAILURE:
                case PAUSE: //暂停和下载失败的放入队列以及未完成任务队列
                    unfinishedTasks.put(taskID, task);
                    pausedTasks.put(taskID, task);
                    break;
                case SUCCESS://下载完成的放入完成队列
                    finishedTasks.put(taskID, task);
                    // Other states (DELETED, NETWARN, INTALLED, Surpass) are added only to
                    // allTasks.
                    break;
            }
        }
        // Registers for @OnNetworkChange callbacks, then applies the current network once, so
        // tasks that can be restored start at once on a usable connection.
        NetworkMonitor.getInstance().register(this);
        onNetworkChanged(NetworkMonitor.networkType);
    }

    /**
     * 开始下载任务
     */
    public void startDownload(T model) {
        // 判断网络、获取设置、是否忽略
        boolean wantWifi = SettingsManager.getInstance().isOnlyWifiDownload();
        // The warning applies only on mobile data, with the WiFi-only setting on and the warning
        // not ignored; with NONE this check is passed over. The task is looked up or created so
        // the NETWARN listeners have a task to act on, and nothing is submitted.
        if (NetworkMonitor.networkType != NetworkType.WIFI && NetworkMonitor.networkType != NetworkType.NONE &&
                wantWifi && !ignoreNetworkWarning) {
            DownloadTask task = allTasks.get(model.getTaskID());
            if (task == null) {
                task = new DownloadTask(helper, model);
                allTasks.put(model.getTaskID(), task);
            }
            // The model gets NETWARN but is not saved; the posted callback cancels the task, and
            // NetworkWarnListener opens the warning dialog.
            task.getModel().setState(DownloadState.NETWARN);
            dispatchState(DownloadState.NETWARN, task);
            return;
        }

        // A model with no URL cannot download, so its task is deleted instead.
        if (model == null || TextUtils.isEmpty(model.getUrl())) {
            if (model != null) {
                deleteTask(model.getTaskID());
            }
            return;
        }

        String taskID = model.getTaskID();
        if (allTasks.containsKey(taskID)) {
            DownloadTask<T> downloadTask = allTasks.get(taskID);
            DownloadModel tempModel = downloadTask.getModel();
            // A task that is already queued or still running (it stays in the executor's pending
            // list until it ends) is left alone, so it is not submitted twice.
            if (!queuedTasks.containsKey(taskID) && !executor.pending.contains(downloadTask)) { //为未下载队列，则开始下载
                tempModel.setState(DownloadState.ENQUEUE);
                tempModel.save();
                dispatchState(DownloadState.ENQUEUE, downloadTask);
                // Only tasks that already exist are restarted this way, re-armed before they are
                // submitted. New tasks rely on the executor alone.
                downloadTask.start();
                executor.execute(downloadTask);
            }
        } else {//开始执行下载任务时需要判断是否已经超过了最大线程数
            DownloadTask task = new DownloadTask(helper, model);
            // This check counts only queued tasks, not loading ones. Example: with 100 tasks
            // queued, 100 + 1 > 100 gives Surpass, and the task is never added to allTasks.
            if (queuedTasks.size() + 1 > executor.getMaximumPoolSize()) {
                dispatchState(DownloadState.Surpass, task);
            } else {
                allTasks.put(taskID, task);
                model.setState(DownloadState.ENQUEUE);
                model.save();
                dispatchState(DownloadState.ENQUEUE, task);
                executor.execute(task);
            }
        }
    }

    /**
     * 添加下载监听器
     *
     * @param listener
     */
    public void addListener(DownloadListener<T> listener) {
        if (listener == null) {
            return;
        }
        // Listeners are compared by equals, so a second registration of the same listener is
        // ignored.
        boolean exists = false;
        for (DownloadListener l : listeners) {
            if (l.equals(listener)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            listeners.add(listener);
        }
    }

    /**
     * 取消任务
     *
     * @param taskID 对应的任务编号
     */
    public void cancelTask(String taskID) {
        // Empty ids are ignored. A loading task is only cancelled, while a queued task is also
        // removed from the executor's queue so it never runs; neither case changes the maps here.
        if (TextUtils.isEmpty(taskID)) {
            return;
        }
        if (loadingTasks.containsKey(taskID)) {
            loadingTasks.get(taskID).cancel();
        }
        if (queuedTasks.containsKey(taskID)) {
            DownloadTask task = queuedTasks.get(taskID);
            task.cancel();
            executor.remove(task);
        }
    }

    /**
     * 状态分发
     *
     * @param state
     */
    public synchronized void dispatchState(DownloadState state, DownloadTask<T> task) {
        //查询所有的观察者，检查此线程所对应任务是否被观察
        //如果被观察的话，返回所观察的任务对应的监听对象
        try {
            // Callbacks are posted rather than run here, so they run later on the handler thread
            // and read the model as it is at that time.
            for (int k = 0; k < listeners.size(); k++) {
                DownloadListener listener = listeners.get(k);
                //获取修改的任务编号
                String taskID = task.getModel().getTaskID();
                // A listener gets every task ("All") or the task whose id it answers. All map
                // bookkeeping happens inside this check; if no listener answers, state changes
                // leave the maps untouched. The map updates repeat once per listener, and they
                // are idempotent.
                if ("All".equals(listener.getCurrID()) || taskID.equals(listener.getCurrID())) {
                    switch (state) {
                        case START:
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onStarted(task.getModel());
                                }
                            });
                            break;
                        // Pausing takes the task out of both active maps, which lowers
                        // getActiveTaskCount.
                        case PAUSE://加入暂停队列
                            pausedTasks.put(taskID, task);
                            queuedTasks.remove(taskID);
                            loadingTasks.remove(taskID);
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onPaused(task.getModel());
                                }
                            });
                            break;
                        case SUCCESS: //任务成功时也需要从挂起队列中删除
                            finishedTasks.put(taskID, task);
                            loadingTasks.remove(taskID);
                            unfinishedTasks.remove(taskID);
                            queuedTasks.remove(taskID);
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCompleted(task.getModel());
                                }
                            });
                            break;
                        case LOADING:
                            // LOADING moves the task from the queued map to the loading map;
                            // listeners receive it as onResumed.
                            loadingTasks.put(taskID, task);
                            queuedTasks.remove(taskID);
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onResumed(task.getModel());
                                }
                            });
                            break;
                        case FAILURE:
                            // A NotNetWork failure leaves the task in its active maps. Any other
                            // error puts it in pausedTasks and standbyTasks, so the next usable
                            // network change restarts it through resumeDownloads.
                            if (task.getModel().getError() != DownloadError.NotNetWork) {
                                pausedTasks.put(taskID, task);
                                standbyTasks.put(taskID, task);
                                queuedTasks.remove(taskID);
                                loadingTasks.remove(taskID);
                            }
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    final DownloadModel model = task.getModel();
                                    listener.onError(model, model.getError());
                                    DownloadError error = model.getError();
                                    if (error != null) {
                                        // Each error value shows its own toast; a null error shows
                                        // none.
                                        switch (error) {
                                            case FileNotFound:
                                                ToastUtils.show("文件创建失败~");
                                                break;
                                            case NotNetWork:
                                                ToastUtils.show("没有网络链接，下载失败~");
                                                break;
                                            case UrlInvalid:
                                                ToastUtils.show("下载链接无效，下载失败~");
                                                break;
                                            case RemoteNetError:
                                                ToastUtils.show("网络异常，下载失败~");
                                                break;
                                            case DiskFull:
                                                ToastUtils.show("存储空间不足，下载失败~");
                                                break;
                                        }
                                    }
                                }
                            });
                            break;
                        case ENQUEUE://加入队列
                            // ENQUEUE marks the task unfinished and queued and clears it from the
                            // paused, standby and finished maps, so a finished task that is
                            // started again counts as active.
                            pausedTasks.remove(taskID);
                            standbyTasks.remove(taskID);
                            finishedTasks.remove(taskID);
                            unfinishedTasks.put(taskID, task);
                            queuedTasks.put(taskID, task);
                            // onAdded fires only when the task has to wait. Example: with
                            // maxConcurrent 3 and 3 tasks loading, 3 >= 3, so listeners receive
                            // onAdded; with 2 tasks loading they do not.
                            if (loadingTasks.size() >= maxConcurrent) {
                                messageHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onAdded(task.getModel());
                                    }
                                });
                            }
                            break;
                        case STANDBY://从下载队列移到待选队列
                            // STANDBY is the only case here that saves the model.
                            T standbyModel = task.getModel();
                            standbyModel.setState(DownloadState.STANDBY);
                            standbyModel.save();
                            standbyTasks.put(taskID, task);
                            queuedTasks.remove(taskID);
                            break;
                        case NETWARN://网络状态提示
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The task is cancelled on the handler thread before the
                                    // listener is told, and for NetworkWarnListener that call
                                    // opens the warning dialog.
                                    task.cancel();
                                    listener.onStatusChanged(NetworkMonitor.networkType, task.getModel());
                                }
                            });
                            break;
                        case DELETED:
                            // DELETED removes the task from all seven maps, so no later lookup
                            // finds it.
                            allTasks.remove(taskID);
                            finishedTasks.remove(taskID);
                            pausedTasks.remove(taskID);
                            standbyTasks.remove(taskID);
                            unfinishedTasks.remove(taskID);
                            queuedTasks.remove(taskID);
                            loadingTasks.remove(taskID);
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onRemoved(task.getModel());
                                }
                            });
                            break;
                        // INTALLED is passed on as onAdded; onInstalled then deletes the task.
                        case INTALLED://已安装时，通知管理器管理已安装状态
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onAdded(task.getModel());
                                }
                            });
                            break;

                        case Surpass://下载任务数达到极限值
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("下载任务总数已达到极限值了~");
                                }
                            });
                            break;
                    }
                }
            }
            //分发给可能存在的实时监控
            for (String reportId : reportIds) {
                // Each non-empty report id receives the active count. The count is read when the
                // runnable runs, so it can include changes made after this call.
                if (!TextUtils.isEmpty(reportId)) {
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int count = loadingTasks.size() + queuedTasks.size();
                            EventDispatcher.dispatch(reportId, 1, taskCountLevel, count);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // An exception stops the loop for the remaining listeners and report ids, and is only
            // reported to statistics.
            StatHelper.report("Downloadmanager", "listener Exception");
        }

    }

    /**
     * 删除指定任务
     *
     * @param taskID
     */
    public void deleteTask(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return;
        }
        if (allTasks.containsKey(taskID)) {
            DownloadTask<T> task = allTasks.get(taskID);
            // The task is paused and its row deleted before the DELETED dispatch removes it from
            // the maps; executor.remove drops it if it is still waiting in the queue.
            task.pause();
            T model = task.getModel();
            model.setState(DownloadState.DELETED);
            model.delete();
            executor.remove(task);
            dispatchState(DownloadState.DELETED, task);
        }
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static DownloadManager getInstance() {
        // The class lock is taken on every call; release sets instance to null, so the next call
        // builds a new manager that has not been initialised.
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    /**
     * 销毁
     */
    public void release() {
        // Unregistering first stops network callbacks from calling resumeDownloads after the
        // executor is set to null below.
        NetworkMonitor.getInstance().unregister(this);
        // Passing null removes every pending listener callback and report.
        messageHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts running tasks and drops the ones still queued.
        executor.shutdownNow();
        executor = null;
        timer.cancel();
        timer = null;
        notifier.release();
        notifier = null;
        helper = null;
        instance = null;

        allTasks.clear();
        loadingTasks.clear();
        pausedTasks.clear();
        queuedTasks.clear();
        finishedTasks.clear();
        standbyTasks.clear();
        unfinishedTasks.clear();

        listeners.clear();
        reportIds.clear();
    }

    /**
     * 标记为已安装
     */
    public void onInstalled(DownloadModel model) {
        DownloadTask<T> task = getTask(model.getTaskID());
        // The task is marked installed and listeners receive INTALLED, then the task is deleted,
        // which removes it from the maps and the database.
        task.markInstalled();//当该模型为安装成功时，移除列表显示即可
        dispatchState(DownloadState.INTALLED, task);
        DownloadManager.getInstance().deleteTask(model.getTaskID());
    }

    /**
     * 网络状态变化
     *
     * @param status
     */
    @OnNetworkChange
    public void onNetworkChanged(NetworkType status) {
        // Only G2, G3, G4 and WIFI resume downloads; any other type leaves tasks as they are. On
        // mobile data, resumed tasks still go through startDownload's WiFi-only check.
        switch (status) {
            case G2:
            case G3:
            case G4:
            case WIFI:
                resumeDownloads();
                break;
        }
    }

    /**
     * 在主线程执行监听器回调
     */
    class MessageHandler extends Handler {
    }

}
