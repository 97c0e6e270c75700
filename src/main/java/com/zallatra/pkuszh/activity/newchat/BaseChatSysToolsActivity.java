package com.zallatra.pkuszh.activity.newchat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.chat.ChatConfig;
import com.zallatra.pkuszh.activity.chat.UploadFile;
import com.zallatra.pkuszh.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * The chat screens' tools: the input bar (text or voice, inputMode 1 or 2), the camera (request
 * code 10), the gallery (11) and the video picker (13), voice recording into filePath and voice
 * playback, uploads of filePath with progress, and file and voice durations. The input bar's views
 * are looked up when the subclass sets its content view; a layout without one leaves it null.
 */
public class BaseChatSysToolsActivity extends BaseActivity {

	public static final int REQUEST_CAMERA = 10;
	public static final int REQUEST_GALLERY = 11;
	public static final int REQUEST_VIDEO = 13;

	/** The bottom input bar. */
	public View statusPanel;
	/** The voice row shown in voice input mode. */
	public View recordingPanel;
	/** Switches between text and voice input. */
	public ImageView voiceToggleIcon;
	/** The record button: its label tells whether a recording runs. */
	public TextView statusText;
	public View sendButton;
	public EditText chatEdit;

	/** 1 text input, 2 voice input. */
	public int inputMode = 1;
	/** The file that is sent next: a recording, a photo or a video. */
	public String filePath = "";
	/** The photo the camera writes, compressed before it is sent. */
	public String imagePath = "";
	/** The video picked last. */
	public String mediaPath = "";

	MediaRecorder recorder;
	MediaPlayer player;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ChatConfig.DOWNLOADPATH.equals("")) {
			File dir = new File(getCacheDir(), "chat");
			dir.mkdirs();
			ChatConfig.DOWNLOADPATH = dir.getAbsolutePath();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		statusPanel = findViewById(R.id.rl_bottom);
		recordingPanel = findViewById(R.id.rl_stu_bottom_2);
		voiceToggleIcon = (ImageView) findViewById(R.id.voice_btn);
		statusText = (TextView) (findViewById(R.id.btn_voice) != null ? findViewById(R.id.btn_voice) : findViewById(R.id.start_voice_btn));
		sendButton = findViewById(R.id.btn_send) != null ? findViewById(R.id.btn_send) : findViewById(R.id.send_message_btn);
		chatEdit = (EditText) findViewById(R.id.chat_edit);
	}

	/**
	 * Wires the input bar: the toggle switches text and voice input, the tool buttons open the
	 * camera, the gallery and the video picker, and send and record go to the screen's onClick.
	 */
	public void initChatUi() {
		voiceToggleIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setInputMode(inputMode == 1 ? 2 : 1);
			}
		});
		findViewById(R.id.chat_camera).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCamera();
			}
		});
		findViewById(R.id.chat_album).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
			}
		});
		findViewById(R.id.chat_video).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), REQUEST_VIDEO);
			}
		});
		if (this instanceof View.OnClickListener) {
			sendButton.setOnClickListener((View.OnClickListener) this);
			statusText.setOnClickListener((View.OnClickListener) this);
		}
		setInputMode(1);
	}

	void setInputMode(int mode) {
		inputMode = mode;
		recordingPanel.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
		chatEdit.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
		sendButton.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
		voiceToggleIcon.setImageResource(mode == 2 ? R.drawable.icon_talk : R.drawable.voice_btn_node_selector);
	}

	/** The camera writes a new photo file, which becomes imagePath and filePath. */
	public void openCamera() {
		File photo = new File(ChatConfig.DOWNLOADPATH, "photo_" + getUniqueSuffix() + ".jpg");
		imagePath = filePath = photo.getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Sets up a recorder writing AMR into a new file, which becomes filePath. */
	public void initConsultationViews() {
		filePath = new File(ChatConfig.DOWNLOADPATH, "voice_" + getUniqueSuffix() + ".amr").getAbsolutePath();
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(filePath);
	}

	public void resetConsultationState() {
		try {
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopRecording() {
		if (recorder == null) {
			return;
		}
		try {
			recorder.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
		recorder.release();
		recorder = null;
	}

	public void playVoice(String path) {
		try {
			if (player != null) {
				player.release();
			}
			player = new MediaPlayer();
			player.setDataSource(path);
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The voice's length in milliseconds, 0 when it cannot be read. */
	public int getVoiceDuration(String path) {
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(path);
			mp.prepare();
			return mp.getDuration();
		} catch (Exception e) {
			return 0;
		} finally {
			mp.release();
		}
	}

	/** A video's or voice's length in seconds, 0 when it cannot be read. */
	public double getFileDuration(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return ms == null ? 0 : Long.parseLong(ms) / 1000.0;
		} catch (Exception e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Downloads url into localPath on the calling thread; handler gets what 1 when the file is
	 * there and 0 when the download failed.
	 */
	public void downloadVoice(String url, Handler handler, String localPath, String msgId) {
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(localPath)) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
		} catch (Exception e) {
			new File(localPath).delete();
			handler.sendEmptyMessage(0);
			return;
		}
		handler.sendEmptyMessage(1);
	}

	/** Saves the bitmap as a new JPEG, which becomes filePath; returns its path. */
	public String compressBitmap(Bitmap bitmap, Context context) {
		filePath = ImageUtils.saveBitmapAsJpeg(context, bitmap, "tempUplpad_" + new Random().nextInt(10000) + ".jpg");
		return filePath;
	}

	public Bitmap getImageThumbnail(String path, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	public Bitmap comp(Bitmap bitmap, int width, int height) {
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/**
	 * Sends filePath as the multipart part "content" with params to url on its own thread:
	 * progress gets the percent (what) for row localId (arg1), status gets what 0 with the reply,
	 * or 2 when the upload failed.
	 */
	public void uploadMessage(Handler progress, Handler status, String url, Context context, int localId,
			int revId, boolean isQuestion, Map<String, String> params) {
		new UploadFile(filePath, progress, status, url, context, localId, revId, isQuestion, params).start();
	}

	/** Makes a local message id unique. */
	public String getUniqueSuffix() {
		return System.currentTimeMillis() + "" + new Random().nextInt(1000);
	}

	/** The send time of a new local message, "yyyy-MM-dd HH:mm" as the adapters read it. */
	public String computeFileMd5() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/** The app ships no face or GIF set, so the face pager stays hidden. */
	public void initFaceAndGif() {
	}
}
