/*
 * Models one chat message row and converts it to and from the provider's table. The cursor
 * constructor reads a row by column name, toContentValues writes the fields back for an insert or
 * update, and UpdateContentValues gives the same values with only the status replaced. Every field
 * except id maps to a column of the same name; id maps to _id and is read but never written, so
 * SQLite assigns it on insert. Fields are public and also reachable through plain getters and
 * setters.
 */
package com.zallatra.pkuszh.activity.chat;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * Every field is a String, an int or a double, so the whole object serializes with no extra
 * handling.
 */
public class MessageItem implements Serializable {

    public static final String[] PROJECTION = new String[] {
            "id", 
            "isfrist",
            "msg_id", 
            "question_id",
            "sender_id", 
            "rev_id", 
            "msg_title",
            "msg_title",
            "msg_type", 
            "user_type", 
            "send_time", 
            "user_name",
            "user_email", 
            "user_face", 
            "status",        
            "file_name",
            "file_type", 
            "file_path", 
            "file_size", 
            "file_md5",
            "file_thumb_img",
            "file_play_time"};

    /**
     * Leaves every String field null, id 0 and file_play_time 0.0; toContentValues writes those
     * nulls as SQL NULL.
     */
    public MessageItem() {
        super();
    }

    /**
     * Row key from the _id column; it is 0 until read from a cursor or set, and it is left out of
     * toContentValues.
     */
    public int id;
    
    /**
     * Takes every field in table column order, including id, but id is still not written back by
     * toContentValues.
     */
    public MessageItem(int id, String msg_id, String question_id,
            String sender_id, String rev_id, String msg_title,
            String msg_content, String msg_type, String user_type,
            String status, String send_time, String file_name,
            String file_type, String file_path, String file_size,
            String file_md5, String user_name, String user_email,
            String user_face, String file_thumb_img, double file_play_time) {
        super();
        this.id = id;
        this.msg_id = msg_id;
        this.question_id = question_id;
        this.sender_id = sender_id;
        this.rev_id = rev_id;
        this.msg_title = msg_title;
        this.msg_content = msg_content;
        this.msg_type = msg_type;
        this.user_type = user_type;
        this.status = status;
        this.send_time = send_time;
        this.file_name = file_name;
        this.file_type = file_type;
        this.file_path = file_path;
        this.file_size = file_size;
        this.file_md5 = file_md5;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_face = user_face;
        this.file_thumb_img = file_thumb_img;
        this.file_play_time = file_play_time;
    }

    /**
     * Builds the full value set, then swaps status for the integer progress. The column is TEXT,
     * so SQLite stores progress 3 as the text 3, which a later cursor read returns as the String
     * "3", the uploading code in ChatConfig.
     */
    public ContentValues UpdateContentValues(int progress) {

        ContentValues values = this.toContentValues();
        values.remove("status");
        values.put("status", progress);
        return values;
    }

    /**
     * The cursor must already sit on a row, for example after moveToNext. Each column is found by
     * name, so a missing column makes getColumnIndex return -1 and that read fails;
     * MessageProvider.query selects every column. A null cursor leaves all fields at their
     * defaults.
     */
    public MessageItem(Cursor cursor) {
        // 根据cursor 创建 item
        if (cursor != null) {
            // _id is the INTEGER primary key that SQLite assigned on insert.
            this.id = cursor.getInt(cursor.getColumnIndex("_id"));
            this.msg_id = cursor.getString(cursor
                    .getColumnIndex("msg_id"));
            this.question_id = cursor.getString(cursor
                    .getColumnIndex("question_id"));
            this.sender_id = cursor.getString(cursor
                    .getColumnIndex("sender_id"));
            this.rev_id = cursor.getString(cursor
                    .getColumnIndex("rev_id"));
            this.msg_title = cursor.getString(cursor
                    .getColumnIndex("msg_title"));
            this.msg_content = cursor.getString(cursor
                    .getColumnIndex("msg_content"));
            this.msg_type = cursor.getString(cursor
                    .getColumnIndex("msg_type"));
            this.user_type = cursor.getString(cursor
                    .getColumnIndex("user_type"));
            this.status = cursor.getString(cursor
                    .getColumnIndex("status"));
            this.send_time = cursor.getString(cursor
                    .getColumnIndex("send_time"));
            this.file_name = cursor.getString(cursor
                    .getColumnIndex("file_name"));
            this.file_type = cursor.getString(cursor
                    .getColumnIndex("file_type"));
            this.file_path = cursor.getString(cursor
                    .getColumnIndex("file_path"));
            this.file_size = cursor.getString(cursor
                    .getColumnIndex("file_size"));
            this.file_md5 = cursor.getString(cursor
                    .getColumnIndex("file_md5"));
            this.user_name = cursor.getString(cursor
                    .getColumnIndex("user_name"));
            this.user_email = cursor.getString(cursor
                    .getColumnIndex("user_email"));
            this.user_face = cursor.getString(cursor
                    .getColumnIndex("user_face"));
            this.file_thumb_img = cursor.getString(cursor
                    .getColumnIndex("file_thumb_img"));
            // Read as a double to match the real column, which toContentValues fills from this
            // field.
            this.file_play_time = cursor.getDouble(cursor
                    .getColumnIndex("file_play_time"));
        }
    }
    

