package com.telmeno.core.login.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseMinWidthDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrivacyCheckBox extends LinearLayout {

    private ImageView checkImage;
    private TextView contentText;
    private boolean checked;
    private BaseMinWidthDialog.ProtocolClickListener itemClickListener;

    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initContent() {
        long mFuncTmpLong = System.currentTimeMillis();
        String userProtocolString = getResources().getString(R.string.module_anti_addiction_dialog_tips_user_protocol_part);
        String privacyString = getResources().getString(R.string.module_anti_addiction_dialog_tips_privacy_part);
        String tips = getResources().getString(R.string.module_anti_addiction_dialog_tips, userProtocolString, privacyString);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tips);
        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long mFuncTmpLong = System.currentTimeMillis();
                if (itemClickListener != null) {
                    itemClickListener.onUserProtocolClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
                if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long mFuncTmpLong = System.currentTimeMillis();
                if (itemClickListener != null) {
                    itemClickListener.onPrivacyPolicyClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
                if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
            }
        };
        int userProtocolStart = tips.indexOf(userProtocolString);
        int userProtocolEnd = userProtocolStart + userProtocolString.length();
        builder.setSpan(userProtocolSpan, userProtocolStart, userProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyStart = tips.indexOf(privacyString);
        int privacyEnd = privacyStart + privacyString.length();

        builder.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(builder);

        ForegroundColorSpan userProtocolColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.module_anti_addiction_link_color));
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.module_anti_addiction_link_color));

        builder.setSpan(userProtocolColorSpan, userProtocolStart, userProtocolEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyColorSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(builder);
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    @SensorsDataInstrumented
    private void onCheckBoxClicked(View view) {
        long mFuncTmpLong = System.currentTimeMillis();
        checked = !checked;
        updateImage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    private void updateImage(){
        long mFuncTmpLong = System.currentTimeMillis();
        checkImage.setImageResource(getImageResources());
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    @DrawableRes
    private int getImageResources() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return checked ? R.mipmap.anti_addiction_privacy_check_box_check :
                R.mipmap.anti_addiction_privacy_check_box_normal;
    }

    public boolean isChecked() {
        long mFuncTmpLong = System.currentTimeMillis();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        long mFuncTmpLong = System.currentTimeMillis();
        super.onFinishInflate();
        checked = false;
        checkImage = findViewById(R.id.iv_check_box);
        contentText = findViewById(R.id.tv_content);
        initContent();
        setOnClickListener(this::onCheckBoxClicked);
        updateImage();
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }

    public void setItemClickListener(BaseMinWidthDialog.ProtocolClickListener itemClickListener) {
        long mFuncTmpLong = System.currentTimeMillis();
        this.itemClickListener = itemClickListener;
        long mFuncCost = System.currentTimeMillis() - mFuncTmpLong;
        if(mFuncCost > 1676965618257L){System.out.println(mFuncCost+"");}
    }
}
