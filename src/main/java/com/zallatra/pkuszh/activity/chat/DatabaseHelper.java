/*
 * Opens or creates a per-user SQLite file for MessageProvider and, when the file is first created,
 * builds the recent table with the same columns that the provider's CREATE TABLE IF NOT EXISTS
 * statements use.
 */
package com.zallatra.pkuszh.activity.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Kept only to read RECENT_TABLE when the table is created.
	 */
	final MessageProvider messageProvider;
	
    DatabaseHelper(MessageProvider messageProvider, Context context, String db_name) {
    	// Passing MessageProvider.DATABASE_VERSION means that raising that number sends existing
    	// files through onUpgrade.
    	super(context, db_name, null, MessageProvider.DATABASE_VERSION);
    	
    	this.messageProvider = messageProvider;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(MessageProvider.LOG_TAG, "Creating MessageProvider database");

        // Column names must stay in step with MessageItem.toContentValues and its cursor
        // constructor, which address columns by these names; every column is TEXT except
        // file_play_time.
        String createTb = "CREATE table IF NOT EXISTS "
                + messageProvider.RECENT_TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "msg_id" + " TEXT,"
                + "question_id" + " TEXT, "
                + "sender_id" + " TEXT,"
                + "rev_id" + " TEXT,"
                + "msg_title" + " TEXT,"
                + "msg_content" + " TEXT,"
                + "msg_type" + " TEXT,"
                + "user_type" + " TEXT,"
                + "status" + " TEXT,"
                + "send_time" + " TEXT,"
                + "file_name" + " TEXT,"
                + "file_type" + " TEXT,"
                + "file_path" + " TEXT,"
                + "file_size" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "user_name" + " TEXT,"
                + "user_email" + " TEXT,"
                + "user_face" + " TEXT,"
                + "file_thumb_img" + " TEXT,"
                + "file_play_time" + " real)";
        db.execSQL(createTb);
    }

    /**
     * The empty body leaves an existing file's tables unchanged when the version rises; the
     * provider's CREATE TABLE IF NOT EXISTS only adds tables that are absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int currentVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
    }

}
