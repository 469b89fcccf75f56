/*
 * Backs a list view of user records in one of two row layouts chosen at construction: flag 1
 * inflates a mail search row with name and email, whose header block shows only on the first row,
 * and flag 0 inflates a member row with the name alone. Each row keeps a ViewHolder in its tag so
 * recycled views skip the view lookups. Section lookups map a position to the character code of
 * the user's pinyin initial, and map such a code back to the first matching position.
 */
package com.dalrinor.view.sortListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<DBUserInfo> list = null;
	private Context mContext;
	/**
	 * Layout mode read on every getView call: 1 selects the mail row, 0 the member row.
	 */
	private int flag = 0;

	public SortAdapter(Context mContext, List<DBUserInfo> list,int flag) {
		this.mContext = mContext;
		this.list = list;
		this.flag = flag;
	}

	/**
	 * Swaps in the new list reference and asks the attached view to rebind every row.
	 */
	public void updateListView(List<DBUserInfo> list,int flag) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The holder passed down is always null; each row method either builds a new one or takes it
	 * from the recycled view's tag.
	 */
	public View getView(int position, View view, ViewGroup arg2) {

		ViewHolder viewHolder = null;

		if(flag == 1){
			view = setMailAdapter(position, view, viewHolder);
		}
		if(flag == 0){
			view = setContactAdapter(position, view, viewHolder);
		}

		return view;

	}

	public View setMailAdapter(int position, View view,ViewHolder viewHolder){

		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_mail_fragment_search, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvMail = (TextView) view.findViewById(R.id.mail);
			viewHolder.contacat = (LinearLayout)view.findViewById(R.id.contacat);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 只有第一项显示联系人标题
		if (position == 0) {
			// Recycled rows keep their last visibility, so both branches set it explicitly.
			viewHolder.contacat.setVisibility(View.VISIBLE);
		} else {
			viewHolder.contacat.setVisibility(View.GONE);
		}

		viewHolder.tvTitle.setText(this.list.get(position).getUsername());
		viewHolder.tvMail.setText(this.list.get(position).getEmailForSearchCascade());
		return view;
	}

	public View setContactAdapter(int position, View view,ViewHolder viewHolder){

		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_search_member, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		viewHolder.tvTitle.setText(this.list.get(position).getUsername());
		// The catalog letter is hidden on every row, including recycled ones.
		viewHolder.tvLetter.setVisibility(View.GONE);

		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView tvMail;
		LinearLayout contacat;
	}


	/**
	 * Returns the char code of the pinyin's first character as written, e.g. "wang" gives 'w' =
	 * 119; a null record or a null or empty pinyin gives -1.
	 */
	public int getSectionForPosition(int position) {
		DBUserInfo dbMember = list.get(position);
		if (dbMember != null) {
			String pinyin = dbMember.getPinyin();
			if (pinyin != null && pinyin.length() > 0) {
				return pinyin.charAt(0);
			}
		}
		return -1;
	}

	/**
	 * Linear scan for the first index whose uppercased pinyin initial equals section, e.g. section
	 * 87 ('W') matches "wang"; -1 when nothing matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getPinyin();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Takes the first character after trimming and uppercases it: " li" gives "L", while "3d"
	 * gives "#" because only A–Z are kept.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
