/*
 * Hosts three fragments in a PageSelector pager and switches among them from a RadioGroup bar.
 * initView builds the fragment list and adapter, initEvent registers this view as the group's
 * listener, and onCheckedChanged maps each tab id to a page index. The pager and tabs fields are
 * filled through their BindView ids, and initView reads pager, so the binding must have run by
 * then.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.view.activities.MainActivity;
import com.callavan.bigfans.view.adapter.FragmentAdapter;
import com.callavan.bigfans.view.fragments.AddFansFragment;
import com.callavan.bigfans.view.fragments.CargoFragment;
import com.callavan.bigfans.view.fragments.MineFragment;
import com.callavan.bigfans.widget.PageSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's three tabs, switched from the bottom bar.
 */
public class MainView extends RootView implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.main_pager)
    PageSelector pager;
    @BindView(R.id.main_tabs)
    RadioGroup tabs;

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.view_main, this);
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new AddFansFragment());
        fragments.add(new CargoFragment());
        fragments.add(new MineFragment());
        // The context must be a MainActivity, because its support fragment manager is reached
        // through a cast; any other host throws ClassCastException.
        pager.setAdapter(new FragmentAdapter(((MainActivity) mContext).getSupportFragmentManager(), fragments));
        // A limit equal to the page count, 3, keeps all three fragments alive while switching, so
        // a tab isn't rebuilt when it comes back.
        pager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initEvent() {
        tabs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.tab_addfans:
                // The indexes follow the list order: 0 add-fans, 1 cargo, 2 mine. Passing false
                // jumps without a scroll animation, and an id not listed leaves the page
                // unchanged.
                pager.setCurrentItem(0, false);
                break;
            case R.id.tab_cargo:
                pager.setCurrentItem(1, false);
                break;
            case R.id.tab_mine:
                pager.setCurrentItem(2, false);
                break;
        }
    }
}
