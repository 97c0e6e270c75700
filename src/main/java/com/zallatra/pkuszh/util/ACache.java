package com.zallatra.pkuszh.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 缓存: values kept as files under the app's cache dir, each with an optional lifetime in
 * seconds. An expired value reads as null and its file is removed.
 */
public class ACache {
	final File dir;

	ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	static ACache shared;

	/** One instance for the cache dir, so that its synchronized reads and writes exclude each other. */
	public static synchronized ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		if (shared == null || !shared.dir.equals(dir)) {
			shared = new ACache(dir);
		}
		dir.mkdirs();
		return shared;
	}

	public void put(String key, Serializable value) {
		put(key, value, 0);
	}

	/** saveTime in seconds; 0 keeps the value until it is removed. */
	public synchronized void put(String key, Serializable value, int saveTime) {
		long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
			out.writeLong(expiry);
			out.writeObject(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized Object getAsObject(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			long expiry = in.readLong();
			if (expiry == 0 || System.currentTimeMillis() < expiry) {
				return in.readObject();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		file.delete();
		return null;
	}

	public String getAsString(String key) {
		Object value = getAsObject(key);
		return value == null ? null : value.toString();
	}

	public synchronized boolean remove(String key) {
		return file(key).delete();
	}

	public synchronized void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	File file(String key) {
		return new File(dir, String.valueOf(key.hashCode()));
	}
}
