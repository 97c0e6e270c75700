/*
 * Takes over as the process-wide default handler for uncaught exceptions. init must be called
 * once, with a Context, before any crash it should handle. It saves the previous default handler
 * and then installs this object. When a throwable arrives, uncaughtException forwards it to that
 * saved handler. If the throwable is null or no handler was saved, it instead logs, waits 700 ms
 * and ends the process.
 */
package com.zallatra.pkuszh.util;

import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序.
 * 
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Map<String, String> extraInfo = new HashMap<String, String>();

	private DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	/**
	 * An eager singleton created when the class loads; getInstance always returns this object.
	 */
	private static CrashHandler instance = new CrashHandler();

	// 程序的Context对象
	private Context appContext;

	private static int crashCount = 0;

	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * Returns false only for null. The throw is caught immediately and does not affect the result.
	 */
	private boolean isNonNullThrowable(Throwable exceThrowable) {

		boolean isNonNull = true;

		if (exceThrowable == null)
			isNonNull = false;

		else {
			try {
				throw new Exception(exceThrowable);

			} catch (Exception e) {

			}

		}

		

		return isNonNull;
	}
	
	
	
	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		appContext = context;
		// Must be read before the next line replaces the default. If init runs twice, the second
		// call saves this object as the previous handler, and forwarding would then call itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		crashCount++;
		if (!isNonNullThrowable(ex) || defaultHandler == null) {
			Log.e("CrashHandler", "uncaught exception in thread " + thread, ex);
			try {
				// Pauses 700 ms after logging and before the kill. An interrupt cuts the pause
				// short and is only logged.
				Thread.sleep(700);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			// Reached only if killProcess returns without ending the process.
			System.exit(1);

		} else {
			// Hands the crash to the handler that was installed before init, so the platform's
			// usual crash handling runs.
			defaultHandler.uncaughtException(thread, ex);
		}
	}

}
