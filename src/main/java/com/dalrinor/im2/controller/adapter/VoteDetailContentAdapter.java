/*
 * Drives a vote's detail list in two modes chosen by flag: with 0 each option is a check box row
 * for casting a vote, otherwise each row shows the option's vote count, a percentage bar and a
 * mark if it is in the response's own vote_option list. setData must run before the list is drawn.
 * It sorts the options by key, builds the name list and a per-option result list with zero for
 * options nobody voted for, and resets any selection. While voting, each check box listener
 * updates the selected map and the check box map together, and callers read the choice through
 * getSelectedMap.
 */
package com.dalrinor.im2.controller.adapter;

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
import com.dalrinor.core.utils.ToastUtil;
import com.dalrinor.im2.model.bean.VoteDetail;
import com.dalrinor.im2.model.http.request.response.VoteDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteDetailContentAdapter extends BaseAdapter {
    private Context context;
    private int flag = 0;// 0显示需要投票的内容 ,其他显示投票结果
    private List<String> voteItemNameList = new ArrayList<>();
    private List<VoteDetail> voteResultList = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, String> selectedMap = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, CheckBox> checkBoxHashMap = new HashMap<>();

    private VoteDetailResponse dataVoteDetailBean;

    public VoteDetailContentAdapter(Context context, int flag) {
        this.flag = flag;
        this.context = context;
    }

    public void setData(VoteDetailResponse voteDetailBean, int flag) {
        List<String> tempList = new ArrayList<>();
        this.dataVoteDetailBean = voteDetailBean;
        this.flag = flag;
        voteItemNameList.clear();
        HashMap<Integer, String> mapData = dataVoteDetailBean.getContent().getOptions();
        // Sorting fixes the row order: options {3:"C", 1:"A", 2:"B"} give names A, B, C in rows 0
        // to 2.
        List<HashMap.Entry<Integer, String>> mapEntries = new ArrayList<>(mapData.entrySet());
        //根据HashMap的键排序
        Collections.sort(mapEntries, new Comparator<HashMap.Entry<Integer, String>>() {
            public int compare(HashMap.Entry<Integer, String> o1, HashMap.Entry<Integer, String> o2) {
                return o1.getKey() - o2.getKey();
            }
        });
        int size = mapEntries.size();
        for (int i = 0; i < size; i++) {
            tempList.add(mapEntries.get(i).getValue());
        }
        voteItemNameList.addAll(tempList);
        // Only flag 1 loads the server's per-option counts before the merge below.
        if (flag == 1) {
            voteResultList.clear();
            voteResultList.addAll(dataVoteDetailBean.getVote_detail());

        }
        // Holds one zero-count entry per option in sorted order, so options with no votes still
        // get a result row aligned with the name list.
        List<VoteDetail> fixlist = new ArrayList<>();
        // 预制一下虚拟定义的详情数据
        for (HashMap.Entry<Integer, String> entry : mapEntries) {
            VoteDetail voteDetail = new VoteDetail();
            voteDetail.setVote_option(entry.getKey());
            voteDetail.setVote_num(0);
            fixlist.add(voteDetail);
        }
        // Copies each reported count onto the matching option; options 1 to 3 with a report of 5
        // votes for option 2 give counts 0, 5, 0.
        if (voteResultList != null && voteResultList.size() > 0) {
            for (int m = 0; m < voteResultList.size(); m++) {
                for (int n = 0; n < fixlist.size(); n++) {
                    if (fixlist.get(n).getVote_option() == voteResultList.get(m).getVote_option()) {
                        fixlist.get(n).setVote_num(voteResultList.get(m).getVote_num());
                    }
                }
            }
        }
        voteResultList.clear();
        voteResultList.addAll(fixlist);
        // New data discards any earlier selection and the check box references from the old rows.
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
        return (voteItemNameList != null) ? voteItemNameList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (voteItemNameList != null) ? voteItemNameList.get(i) : null;
    }


    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"LongLogTag", "SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View view1;
        if (flag == 0) {
            // 0 表示选择项目时的初始化内容
            final String itemname = voteItemNameList.get(position);
            // A new row is inflated on every call instead of reusing the passed view, so each
            // position gets its own check box.
            view1 = LayoutInflater.from(context).inflate(R.layout.item_im_vote_content, null);
            TextView voteText = view1.findViewById(R.id.tv_option_no);
            voteText.setText((position + 1) + ". " + itemname);
            final CheckBox checkBox = view1.findViewById(R.id.img_check);
            // Restores the saved state before the listener is attached, so this setChecked does
            // not trigger the selection logic.
            checkBox.setChecked(selectedMap.containsKey(position + 1));
            checkBoxHashMap.put(position, checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // 最大选中项只有一个，选中后默认元素置位选中状态
                        if (dataVoteDetailBean.getContent().getMax_selected() <= 1) {
                            selectedMap.clear();
                            selectedMap.put(position + 1, itemname);
                            checkBoxHashMap.put(position, checkBox);
                            for (Map.Entry<Integer, CheckBox> entry : checkBoxHashMap.entrySet()) {
                                CheckBox ck = entry.getValue();
                                if (position == entry.getKey()) {
                                    ck.setChecked(true);
                                } else {
                                    ck.setChecked(false);
                                }
                            }
                        } else {
                            // Multiple choice up to max_selected: with a limit of 2 and two rows
                            // already chosen, checking a third reverts it and shows the limit
                            // toast.
                            if (selectedMap.size() < dataVoteDetailBean.getContent().getMax_selected()) {
                                selectedMap.put(position + 1, itemname);
                                checkBoxHashMap.put(position, checkBox);
                            } else {
                                checkBox.setChecked(false);
                                ToastUtil.showShort(context, "最多只能选择" + dataVoteDetailBean.getContent().getMax_selected() + "项");
                            }

                        }
                    } else {
                        // Unchecking drops this row's key from the selection.
                        if (selectedMap.containsKey(position + 1)) {
                            selectedMap.remove(position + 1);
                        }
                        if (checkBoxHashMap.containsKey(position)) {
                            checkBoxHashMap.get(position).setChecked(false);
                        }
                    }
                }
            });
        } else {
            // 其他 表示投完票之后得到的内容
            VoteDetail detail = voteResultList.get(position);
            List<Integer> myChoice;
            myChoice = new ArrayList<>();
            view1 = LayoutInflater.from(context).inflate(R.layout.item_im_vote_detail_content, null);
            TextView item = view1.findViewById(R.id.vote_item_name);
            TextView numtv = view1.findViewById(R.id.vote_item_num);
            // 实现按照投票的百分比显示
            ProgressBar progressBar = view1.findViewById(R.id.progress_bar);
            // Share of all votes as a whole percent, truncated: 3 of 8 votes gives 37.
            progressBar.setProgress((int) (100 * ((float) detail.getVote_num() / (float) (dataVoteDetailBean.getVote_total()))));
            if (dataVoteDetailBean.getContent().getOptions() != null) {
                // The option key from the result entry, not the row position, looks up the name
                // and numbers the row.
                int pp = detail.getVote_option();
                String sss = dataVoteDetailBean.getContent().getOptions().get(pp);
                item.setText(pp + ". " + sss);
                numtv.setText(detail.getVote_num() + "票");
                // Options in the response's own vote_option list are marked; a matching row is
                // recoloured and tagged as chosen.
                myChoice.addAll(dataVoteDetailBean.getVote_option());
                if (myChoice.contains(detail.getVote_option())) {
                    item.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                    String itemcontent = item.getText().toString();
                    item.setText(itemcontent + " (已选)");
                }
            }

        }
        return view1;
    }

}
