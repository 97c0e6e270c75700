/*
 * Runs one keyword search over hospitals, doctors and illnesses. search trims the field's text,
 * rejects an empty keyword with a toast, and asks SearchReq for page 1 with PAGE_SIZE rows. The
 * reply arrives as a string in handler, which parses it and hands each part to showHospitals,
 * showDoctors and showIllnesses. Each of those rebuilds its section through resetSection and adds
 * one clickable row per item. keyword is shared state: search sets it and the 更多 links send it as
 * "search_str", so they carry the text last submitted, or null before any search.
 */
package com.zallatra.pkuszh.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.BranchHospitalActivity;
import com.zallatra.pkuszh.activity.DocHomepageActivity;
import com.zallatra.pkuszh.activity.encyclopedia.DiseaseDetailActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.entity.DiseaseItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.HospitalItem;
import com.zallatra.pkuszh.entity.SearchUdi;
import com.zallatra.pkuszh.request.SearchReq;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;

/**
 * 全局搜索: one keyword searched over hospitals, doctors and illnesses at once (search/findUdi). Each kind shows
 * its first rows in its own section; "更多" opens the kind's own search list with the same keyword.
 */
public class SearchActivity extends BaseActivity {
    /**
     * This is the number of rows per kind asked from the server. It is also the most rows a
     * section can show, so 更多 is needed whenever the total is larger.
     */
    static final String PAGE_SIZE = "3";
    /**
     * Holds this, used as the Context inside the anonymous listeners and the handler.
     */
    SearchActivity activity;
    EditText searchEditText;
    String keyword;

    /**
     * The raw reply string comes in msg.obj. A null or empty reply shows the network error toast
     * and leaves the sections as they were.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (StringUtils.isEmptyOrNull((String) msg.obj)) {
                Until.showToast(activity, getString(R.string.error_network));
                return;
            }
            // The parsed SearchUdi carries a Unit, a Doc and an Ill part, each read here for its
            // list and its total.
            SearchUdi result = SearchReq.parseSearchUdi(activity, (String) msg.obj);
            showHospitals(result.getUnit());
            showDoctors(result.getDoc());
            showIllnesses(result.getIll());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        activity = this;
        findViewById(R.id.ibBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEditText = (EditText) findViewById(R.id.etSearchContent);
        // Any editor action, such as the keyboard's search key, starts a search. Returning true
        // consumes the action.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        findViewById(R.id.ibSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Each 更多 link opens the full search list for its own kind.
        bindMore(R.id.tv_more_hospital, SearchMoreHospitalActivity.class);
        bindMore(R.id.tv_more_doctor, SearchMoreDoctorActivity.class);
        bindMore(R.id.tv_more_ill, SearchMoreIllActivity.class);
    }

    /**
     * Sets keyword before checking it, so a later 更多 click sends whatever was last submitted, even
     * an empty string.
     */
    final void search() {
        keyword = searchEditText.getText().toString().trim();
        if (StringUtils.isEmptyOrNull(keyword)) {
            Until.showToast(activity, getString(R.string.data_MSG_S002));
        } else {
            // Asks for page "1" with PAGE_SIZE rows. The reply is delivered to handler.
            SearchReq.requestFindUdi(activity, keyword, "1", PAGE_SIZE, 0, true, handler);
        }
    }

