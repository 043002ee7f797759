/*
 * Builds a home-screen block with a title bar above a grid of MaterialInfo entries. Each
 * constructor inflates layout_home_matrix into this view, finds the child views and attaches one
 * FragmentEarnMenuAdapter to the grid. refreshMatrixView then passes a MaterialInfo through the
 * title step and then the grid step, which set visibility, column count, cell ratio and a padded
 * item list. The adapter and the image options are created once and reused on every refresh.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentEarnMenuAdapter;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class MatrixView extends RelativeLayout{

	
	private ImageView titleImgView;
	private TextView titleTxtView;
	private LinearLayout matrixLinLay;
	private ExpandGridView homeMatrixView;
	private FragmentEarnMenuAdapter mAdapter;
	private Context context;
	/**
	 * Options shared by every title icon load: EXIF orientation is honoured and images are cached
	 * in memory and on disk.
	 */
	private DisplayImageOptions displayImageOptions;
	private RelativeLayout titleReLay;
	private ImageView viewline;
	View matrixLineview;
	public MatrixView(Context context) {
		super(context);
		init(context, null);
	}
	
	public MatrixView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public MatrixView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs){
		this.context = context;
		displayImageOptions = new DisplayImageOptions.Builder()
		.considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();
		inflate(context, R.layout.layout_home_matrix, this);
		titleReLay = (RelativeLayout) findViewById(R.id.home_matrix_title_relay);
		titleImgView = (ImageView) findViewById(R.id.home_matrix_title_img);
		titleTxtView = (TextView) findViewById(R.id.title);
		viewline =(ImageView) findViewById(R.id.viewline);
		matrixLinLay = (LinearLayout) findViewById(R.id.home_matrix_lin_lay);
		homeMatrixView = (ExpandGridView) findViewById(R.id.home_matrix);
		matrixLineview = findViewById(R.id.matrix_line_view);
		initGridView();
	}
	private void initGridView(){
		mAdapter = new FragmentEarnMenuAdapter(context);
		homeMatrixView.setAdapter(mAdapter);
	}
	/**
	 * A null MaterialInfo is ignored, so the title and grid from the previous call stay on screen.
	 */
	public void refreshMatrixView(MaterialInfo materialInfo){
		if(materialInfo != null){
			refreshTitleView(materialInfo);
			refreshMatrixGridView(materialInfo);
		}
	}
	
	private void refreshTitleView(MaterialInfo materialInfo){
		// With no title text, the divider and the text are hidden, and the icon URL decides the
		// rest: a non-empty URL shows the icon, and an empty one hides the whole title bar.
		if(Util.isEmpty(materialInfo.getTitle())){
			viewline.setVisibility(View.GONE);
			titleTxtView.setVisibility(View.GONE);
			if(!Util.isEmpty(materialInfo.getTitleIconUrl())){
				titleImgView.setVisibility(VISIBLE);
				ImageLoaderUtil.displayImage(context, materialInfo.getTitleIconUrl(), titleImgView, displayImageOptions);
			}
			else{
				titleReLay.setVisibility(GONE);
			}
		}
		else{
			viewline.setVisibility(VISIBLE);
			titleTxtView.setVisibility(VISIBLE);
			titleTxtView.setText(Html.fromHtml(Util.isEmptyString(materialInfo.getTitle())));
		}
	}
	
	private void refreshMatrixGridView(MaterialInfo materialInfo){
		int column = (int) materialInfo.getColumn();
		int ratio = (int) materialInfo.getRatio();
		// A column count of 0 falls back to four columns, and the same value goes to both the grid
		// and the adapter so they agree on row width.
		if(column==0){
			column=4;
		}
		homeMatrixView.setNumColumns(column);
		mAdapter.setColumn(column);
		// Ratios of zero or below are replaced by 1 before they reach the adapter.
		if(ratio>0){
			mAdapter.setRatio(ratio);
		}
		else{
			mAdapter.setRatio(1);
		}
		
		List<MaterialInfo> templist = materialInfo.getMaterialList();
		if(templist != null){
			// pad the last row with empty items
			int temp = templist.size() % column;
			// Worked example: 10 items in 4 columns leave 10 % 4 = 2 items in the last row, so 4 -
			// 2 = 2 blank MaterialInfo objects are added to make 12. With 8 items the remainder is
			// 0 and nothing is added.
			int emply = temp == 0 ? 0 : column - temp;
			for (int i = 0; i < emply; i++) {
				templist.add(new MaterialInfo());
			}
			// An empty list skips the adapter update, so the grid keeps the items from the
			// previous refresh.
			if(templist.size() > 0){
				mAdapter.getList().clear();
				mAdapter.setList(templist);
				mAdapter.notifyDataSetChanged();
			}
		}

		
		
	}
	public void hideViewline()
	{
	    // post queues the hide on the view's message queue, so it runs on the UI thread after the
	    // work already queued there.
	    post(new Runnable() {
	      public void run() {
	        MatrixView.this.matrixLineview.setVisibility(View.GONE);
	      }
	    });
	  }
}
