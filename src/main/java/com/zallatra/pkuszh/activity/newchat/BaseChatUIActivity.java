/*
 * Runs the chat screen on top of BaseChatSysToolsActivity: onCreate inflates the layout, binds the
 * views and creates the content-resolver wrapper and preferences helper. Voice recording time is
 * measured by a Timer task on a background thread that sends messages to uiHandler, which updates
 * the recording panel on the main thread and calls onRecordTimeout at 60 seconds. A consultation
 * countdown lives in the list footer and reposts itself every second on countdownText, so
 * initFooter has to run before startCountdown or showFooterText. chatState and chatSubState record
 * the phase, set by startConsultation and setStatePending.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.view.ContainsEmojiEditText;

import java.util.Timer;
import java.util.TimerTask;

public class BaseChatUIActivity extends BaseChatSysToolsActivity {
	

	ListView chatForQuestionListView;

	TextView btnTopBack;
	
	TextView tvTopTitle;
	
	LinearLayout voiceShowPanel;
	
	TextView voiceTimeShow;
	
	RelativeLayout payLayout;
	
	TextView tvIsClose;
	
	TextView gotoComment;
	
	ImageView avatarImage;

	TextView tvDoctor;

	TextView tvDoctorTitle;

	TextView hospitalDepartment;

	TextView appointmentHint;

	Button gotoAppointmentButton;

	LinearLayout appointmentPanel;

	Button reviewButton;

	TextView pastServiceText;

	LinearLayout remainingServicePanel;

	Button renewButton;

    ContainsEmojiEditText chatEdit;


    PreferencesHelper preferences;
	ChatContentResolver chatResolver;
	
	/**
	 * True while the expand view is showing and the countdown text is hidden; the two footer click
	 * listeners flip it so only one of the pair is visible.
	 */
	boolean countdownShown = true;

	TextView countdownText;
	TextView footerExpandView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chat_follow_activity);
		// Binding must follow setContentView, since the views are looked up in the inflated
		// layout.
		ButterKnife.inject(this);

		chatResolver = new ChatContentResolver(getContentResolver());

		preferences = new PreferencesHelper(this);


		// Runs after injection because both chatEdit and chatForQuestionListView are null before
		// it.
		ViewCommonUtils.bindEditTextToListView(chatEdit,chatForQuestionListView,this);
	}

	String draftText = "";

	String recentUri="content://cn.kidyn.qdmedical160.provider.MessageProvider/recent";
	String askUri = "content://cn.kidyn.qdmedical160.provider.MessageProvider/_ask_"; 
	/**
	 * A sender id is appended to this prefix to address that sender's message table, as
	 * ChatContentResolver does.
	 */
	String messageUriPrefix = "content://cn.kidyn.qdmedical160.provider.MessageProvider/_";
	public boolean recording;
	/**
	 * Whole seconds since startMillis, rewritten by the timer thread on each tick.
	 */
	public int elapsedSeconds = 0;
	long startMillis = 0;
	long nowMillis = 0;

	/**
	 * startConsultation sets this pair to 3 and 2, setStatePending to 2 and 0.
	 */
	public int chatState = 0;
	public int chatSubState = -1;
	
	/**
	 * Created with the activity on the main thread, so messages sent from the timer thread are
	 * handled where views may be changed. what 1 shows the recording panel, 2 hides it, 3 hides it
	 * and calls onRecordTimeout; every message also writes m.obj into voiceTimeShow.
	 */
	public Handler uiHandler = new Handler(){


		@Override
		public void handleMessage(Message m)
        {
            if (m.what == 1){
            	// 显示录音时间界面
            	voiceShowPanel.setVisibility(View.VISIBLE);
            }else if (m.what == 2){
            	// 隐藏录音时间界面
            	voiceShowPanel.setVisibility(View.GONE);
			}else if (m.what == 3){
				// 录音超过限制时长
				voiceShowPanel.setVisibility(View.GONE);
				onRecordTimeout();
			}
			voiceTimeShow.setText((String)m.obj);
            super.handleMessage(m);
        }

	};

	/**
	 * Runs on the Timer's own thread and only sends messages, leaving all view changes to
	 * uiHandler.
	 */
	private class timeTask extends TimerTask{

		final BaseChatUIActivity activity;

		timeTask(BaseChatUIActivity activity){
			this.activity = activity;
		}

		@Override
		public void run() {
			Message m = uiHandler.obtainMessage();
			if(recording){
				nowMillis = System.currentTimeMillis();
				// Integer division drops the fraction: 59,999 ms gives 59, and the tick at 60,000
				// ms gives 60, which passes the check below and ends recording.
				elapsedSeconds = Integer.parseInt(String.valueOf(((nowMillis - startMillis) / 1000)));
				if(elapsedSeconds > 59){
					m.obj = "录音超过60秒，已自动发送";
					m.what = 3;
					uiHandler.sendMessage(m);
					// Cancelling the task stops further ticks once the timeout message is sent.
					cancel();
				}else{
					m.obj = ""+(elapsedSeconds);
					m.what = 1;
					uiHandler.sendMessage(m);
				}
			}else{
				// When recording has stopped, the panel is hidden, the time reset to 00:00 and the
				// task cancelled on its first tick.
				m.obj = "00:00";
				m.what = 2;
				uiHandler.sendMessage(m);
				cancel();
			}
		}
	}

	/**
	 * Each call resets startMillis, cancels the previous Timer and schedules a new task on a new
	 * Timer. The first tick runs at once (delay 0), then every 1000 ms.
	 */
	public void startTimer(){
		startMillis = System.currentTimeMillis();
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new timeTask(this), 0, 1000);
	}

	private Timer timer;

	/**
	 * Empty here; uiHandler calls it after the 60-second limit, so subclasses override it to act
	 * on the timeout.
	 */
	public void onRecordTimeout() {
	}

	/**
	 * Counts down the remaining consultation seconds on the main thread, rescheduling itself
	 * through countdownText every second while running is true.
	 */
	private class ConsultationTimerRunnable implements Runnable{

		private boolean running;
		private int remainingSeconds;
		final BaseChatUIActivity activity;

		ConsultationTimerRunnable(BaseChatUIActivity activity){
			this.activity = activity;
			this.running = false;
		}

		/**
		 * Calls run directly, so the first decrement happens at once on the caller's thread and
		 * the text updates without a one-second wait.
		 */
		public void start(){
			running = true;
			run();
		}

		public void setSeconds(int seconds){
			this.remainingSeconds = seconds;
		}

		/**
		 * Shows value hours or minutes, adding one when any remainder is left so the shown time
		 * rounds up: 7205 s gives 2 hours with 5 s over and shows 3 hours.
		 */
		public void updateCountdownText(int remainingSeconds,int value,boolean isHours){
			String formatText;
			if(isHours){
				formatText = activity.getString(R.string.remaining_hours);
			}else{
				formatText = activity.getString(R.string.remaining_minutes);
			}
			if(remainingSeconds > 0){
				countdownText.setText(String.format(formatText, value + 1));
			}else{
				countdownText.setText(String.format(formatText, value));
			}
		}

		public void stop(){
			running = false;
		}

		@Override
		public void run() {
			if(running){
				remainingSeconds--;
				// At zero the footer is removed and the ended layout shown; running is already
				// false, so the repost below leads to one more run that only removes callbacks.
				if(remainingSeconds == 0){
					stop();
					removeFooter();
					showEndedState();
				}
				final int hours = remainingSeconds / 3600;
				final int remainingSeconds1 = remainingSeconds % 3600;

				if(hours > 0){
					updateCountdownText(remainingSeconds1,hours,true);
				}else{
					// Between 30 and 60 minutes the text shows 1 hour; at 30 minutes or less it
					// switches to minutes, e.g. 125 s shows 3 minutes, under a minute it shows 1
					// minute, and at exactly 0 the text is left as is.
					if(remainingSeconds1 > 30 * 60){
						countdownText.setText(String.format(activity.getString(R.string.remaining_hours),1));
					}else{

						final int minutes = remainingSeconds1 / 60;
						int seconds = remainingSeconds1 % 60;

						if (minutes > 0){
							updateCountdownText(seconds, minutes, false);
						}else {
							if (seconds > 0){
								countdownText.setText(String.format(activity.getString(R.string.remaining_minutes), 1));
							}
						}
					}
				}
				countdownText.postDelayed(this, 1000);
			}else{
				countdownText.removeCallbacks(this);
			}
		}
	}

	/**
	 * recording is set before startTimer because the first tick runs at once; if it saw recording
	 * false it would hide the panel and cancel itself.
	 */
	public void startConsultation(){
		initConsultationViews();

		resetConsultationState();

		recording = true;
		startTimer();
		chatState = 3;
		chatSubState = 2;
		
		statusText.setText(getResources().getString(R.string.on_consultation));
	}

	/**
	 * 显示问诊界面
	 * 
	 * @param remainingSeconds 剩余问诊秒数
	 */
	
	public void startCountdown(int remainingSeconds){
		// Needs initFooter to have run, since footerExpandView and countdownText are created
		// there.
		footerExpandView.setVisibility(View.VISIBLE);
		// 开始问诊倒计时
		ConsultationTimerRunnable timerRunnable = new ConsultationTimerRunnable(this);
		timerRunnable.setSeconds(remainingSeconds);
		timerRunnable.start();
	}
	
	/**
	 * 自适应压缩图片
	 * 
	 * @param context 上下文
	 */
	
	public void compressImage(Context context){
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at half width and half height, a quarter of the pixels: a 4000x3000 file
			// gives a 2000x1500 bitmap.
			options.inSampleSize = 2;
			Bitmap b = BitmapFactory.decodeFile(imagePath, options);
			// If decoding yields null, imagePath and the chat state are left unchanged.
			if (b != null) {
				imagePath = compressBitmap(b, context);
				
				setStatePending();
						
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 设置视图，无服务时间时不显示状态栏
	 * @param vipService 医生信息实体类
	 */

	public void refreshServiceStatus(DoctorItem vipService){
		// A null doctor or an empty service time counts as no active service: the status and
		// remaining panels hide and the appointment panel and past-service text show.
		if((null == vipService) || (StringUtils.isEmptyOrNull(vipService.getTime()))){
			statusPanel.setVisibility(View.GONE);
			remainingServicePanel.setVisibility(View.GONE);
			appointmentPanel.setVisibility(View.VISIBLE);
			pastServiceText.setVisibility(View.VISIBLE);
			pastServiceText.setAlpha(0.8f);
		}else{
			statusPanel.setVisibility(View.VISIBLE);
			remainingServicePanel.setVisibility(View.VISIBLE);
			appointmentPanel.setVisibility(View.GONE);
			pastServiceText.setVisibility(View.GONE);
		}
	}
	
	public void exitChat(String askUri,String requestId,int senderId){
		// When the recording panel is open, back only closes it and returns to inputMode 1; the
		// screen stays open.
		if(recordingPanel.isShown()){
			recordingPanel.setVisibility(View.GONE);
		    voiceToggleIcon.setImageResource(R.drawable.icon_talk);
		    inputMode = 1;
		}else{
			try{
				ContentValues values = new ContentValues();
				values.put("status", 1);
				// Marks this sender's status-0 records under the ask URI for requestId as status
				// 1; a failure is printed and the screen still closes.
				chatResolver.updateRecords(askUri + requestId, values, " sender_id = " + senderId + " and status = 0 ");
			}catch(Exception e){
				e.printStackTrace();
			}

			finish();
		}
		// Runs in both branches, turning off the transition animation.
		overridePendingTransition(0, 0);
	}
	
	private View footerView;
	
	/**
	 * Requires initFooter, which creates footerView; also makes the whole footer visible.
	 */
	public void showFooterText(String text){
		footerView.setVisibility(View.VISIBLE);
		((TextView)footerView.findViewById(R.id.tv_footer_title)).setText(text);
	}
	
	public void showEndedState(){
		payLayout.setVisibility(View.VISIBLE);
		tvIsClose.setVisibility(View.VISIBLE);
		statusPanel.setVisibility(View.GONE);
	}

	public void setStatePending(){
		chatState = 2;
		chatSubState = 0;
	}

	public void initFooter(){
		// The footer is built and added only once; later calls do nothing.
		if(footerView == null){
			footerView = LayoutInflater.from(this).inflate(R.layout.parent_solution_chat_footer, null);
			footerExpandView = (TextView) footerView.findViewById(2131624907);
			countdownText = (TextView) footerView.findViewById(R.id.tv_queit); 
			footerExpandView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(countdownShown){
						countdownShown = false;
						v.setVisibility(View.GONE);
						countdownText.setVisibility(View.VISIBLE);
					}
				}
			});
			countdownText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!countdownShown){
						countdownShown = true;
						v.setVisibility(View.GONE);
						footerExpandView.setVisibility(View.VISIBLE);
					}
				}
			});
			// The footer is added to the list and then hidden until showFooterText makes it
			// visible.
			chatForQuestionListView.addFooterView(footerView);
			footerView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Detaches the footer from the list; footerView stays set, so initFooter will not build or add
	 * it again.
	 */
	public void removeFooter(){
		chatForQuestionListView.removeFooterView(footerView);
	}

}
