/*
 * A FrameLayout that inflates the input_view layout and shows a logo image beside a text field,
 * both set from XML attributes: logo resource, hint, and whether typing is masked as a password.
 * getInputContent reads the field's text back with surrounding whitespace removed.
 */
package com.bigkoo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bigkoo.activity.R;

public class InputView extends FrameLayout {
    private View mView;
    private int inputlogo;
    private String inputholder;
    private Boolean inputshowhide;
    private ImageView logoView;
    private EditText editText;

    private void init(Context context, AttributeSet attrs) {
        // Without attributes nothing is inflated and the view gets no children.
        if (attrs == null) return;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.inputView);
        // With no logo set, login_username is shown.
        inputlogo = arr.getResourceId(R.styleable.inputView_inputlogo,R.mipmap.login_username);
        inputholder =  arr.getString(R.styleable.inputView_inputholder);
        inputshowhide =  arr.getBoolean(R.styleable.inputView_inputshowhide,false);
        // The typed array is recycled once the three values are read, so no attribute can be read
        // from it after this.
        arr.recycle();

        // attachToRoot is false, so the inflated root is returned here and attached by the addView
        // call below.
        mView = LayoutInflater.from(context).inflate(R.layout.input_view, this, false);
        // 自定义组合控件布局中的xml中的组件怎么获取
        logoView = mView.findViewById(R.id.input_name);
        editText = mView.findViewById(R.id.input_holder);
        // 设置
        logoView.setImageResource(inputlogo);
        editText.setHint(inputholder);
        // True gives masked password text; false or absent gives plain text.
        editText.setInputType(inputshowhide ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        addView(mView);
    }

    //获取值
    public String getInputContent(){
        // Example: "  abc " returns "abc".
        return editText.getText().toString().trim();
    }

    /**
     * Each constructor hands its attributes to init; this one has none.
     */
    public InputView(Context context) {
        super(context);
        init(context,null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }
}
