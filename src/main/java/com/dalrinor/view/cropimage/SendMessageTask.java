/*
 * Runs on the handler's thread for BackgroundRunTask. It sends message 2000 to that handler and
 * then releases the latch, even if sending threw an Exception, so the background thread can go on.
 */
package com.dalrinor.view.cropimage;

import java.util.concurrent.CountDownLatch;

class SendMessageTask implements Runnable{
	final CropImageHelper.BackgroundRunTask request ;
	final CountDownLatch doneLatch ;
	
	SendMessageTask(CropImageHelper.BackgroundRunTask request, 
			CountDownLatch doneLatch){
		this.request = request ;
		this.doneLatch = doneLatch ;
	}
	
	@Override
	public void run(){
		try{
			request.handler.sendMessage(
					request.handler.obtainMessage(2000));
		}catch(Exception ex){
			//提交到主线程的通知失败
		}
		  doneLatch.countDown();
	}
}
