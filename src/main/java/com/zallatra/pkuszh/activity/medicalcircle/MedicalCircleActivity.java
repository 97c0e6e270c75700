/*
 * Shows hospitals near the stored location as a paged, pull-to-refresh list with two filter
 * popups: a single-choice sort level and a multi-choice filter over classes and natures. onCreate
 * binds the views, then setupViews builds the list and both popups before loadFilters fetches the
 * filter options, because that callback fills the adapters the popups create. Every list load goes
 * through loadHospitals. It sends the committed level, class and nature ids with the stored
 * coordinates and the page index, then replaces or appends rows. A location event updates the
 * location text and, on success, reloads from page one.
 */
package com.zallatra.pkuszh.activity.medicalcircle;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zallatra.pkuszh.QDApplicationContext;
import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.activity.BaseActivity;
import com.zallatra.pkuszh.activity.BranchHospitalActivity;
import com.zallatra.pkuszh.activity.hoshomepage.HospitalHomePageActivity;
import com.zallatra.pkuszh.callback.LogicCallback;
import com.zallatra.pkuszh.entity.BaseEntity;
import com.zallatra.pkuszh.entity.ClassItem;
import com.zallatra.pkuszh.entity.LevelItem;
import com.zallatra.pkuszh.entity.LocationModel;
import com.zallatra.pkuszh.entity.MedicalCircleHospitalItem;
import com.zallatra.pkuszh.entity.NatureItem;
import com.zallatra.pkuszh.request.MedicalCircleReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.EventBusUtil;
import com.zallatra.pkuszh.util.Logger;
import com.zallatra.pkuszh.util.PreferencesHelper;
import com.zallatra.pkuszh.util.SearchDialog;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;
import com.zallatra.pkuszh.util.service.LocationService;
import com.zallatra.pkuszh.view.MyGridView;
import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;
import com.zallatra.pkuszh.view.popupview.PopupButtonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MedicalCircleActivity
  extends BaseActivity
{
  /**
   * Unit level value that earns the icon beside the hospital name in a list row.
   */
  static String UNIT_LEVEL_ICON = "B";
  /**
   * The has_branch values from the server: "0" opens the hospital's home page and "1" its branch
   * list. A row with any other value does nothing when tapped.
   */
  static String NO_BRANCH = "0";
  static String HAS_BRANCH = "1";
  TextView backText;
  TextView titleText;
  ImageButton searchButton;
  RelativeLayout topLayout;
  PopupButton gradeButton;
  PopupButton typeButton;
  LinearLayout filterLayout;
  NyListView hospitalList;
  TextView registrationText;
  TextView gotoListText;
  RelativeLayout noDataLayout;
  TextView locationText;
  ImageView refreshIcon;
  RelativeLayout locationTextLayout;
  LinearLayout locationLayout;
  MedicalCircleActivity activity;
  /**
   * The 1-based page requested next. onRefresh and refreshList reset it to 1, onLoadMore raises
   * it, and a failed load-more lowers it again.
   */
  int pageIndex = 1;
  /**
   * Rows per page; a page with exactly this many rows turns load-more on.
   */
  int pageSize = 10;
  /**
   * Starts true, so the class grid first shows at most nine classes; the toggle text flips it and
   * PopupClassAdapter.getCount reads it.
   */
  boolean classesExpanded = true;
  /**
   * The adapters read these lists through the outer fields on every call, so the callbacks may
   * swap in new list objects and then only need notifyDataSetChanged.
   */
  List<MedicalCircleHospitalItem> hospitals = new ArrayList();
  List<LevelItem> levels = new ArrayList();
  List<ClassItem> classes = new ArrayList();
  List<NatureItem> natures = new ArrayList();
  /**
   * Committed sort level sent with each load; its default "1" matches the level that
   * selectDefaultLevel marks.
   */
  String selectedLevelId = "1";
  /**
   * Committed comma-joined ids sent with each load. Only the confirm and reset buttons write them,
   * so toggling grid cells changes no load until confirm.
   */
  String selectedClassIds = "";
  String selectedNatureIds = "";
  /**
   * Pending selections with the id as both key and value. A repeated id collapses to one entry,
   * and toggling it twice removes it; joinValues turns the values into the committed strings.
   */
  Map<String, String> selectedClasses = new HashMap();
  Map<String, String> selectedNatures = new HashMap();
  MedicalCircleHospitalAdapter hospitalAdapter;
  PopupLeveAdapter levelAdapter;
  PopupClassAdapter classAdapter;
  PopupNatureAdapter natureAdapter;
  TextView natureBadge;
  TextView classBadge;
  TextView moreToggleText;
  private PreferencesHelper preferences;
  /**
   * Lets the list-loaded analytics event fire only for the first non-empty result.
   */
  boolean firstLoad = true;
  
  /**
   * Joins the map's values with commas. A map of 3→3 and 7→7 gives "3,7" or "7,3" in HashMap
   * order, and an empty map gives an empty string, since the trailing comma is cut only when
   * something was appended.
   */
  private String joinValues(Map<String, String> map)
  {
    Iterator iterator = map.entrySet().iterator();
    String str = "";
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      str = str + ((String)entry.getValue()).toString() + ",";
    }
    if (str.length() > 0) {
      str = str.substring(0, str.length() - 1);
    }
    return str;
  }
  
  // check state 0 marks the selected item, 1 an unselected one
  private void selectLevel(int position)
  {
    // Rewrites every item, so only the one at position ends at state 0; a position outside the
    // list leaves all of them at 1.
    for (int i = 0; i < this.levels.size(); i++)
    {
      LevelItem levelItem = (LevelItem)this.levels.get(i);
      if (i == position) {
        levelItem.setCheck(0);
      } else {
        levelItem.setCheck(1);
      }
    }
  }
  
  /**
   * Flips one class between states 0 and 1 and keeps selectedClasses in step: state 0 means the id
   * is in the map, so leaving 0 removes it and entering 0 adds it.
   */
  private void toggleClass(ClassItem classItem)
  {
    if (classItem.getCheck() == 0)
    {
      this.selectedClasses.remove(classItem.getClass_id());
      classItem.setCheck(1);
    }
    else
    {
      this.selectedClasses.put(classItem.getClass_id(), classItem.getClass_id());
      classItem.setCheck(0);
    }
  }
  
  /**
   * Same flip as toggleClass for natures, keyed by unit type instead of class id.
   */
  private void toggleNature(NatureItem nature)
  {
    if (nature.getCheck() == 0)
    {
      this.selectedNatures.remove(nature.getUnit_type());
      nature.setCheck(1);
    }
    else
    {
      this.selectedNatures.put(nature.getUnit_type(), nature.getUnit_type());
      nature.setCheck(0);
    }
  }
  
  private void setLocationText(String str)
  {
    this.locationText.setText(str);
  }
  
  /**
   * Toggles the class at the grid position, then redraws the grid so each cell's background and
   * text color follow the new state; an out-of-range position toggles nothing but still redraws.
   */
  final void toggleClassAt(int position)
  {
    for (int i = 0; i < this.classes.size(); i++)
    {
      ClassItem classItem = (ClassItem)this.classes.get(i);
      if (i == position) {
        toggleClass(classItem);
      }
    }
    this.classAdapter.notifyDataSetChanged();
  }
  
  /**
   * Same as toggleClassAt for the nature grid.
   */
  final void toggleNatureAt(int position)
  {
    for (int i = 0; i < this.natures.size(); i++)
    {
      NatureItem natureItem = (NatureItem)this.natures.get(i);
      if (i == position) {
        toggleNature(natureItem);
      }
    }
    this.natureAdapter.notifyDataSetChanged();
  }
  
  private void setupViews()
  {
    // Order matters: the two popup setups create levelAdapter, classAdapter and natureAdapter
    // before loadFilters, whose callback notifies all three.
    setupTitle();
    setupHospitalList();
    setupLevelPopup();
    setupFilterPopup();
    
    loadFilters();
  }
  
  /**
   * Requests one page with the committed filters and the stored coordinates. The callback stops
   * both list spinners first, then routes the result. Page 1 with no rows, or page 1 with no data,
   * shows the no-data view; otherwise page 1 replaces hospitals and later pages append. Load-more
   * stays on only after a full page: with pageSize 10, 10 rows allow another page and 7 rows end
   * paging.
   */
  final void loadHospitals()
  {
    LogicCallback.Callback callback = new LogicCallback.Callback()
    {
      public void onSuccess(Response<BaseEntity> response)
      {
        MedicalCircleActivity.this.finishLoading();
        BaseEntity baseEntity = response.result;
        if (baseEntity.isSuccess()) {
          if (baseEntity.hasData())
          {
            List list = MedicalCircleReq.parseHospitals(baseEntity.getData());
            // An empty later page falls to the else branch, which turns load-more off (0 is not
            // 10) and appends nothing.
            if ((list.size() == 0) && (MedicalCircleActivity.this.pageIndex == 1))
            {
              MedicalCircleActivity.this.showNoData();
            }
            else
            {
              if (list.size() == MedicalCircleActivity.this.pageSize) {
                MedicalCircleActivity.this.hospitalList.setPullLoadEnable(true);
              } else {
                MedicalCircleActivity.this.hospitalList.setPullLoadEnable(false);
              }
              // The analytics event is skipped for empty results, since those take the no-data
              // branch above.
              if (MedicalCircleActivity.this.firstLoad)
              {
                MedicalCircleActivity.this.firstLoad = false;
                UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_hospitallist");
              }
              if (MedicalCircleActivity.this.pageIndex == 1)
              {
                // Page 1 swaps in the parsed list as the new hospitals object; the adapter reads
                // the field, so the notify below shows the new rows.
                MedicalCircleActivity.this.hospitals.clear();
                MedicalCircleActivity.this.hospitals = list;
              }
              else
              {
                // Later pages append in server order after the rows already shown.
                int i = list.size();
                if (i > 0) {
                  for (int j = 0; j < i; j++) {
                    MedicalCircleActivity.this.hospitals.add((MedicalCircleHospitalItem)list.get(j));
                  }
                }
              }
              MedicalCircleActivity.this.hospitalAdapter.notifyDataSetChanged();
            }
          }
          else if (MedicalCircleActivity.this.pageIndex == 1)
          {
            // Reached when the result carries no data. Only page 1 shows the no-data view; a later
            // page leaves the shown rows and the load-more switch as they are.
            MedicalCircleActivity.this.showNoData();
          }
        }
        else {
          // On a failed result the message is toasted, and the list and load-more switch are
          // untouched. A failed load-more gives back its page, so the next one asks for it again.
          Logger.showShortToast(MedicalCircleActivity.this.activity, baseEntity.getMsg());
          if (MedicalCircleActivity.this.pageIndex > 1) {
            MedicalCircleActivity.this.pageIndex -= 1;
          }
        }
      }
    };
    // Coordinates are read per request, so each load sends the values stored at that moment.
    String str1 = this.preferences.getValue("longitude");
    String str2 = this.preferences.getValue("latitude");
    // Page number and size go out as strings. The caller must have set pageIndex already:
    // refreshList, onRefresh or onLoadMore.
    new MedicalCircleReq().requestCircleUnitList(this.activity, this.selectedLevelId, this.selectedClassIds, this.selectedNatureIds, str1, str2, String.valueOf(this.pageIndex), String.valueOf(this.pageSize), false, callback);
  }
  
  /**
   * Swaps the list for the no-data view and wires the registration link. It runs on an empty or
   * data-less first page, and from setupHospitalList when there is no location. Each call sets a
   * new click listener, which replaces the previous one.
   */
  final void showNoData()
  {
    UmengMobclickAgentUntil.recordEvent(this.activity, "nearby_nodata");
    this.noDataLayout.setVisibility(View.VISIBLE);
    this.hospitalList.setVisibility(View.GONE);
    this.registrationText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_nodata_hospitalway_click");
        ComprehensiveJumpUntil.openHospitalList((Context)MedicalCircleActivity.this.activity);
      }
    });
    // Colors the characters at indices 5 through 8 of the message, since end index 9 is exclusive.
    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays
    // uncolored.
    SpannableString spannableString = new SpannableString(getString(R.string.hospital_list_no_data));
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_1)), 5, 9, 33);
    this.gotoListText.setText(spannableString);
  }
  
  /**
   * Fetches the sort levels, classes and natures in one request. The filter bar is revealed only
   * when data comes back; on a failed or empty result nothing changes and the three lists stay as
   * they were.
   */
  private void loadFilters()
  {
    LogicCallback.Callback callback = new LogicCallback.Callback()
    {
      public void onSuccess(Response<BaseEntity> response)
      {
        BaseEntity baseEntity = response.result;
        if (baseEntity.isSuccess()) {
          if (baseEntity.hasData())
          {
            MedicalCircleActivity.this.filterLayout.setVisibility(View.VISIBLE);
            // All three lists are replaced as new objects; the adapters still see them because
            // they read the outer fields.
            MedicalCircleActivity.this.levels = MedicalCircleReq.parseLevels(baseEntity.getData());
            MedicalCircleActivity.this.classes = MedicalCircleReq.parseClasses(baseEntity.getData());
            MedicalCircleActivity.this.natures = MedicalCircleReq.parseNatures(baseEntity.getData());
            // Marks level "1" before notifying, so the popup opens with the default sort
            // highlighted, matching selectedLevelId.
            MedicalCircleActivity.this.selectDefaultLevel();
            MedicalCircleActivity.this.levelAdapter.notifyDataSetChanged();
            MedicalCircleActivity.this.classAdapter.notifyDataSetChanged();
            MedicalCircleActivity.this.natureAdapter.notifyDataSetChanged();
          }
        }
      }
    };
    new MedicalCircleReq().requestCircleUnitTag(this.activity, false, callback);
  }
  
  final void selectDefaultLevel()
  {
    // Marks the first level whose id is "1" as selected (0) and stops; the other items keep
    // whatever state they already had, and a null or empty list is skipped.
    if ((this.levels != null) && (this.levels.size() > 0)) {
      for (int i = 0; i < this.levels.size(); i++) {
        if (((LevelItem)this.levels.get(i)).getLevel_id().equals("1"))
        {
          ((LevelItem)this.levels.get(i)).setCheck(0);
          break;
        }
      }
    }
  }
  
  private void setupFilterPopup()
  {
    // Builds the filter popup once and hands it to typeButton. Its adapters read classes and
    // natures, which are still empty here and are filled later by loadFilters.
    View contentView = LayoutInflater.from(this.activity).inflate(R.layout.pop_medical_filter, null);
    
    MyGridView classGrid = (MyGridView)contentView.findViewById(R.id.mgv_specialties);
    MyGridView natureGrid = (MyGridView)contentView.findViewById(R.id.mgv_hospital_nature);
    TextView focusView = (TextView)contentView.findViewById(R.id.tv_filter_focus);
    TextView resetText = (TextView)contentView.findViewById(R.id.tv_filter_reset);
    this.natureBadge = ((TextView)contentView.findViewById(R.id.tv_hospital_nature_badge));
    this.classBadge = ((TextView)contentView.findViewById(R.id.tv_specialties_badge));
    Button confirmButton = (Button)contentView.findViewById(R.id.btn_confirm);
    this.moreToggleText = ((TextView)contentView.findViewById(R.id.tv_all_specialties));
    
    focusView.setFocusable(true);
    focusView.setFocusableInTouchMode(true);
    focusView.requestFocus();
    
    this.classAdapter = new PopupClassAdapter();
    this.natureAdapter = new PopupNatureAdapter();
    natureGrid.setAdapter(this.natureAdapter);
    classGrid.setAdapter(this.classAdapter);
    
    this.typeButton.bindPopup(contentView, true);
    
    // Flips classesExpanded, swaps the label and arrow, and renotifies the grid so getCount
    // re-evaluates the nine-item cap.
    this.moreToggleText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        Drawable drawable;
        if (MedicalCircleActivity.this.classesExpanded)
        {
          MedicalCircleActivity.this.classesExpanded = false;
          drawable = MedicalCircleActivity.this.getResources().getDrawable(R.drawable.arrow_select_down);
          // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
          // minimum size first.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          MedicalCircleActivity.this.moreToggleText.setText(MedicalCircleActivity.this.getResources().getString(R.string.medical_popup_allspecialties));
          MedicalCircleActivity.this.moreToggleText.setCompoundDrawables(null, null, drawable, null);
        }
        else
        {
          MedicalCircleActivity.this.classesExpanded = true;
          drawable = MedicalCircleActivity.this.getResources().getDrawable(R.drawable.arrow_select_up);
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          MedicalCircleActivity.this.moreToggleText.setText(MedicalCircleActivity.this.getResources().getString(R.string.medical_popup_packup));
          MedicalCircleActivity.this.moreToggleText.setCompoundDrawables(null, null, drawable, null);
        }
        MedicalCircleActivity.this.classAdapter.notifyDataSetChanged();
      }
    });
    // Clears the committed id strings, all pending selections and both badges, but does not
    // reload. The list keeps its current rows until confirm runs refreshList.
    resetText.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_select_reset_click");
        MedicalCircleActivity.this.typeButton.setChoice(false);
        MedicalCircleActivity.this.typeButton.applySelectedState();
        
        MedicalCircleActivity.this.selectedClassIds = "";
        MedicalCircleActivity.this.selectedNatureIds = "";
        
        MedicalCircleActivity.this.resetFilters();
        MedicalCircleActivity.this.updateClassBadge();
        MedicalCircleActivity.this.updateNatureBadge();
      }
    });
    // Commits the pending maps as comma-joined strings and logs an event for each non-empty group.
    // It then closes the popup and reloads from page 1.
    confirmButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_select_determine_click");
        MedicalCircleActivity.this.selectedClassIds = MedicalCircleActivity.this.joinValues(MedicalCircleActivity.this.selectedClasses);
        MedicalCircleActivity.this.selectedNatureIds = MedicalCircleActivity.this.joinValues(MedicalCircleActivity.this.selectedNatures);
        if (!StringUtils.isEmptyOrNull(MedicalCircleActivity.this.joinValues(MedicalCircleActivity.this.selectedClasses))) {
          UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_selecttype_click");
        }
        if (!StringUtils.isEmptyOrNull(MedicalCircleActivity.this.joinValues(MedicalCircleActivity.this.selectedNatures))) {
          UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_selectnature_click");
        }
        MedicalCircleActivity.this.typeButton.dismissPopup();
        MedicalCircleActivity.this.refreshList();
      }
    });
    this.typeButton.setListener(new PopupButtonListener()
    {
      public void onPopupShow()
      {
        UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_select_click");
      }
      
      public void onPopupDismiss() {}
    });
  }
  
  final void updateClassBadge()
  {
    // Visibility is 0 (View.VISIBLE) while no class is pending and 8 (View.GONE) once at least one
    // is.
    this.classBadge.setVisibility(StringUtils.isEmptyOrNull(joinValues(this.selectedClasses)) ? 0 : 8);
  }
  
  final void updateNatureBadge()
  {
    // Same rule as updateClassBadge, applied to the pending natures.
    this.natureBadge.setVisibility(StringUtils.isEmptyOrNull(joinValues(this.selectedNatures)) ? 0 : 8);
  }
  
  /**
   * Marks the filter button as chosen when either pending group holds at least one id, and applies
   * that look at once.
   */
  final void updateFilterButton()
  {
    this.typeButton.setChoice((!StringUtils.isEmptyOrNull(joinValues(this.selectedClasses))) || (!StringUtils.isEmptyOrNull(joinValues(this.selectedNatures))));
    this.typeButton.applySelectedState();
  }
  
  /**
   * Without stored coordinates it only shows the no-data view and sets no list listeners.
   * onLocationUpdated takes the missing item click listener as the sign to run this again once a
   * location arrives. With coordinates it wires clicks and paging and starts the first refresh.
   */
  private void setupHospitalList()
  {
    this.hospitalAdapter = new MedicalCircleHospitalAdapter();
    this.hospitalList.setAdapter(this.hospitalAdapter);
    if (hasLocation())
    {
      // Falls back to the no-location text when the stored address is empty or null.
      String str1 = StringUtils.isEmptyOrNull(this.preferences.getValue("address")) ? getResources().getString(R.string.no_locationss) : this.preferences.getValue("address");
      
      setLocationText(str1);
      // Load-more starts off; loadHospitals turns it on after a full page.
      this.hospitalList.setPullLoadEnable(false);
      // Pauses image loading while the list scrolls or flings, and hides the location bar
      // meanwhile.
      this.hospitalList.setOnScrollListener(new HosPauseOnScrollListener(QDApplicationContext.imageLoader, true, true));
      this.hospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_hospital_click");
          // position 0 is the list header
          if (position != 0)
          {
            // Position 3 in the list view is hospitals index 2, because the header takes position
            // 0.
            MedicalCircleHospitalItem hospital = (MedicalCircleHospitalItem)MedicalCircleActivity.this.hospitals.get(position - 1);
            UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "hospitallist_hospital_click");
            if (hospital.getHas_branch().equals(MedicalCircleActivity.NO_BRANCH))
            {
              Intent intent = new Intent(MedicalCircleActivity.this.activity, HospitalHomePageActivity.class);
              intent.putExtra("unit_id", hospital.getUnit_id());
              intent.putExtra("class_id", "");
              MedicalCircleActivity.this.startActivity(intent);
            }
            else if (hospital.getHas_branch().equals(MedicalCircleActivity.HAS_BRANCH))
            {
              Intent intent = new Intent(MedicalCircleActivity.this.activity, BranchHospitalActivity.class);
              intent.putExtra("unit_id", hospital.getUnit_id());
              intent.putExtra("unit_name", hospital.getUnit_name());
              MedicalCircleActivity.this.startActivity(intent);
            }
          }
        }
      });
      // Pull-down reloads page 1. Pull-up asks for the next page, which loadHospitals appends, or
      // gives back on a failed result.
      this.hospitalList.setListViewListener(new NyListView.NyListViewListener()
      {
        public void onRefresh()
        {
          MedicalCircleActivity.this.pageIndex = 1;
          MedicalCircleActivity.this.loadHospitals();
        }
        
        public void onLoadMore()
        {
          MedicalCircleActivity.this.pageIndex += 1;
          MedicalCircleActivity.this.loadHospitals();
        }
      });
      this.hospitalList.startRefresh();
    }
    else
    {
      setLocationText(getResources().getString(R.string.no_locationss));
      showNoData();
    }
  }
  
  /**
   * Single-choice sort popup: a tap commits the level at once and reloads, with no separate
   * confirm step.
   */
  private void setupLevelPopup()
  {
    View contentView = LayoutInflater.from(this.activity).inflate(R.layout.pop_medical_sort, null);
    
    ListView levelList = (ListView)contentView.findViewById(R.id.lv_hos_sort_list);
    this.levelAdapter = new PopupLeveAdapter();
    levelList.setAdapter(this.levelAdapter);
    levelList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        MedicalCircleActivity.this.selectedLevelId = ((LevelItem)MedicalCircleActivity.this.levels.get(position)).getLevel_id();
        // Ids "1", "2" and "3" each log their own event; any other id skips logging but is still
        // committed.
        if (MedicalCircleActivity.this.selectedLevelId.equals("1")) {
          UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_distance_click");
        }
        if (MedicalCircleActivity.this.selectedLevelId.equals("2")) {
          UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_reservationquantity_click");
        }
        if (MedicalCircleActivity.this.selectedLevelId.equals("3")) {
          UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_grade_click");
        }
        MedicalCircleActivity.this.selectLevel(position);
        MedicalCircleActivity.this.gradeButton.setText(((LevelItem)MedicalCircleActivity.this.levels.get(position)).getLevel_name());
        
        MedicalCircleActivity.this.gradeButton.dismissPopup();
        // The sort button stays marked chosen after any pick, including the default level.
        MedicalCircleActivity.this.gradeButton.setChoice(true);
        MedicalCircleActivity.this.refreshList();
      }
    });
    this.gradeButton.setPopupView(contentView);
    this.gradeButton.setListener(new PopupButtonListener()
    {
      public void onPopupShow()
      {
        UmengMobclickAgentUntil.recordEvent(MedicalCircleActivity.this.activity, "nearby_sort_click");
      }
      
      public void onPopupDismiss() {}
    });
  }
  
  private void setupTitle()
  {
    this.titleText.setText(getString(R.string.medical_circle_title));
  }
  
  /**
   * Stops both the pull-down and the pull-up indicator, since a response may end either kind of
   * load.
   */
  final void finishLoading()
  {
    this.hospitalList.stopRefresh();
    this.hospitalList.stopLoadMore();
  }
  
  /**
   * Starts a location with the refresh icon turning; onEventMainThread stops the icon.
   */
  private void onRefreshEmpty()
  {
    this.refreshIcon.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.location_refresh_rotate));
    startService(new Intent(this.activity, LocationService.class));
  }
  
  /**
   * Opened without a location, the screen set up no list; the first location sets it up and loads it.
   */
  private void onLocationUpdated()
  {
    // The item click listener is set only in setupHospitalList's location branch. It stays null
    // until a location has been set up, so later location events do not rebuild the adapter.
    if (hasLocation() && this.hospitalList.getOnItemClickListener() == null) {
      setupHospitalList();
    }
  }
  
  private boolean hasLocation()
  {
    // Both stored coordinates must be non-empty; a missing one counts as no location.
    String longitude = this.preferences.getValue("longitude");
    String lattitue = this.preferences.getValue("latitude");
    return (!StringUtils.isEmptyOrNull(longitude)) && (!StringUtils.isEmptyOrNull(lattitue));
  }
  
  /**
   * Brings the list back from the no-data view and restarts at page 1; pageIndex is reset here as
   * well as in onRefresh.
   */
  final void refreshList()
  {
    this.hospitalList.setVisibility(View.VISIBLE);
    this.noDataLayout.setVisibility(View.GONE);
    this.pageIndex = 1;
    this.hospitalList.startRefresh();
  }
  
  /**
   * Sets every class and nature to state 1, empties both pending maps and redraws both grids. The
   * committed id strings are left to the caller.
   */
  final void resetFilters()
  {
    for (int i = 0; i < this.classes.size(); i++) {
      ((ClassItem)this.classes.get(i)).setCheck(1);
    }
    for (int i = 0; i < this.natures.size(); i++) {
      ((NatureItem)this.natures.get(i)).setCheck(1);
    }
    this.selectedClasses.clear();
    this.selectedNatures.clear();
    
    this.natureAdapter.notifyDataSetChanged();
    this.classAdapter.notifyDataSetChanged();
  }
  
  /**
   * Children of locationLayout fade in to alpha 0.9 as they appear (type 2,
   * LayoutTransition.APPEARING) and fade out from 0.9 to 0 as they disappear (type 3,
   * DISAPPEARING). Each fade uses the transition's default duration for its type. The animators
   * have no target, because the transition assigns the child being shown or hidden.
   */
  private void setupTransitions()
  {
    LayoutTransition transition = new LayoutTransition();
    this.locationLayout.setLayoutTransition(transition);
    
    PropertyValuesHolder pvhShowGone = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0F, 0.9F });
    Animator animShowGone = ObjectAnimator.ofPropertyValuesHolder(null, new PropertyValuesHolder[] { pvhShowGone }).setDuration(transition.getDuration(2));
    
    transition.setAnimator(2, animShowGone);
    
    pvhShowGone = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.9F, 0.0F });
    animShowGone = ObjectAnimator.ofPropertyValuesHolder(null, new PropertyValuesHolder[] { pvhShowGone }).setDuration(transition.getDuration(3));
    
    transition.setAnimator(3, animShowGone);
  }
  
  public void onBack()
  {
    finish();
  }
  
  /**
   * Builds a fresh search dialog on each tap: cancel dismisses it and clear empties its text. The
   * soft keyboard is requested only once the dialog is shown; dialog is final so the show listener
   * can reach it.
   */
  public void openSearch()
  {
    UmengMobclickAgentUntil.recordEvent(this.activity, "nearby_search_click");
    final SearchDialog dialog = new SearchDialog(this.activity, R.style.AppTheme_Dialog).setCancelClickListener(new SearchDialog.OnSearchClickListener()
    {
      public void onClick(SearchDialog searchDialog)
      {
        searchDialog.dismiss();
      }
    }).setClearClickListener(new SearchDialog.OnSearchClickListener()
    {
      public void onClick(SearchDialog searchDialog)
      {
        searchDialog.setSearchText("");
      }
    });
    dialog.setOnShowListener(new DialogInterface.OnShowListener()
    {
      public void onShow(DialogInterface dialogInterface)
      {
        dialog.showSoftInput();
      }
    });
    dialog.show();
  }
  
  public void onLocationClick()
  {
    onRefreshEmpty();
  }
  
  /**
   * setContentView must precede ButterKnife.inject so the views exist. preferences must exist
   * before setupViews, because hasLocation reads them. Location events are registered before the
   * first load starts, and setupTransitions needs the bound locationLayout.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_medical_circle);
    this.activity = this;
    this.preferences = new PreferencesHelper(this.activity);
    ButterKnife.inject(this);
    
    EventBusUtil.registerEventBus(this.activity);
    setupViews();
    setupTransitions();
  }
  
  @Override
  protected void onDestroy()
  {
    // Unregisters so location events no longer reach a destroyed activity.
    super.onDestroy();
    EventBusUtil.unregisterEventBus(this.activity);
  }
  
  /**
   * Handles each location result: it stops the refresh icon and shows the message whatever the
   * outcome, but reloads page 1 only for error code 0. onLocationUpdated then sets up the list if
   * the screen opened without a location.
   */
  public void onEventMainThread(LocationModel locationModel)
  {
    this.refreshIcon.clearAnimation();
    
    setLocationText(locationModel.getMessage());
    if (locationModel.getError_code() == 0) {
      refreshList();
    }
    onLocationUpdated();
  }
  
  /**
   * Grid of classes for the multi-choice filter. Its cells are disabled as adapter items, and each
   * cell's nameText handles its own click.
   */
  class PopupClassAdapter
    extends BaseAdapter
  {
    PopupClassAdapter() {}
    
    // collapsed list shows at most nine classes
    public int getCount()
    {
      // With classesExpanded true, 12 classes give 9 cells and 5 classes give 5; with it false,
      // all 12 show.
      int result = 0;
      if (MedicalCircleActivity.this.classesExpanded)
      {
        if (MedicalCircleActivity.this.classes.size() > 9) {
          result = 9;
        } else {
          result = MedicalCircleActivity.this.classes.size();
        }
      }
      else {
        result = MedicalCircleActivity.this.classes.size();
      }
      return result;
    }
    
    public Object getItem(int position)
    {
      return MedicalCircleActivity.this.classes.get(position);
    }
    
    public long getItemId(int position)
    {
      return position;
    }
    
    public boolean isEnabled(int position)
    {
      // Every position is disabled, so the grid does not treat cells as selectable items; the
      // click listener set in getView does the toggling instead.
      return false;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent)
    {
      ClassItem classItem = (ClassItem)MedicalCircleActivity.this.classes.get(position);
      ViewHolder mViewHolder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(MedicalCircleActivity.this.activity).inflate(R.layout.adapter_medical_sort, parent, false);
        
        mViewHolder = new ViewHolder(convertView);
        convertView.setTag(mViewHolder);
      }
      else
      {
        mViewHolder = (ViewHolder)convertView.getTag();
      }
      mViewHolder.nameText.setText(classItem.getClass_name());
      // State 0 picks the first background and color, any other state the second; each bind
      // repaints the cell, so a recycled cell shows its current item's state.
      mViewHolder.nameText.setBackgroundResource(classItem.getCheck() == 0 ? R.drawable.bg_radiobutton_nor : R.drawable.bg_radiobutton_select);
      mViewHolder.nameText.setTextColor(classItem.getCheck() == 0 ? MedicalCircleActivity.this.getResources().getColor(R.color.black_2) : MedicalCircleActivity.this.getResources().getColor(R.color.red_1));
      
      // The listener is rebound on every getView, so a recycled cell toggles the position it now
      // shows. Each tap updates the item, the badge and the filter button.
      mViewHolder.nameText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          MedicalCircleActivity.this.toggleClassAt(position);
          MedicalCircleActivity.this.updateClassBadge();
          MedicalCircleActivity.this.updateFilterButton();
        }
      });
      return convertView;
    }
    
    /**
     * ButterKnife.inject fills these fields through the matching injector. The holder is stored as
     * the row's tag, so recycled rows skip the lookups.
     */
    class ViewHolder
    {
      TextView nameText;
      LinearLayout itemLayout;
      
      ViewHolder(View view)
      {
        ButterKnife.inject(this, view);
      }
    }
  }
  
  /**
   * Same cell layout and toggle flow as PopupClassAdapter, for natures, with no cap on the count.
   */
  class PopupNatureAdapter
    extends BaseAdapter
  {
    PopupNatureAdapter() {}
    
    public int getCount()
    {
      return MedicalCircleActivity.this.natures.size();
    }
    
    public Object getItem(int position)
    {
      return MedicalCircleActivity.this.natures.get(position);
    }
    
    public long getItemId(int position)
    {
      return position;
    }
    
    public boolean isEnabled(int position)
    {
      return false;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent)
    {
      NatureItem natureItem = (NatureItem)MedicalCircleActivity.this.natures.get(position);
      ViewHolder mViewHolder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(MedicalCircleActivity.this.activity).inflate(R.layout.adapter_medical_sort, parent, false);
        
        mViewHolder = new ViewHolder(convertView);
        convertView.setTag(mViewHolder);
      }
      else
      {
        mViewHolder = (ViewHolder)convertView.getTag();
      }
      mViewHolder.nameText.setText(natureItem.getUnit_type_name());
      mViewHolder.nameText.setBackgroundResource(natureItem.getCheck() == 0 ? R.drawable.bg_radiobutton_nor : R.drawable.bg_radiobutton_select);
      mViewHolder.nameText.setTextColor(natureItem.getCheck() == 0 ? MedicalCircleActivity.this.getResources().getColor(R.color.black_2) : MedicalCircleActivity.this.getResources().getColor(R.color.red_1));
      
      // The listener is rebound per call, so a recycled cell acts on the position it now shows.
      mViewHolder.nameText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          MedicalCircleActivity.this.toggleNatureAt(position);
          MedicalCircleActivity.this.updateNatureBadge();
          MedicalCircleActivity.this.updateFilterButton();
        }
      });
      return convertView;
    }
    
    class ViewHolder
    {
      TextView nameText;
      LinearLayout itemLayout;
      
      ViewHolder(View view)
      {
        ButterKnife.inject(this, view);
      }
    }
  }
  
  /**
   * Keeps its own copies of the loader and both flags, because the overridden onScrollStateChanged
   * reads these rather than the superclass's.
   */
  class HosPauseOnScrollListener
    extends PauseOnScrollListener
  {
    private ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final AbsListView.OnScrollListener delegate;
    
    public HosPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
    {
      super(imageLoader, pauseOnScroll, pauseOnFling, null);
      this.imageLoader = imageLoader;
      this.pauseOnScroll = pauseOnScroll;
      this.pauseOnFling = pauseOnFling;
      this.delegate = null;
    }
    
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
      if (this.delegate != null) {
        this.delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }
    }
    
    // hides the location bar while images are paused during scrolling
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
      // State 0 (SCROLL_STATE_IDLE) resumes images and shows the location bar. States 1 (touch
      // scroll) and 2 (fling) pause images and hide the bar when their flag is set, and
      // setupHospitalList passes true for both.
      switch (scrollState)
      {
      case 0: 
        this.imageLoader.resume();
        MedicalCircleActivity.this.locationTextLayout.setVisibility(View.VISIBLE);
        break;
      
      case 1: 
        if (this.pauseOnScroll)
        {
          this.imageLoader.pause();
          MedicalCircleActivity.this.locationTextLayout.setVisibility(View.GONE);
        }
        break;
      
      case 2: 
        if (this.pauseOnFling)
        {
          this.imageLoader.pause();
          MedicalCircleActivity.this.locationTextLayout.setVisibility(View.GONE);
        }
        break;
      }
      if (this.delegate != null) {
        this.delegate.onScrollStateChanged(view, scrollState);
      }
    }
  }
  
  /**
   * Single-choice list of sort levels. getView colors the item at state 0 apart from the rest, and
   * selectLevel leaves only the tapped item at 0.
   */
  class PopupLeveAdapter
    extends BaseAdapter
  {
    PopupLeveAdapter() {}
    
    public int getCount()
    {
      return MedicalCircleActivity.this.levels.size();
    }
    
    public Object getItem(int position)
    {
      return MedicalCircleActivity.this.levels.get(position);
    }
    
    public long getItemId(int position)
    {
      return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
      LevelItem levelItem = (LevelItem)MedicalCircleActivity.this.levels.get(position);
      ViewHolder mViewHolder;
      if (convertView == null)
      {
        convertView = LayoutInflater.from(MedicalCircleActivity.this.activity).inflate(R.layout.adapter_medical_leve, parent, false);
        
        mViewHolder = new ViewHolder(convertView);
        convertView.setTag(mViewHolder);
      }
      else
      {
        mViewHolder = (ViewHolder)convertView.getTag();
      }
      // State 0 gets the first color and any other state the second, so the selected level stands
      // out.
      mViewHolder.nameText.setTextColor(levelItem.getCheck() == 0 ? MedicalCircleActivity.this.getResources().getColor(R.color.yellow_1) : MedicalCircleActivity.this.getResources().getColor(R.color.black_9));
      mViewHolder.nameText.setText(levelItem.getLevel_name());
      mViewHolder.itemLayout.setBackgroundResource(R.drawable.bg_white);
      return convertView;
    }
    
    class ViewHolder
    {
      TextView nameText;
      LinearLayout itemLayout;
      
      ViewHolder(View view)
      {
        ButterKnife.inject(this, view);
      }
    }
  }
  
  /**
   * Rows come straight from hospitals, without the header; the list's header shifts click
   * positions by one, which the item click listener undoes.
   */
  class MedicalCircleHospitalAdapter
    extends BaseAdapter
  {
    MedicalCircleHospitalAdapter() {}
    
    public int getCount()
    {
      return MedicalCircleActivity.this.hospitals.size();
    }
    
    public Object getItem(int position)
    {
      return MedicalCircleActivity.this.hospitals.get(position);
    }
    
    public long getItemId(int position)
    {
      return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
      ViewHolder mViewHolder;
      if (convertView == null)
      {
        // Inflated without a parent, so the row root's layout attributes are not resolved against
        // the list.
        convertView = LayoutInflater.from(MedicalCircleActivity.this.activity).inflate(R.layout.adapter_medical_hospital, null);
        
        mViewHolder = new ViewHolder(convertView);
        convertView.setTag(mViewHolder);
      }
      else
      {
        mViewHolder = (ViewHolder)convertView.getTag();
      }
      MedicalCircleHospitalItem medicalHos = (MedicalCircleHospitalItem)MedicalCircleActivity.this.hospitals.get(position);
      
      mViewHolder.tvHosTitle.setText(medicalHos.getUnit_name());
      mViewHolder.tvThreeLevel.setText(medicalHos.getUnit_level_name());
      mViewHolder.tvHosType.setText(medicalHos.getUnit_class());
      mViewHolder.tvHosDistanceTitle.setText(medicalHos.getDistance());
      mViewHolder.tvHosAreaTitle.setText(medicalHos.getArea_name());
      
      Drawable drawablesl = MedicalCircleActivity.this.getResources().getDrawable(R.drawable.ic_medical_level_icon);
      drawablesl.setBounds(0, 0, drawablesl.getMinimumWidth(), drawablesl.getMinimumHeight());
      // The else branch clears the icon, because a recycled row may still carry it from a level
      // "B" hospital.
      if (medicalHos.getUnit_level().equals(MedicalCircleActivity.UNIT_LEVEL_ICON))
      {
        mViewHolder.tvHosTitle.setCompoundDrawables(null, null, drawablesl, null);
      }
      else
      {
        mViewHolder.tvHosTitle.setCompoundDrawables(null, null, null, null);
      }
      // Without an image URL the placeholder is set directly. Otherwise the loader gets the same
      // placeholder for all three display options. Either way a recycled row's old picture is
      // replaced.
      if (!StringUtils.isEmptyOrNull(medicalHos.getImage()))
      {
        DisplayImageOptions options = QDApplicationContext.buildDisplayOptions(R.drawable.empty_hospital, R.drawable.empty_hospital, R.drawable.empty_hospital);
        
        QDApplicationContext.imageLoader.displayImage(medicalHos.getImage(), mViewHolder.ivHosLogo, options);
      }
      else
      {
        mViewHolder.ivHosLogo.setImageResource(R.drawable.empty_hospital);
      }
      return convertView;
    }
    
    class ViewHolder
    {
      ImageView ivHosLogo;
      TextView tvHosTitle;
      TextView tvHosDistanceTitle;
      TextView tvThreeLevel;
      TextView tvHosType;
      TextView tvHosAreaTitle;
      
      ViewHolder(View view)
      {
        ButterKnife.inject(this, view);
      }
    }
  }
}
