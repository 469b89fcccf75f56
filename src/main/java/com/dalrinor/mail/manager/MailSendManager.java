/*
 * Checks and sends composed mails. sendMail works out whether the mail sits in a sending folder
 * and passes that on as ignoreSameId. sendMailAsync then shows a progress notification and submits
 * SendMailTask with the login account and the top activity, while submitMail sends SendInfoTask
 * through the same cached executor. checkAuth checks the recipient fields through formatAddresses
 * and parseAddresses, and hasContent tells whether a draft holds anything.
 */
package com.dalrinor.mail.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.dalrinor.mail.session.MailAccountManager;
import com.dalrinor.notify.NotificationHelper;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.util.MailTextUtils;
import com.dalrinor.mail.bean.MailAddress;
import com.dalrinor.mail.bean.MailInfoAuth;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.model.bean.DBAccount;
import com.dalrinor.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class MailSendManager {
	private static MailSendManager instance;
	public static void resetInstance(){
		instance = null;
	}
	
    public static String ZERO_CODE = "0";
    public static String ONE_CODE = "1";
    public static String TWO_CODE = "2";
    public static String THREE_CODE = "3";
    public static String FOUR_CODE = "4";
    public static String FIVE_CODE = "5";

	private MailSendManager(){}
	public static MailSendManager getInstance(){
		if(instance == null){
			// The second null check under the class lock stops two threads that both saw null from
			// each building an instance.
			synchronized(MailSendManager.class){
				if(instance == null){
					instance = new MailSendManager();
				}
			}
		}
		return instance;
	}
	
	public void submitMail(DBMailInfo mailInfo){
		SendInfoTask task = new SendInfoTask(this, mailInfo);
		MailFacade.getCachedExecutor().submit(task);
	}
	
	/**
	 * ignoreSameId is true only when the mail is non-null and has a non-empty folder id that
	 * MailFolderManager calls a sending folder. Otherwise it is false, including for a null mail.
	 */
	public void sendMail(DBMailInfo mailInfo){
		boolean ignoreSameId = false;
		if(mailInfo!=null && !TextUtils.isEmpty(mailInfo.getFolderId())
			&& MailFolderManager.isSendingFolderId(mailInfo.getFolderId())){
			ignoreSameId = true;
		}
		sendMailAsync(mailInfo, ignoreSameId);
	}
	
	/**
	 * 发送邮件认证
	 */
	public MailInfoAuth checkAuth(DBMailInfo mailInfo){
		// Checks run in order: all three fields empty fails without a double prompt. Otherwise the
		// first of to, cc and bcc that has invalid entries fails with those names and a double
		// prompt. If all of them pass, the new MailInfoAuth is returned unchanged.
		MailInfoAuth auth = new MailInfoAuth();
		String to = mailInfo.getTo();
		String cc = mailInfo.getCc();
		String bcc = mailInfo.getBcc();
		String toAuth = formatAddresses(to);
		String ccAuth = formatAddresses(cc);
		String bccAuth = formatAddresses(bcc);

		if(TextUtils.isEmpty(to) && TextUtils.isEmpty(cc) && TextUtils.isEmpty(bcc)){
			auth.setResult(false);
			auth.setMessage("收件人、抄送人或密送不能为空");
			auth.setDoublePrompt(false);
			return auth;
		}else if(!TextUtils.isEmpty(toAuth)){
			auth.setResult(false);
			auth.setMessage("收件人邮件地址不正确："+toAuth);
			auth.setDoublePrompt(true);
			return auth;
		}else if(!TextUtils.isEmpty(ccAuth)){
			auth.setResult(false);
			auth.setMessage("抄送邮件地址不正确："+ccAuth);
			auth.setDoublePrompt(true);
			return auth;
		}else if(!TextUtils.isEmpty(bccAuth)){
			auth.setResult(false);
			auth.setMessage("密送邮件地址不正确："+bccAuth);
			auth.setDoublePrompt(true);
		}
		
		return auth;	
	}
	
	/**
	 * Returns null for null input or when parsing yields no addresses. Otherwise it returns the
	 * addresses that fail isValidEmail, which is an empty list when all are valid.
	 */
	private List<MailAddress> parseAddresses(String address){
		if(address==null){
			return null;
		}
		List<MailAddress> addressList = MailTextUtils.parseAddressList(address);
		List<MailAddress> errorList = null; 
		if(addressList!=null && addressList.size()>0){
			errorList = new ArrayList<MailAddress>();
			for(MailAddress mailAddress : addressList){
				if(!CommonUtils.isValidEmail(mailAddress.getAddress())){
					errorList.add(mailAddress);
				}
			}
		}
		return errorList;
	}

	/**
	 * A recipient field counts even when it is an empty string, but subject and content must be
	 * non-empty. The attachments list is read last and must not be null.
	 */
	public boolean hasContent(DBMailInfo mailInfo) {
		if (mailInfo.getTo() != null){
			return true;
		}

		if(mailInfo.getCc() != null){
			return true;
		}

		if(mailInfo.getBcc() != null){
			return true;
		}

		if(mailInfo.getSubject() != null && !mailInfo.getSubject().equals("")){
			return true;
		}

		if(mailInfo.getContent() != null && !mailInfo.getContent().equals("")){
			return true;
		}

		return mailInfo.getAttachments().size() > 0;
	}
	
	private String formatAddresses(String address){
		if(TextUtils.isEmpty(address)){
			return null;
		}
		String check = "";
		List<MailAddress> addressList = parseAddresses(address);
		if(addressList!=null && addressList.size() > 0){
			for(MailAddress mailAddress : addressList){
				check = check +mailAddress.getMailAddressName()+",";
			}
		}
		if(!TextUtils.isEmpty(check) && check.lastIndexOf(",")>0){
			check = check.substring(0, check.length()-1);
		}
		return check;
	}

	
	/**
	 * 发送邮件
	 * @param mailInfo 邮件信息
	 * @param ignoreSameId 是发送邮件的文件夹的id是否需要进行过虑
	 */
	public void sendMailAsync(DBMailInfo mailInfo, boolean ignoreSameId){
		// The progress notification is shown before the task is queued, so it appears even if
		// sending fails later.
		Activity activity = ActivityStack.getInstance().peek();

		NotificationHelper.getInstance(activity).showNotification("邮件发送提醒", "正在发送邮件中，请稍候...", 1, 2, null);
		
		DBAccount loginAccount = MailAccountManager.getInstance().getMailDataManager().getLoginAccount();
		SendMailTask sendMailTask = new SendMailTask(this, loginAccount, mailInfo,
				ignoreSameId, activity);
		MailFacade.getCachedExecutor().submit(sendMailTask);

	}
}
