package com.solvavex.shouchi.reports;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lany.sp.SPHelper;
import com.solvavex.shouchi.R;
import com.solvavex.shouchi.TestSupport;
import com.solvavex.shouchi.util.Api;
import com.solvavex.shouchi.util.GetData;


import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Report tests: a fresh stand-in, admin logged in at store 1 (总部旗舰店); sales uploaded and bills saved through
 * the stand-in's own endpoints, then the report screens started as the 报表 tab starts them.
 */
public abstract class ReportsTestBase extends TestSupport {

    static final String TODAY = GetData.getAnyTime(0);
    static final String YESTERDAY = GetData.getAnyTime(1);

    // ---- data through the stand-in's endpoints ----

    /** A form post as util/HttpClient sends it (model, fun, logid, pds); the answer must be errCode 100. */
    protected static JsonObject api(String model, String fun, String pds) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Api.getApi()).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "model=" + enc(model) + "&fun=" + enc(fun) + "&logid=" + enc(SPHelper.getInstance().getString("logid"))
                    + "&pds=" + enc(pds);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            JsonObject answer = JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
            assertEquals(answer.toString(), "100", answer.get("errCode").getAsString());
            return answer;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Uploads a sale (505) or return (506) as the checkout does (bill.mpossell/save). pay is "payid:name"; lines are
     * goodsid, quantity, retail price, amount paid.
     */
    protected static void sell(String billno, String djlb, String market, String syyid, String sendrq, String pay, Object... lines) {
        JsonArray detail = new JsonArray();
        double lsjje = 0, xsjje = 0;
        for (int i = 0; i + 3 < lines.length; i += 4) {
            double sl = ((Number) lines[i + 1]).doubleValue(), lsj = ((Number) lines[i + 2]).doubleValue();
            double je = ((Number) lines[i + 3]).doubleValue();
            JsonObject d = new JsonObject();
            d.addProperty("goodsid", String.valueOf(lines[i]));
            d.addProperty("sl", sl);
            d.addProperty("lsj", lsj);
            d.addProperty("xsj", je / sl);
            d.addProperty("lsjje", sl * lsj);
            d.addProperty("xsjje", je);
            d.addProperty("zzk", sl * lsj - je);
            detail.add(d);
            lsjje += sl * lsj;
            xsjje += je;
        }
        JsonObject head = new JsonObject();
        head.addProperty("djlb", djlb);
        head.addProperty("billno", billno);
        head.addProperty("market", market);
        head.addProperty("syjh", "01");
        head.addProperty("syyid", syyid);
        head.addProperty("syyname", syyid.equals("1") ? "管理员" : "收银员小王");
        head.addProperty("lsjje", lsjje);
        head.addProperty("xsjje", xsjje);
        head.addProperty("sfje", xsjje);
        head.addProperty("zzk", lsjje - xsjje);
        head.addProperty("sendrq", sendrq);
        JsonObject p = new JsonObject();
        p.addProperty("payid", pay.split(":")[0]);
        p.addProperty("paytype", pay.split(":")[1]);
        p.addProperty("payje", xsjje);
        JsonObject pds = new JsonObject();
        JsonArray heads = new JsonArray();
        heads.add(head);
        JsonArray pays = new JsonArray();
        pays.add(p);
        pds.add("head", heads);
        pds.add("pay", pays);
        pds.add("detail", detail);
        api("bill.mpossell", "save", pds.toString());
    }

    /**
     * Store 1 today: S1 by 管理员 at 09:15 (4 water 8.00, 1 detergent 39.90, cash), S2 by 收银员小王 at 15:20 (2 crisps
     * 14.00 of 15.00, WeChat), return R1 at 15:40 (1 water 2.00, cash); store 1 yesterday: S3 (2 tissues 7.00);
     * store 2 today: S4 (3 cola 9.00, Alipay). Costs: water 1.00, detergent 25.00, crisps 4.80, tissues 2.00, cola 1.60.
     */
    protected static void sales() {
        sell("S1", "505", "1", "1", TODAY + " 09:15:00", "1:现金", 3, 4, 2.00, 8.00, 5, 1, 39.90, 39.90);
        sell("S2", "505", "1", "2", TODAY + " 15:20:00", "3:微信支付", 1, 2, 7.50, 14.00);
        sell("R1", "506", "1", "2", TODAY + " 15:40:00", "1:现金", 3, 1, 2.00, 2.00);
        sell("S3", "505", "1", "1", YESTERDAY + " 10:00:00", "1:现金", 6, 2, 3.50, 7.00);
        sell("S4", "505", "2", "2", TODAY + " 11:00:00", "4:支付宝", 12, 3, 3.00, 9.00);
    }

    /** Saves a bill of bill.mbill&lt;model&gt; dated today (head members as name/value pairs) with lines goodsid, sl, dj. */
    protected static String bill(String model, String[] head, Object... lines) {
        JsonObject h = new JsonObject();
        h.addProperty("id", "0");
        h.addProperty("billrq", TODAY);
        for (int i = 0; i + 1 < head.length; i += 2) h.addProperty(head[i], head[i + 1]);
        JsonArray detail = new JsonArray();
        for (int i = 0; i + 2 < lines.length; i += 3) {
            JsonObject l = new JsonObject();
            l.addProperty("goodsid", String.valueOf(lines[i]));
            l.addProperty("sl", ((Number) lines[i + 1]).doubleValue());
            l.addProperty("dj", ((Number) lines[i + 2]).doubleValue());
            detail.add(l);
        }
        JsonObject pds = new JsonObject();
        pds.add("head", h);
        pds.add("detail", detail);
        return api("bill.mbill" + model, "save", pds.toString()).getAsJsonObject("result").getAsJsonObject("head").get("id").getAsString();
    }

    protected static void act(String model, String fun, String id) {
        api("bill.mbill" + model, fun, "{\"id\":\"" + id + "\"}");
    }

    // ---- screens ----

    /** The rows a report list shows (its adapter's data). */
    protected static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.list_bill);
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    protected static void waitRows(Activity a, int n) {
        TestSupport.waitFor(() -> rows(a) == n);
    }

    /** Lays the list out tall enough to show `position` and returns that row's view. */
    protected static View row(Activity a, int position) {
        RecyclerView list = a.findViewById(R.id.list_bill);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String rowText(Activity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }

    protected static void clickRow(Activity a, int position) {
        row(a, position).performClick();
        TestSupport.idle();
    }

    /** Picks a date (yyyy-MM-dd) with the date picker that tapping `id` opens (util/ChooseTimeUtil), and confirms it. */
    protected static void pickDate(FragmentActivity a, int id, String date) {
        TestSupport.click(a, id);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("YEAR_MONTH_DAY");
        List<View> views = new ArrayList<>();
        collect(picker.getDialog().getWindow().getDecorView(), views);
        String[] ymd = date.split("-");
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, 1);
        wheels.get(0).setValue(Integer.parseInt(ymd[0]));
        wheels.get(1).setValue(Integer.parseInt(ymd[1]));
        wheels.get(2).setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH)); // as the wheel does when the month turns
        wheels.get(2).setValue(Integer.parseInt(ymd[2]));
        for (View v : views) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
        }
        TestSupport.idle();
        assertEquals(date, text(a, id));
    }

    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    protected static double num(Activity a, int id) {
        return Double.parseDouble(text(a, id));
    }

    /** A date a year before today's month began: no sales or bills are ever there. */
    protected static String longAgo() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        return String.format(Locale.ROOT, "%1$tY-%1$tm-01", c);
    }
}
