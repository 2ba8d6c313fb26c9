package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutContract;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {

	public static final int INITIAL_STATE = 0;

    /**
     * The subclass's context and attribute set are passed up unchanged.
     */
    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
