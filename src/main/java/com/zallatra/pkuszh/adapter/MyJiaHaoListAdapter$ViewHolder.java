/*
 * Caches the child views of one find_gethao_item row, so MyJiaHaoListAdapter looks them up only
 * once per inflated row. It also keeps a final reference to the adapter that created it.
 */
package com.zallatra.pkuszh.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyJiaHaoListAdapter$ViewHolder {
    ImageView image;
    TextView doctorName;
    TextView zcName;
    TextView stateText;
    TextView unitName;
    TextView depName;
    TextView trueName;
    TextView addTime;
    TextView addr;
    LinearLayout addrLayout;
    LinearLayout addTimeLayout;
    final MyJiaHaoListAdapter adapter;

    MyJiaHaoListAdapter$ViewHolder(MyJiaHaoListAdapter adapter){
        this.adapter = adapter;
    }
  }
