/*
 * Runs a limit check on a collection as a screen with its action bar hidden, and reports the
 * outcome through a static callback. Callers go through the companion's startActivity, which
 * stores the callback and passes the scene id and optional amount as extras. onCreate reads the
 * extras back and starts the check, whose answer arrives in refreshUI. Success or a plain failure
 * notifies the callback and closes the screen, while a failure that carries action items shows a
 * dialog instead. onDestroy clears the callback.
 */
package com.wellatra.seltelor.icenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.wellatra.seltelor.base.BaseActivity
import com.wellatra.seltelor.entities.MSG
import com.wellatra.seltelor.entities.resp.AuthInfoResp
import com.wellatra.seltelor.httpclient.OfflineReceiptRestUsage
import com.wellatra.seltelor.utils.DialogUtil

/**
 * 用于校验收款是否触发了人脸识别 作为中间层
 */
class CheckFaceRecordTool : BaseActivity() {
    /**
     * Serves both as the task id for the check and as the request code matched in
     * onActivityResult.
     */
    val TASK_CHECK_FACE = 6161
    var amount: String? = null
    var sceneId: String? = null
    companion object Avenir {
        /**
         * Each extra key comes lazily from a function object, so it is computed once, on first
         * access.
         */
        val SENCEID: String by lazy(SceneIdKeyFunction.INSTANCE as () -> String)
        val BALANCE: String by lazy(AmountKeyFunction.INSTANCE as () -> String)

        val COLLECTION_SENCE: String by lazy(CollectionKeyFunction.INSTANCE as () -> String)

        val ADD_GOODS_SENCE: String by lazy(AddGoodsKeyFunction.INSTANCE as () -> String)

        val ONLY_YOU: String by lazy(ConstantKeyFunction.INSTANCE as () -> String)
        /**
         * Held statically, so only one callback is active at a time, and each new start replaces
         * it.
         */
        var call: FaceAuthStateCallBack? = null
        fun startActivity(c: Activity, requestCode: Int, sceneId: String?, amount: String? = null, called: FaceAuthStateCallBack) {
            call = called
            val intent = Intent(c, CheckFaceRecordTool::class.java)
            intent.putExtra(SENCEID, sceneId)
            // When the amount is null, no balance extra is put, and onCreate reads back null.
            if (amount != null) {
                intent.putExtra(BALANCE, amount)
            }
            intent.putExtra(SENCEID, sceneId)
            c.startActivityForResult(intent, requestCode)
        }

        fun startActivity(c: Activity, requestCode: Int, sceneId: String?, called: FaceAuthStateCallBack) {
            startActivity(c, requestCode, sceneId, null, called)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            sceneId = intent.getStringExtra(SENCEID)
            amount = intent.getStringExtra(BALANCE)
        }
        supportActionBar?.hide()
        checkFaceRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        call = null
    }

    private fun checkFaceRecord() {
        OfflineReceiptRestUsage.checkLimit(TASK_CHECK_FACE, identification, this, amount, sceneId)
    }

    override fun refreshUI(task: Int, msg: MSG?) {
        if (task == TASK_CHECK_FACE) {
            val isSuccess = msg?.isSuccess ?: false
            if (isSuccess) {
                call?.onsuccessd()
                finish()
            } else {
                // A null message ends here without a callback or finish, so the screen stays open.
                if (msg == null) return
                (msg.getErrorResponseObj() as? AuthInfoResp).apply {
                    if (this == null) {
                        call?.onFailed(msg.msg)
                        finish()
                    } else {
                        /**
                         * 是否显示 new弹窗
                         */
                        if (null != actionItems && !actionItems.isEmpty()) {
                            showDialog(this)
                        } else {
                            call?.onFailed(msg.msg)
                            finish()
                        }
                    }
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for the check's request code is passed back with TASK_CHECK_FACE as the result
        // code, and the screen closes.
        if (requestCode == TASK_CHECK_FACE) {
            setResult(TASK_CHECK_FACE)
            finish()
        }
    }

    /**
     * 弹窗
     */
    private fun showDialog(authInfoResp: AuthInfoResp) {
        var size = authInfoResp.actionItems.size
        val actionItem1 = authInfoResp.actionItems[0]
        var btm2: String? = null
        // The dialog gets a second button only when there are at least two action items; items
        // past the second are not read.
        if (size >= 2) {
            val actionItem2 = authInfoResp.actionItems[1]
            btm2 = actionItem2.action.title
        }
        DialogUtil.show(this, "", authInfoResp.title, actionItem1.action.title, btm2, CheckFaceRecordDialogListener(size, authInfoResp, this))
    }

    interface FaceAuthStateCallBack {
        fun onsuccessd()
        fun onFailed(msg: String)
    }
}
