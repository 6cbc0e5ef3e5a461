package es.quavivik.movilidadEOL.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.quavivik.movilidadEOL.R;

/**
 * A form field: an EditText (id etConfigurable) with a message line under it that shows the
 * field's error. The layout's hint, inputType and maxLength go to the inner EditText. A field with an
 * error, even an empty one, is marked with a red frame.
 */
public class EditTextWithError extends LinearLayout {

    private final EditText editText;
    private final TextView tvError;
    private final Drawable background;
    private TextWatcher textWatcher;

    public EditTextWithError(Context context) {
        this(context, null);
    }

    public EditTextWithError(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setId(R.id.etConfigurable);
        background = editText.getBackground();
        tvError = new TextView(context);
        tvError.setTextColor(0xFFD32F2F);
        tvError.setVisibility(GONE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            editText.setHint(a.getText(0));
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
            int maxLength = a.getInt(0, -1);
            a.recycle();
            if (maxLength >= 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
            if (a.hasValue(0)) {
                editText.setInputType(a.getInt(0, editText.getInputType()));
            }
            a.recycle();
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tvError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** The error on show, or null when the field has none. */
    public String getError() {
        return tvError.getVisibility() == VISIBLE ? tvError.getText().toString() : null;
    }

    public void setError(String error) {
        tvError.setText(error);
        tvError.setVisibility(VISIBLE);
        editText.setBackgroundResource(R.drawable.apptheme_textfield_red_activated_holo_light);
    }

    public void clearError() {
        tvError.setText("");
        tvError.setVisibility(GONE);
        editText.setBackground(background);
    }

    public void hideError() {
        clearError();
    }

    /** The text shown while the field is empty. */
    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    /** Puts the watcher on the inner EditText, in place of the one set before. */
    public void setTextWatcher(TextWatcher watcher) {
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /** Makes sure the watcher given to setTextWatcher is on the inner EditText once. */
    public void initTextWatcher() {
        setTextWatcher(textWatcher);
    }

    /** Starts the field over without an error. */
    public void initialize() {
        clearError();
    }

    /** Runs the watcher on the current text, as if it had just been typed. */
    public void notifyChanged() {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(editText.getText());
        }
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void clear() {
        editText.setText("");
    }

    public void resetInput() {
        clear();
        clearError();
    }

    public void setEnableEditexText(boolean enabled) {
        editText.setEnabled(enabled);
    }

    public View getInnerEditText(int id) {
        return findViewById(id);
    }

    public View findCachedViewById(int id) {
        return findViewById(id);
    }
}
