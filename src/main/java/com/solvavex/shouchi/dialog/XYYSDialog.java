/*
 * Shows a non-cancelable dialog whose body text carries two tappable titles, built as spans over
 * one string. Each span is a LinkSpan that holds the Context and a code; a tap on it starts an
 * activity with that code as an extra, while the dialog stays open. Only the two buttons close the
 * dialog, and only one of them reaches the callback.
 */
package com.solvavex.shouchi.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.ui.login.YSZCActivity;

/**
 * First-run notice of the user agreement and privacy policy on the login screen. The constructor
 * shows it at once. Each 《…》 link opens YSZCActivity ("s" = "1" agreement, "2" policy); 同意
 * calls tyxy() so the screen ticks its agreement box, 不同意 only closes.
 */
public class XYYSDialog {
    private AlertDialog dialog;

    public XYYSDialog(final Context context, final XYYSDialogInterface xyysDialogInterface) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_xyys, null);
        dialog = new AlertDialog.Builder(context, R.style.Theme_Transparent).create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.setCancelable(false);
        dialog.show();

        TextView content = view.findViewById(R.id.tv_content);
        String agreement = "《用户协议》";
        String policy = "《隐私政策》";
        String str = "欢迎使用本应用！请您在使用前仔细阅读" + agreement + "和" + policy
                + "，了解我们为您提供门店管理服务时如何收集和使用您的信息。点击“同意”即表示您已阅读并同意上述内容。";
        SpannableString ss = new SpannableString(str);
        // indexOf finds the first occurrence, and each title appears once, so each span covers
        // exactly its bracketed title. The agreement starts at 18 and, at 6 characters, ends
        // exclusively at 24. 和 sits at 24, so the policy spans 25 to 31. Any edit to the text must
        // keep each title unique.
        int a = str.indexOf(agreement);
        ss.setSpan(new LinkSpan(context, "1"), a, a + agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int p = str.indexOf(policy);
        ss.setSpan(new LinkSpan(context, "2"), p, p + policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // titles would act as plain text.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                xyysDialogInterface.tyxy();
            }
        });
    }

    /**
     * The class is static, so each span keeps only its own Context and code and holds no reference
     * to the dialog object.
     */
    private static class LinkSpan extends ClickableSpan {
        private final Context context;
        private final String s;

        LinkSpan(Context context, String s) {
            this.context = context;
            this.s = s;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(context, YSZCActivity.class);
            intent.putExtra("s", s);
            context.startActivity(intent);
        }
    }

    public interface XYYSDialogInterface {
        void tyxy();
    }
}
