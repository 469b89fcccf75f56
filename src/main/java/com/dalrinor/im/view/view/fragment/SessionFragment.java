/*
 * Shows the session list in a ListView backed by IMSessionListAdapter, reloading it on resume and
 * whenever a "message.update.session" event arrives on the EventBus. A tap opens one of four
 * activities depending on the session's type. A long press opens a list dialog whose entries
 * depend on whether the session is pinned and whether it is a default session. Touching the search
 * field opens a global search dialog. A "session.move.to.unread" event scrolls to the next session
 * with a positive badge, cycling through them with the start cursor. onCreateView must run first,
 * because it creates the adapter that every other method uses.
 */
package com.dalrinor.im.view.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.R;
import com.dalrinor.contact.fragment.GlobalSearchDialogFragment;
import com.dalrinor.im.adapter.IMSessionListAdapter;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBSession;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.oa.broadcast.activity.CompanyBroadCastActivity;
import com.dalrinor.im2.controller.activity.SecretaryBoxActivity;
import com.dalrinor.secretary.activity.TodoActivity;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SessionFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView sessionLv;
    private SearchEditText session_search;
    private IMSessionListAdapter adapter;
    /**
     * Entries for a non-default session, pinned ("unpin", "delete") or not ("pin", "delete");
     * showDialog(int) maps index 0 to menuTop and index 1 to menuDelete, so the order must stay
     * the same.
     */
    private String[] topTitle = new String[]{"取消置顶", "删除"};
    private String[] normalTitle = new String[]{"置顶", "删除"};

    /**
     * Default sessions get a single entry, pin or unpin, and no delete option.
     */
    private String[] defaultTitle = new String[]{"置顶"};
    private String[] defaultTopTitle = new String[]{"取消置顶"};

    private int showPosition = 0;
    /**
     * Cursor into the current unread list for onShowRead; it advances by one per event and wraps
     * to 0 once it passes the end.
     */
    private int start = 0;

    public static SessionFragment getInstance() {
        SessionFragment f = new SessionFragment();
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the subscribers only get events while
        // the view and adapter exist.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_text, null);
        initView(view);
        setOnclick();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.unRegister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment comes back to the foreground, for example after
        // returning from an activity opened by a tap.
        adapter.updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView(View view) {
        sessionLv = (ListView) view.findViewById(R.id.lv_on_swipe);
        session_search = (SearchEditText) view.findViewById(R.id.session_search);
        sessionLv.setOnItemClickListener(this);
        sessionLv.setOnItemLongClickListener(this);
        // The adapter is created here and nowhere else; onResume, onDestroyView and both
        // subscribers use it.
        sessionLv.setAdapter(adapter = new IMSessionListAdapter(getActivity()));
    }
    public void setOnclick(){
        session_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showDialog();
                        break;
                }
                // Only ACTION_DOWN opens the dialog; returning false leaves the event unconsumed,
                // so the search field still gets its normal touch handling.
                return false;
            }
        });
    }
    public void showDialog(){
        // Show posts a hide event, while Dismiss and FrameDiss post a show event, so the
        // navigation is hidden only while the search dialog is open; FrameDiss also closes the
        // dialog itself.
        final GlobalSearchDialogFragment myFragment= GlobalSearchDialogFragment.newInstance();
        myFragment.setDialogDissOrShowListener(new GlobalSearchDialogFragment.DialogDissOrShowListener() {
            @Override
            public void Dismiss() {
                log.e("");
                Utils.postEvent("com.dalrinor.navication.show");
            }

            @Override
            public void Show() {
                Utils.postEvent("com.dalrinor.navication.hide");
            }

            @Override
            public void FrameDiss() {
                myFragment.dismiss();
                Utils.postEvent("com.dalrinor.navication.show");
            }
        });
        // The style is set before show so that it applies when the dialog is created.
        myFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
        myFragment.show(getFragmentManager());
    }
    @Subscriber(tag = "message.update.session")
    public void updateConverse(ServiceEvents serviceEvents) {
        log.e("会话更新的事件");
        adapter.updateData();
    }

    @Subscriber(tag = "session.move.to.unread")
    public void onShowRead(ServiceEvents events) {
        // Example: badges [0, 3, 0, 1] give unread sessions at positions 1 and 3; the first event
        // scrolls to 1 (start becomes 1), the second to 3 (start becomes 2), and the third resets
        // start to 0 and scrolls to 1 again. The unread list is rebuilt on each call.
        if (unReadSessionList().size() > 0) {
            // wrap around, also when the unread list has shrunk below the cursor
            if (start >= unReadSessionList().size())
                start = 0;
            sessionLv.setSelection(unReadIndex(unReadSessionList().get(start)));
            start++;
        }
    }


    //获取未读session
    private List<DBSession> unReadSessionList() {
        List<DBSession> sessionList = new ArrayList<DBSession>();
        // Returns an empty list when the adapter has no data; a null badge counts as read.
        if (adapter.getList() != null && adapter.getList().size() > 0) {
            for (DBSession session : adapter.getList()) {
                if (session.getBadge() != null && session.getBadge() > 0)
                    sessionList.add(session);
            }
        }
        return sessionList;
    }

    //获取未读session的位置
    private int unReadIndex(DBSession session) {
        return adapter.getList().indexOf(session);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        log.w(" 点击item ==> ");
        openDifferentActivity(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showDialog(position);
        return true;
    }

    private void openDifferentActivity(int position) {
        // Ignores invalid positions and null items, so these taps do nothing.
        if (position != AdapterView.INVALID_POSITION) {
            DBSession dbSession = adapter.getSessionItem(position);
            if (dbSession != null) {
                // Checks run in a fixed order: secretary, then broadcast, then the to-do lookup by
                // session id, and otherwise a chat. Only the broadcast and chat intents carry the
                // session id as an extra.
                if (dbSession.isSecretary()) {  //小秘书
                    Intent intent = new Intent(getActivity(), SecretaryBoxActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent;
                    if (dbSession.isBoardCast()) {
                        intent = new Intent(getActivity(), CompanyBroadCastActivity.class);
                        intent.putExtra("broadcastId", dbSession.getSessionId());
                    } else if( DBMemberModel.getInstance().isTodo(dbSession.getSessionId())){
                        intent = new Intent(getActivity(), TodoActivity.class);
                    }else {
                        intent = new Intent(getActivity(), ChatViewActivity.class);
                        intent.putExtra("MEMBER_ID", dbSession.getSessionId());
                    }
                    log.d("badge     ：    " + dbSession.getBadge());
                    startActivity(intent);
                }
            }
        }
    }


    /**
     * The session's pinned state picks the unpin or pin wording, and the default flag picks the
     * short list without delete.
     */
    private String[] dialogTitle(DBSession dbSession) {
        String[] title;
        if (dbSession.isTop())
            title = (dbSession.isDefault() ? defaultTopTitle : topTitle);
        else
            title = (dbSession.isDefault() ? defaultTitle : normalTitle);
        return title;
    }

    private void showDialog(int position) {
        final DBSession session = adapter.getSessionItem(position);
        final NormalListDialog dialog = new NormalListDialog(getActivity(), dialogTitle(session));
        dialog.isTitleShow(false)
                .itemPressColor(Color.parseColor("#85D3EF"))
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(15)
                .cornerRadius(2)
                .widthScale(0.75f)
                .layoutAnimation(null)
                .show();
        // A default session's dialog has only one item, so this listener ignores the tapped index
        // and always calls menuTop.
        if (session.isDefault()) {
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.menuTop(session);
                    dialog.dismiss();
                }
            });
        } else
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position is the index into the array from dialogTitle: 0 is the pin or unpin
                    // toggle and 1 is delete. The dialog is dismissed in either case.
                    switch (position) {
                        case 0:
                            adapter.menuTop(session);
                            break;
                        case 1:
                            adapter.menuDelete(session);
                            break;
                    }
                    dialog.dismiss();
                }
            });
    }

}
