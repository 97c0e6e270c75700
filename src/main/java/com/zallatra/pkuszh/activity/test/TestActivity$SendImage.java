/*
 * Runs uploadImage off the main thread and returns an empty string; onPostExecute adds nothing
 * beyond the default.
 */
package com.zallatra.pkuszh.activity.test;

import android.os.AsyncTask;

class TestActivity$SendImage extends AsyncTask<String, Void, String> {
	final TestActivity activity;

	TestActivity$SendImage(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		this.activity.uploadImage();
		return "";
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
	}
}
