/*
 * Shows the article list screen inside MainActivity and hands user actions to a CargoContract
 * presenter. The presenter feeds data in through showMsg, which fills the adapter and keeps the
 * CargoList so that a tapped row can be mapped back to its article id for getArticleDetail. getPay
 * opens a payment-choice dialog and sends the pick to buyArticle. pay and pay2 start a WeChat or
 * Alipay payment from the data they receive and report the outcome with toasts. jump opens an
 * article page and shows a toast if that fails.
 */
package com.callavan.bigfans.view.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.CargoInfo;
import com.callavan.bigfans.model.bean.CargoList;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.presenter.contract.CargoContract;
import com.callavan.bigfans.utils.Alipay;
import com.callavan.bigfans.utils.JumpUtil;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.WXPay;
import com.callavan.bigfans.view.activities.MainActivity;
import com.callavan.bigfans.view.adapter.CargoAdapter;
import com.callavan.bigfans.widget.PayWayDialog;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CargoView extends RootView<CargoContract.Presenter> implements CargoContract.View{

    /**
     * Same object as mContext, cast in initView; jump uses it as the toast context.
     */
    MainActivity mActivity;

    @BindView(R.id.cargolist)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.back_rl)
    RelativeLayout backRl;
    @BindView(R.id.refresh)
    ImageButton mRefresh;
    @BindView(R.id.refresh_btn)
    RelativeLayout mRefresh_btn;
    CargoAdapter mAdapter;
    /**
     * Last list given to showMsg, and null until then. Its list order matches the adapter's rows,
     * which item clicks rely on.
     */
    CargoList mList;

    public CargoView(Context mContext) {
        super(mContext);
    }

    public CargoView(Context mContext, AttributeSet mAttrs) {
        super(mContext, mAttrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.fragment_cargo_view, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        }

    }

    @Override
    protected void initView() {
        mAdapter = new CargoAdapter(mContext);
        // The cast throws ClassCastException unless this view is inflated inside a MainActivity.
        mActivity = (MainActivity) mContext;
        mainTitle.setText("干货");
        backRl.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // setAdapterWithProgress shows the recycler's progress view until the adapter receives
        // data.
        mRecyclerView.setAdapterWithProgress(mAdapter);
        // Spacing of 1 between rows, also applied at the outer edges, around header and footer,
        // and before the first row.
        SpaceDecoration itemDecoration = new SpaceDecoration(1);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        itemDecoration.setPaddingStart(true);
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               // position indexes mList.list directly. This holds because showMsg adds the same
               // items in the same order, and no row exists to click before mList is set.
               mPresenter.getArticleDetail(mList.list.get(position).id);
            }
        });
    }

    @Override
    public void pay2( String payParam, String appid, int type)  {
        try {
            Log.e("wxList", payParam);
            // Here the appid comes from the caller, unlike pay, which reads it out of the payment
            // JSON.
            WXPay.init(mContext, appid);
            WXPay.getInstance().doPay(payParam, new WXPay.WXPayResultCallBack() {

                @Override
                public void onSuccess() {
                    Toast.makeText(mContext, "支付成功！", Toast.LENGTH_SHORT).show();
                    // Each success reports the same fixed figures to UMGameAgent, not values taken
                    // from payParam.
                    UMGameAgent.pay(8.88, 0, 2);
                }

                @Override
                public void onError(int error_code) {
                    // Only WXPay's three error codes show a toast. Any other code fails without
                    // telling the user.
                    switch (error_code){
                        case WXPay.NO_OR_LOW_WX:
                            Toast.makeText(mContext,"未安装微信或微信版本过低",Toast.LENGTH_SHORT).show();
                            break;
                        case WXPay.ERROR_PAY_PARAM:
                            Toast.makeText(mContext,"参数错误",Toast.LENGTH_SHORT).show();
                            break;
                        case WXPay.ERROR_PAY:
                            Toast.makeText(mContext,"支付失败",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onCancel() {
                    Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
                }

            });
        }catch(Exception e){
            // Any exception from setting up or starting the payment is only logged, and the user
            // sees no message.
            Log.e("sc","chucuo");
        }
    }

    @Override
    public void pay(PayInfo payInfo, int type) {
        // A null payInfo, or a type other than 1 or 2, starts nothing.
        if(payInfo!=null) {
            Log.e("wxList", payInfo.orderId);
            Log.e("wxType", "" + type);
            if (type == 1) {
                try {
                    // For WeChat, orderId holds JSON text. Its appid field sets up WXPay, and the
                    // whole text is then handed to doPay. If the text isn't JSON or has no appid,
                    // the JSONException is printed and no payment starts.
                    JSONObject info = new JSONObject(payInfo.orderId);
                    String appid = info.getString("appid");
                    WXPay.init(mContext, appid);
                    WXPay.getInstance().doPay(payInfo.orderId, new WXPay.WXPayResultCallBack() {


                        @Override
                        public void onSuccess() {
                            Toast.makeText(mContext, "支付成功！", Toast.LENGTH_SHORT).show();
                            UMGameAgent.pay(8.88, 0, 2);
                        }

                        @Override
                        public void onError(int error_code) {
                            switch (error_code) {
                                case WXPay.NO_OR_LOW_WX:
                                    Toast.makeText(mContext, "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                                    break;
                                case WXPay.ERROR_PAY_PARAM:
                                    Toast.makeText(mContext, "参数错误", Toast.LENGTH_SHORT).show();
                                    break;
                                case WXPay.ERROR_PAY:
                                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onCancel() {
                            Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
                        }

                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == 2) {
                // For Alipay, orderId is passed unchanged as the payment string, and doPay starts
                // it right after construction. Only success and cancel show a toast; the dealing
                // and error callbacks show nothing.
                new Alipay(mContext, payInfo.orderId, new Alipay.AlipayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(mContext, "支付成功！", Toast.LENGTH_SHORT).show();
                        UMGameAgent.pay(8.88, 0, 2);
                    }

                    @Override
                    public void onDealing() {
                    }

                    @Override
                    public void onError(int error_code) {
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext, "支付取消", Toast.LENGTH_SHORT).show();
                    }
                }).doPay();
            }
        }
    }

    @Override
    public void jump(String txt, String title) {
        try {
            // Any exception from opening the article becomes a failure toast instead of
            // propagating.
            JumpUtil.jump2Article(mContext,txt,title);
        } catch (Exception e) {
            Toast.makeText(mActivity, "获取文章失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getPay(final int articleId) {
        // articleId is final so the listener can send it with the chosen pay type; the presenter
        // receives it as a string.
        final PayWayDialog dialog = new PayWayDialog(mContext,R.style.dialog,new PayWayDialog.PayWayListener() {
            @Override
            public void Pay(int type) {
                Log.e("type",articleId+" "+type);
                mPresenter.buyArticle(String.valueOf(articleId),type);
            }
        });
        dialog.show();
    }

    @Override
    public void showError(String error) {
        return;
    }

    @Override
    public void showMsg(CargoList msg) {
        if (msg != null) {
            mList = msg;
            // The adapter is cleared first, so new data replaces the rows rather than appending to
            // them. A null msg leaves both the old rows and mList as they are. msg.list itself
            // must not be null.
            mAdapter.clear();
            List<CargoInfo> list = new ArrayList<>();
            for (int i = 0; i < msg.list.size(); i++) {
                list.add(msg.list.get(i));
            }
            mAdapter.addAll(list);
        }
    }

    @Override
    public void setPresenter(CargoContract.Presenter presenter) {
        // Stores the presenter after passing it through Predication.checkNotNull.
        mPresenter = Predication.checkNotNull(presenter);
    }

}
