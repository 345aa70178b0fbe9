/*
 * Shows a titled list of strings in a dialog window and reports taps on rows through a one-method
 * callback. The constructor only stores the title, list and callback. onCreate, which the platform
 * runs when the dialog is first created (normally on show()), inflates the layout, fills the
 * ListView through an ArrayAdapter and sizes the window.
 */
package com.solvavex.shouchi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvavex.shouchi.R;

import java.util.List;

/**
 * A titled list of strings. Tapping a row calls chooseString with the row's text and its index in
 * the list passed in; the dialog stays open, callers dismiss it themselves. show() is the caller's.
 */
public class StringDialog extends Dialog {
    private String titleString;
    /**
     * Both the adapter rows and the click lookup use this list. If it changes after onCreate
     * without the adapter being refreshed, a tap can report a different string from the row on
     * screen.
     */
    private List<String> list;
    private StringDialogInterface stringDialogInterface;

    public StringDialog(@NonNull Context context, String title, int themeResId, List<String> list, StringDialogInterface stringDialogInterface) {
        super(context, themeResId);
        this.titleString = title;
        this.list = list;
        this.stringDialogInterface = stringDialogInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_string_list);
        TextView title = findViewById(R.id.title);
        title.setText(titleString);
        // An empty title (PrintBQActivity) hides the header.
        title.setVisibility(titleString == null || titleString.isEmpty() ? View.GONE : View.VISIBLE);
        ListView listView = findViewById(R.id.listViews);
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_string_list, R.id.name, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stringDialogInterface.chooseString(list.get(position), position);
            }
        });
        // The width is four fifths of the screen width in pixels, truncated by integer division: a
        // 1080 px screen gives 1080*4/5 = 864. The height follows the content.
        int width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the window closes the dialog, and no callback runs in that case.
        setCanceledOnTouchOutside(true);
    }

    public interface StringDialogInterface {
        void chooseString(String string, int position);
    }
}
