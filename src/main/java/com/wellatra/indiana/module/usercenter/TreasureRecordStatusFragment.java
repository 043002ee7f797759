/*
 * Lists one category of the user's records page by page and lets the user buy more of a listed
 * item. newInstance stores the category request in the arguments, initView reads it, and onResume
 * triggers a header refresh that clears the list and asks for page 1, while a footer refresh asks
 * for the next page. Tapping a row's order button keeps its goods, shop and period in fields and
 * opens IndGoodsDialog, whose callbacks call selectJoinNum or commitOrder. Every reply comes back
 * through refreshUI, matched by request id, to fill the list, show the dialog with remaining
 * counts, or open the pay screen.
 */
package com.wellatra.indiana.module.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.GetDBRecord;
import com.melnerix.library.net.bean.model.GetDBRecordRequest;
import com.melnerix.library.net.bean.model.GetDBRecordResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequestGoods;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumResponse;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.CusOnClickListener;
import com.wellatra.indiana.module.adapter.DbRecordAdapter;
import com.wellatra.indiana.module.adapter.viewholder.DividerLinearItemDecoration;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.IndGoodsDialog;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;

import java.io.Serializable;

/**
 * 参与记录 的各种状态的展示
 */
public class TreasureRecordStatusFragment extends BaseFragment implements ExRecyclerView.OnRefreshListener {
	private static final String EXTRA_RECORD_INFO_KEY = "data";
	private static final int REQ_ID_COMMIT_ORDER = 1;
	private static final int REQ_ID_JOINNUM = 2;
	private final int REQ_ID_COMMIT_JOINNUM = 3;
	private final int PAY_REQUEST_CODE = 101;

	private ExRecyclerView recyclerView;
	private DbRecordAdapter mDbRecordAdapter;
	private View rootView;
	private ImageView iv_res;
	private TextView tv_res;
	private RelativeLayout rl_empty;
	private DividerLinearItemDecoration mDividerDecoration;

