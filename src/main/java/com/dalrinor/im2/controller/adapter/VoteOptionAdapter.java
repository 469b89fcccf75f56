/*
 * Shows a vote's options in one of two modes: mode 0 lists numbered options with checkboxes for
 * casting a vote, and any other mode lists per-option tallies with a progress bar and a marker on
 * chosen options. setData must run before the list binds, because both modes read the response and
 * the lists that setData fills. Choices made in mode 0 are kept in selectedOptions and
 * selectedBoxes, which OptionCheckListener updates and setData clears; callers read them through
 * getSelectedOptions, keyed by 1-based option number.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.VoteDetail;
import com.dalrinor.im2.model.http.response.VoteDetailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteOptionAdapter extends BaseAdapter {

    private Context context;
    /**
     * 0 gives voting rows and any other value gives result rows; getCount uses the options size in
     * both modes, and after setData details has one entry per option in the same order, so the two
     * lists line up.
     */
    private int mode = 0;
    private List<String> options = new ArrayList<>();
    /**
     * After setData this holds exactly one entry per option, in key order, with a count of zero
     * where the server sent no detail.
     */
    private List<VoteDetail> details = new ArrayList<>(); // 投票详情
    VoteDetailResponse response;
    @SuppressLint("UseSparseArrays")
    HashMap<Integer, String> selectedOptions = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    HashMap<Integer,CheckBox> selectedBoxes = new HashMap<>();

    public VoteOptionAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getCount() {
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return options != null ? options.get(position) : null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @SuppressLint({"LongLogTag", "SetTextI18n", "InflateParams"})
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View inflate;
        // A new row is inflated on every call and the recycled view is ignored, so each bind makes
        // a new checkbox and listener.
        if (mode == 0) {
            String op = options.get(i);
            inflate = LayoutInflater.from(context).inflate(R.layout.item_im_vote_content, null);
            TextView opName = (TextView) inflate.findViewById(R.id.tv_option_no);
            // The label is the 1-based number followed by the text, e.g. position 0 with "Yes"
            // shows "1. Yes".
            opName.setText((i + 1) + ". " + op);
            CheckBox img = inflate.findViewById(R.id.img_check);
            img.setOnCheckedChangeListener(new OptionCheckListener(this, i, op,img));
        } else {
            VoteDetail detail = details.get(i);
            List<Integer> vote_option = new ArrayList<>();

            inflate = LayoutInflater.from(context).inflate(R.layout.item_im_vote_detail_content, null);
            TextView voteOpName = (TextView) inflate.findViewById(R.id.vote_item_name);
            TextView voteNum = (TextView) inflate.findViewById(R.id.vote_item_num);
            ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progress_bar);
            /**
             * 设置progressBar的进度
             * 用该选项的票数除以总票数，得到的比例乘以100进行显示
             */
            progressBar.setProgress((int) ((float) detail.getVote_num() / (float) response.getVote_total() * 100.0F));

            if (response.getContent().getOptions() != null) {

                // The option number is the map key, not the row position, so the displayed number
                // comes from the key.
                int option = detail.getVote_option(); // 获取选项
                String record = response.getContent().getOptions().get(option); // 得到键值对
                voteOpName.setText(option + ". " + record);
                voteNum.setText(detail.getVote_num() + "票");
                // The response's vote_option list holds the option numbers already chosen, and a
                // matching row is recolored and labelled as chosen.
                vote_option.addAll(response.getVote_option());
                if (vote_option.contains(detail.getVote_option())) {
                    // 如果已经投过票，改变选项文字颜色并标记已选
                    voteOpName.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
                    voteOpName.setText(voteOpName.getText().toString() + " (已选)");
                }
            }

        }
        return inflate;
    }

    /**
     * Rebuilds the option texts and the per-option tallies from the response, sets the mode and
     * clears any earlier checkbox choices before refreshing the list.
     */
    public void setData(VoteDetailResponse response, int mode) {
        List<VoteDetail> voteDetails = new ArrayList<>();
        this.response = response;
        this.mode = mode;
        this.options.clear();
        /**
         * 获取投票中content里面参数的options
         * option是键值对
         */
        HashMap<Integer, String> options = this.response.getContent().getOptions();
        /**
         * 获取option对应的键值对并转化为一个list列表
         * 有多少个选项就有多少个数据
         * 数据类型为Map.Entry，键值对<Integer, String>
         */
        List<Map.Entry<Integer, String>> list = new ArrayList<>(options.entrySet());
        /**
         * 对选项进行排序
         */
        Collections.sort(list, new OptionKeyComparator(this));
        /**
         * 得到所有的投票选项
         */
        ArrayList values = new ArrayList();
        // For example, keys {2:"B", 1:"A"} give the options list ["A", "B"].
        for (int i = 0; i < list.size(); i++) {
            values.add(list.get(i).getValue());
        }
        this.options.addAll(values);
        // In mode 1 the server's vote details are copied in first and merged below; in other modes
        // details keeps its earlier contents, which are merged the same way.
        if (mode == 1) {
            details.clear();
            details.addAll(this.response.getVote_detail());
        }

        // Starts every option with a zero count, so options that no one voted for still get a row.
        for (Map.Entry<Integer, String> entryset : list) {
            VoteDetail vd = new VoteDetail();
            vd.setVote_option(entryset.getKey());
            vd.setVote_num(0);
            voteDetails.add(vd);
        }
        // Copies each server count onto the entry with the same option number, e.g. options {1, 2,
        // 3} with details [{2, 5}] give counts 0, 5, 0; details whose option number is not in the
        // options map are dropped.
        if (!(details == null || details.size() <= 0)) {
            for (int i = 0; i < details.size(); i++) {
                for (int j = 0; j < voteDetails.size(); j++) {
                    if (voteDetails.get(j).getVote_option() == details.get(i).getVote_option()) {
                        voteDetails.get(j).setVote_num(details.get(i).getVote_num());
                    }
                }
            }
        }
        // The merged list replaces details, so row i in result mode matches option i in key order.
        details.clear();
        details.addAll(voteDetails);
        // Earlier choices are cleared, because the rows are rebuilt for the new data.
        selectedOptions.clear();
        selectedBoxes.clear();
        notifyDataSetChanged();
    }

    public HashMap<Integer, String> getSelectedOptions() {
        return selectedOptions;
    }

    public VoteDetailResponse getResponse() {
        return response;
    }
}
