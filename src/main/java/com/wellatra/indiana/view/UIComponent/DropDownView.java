/*
 * Shows a single-choice list in a popup below an anchor view, over a semi-transparent backdrop.
 * Construction builds the backdrop and list once and keeps them in a shared RelativeLayout.
 * setData fills both the local item list and the adapter's list. Each call to show wraps that
 * layout in a new PopupWindow, and show does nothing without an anchor. Picking a row moves the
 * highlight to it and dismisses the popup; tapping the backdrop dismisses without any change.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.wellatra.indiana.adapter.DropDownViewAdapter;
import com.wellatra.indiana.view.MultiExpandView.ExpandTabViewData;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class DropDownView extends LinearLayout {

    Context context = null;
    /**
     * Null until the first show; both the backdrop and the row click handlers dismiss it, so they
     * rely on show having run.
     */
    PopupWindow popupWindow = null;
    private DropDownViewAdapter adapter = null;
    private RelativeLayout layout = null;
    private ListView listView = null;
    /**
     * Items currently shown; the adapter's list is filled with these same objects, so highlight
     * changes made here appear after notifyDataSetChanged.
     */
    private ArrayList<ExpandTabViewData> datalist = new ArrayList<ExpandTabViewData>();
    private View anchorView = null;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public DropDownView(Context context, AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        createLayout();
    }

    private void createLayout() {
        layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View v = new View(context);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Full-size backdrop added before the list so the list draws on top of it; a tap on it
        // closes the popup.
        v.setBackgroundColor(Color.parseColor("#bf000000"));
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
        layout.addView(v);
        layout.addView(createListView());
    }

    private ListView createListView() {
        // The context must be an Activity because the adapter is built from a cast of it; any
        // other context type throws ClassCastException here.
        adapter = new DropDownViewAdapter((Activity) context);

        listView = new ListView(context);
        listView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setCacheColorHint(0);
        listView.setDivider(new ColorDrawable(Color.parseColor("#ffdddddd")));
        listView.setDividerHeight(1);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Exactly one item ends up highlighted: for position 2 in a list of four, items 0,
                // 1 and 3 get 0 and item 2 gets 1.
                for (int i = 0; i < datalist.size(); i++) {
                    if (i == position) {
                        datalist.get(i).setHilite(1);
                    } else {
                        datalist.get(i).setHilite(0);
                    }
                }
                adapter.notifyDataSetChanged();

                popupWindow.dismiss();

            }
        });

        return listView;
    }

    private void setPopupWindow(){
        // A new window is created on every show around the same layout; the final true makes the
        // popup focusable while open.
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Touch modal is turned off before showing so touches outside the popup can reach the
        // views behind it.
        setPopupWindowTouchModal(popupWindow, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.showAsDropDown(anchorView);
    }

    private void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal){
        if(null == popupWindow) {
            return;
        }
        Method method;
        try {
            // setTouchModal is not public on PopupWindow, so it is looked up and invoked by
            // reflection; if that fails the stack trace is printed and the popup keeps its default
            // touch mode.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public DropDownView setAnchorView(View anchor){
        this.anchorView = anchor;
        return this;
    }

    public DropDownView setData(String[] texts, int[] textColors, int[] checkIconResIds, int defaultIdx){
        // A null or empty texts array leaves both lists as they were.
        if(null != texts && 0 < texts.length) {
            ExpandTabViewData viewData = null;
            datalist.clear();
            int i = 0;
            for (String text : texts) {
                viewData = new ExpandTabViewData();
                // Only the entry at defaultIdx starts highlighted; a defaultIdx outside the array,
                // such as -1, leaves every entry unhighlighted. Each entry receives the whole
                // colour and icon arrays.
                if (i == defaultIdx) {
                    viewData.setHilite(1);
                }
                viewData.setShowText(text);
                viewData.setTextColor(textColors);
                viewData.setCheckIconResId(checkIconResIds);
                datalist.add(viewData);
                i++;
            }

            // The adapter's list is replaced, not appended to, so repeated setData calls never
            // duplicate rows.
            adapter.getDataList().clear();
            adapter.getDataList().addAll(datalist);
        }
        return this;
    }

    public void show(){
        if(null != anchorView) {
            setPopupWindow();
        }
    }

}
