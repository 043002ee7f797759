package com.webank.faceaction.ui.fragment;

/**
 * Upload result of a comparison with the caller's source image; handled like the other uploads.
 */
class DeleteOrderCallback extends DeliveryRefundTipsListener {

    /**
     * Adds nothing: every reply goes through the parent's handling.
     */
    DeleteOrderCallback(UploadVideoFragment fragment) {
        super(fragment);
    }
}
