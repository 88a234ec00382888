/*
 * A key/value row that shows a key label and one of three value widgets: plain text, a
 * circle-cropped image loaded by URL, or an editable field. init reads the XML attributes, picks
 * the starting widget from the declared type, and fills in the key and the hint. Later calls to
 * setTextValue, setImageValue or setEditValue switch the visible widget at runtime, whatever type
 * was declared. The edit mode reports text changes through the action set by
 * setOnEditChangeAction.
 */
package com.galvafen.miao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvafen.miao.R;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.views.GlideApp;

public class KeyValueView extends ConstraintLayout {

    /**
     * The display mode from XML. It is read only in init; the runtime setters change the visible
     * widget but never update this field.
     */
    private int type = TYPE_TEXT;

    /**
     * Values 1 to 3 must match the keyValueType attribute values. Any other value leaves all three
     * value widgets as the layout defines them.
     */
    private static final int TYPE_TEXT = 1;

    private static final int TYPE_IMAGE = 2;

    private static final int TYPE_EDIT = 3;

    private TextView keyView;

    private TextView valueView;

    private ImageView valueImageView;

    private EditText valueEditView;

    /**
     * May become null after init, because TypedArray.getString returns null for an absent
     * attribute; the TextUtils.isEmpty checks cover this.
     */
    private String key = "";

    private String hint = "";

    private ImageView imvLabel;

    private ImageView ivArrow;


    /**
     * The shorter constructors chain down to this one, so init runs once whichever constructor is
     * used.
     */
    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnNextAction<String> onEditChangeAction;

    private boolean editListenerAdded;

    /**
     * The action is read each time the text changes, so it can be set before or after
     * setEditValue.
     */
    public void setOnEditChangeAction(OnNextAction<String> onEditChangeAction) {
        this.onEditChangeAction = onEditChangeAction;
    }

    /**
     * Inflates the layout into this view and caches the child views. All public methods depend on
     * these references, so init must run before any of them.
     */
    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_key_value, this);

        keyView = findViewById(R.id.tv_key);
        valueView = findViewById(R.id.tv_value);
        valueImageView = findViewById(R.id.iv_value);
        valueEditView = findViewById(R.id.et_value);
        imvLabel = findViewById(R.id.imv_label);
        ivArrow = findViewById(R.id.iv_arrow);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KeyValueView);
            // A missing type falls back to text.
            type = typedArray.getInt(R.styleable.KeyValueView_keyValueType, TYPE_TEXT);
            key = typedArray.getString(R.styleable.KeyValueView_keyValueKey);
            hint = typedArray.getString(R.styleable.KeyValueView_keyValueHint);
            // An optional icon on the right. Without the attribute the label image is hidden.
            // Without any attributes at all, its visibility is left as the layout defines it.
            Drawable drawable = typedArray.getDrawable(R.styleable.KeyValueView_keyValueRightSrc);
            if (drawable != null) {
                imvLabel.setImageDrawable(drawable);
                imvLabel.setVisibility(VISIBLE);
            } else {
                imvLabel.setVisibility(GONE);
            }
            typedArray.recycle();
        }
        //根据当前的类型显示不同的视图
        if (type == TYPE_TEXT) {
            valueView.setVisibility(VISIBLE);
            valueImageView.setVisibility(GONE);
            valueEditView.setVisibility(GONE);
        } else if (type == TYPE_IMAGE) {
            valueView.setVisibility(GONE);
            valueImageView.setVisibility(VISIBLE);
            valueEditView.setVisibility(GONE);
        } else if (type == TYPE_EDIT) {
            valueView.setVisibility(GONE);
            valueImageView.setVisibility(GONE);
            valueEditView.setVisibility(VISIBLE);
        }

        //设置key和hint
        if (!TextUtils.isEmpty(key)) keyView.setText(key);
        // The hint is written as the real text of the text view, not as a hint. Until setTextValue
        // is called, getTextValue therefore returns the hint string.
        if (!TextUtils.isEmpty(hint)) {
            valueView.setText(hint);
            valueEditView.setHint(hint);
        }

    }
    /**
     * Forces text mode even if the view was declared as image or edit.
     */
    public void setTextValue(@NonNull String value) {
        valueView.setVisibility(VISIBLE);
        valueImageView.setVisibility(GONE);
        valueEditView.setVisibility(GONE);
        valueView.setText(value);
    }
    public void setKeyText(@NonNull String key){
        keyView.setText(key);
    }

    public String getTextValue() {
        return valueView.getText().toString();
    }
    /**
     * Returns the raw text. The change callback, by contrast, receives trimmed text.
     */
    public String getEditValue() {
        return valueEditView.getText().toString();
    }
    public EditText getEditView(){
        return valueEditView;
    }
    public ImageView getIvArrow(){
        return ivArrow;
    }

    /**
     * 设置图片
     * @param url 图片url
     */
    public void setImageValue(@NonNull String url){
        valueView.setVisibility(GONE);
        valueImageView.setVisibility(VISIBLE);
        valueEditView.setVisibility(GONE);

        // Loads with a circle crop. If the load fails, the default avatar drawable is shown
        // instead.
        GlideApp.with(BaseApp.getInstance())
                .load(url)
                .circleCrop()
                .error(R.drawable.icon_default_avatar)
                .into(valueImageView);
    }
    /**
     * On the first call the listener is attached after setText, so the initial value is not
     * reported. On later calls the listener already exists, so setText here fires the change
     * action with the new trimmed value.
     */
    public void setEditValue(@NonNull String value){
        valueView.setVisibility(GONE);
        valueImageView.setVisibility(GONE);
        valueEditView.setVisibility(VISIBLE);
        valueEditView.setText(value);
        // Puts the cursor after the last character. It is skipped for empty text, where the cursor
        // already sits at 0.
        if(!TextUtils.isEmpty(value)){
            valueEditView.setSelection(value.length());
        }

        // The listener is added only on the first call, so each change is reported once; the
        // callback gets trimmed text.
        if (!editListenerAdded) {
            editListenerAdded = true;
            ViewTextChangedListenerUtil.textChangedListener(valueEditView, new OnNextAction<Editable>() {
                @Override
                public void onNext(Editable s) {

                    ActionUtils.next(onEditChangeAction,s.toString().trim());
                }
            });
        }
        // Replaced on every call, so only one focus listener is active. Gaining focus moves the
        // cursor to the end of the current text.
        valueEditView.setOnFocusChangeListener((v,hasFocus)->{
            if(hasFocus){
                valueEditView.setSelection(valueEditView.getText().length());
            }
        });
    }

}
