/*
 * ActiveAndroid table row for one download. It holds the game's id and URLs, progress and speed,
 * the DownloadState and last DownloadError, and display fields. DownloadManager loads these rows
 * in init, keys its tasks by taskID, and saves or deletes rows as their state changes.
 */
package com.melrevan.update399.download;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.melrevan.update399._399Application;
import com.melrevan.update399.bean.GameInfoBean;

import java.io.Serializable;

@Table(name = "Download")
public class DownloadModel extends Model implements Serializable {

    /**
     * Key for every DownloadManager map and the prefix of the file path; DownloadNotifier also
     * parses it into a notification id.
     */
    @Column(name = "taskID")
    private String taskID;

    @Column(name = "url")
    private String url;

    @Column(name = "backupUrl")
    private String backupUrl;

    @Column(name = "versionName")
    private String versionName;

    @Column(name = "versionCode")
    private long versionCode;

    @Column(name = "srcType")
    private int srcType;

    @Column(name = "title")
    private String title;

    /**
     * Bytes received so far; together with length, DownloadNotifier turns it into KB for its
     * progress bar.
     */
    @Column(name = "curLength")
    private long curLength = 0;

    /**
     * Total size; 0 until it is set, and then the notification's progress bar has a maximum of 0.
     */
    @Column(name = "length")
    private long length = 0;


    @Column(name = "pkg")
    private String pkg;

    /**
     * Shown in the notification with a "/S" suffix after formatting by CacheUtil.formatSize.
     */
    @Column(name = "speed")
    private float speed;

    @Column(name = "fileName")
    private String fileName;

    /**
     * A stored column, but getFilePath rebuilds it on every call, so a value set through
     * setFilePath is overwritten on the next read.
     */
    @Column(name = "filePath")
    private String filePath;

    /**
     * The saved state that DownloadManager.init uses to sort the task into its maps.
     */
    @Column(name = "state")
    private DownloadState state;

    /**
     * The last failure. dispatchState picks the toast from it, and NotNetWork keeps a failed task
     * in the active maps.
     */
    @Column(name = "error")
    private DownloadError error;

    @Column(name = "intro")
    private String intro;

    @Column(name = "simpleName")
    private String simple_name;

    @Column(name = "icon")
    private String icon;

    @Column(name = "author")
    private String author;

    @Column(name = "downtotal")
    private int down_total;

    /**
     * No-argument constructor that ActiveAndroid uses to build rows when it loads them.
     */
    public DownloadModel() {
    }


    public String getApk_pkg() {
        return pkg;
    }

    public String getAuthor() {
        return author;
    }


    public String getBackupUrl() {
        return backupUrl;
    }

    public long getCurLength() {
        return curLength;
    }


    public int getDown_total() {
        return down_total;
    }

    public DownloadError getError() {
        return error;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        // Example: with taskID "12" and fileName "Game.apk", the path is downloadDir +
        // "12_Game.apk"; the id prefix keeps two tasks that share a title apart.
        filePath = _399Application.downloadDir + taskID + "_" + fileName;
        return filePath;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public long getLength() {
        return length;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSrcType() {
        return srcType;
    }

    public DownloadState getState() {
        return state;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApk_pkg(String apk_pkg) {
        this.pkg = apk_pkg;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public void setCurLength(long curLength) {
        this.curLength = curLength;
    }

    public void setDown_total(int down_total) {
        this.down_total = down_total;
    }

    public void setError(DownloadError error) {
        this.error = error;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Builds a new, unsaved model from a game listing; state, error and lengths keep their
     * defaults until DownloadManager sets them.
     */
    public DownloadModel(GameInfoBean gameInfoBean) {
        setTaskID(gameInfoBean.getId());
        setUrl(gameInfoBean.getLocaldownloadUrl());
        setBackupUrl(gameInfoBean.getBackupUrl());
        setApk_pkg(gameInfoBean.getApk_pkg());
        setSrcType(gameInfoBean.getSrc_type());
        setTitle(gameInfoBean.getTitle());
        setVersionCode(gameInfoBean.getVersionCode());
        setVersionName(gameInfoBean.getVersion());
        // The file name comes from the title, with '/' replaced, so the file stays in the download
        // folder. A null title becomes "null.apk" through string concatenation.
        setFileName((gameInfoBean.getTitle() + ".apk").replace('/', '_'));
        setIntro(gameInfoBean.getIntro());
        setSimple_name(gameInfoBean.getSimple_name());
        setIcon(gameInfoBean.getIcon());
        // The author field is filled from the listing's commender value.
        setAuthor(gameInfoBean.getCommender());
        setDown_total(gameInfoBean.getDown_total());
        setBackupUrl(gameInfoBean.getBackupUrl());
    }
}
