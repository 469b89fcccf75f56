/*
 * Receives RedPacketListView callbacks for RedPacketRecordFragment. Only onAliBind acts: it saves
 * the bound account and redraws the first list row, while every other callback has an empty body
 * and changes nothing here.
 */
package com.ralnebex.redpacketui.ui.dialog;

import app.redpacket.store.TokenPrefs;
import a.k.a.view.RedPacketListView;
import com.ralnebex.redpacketsdk.bean.PageInfo;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;

import java.util.ArrayList;

class SendCallbackAdapter implements RedPacketListView {

    final RedPacketRecordFragment owner;

    SendCallbackAdapter(RedPacketRecordFragment redPacketRecordFragment) {
        owner = redPacketRecordFragment;
    }

    @Override
    public void onRecordsLoaded(ArrayList<RedPacketInfo> arrayList, PageInfo pageInfo) {
    }

    @Override
    public void onDetailLoaded(ArrayList<RedPacketInfo> arrayList, RedPacketInfo redPacketInfo, PageInfo pageInfo) {
    }

    @Override
    public void showAliAuth(String str) {
    }

    @Override
    public void onAliAuthSuccess() {
    }

    @Override
    public void onAliBind(String str) {
        // The bound account is saved first. Then the record is marked with aliBindState 2 and the
        // header row is redrawn, so the list shows the new binding.
        TokenPrefs.getInstance().setAliAccount(str);
        owner.redPacketInfo.aliBindState = 2;
        // Only position 0 is rebound, so the rest of the list is not redrawn.
        owner.recordAdapter.notifyItemChanged(0);
    }

    @Override
    public void onUnbindSuccess() {
    }

    /**
     * Errors reported through this callback produce no toast and no change to the list.
     */
    @Override
    public void showError(int code, String message) {
    }

    @Override
    public void showBindError(int code, String message) {
    }

    @Override
    public void showAuthError(int code, String message) {
    }

    @Override
    public void onNoRecordInfo(String first, String second) {
    }

    /**
     * A failed record load reported here leaves the fragment's list and footer untouched.
     */
    @Override
    public void onRecordLoadError(int code, String message) {
    }
}
