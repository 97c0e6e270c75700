/*
 * Opens the bundled area database and turns an area id into province, city and area names by
 * walking parent links in the jyt_area table. openAreaDatabase first checks the version stored
 * under areaDatabase; if it is below 1, it deletes the existing area.db and then reopens the file
 * or copies it from the raw resource. getAreaFullName reuses one open database for five lookups,
 * and the caller owns closing it.
 */
package com.zallatra.pkuszh.activity.patients;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.DBManager;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.Until;

/**
 * 文件描述:打开数据库文件
 */
public class DButil {
    public static SQLiteDatabase openAreaDatabase(Context con){

        DBManager dbManager = new DBManager(con);
        PreferencesHelper preferences = new PreferencesHelper(con);
        String version = preferences.getValueOrDefault("areaDatabase", "0");
        // With no stored value the default "0" applies, so the first call removes any existing
        // file and records version 1; later calls skip the deletion. The stored string must be
        // numeric for Integer.valueOf.
        if(Integer.valueOf(version) < 1){
            Until.logTagged("database", "delete database");
            dbManager.deleteDatabaseFiles(con,"area.db",DBManager.appDataDirectory
                    + "/" + "area.db");
            preferences.putValue("areaDatabase", String.valueOf(1));
        }
        SQLiteDatabase database = dbManager.openOrCopyDatabase(
                DBManager.appDataDirectory+"/"+"area.db",
                R.raw.area);
        return database;
    }

    /**
     * Walks two levels up. For an area A whose parent is C, and C's parent is P, it returns the
     * names of P, C and A joined by single spaces. Missing rows give empty names, so an unknown id
     * yields just two spaces.
     */
    public static String getAreaFullName(SQLiteDatabase database,String areaid){
        String name = queryAreaName(database,areaid);
        String provice;
        String city;
        String parentID = queryParentId(database,areaid);
        city = queryAreaName(database,parentID);
        provice = queryAreaName(database,queryParentId(database,parentID));
        return provice +" "+ city+" "+ name;
    }

    private static String queryParentId(SQLiteDatabase database, String areaid){
        String id = "";
        String qurySQL = "select * from jyt_area where area_id = ?";
        if (database != null && database.isOpen()) {
            Cursor cursor = database.rawQuery(qurySQL, new String[]{String.valueOf(areaid)});
            if (cursor != null) {
                try {
                    // Only the last matching row is kept. With no match the id stays empty, and
                    // query errors are swallowed and also leave it empty.
                    if (cursor.moveToFirst()) {
                        do {
                            id = cursor.getString(cursor.getColumnIndex("PARENT_ID"));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {

                } finally {
                    cursor.close();
                }
            }
        }
        return id;
    }

    private static String queryAreaName(SQLiteDatabase database, String parentId){
        String name = "";
        String qurySQL = "select * from jyt_area where area_id = ?";
        if (database != null && database.isOpen()) {
            Cursor cursor = database.rawQuery(qurySQL, new String[]{String.valueOf(parentId)});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            name = cursor.getString(cursor.getColumnIndex("NAME"));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {

                } finally {
                    cursor.close();
                }
            }
        }
        return name;
    }
}
