/*
 * Shows one record's details and offers save, share and report actions for it. The presenter
 * pushes a DetailResponse into showDetails, which fills the text labels and loads the picture into
 * detailImg. Save and share both read back whatever drawable detailImg holds at the moment of the
 * tap. initView must run before initEvent, because the listeners use the widgets and the host
 * activity it looks up, and the host context must be a DetailActivity. Reports go through a
 * dialog, which hands the user's input back to the presenter.
 */
package com.callavan.bigfans.view.views;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.bigfans.R;
import com.callavan.bigfans.base.RootView;
import com.callavan.bigfans.model.bean.DetailResponse;
import com.callavan.bigfans.presenter.contract.DetailContract;
import com.callavan.bigfans.utils.ImageLoader;
import com.callavan.bigfans.utils.Predication;
import com.callavan.bigfans.utils.ScreenUtils;
import com.callavan.bigfans.utils.SystemUtils;
import com.callavan.bigfans.view.activities.DetailActivity;
import com.callavan.bigfans.widget.ReportDialog;

import java.io.File;

public class DetailView extends RootView<DetailContract.Presenter> implements DetailContract.View {
    TextView weiXin;
    TextView sex;
    TextView city;
    TextView desc;
    TextView report;
    ImageView detailImg;
    Button save;
    RelativeLayout rl_back;
    Button share;
    TextView mainTitle;
    /**
     * Host activity, taken from mContext in initView; it closes the screen, receives permission
     * requests and serves as the toast context.
     */
    DetailActivity activity;

    public DetailView(Context context) {
        super(context);
    }

    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void getLayout() {
        inflate(mContext, R.layout.activity_details_view, this);
    }

    @Override
    protected void initView() {
        // This cast throws ClassCastException if the view is inflated in any other context, so it
        // can only live inside DetailActivity.
        this.activity = (DetailActivity) mContext;
        weiXin = (TextView) findViewById(R.id.weixin);
        sex = (TextView) findViewById(R.id.sex);
        city = (TextView) findViewById(R.id.city);
        desc = (TextView) findViewById(R.id.desc);
        report = (TextView) findViewById(R.id.report);
        detailImg = (ImageView) findViewById(R.id.detail_img);

        save = (Button) findViewById(R.id.save);
        mainTitle = (TextView) findViewById(R.id.main_title);
        rl_back = (RelativeLayout) findViewById(R.id.back_rl);
        share = (Button) findViewById(R.id.share);
        mainTitle.setText("闪电加粉");

        // The span range 0 to 3 covers the whole three-character label, so all of the report text
        // is underlined and red; EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge
        // unstyled.
        String sta = "举报？";
        //创建带样式的String
        SpannableStringBuilder style = new SpannableStringBuilder(sta);
        //前景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        //下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        //设置样式
        style.setSpan(underlineSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        report.setText(style);
    }

    @Override
    protected void initEvent() {
        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permissions are checked one at a time, read before write, and each tap requests
                // at most one. Starting with neither granted, the first tap asks for read, the
                // second asks for write, and only a third tap saves. When the system says a
                // rationale should be shown, no request is made and the tap does nothing. Both
                // requests use request code 1.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } else {
                    // Before the image has loaded there is no drawable, so a tap then saves
                    // nothing and gives no message.
                    if (detailImg.getDrawable() != null)
                        SystemUtils.saveImageToGallery(mContext, ScreenUtils.drawableToBitmap(detailImg.getDrawable()));
                }
            }
        });
        report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog calls back with the chosen type and its free-text description, and
                // the presenter sends them.
                ReportDialog reportDialog = new ReportDialog(mContext, R.style.dialog, new ReportDialog.onReportListener() {
                    @Override
                    public void onReport(String type, String description) {
                        // The report carries the device IMEI along with the dialog's type and
                        // description.
                        mPresenter.sendReport(type, description, SystemUtils.getIMEI(mContext));
                    }
                });
                reportDialog.show();
            }
        });
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first writes the displayed image to a file through
                // SystemUtils.saveImage; shareWeChat then shows a failure toast if that step
                // yields null or a missing file.
                shareWeChat(SystemUtils.saveImage(mContext, ScreenUtils.drawableToBitmap(detailImg.getDrawable())));
            }
        });

        detailImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                shareWeChat(SystemUtils.saveImage(mContext, ScreenUtils.drawableToBitmap(detailImg.getDrawable())));
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void setPresenter(@NonNull DetailContract.Presenter presenter) {
        mPresenter = Predication.checkNotNull(presenter);
    }

    @Override
    public void showDetails(DetailResponse details) {
        weiXin.setText("个人微信号：" + details.vxin);
        // Only 0 and 1 are mapped; any other value leaves the sex label showing whatever it showed
        // before.
        if (details.sex == 0) {
            sex.setText("性别：女");
        } else if (details.sex == 1) {
            sex.setText("性别：男");
        }
        // The id and sex labels are set before this block, so they stay filled even when it fails.
        // String concatenation turns a null province, city or desc into the text "null" rather
        // than throwing, so the catch mainly guards ImageLoader.load.
        try {
            ImageLoader.load(mContext, details.picUrl, detailImg);
            city.setText("区域：" + details.province + details.city);
            desc.setText("描述：" + details.desc);
        } catch (Exception e) {
            Toast.makeText(activity, "读取错误，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareWeChat(File file) {
        if (file != null && file.exists()) {
            Uri uriToImage = Uri.fromFile(file);
            Intent shareIntent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            shareIntent.setComponent(comp);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
            shareIntent.setType("image/jpeg");
            mContext.startActivity(Intent.createChooser(shareIntent, "分享图片"));
        } else {
            Toast.makeText(activity, "分享失败！", Toast.LENGTH_SHORT).show();
        }
    }

}
