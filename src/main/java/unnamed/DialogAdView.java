/*
 * Lazily inflates a dialog ad layout from a DialogAdBuilder's settings and exposes its actions and
 * ad containers. The first call to getView, getActionsContainer, getAdContainer or addAdView
 * inflates the layout once, wiring the close listener and title and adding the factory's actions
 * view. Later calls reuse that view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DialogAdView {
	private LayoutInflater inflater;
	private ViewGroup parent;
	private DialogAdBuilder builder;
	private View view;
	private ViewGroup actionsContainer;
	private ViewGroup adContainer;
	private DialogAdView(){
		// no default constructer
	}
	/**
	 * Reached through DialogAdBuilder.build.
	 */
	DialogAdView(LayoutInflater inflater, ViewGroup container, DialogAdBuilder builder){
		this.inflater = inflater;
		this.parent = container;
		this.builder = builder;
	}

	public View getView(){
		if(view == null){
			view = inflateView(inflater, builder.layoutRes, parent, false);
		}
		return view;
	}
	
	public ViewGroup getActionsContainer(){
		getView();
		return actionsContainer;
	}
	
	public ViewGroup getAdContainer(){
		getView();
		return adContainer;
	}
	
	
	public void addAdView(View view){
		getView();
		adContainer.addView(view);
	}
	public void clearAdContainer(){
		// Does nothing before inflation, since the container is set only then.
		if(adContainer != null){
			adContainer.removeAllViews();
		}
	}

	private View inflateView(LayoutInflater inflater, int layout, ViewGroup container, boolean attachToRoot){
		View view = inflater.inflate(layout, container, attachToRoot);

		// The layout must provide the close and title views, which are used directly.
		view.findViewById(ViewIds.dialog_ad__close).setOnClickListener(builder.closeListener);

		TextView tv;
		tv = view.findViewById(ViewIds.dialog_ad__title);
		tv.setText(builder.title);
		
		
		actionsContainer = view.findViewById(ViewIds.dialog_ad__actions_container);
		addActions(inflater, actionsContainer);
		
		adContainer = view.findViewById(ViewIds.dialog_ad__adview_container);
		
		return view;
	}

	private void addActions(LayoutInflater inflater, ViewGroup container){
		ActionsFactory factory = builder.actionsFactory;
		if(factory != null){
			View actions = factory.createActions(inflater, container);
			// A view the factory already attached is not added again, and a null result adds
			// nothing.
			if(actions != null && actions.getParent() == null){
				actionsContainer.addView(actions);
			}
		}
	}

}
