/*
 * Handles the search box's submit action. On the search IME action or an Enter key, it sends the
 * typed keyword and the current type back as the activity's result. It saves the keyword to
 * history only if it is non-empty and not already saved, then finishes.
 */
package com.wellatra.seltelor.search;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.TextView;

import com.wellatra.seltelor.database.model.SearchHistoryObject;
import com.wellatra.seltelor.database.operation.SearchHistoryOperation;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ISearchActivity activity;

	SearchEditorActionListener(ISearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// actionId 3 is EditorInfo.IME_ACTION_SEARCH, and a key event with Enter also counts;
		// returning false lets any other action go to the default handling.
		if (actionId == 3 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

			String keyword = activity.searchEdit.getText().toString();
			Intent intent = new Intent();
			if (activity.type == -1)
				activity.type = ISearchActivity.TYPE_SHOP_USER; // 默认查询顾客姓名
			intent.putExtra(ISearchActivity.EXTRA_TYPE, activity.type);
			intent.putExtra("keyword", keyword);
			L.d((new StringBuilder()).append("setResult -> type :")
					.append(activity.type).toString());
			L.d((new StringBuilder()).append("setResult -> keyword :")
					.append(keyword).toString());
			boolean isExist = false;

			List<SearchHistoryObject> historys = activity.listHistory();

			// Exact, case-sensitive comparison against every saved keyword, so "Anna" does not
			// match a saved "anna" and both would be kept.
			for (int i = 0; i < historys.size(); i++) {
				if (historys.get(i).getKeyword().equals(keyword))
					isExist = true;
			}

			if (!Util.isEmpty(keyword) && !isExist) {
				SearchHistoryObject object = new SearchHistoryObject();
				object.setType(activity.type);
				object.setKeyword(keyword);
				// This timestamp is time since boot, not wall-clock time.
				object.setTimestamp(SystemClock.uptimeMillis());

				SearchHistoryOperation operation = new SearchHistoryOperation();
				operation.addOrUpdateObj(object);
			}

			// An empty keyword is still returned as the result, only not saved.
			activity.setResult(1793, intent);
			activity.finish();
			return true;
		}
		return false;
	}
}
