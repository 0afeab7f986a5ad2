/*
 * Fluent builder for DialogAdView settings: title, close listener, actions factory and layout,
 * with each setter returning the builder for chaining.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogAdBuilder {
	/**
	 * These fields are package-private because DialogAdView reads them directly; title, listener
	 * and factory default to null.
	 */
	CharSequence title; 
	View.OnClickListener closeListener;
	ActionsFactory actionsFactory;
	int layoutRes = DialogAdLayoutIds.dialog_ad__actions_above;
	public DialogAdBuilder(){}

	/**
	 * Copies all four settings, so later changes to base don't reach the new builder.
	 */
	public DialogAdBuilder(DialogAdBuilder base){
		this.title = base.title;
		this.closeListener = base.closeListener;
		this.actionsFactory = base.actionsFactory;
		this.layoutRes = base.layoutRes;
	}
	
	public DialogAdBuilder setTitle(CharSequence title){
		this.title = title;
		return this;
	}
	
	public DialogAdBuilder setCloseListener(View.OnClickListener closeListener){
		this.closeListener = closeListener;
		return this;
	}

	public DialogAdBuilder setLayout(int layoutRes){
		this.layoutRes = layoutRes;
		return this;
	}
	

	public DialogAdBuilder setActions(ActionsFactory actions){
		this.actionsFactory = actions;
		return this;
	}

	// the view gets its own copy of this builder's settings
	public DialogAdView build(LayoutInflater inflater, ViewGroup container){
		return new DialogAdView(inflater, container, new DialogAdBuilder(this));
	}

}
