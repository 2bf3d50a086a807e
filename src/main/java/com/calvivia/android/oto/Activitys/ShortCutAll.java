/*
 * Shows sixteen bookmark slots, numbered 1 to 16, in a grid; each slot holds either a stored
 * bookmark from SystemDB or an empty placeholder whose seq_id is -1. Users can call, add, edit,
 * delete or reorder the slots. The adapter's edit mode decides what a tap does. The Move, Edit and
 * Delete buttons switch that mode and are swapped out for a Confirm button while a mode is active.
 * Reordering works by dragging: a touch-down in move mode, or a long press, copies the cell into
 * an ImageView added through WindowManager. Touch moves then reposition that image, and touch-up
 * swaps the two slots both in the items list and in SystemDB. onResume reloads all slots each
 * time, so changes made in Add_BookMark show up on return.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvivia.android.oto.Adapter.ShortCutAdapter;
import com.calvivia.android.oto.Dialog.OTODefaultDialog;
import com.calvivia.android.oto.Items.BookmarkItem;
import com.calvivia.android.oto.R;
import com.calvivia.android.oto.Utils.DisplayUtil;

import java.util.ArrayList;

public class ShortCutAll extends OTOCustomActivity implements View.OnTouchListener,
		AdapterView.OnItemLongClickListener {
	private GridView gvContent = null;

	private WindowManager windowManager;
	private WindowManager.LayoutParams windowParams;
	/**
	 * Distance from the drag image's top-left corner to the finger. It is set to half the cell
	 * size so the image stays centred under the touch.
	 */
	private Point touchPositionOffset = new Point(0, 0);
	private ImageView dragView;
	/**
	 * Grid index of the cell picked up when the drag began; -1 until a drag has started.
	 */
	private int selectItemIndex = -1;

	private Button btnMove;
	private Button btnEdit;
	private Button btnDel;
	private Button btnConfirm;

	private ShortCutAdapter myAdapter = null;

	private DisplayUtil disPlayUtil;
	private int DisplayWidth = 0;
	private int DisplayHeight = 0;

	/**
	 * Divisor of the display width that gives the cell width handed to the adapter. For example,
	 * 720 px / 4 = 180 px.
	 */
	private int ItemScale = 4;

	private ArrayList<BookmarkItem> items = null;
	/**
	 * Edit mode chosen most recently. It is passed to any adapter created later, so a rebuilt
	 * adapter starts in that mode.
	 */
	private short lastAction = ShortCutAdapter.EDIT_NO;

	/**
	 * -1 means not yet measured. doMakeDragview computes it once, on the first drag.
	 */
	private int titleHeight = -1;
	/**
	 * True when no slot holds a stored bookmark. This greys out the buttons and blocks long-press
	 * dragging.
	 */
	private boolean isEmpty = true;

	Rect deletePoint = null;
	Rect editPoint = null;

	/**
	 * Grid-relative point of the last touch-down. onItemLongClick needs it because that callback
	 * receives no coordinates.
	 */
	private int x = 0;
	private int y = 0;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_short_cut_all);

		init();

	}

	public void onResume() {
		super.onResume();
		otoApp.isBMall = true;

		otoApp.isChangeActivity = false;

		getDBData();

		// The adapter is created only on the first resume, after getDBData has filled items. Later
		// resumes reuse it and only refresh it, because getDBData clears and refills the same list
		// object.
		if (myAdapter == null) {
			myAdapter = new ShortCutAdapter(this, items, DisplayWidth
					/ ItemScale, lastAction);
			gvContent.setAdapter(myAdapter);
		}
		myAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.BTN_SHORT_CUT_ALL_MOVE:
			lastAction = ShortCutAdapter.EDIT_MOVE;

			// Pressing Move while already in move mode returns to EDIT_NO; from any other mode it
			// switches to move. Edit and Delete below toggle their own modes the same way.
			myAdapter
					.setEditMode((myAdapter.getEditMode() != ShortCutAdapter.EDIT_MOVE) ? ShortCutAdapter.EDIT_MOVE
							: ShortCutAdapter.EDIT_NO);
			myAdapter.notifyDataSetChanged();
			setVisibilityConfirmButton(true);

			break;

		case R.id.BTN_SHORT_CUT_ALL_EDIT:
			lastAction = ShortCutAdapter.EDIT_EDIT;

			myAdapter
					.setEditMode((myAdapter.getEditMode() != ShortCutAdapter.EDIT_EDIT) ? ShortCutAdapter.EDIT_EDIT
							: ShortCutAdapter.EDIT_NO);
			myAdapter.notifyDataSetChanged();

			setVisibilityConfirmButton(true);

			break;

		case R.id.BTN_SHORT_CUT_ALL_DEL:
			lastAction = ShortCutAdapter.EDIT_DELETE;

			myAdapter
					.setEditMode((myAdapter.getEditMode() != ShortCutAdapter.EDIT_DELETE) ? ShortCutAdapter.EDIT_DELETE
							: ShortCutAdapter.EDIT_NO);
			myAdapter.notifyDataSetChanged();

			setVisibilityConfirmButton(true);

			break;

		case R.id.BTN_SHORT_CUT_ALL_CONFIRM:
			lastAction = ShortCutAdapter.EDIT_NO;

			myAdapter.setEditMode(ShortCutAdapter.EDIT_NO);
			myAdapter.notifyDataSetChanged();

			setVisibilityConfirmButton(false);
			break;
		}
	}

	/**
	 * Shows either the three mode buttons or the Confirm button, never both at once.
	 */
	public void setVisibilityConfirmButton(boolean isShow) {

		if (isShow) {
			btnMove.setVisibility(View.GONE);
			btnEdit.setVisibility(View.GONE);
			btnDel.setVisibility(View.GONE);

			btnConfirm.setVisibility(View.VISIBLE);
		} else {
			btnMove.setVisibility(View.VISIBLE);
			btnEdit.setVisibility(View.VISIBLE);
			btnDel.setVisibility(View.VISIBLE);

			btnConfirm.setVisibility(View.GONE);
		}

	}

	private void init() {

		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowParams = new WindowManager.LayoutParams();
		windowParams.gravity = Gravity.TOP | Gravity.LEFT;
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		windowParams.format = PixelFormat.TRANSLUCENT;

		disPlayUtil = new DisplayUtil(this);
		DisplayWidth = windowManager.getDefaultDisplay().getWidth();
		DisplayHeight = windowManager.getDefaultDisplay().getHeight();

		int iGridViewHeight = DisplayWidth;
		// A 768×1024 display gets a divisor of 5 and a grid height of four fifths of its width:
		// 768 / 5 = 153, times 4 = 612. On every other display the grid height equals the width.
		if (DisplayWidth == 768 && DisplayHeight == 1024) {
			ItemScale = 5;
			iGridViewHeight = iGridViewHeight / 5 * 4;

		}

		// Menu View Setting Start
		findViewById(R.id.LL_COMMON_DIAL).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_CONTACT).setOnClickListener(this);
		findViewById(R.id.LL_COMMON_OTO_ADDRESS).setOnClickListener(this);

		// Menu View Setting End

		// Grid View Setting Start
		gvContent = (GridView) findViewById(R.id.GV_SHORT_CUT_ALL);

		int topMargin = disPlayUtil.DPFromPixel(12);
		int leftMargin = disPlayUtil.DPFromPixel(6);

		LinearLayout.LayoutParams gvContentParam = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, iGridViewHeight);

		gvContentParam.setMargins(leftMargin, topMargin, leftMargin, 0);

		gvContent.setLayoutParams(gvContentParam);
		gvContent.setHorizontalSpacing(0);
		gvContent.setVerticalSpacing(0);

		// Grid View Setting End

		// Button Setting Start
		btnMove = (Button) findViewById(R.id.BTN_SHORT_CUT_ALL_MOVE);
		btnMove.setOnClickListener(this);

		btnEdit = (Button) findViewById(R.id.BTN_SHORT_CUT_ALL_EDIT);
		btnEdit.setOnClickListener(this);

		btnDel = (Button) findViewById(R.id.BTN_SHORT_CUT_ALL_DEL);
		btnDel.setOnClickListener(this);

		btnConfirm = (Button) findViewById(R.id.BTN_SHORT_CUT_ALL_CONFIRM);
		btnConfirm.setOnClickListener(this);

		setVisibilityConfirmButton(false);

		// Button Setting End

		items = new ArrayList<BookmarkItem>();

		// onTouch always returns false, so the grid still receives the clicks and long clicks
		// handled here.
		gvContent.setOnTouchListener(this);
		gvContent.setOnItemLongClickListener(this);

		gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// In normal mode, a filled slot places a call and an empty slot opens
				// Add_BookMark. Both use the slot number from 1 to 16, not the grid index.
				if (myAdapter.getEditMode() == ShortCutAdapter.EDIT_NO) {
					if(items.get(position).getSeq_id() != -1) {
						Calling(items.get(position).getPosition());
					}
					else {
						startBookMarkAdd(items.get(position).getPosition());
					}
				} else if (myAdapter.getEditMode() == ShortCutAdapter.EDIT_EDIT) { /** 편집 */

					// In edit mode, only filled slots open the editor; tapping an empty slot does
					// nothing.
					if(items.get(position).getSeq_id() != -1) {
						startBookMarkAdd(items.get(position).getPosition());
					}

				} else if (myAdapter.getEditMode() == ShortCutAdapter.EDIT_DELETE) { /** 삭제 */

					if(items.get(position).getSeq_id() != -1) {
						otoDialog = new OTODefaultDialog(ShortCutAll.this);
						otoDialog.setText(getString(R.string.popUp_otoAddress_modifyBtnDelete),
								getString(R.string.popUp_otoAddressTab_addView_deleteDesc),
								getString(R.string.popUp_common_btnYes));
						otoDialog
								.setCancelButton(getString(R.string.popUp_common_btnNo));

						otoDialog.show();

						otoDialog
								.setOnDismissListener(new DialogInterface.OnDismissListener() {
									@Override
									public void onDismiss(
											DialogInterface dialog) {
										// isOk separates the Yes answer from No. On No, otoDialog
										// is replaced with a fresh dialog. On Yes, the listener is
										// cleared first so this handler is not run again for the
										// same dialog.
										if (otoDialog != null && otoDialog.isOk) {

											otoDialog.setOnDismissListener(null);
											otoDialog.removeCancelButton();

											// The slot number is read through the position
											// captured when the item was tapped. Deletion goes by
											// slot number, and then all sixteen slots are reloaded
											// from the database.
											int temp_positioin = items.get(
													position).getPosition();
											otoApp.SystemDB
													.deleteItem(temp_positioin);

											isEmpty = getDBData();

											if (myAdapter == null) {
												myAdapter = new ShortCutAdapter(
														ShortCutAll.this,
														items, DisplayWidth
																/ ItemScale,
														lastAction);
												gvContent
														.setAdapter(myAdapter);
											}

											// Once the last bookmark is deleted, delete mode is
											// left because there is nothing more to delete.
											if (isEmpty)
												myAdapter.setEditMode(ShortCutAdapter.EDIT_NO);

											myAdapter.notifyDataSetChanged();
										} else {
											otoDialog = new OTODefaultDialog(
													ShortCutAll.this);
										}
									}
								});
					}
				}
			}
		});

	}

	private void startBookMarkAdd(int position) {

		Intent intent = new Intent(ShortCutAll.this, Add_BookMark.class);
		intent.putExtra("Position", position);

		startActivity(intent);
	}

	/**
	 * The bookmark is read again from SystemDB by slot number rather than taken from the items
	 * list.
	 */
	private void Calling(int position) {
		BookmarkItem mItem = otoApp.SystemDB
				.getBookMarkItemfromPositon(position);
		super.doCalling(mItem.getC_id(), mItem.getNumber(), mItem.getName());
	}

	/**
	 * Clears animations on the visible cells, then rebuilds items with exactly sixteen entries for
	 * slots 1 to 16, using a placeholder wherever the database has none. It stores isEmpty and
	 * also returns it, and updates the button styles to match.
	 */
	private boolean getDBData() {
		if (gvContent != null) {
			int index = gvContent.getChildCount();

			for (int i = 0; i < index; i++) {
				gvContent.getChildAt(i).setAnimation(null);

			}
		}

		if (items != null)
			items.clear();

		isEmpty = true;

		for (int index = 1; index < 17; index++) {
			BookmarkItem temp = otoApp.SystemDB
					.getBookMarkItemfromPositon(index);
			if (temp != null) {
				items.add(temp);
				isEmpty = false;
			} else {
				items.add(new BookmarkItem(index));
			}
		}

		setAllButtonSetting();
		return isEmpty;
	}

	/**
	 * With no bookmarks, all four buttons are greyed out and made unclickable, and the mode
	 * buttons are forced back into view.
	 */
	private void setAllButtonSetting() {
		if (isEmpty) {
			btnMove.setBackgroundResource(R.drawable.contacts_btn_move_non);
			btnMove.setTextColor(0xff94a8b8);
			btnMove.setClickable(false);

			btnEdit.setBackgroundResource(R.drawable.contacts_btn_edit_non);
			btnEdit.setTextColor(0xff94a8b8);
			btnEdit.setClickable(false);

			btnDel.setBackgroundResource(R.drawable.contacts_btn_delete_non);
			btnDel.setTextColor(0xff94a8b8);
			btnDel.setClickable(false);

			btnConfirm.setBackgroundResource(R.drawable.cm_win_btn_non);
			btnConfirm.setTextColor(0xff94a8b8);
			btnConfirm.setClickable(false);

			setVisibilityConfirmButton(false);

		} else {

			btnMove.setBackgroundResource(R.drawable.contacts_btn_move);
			btnMove.setTextColor(0xff004067);
			btnMove.setClickable(true);

			btnEdit.setBackgroundResource(R.drawable.contacts_btn_edit);
			btnEdit.setTextColor(0xff004067);
			btnEdit.setClickable(true);

			btnDel.setBackgroundResource(R.drawable.contacts_btn_delete);
			btnDel.setTextColor(0xff004067);
			btnDel.setClickable(true);

			btnConfirm.setBackgroundResource(R.drawable.cm_btn_confirm);
			btnConfirm.setTextColor(0xff004067);
			btnConfirm.setClickable(true);

		}
	}

	/**
	 * Converts a grid-relative touch point into window coordinates. For example, a touch at (200,
	 * 300) on a 180×180 cell gives an offset of (90, 90); with the parent's left at 0, its top at
	 * 50 and titleHeight at 0, the image is placed at (110, 260).
	 */
	private void doDragView(int x, int y) {
		if (dragView != null) {
			windowParams.x = x - touchPositionOffset.x
					+ ((View) gvContent.getParent()).getLeft();
			windowParams.y = y - touchPositionOffset.y
					+ ((View) gvContent.getParent()).getTop() + titleHeight;

			windowManager.updateViewLayout(dragView, windowParams);

		}
	}

	private void setNullDragView() {
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	/**
	 * pointToPosition gives -1 outside every cell. Dropping there, or back onto the starting cell,
	 * only removes the drag image.
	 */
	private void doDropView(int x, int y) {

		if (dragView != null) {
			int toIndex = gvContent.pointToPosition(x, y);

			if (toIndex > -1 && selectItemIndex != toIndex) {

				int from = selectItemIndex;
				int to = toIndex;

				// from is always the larger index, so the first remove does not shift the smaller
				// index. For example, with cells 2 and 5 on [a0..a5]: remove(5) and add(2) give
				// [a0,a1,a5,a2,a3,a4], then remove(3) and add(5) give [a0,a1,a5,a3,a4,a2], which
				// swaps the two.
				if (selectItemIndex < toIndex) {
					from = toIndex;
					to = selectItemIndex;
				}

				BookmarkItem fromItem = items.remove(from);
				items.add(to, fromItem);

				BookmarkItem toItem = items.remove(to + 1);
				items.add(from, toItem);

				// The database is kept in step by case. If both slots are filled, each slot is
				// written with the other's item. If exactly one is filled, its item is inserted
				// under the empty slot's number and its old slot is deleted. If both are empty,
				// nothing is written.
				if (fromItem.getSeq_id() != -1 && toItem.getSeq_id() != -1) {
					otoApp.SystemDB.updateDB("" + toItem.getPosition(),
							fromItem);
					otoApp.SystemDB.updateDB("" + fromItem.getPosition(),
							toItem);
				} else if (fromItem.getSeq_id() == -1 && toItem.getSeq_id() != -1) {
					otoApp.SystemDB.insertDB("" + fromItem.getPosition(),
							toItem);
					otoApp.SystemDB.deleteItem(toItem.getPosition());
				} else if (fromItem.getSeq_id() != -1 && toItem.getSeq_id() == -1) {
					otoApp.SystemDB.insertDB("" + toItem.getPosition(),
							fromItem);
					otoApp.SystemDB.deleteItem(fromItem.getPosition());
				}

				// The slot numbers are swapped on the item objects so that each item's position
				// still matches its new place in the list.
				int temp = fromItem.getPosition();
				fromItem.setPosition(toItem.getPosition());
				toItem.setPosition(temp);

				myAdapter.notifyDataSetChanged();

				setNullDragView();
			} else {

				setNullDragView();
			}
		}
	}

	/**
	 * Measures the title-bar height once, as the top of the content view minus the top of the
	 * visible frame (the status bar).
	 */
	private void doMakeDragview(int x, int y) {

		if (titleHeight == -1) {

			Rect checkRect = new Rect();
			Window window = this.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(checkRect);
			int statusBarHeight = checkRect.top;
			int contentTop = window.findViewById(Window.ID_ANDROID_CONTENT)
					.getTop();
			titleHeight = contentTop - statusBarHeight;
		}

		selectItemIndex = gvContent.pointToPosition(x, y);

		// When no cell is under the point, pointToPosition returns -1, getChildAt then returns
		// null, and no drag starts.
		View item = gvContent.getChildAt(selectItemIndex);
		if (item == null)
			return;

		// The cell's drawing cache is copied into a new Bitmap, which the floating ImageView
		// shows.
		item.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(item.getDrawingCache());

		ImageView image = new ImageView(this);
		image.setImageBitmap(bitmap);

		touchPositionOffset.x = (int) (item.getWidth() * .5);
		touchPositionOffset.y = (int) (item.getHeight() * .5);

		windowParams.x = x - touchPositionOffset.x
				+ ((View) gvContent.getParent()).getLeft();
		windowParams.y = y - touchPositionOffset.y
				+ ((View) gvContent.getParent()).getTop() + titleHeight;

		// The image floats above the activity through WindowManager; setNullDragView removes it
		// again.
		windowManager.addView(image, windowParams);

		dragView = image;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		// A long press starts a drag only in normal mode and only when at least one bookmark
		// exists.
		if (myAdapter.getEditMode() != ShortCutAdapter.EDIT_NO || isEmpty)
			return false;

		// Uses the touch-down point saved by onTouch.
		doMakeDragview(x, y);

		lastAction = ShortCutAdapter.EDIT_MOVE;

		myAdapter.setEditMode((myAdapter.getEditMode() != ShortCutAdapter.EDIT_MOVE) ? ShortCutAdapter.EDIT_MOVE : ShortCutAdapter.EDIT_NO);
		myAdapter.notifyDataSetChanged();
		setVisibilityConfirmButton(true);

		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {

		int x = (int) e.getX();
		int y = (int) e.getY();

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// In move mode, a touch-down starts a drag straight away. Otherwise the point is only
			// saved.
			if (myAdapter.getEditMode() == ShortCutAdapter.EDIT_MOVE) {
				doMakeDragview(x, y);
				break;
			}

			// remembered for a later long click
			this.x = x;
			this.y = y;
			break;
		case MotionEvent.ACTION_MOVE:
			doDragView(x, y);
			break;
		case MotionEvent.ACTION_UP:
			doDropView(x, y);
			break;
		// A cancelled gesture removes the drag image and leaves the slots unchanged.
		case MotionEvent.ACTION_CANCEL:
			setNullDragView();
			break;
		}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			
			// While an edit mode is active, Back only leaves that mode and consumes the key. A
			// second press reaches super.onKeyDown.
			if (myAdapter.getEditMode() != ShortCutAdapter.EDIT_NO) {

				myAdapter.setEditMode(ShortCutAdapter.EDIT_NO);
				myAdapter.notifyDataSetChanged();
				
				if (btnConfirm.getVisibility() == View.VISIBLE)
					setVisibilityConfirmButton(false);
				
				return true;	
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
