/*
 * Reads the top-level categories (rows with PARENTID "0") from the pubcat table of keshi.db, which
 * is opened through DBManager.openOrCopyDatabase with the raw keshi resource, into two parallel
 * lists of ids and names. The list shows the names; a tap returns both values at the tapped
 * position. The cursor and database are closed before the view is built.
 */
package com.zallatra.pkuszh.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.util.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科室: the top-level departments of keshi.db. The chosen one goes back to SaixuanActivity with result
 * code 1, its CATID as "value" and its CATNAME as "name".
 */
public class KeShiListActivity extends BaseActivity {
    /**
     * Kept parallel: index i in ids belongs to index i in names, because both are filled in the
     * same cursor loop.
     */
    final List<String> ids = new ArrayList<String>();
    final List<String> names = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_listview);
        DBManager dbManager = new DBManager(this);
        // appDataDirectory is set in QDApplicationContext.onCreate to the parent folder of the
        // area.db database path, so keshi.db sits next to it.
        SQLiteDatabase db = dbManager.openOrCopyDatabase(dbManager.appDataDirectory + "/keshi.db", R.raw.keshi);
        Cursor cursor = db.rawQuery("SELECT * from pubcat where PARENTID = ?", new String[]{"0"});
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("CATID")));
            names.add(cursor.getString(cursor.getColumnIndex("CATNAME")));
        }
        cursor.close();
        db.close();
        ListView listView = (ListView) findViewById(R.id.lv_main);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("value", ids.get(position));
                data.putExtra("name", names.get(position));
                // Uses result code 1 rather than RESULT_OK, so the receiving screen has to test
                // for 1.
                setResult(1, data);
                finish();
            }
        });
    }
}
