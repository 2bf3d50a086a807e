/*
 * Binds a list of AddresslistItem rows, each with a flag, a name and a checkbox, for choosing
 * entries to delete. The selection lives in each item's check_box field rather than in the views,
 * so it survives view recycling. Both the checkbox and a tap on the row toggle that field.
 */
package com.calvivia.android.oto.Activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivia.android.oto.Items.AddresslistItem;
import com.calvivia.android.oto.OTOApplication;
import com.calvivia.android.oto.R;

import java.util.ArrayList;

class DeleteAdapter extends BaseAdapter {

    Context maincon;
    LayoutInflater Inflater;
    ArrayList<AddresslistItem> arSrc;
    int layout;
    public OTOApplication otoApp;


    public DeleteAdapter(Context context, int alayout,
                         ArrayList<AddresslistItem> aarSrc, OTOApplication otoApp) {
        maincon = context;
        Inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arSrc = aarSrc;
        layout = alayout;
        this.otoApp = otoApp;

    }

    @Override
    public int getCount() {
        return arSrc.size();
    }

    @Override
    public Object getItem(int position) {
        return arSrc.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Captured as final so the listeners created below refer to the row this view is showing
        // now.
        final int sposition = position;

        if (convertView == null) {
            convertView = Inflater.inflate(layout, parent, false);
        }

        ImageView flag = (ImageView) convertView.findViewById(R.id.IV_OADDR_LIST_EDIT_ITEM_FLAG);
        TextView name = (TextView) convertView.findViewById(R.id.TV_OADDR_LIST_EDIT_ITEM_NAME);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.CB_OADDR_LIST_EDIT_ITEM);

        name.setText(arSrc.get(position).name);
        // The flag image is looked up from the item's unique_id through the app's country data.
        flag.setImageResource(otoApp.cData.getFlag(arSrc.get(position).unique_id));

        // The new listener is attached before setChecked. A recycled view's old listener therefore
        // can't write this row's state into the item it showed before, and setChecked only writes
        // back the current item's own value.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    arSrc.get(sposition).check_box = true;
                } else {
                    arSrc.get(sposition).check_box = false;
                }
            }
        });
        if (arSrc.get(sposition).check_box) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        // A row tap flips check_box, and the redraw that follows makes the checkbox match the new
        // value.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (arSrc.get(sposition).check_box) {
                    arSrc.get(sposition).check_box = false;
                } else {
                    arSrc.get(sposition).check_box = true;
                }
                changeData();
            }

        });
        return convertView;
    }

    private void changeData() {
        notifyDataSetChanged();
    }

}
