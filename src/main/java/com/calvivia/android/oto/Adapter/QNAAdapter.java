/*
 * Binds a list of question-and-answer entries to rows of a caller-supplied layout. Each row shows
 * a title, a date, the writer, a phone number passed through a StringUtil helper, a national flag
 * and a reply-state image. Recycled row views are reused, so every field is set again on each
 * bind. The language index chooses the image from each reply-state resource array. isBest switches
 * the row between showing only the main flag and showing the flag plus the reply image.
 */
package com.calvivia.android.oto.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.CommonData.CommonResource;
import com.calvivia.android.oto.Items.QNAItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.DrawableUtil;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.ArrayList;

public class QNAAdapter extends BaseAdapter {
	private Context mContext;
	private int layout;
	private ArrayList<QNAItem> qna;
	private LayoutInflater Inflater;
	/**
	 * Index into the CommonResource.QNA_Res image arrays. Values above 3 fall back to 1, so
	 * language 5 uses index 1 and language 2 uses index 2. Values below 0 are used unchanged.
	 */
	private int language = 0;
	private DrawableUtil dUtil = null;
	/**
	 * Read on every getView call, so a change shows only when rows are bound again.
	 */
	public boolean isBest = false;

	public QNAAdapter(Context context, int layout, ArrayList<QNAItem> aarSrc, int language, boolean isBest) {
		mContext = context;
		this.layout = layout;
		qna = aarSrc;
		this.Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.language = language;
		this.isBest = isBest;
		this.dUtil = new DrawableUtil();
	}

	@Override
	public int getCount() {
		return qna.size();
	}

	@Override
	public Object getItem(int position) {
		return qna.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final int sposition = position;

		View v = convertView;
		// A recycled view may have shown another entry, so nothing below is skipped when
		// convertView is reused.
		if (v == null) {
			v = Inflater.inflate(layout, parent, false);
		}

		TextView title = (TextView) v.findViewById(R.id.TV_QNA_ITEM_TITLE);
		TextView date = (TextView) v.findViewById(R.id.TV_QNA_ITEM_DATE);
		TextView tvWriter = (TextView) v.findViewById(R.id.TV_QNA_ITEM_WRITER);
		TextView tvPhone = (TextView) v.findViewById(R.id.TV_QNA_ITEM_PHONE);
		ImageView ivMainFlag = (ImageView) v.findViewById(R.id.IV_QNA_ITEM_MAIN_FLAG);
		ImageView ivFlag = (ImageView) v.findViewById(R.id.IV_QNA_ITEM_FLAG);
		ImageView ivLock = (ImageView) v.findViewById(R.id.IV_QAN_ITEM_LOCK);
		ImageView answer = (ImageView) v.findViewById(R.id.IV_QNA_ITEM_A);

		
		// The title is parsed as HTML, so tags in it render as formatting rather than as literal
		// text.
		title.setText(Html.fromHtml(qna.get(position).getStrTitle()));
		date.setText(qna.get(position).getStrCDate());
		
		tvWriter.setText(mContext.getString(R.string.config_QnAView_askView_tfWriterDesc) + ":" + qna.get(sposition).getStrName());
		tvPhone.setText(mContext.getString(R.string.infoView_phoneTitle) + ":" + StringUtil.getSecretPhoneNumber(qna.get(sposition).getStrPhone()));
		
		// Both flag views get the same image; the isBest block at the end decides which one is
		// visible.
		ivMainFlag.setImageResource(dUtil.getFlag(qna.get(position).getStrServiceNationalId()));
		ivFlag.setImageResource(dUtil.getFlag(qna.get(position).getStrServiceNationalId()));
		
		if (!qna.get(position).getStrPublicYN().equals("Y")) {
			ivLock.setVisibility(View.GONE);
		} else {
			ivLock.setVisibility(View.GONE);
		}

		// getStrReplyState must not be null, because equals is called on it. Any state not matched
		// by the branches below falls to the last else and shows the COMPLETE image.
		if (qna.get(position).getStrReplyState().equals("RST0001")) {
			answer.setVisibility(View.VISIBLE);
			answer.setImageResource(R.drawable.empty);
		} else if (qna.get(position).getStrReplyState().equals("RST0002")) {
			answer.setVisibility(View.VISIBLE);
			answer.setImageResource(CommonResource.QNA_Res.RECIEPT[(language > 3) ? 1 : language]);
		} else if (qna.get(position).getStrReplyState().equals("RST0002")) {
			answer.setVisibility(View.VISIBLE);
			answer.setImageResource(CommonResource.QNA_Res.RECIEPT[(language > 3) ? 1 : language]);
		} else if (qna.get(position).getStrReplyState().equals("RST0003")) {
			answer.setVisibility(View.VISIBLE);
			answer.setImageResource(CommonResource.QNA_Res.PROCESSE[(language > 3) ? 1 : language]);
		} else {
			answer.setVisibility(View.VISIBLE);
			answer.setImageResource(CommonResource.QNA_Res.COMPLETE[(language > 3) ? 1 : language]);
		}
		
		// This runs after the reply-state branch and overrides its visibility, so in best mode the
		// reply image is hidden whatever the state.
		if(isBest) {
			ivMainFlag.setVisibility(View.VISIBLE);
			ivFlag.setVisibility(View.GONE);
			answer.setVisibility(View.GONE);
		} else {
			ivMainFlag.setVisibility(View.GONE);
			ivFlag.setVisibility(View.VISIBLE);
			answer.setVisibility(View.VISIBLE);
		}
		
		return v;
	}

}
