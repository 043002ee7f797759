/*
 * Builds a home screen: on view creation it requests the first page of home data and turns the
 * response into a list of typed rows that RobTreasureAdpter shows in a single-column
 * ExRecyclerView. Network results come back through refreshUI under the same action code passed
 * with each request, so each code both tags a request and picks the branch that handles its
 * result. After a successful home load, delayed messages posted to HomeHandler drive later
 * refreshes of the announcement and winners rows, and those refreshes patch existing rows in place
 * instead of rebuilding the list. The top bar depends on whether Util reports the MD app or the
 * Indiana app. Lifecycle callbacks toggle a shared stop flag and refresh the unread-message icon.
 */
package com.wellatra.indiana.module.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.DBBaseRequest;
import com.melnerix.library.net.bean.model.IndianaBean;
import com.melnerix.library.net.bean.model.LastPublishReponse;
import com.melnerix.library.net.bean.model.LastRefeshDataRequest;
import com.melnerix.library.net.bean.model.ListPageResponse;
import com.melnerix.library.net.bean.model.WiningResponse;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseFragment;
import com.wellatra.indiana.entities.GetTotalMessageObject;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.TotalMessageObj;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.httpclient.MessageRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.RobTreasureAdpter;
import com.wellatra.indiana.module.adapter.viewholder.OnFinishListenner;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.module.message.IndOrderMessageActivity;
import com.wellatra.indiana.module.search.IndSearchActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

/**
 * Listens for three kinds of event: clicks on the top bar and the floating image, the adapter's
 * onEnd callback, and pull-to-refresh from the ExRecyclerView.
 */
public class IndianaFragment extends BaseFragment implements View.OnClickListener,OnFinishListenner,ExRecyclerView.OnRefreshListener{
    public static final int HOME_DATE_CODE = 1111; //获取首页数据
    public static final int HOME_LASTPUBLISH_CODE = 1119; //刷新最新揭晓数据
    public static final int HOME_MESSAGE_CODE = 1201; //获取首页的消息
    /**
     * Both the id of the delayed HomeHandler message that is posted 120 seconds after a home load
     * and the refreshUI case that updates the winners row from a WiningResponse.
     */
    public static final int HOME_WINNINGUSER_CODE = 1200;

    private ExRecyclerView recyclerView;
    private TextView common_toplayout_title;
    private TextView common_toplayout_left;
    private TextView common_toplayout_right;
    private ImageView iv_rob_think;
    /**
     * Its list holds mixed rows: IndianaBean section rows, each tagged with a view type (1 banner,
     * 6 winners, 2 announcements, 3 goods types, 5 and 4 action items), plus recommend items
     * appended directly.
     */
    protected RobTreasureAdpter mRobTreasureAdpter;

  /**
   * Counts home-data responses, successful or not, from 1. It is incremented in refreshUI and is
   * reset nowhere in this class, so it limits both retries and polling setup over the whole life
   * of the fragment.
   */
  private int index = 1;

