/*
 * Loads one collection entry by the id in the launching intent, decodes its JSON content when its
 * source is 1, and fills a header plus one view per stored message into content_layout. initData
 * must run before initView, because the header, menu and content builders all read collection,
 * source and content. Each message type is decoded from its own JSON into a text, file, picture,
 * mixed, audio or location view, and text is scanned for phone numbers, e-mail addresses and URLs
 * that become clickable spans. Audio playback uses the shared AudioPlayer and tracks a single
 * animated icon in playingIcon. Image taps rebuild positionMap so the full-size viewer opens at
 * the right index.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.LogUtil2;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.collect.convert.CollectConverter;
import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.collect.model.bean.CollectIMBean;
import com.dalrinor.collect.model.bean.CollectTypeBean;
import com.dalrinor.collect.model.db.CollectIncrementInterface;
import com.dalrinor.collect.model.db.bean.DBCollection;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.RegularUtils;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.controller.activity.FileSeekActivity;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.MessageRelayHelper;
import com.dalrinor.im2.utils.audio.AudioPlayer;
import com.dalrinor.im2.utils.tools.ChatFileUtils;
import com.dalrinor.im2.utils.tools.ChatTextUtils;
import com.dalrinor.im2.utils.tools.LinkMovementClickMethod;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.mail2.activity.Mail2LoginThirdActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.UserDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also implements CollectIncrementInterface so the collection cache can call back after a change;
 * see onCollecItncrementSuccess.
 */
public class CollectionDetailActivity extends EasyActionBarActivity implements CollectIncrementInterface {

    /**
     * Header avatar; bindHeader casts it to NormalIconImageView, so the view behind this field
     * must be of that type.
     */
    View icon;

    TextView name;

    TextView collect_time;

    LinearLayout content_layout;

    TextView message_time;

    /**
     * 详情从IM那边而来
     */
    private CollectIMBean.ContentBean content;

    //数据库中传递过来的Bean
    private com.dalrinor.collect.model.db.bean.DBCollection collection;

    /**
     * Copied from the collection in initData. Only the value 1 leads to anything being parsed,
     * shown or forwarded; any other value leaves the header and content empty.
     */
    private int source;

    //正在播放的音频图标 只能有一个
    public ImageView playingIcon;
    /**
     * Set on the first playAudio call from AudioPlayer.getInstance().
     */
    public AudioPlayer audioPlayer;

    /**
     * Maps an image key (collection id followed by the image md5) to its index in the list from
     * getAllImage; it is refilled on every image tap.
     */
    private Map<String, Integer> positionMap = new HashMap<>();


    @Override
    public int onCreateView() {
        return R.layout.activity_collection_detail;
    }

    @Override
    public void initData() {
        // launch() stores the id under collect_id, and -1 is the fallback when the extra is
        // absent. The next lines call getSource on the lookup result without a null check, so the
        // id must resolve to a cached collection.
        collectId = getIntent().getLongExtra("collect_id", -1);
        collection = CollectManager.getInstance().getCollection(collectId);
        source = collection.getSource();
        // Only source 1 is decoded: the collection's content string is parsed as JSON into
        // content, which bindHeader, initMenu and buildMessageViews read. For any other source,
        // content stays null.
        if (source == 0) {

        } else if (source == 1) {
            //IM来的
            content = JSONUtils.fromJson(collection.getContent(), new CollectionDetailIMContentTypeToken(this).getType());
        }
    }

