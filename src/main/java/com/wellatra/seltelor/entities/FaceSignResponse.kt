/*
 * Holds face-sign data as a request body typed on String; every field is nullable, and the
 * secondary constructor fills only faceSign and leaves the rest null.
 */
package com.wellatra.seltelor.entities

import com.seltelor.library.net.bean.model.base.BaseRequest

data class FaceSignResponse(
        val loginSign: String?,
        val appid: String?,
        val sercret: String?,
        val sdkLicense: String?,
        val userId: String?,
        val nonce: String?,
        val apiVersion: String?,
        val type: String?,
        val userInfo: UserInfoBean?,
        var faceSign: String?
) : BaseRequest<String>() {

    constructor(faceSign: String?) : this(null, null, null, null, null, null, null, null, null, faceSign)

    data class UserInfoBean(
            val orderNo: String?,
            val name: String?,
            val idType: String?,
            val idNo: String?
    )
}
