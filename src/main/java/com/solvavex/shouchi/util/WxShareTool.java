/*
 * Shares a server bill page to a WeChat chat. share first checks that WeChat is installed, showing
 * a toast and returning if it is not. It then builds a page link from the stored logid and the
 * given model, id and type, and sends it as a webpage message with the given title through the
 * App-wide WeChat API. bmpToByteArray turns a Bitmap into PNG bytes.
 */
package com.solvavex.shouchi.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.lany.sp.SPHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareTool {


    public static void share(Context context,String model,String id,String type,String text){
        // This API object is used only to check whether WeChat is installed; the message itself is
        // sent through App.getInstance().api.
        IWXAPI api= WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        boolean retu=api.isWXAppInstalled();
        if(!retu){
            ToastUtils.makeText(context,"您还没有安装微信",Toast.LENGTH_SHORT);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // Query values are joined into the link exactly as given, with no encoding.
        String link ="http://share.example:22111/bill?logid="+SPHelper.getInstance().getString("logid")
                +"&model="+model
                +"&id="+id
                +"&type="+type;
        Log.d("TAG", "share=====:"+link);
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = text;
        msg.description = "";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the message to a chat chosen by the user, not to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        App.getInstance().api.sendReq(req);
    }

    private static String buildTransaction(final String type) {
        // The transaction tag is the type followed by the current milliseconds, or just the
        // milliseconds when the type is null, so each request gets a distinct tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the pixels, so it does not affect the
        // bytes returned.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
        // above.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
