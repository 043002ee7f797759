/*
 * Grid adapter for share platforms, where each cell shows an icon and a label found at runtime
 * from the platform's name rather than from fixed resource ids.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.R;

import java.util.List;

public class CollectionStepTwoGridAdapter extends BaseAdapter {

	private Context context;
	private List<Platform> list;

	public CollectionStepTwoGridAdapter(final Context context,
			final List<Platform> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return null != list ? list.size() : 0;
	}

	@Override
	public Platform getItem(final int position) {
		// Logs the platform name on every call before returning it.
		Log.i("platformname", list.get(position).getName());
		return list.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		GridItemHolder holder = null;

		// Views are looked up once per inflated cell and reused through the holder tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.share_gridlist_layout, null);
			holder = new GridItemHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.share_gridlist_itemicon);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.share_gridlist_itemlabel);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		final Platform obj = list.get(position);

		// Looks up a drawable named logo_ plus the lowercased name, so a platform named QQ maps to
		// logo_qq. getIdentifier returns 0 when there is no match, and the icon is then left as it
		// was.
		int reId = context.getResources().getIdentifier(
				"logo_" + obj.getName().toLowerCase(), "drawable",
				context.getPackageName());
		if (reId > 0) {
			holder.iconView.setImageResource(reId);
		}

		// Same lookup for a string resource named after the lowercased name itself. With no match,
		// the label keeps its previous text.
		reId = context.getResources().getIdentifier(
				obj.getName().toLowerCase(), "string", context.getPackageName());
		if (reId > 0) {
			holder.labelView.setText(context.getString(reId));
		}

		return convertView;
	}

	class GridItemHolder {
		private ImageView iconView;
		private TextView labelView;
	}

}
