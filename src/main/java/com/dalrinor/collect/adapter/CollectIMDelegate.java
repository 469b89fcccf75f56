/*
 * Shows a collected chat record (a DBCollection with source 1) as one list row. convert decodes
 * the item's JSON content into a ContentBean, then sets the sender or group name and the time.
 * bindMessages rebuilds content_layout with one child view per message, choosing a bind method by
 * message type, and each bind method also resets the row's click listener. In edit mode, long
 * presses open showOperationMenu, which offers delete behind a confirmation sheet. Outside edit
 * mode, createRichText highlights the keyword and shortens long text around its first URL.
 */
package com.dalrinor.collect.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.collect.convert.CollectConverter;
import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.collect.controller.ui.activity.CollectOptionInterface;
import com.dalrinor.collect.controller.ui.activity.CollectionDetailActivity;
import com.dalrinor.collect.model.bean.CollectIMBean;
import com.dalrinor.collect.model.bean.CollectTypeBean.AudioContent;
import com.dalrinor.collect.model.bean.CollectTypeBean.FileContent;
import com.dalrinor.collect.model.bean.CollectTypeBean.LocationContent;
import com.dalrinor.collect.model.bean.CollectTypeBean.PicAndTextContent;
import com.dalrinor.collect.model.bean.CollectTypeBean.PicContent;
import com.dalrinor.collect.model.bean.CollectTypeBean.TextContent;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.dialog.AlignItemTopPopupWindow;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.controller.activity.FileSeekActivity;
import com.dalrinor.im2.controller.activity.LocationDetailActivity;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.PioLocation;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.im2.model.socket.IMGroupManager;
import com.dalrinor.im2.utils.MessageRelayHelper;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.model.UserDataManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天记录收藏（多条）
 */
public class CollectIMDelegate implements ItemViewDelegate {
    /**
     * Used to create and inflate every child view; the constructor also casts it to
     * CollectOptionInterface.
     */
    Context context;
    /**
     * Supplies the full image list and an image's index for the big-picture viewer; an image is
     * looked up by the collection id followed by its md5.
     */
    CollectOptionInterface collectOption;
    /**
     * Search keyword that createRichText highlights; it is read only when a rich text view is
     * built, so a change shows only on rows bound afterwards.
     */
    private String keyword = "";

    /**
     * 是否是编辑状态
     */
    private boolean editMode;

    /**
     * The context must implement CollectOptionInterface or the cast throws ClassCastException;
     * editMode is fixed for the delegate's life and decides plain versus rich text and whether
     * long-press menus are attached.
     */
    public CollectIMDelegate(Context context,boolean editMode) {
        this.editMode = editMode;
        this.context = context;
        this.collectOption = (CollectOptionInterface) context;
    }

    @Override
    public void convert(ViewHolder holder, final Object o, int position) {
        final DBCollection item = (DBCollection) o;
        // The stored content is JSON; the type token gives the generic ContentBean type, including
        // its message list.
        final CollectIMBean.ContentBean bean = JSONUtils.fromJson(item.getContent(), new IMContentTypeToken(this).getType());
        // For a single chat (chat_type 0) the name comes from the first message's sender, so the
        // message list must not be empty; any other value is treated as a group, and the name is
        // left to a callback that receives this holder.
        if (bean.getChat_type() == 0) {//单聊
            long userId = bean.getMessages().get(0).getFrom();
            holder.setText(R.id.name, UserDataManager.getInstance().getUserInfo(userId).getUsername());
        } else {//群聊
            IMGroupManager.getInstance().getGroupInfo(bean.getChat_id(), new GroupNameCallback(this, holder));
        }
        holder.setText(R.id.time, TimeUtils2.formatDateOrYesterday(item.getCreate_time()));
        bindMessages(holder, item, bean);
        // Long-press menus exist only in edit mode. Returning true consumes the long click, so no
        // row click follows on release.
        if (editMode) {
            holder.getConvertView().setOnLongClickListener(v -> {
                showOperationMenu(v, item, bean);
                return true;
            });
        }
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // Only DBCollection entries with source 1 are chat records; other sources and other
        // objects are left to other delegates.
        return o instanceof DBCollection && ((DBCollection) o).getSource() == 1;
    }


