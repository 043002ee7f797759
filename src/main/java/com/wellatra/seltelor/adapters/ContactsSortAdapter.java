/*
 * Ranking list adapter. Each row shows a rank, name, phone, contribution value and team count. The
 * first three ranks are drawn as badge images and later ranks as numbers. setOrangeLeft picks
 * which of the two stats is coloured orange. Avatars load with a single DisplayImageOptions that
 * is built on first request, using the avatar size of whichever row asks first.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 通讯录排行adapter
 * 
 * 
 */
public class ContactsSortAdapter extends CustomBaseAdapter<ContactsObjectV3>{

	private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
	/**
	 * True makes contribution orange and team grey; false swaps them.
	 */
	private boolean isOrangeLeft = true;
	private Activity activity;
	/**
	 * Badges for ranks one to three, indexed by position, so their order must stay first, second,
	 * third.
	 */
	private int[] img=new int[]{R.drawable.contacts_rank_first,R.drawable.contacts_rank_second,
			R.drawable.contacts_rank_third};
	public ContactsSortAdapter(Activity activity) {
		super(activity);
		this.activity = activity;
	}
	/**
	 * Applies to rows bound after the call; rows already on screen keep their colours until they
	 * are rebound.
	 */
	public void setOrangeLeft(boolean isOrangeLeft){
		this.isOrangeLeft = isOrangeLeft;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactsSortViewHolder holder = null;

		if (convertView == null) {
			holder = new ContactsSortViewHolder(this);

			convertView = inflater.inflate(R.layout.item_contacts_sort, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.contact_sort_item_avatar);
			holder.rank = (TextView) convertView.findViewById(R.id.contact_sort_item_rank);
			holder.name = (TextView) convertView.findViewById(R.id.contact_sort_item_name);
			holder.phone = (TextView) convertView.findViewById(R.id.contact_sort_item_phone);
			holder.contribution = (TextView) convertView.findViewById(R.id.contact_sort_item_contribution);
			holder.team = (TextView) convertView.findViewById(R.id.contact_sort_item_partner);

			convertView.setTag(holder);
		} else {
			holder = (ContactsSortViewHolder) convertView.getTag();
		}

		final ContactsObjectV3 contacts = dataList.get(position);
		// Example: position 0 gets the first badge with its text cleared, and position 3 shows "4"
		// on the generic background. The text is cleared because a recycled view may still hold a
		// number.
		if(position < 3){
			holder.rank.setText("");
			holder.rank.setBackgroundResource(img[position]);
		}else{
			holder.rank.setText("" + (position+1));
			holder.rank.setBackgroundResource(R.drawable.contacts_rank_other);
		}
		holder.name.setText(contacts.getName());
		holder.phone.setText(contacts.getPhoneNum());
		holder.contribution.setText("贡献值：" + contacts.getShopContribution() + "元");
		holder.team.setText("团队值：" + contacts.getPartnerNum() + "人");
		// Both colours are set on every bind, because a recycled view keeps the colours of its
		// previous row.
		if(isOrangeLeft){
			holder.contribution.setTextColor(activity.getResources().getColor(R.color.common_orange));
			holder.team.setTextColor(activity.getResources().getColor(R.color.contacts_grey_text));
		}else{
			holder.contribution.setTextColor(activity.getResources().getColor(R.color.contacts_grey_text));
			holder.team.setTextColor(activity.getResources().getColor(R.color.common_orange));
		}
		
		// The avatar's layout width and height only matter the first time the options are built.
		ImageLoaderUtil.displayImage(context, contacts.getAvatar(), holder.avatar, getDisplayImageOptions(
				holder.avatar.getLayoutParams().width, holder.avatar.getLayoutParams().height));
		return convertView;
	}

	@Override
	protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int width, int height) {
		// Rebuilt only if never built or its getPreProcessor() is null, so it is sized by the first row that
		// asks.
		if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
			// The fade lasts 200 ms for images from the network or disk but not from the memory
			// cache. Images are cached in memory and on disk, and the default avatar shows while
			// loading or when the URI is empty.
			displayImageOptions = new DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheOnDisk(true)
					.showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).preProcessor(new BitmapPreProcessor(width, height)).build();
		}
		return displayImageOptions;
	}

    /**
     * Cached row views, found once per inflated row.
     */
    class ContactsSortViewHolder {
        final ContactsSortAdapter adapter;
        CircleImageView avatar;
        TextView rank;
        TextView name;
        TextView phone;
        TextView contribution;
        TextView team;

        ContactsSortViewHolder(ContactsSortAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
