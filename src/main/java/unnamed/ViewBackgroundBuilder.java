package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Change the background of a view.
 * - If a view is passed, it simply set the background to the view.
 * - If a view is not passed, it creates a simple ViewGroup and change the background.
 *   Note that LayoutParams of the created view are set up with LinearLayout specified.
 */
public class ViewBackgroundBuilder {
    private View view;
    private Context context;
    private int backgroundResId;
    private Drawable background;

    private ViewBackgroundBuilder() {
    }

    /**
     * Starts from the app's configured background resource. setBackground, or
     * setBackgroundResource(0), overrides it.
     */
    public ViewBackgroundBuilder(Context context) {
        this.context = context;
        setBackgroundResource(AppSettings.getBackgroundResId(context));
    }

    public ViewBackgroundBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public ViewBackgroundBuilder setBackgroundResource(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        return this;
    }

    public ViewBackgroundBuilder setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    /**
     * Applies the background to the given view or, when none is set, to a new vertical
     * LinearLayout.
     */
    public View build() {
        View view;
        if (this.view == null) {
            view = createDefaultLayout();
        } else {
            view = this.view;
        }

        applyBackground(view);
        return view;
    }

    private View createDefaultLayout() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Weight 0 and MATCH_PARENT both ways. These params only take effect when the layout is
        // added to a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0); //default
        layout.setLayoutParams(params);
        return layout;
    }

    private void applyBackground(View view) {
        Drawable background = resolveBackground();
        // With no drawable and resource id 0, the view keeps its existing background.
        if (background != null) {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * A drawable from setBackground wins over the resource id. Id 0 means no resource.
     */
    private Drawable resolveBackground() {
        if (this.background != null) {
            return background;
        } else if (this.backgroundResId != 0) {
            return context.getResources().getDrawable(backgroundResId);
        } else {
            return null;
        }
    }
}
