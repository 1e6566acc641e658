/*
 * Displays fragment_person and creates a PersonPresenter for the PersonView bound from that
 * layout.
 */
package com.callavan.bigfans.view.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.BaseFragment;
import com.callavan.bigfans.presenter.PersonPresenter;
import com.callavan.bigfans.view.views.PersonView;

public class PersonFragment extends BaseFragment{

    @BindView(R.id.personview)
    PersonView personView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initView(LayoutInflater inflater) {

        // Passes -1 as the presenter's middle argument, and personView must already be bound when
        // this runs.
        mPresenter = new PersonPresenter(personView,-1,mContext);
    }

}
