/*
 * Runs the search screen in one of four modes: goods, order, merchant custom goods or select
 * custom goods. initUI reads the launch extras to fix `type`, lets a serialized `searchType`
 * override it, builds the history list and the type pickers, then loads history from the database.
 * Goods mode picks its type from a popup list, order mode from an inline list that slides open,
 * and both custom modes hide the picker. search() records the keyword in history, then returns it
 * to the caller, opens SearchResultActivity, or hands it to a subclass through startSearch. The
 * history adapter's observer keeps the footer in step with the list.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.HistoryV4ListAdapter;
import com.wellatra.seltelor.adapters.SearchTypeAdapter;
import com.wellatra.seltelor.adapters.SearchTypeSellerAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.operation.SearchHistoryV4Operation;
import com.wellatra.seltelor.entities.SearchHistoryV4;
import com.wellatra.seltelor.entities.SearchType;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.CustomPopupWindow;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Key for the chosen product; onActivityResult reads it from the child's result and writes it
     * under the same key into this screen's own result.
     */
    public static final String EXTRA_RESULT_PRODUCT_KEY = "resultProduct";

    /**
     * Private launch keys: the starters write them and initUI reads them back. search() reuses the
     * keyword and type keys in the result it returns.
     */
    private static final String EXTRA_SEARCH_TYPE_KEY = "searchType";
    private static final String EXTRA_KEY_WORD_KEY = "keyWord";
    private static final String EXTRA_IS_START_FOR_RESULT_KEY = "isStartForResult";
    /**
     * Mode extra. When it is absent, initUI falls back to SEARCH_GOODS_TYPE.
     */
    protected static final String EXTRA_TYPE_KEY = "type";
    /**
     * Request code used only when the select custom goods search opens SearchResultActivity;
     * onActivityResult forwards only results that carry this code.
     */
    public static final int SEARCH_REQUEST_CODE = 101;

    /**
     * 默认搜索类型
     */
    protected final static int SEARCH_GOODS_TYPE = 0;
    /**
     * 订单搜索类型
     */
    protected final static int SEARCH_ORDER_TYPE = 1;
    /***
     * 商家自定义商品搜索类型
     */
    protected final static int SEARCH_GOODS_SELF_TYPE = 2;

    /**
     * 自定义商品搜索类型
     */
    protected final static int SEARCH_SELECT_GOODS_SELF_TYPE = 3;

    /**
     * 搜索/下拉框和类型文本
     */
    TextView typeTxtView;
    /**
     * 下拉框箭头
     */
    ImageView arrowImgView;
    /**
     * 输入框
     */
    EditText searchEditTxt;
    /**
     * 输入框清空按钮
     */
    ImageButton clearImgBtn;
    /**
     * 清空按钮处的进度条(搜索时自动切换到)
     */
    ProgressBar progressBar;
    /**
     * 搜索取消按钮
     */
    Button searchCancelBtn;
    /**
     * 搜索历史
     */
    ListView histroyListView;
    /**
     * 搜索类型
     */
    ListView typeListView;

    /**
     * Result list. showHistroy hides it whenever the history list is shown.
     */
    PullToRefreshListView pullToRefreshListView;
    /**
     * Type passed in at launch, possibly null. It can override `type` and picks the preselected
     * entry in the popup.
     */
    SearchType searchType;
    /**
     * Keyword passed in at launch. initUI places it in the input field with the cursor at the end.
     */
    String keyWord;

    /**
     * Stays null in both custom goods modes because initPopWindow is never called there;
     * showPopMenu checks for that.
     */
    CustomPopupWindow searchTypePopupWindow;
    /**
     * 弹窗中搜索类型的ListView
     */
    ListView menuSearchTypeListView;
    /**
     * 默认popup宽度dp
     */
    private final int DEFAULT_WIDTH_DP = 140;
    /***
     * 搜索历史的adpater
     */
    HistoryV4ListAdapter historyV4ListAdapter;
    /**
     * 主view
     */
    LinearLayout topTypeLinLay;
    /**
     * Anchor view; the type popup opens directly below it.
     */
    LinearLayout contentLinLay;
    /**
     * 下拉到的类型和搜索历史的父布局
     */
    LinearLayout typeLinLay;

    /***
     * 搜索历史的footer
     */
    private View historyFooterView;
    /***
     * 历史数据的监听器
     */
    private HistoryDataSetObserver historyDataSetObserver;

    /**
     * 类型 搜索类型
     **/
    int type = SEARCH_GOODS_TYPE;
    /**
     * 判断Activity是否为启动后返回值
     */
    boolean isStartForResult;
    /**
     * 数据库操作
     */
    SearchHistoryV4Operation searchHistoryV4Operation = new SearchHistoryV4Operation();
    /**
     * 搜索历史更新任务
     */
    private HistoryQueryRunnable searchHistroyRunnable = new HistoryQueryRunnable();
    /**
     * 判断是否正在搜索
     */
    private boolean isStartSearch = false;

    /**
     * 以返回结果的方式启动订单搜索
     *
     * @param active      Activity
     * @param requestCode 请求码
     * @param keyword     搜索关键字
     * @param searchType  搜索类型
     */
    public static void startActivityOrderForResult(Activity active, int requestCode,
                                                   String keyword, SearchType searchType) {
        // Order mode for a result: search() will return the typed keyword and the selected type
        // instead of opening a result screen. The keyword and type given here prefill the field
        // and preselect a type.
        Intent intent = new Intent(active, SearchActivity.class);
        // 订单搜索的参数
        intent.putExtra(EXTRA_TYPE_KEY, SEARCH_ORDER_TYPE);

        intent.putExtra(EXTRA_IS_START_FOR_RESULT_KEY, true);
        intent.putExtra(EXTRA_KEY_WORD_KEY, keyword);
        intent.putExtra(EXTRA_SEARCH_TYPE_KEY, searchType);

        // The reply arrives through the setResult call in search(), under the keyword and search
        // type keys.
        active.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动订单搜索
     *
     * @param context
     */
    public static void startActivityOrder(Context context) {
        // No for-result flag, so search() in order mode opens SearchResultActivity and finishes
        // this screen.
        Intent intent = new Intent(context, SearchActivity.class);
        // 订单搜索的参数
        intent.putExtra(EXTRA_TYPE_KEY, SEARCH_ORDER_TYPE);

        context.startActivity(intent);
    }

    /**
     * 启动默认的商品搜索
     * <p/>
     * 今后升级不建议使用
     *
     * @param context
     */
    @Deprecated
    public static void startActivityNewGoodShop(Context context) {
        // Goods type is also initUI's default, so this behaves the same as sending no type extra.
        Intent intent = new Intent(context, SearchActivity.class);
        // 默认搜索的参数
        intent.putExtra(EXTRA_TYPE_KEY, SEARCH_GOODS_TYPE);

        context.startActivity(intent);
    }

    /**
     * 以返回结果的方式启动搜索
     *
     * @param requestCode 请求码
     * @param keyword     搜索关键字
     * @param searchType  搜索类型
     */
    public static void startActivityForResult(
            Activity currActivity, int requestCode, String keyword, SearchType searchType) {
        // No type extra is sent, so the mode is goods unless `searchType` matches one of the two
        // custom goods types in initUI.
        Intent intent = new Intent(currActivity, SearchActivity.class);
        intent.putExtra(EXTRA_IS_START_FOR_RESULT_KEY, true);
        intent.putExtra(EXTRA_KEY_WORD_KEY, keyword);
        intent.putExtra(EXTRA_SEARCH_TYPE_KEY, searchType);
        currActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动商家自定义商品搜索
     *
     * @param context
     */
    public static void startActivityGoodSelf(Context context) {
        // Merchant custom goods mode: initList hides the type bar, and search() always uses
        // GOODS_SELF_SEARCHTYPE.
        Intent intent = new Intent(context, SearchActivity.class);
        // 商家自定义商品搜索的参数
        intent.putExtra(EXTRA_TYPE_KEY, SEARCH_GOODS_SELF_TYPE);

        context.startActivity(intent);
    }

    /**
     * 以返回结果的方式启动订单搜索
     *
     * @param active      Activity
     * @param requestCode 请求码
     */
    public static void startActivityOrderForResult(Activity active, int requestCode) {
        // Order mode for a result with no keyword or type to prefill; the type list falls back to
        // its first entry.
        Intent intent = new Intent(active, SearchActivity.class);
        // 订单搜索的参数
        intent.putExtra(EXTRA_TYPE_KEY, SEARCH_ORDER_TYPE);

        intent.putExtra(EXTRA_IS_START_FOR_RESULT_KEY, true);
        active.startActivityForResult(intent, requestCode);
    }

    /**
     * 以返回结果的方式启动搜索
     *
     * @param active      Activity
     * @param requestCode 请求码
     */
    public static void startActivityForResult(Activity active, int requestCode) {
        // Goods mode for a result with nothing prefilled.
        Intent intent = new Intent(active, SearchActivity.class);

        intent.putExtra(EXTRA_IS_START_FOR_RESULT_KEY, true);
        active.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        // Layout that initUI's findViewById calls resolve against.
        return R.layout.activity_search;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the select custom goods path starts a child with SEARCH_REQUEST_CODE. The product
        // it returns is passed on to this screen's caller, and then this screen closes, so the
        // selection flows back through it. Any other or cancelled result leaves the screen open.
        if (requestCode == SearchActivity.SEARCH_REQUEST_CODE
                && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK,
                    new Intent().putExtra(SearchActivity.EXTRA_RESULT_PRODUCT_KEY,
                            data.getSerializableExtra(SearchActivity.EXTRA_RESULT_PRODUCT_KEY)));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The observer is detached from the adapter here, and only when both were created, so the
        // adapter does not call back into the destroyed screen.
        super.onDestroy();
        // 注销监听器
        if (historyDataSetObserver != null
                && historyV4ListAdapter != null) {
            historyV4ListAdapter
                    .unregisterDataSetObserver(historyDataSetObserver);
        }
    }

    // ----------------初始化界面-----------------
    @Override
    public void initUI() {
        // All views are looked up first because the listeners and initList below use them.
        typeTxtView = (TextView) findViewById(R.id.typeTxtView);
        arrowImgView = (ImageView) findViewById(R.id.arrowImgView);
        searchEditTxt = (EditText) findViewById(R.id.searchEditTxt);
        clearImgBtn = (ImageButton) findViewById(R.id.clearImgBtn);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        searchCancelBtn = (Button) findViewById(R.id.searchCancelBtn);
        histroyListView = (ListView) findViewById(R.id.histroyListView);
        typeListView = (ListView) findViewById(R.id.typeListView);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        topTypeLinLay = (LinearLayout) findViewById(R.id.topTypeLinLay);
        contentLinLay = (LinearLayout) findViewById(R.id.contentLinLay);
        typeLinLay = (LinearLayout) findViewById(R.id.typeLinLay);

        // Each click target gets its own listener class that holds this activity. Tapping the grey
        // background goes through SearchTypeHintClickListener.
        topTypeLinLay.setOnClickListener(new SearchTypeTextClickListener(this));
        arrowImgView.setOnClickListener(new SearchTypeLabelClickListener(this));
        findViewById(R.id.bgGreyView).setOnClickListener(new SearchTypeHintClickListener(this));

        // The clear button and the cancel/search button are wired to their own listener classes.
        clearImgBtn.setOnClickListener(new SearchClearClickListener(this));
        searchCancelBtn.setOnClickListener(new SearchCancelClickListener(this));

        // 参数初始化
        isStartForResult = getIntent().getBooleanExtra(EXTRA_IS_START_FOR_RESULT_KEY, false);
        // A `type` extra sent together with a matching `searchType` is overridden just below.
        type = getIntent().getIntExtra(EXTRA_TYPE_KEY, SEARCH_GOODS_TYPE);
        keyWord = getIntent().getStringExtra(EXTRA_KEY_WORD_KEY);
        // `searchType` can be null when a starter sends no type.
        searchType = (SearchType) getIntent().getSerializableExtra(EXTRA_SEARCH_TYPE_KEY);

        // Compares getType() values. For example, startActivityForResult with
        // GOODS_SELF_SEARCHTYPE ends in mode 2 even though no type extra was sent. Any other
        // `searchType` keeps the mode from the extra.
        if (searchType != null) {
            if (searchType.getType() == VKConstants.GOODS_SELF_SEARCHTYPE.getType()) {
                type = SEARCH_GOODS_SELF_TYPE;
            } else if (searchType.getType() == VKConstants.SELECT_GOODS_SEARCHTYPE.getType()) {
                type = SEARCH_SELECT_GOODS_SELF_TYPE;
            }
        }

        // Must follow the mode decision, because initList chooses the bar visibility and the type
        // lists by `type`. It must also run before the history runnable, which fills the adapter
        // that initList creates. The runnable is called directly, so the query runs on the UI
        // thread.
        initList();

        // 设置监听文本监听器
        searchEditTxt.addTextChangedListener(new SearchTextWatcher(this));

        // 历史数据查询任务
        searchHistroyRunnable.run();

        // The watcher is attached before the field is prefilled, so the prefilled keyword also
        // goes through the watcher.
        searchEditTxt.requestFocus();
        // 前次关键字
        searchEditTxt.setText(keyWord);
        // Puts the cursor after the prefilled keyword.
        searchEditTxt.setSelection(searchEditTxt.getText().length());
    }

    /***
     * 只需要执行一次的方法
     */
    private void initList() {
        // ---------------搜索历史----------------
        // footer
        historyFooterView = inflateView(R.layout.history_footer_layout);
        // The footer is added before setAdapter, which older ListView versions require.
        histroyListView.addFooterView(historyFooterView);
        // Taps on the footer's clear label reach onClick, which asks for confirmation before
        // clearing.
        historyFooterView.findViewById(R.id.clearTxtView)
                .setOnClickListener(this);

        // adapter
        historyV4ListAdapter = new HistoryV4ListAdapter(this);
        // 注册监听器
        historyDataSetObserver = new HistoryDataSetObserver();
        // Each notifyDataSetChanged, including those from saveHistroy and the history runnable,
        // re-runs switchHistroyListView.
        historyV4ListAdapter.registerDataSetObserver(historyDataSetObserver);

        histroyListView.setAdapter(historyV4ListAdapter);
        histroyListView.setOnItemClickListener(this);
        // The adapter is still empty at this point, so the footer starts hidden until the history
        // query fills the list.
        switchHistroyListView();

        // Both custom goods modes hide the whole type bar and build no type lists.
        // menuSearchTypeListView therefore stays null in these modes, and search() never reads it
        // for them.
        if (type == SEARCH_GOODS_SELF_TYPE
                || type == SEARCH_SELECT_GOODS_SELF_TYPE) {
            topTypeLinLay.setVisibility(View.GONE);
        } else {
            topTypeLinLay.setVisibility(View.VISIBLE);
            // ------------搜索类型 -------------------
            // adapter
            typeListView.setAdapter(new SearchTypeSellerAdapter(this, getSearchTypeList()));
            // Item clicks on the inline list reach onItemClick under its typeListView case.
            typeListView.setOnItemClickListener(this);
            // 弹窗
            initPopWindow();

            // 默认选中一个搜索类型
            int selectedPos = 0;
            // Preselects by matching type names; with no match or no `searchType` the first entry
            // is used. For example, if the launched type's name equals entry 2's name, the loop
            // stops at i = 2 and item 2 is clicked.
            if (searchType != null) {
                SearchTypeAdapter adapter = (SearchTypeAdapter) menuSearchTypeListView.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (adapter.getItem(i).getTypeName().equals(searchType.getTypeName())) {
                        selectedPos = i;
                        break;
                    }
                }
            }
            // performItemClick with a null view still invokes the popup list's
            // SearchTypeItemClickListener for that position.
            menuSearchTypeListView.performItemClick(null, selectedPos, selectedPos);
        }
    }

    /**
     * 转按历史列表
     */
    private void switchHistroyListView() {
        // The footer with the clear label shows only when history has at least one item.
        if (historyV4ListAdapter.getCount() > 0) {
            historyFooterView.setVisibility(View.VISIBLE);
        } else {
            historyFooterView.setVisibility(View.GONE);
        }
    }

    // -----------------搜索类型下拉框---------------------------

    /**
     * 初始化弹窗
     */
    private void initPopWindow() {
        //设置弹窗布局
        View menuView = LayoutInflater.from(this).inflate(R.layout.dialog_search_type_menu, null);

        // Width is 140 dp converted to pixels, height wraps the content, and the last argument
        // makes the window focusable.
        searchTypePopupWindow = new CustomPopupWindow(menuView,
                DensityUtil.dp2px(this, DEFAULT_WIDTH_DP),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        // 设置PopupWindow的背景
        searchTypePopupWindow.setBackgroundDrawable(new BitmapDrawable(
                getResources(), (Bitmap) null));
        //设置PopupWindow可点击外布消失
        searchTypePopupWindow.setOutsideTouchable(true);
        // A non-null background, even an empty BitmapDrawable, together with outside-touchable and
        // focusable, lets a touch outside the popup dismiss it.
        searchTypePopupWindow.setFocusable(true);

        //设置弹窗关闭的事件
        searchTypePopupWindow.setOnDismissBeforeListener(new SearchPopupDismissListener(this));

        // In goods mode, search() reads the selected type from this list's adapter.
        menuSearchTypeListView = (ListView) menuView.findViewById(R.id.menuListView);
        menuSearchTypeListView.setAdapter(new SearchTypeAdapter(this, getSearchTypeList()));

        //设置类型选择的监听器
        menuSearchTypeListView.setOnItemClickListener(new SearchTypeItemClickListener(this));
    }


    private List<SearchType> getSearchTypeList() {
        // A new list is built on each call, so the inline adapter and the popup adapter each get
        // their own copy.
        List<SearchType> rs = new ArrayList<SearchType>();
        // Only the goods and order modes have type sets. The custom goods modes get an empty list,
        // but they never build type adapters.
        if (type == SEARCH_GOODS_TYPE) {
            rs.addAll(Arrays.asList(VKConstants.SEARCHTYPES));
        } else if (type == SEARCH_ORDER_TYPE) {
            rs.addAll(Arrays.asList(VKConstants.ORDER_SEARCHTYPES));
        }
        return rs;
    }

    // ---------------------------业务功能--------------------------
    // 搜索
    private void search() {
        // Runs only when no search is in progress, and when either the text is not empty by
        // Util.isEmpty or the spinner is hidden. Example: empty text with the spinner visible is
        // ignored; empty text with the spinner hidden still searches with an empty keyword.
        if (!isStartSearch
                && (!Util.isEmpty(searchEditTxt.getText().toString()) || progressBar
                .getVisibility() != View.VISIBLE)) {
            // 防止重复搜索
            isStartSearch = true;
            // The spinner takes the place of the clear button. While it is visible, onItemClick
            // ignores taps.
            showLoadingView();
            // History is saved before the branch, so every path, including a subclass's
            // startSearch, records the keyword.
            saveHistroy();
            // A subclass that returns true from isDisableDefaultSearch skips all of the routing
            // below.
            if (!isDisableDefaultSearch()) {
                SearchType searchType;
                // The custom goods modes use fixed types. Order mode reads the inline list's
                // selection, and goods mode reads the popup's selection.
                if (type == SEARCH_GOODS_SELF_TYPE) {
                    // 商家自定义商品
                    searchType = VKConstants.GOODS_SELF_SEARCHTYPE;
                } else if (type == SEARCH_SELECT_GOODS_SELF_TYPE) {
                    // 自定义商品
                    searchType = VKConstants.SELECT_GOODS_SEARCHTYPE;
                } else if (type == SEARCH_ORDER_TYPE) {
                    SearchTypeSellerAdapter adapter = (SearchTypeSellerAdapter) typeListView.getAdapter();
                    searchType = adapter.getSelectedSearchType();
                } else {
                    SearchTypeAdapter adapter = (SearchTypeAdapter) menuSearchTypeListView.getAdapter();
                    searchType = adapter.getSelectedSearchType();
                }

                // Callers that used a startActivityForResult variant get the raw keyword and type
                // back; no result screen is opened.
                if (isStartForResult) {
                    Intent intent = new Intent()
                            .putExtra(EXTRA_KEY_WORD_KEY, searchEditTxt.getText().toString())
                            .putExtra(EXTRA_SEARCH_TYPE_KEY, searchType);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The select custom goods search opens results for a result and keeps this
                    // screen open. The chosen product returns through onActivityResult.
                    if (type == SEARCH_SELECT_GOODS_SELF_TYPE) {
                        SearchResultActivity
                                .startActivitySelectGoods(this, searchEditTxt.getText().toString(), SEARCH_REQUEST_CODE);
                    } else {
                        SearchResultActivity
                                .startActivity(this, searchEditTxt.getText().toString(), searchType);
                        // Other modes close this screen once results open, so going back skips it.
                        finish();
                    }
                }
            } else {
                // 子类覆盖了#isDisableDefaultSearch方法时在这里回调
                startSearch(searchEditTxt.getText().toString());
            }

            // Cleared only after the branch returns; the default paths other than the selected
            // goods search have already called finish(), so this mainly matters for that search and
            // for subclasses whose startSearch keeps the page open.
            isStartSearch = false;
        }
    }

    /**
     * 判断是否不需要采取默认搜索方法，默认是使用默认的搜索，除非子类要完全处理
     */
    protected boolean isDisableDefaultSearch() {
        // Hook for subclasses. Returning true routes search() to startSearch and also stops the
        // history runnable from calling showHistroy.
        return false;
    }

    /**
     * 开始搜索
     */
    protected void startSearch(String keyword) {
        // 完全不做处理在这里回调
    }

    /**
     * 保存到历史
     */
    private void saveHistroy() {
        // The emptiness check uses the untrimmed text, but the stored and compared content is
        // trimmed.
        if (!Util.isEmpty(searchEditTxt.getText().toString())) {
            String searchContent = searchEditTxt.getText().toString().trim();
            // 更新数据库（106为搜索历史类型）
            if (!searchHistoryV4Operation.addIfNoExitsByType(searchContent, 106)) {
                // 存在就更新adapter
                int count = historyV4ListAdapter.getCount();
                // When the keyword already exists in the database, its old row is removed from the
                // in-memory list so that the insert below only moves it. For example, [b, a] with
                // a search for "a" becomes [a, b].
                for (int i = 0; i < count; i++) {
                    SearchHistoryV4 item = historyV4ListAdapter.getItem(i);
                    if (item != null && searchContent.equals(item.getContent())) {
                        historyV4ListAdapter.getDataList().remove(item);
                        break;
                    }
                }
            }
            // New or repeated keywords go to the top of the list.
            historyV4ListAdapter.getDataList().add(0, new SearchHistoryV4(searchContent));
            // This also fires HistoryDataSetObserver, so the footer appears after the first saved
            // keyword.
            historyV4ListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps the clear button for the spinner. search() never calls hiddenLoadingView; subclasses
     * can call it because it is protected.
     */
    private void showLoadingView() {
        clearImgBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void hiddenLoadingView() {
        clearImgBtn.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows history in place of results. Only the spinner is hidden here; the clear button is not
     * restored.
     */
    protected void showHistroy() {
        progressBar.setVisibility(View.GONE);
        pullToRefreshListView.setVisibility(View.GONE);
        histroyListView.setVisibility(View.VISIBLE);
    }

    final void hiddenHistroy() {
        histroyListView.setVisibility(View.GONE);
    }

    private void showClearHistroyTip() {
        // The listener class receives the confirm and cancel choices for clearing history.
        D.show(this, null, "您确定要清空搜索历史吗", "确定",
                "取消", new SearchHistoryClearDialogListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Item taps are ignored while the spinner is visible, that is, while a search is running.
        if (progressBar.getVisibility() != View.VISIBLE) {
            switch (adapterView.getId()) {
                // 搜索历史
                case R.id.histroyListView:
                    // Adjusts for header rows so that the position indexes the adapter.
                    pos = pos - histroyListView.getHeaderViewsCount();
                    SearchHistoryV4 searchHistoryV4 = historyV4ListAdapter.getItem(pos);
                    // Only fills the field and moves the cursor to the end; picking a history item
                    // does not start a search.
                    searchEditTxt.setText(searchHistoryV4.getContent());
                    searchEditTxt.setSelection(searchEditTxt.getText().length());
                    break;
                // 订单的搜索类型列表
                case R.id.typeListView:
                    // Order type pick: marks the selection that search() later reads, updates the
                    // label and the input hint, then collapses the list.
                    SearchTypeSellerAdapter searchTypeAdapter = (SearchTypeSellerAdapter) typeListView.getAdapter();
                    searchTypeAdapter.setSelectedPosition(pos);
                    searchTypeAdapter.notifyDataSetChanged();
                    SearchType searchType = searchTypeAdapter.getItem(pos);
                    typeTxtView.setText(searchType.getTypeName());
                    searchEditTxt.setHint(searchType.getHitTxt());
                    hiddenTypeView();
                    break;

            }
        }
    }

    /**
     * 箭头旋转动画
     */
    private void showRotationArrowView() {
        // Turns the arrow from 0 to 180 degrees over 300 ms when the popup opens.
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(ObjectAnimator.ofFloat(arrowImgView, "rotation", 0.0f, 180.0f));
        animationSet.setDuration(300);
        animationSet.start();
    }

    /**
     * Turns the arrow from 180 to 360 degrees, which looks the same as 0, so the next opening can
     * start again from 0 without a jump.
     */
    final void hiddenRotationArrowView() {
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(ObjectAnimator.ofFloat(arrowImgView, "rotation", 180.0f, 360.0f));
        animationSet.setDuration(300);
        animationSet.start();
    }

    /**
     * 显示弹窗
     */
    private void showPopMenu() {
        // Does nothing in the custom goods modes, where no popup exists.
        if (searchTypePopupWindow != null) {
            showRotationArrowView();
            // Opens the popup below the content bar and rotates the arrow in the same step.
            searchTypePopupWindow.showAsDropDown(contentLinLay);
        }
    }

    /**
     * 下拉搜索类型
     */
    private void showTypeView() {
        // Slides the inline list down from the type container's negative measured height to 0
        // while fading the container in and rotating the arrow. SearchTypeAnimShowListener handles
        // the animation events.
        if (typeLinLay.getVisibility() != View.VISIBLE) {
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playTogether(ObjectAnimator.ofFloat(typeListView, "translationY",
                    -typeLinLay.getMeasuredHeight(), 0.0f),
                    ObjectAnimator.ofFloat(arrowImgView, "rotation", 0.0f, 180.0f),
                    ObjectAnimator.ofFloat(typeLinLay, "alpha", 0.0f, 1.0f));
            animationSet.setDuration(300);
            animationSet.addListener(new SearchTypeAnimShowListener(this));
            animationSet.start();

        }
    }

    /***
     * 隐藏类型选择器
     */
    private void hiddenTypeView() {
        // Slides the list up by its own measured height, fades the container out and turns the
        // arrow back. SearchTypeAnimVisibilityListener handles the animation events.
        if (typeLinLay.getVisibility() != View.INVISIBLE) {
            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playTogether(
                    ObjectAnimator.ofFloat(typeListView, "translationY", 0, -typeListView.getMeasuredHeight()),
                    ObjectAnimator.ofFloat(arrowImgView, "rotation", 180.0f, 360.0f),
                    ObjectAnimator.ofFloat(typeLinLay, "alpha", 1.0f, 0.0f));
            animationSet.setDuration(300);
            animationSet.addListener(new SearchTypeAnimVisibilityListener(this));
            animationSet.start();

        }
    }

    //======== 按钮的点击事件====================
    public void typeTxtViewClick() {
        // Order mode toggles the inline list based on the container's visibility; every other mode
        // opens the popup.
        if (type == SEARCH_ORDER_TYPE) {
            if (typeLinLay.getVisibility() == View.VISIBLE) {
                hiddenTypeView();
            } else {
                showTypeView();
            }
        } else {
            showPopMenu();
        }
    }

    public void clearImgClick() {
        // Empties the field. The text watcher receives the change.
        searchEditTxt.setText("");
    }

    public void searchCancelClick() {
        // The button's current label decides its action: "取消" closes the screen, and any other
        // label runs search().
        if ("取消".equals(searchCancelBtn.getText().toString())) {
            back();
        } else {
            search();
        }
    }

    @Override
    public void onClick(View clickView) {
        // The base class sees every click first; this override handles only the footer's clear
        // label.
        super.onClick(clickView);
        switch (clickView.getId()) {
            // 清空
            case R.id.clearTxtView:
                showClearHistroyTip();
                break;
        }
    }

    /**
     * Closes the screen with no transition animation.
     */
    private void back() {
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on key down and routed to back(), so closing also skips the
        // transition animation. Every other event goes to the base class.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        back();
                        return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    // ---------------------辅助内部类--------------------
    /**
     * 历史数据的监听器
     */
    class HistoryDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Keeps the footer's visibility in step with the item count after each adapter change.
            switchHistroyListView();
        }
    }

    /**
     * 搜索历史查询任务
     */
    class HistoryQueryRunnable implements Runnable {
        @Override
        public void run() {
            // 搜索查询
            List<SearchHistoryV4> tempList = null;
            // Fuzzy-matches the typed text against history type 106; when the field is empty, it
            // loads the limited full list instead.
            if (!Util.isEmpty(searchEditTxt.getText().toString())) {
                tempList = searchHistoryV4Operation.queryFuzzyByConType(searchEditTxt.getText().toString(),
                        106);
            } else {
                tempList = searchHistoryV4Operation.queryAllLimitByType(106);
            }
            // The adapter is replaced only when the query returns items, so an empty or null
            // result leaves the previous list on screen.
            if (tempList != null && tempList.size() != 0) {
                historyV4ListAdapter.getDataList().clear();
                historyV4ListAdapter.getDataList().addAll(tempList);
                historyV4ListAdapter.notifyDataSetChanged();
                // Subclasses that take over searching keep their own view; history is shown only
                // in the default flow.
                if (!isDisableDefaultSearch()) {
                    showHistroy();
                }
            }
        }
    }

}
