/*
 * Adapter for the department list, with one row per entry of depList showing the department name.
 */
package com.zallatra.pkuszh.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class MyAdapter2 extends BaseAdapter{
    final FenYuan_Activity activity;
    private LayoutInflater inflater;
    
    public MyAdapter2(final FenYuan_Activity activity, Context context){
        this.activity = activity;
        // The inflater comes from activity.activity, so this adapter must be created after
        // onCreate assigns that field.
        this.inflater = LayoutInflater.from(activity.activity);
    }
    @Override
    public int getCount(){
        return activity.depList.size();
    }

    @Override
    public Object getItem(int position){
        return activity.depList.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent){
        
		// A new row is inflated on every call, and convertView is not reused.
		View contentView = inflater.inflate(R.layout.activity_fenyuan_main_list_item, null);

		TextView textView = (TextView) contentView
				.findViewById(R.id.textHosName);

		textView.setText(activity.depList.get(positon).getDep_name());

		return contentView;

    }
}
