/*
 * Builds the main add-contacts screen: it inflates its layout, handles every button click itself
 * and forwards user actions to the AddFansContract presenter, which reports back through the View
 * methods here. Contact lists from the presenter are written twice, as LitePal NumberInfo rows and
 * as phone contacts named with a fixed prefix plus fansId. The clear button finds contacts to
 * delete by reading those rows back, so the two stores must stay in step. State such as mTel,
 * isVip and userId is filled by presenter callbacks and read by later clicks, and VIP purchases
 * are persisted through SpUtils and read back from the "user" preferences.
 */
package com.callavan.bigfans.view.views;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.FansInfo;
import com.callavan.bigfans.model.bean.NumberInfo;
import com.callavan.bigfans.model.bean.PayInfo;
import com.callavan.bigfans.model.bean.PhoneInfo;
import com.callavan.bigfans.model.bean.SignInfo;
import com.callavan.bigfans.model.bean.VipList;
import com.callavan.bigfans.presenter.contract.AddFansContract;
import com.callavan.bigfans.utils.AddFans;
import com.callavan.bigfans.utils.Alipay;
import com.callavan.bigfans.utils.JumpUtil;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.SpUtils;
import com.callavan.bigfans.utils.SystemUtils;
import com.callavan.bigfans.utils.WXPay;
import com.callavan.bigfans.view.activities.MainActivity;
import com.callavan.bigfans.widget.AddfansDialog;
import com.callavan.bigfans.widget.ChooseFansDialog;
import com.callavan.bigfans.widget.CommanDialog;
import com.callavan.bigfans.widget.PayDialog;
import com.callavan.bigfans.widget.PayWayDialog;
import com.callavan.bigfans.widget.PhoneDialog;
import com.callavan.bigfans.widget.TipsDialog;
import com.umeng.analytics.game.UMGameAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Registered as the click listener for every button, so all taps go through the switch on view id
 * in onClick.
 */
public class AddFansView extends RootView<AddFansContract.Presenter> implements AddFansContract.View, View.OnClickListener {

    @BindView(R.id.back_rl)
    RelativeLayout back_rl;

    @BindView(R.id.main_title)
    TextView main_title;

    @BindView(R.id.refresh_btn)
    RelativeLayout refresh_btn;

    @BindView(R.id.refresh)
    ImageButton refresh;

    @BindView(R.id.deleteImageBtn)
    ImageButton deleteImageBtn;

    @BindView(R.id.signImageBtn)
    ImageButton signImageBtn;

    @BindView(R.id.screen_list)
    Button screenList;

    @BindView(R.id.add_list)
    Button addList;

    @BindView(R.id.invite)
    Button invite;

    @BindView(R.id.buyVip)
    Button buyVip;

