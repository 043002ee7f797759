/*
 * Runs a face-verification step for the seller. Tapping the face image asks for camera and storage
 * permission. Once that is granted, the screen fetches a signature bundle from the server, builds
 * the WbCloudFaceVerifySdk input from it, logs into the SDK and opens its verification screen. A
 * successful verification's sign is posted back to the server. Both server replies come through
 * refreshUI and are told apart by the two task ids. A true reply ends the screen with RESULT_OK
 * and opens NameAuthResultActivity with "1".
 */
package com.wellatra.seltelor.module.v7

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.webank.faceaction.tools.WbCloudFaceVerifySdk
import com.webank.faceaction.ui.FaceVerifyStatus
import com.wellatra.seltelor.R
import com.wellatra.seltelor.application.MdSellerApplication
import com.wellatra.seltelor.base.PermissionBaseActivity
import com.wellatra.seltelor.entities.FaceSignResponse
import com.wellatra.seltelor.entities.MSG
import com.wellatra.seltelor.httpclient.UserRestUsage
import com.wellatra.seltelor.icenter.settings.NameAuthResultActivity
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams

class MDSFaceActivity : PermissionBaseActivity() {

    var iv_face_des : ImageView? = null
    var common_toplayout_title : TextView? = null
    var common_toplayout_right : TextView? = null
    var common_toplayout_left : TextView? = null

