/*
 * Builds or receives a UserYuYueItem, shows the doctor, patient and date it carries, and requests
 * the queue state using its unit id, appointment id and config time. The handler parses the reply
 * into a QueueModel and fills in the queue number, the queue count and the average time. When only
 * the three ids arrive, the doctor, patient and date views get whatever the new item's getters
 * return, since nothing else is set on it.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.QueueModel;
import com.zallatra.pkuszh.entity.UserYuYueItem;
import com.zallatra.pkuszh.request.OrderDetailReq;
import com.zallatra.pkuszh.util.StringUtils;

/**
 * 排队候诊: one appointment's place in the hospital's queue (treat/queue). OrderPageActivity hands the whole
 * record as "userYuYueItem"; HosHomePageTakeNo hands only its unit_id, yuyue_id and yuyue_config_time.
 */
public class QueueActivity extends BaseActivity {
    QueueActivity activity;
    /**
     * The only source of the request's parameters; it is assigned in onCreate before the request
     * that reads it.
     */
    UserYuYueItem yuyueItem;
    TextView queueNoText;
    TextView queueNumText;
    TextView waitTimeText;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An empty or null reply shows a network toast and leaves the three queue fields
            // unchanged.
            if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                Toast.makeText(activity, "您的网络不给力，请稍后重试!", Toast.LENGTH_SHORT).show();
                return;
            }
            QueueModel queue = OrderDetailReq.parseQueueModel(activity, (String) msg.obj);
            queueNoText.setText(queue.getQueue_no());
            queueNumText.setText(queue.getQueue_num());
            waitTimeText.setText(queue.getAverage_time());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue);
        activity = this;
        // The presence of the extra decides the source; hasExtra is checked, so a present but null
        // extra would still take this branch.
        if (getIntent().hasExtra("userYuYueItem")) {
            yuyueItem = (UserYuYueItem) getIntent().getSerializableExtra("userYuYueItem");
        } else {
            yuyueItem = new UserYuYueItem();
            yuyueItem.setUnit_id(getIntent().getStringExtra("unit_id"));
            yuyueItem.setYuyue_id(getIntent().getStringExtra("yuyue_id"));
            yuyueItem.setYuyue_config_time(getIntent().getStringExtra("yuyue_config_time"));
        }
        ((TextView) findViewById(R.id.tvTopTitle)).setText("排队候诊");
        findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_name)).setText(yuyueItem.getDoctor_name());
        ((TextView) findViewById(R.id.tv_patient_name)).setText(yuyueItem.getTruename());
        ((TextView) findViewById(R.id.tv_time)).setText(yuyueItem.getTo_date());
        // These views are looked up before the request goes out, because the handler writes into
        // them.
        queueNoText = (TextView) findViewById(R.id.tv_queue_no);
        queueNumText = (TextView) findViewById(R.id.tv_queue_num);
        waitTimeText = (TextView) findViewById(R.id.tv_wait_time);
        OrderDetailReq.requestQueueWithoutType(activity, 0, yuyueItem.getUnit_id(), yuyueItem.getYuyue_id(),
                yuyueItem.getYuyue_config_time(), true, false, handler);
    }
}
