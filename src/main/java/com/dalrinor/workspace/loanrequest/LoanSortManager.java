/*
 * Singleton that sends a LoanSortRequest through HttpManager.get and reports back through a
 * LoanSortCallBack. As a result, the caller's HttpInterface receives the full HttpResponse
 * wrapping the list of AdvanceFilterGroup.
 */
package com.dalrinor.workspace.loanrequest;

import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.loans.model.bean.AdvanceFilterGroup;
import com.dalrinor.workspace.loans.model.bean.LoanSortRequest;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoanSortManager extends BaseManager {


   private ExecutorService executor = Executors.newSingleThreadExecutor();

   private LoanSortManager(){}

    public  static LoanSortManager getInstance(){
        return LoanSortManager.InstanceHolder.instance;
    }

    /**
     * The result reaches httpInterface through the callback: onSuccess with the whole response, or
     * onFail with a message.
     */
    public void sortLoans(LoanSortRequest request,HttpInterface<HttpResponse<List<AdvanceFilterGroup>>> httpInterface){
        HttpManager.get(request,new LoanSortCallBack(
                this,
                httpInterface
        ));

    }


    /**
     * The holder class defers building the instance until getInstance first reads it.
     */
    private static class InstanceHolder{
       private static  LoanSortManager instance = new LoanSortManager();
    }
}
