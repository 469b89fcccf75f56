/*
 * Looks for up to three faces (the length of the faces array) in a copy of the helper's bitmap
 * scaled to at most 256 pixels wide, then posts FaceResultTask to the helper's handler.
 * setupHighlight, which FaceResultTask calls, always adds one centred square highlight whose side
 * is four fifths of the image's shorter side, whatever faces were found. imageMatrix and scale are
 * kept in fields between run and that later call.
 */
package com.dalrinor.view.cropimage;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

class FaceDetectTask implements Runnable{
	final CropImageHelper helper ;
	int faceCount;
	FaceDetector.Face[] faces;
	Matrix imageMatrix;
	float scale;

	FaceDetectTask(CropImageHelper helper){
		this.helper = helper ;
		scale = 1.0f ;
		faces = new FaceDetector.Face[3] ;
	}
	
	/**
	 * The copy is only ever shrunk: a 1024-wide image gets scale 0.25 and a 256-wide copy, while
	 * narrower images keep the current value of scale.
	 */
	private Bitmap createScaledBitmap() {    
		if (helper.bitmap == null) {
		 return null;
		}
		
		if (helper.bitmap.getWidth() > 256) {
		    scale = 256.0f / helper.bitmap.getWidth();
		}
		
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		Bitmap faceBitmap = Bitmap.createBitmap(helper.bitmap, 0, 0,helper. bitmap.getWidth(), helper.bitmap.getHeight(), matrix, true);
		return faceBitmap;		
	}
	
	@Override
	public void run() {
		imageMatrix = helper.cropView.getImageMatrix();
		Bitmap faceBitmap = createScaledBitmap();
		// Turns scale into the factor that maps detection coordinates back to image coordinates,
		// so 0.25 becomes 4.
		scale = 1.0F / scale;
		if (faceBitmap != null) {
			FaceDetector detector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), faces.length);
			faceCount = detector.findFaces(faceBitmap, faces);
		}
		
		//结束回收检测缩小的图片
		if( faceBitmap != null && faceBitmap != helper.bitmap )
			faceBitmap.recycle() ;
        
		helper.handler.post(new FaceResultTask(this));
	}
	
	final void setupHighlight() {
		HighlightView highlightFacesView = new HighlightView(helper.cropView );
		int imageWidth = helper.bitmap.getWidth();
		int imageHeight = helper.bitmap.getHeight();
		
		Rect imageRect = new Rect(0, 0, imageWidth, imageHeight);
 		
		// For a 1000x600 image, cropSize is 480, x is 260 and y is 60, which centres the square.
		int cropSize = Math.min(imageWidth, imageHeight) * 4 / 5;
		int x = (imageWidth - cropSize) / 2;
		int y = (imageHeight - cropSize) / 2;
		
		RectF cropRect = new RectF(x, y, x + cropSize, y + cropSize);
		highlightFacesView.setup(imageMatrix, imageRect, cropRect, false, true);
		helper.cropView.add(highlightFacesView);
	}
}