    /**
     * 服务器端获取的msgid
     */
    public String msg_id;

    /**
     * 提问者Id
     */
    public String question_id;

    /**
     * 发送者Id
     */
    public String sender_id;

    /**
     * 接收者Id
     */
    public String rev_id;

    /**
     * 消息标题
     */
    public String msg_title;
    
    /**
     * 消息内容
     */
    public String msg_content;

    /**
     * 消息类型
     */
    public String msg_type;

    /**
     * 用户类型
     */
    public String user_type;

    /**
     * 消息状态 1:已发送消息 2:收到消息 3:消息状态：上传中
     */
    public String status;

    /**
     * 发送时间
     */
    public String send_time;

    /**
     * 文件名
     */
    public String file_name;

    /**
     * 文件类型
     */
    public String file_type;

    /**
     * 文件路径,内容详情地址
     */
    public String file_path;

    /**
     * 文件大小
     */
    public String file_size;

    /**
     * 文件MD5
     */
    public String file_md5;

    /**
     * 名称
     */
    public String user_name;

    /**
     * 邮箱
     */
    public String user_email;

    /**
     * 头像
     */
    public String user_face;

    /**
     * 视频， 图片预览
     */
    public String file_thumb_img;

    /**
     * 视频/语音 时长
     */
    public double file_play_time;

    /**
     * Puts every field except id under its column name, so the result suits an insert, where
     * SQLite then assigns _id, and an update, which leaves _id unchanged; null Strings become SQL
     * NULL.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("msg_id", msg_id);
        values.put("question_id", question_id);
        values.put("sender_id", sender_id);
        values.put("rev_id", rev_id);
        values.put("msg_title", msg_title);
        values.put("msg_content", msg_content);
        values.put("msg_type", msg_type);
        values.put("user_type", user_type);
        values.put("status", status);
        values.put("send_time", send_time);
        values.put("file_name", file_name);
        values.put("file_type", file_type);
        values.put("file_path", file_path);
        values.put("file_size", file_size);
        values.put("file_md5", file_md5);
        values.put("user_name", user_name);
        values.put("user_email", user_email);
        values.put("user_face", user_face);
        values.put("file_thumb_img", file_thumb_img);
        // Stored as a Double, matching the real column type.
        values.put("file_play_time", file_play_time);

        return values;

    }

    /**
     * The accessors mirror the public fields one for one, with no validation or conversion.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getRev_id() {
        return rev_id;
    }

    public void setRev_id(String rev_id) {
        this.rev_id = rev_id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * status is text in the table, so a code such as 1 for sent comes back as the String "1" and
     * must be compared as a String or parsed.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public void setFile_md5(String file_md5) {
        this.file_md5 = file_md5;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_face() {
        return user_face;
    }

    public void setUser_face(String user_face) {
        this.user_face = user_face;
    }

    public String getFile_thumb_img() {
        return file_thumb_img;
    }

    public void setFile_thumb_img(String file_thumb_img) {
        this.file_thumb_img = file_thumb_img;
    }

    /**
     * Returns the double read from file_play_time, or 0.0 for an item built with the no-argument
     * constructor and never set.
     */
    public double getFile_play_time() {
        return file_play_time;
    }

    public void setFile_play_time(double file_play_time) {
        this.file_play_time = file_play_time;
    }

}
