/*
 * Collects a report category from a spinner and an optional free-text description, then passes
 * both to an onReportListener on confirm. onCreate binds the views in initView before initEvent
 * attaches listeners and fills the spinner from the report_item array, so the order of those two
 * calls matters. Close and cancel both dismiss the dialog without calling the listener.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.callavan.bigfans.R;

public class ReportDialog extends Dialog implements View.OnClickListener {

    Spinner report;  //举报类型
    /**
     * Updated by each spinner selection. It holds the item's display text rather than its
     * position, and is null until the spinner has reported a selection.
     */
    String strType;  //具体的举报名字
    EditText editText;
    Button cancel;
    Button confirm;
    ImageButton close; //关闭按钮


    Context mContext;
    onReportListener listener;

    public ReportDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ReportDialog(Context context, int theme, onReportListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }


    private void initView() {

        close = (ImageButton) findViewById(R.id.close_report);
        editText = (EditText) findViewById(R.id.report_description);
        cancel = (Button) findViewById(R.id.report_cancel);
        confirm = (Button) findViewById(R.id.report_confirm);
        report = (Spinner) findViewById(R.id.report_type);


    }

    private void initEvent() {

        close.setOnClickListener(this);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        report.setPrompt("类型");
        ArrayAdapter<CharSequence> report_adapter = ArrayAdapter.createFromResource(
                mContext, R.array.report_item, R.layout.support_simple_spinner_dropdown_item);
        report_adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        report.setAdapter(report_adapter);

        report.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextColor(Color.BLACK);
                strType = report.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_report:
                dismiss();
                break;
            case R.id.report_cancel:
                dismiss();
                break;
            case R.id.report_confirm:
                // Both branches send the category and the description text, and the dialog closes
                // either way. An empty box is passed as "", so a category with no text gives
                // onReport(type, "").
                if (editText.getText().toString().equals("")){
                    listener.onReport(strType, "");
                    dismiss();
                }else{
                    listener.onReport(strType, editText.getText().toString());
                    dismiss();
                }

                break;
        }
    }

    public interface onReportListener {
        /**
         * type is the selected spinner text; description may be empty but is never null here.
         */
        public void onReport(String type, String description);
    }

}
