/*
 * Chooses one of two fixed texts by the intent extra "s", shows it in the layout's tv_content view
 * and sets the screen title to match. Both texts are constants, so nothing is loaded or fetched
 * before they appear.
 */
package com.solvavex.shouchi.ui.login;

import android.os.Bundle;
import android.widget.TextView;

import com.solvavex.shouchi.R;

/**
 * Shows the user agreement (extra "s" = "1") or the privacy policy ("2") as plain text.
 */
public class YSZCActivity extends BaseActivity {

    private static final String AGREEMENT = "欢迎使用本应用。本应用为门店提供收银、采购、库存、调拨、盘点、批发及报表等门店管理服务。\n\n"
            + "1. 您应使用企业号、工号和密码登录，并妥善保管账号信息，通过您的账号进行的操作视为您本人的操作。\n\n"
            + "2. 您应按照所在企业的授权使用各项功能，不得利用本应用从事违法违规活动。\n\n"
            + "3. 您在本应用中录入和提交的业务数据归您所在企业所有，我们仅为提供服务而处理这些数据。\n\n"
            + "4. 我们会不断改进服务，功能可能调整或更新，届时以应用内的说明为准。\n\n"
            + "5. 继续使用本应用即表示您同意本协议。";

    private static final String POLICY = "我们重视您的个人信息保护。为向您提供门店管理服务，我们会在以下范围内收集和使用信息：\n\n"
            + "1. 账号信息：企业号、工号、密码，用于登录和权限校验。\n\n"
            + "2. 设备信息：设备序列号、收银机号，用于识别收银设备和区分单据。\n\n"
            + "3. 业务信息：商品、单据、会员、支付记录等，用于完成收银和门店业务，并上传至您所在企业的服务器。\n\n"
            + "4. 相机权限：仅在扫码时使用，用于识别商品条码、会员码和付款码。\n\n"
            + "我们不会将您的信息提供给与服务无关的第三方。您可以联系所在企业的管理员查询、更正或删除相关信息。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_yszc);
        TextView content = findViewById(R.id.tv_content);
        // The constant comes first, so a missing extra (null) does not throw. Any value other than
        // "2" falls to the agreement, whether it is "1", absent or unknown.
        if ("2".equals(getIntent().getStringExtra("s"))) {
            setTitle("隐私政策");
            content.setText(POLICY);
        } else {
            setTitle("用户协议");
            content.setText(AGREEMENT);
        }
    }
}
