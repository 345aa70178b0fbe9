/*
 * Shows a bottom sheet that lists strings under a title and reports which row the user taps. The
 * constructor inflates the layout and shows the sheet, then fills in the title. It binds the list
 * to a vertical RecyclerView through the inner adapter. A row tap passes its position to the
 * caller's interface and then dismisses the sheet.
 */
package com.solvavex.shouchi.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solvavex.shouchi.R;

import java.util.List;

public class BottomSheetStringDialog {
    public BottomSheetStringDialog(Context context, String title, List<String> list, BottomSheetStringDialogInterface bottomSheetStringDialogInterface) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bottom_dialog, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        // The dismiss listener is empty, so closing the sheet by swiping or tapping outside sends
        // no callback; the caller hears only about taps on a row.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
        bottomSheetDialog.setContentView(view);
        // The sheet is shown before its views are filled in; findViewById still works because the
        // lookups go through the inflated view held in this method.
        bottomSheetDialog.show();

        TextView tv_title = view.findViewById(R.id.title);
        tv_title.setText(title);
        RecyclerView rl = view.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(context));
        Adapter adapter = new Adapter(list, context);
        rl.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is the row's zero-based index in the list passed in, so the caller
                // can read the chosen string as list.get(position).
                bottomSheetStringDialogInterface.click(position);
                bottomSheetDialog.dismiss();
            }
        });

    }


    /**
     * Each row uses the login_item layout and shows its string in the name TextView; convert does
     * not read the stored context.
     */
    class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        Context mcontext;

        public Adapter(@Nullable List<String> data, Context context) {
            super(R.layout.login_item, data);
            mcontext = context;
        }

        @Override
        @SuppressLint("ResourceAsColor")
        protected void convert(BaseViewHolder helper, String item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item);
        }
    }

    /**
     * Called once for each row tap, with the zero-based index of the tapped string.
     */
    public interface BottomSheetStringDialogInterface {
        void click(int i);
    }
}
