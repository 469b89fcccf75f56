/*
 * Shows one row per vote option in one of two modes picked by flag: mode 0 lets the user tick
 * options up to the vote's max_selected limit, and any other value shows each option's count, a
 * percentage bar and a selected mark. setData must run before rows are drawn, because both getView
 * branches read the response it stores; it sorts the options by number, builds a zero-filled
 * result per option and clears any earlier selection. Ticks are kept in selectedMap, keyed by
 * 1-based row position, which callers read back through getSelectedMap. checkBoxHashMap lets a
 * single-choice tick untick the other rows' boxes.
 */
package com.dalrinor.im2.oldcode.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.manager.DataManager;
import com.dalrinor.im2.model.bean.VoteDetail;
import com.dalrinor.im2.model.http.request.response.VoteDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票显示的每一行Adapter
 */
public class VoteDetailContentAdapter extends BaseAdapter {

    // 当为0时,显示未投票的票的,可多选
    // 当为1时,显示投票结果
    private int flag = 0;

    // 一条选项的名字  例如: 摩卡
    private List<String> voteItemNameList = new ArrayList<>();

    // 被选中的选项 (选项序号 -> 选项名)
    private HashMap<Integer, String> selectedMap;

    // 显示投票结果的集合
    private List<VoteDetail> voteResultList;

    // 已选中选项的CheckBox (位置 -> CheckBox)
    private HashMap<Integer, CheckBox> checkBoxHashMap;

    private Context context;

    // 从服务器拿来的数据
    private VoteDetailResponse dataVoteDetailBean;

    @SuppressLint("UseSparseArrays")
    public VoteDetailContentAdapter(Context context, int flag) {
        // The adapter starts with empty lists and maps, so getCount is 0 until setData fills the
        // option names.
        voteResultList = new ArrayList<>();
        selectedMap = new HashMap<>();
        checkBoxHashMap = new HashMap<>();
        this.flag = flag;
        this.context = context;
    }

    public void setData(VoteDetailResponse response, int flag) {
        List<String> itemName = new ArrayList<>();
        dataVoteDetailBean = response;
        this.flag = flag;
        voteItemNameList.clear();

        // 按选项序号排序
        HashMap<Integer, String> mapData = dataVoteDetailBean.getContent().getOptions();
        // Sorting the entries by key puts the options in numeric order, e.g. keys {3, 1, 2} become
        // 1, 2, 3, so row p shows the option with the (p+1)th smallest key.
        List<Map.Entry<Integer, String>> entryList = new ArrayList<>(mapData.entrySet());
        Collections.sort(entryList, new Comparator<Map.Entry<Integer, String>>() {
            @Override
            public int compare(Map.Entry<Integer, String> o1, Map.Entry<Integer, String> o2) {
                return o1.getKey() - o2.getKey();
            }
        });
        for (int i = 0; i < entryList.size(); i++) {
            itemName.add(entryList.get(i).getValue());
        }
        voteItemNameList.addAll(itemName);

        // Only mode 1 reloads the server's counts; in mode 0 the counts merged below come from
        // whatever voteResultList held after the previous setData call, which is empty at first.
        if (flag == 1) {
            voteResultList.clear();
            voteResultList.addAll(dataVoteDetailBean.getVote_detail());
        }


        //用于固定条目: 每个选项都有一条结果, 没有票数的记为0
        List<VoteDetail> fixlist = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : entryList) {
            VoteDetail detail = new VoteDetail();
            detail.setVote_option(entry.getKey());
            detail.setVote_num(0);
            fixlist.add(detail);
        }

        // Copies each server count onto the placeholder with the same option number, so every
        // option gets a row even when the server omits it, and options nobody voted for keep 0;
        // e.g. options 1 to 3 with server data {2: 5} give counts 0, 5, 0.
        if (voteResultList != null && voteResultList.size() > 0) {
            for (int i = 0; i < voteResultList.size(); i++) {
                for (int j = 0; j < fixlist.size(); j++) {
                    if (fixlist.get(j).getVote_option() == voteResultList.get(i).getVote_option()) {
                        fixlist.get(j).setVote_num(voteResultList.get(i).getVote_num());
                    }
                }
            }
        }
        //用于固定条目
        voteResultList.clear();
        voteResultList.addAll(fixlist);

