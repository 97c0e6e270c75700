/*
 * Holds shared constants for the chat screens: read and reply flags, message status codes, answer
 * and file type codes, network timeouts, download locations, error codes, and a content URI built
 * from MessageProvider's authority. The status codes 1 to 4 are the values stored as text in the
 * status column of a MessageItem row.
 */
package com.zallatra.pkuszh.activity.chat;

import android.net.Uri;

import com.zallatra.pkuszh.util.Config;

/**
 * 系统常量
 */
public class ChatConfig {

	
    /** 消息存在通知待接待客人的右上角 (暂无) */
    public static final int NOT_READER = 0;
    /** 消息存在通知待接待客人的右上角 (显示小红点) */
    public static final int HAS_READER = 1;
    /** 自己是否对消息有回复 (不驳回时，没有回复显示小红点) */
    public static final int HAS_REPLY = 2;
    /** 自己是否对消息有回复 (已发送消息) */
    public static final int SEND_MSG = 1;
    /** 自己是否对消息有回复 (收到消息) */
    public static final int RECEIVER_MSG = 2;
    /** 自己是否对消息有回复 (消息状态：错误) */
    public static final int ERROR = 4;
    /** 自己是否对消息有回复 (消息状态：上传中) */
    public static final int UPLOADING = 3;

    
    
    
    
    
    
    /* 回答的几种类型 */
    /** 回答文字 */
    public static final int ANSWER_TYPE_TEXT = 1;
    /** 回答图片 */
    public static final int ANSWER_TYPE_IMAGE = 2;
    /** 回答音频 */
    public static final int ANSWER_TYPE_AUDIO = 3;
    /** 回答视频 */
    public static final int ANSWER_TYPE_VIDEO = 4;
    /** 回答网址 */
    public static final int ANSWER_TYPE_HTTPURL = 5;
    /** 回答本地gif */
    public static final int ANSWER_TYPE_LOCALGIF = 6;
    
    /**
     * File type codes start at 0, while the answer type codes above start at 1, so a value from
     * one set cannot stand for the other.
     */
    public static final int FILE_TYPE_IMAGE = 0;
    public static final int FILE_TYPE_FLASH = 1;
    public static final int FILE_TYPE_AUDIO = 2;
    public static final int FILE_TYPE_VIDEO = 3;
    
    
    /** 设置连接超时：10秒 */
    public static final int TIMEOUT_CONNECTION = 10000;
    
    /** 设置等待数据超时时间：10秒 */
    public static final int TIMEOUT_SOCKET = 10000;
    
    /**
     * Starts empty and is not final, so it holds whatever was last assigned at run time.
     */
    public static String DOWNLOADPATH = "";
    
    /** 文件下载要请求的地址*/
    public static String requestUrl = "";
    
    /** 文件下载请求地址前缀*/
    public static String requestUrlPrefix = Config.pkuszIndexUrl;

    
    
    
    /* url连接超时 */
    public static final int CONNECT_TIMEOUT = -1;
    /* json解析错误 */
    public static final int FETCHJSON_ERR = -2;
    /* connectHandle不存在 */
    public static final int CONNECT_HANDLER_ERROR = -3;   
    
    
    /**
     * Carries only the authority and no path, while MessageProvider takes the table name from the
     * first path segment, as in its CONTENT_URI_RECENT ending in /recent.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + MessageProvider.AUTHORITY);

}
