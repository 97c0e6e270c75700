/*
 * Bitmap helpers: sampled decoding, JPEG saving, turning a media document uri into a MediaStore
 * uri, a disk cache of downloaded images, and rounded corners. Rounded corners come from
 * RoundedDrawable, which paints the bitmap through an edge-clamped shader into a rounded
 * rectangle; roundBitmapCorners draws one onto a new bitmap of the same size. writeJpeg is the
 * shared writer behind saveBitmapAsJpeg and returns null instead of throwing.
 */
package com.zallatra.pkuszh.util;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtils {

	/** A bitmap drawn with rounded corners, inset by margin. */
	public static class RoundedDrawable extends Drawable {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		final RectF rect = new RectF();
		final float radius;
		final int margin;

		public RoundedDrawable(Bitmap bitmap, int radius, int margin) {
			this.radius = radius;
			this.margin = margin;
			// The shader maps the bitmap 1:1 from the canvas origin, so a bitmap larger than the
			// bounds is cut off and a smaller one has its edge pixels repeated outward.
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// The margin is taken off every side: bounds of 100x100 with margin 5 give a rect from
			// (5,5) to (95,95).
			rect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawRoundRect(rect, radius, radius, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// TRANSLUCENT, because the corners outside the rounded rect stay transparent.
			return PixelFormat.TRANSLUCENT;
		}
	}

	/** The file decoded at a power-of-two scale that keeps it near width x height. */
	public static Bitmap decodeBitmapToSize(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while one more halving still stays at or above both targets. For
		// 3264x2448 against 800x480: 2 gives 1632x1224, 4 gives 816x612, and 8 would give 408
		// wide, so the loop stops at 4.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		// A file that cannot be decoded gives outWidth -1, so the loop never runs and this call
		// returns null.
		return BitmapFactory.decodeFile(path, options);
	}

	/** Saves the bitmap under the app's cache dir with the given file name; returns its path. */
	public static String saveBitmapAsJpeg(Context context, Bitmap bitmap, String fileName) {
		// FileOutputStream truncates an existing file of the same name, so an earlier save is
		// replaced.
		return writeJpeg(bitmap, new File(context.getCacheDir(), fileName));
	}

	static String writeJpeg(Bitmap bitmap, File file) {
		try (OutputStream out = new FileOutputStream(file)) {
			// JPEG quality is 80 on the 0 to 100 scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** A picker's document uri as the MediaStore uri that a DATA query accepts. */
	public static Uri toMediaContentUri(Context context, Uri uri) {
		if (uri != null && DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// A media document id has the form "image:42"; the part after the colon is the row id
			// appended to the images content uri.
			String id = DocumentsContract.getDocumentId(uri).split(":")[1];
			return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
		}
		// Any other uri, and null, comes back unchanged.
		return uri;
	}

	/** The image from the disk cache, else downloaded into it; null when it cannot be had. */
	public static Bitmap loadBitmapFromCacheOrUrl(Context context, String url) {
		File dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
		// The file is named by url.hashCode(), so two urls with the same hash share one cache
		// file.
		File file = new File(dir, String.valueOf(url.hashCode()));
		// An existing file is used as it is, with no age check, so a cached image is never
		// downloaded again.
		if (!file.exists()) {
			try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} catch (Exception e) {
				// A partial download is deleted so that a later call tries again instead of
				// decoding a truncated file.
				file.delete();
				return null;
			}
		}
		// Decoded at full size with no sampling, unlike decodeBitmapToSize.
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public static Bitmap roundBitmapCorners(Bitmap bitmap, int radius) {
		// ARGB_8888 keeps an alpha channel, so the corners outside the rounded rect stay
		// transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		RoundedDrawable drawable = new RoundedDrawable(bitmap, radius, 0);
		// With margin 0 and bounds equal to the bitmap's size, the rounded rect covers the whole
		// output and the shader's pixels line up with it.
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(output));
		return output;
	}
}