	private GetDBRecordRequest mGetDBRecordRequest;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated view is kept and reused, and it is detached from any old parent before
		// being returned because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_recordstatus_layout_indiana, container, false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		// initView runs on each onCreateView, so the adapter, the dialog and the listeners are
		// rebuilt every time.
		initView();
		return rootView;
	}

	private void initView() {
		recyclerView = (ExRecyclerView) rootView.findViewById(R.id.recyclerView);
		rl_empty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
		tv_res = (TextView) rl_empty.findViewById(R.id.tv_res);
		tv_res.setTextSize(14.0f);
		iv_res = (ImageView) rl_empty.findViewById(R.id.iv_res);
		tv_res.setTextColor(Color.parseColor("#999999"));
		iv_res.setBackgroundResource(R.drawable.icon_treasure_record);
		// Both the list and the empty view stay hidden until the first records reply decides which
		// one to show.
		rl_empty.setVisibility(View.INVISIBLE);
		recyclerView.setVisibility(View.INVISIBLE);

		// The null check keeps repeated initView calls from stacking another divider on the reused
		// RecyclerView.
		if (mDividerDecoration == null) {
			mDividerDecoration = new DividerLinearItemDecoration(getActivity(), R.color.grey34, Util.dpToPx(getResources(), 8), 1);
			recyclerView.addItemDecoration(mDividerDecoration);
		}
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
		recyclerView.setHeaderView(R.layout.uicomponent_header_view_indiana);
		recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);
		recyclerView.setOnRefreshListener(this);

		mDbRecordAdapter = new DbRecordAdapter(this);
		recyclerView.setAdapter(mDbRecordAdapter);

		Bundle arguments = getArguments();
		// The fragment must be created through newInstance; getArguments returns null otherwise
		// and this line throws.
		Serializable recordInfo = arguments.getSerializable(EXTRA_RECORD_INFO_KEY);
		// If no request is stored, mGetDBRecordRequest stays null and requestRecords sends
		// nothing.
		if (recordInfo != null && recordInfo instanceof GetDBRecordRequest) {
			mGetDBRecordRequest = (GetDBRecordRequest) recordInfo;
		}
		//商品弹框
		indGoodsDialog = new IndGoodsDialog(getActivity());
		indGoodsDialog.setOnDialogClickListener(new IndGoodsDialog.OnDialogClickListener() {
			@Override
			public void onSelectJoinNum() {
				selectJoinNum();
			}

			@Override
			public void onDialogCancel() {
			}

			@Override
			public void onCommitOrder(int selQuantity) {
				commitOrder(selQuantity);
			}
		});
		mDbRecordAdapter.setOnClickListener(new CusOnClickListener() {
			@Override
			public void onClickView(View view, int position) {
				if (view.getId() == R.id.bt_oder_des) {
					// A second tap in quick succession is ignored, so one tap opens one goods
					// lookup.
					if (Util.isFastDoubleClick()) {
						return;
					} else {
						// The tapped row's GetDBRecord; the selected goods, shop and period are
						// kept in fields for the later order.
						GetDBRecord dbRecord = mDbRecordAdapter.getmList().get(position);
						shopId = dbRecord.getShopId();
						goodsId = dbRecord.getGoodsId();
						periodsId = dbRecord.getPeriodsId();
						indGoodsDialog.singleGoodInfo(goodsId,shopId);
					}
				}
			}
		});
	}

	/**
	 * 提交订单
	 */
	public void commitOrder(int quantity) {
		CommitOrderAdapterRequest request = new CommitOrderAdapterRequest();

		CommitOrderAdapterRequestGoods goods = new CommitOrderAdapterRequestGoods();
		// The goods object goes into the list before its fields are set; the list holds the same
		// object, so the assignments below still reach the request.
		request.goodsList.add(goods);
		goods.goodsId = goodsId;
		goods.quantity = quantity;
		goods.shopType = shopType;
		goods.periodsId = periodsId;
		// If the wid cannot be parsed, the order is sent with buyer id 0.
		try {
			request.buyerWId = Long.parseLong(GlobalHolder.getHolder().getUser().wid);
		} catch (Exception e) {
			request.buyerWId = 0L;
		}
		IndianPageRestUsage.commitOrder(getActivity(), REQ_ID_COMMIT_ORDER, getIdentification(), request);
	}

	/**
	 * These fields are set by the row tap and read by selectJoinNum, reloadJoinNumAndCommitOrder,
	 * commitOrder and the pay screen launch; periodsId is -1 until a row is tapped, and shopType
	 * is always "1" in this code.
	 */
	String goodsId;
	long periodsId = -1;
	String shopId = "";
	String shopType = "1";
	public int selQuantity = 0; //当前选购多少件商品

	public void selectJoinNum() {
		JoinNumRequest request = new JoinNumRequest();
		request.setPeriodsId(periodsId);
		request.setShopType(shopType);
		request.setGoodsId(goodsId);
		IndianPageRestUsage.selectJoinNum(getActivity(), REQ_ID_JOINNUM, getIdentification(), request);
	}

	/**
	 * 重新拉取剩余人次 再 下单
	 */
	public void reloadJoinNumAndCommitOrder() {
		// Sends the same query as selectJoinNum under a different request id, so its reply places
		// an order instead of only showing the dialog.
		JoinNumRequest request = new JoinNumRequest();
		request.setPeriodsId(periodsId);
		request.setShopType(shopType);
		request.setGoodsId(goodsId);
		IndianPageRestUsage.selectJoinNum(getActivity(), REQ_ID_COMMIT_JOINNUM, getIdentification(), request);
	}


	private void requestRecords() {
		if (mGetDBRecordRequest != null) {
			// pageNum is kept by the base class; header refresh resets it and footer refresh
			// advances it.
			mGetDBRecordRequest.setPage(pageNum);
			IndianPageRestUsage.robTreasureRecord(getActivity(), REQ_GET_DB_RESORD, getIdentification(), mGetDBRecordRequest);
		}
	}

	@Override
	public void onHeaderRefresh() {
		// Resetting to page 1 and clearing the list lets the reply replace the rows instead of
		// appending to old ones.
		pageNum = 1;
		mDbRecordAdapter.getmList().clear();
		mDbRecordAdapter.notifyDataSetChanged();
		requestRecords();
	}

	@Override
	public void onFooterRefresh() {
		pageNum++;
		requestRecords();
	}

	IndGoodsDialog indGoodsDialog;

	@Override
	public void refreshUI(int reqId, MSG msg) {
		switch (reqId) {
			case REQ_GET_DB_RESORD:
				if (msg.getObj() != null && msg.getObj() instanceof GetDBRecordResponse) {
					GetDBRecordResponse getGetDBRecordResponse = (GetDBRecordResponse) msg.getObj();
					// A page of fewer than 20 rows is taken as the last one: 12 rows stop further
					// loading, while exactly 20 keep the footer active; a null list also only
					// completes the refresh.
					if (getGetDBRecordResponse != null && getGetDBRecordResponse.getGetDBRecordList() != null && getGetDBRecordResponse.getGetDBRecordList().size() < 20) {
						recyclerView.onLoadNoMoreComplete();
					} else {
						recyclerView.onRefreshComplete();
					}

					if (getGetDBRecordResponse.getGetDBRecordList() != null) {
						// Rows are appended, so each footer refresh adds its page below the rows
						// already shown.
						mDbRecordAdapter.getmList().addAll(getGetDBRecordResponse.getGetDBRecordList());
					}
					mDbRecordAdapter.notifyDataSetChanged();

					if (mDbRecordAdapter.getmList().size() == 0) {
						recyclerView.setVisibility(View.INVISIBLE);
						rl_empty.setVisibility(View.VISIBLE);
						// The empty text follows the category index set by the activity; indexes 0
						// to 2 each have their own string, and any other index leaves the text as
						// it was.
						switch (mGetDBRecordRequest.getFindType()) {
							case 0:
								tv_res.setText(getString(R.string.indtreasure_record_all));
								break;
							case 1:
								tv_res.setText(getString(R.string.indtreasure_record_ing));
								break;
							case 2:
								tv_res.setText(getString(R.string.indtreasure_record_jx));
								break;
						}

					} else {
						if (!recyclerView.isShown()) {
							recyclerView.setVisibility(View.VISIBLE);
						}
						rl_empty.setVisibility(View.INVISIBLE);
					}
				} else {
					// A reply without a records object only stops the refresh indicator and leaves
					// the list as it was.
					recyclerView.onRefreshComplete();
				}

				break;
			case REQ_ID_COMMIT_ORDER:
				if (msg.getIsSuccess()) {
					CommitOrderAdapterResponse response = (CommitOrderAdapterResponse) msg.getObj();
					// Only the first order number is passed on, and the numeric ids are turned
					// into strings by concatenation.
					IndianaPayActivity.startActivityIndiana(getActivity(), PAY_REQUEST_CODE, response.paymentNo + "", "" + response.amount, response.orderNos.get(0) + "", shopId, goodsId, "" + periodsId, response.isSupportBank);
				} else {
					// On failure the dialog reloads its data and the server's message is shown.
					indGoodsDialog.loadData();
					ToastUtil.showCenter(getActivity(), msg.getMsg());
				}
				break;
			case REQ_ID_JOINNUM:
				if (msg.getIsSuccess()) {
					indGoodsDialog.show();
					JoinNumResponse joinNumResponse = (JoinNumResponse) msg.getObj();
					// The second argument is true only while the dialog has no quantity chosen
					// yet.
					indGoodsDialog.setData(joinNumResponse, indGoodsDialog.selQuantity == 0);
				} else {
					ToastUtil.showCenter(getActivity(), msg.getMsg());
				}
				break;
			case REQ_ID_COMMIT_JOINNUM:
				if (msg.getIsSuccess()) {
					JoinNumResponse joinNumResponse = (JoinNumResponse) msg.getObj();
					indGoodsDialog.setData(joinNumResponse, false);
					// restNum is read after setData, so it reflects this reply; with 5 chosen and
					// 3 left the order is placed for 3.
					int restNum = indGoodsDialog.restNum;
					if (selQuantity > restNum) { //选择数量超过剩余人次，按剩余人次下单
						commitOrder(restNum);
					} else { //用选择的数量
						commitOrder(selQuantity);
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Shares the value 202 with the activity's own request id, but is distinct from the 1, 2 and 3
	 * used by this fragment.
	 */
	private static final int REQ_GET_DB_RESORD = 202;

	public static TreasureRecordStatusFragment newInstance(GetDBRecordRequest getDBRecordRequest) {
		TreasureRecordStatusFragment fragment = new TreasureRecordStatusFragment();
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_RECORD_INFO_KEY, getDBRecordRequest);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads page 1, so counts change after a purchase show up on return from the
		// pay screen, and the dialog's confirm button is enabled again.
		onHeaderRefresh();//重新加载参与记录，已购数量
		indGoodsDialog.setComfirBtnEnble(true);
	}


}
