/*
 * Shows secretary notification messages in the adapter the superclass builds, and opens
 * NotifyPermissionActivity when a row is clicked. Card messages are first turned into
 * DBSecretaryMessage objects, so both click paths start the activity with the same message type.
 */
package com.dalrinor.im2.controller.fragment;

import android.annotation.SuppressLint;

import com.dalrinor.im2.controller.activity.NotifyPermissionActivity;
import com.dalrinor.im2.controller.adapter.IMNotifyDataAdapter;
import com.dalrinor.im2.controller.load.dataFetcher.SecretaryFetcher;
import com.dalrinor.im2.model.database.secretary.entity.DBSecretaryMessage;
import com.dalrinor.utils.ModelUtils;
import com.dalrinor.workspace.card.controller.adapter.CardSecretaryAdapter;
import com.dalrinor.workspace.card.model.db.bean.DBSecretaryCardMessage;
import com.zhy.adapter.recyclerview.CommonAdapter;

public class IMNotifyDataFragment extends SecretaryFragment implements IMNotifyDataAdapter.OnclickItemListener, CardSecretaryAdapter.OnclickItemListener {

    /**
     * The fetcher goes to the superclass, and the lint suppression covers this non-default
     * constructor.
     */
    @SuppressLint("ValidFragment")
    public IMNotifyDataFragment(SecretaryFetcher secretaryFetcher) {
        super(secretaryFetcher);
    }

    @Override
    protected CommonAdapter createAdapter(){
        CommonAdapter adapter = super.createAdapter();
        // Only these two adapter types get this fragment as click listener; any other adapter is
        // returned with no click handling.
        if(adapter instanceof IMNotifyDataAdapter){
            ((IMNotifyDataAdapter) adapter).setOnItemClickListener(this);
        }else if(adapter instanceof CardSecretaryAdapter){
            ((CardSecretaryAdapter) adapter).setOnclickItemListener(this);

        }
        return adapter;
    }
    @Override
    public void onClickItem(DBSecretaryMessage message) {
        NotifyPermissionActivity.start(getContext(), message);

    }

    /**
     * Android needs a public no-argument constructor to recreate the fragment.
     */
    public IMNotifyDataFragment() {}

    @Override
    public void onClickItem(DBSecretaryCardMessage message) {
        // A new DBSecretaryMessage is filled from the card message through ModelUtils.copyFields,
        // because the activity is started only with that type.
        DBSecretaryMessage dbSecretaryMessage = new DBSecretaryMessage();
        ModelUtils.copyFields(message, dbSecretaryMessage);
        NotifyPermissionActivity.start(getContext(), dbSecretaryMessage);
    }
}
