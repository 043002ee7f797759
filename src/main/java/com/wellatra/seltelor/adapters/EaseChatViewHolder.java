package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.view.git.GifView;

import de.hdodenhof.circleimageview.CircleImageView;

class EaseChatViewHolder {
	final EaseChatAdapter adapter;
	/**
	 * Fields follow the row's sections; code reading a field must not assume the adapter filled it
	 * for every row type.
	 */
	TextView timestampView;
	CircleImageView avatarView;
	TextView nickNameView;
	ProgressBar sendingProgressBar;
	ImageView sendFailedView;
	LinearLayout textLayout;
	TextView textBodyView;
	LinearLayout imageLayout;
	LinearLayout soundLayout;
	TextView soundLengthView;
	ImageView soundImageView;
	GifView soundGifView;
	LinearLayout goodsLayout;
	ImageView goodsImageView;
	TextView goodsTitleView;
	TextView goodsContentView;
	TextView goodsTipView;
	ImageView chatImageView;
	ImageView goodsCardImageView;
	TextView goodsCardTitleView;
	TextView goodsCardPriceView;
	Button sendButton;
	View orderInfoLayout;
	ImageView orderImageView;
	TextView orderGoodsNameView;
	TextView orderStatusView;
	TextView tipTextView;
	TextView postscriptMsgView;
	LinearLayout postscriptMsgLayout;
	RelativeLayout tipLayout;
	LinearLayout personalCardLayout;
	LinearLayout personalShopLayout;
	CircleImageView personalHeadView;
	TextView personalNickNameView;
	TextView personalShopKeyView;
	LinearLayout imShareLayout;
	ImageView shareLinkIconView;
	TextView shareLinkTitleView;
	TextView shareContentView;
	LinearLayout localExpressionLayout;
	ImageView localExpressionView;

	EaseChatViewHolder(EaseChatAdapter adapter) {
		this.adapter = adapter;
	}
}