    @BindView(R.id.left_layout)
    RelativeLayout left_layout;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.phone_number)
    TextView phoneNumber;

    private ActionBarDrawerToggle drawerbar;
    /**
     * Opened in initView on the "user" preferences file; read for the first-run flag kaishi,
     * userId, isVip and vipId.
     */
    SharedPreferences sp;
    MainActivity activity;
    /**
     * Set only by showTel with a non-null number; when null or empty, the add button asks the user
     * to bind a phone instead of fetching contacts.
     */
    String mTel;
    /**
     * Filled by mainInfo and displayed, but kept apart from mTel, which is what the add-button
     * check reads.
     */
    String tel;
    /**
     * From mainInfo; the screen_list check also accepts the isVip flag stored in preferences, so
     * either source unlocks filtering.
     */
    boolean isVip;
    String vipId;
    /**
     * Never assigned in this class, so it keeps its default false; while false, the add button
     * calls getContact without a second permission check.
     */
    boolean isBind;
    /**
     * From mainInfo and passed to getContact; buyVip and sign read the user id from preferences
     * instead.
     */
    String userId;
    /**
     * Progress dialog created in initView and shown while showContact writes contacts.
     */
    XProgressDialog dialog;
    public AddFansView(Context context) {
        super(context);
    }

    public AddFansView(Context context, AttributeSet attr){
        super(context, attr);
    }

    /**
     * Inflates with this view as the attached root, so the bound child views live directly inside
     * it.
     */
    @Override
    protected void getLayout() {
        inflate(mContext,R.layout.fragment_addfans_view,this);
    }

    /**
     * Casts the host context to MainActivity, so this view can only be placed in that activity;
     * any other host throws ClassCastException here. A transparent scrim leaves the content behind
     * the open drawer unshaded.
     */
    @Override
    protected void initView() {
        activity = (MainActivity) mContext;
        main_title.setText("加粉大咖");
        refresh.setVisibility(View.VISIBLE);
        sp = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        dialog = new XProgressDialog(mContext, "添加中...", 2);
        drawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    /**
     * back_rl gets no listener here. The drawer toggle is built on a new, detached Toolbar, and
     * its overrides only call super.
     */
    @Override
    protected void initEvent() {
        refresh_btn.setOnClickListener(this);
        signImageBtn.setOnClickListener(this);
        addList.setOnClickListener(this);
        buyVip.setOnClickListener(this);
        invite.setOnClickListener(this);
        deleteImageBtn.setOnClickListener(this);
        screenList.setOnClickListener(this);
        drawerbar = new ActionBarDrawerToggle(activity,
                drawerLayout, new Toolbar(mContext),
                R.string.open,
                R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerbar);
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * A null number shows the unbound text and leaves any earlier mTel in place.
     */
    @Override
    public void showTel(String tel) {
        if(tel != null){
            phoneNumber.setText("手机号：" + tel);
            this.mTel = tel;
        }else{
            phoneNumber.setText("暂未绑定手机号");
        }
    }

    @Override
    public void setPresenter(@NonNull AddFansContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }

    /**
     * Does nothing for a null list. Otherwise it shows the progress dialog, waits 3000 ms on a
     * Timer, then on the UI thread saves each entry and writes it as a contact. For example, 25
     * entries give 25 rows and 25 contacts, followed by a success toast and an activity recreate
     * that reloads the screen.
     */
    @Override
    public void showContact(final List<PhoneInfo> infos) {
        if(infos != null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row is saved before the contact is written, so an entry whose
                            // contact write throws still has a row. The first failure stops the
                            // loop, but entries already written stay.
                            for(int i = 0; i < infos.size(); i++){
                                try{
                                    NumberInfo info = new NumberInfo();
                                    info.setFansId(infos.get(i).fansId);
                                    info.setTel(infos.get(i).tel);
                                    info.save();
                                    AddFans.WriteFans(mContext,"闪电加粉"+infos.get(i).fansId,infos.get(i).tel);
                                }catch (Exception e){
                                    Toast.makeText(activity,"写入出错，请检查权限！或重试",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    return;
                                }
                            }
                            dialog.dismiss();
                            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                            activity.recreate();
                        }
                    });
                    // Runs on the timer thread right after the runnable is posted. It ends the
                    // timer's thread; the posted work still runs on the UI thread.
                    timer.cancel();
                }
            }, 3000);
        }
    }

    /**
     * tel is only replaced when non-null, while isVip, vipId and userId are always overwritten,
     * even with nulls.
     */
    @Override
    public void mainInfo(FansInfo info) {
        if(info.tel != null){
            tel = info.tel;
            phoneNumber.setText(tel);
        }
        isVip = info.isVip;
        vipId = info.vipId;
        userId = info.userId;
    }

    /**
     * Chains two dialogs. PayDialog supplies the user id and VIP level, PayWayDialog supplies the
     * type, and mPresenter.pay receives all three. handlePay treats type 1 and 2 as the two
     * payment paths.
     */
    @Override
    public void showPayDialog(VipList list) {
        if(list != null){
            new PayDialog(mContext, R.style.dialog,0,list,new PayDialog.PayListener() {
                @Override
                public void pay(final String userId, final int vipLevel) {
                    new PayWayDialog(mContext, R.style.dialog, new PayWayDialog.PayWayListener() {
                        @Override
                        public void Pay(final int type) {
                            mPresenter.pay(userId,vipLevel,type);
                        }
                    }).show();
                }
            }).show();
        }
    }

    /**
     * A null payInfo or a type other than 1 or 2 is ignored. Type 1 parses orderId as JSON to get
     * appid, and a parse failure only shows a toast. On success, levels 1 to 3 store vipId and
     * isVip and log a UMGameAgent.pay event; any other level just shows the toast.
     */
    @Override
    public void handlePay(PayInfo payInfo, final int type, final int level) {
        if(payInfo != null){
            if(type == 1){
                try {
                    JSONObject object = new JSONObject(payInfo.orderId);
                    String appid = object.getString("appid");
                    WXPay.init(mContext, appid);  //要在支付前调用
                    WXPay.getInstance().doPay(payInfo.orderId, new WXPay.WXPayResultCallBack() {
                        public void onSuccess() {
                            Toast.makeText(mContext,"支付成功！",Toast.LENGTH_SHORT).show();
                            if(level == 1){
                                UMGameAgent.pay(28.0, 0.0, 2);
                                SpUtils.SaveString(mContext, "vipId", "1");
                                SpUtils.SaveBoolean(mContext,"isVip",true);
                            }else if(level == 2){
                                UMGameAgent.pay(50.0, 0.0, 2);
                                SpUtils.SaveString(mContext, "vipId", "2");
                                SpUtils.SaveBoolean(mContext,"isVip",true);
                            }else if(level == 3){
                                UMGameAgent.pay(98.0, 0.0, 2);
                                SpUtils.SaveString(mContext, "vipId", "3");
                                SpUtils.SaveBoolean(mContext,"isVip",true);
                            }
                        }
                        // Codes other than the three listed are dropped without feedback.
                        public void onError(int error_code) {
                            switch (error_code)
                            {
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
                        public void onCancel() {
                            Toast.makeText(mContext,"支付取消",Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (JSONException e) {
                    Toast.makeText(mContext, "敬请期待！", Toast.LENGTH_SHORT).show();
                }
            }else if(type == 2){
                // The same orderId string is handed to Alipay unparsed; onDealing and onError give
                // no feedback.
                new Alipay(mContext, payInfo.orderId, new Alipay.AlipayResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(mContext,"支付成功！",Toast.LENGTH_SHORT).show();
                        if(level == 1){
                            UMGameAgent.pay(28.0, 0.0, 2);
                            SpUtils.SaveString(mContext, "vipId", "1");
                            SpUtils.SaveBoolean(mContext,"isVip",true);
                        }else if(level == 2){
                            UMGameAgent.pay(50.0, 0.0, 2);
                            SpUtils.SaveString(mContext, "vipId", "2");
                            SpUtils.SaveBoolean(mContext,"isVip",true);
                        }else if(level == 3){
                            UMGameAgent.pay(98.0, 0.0, 2);
                            SpUtils.SaveString(mContext, "vipId", "3");
                            SpUtils.SaveBoolean(mContext,"isVip",true);
                        }
                        // Only this path recreates the activity after payment; the type 1 path
                        // leaves the screen as it is.
                        activity.recreate();
                    }

                    @Override
                    public void onDealing() {

                    }

                    @Override
                    public void onError(int error_code) {

                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(mContext,"支付取消",Toast.LENGTH_SHORT).show();
                    }
                }).doPay();
            }

        }
    }

    @Override
    public void showSign(SignInfo info) {
        // Shows the sign field of the result in a CommanDialog.
        new CommanDialog(mContext, R.style.dialog, info.sign).show();
    }

    /**
     * Posted through runOnUiThread so the presenter may call it from a background thread.
     */
    @Override
    public void showToast() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "敬请期待！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Without WRITE_CONTACTS it hands off to MainActivity or requests the permission with
            // code 1. With the permission, it shows the tutorial while kaishi is 0, fetches
            // contacts when mTel is set, and otherwise asks the user to bind a phone.
            case R.id.add_list:
                try {
                    if(ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_CONTACTS) !=
                            PackageManager.PERMISSION_GRANTED){
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                android.Manifest.permission.WRITE_CONTACTS)) {
                            activity.onPermissionRefuse(Manifest.permission.WRITE_CONTACTS);
                        } else {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_CONTACTS},
                                    1);
                        }
                    }else{
                        if(sp.getInt("kaishi",0) == 0){
                            final String msg = "1、点击“加粉”后，系统将批量导入25个名额到您的手机通讯录。";
                            final String msg2 = "2、打开社交APP，找到“通讯录>新的朋友>手机联系人”一个一个通过和添加。";
                            final String msg3 = "3、加粉完成后，点击“清除”，导入通讯录的数据将一键清除。";
                            final String tips = "首次加粉，简易教学（一）";
                            final String btn = "下一步";
                            // The tutorial's onLoad fetches contacts and then sets kaishi to 1, so
                            // closing it without loading shows it again next time.
                            new AddfansDialog(mContext, R.style.dialog, tips, msg, msg2, msg3, btn, new AddfansDialog.onContactListener() {
                                @Override
                                public void onLoad() {
                                    mPresenter.getContact(userId);
                                    SpUtils.SaveInt(mContext,"kaishi",1);
                                }
                            }).show();
                        }else if(!TextUtils.isEmpty(mTel)){
                            if(isBind){
                                if(ContextCompat.checkSelfPermission(mContext,Manifest.permission.WRITE_CONTACTS) !=
                                        PackageManager.PERMISSION_GRANTED) {
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                            android.Manifest.permission.WRITE_CONTACTS)) {
                                        new PhoneDialog(mContext, R.style.dialog).show();
                                    }else{
                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.WRITE_CONTACTS},
                                                1);
                                    }
                                }else{
                                    mPresenter.getContact(userId);
                                }
                            }else{
                                mPresenter.getContact(userId);
                            }
                        }else if(TextUtils.isEmpty(mTel)){
                            // A successful bind only shows a toast; mTel stays empty until showTel
                            // supplies a number.
                            new PhoneDialog(mContext, R.style.dialog, "绑定手机号", new PhoneDialog.confirmListener() {
                                @Override
                                public void confirm(String tel, String gender, String userId) {
                                    if(mPresenter.bindPhoneNumber(tel,gender,userId)){
                                        Toast.makeText(mContext,"绑定成功",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).show();
                        }
                    }
                }catch (Exception e){
                    // Any exception in the branch above falls back to SystemUtils'
                    // contact-permission request.
                    SystemUtils.getConstactsPermissions(mContext, activity,0);
                }

                break;
            case R.id.buyVip:
                // Falls back to an empty user id when none is stored.
                mPresenter.getVipList(sp.getString("userId",""));

                break;
            // Both permission branches make the same READ_CONTACTS request with code 1. Once
            // confirmed, each stored row's contact is deleted by prefix plus fansId. The rows
            // themselves are cleared only after the last contact. With no rows, the loop never
            // runs, so no toast appears and nothing is removed.
            case R.id.deleteImageBtn:
                try {
                    if(ContextCompat.checkSelfPermission(mContext,Manifest.permission.READ_CONTACTS) !=
                            PackageManager.PERMISSION_GRANTED){
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                android.Manifest.permission.READ_CONTACTS)) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_CONTACTS},
                                    1);
                        }else{
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_CONTACTS},
                                    1);
                        }
                    }else{
                        final String content = "您确定要删除本地加入的加粉联系人吗~";
                        new TipsDialog(mContext, R.style.dialog, content, 1, new TipsDialog.ConfirmListener() {
                            @Override
                            public void confirmed() {
                                try {
                                    final List<NumberInfo> phoneInfos = DataSupport.findAll(NumberInfo.class);
                                    Log.e("list", phoneInfos.size() + "");
                                    for(int i = 0; i < phoneInfos.size(); i++){
                                        AddFans.deleteContact(mContext,"闪电加粉" + phoneInfos.get(i).getFansId());
                                        Log.e("phoneInfos",""+phoneInfos.get(i).getFansId());
                                        // If a deletion throws before the last row, no rows are
                                        // cleared, so a retry goes through the whole list again.
                                        if(i == phoneInfos.size() - 1){
                                            Toast.makeText(mContext,"清除成功",Toast.LENGTH_SHORT).show();
                                            DataSupport.deleteAll(NumberInfo.class);
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(mContext,"清除出错，请检查权限！或重试",Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
                    }

                }catch (Exception e){
                    SystemUtils.getWrieteConstactsPermissions(mContext, activity,0);
                }

                break;
            case R.id.invite:
                JumpUtil.jump2MutualFans(mContext);
                break;
            case R.id.refresh_btn:
                // Recreating the activity rebuilds this view and runs its setup again.
                activity.recreate();
                break;
            case R.id.screen_list:
                try {
                    // VIP status may come from the field or from preferences, but vipId is read
                    // only from preferences. For example, isVip true with a stored vipId of "2"
                    // gives the diamond-VIP toast rather than the filter dialog.
                    if(isVip || sp.getBoolean("isVip",false)){
                        if(sp.getString("vipId","0").equals("3")){
                            new ChooseFansDialog(mContext, R.style.dialog, new ChooseFansDialog.onChooseListener() {
                                @Override
                                public void onChoose(String gender, String areaId) {

                                    mPresenter.getScreenedContact(gender, areaId);
                                }
                            }).show();

                        }else{
                            Toast.makeText(mContext, "请开通钻石VIP", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(mContext, "请开通VIP！", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Any exception while reading the flags or showing the dialog becomes a
                    // generic data-error toast.
                    Toast.makeText(activity,"数据出错！",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.signImageBtn:
                // Needs READ_PHONE_STATE before mPresenter.sign is called with the stored user id.
                // If the permission is missing, it hands off to MainActivity or requests it with
                // code 1.
                try {
                    if(ContextCompat.checkSelfPermission(mContext,Manifest.permission.READ_PHONE_STATE) !=
                            PackageManager.PERMISSION_GRANTED){
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.READ_PHONE_STATE)) {
                            activity.onPermissionRefuse(Manifest.permission.READ_PHONE_STATE);
                        }else{
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_PHONE_STATE},
                                    1);
                        }
                    }else{
                        mPresenter.sign(sp.getString("userId",""));
                    }
                }catch (Exception e){
                    SystemUtils.getWrieteConstactsPermission(mContext,activity,0);
                }
                break;

        }
    }

    /**
     * Toggles the left drawer. Its public single-View signature matches what an android:onClick
     * handler needs.
     */
    public void openLeftLayout(View view) {
        if (drawerLayout.isDrawerOpen(left_layout)) {
            drawerLayout.closeDrawer(left_layout);
        } else {
            drawerLayout.openDrawer(left_layout);
        }
    }
}
