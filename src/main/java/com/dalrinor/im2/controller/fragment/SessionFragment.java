/*
 * Shows a session list screen whose layout is inflated in onCreateView, and subscribes to the
 * default EventBus only while that view exists. Touching the search field opens a global search
 * dialog. The dialog's show and dismiss callbacks post events that hide or restore navigation. The
 * subscriber methods receive session-update, unread-move and user-info-update events from the bus.
 */
package com.dalrinor.im2.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrinor.R;
import com.dalrinor.im2.events.ServiceEvents;
import com.dalrinor.im2.oldcode.adapter.IMSessionListAdapter;
import com.dalrinor.search.controller.fragment.GlobalSearchDialogFragment;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.SearchEditText;
import com.telnozo.utils.log;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class SessionFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ListView sessionLv;
    private IMSessionListAdapter adapter;
    private String[] topTitle = {"取消置顶", "删除"};
    private String[] normalTitle = {"置顶", "删除"};
    private String[] defaultTitle = {"置顶"};
    private String[] defaultTopTitle = {"取消置顶"};
    private SearchEditText session_search;
    private int showPosition = 0;
    private int start = 0;

    /**
     * Each call creates a new fragment with no arguments bundle.
     */
    public static SessionFragment getInstance() {
        return new SessionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView, so the subscribers below
        // receive events only while the view exists, and a recreated view registers again.
        EventBus.getDefault().register(this);
        // With a null parent, layout_ attributes on the root of the inflated layout are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_text, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Must run before setOnclick, which dereferences session_search.
     */
    private void initView(View view) {
        sessionLv = (ListView) view.findViewById(R.id.lv_on_swipe);
        session_search = (SearchEditText) view.findViewById(R.id.session_search);
        sessionLv.setOnItemClickListener(this);
        sessionLv.setOnItemLongClickListener(this);
    }

    public void setOnclick() {
        session_search.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN opens the dialog, so one gesture opens it at most once.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showDialog();
                        break;
                }
                // Returning false leaves the touch unconsumed, so the search field still handles
                // the event itself.
                return false;
            }
        });
    }

    public void showDialog() {
        GlobalSearchDialogFragment myFragment = new GlobalSearchDialogFragment();
        // Show posts the hide event. Dismiss and FrameDiss both post the show event, and FrameDiss
        // also closes the dialog itself.
        myFragment.setDismissListener(new GlobalSearchDialogFragment.DialogDissOrShowListener() {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        log.w(" 点击item ==> ");
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so onItemClick is not also called for it.
        return true;
    }

    @Subscriber(tag = "message.update.session")
    public void updateConverse(ServiceEvents event) {
        log.e("会话更新的事件");
    }

    @Subscriber(tag = "session.move.to.unread")
    public void onShowRead(ServiceEvents events) {
    }

    /**
     * Only this subscriber asks for main-thread delivery; the other two use the bus's default
     * mode.
     */
    @Subscriber(tag = "com.dalrinor.im.user.info.update", mode = ThreadMode.MAIN)
    public void updateSessionPic(ServiceEvents events) {
    }
}
