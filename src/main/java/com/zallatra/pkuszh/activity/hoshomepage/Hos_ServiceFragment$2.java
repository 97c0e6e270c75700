/*
 * Reacts to taps on the service grid. After the login check, it shows the item's alert text if
 * there is any. For items whose open flag is not "0", it acts according to the grid position.
 * Positions 0 and 1 post a HosHomeEvent on the default EventBus. Positions 2 to 4 start activities
 * with the unit id. Position 5 opens a report page or calls requestCheckReport, whose reply
 * reaches the fragment's handler.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zallatra.pkuszh.activity.BindingCardActivity;
import com.zallatra.pkuszh.activity.registration.HospitalReportWebSameActivity;
import com.zallatra.pkuszh.entity.HosHomeEvent;
import com.zallatra.pkuszh.util.ApplicationUtil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import de.greenrobot.event.EventBus;

class Hos_ServiceFragment$2 implements AdapterView.OnItemClickListener {
  final  Hos_ServiceFragment fragment;

   Hos_ServiceFragment$2( Hos_ServiceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // If ensureLoggedIn returns false, nothing else happens, not even the alert toast.
      if(ApplicationUtil.ensureLoggedIn(this.fragment.context)) {
         if(!StringUtils.isEmptyOrNull(this.fragment.items.get(position).getAlter())) {
            Until.showToast(this.fragment.context, this.fragment.items.get(position).getAlter());
         }

         // Closed items ("0") still show their alert and then stop. Any other value, such as "1",
         // lets the action run.
         if(!this.fragment.items.get(position).getOpen().equals("0")) {
            // The action depends on the position, not on the item's content, so the server's list
            // order must match these cases. Position 6 and higher do nothing.
            switch(position) {
            case 0:
            case 1:
               UmengMobclickAgentUntil.recordEvent(this.fragment.context, "hospitalhomepageway_click");
               EventBus.getDefault().post(new HosHomeEvent(0, false));
               break;
            case 2:
               Intent intent1 = new Intent(this.fragment.getActivity(), BindingCardActivity.class);
               intent1.putExtra("unit_id", this.fragment.unitId);
               intent1.putExtra("type", "Hos_ServiceFragment");
               intent1.putExtra("unit_name", this.fragment.unitName);
               this.fragment.startActivity(intent1);
               break;
            case 3:
               Intent intent = new Intent(this.fragment.getActivity(), HosHomePageTakeNo.class);
               intent.putExtra("unit_id", this.fragment.unitId);
               intent.putExtra("unit_name", this.fragment.unitName);
               this.fragment.startActivity(intent);
               break;
            case 4:
               Intent intent2 = new Intent(this.fragment.getActivity(), HosHomePageOnlinePay.class);
               intent2.putExtra("unit_id", this.fragment.unitId);
               intent2.putExtra("title", this.fragment.items.get(position).getTitle());
               this.fragment.startActivity(intent2);
               break;
            case 5:
               // Unit "131" opens its report page directly. Every other unit first asks the server
               // for a report URL through requestCheckReport.
               if(this.fragment.unitId.equals("131")) {
                  Intent intent3 = new Intent(this.fragment.context, HospitalReportWebSameActivity.class);
                  intent3.putExtra("unit_id", this.fragment.unitId);
                  this.fragment.startActivity(intent3);
               } else {
                  this.fragment.requestCheckReport();
               }
               break;
            default:
               break;
            }
         }
      }

   }
}
