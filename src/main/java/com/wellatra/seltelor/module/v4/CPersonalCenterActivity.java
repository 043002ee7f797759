/*
 * Builds the personal center: a header with avatar and nickname, and a list of items fetched from
 * the server under channel "My". Each resume either requests fresh data or, when there is no
 * network, calls refreshUI directly with a locally built MSG. A successful online result is cached
 * as JSON in GlobalSimpleDB. The offline path reads that cache back, so the screen can still draw
 * after a previous online visit. setInfo also copies the nickname and avatar into the
 * application-wide Shop, which the profile and settings screens read.
 */
package com.wellatra.seltelor.module.v4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MyItemListAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.CashierInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 个人中心Activity*/
public class CPersonalCenterActivity extends BaseActivity{

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, CPersonalCenterActivity.class));
    }

    private CircleImageView cpersonalIconImgView = null;
    private TextView cpersonalNicknameTexView = null;
    private ListView listView = null;
    MyItemListAdapter listAdapter = null;

    /**
     * Serves both as the request id and as the prefix of the cache key. Int plus String
     * concatenation gives the key "1001CashierInfo".
     */
    private final int CASHIER_MY_CODE = 1001;

    private CashierInfo infos;
    private List<PictureInfo> infoList;

    @Override
    public void initUI() {
        super.initUI();
        setTranslucentStatus("#ff534c");
        cpersonalIconImgView = (CircleImageView)findViewById(R.id.cpersonalIconImgView);
        cpersonalNicknameTexView = (TextView)findViewById(R.id.cpersonalNicknameTexView);
        listView = (ListView)findViewById(R.id.listView);
        cpersonalIconImgView.setOnClickListener(this);
        cpersonalNicknameTexView.setOnClickListener(this);
        findViewById(R.id.backTexView).setOnClickListener(this);
        findViewById(R.id.centerInfoRelay).setOnClickListener(this);
        initListView();
    }

    private void requestMyItem() {
        MarketingPageInfo info = new MarketingPageInfo();
        info.setChannel("My");
        SuggestRestUsage.getCashierMyInfo(CASHIER_MY_CODE, getIdentification(), this, info);
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        super.refreshUI(requestCode, msg);
        switch (requestCode) {
            case CASHIER_MY_CODE:
                if (msg.getIsSuccess()) {
                    if(msg.getIsNetworkError() != null && msg.getIsNetworkError() == true){
                        // Offline branch: rebuilds CashierInfo from the cached JSON. With no
                        // cache, infos keeps its previous value, which is null on first entry, and
                        // nothing is drawn.
                        String myInfo = GlobalSimpleDB.getString(this, String.valueOf(CASHIER_MY_CODE + CashierInfo.class.getSimpleName()));
                        if(!Util.isEmpty(myInfo)){
                            infos = new Gson().fromJson(myInfo,CashierInfo.class);
                        }
                    }else{
                        infos = (CashierInfo)msg.getObj();
                        // Stores the fresh response so a later offline resume can reuse it.
                        GlobalSimpleDB.store(this, String.valueOf(CASHIER_MY_CODE + CashierInfo.class.getSimpleName()), new Gson().toJson(infos));
                    }
                    if(!Util.isEmpty(infos)){
                        infoList = infos.getLists();
                        setInfo( infos.getCashierInfo());
                        // A null or empty list leaves the adapter's previous items in place.
                        if (infoList != null && infoList.size() > 0) {
                            listAdapter.setList(infoList);
                            listAdapter.notifyDataSetChanged();
                        }
                    }

                }
                break;

            default:
                break;
        }
    }

    /**
     * Writes the nickname into the shared Shop before displaying it, and the avatar too when
     * present. Without an avatar, the header shows the default drawable and the Shop avatar is
     * left unchanged.
     */
    private void setInfo(CashierInfo cashierInfo){
        if(!Util.isEmpty(cashierInfo)){
            MdSellerApplication.getInstance().getShop().setNickname(cashierInfo.getNickname());
            cpersonalNicknameTexView.setText(cashierInfo.getNickname());
            if(!Util.isEmpty(cashierInfo.getAvatar())){
                MdSellerApplication.getInstance().getShop().setAvatar(cashierInfo.getAvatar());
                ImageLoaderUtil.display(this,cashierInfo.getAvatar(),cpersonalIconImgView);
            }else{
                // 设置默认头像
                cpersonalIconImgView.setImageResource(R.drawable.default_avatar);
            }
        }
    }

    private void initListView () {
        listAdapter = new MyItemListAdapter(this);
        listView.setAdapter(listAdapter);
        // Item taps are handled by PersonalCenterItemClickListener, which is given this activity.
        listView.setOnItemClickListener(new PersonalCenterItemClickListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the profile screen refreshes the header and the
        // list.
        if(!NetworkUtil.isNetWorking(this)){
           refreshUI(CASHIER_MY_CODE, new MSG(true,true,false,null));
        }else {
            requestMyItem();
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_cpersonal_center;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.backTexView:
                finish();
                break;
            // Fall-through: the info row, the icon and the nickname all open the same profile
            // screen.
            case R.id.centerInfoRelay:
                // 个人信息
            case R.id.cpersonalIconImgView:
                // 跳转到个人信息界面
            case R.id.cpersonalNicknameTexView:
                CPersonageInfoActivity.startActivity(this);
                break;
            default:
                break;
        }
    }
}
