/*
 * Shows one disease record. onCreate opens the ill database file under DBManager.appDataDirectory,
 * passing R.raw.ill as well. It queries the row whose ill_id equals the intent's "ill_id" extra
 * and copies seven of its columns into text views through show. It then closes the cursor and the
 * database.
 */
package com.zallatra.pkuszh.activity.encyclopedia;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.util.DBManager;

/**
 * Shows the record of the disease whose ill_id the "ill_id" extra names, read from the bundled ill
 * database that the disease lists use.
 */
public class DiseaseDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_detail);
		((TextView) findViewById(R.id.tv_title)).setText("疾病详情");
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		SQLiteDatabase database = new DBManager(this).openOrCopyDatabase(
				DBManager.appDataDirectory + "/ill.db", R.raw.ill);
		// The extra is bound through the ? placeholder rather than joined into the SQL text.
		Cursor cursor = database.rawQuery("SELECT * from ill where ill_id = ?",
				new String[] { getIntent().getStringExtra("ill_id") });
		// With no matching row, the views keep their layout text. If several rows match, only the
		// first is read.
		if (cursor.moveToFirst()) {
			show(cursor, R.id.ill_name, "ill_name");
			show(cursor, R.id.cat_name, "cat_name");
			show(cursor, R.id.position_name, "position_name");
			show(cursor, R.id.crowd, "crowd");
			show(cursor, R.id.ages, "ages");
			show(cursor, R.id.season, "season");
			// The description view takes the ill_intro column, not a column named description.
			show(cursor, R.id.description, "ill_intro");
		}
		cursor.close();
		database.close();
	}

	/**
	 * Writes the string value of the named column, from the cursor's current row, into the text
	 * view viewId.
	 */
	private void show(Cursor cursor, int viewId, String column) {
		((TextView) findViewById(viewId)).setText(cursor.getString(cursor.getColumnIndex(column)));
	}
}
