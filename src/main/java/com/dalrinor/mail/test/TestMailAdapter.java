package com.dalrinor.mail.test;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.manager.MailListManager;
import com.dalrinor.mail.manager.MailSelectedManager;
import com.dalrinor.mail.utils.MailUtils;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperAdapter;
import com.dalrinor.mail2.common.basic.adapter.absListView.HelperHolder;
import com.dalrinor.utils.CircleHeader;

import java.util.Date;
import java.util.List;

public class TestMailAdapter extends HelperAdapter<DBMailInfo> {

    public TestMailAdapter(List<DBMailInfo> mList, Activity context) {

        super(mList,context,R.layout.item_test_maillist);
    }

    @Override
    public void convert(HelperHolder viewHolder, int position,DBMailInfo obj) {
        setBodyView(viewHolder,obj);
    }
    public void setBodyView(HelperHolder viewHolder,DBMailInfo dbMailInfo)
    {
        if (dbMailInfo != null) {
            viewHolder.setText(R.id.subject_textView, MailUtils.getSubject(dbMailInfo.getSubject()));
            String mailAdress = dbMailInfo.getFromAlias();;
            viewHolder.setText(R.id.fromMail,mailAdress);
            viewHolder.setText(R.id.sendtime, new Date(dbMailInfo.getSendDate()).toString());
            viewHolder.setText(R.id.content,dbMailInfo.getSummary());
            //显示本地附件或者是网络附件
            ImageView fujian = (ImageView)viewHolder.getView(R.id.fujian);
            if(dbMailInfo.getHasAttach()!=null&&dbMailInfo.getHasAttach()==1){
                fujian.setVisibility(View.VISIBLE);
            }else {
                fujian.setVisibility(View.GONE);
            }
            //加载图片
            View view=viewHolder.getView(R.id.circle_image_head_commen);
            CircleHeader.displayByMail(view,dbMailInfo.getFromAddrs(),dbMailInfo.getFromAlias());
            //显示红点
            if(dbMailInfo.getIsSeen()!=null){
                int isread = dbMailInfo.getIsSeen();
                if (isread == 0) { //0 未读
                    viewHolder.getView(R.id.isread_relative).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.isread_view).setBackgroundResource(R.drawable.textview_name);
                    GradientDrawable gradientDrawable = (GradientDrawable) viewHolder.getView(R.id.isread_view).getBackground();
                    gradientDrawable.setCornerRadius(100f);
                    gradientDrawable.setColor(mContext.getResources().getColor(R.color.flat_light_red));
                } else {
                    viewHolder.getView(R.id.isread_relative).setVisibility(View.GONE);
                }
            }

            if (dbMailInfo.getIsFlagged() != null && dbMailInfo.getIsFlagged() == 1) { //1 旗标
                viewHolder.getView(R.id.xingbiao).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getView(R.id.xingbiao).setVisibility(View.GONE);
            }

            if(MailListManager.getInstance().isEditable()) {
                viewHolder.getView(R.id.flag_linearlayout).setVisibility(View.GONE);
                viewHolder.getView(R.id.choice_rel).setVisibility(View.VISIBLE);
                boolean isSelect = MailSelectedManager.getInstance().isSelected(dbMailInfo.getId());
                CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkbox);
                if(isSelect){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
            }else {
                viewHolder.getView(R.id.flag_linearlayout).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.choice_rel).setVisibility(View.GONE);
            }
        }
    }

    public List<DBMailInfo> getList(){
        return mList;
    }
    /**
     * 更新
     */
    public void setUpdate()
    {
        notifyDataSetChanged();
    }

    public void setUpdate(List<DBMailInfo> dbMailInfos){
        if (mList != null && dbMailInfos!=null){
            mList.addAll(dbMailInfos);
        }
        notifyDataSetChanged();
    }
}
