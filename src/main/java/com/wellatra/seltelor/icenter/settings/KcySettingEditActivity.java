/*
 * Edits either the start sentence (key "kcy") or a frequent sentence (any other key, including
 * null) and saves it through EasemobRestUsage requests. Each reply arrives in refreshUI tagged
 * with the task id of the request that sent it. initUI reads the intent extras and sets the title,
 * the length limit (100 or 50) and the counter. In kcy mode it first fetches any saved start
 * sentence; if one exists, currentStatus becomes update and its id is used when saving. In
 * frequent mode, an initObject passed by the caller means update, otherwise create, and the saved
 * item goes back through setResult under "newFrequent".
 */
package com.wellatra.seltelor.icenter.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.FrequentSentencesObject;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseStartSentencesObj;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class KcySettingEditActivity extends BaseActivity {

    /**
     * refreshUI uses these ids to tell which request a reply answers, so each value must stay
     * distinct.
     */
    private final int GET_START_SENTENCES_TASK_ID = 1001;
    private final int GET_FREQUENT_SENTENCES_TASK_ID = 1002;
    private final int CREATE_START_SENTENCES_TASK_ID = 1003;
    private final int GCREATE_FREQUENT_SENTENCES_TASK_ID = 1004;
    private final int UPDATE_START_SENTENCES_TASK_ID = 1005;
    private final int UPDATE_FREQUENT_SENTENCES_TASK_ID = 1006;
    /**
     * 区分开场语("kcy")和常用语
     */
    public static final String KCY_OR_CYY_KEY = "kcyOrCyy";
    /**
     * 开场语是新建还是更新
     */
    private final int STATUS_CREATE_KCY = 1, STATUS_UPDATE_KCY = 2;

    /**
     * Starts as create in initUI and is switched to update only after the fetch finds a saved
     * start sentence or a save succeeds; common_toplayout_right reads it only in kcy mode.
     */
    private int currentStatus;

    /**
     * Rebuilds the counter after every edit, including the programmatic setText calls in initUI
     * and refreshUI; for example, 12 characters in kcy mode show "12/100", and with a null key the
     * counter is never updated.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (key != null) {
                if ("kcy".equals(key))
                    kcy_setting_numb.setText(kcy_setting_edit.getText().toString().length() + "/100");
                else
                    kcy_setting_numb.setText(kcy_setting_edit.getText().toString().length() + "/50");
            }

        }
    };

    EditText kcy_setting_edit;

    TextView kcy_setting_txt;

    TextView kcy_setting_numb;

    /**
     * The first element of the fetched list; its id is what updateStartSentences sends, so it must
     * be non-null before an update.
     */
    ResponseStartSentencesObj startSentencesObj = null;

    /**
     * The frequent sentence being edited; null means a save creates a new one instead of updating.
     */
    FrequentSentencesObject initObject;
    String key;

    /**
     * Passes no initObject, so in frequent mode an activity started this way always creates.
     */
    public static void startActivity(Context context, String key) {
        Intent intent = new Intent(context, KcySettingEditActivity.class);
        intent.putExtra(KCY_OR_CYY_KEY, key);
        context.startActivity(intent);
    }

    /**
     * @param key    "kcy"->开场语, 其他->常用语
     * @param object 要编辑的常用语
     */
    public static void startActivityForResult(Context context, String key, FrequentSentencesObject object, int requestCode) {
        // The context is cast to Activity for startActivityForResult, so callers must pass an
        // Activity; the object travels as a Serializable extra named "initObject".
        Intent intent = new Intent(context, KcySettingEditActivity.class);
        intent.putExtra(KCY_OR_CYY_KEY, key);
        intent.putExtra("initObject", object);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_kcy_setting_edit;
    }

    @Override
    public void initUI() {
        // The extra is read only when present; key may be null, which selects the frequent branch
        // because "kcy".equals(null) is false.
        if (getIntent().getSerializableExtra("initObject") != null)
            initObject = (FrequentSentencesObject) getIntent().getSerializableExtra("initObject");
        key = getIntent().getStringExtra(KCY_OR_CYY_KEY);
        topLeft = (TextView) findViewById(R.id.common_top_left);
        topTitle = (TextView) findViewById(R.id.common_top_title);
        topRight = (TextView) findViewById(R.id.common_top_right);
        kcy_setting_edit = (EditText) findViewById(R.id.kcy_setting_edit);
        kcy_setting_txt = (TextView) findViewById(R.id.kcy_setting_txt);
        kcy_setting_numb = (TextView) findViewById(R.id.kcy_setting_numb);

        topLeft.setOnClickListener(this);
        topRight.setOnClickListener(this);

        // Default before any network reply; the asynchronous fetch may later change it to update.
        currentStatus = STATUS_CREATE_KCY;

        showTopLeftArrow();
        topRight.setVisibility(View.VISIBLE);
        // Registered before the setText calls below so the counter reflects preloaded content as
        // well as typing.
        kcy_setting_edit.addTextChangedListener(mTextWatcher);
        if ("kcy".equals(key)) {
            topTitle.setText(getString(R.string.setting_kcy));
            topRight.setText("确定");
            kcy_setting_edit.setHint("例如：欢迎来到我的萌小店~");
            // The LengthFilter cap matches the denominator shown by the counter and the watcher.
            kcy_setting_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            kcy_setting_numb.setText("0/100");
            // 开场语先去后台拉取，如果之前有设置好的，直接显示，没有就依旧是空白
            requestStartSentences();
        } else {
            // Hidden as INVISIBLE rather than GONE, so the layout keeps its space.
            kcy_setting_txt.setVisibility(View.INVISIBLE);
            topTitle.setText(getString(R.string.frequent_sentence));
            topRight.setText("保存");
            kcy_setting_edit.setHint("例如：欢迎来到我的萌小店~");
            kcy_setting_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            kcy_setting_numb.setText("0/50");
            if (initObject != null) {
                kcy_setting_edit.setText(initObject.getContent());
                // Places the cursor after the preloaded text.
                kcy_setting_edit.setSelection(kcy_setting_edit.getText().length());
            }

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.common_top_left:
                finish();
                break;
            case R.id.common_top_right:
                common_toplayout_right();
                break;
        }
    }

    private void createFrequentSentences() {
        L.d("createFrequentSentences imucUid:" + EasemobHolder.getInstance().getImucUid());
        showProgressDialog();
        // Sends the edited text along with the literal "0" and the current time in milliseconds as
        // a string.
        EasemobRestUsage.create_frequent_sentences(this,
                GCREATE_FREQUENT_SENTENCES_TASK_ID,
                getIdentification(),
                EasemobHolder.getInstance().getImucUid(), kcy_setting_edit.getText().toString(), "0", String.valueOf(System.currentTimeMillis()));
    }

    private void updateFrequentSentences() {
        // Does nothing without initObject; the object itself is changed before the request, so on
        // success the same instance carries the new text back to the caller.
        if (initObject != null) {
            showProgressDialog();
            initObject.setContent(kcy_setting_edit.getText().toString()); //不做空串判断
            EasemobRestUsage.update_frequent_sentences(this, UPDATE_FREQUENT_SENTENCES_TASK_ID, getIdentification(), initObject);
        }

    }

    private void requestStartSentences() {
        L.d("requestStartSentences imucUid:" + EasemobHolder.getInstance().getImucUid());
        showProgressDialog();
        EasemobRestUsage.get_start_sentences(this, GET_START_SENTENCES_TASK_ID, getIdentification(), EasemobHolder.getInstance().getImucUid());
    }

    private void createStartSentences() {
        L.d("createStartSentences imucUid:" + EasemobHolder.getInstance().getImucUid());
        showProgressDialog();
        EasemobRestUsage.create_start_sentences(this, CREATE_START_SENTENCES_TASK_ID, getIdentification(),
                EasemobHolder.getInstance().getImucUid(), kcy_setting_edit.getText().toString());
    }

    private void updateStartSentences() {
        L.d("createStartSentences imucUid:" + EasemobHolder.getInstance().getImucUid());
        showProgressDialog();
        // Dereferences startSentencesObj without a check; common_toplayout_right only calls this
        // after confirming it is non-null.
        EasemobRestUsage.update_start_sentences(this, UPDATE_START_SENTENCES_TASK_ID, getIdentification(), startSentencesObj.getId(),
                EasemobHolder.getInstance().getImucUid(), kcy_setting_edit.getText().toString());
    }

    /**
     * Empty text only shows a toast and sends nothing. In kcy mode with status update but no
     * fetched object, the tap does nothing at all.
     */
    void common_toplayout_right() {
        if ("kcy".equals(key))
            if (kcy_setting_edit.getText().toString().length() > 0) {
                if (currentStatus == STATUS_UPDATE_KCY) {
                    if (startSentencesObj != null)
                        updateStartSentences();
                } else if (currentStatus == STATUS_CREATE_KCY) {
                    createStartSentences();
                }
            } else {
                ToastUtil.showCenterForBusiness(this, "没有填写开场语");
            }
        else {
            //常用语提交验证
            if (kcy_setting_edit.getText().toString().length() > 0) {
                if (initObject != null)
                    updateFrequentSentences();
                else
                    createFrequentSentences();
            } else {
                ToastUtil.showCenterForBusiness(this, "没有填写常用语");
            }

        }
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // Every branch ends by dismissing the progress dialog that the matching request method
        // showed, on both success and failure.
        if (taskId == GET_START_SENTENCES_TASK_ID) {
            if (msg.getIsSuccess()) {
                // Only the first element is used; an empty or null list leaves the field blank and
                // the status at create.
                List<ResponseStartSentencesObj> startSentences = (List<ResponseStartSentencesObj>) msg.getObj();
                if (startSentences != null && startSentences.size() > 0) {
                    startSentencesObj = startSentences.get(0);
                    kcy_setting_edit.setText(startSentencesObj.getValue());
                    // The cursor goes to the end of the loaded value, and from then on a save
                    // updates rather than creates.
                    kcy_setting_edit.setSelection(startSentencesObj.getValue().length());
                    currentStatus = STATUS_UPDATE_KCY;
                }
            } else {
                ToastUtil.showCenter(this, "请求开场语失败");
            }
            dismissProgressDialog();
        } else if (taskId == CREATE_START_SENTENCES_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "创建开场语成功");
                // The status is set before finish; a failed create leaves the screen open with the
                // text intact so it can be resubmitted.
                currentStatus = STATUS_UPDATE_KCY;
                finish();
            } else {
                ToastUtil.showCenterForBusiness(this, "创建开场语失败");
            }
            dismissProgressDialog();
        } else if (taskId == UPDATE_START_SENTENCES_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "更新开场语成功");
                currentStatus = STATUS_UPDATE_KCY;
                finish();
            } else {
                ToastUtil.showCenterForBusiness(this, "更新开场语失败");
            }
            dismissProgressDialog();
        } else if (taskId == GCREATE_FREQUENT_SENTENCES_TASK_ID) {
            if (msg.getIsSuccess()) {
                List response = (List) msg.getObj();
                if (response != null && response.size() > 0) {
                    // The first element of the response is returned as "newFrequent" with
                    // RESULT_OK; a successful reply with an empty list is treated as a failure and
                    // the screen stays open.
                    setResult(Activity.RESULT_OK, new Intent().putExtra("newFrequent", (Serializable) response.get(0)));
                    finish();
                } else {
                    ToastUtil.showCenterForBusiness(this, "创建信息失败");
                }
            } else {
                ToastUtil.showCenterForBusiness(this, "创建信息失败");
            }
            dismissProgressDialog();
        } else if (taskId == UPDATE_FREQUENT_SENTENCES_TASK_ID) {
            if (msg.getIsSuccess()) {
                ToastUtil.showCenterForBusiness(this, "更新常用语成功");
                // Unlike the create path, the result code here is RESULT_CANCELED, and the extra
                // holds the updated initObject under the same "newFrequent" key.
                setResult(Activity.RESULT_CANCELED, new Intent().putExtra("newFrequent", initObject));
                finish();
            } else {
                ToastUtil.showCenterForBusiness(this, "更新常用语失败");
            }
            dismissProgressDialog();
        }
    }
}
