/*
 * Wraps a ContentResolver for the chat message provider: each method parses its string URI and
 * issues a query, insert, update, delete or batch on the resolver. Per-sender tables are addressed
 * by appending the sender id to a prefix URI, and where clauses are built by joining sender_id or
 * _id into the text.
 */
package com.zallatra.pkuszh.activity.newchat;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zallatra.pkuszh.activity.chat.MessageItem;
import com.zallatra.pkuszh.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatContentResolver {
	
	ContentResolver resolver;
	
	public ChatContentResolver(ContentResolver resolver){
		this.resolver = resolver;
	}
	
	public Cursor queryFileInfo(Uri uri){
		return resolver.query(uri, new String[] {
			    MediaStore.Images.ImageColumns.DATA,
			    MediaStore.Images.ImageColumns.SIZE
		}, null, null, null);
	}
	
	
	public Cursor queryByWhere(Uri uri, String where){
		return resolver.query(uri, null, where, null, null);
	}

	public Uri insertRecord(String uri,ContentValues values){
		return resolver.insert(Uri.parse(uri), values);
	}
	
	public void deleteRecords(String uri){
		resolver.delete(Uri.parse(uri), null, null);
	}
	
	public void updateRecords(String uri, ContentValues value, String where){
		resolver.update(Uri.parse(uri), value, where, null);
	}
	
	public void updateSenderRecord(String askUri, ContentValues value, String messageUriPrefix, String senderId, int recordId){
		// Nothing is updated when senderId is empty or null; otherwise the ask rows of that sender
		// and the one message row recordId get the same values.
		if(!StringUtils.isEmptyOrNull(senderId)){
			resolver.update(Uri.parse(askUri), value, " sender_id = " + senderId, null);
			
			resolver.update(Uri.parse(messageUriPrefix + senderId), value, " _id = " + recordId, null);
		}
	}
	
	public void markRead(String recentUri,String messageUriPrefix, String senderId){
		if(!StringUtils.isEmptyOrNull(senderId)){
			ContentValues values = new ContentValues();
			values.put("status", 1);
			resolver.update(Uri.parse(recentUri), values, " sender_id = " + senderId, null);
			
			// No where clause, so every message row of the sender becomes status 1, while only
			// that sender's recent rows change.
			resolver.update(Uri.parse(messageUriPrefix + senderId), values, null, null);
		}
	}

	public void markStatus(String recentUri,String messageUriPrefix, String senderId, int recordId){
		ContentValues values = new ContentValues();
		// Sets status 4 on the sender's recent rows and on the single message row recordId.
		values.put("status", 4);
		resolver.update(Uri.parse(recentUri), values, " sender_id = " + senderId, null);
		
		resolver.update(Uri.parse(messageUriPrefix + senderId), values, " _id = " + recordId, null);

	}
	
	/**
	 * Deletes the single record recordId from the sender's message table; the recent entry stays.
	 */
	public void deleteMessage(String recentUri, String messageUriPrefix, String senderId, int recordId){
		resolver.delete(Uri.parse(messageUriPrefix + senderId), " _id = ? ", new String[] { String.valueOf(recordId) });
	}

	public void replaceMessages(String uri, List<MessageItem> messages){
		// The provider applies a batch without a transaction, so the old rows are deleted last:
		// only rows older than the first inserted one, and only when every insert succeeded.
		ArrayList<ContentProviderOperation> batches = new ArrayList<ContentProviderOperation>();
		for(MessageItem item:messages){
			batches.add(ContentProviderOperation.newInsert(Uri.parse(uri))
					.withValues(item.toContentValues()).build());
		}
		// The back reference fills the one selection argument with the id from the first insert's
		// result, so rows with a lower _id are removed.
		batches.add(ContentProviderOperation.newDelete(Uri.parse(uri))
				.withSelection("_id < ?", new String[1]).withSelectionBackReference(0, 0).build());
		
		applyBatch(batches);
	}
	
	public void applyBatch(ArrayList<ContentProviderOperation> batches){
		try {
			// Exceptions from the batch, including a failed operation, are printed and not
			// rethrown, so callers get no signal of failure.
			resolver.applyBatch("cn.kidyn.qdmedical160.provider.MessageProvider", batches);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
