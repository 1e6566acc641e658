/*
 * Presents a filter dialog with a region spinner and three mutually exclusive checkboxes: male,
 * female and unrestricted. On confirm it sends the chosen gender code and region index to an
 * onChooseListener. onCreate inflates the layout, then initView binds the views and initEvent
 * wires the listeners and fills the spinner. initEvent depends on the views found in initView, so
 * that order matters. Choices are held in areaId and the checkbox states until the confirm button
 * reads them.
 */
package com.callavan.bigfans.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.callavan.bigfans.R;

public class ChooseFansDialog extends Dialog implements View.OnClickListener {


    Spinner location;
    CheckBox man;
    CheckBox woman;
    CheckBox onDef;
    Button confirm;
    Button close;
    TextView textView;

    /**
     * Display text of the selected region. It starts as "不限" from initView and is overwritten by
     * each selection, but onClick does not send it.
     */
    String strProvince;
    /**
     * Spinner position of the chosen region. It stays 0 until onItemSelected fires, so with no
     * pick the callback sends "0".
     */
    int areaId = 0;

    Context mContext;
    onChooseListener mOnChooseListener;

    public ChooseFansDialog(Context context) {
        super(context);
        mContext = context;
    }

    public ChooseFansDialog(Context context, int theme, onChooseListener listener) {
        super(context, theme);
        mContext = context;
        this.mOnChooseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosefans);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        close = (Button) findViewById(R.id.cf_close);
        location = (Spinner) findViewById(R.id.cf_province);
        man = (CheckBox) findViewById(R.id.cf_man);
        woman = (CheckBox) findViewById(R.id.cf_woman);
        onDef = (CheckBox) findViewById(R.id.onDefault);
        confirm = (Button) findViewById(R.id.cf_ok);
        textView = (TextView) findViewById(R.id.cf_title);
        textView.setText("筛选");

        strProvince = "不限";
    }

    private void initEvent() {
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);

        location.setPrompt("请选择地区");
        // The region names come from the province_item array resource, so areaId is a position in
        // that array.
        ArrayAdapter<CharSequence> lc_adapter = ArrayAdapter.createFromResource(
                mContext, R.array.province_item, R.layout.support_simple_spinner_dropdown_item);
        lc_adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        location.setAdapter(lc_adapter);

        location.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextColor(Color.BLACK);
                strProvince = location.getSelectedItem().toString();
                areaId = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking one box clears the other two; their listeners then see isChecked()
                // false and do nothing, so updates do not chain. Unchecking a box clears nothing,
                // so all three can end up unchecked.
                if (man.isChecked()) {
                    woman.setChecked(false);
                    onDef.setChecked(false);
                }
            }
        });

        woman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (woman.isChecked()) {
                    man.setChecked(false);
                    onDef.setChecked(false);
                }
            }
        });

        onDef.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (onDef.isChecked()) {
                    man.setChecked(false);
                    woman.setChecked(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cf_close:
                dismiss();
                break;
            // Gender codes are male "1", female "0" and unrestricted "-1"; for example, female
            // with the spinner at position 3 calls onChoose("0", "3"). With no box checked, no
            // callback is made, and confirm does not dismiss the dialog itself.
            case R.id.cf_ok:
                if (man.isChecked()){
                    mOnChooseListener.onChoose("1", String.valueOf(areaId));
                } else if (woman.isChecked()){
                    mOnChooseListener.onChoose("0", String.valueOf(areaId));
                }else if (onDef.isChecked()){
                    mOnChooseListener.onChoose("-1", String.valueOf(areaId));
                }
                break;
        }
    }


    public interface onChooseListener {
        /**
         * Both values arrive as strings: gender is one of "1", "0" or "-1", and areaId is the
         * decimal spinner position.
         */
        public void onChoose(String gender, String areaId);
    }
}
