/*
 * Lays out bookmark tiles in a grid, each a square cell columnSize pixels wide. Items whose seq_id
 * is -1 are shown as add tiles; the others show a photo decoded from a file path and a name.
 * editMode, set at construction or through setEditMode, decides on each bind whether a tile shows
 * its position index, a delete badge or an edit badge, and whether it wobbles with one of two
 * rotation animations. Views are reused through ViewHolder.
 */
package com.calvivia.android.oto.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.R;

import java.util.ArrayList;
import java.util.Random;

public class ShortCutAdapter extends BaseAdapter{
	
	/**
	 * With EDIT_NO, tiles show their index and do not animate. EDIT_MOVE animates every tile, add
	 * tiles included. EDIT_DELETE and EDIT_EDIT show a badge and animate only tiles whose seq_id
	 * is not -1.
	 */
	public static final short EDIT_NO = 0;
	public static final short EDIT_MOVE = 1;
	public static final short EDIT_DELETE = 2;
	public static final short EDIT_EDIT = 3;
	
	private ArrayList<BookmarkItem> items;
	private Activity activity;
	private int width;
	private Animation an1 = null;
	private Animation an2 = null;
	
	private short editMode = EDIT_NO;
	
	public ShortCutAdapter(Activity context, ArrayList<BookmarkItem> items, int columnSize , short editMode) {
		this.items = items;
		this.activity = context;
		an1 = AnimationUtils.loadAnimation(context, R.anim.rotates1);
		an2 = AnimationUtils.loadAnimation(context, R.anim.rotate2);
		// Used for both the width and the height of each cell.
		width = columnSize;
		this.editMode = editMode;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the BookmarkItem, so callers must read the item
		// from their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public short getEditMode() {
		return editMode;
	}
	
	/**
	 * Nothing is redrawn here; visible tiles change only when they are bound again, for example
	 * after notifyDataSetChanged.
	 */
	public void setEditMode(short editMode) {
		this.editMode = editMode;
	}
	
	/**
	 * Shared across binds; used only to choose between the two animations.
	 */
	Random r = new Random();
	
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			holder = new ViewHolder();

			// With a null parent, the root layout's own size parameters are not applied, so the
			// next two lines set the square size explicitly.
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_short_cut_all_item, null);
			AbsListView.LayoutParams gvContentParam = new AbsListView.LayoutParams(width, width);
			convertView.setLayoutParams(gvContentParam);

			holder.layoutBase = (RelativeLayout) convertView.findViewById(R.id.RL_SHORT_CUT_BODY);
			holder.ivAdd = (ImageView) convertView.findViewById(R.id.IBTN_SHORT_CUT);
			holder.ivFrame = (ImageView) convertView.findViewById(R.id.IV_SHORT_CUT_FRAME);
			holder.ivPhoto = (ImageView) convertView.findViewById(R.id.IV_SHORT_CUT_PHOTO);
			holder.tvName = (TextView) convertView.findViewById(R.id.TV_SHORT_CUT);
			holder.tvIndex = (TextView) convertView.findViewById(R.id.TV_SHORT_CUT_INDEX);
			
			holder.ivDel = (ImageView) convertView.findViewById(R.id.IV_SHORT_CUT_DEL);
			holder.ivEdit = (ImageView) convertView.findViewById(R.id.IV_SHORT_CUT_EDIT);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BookmarkItem info = items.get(position);

		// Reset to the placeholder on every bind so a reused tile does not briefly keep another
		// bookmark's bitmap.
		holder.ivPhoto.setImageResource(R.drawable.fav_no_img);
		
		// 추가버튼...
		holder.tvIndex.setText(String.valueOf(info.getPosition()));
		if (info.getSeq_id() == -1) {

			holder.ivAdd.setVisibility(View.VISIBLE);
			holder.ivPhoto.setVisibility(View.GONE);
			holder.tvName.setVisibility(View.GONE);
			
		} else {
			holder.ivAdd.setVisibility(View.GONE);
			holder.ivPhoto.setVisibility(View.VISIBLE);
			holder.tvName.setVisibility(View.VISIBLE);
			
			///// Photo ////
			if (info.getPhotoPath() == null || info.getPhotoPath().equals("Null")) {
				holder.ivPhoto.setImageResource(R.drawable.fav_no_img);
			} else {
				// Decoded synchronously on every bind. If the file cannot be decoded, decodeFile
				// returns null and the ImageView shows no image.
				Bitmap bm = BitmapFactory.decodeFile(info.getPhotoPath());
				holder.ivPhoto.setImageBitmap(bm);
			}
			holder.tvName.setText(info.getName());
		}

		
		if(editMode == EDIT_DELETE && info.getSeq_id() != -1) {
			holder.tvIndex.setVisibility(View.GONE);
			holder.ivDel.setVisibility(View.VISIBLE);
			holder.ivEdit.setVisibility(View.GONE);
		} else if(editMode == EDIT_EDIT && info.getSeq_id() != -1) {
			holder.tvIndex.setVisibility(View.GONE);
			holder.ivDel.setVisibility(View.GONE);
			holder.ivEdit.setVisibility(View.VISIBLE);
		} else {
			holder.tvIndex.setVisibility(View.VISIBLE);
			holder.ivDel.setVisibility(View.GONE);
			holder.ivEdit.setVisibility(View.GONE);
		}
		
		if(editMode == EDIT_MOVE || (editMode == EDIT_DELETE && info.getSeq_id() != -1) || (editMode == EDIT_EDIT && info.getSeq_id() != -1)) {
			// random is in [0, size) and its parity picks the animation. For example, with 9 items
			// a draw of 4 gives an1 and a draw of 7 gives an2, so neighbouring tiles often wobble
			// differently.
			int random = r.nextInt(items.size());
			holder.layoutBase.startAnimation(random%2==0 ? an1 : an2);
		} else holder.layoutBase.setAnimation(null);
		
		return convertView;
	}


	class ViewHolder {
		RelativeLayout layoutBase;
		TextView tvIndex;
		ImageView ivAdd;
		ImageView ivFrame;
		ImageView ivPhoto;
		ImageView ivDel;
		ImageView ivEdit;
		TextView tvName;
	}
}
