/*
 * Departments screen. onCreate reads the unit, class and category ids and requests the unit's
 * departments for that class. The handler filters the reply with parseDepItemsByCat by class and
 * cat number, then shows the department names. A tap looks up the same position in departments and
 * opens DoctorListActivity with the unit id and the department's id and name. Because the
 * departments field links the handler to the click listener, its order has to match the adapter
 * rows.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.DepItem;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The departments of one category ("cat_id" holds its cat_no) in one hospital class, as FenYuanActivity
 * opens it; a department opens its doctor list.
 */
public class KeshiActivity extends BaseActivity {
    /**
     * Alias for this, used inside the anonymous handler and listener, where this would refer to
     * the inner object.
     */
    KeshiActivity activity;
    String unitId;
    String classId;
    String catNo;
    /**
     * Replaced rather than appended on each reply, so its positions stay aligned with the adapter
     * built from the same list.
     */
    List<DepItem> departments = new ArrayList<DepItem>();
    ListView listView;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An empty or null reply leaves the current list as it is and shows no message.
            if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                return;
            }
            departments = FenyuanReq.parseDepItemsByCat(activity, (String) msg.obj, classId, catNo);
            List<String> names = new ArrayList<String>();
            for (DepItem item : departments) {
                names.add(item.getDep_name());
            }
            listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keshifenlei);
        activity = this;
        unitId = getIntent().getStringExtra("unit_id");
        classId = getIntent().getStringExtra("class_id");
        catNo = getIntent().getStringExtra("cat_id");
        ((TextView) findViewById(R.id.tvTopTitle)).setText(getIntent().getStringExtra("cat_name"));
        findViewById(R.id.btnTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, DoctorListActivity.class);
                intent.putExtra("unit_id", unitId);
                intent.putExtra("dep_id", departments.get(position).getDep_id());
                intent.putExtra("dep_name", departments.get(position).getDep_name());
                startActivity(intent);
            }
        });
        // Request code 0; the handler ignores msg.what, so the code plays no part in how the reply
        // is handled.
        FenyuanReq.requestDepListByClass(activity, unitId, classId, 0, true, handler);
    }
}