    /**
     * 关键字，为当前收藏的关键字
     */
    public void setKeyword(String keyword) {
        // Rows already on screen keep their old highlight until they are bound again.
        this.keyword = keyword;
    }

    /**
     * A single message that is not type 5 (the type bindMessages draws as audio) gets forward and
     * delete; a single type-5 message, or several messages, gets delete only. Callers pass the row
     * view as v, so the popup lines up with the whole item.
     */
    private void showOperationMenu(View v, final DBCollection item, final CollectIMBean.ContentBean bean) {
        //如果有多条就只能删除
        String[] items;
        if (bean.getMessages().size() == 1) {
            if (bean.getMessages().get(0).getMessage_type()==5) {
                items = new String[]{"删除"};
            } else {
                items = new String[]{"转发" ,"删除"};
            }
        }else {
            items=new String[]{"删除"};
        }

        //显示popupWindow
        AlignItemTopPopupWindow.show(v.getContext(), items, v, (position, item1) -> {
            // Actions are matched on the label text, so the menu labels and these case labels must
            // stay identical.
            switch (item1) {
                case "删除":
                    final String[] items1 = {"确认"};
                    // Nothing is removed until the user taps the single confirm entry on this
                    // action sheet.
                    ActionSheetDialog dialog = new ActionSheetDialog(v.getContext(), items1, null);
                    dialog.title("确认删除？")
                            .titleTextSize_SP(16)
                            .titleTextColor(Color.BLACK)
                            .show();
                    dialog.setOnOperItemClickL((view, view1, position1, id) -> {
                        dialog.dismiss();
                        switch (items1[position1]) {
                            case "确认":
                                ((BasicActivity) v.getContext()).showLoading();
                                // The row's context is cast to BasicActivity to show loading
                                // before the delete request; the callback is given the item and
                                // view for when the request finishes.
                                CollectManager.getInstance().deleteCollect(item.getId(), new DeleteCollectionCallback(this, item, v));
                                break;
                        }
                    });
                    break;
                case "转发":
                    // The whole bean is converted but only the first message is relayed, which
                    // fits the menu offering forward only when there is exactly one message.
                    List<ChatMessage> messageList = CollectConverter.toChatMessages(bean);
                    MessageRelayHelper messageRelayHelper = new MessageRelayHelper();
                    messageRelayHelper.relayMessage(v.getContext(), messageList.get(0));
                    break;
            }
        });
    }

