package com.melrevan.update399.download;

/**
 * 下载错误类型
 */
public enum DownloadError {
    DiskFull, //磁盘存储空间不足
    NotNetWork,//没有网络
    UrlInvalid,//路径无效
    RemoteNetError,//网络异常
    FileNotFound//文件无法创建
}
