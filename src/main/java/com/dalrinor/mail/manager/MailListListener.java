/*
 * Keeps one shared manager of mail list views, and on update calls onUpdate on each view it holds,
 * in list order.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.common.manager.ListenerManager;
import com.dalrinor.mail.view.MailListView;

import java.util.List;

public class MailListListener extends ListenerManager<MailListView>{

    private static MailListListener mailListListener;


    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MailListListener getInstance(){
        if(mailListListener == null){
            mailListListener = new MailListListener();
        }

        return mailListListener;
    }

    @Override
    public void update() {
        List<MailListView> listeners = getListeners();
        for(MailListView listener : listeners){
            listener.onUpdate();
        }
    }
}