    /**
     * Plain 16sp dark text with no spans, so neither links nor the keyword are marked.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_dark_color));
        textView.setText(text);
        return textView;
    }

    private void bindMessages(ViewHolder holder, DBCollection item, CollectIMBean.ContentBean bean) {
        LinearLayout contentLayout = holder.getView(R.id.content_layout);
        // Rows are recycled, so views from an earlier item are cleared first; without this a
        // reused row would also show the previous item's messages.
        contentLayout.removeAllViews();
        // Messages are added in list order, each parsed from its own JSON; a null parse skips that
        // message, and a type outside 1 to 6 adds nothing. Because each bind method sets the row
        // click listener, the last bound message decides where a row tap goes.
        for (CollectIMBean.ContentBean.MessagesBean message : bean.getMessages()) {
            final String content = message.getContent();
            switch (message.getMessage_type()) {
                case 1: {//文本
                    TextContent textContent = JSONUtils.fromJson(content, new TextContentTypeToken(this).getType());
                    if(textContent!=null) {
                        bindText(holder, item, textContent);
                    }
                }
                break;
                case 2: {
                    FileContent fileContent = JSONUtils.fromJson(content, new FileContentTypeToken(this).getType());
                    if(fileContent!=null) {
                        bindFile(holder, item, bean, fileContent,message.getMessage_id());
                    }
                }break;
                case 3: {
                    PicContent picContent = JSONUtils.fromJson(content, new PicContentTypeToken(this).getType());
                    if(picContent!=null) {
                        bindPic(holder, item, picContent);
                    }
                }
                break;
                case 4: {//图+文
                    PicAndTextContent picContent = JSONUtils.fromJson(content, new PicAndTextContentTypeToken(this).getType());
                    if(picContent!=null) {
                        bindPicAndText(holder, item, picContent);
                    }
                }break;
                case 5: {
                    AudioContent audioContent = JSONUtils.fromJson(content, new AudioContentTypeToken(this).getType());
                    if(audioContent!=null) {
                        bindAudio(holder, item, bean, audioContent);
                    }
                }
                break;
                case 6: {
                    LocationContent locationContent = JSONUtils.fromJson(content, new LocationContentTypeToken(this).getType());
                    if(locationContent!=null) {
                        bindLocation(holder, item, bean, locationContent,message.getMessage_id());
                    }
                }break;
            }
        }
    }

    private void bindLocation(ViewHolder holder, final DBCollection item, final CollectIMBean.ContentBean bean, final LocationContent content,String message_id) {
        // Reuses the file row layout for a location: a location icon, with the title as the name
        // line and the text as the second line.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_collect_file, null);
        ((LinearLayout) holder.getView(R.id.content_layout)).addView(rootView);
        ((ImageView) rootView.findViewById(R.id.file_icon)).setImageResource(R.mipmap.file_location);
        TextView tvFileName = ((TextView) rootView.findViewById(R.id.file_name));
        TextView tvFileSize = ((TextView) rootView.findViewById(R.id.file_size));
        tvFileName.setText(content.getTitle());
        tvFileSize.setText(content.getText());
        // Latitude and longitude are strings that are parsed only on tap, so a non-numeric value
        // throws NumberFormatException then, not while binding.
        View.OnClickListener listener = v -> {
            PioResult pioResult = new PioResult();
            pioResult.setName(content.getTitle());
            pioResult.setAddress(content.getText());
            pioResult.setLocation(new PioLocation(
                    Double.parseDouble(content.getLatitude()),
                    Double.parseDouble(content.getLongitude())));
            LocationDetailActivity.startFromCollect(context, pioResult, true,item.getId(),false);
        };
        // The row and this view both open the location detail; the row listener replaces any set
        // by earlier messages.
        holder.getConvertView().setOnClickListener(listener);
        rootView.setOnClickListener(listener);
        if (editMode) {
            // The menu is anchored to the row view, not to this child, so it aligns with the whole
            // item.
            rootView.setOnLongClickListener(v -> {
                showOperationMenu(holder.getConvertView(), item, bean);
                return true;
            });
        }
    }

    @SuppressLint("DefaultLocale")
    private void bindAudio(final ViewHolder holder, final DBCollection item, final CollectIMBean.ContentBean bean, AudioContent audioContent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_collect_file, null);
        ((LinearLayout) holder.getView(R.id.content_layout)).addView(rootView);
        TextView tvName =  (TextView) rootView.findViewById(R.id.file_name);
        TextView tvSize = (TextView) rootView.findViewById(R.id.file_size);
        // Audio shows only a duration, so the size line is hidden.
        tvSize.setVisibility(View.GONE);
        ((ImageView) rootView.findViewById(R.id.file_icon)).setImageResource(R.mipmap.file_voice);
        // The length is divided by 1000 with integer truncation and followed by two apostrophes; a
        // length of 3500 displays as 3''.
        tvName.setText(String.format("%d''",audioContent.getLength()/1000));
        // Tapping the audio view or the row opens the collection detail; nothing is played here.
        rootView.setOnClickListener(v -> CollectionDetailActivity.launch(v.getContext(), item.getId()));
        holder.getConvertView().setOnClickListener(v -> CollectionDetailActivity.launch(v.getContext(), item.getId()));
        if (editMode) {
            rootView.setOnLongClickListener(v -> {
                showOperationMenu(holder.getConvertView(), item, bean);
                return true;
            });
        }
    }

    /**
     * Builds one horizontal row, with the first image and a count badge on the left and all the
     * text on the right; each image also adds a placeholder to that text.
     */
    private void bindPicAndText(ViewHolder holder, final DBCollection item, PicAndTextContent picAndTextContent) {
        //加载一个线性布局，左图片，右文字
        LinearLayout imageAndTextLayout = new LinearLayout(context);
        imageAndTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        imageAndTextLayout.setGravity(Gravity.CENTER_VERTICAL);
        imageAndTextLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((LinearLayout) holder.getView(R.id.content_layout)).addView(imageAndTextLayout);

        //添加图片列表
        //添加图片
        boolean isFirst = true;
        TextView tvCount = new TextView(context);
        int imageNum = 0;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        String plainText = "";
        // Entries of type 0 add their text, and any other type counts as an image. For example,
        // the entries "hi", image, image give plainText "hi[图片][图片]" and imageNum 2.
        for (PicAndTextContent.RichBean richBean : picAndTextContent.getRich()) {
            //判断是文本或图片
            //0,文本，其他，图片
            if (richBean.getType() == 0) {//文本
                //添加文本
                plainText += richBean.getText();
            } else {//图片
                imageNum++;
                String imageContent = "[图片]";
                plainText += imageContent;
                // Only the first image gets a view; later images only raise the count.
                if (isFirst) {
                    //添加第一张图片
                    ImageView iv = createImageView(item, richBean.getMd5());
                    relativeLayout.addView(iv);

                    //添加条数
                    iv.setId(AppUtils.generateViewId());
                    tvCount.setBackgroundColor(Color.parseColor("#50000000"));
                    tvCount.setTextColor(Color.WHITE);
                    tvCount.setTextSize(10);
                    tvCount.setPadding(3, 3, 3, 3);
                    relativeLayout.addView(tvCount);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_TOP, iv.getId());
                    params.addRule(RelativeLayout.ALIGN_RIGHT, iv.getId());
                    tvCount.setLayoutParams(params);
                    isFirst = false;
                }
            }
        }
        // The badge text appears only with two or more images; with one image it is hidden, and
        // with none it was never added and the RelativeLayout stays empty.
        if (imageNum > 1) {
            //添加条数
            tvCount.setText("共" + imageNum + "张图片");
        } else {
            tvCount.setVisibility(View.GONE);
        }
        imageAndTextLayout.addView(relativeLayout);