    private HomeHandler mHandler;






    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IndApplication.getInstance().setPageName("IndianaActivity");
        // Records the page name once so that later statistics calls in onClick can read it back
        // through getPageName.
        IStatistics.getInstance(IndApplication.getInstance()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_indiana_indiana_layout, container, false);
        // initView must run before getData, because getData clears the adapter that initView
        // creates.
        initView(view);
        getData();  //获取首页的数据
        return view;
    }


    private void getData(){
        showProgressDialog(getString(R.string.jiazaizhong));
        // Clearing first means the rows built in refreshUI are appended to an empty list, so a
        // pull-to-refresh doesn't duplicate sections.
        mRobTreasureAdpter.getmInfoLists().clear();
        mRobTreasureAdpter.notifyDataSetChanged();
        DBBaseRequest baseRequest = new DBBaseRequest();
        baseRequest.setPage(1);
        baseRequest.setPageCount(50);
        // Always asks for page 1 with up to 50 items. The user's wId is attached only when signed
        // in, so anonymous requests omit it.
        baseRequest.setFindType(0);
        if(GlobalHolder.getHolder().hasSignIn()){
            baseRequest.setwId(GlobalHolder.getHolder().getUser().wid);
        }
        IndianPageRestUsage.getIndianaHomeData(getActivity(), HOME_DATE_CODE, getIdentification(), baseRequest);
    }

    /**
     * Only the Indiana app has a message icon. A signed-in user triggers a count request that
     * lands in the HOME_MESSAGE_CODE case, and a signed-out user simply gets the plain black icon
     * again.
     */
    private void getMessage(){
        if(Util.isIndianaApp()){
            if(GlobalHolder.getHolder().hasSignIn()){
                MessageRestUsage.totalMessageV2(getActivity(),HOME_MESSAGE_CODE,getIdentification(),new GetTotalMessageObject());
            }else{
                common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.btn_black_message), null, null, null);
            }
        }
    }



    private void initView(View view){
        recyclerView = (ExRecyclerView)view.findViewById(R.id.recyclerView);
        this.common_toplayout_title = (TextView)view.findViewById(R.id.common_toplayout_title);
        this.common_toplayout_left = (TextView)view.findViewById(R.id.common_toplayout_left);
        this.common_toplayout_right = (TextView)view.findViewById(R.id.common_toplayout_right);
        this.moreDropDownView = (MoreDropDownView)view.findViewById(R.id.moreDropDownView);
        common_toplayout_title.setText(getString(R.string.indianahome));
        // Exactly one of two top-bar layouts is applied. The MD app gets a back button and a
        // visible share menu, and the Indiana app gets a message icon, a search icon and a hidden
        // share menu. If neither check passes, the side buttons get no icons and no click
        // listeners.
        if(Util.isMDApp()){
            this.common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.btn_black_back), null, null, null);
            common_toplayout_left.setPadding(20, 0, 0, 0);
            common_toplayout_left.setOnClickListener(this);
            moreDropDownView.setVisibility(View.VISIBLE);
            moreDropDownView.addMenu(R.drawable.icon_gray_share, getString(R.string.fenxiang), false);
        }else if(Util.isIndianaApp()){
            this.common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.btn_black_message), null, null, null);
            common_toplayout_left.setPadding(20, 0, 0, 0);
            common_toplayout_left.setOnClickListener(this);
            this.common_toplayout_right.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.icon_black_cave_search), null, null, null);
            common_toplayout_right.setPadding(0, 0, 20, 0);
            common_toplayout_right.setOnClickListener(this);
            moreDropDownView.setVisibility(View.GONE);
            // The share menu item is added even though the view is GONE in this branch. initShare
            // later attaches the share data to the same view.
            moreDropDownView.addMenu(R.drawable.icon_gray_share, getString(R.string.fenxiang), false);
        }
        iv_rob_think = (ImageView)view.findViewById(R.id.iv_rob_think);
        iv_rob_think.setOnClickListener(this);

        mRobTreasureAdpter = new RobTreasureAdpter(getActivity());
        mRobTreasureAdpter.setOnFinishListenner(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mRobTreasureAdpter);
        // The header view and the refresh listener make pull-to-refresh call onHeaderRefresh,
        // which reloads through getData.
        recyclerView.setHeaderView(R.layout.uicomponent_indiana_header_view);
        recyclerView.setOnRefreshListener(this);
        // Stored in a static field so the static requestLastpublishData can tag its request with
        // this fragment's identification without holding an instance.
        mIdentification = getIdentification();
        mHandler = new HomeHandler(getActivity());
        isStopRequest = false;
    }

    MoreDropDownView moreDropDownView;

    /**
     * The share map travels as the view's tag, so the listener built with this fragment can read
     * it from the view. A null map leaves any earlier tag and listener in place.
     */
    private void initShare(HashMap<String, WebViewShare> webViewShareHashMap) {
        if (webViewShareHashMap != null) {
            moreDropDownView.setTag(webViewShareHashMap);
            moreDropDownView.setOnItemClickListener(new ShareMenuListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // In the Indiana app the left button opens order messages, or the login screen when signed
        // out, and logs a "news" tap. In the MD app it closes the hosting activity.
        if(id==R.id.common_toplayout_left){
            if(Util.isIndianaApp()){
                if(GlobalHolder.getHolder().hasSignIn()){
                    IndOrderMessageActivity.startActivity(getActivity());
                }else{
                    IndianaMainLoginActivity.startActivity(getActivity());
                }
                IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "news", "tap");
            }else if(Util.isMDApp()){
                getActivity().finish();
            }
        }else if(id==R.id.iv_rob_think){
            // The tag is set in refreshUI only when the fourth-from-last action item (index 2) has
            // an icon URL, so a tap before the data loads does nothing.
            if(v.getTag()!=null&&v.getTag() instanceof ActionItem){
                ActionItem action = (ActionItem)v.getTag();
                new WebViewNativeMethodController(getActivity(),null).segueAppSpecifiedPages(action.getAction().getSegue());
                IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "guide", "tap");
            }
        }else if(id==R.id.common_toplayout_right){
            IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "search", "tap");
            IndSearchActivity.startActivity(getActivity());
        }
    }






    @Override
    public void refreshUI(int actionId, MSG data) {
        // Each branch handles the result of the request or handler message that used the same
        // code.
        switch (actionId) {
            case HOME_DATE_CODE: {
                recyclerView.onRefreshComplete();
                dismissProgressDialog();
                // Trace with index starting at 1: the first response makes it 2, so a failure
                // retries; a second failure (3) retries again; once index is above 4, a failure
                // only cancels the pending polls.
                index = index + 1;
                if (!data.getIsSuccess() && index < 4) {
                    getData();
                } else if (!data.getIsSuccess() && index > 4) {
                    mHandler.removeMessages(HOME_LASTPUBLISH_CODE);
                    mHandler.removeMessages(HOME_WINNINGUSER_CODE);
                }else {
                    ListPageResponse response = (ListPageResponse) data.getObj();
                    if (response != null) {
                        initShare(response.getWebViewShareMap());
                        // Polls are queued only while index is at most 4. Because index counts
                        // every response, including refreshes and retries, a load whose response
                        // takes index to 5 or more schedules no new polls here, although onEnd can
                        // still queue one.
                        if(index <= 4){
                            // Removing before sending keeps repeated loads from stacking duplicate
                            // delayed messages.
                            mHandler.removeMessages(HOME_LASTPUBLISH_CODE);
                            mHandler.removeMessages(HOME_WINNINGUSER_CODE);
                            mHandler.sendEmptyMessageDelayed(HOME_LASTPUBLISH_CODE, 1000 * 6);//6秒获取一次
                            mHandler.sendEmptyMessageDelayed(HOME_WINNINGUSER_CODE,1000*120);  //2分钟更新一次
                        }

                        if (response != null) {
                            // Rows are appended in a fixed order: banner, winners, announcements,
                            // goods types, action row 5, recommends, action row 4. The later
                            // refresh branches search for rows by view type.
                            if (response.getBannerList() != null && response.getBannerList().size() > 0) {
                                IndianaBean indianaBean = new IndianaBean();
                                indianaBean.setViewType(1);
                                indianaBean.setBannerList(response.getBannerList());
                                mRobTreasureAdpter.getmInfoLists().add(indianaBean);
                            }
                            if(response.getWinningUserInfoList()!=null&&response.getWinningUserInfoList().size()>0){
                                IndianaBean indianaBean= new IndianaBean();
                                indianaBean.setViewType(6);
                                indianaBean.setWinningUserInfoList(response.getWinningUserInfoList());
                                mRobTreasureAdpter.getmInfoLists().add(indianaBean);
                            }
                            // Action items are used by position. Example: with three items, [0]
                            // goes on the announcements row, [1] becomes the type-5 row, [2] feeds
                            // the floating image, and no type-4 row is added.
                            List<ActionItem> actionItems = response.getActionItemList();
                            // Unlike the other sections, the announcements row is added even when
                            // its list is empty, as long as it is not null.
                            if (response.getLatestAnnouncementList() != null) {
                                IndianaBean announcementsBean = new IndianaBean();
                                announcementsBean.setViewType(2);
                                if (actionItems != null && actionItems.size() > 0)
                                    announcementsBean.setActionItem(actionItems.get(0));
                                announcementsBean.setLatestAnnouncementList(response.getLatestAnnouncementList());
                                mRobTreasureAdpter.getmInfoLists().add(announcementsBean);
                            }

                            if (response.getGoodsTypeList() != null && response.getGoodsTypeList().size() > 0) {
                                IndianaBean typeBean = new IndianaBean();
                                typeBean.setViewType(3);
                                typeBean.setGoodsTypeList(response.getGoodsTypeList());
                                mRobTreasureAdpter.getmInfoLists().add(typeBean);
                            }

                            if (actionItems != null && actionItems.size() > 1) {
                                IndianaBean bean = new IndianaBean();
                                bean.setViewType(5);
                                bean.setActionItem(actionItems.get(1));
                                mRobTreasureAdpter.getmInfoLists().add(bean);
                            }
                            if (response.getRecommendList() != null && response.getRecommendList().size() > 0) {
                                mRobTreasureAdpter.getmInfoLists().addAll(response.getRecommendList());
                            }
                            if (actionItems != null && actionItems.size() > 2 && actionItems.get(2) != null && !Util.isEmpty(actionItems.get(2).getIconUrl())) {
                                ActionItem actionItem = actionItems.get(2);
                                iv_rob_think.setVisibility(View.VISIBLE);
                                iv_rob_think.setTag(actionItem);
                                ImageLoaderUtil.display(getActivity(), actionItem.getIconUrl(), iv_rob_think);
                            } else {
                                iv_rob_think.setVisibility(View.INVISIBLE);
                            }

                            if (actionItems != null && actionItems.size() > 3) {
                                IndianaBean bean = new IndianaBean();
                                bean.setViewType(4);
                                bean.setActionItem(actionItems.get(3));
                                mRobTreasureAdpter.getmInfoLists().add(bean);
                            }



                        }
                        //设置适配器上的首页数据
                        mRobTreasureAdpter.notifyDataSetChanged();

                    }
                }
                break;
            }
            case HOME_LASTPUBLISH_CODE:{
               // The size check makes this branch skip until a home load has filled the list. Only
               // the first type-2 row is updated.
               if(data!=null&&data.getObj() instanceof LastPublishReponse&&mRobTreasureAdpter.getmInfoLists().size()>2){
                   boolean isHave = false;
                   for(int i=0;i<mRobTreasureAdpter.getmInfoLists().size();i++){
                       if(mRobTreasureAdpter.getmInfoLists().get(i) instanceof IndianaBean){
                           IndianaBean indianaBean = (IndianaBean)mRobTreasureAdpter.getmInfoLists().get(i);
                           if(indianaBean.getViewType()==2){
                               isHave = true;
                               indianaBean.setLatestAnnouncementList(((LastPublishReponse)data.getObj()).getLatestAnnouncementList());
                               mRobTreasureAdpter.notifyDataSetChanged();
                               break;
                           }
                       }
                   }
                   if(!isHave){
                       IndianaBean announcementsBean = new IndianaBean();
                       announcementsBean.setViewType(2);
                       announcementsBean.setLatestAnnouncementList(((LastPublishReponse)data.getObj()).getLatestAnnouncementList());
                       // When no announcements row exists, a new one is inserted at position 1,
                       // after the first row, and it carries no action item.
                       mRobTreasureAdpter.getmInfoLists().add(1,announcementsBean);
                       mRobTreasureAdpter.notifyDataSetChanged();
                   }

               }
                break;
            }
            case HOME_WINNINGUSER_CODE:{
              // The size guard makes this branch skip while the list is empty, for example between
              // getData's clear and the home response.
              if(data!=null&&data.getObj() instanceof WiningResponse&&mRobTreasureAdpter.getmInfoLists().size()>0){
                  // This finds the first IndianaBean row of type 6 (the winners row), wherever
                  // it sits, and refreshes it.
                  WiningResponse response = (WiningResponse)data.getObj();
                  for(int i=0;i<mRobTreasureAdpter.getmInfoLists().size();i++){
                      if(mRobTreasureAdpter.getmInfoLists().get(i) instanceof IndianaBean){
                          IndianaBean indianaBean = (IndianaBean)mRobTreasureAdpter.getmInfoLists().get(i);
                          if(indianaBean.getViewType()==6){
                              indianaBean.getWinningUserInfoList().clear();
                              indianaBean.getWinningUserInfoList().addAll(response.getWinningUserInfoList());
                              mRobTreasureAdpter.notifyDataSetChanged();
                              break;
                          }
                      }
                  }
              }
                break;
            }
            case HOME_MESSAGE_CODE:{
                // A failed count request leaves the icon as it was.
                if(data.getIsSuccess()){
                    TotalMessageObj obj = (TotalMessageObj)data.getObj();
                    if(obj!=null){
                       String count = obj.getOrder_count();
                        if(!Util.isEmpty(count)){
                            // The count must be a decimal integer string, because Integer.parseInt
                            // throws NumberFormatException otherwise. Any value above zero
                            // switches to the red icon, and zero or a negative value shows the
                            // black one.
                            if(Integer.parseInt(count)>0){
                                common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.btn_red_message), null, null, null);
                            }else{
                                common_toplayout_left.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),R.drawable.btn_black_message), null, null, null);
                            }
                        }
                    }
                }


                break;
            }
        }
    }

    @Override
    public void refreshTheseGoods(HashMap<String, String> stringHashMap) {

    }

    @Override
    public void onHeaderRefresh() {
        getData();
    }

    @Override
    public void onFooterRefresh() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding sets the shared stop flag. Showing again logs a page view and refreshes the
        // message icon, because fragments switched by show and hide do not get onResume.
        if(hidden){
            isStopRequest = true;
        }else{
            IndApplication.getInstance().setPageName("IndianaActivity");
            IStatistics.getInstance(getActivity()).pageStatistic(IndApplication.getInstance().getPageName(), "pv", "view");
            isStopRequest = false;
            getMessage();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The isVisible check keeps a hidden fragment from clearing the stop flag or requesting
        // messages when its activity resumes.
        if(isVisible()){
            isStopRequest = false;
            getMessage();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopRequest = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isStopRequest = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping every pending message stops scheduled polls from firing after detach. Nulling
        // the field lets onEnd tell that the fragment is detached.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

    }

    /**
     * Both fields are static, so every instance of this fragment shares them. The identification
     * and stop flag written by one instance are the values seen by all of them.
     */
    static String mIdentification;
    static boolean isStopRequest = false;

    /**
     * Sends the last-publish refresh under HOME_LASTPUBLISH_CODE with the stored identification,
     * so its LastPublishReponse is handled by that case in refreshUI.
     */
    static void requestLastpublishData(Activity activity){
        IndianPageRestUsage.refreshLastPublishData(activity,HOME_LASTPUBLISH_CODE,mIdentification,new LastRefeshDataRequest());
    }

    /**
     * The adapter calls this through OnFinishListenner. It replaces any pending last-publish
     * message with one due in 1.2 seconds, and does nothing once onDetach has nulled the handler.
     */
    @Override
    public void onEnd() {
        if(mHandler!=null){
            mHandler.removeMessages(HOME_LASTPUBLISH_CODE);
            mHandler.sendEmptyMessageDelayed(HOME_LASTPUBLISH_CODE, 1200);
        }
    }
}