        // Clearing the selection and the box map on every reload keeps ticks from an older vote
        // from carrying over to the rows of the new one.
        selectedMap.clear();
        checkBoxHashMap.clear();
        notifyDataSetChanged();
    }

    public HashMap<Integer, String> getSelectedMap() {
        return selectedMap;
    }

    public VoteDetailResponse getDataVoteDetailBean() {
        return dataVoteDetailBean;
    }


    @Override
    public int getCount() {
        return voteItemNameList != null ? voteItemNameList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return voteItemNameList != null ? voteItemNameList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"LongLogTag", "SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final View view1;
        // 当为0时,显示未投票的票的,可多选
        if (flag == 0) {
            final String itemname = voteItemNameList.get(position);

            // 新的数据显示
            view1 = LayoutInflater.from(context).inflate(R.layout.item_im_vote_content, null);
            TextView textView = (TextView) view1.findViewById(R.id.tv_option_no);
            textView.setText((position + 1) + ". " + itemname);

            final CheckBox checkBox = (CheckBox) view1.findViewById(R.id.img_check);
            // Selection keys are the 1-based row number, the same number shown before the option
            // name, rather than a key read from the options map.
            boolean selected = selectedMap.containsKey(position + 1);
            // The state is restored before the listener is attached below, so this setChecked does
            // not run the selection logic.
            checkBox.setChecked(selected);
            // Each getView call creates a new CheckBox, so re-registering a ticked row here keeps
            // checkBoxHashMap pointing at the widget now on screen.
            if (selected || checkBoxHashMap.containsKey(position)) {
                checkBoxHashMap.put(position, checkBox);
            }
            // 重写CheckBox监听
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 是否被选中
                    if (isChecked) {

                        //1. 单选操作 (1.将之前已经选中的数据清空) (2.同时现在选中的数据添加到集合)
                        if (dataVoteDetailBean.getContent().getMax_selected() <= 1) {
                            //单选模式
                            selectedMap.clear();
                            selectedMap.put(position + 1, itemname);

                            checkBoxHashMap.put(position, checkBox);
                            // Unticking every other registered box fires their listeners with
                            // isChecked false, and those only try to remove entries that are
                            // already cleared; e.g. with rows 0 and 2 registered, ticking row 2
                            // leaves selectedMap as {3: name} and row 0 unticked.
                            for (Map.Entry<Integer, CheckBox> entry : checkBoxHashMap.entrySet()) {
                                CheckBox ck = entry.getValue();
                                if (position == entry.getKey()) {
                                    ck.setChecked(true);
                                } else {
                                    ck.setChecked(false);
                                }
                            }
                        }

                        //2. 多选操作 (1.判断现在选中了几条 (2.判断是否大于最多可选项))
                        else {
                            // A tick is added only while fewer than max_selected are held; e.g.
                            // with a limit of 2 and two ticks held, a third tick is undone at once
                            // and the toast shows the limit. Undoing it re-enters this listener
                            // with isChecked false, and there is no selection for this row to
                            // remove.
                            if (selectedMap.size() < dataVoteDetailBean.getContent().getMax_selected()) {
                                selectedMap.put(position + 1, itemname);
                                checkBoxHashMap.put(position, checkBox);
                            } else {
                                checkBox.setChecked(false);
                                DataManager.toast("最多只能选择" + dataVoteDetailBean.getContent().getMax_selected() + "项");
                            }
                        }
                    } else {

                        //取消选中时移除HashMap中数据
                        if (selectedMap.containsKey(position + 1)) {
                            // Only the selection entry is dropped; the box itself stays in
                            // checkBoxHashMap after unticking.
                            selectedMap.remove(position + 1);
                        }
                        if (checkBoxHashMap.containsKey(position)) {
                            checkBoxHashMap.get(position).setChecked(false);
                        }
                    }
                }
            });

        }
        // 当为1时,显示投票结果
        else {

            // setData fills voteResultList with one entry per option in the same sorted order as
            // the names, so row p refers to the same option in both modes.
            final VoteDetail resultDetail = voteResultList.get(position);
            List<Integer> myChoice = new ArrayList<>();

            // 新的数据显示
            view1 = LayoutInflater.from(context).inflate(R.layout.item_im_vote_detail_content, null);
            final TextView item = (TextView) view1.findViewById(R.id.vote_item_name);
            TextView numtv = (TextView) view1.findViewById(R.id.vote_item_num);
            ProgressBar progressBar = (ProgressBar) view1.findViewById(R.id.progress_bar);

            float votenum = resultDetail.getVote_num();
            float toatlnum = dataVoteDetailBean.getVote_total();
            // The bar shows this option's share of all votes as a whole percent, e.g. 3 of 12
            // votes gives 0.25 and progress 25.
            float percent = votenum / toatlnum;
            progressBar.setProgress((int) (percent * 100));
            if (dataVoteDetailBean.getContent().getOptions() != null) {
                int pp = resultDetail.getVote_option();
                String sss = dataVoteDetailBean.getContent().getOptions().get(pp);
                item.setText(pp + ". " + sss);
                numtv.setText(resultDetail.getVote_num() + "票");
                // Rows whose option number appears in the response's vote_option list are drawn in
                // the title-bar colour and get the 已选 tag appended.
                myChoice.addAll(dataVoteDetailBean.getVote_option());
                if (myChoice.contains(resultDetail.getVote_option())) {
                    item.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                    String itemcontent = item.getText().toString();
                    item.setText(itemcontent + " (已选)");
                }
            }
        }
        return view1;
    }
}
