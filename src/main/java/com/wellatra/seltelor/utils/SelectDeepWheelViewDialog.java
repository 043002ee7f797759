/*
 * Lets the user pick a path through a tree of ContinentInfo entries with one WheelView per level,
 * where changing a level reloads the level below with the chosen entry's children. setCardInfo
 * supplies the tree root and works out how many levels to show; showDialog builds the dialog and
 * wheels, preselecting entries from the colon-separated ids in cardInfo's value. checkWheelItem
 * reads the selected entry of every wheel, joining ids with ":" into its result and titles with
 * "-" into the title field. The dialog and wheels are rebuilt on the next show whenever
 * setCardInfo or dismissDialog drop the dialog.
 */
package com.wellatra.seltelor.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ContinentInfoWhellAdapter;
import com.wellatra.seltelor.entities.BaseItemFields;
import com.wellatra.seltelor.entities.ContinentInfo;
import com.wellatra.seltelor.view.wheelview.WheelView;
import com.wellatra.seltelor.view.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @className：SelectDeepWheelViewDialog
 * @packageName：com.wellatra.seltelor.utils
 * @description：地区级联选择Dialog
 */
public class SelectDeepWheelViewDialog {

    private Dialog selectWheelViewDialog;
    /**
     * One wheel per level in top-down order; CascadeChangeListener finds a wheel's level by its
     * index here.
     */
    private List<WheelView> wheelViews;
    private WheelAdapter wheelAdapter;
    private LinearLayout root;
    /**
     * Number of wheels built; reset to 1 and recounted by setCardInfo.
     */
    private int defaultDepth = 1;
    private Context context;
    /**
     * Set by checkWheelItem to the dash-joined titles of the current selection.
     */
    String title;
    BaseItemFields cardInfo;
    /**
     * Ids parsed from cardInfo's value, one per level, used to preselect each wheel.
     */
    private List<String> infos;
    OnSelectWheelListener onSelectWheelListener;

    public SelectDeepWheelViewDialog(Context context) {
        this(context, null);
    }

    public SelectDeepWheelViewDialog(Context context, BaseItemFields cardInfo) {
        this.context = context;
        this.cardInfo = cardInfo;
        wheelViews = new ArrayList<WheelView>();
        infos = new ArrayList<String>();
    }

    public BaseItemFields getCardInfo() {
        return cardInfo;
    }

    /**
     * 设置地址基本数据
     *
     * @param cardInfo
     */
    public void setCardInfo(BaseItemFields cardInfo) {
        this.cardInfo = cardInfo;
        defaultDepth = 1;
        // Dropping the dialog makes the next showDialog rebuild the wheels for the new tree and
        // depth.
        selectWheelViewDialog = null;
        // Depth is counted along the first entry of each level only. Example: if the first
        // province has cities and the first of those has districts, hasChild raises the depth from
        // 1 to 3.
        if (cardInfo != null && cardInfo.getSubContains() != null && cardInfo.getSubContains().size() > 0) {
            ContinentInfo subInfo = cardInfo.getSubContains().get(0);
            hasChild(subInfo);
        }
    }

    public int getDefaultDepth() {
        return defaultDepth;
    }

    /**
     * 设置地址默认层级
     *
     * @param defaultDepth
     */
    public void setDefaultDepth(int defaultDepth) {
        // Read only when the wheels are next built, and overwritten by a later setCardInfo.
        this.defaultDepth = defaultDepth;
    }

    public List<String> getInfos() {
        return infos;
    }

    public void setInfos(List<String> infos) {
        // setDefaultInfo clears and refills whichever list is held here when cardInfo is non-null,
        // so a list passed in is emptied and replaced by the ids from cardInfo's value.
        this.infos = infos;
    }

    /**
     * 显示选择窗口
     */
    public void showDialog() {
        // The dialog and wheels are built only when none exists; a later call shows the same
        // dialog with its wheels as they were left.
        if (selectWheelViewDialog == null) {
            selectWheelViewDialog = new Dialog(context, R.style.DialogPushUpInAnimStyle);
            selectWheelViewDialog.setCanceledOnTouchOutside(true);
            selectWheelViewDialog.setCancelable(false);
            Window window = selectWheelViewDialog.getWindow();
            window.setContentView(R.layout.dialog_select_deep_wheelview);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            //点击窗口外部，窗口自动隐藏
            window.findViewById(R.id.bgView).setOnClickListener(new SelectDeepWheelViewDismissClickListener(this));

            root = (LinearLayout) window.findViewById(R.id.wheelview);
            initWheelView();
            Button bottomOkBtn = (Button) window.findViewById(R.id.bottomOkBtn);
            Button bottomCancelBtn = (Button) window.findViewById(R.id.bottomCancelBtn);
            bottomCancelBtn.setOnClickListener(new SelectDeepWheelViewCloseClickListener(this));
            bottomOkBtn.setOnClickListener(new SelectDeepWheelViewOkClickListener(this));
        }
        selectWheelViewDialog.show();
    }

    /**
     * 选择框的检查
     *
     * @return
     */
    final String checkWheelItem() {
        // 获取省市区-ID
        StringBuffer id = new StringBuffer();
        // 获取省市区-名字
        StringBuffer name = new StringBuffer();
        List<ContinentInfo> provinceCitieList;
        // Wheels whose adapter has no list are skipped. Example: wheels on (id 11, "A") and (id
        // 1101, "B") return "11:1101" and set title to "A-B".
        for (int i = 0; i < wheelViews.size(); i++) {
            provinceCitieList = ((ContinentInfoWhellAdapter) wheelViews.get(i).getAdapter()).getProvinceCitieList();
            if (provinceCitieList == null) {
                continue;
            }
            ContinentInfo continentInfo = provinceCitieList.get(wheelViews.get(i).getCurrentItem());
            if (i != 0) {
                name.append("-");
                id.append(":");
            }
            name.append(continentInfo.getTitle());
            id.append(continentInfo.getTypeId());
        }
        // The names are left in title as a side effect; only the ids are returned.
        title = name.toString();
        return id.toString();
    }