    @Override
    public void initView() {
        setTitle("详情");
        // These steps must come after initData, because each of them reads collection, source or
        // content.
        initMenu();
        bindHeader();
        renderContent();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void finish() {
        // Releases the player from AudioPlayer.getInstance(), the same accessor playAudio uses, so
        // playback does not outlive the screen.
        AudioPlayer.getInstance().release();
        super.finish();
    }

    @Override
    protected boolean needSetSupportActionBar() {
        return false;
    }

    /**
     * Set in initData from the intent and reused by onCollecItncrementSuccess to reload the same
     * entry.
     */
    long collectId;

    @Override
    public void onCollecItncrementSuccess() {
        // Reloads the entry by id after a cache change and closes the screen if it no longer
        // exists. Views that were already built are not rebuilt here.
        collection = CollectManager.getInstance().getCollection(collectId);
        if (collection == null) {
            finish();
        }
    }

    /**
     * Starts the screen for one collection id, stored under the collect_id extra that initData
     * reads.
     */
    public static void launch(Context context,long collectId) {
        Intent intent = new Intent(context, CollectionDetailActivity.class);
        intent.putExtra("collect_id", collectId);
        context.startActivity(intent);
    }

    /**
     * Fills the header from the first stored message only: the sender's name, avatar and message
     * time, plus the collection's own creation time. It assumes content holds at least one
     * message. Tapping the avatar opens that sender's profile.
     */
    private void bindHeader() {
        if (source == 0) {

        } else if (source == 1) {
            //IM来的
            name.setText(UserDataManager.getInstance().getUserInfo(content.getMessages().get(0).getFrom()).getUsername());
            icon.setOnClickListener(v -> {
                UserInfoActivity.doStartActivity(this,"" + content.getMessages().get(0).getFrom());
            });
            UserManager.getInstance().displayUserAvatar(((NormalIconImageView) icon), content.getMessages().get(0).getFrom());
            collect_time.setText("收藏于 " + TimeUtils2.formatDateOrYesterday(collection.getCreate_time()));
            message_time.setText(TimeUtils2.formatDateOrYesterday(content.getMessages().get(0).getMessage_time()));
        }
    }

    /**
     * The item list is rebuilt on every menu tap. Forwarding is added only for a source-1
     * collection with exactly one message whose type is not 5, the audio type in
     * buildMessageViews.
     */
    private void initMenu() {
        barInflateMenu(R.menu.menu_more);
        barSetOnMenuItemClickListener(item -> {
            String[] items = {"删除"};
            //只有一条非语音的IM消息时才可以转发
            if (source == 1 && (content.getMessages().size() == 1 && content.getMessages().get(0).getMessage_type() != 5)) {
                items = new String[]{"转发", "删除"};
            }
            ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
            dialog.title("请选择").titleTextSize_SP(16F)
                    .titleTextColor(0xff000000).show();
            // items may be reassigned above, so the lambda below needs this effectively final
            // copy; positions from the sheet index into it.
            String[] tempItems = items;
            dialog.setOnOperItemClickL((view, v, position, id) -> {
                dialog.dismiss();
                // Switches on the label rather than the position, because adding 转发 moves 删除 to
                // the second slot.
                switch (tempItems[position]) {
                    case "删除":
                        showDeleteConfirm();
                        break;
                    case "转发":
                        if (source == 1) {
                            List<ChatMessage> list = CollectConverter.toChatMessages(content);
                            // Only the first converted message is forwarded, which matches the
                            // single-message condition for showing this item.
                            new MessageRelayHelper().relayMessage(this, list.get(0));
                        }
                        break;
                }
            });
            return false;
        });
    }


    /**
     * Asks for confirmation in a one-item sheet. Choosing it shows the loading state and asks
     * CollectManager to delete this collection by id, passing a CollectionDetailDeleteListener
     * bound to this activity.
     */
    private void showDeleteConfirm() {
        String[] items2 = {"确定"};
        ActionSheetDialog dialog2 = new ActionSheetDialog(this, items2, null);
        dialog2.title("确认删除？").titleTextSize_SP(16F)
                .titleTextColor(0xff000000).show();
        dialog2.setOnOperItemClickL((view, v, position, id) -> {
            switch (items2[position]) {
                case "确定":
                    showLoading();
                    CollectManager.getInstance().deleteCollect(collection.getId(), new CollectionDetailDeleteListener(this));
                    break;
            }
        });
    }

    /**
     * Puts the currently animated icon back to the static voice03 image and forgets it; it does
     * nothing when no icon is marked as playing.
     */
    private void clearPlayingIcon() {
        if (playingIcon == null)
            return;
        playingIcon.setImageResource(R.drawable.voice03);
        playingIcon = null;
    }


    private void renderContent() {
        if (source == 0) {

        } else if (source == 1) {
            //展示消息类型的收藏
            buildMessageViews();
        }
    }

    /**
     * Pixel metrics of the default display, used as the size limits for audio bars and images.
     */
    private DisplayMetrics getScreenMetrics() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Appends one view per message to content_layout in stored order. Each message's content
     * string is JSON whose shape depends on message_type: 1 text, 2 file, 3 picture, 4 picture and
     * text, 5 audio, 6 location. An unknown type, or content that parses to null, leaves
     * contentView null, so that message is skipped.
     */
    private void buildMessageViews() {
        //构建富有内容...
        List<CollectIMBean.ContentBean.MessagesBean> messages = content.getMessages();
        for (CollectIMBean.ContentBean.MessagesBean message : messages) {
            String msg_content = message.getContent();
            View contentView = null;
            switch (message.getMessage_type()) {
                case 1: {
                    CollectTypeBean.TextContent textContent = JSONUtils.fromJson(msg_content, new CollectionDetailTextContentTypeToken(this).getType());
                    if (textContent != null) {
                        contentView = createTextView(textContent.getText());
                    }
                }
                break;
                case 6: {
                    CollectTypeBean.LocationContent locationContent = JSONUtils.fromJson(msg_content, new CollectionDetailLocationContentTypeToken(this).getType());
                    if (locationContent != null) {
                        contentView = createLocationView(locationContent, message.getMessage_id());
                    }
                }
                break;
                case 5: {
                    CollectTypeBean.AudioContent audioContent = JSONUtils.fromJson(msg_content, new CollectionDetailAudioContentTypeToken(this).getType());
                    if (audioContent != null) {
                        contentView = createAudioView(audioContent);
                    }
                }
                break;
                case 4: {
                    CollectTypeBean.PicAndTextContent richContent = JSONUtils.fromJson(msg_content, new CollectionDetailPicAndTextContentTypeToken(this).getType());
                    if (richContent != null) {
                        contentView = createRichView(richContent);
                    }
                }
                break;
                case 3: {
                    CollectTypeBean.PicContent picContent = JSONUtils.fromJson(msg_content, new CollectionDetailPicContentTypeToken(this).getType());
                    if (picContent != null) {
                        contentView = createImageView(picContent.getMd5(), picContent.getWidth(), picContent.getHeight());
                    }
                }
                break;
                case 2: {
                    CollectTypeBean.FileContent fileContent = JSONUtils.fromJson(msg_content, new CollectionDetailFileContentTypeToken(this).getType());
                    if (fileContent != null) {
                        contentView = createFileView(fileContent, message.getMessage_id());

                    }
                }
                break;
            }
            if (contentView != null) {
                content_layout.addView(contentView);
            }
        }


    }


    /**
     * Inflated without a parent, so layout attributes on the item's root are not applied. It shows
     * the name, the formatted size and an icon chosen from the file name. A tap opens
     * FileSeekActivity with the name, md5 and size.
     */
    private View createFileView(CollectTypeBean.FileContent fileContent, String messageId) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_collect_file, null);
        ImageView file_icon = view.findViewById(R.id.file_icon);
        TextView file_name = view.findViewById(R.id.file_name);
        TextView file_size = view.findViewById(R.id.file_size);
        file_name.setText(fileContent.getName());
        file_size.setText(ChatFileUtils.formatFileSize(fileContent.getFile_size()));
        FileUtils.setFileIcon(file_icon, fileContent.getName());
        view.setOnClickListener(v -> {
            FileSeekActivity.start(this,fileContent.getName(),fileContent.getMd5(),fileContent.getFile_size());
        });
        return view;
    }

    /**
     * The second argument receives the message id from buildMessageViews. The map image and the
     * location are handed to a CollectionDetailLocationClickListener registered as a global-layout
     * listener, so its work runs once the image has been laid out.
     */
    private View createLocationView(CollectTypeBean.LocationContent locationContent, String collectId) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_collect_locationdetail, null);
        TextView location_name = view.findViewById(R.id.location_name);
        TextView location_detail = view.findViewById(R.id.location_detail);
        ImageView mapView = view.findViewById(R.id.mapView);
        location_name.setText(locationContent.getTitle());
        location_detail.setText(locationContent.getText());
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(new CollectionDetailLocationClickListener(this,mapView,locationContent));
        return view;
    }


    /**
     * Adds spans to s at the offsets of matches found in text, so both must hold the same
     * characters for the positions to line up; s is changed in place and also returned. Three
     * passes run in turn: phone numbers (type 2), e-mail addresses (type 3) and URLs (type 1).
     */
    public SpannableString linkify(final Context context, SpannableString s,
                                   String text) {

        // Anchored with ^ and $, so this matches only when the whole text is a number: an optional
        // 3-4 digit prefix with an optional dash, then 7-9 digits. "010-12345678" matches, but
        // "call 12345678" does not.
        Pattern phonePattern = Pattern
                .compile("^(\\d{3,4}-?)?\\d{7,9}$");
        Matcher phoneMatcher = phonePattern.matcher(text);
        while (phoneMatcher.find()) {
            // Each match needs a new span, because setting the same span object again only moves
            // it, so reusing one would color only the last match.
            ForegroundColorSpan colorspan = new ForegroundColorSpan(Color.parseColor("#00A0FF"));// 需要重复！
            s.setSpan(colorspan, phoneMatcher.start(0), phoneMatcher.end(0),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ClickableSpan clickspan = new ContentLinkSpan(phoneMatcher.group(),
                    context, 2);
            s.setSpan(clickspan, phoneMatcher.start(0), phoneMatcher.end(0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern emailPattern2 = Pattern.compile("[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}");
        Matcher emailMatcher2 = emailPattern2.matcher(text);

        while (emailMatcher2.find()) {
            ForegroundColorSpan colorspan = new ForegroundColorSpan(Color.parseColor("#00A0FF"));// 需要重复！
            s.setSpan(colorspan, emailMatcher2.start(0), emailMatcher2.end(0),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ClickableSpan clickspan = new ContentLinkSpan(emailMatcher2.group(),
                    context, 3);
            s.setSpan(clickspan, emailMatcher2.start(0), emailMatcher2.end(0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 匹配超链接
        Pattern urlPattern1 = RegularUtils.isUrl();
        // URL matches get only the clickable span; their color comes from
        // ContentLinkSpan.updateDrawState rather than from a color span.
        Matcher urlmatcher = urlPattern1.matcher(text);
        while (urlmatcher.find()) {
            ClickableSpan clickspan = new ContentLinkSpan(urlmatcher.group(),
                    context, 1);
            s.setSpan(clickspan, urlmatcher.start(), urlmatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * Clickable span that remembers the matched text and its link kind (1 URL, 2 phone, 3 e-mail)
     * and reacts to taps according to that kind.
     */
    private class ContentLinkSpan extends ClickableSpan {
        private int linkType;
        private String text;
        private Context context;

        public ContentLinkSpan(String text, Context context, int linkType) {
            this.text = text;
            this.context = context;
            this.linkType = linkType;
        }

        @Override
        public void onClick(View widget) {
            try {
                switch (linkType) {
                    // 超链接
                    case 1:
                        final String[] items1 = {"复制链接", "打开链接"};
                        // For URLs the user chooses between copying and opening; the callback
                        // compares the choice with the exact label strings in items1.
                        DialogUtils.showBottomSheet(CollectionDetailActivity.this, "请选择", items1, (s) -> {
                            if (text.startsWith("www.")) {
                                text = "http://" + text;
                            }
                            if (s.equals("复制链接")) {
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建剪贴数据集，包含一个剪贴项（item）
                                ClipData clip = ClipData.newPlainText("Label", text);
                                // 把数据集设置（复制）到剪贴板
                                if (clipboard != null) {
                                    clipboard.setPrimaryClip(clip);
                                    ToastUtils.showToast("复制成功");
                                } else {
                                    ToastUtils.showToast("复制失败");
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(text);
                                intent.setData(content_url);
                                // This catch is inside the sheet callback because the callback
                                // runs after onClick has returned, outside the outer try. Opening
                                // a URI that no app can handle throws ActivityNotFoundException,
                                // which is only printed.
                                try {
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        break;
                    // 电子邮件
                    case 3:
                        // E-mail matches open the mail activity with the matched address.
                        Mail2LoginThirdActivity.startByEmail(context, text);
                        break;
                    // 电话号码
                    case 2:
                        LogUtil2.logError("点击了电话号码.....: " + text);
                        ChatTextUtils.showTextActionDialog(context, text);
                        break;

                    default:
                        break;
                }

            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return;
            }
        }

        /**
         * super runs first, then its color and underline are overridden, so every link kind, URLs
         * included, draws in the same color without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 去超链接的下划线
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#00A0FF"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds a selectable 16sp text view with 5dp vertical padding whose phone, e-mail and URL
     * matches are clickable. LinkMovementClickMethod is what passes taps on to the spans.
     */
    private TextView createTextView(String text) {
        TextView textView = new TextView(this);
        textView.setPadding(0, SizeUtils.dp2px(this, 5), 0, SizeUtils.dp2px(this, 5));
        textView.setTextSize(16);
        textView.setTextIsSelectable(true);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_dark_color));
        SpannableString spannableString = linkify(this, new SpannableString(
                text), text);
        if (spannableString != null) {
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementClickMethod.getInstance());
        }
        // A highlight color of 0 is fully transparent, so tapped links and selected text get no
        // colored background.
        textView.setHighlightColor(0);
        return textView;
    }

    /**
     * Toggles playback of the clip with the given md5 and moves the animated icon to this view's
     * voice_icon. If a clip is playing it is stopped first: a tap on the same clip (its md5 is in
     * the old icon's tag) ends there, while a different clip goes on to start. This relies on
     * playingIcon being set whenever the shared player reports playing.
     */
    public void playAudio(View view, String audioMD5) {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer.getInstance();
        }
        if (audioPlayer.isPlaying()) {
            audioPlayer.stop();
            String audioDirPath = (String) playingIcon.getTag();
            clearPlayingIcon();
            if (audioMD5.equals(audioDirPath)) {
                return;
            }
        } else {
            clearPlayingIcon();
        }

        // The md5 stored as the tag is what identifies this clip on the next tap.
        playingIcon = view.findViewById(R.id.voice_icon);
        playingIcon.setImageResource(R.drawable.collect_audio_playing);
        playingIcon.setTag(audioMD5);
        // The playing drawable is cast to AnimationDrawable and started, so the icon animates
        // while the clip plays.
        AnimationDrawable ad = (AnimationDrawable) playingIcon.getDrawable();
        if (ad != null) {
            ad.start();
        }

        // On completion, whichever icon is held at that moment is reset to voice03 and its tag
        // cleared. playingIcon itself stays set, so the next playAudio call finds the player idle
        // and clears it through clearPlayingIcon.
        audioPlayer.play(audioMD5, (mediaPlayer) -> {
            if (playingIcon != null) {
                playingIcon.setTag(null);
                playingIcon.setImageResource(R.drawable.voice03);
            }
        });

    }


    /**
     * Rejects an empty md5 with a toast. Otherwise it starts a FileTaskManager task for that md5,
     * whose listener is given this activity and the audio item view.
     */
    public void downloadAudio(CollectTypeBean.AudioContent audioContent, String msgId,View view) {
        if (TextUtils.isEmpty(audioContent.getMd5())) {
            ToastUtils.showToast("非法路径");
            return;
        }
        FileBaseTask task = FileTaskManager.getInstance().newRadioTask(audioContent.getMd5());
        task.listener = new CollectionDetailUploadListener(this,view);
        task.start();
    }

    private View createAudioView(CollectTypeBean.AudioContent audioContent) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_collect_audio, null);
        TextView voice_length = view.findViewById(R.id.voice_length);
        View voice = view.findViewById(R.id.voice);

        ViewGroup.LayoutParams layoutParams = voice.getLayoutParams();
        // Bar width grows with clip length at screen width / 180 per second, plus 60dp. On a
        // 1080px-wide screen a 12000 ms clip gives 6 * 12 = 72px plus 60dp. There is no upper
        // bound, so a 180 s clip alone spans the screen width before the 60dp is added.
        int screenWidth = getScreenMetrics().widthPixels;
        float length = Float.valueOf(audioContent.getLength()) / 1000;
        float width = (((float) screenWidth) / 180F) * length;
        width += SizeUtils.dp2px(this.content_layout.getContext(), 60);
        layoutParams.width = (int) width;
        voice.setLayoutParams(layoutParams);

        // Integer division gives whole seconds, so 12999 is shown as 12''.
        voice_length.setText(String.format("%d''", audioContent.getLength() / 1000));

        // A tap goes through downloadAudio instead of playing the clip directly.
        voice.setOnClickListener(v -> {
            downloadAudio(audioContent,"",view);
        });
        return view;
    }


    /**
     * Stacks the rich parts vertically in stored order: type 0 becomes a text view and any other
     * type an image. An empty list gives an empty layout.
     */
    private View createRichView(CollectTypeBean.PicAndTextContent contentBean) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<CollectTypeBean.PicAndTextContent.RichBean> richBeans = contentBean.getRich();
        for (CollectTypeBean.PicAndTextContent.RichBean bean : richBeans) {
            if (bean.getType() == 0) {
                TextView textView = createTextView(bean.getText());
                linearLayout.addView(textView);
            } else {
                ImageView imageView = createImageView(bean.getMd5(), bean.getWidth(), bean.getHeight());
                linearLayout.addView(imageView);
            }
        }
        return linearLayout;
    }

    /**
     * Sizes the image from its stored dimensions within the screen limits. A width over the screen
     * width is scaled to 80% of it with the height in proportion; then a height over the screen
     * height is scaled the same way. On a 1080x1920 screen a 2000x1000 image becomes 864x432, and
     * images within both limits keep their size.
     */
    private ImageView createImageView(String md5, int imageW, int imageH) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DisplayMetrics metrics = getScreenMetrics();
        int maxWidth = metrics.widthPixels;
        int maxHeight = metrics.heightPixels;

        if (imageW > maxWidth) {
            float temp = maxWidth * 0.8f;
            imageH = (int) (imageH * (temp / imageW));
            imageW = (int) temp;
        }
        if (imageH > maxHeight) {
            float temp = maxHeight * 0.8f;
            imageW = (int) (imageW * (temp / imageH));
            imageH = (int) temp;
        }
        ViewGroup.MarginLayoutParams imageLayoutParams = new ViewGroup.MarginLayoutParams(imageW, imageH);
        imageLayoutParams.topMargin = SizeUtils.dp2px(this, 5);
        imageLayoutParams.bottomMargin = SizeUtils.dp2px(this, 5);
        imageView.setLayoutParams(imageLayoutParams);


        // The URL built from the md5 gets a resize query parameter for a thumbnail. The contains
        // check makes sure the parameter is never added twice.
        String originUrl = FileUtils.getFileUrl(md5);

        String param = "?x-oss-process=image/resize,m_lfit,h_512,w_512";


        //加载缩略图
        if (!originUrl.contains(param)) {
            originUrl = originUrl + param;
        }

        ImageUtils.display(this, imageView, originUrl);

        // On tap, the view's window position and its height and width are passed to the
        // big-picture screen, together with every image of this collection and the index of this
        // one.
        imageView.setOnClickListener(v -> {
            int[] location = new int[2];
            imageView.getLocationInWindow(location);
            // Java evaluates arguments left to right, so getAllImage() refills positionMap before
            // getPosition() looks up the key of collection id plus md5; a key that is absent
            // yields null.
            ShowBigPictureActivity.startWithBounds(this, location[0], location[1], imageView.getHeight(), imageView.getWidth(), getAllImage(),getPosition(collection.getId() + md5));
        });
        return imageView;
    }



    /**
     * Clears positionMap, then passes the collection, the new list and the map to
     * CollectConverter.collectImageKeys to be filled from the whole collection.
     */
    private List<String> getAllImage(){
        List<String> images = new ArrayList<>();
        positionMap.clear();
        CollectConverter.collectImageKeys(collection,images,positionMap);
        return images;
    }

    private Integer getPosition(String key) {
        return positionMap.get(key);
    }

}
