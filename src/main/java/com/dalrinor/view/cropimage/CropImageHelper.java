/*
 * Coordinates loading, rotating, previewing and saving the bitmap shown in a CropImageView.
 * setBitmap runs ApplyBitmapTask and rotateImage runs RotateRequest, each on a new thread wrapped
 * in BackgroundRunTask. That wrapper has the handler send message 2000, runs the work, and sends
 * message 2001 in finally. The work blocks on latches while steps it posts to the handler change
 * the view. Those task classes share this helper's bitmap, highlight, cropped flag and handler.
 */
package com.dalrinor.view.cropimage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class CropImageHelper {
	private Context context ;
	/**
	 * saveBitmap writes its JPEGs into the IMG folder under the external storage root, creating
	 * the folder on demand.
	 */
	public static final File externalDir = Environment.getExternalStorageDirectory();	
	public static final File imageDir= new File(externalDir, "IMG");
	
	CropImageView cropView ;
	public boolean hasChanged ;
	public boolean cropped ;
	Handler handler ;
	
	Bitmap bitmap ;

	public HighlightView highlight ;
    /**
     * One FaceDetectTask is shared by every load, and ApplyBitmapTask runs it after each bitmap is
     * applied, so its fields carry over from one run to the next.
     */
    Runnable faceTask = new FaceDetectTask(this) ;

	
	public CropImageHelper(Context context, CropImageView cropView, Handler handler){
		super();
		this.context = context ;
		this.cropView = cropView ;
		this.cropView.setCropImage(this);
		this.handler = handler ;
	}

	/**
	 * Nothing is started once the hosting activity is finishing. The context must be an Activity,
	 * or the cast throws ClassCastException.
	 */
	private void startLoading() {

		if ( ((Activity)context).isFinishing() )
			return ;
		
		runInBackground("loading...", new ApplyBitmapTask(this) , handler );
	}

	/**
	 * Only the first successful call crops. After cropped is set, later calls return their input
	 * unchanged, and so do calls made while there is no highlight.
	 */
	private Bitmap cropToPreview(Bitmap bitmap){
		if( cropped )
			return bitmap ;
		
		if( highlight == null )
			return bitmap ;
		 
		cropped = true ;
		 
		Rect r = highlight.getCropRect();
		// 将裁剪区域缩放绘制到250x250的预览图中
		Bitmap output = Bitmap.createBitmap(250, 250, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(output);
		
		Rect dstRect = new Rect (0,0,250, 250); 
		// The crop rect is scaled to fill the 250x250 square, so a non-square selection is
		// stretched: a 500x300 rect is shrunk by 2 horizontally and by 1.2 vertically.
		canvas.drawBitmap(bitmap, r, dstRect, null);
		return output ;
	}
	
	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap ;
		startLoading();
	}	
	
	public String  saveBitmap(Bitmap cropBitmap)
	{		
		// The file name is the current time in milliseconds, so two saves within the same
		// millisecond target the same file.
		String datetime = new Date().getTime() + "";			
		String cropFilePath = new File(imageDir, datetime + ".jpg").getPath();			
		FileOutputStream fout = null;
		imageDir.mkdirs();
		try {
			fout = new FileOutputStream(cropFilePath);
			// Compresses as JPEG at quality 75. The method returns the path on success and null
			// after any caught IOException.
			cropBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fout);
			fout.flush();
			fout.close();
			return cropFilePath ;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}				
		return null ;
	}	
	
	/**
	 * Body of each background thread. The handler sends message 2000 before the task runs and
	 * message 2001 after it.
	 */
	class BackgroundRunTask implements Runnable{
		 private Runnable task ;
	     Handler handler ;

		public BackgroundRunTask(String loadingMessage, Runnable task, Handler handler){
			this.task = task ;
			this.handler = handler ;
		}
			
		@Override
		public void run() {
			//第一次提交等待线程的门闩
			CountDownLatch firstCountLatch = new CountDownLatch(1);
			//提交给主线程，完成后控制线程继续执行
			SendMessageTask firstTask = new SendMessageTask(this, firstCountLatch);		
			handler.post(firstTask);
		    //代码会停在firstCountLatch.await()这里，直到SendMessageTask中执行doneLatch.countDown()操作
			try {
				// Waiting here makes sure message 2000 is already queued on the handler before the
				// task starts.
				firstCountLatch.await();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}	         
			
        
			try{
				//执行背景任务
				this.task.run();
			}finally{				
				// Sent in finally, so 2001 follows even when the task throws.
				handler.sendMessage(
						handler.obtainMessage(2001));
			}
		}
	}

	/**
	 * deltaRotation is in degrees, because RotateRequest passes it on to Matrix.setRotate.
	 */
	public void rotateImage( float deltaRotation ){
		if ( ((Activity)context).isFinishing() )
			return ;
		
		RotateRequest rotateTask = new RotateRequest(this, deltaRotation) ;
		runInBackground("loading...", rotateTask , handler );
	}

	/**
	 * After cropping, every highlight box is removed from the view, but the helper's highlight
	 * field keeps its reference.
	 */
	public Bitmap getPreviewBitmap(){
		Bitmap croppedImage = cropToPreview(this.bitmap) ;
		this.cropView.highlightViews.clear() ;
		return croppedImage ;
	}
	
	/**
	 * Each call starts a fresh thread, and nothing here orders concurrent loads or rotations
	 * against each other.
	 */
	private void runInBackground(String msg , Runnable run, Handler handler){
		new Thread(new BackgroundRunTask(msg ,run,handler )).start();
	}
}
