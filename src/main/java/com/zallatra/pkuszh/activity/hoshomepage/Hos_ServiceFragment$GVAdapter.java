/*
 * Adapts the service items to the grid. Each cell shows an item's title and its more text, colours
 * the title by the item's open flag, and takes its icon from a fixed array by position. Cell views
 * and their holders are reused through the view tag.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallatra.pkuszh.entity.HosHomePageServicePartGVItem;

import java.util.List;

class Hos_ServiceFragment$GVAdapter extends BaseAdapter {
    /**
     * Icons match cells by position, not by item. Positions past the sixth get resource 0, so the
     * cell shows no image.
     */
    private int[] iconIds = {2130837956, 2130837959, 2130837898, 2130837966, 2130837946, 2130837900};
    private LayoutInflater inflater;
    Context context;
    List<HosHomePageServicePartGVItem> items;
   final  Hos_ServiceFragment fragment;

   public Hos_ServiceFragment$GVAdapter( Hos_ServiceFragment fragment,  Context context,  List<HosHomePageServicePartGVItem> list) {
      this.fragment = fragment;
      this.items = list;
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
   }

   public int getCount() {
      return this.items.size();
   }

   public Object getItem(int position) {
      return this.items.get(position);
   }

   public long getItemId(int position) {
      return position;
   }

   public View getView(int position, View mView, ViewGroup parent) {
        Hos_ServiceFragment$GVAdapter$ViewHolder viewHolder;
        // A recycled cell already carries its holder as tag, so inflating and binding run only for
        // new cells.
        if(mView != null) {
        viewHolder = (Hos_ServiceFragment$GVAdapter$ViewHolder) mView.getTag();
        } else {
        mView = this.inflater.inflate(2130968803, parent, false);
        viewHolder = new Hos_ServiceFragment$GVAdapter$ViewHolder(this, mView);
            mView.setTag(viewHolder);
        }

        // Reads the fragment's items, the same list showServices passed in. An open flag of "0"
        // picks one colour for closed entries and any other value picks the other, the same rule
        // the click listener uses.
        if(this.fragment.items.get(position).getOpen().equals("0")) {
            viewHolder.title.setTextColor(this.fragment.getResources().getColor(2131558665));
        } else {
            viewHolder.title.setTextColor(this.fragment.getResources().getColor(2131558663));
        }

        viewHolder.title.setText(this.fragment.items.get(position).getTitle());
        viewHolder.subtitle.setText(this.fragment.items.get(position).getMore());
        viewHolder.image.setImageResource(position < this.iconIds.length ? this.iconIds[position] : 0);
        return mView;
   }
}