    override fun initUI() {
        iv_face_des = findViewById(R.id.iv_face_des) as ImageView
        common_toplayout_title = findViewById(R.id.common_toplayout_title) as TextView
        common_toplayout_left = findViewById(R.id.common_toplayout_left) as TextView
        common_toplayout_right = findViewById(R.id.common_toplayout_right) as TextView

        common_toplayout_left?.setOnClickListener(this)
        iv_face_des?.setOnClickListener(this);
        // The extra is written by startActivity below. If it is missing or of another type, params
        // is null and the skip button stays hidden and unclickable.
        var params = intent.getSerializableExtra("segue") as? BaseSegueParams
        if(params?.pid == "1"){
            common_toplayout_right?.text = "跳过"
            common_toplayout_right?.setOnClickListener(this);
        }
        common_toplayout_title?.text = "人脸识别"

        common_toplayout_left?.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.btn_black_back),null,null,null);

    }

    /**
     * This override is where getFaceSign starts, so the server request follows the permission step
     * begun by grantStorageCamera in onClick.
     */
    override fun afterGrantCameraStorage() {
        super.afterGrantCameraStorage()
        getFaceSign()
    }

    /**
     * refreshUI routes replies only by these ids, so the two values must stay different.
     */
    val faceSignTaskId = 8886
    val responseSignTaskId = 8887

    override fun getLayoutResID(): Int {
        return R.layout.activity_face
    }

    companion object Avenir {
        /**
         * pid "1" turns on the skip button. The outcome reaches the caller's onActivityResult
         * under requestCode.
         */
        fun startActivity(contact: Activity, requestCode: Int,pid : String) {
            val intent = Intent(contact, MDSFaceActivity::class.java)
            var params = BaseSegueParams()
            params.pid = pid
            intent.putExtra("segue", params)
            contact.startActivityForResult(intent, requestCode)
        }
    }

    override fun refreshUI(taskId: Int, msg: MSG) {
        super.refreshUI(taskId, msg)
        if (taskId == faceSignTaskId) {
            if (msg.isSuccess) {
                // If obj is not a FaceSignResponse or has no userInfo, getInputData returns null
                // and lookUpyourFace does nothing, so the screen stays open.
                lookUpyourFace(getInputData(msg.obj as? FaceSignResponse))
            }
        } else if (taskId == responseSignTaskId) {
            // Only a Boolean true counts. A false or non-Boolean reply leaves the screen open
            // without feedback.
            if (msg.obj != null && (msg.obj as? Boolean) == true) {
                // The result is set before finish so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                finish()
                NameAuthResultActivity.startActivity(this, "1")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.iv_face_des ->{
                this@MDSFaceActivity.grantStorageCamera()
            }
            R.id.common_toplayout_left ->{
                this@MDSFaceActivity.finish()
            }
            R.id.common_toplayout_right ->{
                NameAuthResultActivity.startActivity(this, "1")
                this@MDSFaceActivity.finish()
            }
        }
    }

    fun getFaceSign() {
        // The base activity's identification and this activity are passed along with the task id,
        // and the reply returns to refreshUI under faceSignTaskId.
        UserRestUsage.getFaceSign(faceSignTaskId, this.identification, this)
    }

    fun pushFaceSign(re: FaceSignResponse) {
        UserRestUsage.pushFaceSign(responseSignTaskId, this.identification, this, re)
    }

    /**
     * Holds the sign from the latest successful verification.
     */
    var curSign: String? = null

    private fun getInputData(response: FaceSignResponse?): WbCloudFaceVerifySdk.InputData? {
        var inputData: WbCloudFaceVerifySdk.InputData? = null
        if (response != null) {
            val temp = response.userInfo
            if (temp != null) {
                // type selects a mode by index into FaceVerifyStatus.Mode.values(), so "0" picks
                // the first mode. A null, non-numeric or out-of-range type throws here.
                inputData = WbCloudFaceVerifySdk.InputData(
                    temp.name, temp.idType, temp.idNo, temp.orderNo,
                    "ip", "gps", response.appid, response.apiVersion, response.nonce, response.userId,
                    response.loginSign, false, FaceVerifyStatus.Mode.values()[response.type!!.toInt()], response.sdkLicense
                )
            }
        }

        return inputData

    }


    private fun lookUpyourFace(inputData: WbCloudFaceVerifySdk.InputData?) {
        if (inputData != null) {
            val data = Bundle()
            // The SDK reads these two keys; showSuccessPage false skips its own success page.
            data.putSerializable("inputData", inputData)
            data.putBoolean("showSuccessPage", false)
            WbCloudFaceVerifySdk.getInstance().init(this, data, object : WbCloudFaceVerifySdk.FaceVerifyLoginListener {
                override fun onLoginSuccess() {
                    // Verification starts only after the SDK login succeeds.
                    WbCloudFaceVerifySdk.getInstance().startActivityForSecurity(object : WbCloudFaceVerifySdk.FaceVerifyResultForSecureListener {
                        override fun onFinish(
                            errorCode: Int,
                            isTry10Times: Boolean,
                            faceCode: String?,
                            faceMsg: String?,
                            sign: String?,
                            extras: Bundle?
                        ) {
                            // Any exception in this callback is caught and dropped, leaving the
                            // screen as it is.
                            try {
                                // errorCode 0 with a null sign does nothing. With a sign, it is
                                // wrapped in a FaceSignResponse and posted, and the reply arrives
                                // under responseSignTaskId.
                                if (errorCode == 0) {
                                    if (sign != null) {
                                        curSign = sign
                                        val re = FaceSignResponse(sign)
                                        pushFaceSign(re)

                                    }
                                } else if (22000 != errorCode) {
                                    //除22000以外的错误码：结束认证并跳转结果页
                                    NameAuthResultActivity.startActivity(this@MDSFaceActivity, "1")
                                    this@MDSFaceActivity.finish()
                                    // The error codes and messages are sent to analytics after the
                                    // screen has already been told to finish.
                                    MobclickAgent.reportError(MdSellerApplication.getInstance(), "==>刷脸失败 errorCode=" + errorCode + " ;faceCode= " + faceCode + " ;faceMsg=" + faceMsg + " ")
                                }

                            } catch (e: Exception) {
                            }

                        }


                    })
                }

                // A login failure goes to the result page with "1", like the non-22000 errors, but
                // it reports nothing to analytics.
                override fun onLoginFailed(errorCode: String?, errorMsg: String?) {
                    this@MDSFaceActivity.finish()
                    NameAuthResultActivity.startActivity(this@MDSFaceActivity, "1")
                }
            })
        }

    }

}
