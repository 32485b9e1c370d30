package com.norvabex.sspsdk.component.button;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

/** Shows "<seconds><suffix>". */
public class CountDownButton extends TextView {
    private CharSequence suffix = "";

    public CountDownButton(Context context) {
        super(context);
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    public void setSeconds(int seconds) {
        setText(new SpannableStringBuilder().append(String.valueOf(seconds)).append(suffix));
    }
}
