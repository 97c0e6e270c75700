/*
 * Loads bitmaps on background threads and caches them in memory by URL. loadBitmap and
 * displayImage share softBitmapCache, whose entries can be cleared under memory pressure, while
 * getCachedBitmap keeps strong references in bitmapCache. The first two methods return a cached
 * bitmap at once or null; on a miss they queue a fetch and later deliver the result as a Message
 * to the caller's Handler. displayImage instead sets the bitmap on the ImageView through
 * mainHandler.
 */
package com.zallatra.pkuszh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载图片并缓存在内存中。
 * 
 */
public class AsynImageLoader {

	/**
	 * Three worker threads serve loadBitmap and getCachedBitmap; displayImage starts its own
	 * thread instead.
	 */
	private static ExecutorService threadPool = Executors
			.newFixedThreadPool(3);
	/**
	 * Hashtable is synchronized, so worker threads can store entries while other threads read.
	 */
	static Hashtable<String, SoftReference<Bitmap>> softBitmapCache = new Hashtable<String, SoftReference<Bitmap>>();
	static Hashtable<String, Bitmap> bitmapCache = new Hashtable<String, Bitmap>();

	/**
	 * A Handler created without a Looper binds to the thread that first loads this class, so that
	 * must be the main thread for the UI posts to work.
	 */
	static Handler mainHandler = new Handler();

	/**
	 * 根据url加载图片。
	 */
	public static Bitmap loadBitmap(final Context context, final String url,
			final int w, final int h, boolean fromNetwork, final Handler handler) {
		if (StringUtils.isEmptyOrNull(url)) {
			return null;
		}
		SoftReference<Bitmap> softBitmapRef = softBitmapCache.get(url);// 先尝试从内存中获取
		if (null != softBitmapRef) {
			Bitmap bitmap = softBitmapRef.get();
			if (null != bitmap && !bitmap.isRecycled()) {
				return bitmap;// 内存中的数据，还在，直接使用
			}
		}
		// 缓存中没有
		if (!fromNetwork) {
			return null;
		}

		threadPool.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = ImageUtils.loadBitmapFromCacheOrUrl(
						context, url);
				if (null != bitmap) {
					SoftReference<Bitmap> bitmapRef = new SoftReference<Bitmap>(
							bitmap);
					softBitmapCache.put(url, bitmapRef);
					// The reply uses what = w, arg1 = h and obj = the bitmap; a failed load sends
					// nothing, so the caller only ever sees the earlier null.
					Message msg = Message.obtain(handler, w, h, 0, bitmap);
					handler.sendMessage(msg);
				}
			}
		});
		return null;
	}

	public static Bitmap getCachedBitmap(final Context context, final String url,
			final int w, boolean fromNetwork, final Handler handler) {
		if (StringUtils.isEmptyOrNull(url)) {
			return null;
		}
		Bitmap bitmap = bitmapCache.get(url);// 先尝试从内存中获取
		// A hit needs a bitmap that has not been recycled; a recycled entry falls through and is
		// fetched again.
		if (null != bitmap && null != bitmap && !bitmap.isRecycled()) {
			return bitmap; // 内存中的数据，还在，直接使用
		}
		// 缓存中没有
		if (!fromNetwork) {
			return null;
		}

		threadPool.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap = ImageUtils.loadBitmapFromCacheOrUrl(
						context, url);
				if (null != bitmap) {
					bitmapCache.put(url, bitmap);
					// This reply carries only what = w and obj = the bitmap.
					handler.sendMessage(Message.obtain(handler, w, bitmap));
				}

			}
		});
		return null;
	}

	// 加载图片,缓存在内存中

	public static void displayImage(final Context context, final String url,
			final ImageView imageView) {

		SoftReference<Bitmap> bitmap = softBitmapCache.get(url);// 先尝试从内存中获取
		final Bitmap cached = bitmap == null ? null : bitmap.get();
		// There is no empty-URL check here. Two calls for the same uncached URL each start a
		// thread and fetch it separately.
		if (cached == null) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					final Bitmap bitmap = ImageUtils.loadBitmapFromCacheOrUrl(
							context, url);
					if (null != bitmap) {
						SoftReference<Bitmap> bitmapRef = new SoftReference<Bitmap>(
								bitmap);
						softBitmapCache.put(url, bitmapRef);
						mainHandler.post(new Runnable() { // 运行在主线程里面
									public void run() {
										imageView.setImageBitmap(bitmap);
									}
								});
					}
				}
			}).start();
		} else {
			mainHandler.post(new Runnable() { // 运行在主线程里面
						public void run() {
							imageView.setImageBitmap(cached);
						}
					});

		}
	}

}
