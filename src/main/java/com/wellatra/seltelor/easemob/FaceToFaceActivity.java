/*
 * Screen for joining a face-to-face group: the user types a number, and as soon as the field holds
 * four digits a create request goes out with the device location and that number. The reply comes
 * back in refreshUI under the task id; success opens the group detail screen with the response and
 * number and closes this screen, failure shows the server message and empties the field for
 * another try. faceNumStr carries the typed number from the request to the reply.
 */
package com.wellatra.seltelor.easemob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.CreateFaceToFaceGroupResp;
import com.wellatra.seltelor.httpclient.ImucGroupActionRestUsage;
import com.wellatra.seltelor.utils.ToastUtil;

/**
 * 面对面建群: 和身边的朋友输入同样的四个数字, 进入同一个群聊
 */
public class FaceToFaceActivity extends BaseActivity {

	/**
	 * Tags the create request so refreshUI can tell its reply apart from other tasks' results.
	 */
	private final int CREATE_FACE_TO_FACE_TASK_ID = 1001;
	private static final int FACE_NUM_LENGTH = 4;

	private EditText faceNumEditTxt;
	private String faceNumStr;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, FaceToFaceActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout contentLinLay = new LinearLayout(this);
		contentLinLay.setOrientation(LinearLayout.VERTICAL);
		contentLinLay.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView titleTxtView = new TextView(this);
		titleTxtView.setText(getString(R.string.create_face_chat_group));
		titleTxtView.setTextSize(18);
		titleTxtView.setPadding(0, 30, 0, 30);
		contentLinLay.addView(titleTxtView);

		TextView tipTxtView = new TextView(this);
		tipTxtView.setText("和身边的朋友输入同样的四个数字，进入同一个群聊");
		contentLinLay.addView(tipTxtView);

		faceNumEditTxt = new EditText(this);
		faceNumEditTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The length filter caps input at four characters, so the check in afterTextChanged fires
		// when the fourth digit is entered.
		faceNumEditTxt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(FACE_NUM_LENGTH) });
		faceNumEditTxt.setGravity(Gravity.CENTER);
		faceNumEditTxt.setTextSize(30);
		faceNumEditTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// For example, typing 1, 2, 3, 4 sends one request only after the 4; deleting back
				// to three digits sends nothing.
				if (s.length() == FACE_NUM_LENGTH) {
					requestCreateFace2FaceGroup(s.toString());
				}
			}
		});
		contentLinLay.addView(faceNumEditTxt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(contentLinLay);
	}

	/**
	 * 请求创建面对面群
	 */
	private void requestCreateFace2FaceGroup(String faceNum) {
		faceNumStr = faceNum;
		showProgressDialog();
		// Index 1 of application.tude is passed before index 0, in the order createFace2FaceGroup
		// takes its coordinates.
		double[] tude = application.tude;
		ImucGroupActionRestUsage.createFace2FaceGroup(CREATE_FACE_TO_FACE_TASK_ID, getIdentification(), this, tude[1], tude[0],
				faceNum);
	}

	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		if (taskId == CREATE_FACE_TO_FACE_TASK_ID) {
			dismissProgressDialog();
			if (msg.getIsSuccess() && msg.getObj() != null) {
				FaceToFaceDetailActivity.startActivity(this, (CreateFaceToFaceGroupResp) msg.getObj(), faceNumStr);
				finish();
			} else {
				ToastUtil.showCenterForServer(this, msg);
				// Emptying the field lets the user retype; the length drops to zero, so this does
				// not send a new request.
				faceNumEditTxt.setText("");
			}
		}
	}
}
