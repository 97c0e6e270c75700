/*
 * Touch listener on the left button of a commented row that opens the record the comment belongs
 * to, chosen by the item's numeric type. Type 0 rebuilds a UserYuYueItem from the comment's order
 * fields and opens OrderPageActivity, types 3 and 4 open MyAskChatActivity with the comment
 * itself, and type 5 rebuilds a DoctorItem and opens MyVipChatActivity.
 */
package com.zallatra.pkuszh.activity.comment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zallatra.pkuszh.activity.OrderPageActivity;
import com.zallatra.pkuszh.activity.newchat.MyAskChatActivity;
import com.zallatra.pkuszh.activity.newchat.MyVipChatActivity;
import com.zallatra.pkuszh.entity.CommentItem;
import com.zallatra.pkuszh.entity.DoctorItem;
import com.zallatra.pkuszh.entity.UserYuYueItem;

class MyCommentActivity$MyhasCommentAdapter$2 implements View.OnTouchListener {
    final MyCommentActivity$MyhasCommentAdapter adapter;
    final CommentItem commentItem;

    MyCommentActivity$MyhasCommentAdapter$2(MyCommentActivity$MyhasCommentAdapter adapter, CommentItem commentItem) {
        this.adapter = adapter;
        this.commentItem = commentItem;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP starts an activity; every event is consumed by returning true.
        if(event.getAction() == 1) {
            Intent intent;
            UserYuYueItem yuYueItem;
            // The type string is parsed on each touch; a non-numeric value throws
            // NumberFormatException.
            switch(Integer.valueOf(this.commentItem.getType()).intValue()) {
            case 0:
                intent = new Intent(this.adapter.activity.activity, OrderPageActivity.class);
                yuYueItem = new UserYuYueItem();
                yuYueItem.setOrder_no(this.commentItem.getOrder_no());
                yuYueItem.setTruename(this.commentItem.getTruename());
                yuYueItem.setUnit_name(this.commentItem.getUnit_name());
                yuYueItem.setDep_name(this.commentItem.getDep_name());
                yuYueItem.setDoctor_name(this.commentItem.getDoctor_name());
                yuYueItem.setGuahao_amt(this.commentItem.getGuahao_amt());
                yuYueItem.setZc_name(this.commentItem.getZc_name());
                // The comment's to_time fills the order's to_date field.
                yuYueItem.setTo_date(this.commentItem.getTo_time());
                yuYueItem.setUnit_id(this.commentItem.getUnit_id());
                // yuyue_id travels as its own extra alongside the rebuilt order item.
                intent.putExtra("yuyue_id", this.commentItem.getYuyue_id());
                intent.putExtra("userYuYueItem", yuYueItem);
                this.adapter.activity.startActivity(intent);
                break;
            case 3:
            case 4:
                intent = new Intent(this.adapter.activity.activity, MyAskChatActivity.class);
                intent.putExtra("commentItem", this.commentItem);
                // doThx is passed as "1" for both consultation types.
                intent.putExtra("doThx", "1");
                this.adapter.activity.startActivity(intent);
                break;
            case 5:
                intent = new Intent(this.adapter.activity.activity, MyVipChatActivity.class);
                DoctorItem doctorItem = new DoctorItem();
                doctorItem.setUnit_id(this.commentItem.getUnit_id());
                doctorItem.setDep_id(this.commentItem.getDep_id());
                doctorItem.setDoctor_id(this.commentItem.getDoctor_id());
                doctorItem.setDoctor_name(this.commentItem.getDoctor_name());
                doctorItem.setImage(this.commentItem.getImage());
                doctorItem.setCollect(this.commentItem.getCollect());
                doctorItem.setDep_name(this.commentItem.getDep_name());
                // Zcid is set to "0" rather than copied from the comment; only the title name is
                // carried over.
                doctorItem.setZcid("0");
                doctorItem.setZc_name(this.commentItem.getZc_name());
                doctorItem.setUnit_name(this.commentItem.getUnit_name());
                doctorItem.setVorder_id(this.commentItem.getVorder_id());
                intent.putExtra("doc_item", doctorItem);
                intent.putExtra("doc_name", this.commentItem.getDoctor_name());
                intent.putExtra("doc_head", this.commentItem.getImage());
                intent.putExtra("doctor_id", this.commentItem.getDoctor_id());
                this.adapter.activity.startActivity(intent);
            // Types 1, 2 and any other value start nothing; type 5 runs on into these empty cases
            // with no further effect.
            case 1:
            case 2:
            }
        }

        return true;
    }
}
