/*
 * Adapter for picking contacts, with rows in either a friend or a partner layout. Selection state
 * lives in inherited maps. selectedMap holds chosen contacts by shop id, fixedSelectedMap holds
 * locked contacts by uid, and titleMap maps the shop id of the first contact in each pinyin group
 * to that group's header. getView draws each row from these maps. ItemSelectedClick,
 * addSearchObject and the refresh methods change selectedMap and mirror each change to the context
 * through OnCheckBoxCLicker. The section methods map first pinyin characters to rows for an index
 * bar.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员可选适配器
 */
public class ContactsSelectAdapter extends ContactsBaseAdapter<ContactsObjectV3> {

	/**
	 * One listener is shared by every avatar load in this adapter.
	 */
	ContactsSelectAdapter$ImageLoadingListenerForContacts mImageLoadingListenerForContacts = new ContactsSelectAdapter$ImageLoadingListenerForContacts(this);

	public ContactsSelectAdapter(Context context, int page) {
		super(context, page);
	}

	public ContactsSelectAdapter(Context context, ContactsBaseAdapter$Model modelType, int page) {
		super(context, modelType, page);
	}

	@Override
	public void addSearchObject(ContactsObjectV3 contact) {
		// A search result that is already selected is ignored, so no second add callback fires for
		// it.
		if (contact != null && !selectedMap.containsKey(contact.getShopId())) {
			selectedMap.put(contact.getShopId(), contact);
			if (mContext instanceof ContactsBaseAdapter$OnCheckBoxCLicker && mContext != null) {
				((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).addItem(contact.getShopId(), contact.getAvatar(), true);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * 设置会员列表中固定被选人
	 * 
	 * @param uid
	 */
	public void setFixedSelectMap(String uid, ContactsObjectV3 bean) {
		// An empty uid leaves the current fixed entry untouched; otherwise the map is cleared
		// first, so at most one locked contact is kept.
		if (!Util.isEmpty(uid)) {
			fixedSelectedMap.clear();
			fixedSelectedMap.put(uid, bean);
		}
	}

	/**
	 * 添加选择结果中的合伙人
	 * 
	 * @param selectedMap
	 */
	public void refreshPartnerSelectdMap(Map<String, ContactsObjectV3> selectedMap) {
		// Null or empty input does nothing. Only partner entries are merged in, replacing any
		// entry with the same shop id. This path casts mContext without a check, so the context
		// must implement OnCheckBoxCLicker.
		if (selectedMap != null && selectedMap.size() != 0) {
			for (ContactsObjectV3 obj : selectedMap.values()) {
				if (obj.isPartner()) {
					this.selectedMap.put(obj.getShopId(), obj);
					((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).addItem(obj.getShopId(), obj.getAvatar(), false);
				}
			}
			((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).updateRightBtn();
			notifyDataSetChanged();
		}
	}

	/**
	 * 根据选择结果进行刷新
	 */
	public void refreshSelectdMap(Map<String, ContactsObjectV3> selectedMap) {
		// A fresh map is built from both sides. Example: current {A partner, B non-partner} and
		// incoming {B, C}; A is absent and a partner, so removeItem(A) and A is dropped; B is
		// kept; C is new and added, giving {B, C}. A non-partner that is absent from the input is
		// kept.
		if (selectedMap != null) {
			Map<String, ContactsObjectV3> map = new HashMap<String, ContactsObjectV3>();
			for (ContactsObjectV3 contacts : this.selectedMap.values()) {
				if (!selectedMap.containsValue(contacts)) {
					if (contacts.isPartner()) {
						((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).removeItem(contacts.getShopId(), false);
						continue;
					}
				}
				map.put(contacts.getShopId(), contacts);
				((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).addItem(contacts.getShopId(), contacts.getAvatar(), false);
			}
			for (ContactsObjectV3 contacts : selectedMap.values()) {
				if (!this.selectedMap.containsValue(contacts)) {
					map.put(contacts.getShopId(), contacts);
					((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).addItem(contacts.getShopId(), contacts.getAvatar(), false);
				}
			}
			// The map passed in is not stored; the adapter keeps the new map built above.
			this.selectedMap = map;
			((ContactsBaseAdapter$OnCheckBoxCLicker) mContext).updateRightBtn();
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ContactsSelectViewHolder holder = null;
		ContactsSelectAdapter$ItemSelectedClick itemClick = null;
		// The holder and the click listener are created once per inflated view and stored in its
		// tags for reuse.
		if (convertView == null) {
			holder = new ContactsSelectViewHolder(this);
			itemClick = new ContactsSelectAdapter$ItemSelectedClick(this);
			switch (modelType) {
			case MODEL_FIREND:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_select, null);

				holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_contacts_select_img_avatar);
				holder.name = (TextView) convertView.findViewById(R.id.item_contact_select_tv_name);
				holder.checkbox = (ImageView) convertView.findViewById(R.id.item_contact_select_pic);
				holder.title = (TextView) convertView.findViewById(R.id.contact_item_title);

				convertView.setOnClickListener(itemClick);
				break;

			case MODEL_PARTNER:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contacts_partner_select, null);

				holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_avatar);
				holder.name = (TextView) convertView.findViewById(R.id.item_contact_partner_select_tv_name);
				holder.checkbox = (ImageView) convertView.findViewById(R.id.item_contact_partner_select_pic);
				holder.title = (TextView) convertView.findViewById(R.id.contact_partner_item_title);

				holder.contribution = (TextView) convertView.findViewById(R.id.item_partner_contribution);
				holder.team = (TextView) convertView.findViewById(R.id.item_partner_team);

				convertView.setOnClickListener(itemClick);
				break;

			default:
				break;
			}

			convertView.setTag(holder);
			// The listener is stored under the checkbox's id as the tag key, so a recycled view
			// gives back both the holder and the listener.
			convertView.setTag(holder.checkbox.getId(), itemClick);
		} else {
			holder = (ContactsSelectViewHolder) convertView.getTag();
			itemClick = (ContactsSelectAdapter$ItemSelectedClick) convertView.getTag(holder.checkbox.getId());
		}

		ContactsObjectV3 contacts = list.get(position);
		switch (modelType) {
		case MODEL_PARTNER:
			holder.contribution.setText("贡献值：" + contacts.getShopContribution() + "元");
			holder.team.setText("团队值：" + contacts.getPartnerNum() + "人");
			break;

		default:
			break;
		}

		// Must run on every bind, because a recycled view's listener still points at its previous
		// row.
		itemClick.setPosition(position);

		// Only the first contact of each group is in titleMap, so only that row shows a header.
		if (titleMap.containsKey(contacts.getShopId())) {
			holder.title.setText(titleMap.get(contacts.getShopId()));
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}

		holder.checkbox.setVisibility(View.VISIBLE);
		// Order sets precedence: a locked row shows the fixed image even when it is also in
		// selectedMap.
		if (fixedSelectedMap.containsKey(contacts.getImucUid())) {
			holder.checkbox.setImageResource(R.drawable.contacts_select_fixed);
		} else if (selectedMap.containsKey(contacts.getShopId())) {
			holder.checkbox.setImageResource(R.drawable.contacts_select_checked);
		} else {
			holder.checkbox.setImageResource(R.drawable.contacts_select_unchecked);
		}

		holder.name.setText(contacts.getNameForUI());

		ImageLoaderUtil.displayImage(mContext, contacts.getAvatar(), holder.avatar, this.getDisplayImageOptionsNoLoading(),
				mImageLoadingListenerForContacts);
		return convertView;
	}

	@Override
	protected void initTitleMap(List<ContactsObjectV3> list) {
		// Keeps the first contact of each group in list order. Example: [Ann "A", Amy "A", Bob
		// "B"] gives {Ann's id: "A", Bob's id: "B"}. Headers line up with groups only when the
		// list is ordered by group.
		titleMap.clear();
		for (ContactsObjectV3 contacts : list) {
			if (!titleMap.containsValue(contacts.getPinyinGroupForUI())) {
				titleMap.put(contacts.getShopId(), contacts.getPinyinGroupForUI());
			}
		}
	}

	@Override
	public int getSectionForPosition(int position) {
		ContactsObjectV3 contact = list.get(position);
		// The section is the character code of the first pinyin character, for example 'B' gives
		// 66; an empty pinyin string throws.
		return contact.getPinyin().charAt(0);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// "*" maps to the top. Letters are searched from the first row. -1 means no row starts
		// with that letter.
		if ("*".toUpperCase().charAt(0) == sectionIndex) {
			return 0;
		} else {
			// Linear scan that returns the first row whose pinyin starts with that character.
			for (int i = 0; i < getCount(); i++) {
				ContactsObjectV3 contact = list.get(i);
				if (contact.getPinyin().charAt(0) == sectionIndex) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Takes the first character after trimming and upper-cases it. Example: "  bob" gives "B", and
	 * a non-Latin first character gives "[", which comes right after 'Z' in ASCII. A blank string
	 * throws.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "[";
		}
	}

    /**
     * Cached row views; contribution and team are only found in the partner layout and stay null
     * in friend rows.
     */
    class ContactsSelectViewHolder {
        final ContactsSelectAdapter adapter;
        CircleImageView avatar;
        TextView name;
        ImageView checkbox;
        TextView title;
        TextView contribution;
        TextView team;

        ContactsSelectViewHolder(ContactsSelectAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
