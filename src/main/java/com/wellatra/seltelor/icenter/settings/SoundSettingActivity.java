/*
 * Sound and notification settings screen. It loads the setting items with
 * SoundRestUsage.getProfilePullInfo and lists them through SoundSettingAdapter, whose change
 * listener is SoundSettingChangeListener. modifyClick posts one item's new value. When the post
 * reply succeeds, refreshUI plays the chosen sound, flips the item's check status locally and
 * mirrors the customer node into GlobalSimpleDB. Both requests share the progress dialog, and
 * refreshUI dismisses it for each reply.
 */
package com.wellatra.seltelor.icenter.settings;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.SoundSettingAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MessageInfo;
import com.wellatra.seltelor.httpclient.SoundRestUsage;
import com.wellatra.seltelor.module.v3.SpeechService;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class SoundSettingActivity extends BaseActivity {
    /**
     * Request ids refreshUI uses to tell the load reply from the post reply.
     */
    private final int SOUND_SETTING_CODE = 1001;
    private final int SOUND_POST_CODE = 1002;
    private ListView soundSettingListView = null;
    /**
     * Item whose post reply refreshUI applies. refreshUI reads this field, not the argument passed
     * to modifyClick.
     */
    MessageInfo data = null;
    private SoundSettingAdapter adapter = null;

    @Override
    public int getLayoutResID() {
        return R.layout.sound_setting_layout;
    }

    @Override
    public void initUI() {
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        soundSettingListView = (ListView) findViewById(R.id.soundSettingListView);

        topLeft.setOnClickListener(this);

        afterViews();

        getSoundSettingInfo();
    }

    /**
     * The "soundFile" node sends its audio type as the value. Other nodes send the flipped status:
     * a check status of "0" sends "1", and any other status sends "0".
     */
    final void modifyClick(MessageInfo data) {
        String isOpen = "";
        if ("soundFile".equals(data.getNode())) {
            isOpen = data.getAudioType();
        } else {
            if ("0".equals(data.getCheckStatus())) {
                isOpen = "1";
            } else {
                isOpen = "0";
            }
        }
        if (!Util.isEmpty(data)) {
            SoundRestUsage.profilePushInfo(SOUND_POST_CODE, getIdentification(), this, data.getNode(), isOpen);
            showProgressDialog();
        }
    }

    private void getSoundSettingInfo() {
        // The request is sent before the progress dialog is shown, and its reply is handled in
        // refreshUI.
        SoundRestUsage.getProfilePullInfo(SOUND_SETTING_CODE, getIdentification(), this);
        showProgressDialog();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        if (taskId == SOUND_SETTING_CODE) {
            if (msg.getIsSuccess()) {// 成功
                MessageInfo info = (MessageInfo) msg.getObj();
                if (!Util.isEmpty(info)) {// 不为空
                    // Each successful load builds a new adapter. The list stays empty when the
                    // reply or its message list is empty.
                    if (!Util.isEmpty(info.getMessage())) {
                        List<MessageInfo> list = info.getMessage();
                        adapter = new SoundSettingAdapter(this);
                        soundSettingListView.setAdapter(adapter);
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                        adapter.setmCheckChange(new SoundSettingChangeListener(this));
                    }
                }
            }
            dismissProgressDialog();
        }
        if (taskId == SOUND_POST_CODE) {
            if (msg.getIsSuccess()) {
                // 播放所选声音
                String soundType = data.getAudioType();
                if (!Util.isEmpty(soundType)) {
                    showSound(Integer.valueOf(soundType));
                }
                // The server has accepted the change, so the local status is flipped to match: "0"
                // becomes "1" and "1" becomes "0". Only the "soundModule.customer" node is also
                // stored as a boolean.
                if ("0".equals(data.getCheckStatus())) {
                    data.setCheckStatus("1");
                    MessageInfo info = data;
                    if (info != null && "soundModule.customer".equals(info.getNode())) {
                        GlobalSimpleDB.store(SoundSettingActivity.this, "soundModule.customer", true);
                    }
                } else if ("1".equals(data.getCheckStatus())) {
                    data.setCheckStatus("0");
                    MessageInfo info = data;
                    if (info != null && "soundModule.customer".equals(info.getNode())) {
                        GlobalSimpleDB.store(SoundSettingActivity.this, "soundModule.customer", false);
                    }
                }
                // For the sound file node, the adapter's selected position follows the new audio
                // type.
                if ("soundFile".equals(data.getNode())) {
                    adapter.setSposition(data.getAudioType());
                }
            }
            // The list is redrawn and the dialog dismissed after every post reply, including
            // failed ones.
            adapter.notifyDataSetChanged();
            dismissProgressDialog();
        }
    }

    /**
     * 播放声音
     */
    private void showSound(int audioType) {
        ArrayList<String> list = new ArrayList<String>();
        if (audioType == 1) {
            list.add("type_" + "1");
            SpeechService.getInstance().queuePlay(null, list);
        } else if (audioType == 2) {
            list.add("type_" + "2");
            SpeechService.getInstance().queuePlay(null, list);
        } else if (audioType == 3) {
            list.add("type_" + "3");
            SpeechService.getInstance().queuePlay(null, list);
        }
    }

    private void afterViews() {
        showTopLeftArrow();
        topTitle.setText(getString(R.string.syzd));
    }

    /**
     * Only the top left button is handled here; every other view is left to super.onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.common_toplayout_left) {
            finish();
        }
    }


}
