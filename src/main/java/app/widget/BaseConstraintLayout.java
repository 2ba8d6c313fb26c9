package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import layout.LayoutContract;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {

	public static final int INITIAL_STATE = 0;

    /**
     * Both the context and the attribute set passed up are null.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}
