/*
 * Renders friend-search results as name cards from a list of ShopExpand items. Each bind loads the
 * avatar or a default image. It highlights the first case-insensitive match of the current keyword
 * in the nickname and in the certification text. It also sets up the add button according to the
 * item's relation. Callers set the keyword through setKeyword and register either or both
 * callbacks through the two setItemCLick overloads; a tap on the add button notifies each callback
 * that is set.
 */
package com.wellatra.seltelor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopExpand;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 好友搜索的adapter
 * 
 */
public class FriendSearchAdapter extends BaseAdapter<ShopExpand> {
	/**
	 * When null or empty, highlighting is off; otherwise the first match in each text is colored.
	 */
	private String mKeyword = null;

	public FriendSearchAdapter(Context context) {
		super(context);
	}
 

	/**
	 * Takes effect only on the next bind, since the adapter is not refreshed here.
	 */
	public void setKeyword(String keyword) {
		mKeyword = keyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendSearchAdapter$ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_user_name_card, null);
			viewHolder = new FriendSearchAdapter$ViewHolder(this);

			viewHolder.iv_user_icon = (ImageView) convertView
					.findViewById(R.id.iv_user_icon);
			viewHolder.nameTxtView = (TextView) convertView
					.findViewById(R.id.user_name);
			viewHolder.nickNameTextView = (TextView) convertView
					.findViewById(R.id.tv_nick_name);
			viewHolder.inviteBtn = (TextView) convertView
					.findViewById(R.id.add_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FriendSearchAdapter$ViewHolder) convertView.getTag();
		}

		final ShopExpand shop = getItem(position);
		setAvatar(viewHolder, shop, position);
		setUserNameAndId(viewHolder, shop);
		setBtnClick(viewHolder, position);
		return convertView;
	}

	private void setAvatar(FriendSearchAdapter$ViewHolder viewHolder, Shop shop, int position) {
		// Tags the icon with its position and avatar URL, overwriting whatever a recycled row
		// carried.
		viewHolder.iv_user_icon.setTag(new Object[] { position, shop.getAvatar() });
		// Loads the network image with the adapter's base display options; the else branch sets
		// the bundled default, which also replaces a picture left over from a recycled row.
		if (!Util.isEmpty(shop.getAvatar()))
			ImageLoader.getInstance().displayImage(shop.getAvatar(),
					viewHolder.iv_user_icon, getBaseDisplayImageOptions().build(),
					new SimpleImageLoadingListener() {});
		else
			viewHolder.iv_user_icon.setImageResource(R.drawable.seltelor_default_avatar);
	}

	/**
	 * Escapes angle brackets and ampersands before the text is wrapped in font tags, so names
	 * display literally instead of being parsed as HTML; null passes through as null.
	 */
	private static String htmlEscape(String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	/**
	 * Splits the input around the first case-insensitive keyword match and renders the match in a
	 * fixed highlight color, with the rest in colorCode. For example, with input "Tom Lee" and
	 * keyword "lee": start 4, end 7; "Tom " and "" use colorCode and "lee" is highlighted. The
	 * highlighted part shows the keyword as typed, not the input's casing. With no keyword or no
	 * match, the whole input is a single span.
	 */
	private Spanned keywordProc(String input, String colorCode) {
		Spanned spanned = Html.fromHtml(
				"<font color='" + colorCode + "'>" + htmlEscape(input) + "</font>");
		if (!Util.isEmpty(mKeyword)) {
			int start = input.toLowerCase().indexOf(mKeyword.toLowerCase());
			if (start >= 0) {
				int end = start + mKeyword.length();
				String str1 = input.substring(0, start);
				String str2 = input.substring(end, input.length());
				spanned = Html.fromHtml(
						"<font color='" + colorCode + "'>" + htmlEscape(str1) + "</font>" +
						"<font color='#fd6847'>" + htmlEscape(mKeyword) + "</font>" +
						"<font color='" + colorCode + "'>" + htmlEscape(str2) + "</font>");
			}
		}
		return spanned;
	}

	/**
	 * 设置用户名和认证信息
	 */
	private void setUserNameAndId(FriendSearchAdapter$ViewHolder viewHolder, Shop shop) {
		viewHolder.nameTxtView
				.setText(keywordProc(shop.getNickname(), "#000000"));
		// With certification text present, the line is shown with an icon at its start. The
		// two-argument getDrawable is used from API 21 up and the one-argument form below that.
		if (!Util.isEmpty(shop.getShop_auth())) {
			viewHolder.nickNameTextView.setVisibility(View.VISIBLE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				viewHolder.nickNameTextView.setCompoundDrawablesWithIntrinsicBounds(context
						.getResources().getDrawable(
								R.drawable.iv_user_auth_icon, null), null,
						null, null);
			} else {
				viewHolder.nickNameTextView.setCompoundDrawablesWithIntrinsicBounds(context
						.getResources().getDrawable(
								R.drawable.iv_user_auth_icon), null, null, null);
			}

			// The padding value is in pixels, not dp.
			viewHolder.nickNameTextView.setCompoundDrawablePadding(6);
			viewHolder.nickNameTextView
					.setText(keywordProc(shop.getShop_auth(), "#929292"));
		} else {
			// Hidden rows also drop the icon and padding so a recycled row does not keep them.
			viewHolder.nickNameTextView.setVisibility(View.GONE);
			viewHolder.nickNameTextView.setCompoundDrawables(null, null, null,
					null);
			viewHolder.nickNameTextView.setCompoundDrawablePadding(0);
		}
	}

	private void setBtnClick(FriendSearchAdapter$ViewHolder viewHolder, final int position) {
		// The item is read again by position and captured final for the click callback below.
		final ShopExpand shopDetail = getItem(position);
		// A relation other than this label is shown as plain text and the click is cleared; with
		// this label the button is cleared and shows no text.
		if (shopDetail.getRelation() != null) {
			if (!"合伙人".equals(shopDetail.getRelation())) {

				viewHolder.inviteBtn.setText(shopDetail.getRelation());
				viewHolder.inviteBtn.setOnClickListener(null);
				viewHolder.inviteBtn.setBackgroundColor(0);

				viewHolder.inviteBtn.setTextColor(context.getResources()
						.getColor(R.color.wellatra_common_two_text_color));
			} else {
				viewHolder.inviteBtn.setText(null);
				viewHolder.inviteBtn.setOnClickListener(null);
				viewHolder.inviteBtn.setBackgroundColor(0);
			}

		} else {
			// A null relation means the item can still be added, so the button gets its label,
			// background, white text and a listener.
			viewHolder.inviteBtn.setText("添加");
			viewHolder.inviteBtn
					.setBackgroundResource(R.drawable.btn_add_bg);
			viewHolder.inviteBtn.setTextColor(Color.WHITE);
			// Set after the background because setBackgroundResource can replace padding with the
			// drawable's own; the values are in pixels.
			viewHolder.inviteBtn.setPadding(16, 8, 16, 8);
			viewHolder.inviteBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reports to whichever listener was set.
					if (itemCLick != null) {
						itemCLick.onClick(shopDetail);
					}
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(view);
					}
				}
			});
		}
	}

	/**
	 * Shows a dialog with a fixed message and one button that only dismisses it; context must be
	 * able to host a dialog, such as an Activity.
	 */
	final void showAlert() {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.warm_prompt)
				.setMessage("不能邀请自己为好友")
				.setPositiveButton("知道了",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
		alertDialog.show();
	}

	/**
	 * @fieldName: itemCLick
	 * @fieldType: FriendSearchAdapter$ItemClick
	 * @Description: 邀请好友的回调
	 */
	FriendSearchAdapter$ItemClick itemCLick;

	/**
	 * Shares its name with the overload below, so the argument's static type chooses which field
	 * is set, and a bare null does not compile without a cast.
	 */
	public void setItemCLick(FriendSearchAdapter$ItemClick itemCLick) {
		this.itemCLick = itemCLick;
	}

	/** Listener handed the tapped add button. */
	public interface OnItemClickListener {
		void onItemClick(View view);
	}

	/**
	 * Receives the tapped button view rather than the item; it is set by the second setItemCLick
	 * overload.
	 */
	OnItemClickListener onItemClickListener;

	public void setItemCLick(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * Returns the adapter's list reference itself, so edits made through it change what later
	 * binds show.
	 */
	public List<ShopExpand> getListData() {
		return list;
	};
}