    private void initWheelView() {
        wheelViews.clear();
        root.removeAllViews();
        // Wheels are recreated from scratch on each build, one per level up to defaultDepth.
        for (int i = 0; i < defaultDepth; i++) {
            WheelView tempWv = new WheelView(context);
            tempWv.setTextSize(14);
            wheelViews.add(tempWv);
        }
        setDefaultInfo();
    }

    private void setDefaultInfo() {
        // With no cardInfo the wheels are created but get no adapters and none is added to root.
        if (cardInfo != null) {
            infos.clear();
            // An empty value leaves infos empty, so every wheel starts at its first entry.
            if (!Util.isEmpty(cardInfo.getValue())) {
                String[] values = cardInfo.getValue().split(":");
                for (int i = 0; i < values.length; i++) {
                    infos.add(values[i]);
                }
            }

            if (wheelViews.size() > 0) {
                for (int i = 0; i < wheelViews.size(); i++) {
                    if (i == 0) {
                        wheelViews.get(0).setAdapter(new ContinentInfoWhellAdapter(cardInfo.getSubContains()));
                        if (infos != null && infos.size() > i) {
                            // A missing or unknown id makes getIndex return 0, the first entry.
                            int index = getIndex(cardInfo.getSubContains(), infos.get(0));
                            wheelViews.get(0).setCurrentItem(index);
                        }
                    } else {
                        List<ContinentInfo> provinceCitieList;
                        // Wheel i is filled from the children of the entry now current on wheel
                        // i-1, so wheel i-1 must be preselected first; that is why the loop runs
                        // top-down.
                        provinceCitieList = ((ContinentInfoWhellAdapter) wheelViews.get(i - 1).getAdapter()).getProvinceCitieList();
                        List<ContinentInfo> list = null;
                        if (provinceCitieList != null) {
                            if (provinceCitieList.get(wheelViews.get(i - 1).getCurrentItem()) != null) {
                                list = provinceCitieList.get(wheelViews.get(i - 1).getCurrentItem()).getSubtitles();
                            }
                        }
                        wheelViews.get(i).setAdapter(new ContinentInfoWhellAdapter(list));
                        if (infos != null && infos.size() > i) {
                            int index = getIndex(list, infos.get(i));
                            wheelViews.get(i).setCurrentItem(index);
                        }
                    }
                    // The cascade listener is attached after this wheel's preselection, so setting
                    // the saved entries above cannot trigger it and reset the lower wheels.
                    wheelViews.get(i).addChangingListener(new CascadeChangeListener());
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) root.getLayoutParams();
                    ll.weight = 1;
                    ll.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    ll.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    root.addView(wheelViews.get(i), ll);
                }
            }
        }

    }

    /**
     * Linear search by type id; returns 0 when the list or id is null or no entry matches, e.g. an
     * id absent from the list selects the first entry.
     */
    private int getIndex(List<ContinentInfo> continentInfoList, String id) {
        if (continentInfoList != null && id != null) {
            for (int i = 0; i < continentInfoList.size(); i++) {
                ContinentInfo continentInfo = continentInfoList.get(i);
                if (continentInfo != null && id.equals(continentInfo.getTypeId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    // 某一级变动后，刷新下一级的数据并重置到第一项
    class CascadeChangeListener implements WheelView.OnWheelChangedListener {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The wheel's level is its position in wheelViews, e.g. 0 for the top wheel.
            int pr = wheelViews.indexOf(wheel);
            ContinentInfo continentInfo = ((ContinentInfoWhellAdapter) wheel.getAdapter()).getItemObject(newValue);
            // 更新下一级
            if (pr + 1 < wheelViews.size()) {
                wheelViews.get(pr + 1).setAdapter(new ContinentInfoWhellAdapter(continentInfo != null ? continentInfo.getSubtitles() : null));
                wheelViews.get(pr + 1).setCurrentItem(0);
                // Raising the change event on the next wheel, whose own CascadeChangeListener was
                // attached in setDefaultInfo, lets the reset continue to the levels below it.
                wheelViews.get(pr + 1).notifyChangingListeners(0);
            }
        }
    }

    public void dismissDialog() {
        if (selectWheelViewDialog != null) {
            selectWheelViewDialog.dismiss();
            // Clearing the reference makes the next showDialog rebuild everything, reapplying
            // cardInfo's saved value.
            selectWheelViewDialog = null;
        }
    }

    /**
     * Recursive walk down the first child at each level, adding one to defaultDepth per level that
     * has children.
     */
    private void hasChild(ContinentInfo subInfo) {
        if (subInfo.getSubtitles() != null && subInfo.getSubtitles().size() > 0) {
            defaultDepth++;
            hasChild(subInfo.getSubtitles().get(0));
        }
    }

    public OnSelectWheelListener getOnSelectWheelListener() {
        return onSelectWheelListener;
    }

    public void setOnSelectWheelListener(OnSelectWheelListener onSelectWheelListener) {
        this.onSelectWheelListener = onSelectWheelListener;
    }

    public interface OnSelectWheelListener {
        void ok(BaseItemFields cardInfo, String keyValue, String value);
    }

}
