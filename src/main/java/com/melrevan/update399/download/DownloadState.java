package com.melrevan.update399.download;

/**
 * 下载状态
 */
public enum DownloadState {
    START, //开始
    PAUSE, //暂停
    LOADING, //下载中
    FAILURE, //下载失败
    SUCCESS, //下载成功
    DELETED, //已删除
    ENQUEUE, //加入队列
    STANDBY, //待定状态
    INTALLED, //已安装状态
    NETWARN, //非WIFI下载
    Surpass//下载任务总数已超过限定值
}
