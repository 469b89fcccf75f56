/*
 * A lazily created singleton that runs IMAP checks. submitRequest wraps an account and listener in
 * an ImapCheckTask and submits it to the cachedExecutor inherited from MailFacade. resetInstance
 * drops the instance so the next getInstance builds a new one.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.MailInterface;
import com.dalrinor.mail.manager.task.ImapCheckTask;
import com.dalrinor.mail2.model.bean.DBAccount;

/**
 * Control the request to the thread pool.
 */
public class MailRequestManager extends MailFacade {
	private static MailRequestManager instance;  
	    
    public static void resetInstance(){
    	instance = null;
    }
    
    public static MailRequestManager getInstance(){
    	if(instance == null){
    		instance = new MailRequestManager();
    	}
    	return instance;
    }
    
    public void submitRequest(DBAccount accountManager, MailInterface listener){
    	ImapCheckTask task = new ImapCheckTask(accountManager, listener);
    	cachedExecutor.submit(task);
    }
}
