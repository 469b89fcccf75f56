/*
 * Shows a user's head either as a picture or as short text on a colored circle, switching
 * visibility between the two child views. setUserId stores the id and asks the user data manager
 * for the profile, passing a UserInfoCallback for the answer. setUserInfo shows the avatar picture
 * when the profile has one and the username text when it does not. While attached to a window the
 * view stays registered with that manager, and a change notice for its own id fetches the profile
 * again.
 */
package com.dalrinor.im2.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.model.interfaces.IUserDataListener;

import java.util.HashSet;

public class NormalIconImageView extends RelativeLayout implements IUserDataListener {

    private long uid;

    public ImageView img_circle_view;
    public TextView tv_circle_head;

    String textColor;
    private int errorResourceId;

    public NormalIconImageView(Context context) {
        super(context);
        init();
    }

    public NormalIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NormalIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_group_image_view, this);
        img_circle_view = (ImageView) findViewById(R.id.img_circle_head);
        tv_circle_head = (TextView) findViewById(R.id.tv_circle_head);
        tv_circle_head.setBackgroundResource(R.drawable.group_tv_name);
    }

    /**
     * Tags the view with the id being requested before the asynchronous lookup starts.
     */
    private void fetchUserInfo(Long uid){
        setTag(uid);
        UserManager.getInstance().getUserDataManager().getUserInfo(uid, new UserInfoCallback(this, uid));
    }

    /**
     * Registering on attach and unregistering on detach limits change notices to the time the view
     * is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UserManager.getInstance().getUserDataManager().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UserManager.getInstance().getUserDataManager().unregister(this);
    }

    protected String fetchUrlFinalString() {
        return "?x-oss-process=image/resize,m_fill,h_100,w_100";
    }

    /**
     * A value not starting with http is first turned into a full file URL. Either way the fixed
     * resize query is appended, asking for a 100 by 100 fill.
     */
    protected String fetchUserHeaderUrlForMd5(String avatarMd5) {
        if (!avatarMd5.startsWith("http")) {
            avatarMd5 = FileUtils.getFileUrl(avatarMd5);
        }
        String url = avatarMd5 + fetchUrlFinalString();
        return url;
    }

    public void setImageResource(int resId) {
        img_circle_view.setVisibility(View.VISIBLE);
        tv_circle_head.setVisibility(View.GONE);
        img_circle_view.setImageResource(resId);
    }

    public void setImageResource(String url){
        img_circle_view.setVisibility(View.VISIBLE);
        tv_circle_head.setVisibility(View.GONE);
        ImageUtils.display(getContext(),img_circle_view,url);
    }

    public void setTextSize(float size) {
        tv_circle_head.setTextSize(size);
    }

    public void setImageResourceForError(int errorResourceId){
        this.errorResourceId = errorResourceId;
    }

    /**
     * Empty names become a fixed placeholder character before getLmtStrEndWith shortens them. The
     * post queues NormalIconTextTask on the text view's message queue rather than running it now.
     */
    public void setText(String str) {
        str = StringUtils.isEmpty(str) ? "\u65e0" : str;
        str = StringUtils.getLmtStrEndWith(str, 2);
        tv_circle_head.setText(str);
        img_circle_view.setVisibility(View.GONE);
        tv_circle_head.setVisibility(View.VISIBLE);

        tv_circle_head.post(new NormalIconTextTask(this, str));
    }

    /**
     * Wraps any non-negative index into the color array, so with 5 colors index 12 gives color 2.
     */
    final String getColor(int index) {
        String[] colors = getColorArray();
        return colors[index % colors.length];
    }

    private String [] getColorArray() {
        return getContext().getResources().getStringArray(R.array.color_array);
    }

    /**
     * Sums the character codes, so "ab" gives 97 + 98 = 195, and the same text always yields the
     * same number.
     */
    static int stringToInt(String str) {
        char[] cArray = str.toCharArray();
        int count = 0;
        for (int i = 0; i < cArray.length; i++) {
            count += cArray[i];
        }
        return count;
    }

    /**
     * mutate() gives this view its own copy of the background, so later changes don't reach other
     * views sharing it. The background set in init must be a GradientDrawable for the cast to
     * succeed.
     */
    public GradientDrawable getTextBackgroundDrawable(){
        return (GradientDrawable) tv_circle_head.getBackground().mutate();
    }


    protected float getTextBackgroundDrawableCornerRadius(){
        return 0;
    }

    public long getUserId() {
        return uid;
    }

    public void setTextColor(String base){
        tv_circle_head.setTextColor(Color.parseColor(base));
    }

    public void setTextHeadBackground(String textColor){
        this.textColor = textColor;
    }

    /**
     * An id of 0 shows the error image and leaves uid at its previous value.
     */
    public void setUserId(long userId) {
        if (userId == 0){
            setupErrorView();
        }
       else {
            this.uid = userId;
            fetchUserInfo(userId);
        }
    }

    public void setUserInfo(DBUserInfo user) {
        if (user == null){
            setupErrorView();
        }
        else {
            setupViewForInfo(user);
        }
    }

    /**
     * errorResourceId is 0 unless setImageResourceForError was called.
     */
    protected void setupErrorView(){
        setImageResource(errorResourceId);
    }

    protected void setupViewForInfo(DBUserInfo user)  {
        if (!StringUtils.isEmpty(user.getAvatar())){
            setImageResource(fetchUserHeaderUrlForMd5(user.getAvatar()));
        }
        else{
            setText(user.getUsername());
        }
    }

    @Override
    public void usersInfoDidChange(HashSet<Long> changeIds) {
        if (changeIds.contains(getUserId())) {
            fetchUserInfo(getUserId());
        }
    }
}
