/*
 * Binds SalesRecord items to rows of a follow-up activity feed. getView reuses each row through a
 * ViewHolder kept as the view's tag and then fills it in one of two ways. Records whose active
 * module is 0 get the full body: customer, praise and comment counts, address, up to three images,
 * text, voice clips, updater, time and department. Other records show only an insert-time stamp,
 * with the body and updater hidden. Praise taps go to a caller-supplied PraiseClickListener with
 * the row position and record id, and comment taps on module-0 records open
 * CRMSalesRecordDetailActivity.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.tools.ViewHelper;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.crm.view.activity.CRMSalesRecordDetailActivity;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FollowRecordAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's list, stored by reference, so
     * getCount and getItem always read whatever that list holds at the time.
     */
    private List<SalesRecord> salesRecords = new ArrayList<>();
    private Context context;
    private ArrayList<Stage> stages;
    /**
     * Voice icon that showAudioTag creates the first time it runs and reuses after that.
     */
    private Drawable nav_up=null;
    /**
     * Stays null until setPraiseClickListener is called, and the praise click handler checks it
     * before use.
     */
    private PraiseClickListener praiseClickListener;
    private boolean isSearch;

    /**
     * Receives the adapter position and the record id of the row whose praise area was tapped.
     */
    public interface PraiseClickListener {
        void onClickPraiseBtn(int currentPostion, int recordId);
    }

    public FollowRecordAdapter(Context context, List<SalesRecord> salesRecords, ArrayList<Stage> stages) {
        this.context = context;
        this.salesRecords = salesRecords;
        this.stages = stages;
    }

    /**
     * The click handler reads this field at tap time, so rows bound before the call also report to
     * the newest listener.
     */
    public void setPraiseClickListener(PraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }
    @Override
    public int getCount() {
        return salesRecords.size();
    }

    @Override
    public SalesRecord getItem(int i) {
        return salesRecords.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list changes.
        return i;
    }

    /**
     * DefaultLocale covers String.format without a Locale, and InflateParams covers inflating the
     * row with a null parent.
     */
    @SuppressLint({"DefaultLocale","InflateParams"})
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row looks up every child view once and caches it in the holder; a recycled row
        // gets its holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_crm_follow_record_activity_list, null);
            holder.tvCustomer = (TextView) view.findViewById(R.id.record_customer);
            holder.ivPraise = (ImageView)view.findViewById(R.id.iv_praise_record_tag);
            holder.ivComment = (ImageView) view.findViewById(R.id.iv_comment_record_tag);
            holder.ivLocationTag = (ImageView) view.findViewById(R.id.record_location_tag);
            holder.ivRecordOne = (ImageView) view.findViewById(R.id.iv_record_one);
            holder.ivRecordTwo = (ImageView) view.findViewById(R.id.iv_record_two);
            holder.ivRecordThree = (ImageView) view.findViewById(R.id.iv_record_three);
            holder.tvRecordTime = (TextView) view.findViewById(R.id.record_update_time);
            holder.tvRecordFollowMan = (TextView) view.findViewById(R.id.record_update_name_vaule);
            holder.tvRecordFollowTag = (TextView) view.findViewById(R.id.record_update_name_key);
            holder.tvDept = (TextView) view.findViewById(R.id.record_dept);
            holder.tvAddress = (TextView) view.findViewById(R.id.record_sales_location);
            holder.tvContent = (TextView) view.findViewById(R.id.record_sales_content);
            holder.tvFollowWay = (TextView) view.findViewById(R.id.record_follow_way);
            holder.llyPraise = (LinearLayout)view.findViewById(R.id.lly_praise_sales_record);
            holder.llyComment = (LinearLayout)view.findViewById(R.id.lly_comment_sales_record);
            holder.llyContainer = (LinearLayout) view.findViewById(R.id.record_content_lly);
            holder.llyPics = (LinearLayout) view.findViewById(R.id.record_pics_lly);
            holder.llLoacation = (LinearLayout) view.findViewById(R.id.ll_record_sales_location);
            holder.llyAudio = (LinearLayout)view.findViewById(R.id.audio_lly_list);
            holder.tvPraise = (TextView)view.findViewById(R.id.tv_record_praise);
            holder.tvComment = (TextView)view.findViewById(R.id.tv_record_comment);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SalesRecord salesRecord = getItem(position);
        // For a null item the holder keeps whatever the recycled row last showed, and only the
        // click listeners below are set again.
        if (salesRecord != null) {

            Log.e("aaa","alesRecord.getActive_module()="+salesRecord.getActive_module());
            // Each visibility this branch touches is set both ways because rows are recycled:
            // without the else branches, a row reused from a record with an address would keep
            // showing that address.
            if(salesRecord.getActive_module() == 0){
                holder.tvFollowWay.setText(salesRecord.getActive_way_name());
                holder.tvRecordFollowMan.setVisibility(View.VISIBLE);
                holder.tvRecordFollowTag.setVisibility(View.VISIBLE);
                holder.llyContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(salesRecord.getCustomer_name())) {
                    holder.tvCustomer.setText(salesRecord.getCustomer_name());
                } else {
                    holder.tvCustomer.setText("");
                }
                // A positive count shows the number and the pressed icon, for example 3 praises
                // show "3". Zero shows the fixed label and the normal icon; comments below follow
                // the same rule.
                if(salesRecord.getPraise_count() > 0){
                    holder.tvPraise.setText(String.format("%d",salesRecord.getPraise_count()));
                    holder.ivPraise.setBackgroundResource(R.drawable.praise_3_pressed);


                }else {
                    holder.tvPraise.setText("点赞");
                    holder.ivPraise.setBackgroundResource(R.drawable.praise_3_normal);
                }
                if(salesRecord.getComment_count()>0){
                    holder.ivComment.setBackgroundResource(R.drawable.comment_3_pressed);
                    holder.tvComment.setText(String.format("%d",salesRecord.getComment_count()));
                }else{
                    holder.ivComment.setBackgroundResource(R.drawable.comment_3_normal);
                    holder.tvComment.setText("评论");
                }
                if (!TextUtils.isEmpty(salesRecord.getAddress())) {
                    holder.llLoacation.setVisibility(View.VISIBLE);
                    holder.tvAddress.setText(salesRecord.getAddress());
                } else {
                    holder.llLoacation.setVisibility(View.GONE);
                }
                // addPics reads the first image without a size check, so it is only called when
                // the list holds at least one element.
                if(salesRecord.getImages() != null && salesRecord.getImages().size() > 0){
                    holder.llyPics.setVisibility(View.VISIBLE);
                    addPics(salesRecord, holder.ivRecordOne,holder.ivRecordTwo,holder.ivRecordThree);
                }else {
                    holder.llyPics.setVisibility(View.GONE);
                }

                // The text is hidden only when it is empty and the voices list is null. An empty
                // but non-null voices list keeps tvContent visible with empty text.
                if (TextUtils.isEmpty(salesRecord.getContent()) && salesRecord.getVoices()==null) {
                    holder.tvContent.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(salesRecord.getContent());
                }

                // The callback writes into the captured holder. A null or empty list, or a blank
                // first name, gives an empty string; otherwise the first department is shown in
                // parentheses, so "Sales" becomes "(Sales)".
                final ViewHolder finalHolder = holder;
                CrmUtils.getDepartmentWithUserID(salesRecord.getUpdate_uid(), new DMListener<List<DBDepartment>>() {
                    @Override
                    public void onFinish(List<DBDepartment> data) {
                        String deptName = "";
                        if(data != null && !data.isEmpty() && !TextUtils.isEmpty(data.get(0).getDept_name())){
                            deptName = "("+data.get(0).getDept_name()+")";
                        }
                        finalHolder.tvDept.setText(deptName);
                    }
                });
                // Module-0 rows show the full date and minute of update_time, while other rows
                // show only month, day and minute of insert_time.
                holder.tvRecordTime.setText(TimeUtil.getYearAndMonthAndDayMinuteTime(salesRecord.getUpdate_time()));


                if (!TextUtils.isEmpty(salesRecord.getUpdate_username())) {
                    holder.tvRecordFollowMan.setText(salesRecord.getUpdate_username());
                } else {
                    holder.tvRecordFollowMan.setText("");
                }

                // The container is cleared first so a recycled row drops the previous record's
                // clips, and then one audio view is added per attachment.
                if(salesRecord.getVoices() != null && !salesRecord.getVoices().isEmpty()){
                   holder.llyAudio.setVisibility(View.VISIBLE);
                   holder.llyAudio.removeAllViews();
                    for(ActivityAttachment audio : salesRecord.getVoices()){
                        ViewHelper.initAudioView(context,holder.llyAudio,audio);
                    }
                }else {
                    holder.llyAudio.setVisibility(View.GONE);
                }
            }else{
                holder.llyContainer.setVisibility(View.GONE);
                holder.tvRecordTime.setText(TimeUtil.getMonthAndDayMinuteTime(salesRecord.getInsert_time()));
                holder.tvRecordFollowMan.setVisibility(View.GONE);
                holder.tvRecordFollowTag.setVisibility(View.GONE);
            }
        }
        // Listeners are attached on every bind, not only at inflation, so each one captures this
        // call's position and record. A tap with no listener or a null record does nothing.
        holder.llyPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (praiseClickListener != null && salesRecord!=null) {
                    praiseClickListener.onClickPraiseBtn(position,salesRecord.getId());
                }

            }
        });
        // Only module-0 records open the detail screen. The intent carries the record id, a fixed
        // query flag, the record's module flag and its edit permission.
        holder.llyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(salesRecord.getActive_module() == 0){
                    Intent intent = new Intent(context, CRMSalesRecordDetailActivity.class);
                    intent.putExtra("SALES_RECORD_ID", salesRecord.getId());
                    intent.putExtra("isQuery", true);
                    intent.putExtra("QueryModule", salesRecord.isCrmModule());
                    intent.putExtra("hasPermission", salesRecord.hasEditPermission());
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Shows at most the first three images, and the caller must pass at least one. Each image key
     * is the attachment md5 followed by the record's watermark string; for example, 2 images show
     * iv1 and iv2 and hide iv3, while 5 images show only the first three.
     */
    private void  addPics(SalesRecord salesRecord,ImageView iv1,ImageView iv2,ImageView iv3){
        List<ActivityAttachment> attachments = salesRecord.getImages();

        String waterText = CrmUtils.getSalesRecordWaterMakerStr(salesRecord);
        if(attachments.size() >= 3){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            Utils.originalPic(attachments.get(0).getMd5()+waterText,iv1);
            Utils.originalPic(attachments.get(1).getMd5()+waterText,iv2);
            Utils.originalPic(attachments.get(2).getMd5()+waterText,iv3);
        }else if(attachments.size() == 2){
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            Utils.originalPic(attachments.get(0).getMd5()+waterText,iv1);
            Utils.originalPic(attachments.get(1).getMd5()+waterText,iv2);
        }else {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            Utils.originalPic(attachments.get(0).getMd5()+waterText,iv1);
        }
    }

    //显示语音图标
    private void showAudioTag(TextView textview, SalesRecord salesRecord){
        // setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
        // minimum size on both paths.
        if(nav_up == null ){
            nav_up = context.getResources().getDrawable(R.drawable.speech_1);
            if(nav_up != null){
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            }
        }else{
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }
        // Any non-null voices list, even an empty one, puts the icon at the text's right end with
        // 5 pixels of padding.
        if(salesRecord.getVoices() != null ){
            textview.setCompoundDrawables(null,null,nav_up,null);
            textview.setCompoundDrawablePadding(5);
        }else {
            textview.setCompoundDrawables(null,null,null,null);
        }


    }

    static class ViewHolder {
        TextView tvCustomer,tvPraise, tvComment, tvRecordTime, tvRecordFollowMan, tvRecordFollowTag, tvDept, tvAddress, tvContent,tvFollowWay;
        ImageView ivPraise, ivComment, ivLocationTag, ivRecordOne, ivRecordTwo, ivRecordThree;
        LinearLayout rlContent,llyPraise, llyComment,llyContainer,llyPics,llLoacation,llyAudio;
    }
}
