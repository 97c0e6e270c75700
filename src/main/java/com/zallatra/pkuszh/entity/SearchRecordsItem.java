/*
 * Keeps the most recent search strings, newest first, capped at ten entries.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜索历史实体类
 */
public class SearchRecordsItem implements Serializable{
	private static final long serialVersionUID = 25281273787655635L;
	private static final int RECORD_LIMIT = 10;//搜索记录条数限制
	private ArrayList<String> mRecordList = new ArrayList<String>();
	
	
	/**
	 * Returns the live list, so edits made through it bypass the ten-entry cap.
	 */
	public ArrayList<String> getmRecordList() {
		return mRecordList==null ? new ArrayList<String>() :mRecordList;
	}
	public boolean hasRepeat(String item){
		boolean found = false;
		for(int i=0;i<listSize();i++){
			if(mRecordList.get(i).equals(item)){
				found = true;
				break;
			}
		}
		return found;
	}
	/**
	 * No duplicate check here; calling removeDuplication(record) first leaves a single copy at
	 * index 0. With ten entries, inserting makes eleven and the entry at index 10, the oldest, is
	 * dropped, bringing the size back to ten.
	 */
	public void insertRecord(String record){
		if(mRecordList==null){
			mRecordList = new ArrayList<String>();
			mRecordList.add(record);
		}else{
			mRecordList.add(0, record);//插到最前面
			if(listSize()>RECORD_LIMIT){
				mRecordList.remove(RECORD_LIMIT);
			}
		}
	}

	public int listSize(){
		return mRecordList==null||mRecordList.size()==0?0:mRecordList.size();
	}
	/**
	 * Removes every equal entry through the iterator, which avoids the
	 * ConcurrentModificationException that removing inside a for-each loop would throw.
	 */
	public void removeDuplication(String record){
		if(mRecordList!=null){
			for(Iterator<String> it = mRecordList.iterator(); it.hasNext();){
				String item = it.next();
				if(item.equals(record)) 
					it.remove();
			}
		}
	}
}
