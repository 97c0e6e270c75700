package com.zallatra.pkuszh.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The databases bundled under res/raw (areas, diseases, departments): each is copied into
 * appDataDirectory the first time it is opened, and opened from there afterwards.
 */
public class DBManager {
	/** Set by the application when it starts: the app's databases folder. */
	public static String appDataDirectory;

	final Context context;

	public DBManager(Context context) {
		this.context = context;
	}

	/** Copies the raw resource to path unless a file is there already, then opens it. */
	public SQLiteDatabase openOrCopyDatabase(String path, int rawId) {
		File file = new File(path);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = context.getResources().openRawResource(rawId);
					OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				return null;
			}
		}
		return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** Removes a copied database, so the next open copies the bundled one again. */
	public void deleteDatabaseFiles(Context context, String name, String path) {
		new File(path).delete();
		context.deleteDatabase(name);
	}
}
