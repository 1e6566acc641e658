/*
 * Two-tab screen, person and group, kept in step with a two-page ViewPager, plus a back row and a
 * commit row. initView builds the fragments, attaches them through FragmentAdapter and shows page
 * 0. initEvent links the RadioGroup and the pager both ways: checking a button moves the pager,
 * and selecting a page checks the button at that index. The commit row reads a locally saved vipId
 * and, when one is set, opens a screen chosen by the checked tab. The host context must be a
 * MutualFansActivity.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.StartupResponse;
import com.callavan.bigfans.presenter.contract.MutualFansContract;
import com.callavan.bigfans.utils.JumpUtil;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.view.activities.MutualFansActivity;
import com.callavan.bigfans.view.adapter.FragmentAdapter;
import com.callavan.bigfans.view.fragments.GroupFragment;
import com.callavan.bigfans.view.fragments.PersonFragment;
import com.callavan.bigfans.widget.CheckViewPager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MutualFansView extends RootView<MutualFansContract.Presenter> implements MutualFansContract.View,View.OnClickListener, RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.mutualfans_title)
    TextView mainTitle;
    @BindView(R.id.finish_rl)
    RelativeLayout rlBack;
    @BindView(R.id.checkGroup)
    RadioGroup checkGroup;
    @BindView(R.id.person)
    RadioButton person;
    @BindView(R.id.group)
    RadioButton groups;
    @BindView(R.id.viewPager)
    CheckViewPager viewPager;
    @BindView(R.id.commit_text)
    RelativeLayout commitText;

    /**
     * Newest stored StartupResponse, loaded in initView; it is null if none has been saved.
     */
    StartupResponse response;

    MutualFansActivity activity;
    FragmentAdapter adapter;

    public MutualFansView(Context context) {
        super(context);
    }

    public MutualFansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_mutualfans_view,this);
    }

    @Override
    protected void initView() {
       // Throws ClassCastException unless this view sits inside a MutualFansActivity, whose
       // fragment manager the adapter needs.
       activity = (MutualFansActivity) mContext;
        rlBack.setOnClickListener(this);

        List<Fragment> fragmentList = initFragments();
        viewPager.setScrollable(true);
        adapter = new FragmentAdapter(activity.getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), so both fragments stay alive and
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setCurrentItem(0, true);
        //给textView设置文本颜色
        person.setTextColor(activity.getResources().getColor(R.color.red));
        mainTitle.setText("互粉");
        person.isChecked();

        response = DataSupport.findLast(StartupResponse.class);
    }

    @Override
    public void setPresenter(@NonNull MutualFansContract.Presenter presenter) {
        mPresenter= Predication.checkNotNull(presenter);
    }

    @Override
    protected void initEvent() {
        checkGroup.setOnCheckedChangeListener(this);
        //绑定点击事件
        commitText.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // This relies on the RadioGroup's children being in page order, with person at index 0
            // and group at 1. Checking the button fires onCheckedChanged, which calls
            // setCurrentItem with the page that is already current, so the two listeners do not
            // loop.
            @Override
            public void onPageSelected(int position) {

                ((RadioButton) checkGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void showError(String msg) {

    }
    /**
     * The list order fixes the page indices: PersonFragment is page 0 and GroupFragment page 1,
     * matching setCurrentItem(0) and setCurrentItem(1) in onCheckedChanged.
     */
    private List<Fragment> initFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        //实例化两个fragment
        Fragment personFragment = new PersonFragment();
        Fragment groupFragment = new GroupFragment();

        fragmentList.add(personFragment);
        fragmentList.add(groupFragment);
        return fragmentList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_rl:
                activity.finish();
                break;
            case R.id.commit_text:
                //根据本地保存的vipId判断是否已经开通会员
                String vipId=mContext.getSharedPreferences("user",Context.MODE_PRIVATE).getString("vipId","0");
                if(vipId.equals("0")){
                    Toast.makeText(mContext, "请开通VIP", Toast.LENGTH_SHORT).show();
                }else {
                    // Only a checked group tab leads to jump2Gc; any other state, including the
                    // person tab, goes to jump2Commit.
                    if (groups.isChecked()) {
                        JumpUtil.jump2Gc(mContext);
                    } else {
                        JumpUtil.jump2Commit(mContext);
                    }
                }
                break;
        }
    }


    /**
     * i is the id of the newly checked button. The isChecked guards act only on the button that
     * just became checked: it is highlighted with title_bg, the other button is reset to black,
     * and the pager moves to that tab's page.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.person:
                if (person.isChecked()) {
                    person.setTextColor(getResources().getColor(R.color.title_bg));
                    viewPager.setCurrentItem(0, true);
                    //给另一个textView设置文本颜色
                    groups.setTextColor(getResources().getColor(R.color.black));
                }
                break;
            case R.id.group:
                if (groups.isChecked()) {
                    groups.setTextColor(getResources().getColor(R.color.title_bg));
                    viewPager.setCurrentItem(1, true);
                    person.setTextColor(getResources().getColor(R.color.black));
                }
                break;


        }
    }
}