        //设置文字显示4行的TextView

        TextView tv;
        // Edit mode shows unmarked text; otherwise createRichText adds the link span and the
        // keyword highlight.
        if (editMode) {
            tv = createTextView(plainText);
        } else {
            tv = createRichText(4, plainText);
        }

        // The line limit and ellipsis are set here because createTextView sets neither.
        tv.setMaxLines(4);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setLineSpacing(2, 1);
        imageAndTextLayout.addView(tv);

        // A row tap opens the detail; a tap on the thumbnail itself uses the listener set in
        // createImageView.
        holder.getConvertView().setOnClickListener(v -> CollectionDetailActivity.launch(v.getContext(), item.getId()));
    }

    private void bindPic(ViewHolder holder, final DBCollection item, PicContent picContent) {
        // createImageView already sizes the thumbnail, loads it and sets its own click listener.
        ImageView iv = createImageView(item, picContent.getMd5());

        ((LinearLayout) holder.getView(R.id.content_layout)).addView(iv);
        // The resize suffix is added only when absent, so a URL that already carries it is not
        // changed.
        String url = FileUtils.getFileUrl(picContent.getMd5());
        if(!url.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")){
            url+="?x-oss-process=image/resize,m_lfit,h_512,w_512";
        }
        ImageUtils.display(context, iv, url);
        // Opens the viewer from the thumbnail's current window position, passing the stored
        // picture height and width and the image's index from collectOption.
        holder.getConvertView().setOnClickListener(v -> {
            int[] location = new int[2];
            iv.getLocationInWindow(location);
            ShowBigPictureActivity.startWithBounds(
                    (Activity) iv.getContext(),
                    location[0],location[1],
                    picContent.getHeight(),picContent.getWidth(),
                    collectOption.getAllImage(),
                    collectOption.getPosition(item.getId()+picContent.getMd5()));
        });
    }

    /**
     * Both modes show at most two lines and open the detail on a row tap; only the non-edit branch
     * marks links and the keyword.
     */
    private void bindText(ViewHolder holder, DBCollection item, TextContent textContent) {
        TextView tv;
        if (editMode) {//编辑模式下不标明关键字
            tv = createTextView(textContent.getText());
            tv.setMaxLines(2);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            //上下要空5
            tv.setPadding(0, SizeUtils.dp2px(context,5),0,5);
            ((LinearLayout) holder.getView(R.id.content_layout)).addView(tv);
            holder.getConvertView().setOnClickListener(v -> CollectionDetailActivity.launch(v.getContext(), item.getId()));
        } else {
            //直接加载新的布局
            //添加内容
            tv = createRichText(2, textContent.getText());
            ((LinearLayout) holder.getView(R.id.content_layout)).addView(tv);
            holder.getConvertView().setOnClickListener(v -> CollectionDetailActivity.launch(v.getContext(), item.getId()));
        }

    }

    /**
     * Returns a text view limited to maxLines. If the text holds a URL, the URL is made tappable
     * and, when the text is too wide, the text is cut around it so the URL stays visible;
     * otherwise only the keyword is highlighted.
     */
    private TextView createRichText(int maxLines, String text) {
        //取出网址
        Pattern urlPattern = RegularUtils.isUrl();
        // Line breaks are removed so the text is measured and shortened as a single run.
        String hotText = text.replaceAll("\n", "");
        hotText = hotText.replaceAll("\r", "");
        Matcher matcher = urlPattern.matcher(hotText);
        TextView tvContent = new TextView(context);
        tvContent.setTextSize(16);
        tvContent.setMaxLines(maxLines);
        tvContent.setEllipsize(TextUtils.TruncateAt.END);
        tvContent.setTextColor(ContextCompat.getColor(context, R.color.text_dark_color));

        // Only the first URL match is handled; the text is split at that URL's first occurrence
        // into before and after.
        if (matcher.find()) {
            String url = matcher.group();
            String before = hotText.substring(0, hotText.indexOf(url));
            String after = hotText.substring(hotText.indexOf(url) + url.length(), hotText.length());
            SpannableString spannableString;
            int beforeLength;
            int afterLength;
            boolean overSize;
            int index = 0;

            Rect bounds2 = new Rect();
            tvContent.getPaint().getTextBounds(hotText, 0, hotText.length(), bounds2);
            int textMeasureSize = bounds2.width();
            // The space is estimated as screen width minus 40dp, times the line count. For
            // example, a 1080px screen at 3x density with maxLines 2 gives (1080 - 120) × 2 =
            // 1920.
            int maxSize = (ScreenUtils.getScreenWidth(context) - SizeUtils.dp2px(context, 40)) * maxLines;
            overSize = textMeasureSize > maxSize;

            beforeLength = before.length();
            afterLength = after.length();
            // Each pass raises index, drops index characters from the front of both before and
            // after, marks each cut with "......" and measures again. With before "abc" and after
            // "de", index 1 gives ......bc URL ......e, index 2 gives ......c URL ......, and
            // index 3 reaches the last branch.
            while (overSize) {

                if ((++index < beforeLength) || (index < afterLength)) {
                    if (index >= beforeLength) {//前面已经截完,就换成...拼接url(可以在拼上后面的内容)
                        Rect bounds1 = new Rect();
                        hotText = TextUtils.isEmpty(before) ? url : "......" + url;
                        if (!TextUtils.isEmpty(after)) {
                            hotText = hotText + "......" + after.substring(index, afterLength);
                        }
                        tvContent.getPaint().getTextBounds(hotText, 0, hotText.length(), bounds1);
                        if (bounds1.width() > maxSize) {
                            overSize = true;
                        } else {
                            overSize = false;
                        }
                    } else if (index >= afterLength) {
                        Rect bounds1 = new Rect();
                        hotText = TextUtils.isEmpty(before) ? url : "......" + before.substring(index, beforeLength) + url;
                        if (!TextUtils.isEmpty(after)) {
                            hotText = hotText + "......";
                        }
                        tvContent.getPaint().getTextBounds(hotText, 0, hotText.length(), bounds1);
                        if (bounds1.width() > maxSize) {
                            overSize = true;
                        } else {
                            overSize = false;
                        }
                    } else {
                        hotText = TextUtils.isEmpty(before) ? url : "......" + before.substring(index, beforeLength) + url;
                        if (!TextUtils.isEmpty(after)) {
                            hotText += "......" + after.substring(index, afterLength);
                        }
                        Rect bounds1 = new Rect();
                        tvContent.getPaint().getTextBounds(hotText, 0, hotText.length(), bounds1);
                        if (bounds1.width() > maxSize) {
                            overSize = true;
                        } else {
                            overSize = false;
                        }
                    }
                } else {
                    // Once both parts are used up, the URL is tried with marks on both sides; if
                    // that is still too wide, the URL alone is shown and the loop ends.
                    hotText = "......" + url + "......";
                    Rect bounds1 = new Rect();
                    tvContent.getPaint().getTextBounds(hotText, 0, hotText.length(), bounds1);
                    if (bounds1.width() > maxSize) {
                        overSize = true;
                    } else {
                        overSize = false;
                    }
                    if (!overSize) {//装得下，则保留当前文本
                        break;
                    } else {//再装不下就只显示网址
                        hotText = url;
                        overSize = false;
                    }
                }
            }

            spannableString = new SpannableString(hotText);
            // The link span covers the URL's first occurrence in the final text;
            // LinkMovementClickMethod makes it respond to taps.
            spannableString.setSpan(new LinkMenuSpan(this, url),
                    hotText.indexOf(url),
                    hotText.indexOf(url) + url.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the first occurrence of the keyword is highlighted.
            if (hotText.contains(keyword)) {
                int start = hotText.indexOf(keyword);
                spannableString.setSpan(new LinkHighlightSpan(this),
                        start,
                        start + keyword.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spannableString);
            tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());

        } else {
            // With no URL, the original text, line breaks included, goes to the highlight helper
            // with the keyword and the highlight color.
            tvContent.setText(StringUtils.getHeighlightString(text, keyword, "#0058BD"));
        }

        return tvContent;
    }

    /**
     * Shows the file name, the formatted size and an icon chosen from the name; the row and this
     * view both open the file screen with the name, md5 and size.
     */
    private void bindFile(ViewHolder holder, final DBCollection item, final CollectIMBean.ContentBean bean, final FileContent fileContent,String messageId) {
        //文件名，文件大小，图标
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_collect_file, null);
        ImageView ivFileIcon = (ImageView) rootView.findViewById(R.id.file_icon);
        TextView tvFileName = ((TextView) rootView.findViewById(R.id.file_name));
        TextView tvFileSize = ((TextView) rootView.findViewById(R.id.file_size));
        tvFileName.setText(fileContent.getName());
        tvFileSize.setText(ChatFileUtils.formatFileSize(fileContent.getFile_size()));
        FileUtils.setFileIcon(ivFileIcon, fileContent.getName());
        holder.getConvertView().setOnClickListener(
                v-> {
                    //跳入文件跳转

                    FileSeekActivity.start(context, fileContent.getName(), fileContent.getMd5(), fileContent.getFile_size());
                });
        rootView.setOnClickListener(v -> {
            //跳入文件跳转

            FileSeekActivity.start(context, fileContent.getName(), fileContent.getMd5(), fileContent.getFile_size());
        });
        if (editMode) {
            rootView.setOnLongClickListener(v -> {
                showOperationMenu(holder.getConvertView(), item, bean);
                return true;
            });
        }
        ((LinearLayout) holder.getView(R.id.content_layout)).addView(rootView);
    }

    @Override
    public int getItemViewLayoutId() {
        // The row layout provides the name, time and content_layout views that convert fills.
        return R.layout.item_collect;
    }

    /**
     * Makes a 90dp square, center-cropped thumbnail with 5dp top and bottom margins and loads the
     * resized image URL.
     */
    private ImageView createImageView(final DBCollection item,final String md5){
        ImageView iv = new ImageView(context);

        //设置缩放类型
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int imageSize = SizeUtils.dp2px(context, 90);
        ViewGroup.MarginLayoutParams imageLayoutParams = new ViewGroup.MarginLayoutParams(imageSize, imageSize);
        //设置图片上下留白各为5dp
        imageLayoutParams.topMargin = SizeUtils.dp2px(context, 5);
        imageLayoutParams.bottomMargin = SizeUtils.dp2px(context, 5);
        iv.setLayoutParams(imageLayoutParams);

        //设置图片
        String url = FileUtils.getFileUrl(md5);
        if(!url.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")){
            url+="?x-oss-process=image/resize,m_lfit,h_512,w_512";
        }

        ImageUtils.display(context, iv, url);

        // Opens the viewer from this view's window position, with the thumbnail size as both
        // height and width and the index found under the collection id plus md5.
        iv.setOnClickListener(v -> {
            int imagePosition = collectOption.getPosition(item.getId()+md5);

            //位置
            int[] location = new int[2];
            iv.getLocationInWindow(location);
            ShowBigPictureActivity.startWithBounds(
                    (Activity) iv.getContext(),
                    location[0],location[1],
                    imageSize,imageSize,
                    collectOption.getAllImage(),
                    imagePosition);
        });

        return iv;

    }
}
