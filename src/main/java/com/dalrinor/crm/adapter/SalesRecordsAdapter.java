/*
 * Binds a list of SalesRecord items to the rows of an Android list, reusing each inflated row
 * through a ViewHolder stored in the view's tag. getView splits on the record's active module.
 * Module 0 rows show an icon, praise and comment counts, address, up to three pictures, text
 * content and voice-clip bubbles. Every other module collapses to one HTML summary line whose user
 * names arrive later through CrmUtils.getUserInFo callbacks. Voice bubbles are built in code; a
 * tap plays a locally cached file or starts its download. The isCrm flag chooses which customer
 * table the name lookups read, and taps on praise or comment go to an optional
 * PraiseClickListener.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.bean.SalesRecord;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.db.bean.DBCRMAudio;
import com.dalrinor.crm.db.bean.DBCRMCustomer;
import com.dalrinor.crm.db.bean.DBCRMServiceCustomer;
import com.dalrinor.crm.db.model.DBAudioDaoModel;
import com.dalrinor.crm.db.model.DBCRMCustomerModel;
import com.dalrinor.crm.db.model.DBCRMServiceCustomerModel;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.im2.audio.MediaManager;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the caller's list by reference, so changes the caller makes to it show up once the list
 * view calls getView again.
 */
public class SalesRecordsAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, which must not be null because getCount calls size()
     * on it.
     */
    private List<SalesRecord> salesRecords = new ArrayList<>();

    /**
     * Process-wide player shared by every voice bubble, so the isPlaying check in a bubble's tap
     * handler sees playback started from any row.
     */
    private MediaManager mediaManager = MediaManager.getInstance();
    private Drawable nav_up = null;

    private Context context;
    /**
     * True reads customer names from DBCRMCustomerModel, false from DBCRMServiceCustomerModel; a
     * change through setIsCrm affects only rows bound after it.
     */
    private boolean isCrm;

    private ArrayList<Stage> stages;

    /**
     * The stages list is only stored here.
     */
    public SalesRecordsAdapter(Context ctx, boolean isCrm, List<SalesRecord> salesRecords, ArrayList<Stage> stages) {
        context = ctx;
        this.isCrm = isCrm;
        this.salesRecords = salesRecords;
        this.stages = stages;
    }

    /**
     * Does not refresh the list itself; rows keep their old text until they are bound again.
     */
    public void setIsCrm(boolean idCrm) {
        this.isCrm = idCrm;
    }

    /**
     * May stay null, in which case praise and comment taps do nothing.
     */
    private PraiseClickListener praiseClickListener;

    public void setPraiseClickListener(PraiseClickListener praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    /**
     * Count comes straight from the shared list, so adding or removing items there changes the row
     * count on the next layout pass.
     */
    @Override
    public int getCount() {
        return salesRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return salesRecords.get(position);
    }

    /**
     * Uses the position as the id, so ids are not stable when items are inserted or removed ahead
     * of a row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row is inflated without a parent, which is why the InflateParams lint warning is
     * suppressed; DefaultLocale covers the String.format calls for the counts.
     */
    @SuppressLint({"DefaultLocale", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // every child view is looked up once.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_crm_follow_record_list, null);

            holder.ivPraise = (ImageView) convertView.findViewById(R.id.iv_praise_record_tag);
            holder.ivComment = (ImageView) convertView.findViewById(R.id.iv_comment_record_tag);
            holder.ivRecordTag = (ImageView) convertView.findViewById(R.id.follow_record_tag);
            holder.ivLocationTag = (ImageView) convertView.findViewById(R.id.record_location_tag);
            holder.ivRecordOne = (ImageView) convertView.findViewById(R.id.iv_record_one);
            holder.ivRecordTwo = (ImageView) convertView.findViewById(R.id.iv_record_two);
            holder.ivRecordThree = (ImageView) convertView.findViewById(R.id.iv_record_three);
            holder.tvRecordTime = (TextView) convertView.findViewById(R.id.record_update_time);
            holder.tvRecordFollowMan = (TextView) convertView.findViewById(R.id.record_update_name_vaule);
            holder.tvRecordFollowTag = (TextView) convertView.findViewById(R.id.record_update_name_key);
            holder.tvModule = (TextView) convertView.findViewById(R.id.record_module_info);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.record_sales_location);
            holder.tvContent = (TextView) convertView.findViewById(R.id.record_sales_content);
            holder.llyPraise = (LinearLayout) convertView.findViewById(R.id.lly_praise_sales_record);
            holder.llyComment = (LinearLayout) convertView.findViewById(R.id.lly_comment_sales_record);
            holder.llyContainer = (LinearLayout) convertView.findViewById(R.id.record_content_lly);
            holder.llyPics = (LinearLayout) convertView.findViewById(R.id.record_pics_lly);
            holder.llLoacation = (LinearLayout) convertView.findViewById(R.id.ll_record_sales_location);
            holder.llyAudio = (LinearLayout) convertView.findViewById(R.id.audio_lly_list);

            holder.tvPraise = (TextView) convertView.findViewById(R.id.tv_record_praise);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tv_record_comment);


            // Keeping the holder in the tag lets a recycled row skip all the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The record is final so the click listeners and lookup callbacks created below can
        // capture it.
        final SalesRecord salesRecord = (SalesRecord) getItem(position);
        log.e(" salesRecord ==> " + salesRecord);
        // A null record leaves the recycled row's old contents in place; only the click listeners
        // are rebound.
        if (salesRecord != null) {
            // Module 0 gets the full follow-up layout; any other module is drawn as a single
            // summary line further down.
            if (salesRecord.getActive_module() == 0) {
                // Chooses the tag icon from active_way: -4 through -1 each have their own
                // drawable, and every other value falls back to lab_tag.
                switch (salesRecord.getActive_way()) {
                    case -4:
                        holder.ivRecordTag.setImageResource(R.drawable.lab_chat);
                        break;
                    case -3:
                        holder.ivRecordTag.setImageResource(R.drawable.lab_email);
                        break;
                    case -2:
                        holder.ivRecordTag.setImageResource(R.drawable.lab_rest);
                        break;
                    case -1:
                        holder.ivRecordTag.setImageResource(R.drawable.lab_tel);
                        break;
                    default:
                        holder.ivRecordTag.setImageResource(R.drawable.lab_tag);
                        break;
                }
                // These visibilities are reset on every bind because a recycled row may come from
                // the other branch, which hides the name labels and the content container.
                holder.tvRecordFollowMan.setVisibility(View.VISIBLE);
                holder.tvRecordFollowTag.setVisibility(View.VISIBLE);
                holder.llyContainer.setVisibility(View.VISIBLE);
                holder.tvModule.setVisibility(View.GONE);

                // A positive count shows the number with the pressed icon, for example 3 shows
                // "3"; zero or less shows a fixed label with the normal icon.
                if (salesRecord.getPraise_count() > 0) {
                    holder.tvPraise.setText(String.format("%d", salesRecord.getPraise_count()));
                    holder.ivPraise.setBackgroundResource(R.drawable.praise_3_pressed);
                } else {
                    holder.tvPraise.setText("点赞");
                    holder.ivPraise.setBackgroundResource(R.drawable.praise_3_normal);
                }

                // Same rule as praise: a positive comment count shows the number, anything else a
                // fixed label.
                if (salesRecord.getComment_count() > 0) {
                    holder.ivComment.setBackgroundResource(R.drawable.comment_3_pressed);
                    holder.tvComment.setText(String.format("%d", salesRecord.getComment_count()));
                } else {
                    holder.ivComment.setBackgroundResource(R.drawable.comment_3_normal);
                    holder.tvComment.setText("评论");
                }

                // A null or empty address hides the whole location row instead of showing blank
                // text.
                if (salesRecord.getAddress() != null && !salesRecord.getAddress().equals("")) {
                    holder.llLoacation.setVisibility(View.VISIBLE);
                    holder.tvAddress.setText(salesRecord.getAddress());
                } else {
                    holder.llLoacation.setVisibility(View.GONE);
                }

                // Only a non-empty image list shows the picture strip; addPics reads the first
                // entry, so the list must hold at least one image.
                if (salesRecord.getImages() != null && !salesRecord.getImages().isEmpty()) {
                    holder.llyPics.setVisibility(View.VISIBLE);
                    addPics(salesRecord, holder.ivRecordOne, holder.ivRecordTwo, holder.ivRecordThree);
                } else {
                    holder.llyPics.setVisibility(View.GONE);
                }

                // Content text is shown only when it is non-null and non-empty.
                if (salesRecord.getContent() != null && !salesRecord.getContent().equals("")) {
                    holder.tvContent.setVisibility(View.VISIBLE);
                    holder.tvContent.setText(salesRecord.getContent());
                } else {
                    holder.tvContent.setVisibility(View.GONE);
                }
                // The insert time is formatted by TimeUtil as month, day and minute.
                holder.tvRecordTime.setText(TimeUtil.getMonthAndDayMinuteTime(salesRecord.getInsert_time()));

                // holder is assigned in both arms of the if above, so it is not effectively final;
                // this copy is what the anonymous callback may capture.
                final ViewHolder finalHolder1 = holder;
                // The creator's name arrives through a callback and is written when the lookup
                // finishes; a missing user or empty username leaves the label empty.
                CrmUtils.getUserInFo(salesRecord.getCreate_uid(), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(DBUserInfo data) {
                        String followMan = "";
                        if (data != null) {
                            if (!android.text.TextUtils.isEmpty(data.getUsername()))
                                followMan = data.getUsername();
                        }
                        finalHolder1.tvRecordFollowMan.setText(followMan);
                    }
                });
                // A null or empty voice list hides the container; otherwise it is cleared first so
                // bubbles left from the row's previous record are not kept alongside the new ones.
                if (salesRecord.getVoices() == null || salesRecord.getVoices().isEmpty()) {
                    holder.llyAudio.setVisibility(View.GONE);
                } else {
                    // addAudioView makes the container visible again, which undoes a GONE left by
                    // an earlier bind of this row.
                    holder.llyAudio.removeAllViews();

                    for (ActivityAttachment audioAttachment : salesRecord.getVoices()) {
                        addAudioView(holder.llyAudio, audioAttachment);
                    }
                }

            } else {
                // Non-zero modules use the settings icon and a single summary line; the follow-man
                // labels and the content container are hidden.
                holder.ivRecordTag.setImageResource(R.drawable.lab_set);
                holder.tvModule.setVisibility(View.VISIBLE);

                holder.llyContainer.setVisibility(View.GONE);

                holder.tvRecordTime.setText(TimeUtil.getMonthAndDayMinuteTime(salesRecord.getInsert_time()));
                holder.tvRecordFollowMan.setVisibility(View.GONE);
                holder.tvRecordFollowTag.setVisibility(View.GONE);

                // Customer records of type 20 and records in modules 3, 5, 6, 7 or 8 show the
                // creator's name followed by the record's own content, read as HTML.
                if (isCustomerChangeStage(salesRecord) || isOrderModule(salesRecord)) {//customer module + change stage
                    final ViewHolder finalHolder2 = holder;
                    CrmUtils.getUserInFo(salesRecord.getCreate_uid(), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            String followMan = "";
                            if (data != null) {
                                if (!android.text.TextUtils.isEmpty(data.getUsername()))
                                    followMan = data.getUsername();
                            }
                            // Html.fromHtml is given the name and the content joined as they are,
                            // so any markup inside the content is rendered.
                            finalHolder2.tvModule.setText(Html.fromHtml(followMan + salesRecord.getContent()));
                        }
                    });

                } else if (isOwnerChanged(salesRecord)) {// 转交客户

                    // Ownership transfer needs two lookups in sequence, first the creator and then
                    // the new owner; the line is set only after both have returned.
                    final ViewHolder finalHolder3 = holder;
                    CrmUtils.getUserInFo(salesRecord.getCreate_uid(), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            // A one-element array gives the inner callback a final reference to
                            // the creator's name.
                            final String[] createUserName = {""};
                            if (data != null && !android.text.TextUtils.isEmpty(data.getUsername())) {
                                createUserName[0] = data.getUsername();
                            }
                            CrmUtils.getUserInFo(salesRecord.getNew_owner_uid(), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo data) {
                                    String toNewOwnerName = "";
                                    if (data != null && !android.text.TextUtils.isEmpty(data.getUsername())) {
                                        toNewOwnerName = data.getUsername();
                                    }
                                    // Only the new owner's name goes through IMTools.stringFilter
                                    // before it is placed inside the colored font tag.
                                    finalHolder3.tvModule.setText(Html.fromHtml(createUserName[0] + "将客户转交给了: <font color=\"#218dff\">" + IMTools.stringFilter(toNewOwnerName) + "</font>"));
                                }
                            });
                        }
                    });

                } else if (isAddSaleCustomerOwner(salesRecord)) {// add sale customer owner

                    // Type 22 also chains the creator lookup into the new-owner lookup before the
                    // text is set.
                    final ViewHolder finalHolder5 = holder;
                    CrmUtils.getUserInFo(salesRecord.getCreate_uid(), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            String followMan = "";
                            if (data != null) {
                                if (!android.text.TextUtils.isEmpty(data.getUsername())) {
                                    followMan = data.getUsername();
                                }
                            }

                            // Final copy so the inner anonymous callback can read the creator's
                            // name.
                            final String finalFollowMan = followMan;
                            CrmUtils.getUserInFo(salesRecord.getNew_owner_uid(), new DMListener<DBUserInfo>() {
                                @Override
                                public void onFinish(DBUserInfo data) {
                                    String crmOwnerName = "";
                                    if (data != null)
                                        if (!android.text.TextUtils.isEmpty(data.getUsername())) {
                                            crmOwnerName = data.getUsername();
                                        }


                                    // active_type is used as an index into
                                    // CRMConstant.recordType(), so it must fall inside that
                                    // array's bounds.
                                    finalHolder5.tvModule.setText(Html.fromHtml
                                            (finalFollowMan + "将" + crmOwnerName + CRMConstant.recordType()[salesRecord.getActive_type()]));
                                }
                            });
                        }
                    });

                } else if (isBackToSea(salesRecord)) {
                    // A null content becomes empty; non-empty content is wrapped in parentheses
                    // with a leading space, for example "expired" becomes " (expired)".
                    String reason = salesRecord.getContent() == null ? "" : salesRecord.getContent();
                    if (reason != null && !reason.isEmpty())
                        reason = " (" + reason + ")";
                    // A creator id of 0 builds the line at once with a fixed prefix and no user
                    // lookup; any other id waits for the creator's name.
                    if (salesRecord.getCreate_uid() == 0) {
                        holder.tvModule.setText(Html.fromHtml("系统将" + CRMConstant.recordModule()[salesRecord.getActive_module()] + CRMConstant.recordType()[salesRecord.getActive_type()] + "公海<font color=\"#218dff\">" + reason + "</font>"));
                    } else {
                        // Final copies of the holder and the reason for the anonymous callback.
                        final ViewHolder finalHolder6 = holder;
                        final String finalReason = reason;
                        CrmUtils.getUserInFo(salesRecord.getCreate_uid(), new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(DBUserInfo data) {
                                String followMan = "";
                                if (data != null) {
                                    if (!android.text.TextUtils.isEmpty(data.getUsername()))
                                        followMan = data.getUsername();
                                }
                                // Both active_module and active_type index the CRMConstant arrays
                                // here, so both must be within range.
                                finalHolder6.tvModule.setText(Html.fromHtml(followMan + "将" + CRMConstant.recordModule()[salesRecord.getActive_module()]
                                        + CRMConstant.recordType()[salesRecord.getActive_type()] + "公海 <font color=\"#218dff\">" + finalReason + "</font>"));
                            }
                        });
                    }
                } else {
                    // Any other non-zero record shows: creator, type label, module label, a colon,
                    // then the item's name in the colored span.
                    final ViewHolder finalHolder4 = holder;
                    CrmUtils.getUserInFo(salesRecord.getCreate_uid(), new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(DBUserInfo data) {
                            String followMan = "";
                            if (data != null) {
                                if (!android.text.TextUtils.isEmpty(data.getUsername()))
                                    followMan = data.getUsername();
                            }
                            // getItemName runs inside the callback, so its database reads happen
                            // when the creator lookup finishes, not when getView returns.
                            finalHolder4.tvModule.setText(Html.fromHtml(followMan + CRMConstant.recordType()[salesRecord.getActive_type()] +
                                    CRMConstant.recordModule()[salesRecord.getActive_module()] + ": <font color=\"#218dff\">" + IMTools.stringFilter(getItemName(salesRecord)) + "</font>"));
                        }
                    });
                }
            }
        }

        // Listeners are set again on every bind so a recycled row reports the record it now shows,
        // not the one it was first built for.
        holder.llyPraise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (praiseClickListener != null && salesRecord != null) {
                    praiseClickListener.onClickPraiseBtn(salesRecord);
                }
            }
        });

        // The comment tap passes only the record's id, unlike the praise tap, which passes the
        // whole record.
        holder.llyComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (praiseClickListener != null && salesRecord != null) {
                    praiseClickListener.onClickCommentBtn(salesRecord.getId());
                }

            }
        });

        // The same view goes back whether it was inflated or recycled; the list view keeps it for
        // later reuse.
        return convertView;
    }

    /*
    * 添加语音文件
    * */
    private void addAudioView(LinearLayout llyaudioList, final ActivityAttachment audioAttachment) {
        // Visibility is restored here because getView only ever hides this container.
        llyaudioList.setVisibility(View.VISIBLE);
        // Each clip becomes an outer horizontal row holding a speaker icon and a bubble; the
        // bubble holds a play icon and the duration text.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // LayoutParams margins and sizes are in raw pixels, so the 20 here, the bubble height of
        // 70 and the margins below do not scale with screen density.
        lp1.topMargin = 20;
        ImageView icon = new ImageView(context);
        icon.setBackgroundResource(R.drawable.speech_1);
        LayoutParams lpIcon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpIcon.gravity = Gravity.CENTER;
        icon.setLayoutParams(lpIcon);
        LinearLayout layoutContent = new LinearLayout(context);
        layoutContent.setOrientation(LinearLayout.HORIZONTAL);
        layoutContent.setBackgroundResource(R.drawable.bubble);


        // Bubble width is measured against the full width of the default display, not against the
        // list's own width.
        WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wManager.getDefaultDisplay().getMetrics(outMetrics);
        // With a 1080-pixel-wide screen the maximum is 486 and the minimum is 248.
        int mMaxItemWidth = (int) (outMetrics.widthPixels * 0.45f);
        int mMinItemWidth = (int) (outMetrics.widthPixels * 0.23f);


        // Width grows by one sixtieth of the maximum for each unit of duration: with 1080 pixels
        // and a duration of 10, 248 + 486 / 60 * 10 = 248 + 81 = 329. Long durations can make the
        // bubble wider than the maximum.
        int reqWidth = (int) (mMinItemWidth + mMaxItemWidth / 60f * audioAttachment.getDuration());
        LayoutParams lp2 = new LayoutParams(reqWidth, 70);
        lp2.leftMargin = 10;
        layoutContent.setLayoutParams(lp2);

        final ImageView ivPlay = new ImageView(context);
        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
        LayoutParams lpIvPlay = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpIvPlay.gravity = Gravity.CENTER;
        lpIvPlay.leftMargin = 10;
        ivPlay.setLayoutParams(lpIvPlay);

        TextView tvTime = new TextView(context);
        // A duration of 10 is shown as 10 followed by two single quotes.
        tvTime.setText(String.format("%s''", String.valueOf(audioAttachment.getDuration())));
        tvTime.setTextSize(12);
        tvTime.setTextColor(context.getResources().getColor(R.color.titlebar_bg_color));
        LayoutParams lpTvTime = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTvTime.gravity = Gravity.CENTER_VERTICAL;
        lpTvTime.leftMargin = 20;


        tvTime.setLayoutParams(lpTvTime);
        layoutContent.addView(ivPlay);
        layoutContent.addView(tvTime);
        linearLayout.addView(icon);
        linearLayout.addView(layoutContent);
        llyaudioList.addView(linearLayout, lp1);
        // Each tap looks the clip up again, so a download finished by an earlier tap is found on
        // the next one.
        layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A clip without an md5 has no key for the cache or the download, so the tap is
                // ignored.
                if (TextUtils.isEmpty(audioAttachment.getMd5())) {
                    return;
                }
                // The md5 is the key into the local audio table that maps clips to downloaded
                // files.
                DBAudioDaoModel.getInstance().getAudio(audioAttachment.getMd5(), new DMListener<DBCRMAudio>() {
                    @Override
                    public void onFinish(DBCRMAudio data) {
                        // A stored row with a path means the file was fetched before and can be
                        // played right away.
                        if (data != null && data.getPath() != null) {
                            String filePath = data.getPath();

                            // While any clip is playing, a tap only stops playback and resets this
                            // bubble's icon; it does not start this clip, so a second tap is
                            // needed.
                            if (mediaManager.isPlaying()) {
                                mediaManager.stop();
                                ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                            } else {
                                // The cast on the next line holds only because
                                // audio_receiver_playing is set as the background right here and
                                // is an animation drawable.
                                ivPlay.setBackgroundResource(R.drawable.audio_receiver_playing);
                                AnimationDrawable drawable = (AnimationDrawable) ivPlay.getBackground();
                                drawable.start();
                                // The completion listener puts back the still icon once playback
                                // ends on its own.
                                mediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        ivPlay.setBackgroundResource(R.drawable.yuyin_3);
                                    }
                                });
                            }
                        } else {
                            // With no cached path the clip is downloaded by its md5; the tap that
                            // started the download plays nothing.
                            FileDownloadTask task = FileManager.getInstance()
                                    .downloadAudioTaskForKey(audioAttachment.getMd5());
                            // The listener is attached before start() so the outcome of the task
                            // has a receiver.
                            task.listener = new FileBaseTask.UpLoadListener() {
                                @Override
                                public void onSuccess(String key) {
                                    // Saving the md5 with the returned key lets the next tap find
                                    // a path and play the clip.
                                    DBAudioDaoModel.getInstance().insertAudioAsync(new DBCRMAudio(audioAttachment.getMd5(), key));
                                    audioAttachment.setAudioPath(key);
                                }

                                @Override
                                public void onError(String msg) {

                                }
                            };
                            task.start();
                        }
                    }
                });

            }
        });
    }

    /**
     * Treats active modules 3, 5, 6, 7 and 8 as one group, whatever their type.
     */
    private boolean isOrderModule(SalesRecord record) {
        return record.getActive_module() == 3 || record.getActive_module() == 5 || record.getActive_module() == 6 || record.getActive_module() == 7 || record.getActive_module() == 8;
    }

    /**
     * Module 1 with active type 20.
     */
    private boolean isCustomerChangeStage(SalesRecord record) {
        return record.getActive_module() == 1 && record.getActive_type() == 20;
    }

    /**
     * Module 1 with active type 4.
     */
    private boolean isOwnerChanged(SalesRecord record) {
        return record.getActive_module() == 1 && record.getActive_type() == 4;
    }

    private boolean isAddSaleCustomerOwner(SalesRecord record) {// 是否是添加为销售跟进人
        // Module 1 with active type 22.
        return record.getActive_module() == 1 && record.getActive_type() == 22;
    }

    /**
     * Module 1 with active type 17; public, unlike the other checks.
     */
    public boolean isBackToSea(SalesRecord record) {
        return record.getActive_module() == 1 && record.getActive_type() == 17;
    }


    private String getCrmOwnerName(SalesRecord salesRecord) {
        String crmOwnerName = null;
        if (isCrm) {
            DBCRMCustomer dbcrmCustomer = DBCRMCustomerModel.getInstance().loadByKey(salesRecord.getCustomer_id());
            if (null != dbcrmCustomer) {
                crmOwnerName = dbcrmCustomer.getServiceOwner();
            }
        } else {
            DBCRMServiceCustomer dbcrmServiceCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(salesRecord.getCustomer_id());
            if (null != dbcrmServiceCustomer) {
                crmOwnerName = dbcrmServiceCustomer.getSaleOwner();
            }
        }
        if (crmOwnerName == null) {
            crmOwnerName = "";
        }
        return crmOwnerName;
    }

    /**
     * Module 1 resolves customer names, module 2 uses the raw content, module 4 resolves member
     * names, and any other module gives an empty string.
     */
    private String getItemName(SalesRecord record) {
        String name = "";
        // A module 2 record with null content yields null here, which getView then passes through
        // IMTools.stringFilter.
        switch (record.getActive_module()) {
            case 1:
                name = getNameInCustomer(record);
                break;
            case 2:
                name = record.getContent();
                break;
            case 4:
                name = getNameInMember(record);
                break;
            default:
                break;
        }
        return name;

    }

    /**
     * Turns item_id into numeric ids and looks the names up in the customer table that isCrm
     * selects.
     */
    private String getNameInCustomer(SalesRecord record) {
        String name = "";
        // The ids come from the list Utils.stringToList builds out of item_id and are then
        // converted to longs.
        List<String> list = Utils.stringToList(record.getItem_id());
        List<Long> nameList = Utils.stringListToLongList(list);
        // A null or empty id list leaves the name empty.
        if (nameList != null && nameList.size() > 0) {
            if (isCrm) {

                // A single id uses loadByKey; a missing customer or a null name gives an empty
                // string.
                if (nameList.size() == 1) {
                    DBCRMCustomer salesCustomer = DBCRMCustomerModel.getInstance().loadByKey(nameList.get(0));
                    if (null != salesCustomer) {
                        if (null != salesCustomer.getName()) {
                            name = salesCustomer.getName();
                        }
                    }
                } else {
                    // Several ids use one loadByKeys call, and the names are joined with commas in
                    // the order the call returns them; only the first has no leading comma.
                    StringBuilder sbNames = new StringBuilder();
                    List<DBCRMCustomer> customers = new ArrayList<>();
                    List<DBCRMCustomer> dbcrmCustomers = DBCRMCustomerModel.getInstance().loadByKeys(nameList);
                    for (int i = 0; i < dbcrmCustomers.size(); i++) {
                        DBCRMCustomer salesCustomer = dbcrmCustomers.get(i);
                        if (i == 0) {
                            sbNames.append(salesCustomer.getName());
                        } else {
                            sbNames.append("," + salesCustomer.getName());
                        }
                    }
                    name = sbNames.toString();
                }
            } else {

                // Same single-id and multi-id handling against the service-customer table.
                if (nameList.size() == 1) {
                    DBCRMServiceCustomer salesCustomer = DBCRMServiceCustomerModel.getInstance().loadByKey(nameList.get(0));
                    if (null != salesCustomer) {
                        if (null != salesCustomer.getName()) {
                            name = salesCustomer.getName();
                        }
                    }
                } else {
                    StringBuilder sbNames = new StringBuilder();
                    List<DBCRMServiceCustomer> dbcrmServiceCustomers = new ArrayList<>();
                    dbcrmServiceCustomers = DBCRMServiceCustomerModel.getInstance().loadByKeys(nameList);
                    for (int i = 0; i < dbcrmServiceCustomers.size(); i++) {
                        DBCRMServiceCustomer serviceCustomer = dbcrmServiceCustomers.get(i);
                        if (i == 0) {
                            sbNames.append(serviceCustomer.getName());
                        } else {
                            sbNames.append("," + serviceCustomer.getName());
                        }
                    }
                    name = sbNames.toString();
                }

            }
        }
        return name;
    }

    /**
     * Member names come from CrmUtils.getMemberName; every entry in the list must parse as a long
     * or Long.parseLong throws NumberFormatException.
     */
    private String getNameInMember(SalesRecord record) {
        String name = "";
        List<String> nameList = Utils.stringToList(record.getItem_id());
        // A null or empty list leaves the name empty.
        if (nameList != null && nameList.size() > 0) {
            // With one id the name is returned as CrmUtils gives it, even if empty.
            if (nameList.size() == 1) {
                name = CrmUtils.getMemberName(Long.parseLong(nameList.get(0)));
            } else {
                // With several ids, empty names are skipped, so ids 7 and 9 where only 7 has a
                // name give just that one name with no stray comma.
                StringBuilder sbNames = new StringBuilder();
                for (int i = 0; i < nameList.size(); i++) {
                    name = CrmUtils.getMemberName(Long.parseLong(nameList.get(i)));
                    if (!TextUtils.isEmpty(name)) {
                        if (sbNames.length() == 0) {
                            sbNames.append(name);
                        } else {
                            sbNames.append("," + name);
                        }
                    }
                }
                name = sbNames.toString();
            }
        }
        return name;
    }

    /**
     * Caller must pass a non-empty image list, since every branch reads the first entry; at most
     * three of the images are shown.
     */
    private void addPics(SalesRecord salesRecord, ImageView iv1, ImageView iv2, ImageView iv3) {
        List<ActivityAttachment> attachments = salesRecord.getImages();

        // The same suffix is added to every image's md5 to form the key handed to
        // Utils.originalPic.
        String waterText = CrmUtils.getSalesRecordWaterMakerStr(salesRecord);

        // Five images show only the first three; exactly two hide the third view; one image hides
        // the second and third.
        if (attachments.size() >= 3) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            Utils.originalPic(attachments.get(0).getMd5() + waterText, iv1);
            Utils.originalPic(attachments.get(1).getMd5() + waterText, iv2);
            Utils.originalPic(attachments.get(2).getMd5() + waterText, iv3);
        } else if (attachments.size() == 2) {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            Utils.originalPic(attachments.get(0).getMd5() + waterText, iv1);
            Utils.originalPic(attachments.get(1).getMd5() + waterText, iv2);
        } else {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            Utils.originalPic(attachments.get(0).getMd5() + waterText, iv1);
        }

    }

    private void showAudioTag(TextView textview, SalesRecord salesRecord) {

        if (nav_up == null) {
            nav_up = context.getResources().getDrawable(R.drawable.speech_1);
            if (nav_up != null) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            }
        } else {
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        }

        if (salesRecord.getVoices() != null) {
            textview.setCompoundDrawables(null, null, nav_up, null);
            textview.setCompoundDrawablePadding(5);
        } else {
            textview.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Receives praise and comment taps from rows; both calls happen only when the row's record is
     * non-null.
     */
    public interface PraiseClickListener {

        void onClickPraiseBtn(SalesRecord salesRecord);

        /**
         * Only the record's id is passed, so the receiver must look the record up itself if it
         * needs more.
         */
        void onClickCommentBtn(int salesrecordId);
    }

    /**
     * Caches one row's child views, filled once when the row is inflated and reused on every later
     * bind of that row.
     */
    static class ViewHolder {
        LinearLayout rlContent;
        ImageView ivRecordTag, ivLocationTag, ivRecordOne, ivRecordTwo, ivRecordThree;
        TextView tvRecordFollowMan, tvRecordFollowTag, tvRecordTime, tvModule, tvAddress, tvContent;
        LinearLayout llyPics;
        LinearLayout llLoacation;
        LinearLayout llyContainer;
        LinearLayout llyAudio;

        LinearLayout llyPraise;
        LinearLayout llyComment;
        ImageView ivPraise;
        ImageView ivComment;
        TextView tvPraise;
        TextView tvComment;
    }

}
