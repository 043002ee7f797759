/*
 * Main screen with a bottom tab bar whose positions 0 to 3 map to IndianaFragment,
 * AllIndGoodsFragment, LastPublishFragment and MyIndianaFragment. initUI builds the fragment for
 * the tab bar's current position by reflection and shows it in fl_content. It also requests the
 * bottom navigation configuration, which refreshUI compares with the cached copy to decide whether
 * to redraw tab titles and icons, then caches. A new intent selects a tab from the pid in its
 * segue extra and, for tab 1, forwards category ids to AllIndGoodsFragment. The tab-change
 * listener is attached in onStart and removed in onDestroy, and back-press handling depends on
 * Util.isIndianaApp().
 */
package com.wellatra.indiana.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.widget.Toast;

import com.melnerix.library.net.bean.model.NavigationRequet;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.HomeBottomNav;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.IDbTabView;
import com.wellatra.indiana.view.IDbTabView$OnTabChangeListener;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.xgpush.IXgPushManager;

import java.io.Serializable;
import java.util.List;

public class IndianaActivity extends BaseActivity {
    public static final String FLAG = "flag";
    public final static int RECORD = 0xca;
    /**
     * Task id under which refreshUI receives the bottom navigation reply.
     */
    public final static int REQUEST_BOTTOM_DATA_TASK_ID = 66666;

    public IDbTabView main_tabview;
    int currentIndex = 0;
    /**
     * The index in this array is the tab position. mFragment has the same length and holds at most
     * one instance per position at the same index.
     */
    private final Class<?>[] mFragmentClass = {IndianaFragment.class, AllIndGoodsFragment.class, LastPublishFragment.class, MyIndianaFragment.class};
    final SparseArray<Class<?>> mFragmentClassMap = new FragmentClassSparseArray(this);

