/*
 * Handles network replies for the doctor homepage on the handler's thread, keyed by msg.what, and
 * writes the results into the activity's shared fields and views. Most cases parse msg.obj as a
 * JSON string with an integer status and a msg text; a status above zero counts as success, and on
 * failure the msg text is usually shown as a toast. On an empty reply, cases 1, 3, 5, 6 and 7 show
 * a confirm dialog with two listeners, case 4 shows a failure toast, and cases 2, 8 and 9 do
 * nothing. Parsed results land in docDetail, depItems and scheduleRemindItem, which later cases
 * and the activity's methods read.
 */
package com.zallatra.pkuszh.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zallatra.pkuszh.entity.DoctorZixunModel;
import com.zallatra.pkuszh.entity.SchDetlItem;
import com.zallatra.pkuszh.entity.User;
import com.zallatra.pkuszh.request.DocDetalReq;
import com.zallatra.pkuszh.request.SchDetlReq;
import com.zallatra.pkuszh.request.UserReq;
import com.zallatra.pkuszh.util.DialogManager;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.Until;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DocHomepageActivity$17 extends Handler
{
  final DocHomepageActivity homepage;

  DocHomepageActivity$17(DocHomepageActivity activity)
  {
    super();
    this.homepage = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Every case casts msg.obj to String, so senders must put the raw reply text there.
    switch (msg.what)
    {
    // Doctor detail load. On success docDetail is replaced before bindDocInfo and
    // refreshVipIfNeeded run, and both read the new model, so this order must stay.
    case 1:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          // getInt and getString throw JSONException when the key is absent; the catch below then
          // just logs it and the page stays as it was.
          int status = json.getInt("status");
          String text = json.getString("msg");
          if (status > 0)
          {
            UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "dochomepage_1");
            this.homepage.docDetail = DocDetalReq.parseDocDetalGson(this.homepage.activity, (String)msg.obj);
            this.homepage.bindDocInfo();
            this.homepage.refreshVipIfNeeded();
          }
          else
          {
            Until.showToast(this.homepage.activity, text);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        DialogManager.showConfirmDialog(this.homepage.activity, this.homepage.getString(2131165919), this.homepage.getString(2131165984), this.homepage.getString(2131165339), this.homepage.getString(2131165400), new DocHomepageActivity$17$1(this), new DocHomepageActivity$17$2(this));
      }
      break;
    // Follow or unfollow result. The attention control is re-enabled only once a non-empty reply
    // arrives.
    case 2:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        this.homepage.attentionText.setEnabled(true);
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          int status = json.getInt("status");
          String text = json.getString("msg");
          if (status > 0)
          {
            // On success the collect flag flips and the fan count follows it: for example, collect
            // oneFlag with fans "12" becomes zeroFlag with "11". A collect value matching neither
            // flag changes nothing, though both show methods still run. getFans must parse as an
            // integer.
            if (this.homepage.docDetail.getCollect().equals(this.homepage.oneFlag))
            {
              this.homepage.docDetail.setCollect(this.homepage.zeroFlag);
              this.homepage.docDetail.setFans(String.valueOf(Integer.parseInt(this.homepage.docDetail.getFans()) - 1));
            }
            else if (this.homepage.docDetail.getCollect().equals(this.homepage.zeroFlag))
            {
              this.homepage.docDetail.setCollect(this.homepage.oneFlag);
              this.homepage.docDetail.setFans(String.valueOf(Integer.parseInt(this.homepage.docDetail.getFans()) + 1));
            }
            this.homepage.showFansCount();
            this.homepage.showAttentionState();
          }
          // The server's msg text is toasted whether the status succeeded or not.
          Until.showToast(this.homepage.activity, text);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      break;
    // Balance check before paying. The score comes from the parsed user, and requestType picks the
    // price: 4 uses the ask price, 5 uses the VIP week or month price.
    case 3:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        User user = UserReq.parseUser(this.homepage.activity, (String)msg.obj);
        if (user != null)
          try
          {
            // A null score skips the pay dialog entirely, while an empty score is read as "0".
            if (user.getScore() != null)
            {
              String scoreText = user.getScore();
              if (StringUtils.isEmptyOrNull(user.getScore()))
                scoreText = "0";
              float score = Float.parseFloat(scoreText);
              // Any requestType other than 4 or 5 parses the score but opens no dialog.
              if (this.homepage.requestType == 4)
              {
                float askPrice = Float.parseFloat(this.homepage.docDetail.getAsk().getAsk_pri());
                this.homepage.showPayDialog(score, askPrice, user);
              }
              else if (this.homepage.requestType == 5)
              {
                int price = 0;
                // If vipType equals weekType the week price is used. Otherwise the month price is
                // used if vipType equals monthType. Any other vipType leaves price at 0 and still
                // opens the dialog.
                if (this.homepage.vipType.equals(DocHomepageActivity.weekType))
                {
                  String weekPrice = this.homepage.docDetail.getVip().getVip_week_pri();
                  price = Integer.parseInt(weekPrice);
                  this.homepage.showPayDialogTracked(score, price, user);
                }
                else
                {
                  if (this.homepage.vipType.equals(DocHomepageActivity.monthType))
                  {
                    String monthPrice = this.homepage.docDetail.getVip().getVip_pri();
                    price = Integer.parseInt(monthPrice);
                  }
                  this.homepage.showPayDialogTracked(score, price, user);
                }
              }
            }
          }
          catch (Exception e)
          {
            // This broad catch also takes NumberFormatException from parsing the score or a price,
            // so a malformed value ends here and no dialog opens.
            e.printStackTrace();
          }
      }
      else
      {
        DialogManager.showConfirmDialog(this.homepage.activity, this.homepage.getString(2131165919), this.homepage.getString(2131165984), this.homepage.getString(2131165339), this.homepage.getString(2131165400), new DocHomepageActivity$17$3(this), new DocHomepageActivity$17$4(this));
      }
      break;
    // Paid consult purchase result. On success with a non-null data object, a DoctorZixunModel
    // carrying the new ask_id and the current doctor id is passed to ZixunFlowOneActivity.
    case 4:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          if (json.getInt("status") > 0)
          {
            UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "chargeconsult_dochomepage_purchaseresult_success");
            // isNull is true both for a missing key and for a JSON null. In that case the success
            // is recorded but no screen opens.
            if (!json.isNull("data"))
            {
              JSONObject data = json.getJSONObject("data");
              DoctorZixunModel model = new DoctorZixunModel();
              model.setAsk_id(data.getString("ask_id"));
              model.setDoctor_id(this.homepage.docDetail.getDoctor_id());
              Intent intent = new Intent(this.homepage.activity, ZixunFlowOneActivity.class);
              intent.putExtra("doctorZixunModel", model);
              this.homepage.startActivity(intent);
            }
          }
          else
          {
            Until.showToast(this.homepage.activity, json.getString("msg"));
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        // An empty reply counts as a failed purchase: the failure event is recorded and a fixed
        // resource string is toasted.
        UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "chargeconsult_dochomepage_purchaseresult_fail");
        Until.showToast(this.homepage.activity, this.homepage.getResources().getString(2131165599));
      }
      break;
    // VIP purchase result. Unlike most cases, the text is read before the status check, so both
    // branches can toast it.
    case 5:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          String text = json.getString("msg");
          if (json.getInt("status") > 0)
          {
            Until.showToast(this.homepage.activity, text);
            // payDialog7 is dismissed without a null check, so it must be set before this message
            // arrives.
            this.homepage.payDialog7.dismiss();
            UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "homedoc_dochomepage_purchaseresult_success");
            Intent intent = new Intent(this.homepage.activity, PayMyDocSucessActivity.class);
            intent.putExtra("doctor_id", this.homepage.docDetail.getDoctor_id());
            intent.putExtra("doc_name", this.homepage.docDetail.getDoctor_name());
            intent.putExtra("doc_head", this.homepage.docDetail.getImage());
            // Request code 1000 marks this launch when its result comes back. The extras carry the
            // doctor id, name and head image from docDetail.
            this.homepage.startActivityForResult(intent, 1000);
          }
          else
          {
            UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "homedoc_dochomepage_purchaseresult_fail");
            Until.showToast(this.homepage.activity, text);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        DialogManager.showConfirmDialog(this.homepage.activity, this.homepage.getString(2131165919), this.homepage.getString(2131165611), this.homepage.getString(2131165339), this.homepage.getString(2131165400), new DocHomepageActivity$17$5(this), new DocHomepageActivity$17$6(this));
      }
      break;
    // Schedule details. The parsed list goes straight to showSchedulePopup, with no status check
    // as the other cases have.
    case 6:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        List<SchDetlItem> schDetlItems = SchDetlReq.parseSchDetlList(this.homepage.activity, (String)msg.obj);
        this.homepage.showSchedulePopup(schDetlItems);
      }
      else
      {
        DialogManager.showConfirmDialog(this.homepage.activity, this.homepage.getString(2131165919), this.homepage.getString(2131165984), this.homepage.getString(2131165339), this.homepage.getString(2131165400), new DocHomepageActivity$17$7(this), new DocHomepageActivity$17$8(this));
      }
      break;
    case 7:
      // The refresh indicator stops first, so it ends on every outcome, including an empty reply
      // or a JSON error.
      this.homepage.refreshLayout.setRefreshing(false);
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
      {
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          int status = json.getInt("status");
          String text = json.getString("msg");
          if (status > 0)
          {
            // clear() empties the old list object before the field points to the freshly parsed
            // list.
            this.homepage.depItems.clear();
            this.homepage.depItems = DocDetalReq.parseListAllItems(this.homepage.activity, (String)msg.obj);
            this.homepage.scheduleRemindItem = DocDetalReq.parseScheduleRemindItem(this.homepage.activity, (String)msg.obj);
            this.homepage.refreshScheduleReminder();
            // The view is only redrawn while the tab that $4 maps to showDepartmentInfo is
            // selected. If the info radio is checked, an open more-visits dialog is refreshed in
            // place; otherwise the department view is rebuilt. If the info radio is not checked,
            // selectDefaultTab runs instead.
            if (this.homepage.radioCheckedId == 2131624997)
            {
              if (this.homepage.infoRadio.isChecked())
              {
                // departmentAdapter is the one $5 created when it last opened this dialog.
                if ((this.homepage.moreVisitsDialog != null) && (this.homepage.moreVisitsDialog.isShowing()))
                  this.homepage.departmentAdapter.notifyDataSetChanged();
                else
                  this.homepage.showDepartmentInfo();
              }
              else
              {
                this.homepage.selectDefaultTab();
              }
            }
          }
          else
          {
            Until.showToast(this.homepage.activity, text);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        DialogManager.showConfirmDialog(this.homepage.activity, this.homepage.getString(2131165919), this.homepage.getString(2131165984), this.homepage.getString(2131165339), this.homepage.getString(2131165400), new DocHomepageActivity$17$9(this), new DocHomepageActivity$17$10(this));
      }
      break;
    // Remind-me set result. Success sets scheduleRemindSet and sends uiHandler message 0, the same
    // what value that $18 handles by widening subLayout step by step. An empty reply does nothing.
    case 8:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          String text = json.getString("msg");
          if (json.getInt("status") > 0)
          {
            UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "dochomepage_remindme_success");
            this.homepage.scheduleRemindSet = true;
            this.homepage.uiHandler.sendEmptyMessage(0);
            Until.showToast(this.homepage.activity, this.homepage.getString(2131165595));
          }
          else
          {
            UmengMobclickAgentUntil.recordEvent(this.homepage.activity, "dochomepage_remindme_fail");
            Until.showToast(this.homepage.activity, text);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      break;
    // Remind-me cancel result. Success clears scheduleRemindSet and sends uiHandler message 1,
    // which $18 handles by shrinking the layout back toward weight 33. Only failure shows the
    // server text.
    case 9:
      if (!StringUtils.isEmptyOrNull((String)msg.obj))
        try
        {
          JSONObject json = new JSONObject((String)msg.obj);
          String text = json.getString("msg");
          if (json.getInt("status") > 0)
          {
            this.homepage.scheduleRemindSet = false;
            this.homepage.uiHandler.sendEmptyMessage(1);
          }
          else
          {
            Until.showToast(this.homepage.activity, text);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      break;
    default:
      break;
    }
  }
}
