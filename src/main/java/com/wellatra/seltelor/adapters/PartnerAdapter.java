/*
 * Shows partner contacts in a list grouped by pinyin. Each row shows the contact's name,
 * contribution, team count and avatar. The row also shows a group header when the contact is the
 * first one to carry its group label. initTitleMap fills titleMap from shop id to label, and
 * getView reads that map. The section methods map between list positions and the first character
 * of each contact's pinyin. The list, titleMap and mContext come from ContactsBaseAdapter.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@SuppressWarnings("rawtypes")
public class PartnerAdapter extends ContactsBaseAdapter<ContactsObjectV3> {


	public PartnerAdapter(Context context, int flag) {
		super(context,flag);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PartnerViewHolder holder;
		if (convertView == null) {
			holder = new PartnerViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_partner, null);
			holder.avatarView = (CircleImageView) convertView.findViewById(R.id.item_partner_avatar_civ);
			holder.nameView = (TextView) convertView.findViewById(R.id.item_partner_name_tv);
			holder.groupView = (TextView) convertView.findViewById(R.id.item_partner_group_tv);
			holder.contributionView = (TextView) convertView.findViewById(R.id.item_partner_contribution_tv);
			holder.teamView = (TextView) convertView.findViewById(R.id.item_partner_team_tv);
			convertView.setTag(holder);
		} else
			holder = (PartnerViewHolder) convertView.getTag();

		ContactsObjectV3 contacts = list.get(position);

		holder.nameView.setText(contacts.getNameForUI());
		holder.contributionView.setText("贡献值："+contacts.getShopContribution()+"元");
		holder.teamView.setText("团队值："+contacts.getPartnerNum()+"人");
		// The header shows only for shop ids recorded in initTitleMap; otherwise it is set GONE so
		// a recycled row loses its old header.
		if(titleMap.containsKey(contacts.getShopId())){
			holder.groupView.setText(titleMap.get(contacts.getShopId()));
			holder.groupView.setVisibility(View.VISIBLE);
		}else{
			holder.groupView.setVisibility(View.GONE);
		}
		
		ImageLoaderUtil.displayImage(mContext, contacts.getAvatar(), holder.avatarView,
				getDisplayImageOptions());
		
		return convertView;

	}

	@Override
	protected void initTitleMap(List<ContactsObjectV3> list) {
		// Cleared first so labels from a previous list do not linger. Only the first contact seen
		// with each label is stored, so later contacts in the same group get no header.
		titleMap.clear();
		String alpha;
		//遍历list并提取每个contact的首字
		for(ContactsObjectV3 contact : list){
			alpha = contact.getPinyinGroupForUI();
			if(!titleMap.containsValue(alpha)){
				titleMap.put(contact.getShopId(), alpha);
			}
		}
		
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code as an int, for example 122 for pinyin "zhang".
		return list.get(position).getPinyin().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {

		// Upper-casing "*" leaves '*', so section '*' maps to position 0. Otherwise the scan
		// starts at index 2 and returns -1 when no pinyin starts with the section.
		if("*".toUpperCase().charAt(0) == section){
			return 0;
		}
		
		for (int j = 2; j < getCount(); j++) {
			if (list.get(j).getPinyin().charAt(0) == section) {
				return j;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {

		// Takes the first character after trimming, upper-cased: " li" gives "L", and anything
		// outside A to Z, such as "3x", gives "[".
		String sortStr = str.trim().substring(0, 1).toUpperCase();

		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "[";
		}
	}

	class PartnerViewHolder {
		CircleImageView avatarView;
		TextView nameView;
		TextView groupView;
		TextView contributionView;
		TextView teamView;
	}
}
