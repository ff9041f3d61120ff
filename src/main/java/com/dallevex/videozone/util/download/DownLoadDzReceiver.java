/*
 * Reacts to the download manager's completion broadcast. onReceive reads the download id from the
 * intent, and getDownloadStatus queries the status of that id. On success a fixed message is
 * toasted. On failure getFailureReason runs a second query for the reason column and toasts the
 * text it maps to. Any other status shows nothing.
 */
package com.dallevex.videozone.util.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.dallevex.keke.common.utils.toast.ToastUtil;

public class DownLoadDzReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 is the fallback when the intent carries no download id extra.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

		// Only the completion action leads to a status query; other actions delivered here are
		// ignored.
		if (intent.getAction().equals(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			int downloadStatus = getDownloadStatus(id, context);
			switch (downloadStatus) {
				case DownloadManager.STATUS_SUCCESSFUL:
					ToastUtil.show("\u4e0b\u8f7d\u6210\u529f\uff0c\u8bf7\u524d\u5f80\u3010\u7cfb\u7edf\u76f8\u518c\u3011\u67e5\u770b");
					break;
				case DownloadManager.STATUS_FAILED:
					String failureReason = getFailureReason(id, context);
					ToastUtil.show(failureReason);
					break;
			}
		}
	}


	/**
	 * Queries only rows that match both this id and a failed status, then reads the reason code
	 * from the first match. Three codes have their own fixed messages and any other code gives
	 * Unknown. If no row matches, the reason keeps its initial value.
	 */
	public String getFailureReason(long downloadId, Context context) {
		String reason = "";
		DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(downloadId);
		query.setFilterByStatus(DownloadManager.STATUS_FAILED);
		Cursor c = downloader.query(query);
		int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_REASON);
		int titleColIndex = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
		int fileSizeIdx =
				c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
		int bytesDLIdx =
				c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
		if (c.moveToNext()) {

			int status = c.getInt(columnIndex);

			switch (status) {
				case 1001:
					reason = "\u627e\u4e0d\u5230\u8be5\u6587\u4ef6";
					break;

				case 1004:
					reason = "\u670d\u52a1\u5668\u5f02\u5e38";

					break;
				case 1006:
					reason = "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3";
					break;
				default:
					reason = "Unknown";
					break;
			}
		}
		c.close();
		return reason;
	}


	/**
	 * Returns the status column of the first row for this id, or -1 when the query gives null or
	 * no row. The finally block closes the cursor even on the early return from inside the try.
	 */
	private static int getDownloadStatus(long downloadId, Context context) {
		DownloadManager dm = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor c = dm.query(query);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					return c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
				}
			} finally {
				c.close();
			}
		}
		return -1;
	}
}
