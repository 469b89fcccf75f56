/*
 * Runs on the helper's handler after face detection. It sets hasChanged when more than one face
 * was found, adds the centred highlight, redraws the view and focuses the view's first highlight.
 */
package com.dalrinor.view.cropimage;

class FaceResultTask implements Runnable {
	final FaceDetectTask faceTask ;
	FaceResultTask(FaceDetectTask faceTask){
		this.faceTask = faceTask ;
	}
	@Override
	public void run() {
		faceTask.helper.hasChanged = faceTask.faceCount > 1;
		faceTask.setupHighlight();
		faceTask.helper.cropView.invalidate();
		if( faceTask.helper.cropView.highlightViews.size() > 0 ){
			faceTask.helper.highlight = faceTask.helper.cropView.highlightViews.get(0);
			faceTask.helper.highlight.setFocus(true);			
		}
	}
}
