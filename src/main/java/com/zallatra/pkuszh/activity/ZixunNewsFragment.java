/*
 * newInstance stores the category id in the fragment arguments. onCreateView reads it to request
 * page "1" of that category's news and builds its ListView in code. The handler parses the reply
 * into news and shows the titles. A tap takes the NewItem at the same position and opens its link
 * under its title through ComprehensiveJumpUntil.openWebPage.
 */
package com.zallatra.pkuszh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zallatra.pkuszh.entity.NewItem;
import com.zallatra.pkuszh.request.NewReq;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of ZixunNewsListActivity: the first page of news/getIndex for one category; a row opens
 * the news page.
 */
public class ZixunNewsFragment extends Fragment {

	List<NewItem> news = new ArrayList<NewItem>();
	ListView listView;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A reply that arrives after the fragment has left its activity is dropped, because
			// parsing and the adapter both need a non-null getActivity().
			if (getActivity() == null) {
				return;
			}
			news = NewReq.parseNewsList(getActivity(), (String) msg.obj);
			List<String> titles = new ArrayList<String>();
			for (NewItem item : news) {
				titles.add(item.getTitle());
			}
			listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
		}
	};

	/**
	 * The id travels in the arguments Bundle, which Android keeps and restores when it recreates
	 * the fragment, so onCreateView can still read it.
	 */
	public static ZixunNewsFragment newInstance(String cateId) {
		ZixunNewsFragment fragment = new ZixunNewsFragment();
		Bundle args = new Bundle();
		args.putString("cate_id", cateId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each onCreateView call builds a fresh ListView and sends a new request.
		listView = new ListView(getActivity());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewItem item = news.get(position);
				ComprehensiveJumpUntil.openWebPage(getActivity(), item.getLink(), item.getTitle());
			}
		});
		NewReq.requestNewsIndex(getActivity(), getArguments().getString("cate_id"), 0, "1", false, false, handler);
		return listView;
	}
}
