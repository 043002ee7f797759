/*
 * Builds a tab bar whose titles open a dropdown list of options in a PopupWindow. setTabItems
 * stores the titles and a map from tab index to option rows. It then builds a row of title cells
 * and a horizontal panel holding one hidden ListView per tab. Tapping a title
 * (TabTitleClickListener) fills the first list with that tab's rows and shows the panel under the
 * title row; item clicks go to CustomTimeLayoutListener bound to this view. Highlight state lives
 * in the title and row objects as 0 or 1, which indexes their color and icon arrays.
 */
package com.wellatra.seltelor.view.MultiExpandView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MultiExpandAdapter;
import com.wellatra.seltelor.utils.Util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MultiExpandTabView extends LinearLayout
{

	public interface OnMultiExpandTabViewClickListener
	{
	    void onClick(View view);
	}
	
    /**
     * A title's TextView and ImageView are tagged with these offsets plus the tab index. Tab 2,
     * for example, gives 258 and 514, so these tags stay apart from the cell tag (the bare index)
     * while there are fewer than 256 tabs.
     */
    private final int TITLE_TEXT_LAYOUT_OFFSET = 256;
    private final int TITLE_IMAGE_LAYOUT_OFFSET = 512;
    Context context = null;
    /**
     * Screen height in pixels; this view is sized to 60% of it and the popup to 50%.
     */
    int displayHeight = 0;
    LinearLayout titleLayout = null, tabLayout;
    private ArrayList<ExpandTabViewTitle> title = null;
    private ArrayList<View> titleList = null;
    ArrayList<LinearLayout> viewList = null;
    /**
     * Keys are tab indexes; setTabItems refuses a null or empty map.
     */
    HashMap<Integer, ArrayList<ExpandTabViewData>> mapExpandTabViewData = null;
    PopupWindow popupWindow = null;
    /**
     * Index of the tab whose popup is open, or -1 when none is; PopupDismissListener resets it.
     */
    int curOpenIndex = -1;
    OnMultiExpandTabViewClickListener listener = null;

    
    public MultiExpandTabView(Context context)
    {
        this(context, null);
    }

    public MultiExpandTabView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because init casts it to read the screen height.
     */
    public MultiExpandTabView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        displayHeight = Util.getScreenHeight((Activity) context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // 60% of the screen height: a 1920-pixel screen gives 1152 pixels.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(displayHeight * 0.6f));
        this.setLayoutParams(layoutParams);
    }

    /**
     * Returns the same list object setTabItems stored, or null before any valid call.
     */
    public ArrayList<ExpandTabViewTitle> getValue(){
    	return title;
    }

    /**
     * Does nothing if no popup was ever shown or it is already closed; dismissing it triggers
     * PopupDismissListener.
     */
    public void closeExpandTabView(){
    	if (popupWindow != null && popupWindow.isShowing()) {
    		popupWindow.dismiss();
    	}
    }

    /**
     * Same list as getValue.
     */
    public ArrayList<ExpandTabViewTitle> getExpandTabViewTitleList(){
    	return title;
    }
    
    /**
     * This overload takes the custom listener type and only stores it; View.setOnClickListener is
     * left as it was.
     */
    public void setOnClickListener(OnMultiExpandTabViewClickListener listener){
    	this.listener = listener;
    }

    public void setTabItems(ArrayList<ExpandTabViewTitle> title, HashMap<Integer, ArrayList<ExpandTabViewData>> mapExpandTabViewData)
    {
        // Either early return leaves every earlier field and view untouched.
        if(title == null || title.size() == 0)
        {
            return;
        }
        if(mapExpandTabViewData == null || mapExpandTabViewData.size() == 0)
        {
            return;
        }

        this.title = title;
        this.mapExpandTabViewData = mapExpandTabViewData;

        addTitleLayout(title);

        // The panel built here is not added to this view; TabTitleClickListener uses it as the
        // popup's content.
        getTabView(title.size());
    }

    private void addTitleLayout(ArrayList<ExpandTabViewTitle> title)
    {
        titleLayout = new LinearLayout(context);
        // The title row is 50 dp high.
        titleLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 50f)));
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);

        titleLayout.setBackgroundResource(R.drawable.border_grey_only_bottom_white_bg_no_padding);
        this.addView(titleLayout);

        titleList = new ArrayList<View>();

        LinearLayout layout = null;
        TextView textView = null;
        ImageView imageView = null;
        LinearLayout.LayoutParams layoutParams = null;
        for(int i = 0; i < title.size(); i++)
        {
            ExpandTabViewTitle item = title.get(i);

            layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            // Weight 1 on every cell splits the row's width evenly among the titles.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
            layout.setLayoutParams(layoutParams);
            // TabTitleClickListener reads this bare index tag to know which tab was tapped.
            layout.setTag(i);

            textView = new TextView(context);
            textView.setTag(TITLE_TEXT_LAYOUT_OFFSET + i);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            // getHilite() picks the normal (0) or highlighted (1) entry of the color array; the
            // icon array below is indexed the same way.
            textView.setTextColor( item.getTextColor()[item.getHilite()] );
            textView.setTextSize(16);
            textView.setText(item.getText());

            layout.addView(textView);


            imageView = new ImageView(context);
            imageView.setTag(TITLE_IMAGE_LAYOUT_OFFSET + i);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Util.dpToPx(context.getResources(), 4f), 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ScaleType.CENTER);
            imageView.setImageResource( item.getTextIcon()[item.getHilite()] );

            layout.addView(imageView);

            titleLayout.addView(layout);
            titleList.add(layout);

            setTitleLayoutClick(layout);
        }
    }

    /**
     * Highlights only tab i by clearing every title first. It changes data only, so
     * refreshTitleLayout must run afterwards for the views to match.
     */
    private void setTitleStatus(int i)
    {
        for(int j = 0; j < title.size(); j++)
        {
            title.get(j).setHilite(0);
        }
        title.get(i).setHilite(1);
    }

    /**
     * TabTitleClickListener calls this. It reapplies each title's color and arrow icon from its
     * hilite value, finding the views by the tags set in addTitleLayout.
     */
    final void refreshTitleLayout()
    {
        TextView textView = null;
        ImageView imgArrow = null;

        ExpandTabViewTitle item = null;
        View view = null;

        for(int i = 0; i < titleList.size(); i++)
        {
            item = title.get(i);
            view = titleList.get(i);

            textView = (TextView) view.findViewWithTag(i + TITLE_TEXT_LAYOUT_OFFSET);
            textView.setTextColor( item.getTextColor()[item.getHilite()] );

            imgArrow = (ImageView) view.findViewWithTag(i + TITLE_IMAGE_LAYOUT_OFFSET);
            imgArrow.setImageResource( item.getTextIcon()[item.getHilite()] );
        }
    }

    private void setTitleLayoutClick(View view)
    {
    	view.setOnClickListener(new TabTitleClickListener(this));
    }

    /**
     * Each tab gets a hidden cell whose child 0 is its ListView; hiliteAllPath and the click
     * listener reach the list through getChildAt(0).
     */
    private void getTabView(int size)
    {
        tabLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(layoutParams);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setBackgroundResource(R.drawable.border_grey_only_bottom_white_bg_no_padding);

        viewList = new ArrayList<LinearLayout>();

        for (int i = 0; i < size; i++) {
        	ListView listView =createListView();
        	
        	LinearLayout layout = new LinearLayout(context);
        	layout.setVisibility(View.GONE);
             
        	layout.setTag(i);
			layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        	
             layout.addView(listView, 0);
             // 6 pixels of bottom padding under each list.
             layout.setPadding(0, 0, 0, 6);
             viewList.add(layout);
             
             tabLayout.addView(layout);
             
             listView.setOnItemClickListener(new CustomTimeLayoutListener(this));
        }
    }
    
    /**
     * Copies the chosen row's id and show text onto the title at index, then shows that text in
     * the title cell.
     */
    private void setTitleText(final int index, final ExpandTabViewData item){
    	
    	
    	title.get(index).setId(item.getId());
        title.get(index).setShowText(item.getShowText());
        
        TextView titleText = (TextView)titleList.get(index).findViewWithTag(index + TITLE_TEXT_LAYOUT_OFFSET);
        titleText.setText(item.getShowText());
        
    }
    
    /**
     * Hides no views. It clears the hilite flag of every row in every tab's list and skips null or
     * empty lists.
     */
    final void hideAllOthers()
    {

        Set<Integer> set = mapExpandTabViewData.keySet();
        Iterator<Integer> iterator = set.iterator();

        Integer key = null;
        ArrayList<ExpandTabViewData> list = null;

        while(iterator.hasNext())
        {
            key = iterator.next();
            list = mapExpandTabViewData.get(key);

            if(list == null || list.size() <= 0)
            {
                continue;
            }

            for(int i = 0; i < list.size(); i++)
            {
                ExpandTabViewData item = list.get(i);
                item.setHilite(0);
            }
        }
    }

    /**
     * Walks back from list level index to level 0. At each level it highlights the adapter row at
     * indexEx, then recurses into the previous level with that row's parent index. After the
     * recursion returns at level 0, that row's text becomes the title of tab curOpenIndex, which
     * must therefore name an open tab. Example: index 1 with indexEx 3 highlights row 3 of list 1,
     * then row r of list 0, where r is row 3's parent index.
     */
    final void hiliteAllPath(int index, ExpandTabViewData parent, int indexEx)
    {
        if(index < 0)
        {
            return ;
        }
        ListView listView = (ListView) viewList.get(index).getChildAt(0);
        MultiExpandAdapter adapter = (MultiExpandAdapter)listView.getAdapter();
        
        ExpandTabViewData item = adapter.getItem(indexEx); 
        item.setHilite(1);
        hiliteAllPath(index - 1, item, item.getParentIndex() );

        if(index == 0)
        {
           setTitleText(curOpenIndex, item);
        }
    }

    private ListView createListView()
    {
        ListView listView = new ListView(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        // A cache color hint of 0 makes the list keep no solid cache background while scrolling.
        listView.setCacheColorHint(0);
        ColorDrawable dividerDrawable = new ColorDrawable(Color.GRAY);
        listView.setDivider(dividerDrawable);
        listView.setDividerHeight(1);
        listView.setHorizontalScrollBarEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        return listView;
    }

    // setTouchModal is hidden API, so it is invoked via reflection
    final void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal)
    {
        // A null popup is ignored. Any reflection failure is printed and swallowed, so the popup
        // keeps its default touch-modal behaviour.
        if(popupWindow == null)
        {
            return;
        }

        try
        {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);

        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
