/*
 * Drives a record list screen: it forwards auth, record paging and account requests to a
 * RecordsPresenter model and maps each model callback to one RedPacketListView method. The page
 * type given to loadRecords is kept in pageType, and it later decides how loaded records are
 * unpacked and which code goes with a load failure. Auth, bind and username failures reach the
 * view with the fixed code 1 and only the message.
 */
package app.ui.redpacket;

import app.redpacket.presenter2.RecordsPresenter;

import a.k.a.view.PaymentView;
import a.k.a.view.RedPacketListView;

import app.ui.base.BasePresenter;

import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;
import java.util.Map;

public class RecordPresenter extends BasePresenter<RedPacketListView> implements
        RecordsPresenter.RecordsView, PaymentView<RedPacketListView> {

    private RecordsPresenter recordModel;

    /**
     * Set only by loadRecords, not by the constructor, so it is 0 until the first load;
     * onRecordsLoaded and onRecordsFailed both read it.
     */
    private int pageType;

    public RecordPresenter(int type) {
        // The constructor's type goes only to the model; it is separate from the type argument of
        // loadRecords.
        recordModel = new RecordsPresenter(type);
        recordModel.setCallback(this);
    }

    @Override
    public void requestAuth() {
        recordModel.requestAlipayAuth();
    }

    @Override
    public void loadRecords(int type, int pageNum, int pageSize) {
        pageType = type;
        // Only the page number and size go to the model; the type is kept here to interpret the
        // response.
        recordModel.loadRecords(pageNum, pageSize);
    }

    @Override
    public void onAuthRequested(String url) {
        view.showAliAuth(url);
    }

    @Override
    public void confirmAuth(String code, String data) {
        recordModel.confirmAlipayAuth(code, data);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        recordModel.clearCallback();
    }

    @Override
    public void onAuthConfirmed() {
        view.onAliAuthSuccess();
    }

    @Override
    public void onAuthRequestFailed(String code, String message) {
        view.showAuthError(1, message);
    }

    @Override
    public void onAuthConfirmFailed(String code, String message) {
        view.showBindError(1, message);
    }

    @Override
    public void onRecordsLoaded(Map<String, Object> params) {
        // page type 20 also carries a "head" entry
        if (pageType == 20) {
            ArrayList<RedPacketInfo> infoList =
                    (ArrayList<RedPacketInfo>) params.get("list");
            RedPacketInfo info = (RedPacketInfo) params.get("head");
            PageInfo pageInfo = (PageInfo) params.get("page");
            view.onDetailLoaded(infoList, info, pageInfo);
        } else {
            // Every other page type reads only the list and page entries, and the list is passed
            // on without an element type.
            ArrayList infoList
                    = (ArrayList) params.get("list");
            PageInfo pageInfo = (PageInfo) params.get("page");
            view.onRecordsLoaded(infoList, pageInfo);
        }
    }

    @Override
    public void fetchAlipayUsername() {
        recordModel.fetchAlipayUsername();
    }

    @Override
    public void onUsernameLoaded(String message) {
        view.onAliBind(message);
    }

    @Override
    public void unbindAliAccount() {
        // Unbinding is done through the model's fetchUsername call, and success comes back through
        // onUsernameConfirmed.
        recordModel.fetchUsername();
    }

    @Override
    public void onUsernameConfirmed() {
        view.onUnbindSuccess();
    }

    @Override
    public void onRecordsFailed(String code, String message) {
        // The model's code is dropped: the view gets "20" when pageType is 20 and "30" for any
        // other value, so pageType 0 before any load gives "30".
        view.onNoRecordInfo(pageType == 20 ? String.valueOf(20) :
                String.valueOf(30), message);
    }

    @Override
    public void onUsernameLoadFailed(String code, String message) {
        view.onRecordLoadError(1, message);
    }

    @Override
    public void onUsernameConfirmFailed(String code, String message) {
        view.showError(1, message);
    }
    
}
