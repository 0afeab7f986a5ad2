/*
 * A dialog fragment that shows an ad view with a title and up to two action buttons, all described
 * by a DialogAdDelegate. The delegate is looked up on every use: the target fragment if it is one,
 * otherwise a DelegateProvider taken from the target fragment or the activity. createContentView
 * builds the layout through DialogAdBuilder and keeps its ad container, and onActivityCreated
 * fills that container with the delegate's view. Any button or close click dismisses the dialog,
 * calls onDismissing, then calls onResult with a RESULT code.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

public class DialogAdFragment extends BaseDialogFragment implements DialogFactory {
	/**
	 * Result codes passed to DialogAdDelegate.onResult for the close, primary and secondary
	 * buttons.
	 */
	public static final int RESULT_CLOSE = -1;
	public static final int RESULT_PRIMARY = 0;
	public static final int RESULT_SECONDARY = 1;
	private ViewGroup adContainer;
	private View.OnClickListener buttonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onButtonClicked(v);
		}
	};
	
	public static DialogAdFragment newInstance(){
		return new DialogAdFragment().applyArguments(null, 0, null);
	}
	public static DialogAdFragment newInstance(Fragment targetFragment){
		return newInstance(targetFragment, 0);
	}
	public static DialogAdFragment newInstance(Fragment targetFragment, int requestCode){
		return newInstance(targetFragment, requestCode, null);
	}
	public static DialogAdFragment newInstance(Fragment targetFragment, int requestCode, Bundle callerExtras){
		if(!(targetFragment instanceof DelegateProvider)) 
			throw new IllegalArgumentException("targetFragment must be a DialogAdFragment.DelegateProvider");
		return new DialogAdFragment().applyArguments(targetFragment, requestCode, callerExtras);
	}
	/**
	 * The no-argument constructor still sets an arguments bundle, so getCallerExtras works on an
	 * instance created without newInstance. newInstance then replaces that bundle.
	 */
	public DialogAdFragment(){
		applyArguments(null, 0, null);
	}
	private DialogAdFragment applyArguments(Fragment targetFragment, int requestCode, Bundle callerExtras) {
		if(targetFragment != null)
			setTargetFragment(targetFragment, requestCode);
		Bundle args = new Bundle();
		args.putBundle(ARG_CALLER_EXTRAS, callerExtras);
		setArguments(args);
		return this;
	}
	public Bundle getCallerExtras(){
		// Returns null when no extras were passed.
		return getArguments().getBundle(ARG_CALLER_EXTRAS);
	}
	private static final String ARG_CALLER_EXTRAS = "callerExtras";
	
	private DelegateProvider findDelegateProvider(){
		Fragment parent = getTargetFragment();
		return parent instanceof DelegateProvider 
				? (DelegateProvider) parent
				: (DelegateProvider) getActivity();
	}
	final DialogAdDelegate getDelegate(){
		Fragment parent = getTargetFragment();
		// Resolved again on each call rather than stored.
		return parent instanceof DialogAdDelegate  
				? (DialogAdDelegate) parent 
				: findDelegateProvider().getDelegate(this);
	}

	protected void onButtonClicked(View v) {
		// The dialog is dismissed and onDismissing is called before the result is sent. A view
		// with none of the three ids gets no result.
		getDialog().dismiss();
		getDelegate().onDismissing(this);
		int id = v.getId();
		if(id == ViewIds.dialog_ad__close){
			getDelegate().onResult(this, RESULT_CLOSE);
		} else if(id == ViewIds.dialog_ad__button_primary){
			getDelegate().onResult(this, RESULT_PRIMARY);
		} else if(id == ViewIds.dialog_ad__button_secondary){
			getDelegate().onResult(this, RESULT_SECONDARY);
		}
	}

	private void bindButton(Button button, int index, CharSequence label){
		if(button == null) return;
		// A null label hides the button and clears its click listener.
		if(label == null){
			button.setVisibility(View.GONE);
			button.setOnClickListener(null);
		} else {
			button.setText(label);
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(buttonListener);
		}
	}
	
	private ActionsFactory actionsFactory = new ActionsFactory() {
		@Override
		public View createActions(LayoutInflater inflater, ViewGroup container) {
			DialogAdData data = getDelegate().getDialogData(DialogAdFragment.this);

			// Inflated without attaching, so DialogAdView adds it to the actions container itself.
			View actions = inflater.inflate(data.getActionsLayoutRes(), container, false);
			int[] ids = new int[]{ViewIds.dialog_ad__button_primary, ViewIds.dialog_ad__button_secondary};
			// Binds at most the two known buttons: a count of 5 binds both, while a count of 1
			// binds only the primary and leaves the secondary as inflated.
			int buttonCount = Math.min(ids.length, data.getButtonCount());
			for(int i=0; i< buttonCount; i++){
				Button button = actions.findViewById(ids[i]);
				bindButton(button, i, data.getButtonLabel(i));
			}
			return actions;
		}
	};
	
	
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		DialogAdData data = getDelegate().getDialogData(this);
		
		DialogAdBuilder builder = new DialogAdBuilder()
			.setLayout(data.getLayoutRes())
			.setCloseListener(buttonListener)
			.setActions(actionsFactory)
			;
		CharSequence title = data.getTitle();
		if(title != null){
			builder.setTitle(title);
		}

		DialogAdView dialogAd = builder.build(inflater, container);
		// Kept so that onActivityCreated can add the ad view to it later.
		adContainer = dialogAd.getAdContainer();
		return dialogAd.getView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Relies on createContentView having set adContainer.
		adContainer.addView(getDelegate().createView(this));
	}

	
	@Override
	protected DialogFactory getDialogFactory() {
		return this;
	}
	@Override
	public Dialog createDialog(View content) {
		final Activity activity = getActivity();
		Dialog dialog = new Dialog(activity);
		// The window title is turned off, leaving the layout's own title view.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(content);
		return dialog;
	}
	
	@Override
	public void onDestroy() {
		if(adContainer != null){
			// Removing the ad view here detaches it from the layout when the fragment is
			// destroyed.
			adContainer.removeAllViews();
		}
		super.onDestroy();
	}

}
