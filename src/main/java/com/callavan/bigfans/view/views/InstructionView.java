/*
 * Shows a list of instruction strings under a back bar. The presenter passes a String array to
 * showList, which wraps each string in an Instructions bean for InstructionAdapter. Tapping a row
 * passes its position to JumpUtil.jump2Us. initView must run before initEvent, because the
 * listeners use the adapter and the layout that initView creates.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.Instructions;
import com.callavan.bigfans.presenter.contract.InstructionContract;
import com.callavan.bigfans.utils.JumpUtil;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.ScreenUtils;
import com.callavan.bigfans.view.activities.InstructionActivity;
import com.callavan.bigfans.view.adapter.InstructionAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class InstructionView extends RootView<InstructionContract.Presenter> implements InstructionContract.View {
    InstructionAdapter adapter;
    Button back;
    TextView mainTitle;
    EasyRecyclerView easyRecyclerView;
    RelativeLayout back_rl;

    public InstructionView(Context context) {
        super(context);
    }

    public InstructionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_instruction_view, this);
    }

    @Override
    protected void initView() {
        back = (Button) findViewById(R.id.back);
        mainTitle = (TextView) findViewById(R.id.main_title);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        easyRecyclerView = (EasyRecyclerView) findViewById(R.id.easy_instruction);

        mainTitle.setText("使用说明");

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The recycler is created with a progress view, which it shows until items are added.
        easyRecyclerView.setAdapterWithProgress(adapter = new InstructionAdapter(mContext));
        // Three dip of spacing, converted to pixels for the screen density, is applied at the
        // edges, around the header and footer, and at the start.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtils.dip2px(mContext, 3));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        itemDecoration.setPaddingStart(true);
        easyRecyclerView.addItemDecoration(itemDecoration);


    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the row position is passed, so the order of strings given to showList
                // decides where each tap leads.
                JumpUtil.jump2Us(mContext,position);
            }
        });
        // The cast to InstructionActivity happens at click time, so hosting this view elsewhere
        // fails only when the back bar is tapped.
        back_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InstructionActivity)mContext).finish();
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(@NonNull InstructionContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }

    @Override
    public void showList(String[] strings) {
        // A null array adds nothing. Items are appended rather than replaced, so two calls with
        // three strings each leave six rows.
        if(strings!=null) {
            List<Instructions> list = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                Instructions ins = new Instructions();
                ins.list = strings[i];
                list.add(ins);
            }
            adapter.addAll(list);
        }
    }
}
