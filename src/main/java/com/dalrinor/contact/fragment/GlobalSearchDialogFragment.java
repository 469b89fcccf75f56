/*
 * Presents a full-width dialog that searches contacts, groups and chat messages as the user types,
 * listing matches in three sections. Each text change runs filterData, which starts three database
 * queries. Each query's callback rebuilds its own section's rows, toggles that section's "see
 * more" link, then calls setNotDataView to choose between the empty-query overlay, the no-result
 * view and the result scroll. Tapping a row opens a chat, the user's own profile or a detail
 * screen, and may set a result on the host activity. An optional DialogDissOrShowListener is told
 * when the dialog is shown or dismissed, and when the overlay is tapped.
 */
package com.dalrinor.contact.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.application.WApplication;
import com.dalrinor.common.bean.SearchMessageCount;
import com.dalrinor.common.bean.User;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBGroupModel;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.DBMessageModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBGroup;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.dalrinor.im.view.view.activity.UserInfoActivity;
import com.dalrinor.im.view.view.activity.WatchMoreActivity;
import com.dalrinor.mail2.utils.DeviceUtil;
import com.dalrinor.utils.CircleHeader;
import com.dalrinor.view.SearchEditText;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.JSONUtility;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalSearchDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance and read by show, so show displays the instance most recently
     * created by newInstance rather than necessarily the one it is called on.
     */
    private static GlobalSearchDialogFragment fragment;
    /**
     * Search box whose text drives filterData on every change; its current text is also passed as
     * keyWord to each "see more" screen.
     */
    private SearchEditText et_chufachengshi;
    /**
     * Section wrappers for contacts, groups and messages; each is hidden when its query draws
     * nothing, and setNotDataView treats all three being GONE as no results.
     */
    private LinearLayout ll_search_group;
    private LinearLayout ll_search_member;
    private LinearLayout ll_search_message;
    /**
     * Scroll view holding the three sections; visible while a non-empty query has at least one
     * visible section.
     */
    private ScrollView sv_content;
    /**
     * Overlay shown while the query is empty; tapping it calls the listener's FrameDiss.
     */
    private FrameLayout tranfer;
    /**
     * Row containers that each callback clears and refills, kept apart from the section wrappers
     * that are shown or hidden.
     */
    private LinearLayout ll_member;
    private LinearLayout ll_group;
    private LinearLayout ll_message;
    /**
     * "See more" links, shown only when their section's query returns more than five items; each
     * opens WatchMoreActivity with its own comefrom value.
     */
    private TextView tv_chakanlianxiren;
    private TextView tv_chakanqunzu;
    private TextView tv_chakanxiaoxi;
    /**
     * No-result view, shown when the query is non-empty and all three sections are hidden.
     */
    private RelativeLayout rl_search;

    /**
     * Null by default, in which case show and onDismiss skip their notifications.
     */
    private DialogDissOrShowListener listener = null;

    /**
     * Creates a new fragment and also stores it in the static field that show uses.
     */
    public static GlobalSearchDialogFragment newInstance() {
        fragment = new GlobalSearchDialogFragment();
        return fragment;
    }

    /**
     * Notifies the listener before the dialog appears, then shows the stored instance with no tag.
     */
    public void show(FragmentManager mmanager) {
        if (listener != null) {
            listener.Show();
        }
        fragment.show(mmanager, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.Dismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Window win = getDialog().getWindow();

        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_global, container);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // All view lookups happen once here; the handlers below read the fields only when their
        // events fire.
        et_chufachengshi = (SearchEditText) view.findViewById(R.id.session_search);
        et_chufachengshi.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text resets the view to the overlay at once, before any query returns. The
                // same text then takes the first branch below and calls filterData with null, so
                // every callback also runs with a null filter and setNotDataView keeps the
                // overlay.
                if (s.toString().equals("")) {
                    sv_content.setVisibility(View.GONE);
                    tranfer.setVisibility(View.VISIBLE);
                    rl_search.setVisibility(View.GONE);
                }
                if (s.length() == 0) {
                    filterData(null);
                } else {
                    // Non-empty text shows the result scroll immediately; setNotDataView may
                    // switch to the no-result view once the callbacks finish.
                    filterData(s.toString());
                    sv_content.setVisibility(View.VISIBLE);
                    tranfer.setVisibility(View.GONE);
                }
            }
        });
        // The watcher above reads these two fields only when text changes, so assigning them after
        // registering it works as long as no text is set before this point.
        tranfer = (FrameLayout) view.findViewById(R.id.tranfer);
        sv_content = (ScrollView) view.findViewById(R.id.sv_content);
        view.findViewById(R.id.tranfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-query overlay is reported to the host through FrameDiss; this
                // handler does not dismiss the dialog itself.
                listener.FrameDiss();
            }
        });
        ll_search_group = (LinearLayout) view.findViewById(R.id.ll_search_group);
        ll_search_member = (LinearLayout) view.findViewById(R.id.ll_search_member);
        ll_search_message = (LinearLayout) view.findViewById(R.id.ll_search_message);

        ll_member = (LinearLayout) view.findViewById(R.id.ll_member);
        ll_group = (LinearLayout) view.findViewById(R.id.ll_group);
        ll_message = (LinearLayout) view.findViewById(R.id.ll_message);

        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);


        /**
         * 初始化布局
         */
        sv_content.setVisibility(View.GONE);
        tranfer.setVisibility(View.VISIBLE);

        TextView tv_search_quxiao = (TextView) view.findViewById(R.id.tv_search_quxiao);
        // The cancel button closes the dialog through the dismiss override below.
        tv_search_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtil.hideSystemKeyBoard(getActivity(), et_chufachengshi);


                dismiss();

            }
        });
        tv_chakanlianxiren = (TextView) view.findViewById(R.id.tv_chakanlianxiren);
        tv_chakanlianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // comefrom 1 marks the contacts link; groups use 2, messages 3 and a message row
                // 4. All are passed as strings, with the current search text as keyWord.
                Intent intent = new Intent(getActivity(), WatchMoreActivity.class);
                intent.putExtra("keyWord", et_chufachengshi.getText().toString());
                intent.putExtra("comefrom", 1 + "");
                startActivity(intent);
            }
        });
        tv_chakanqunzu = (TextView) view.findViewById(R.id.tv_chakanqunzu);
        tv_chakanqunzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WatchMoreActivity.class);
                intent.putExtra("keyWord", et_chufachengshi.getText().toString());
                intent.putExtra("comefrom", 2 + "");
                startActivity(intent);
            }
        });
        tv_chakanxiaoxi = (TextView) view.findViewById(R.id.tv_chakanxiaoxi);
        tv_chakanxiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WatchMoreActivity.class);
                intent.putExtra("keyWord", et_chufachengshi.getText().toString());
                intent.putExtra("comefrom", 3 + "");
                startActivity(intent);
            }
        });


        /**
         * 自动弹出键盘
         */

        et_chufachengshi.setFocusable(true);
        // Focus is requested before the helper is called, because the helper receives the
        // resulting isFocused() value.
        et_chufachengshi.requestFocus();
        Utils.onFocusChange(et_chufachengshi, et_chufachengshi.isFocused());

    }

    /**
     * Runs the member, group and message queries with the same filter and a count of 6, passing
     * null through when the box is empty. Each callback draws at most five rows and shows its "see
     * more" link only when more than five items come back. For example, 6 results draw 5 rows plus
     * the link, while 5 results draw 5 rows and hide it. The callbacks fill separate sections but
     * share setNotDataView, so the final layout is set by whichever finishes last.
     */
    private void filterData(String filterStr) {
        int count = 6;
        DBMemberModel.getInstance().search(count, filterStr, new DMListener<List<DBMember>>() {
            @Override
            public void onFinish(final List<DBMember> data) {
                // Clears the previous query's rows first so they don't remain under the new
                // results.
                ll_member.removeAllViews();
                // This local count shadows the outer query count and holds how many rows to draw,
                // 0 to 5.
                int count = 0;
                // Empty data leaves count at 0, so the loop is skipped. The section is made
                // visible only inside the loop, that is, only when at least one row is drawn.
                if (data.size() == 0) {
                    ll_search_member.setVisibility(View.GONE);
                } else {
                    if (data.size() > 5) {
                        count = 5;
                    } else {
                        count = data.size();
                    }
                }
                for (int i = 0; i < count; i++) {
                    ll_search_member.setVisibility(View.VISIBLE);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search, null);
                    // Only contact rows turn on the dial icon; group rows reuse item_search
                    // without it.
                    view.findViewById(R.id.img_dial).setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 1 dp top margin, converted to pixels for the current density, separates
                    // consecutive rows.
                    lp.setMargins(0, Utils.DensityUtil.dip2px(getActivity(), 1.0F), 0, 0);
                    view.setLayoutParams(lp);
                    // The tag holds the row's index into data; click handlers read it back with
                    // Integer.valueOf(String.valueOf(tag)) to find their item. For example, the
                    // third row has tag 2 and resolves to data.get(2).
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            // Builds a string such as {name:"Ann"} by concatenation, with the name
                            // inserted as is, and wraps it in a map. That JSON becomes the host
                            // activity's result, under the code held in the resultCode extra of
                            // the activity's launching intent, or -1 if that extra is absent.
                            map2.put("responseData", "{name:\"" + data.get(Integer.valueOf(String.valueOf(view.getTag()))).getName() + "\"}");
                            Intent intent = new Intent();
                            intent.putExtra("responseData", JSONUtility.map2Json(map2, true));
                            getActivity().setResult(getActivity().getIntent().getIntExtra("resultCode", -1), intent);

                            String uuid = data.get(Integer.valueOf(String.valueOf(view.getTag()))).getUid();
                            // Compares the row's uid with the logged-in user's uid, read from the
                            // stored user object. A match opens the user's own profile and leaves
                            // the dialog open; any other contact opens a chat and closes the
                            // dialog.
                            if (uuid.equals(WApplication.spLogin.getObject("user", User.class).getUid()))

                            {
                                Intent intent1 = new Intent(getActivity(), UserInfoActivity.class);
                                intent1.putExtra("uid", com.dalrinor.utils.Utils.getUserId());
                                startActivity(intent1);
                            } else

                            {
                                setOnClickListener(data.get(Integer.valueOf(String.valueOf(view.getTag()))).getUid(), null);
                                dismiss();
                            }

                        }
                    });
                    view.findViewById(R.id.img_dial).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {

                            //点击拨打电话
                            if (data.get(Integer.valueOf(String.valueOf(view.getTag()))).getTel() != null) {

                                // view here is the captured row view, not the tapped icon (view1),
                                // so the tag is the row's index. The contact's phone list becomes
                                // an array shown in an action sheet, and picking an entry calls
                                // openphone with that number and closes the sheet. A contact whose
                                // phone list is null gets a toast instead.
                                final String[] strs = data.get(Integer.valueOf(String.valueOf(view.getTag()))).getTel().toArray(new String[data.get(Integer.valueOf(String.valueOf(view.getTag()))).getTel().size()]);
                                final ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), strs, null);
                                dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
                                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                                    @Override
                                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        openphone(strs[position]);
                                        dialog.dismiss();
                                    }
                                });
                            } else

                            {
                                ToastView.toast(getActivity(), "该用户暂时没有联系方式", "");
                            }

                        }
                    });
                    TextView tvTitle = (TextView) view.findViewById(R.id.title);
                    View circleView = view.findViewById(R.id.circle_image_head_commen);

                    // Inside the loop data.get(i) is used directly, since i equals the tag set
                    // above.
                    tvTitle.setText(data.get(i).getName());
                    UserInfoManager.getInstance().displayFaceImage(circleView, data.get(i).getUid());

                    ll_member.addView(view);
                }
                // Checks the full result size, not the drawn count, so six results show the link
                // while at most five rows appear.
                if (data.size() <= 5) {
                    tv_chakanlianxiren.setVisibility(View.GONE);
                } else {
                    tv_chakanlianxiren.setVisibility(View.VISIBLE);
                }

                setNotDataView(filterStr);
            }
        });
        // The group query reuses the outer count of 6; the callback's local count again shadows
        // it.
        DBGroupModel.getInstance().getGroupListSync(count, filterStr, new DMListener<List<DBGroup>>() {
            @Override
            public void onFinish(final List<DBGroup> data) {
                ll_group.removeAllViews();
                int count = 0;
                if (data.size() == 0) {
                    ll_search_group.setVisibility(View.GONE);
                } else {
                    if (data.size() > 5) {
                        count = 5;
                    } else {
                        count = data.size();

                    }
                }

                for (int i = 0; i < count; i++) {
                    ll_search_group.setVisibility(View.VISIBLE);
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, Utils.DensityUtil.dip2px(getActivity(), 1.0F), 0, 0);
                    view.setLayoutParams(lp);
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, Object> map2 = new HashMap<String, Object>();
                            // Group rows put getMembersName in the result payload and pass the
                            // group id to setOnClickListener, which opens a chat with it under
                            // MEMBER_ID. Unlike contact rows, there is no own-user check.
                            map2.put("responseData", "{name:\"" + data.get(Integer.valueOf(String.valueOf(view.getTag()))).getMembersName() + "\"}");
                            Intent intent = new Intent();
                            intent.putExtra("responseData", JSONUtility.map2Json(map2, true));
                            getActivity().setResult(getActivity().getIntent().getIntExtra("resultCode", -1), intent);

                            String uuid = data.get(Integer.valueOf(String.valueOf(view.getTag()))).getId();
                            setOnClickListener(uuid, null);
                            dismiss();
                        }
                    });
                    TextView tvTitle = (TextView) view.findViewById(R.id.title);
                    View rl_image_head = view.findViewById(R.id.rl_image_head);
                    View headimage_group_1 = view.findViewById(R.id.headimage_group_1);
                    View headimage_group_2 = view.findViewById(R.id.headimage_group_2);
                    View circle_image_head = view.findViewById(R.id.circle_image_head_commen);

                    // Groups with a null or empty GName show the members' names. Named groups show
                    // getName followed by the member count; for example, a group called Team with
                    // three member ids shows Team(3人).
                    if (data.get(i).getGName() == null || data.get(i).getGName().equals("")) {
                        tvTitle.setText(data.get(i).getMembersName());
                    } else {
                        tvTitle.setText(data.get(i).getName() + "(" + data.get(i).getMemberIds().size() + "人)");
                    }

                    // Starts from the two-face composite. A single member switches to one circular
                    // default head, two or more load the first two members' faces, and zero
                    // members leave the composite shown with nothing loaded into it here.
                    circle_image_head.setVisibility(View.GONE);
                    rl_image_head.setVisibility(View.VISIBLE);
                    ArrayList<String> memberIdList = data.get(i).getMemberIds();
                    if (memberIdList.size() == 1) {
                        circle_image_head.setVisibility(View.VISIBLE);
                        rl_image_head.setVisibility(View.GONE);
                        CircleHeader.display(circle_image_head, R.drawable.head_default);
                    } else if (memberIdList.size() >= 2) {
                        UserInfoManager.getInstance().displayFaceImage(headimage_group_1, memberIdList.get(0));
                        UserInfoManager.getInstance().displayFaceImage(headimage_group_2, memberIdList.get(1));
                    }

                    ll_group.addView(view);
                }
                if (data.size() <= 5) {
                    tv_chakanqunzu.setVisibility(View.GONE);
                } else {
                    tv_chakanqunzu.setVisibility(View.VISIBLE);
                }

                setNotDataView(filterStr);
            }
        });

        // The message query takes the filter first and the count second, the reverse of the other
        // two calls.
        DBMessageModel.getInstance().searchMessageCount(filterStr, count, new DMListener<ArrayList<SearchMessageCount>>() {
            @Override
            public void onFinish(final ArrayList<SearchMessageCount> data) {
                ll_message.removeAllViews();
                int count = 0;
                if (data.size() == 0) {
                    ll_search_message.setVisibility(View.GONE);
                } else {
                    if (data.size() > 5) {
                        count = 5;
                    } else {
                        count = data.size();
                    }
                }

                for (int i = 0; i < count; i++) {
                    ll_search_message.setVisibility(View.VISIBLE);
                    // Message rows use their own layout, which has a second text line for the
                    // match count.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_message, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, Utils.DensityUtil.dip2px(getActivity(), 1.0F), 0, 0);
                    view.setLayoutParams(lp);
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The uid extra is chosen from the item's uid and vid. When both are
                            // known members, vid is sent; otherwise the id that isn't a member is
                            // sent, checking uid first. For example, a member uid with a
                            // non-member vid sends vid.
                            Intent intent = new Intent(getActivity(), WatchMoreActivity.class);
                            intent.putExtra("keyWord", et_chufachengshi.getText().toString());
                            intent.putExtra("comefrom", 4 + "");

                            String uid = data.get(Integer.valueOf(String.valueOf(view.getTag()))).getUid();
                            String vid = data.get(Integer.valueOf(String.valueOf(view.getTag()))).getVid();
                            if (DBMemberModel.getInstance().isMember(uid) && DBMemberModel.getInstance().isMember(vid)) {
                                intent.putExtra("uid", data.get(Integer.valueOf(String.valueOf(view.getTag()))).getVid());
                            } else if (!DBMemberModel.getInstance().isMember(uid)) {
                                intent.putExtra("uid", data.get(Integer.valueOf(String.valueOf(view.getTag()))).getUid());
                            } else if (!DBMemberModel.getInstance().isMember(vid)) {
                                intent.putExtra("uid", data.get(Integer.valueOf(String.valueOf(view.getTag()))).getVid());
                            }
                            startActivity(intent);

                        }
                    });
                    TextView tvTitle = (TextView) view.findViewById(R.id.title);
                    TextView tvLetter = (TextView) view.findViewById(R.id.tv_search_content);
                    View rl_image_head = view.findViewById(R.id.rl_image_head);
                    View headimage_group_1 = view.findViewById(R.id.headimage_group_1);
                    View headimage_group_2 = view.findViewById(R.id.headimage_group_2);
                    View circleView = view.findViewById(R.id.circle_image_head_commen);

                    // The same uid/vid rule picks the display. Two member ids show the vid
                    // member's name and face; otherwise the non-member id is looked up as a group.
                    String uid = data.get(i).getUid();
                    String vid = data.get(i).getVid();
                    /**
                     * 设置名称
                     */
                    if (DBMemberModel.getInstance().isMember(uid) && DBMemberModel.getInstance().isMember(vid)) {

                        circleView.setVisibility(View.VISIBLE);
                        rl_image_head.setVisibility(View.GONE);
                        DBMember dbMember = DBMemberModel.getInstance().getInfo(vid);
                        // If vid has no stored member info or name, the title keeps whatever the
                        // layout provides.
                        if (dbMember == null || dbMember.getName() == null) {

                        } else {
                            tvTitle.setText(dbMember.getName());
                        }
                        UserInfoManager.getInstance().displayFaceImage(circleView, vid);
                    } else {
                        /**
                         * 如果是群组
                         */
                        DBGroup dbGroup = null;
                        if (!DBMemberModel.getInstance().isMember(uid)) {
                            dbGroup = DBGroupModel.getInstance().getInfo(uid);

                        } else if (!DBMemberModel.getInstance().isMember(vid)) {
                            dbGroup = DBGroupModel.getInstance().getInfo(vid);
                        }
                        // For an unknown group, continue skips the rest of the iteration, so the
                        // row is never added to ll_message. The loop still counts it toward the
                        // five-row limit.
                        if (dbGroup == null) {
                            continue;
                        }
                        ArrayList<String> memberIdList = dbGroup.getMemberIds();
                        // Zero or one member shows the single default head; two or more show the
                        // first two members' faces in the composite.
                        if (memberIdList != null && memberIdList.size() >= 0) {
                            if (memberIdList.size() == 0) {
                                circleView.setVisibility(View.VISIBLE);
                                rl_image_head.setVisibility(View.GONE);
                                CircleHeader.display(circleView, R.drawable.head_default);
                            } else if (memberIdList.size() == 1) {
                                circleView.setVisibility(View.VISIBLE);
                                rl_image_head.setVisibility(View.GONE);
                                CircleHeader.display(circleView, R.drawable.head_default);
                            } else if (memberIdList.size() >= 2) {
                                circleView.setVisibility(View.GONE);
                                rl_image_head.setVisibility(View.VISIBLE);
                                UserInfoManager.getInstance().displayFaceImage(headimage_group_1, memberIdList.get(0));
                                UserInfoManager.getInstance().displayFaceImage(headimage_group_2, memberIdList.get(1));
                            }
                        }

                        tvTitle.setText(dbGroup.getName());
                    }
                    // The item's match count is prefixed to a fixed label; for example, 3 gives
                    // 3条相关聊天记录.
                    tvLetter.setText(data.get(i).getNumber() + "条相关聊天记录");
                    ll_message.addView(view);
                }
                // Checks drawn rows rather than data size, because skipped group rows can leave
                // the container empty even when data isn't. The section is then hidden, so
                // setNotDataView counts it as empty.
                if (ll_message.getChildCount() == 0) {
                    ll_search_message.setVisibility(View.GONE);
                }

                // As in the other sections, the link depends on the raw result size, which
                // includes any rows skipped above.
                if (data.size() <= 5) {
                    tv_chakanxiaoxi.setVisibility(View.GONE);
                } else {
                    tv_chakanxiaoxi.setVisibility(View.VISIBLE);
                }

                setNotDataView(filterStr);
            }
        });

    }


    /**
     * Opens ChatViewActivity from the host activity with the given id under MEMBER_ID and logs it
     * at warning level. Callers pass either a contact uid or a group id, and the name argument is
     * not put in the intent.
     */
    public void setOnClickListener(String uid, String name) {
        Intent it = new Intent(getActivity(), ChatViewActivity.class);
        log.w(" uid == > " + uid);
        it.putExtra("MEMBER_ID", uid);
        getActivity().startActivity(it);
    }

    /**
     * Chooses which of the overlay, no-result view and result scroll is visible. A null or empty
     * filter always shows the overlay. Otherwise the no-result view appears only when all three
     * section wrappers are GONE. Their state is read at call time, so a section whose callback
     * hasn't run yet still shows the visibility left by the previous query.
     */
    private void setNotDataView(String filterStr) {
        if (filterStr == null || filterStr.equals("")) {
            tranfer.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.GONE);
            sv_content.setVisibility(View.GONE);
        } else {
            tranfer.setVisibility(View.GONE);
            if (ll_search_member.getVisibility() == View.GONE && ll_search_group.getVisibility() == View.GONE && ll_search_message.getVisibility() == View.GONE) {
                rl_search.setVisibility(View.VISIBLE);
                sv_content.setVisibility(View.GONE);
            } else {
                rl_search.setVisibility(View.GONE);
                sv_content.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void dismiss() {
        DeviceUtil.hideSystemKeyBoard(getActivity(), et_chufachengshi);
        super.dismiss();
    }


    /**
     * Can be set before or after show, since show and onDismiss read the field at call time.
     */
    public void setDialogDissOrShowListener(DialogDissOrShowListener listener) {
        this.listener = listener;
    }

    /**
     * Show fires from show before the dialog appears, Dismiss fires from onDismiss, and FrameDiss
     * fires when the empty-query overlay is tapped.
     */
    public interface DialogDissOrShowListener {
        void Dismiss();

        void FrameDiss();

        void Show();
    }

    private void openphone(String tel) {
        // ACTION_CALL places the call directly with the tel: URI rather than opening the dialer,
        // which on Android requires the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

}
