/*
 * Lists topic search results in a ListView, one row per SearchTopicBean. setData swaps in a new
 * result set together with the search keyword and a MatcherListener. getView then shows each title
 * between '#' signs with the keyword highlighted, along with the author's face, name and date and
 * the participant and comment counts. A row whose filtered title equals the keyword reports a
 * match to the listener, and tapping a row opens ConversationCreateActivity for that topic.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.stick.SearchTopicResponse.SearchTopicBean;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.im.view.view.activity.ConversationCreateActivity;
import com.dalrinor.oa.utils.OAUtils;
import com.dalrinor.utils.KeywordUtil;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends BaseAdapter {

    private Context context;
    /**
     * Entries are copied into this adapter's own list, so later changes to the caller's list don't
     * show until setData is called again.
     */
    private List<SearchTopicBean> datalist = new ArrayList<>();
    private DBBaseMember member;
    private String lighttitle;
    private MatcherListener listener;

    public TopicAdapter(Context mContext) {
        context = mContext;
    }

    public void setData(List<SearchTopicBean> list, DBBaseMember member, String title, MatcherListener matcherListener) {
        datalist.clear();
        datalist.addAll(list);
        this.notifyDataSetChanged();
        this.member = member;
        this.lighttitle = title;
        this.listener = matcherListener;
    }

    /**
     * Clears the rows but keeps the keyword and listener from the last setData.
     */
    public void setEmpty() {
        datalist.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datalist != null ? datalist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datalist != null ? datalist.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Read before the holder check because the binding and the click listener below both use
        // it.
        final SearchTopicBean info = datalist.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_conversation,
                    null);
            viewHolder.circleView = convertView.findViewById(R.id.circle_image_head_commen);
            viewHolder.tvTitleName = (TextView) convertView.findViewById(R.id.tv_title_name);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.tvTopicDate = (TextView) convertView.findViewById(R.id.tv_topic_date);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_cv_content);
            viewHolder.tvPersonNumber = (TextView) convertView.findViewById(R.id.tv_person_number);
            viewHolder.tvCommentNumber = (TextView) convertView.findViewById(R.id.tv_comment_number);
            // The holder is stored as the tag so recycled rows skip findViewById.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        UserInfoManager.getInstance().displayFaceImage(viewHolder.circleView, "" + info.getUid());
        //#title#，关键字字符串被匹配高亮
        if(!TextUtils.isEmpty(lighttitle) && !TextUtils.isEmpty(info.getTitle())){
            SpannableString lightss = KeywordUtil.matcherSearchTitle(context.getResources().getColor(R.color.light_blue),info.getTitle(),lighttitle);
            viewHolder.tvTitleName.setText(TextUtils.concat("#", lightss, "#"));
            // Compares the keyword with the title after Utils.StringFilter. The callback fires
            // each time such a row is bound, so it can receive true many times and is never sent
            // false here. Example: keyword "abc" and title "abc" give "#abc#" with the span, plus
            // one isMatcher(true) per bind.
            if(lighttitle.equals(Utils.StringFilter(info.getTitle()))){
                if(listener != null){
                    listener.isMatcher(true);
                }
            }
        }else{
            viewHolder.tvTitleName.setText("#" + info.getTitle() + "#");
        }
        viewHolder.tvUserName.setText(OAUtils.getUserName(""+info.getUid()));
        viewHolder.tvTopicDate.setText(TimeUtil.getMonthAndDayStick(info.getInserttime()));

        // canyuren and commentnum are format strings filled with the counts from the bean.
        String personfm = String.format(context.getResources().getString(R.string.canyuren), info.getActornum());
        viewHolder.tvPersonNumber.setText(personfm);

        String commentfm = String.format(context.getResources().getString(R.string.commentnum), info.getCommentnum());
        viewHolder.tvCommentNumber.setText(commentfm);

        // A new listener is set on each bind and captures this row's bean, so a recycled view
        // opens the topic it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(context, ConversationCreateActivity.class);
                it.putExtra("title", info.getTitle());
                it.putExtra("stickid", info.getId());
                it.putExtra("groupid", info.getGroup_id());
                context.startActivity(it);
            }
        });
        return convertView;
    }

    static final class ViewHolder {
        View circleView;
        TextView tvTitleName;
        TextView tvUserName;
        TextView tvTopicDate;
        TextView tvContent;
        TextView tvPersonNumber;
        TextView tvCommentNumber;

    }


    /**
     * Called when a result title, after filtering, equals the search keyword.
     */
    public interface MatcherListener{
        void isMatcher(boolean matcher);
    }
}
