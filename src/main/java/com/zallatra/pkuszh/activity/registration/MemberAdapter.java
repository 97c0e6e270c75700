/*
 * Supplies the rows of the member list shown in the drop-down popup, one per MemberCardItem. Each
 * row shows the member's name and either the card number or a bind prompt when there is none. Rows
 * are reused through a ViewHolder kept in the view's tag, and background drawables alternate by
 * position.
 */
package com.zallatra.pkuszh.activity.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.entity.MemberCardItem;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.List;

class MemberAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MemberCardItem> members;
    final HospitalReportWebSameActivity activity;
    
    /**
     * getItemViewType is not overridden here, so BaseAdapter reports type 0 for each row and every
     * row takes the default enabled state.
     */
    @Override
    public boolean isEnabled(int position) {

        return getItemViewType(position) == 1 ? false : super.isEnabled(position);
    }
   
    public MemberAdapter(HospitalReportWebSameActivity activity, Context context,
            List<MemberCardItem> members) {
    	this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a row only when no recycled view is offered; otherwise it reuses the
        // holder cached in the tag.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.item_member, null);
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MemberCardItem item = members.get(position);
        holder.tvMemberName.setText(item.getTruename());
        // A null or empty card number shows the bind_member text, matching the activity's rule
        // that such members go to the binding screen.
        holder.tvMemberCardNo.setText(StringUtils.isEmptyOrNull(item.getCard_no()) ? activity.getResources().getString(R.string.bind_member) : item.getCard_no());
        // Set on every call because a recycled row may still carry the other background; for
        // example, rows 0 and 2 get list_item_other and row 1 gets list_item_select.
        if(position%2==0){
        	holder.relItemMemberLayout.setBackgroundResource(R.drawable.list_item_other);
        }else{
        	holder.relItemMemberLayout.setBackgroundResource(R.drawable.list_item_select);
        }
        return convertView;
    }

    /**
     * ButterKnife fills the three view fields from the row passed to the constructor.
     */
    static class ViewHolder {
    	@InjectView(R.id.tv_member_name)
        TextView tvMemberName;
    	@InjectView(R.id.tv_member_card_no)
        TextView tvMemberCardNo;
    	@InjectView(R.id.rel_item_member_layout)
    	RelativeLayout relItemMemberLayout;
        final MemberAdapter adapter;
        ViewHolder(MemberAdapter adapter,View view){
        	this.adapter = adapter;
        	ButterKnife.inject(this, view);
        }
    }
}