    FragmentManager mFragmentManager = null;
    Fragment[] mFragment = new Fragment[mFragmentClass.length];

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, IndianaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white window background is set before the layout. main_tabview must be found before
        // initUI runs, because initUI reads its current position.
        getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
        setContentView(R.layout.activity_robtreasure_indiana_layout);
        main_tabview = (IDbTabView) findViewById(R.id.main_tabview);
        initUI();
    }

    @Override
    public void initUI() {
        super.initUI();

        mFragmentManager = getSupportFragmentManager();
        try {
            // Reflection needs an accessible no-argument constructor. On failure the exception is
            // printed and this slot stays null.
            mFragment[main_tabview.getmCurrentSort()] = (Fragment) (mFragmentClass[main_tabview.getmCurrentSort()]).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mFragmentManager.beginTransaction().replace(R.id.fl_content, mFragment[main_tabview.getmCurrentSort()]).commit();

        NavigationRequet request = new NavigationRequet();
        // The reply arrives later in refreshUI under REQUEST_BOTTOM_DATA_TASK_ID.
        IndianPageRestUsage.requestBottomNavigationMenu(this, REQUEST_BOTTOM_DATA_TASK_ID, getIdentification(), request);
        // Push registration with the user's shop id runs only for a signed-in user when
        // Util.isIndianaApp() is true.
        if (GlobalHolder.getHolder().hasSignIn() && Util.isIndianaApp()) {
            IXgPushManager.getInstance().registerAccountShopId(getApplicationContext(), GlobalHolder.getHolder().getUser().shop_id);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Serializable serializable = intent.getSerializableExtra("segue");
        // An intent without a segue extra is treated as pid "0", which selects the first tab.
        if(serializable == null){
            BaseSegueParams params = new BaseSegueParams();
            params.setPid(String.valueOf(0));
            serializable = params;
        }
        if (serializable != null && serializable instanceof BaseSegueParams) {
            final BaseSegueParams params = (BaseSegueParams) serializable;
            try {
                // A pid that is not a number throws NumberFormatException, and the catch below
                // takes it, so the tab stays unchanged.
                tabChange(Integer.parseInt(params.getPid()));
                // Tab 1 gets extra handling only when a fragment for it is already cached.
                // Category ids are forwarded to setIds, and without them the menu returns to its
                // first tab.
                if (Integer.parseInt(params.getPid()) == 1 && null != mFragment[1] && mFragment[1] instanceof AllIndGoodsFragment) {
                    if (null != params.getCat() && null != params.getCat().getIds()) {
                        ((AllIndGoodsFragment) mFragment[1]).setIds(params.getCat().getIds());
                    } else {
                        ((AllIndGoodsFragment) mFragment[1]).switchAllTab();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void refreshUI(int taskId, final MSG msgs) {
        switch (taskId) {
            case REQUEST_BOTTOM_DATA_TASK_ID:
                if (msgs.getIsSuccess()) {
                    // A successful reply with no object clears the cached navigation data.
                    if (null == msgs.getObj()) {
                        GlobalSimpleDB.removeDbBottomNavData(this);
                    } else {
                        // The comparison must run before saving, because needChangeTxAndImg reads
                        // the cached copy. Saving first would compare the new data with itself and
                        // never redraw.
                        if (needChangeTxAndImg(msgs.getObj())) {
                            main_tabview.setIconAndTextOnly((HomeBottomNav) msgs.getObj());
                        }
                        GlobalSimpleDB.saveDbHomeBottomNavData(this, (HomeBottomNav) msgs.getObj());
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when an entry has the same sort but a changed title, colour or icon URL. A
     * sort mismatch at any position returns false, so reordered tabs are not redrawn. Only
     * positions present in both lists are compared.
     */
    private boolean needChangeTxAndImg(Object object) {
        // With no cached copy the method returns false, so the first reply is only saved and never
        // passed to setIconAndTextOnly. Example: cached sorts 1,2 and new sorts 1,2 with a new
        // title at position 1 give true, while new sorts 2,1 give false at position 0.
        HomeBottomNav oldHomeBottomNav = GlobalSimpleDB.getHomeBottomNavData(this, true);
        if (null != oldHomeBottomNav) {
            List<HomeBottomNav> oldList = oldHomeBottomNav.getNavList();
            HomeBottomNav newHomeBottomNav = (HomeBottomNav) object;
            List<HomeBottomNav> newList = newHomeBottomNav.getNavList();
            if (null != oldList && null != newList) {
                for (int i = 0; i < newList.size() && i < oldList.size(); i++) {
                    if (!oldList.get(i).getSort().equals(newList.get(i).getSort())) {
                        return false;
                    } else if (!oldList.get(i).getTitle().equals(newList.get(i).getTitle())
                            || !oldList.get(i).getFontColor().equals(newList.get(i).getFontColor())
                            || !oldList.get(i).getFocusFontColor().equals(newList.get(i).getFocusFontColor())
                            || !oldList.get(i).getTitleIconUrl().equals(newList.get(i).getTitleIconUrl())
                            || !oldList.get(i).getFocusTitleIconUrl().equals(newList.get(i).getFocusTitleIconUrl())
                            ) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is attached here and cleared in onDestroy.
        main_tabview.setOnTabChangeListener(mOnTabChangeListener);
    }

    /**
     * Created together with the activity, so it already exists when onStart attaches it.
     */
    private IDbTabView$OnTabChangeListener mOnTabChangeListener = new TabChangeListener(this);

    public void tabChange(int index) {
        main_tabview.activeTabChange(index);
    }

    public void goToFirstTabPage() {
        main_tabview.goToFirstTabPage();
    }

    long[] mHits = new long[2];

    @Override
    public void onBackPressed() {
        if (Util.isIndianaApp()) {
            // exit when back is pressed twice within 800 ms
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            // mHits keeps the times of the last two presses: each press shifts the older time out
            // and records the new one. Presses at 1000 and 1500 ms give 1000 >= 700, so the app
            // exits. Presses at 1000 and 2000 ms give 1000 >= 1200, which is false, so only the
            // toast shows.
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] >= (SystemClock.uptimeMillis() - 800)) {
                // The application's own exit runs first, and then System.exit ends the process.
                IndApplication.getInstance().exit();
                System.exit(0);
            } else {
                Toast.makeText(this, getString(R.string.indtreasure_exit), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Outside the Indiana app, a single press closes only this activity.
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener means the tab view is given no callback into this activity after
        // it is destroyed.
        main_tabview.setOnTabChangeListener(null);
    }
}
