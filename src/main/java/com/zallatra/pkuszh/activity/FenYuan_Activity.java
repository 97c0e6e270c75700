/*
 * Screen that lets the user pick a department of one medical unit through three linked views. The
 * views are a horizontal grid of classes (MyAdapter), a category list (ListAdapter) and a
 * department list (MyAdapter2). The activity holds the shared lists and selection fields: adapters
 * read them, and the listeners and handlers in this package write them. onCreate reads unit_id and
 * unit_name from its intent, builds the views and sends two requests. The flagged one is answered
 * on depHandler and the grouped one on classHandler. Picking a department returns it to the caller
 * and finishes.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.CatItem;
import com.zallatra.pkuszh.entity.DepItem;
import com.zallatra.pkuszh.entity.UnitItem;
import com.zallatra.pkuszh.request.FenyuanReq;
import com.zallatra.pkuszh.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class FenYuan_Activity extends BaseActivity {
	/**
	 * Set to this in onCreate and used as the Context by the adapters, listeners and handlers.
	 */
	FenYuan_Activity activity;

	/**
	 * Handlers replace these references with parsed results, and the adapters read whichever list
	 * is current.
	 */
	List<UnitItem> unitList;
	List<CatItem> catList;
	List<DepItem> depList;

	GridView gridView;

	MyAdapter gridAdapter;
	ListView catListView;
	ListAdapter catAdapter;
	ListView depListView;
	MyAdapter2 depAdapter;
	HorizontalScrollView scrollView;
	/**
	 * Index of the highlighted class cell, compared by MyAdapter and ListAdapter when binding
	 * rows.
	 */
	int selectedIndex = 0;

	/**
	 * Selection keys read by DepartmentHandler. They stay "0" until a category is chosen.
	 */
	String selectedClassId = "0";
	String selectedCatNo = "0";
	String selectedCatName = "0";
	String unitId = "0";
	String classId = "0";

	String selectedDepId = "0";
	String unitName = "0";

	/**
	 * 业务处理处理器
	 */
	Handler depHandler = new DepartmentHandler(this), classHandler = new ClassHandler(this);

	/**
	 * Created in initDepartments.
	 */
	PreferencesHelper preferencesHelper;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before any findViewById below, or every lookup fails.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_department);
		// Assigned before the adapters are created, because MyAdapter2's constructor builds its
		// inflater from this field.
		activity = this;

		// 获取启动FenYuan_Activity的intent
		Intent intent = getIntent();

		// getStringExtra returns null when the caller did not supply the extra.
		unitId = intent.getStringExtra("unit_id");
		unitName = intent.getStringExtra("unit_name"); // 获取医疗单位名字

		initHeader();

		scrollView = (HorizontalScrollView) findViewById(R.id.scrollView);

		// The lists are created before the adapters are attached, since each adapter's getCount
		// reads a list's size.
		unitList = new ArrayList<UnitItem>();
		catList = new ArrayList<CatItem>();
		depList = new ArrayList<DepItem>();

		gridView = (GridView) findViewById(R.id.grid_classes);

		gridAdapter = new MyAdapter(this);
		gridView.setAdapter(gridAdapter);

		catListView = (ListView) findViewById(R.id.list_cats);
		catAdapter = new ListAdapter(this);
		catListView.setAdapter(catAdapter);

		// 初始化科室列表
		initDepartments();

		catListView.setOnItemClickListener(new CategoryClickListener(this));

		// Sent last, so the reply finds the adapters and listeners already in place.
		FenyuanReq.requestDepListGroup(activity, unitId, true, classHandler);
	}

	/**
	 * 初始化科室控件，并添加科室列表点击事件
	 * */
	private void initDepartments() {
		preferencesHelper = new PreferencesHelper(this);
		depListView = (ListView) findViewById(R.id.list_departments);
		depAdapter = new MyAdapter2(this, this);
		depListView.setAdapter(depAdapter);

		// The reply goes to DepartmentHandler, which filters by the selection fields. At this
		// point they still hold "0".
		FenyuanReq.requestDepListFlagged(activity, unitId, false, depHandler);

		depListView.setOnItemClickListener(new DepartmentClickListener(this));

	}

	/**
	 * 动态设置GridView的属性
	 * */
	public void updateGridColumns() {
		// Lays the classes out as one row, each column 140 dp wide.
		int size = unitList.size(); // 得到gridview中的list的大小
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 获得屏幕密度
		float density = dm.density;

		// Example: with density 2.0 and 3 classes, the width is 141*3*2 = 846 px and each column
		// is 280 px. The extra dp per column leaves room for the 1 px spacing, so the row scrolls
		// inside the HorizontalScrollView.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (141 * size * density), LinearLayout.LayoutParams.MATCH_PARENT);

		gridView.setLayoutParams(params); // 设置gridview的属性
		gridView.setColumnWidth((int) (140 * density));
		gridView.setHorizontalSpacing(1);
		gridView.setStretchMode(GridView.NO_STRETCH);
		// The column count equals the class count, so all classes fit in one row.
		gridView.setNumColumns(size);
	}

	/**
	 * 初始化Header控件
	 * */
	public void initHeader() {
		TextView headerTitle = (TextView) findViewById(R.id.text_header_title);
		// The title shows the unit_name extra given in onCreate.
		headerTitle.setText(unitName);
		// 监听头部返回事件
		View backHeader = findViewById(R.id.footer_back_content);
		backHeader.setOnClickListener(new BackClickListener(
				FenYuan_Activity.this));

		// 把头部子内容显示出来
		findViewById(R.id.subcontent).setVisibility(View.VISIBLE);
	}
}
