// Stand-in for the Lakala cloudpos mdx AIDL (vendor SDK, not served): one block of text to print.
package com.lkl.cloudpos.mdx.aidl.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintItemObj implements Parcelable {

    public enum ALIGN {
        LEFT, CENTER, RIGHT
    }

    private final String text;
    private final int fontSize;
    private final boolean bold;
    private final ALIGN align;
    private final boolean underline;
    private final boolean wordWrap;

    public PrintItemObj(String text, int fontSize, boolean bold, ALIGN align) {
        this(text, fontSize, bold, align, false, true);
    }

    public PrintItemObj(String text, int fontSize, boolean bold, ALIGN align, boolean underline, boolean wordWrap) {
        this.text = text;
        this.fontSize = fontSize;
        this.bold = bold;
        this.align = align;
        this.underline = underline;
        this.wordWrap = wordWrap;
    }

    protected PrintItemObj(Parcel in) {
        text = in.readString();
        fontSize = in.readInt();
        bold = in.readInt() != 0;
        align = ALIGN.values()[in.readInt()];
        underline = in.readInt() != 0;
        wordWrap = in.readInt() != 0;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public ALIGN getAlign() {
        return align;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isWordWrap() {
        return wordWrap;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(fontSize);
        dest.writeInt(bold ? 1 : 0);
        dest.writeInt(align.ordinal());
        dest.writeInt(underline ? 1 : 0);
        dest.writeInt(wordWrap ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PrintItemObj> CREATOR = new Creator<PrintItemObj>() {
        @Override
        public PrintItemObj createFromParcel(Parcel in) {
            return new PrintItemObj(in);
        }

        @Override
        public PrintItemObj[] newArray(int size) {
            return new PrintItemObj[size];
        }
    };
}