    /**
     * The listener reads keyword when it is clicked, not when it is bound, so the link follows the
     * latest search.
     */
    private void bindMore(int id, final Class<?> target) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, target);
                intent.putExtra("search_str", keyword);
                startActivity(intent);
            }
        });
    }

    /** Clears a section and shows it only when it has rows; "更多" only when the total exceeds the rows. */
    private LinearLayout resetSection(int sectionId, int moreId, int rows, String total) {
        // A section is shown only when it has rows. For example, 3 rows with total "12" show the
        // section and 更多, 3 rows with total "3" hide 更多, and 0 rows hide both.
        findViewById(sectionId).setVisibility(rows > 0 ? View.VISIBLE : View.GONE);
        // The total is compared as text with the row count written in decimal. Any other string,
        // such as "03" or null, counts as different and shows 更多.
        findViewById(moreId).setVisibility(rows > 0 && !String.valueOf(rows).equals(total) ? View.VISIBLE : View.GONE);
        // The layout must hold the rows container as the section's second child. Its old rows are
        // removed so a new search replaces them instead of appending.
        LinearLayout rowsLayout = (LinearLayout) ((LinearLayout) findViewById(sectionId)).getChildAt(1);
        rowsLayout.removeAllViews();
        return rowsLayout;
    }

    final void showHospitals(SearchUdi.Unit unit) {
        LinearLayout rows = resetSection(R.id.ll_search_hospital, R.id.tv_more_hospital, unit.getList().size(), unit.getTotal());
        for (final HospitalItem item : unit.getList()) {
            // The row is inflated against the container without attaching it, so it gets that
            // parent's layout parameters before addView.
            View row = LayoutInflater.from(activity).inflate(R.layout.hos_view_item_white_selector, rows, false);
            ((TextView) row.findViewById(R.id.hospital_item_name)).setText(item.getUnit_name());
            ((TextView) row.findViewById(R.id.hospital_item_level)).setText(Until.getLevelName(item.getUnit_level()));
            ((TextView) row.findViewById(R.id.hospital_item_area)).setText(item.getArea_name());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A hospital whose has_branch is "1" opens the branch list; any other value
                    // opens its home page.
                    Intent intent = new Intent(activity, "1".equals(item.getHas_branch()) ? BranchHospitalActivity.class : HospitalHomePageActivity.class);
                    intent.putExtra("unit_id", item.getUnit_id());
                    intent.putExtra("unit_name", item.getUnit_name());
                    // class_id is always sent empty from this screen.
                    intent.putExtra("class_id", "");
                    intent.putExtra("jumpkey", item.getJumpkey());
                    startActivity(intent);
                }
            });
            rows.addView(row);
        }
    }

    final void showDoctors(SearchUdi.Doc doc) {
        LinearLayout rows = resetSection(R.id.ll_search_doctor, R.id.tv_more_doctor, doc.getList().size(), doc.getTotal());
        for (final DoctorItem item : doc.getList()) {
            View row = LayoutInflater.from(activity).inflate(R.layout.listview_item_doctor_info, rows, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(item.getDoctor_name());
            ((TextView) row.findViewById(R.id.tv_title)).setText(item.getZc_name());
            ((TextView) row.findViewById(R.id.tv_depart)).setText(item.getDep_name());
            ((TextView) row.findViewById(R.id.tv_hospital)).setText(item.getUnit_name());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The doctor page gets the doctor's unit, id, department, name and jumpkey.
                    Intent intent = new Intent(activity, DocHomepageActivity.class);
                    intent.putExtra("unit_id", item.getUnit_id());
                    intent.putExtra("doc_id", item.getDoctor_id());
                    intent.putExtra("dep_id", item.getDep_id());
                    intent.putExtra("doc_name", item.getDoctor_name());
                    intent.putExtra("jumpkey", item.getJumpkey());
                    startActivity(intent);
                }
            });
            rows.addView(row);
        }
    }

    final void showIllnesses(SearchUdi.Ill ill) {
        LinearLayout rows = resetSection(R.id.ll_search_ill, R.id.tv_more_ill, ill.getList().size(), ill.getTotal());
        for (final DiseaseItem item : ill.getList()) {
            View row = LayoutInflater.from(activity).inflate(R.layout.activity_search_more_ill_item, rows, false);
            ((TextView) row.findViewById(R.id.symptom_text)).setText(item.getIll_name());
            ((TextView) row.findViewById(R.id.symptom_position_text)).setText(item.getPosition_name());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only ill_id goes along. DiseaseDetailActivity reads the rest of the record
                    // from its local database.
                    Intent intent = new Intent(activity, DiseaseDetailActivity.class);
                    intent.putExtra("ill_id", item.getIll_id());
                    startActivity(intent);
                }
            });
            rows.addView(row);
        }
    }
}
