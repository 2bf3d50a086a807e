/*
 * Shows a single-choice list in which each row has a name and a radio image. The radio is on only
 * when the item's itemUniqueId equals the stored selection. setSelectPos replaces that selection
 * and asks the list to redraw, so exactly the rows matching the new value turn on.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Items.CommonSelectItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * CommonSelectAdapter.java
 * </pre>
 */
public class CommonSelectAdapter extends BaseAdapter {
	
	
	/** Adapter에서 사용하는 Item 영역 속성값(INSTANCE) ************************************************************* */
	private Context mContext = null;
	private LayoutInflater inflater = null;
	private List<CommonSelectItem> items = null;
	/**
	 * Compared with itemUniqueId rather than with the row position. With selPo 3, the row whose
	 * itemUniqueId is 3 is on, wherever it sits in the list.
	 */
	private int selPo = 0;
	
	/** Adapter에서 사용하는  INSTANCE **************************************************************************** */
	public CommonSelectAdapter(final Context context, final ArrayList<CommonSelectItem> aarSrc, final int selectPosition) {
		super();
		mContext = context;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = aarSrc;
		selPo = selectPosition;
	}
	
	
	/** Adapter에서 사용하는  FUNCTION **************************************************************************** */
	public void setSelectPos (final int pos) {
		selPo = pos;
		// Redrawing rebinds every visible row, which turns the old choice off and the new one on.
		notifyDataSetChanged();
	}
	
	public int getSelectPos () { return selPo; }
	
	
	/** Pure Abstract FUNCTION **********************************************************************************  **/
	@Override public int getCount() { return items.size(); }
	@Override public Object getItem(final int position) { return items.get(position); }
	@Override public long getItemId(final int position) { return position; }

	@Override public View getView(final int position, View contentView, ViewGroup parent) 
	{
		final CommonSelectItem iTem = items.get(position);
		final LselectHolder holder;
		
		// Rows always use layout_language_select_item, whatever list this adapter backs. Only a
		// null view triggers inflation; a recycled view is assumed to carry an LselectHolder tag.
		if (contentView == null)
		{
			holder = new LselectHolder();
			
			contentView = inflater.inflate(R.layout.layout_language_select_item, parent, false);
			holder.ivFlag = (ImageView)contentView.findViewById(R.id.IV_CS_RADIO);
			holder.tvName = (TextView)contentView.findViewById(R.id.TV_CS_CONTENT_NAME);
			contentView.setTag(holder);
		}
		else
		{
			holder = (LselectHolder) contentView.getTag();
		}
		
		setItemLayout(holder, iTem);
		
		return contentView;
	}
	
	/** 아이템 레이아웃 설정 */
	private void setItemLayout (final LselectHolder holder, final CommonSelectItem iTem) 
	{	
		holder.tvName.setText(iTem.itemName);
		
		// Both branches set the background, so a recycled row never keeps the radio state of the
		// item it showed before.
		if (selPo == iTem.itemUniqueId) {
			
			holder.ivFlag.setBackgroundResource(R.drawable.cm_radiobtn_on);
		}
		else
		{
			holder.ivFlag.setBackgroundResource(R.drawable.cm_radiobtn_off);
		}
	}
	
	
	/** Inner Class 해당 Adapter Item의 속성을 표현 하는 영역 */
	public class LselectHolder {
		
		/** 항목 이름 */
		public TextView tvName;
		
		/** 선택 라디오 버튼 */
		public ImageView ivFlag;	
	}
}
