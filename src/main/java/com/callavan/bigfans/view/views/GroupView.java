/*
 * Shows a pageable list of JsonResponse items with pull-to-refresh and load-more, passing both
 * requests on to the presenter. showContent replaces the adapter's items and showMoreContent
 * appends to them. Tapping an item opens DetailActivity for that item's id. The host context must
 * be a MutualFansActivity.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.JsonResponse;
import com.callavan.bigfans.presenter.contract.GroupContract;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.ScreenUtils;
import com.callavan.bigfans.view.activities.DetailActivity;
import com.callavan.bigfans.view.activities.MutualFansActivity;
import com.callavan.bigfans.view.adapter.GroupAdapter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.List;

public class GroupView extends RootView<GroupContract.Presenter> implements GroupContract.View, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    EasyRecyclerView recyclerView;
    GroupAdapter adapter;
    MutualFansActivity activity;

    public GroupView(Context context) {
        super(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.framgent_group_view, this);
    }

    @Override
    protected void initView() {
        // This cast throws ClassCastException unless the view is hosted in MutualFansActivity.
        activity = (MutualFansActivity) mContext;
        recyclerView = (EasyRecyclerView) findViewById(R.id.group_view);
        recyclerView.setAdapterWithProgress(adapter = new GroupAdapter(mContext));
        // Registers this view as the load-more listener, so onLoadMore runs when the list reaches
        // the view_more footer.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // One dip of spacing, converted to pixels for the screen density, is applied at the edges,
        // around the header and footer, and at the start.
        SpaceDecoration itemDecoration = new SpaceDecoration(ScreenUtils.dip2px(mContext, 1));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        itemDecoration.setPaddingStart(true);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                // The item is looked up by its adapter position at click time, and its id travels
                // to DetailActivity together with a fixed type of 2.
                intent.putExtra("id", adapter.getItem(position).id);
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(@NonNull GroupContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }

    @Override
    public void onLoadMore() {
        mPresenter.onLoad();
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh passes the fixed argument -1 to the presenter.
        mPresenter.onAnotherRefresh(-1);
    }

    @Override
    public void showContent(List<JsonResponse> result) {
        // Clearing first makes this a full replace, so a null result empties the list instead of
        // keeping the old items.
        adapter.clear();
        if(result != null) {
            adapter.addAll(result);
        }
    }

    @Override
    public void showMoreContent(List<JsonResponse> result) {
        // Appends without clearing, placing the new page after the items already shown.
        adapter.addAll(result);
    }
}
