package com.zallatra.pkuszh.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * health.db: the health notices kept for reading offline, one row per notice time.
 */
public class HealthDatabaseHelper extends SQLiteOpenHelper {

	public HealthDatabaseHelper(Context context) {
		super(context, "health.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table health (time text primary key, content text, createtime integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
