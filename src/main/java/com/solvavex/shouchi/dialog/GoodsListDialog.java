/*
 * Shows a centered dialog titled with a caller-supplied string and listing PrintGoods entries,
 * each row showing the goods name and number joined by "----". The constructor only stores its
 * arguments. onCreate then inflates the layout, sizes the window from the display, and attaches a
 * StringAdapter over the same list. The adapter reuses recycled rows through a Holder kept in each
 * row's tag.
 */
package com.solvavex.shouchi.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;
import com.solvavex.shouchi.model.PrintGoods;

import java.util.List;

/**
 * 选择商品
 */
public class GoodsListDialog extends AlertDialog {
    Context context;
    List<PrintGoods> list;
    TextView title;
    String titleString;
    ListView listViews;
    StringDialogInterface stringDialogInterface;
    public GoodsListDialog(@NonNull Context context,String titleStrings, List<PrintGoods> lists, StringDialogInterface stringDialogInterfaces) {
        super(context, R.style.MyDialogStyle);
        this.context=context;
        this.list=lists;
        this.titleString=titleStrings;
        this.stringDialogInterface=stringDialogInterfaces;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog);
        listViews = (ListView) findViewById(R.id.listViews);
        title = (TextView) findViewById(R.id.title);
        title.setText(titleString);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The context passed to the constructor must be an Activity, because this cast throws
        // ClassCastException for any other Context.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Width is two thirds of the display and height half of it, in pixels. The multiply runs
        // before the integer divide, so a 1080x1920 display gives 720 by 960.
        wl.width=defaultDisplay.getWidth()*2/3;
        wl.height=defaultDisplay.getHeight()/2;
        getWindow().setAttributes(wl);
        // A tap outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
        // The adapter keeps the same list reference the constructor received, so it reads the
        // caller's list rather than a copy.
        StringAdapter stringAdapter = new StringAdapter(context, list);
        listViews.setAdapter(stringAdapter);

    }


    public static class StringAdapter extends BaseAdapter {
        private Context context;
        private List<PrintGoods> list;

        public StringAdapter(Context context, List<PrintGoods> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = null;
            // A null view means there is no recycled row, so a new one is inflated and its Holder
            // is stored in the tag. A recycled row returns its Holder from the tag instead.
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(context).inflate(R.layout.login_item, null);
                holder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // An item named Tea with number 3 shows as "Tea----3".
            holder.name.setText(list.get(i).getName()+"----"+list.get(i).getNumber());
            return view;
        }

        class Holder {
            TextView name;
        }
    }

    /**
     * Converts dp to pixels with the current display density, and the cast truncates any fraction.
     * At density 2.0, 10 dp gives 20.
     */
    private int dp2px(int dp) {
        //返回px单位的数值
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Callback contract taking a string and an index. An implementation is stored at construction.
     */
    public interface StringDialogInterface{
        void chooseString(String s,int i);
    }
}
