/*
 * Shows the photos of one album in a grid as part of the shop decoration flow.
 * startActivityForResult packs the album, the template data and the slideshow flag into the
 * intent. initUI reads them back, titles the screen with the album's bucket name and runs
 * SearchPhotoByAlbumTask, whose result refreshUI appends to the grid. When a preview started with
 * PREVIEW_TEMPLATE_REQUEST_CODE returns OK, its saved template id and cover URL are passed back to
 * the caller and the screen closes.
 */
package com.wellatra.seltelor.shopmamager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.PhotoGridAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Albums;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.shopmamager.task.SearchPhotoByAlbumTask;

import java.util.List;

/**
 * 图片展示
 *
 */
public class SelectGridPhotoActivity extends BaseActivity {

    //选择模板跳转预览功能
    public static final int PREVIEW_TEMPLATE_REQUEST_CODE = 101;

    /**
     * refreshUI accepts photo data only under this task id.
     */
    private final int SEARCH_PHOTO_BY_ALBUM_TASK_ID = 1001;//加载相册数据

    /**
     * context must be an Activity, because it is cast in order to start for a result. The extras
     * are read back with getSerializableExtra in initUI.
     */
    public static void startActivityForResult(Context context, int requestCode, Albums albums, ShopDecorationTemplate template, ShopDecorationInfo decorationInfo, ShopDecorationTemplateResponseObj templateResponseObj, boolean isSlideshow) {
        Intent it = new Intent(context, SelectGridPhotoActivity.class);
        it.putExtra(EXTRA_ALBUMS_KEY, albums);
        it.putExtra(EXTRA_IS_SLIDE_SHOW_KEY, isSlideshow);
        it.putExtra(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY, templateResponseObj);
        it.putExtra(EXTRA_SHOP_DECORATION_KEY, template);
        it.putExtra(EXTRA_SHOP_DECORATION_INFO_KEY, decorationInfo);
        ((Activity) context).startActivityForResult(it, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only when it carries data, so a canceled or empty preview leaves
        // this screen open.
        if (requestCode == PREVIEW_TEMPLATE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Only the two extras saveTemplateId and saveImgCoverUrl are copied into the result
            // intent.
            setResult(RESULT_OK,new Intent().putExtra("saveTemplateId", data.getStringExtra("saveTemplateId")).putExtra("saveImgCoverUrl", data.getStringExtra("saveImgCoverUrl")));
            finish();
        }
    }

    //相册
    Albums albums;

    //界面UI对象
    ProgressBar titleProgressBar;
    TextView titleTxtView;
    GridView photoGridView;

    PhotoGridAdapter photoGridAdapter;

    /**
     * These keys are shared by the intent writer in startActivityForResult and the reader in
     * initUI, so they must stay identical.
     */
    private static final String EXTRA_ALBUMS_KEY = "albums";
    private static final String EXTRA_IS_SLIDE_SHOW_KEY = "isSlideshow";
    private static final String EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY = "shopDecorationResponseObj";
    private static final String EXTRA_SHOP_DECORATION_KEY = "shopDecoration";
    private static final String EXTRA_SHOP_DECORATION_INFO_KEY = "shopDecorationInfo";

    ShopDecorationTemplate shopDecorationTemplate;
    ShopDecorationInfo shopDecorationInfo;
    ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;
    boolean isSlideshow;//是否是幻灯片

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_select_grid_photo;
    }

    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        photoGridView = (GridView) findViewById(R.id.photoGridView);
        albums = (Albums) getIntent().getSerializableExtra(EXTRA_ALBUMS_KEY);
        shopDecorationTemplate = (ShopDecorationTemplate) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_KEY);
        shopDecorationInfo = (ShopDecorationInfo) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_INFO_KEY);
        shopDecorationTemplateResponseObj = (ShopDecorationTemplateResponseObj) getIntent().getSerializableExtra(EXTRA_SHOP_DECORATION_RESPONSE_OBJ_KEY);
        isSlideshow = getIntent().getBooleanExtra(EXTRA_IS_SLIDE_SHOW_KEY, false);
        // The albums extra must be present, since its bucket name is read here with no null check
        // and is used again for the photo query.
        titleTxtView.setText(albums.getBucket_display_name());
        photoGridAdapter = new PhotoGridAdapter(this);
        photoGridView.setAdapter(photoGridAdapter);
        photoGridView.setOnItemClickListener(new SelectGridPhotoItemClickListener(this));
        requestAlbumPhoto();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Photos are appended to the grid without clearing it first. The progress bar is hidden
        // after any reply, whether it succeeded or failed.
        if (taskId == SEARCH_PHOTO_BY_ALBUM_TASK_ID && msg.getIsSuccess()) {
            List photoList = (List) msg.getObj();
            if (photoList != null) {
                photoGridAdapter.getDataList().addAll(photoList);
                photoGridAdapter.notifyDataSetChanged();
            }
        }
        titleProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * 查询相册图片
     */
    private void requestAlbumPhoto() {
        titleProgressBar.setVisibility(View.VISIBLE);
        // The task looks up photos by the album's bucket display name, and its reply returns under
        // SEARCH_PHOTO_BY_ALBUM_TASK_ID.
        execuTask(new SearchPhotoByAlbumTask(SEARCH_PHOTO_BY_ALBUM_TASK_ID, albums.getBucket_display_name()));
    }
}
