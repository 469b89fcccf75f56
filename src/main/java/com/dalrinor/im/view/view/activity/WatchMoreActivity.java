/*
 * Shows the full result list for one search category, chosen by the "comefrom" extra ("1" to "7"),
 * and routes a tap on a row to a chat or detail screen. Modes 1 to 4 query local databases and
 * build their adapter inside the DMListener callback, storing the adapter or data in fields. The
 * click handlers registered afterwards read those fields; this works because the list has no rows
 * to tap until the callback has set an adapter. Modes 5 to 7 parse JSON lists from extras with
 * Gson. Mode 3 lists conversations and reopens this activity in mode 4 for one of them, whose rows
 * open the chat at that message.
 */
package com.dalrinor.im.view.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.common.bean.User;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crm.adapter.CRMSearchViewAdapter;
import com.dalrinor.crm.adapter.CRMServiceSearchViewAdapter;
import com.dalrinor.crm.db.bean.DBCRMContact;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.view.activity.CRMCustomerInformationActivity;
import com.dalrinor.crm.view.activity.ContactDetailActivity;
import com.dalrinor.im.adapter.GroupSortAdapter;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.im.adapter.MemberSortAdapter;
import com.dalrinor.im.adapter.MessageSort2Adapter;
import com.dalrinor.im.adapter.MessageSortAdapter;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBMessage;
import com.dalrinor.im.protocol.ChatProtocol;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.JSONUtility;
import com.telnozo.utils.log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 第二层搜索服务
 */
public class WatchMoreActivity extends BaseActionBarActivity {

    /**
     * The mode 1 and mode 2 adapters are set in the database callbacks, and the click handlers
     * read rows back through them.
     */
    private MemberSortAdapter memberSortAdapter = null;
    private GroupSortAdapter groupSortAdapter = null;
    private MessageSortAdapter messageSortAdapter = null;
    private MessageSort2Adapter messageSort2Adapter = null;
    /**
     * Mode 4 messages in list order; intentToChatView reads them by row position.
     */
    private List<DBMessage> messageData = null;

    /**
     * Modes 5, 6 and 7 replace these with lists parsed from JSON extras, and their click handlers
     * index them by the clicked position.
     */
    private List<DBCRMCustomer> customers = new ArrayList<>();

    private List<DBCRMServiceCustomer> mServiceCustomers = new ArrayList<>();

