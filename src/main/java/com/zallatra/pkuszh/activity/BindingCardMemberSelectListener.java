/*
 * Grid item click listener that marks the tapped family member as the chosen one on the binding
 * screen. It resets the icon of the first memberCount grid children to edit_icon and sets the
 * tapped child's icon to remove_favorite. It then copies that member's name, id and birth from
 * users into the screen's fields and views.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.User;

class BindingCardMemberSelectListener implements AdapterView.OnItemClickListener {
    final BindingCardHandler handler;

    BindingCardMemberSelectListener(BindingCardHandler bindingCardHandler) {
        this.handler = bindingCardHandler;
    }

    @Override
    public void onItemClick(AdapterView< ?> parent, View view, int position, long id) {
        for (int i = 0; i< this.handler.activity.memberCount; i++) {
            parent.getChildAt(i).findViewById(R.id.iv_adpter_hos_homepage_mem_icon)
                    .setBackgroundResource(R.drawable.edit_icon);
        }
        ((ImageView) view.findViewById(R.id.iv_adpter_hos_homepage_mem_icon))
                .setBackgroundResource(R.drawable.remove_favorite);

        this.handler.activity.usernameView.setText(this.handler.activity.users.get(position).getTruename());
        // memberId and truename set here are what validateInput checks and requestBind sends.
        this.handler.activity.memberId = this.handler.activity.users.get(position).getMember_id();
        this.handler.activity.truename = this.handler.activity.users.get(position).getTruename();
        this.handler.activity.birthdayView.setText(this.handler.activity.users.get(position).getBirth());

    }
}
