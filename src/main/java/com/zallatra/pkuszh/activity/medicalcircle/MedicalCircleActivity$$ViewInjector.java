/*
 * Binds MedicalCircleActivity's view fields to the views of its content layout and wires three
 * click handlers. inject runs from ButterKnife.inject(this) in onCreate, after setContentView, so
 * each lookup finds a view in the inflated layout. Each binding looks a view up by resource id,
 * casts it to the field's type and stores it in the target; the quoted text only describes the
 * binding for error messages. reset nulls the same fifteen fields that inject assigns.
 */
package com.zallatra.pkuszh.activity.medicalcircle;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallatra.pkuszh.view.listview.NyListView;
import com.zallatra.pkuszh.view.popupview.PopupButton;

public class MedicalCircleActivity$$ViewInjector<T extends MedicalCircleActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    
    // findRequiredView fails with an error carrying this description when the id is absent, so a
    // layout missing any of these views stops inject rather than leaving a null field.
    view = (View)finder.findRequiredView(source, 2131624192, "field 'tvBack' and method 'back'");
    target.backText = ((TextView)finder.castView(view, 2131624192, "field 'tvBack'"));
    // The listener goes on the view just bound. DebouncingOnClickListener filters out rapid
    // repeated clicks, and the handler reaches onBack through the final target captured by the
    // anonymous class.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onBack();
      }
    });
    view = (View)finder.findRequiredView(source, 2131624051, "field 'tvTitle'");
    target.titleText = ((TextView)finder.castView(view, 2131624051, "field 'tvTitle'"));
    
    view = (View)finder.findRequiredView(source, 2131624250, "field 'ibSearch' and method 'search'");
    target.searchButton = ((ImageButton)finder.castView(view, 2131624250, "field 'ibSearch'"));
    // Same pattern as the back view: a click opens the search dialog through openSearch.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.openSearch();
      }
    });
    view = (View)finder.findRequiredView(source, 2131624175, "field 'rlTop'");
    target.topLayout = ((RelativeLayout)finder.castView(view, 2131624175, "field 'rlTop'"));
    view = (View)finder.findRequiredView(source, 2131624215, "field 'pbGradeHos'");
    target.gradeButton = ((PopupButton)finder.castView(view, 2131624215, "field 'pbGradeHos'"));
    view = (View)finder.findRequiredView(source, 2131624252, "field 'pbTypeHos'");
    target.typeButton = ((PopupButton)finder.castView(view, 2131624252, "field 'pbTypeHos'"));
    view = (View)finder.findRequiredView(source, 2131624181, "field 'llFilterLayout'");
    target.filterLayout = ((LinearLayout)finder.castView(view, 2131624181, "field 'llFilterLayout'"));
    view = (View)finder.findRequiredView(source, 2131624249, "field 'lvHosView'");
    target.hospitalList = ((NyListView)finder.castView(view, 2131624249, "field 'lvHosView'"));
    view = (View)finder.findRequiredView(source, 2131624374, "field 'tvGoRegistration'");
    target.registrationText = ((TextView)finder.castView(view, 2131624374, "field 'tvGoRegistration'"));
    view = (View)finder.findRequiredView(source, 2131624373, "field 'tvGotoHospitalList'");
    target.gotoListText = ((TextView)finder.castView(view, 2131624373, "field 'tvGotoHospitalList'"));
    view = (View)finder.findRequiredView(source, 2131624073, "field 'rlNoDataLayout'");
    target.noDataLayout = ((RelativeLayout)finder.castView(view, 2131624073, "field 'rlNoDataLayout'"));
    view = (View)finder.findRequiredView(source, 2131624255, "field 'tvHosLocation'");
    target.locationText = ((TextView)finder.castView(view, 2131624255, "field 'tvHosLocation'"));
    view = (View)finder.findRequiredView(source, 2131624256, "field 'ivRefresh'");
    target.refreshIcon = ((ImageView)finder.castView(view, 2131624256, "field 'ivRefresh'"));
    view = (View)finder.findRequiredView(source, 2131624254, "field 'tvHosLocationLayout'");
    target.locationTextLayout = ((RelativeLayout)finder.castView(view, 2131624254, "field 'tvHosLocationLayout'"));
    
    // The location row is both bound and clickable; a click runs onLocationClick, which starts the
    // refresh animation and the location service in the activity.
    view = (View)finder.findRequiredView(source, 2131624253, "field 'llHosLocationLayout' and method 'onClickLocation'");
    target.locationLayout = ((LinearLayout)finder.castView(view, 2131624253, "field 'llHosLocationLayout'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onLocationClick();
      }
    });
  }
  
  @Override
  public void reset(T target)
  {
    // Drops the activity's reference to every view that inject bound, field for field.
    target.backText = null;
    target.titleText = null;
    target.searchButton = null;
    target.topLayout = null;
    target.gradeButton = null;
    target.typeButton = null;
    target.filterLayout = null;
    target.hospitalList = null;
    target.registrationText = null;
    target.gotoListText = null;
    target.noDataLayout = null;
    target.locationText = null;
    target.refreshIcon = null;
    target.locationTextLayout = null;
    target.locationLayout = null;
  }
}