    private List<DBCRMContact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_more);
        ActionMenuManager actionManager = new ActionMenuManager();
        actionManager.setText("搜索结果").setBack();
        final ListView lv_watchmore = (ListView) findViewById(R.id.lv_watchmore);
        // Forwarded unchanged when mode 3 relaunches this screen in mode 4.
        final String keyWord = getIntent().getStringExtra("keyWord");
        final String comfrom = getIntent().getStringExtra("comefrom");
        // The "comefrom" extra must be present, because equals is called on it here before any
        // null check. A value outside "1" to "7" leaves the list with no adapter and no click
        // handler.
        if (comfrom.equals("1")) {
            // 在本地查找
            DBMemberModel.getInstance().search(null, keyWord, new DMListener<List<DBMember>>() {
                @Override
                public void onFinish(List<DBMember> data) {
                    memberSortAdapter = new MemberSortAdapter(WatchMoreActivity.this, data, false, 1, true);
                    lv_watchmore.setAdapter(memberSortAdapter);
                }
            });
        } else if (comfrom.equals("2")) {
            DBGroupModel.getInstance().getGroupListSync(null, keyWord, new DMListener<List<DBGroup>>() {
                @Override
                public void onFinish(List<DBGroup> data) {
                    groupSortAdapter = new GroupSortAdapter(WatchMoreActivity.this, data, 1);
                    lv_watchmore.setAdapter(groupSortAdapter);
                }
            });
        } else if (comfrom.equals("3")) {
            // messageList is assigned before the adapter is set, so it is filled by the time rows
            // become tappable.
            DBMessageModel.getInstance().searchMessageCount(keyWord, null, new DMListener<ArrayList<SearchMessageCount>>() {
                @Override
                public void onFinish(ArrayList<SearchMessageCount> data) {
                    messageList = data;
                    messageSortAdapter = new MessageSortAdapter(WatchMoreActivity.this, data, 0);
                    lv_watchmore.setAdapter(messageSortAdapter);
                }
            });
        } else if (comfrom.equals("4")) {
            String uid = getIntent().getStringExtra("uid");
            // Passes the "uid" extra, set by the mode 3 click handler, along with the keyword.
            DBMessageModel.getInstance().getBlurMessages(keyWord, uid, null, new DMListener<List<DBMessage>>() {
                @Override
                public void onFinish(List<DBMessage> data) {
                    messageData = data;
                    messageSort2Adapter = new MessageSort2Adapter(WatchMoreActivity.this, data, 1);
                    lv_watchmore.setAdapter(messageSort2Adapter);
                }
            });
        } else if (comfrom.equals("5")) {
            //客户
            String json_customers = getIntent().getStringExtra("CUSTOMERS");
            // Gson needs the TypeToken subclass to keep the generic element type; with a raw List
            // type the elements would not be built as DBCRMCustomer objects.
            customers = new Gson().fromJson(json_customers, new TypeToken<List<DBCRMCustomer>>() {
            }.getType());
            lv_watchmore.setAdapter(new CRMSearchViewAdapter(this,customers));
        } else if (comfrom.equals("6")) {
            //联系人
            String json_contacts = getIntent().getStringExtra("CONTACTS");
            // Without an IS_CRM extra the contacts use the CRM adapter; only an explicit false
            // switches to the service adapter.
            boolean isCrmContacts = getIntent().getBooleanExtra("IS_CRM",true);
            contacts = new Gson().fromJson(json_contacts, new TypeToken<List<DBCRMContact>>() {
            }.getType());
            if (isCrmContacts) {
                lv_watchmore.setAdapter(new CRMSearchViewAdapter(this, contacts,1));
            } else {
                //客服系统
                lv_watchmore.setAdapter(new CRMServiceSearchViewAdapter(this,contacts,1));
            }
        }else if (comfrom.equals("7")) {
            String mServiceCustomerJson = getIntent().getStringExtra("SERVICE_CUSTOMERS");
            mServiceCustomers = new Gson().fromJson(mServiceCustomerJson, new TypeToken<List<DBCRMServiceCustomer>>(){}.getType());
            lv_watchmore.setAdapter(new CRMServiceSearchViewAdapter(this,mServiceCustomers));
        }

        if (comfrom != null && comfrom.equals("1")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // Builds a result of the form {name:"..."} under responseData, converts it
                    // with map2Json and sets it with the caller's "resultCode" extra, or -1 when
                    // that is absent. The caller receives it only when this activity later
                    // finishes, since a tap does not finish it.
                    Map<String, Object> map2 = new HashMap<String, Object>();
                    map2.put("responseData", "{name:\"" + ((DBMember) memberSortAdapter.getItem(position)).getName() + "\"" + "}");
                    Intent intent = new Intent();
                    intent.putExtra("responseData", JSONUtility.map2Json(map2, true));
                    setResult(getIntent().getIntExtra("resultCode", -1), intent);

                    String uuid = ((DBMember) memberSortAdapter.getItem(position)).getUid();
                    // Compares against the uid of the User stored under "user" in the login
                    // preferences. Tapping yourself shows a toast and opens nothing, though the
                    // result above is already set.
                    if (uuid.equals(WApplication.spLogin.getObject("user", User.class).getUid())) {
                        ToastView.toast(WatchMoreActivity.this, "不能和自己聊天，请选择其他人进行会话", "1000s");
                    } else {
                        setOnClickListener(((DBMember) memberSortAdapter.getItem(position)).getUid(), null);
                    }
                }
            });
        } else if (comfrom != null && comfrom.equals("2")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    Map<String, Object> map2 = new HashMap<String, Object>();
                    map2.put("responseData", "{name:\"" + ((DBGroup) groupSortAdapter.getItem(position)).getMembersName() + "\"" + "}");
                    Intent intent = new Intent();
                    intent.putExtra("responseData", JSONUtility.map2Json(map2, true));
                    setResult(getIntent().getIntExtra("resultCode", -1), intent);

                    // For groups, the chat is opened with the group id passed as MEMBER_ID.
                    String uuid = ((DBGroup) groupSortAdapter.getItem(position)).getId();
                    setOnClickListener(uuid, null);
                }
            });
        } else if (comfrom != null && comfrom.equals("4")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    intentToChatView(position);
                }
            });
        } else if (comfrom != null && comfrom.equals("3")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Starts a second instance of this screen in mode 4 for the tapped
                    // conversation, stacked above this one.
                    Intent it = new Intent(WatchMoreActivity.this, WatchMoreActivity.class);
                    it.putExtra("keyWord", keyWord);
                    it.putExtra("comefrom", "4");

                    // Picks one of the two ids. If both are members, vid is used; otherwise the id
                    // that is not a member is passed, checking uid first. For example, uid not a
                    // member and vid a member passes uid; uid a member and vid not passes vid. The
                    // three branches cover every case, so "uid" is always set.
                    String uid = messageList.get(position).getUid();
                    String vid = messageList.get(position).getVid();
                    if (DBMemberModel.getInstance().isMember(uid) && DBMemberModel.getInstance().isMember(vid)) {
                        it.putExtra("uid", messageList.get(position).getVid());
                    } else if (!DBMemberModel.getInstance().isMember(uid)) {
                        it.putExtra("uid", messageList.get(position).getUid());
                    } else if (!DBMemberModel.getInstance().isMember(vid)) {
                        it.putExtra("uid", messageList.get(position).getVid());
                    }
                    startActivity(it);
                }
            });
        } else if (comfrom.equals("5")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent it = new Intent(WatchMoreActivity.this, CRMCustomerInformationActivity.class);
                    it.putExtra("CUSTOMER_INFO", (Serializable) customers.get(i));
                    startActivity(it);
                    // finish() drops this list from the back stack, so leaving the detail screen
                    // skips past these search results.
                    finish();
                }
            });
        } else if (comfrom.equals("6")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent it = new Intent(WatchMoreActivity.this, ContactDetailActivity.class);
                    it.putExtra("CONTACT", (Serializable) contacts.get(i));
                    startActivity(it);
                    finish();
                }
            });
        } else if (comfrom.equals("7")) {
            lv_watchmore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent it = new Intent(WatchMoreActivity.this, CRMCustomerInformationActivity.class);
                    // Service customers open the same detail activity as mode 5, but under the
                    // SERVICE_CUSTOMER_INFO key.
                    it.putExtra("SERVICE_CUSTOMER_INFO", (Serializable) mServiceCustomers.get(position));
                    startActivity(it);
                    finish();
                }
            });
        }
    }

    /**
     * Opens the chat screen with uid as MEMBER_ID; modes 1 and 2 pass a member uid or a group id
     * here.
     */
    public void setOnClickListener(String uid, String name) {
        Intent it = new Intent(WatchMoreActivity.this, ChatViewActivity.class);
        it.putExtra("MEMBER_ID", uid);
        startActivity(it);
    }

    /**
     * Assigned in the mode 3 callback and read by row position in the mode 3 click handler.
     */
    List<SearchMessageCount> messageList = null;
    private void intentToChatView(int position) {
        try {
            DBMessage message = messageData.get(position);

            Intent it = new Intent(WatchMoreActivity.this, ChatViewActivity.class);

            // A received group message is keyed by its uid and a sent one by its vid, while a
            // personal message always uses vid.
            if (message.isGpMsg()) {
                log.e("群组  ： ");
                if (message.getChatType() == ChatProtocol.ChatType.Receive) {
                    it.putExtra("MEMBER_ID", message.getUid());
                } else {
                    it.putExtra("MEMBER_ID", message.getVid());
                }
            } else {
                log.e("个人 ： ");
                it.putExtra("MEMBER_ID", message.getVid());
            }
            // The found message and the isFromSearch flag travel with MEMBER_ID; putExtra accepts
            // the message only as a Parcelable or Serializable.
            it.putExtra("isFromSearch", true);
            it.putExtra("message", message);
            startActivity(it);
        } catch (Exception e) {
            e.getStackTrace();
        }

    }


}
