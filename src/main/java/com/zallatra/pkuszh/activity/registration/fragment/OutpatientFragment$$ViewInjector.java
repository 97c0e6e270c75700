/*
 * Binds OutpatientFragment's view fields and click actions to an inflated layout, and clears those
 * fields again. inject looks up each id through the Finder, casts the view to the field's widget
 * type and stores it. It also gives each of the three RelativeLayout rows a listener that forwards
 * clicks to a fragment method. reset undoes only the field assignments.
 */
package com.zallatra.pkuszh.activity.registration.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.zallatra.pkuszh.R;

public class OutpatientFragment$$ViewInjector<T extends OutpatientFragment> implements Injector<T> {
    @Override
    public void inject( Finder finder,  T target, Object obj) {
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view has another class. The quoted text only names the binding in that error message.
        target.outpatientPayment = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_outpatient_payment, "field 'tvOutpatientPayment'"), R.id.tv_outpatient_payment, "field 'tvOutpatientPayment'");
        target.noPayRecord = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_outpatien_no, "field 'tvOutpatienNo'"), R.id.tv_outpatien_no, "field 'tvOutpatienNo'");
        // Each clickable row is fetched once into view, so the same instance receives both the
        // field and the listener. view is then reused for the next two rows.
        View view = (View) finder.findRequiredView(obj, R.id.rl_outpatient_layout, "field 'rlOutpatientLayout' and method 'goRegistraByHos'");
        target.outpatientLayout = (RelativeLayout) finder.castView(view, R.id.rl_outpatient_layout, "field 'rlOutpatientLayout'");
        // Clicks on this row go to goOutpatientPayment. Listeners $2 and $3 below route the report
        // and hospital-service rows to goQueryReport and goHosServer.
        view.setOnClickListener( new  OutpatientFragment$$ViewInjector$1( this, target));
        target.queryReport = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_query_report, "field 'tvQueryReport'"), R.id.tv_query_report, "field 'tvQueryReport'");
        view = (View) finder.findRequiredView(obj, R.id.rl_query_report_layout, "field 'rlQueryReportLayout' and method 'goRegistraQuickAppointment'");
        target.queryReportLayout = (RelativeLayout) finder.castView(view, R.id.rl_query_report_layout, "field 'rlQueryReportLayout'");
        view.setOnClickListener( new  OutpatientFragment$$ViewInjector$2( this, target));
        target.hosServer = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_hos_server, "field 'tvHosServer'"), R.id.tv_hos_server, "field 'tvHosServer'");
        target.unreadReportNum = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_unread_report_num, "field 'tv_unread_report_num'"), R.id.tv_unread_report_num, "field 'tv_unread_report_num'");
        view = (View) finder.findRequiredView(obj, R.id.rl_hos_server_layout, "field 'rlHosServerLayout' and method 'goDiseaseGuide'");
        target.hosServerLayout = (RelativeLayout) finder.castView(view, R.id.rl_hos_server_layout, "field 'rlHosServerLayout'");
        view.setOnClickListener( new  OutpatientFragment$$ViewInjector$3( this, target));
        target.registrationLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.ll_registration_layout, "field 'llRegistrationLayout'"), R.id.ll_registration_layout, "field 'llRegistrationLayout'");
    }

    @Override
    public void reset(T target) {
        target.outpatientPayment = null;
        target.noPayRecord = null;
        target.outpatientLayout = null;
        target.queryReport = null;
        target.queryReportLayout = null;
        target.hosServer = null;
        target.unreadReportNum = null;
        target.hosServerLayout = null;
        target.registrationLayout = null;
    }
}
