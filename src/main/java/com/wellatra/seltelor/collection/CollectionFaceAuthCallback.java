/*
 * Bridges face verification to step one: success calls nextStep, so the name check and submission
 * happen only after verification, while failure is ignored.
 */
package com.wellatra.seltelor.collection;

import com.wellatra.seltelor.icenter.CheckFaceRecordTool;

class CollectionFaceAuthCallback implements CheckFaceRecordTool.FaceAuthStateCallBack {

	final CollecctionStepOneActivity collectionStepOneActivity;

	CollectionFaceAuthCallback(CollecctionStepOneActivity collectionStepOneActivity) {
		super();
		this.collectionStepOneActivity = collectionStepOneActivity;
	}

	@Override
	public void onsuccessd() {
		collectionStepOneActivity.nextStep();
	}

	@Override
	public void onFailed(String reason) {
	}
}
