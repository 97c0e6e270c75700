/*
 * Reads and writes entries in the health table through HealthDatabaseHelper. Each method opens the
 * database and closes both the helper and the database before it returns.
 */
package com.zallatra.pkuszh.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DbUntil {

    DatabaseHelper databaseHelper;
    HealthDatabaseHelper healthHelper;
    KeshiDatabaseHelper keshiHelper;
    private Context context;

    public DbUntil(Context context) {
        this.context = context;
        databaseHelper = new DatabaseHelper(this.context);
        healthHelper = new HealthDatabaseHelper(this.context);
        keshiHelper = new KeshiDatabaseHelper(this.context);
    }

    /**
     * Returns up to five rows as "time|content", newest first. An empty time gives the latest
     * five; otherwise only rows whose time is below it. Passing the oldest time returned fetches
     * the next five: for rows t1..t7, "" gives t7..t3, then t3 gives t2 and t1. A null time
     * throws.
     */
    public List<String> queryHealthRecords(String time) {
        List<String> list = new ArrayList<String>();
        SQLiteDatabase db = healthHelper.getReadableDatabase();
        Cursor cursor = null;

        if (!time.equals("")) {
            // The limit rides inside the orderBy argument, which query appends after ORDER BY.
            cursor = db.query("health", null, "time <? ", new String[] { time }, null, null, "time desc  limit 5");
        } else {
            cursor = db.query("health", null, null, null, null, null, "time desc  limit 5");
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String s = cursor.getString(cursor.getColumnIndex("time")) + "|"
                    + cursor.getString(cursor.getColumnIndex("content"));
            list.add(s);
            cursor.moveToNext();
        }
        cursor.close();
        healthHelper.close();
        db.close();
        return list;
    }

    /**
     * replace inserts the row, or deletes a row that conflicts on a unique key and then inserts
     * this one. createtime records the save moment in epoch milliseconds.
     */
    public void saveHealthRecord(String content, String time) {
        SQLiteDatabase db = healthHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.clear();
        values.put("content", content);
        values.put("time", time);
        values.put("createtime", Long.valueOf(System.currentTimeMillis()));
        db.replace("health", null, values);
        healthHelper.close();
        db.close();
    }
}
